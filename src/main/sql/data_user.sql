-- data_user.db: the user's own data. Shipped without user rows; SplashScreenConfig copies it into the
-- databases folder on first start. backup_flag is 'N' until the row is backed up, then 'Y'.
-- user_version matches the version BookmarkDatabase opens it with.
PRAGMA user_version = 1;

-- One note per ayah.
CREATE TABLE catatan_ayat (
    nomor_surah   INTEGER NOT NULL,
    nomor_ayat    INTEGER NOT NULL,
    notes_txt     TEXT    NOT NULL,
    bookmark_date TEXT    NOT NULL,
    backup_flag   TEXT    NOT NULL DEFAULT 'N',
    UNIQUE (nomor_surah, nomor_ayat)
);

-- The mark an ayah carries while it has a note: 'H', or '-' once the note is gone.
CREATE TABLE highlight_ayat (
    nomor_surah INTEGER NOT NULL,
    nomor_ayat  INTEGER NOT NULL,
    flag        TEXT    NOT NULL,
    UNIQUE (nomor_surah, nomor_ayat)
);

CREATE TABLE bookmark_ayat (
    surah_id      INTEGER NOT NULL,
    ayat_id       INTEGER NOT NULL,
    bookmark_date TEXT    NOT NULL,
    backup_flag   TEXT    NOT NULL DEFAULT 'N',
    UNIQUE (surah_id, ayat_id)
);

-- row_juz is the ayah's position inside its juz.
CREATE TABLE bookmark_juz (
    nomorsurah    INTEGER NOT NULL,
    nomorayat     INTEGER NOT NULL,
    juz           INTEGER NOT NULL,
    row_juz       INTEGER NOT NULL,
    bookmark_date TEXT    NOT NULL,
    backup_flag   TEXT    NOT NULL DEFAULT 'N',
    UNIQUE (juz, row_juz)
);

CREATE TABLE bookmark_tafsir (
    nomor_surah   INTEGER NOT NULL,
    nomor_ayat    INTEGER NOT NULL,
    bookmark_date TEXT    NOT NULL,
    backup_flag   TEXT    NOT NULL DEFAULT 'N',
    UNIQUE (nomor_surah, nomor_ayat)
);

CREATE TABLE tag_ayat (
    kategori_name TEXT    NOT NULL,
    sub_kategori  TEXT    NOT NULL,
    nomor_surah   INTEGER NOT NULL,
    nomor_ayat    INTEGER NOT NULL,
    backup_flag   TEXT    NOT NULL DEFAULT 'N',
    UNIQUE (kategori_name, sub_kategori, nomor_surah, nomor_ayat)
);

-- One row per mushaf page (604), updated in place. bookmark_flag: '0' no bookmark, '1' bookmarked,
-- '2' bookmarked and backed up. An empty date means none.
CREATE TABLE progress_page (
    page          INTEGER PRIMARY KEY,
    juz           INTEGER NOT NULL,
    read_date     TEXT    NOT NULL DEFAULT '',
    bookmark_date TEXT    NOT NULL DEFAULT '',
    bookmark_flag TEXT    NOT NULL DEFAULT '0'
);

-- One row per ayah (6236), updated in place with the date the tafsir of that ayah was read.
CREATE TABLE progress_data (
    surah     INTEGER NOT NULL,
    ayat      INTEGER NOT NULL,
    read_date TEXT    NOT NULL DEFAULT '',
    PRIMARY KEY (surah, ayat)
);

-- Juz 1 is pages 1-21, juz 2 to 29 are 20 pages each from page 22, juz 30 is pages 582-604.
INSERT INTO progress_page (page, juz)
WITH RECURSIVE p(page) AS (SELECT 1 UNION ALL SELECT page + 1 FROM p WHERE page < 604)
SELECT page, MIN(30, MAX(1, (page - 2) / 20 + 1)) FROM p;

-- The ayah count of each surah, 1 to 114.
INSERT INTO progress_data (surah, ayat)
WITH RECURSIVE counts(surah, total) AS (
    SELECT key + 1, value FROM json_each('[7,286,200,176,120,165,206,75,129,109,123,111,43,52,99,128,
        111,110,98,135,112,78,118,64,77,227,93,88,69,60,34,30,73,54,45,83,182,88,75,85,54,53,89,59,37,
        35,38,29,18,45,60,49,62,55,78,96,29,22,24,13,14,11,11,18,12,12,30,52,52,44,28,28,20,56,40,31,
        50,40,46,42,29,19,36,25,22,17,19,26,30,20,15,21,11,8,8,19,5,8,8,11,11,8,3,9,5,4,7,3,6,3,5,4,
        5,6]')
), ayah(surah, ayat, total) AS (
    SELECT surah, 1, total FROM counts
    UNION ALL SELECT surah, ayat + 1, total FROM ayah WHERE ayat < total
)
SELECT surah, ayat FROM ayah ORDER BY surah, ayat;
