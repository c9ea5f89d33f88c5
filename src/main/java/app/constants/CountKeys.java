/*
 * Only the array order ties each key to its count field, so the six entries must stay in this
 * order.
 */
package app.constants;

/**
 * Preference keys of the server-side counts the account screen shows, in the order of its
 * count fields: notes, verse bookmarks, juz bookmarks, pages, tafsir bookmarks, categories.
 */
public class CountKeys {
    public static final String[] CLOUD_KEYS = {
            "bC1ls1a", "iD1ks2x", "gE1js3u", "eF1is4r", "cG1hs5o", "aH1gs6l"
    };
}
