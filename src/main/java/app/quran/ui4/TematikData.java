/*
 * Static catalogue of thematic topics and dictionary terms, with getGroups building a first-letter
 * index of the terms on demand.
 */
package app.quran.ui4;

import app.kamus.KamusItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TematikData {

    /**
     * Topics of the thematic index. Topic t has the subtopics subtopics[t], and the entries of
     * subtopic s are read from the asset streams/tematik/t_s.txt.
     */
    public static final String[] titles = {
            "Akidah",
            "Ibadah",
            "Akhlak",
            "Muamalah"
    };

    public static final String[][] subtopics = {
            {"Keesaan Allah", "Rukun Iman", "Hari Akhir"},
            {"Salat", "Zakat", "Puasa", "Haji"},
            {"Sabar", "Berbakti kepada Orang Tua", "Kejujuran"},
            {"Jual Beli dan Riba", "Utang Piutang", "Amanah dan Keadilan"}
    };

    /**
     * Dictionary terms, one per dictionary page: the term at index i is page i. Each is a single
     * word, since a term is shown as a "#" tag.
     */
    public static final String[] topics = {
            "Akhirat",
            "Amanah",
            "Ihsan",
            "Ikhlas",
            "Iman",
            "Islam",
            "Jihad",
            "Sabar",
            "Syirik",
            "Syukur",
            "Takwa",
            "Tauhid",
            "Tawakal",
            "Zakat"
    };

    /**
     * The dictionary terms grouped under their first letter, each item pointing at its page.
     */
    public static LinkedHashMap<String, ArrayList<KamusItem>> getGroups() {
        // A LinkedHashMap keeps letters in the order they first appear; topics is alphabetical, so
        // the groups come out A, I, J, S, T, Z. A new map is built on every call.
        LinkedHashMap<String, ArrayList<KamusItem>> groups = new LinkedHashMap<>();
        for (int i = 0; i < topics.length; i++) {
            // Groups by the first char as written, so case matters, and an empty term would throw
            // StringIndexOutOfBoundsException.
            String letter = topics[i].substring(0, 1);
            ArrayList<KamusItem> items = groups.get(letter);
            if (items == null) {
                items = new ArrayList<>();
                groups.put(letter, items);
            }
            // i is the term's position in topics, used as its page: "Sabar", "Syirik" and "Syukur"
            // land together under "S" with 7, 8 and 9.
            items.add(new KamusItem(topics[i], i));
        }
        return groups;
    }
}
