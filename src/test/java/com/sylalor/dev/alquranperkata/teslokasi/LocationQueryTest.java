/*
 * Reads cities straight from the shipped location data through LocationQuery, with no screen
 * involved. One call lists a province's cities with their coordinates and zone, and the other
 * searches within a province by text.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocationQueryTest {

    @Test
    public void citiesOfAProvinceAndASearchComeFromTheShippedList() {
        Context ctx = RuntimeEnvironment.getApplication();

        // Four cities come back, and the second one carries its name, coordinates and zone.
        ArrayList<Region> aceh = LocationQuery.loadCities(ctx, 1, 1);
        assertEquals(4, aceh.size());
        Region acehBarat = aceh.get(1);
        assertEquals("Kab. Aceh Barat", acehBarat.getCityName());
        assertEquals(4.1363f, acehBarat.getLatitude(), 0.0001f);
        assertEquals(96.1285f, acehBarat.getLongitude(), 0.0001f);
        assertEquals(7, acehBarat.getZone());

        // The lower-case query matches "Kota Bandung", so the search ignores case. The 3 is the id
        // that the province list passes for Jawa Barat.
        ArrayList<Region> found = LocationQuery.searchCities(ctx, 3, "bandung");
        assertEquals(1, found.size());
        assertEquals("Kota Bandung", found.get(0).getCityName());
    }
}
