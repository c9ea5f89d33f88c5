/*
 * Holds a plain mutable pair of a surah number and its display name, set through the setters.
 */
package model;

/**
 * One surah suggestion: its 1-based number and the name shown, such as "2. Al-Baqarah".
 */
public class SurahItem {

    private int number;
    private String name;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }
}
