/*
 * Reads cities and provinces from the database behind CityDatabaseHelper and maps each row into a
 * Region. Each method opens a new helper, runs one query, walks the cursor from the first row to
 * the last and returns a new list. The helper and the cursor are closed by try-with-resources. If
 * anything fails inside, the method shows a short toast and returns the rows read so far, which
 * may be none, so callers get an empty or partial list rather than an exception.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

import database.CityDatabaseHelper;

public class LocationQuery {

	/**
	 * City rows fill every Region field except provinceName. A missing column makes
	 * getColumnIndexOrThrow throw, and the catch below handles it.
	 */
	public static ArrayList<Region> loadCities(final Context context, final int countryId, final int provinceId) {
		final ArrayList<Region> cities = new ArrayList<>();
		try (final SQLiteOpenHelper openHelper = new CityDatabaseHelper(context)) {
			try {
				final SQLiteDatabase db = openHelper.getReadableDatabase();
				try (final Cursor cityCursor = db.rawQuery("SELECT * FROM city WHERE id_country = " + countryId + " AND id_province = " + provinceId, null)) {
					// moveToFirst returns false on an empty result, so the loop body never runs
					// and the method returns an empty list.
					if (cityCursor.moveToFirst()) {
						do {
							final Region region = new Region();
							region.setProvinceId(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("id_province")));
							region.setCityName(cityCursor.getString(cityCursor.getColumnIndexOrThrow("kota")));
							region.setLatitude(cityCursor.getFloat(cityCursor.getColumnIndexOrThrow("lat")));
							region.setLongitude(cityCursor.getFloat(cityCursor.getColumnIndexOrThrow("lon")));
							region.setCorrection(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("koreksi")));
							region.setZone(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("zona")));
							region.setMosque(cityCursor.getString(cityCursor.getColumnIndexOrThrow("masjid")));

							cities.add(region);
						} while (cityCursor.moveToNext());
					}
				}
				db.close();
			} catch (Exception e) {
				// A toast needs a thread with a Looper. Both activities call these methods on the
				// main thread, from onCreate or from a TextWatcher.
				Toast.makeText(context, "Gagal memuat data", Toast.LENGTH_SHORT).show();
			}
		}
		return cities;
	}
	/**
	 * Only id_province and prov are selected, so the returned Regions carry just the province id
	 * and name. Their other fields keep Java defaults.
	 */
	public static ArrayList<Region> loadProvinces(final Context context, final int countryId) {
		final ArrayList<Region> provinces = new ArrayList<>();
		try (SQLiteOpenHelper openHelper = new CityDatabaseHelper(context)) {
			try {
				final SQLiteDatabase db = openHelper.getReadableDatabase();
				try (final Cursor provinceCursor = db.rawQuery("SELECT id_province, prov FROM province WHERE id_country = " + countryId, null)) {
					if (provinceCursor.moveToFirst()) {
						do {
							final Region region = new Region();
							region.setProvinceId(provinceCursor.getInt(provinceCursor.getColumnIndexOrThrow("id_province")));
							region.setProvinceName(provinceCursor.getString(provinceCursor.getColumnIndexOrThrow("prov")));

							provinces.add(region);
						} while (provinceCursor.moveToNext());
					}
				}
				db.close();
			} catch (Exception e) {
				Toast.makeText(context, "Gagal memuat data", Toast.LENGTH_SHORT).show();
			}
		}
		return provinces;
	}
	/**
	 * Unlike loadCities, this filters by province only, not by country. The query text is passed
	 * as a bound parameter wrapped in % signs, so "ban" matches any city whose kota contains
	 * "ban". An empty query matches every row whose name is not null.
	 */
	public static ArrayList<Region> searchCities(final Context context, final int provinceId, final String query) {
		final ArrayList<Region> cities = new ArrayList<>();
		try (final SQLiteOpenHelper openHelper = new CityDatabaseHelper(context)) {
			try {
				final SQLiteDatabase db = openHelper.getReadableDatabase();
				try (final Cursor cityCursor = db.rawQuery("SELECT * FROM city WHERE id_province = " + provinceId + " AND kota LIKE ?", new String[]{"%" + query + "%"})) {
					if (cityCursor.moveToFirst()) {
						do {
							final Region region = new Region();
							region.setProvinceId(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("id_province")));
							region.setCityName(cityCursor.getString(cityCursor.getColumnIndexOrThrow("kota")));
							region.setLatitude(cityCursor.getFloat(cityCursor.getColumnIndexOrThrow("lat")));
							region.setLongitude(cityCursor.getFloat(cityCursor.getColumnIndexOrThrow("lon")));
							region.setCorrection(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("koreksi")));
							region.setZone(cityCursor.getInt(cityCursor.getColumnIndexOrThrow("zona")));
							region.setMosque(cityCursor.getString(cityCursor.getColumnIndexOrThrow("masjid")));
							cities.add(region);
						} while (cityCursor.moveToNext());
					}
				}
				db.close();
			} catch (Exception e) {
				Toast.makeText(context, "Gagal memuat data", Toast.LENGTH_SHORT).show();
			}
		}
		return cities;
	}

	/**
	 * Matches like searchCities, but on province names within one country, and returns only the
	 * province id and name.
	 */
	public static ArrayList<Region> searchProvinces(final Context context, final int countryId, final String query) {
		final ArrayList<Region> provinces = new ArrayList<>();
		try (final SQLiteOpenHelper openHelper = new CityDatabaseHelper(context)) {
			try {
				final SQLiteDatabase db = openHelper.getReadableDatabase();
				try (final Cursor provinceCursor = db.rawQuery("SELECT id_province, prov FROM province WHERE id_country = " + (countryId) + " AND prov LIKE ?", new String[]{"%" + query + "%"})) {
					if (provinceCursor.moveToFirst()) {
						do {
							final Region region = new Region();
							region.setProvinceId(provinceCursor.getInt(provinceCursor.getColumnIndexOrThrow("id_province")));
							region.setProvinceName(provinceCursor.getString(provinceCursor.getColumnIndexOrThrow("prov")));

							provinces.add(region);
						} while (provinceCursor.moveToNext());
					}
				}
				db.close();
			} catch (Exception e) {
				Toast.makeText(context, "Gagal memuat data", Toast.LENGTH_SHORT).show();
			}
		}
		return provinces;
	}

}
