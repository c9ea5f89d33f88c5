/*
 * Fixed tables of display labels and lookup keys, held in public static fields. The final keyword
 * fixes only the references; the array slots and the map entries can still be changed at run time.
 * Some tables line up by index with each other, so their order matters, and reordering one of them
 * breaks its partner.
 */
package app.quran.ui4;

import java.util.HashMap;

public class Catalog {

    public static final String[] sortOrders = {"-ASC", "-DESC", "DESC", "ASC"};
    /**
     * Parallel to translationCodes: the label at index i names the code at index i, e.g. index 2
     * pairs "Malay" with "melayu".
     */
    public static final String[] translationNames = {
            "Kemenag th. 2002",
            "Kemenag th. 1990",
            "Malay"
    };

    public static final String[] translationCodes = {
            "indonesia",
            "indonesia_old",
            "melayu"
    };

    /**
     * An anonymous HashMap subclass, filled by an instance initializer, that maps a display name
     * to its key. HashMap keeps no insertion order, so iterating it need not follow the listed
     * order.
     */
    public static final HashMap<String, String> tafsirSources = new HashMap<String, String>(4) {{
        put("Tafsir Kemenag RI", "tafsir_1");
        put("Tafsir Ringkas Kemenag RI", "tafsir_2");
        put("Tafsir Jalalayn", "tafsir_3");
        put("Tafsir Al Muyassar", "tafsir_4");
    }};

    public static final String[] hadithBooks = {
            "Bulughul Maram",
            "Riyadus Salihin",
            "Fathul Bari",
            "Hadis Arba'in"
    };

    public static final String[] ayahMenuOptions = {
            "Buat Penanda Ayat",
            "Tampilkan menu pilihan",
            "Tampilkan keterangan ayat"
    };


    public static final String[] hijriMonths = {
            "Muharram",
            "Safar",
            "Rabiul awwal",
            "Rabiul akhir",
            "Jamadil awwal",
            "Jamadil akhir",
            "Rajab",
            "Sya'ban",
            "Ramadhan",
            "Syawal",
            "Dzulkaidah",
            "Dzulhijjah"
    };

    public static final String[] reciterNames = {
            "Mishari Rasyid Al-Afasy",
            "Saad Al-Ghamidi",
            "Hani Ar Rifai",
            "Abdul Basit",
            "Abdullah Basfar",
            "Abdullah Al-Mathrud",
            "Abdurrahman As-Sudais",
            "Abu Bakar Asy-Syathiri",
            "Ali Jaber",
            "Ali Al-Hudzaifi",
            "Mahmud Al Husary",
            "Mahir Al Muaiqly",
            "Saud As Syuraim",
            "Yasser Ad Dussary"
    };


}
