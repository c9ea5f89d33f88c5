/*
 * Applies a theme index through ThemeApplier, creates BaseActivity with Robolectric, and compares
 * its colour fields with values read from ThemeColors and ColorHelper for the same index. In light
 * mode the background comes from backgroundColors and the accent from textColors. In dark mode the
 * accent comes from primaryColors and the background is always dark_1. The night mode is reset
 * after each test because it is shared process-wide.
 */
package com.sylalor.dev.alquranperkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quran.ui4.ColorHelper;
import app.quran.ui4.ThemeApplier;
import app.quran.ui4.ThemeColors;
import theme.ThemeBuilder;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetNightMode() {
        // The night mode is process-wide; other tests start from the unset mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static BaseActivity start() {
        // Only create() runs, so the colour fields must already be set once onCreate has finished.
        return Robolectric.buildActivity(BaseActivity.class).create().get();
    }

    @Test
    public void lightThemeColoursComeFromTheChosenThemeIndex() {
        new ThemeApplier(context).applyTheme(3, false);
        BaseActivity activity = start();
        assertFalse(activity.isDarkMode);
        // The light background follows the index; here index 3 selects backgroundColors[3].
        assertEquals(ContextCompat.getColor(context, ThemeColors.backgroundColors[3]), activity.backgroundColor);
        // In light mode the accent is taken from the text colour table, not the primary table.
        assertEquals(ContextCompat.getColor(context, ThemeColors.textColors[3]), activity.accentColor);
        assertEquals(ColorHelper.getPrimaryColor(context, 3, false), activity.primaryColor);
    }

    @Test
    public void darkModeKeepsOnlyTheAccentOfTheThemeIndex() {
        // ActivityHome stores 2 under "vT3I" when it applies the dark theme.
        new ThemeBuilder(context).putInt("vT3I", 2);
        new ThemeApplier(context).applyTheme(5, true);
        BaseActivity activity = start();
        assertTrue(activity.isDarkMode);
        assertEquals(ContextCompat.getColor(context, ThemeColors.primaryColors[5]), activity.accentColor);
        // The dark background ignores the index: it stays dark_1 whatever index is applied.
        assertEquals(ContextCompat.getColor(context, R.color.dark_1), activity.backgroundColor);
        // ColorHelper receives the dark flag, so the primary colour for index 5 may differ from
        // its light-mode value.
        assertEquals(ColorHelper.getPrimaryColor(context, 5, true), activity.primaryColor);
    }
}
