/*
 * Gives every screen that extends it the settings stores and the current theme colours as public
 * fields. onCreate fills them in a set order: first the night mode from the stored mode, then each
 * colour from its stored key with a default based on the theme index, and only then
 * super.onCreate. setupToolbar can later paint header views with accentColor.
 */
package com.sylalor.dev.alquranperkata;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.quran.ui4.ColorHelper;
import app.quran.ui4.ThemeColors;
import common.Preferences;
import settings.ThemeConfig;
import theme.ThemeBuilder;
import theme.ThemeKeys;

/**
 * The base of the app's screens: the settings stores and the colours of the applied theme, read
 * once in onCreate before the subclass builds its views.
 */
public class BaseActivity extends AppCompatActivity {
    public Preferences prefs;
    public ThemeBuilder themePrefs;
    /** The ad/premium state. */
    public ThemeConfig themeConfig;
    /** Theme mode "vT3I" is 2. */
    public boolean isDarkMode;
    public int accentColor;
    public int backgroundColor;
    public int textColor;
    /** The header and toolbar colour. */
    public int primaryColor;
    /** The icon colour. */
    public int tintColor;

    /**
     * False once the activity is finishing or destroyed, e.g. when a delayed task runs late.
     */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The night mode is set before super.onCreate, so this screen is created in it. Colours not
     * stored yet are those of the saved theme index in light mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = new Preferences(this);
        themePrefs = new ThemeBuilder(this);
        themeConfig = new ThemeConfig(this);
        // With no stored value the mode is 1, so isDarkMode is false.
        isDarkMode = themePrefs.getInt("vT3I", 1) == 2;
        AppCompatDelegate.setDefaultNightMode(isDarkMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // The theme index picks each default from the ThemeColors arrays. 16 is used when no index
        // is stored, and any stored index must lie within those arrays.
        int theme = themePrefs.getInt("xV3W", 16);
        backgroundColor = themePrefs.getInt(ThemeKeys.keys[0],
                ContextCompat.getColor(this, ThemeColors.backgroundColors[theme]));
        // The only colour read without a default passed in here; getAccentColor supplies it.
        accentColor = themePrefs.getAccentColor();
        textColor = themePrefs.getInt(ThemeKeys.keys[4],
                ContextCompat.getColor(this, ThemeColors.textColors[theme]));
        tintColor = themePrefs.getInt(ThemeKeys.keys[5],
                ContextCompat.getColor(this, ThemeColors.iconColors[theme]));
        primaryColor = themePrefs.getInt(ThemeKeys.keys[10],
                ColorHelper.getPrimaryColor(this, theme, false));
        // Called last, so a subclass's onCreate sees every field set once its call to
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives the header's texts and icons the accent colour; views inside a given layout are
     * styled too.
     */
    public void setupToolbar(View... views) {
        for (View view : views) {
            // TextView is tested first, so a Button takes the text colour, and an ImageButton,
            // being an ImageView, takes the tint. Any other view that is not a group is left
            // unchanged.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(accentColor);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(accentColor));
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Each child goes through the same checks, so nested groups are styled to any
                // depth.
                for (int i = 0; i < group.getChildCount(); i++) {
                    setupToolbar(group.getChildAt(i));
                }
            }
        }
    }
}
