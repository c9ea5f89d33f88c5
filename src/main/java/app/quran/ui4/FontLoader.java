/*
 * Loads typefaces from the app's assets once per name and reuses them from a shared cache guarded
 * by its own lock.
 */
package app.quran.ui4;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class FontLoader {
    private static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();
    public static Typeface loadTypeface(Context ctx, String fontName) {
        synchronized (typefaceCache) {
            if (typefaceCache.containsKey(fontName)) {
                return typefaceCache.get(fontName);
            }
            // The name maps to fonts/<name>.ttf, e.g. "serif" to fonts/serif.ttf. The check,
            // create and put share one lock, so a thread waiting on it finds the face the first
            // thread stored.
            Typeface typeface = Typeface.createFromAsset(ctx.getAssets(),
                    String.format("fonts/%s.ttf", fontName));
            typefaceCache.put(fontName, typeface);
            return typeface;
        }
    }

    /**
     * Drops every cached face; the next loadTypeface creates it again.
     */
    public static void clearCache() {
        synchronized (typefaceCache) {
            typefaceCache.clear();
        }
    }
}
