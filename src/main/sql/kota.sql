-- The city database, built into the asset kota.db. CityDatabaseHelper copies it into the
-- databases folder on first use and opens it with version 1, so user_version is 1.
PRAGMA user_version = 1;

-- id_country is the division type of the location menu: 1 Provinsi (Indonesia), 2 Negara bagian,
-- 3 Kabupaten/Kota, 4 Negara.
CREATE TABLE province (
    id_province INTEGER PRIMARY KEY,
    prov        TEXT    NOT NULL,
    id_country  INTEGER NOT NULL
);

-- Cities with their coordinates (degrees), the minutes of correction added to the prayer times
-- (koreksi), the time zone in hours from UTC (zona) and the mosque whose times the city follows.
CREATE TABLE city (
    id_city     INTEGER PRIMARY KEY,
    id_country  INTEGER NOT NULL,
    id_province INTEGER NOT NULL,
    kota        TEXT    NOT NULL,
    lat         REAL    NOT NULL,
    lon         REAL    NOT NULL,
    koreksi     INTEGER NOT NULL DEFAULT 2,
    zona        INTEGER NOT NULL,
    masjid      TEXT    NOT NULL DEFAULT '-'
);
CREATE INDEX city_province ON city (id_province);

INSERT INTO province (id_province, prov, id_country) VALUES
(1, 'Aceh', 1),
(2, 'DKI Jakarta', 1),
(3, 'Jawa Barat', 1),
(4, 'Jawa Timur', 1),
(5, 'Sulawesi Selatan', 1),
(6, 'Papua', 1),
(7, 'Selangor', 2),
(8, 'Wilayah Persekutuan Kuala Lumpur', 2),
(9, 'Brunei-Muara', 3),
(10, 'Arab Saudi', 4),
(11, 'Mesir', 4);

INSERT INTO city (id_country, id_province, kota, lat, lon, koreksi, zona, masjid) VALUES
(1, 1, 'Kota Banda Aceh', 5.5483, 95.3238, 2, 7, 'Masjid Raya Baiturrahman'),
(1, 1, 'Kab. Aceh Barat', 4.1363, 96.1285, 2, 7, '-'),
(1, 1, 'Kota Lhokseumawe', 5.1801, 97.1507, 2, 7, '-'),
(1, 1, 'Kota Sabang', 5.8947, 95.3166, 2, 7, '-'),
(1, 2, 'Kota Jakarta Pusat', -6.1864, 106.8340, 2, 7, 'Masjid Istiqlal'),
(1, 2, 'Kota Jakarta Selatan', -6.2615, 106.8106, 2, 7, '-'),
(1, 2, 'Kota Jakarta Utara', -6.1384, 106.8633, 2, 7, '-'),
(1, 3, 'Kota Bandung', -6.9175, 107.6191, 2, 7, 'Masjid Raya Bandung'),
(1, 3, 'Kota Bogor', -6.5971, 106.8060, 2, 7, '-'),
(1, 3, 'Kota Bekasi', -6.2383, 106.9756, 2, 7, '-'),
(1, 3, 'Kota Cirebon', -6.7320, 108.5523, 2, 7, '-'),
(1, 4, 'Kota Surabaya', -7.2575, 112.7521, 2, 7, 'Masjid Nasional Al-Akbar'),
(1, 4, 'Kota Malang', -7.9666, 112.6326, 2, 7, '-'),
(1, 5, 'Kota Makassar', -5.1477, 119.4327, 2, 8, '-'),
(1, 6, 'Kota Jayapura', -2.5337, 140.7181, 2, 9, '-'),
(2, 7, 'Shah Alam', 3.0733, 101.5185, 0, 8, 'Masjid Sultan Salahuddin Abdul Aziz Shah'),
(2, 8, 'Kuala Lumpur', 3.1390, 101.6869, 0, 8, 'Masjid Negara'),
(3, 9, 'Bandar Seri Begawan', 4.9031, 114.9398, 0, 8, 'Masjid Omar Ali Saifuddien'),
(4, 10, 'Makkah', 21.4225, 39.8262, 0, 3, 'Masjidil Haram'),
(4, 10, 'Madinah', 24.4686, 39.6142, 0, 3, 'Masjid Nabawi'),
(4, 11, 'Kairo', 30.0444, 31.2357, 0, 2, 'Masjid Al-Azhar');
