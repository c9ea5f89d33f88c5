/*
 * Static lookup tables of surah and juz data, read by plain indexing with no methods in between.
 * Per-surah arrays run in parallel, so for surah 2 the entries names[1], ayahCounts[1] (286),
 * categoryIndex[1] and juzRange[1] ({1, 3}) all describe the same surah, and per-juz arrays line
 * up the same way for each juz. The juz numbers stored inside juzRange are 1-based values, so
 * surah 2's {1, 3} needs 1 subtracted before it indexes a juz table such as juzArabicNames or
 * juzStartSurah. The one computed table, juzSections, is filled once by the static block from
 * juzQuarters when the class is initialised. final fixes only the array references, so every
 * reader shares the same element storage.
 */
package app.quran.ui4;

/**
 * Fixed tables of the Quran's structure (Hafs, Madinah mushaf of 604 pages). Surah tables hold 114
 * entries and juz tables 30, both 0-based, so surah n and juz n are at index n - 1.
 */
public class SurahNames {

    /**
     * Latin-script surah names.
     */
    public static final String[] names = {
            "Al-Fatihah", "Al-Baqarah", "Ali 'Imran", "An-Nisa'", "Al-Ma'idah", "Al-An'am",
            "Al-A'raf", "Al-Anfal", "At-Taubah", "Yunus", "Hud", "Yusuf", "Ar-Ra'd", "Ibrahim",
            "Al-Hijr", "An-Nahl", "Al-Isra'", "Al-Kahf", "Maryam", "Taha", "Al-Anbiya'", "Al-Hajj",
            "Al-Mu'minun", "An-Nur", "Al-Furqan", "Asy-Syu'ara'", "An-Naml", "Al-Qasas",
            "Al-'Ankabut", "Ar-Rum", "Luqman", "As-Sajdah", "Al-Ahzab", "Saba'", "Fatir", "Yasin",
            "As-Saffat", "Sad", "Az-Zumar", "Gafir", "Fussilat", "Asy-Syura", "Az-Zukhruf",
            "Ad-Dukhan", "Al-Jasiyah", "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat", "Qaf",
            "Az-Zariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqi'ah", "Al-Hadid",
            "Al-Mujadalah", "Al-Hasyr", "Al-Mumtahanah", "As-Saff", "Al-Jumu'ah", "Al-Munafiqun",
            "At-Tagabun", "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma'arij",
            "Nuh", "Al-Jinn", "Al-Muzzammil", "Al-Muddassir", "Al-Qiyamah", "Al-Insan",
            "Al-Mursalat", "An-Naba'", "An-Nazi'at", "'Abasa", "At-Takwir", "Al-Infitar",
            "Al-Mutaffifin", "Al-Insyiqaq", "Al-Buruj", "At-Tariq", "Al-A'la", "Al-Gasyiyah",
            "Al-Fajr", "Al-Balad", "Asy-Syams", "Al-Lail", "Ad-Duha", "Asy-Syarh", "At-Tin",
            "Al-'Alaq", "Al-Qadr", "Al-Bayyinah", "Az-Zalzalah", "Al-'Adiyat", "Al-Qari'ah",
            "At-Takasur", "Al-'Asr", "Al-Humazah", "Al-Fil", "Quraisy", "Al-Ma'un", "Al-Kausar",
            "Al-Kafirun", "An-Nasr", "Al-Lahab", "Al-Ikhlas", "Al-Falaq", "An-Nas"
    };

    /**
     * Indonesian meanings of the surah names, parallel with names.
     */
    public static final String[] indonesianNames = {
            "Pembukaan", "Sapi Betina", "Keluarga Imran", "Perempuan", "Hidangan",
            "Binatang Ternak", "Tempat-tempat Tertinggi", "Harta Rampasan Perang", "Tobat",
            "Nabi Yunus", "Nabi Hud", "Nabi Yusuf", "Guruh", "Nabi Ibrahim", "Negeri Hijr", "Lebah",
            "Perjalanan Malam", "Gua", "Maryam", "Taha", "Para Nabi", "Haji", "Orang-orang Mukmin",
            "Cahaya", "Pembeda", "Para Penyair", "Semut", "Kisah-kisah", "Laba-laba",
            "Bangsa Romawi", "Luqman", "Sujud", "Golongan yang Bersekutu", "Negeri Saba'",
            "Maha Pencipta", "Yasin", "Barisan-barisan", "Sad", "Rombongan-rombongan",
            "Maha Pengampun", "Yang Dijelaskan", "Musyawarah", "Perhiasan", "Kabut",
            "Yang Berlutut", "Bukit-bukit Pasir", "Nabi Muhammad", "Kemenangan", "Kamar-kamar",
            "Qaf", "Angin yang Menerbangkan", "Bukit", "Bintang", "Bulan", "Yang Maha Pengasih",
            "Hari Kiamat", "Besi", "Perempuan yang Menggugat", "Pengusiran", "Perempuan yang Diuji",
            "Barisan", "Hari Jumat", "Orang-orang Munafik", "Hari Ditampakkannya Kesalahan",
            "Talak", "Pengharaman", "Kerajaan", "Pena", "Hari Kebenaran", "Tempat-tempat Naik",
            "Nabi Nuh", "Jin", "Orang yang Berselimut", "Orang yang Berkemul", "Hari Kebangkitan",
            "Manusia", "Malaikat yang Diutus", "Berita Besar", "Malaikat yang Mencabut",
            "Ia Bermuka Masam", "Menggulung", "Terbelah", "Orang-orang yang Curang", "Terbelah",
            "Gugusan Bintang", "Yang Datang pada Malam Hari", "Yang Mahatinggi", "Hari Pembalasan",
            "Fajar", "Negeri", "Matahari", "Malam", "Waktu Duha", "Kelapangan", "Buah Tin",
            "Segumpal Darah", "Kemuliaan", "Bukti yang Nyata", "Guncangan",
            "Kuda Perang yang Berlari", "Hari yang Menggetarkan", "Bermegah-megahan", "Masa",
            "Pengumpat", "Gajah", "Suku Quraisy", "Barang yang Berguna", "Nikmat yang Berlimpah",
            "Orang-orang Kafir", "Pertolongan", "Api yang Bergejolak", "Memurnikan Keesaan Allah",
            "Waktu Subuh", "Manusia"
    };

    /**
     * Ayah count of each surah; 6236 in all.
     */
    public static final int[] ayahCounts = {
            7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98,
            135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11,
            11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25,
            22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6,
            3, 5, 4, 5, 6
    };

    /**
     * Place of revelation; categoryIndex holds an index into categoryLabels for each surah.
     */
    public static final String[] categoryLabels = {"Makkiyah", "Madaniyah"};

    /**
     * Holds only 0 or 1, each read as categoryLabels[categoryIndex[n - 1]]: surah 1 gives index 0,
     * "Makkiyah", and surah 2 gives index 1, "Madaniyah". A value outside 0 and 1 would throw
     * ArrayIndexOutOfBoundsException at that lookup rather than here. The array must stay parallel
     * with names and ayahCounts at 114 entries: a shorter one throws for the last surahs, and an
     * entry inserted in the middle shifts the label of every later surah by one.
     */
    public static final int[] categoryIndex = {
            0, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0,
            0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 1, 0, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0
    };

    /**
     * {first juz, last juz} of each surah.
     */
    public static final int[][] juzRange = {
            {1, 1}, {1, 3}, {3, 4}, {4, 6}, {6, 7}, {7, 8}, {8, 9}, {9, 10}, {10, 11}, {11, 11},
            {11, 12}, {12, 13}, {13, 13}, {13, 13}, {14, 14}, {14, 14}, {15, 15}, {15, 16},
            {16, 16}, {16, 16}, {17, 17}, {17, 17}, {18, 18}, {18, 18}, {18, 19}, {19, 19},
            {19, 20}, {20, 20}, {20, 21}, {21, 21}, {21, 21}, {21, 21}, {21, 22}, {22, 22},
            {22, 22}, {22, 23}, {23, 23}, {23, 23}, {23, 24}, {24, 24}, {24, 25}, {25, 25},
            {25, 25}, {25, 25}, {25, 25}, {26, 26}, {26, 26}, {26, 26}, {26, 26}, {26, 26},
            {26, 27}, {27, 27}, {27, 27}, {27, 27}, {27, 27}, {27, 27}, {27, 27}, {28, 28},
            {28, 28}, {28, 28}, {28, 28}, {28, 28}, {28, 28}, {28, 28}, {28, 28}, {28, 28},
            {29, 29}, {29, 29}, {29, 29}, {29, 29}, {29, 29}, {29, 29}, {29, 29}, {29, 29},
            {29, 29}, {29, 29}, {29, 29}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30},
            {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30},
            {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30},
            {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30},
            {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}, {30, 30}
    };

    /**
     * Surah and ayah where each juz begins.
     */
    public static final int[] juzStartSurah = {
            1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 17, 18, 21, 23, 25, 27, 29, 33, 36, 39, 41,
            46, 51, 58, 67, 78
    };

    /**
     * Parallel with juzStartSurah: juz n begins at surah juzStartSurah[n - 1], ayah juzStartAyah[n
     * - 1], so juz 2 begins at 2:142 and juz 14 at 15:1, an ayah of 1 meaning the juz opens with
     * its surah. Each pair matches the surah and ayah of the first quarter of the same juz in
     * juzQuarters, which also gives the page (juz 2 starts on page 22), but the two are separate
     * literals, so an edit to one has to be copied into the other by hand.
     */
    public static final int[] juzStartAyah = {
            1, 142, 253, 93, 24, 148, 82, 111, 88, 41, 93, 6, 53, 1, 1, 75, 1, 1, 21, 56, 46, 31,
            28, 32, 47, 1, 31, 1, 1, 1
    };

    /**
     * Opening words by which each juz is known.
     */
    public static final String[] juzArabicNames = {
            "الم", "سيقول", "تلك الرسل", "كل الطعام", "والمحصنات", "لا يحب الله", "لتجدن",
            "ولو أننا", "قال الملأ", "واعلموا", "إنما السبيل", "وما من دابة", "وما أبرئ", "الر",
            "سبحان الذي", "قال ألم", "اقترب للناس", "قد أفلح", "وقال الذين", "فما كان جواب",
            "ولا تجادلوا", "ومن يقنت", "وما أنزلنا", "فمن أظلم", "إليه يرد", "حم", "قال فما خطبكم",
            "قد سمع الله", "تبارك الذي", "عم"
    };

    /**
     * The eight quarters (rubu') of each juz, each as {page, surah, ayah} of its first ayah.
     */
    public static final int[][][] juzQuarters = {
            // Juz 1
            {{1, 1, 1}, {5, 2, 26}, {7, 2, 44}, {9, 2, 60}, {11, 2, 75}, {14, 2, 92}, {17, 2, 106},
            {19, 2, 124}},
            // Juz 2
            {{22, 2, 142}, {24, 2, 158}, {27, 2, 177}, {29, 2, 189}, {32, 2, 203}, {34, 2, 219},
            {37, 2, 233}, {39, 2, 243}},
            // Juz 3
            {{42, 2, 253}, {44, 2, 263}, {46, 2, 272}, {49, 2, 283}, {51, 3, 15}, {54, 3, 33},
            {56, 3, 52}, {59, 3, 75}},
            // Juz 4
            {{62, 3, 93}, {64, 3, 113}, {67, 3, 133}, {69, 3, 153}, {72, 3, 171}, {74, 3, 186},
            {77, 4, 1}, {79, 4, 12}},
            // Juz 5
            {{82, 4, 24}, {84, 4, 36}, {87, 4, 58}, {89, 4, 74}, {92, 4, 88}, {94, 4, 100},
            {97, 4, 114}, {100, 4, 135}},
            // Juz 6
            {{102, 4, 148}, {104, 4, 163}, {106, 5, 1}, {109, 5, 12}, {112, 5, 27}, {114, 5, 41},
            {117, 5, 51}, {119, 5, 67}},
            // Juz 7
            {{121, 5, 82}, {124, 5, 97}, {126, 5, 109}, {129, 6, 13}, {132, 6, 36}, {134, 6, 59},
            {137, 6, 74}, {140, 6, 95}},
            // Juz 8
            {{142, 6, 111}, {144, 6, 127}, {146, 6, 141}, {148, 6, 151}, {151, 7, 1}, {154, 7, 31},
            {156, 7, 47}, {158, 7, 65}},
            // Juz 9
            {{162, 7, 88}, {164, 7, 117}, {167, 7, 142}, {170, 7, 156}, {173, 7, 171},
            {175, 7, 189}, {177, 8, 1}, {179, 8, 22}},
            // Juz 10
            {{182, 8, 41}, {184, 8, 61}, {187, 9, 1}, {189, 9, 19}, {192, 9, 34}, {194, 9, 46},
            {196, 9, 60}, {199, 9, 75}},
            // Juz 11
            {{201, 9, 93}, {204, 9, 111}, {206, 9, 122}, {209, 10, 11}, {212, 10, 26},
            {214, 10, 53}, {217, 10, 71}, {219, 10, 90}},
            // Juz 12
            {{222, 11, 6}, {224, 11, 24}, {226, 11, 41}, {228, 11, 61}, {231, 11, 84},
            {233, 11, 108}, {236, 12, 7}, {238, 12, 30}},
            // Juz 13
            {{242, 12, 53}, {244, 12, 77}, {247, 12, 101}, {249, 13, 5}, {252, 13, 19},
            {254, 13, 35}, {256, 14, 10}, {259, 14, 28}},
            // Juz 14
            {{262, 15, 1}, {264, 15, 50}, {267, 16, 1}, {270, 16, 30}, {272, 16, 51}, {275, 16, 75},
            {277, 16, 90}, {280, 16, 111}},
            // Juz 15
            {{282, 17, 1}, {284, 17, 23}, {287, 17, 50}, {289, 17, 70}, {292, 17, 99},
            {295, 18, 17}, {297, 18, 32}, {299, 18, 51}},
            // Juz 16
            {{302, 18, 75}, {304, 18, 99}, {306, 19, 22}, {309, 19, 59}, {312, 20, 1},
            {315, 20, 55}, {317, 20, 83}, {319, 20, 111}},
            // Juz 17
            {{322, 21, 1}, {324, 21, 29}, {326, 21, 51}, {329, 21, 83}, {332, 22, 1}, {334, 22, 19},
            {336, 22, 38}, {339, 22, 60}},
            // Juz 18
            {{342, 23, 1}, {344, 23, 36}, {347, 23, 75}, {350, 24, 1}, {352, 24, 21}, {354, 24, 35},
            {356, 24, 53}, {359, 25, 1}},
            // Juz 19
            {{362, 25, 21}, {364, 25, 53}, {367, 26, 1}, {369, 26, 52}, {371, 26, 111},
            {374, 26, 181}, {377, 27, 1}, {379, 27, 27}},
            // Juz 20
            {{382, 27, 56}, {384, 27, 82}, {386, 28, 12}, {389, 28, 29}, {392, 28, 51},
            {394, 28, 76}, {396, 29, 1}, {399, 29, 26}},
            // Juz 21
            {{402, 29, 46}, {404, 30, 1}, {407, 30, 31}, {410, 30, 54}, {413, 31, 22},
            {415, 32, 11}, {418, 33, 1}, {420, 33, 18}},
            // Juz 22
            {{422, 33, 31}, {425, 33, 51}, {426, 33, 60}, {429, 34, 10}, {431, 34, 24},
            {433, 34, 46}, {436, 35, 15}, {439, 35, 41}},
            // Juz 23
            {{442, 36, 28}, {444, 36, 60}, {446, 37, 22}, {449, 37, 83}, {451, 37, 145},
            {454, 38, 21}, {456, 38, 52}, {459, 39, 8}},
            // Juz 24
            {{462, 39, 32}, {464, 39, 53}, {467, 40, 1}, {469, 40, 21}, {472, 40, 41},
            {474, 40, 66}, {477, 41, 9}, {479, 41, 25}},
            // Juz 25
            {{482, 41, 47}, {484, 42, 13}, {486, 42, 27}, {488, 42, 51}, {491, 43, 24},
            {493, 43, 57}, {496, 44, 17}, {499, 45, 12}},
            // Juz 26
            {{502, 46, 1}, {505, 46, 21}, {507, 47, 10}, {510, 47, 33}, {513, 48, 18}, {515, 49, 1},
            {517, 49, 14}, {519, 50, 27}},
            // Juz 27
            {{522, 51, 31}, {524, 52, 24}, {526, 53, 26}, {529, 54, 9}, {531, 55, 1}, {534, 56, 1},
            {536, 56, 75}, {539, 57, 16}},
            // Juz 28
            {{542, 58, 1}, {544, 58, 14}, {547, 59, 11}, {550, 60, 7}, {553, 62, 1}, {554, 63, 4},
            {558, 65, 1}, {560, 66, 1}},
            // Juz 29
            {{562, 67, 1}, {564, 68, 1}, {566, 69, 1}, {569, 70, 19}, {572, 72, 1}, {575, 73, 20},
            {577, 75, 1}, {579, 76, 19}},
            // Juz 30
            {{582, 78, 1}, {585, 80, 1}, {587, 82, 1}, {589, 84, 1}, {591, 87, 1}, {594, 90, 1},
            {596, 94, 1}, {599, 100, 9}}
    };

    /**
     * The quarters of juzQuarters, each as {surah, ayah, page}.
     */
    public static final int[][][] juzSections = new int[30][8][];

    static {
        // Runs once, during class initialisation, and Java runs static field initialisers and
        // static blocks top to bottom, so this block must stay below the declarations of
        // juzQuarters and juzSections; reading them by simple name above their declarations is an
        // illegal forward reference. The bounds 30 and 8 are written out rather than taken from
        // the arrays: a juzQuarters with fewer rows or fewer quarters in a row throws here, and
        // the class then fails to load with ExceptionInInitializerError.
        for (int juz = 0; juz < 30; juz++) {
            // Eight quarters per juz gives 240 entries in all. Every juzSections[juz][quarter]
            // slot starts null after new int[30][8][], and this loop is what fills each one, so no
            // slot is left null once initialisation completes. Quarter 0 of each juz is where the
            // juz itself starts.
            for (int quarter = 0; quarter < 8; quarter++) {
                // start is the row stored in juzQuarters itself, laid out {page, surah, ayah}; juz
                // index 2, quarter 4 gives {51, 3, 15}, page 51 at surah 3 ayah 15.
                int[] start = juzQuarters[juz][quarter];
                // Reorders into a new array of {surah, ayah, page}, so the example row becomes {3,
                // 15, 51}. Because a fresh array is made, juzSections shares no storage with
                // juzQuarters, and a later write to either is not seen in the other. Readers of
                // juzSections take index 2 as the page, while readers of juzQuarters take index 0.
                juzSections[juz][quarter] = new int[]{start[1], start[2], start[0]};
            }
        }
    }

    /**
     * Database files of earlier versions, deleted when the databases are set up.
     */
    public static final String[] LEGACY_DATABASES = {
            "alquran_v1.db", "alquran_v2.db", "data_user_v1.db"
    };
}
