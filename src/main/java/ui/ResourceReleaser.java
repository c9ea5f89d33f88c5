/*
 * Clears the typeface cache held by FontLoader, and keeps no state of its own.
 */
package ui;

import app.quran.ui4.FontLoader;

/**
 * Frees what the screens keep for the whole process once the home screen is destroyed: the
 * typefaces cached by FontLoader.
 */
public class ResourceReleaser {

    public void release() {
        FontLoader.clearCache();
    }
}
