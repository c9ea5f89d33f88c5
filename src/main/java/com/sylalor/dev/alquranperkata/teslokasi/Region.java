/*
 * Mutable holder for one row of the city or province table, filled by LocationQuery through its
 * setters. City queries set every field except provinceName. Province queries set only provinceId
 * and provinceName, so the other fields stay null or zero.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

public class Region {
    private String mosque;
    private int zone;
    private String cityName;
    private String provinceName;
    private float latitude;
    private float longitude;
    private int correction;
    private int provinceId;
    public Region() {
    }

    /**
     * Only getCityName and setCityName are public; the other accessors are package-private and can
     * be used only inside this package.
     */
    public String getCityName() {return this.cityName;}
    int getZone() { return this.zone;}
    int getProvinceId() { return this.provinceId;}
    int getCorrection() { return this.correction;}
    float getLatitude() { return this.latitude;}
    float getLongitude() {return this.longitude;}
    String getMosque() {return this.mosque;}
    String getProvinceName() {return this.provinceName;}

    public void setCityName(String cityName) { this.cityName = cityName;}
    void setZone(int zone) { this.zone = zone;}
    void setProvinceId(int provinceId) { this.provinceId = provinceId;}
    void setCorrection(int correction) { this.correction = correction;}
    void setLatitude(float latitude) { this.latitude = latitude;}
    void setLongitude(float longitude) { this.longitude = longitude;}
    void setMosque(String mosque) { this.mosque = mosque;}
    void setProvinceName(String provinceName) {this.provinceName = provinceName;}
}
