-- The Quran database, built into the asset alquran_database.db (aapt.sh runs sqlite3 on this file).
-- SplashScreenConfig copies the asset into the databases folder; AlquranDbHelper opens it with
-- version 1, so user_version is 1 and the helper neither creates nor upgrades it.
PRAGMA user_version = 1;

-- One row per ayah, 6236 in mushaf order (id). juz, page_num (Madinah mushaf of 604 pages) and rubu
-- (the hizb quarter, 1 to 240) come from the quran-meta library. line_dummy marks the first ayah of
-- a surah for the mushaf page: 2 when the surah starts within a page, 3 when it starts at the top
-- of a page, 4 for surahs 1 and 9, whose header has no separate basmalah; every other ayah has 1.
-- Text columns: the Arabic text in the Madinah (Uthmani) and the Indopak/Kemenag spelling, two
-- Latin transliterations, three translations under their codes, and id_kamus, the thematic tags
-- ("a;b", indexes of TematikData.topics, "-" for none). Only some ayat carry text.
CREATE TABLE alquran (
    id            INTEGER PRIMARY KEY,
    nomorsurah    INTEGER NOT NULL,
    nomorayat     INTEGER NOT NULL,
    juz           INTEGER NOT NULL,
    page_num      INTEGER NOT NULL,
    rubu          INTEGER NOT NULL,
    line_dummy    INTEGER NOT NULL DEFAULT 1,
    madinah       TEXT    NOT NULL DEFAULT '',
    indopak       TEXT    NOT NULL DEFAULT '',
    latin_kemenag TEXT    NOT NULL DEFAULT '',
    latin         TEXT    NOT NULL DEFAULT '',
    indonesia     TEXT    NOT NULL DEFAULT '',
    indonesia_old TEXT    NOT NULL DEFAULT '',
    melayu        TEXT    NOT NULL DEFAULT '',
    id_kamus      TEXT    NOT NULL DEFAULT '-',
    UNIQUE (nomorsurah, nomorayat)
);
CREATE INDEX alquran_juz ON alquran (juz);
CREATE INDEX alquran_page ON alquran (page_num);
CREATE INDEX alquran_rubu ON alquran (rubu);

-- Surah (s) with its ayah count (n), and the (surah, ayah) where each page, juz and hizb quarter
-- starts; the 6236 rows of alquran are generated from these below.
CREATE TEMP TABLE surah_len (s INTEGER PRIMARY KEY, n INTEGER);
INSERT INTO surah_len VALUES
(1,7), (2,286), (3,200), (4,176), (5,120), (6,165), (7,206), (8,75), (9,129), (10,109), (11,123),
(12,111), (13,43), (14,52), (15,99), (16,128), (17,111), (18,110), (19,98), (20,135), (21,112),
(22,78), (23,118), (24,64), (25,77), (26,227), (27,93), (28,88), (29,69), (30,60), (31,34),
(32,30), (33,73), (34,54), (35,45), (36,83), (37,182), (38,88), (39,75), (40,85), (41,54), (42,53),
(43,89), (44,59), (45,37), (46,35), (47,38), (48,29), (49,18), (50,45), (51,60), (52,49), (53,62),
(54,55), (55,78), (56,96), (57,29), (58,22), (59,24), (60,13), (61,14), (62,11), (63,11), (64,18),
(65,12), (66,12), (67,30), (68,52), (69,52), (70,44), (71,28), (72,28), (73,20), (74,56), (75,40),
(76,31), (77,50), (78,40), (79,46), (80,42), (81,29), (82,19), (83,36), (84,25), (85,22), (86,17),
(87,19), (88,26), (89,30), (90,20), (91,15), (92,21), (93,11), (94,8), (95,8), (96,19), (97,5),
(98,8), (99,8), (100,11), (101,11), (102,8), (103,3), (104,9), (105,5), (106,4), (107,7), (108,3),
(109,6), (110,3), (111,5), (112,4), (113,5), (114,6);
CREATE TEMP TABLE page_start (p INTEGER PRIMARY KEY, s INTEGER, a INTEGER);
INSERT INTO page_start VALUES
(1,1,1), (2,2,1), (3,2,6), (4,2,17), (5,2,25), (6,2,30), (7,2,38), (8,2,49), (9,2,58), (10,2,62),
(11,2,70), (12,2,77), (13,2,84), (14,2,89), (15,2,94), (16,2,102), (17,2,106), (18,2,113),
(19,2,120), (20,2,127), (21,2,135), (22,2,142), (23,2,146), (24,2,154), (25,2,164), (26,2,170),
(27,2,177), (28,2,182), (29,2,187), (30,2,191), (31,2,197), (32,2,203), (33,2,211), (34,2,216),
(35,2,220), (36,2,225), (37,2,231), (38,2,234), (39,2,238), (40,2,246), (41,2,249), (42,2,253),
(43,2,257), (44,2,260), (45,2,265), (46,2,270), (47,2,275), (48,2,282), (49,2,283), (50,3,1),
(51,3,10), (52,3,16), (53,3,23), (54,3,30), (55,3,38), (56,3,46), (57,3,53), (58,3,62), (59,3,71),
(60,3,78), (61,3,84), (62,3,92), (63,3,101), (64,3,109), (65,3,116), (66,3,122), (67,3,133),
(68,3,141), (69,3,149), (70,3,154), (71,3,158), (72,3,166), (73,3,174), (74,3,181), (75,3,187),
(76,3,195), (77,4,1), (78,4,7), (79,4,12), (80,4,15), (81,4,20), (82,4,24), (83,4,27), (84,4,34),
(85,4,38), (86,4,45), (87,4,52), (88,4,60), (89,4,66), (90,4,75), (91,4,80), (92,4,87), (93,4,92),
(94,4,95), (95,4,102), (96,4,106), (97,4,114), (98,4,122), (99,4,128), (100,4,135), (101,4,141),
(102,4,148), (103,4,155), (104,4,163), (105,4,171), (106,4,176), (107,5,3), (108,5,6), (109,5,10),
(110,5,14), (111,5,18), (112,5,24), (113,5,32), (114,5,37), (115,5,42), (116,5,46), (117,5,51),
(118,5,58), (119,5,65), (120,5,71), (121,5,77), (122,5,83), (123,5,90), (124,5,96), (125,5,104),
(126,5,109), (127,5,114), (128,6,1), (129,6,9), (130,6,19), (131,6,28), (132,6,36), (133,6,45),
(134,6,53), (135,6,60), (136,6,69), (137,6,74), (138,6,82), (139,6,91), (140,6,95), (141,6,102),
(142,6,111), (143,6,119), (144,6,125), (145,6,132), (146,6,138), (147,6,143), (148,6,147),
(149,6,152), (150,6,158), (151,7,1), (152,7,12), (153,7,23), (154,7,31), (155,7,38), (156,7,44),
(157,7,52), (158,7,58), (159,7,68), (160,7,74), (161,7,82), (162,7,88), (163,7,96), (164,7,105),
(165,7,121), (166,7,131), (167,7,138), (168,7,144), (169,7,150), (170,7,156), (171,7,160),
(172,7,164), (173,7,171), (174,7,179), (175,7,188), (176,7,196), (177,8,1), (178,8,9), (179,8,17),
(180,8,26), (181,8,34), (182,8,41), (183,8,46), (184,8,53), (185,8,62), (186,8,70), (187,9,1),
(188,9,7), (189,9,14), (190,9,21), (191,9,27), (192,9,32), (193,9,37), (194,9,41), (195,9,48),
(196,9,55), (197,9,62), (198,9,69), (199,9,73), (200,9,80), (201,9,87), (202,9,94), (203,9,100),
(204,9,107), (205,9,112), (206,9,118), (207,9,123), (208,10,1), (209,10,7), (210,10,15),
(211,10,21), (212,10,26), (213,10,34), (214,10,43), (215,10,54), (216,10,62), (217,10,71),
(218,10,79), (219,10,89), (220,10,98), (221,10,107), (222,11,6), (223,11,13), (224,11,20),
(225,11,29), (226,11,38), (227,11,46), (228,11,54), (229,11,63), (230,11,72), (231,11,82),
(232,11,89), (233,11,98), (234,11,109), (235,11,118), (236,12,5), (237,12,15), (238,12,23),
(239,12,31), (240,12,38), (241,12,44), (242,12,53), (243,12,64), (244,12,70), (245,12,79),
(246,12,87), (247,12,96), (248,12,104), (249,13,1), (250,13,6), (251,13,14), (252,13,19),
(253,13,29), (254,13,35), (255,13,43), (256,14,6), (257,14,11), (258,14,19), (259,14,25),
(260,14,34), (261,14,43), (262,15,1), (263,15,16), (264,15,32), (265,15,52), (266,15,71),
(267,15,91), (268,16,7), (269,16,15), (270,16,27), (271,16,35), (272,16,43), (273,16,55),
(274,16,65), (275,16,73), (276,16,80), (277,16,88), (278,16,94), (279,16,103), (280,16,111),
(281,16,119), (282,17,1), (283,17,8), (284,17,18), (285,17,28), (286,17,39), (287,17,50),
(288,17,59), (289,17,67), (290,17,76), (291,17,87), (292,17,97), (293,17,105), (294,18,5),
(295,18,16), (296,18,21), (297,18,28), (298,18,35), (299,18,46), (300,18,54), (301,18,62),
(302,18,75), (303,18,84), (304,18,98), (305,19,1), (306,19,12), (307,19,26), (308,19,39),
(309,19,52), (310,19,65), (311,19,77), (312,19,96), (313,20,13), (314,20,38), (315,20,52),
(316,20,65), (317,20,77), (318,20,88), (319,20,99), (320,20,114), (321,20,126), (322,21,1),
(323,21,11), (324,21,25), (325,21,36), (326,21,45), (327,21,58), (328,21,73), (329,21,82),
(330,21,91), (331,21,102), (332,22,1), (333,22,6), (334,22,16), (335,22,24), (336,22,31),
(337,22,39), (338,22,47), (339,22,56), (340,22,65), (341,22,73), (342,23,1), (343,23,18),
(344,23,28), (345,23,43), (346,23,60), (347,23,75), (348,23,90), (349,23,105), (350,24,1),
(351,24,11), (352,24,21), (353,24,28), (354,24,32), (355,24,37), (356,24,44), (357,24,54),
(358,24,59), (359,24,62), (360,25,3), (361,25,12), (362,25,21), (363,25,33), (364,25,44),
(365,25,56), (366,25,68), (367,26,1), (368,26,20), (369,26,40), (370,26,61), (371,26,84),
(372,26,112), (373,26,137), (374,26,160), (375,26,184), (376,26,207), (377,27,1), (378,27,14),
(379,27,23), (380,27,36), (381,27,45), (382,27,56), (383,27,64), (384,27,77), (385,27,89),
(386,28,6), (387,28,14), (388,28,22), (389,28,29), (390,28,36), (391,28,44), (392,28,51),
(393,28,60), (394,28,71), (395,28,78), (396,28,85), (397,29,7), (398,29,15), (399,29,24),
(400,29,31), (401,29,39), (402,29,46), (403,29,53), (404,29,64), (405,30,6), (406,30,16),
(407,30,25), (408,30,33), (409,30,42), (410,30,51), (411,31,1), (412,31,12), (413,31,20),
(414,31,29), (415,32,1), (416,32,12), (417,32,21), (418,33,1), (419,33,7), (420,33,16),
(421,33,23), (422,33,31), (423,33,36), (424,33,44), (425,33,51), (426,33,55), (427,33,63),
(428,34,1), (429,34,8), (430,34,15), (431,34,23), (432,34,32), (433,34,40), (434,34,49),
(435,35,4), (436,35,12), (437,35,19), (438,35,31), (439,35,39), (440,35,45), (441,36,13),
(442,36,28), (443,36,41), (444,36,55), (445,36,71), (446,37,1), (447,37,25), (448,37,52),
(449,37,77), (450,37,103), (451,37,127), (452,37,154), (453,38,1), (454,38,17), (455,38,27),
(456,38,43), (457,38,62), (458,38,84), (459,39,6), (460,39,11), (461,39,22), (462,39,32),
(463,39,41), (464,39,48), (465,39,57), (466,39,68), (467,39,75), (468,40,8), (469,40,17),
(470,40,26), (471,40,34), (472,40,41), (473,40,50), (474,40,59), (475,40,67), (476,40,78),
(477,41,1), (478,41,12), (479,41,21), (480,41,30), (481,41,39), (482,41,47), (483,42,1),
(484,42,11), (485,42,16), (486,42,23), (487,42,32), (488,42,45), (489,42,52), (490,43,11),
(491,43,23), (492,43,34), (493,43,48), (494,43,61), (495,43,74), (496,44,1), (497,44,19),
(498,44,40), (499,45,1), (500,45,14), (501,45,23), (502,45,33), (503,46,6), (504,46,15),
(505,46,21), (506,46,29), (507,47,1), (508,47,12), (509,47,20), (510,47,30), (511,48,1),
(512,48,10), (513,48,16), (514,48,24), (515,48,29), (516,49,5), (517,49,12), (518,50,1),
(519,50,16), (520,50,36), (521,51,7), (522,51,31), (523,51,52), (524,52,15), (525,52,32),
(526,53,1), (527,53,27), (528,53,45), (529,54,7), (530,54,28), (531,54,50), (532,55,17),
(533,55,41), (534,55,68), (535,56,17), (536,56,51), (537,56,77), (538,57,4), (539,57,12),
(540,57,19), (541,57,25), (542,58,1), (543,58,7), (544,58,12), (545,58,22), (546,59,4),
(547,59,10), (548,59,17), (549,60,1), (550,60,6), (551,60,12), (552,61,6), (553,62,1), (554,62,9),
(555,63,5), (556,64,1), (557,64,10), (558,65,1), (559,65,6), (560,66,1), (561,66,8), (562,67,1),
(563,67,13), (564,67,27), (565,68,16), (566,68,43), (567,69,9), (568,69,35), (569,70,11),
(570,70,40), (571,71,11), (572,72,1), (573,72,14), (574,73,1), (575,73,20), (576,74,18),
(577,74,48), (578,75,20), (579,76,6), (580,76,26), (581,77,20), (582,78,1), (583,78,31),
(584,79,16), (585,80,1), (586,81,1), (587,82,1), (588,83,7), (589,83,35), (590,85,1), (591,86,1),
(592,87,16), (593,89,1), (594,89,24), (595,91,1), (596,92,15), (597,95,1), (598,97,1), (599,98,8),
(600,100,10), (601,103,1), (602,106,1), (603,109,1), (604,112,1);
CREATE TEMP TABLE juz_start (j INTEGER PRIMARY KEY, s INTEGER, a INTEGER);
INSERT INTO juz_start VALUES
(1,1,1), (2,2,142), (3,2,253), (4,3,93), (5,4,24), (6,4,148), (7,5,82), (8,6,111), (9,7,88),
(10,8,41), (11,9,93), (12,11,6), (13,12,53), (14,15,1), (15,17,1), (16,18,75), (17,21,1),
(18,23,1), (19,25,21), (20,27,56), (21,29,46), (22,33,31), (23,36,28), (24,39,32), (25,41,47),
(26,46,1), (27,51,31), (28,58,1), (29,67,1), (30,78,1);
CREATE TEMP TABLE rubu_start (r INTEGER PRIMARY KEY, s INTEGER, a INTEGER);
INSERT INTO rubu_start VALUES
(1,1,1), (2,2,26), (3,2,44), (4,2,60), (5,2,75), (6,2,92), (7,2,106), (8,2,124), (9,2,142),
(10,2,158), (11,2,177), (12,2,189), (13,2,203), (14,2,219), (15,2,233), (16,2,243), (17,2,253),
(18,2,263), (19,2,272), (20,2,283), (21,3,15), (22,3,33), (23,3,52), (24,3,75), (25,3,93),
(26,3,113), (27,3,133), (28,3,153), (29,3,171), (30,3,186), (31,4,1), (32,4,12), (33,4,24),
(34,4,36), (35,4,58), (36,4,74), (37,4,88), (38,4,100), (39,4,114), (40,4,135), (41,4,148),
(42,4,163), (43,5,1), (44,5,12), (45,5,27), (46,5,41), (47,5,51), (48,5,67), (49,5,82), (50,5,97),
(51,5,109), (52,6,13), (53,6,36), (54,6,59), (55,6,74), (56,6,95), (57,6,111), (58,6,127),
(59,6,141), (60,6,151), (61,7,1), (62,7,31), (63,7,47), (64,7,65), (65,7,88), (66,7,117),
(67,7,142), (68,7,156), (69,7,171), (70,7,189), (71,8,1), (72,8,22), (73,8,41), (74,8,61),
(75,9,1), (76,9,19), (77,9,34), (78,9,46), (79,9,60), (80,9,75), (81,9,93), (82,9,111), (83,9,122),
(84,10,11), (85,10,26), (86,10,53), (87,10,71), (88,10,90), (89,11,6), (90,11,24), (91,11,41),
(92,11,61), (93,11,84), (94,11,108), (95,12,7), (96,12,30), (97,12,53), (98,12,77), (99,12,101),
(100,13,5), (101,13,19), (102,13,35), (103,14,10), (104,14,28), (105,15,1), (106,15,50),
(107,16,1), (108,16,30), (109,16,51), (110,16,75), (111,16,90), (112,16,111), (113,17,1),
(114,17,23), (115,17,50), (116,17,70), (117,17,99), (118,18,17), (119,18,32), (120,18,51),
(121,18,75), (122,18,99), (123,19,22), (124,19,59), (125,20,1), (126,20,55), (127,20,83),
(128,20,111), (129,21,1), (130,21,29), (131,21,51), (132,21,83), (133,22,1), (134,22,19),
(135,22,38), (136,22,60), (137,23,1), (138,23,36), (139,23,75), (140,24,1), (141,24,21),
(142,24,35), (143,24,53), (144,25,1), (145,25,21), (146,25,53), (147,26,1), (148,26,52),
(149,26,111), (150,26,181), (151,27,1), (152,27,27), (153,27,56), (154,27,82), (155,28,12),
(156,28,29), (157,28,51), (158,28,76), (159,29,1), (160,29,26), (161,29,46), (162,30,1),
(163,30,31), (164,30,54), (165,31,22), (166,32,11), (167,33,1), (168,33,18), (169,33,31),
(170,33,51), (171,33,60), (172,34,10), (173,34,24), (174,34,46), (175,35,15), (176,35,41),
(177,36,28), (178,36,60), (179,37,22), (180,37,83), (181,37,145), (182,38,21), (183,38,52),
(184,39,8), (185,39,32), (186,39,53), (187,40,1), (188,40,21), (189,40,41), (190,40,66),
(191,41,9), (192,41,25), (193,41,47), (194,42,13), (195,42,27), (196,42,51), (197,43,24),
(198,43,57), (199,44,17), (200,45,12), (201,46,1), (202,46,21), (203,47,10), (204,47,33),
(205,48,18), (206,49,1), (207,49,14), (208,50,27), (209,51,31), (210,52,24), (211,53,26),
(212,54,9), (213,55,1), (214,56,1), (215,56,75), (216,57,16), (217,58,1), (218,58,14), (219,59,11),
(220,60,7), (221,62,1), (222,63,4), (223,65,1), (224,66,1), (225,67,1), (226,68,1), (227,69,1),
(228,70,19), (229,72,1), (230,73,20), (231,75,1), (232,76,19), (233,78,1), (234,80,1), (235,82,1),
(236,84,1), (237,87,1), (238,90,1), (239,94,1), (240,100,9);
INSERT INTO alquran (id, nomorsurah, nomorayat, juz, page_num, rubu, line_dummy)
WITH RECURSIVE v(id, s, a) AS (
    SELECT 1, 1, 1
    UNION ALL
    SELECT id + 1, CASE WHEN a < n THEN v.s ELSE v.s + 1 END, CASE WHEN a < n THEN a + 1 ELSE 1 END
    FROM v JOIN surah_len ON surah_len.s = v.s WHERE id < 6236
)
SELECT id, s, a,
    (SELECT max(j) FROM juz_start WHERE juz_start.s * 1000 + juz_start.a <= v.s * 1000 + v.a),
    (SELECT max(p) FROM page_start WHERE page_start.s * 1000 + page_start.a <= v.s * 1000 + v.a),
    (SELECT max(r) FROM rubu_start WHERE rubu_start.s * 1000 + rubu_start.a <= v.s * 1000 + v.a),
    CASE WHEN a > 1 THEN 1 WHEN s IN (1, 9) THEN 4
         WHEN EXISTS (SELECT 1 FROM page_start WHERE page_start.s = v.s AND page_start.a = 1) THEN 3
         ELSE 2 END
FROM v;

-- The text of the ayat this file carries.
UPDATE alquran SET madinah = 'بِسْمِ ٱللَّهِ ٱلرَّحْمَٰنِ ٱلرَّحِيمِ', indopak = 'بِسْمِ اللَّهِ الرَّحْمَنِ الرَّحِيمِ',
    latin_kemenag = 'bismillāhir-raḥmānir-raḥīm(i)', latin = 'bismillaahir rahmaanir rahiim',
    indonesia = 'Dengan nama Allah Yang Maha Pengasih, Maha Penyayang.',
    indonesia_old = 'Dengan nama Allah, Yang Pengasih dan Penyayang.',
    melayu = 'Dengan nama Allah, Yang Maha Pemurah, Maha Pengasih.'
    WHERE nomorsurah = 1 AND nomorayat = 1;
UPDATE alquran SET madinah = 'ٱلْحَمْدُ لِلَّهِ رَبِّ ٱلْعَٰلَمِينَ', indopak = 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ',
    latin_kemenag = 'al-ḥamdu lillāhi rabbil-‘ālamīn(a)', latin = 'alhamdu lillaahi rabbil ''aalamiin',
    indonesia = 'Segala puji milik Allah, Tuhan seluruh alam.',
    indonesia_old = 'Segala puji hanya bagi Allah, Tuhan semesta alam.',
    melayu = 'Segala pujian bagi Allah, Tuhan seluruh alam.'
    WHERE nomorsurah = 1 AND nomorayat = 2;
UPDATE alquran SET madinah = 'ٱلرَّحْمَٰنِ ٱلرَّحِيمِ', indopak = 'الرَّحْمَنِ الرَّحِيمِ',
    latin_kemenag = 'ar-raḥmānir-raḥīm(i)', latin = 'arrahmaanir rahiim',
    indonesia = 'Yang Maha Pengasih, Maha Penyayang.',
    indonesia_old = 'Yang Pengasih lagi Penyayang.',
    melayu = 'Yang Maha Pemurah, Maha Pengasih.'
    WHERE nomorsurah = 1 AND nomorayat = 3;
UPDATE alquran SET madinah = 'مَٰلِكِ يَوْمِ ٱلدِّينِ', indopak = 'مَالِكِ يَوْمِ الدِّينِ',
    latin_kemenag = 'māliki yaumid-dīn(i)', latin = 'maaliki yaumid diin',
    indonesia = 'Pemilik hari pembalasan.',
    indonesia_old = 'Raja pada hari pembalasan.',
    melayu = 'Yang menguasai hari pembalasan.'
    WHERE nomorsurah = 1 AND nomorayat = 4;
UPDATE alquran SET madinah = 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', indopak = 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ',
    latin_kemenag = 'iyyāka na‘budu wa iyyāka nasta‘īn(u)', latin = 'iyyaaka na''budu wa iyyaaka nasta''iin',
    indonesia = 'Hanya kepada-Mu kami menyembah dan hanya kepada-Mu kami memohon pertolongan.',
    indonesia_old = 'Engkau sajalah yang kami sembah dan Engkau sajalah tempat kami meminta tolong.',
    melayu = 'Hanya Engkau yang kami sembah dan hanya kepada Engkau kami meminta tolong.'
    WHERE nomorsurah = 1 AND nomorayat = 5;
UPDATE alquran SET madinah = 'ٱهْدِنَا ٱلصِّرَٰطَ ٱلْمُسْتَقِيمَ', indopak = 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ',
    latin_kemenag = 'ihdinaṣ-ṣirāṭal-mustaqīm(a)', latin = 'ihdinash shiraathal mustaqiim',
    indonesia = 'Tunjukkanlah kami jalan yang lurus,',
    indonesia_old = 'Bimbinglah kami ke jalan yang lurus,',
    melayu = 'Pimpinlah kami ke jalan yang lurus,'
    WHERE nomorsurah = 1 AND nomorayat = 6;
UPDATE alquran SET madinah = 'صِرَٰطَ ٱلَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ ٱلْمَغْضُوبِ عَلَيْهِمْ وَلَا ٱلضَّآلِّينَ', indopak = 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ',
    latin_kemenag = 'ṣirāṭal-lażīna an‘amta ‘alaihim gairil-magḍūbi ‘alaihim wa laḍ-ḍāllīn(a)', latin = 'shiraathal ladziina an''amta ''alaihim ghairil maghdhuubi ''alaihim wa ladh dhaalliin',
    indonesia = 'yaitu jalan orang-orang yang telah Engkau beri nikmat, bukan jalan mereka yang dimurkai dan bukan pula jalan mereka yang sesat.',
    indonesia_old = 'jalan mereka yang Engkau anugerahi nikmat, bukan jalan yang Engkau murkai dan bukan jalan orang yang tersesat.',
    melayu = 'iaitu jalan orang yang Engkau kurniakan nikmat, bukan jalan orang yang dimurkai dan bukan pula jalan orang yang sesat.'
    WHERE nomorsurah = 1 AND nomorayat = 7;
UPDATE alquran SET madinah = 'الٓمٓ', indopak = 'الم',
    latin_kemenag = 'alif lām mīm', latin = 'alif laam miim',
    indonesia = 'Alif Lām Mīm.',
    indonesia_old = 'Alif Lām Mīm.',
    melayu = 'Alif Lām Mīm.'
    WHERE nomorsurah = 2 AND nomorayat = 1;
UPDATE alquran SET madinah = 'ذَٰلِكَ ٱلْكِتَٰبُ لَا رَيْبَۛ فِيهِۛ هُدًى لِّلْمُتَّقِينَ', indopak = 'ذَلِكَ الْكِتَابُ لَا رَيْبَ فِيهِ هُدًى لِلْمُتَّقِينَ',
    latin_kemenag = 'żālikal-kitābu lā raiba fīh(i), hudal lil-muttaqīn(a)', latin = 'dzaalikal kitaabu laa raiba fiihi hudal lilmuttaqiin',
    indonesia = 'Kitab itu tidak ada keraguan di dalamnya; ia petunjuk bagi orang-orang yang bertakwa,',
    indonesia_old = 'Inilah Kitab yang tiada keraguan padanya, menjadi petunjuk bagi mereka yang bertakwa,',
    melayu = 'Kitab ini tiada keraguan padanya; ia menjadi petunjuk bagi orang yang bertakwa,'
    WHERE nomorsurah = 2 AND nomorayat = 2;
UPDATE alquran SET madinah = 'ٱلَّذِينَ يُؤْمِنُونَ بِٱلْغَيْبِ وَيُقِيمُونَ ٱلصَّلَوٰةَ وَمِمَّا رَزَقْنَٰهُمْ يُنفِقُونَ', indopak = 'الَّذِينَ يُؤْمِنُونَ بِالْغَيْبِ وَيُقِيمُونَ الصَّلَاةَ وَمِمَّا رَزَقْنَاهُمْ يُنْفِقُونَ',
    latin_kemenag = 'allażīna yu''minūna bil-gaibi wa yuqīmūnaṣ-ṣalāta wa mimmā razaqnāhum yunfiqūn(a)', latin = 'alladziina yu''minuuna bil ghaibi wa yuqiimuunash shalaata wa mimmaa razaqnaahum yunfiquun',
    indonesia = 'yaitu mereka yang beriman kepada yang gaib, mendirikan salat, dan menafkahkan sebagian rezeki yang Kami berikan kepada mereka,',
    indonesia_old = 'orang-orang yang percaya kepada yang gaib, menegakkan salat, dan membelanjakan sebagian dari rezeki yang Kami karuniakan,',
    melayu = 'iaitu mereka yang beriman kepada perkara ghaib, mendirikan solat dan membelanjakan sebahagian rezeki yang Kami berikan kepada mereka,'
    WHERE nomorsurah = 2 AND nomorayat = 3;
UPDATE alquran SET madinah = 'وَٱلَّذِينَ يُؤْمِنُونَ بِمَآ أُنزِلَ إِلَيْكَ وَمَآ أُنزِلَ مِن قَبْلِكَ وَبِٱلْءَاخِرَةِ هُمْ يُوقِنُونَ', indopak = 'وَالَّذِينَ يُؤْمِنُونَ بِمَا أُنْزِلَ إِلَيْكَ وَمَا أُنْزِلَ مِنْ قَبْلِكَ وَبِالْآخِرَةِ هُمْ يُوقِنُونَ',
    latin_kemenag = 'wallażīna yu''minūna bimā unzila ilaika wa mā unzila min qablik(a), wa bil-ākhirati hum yūqinūn(a)', latin = 'walladziina yu''minuuna bimaa unzila ilaika wa maa unzila min qablika wa bil aakhirati hum yuuqinuun',
    indonesia = 'dan mereka yang beriman kepada apa yang diturunkan kepadamu dan apa yang diturunkan sebelummu, serta mereka yakin akan adanya akhirat.',
    indonesia_old = 'dan mereka yang percaya kepada wahyu yang diturunkan kepadamu serta wahyu yang diturunkan sebelummu, dan mereka yakin akan hari akhirat.',
    melayu = 'dan mereka yang beriman kepada apa yang diturunkan kepadamu dan apa yang diturunkan sebelummu, serta mereka yakin akan hari akhirat.'
    WHERE nomorsurah = 2 AND nomorayat = 4;
UPDATE alquran SET madinah = 'أُو۟لَٰٓئِكَ عَلَىٰ هُدًى مِّن رَّبِّهِمْۖ وَأُو۟لَٰٓئِكَ هُمُ ٱلْمُفْلِحُونَ', indopak = 'أُولَئِكَ عَلَى هُدًى مِنْ رَبِّهِمْ وَأُولَئِكَ هُمُ الْمُفْلِحُونَ',
    latin_kemenag = 'ulā''ika ‘alā hudam mir rabbihim wa ulā''ika humul-mufliḥūn(a)', latin = 'ulaa''ika ''alaa hudam mir rabbihim wa ulaa''ika humul muflihuun',
    indonesia = 'Merekalah yang berada di atas petunjuk dari Tuhan mereka, dan merekalah orang-orang yang beruntung.',
    indonesia_old = 'Mereka itulah yang mendapat petunjuk dari Tuhannya, dan mereka itulah yang berbahagia.',
    melayu = 'Mereka itulah yang mendapat petunjuk daripada Tuhan mereka, dan merekalah orang yang berjaya.'
    WHERE nomorsurah = 2 AND nomorayat = 5;
UPDATE alquran SET madinah = 'إِنَّ ٱلَّذِينَ كَفَرُوا۟ سَوَآءٌ عَلَيْهِمْ ءَأَنذَرْتَهُمْ أَمْ لَمْ تُنذِرْهُمْ لَا يُؤْمِنُونَ', indopak = 'إِنَّ الَّذِينَ كَفَرُوا سَوَاءٌ عَلَيْهِمْ أَأَنْذَرْتَهُمْ أَمْ لَمْ تُنْذِرْهُمْ لَا يُؤْمِنُونَ',
    latin_kemenag = 'innal-lażīna kafarū sawā''un ‘alaihim a''anżartahum am lam tunżirhum lā yu''minūn(a)', latin = 'innal ladziina kafaruu sawaa''un ''alaihim a-andzartahum am lam tundzirhum laa yu''minuun',
    indonesia = 'Sesungguhnya bagi orang-orang kafir sama saja, engkau beri peringatan atau tidak, mereka tidak akan beriman.',
    indonesia_old = 'Sungguh orang-orang yang kafir, sama saja bagi mereka diberi peringatan atau tidak diberi peringatan; mereka tetap tidak beriman.',
    melayu = 'Sesungguhnya orang kafir itu sama sahaja bagi mereka, sama ada engkau beri peringatan atau tidak, mereka tidak akan beriman.'
    WHERE nomorsurah = 2 AND nomorayat = 6;
UPDATE alquran SET madinah = 'خَتَمَ ٱللَّهُ عَلَىٰ قُلُوبِهِمْ وَعَلَىٰ سَمْعِهِمْۖ وَعَلَىٰٓ أَبْصَٰرِهِمْ غِشَٰوَةٌۖ وَلَهُمْ عَذَابٌ عَظِيمٌ', indopak = 'خَتَمَ اللَّهُ عَلَى قُلُوبِهِمْ وَعَلَى سَمْعِهِمْ وَعَلَى أَبْصَارِهِمْ غِشَاوَةٌ وَلَهُمْ عَذَابٌ عَظِيمٌ',
    latin_kemenag = 'khatamallāhu ‘alā qulūbihim wa ‘alā sam‘ihim, wa ‘alā abṣārihim gisyāwatuw wa lahum ‘ażābun ‘aẓīm(un)', latin = 'khatamallaahu ''alaa quluubihim wa ''alaa sam''ihim wa ''alaa abshaarihim ghisyaawatuw wa lahum ''adzaabun ''azhiim',
    indonesia = 'Allah telah mengunci hati dan pendengaran mereka, dan penglihatan mereka tertutup. Bagi mereka azab yang besar.',
    indonesia_old = 'Allah telah menutup hati dan pendengaran mereka, dan mata mereka terhalang. Mereka akan mendapat siksa yang berat.',
    melayu = 'Allah telah memeterai hati dan pendengaran mereka, dan pada penglihatan mereka ada penutup; bagi mereka azab yang besar.'
    WHERE nomorsurah = 2 AND nomorayat = 7;
UPDATE alquran SET madinah = 'وَمِنَ ٱلنَّاسِ مَن يَقُولُ ءَامَنَّا بِٱللَّهِ وَبِٱلْيَوْمِ ٱلْءَاخِرِ وَمَا هُم بِمُؤْمِنِينَ', indopak = 'وَمِنَ النَّاسِ مَنْ يَقُولُ آمَنَّا بِاللَّهِ وَبِالْيَوْمِ الْآخِرِ وَمَا هُمْ بِمُؤْمِنِينَ',
    latin_kemenag = 'wa minan-nāsi may yaqūlu āmannā billāhi wa bil-yaumil-ākhiri wa mā hum bimu''minīn(a)', latin = 'wa minan naasi may yaquulu aamannaa billaahi wa bil yaumil aakhiri wa maa hum bimu''miniin',
    indonesia = 'Di antara manusia ada yang berkata, “Kami beriman kepada Allah dan hari akhir,” padahal mereka bukan orang-orang yang beriman.',
    indonesia_old = 'Dan di antara manusia ada yang mengaku, “Kami percaya kepada Allah dan hari kemudian,” sedang mereka tidak beriman.',
    melayu = 'Dan antara manusia ada yang berkata, “Kami beriman kepada Allah dan hari akhirat,” padahal mereka bukan orang yang beriman.'
    WHERE nomorsurah = 2 AND nomorayat = 8;
UPDATE alquran SET madinah = 'يُخَٰدِعُونَ ٱللَّهَ وَٱلَّذِينَ ءَامَنُوا۟ وَمَا يَخْدَعُونَ إِلَّآ أَنفُسَهُمْ وَمَا يَشْعُرُونَ', indopak = 'يُخَادِعُونَ اللَّهَ وَالَّذِينَ آمَنُوا وَمَا يَخْدَعُونَ إِلَّا أَنْفُسَهُمْ وَمَا يَشْعُرُونَ',
    latin_kemenag = 'yukhādi‘ūnallāha wal-lażīna āmanū, wa mā yakhda‘ūna illā anfusahum wa mā yasy‘urūn(a)', latin = 'yukhaadi''uunallaaha walladziina aamanuu wa maa yakhda''uuna illaa anfusahum wa maa yasy''uruun',
    indonesia = 'Mereka hendak menipu Allah dan orang-orang yang beriman, padahal mereka hanya menipu diri sendiri tanpa menyadarinya.',
    indonesia_old = 'Mereka mencoba memperdaya Allah dan orang yang beriman, tetapi yang mereka perdaya hanyalah diri mereka sendiri, dan mereka tidak sadar.',
    melayu = 'Mereka cuba menipu Allah dan orang yang beriman, padahal mereka tidak menipu melainkan diri sendiri, sedang mereka tidak sedar.'
    WHERE nomorsurah = 2 AND nomorayat = 9;
UPDATE alquran SET madinah = 'فِى قُلُوبِهِم مَّرَضٌ فَزَادَهُمُ ٱللَّهُ مَرَضًاۖ وَلَهُمْ عَذَابٌ أَلِيمٌۢ بِمَا كَانُوا۟ يَكْذِبُونَ', indopak = 'فِي قُلُوبِهِمْ مَرَضٌ فَزَادَهُمُ اللَّهُ مَرَضًا وَلَهُمْ عَذَابٌ أَلِيمٌ بِمَا كَانُوا يَكْذِبُونَ',
    latin_kemenag = 'fī qulūbihim maraḍun fa zādahumullāhu maraḍā(n), wa lahum ‘ażābun alīmum bimā kānū yakżibūn(a)', latin = 'fii quluubihim maradhun fazaadahumullaahu maradhaa wa lahum ''adzaabun aliimum bimaa kaanuu yakdzibuun',
    indonesia = 'Di dalam hati mereka ada penyakit, lalu Allah menambah penyakit itu; bagi mereka azab yang pedih karena mereka selalu berdusta.',
    indonesia_old = 'Dalam hati mereka ada penyakit, lalu Allah menambah penyakitnya, dan bagi mereka siksa yang pedih disebabkan kedustaan mereka.',
    melayu = 'Dalam hati mereka ada penyakit, lalu Allah menambahkan penyakit itu; dan bagi mereka azab yang pedih kerana mereka berdusta.'
    WHERE nomorsurah = 2 AND nomorayat = 10;
-- The ayat of the Doa list (DoaActivity.VERSES).
UPDATE alquran SET madinah = 'وَإِذْ يَرْفَعُ إِبْرَٰهِـۧمُ ٱلْقَوَاعِدَ مِنَ ٱلْبَيْتِ وَإِسْمَٰعِيلُ رَبَّنَا تَقَبَّلْ مِنَّآۖ إِنَّكَ أَنتَ ٱلسَّمِيعُ ٱلْعَلِيمُ', indopak = 'وَإِذْ يَرْفَعُ إِبْرَاهِيمُ الْقَوَاعِدَ مِنَ الْبَيْتِ وَإِسْمَاعِيلُ رَبَّنَا تَقَبَّلْ مِنَّا إِنَّكَ أَنْتَ السَّمِيعُ الْعَلِيمُ',
    latin_kemenag = 'wa iż yarfa‘u ibrāhīmul-qawā‘ida minal-baiti wa ismā‘īl(u), rabbanā taqabbal minnā, innaka antas-samī‘ul-‘alīm(u)', latin = 'wa idz yarfa''u ibraahiimul qawaa''ida minal baiti wa ismaa''iilu rabbanaa taqabbal minnaa innaka antas samii''ul ''aliim',
    indonesia = 'Ingatlah ketika Ibrahim dan Ismail meninggikan dasar-dasar Baitullah sambil memohon, “Tuhan kami, terimalah amal kami. Engkaulah Yang Maha Mendengar, Maha Mengetahui.”',
    indonesia_old = 'Dan tatkala Ibrahim bersama Ismail menegakkan sendi-sendi Ka‘bah, keduanya berdoa, “Ya Tuhan kami, kabulkanlah amal kami; Engkaulah yang mendengar dan mengetahui segala sesuatu.”',
    melayu = 'Ingatlah ketika Ibrahim dan Ismail menaikkan tapak Kaabah lalu berdoa, “Tuhan kami, perkenankanlah amalan kami; Engkau sahajalah yang mendengar dan mengetahui.”'
    WHERE nomorsurah = 2 AND nomorayat = 127;
UPDATE alquran SET madinah = 'وَمِنْهُم مَّن يَقُولُ رَبَّنَآ ءَاتِنَا فِى ٱلدُّنْيَا حَسَنَةً وَفِى ٱلْءَاخِرَةِ حَسَنَةً وَقِنَا عَذَابَ ٱلنَّارِ', indopak = 'وَمِنْهُمْ مَنْ يَقُولُ رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً وَفِي الْآخِرَةِ حَسَنَةً وَقِنَا عَذَابَ النَّارِ',
    latin_kemenag = 'wa minhum may yaqūlu rabbanā ātinā fid-dun-yā ḥasanataw wa fil-ākhirati ḥasanataw wa qinā ‘ażāban-nār(i)', latin = 'wa minhum may yaquulu rabbanaa aatinaa fid dunyaa hasanataw wa fil aakhirati hasanataw wa qinaa ''adzaaban naar',
    indonesia = 'Sebagian lagi memohon, “Tuhan kami, anugerahkan kepada kami kebaikan di dunia dan kebaikan di akhirat, dan selamatkan kami dari azab neraka.”',
    indonesia_old = 'Dan sebagian mereka berkata, “Ya Tuhan kami, karuniakanlah kepada kami yang baik di dunia dan yang baik di akhirat, serta peliharalah kami dari siksa api neraka.”',
    melayu = 'Dan ada antara mereka yang berdoa, “Tuhan kami, kurniakanlah kami kebaikan di dunia dan kebaikan di akhirat, serta jauhkanlah kami daripada seksa neraka.”'
    WHERE nomorsurah = 2 AND nomorayat = 201;
UPDATE alquran SET madinah = 'وَلَمَّا بَرَزُوا۟ لِجَالُوتَ وَجُنُودِهِۦ قَالُوا۟ رَبَّنَآ أَفْرِغْ عَلَيْنَا صَبْرًا وَثَبِّتْ أَقْدَامَنَا وَٱنصُرْنَا عَلَى ٱلْقَوْمِ ٱلْكَٰفِرِينَ', indopak = 'وَلَمَّا بَرَزُوا لِجَالُوتَ وَجُنُودِهِ قَالُوا رَبَّنَا أَفْرِغْ عَلَيْنَا صَبْرًا وَثَبِّتْ أَقْدَامَنَا وَانْصُرْنَا عَلَى الْقَوْمِ الْكَافِرِينَ',
    latin_kemenag = 'wa lammā barazū lijālūta wa junūdihī qālū rabbanā afrig ‘alainā ṣabraw wa ṡabbit aqdāmanā wanṣurnā ‘alal-qaumil-kāfirīn(a)', latin = 'wa lammaa barazuu lijaaluuta wa junuudihii qaaluu rabbanaa afrigh ''alainaa shabraw wa tsabbit aqdaamanaa wanshurnaa ''alal qaumil kaafiriin',
    indonesia = 'Ketika mereka maju menghadapi Jalut dan bala tentaranya, mereka berdoa, “Tuhan kami, limpahkanlah kesabaran kepada kami, teguhkan langkah kami, dan menangkanlah kami atas kaum yang kafir.”',
    indonesia_old = 'Tatkala mereka berhadapan dengan Jalut dan tentaranya, mereka memohon, “Ya Tuhan kami, curahkanlah sabar ke atas kami, kokohkanlah kaki kami, dan tolonglah kami melawan orang-orang yang ingkar.”',
    melayu = 'Apabila mereka keluar menentang Jalut dan tenteranya, mereka berdoa, “Tuhan kami, tuangkanlah kesabaran ke dalam diri kami, tetapkanlah pendirian kami, dan menangkanlah kami terhadap kaum yang kafir.”'
    WHERE nomorsurah = 2 AND nomorayat = 250;
UPDATE alquran SET madinah = 'لَا يُكَلِّفُ ٱللَّهُ نَفْسًا إِلَّا وُسْعَهَاۚ لَهَا مَا كَسَبَتْ وَعَلَيْهَا مَا ٱكْتَسَبَتْۗ رَبَّنَا لَا تُؤَاخِذْنَآ إِن نَّسِينَآ أَوْ أَخْطَأْنَاۚ رَبَّنَا وَلَا تَحْمِلْ عَلَيْنَآ إِصْرًا كَمَا حَمَلْتَهُۥ عَلَى ٱلَّذِينَ مِن قَبْلِنَاۚ رَبَّنَا وَلَا تُحَمِّلْنَا مَا لَا طَاقَةَ لَنَا بِهِۦۖ وَٱعْفُ عَنَّا وَٱغْفِرْ لَنَا وَٱرْحَمْنَآۚ أَنتَ مَوْلَىٰنَا فَٱنصُرْنَا عَلَى ٱلْقَوْمِ ٱلْكَٰفِرِينَ', indopak = 'لَا يُكَلِّفُ اللَّهُ نَفْسًا إِلَّا وُسْعَهَا لَهَا مَا كَسَبَتْ وَعَلَيْهَا مَا اكْتَسَبَتْ رَبَّنَا لَا تُؤَاخِذْنَا إِنْ نَسِينَا أَوْ أَخْطَأْنَا رَبَّنَا وَلَا تَحْمِلْ عَلَيْنَا إِصْرًا كَمَا حَمَلْتَهُ عَلَى الَّذِينَ مِنْ قَبْلِنَا رَبَّنَا وَلَا تُحَمِّلْنَا مَا لَا طَاقَةَ لَنَا بِهِ وَاعْفُ عَنَّا وَاغْفِرْ لَنَا وَارْحَمْنَا أَنْتَ مَوْلَانَا فَانْصُرْنَا عَلَى الْقَوْمِ الْكَافِرِينَ',
    latin_kemenag = 'lā yukallifullāhu nafsan illā wus‘ahā, lahā mā kasabat wa ‘alaihā maktasabat, rabbanā lā tu''ākhiżnā in nasīnā au akhṭa''nā, rabbanā wa lā taḥmil ‘alainā iṣran kamā ḥamaltahū ‘alal-lażīna min qablinā, rabbanā wa lā tuḥammilnā mā lā ṭāqata lanā bih(ī), wa‘fu ‘annā, wagfir lanā, warḥamnā, anta maulānā fanṣurnā ‘alal-qaumil-kāfirīn(a)', latin = 'laa yukallifullaahu nafsan illaa wus''ahaa lahaa maa kasabat wa ''alaihaa maktasabat rabbanaa laa tu-aakhidznaa in nasiinaa au akhtha''naa rabbanaa wa laa tahmil ''alainaa ishran kamaa hamaltahuu ''alal ladziina min qablinaa rabbanaa wa laa tuhammilnaa maa laa thaaqata lanaa bihii wa''fu ''annaa waghfir lanaa warhamnaa anta maulaanaa fanshurnaa ''alal qaumil kaafiriin',
    indonesia = 'Allah tidak membebani seseorang melebihi kemampuannya. Kebaikan yang ia kerjakan menjadi pahalanya, dan keburukan yang ia perbuat menjadi tanggungannya. (Mereka berdoa,) “Tuhan kami, jangan Engkau hukum kami bila kami lupa atau keliru. Tuhan kami, jangan Engkau letakkan atas kami beban berat seperti yang Engkau letakkan atas orang-orang sebelum kami. Tuhan kami, jangan Engkau pikulkan kepada kami apa yang tidak sanggup kami tanggung. Maafkanlah kami, ampunilah kami, dan kasihanilah kami. Engkaulah Penolong kami, maka menangkanlah kami atas kaum yang kafir.”',
    indonesia_old = 'Allah tiada menuntut dari seseorang lebih dari yang dapat ia pikul. Yang baik dari usahanya untuk dirinya, dan yang buruk dari perbuatannya menimpa dirinya. “Ya Tuhan kami, janganlah Engkau tuntut kami atas yang kami lupakan atau yang kami salah lakukan. Ya Tuhan kami, janganlah Engkau bebani kami dengan tanggungan berat seperti yang dahulu Engkau letakkan atas umat-umat terdahulu. Ya Tuhan kami, janganlah Engkau pikulkan kepada kami sesuatu di luar daya kami. Hapuskanlah kesalahan kami, ampunilah kami, dan sayangilah kami. Engkaulah Pembela kami; maka tolonglah kami menghadapi kaum yang ingkar.”',
    melayu = 'Allah tidak meletakkan tanggungan atas sesiapa pun lebih daripada kesanggupannya. Kebaikan yang dikerjakannya menjadi miliknya, dan kejahatan yang dikerjakannya ditanggungnya sendiri. “Tuhan kami, jangan Engkau persalahkan kami apabila kami terlupa atau tersalah langkah. Tuhan kami, jangan Engkau letakkan atas kami beban berat seperti yang Engkau letakkan atas umat sebelum kami. Tuhan kami, jangan Engkau pikulkan kepada kami sesuatu yang di luar kemampuan kami. Maafkan kami, ampunkan kami dan kasihanilah kami. Engkaulah Pembela kami, maka bantulah kami mengalahkan kaum yang kafir.”'
    WHERE nomorsurah = 2 AND nomorayat = 286;
UPDATE alquran SET madinah = 'رَبَّنَا لَا تُزِغْ قُلُوبَنَا بَعْدَ إِذْ هَدَيْتَنَا وَهَبْ لَنَا مِن لَّدُنكَ رَحْمَةًۚ إِنَّكَ أَنتَ ٱلْوَهَّابُ', indopak = 'رَبَّنَا لَا تُزِغْ قُلُوبَنَا بَعْدَ إِذْ هَدَيْتَنَا وَهَبْ لَنَا مِنْ لَدُنْكَ رَحْمَةً إِنَّكَ أَنْتَ الْوَهَّابُ',
    latin_kemenag = 'rabbanā lā tuzig qulūbanā ba‘da iż hadaitanā wa hab lanā mil ladunka raḥmah(tan), innaka antal-wahhāb(u)', latin = 'rabbanaa laa tuzigh quluubanaa ba''da idz hadaitanaa wa hab lanaa mil ladunka rahmatan innaka antal wahhaab',
    indonesia = '(Mereka berdoa,) “Tuhan kami, jangan biarkan hati kami berpaling setelah Engkau tunjuki kami, dan anugerahkan kepada kami rahmat dari sisi-Mu. Sungguh, Engkaulah Maha Pemberi.”',
    indonesia_old = '“Ya Tuhan kami, janganlah Engkau simpangkan hati kami sesudah Engkau beri kami petunjuk, dan limpahkanlah kepada kami rahmat dari hadirat-Mu; Engkaulah yang banyak memberi karunia.”',
    melayu = '“Tuhan kami, jangan condongkan hati kami kepada kesesatan setelah Engkau beri kami hidayah, dan berikanlah kami rahmat daripada-Mu; Engkaulah yang sentiasa memberi.”'
    WHERE nomorsurah = 3 AND nomorayat = 8;
UPDATE alquran SET madinah = 'وَمَا كَانَ قَوْلَهُمْ إِلَّآ أَن قَالُوا۟ رَبَّنَا ٱغْفِرْ لَنَا ذُنُوبَنَا وَإِسْرَافَنَا فِىٓ أَمْرِنَا وَثَبِّتْ أَقْدَامَنَا وَٱنصُرْنَا عَلَى ٱلْقَوْمِ ٱلْكَٰفِرِينَ', indopak = 'وَمَا كَانَ قَوْلَهُمْ إِلَّا أَنْ قَالُوا رَبَّنَا اغْفِرْ لَنَا ذُنُوبَنَا وَإِسْرَافَنَا فِي أَمْرِنَا وَثَبِّتْ أَقْدَامَنَا وَانْصُرْنَا عَلَى الْقَوْمِ الْكَافِرِينَ',
    latin_kemenag = 'wa mā kāna qaulahum illā an qālū rabbanagfir lanā żunūbanā wa isrāfanā fī amrinā wa ṡabbit aqdāmanā wanṣurnā ‘alal-qaumil-kāfirīn(a)', latin = 'wa maa kaana qaulahum illaa an qaaluu rabbanaghfir lanaa dzunuubanaa wa israafanaa fii amrinaa wa tsabbit aqdaamanaa wanshurnaa ''alal qaumil kaafiriin',
    indonesia = 'Doa mereka tidak lain hanyalah, “Tuhan kami, ampunilah dosa-dosa kami dan sikap kami yang melampaui batas dalam urusan kami, teguhkan langkah kami, dan menangkanlah kami atas kaum yang kafir.”',
    indonesia_old = 'Tiada ucapan mereka selain memohon, “Ya Tuhan kami, ampunilah dosa kami dan keterlaluan kami dalam perkara kami, tetapkanlah pendirian kami, dan tolonglah kami menghadapi kaum yang ingkar.”',
    melayu = 'Tiada kata-kata mereka selain berdoa, “Tuhan kami, ampunkanlah dosa kami dan keterlanjuran kami dalam urusan kami, kukuhkanlah kedudukan kami, dan bantulah kami mengalahkan kaum yang kafir.”'
    WHERE nomorsurah = 3 AND nomorayat = 147;
UPDATE alquran SET madinah = 'قَالَا رَبَّنَا ظَلَمْنَآ أَنفُسَنَا وَإِن لَّمْ تَغْفِرْ لَنَا وَتَرْحَمْنَا لَنَكُونَنَّ مِنَ ٱلْخَٰسِرِينَ', indopak = 'قَالَا رَبَّنَا ظَلَمْنَا أَنْفُسَنَا وَإِنْ لَمْ تَغْفِرْ لَنَا وَتَرْحَمْنَا لَنَكُونَنَّ مِنَ الْخَاسِرِينَ',
    latin_kemenag = 'qālā rabbanā ẓalamnā anfusanā wa il lam tagfir lanā wa tarḥamnā lanakūnanna minal-khāsirīn(a)', latin = 'qaalaa rabbanaa zhalamnaa anfusanaa wa il lam taghfir lanaa wa tarhamnaa lanakuunanna minal khaasiriin',
    indonesia = 'Keduanya berkata, “Tuhan kami, kami telah berbuat zalim kepada diri kami sendiri. Jika Engkau tidak mengampuni dan tidak mengasihi kami, pastilah kami termasuk orang-orang yang merugi.”',
    indonesia_old = 'Keduanya mengaku, “Ya Tuhan kami, kami telah menganiaya diri kami; jika Engkau tiada memberi ampun dan rahmat kepada kami, niscaya kami menjadi orang yang rugi.”',
    melayu = 'Kedua-duanya berkata, “Tuhan kami, kami telah menzalimi diri kami sendiri. Jika Engkau tidak mengampunkan dan mengasihani kami, tentulah kami tergolong dalam kalangan orang yang rugi.”'
    WHERE nomorsurah = 7 AND nomorayat = 23;
UPDATE alquran SET madinah = 'رَبِّ ٱجْعَلْنِى مُقِيمَ ٱلصَّلَوٰةِ وَمِن ذُرِّيَّتِىۚ رَبَّنَا وَتَقَبَّلْ دُعَآءِ', indopak = 'رَبِّ اجْعَلْنِي مُقِيمَ الصَّلَاةِ وَمِنْ ذُرِّيَّتِي رَبَّنَا وَتَقَبَّلْ دُعَاءِ',
    latin_kemenag = 'rabbij‘alnī muqīmaṣ-ṣalāti wa min żurriyyatī, rabbanā wa taqabbal du‘ā''(i)', latin = 'rabbij''alnii muqiimash shalaati wa min dzurriyyatii rabbanaa wa taqabbal du''aa-i',
    indonesia = 'Tuhanku, jadikanlah aku dan sebagian keturunanku orang yang tetap mendirikan salat. Tuhan kami, kabulkanlah doaku.',
    indonesia_old = 'Wahai Tuhanku, jadikanlah diriku dan sebagian turunanku penegak salat. Wahai Tuhan kami, terimalah seruanku.',
    melayu = 'Tuhanku, jadikanlah aku dan sebahagian zuriatku orang yang tetap mendirikan solat. Tuhan kami, perkenankanlah doaku.'
    WHERE nomorsurah = 14 AND nomorayat = 40;
UPDATE alquran SET madinah = 'رَبَّنَا ٱغْفِرْ لِى وَلِوَٰلِدَىَّ وَلِلْمُؤْمِنِينَ يَوْمَ يَقُومُ ٱلْحِسَابُ', indopak = 'رَبَّنَا اغْفِرْ لِي وَلِوَالِدَيَّ وَلِلْمُؤْمِنِينَ يَوْمَ يَقُومُ الْحِسَابُ',
    latin_kemenag = 'rabbanagfir lī wa liwālidayya wa lil-mu''minīna yauma yaqūmul-ḥisāb(u)', latin = 'rabbanaghfir lii wa liwaalidayya wa lilmu''miniina yauma yaquumul hisaab',
    indonesia = 'Tuhan kami, ampunilah aku, kedua orang tuaku, dan semua orang mukmin pada hari ditegakkannya perhitungan.',
    indonesia_old = 'Ya Tuhan kami, beri ampunlah aku, ibu bapakku, dan sekalian orang beriman pada hari berlangsungnya hisab.',
    melayu = 'Tuhan kami, ampunkanlah aku, kedua ibu bapaku dan orang yang beriman pada hari berlakunya perhitungan amal.'
    WHERE nomorsurah = 14 AND nomorayat = 41;
UPDATE alquran SET madinah = 'وَٱخْفِضْ لَهُمَا جَنَاحَ ٱلذُّلِّ مِنَ ٱلرَّحْمَةِ وَقُل رَّبِّ ٱرْحَمْهُمَا كَمَا رَبَّيَانِى صَغِيرًا', indopak = 'وَاخْفِضْ لَهُمَا جَنَاحَ الذُّلِّ مِنَ الرَّحْمَةِ وَقُلْ رَبِّ ارْحَمْهُمَا كَمَا رَبَّيَانِي صَغِيرًا',
    latin_kemenag = 'wakhfiḍ lahumā janāḥaż-żulli minar-raḥmati wa qur rabbir-ḥamhumā kamā rabbayānī ṣagīrā(n)', latin = 'wakhfidh lahumaa janaahadz dzulli minar rahmati wa qur rabbir hamhumaa kamaa rabbayaanii shaghiiraa',
    indonesia = 'Bersikaplah rendah hati dan penuh kasih di hadapan keduanya, lalu berdoalah, “Tuhanku, curahkanlah kasih sayang-Mu kepada mereka berdua, sebagaimana mereka membesarkan aku ketika aku masih kecil.”',
    indonesia_old = 'Dan tundukkanlah dirimu terhadap keduanya karena sayang, dan mohonlah, “Ya Tuhanku, kasihanilah mereka berdua sebagaimana keduanya memelihara aku semasa kecil.”',
    melayu = 'Tunduklah dengan rendah hati kepada mereka berdua kerana kasih, dan ucapkanlah, “Tuhanku, rahmatilah mereka berdua seperti mereka membela aku sewaktu kecil.”'
    WHERE nomorsurah = 17 AND nomorayat = 24;
UPDATE alquran SET madinah = 'إِذْ أَوَى ٱلْفِتْيَةُ إِلَى ٱلْكَهْفِ فَقَالُوا۟ رَبَّنَآ ءَاتِنَا مِن لَّدُنكَ رَحْمَةً وَهَيِّئْ لَنَا مِنْ أَمْرِنَا رَشَدًا', indopak = 'إِذْ أَوَى الْفِتْيَةُ إِلَى الْكَهْفِ فَقَالُوا رَبَّنَا آتِنَا مِنْ لَدُنْكَ رَحْمَةً وَهَيِّئْ لَنَا مِنْ أَمْرِنَا رَشَدًا',
    latin_kemenag = 'iż awal-fityatu ilal-kahfi fa qālū rabbanā ātinā mil ladunka raḥmataw wa hayyi'' lanā min amrinā rasyadā(n)', latin = 'idz awal fityatu ilal kahfi faqaaluu rabbanaa aatinaa mil ladunka rahmataw wa hayyi'' lanaa min amrinaa rasyadaa',
    indonesia = '(Ingatlah) ketika para pemuda itu masuk ke dalam gua, lalu berdoa, “Tuhan kami, berilah kami rahmat dari sisi-Mu dan mudahkanlah bagi kami petunjuk yang lurus dalam urusan kami.”',
    indonesia_old = 'Tatkala pemuda-pemuda itu menyingkir ke dalam gua, mereka memohon, “Ya Tuhan kami, karuniakanlah kepada kami rahmat dari hadirat-Mu dan sempurnakanlah bagi kami jalan yang benar dalam perkara kami.”',
    melayu = 'Ketika pemuda-pemuda itu masuk ke gua, mereka berdoa, “Tuhan kami, kurniakanlah kami rahmat daripada-Mu dan sediakanlah bagi kami petunjuk yang betul dalam urusan kami.”'
    WHERE nomorsurah = 18 AND nomorayat = 10;
UPDATE alquran SET madinah = 'قَالَ رَبِّ ٱشْرَحْ لِى صَدْرِى', indopak = 'قَالَ رَبِّ اشْرَحْ لِي صَدْرِي',
    latin_kemenag = 'qāla rabbisyraḥ lī ṣadrī', latin = 'qaala rabbisyrah lii shadrii',
    indonesia = 'Musa berkata, “Tuhanku, lapangkanlah dadaku,',
    indonesia_old = 'Berkata Musa, “Ya Tuhanku, luaskanlah hatiku,',
    melayu = 'Nabi Musa berdoa, “Tuhanku, lapangkanlah dadaku,'
    WHERE nomorsurah = 20 AND nomorayat = 25;
UPDATE alquran SET madinah = 'فَتَعَٰلَى ٱللَّهُ ٱلْمَلِكُ ٱلْحَقُّۗ وَلَا تَعْجَلْ بِٱلْقُرْءَانِ مِن قَبْلِ أَن يُقْضَىٰٓ إِلَيْكَ وَحْيُهُۥۖ وَقُل رَّبِّ زِدْنِى عِلْمًا', indopak = 'فَتَعَالَى اللَّهُ الْمَلِكُ الْحَقُّ وَلَا تَعْجَلْ بِالْقُرْآنِ مِنْ قَبْلِ أَنْ يُقْضَى إِلَيْكَ وَحْيُهُ وَقُلْ رَبِّ زِدْنِي عِلْمًا',
    latin_kemenag = 'fa ta‘ālallāhul-malikul-ḥaqq(u), wa lā ta‘jal bil-qur''āni min qabli ay yuqḍā ilaika waḥyuh(ū), wa qur rabbi zidnī ‘ilmā(n)', latin = 'fata''aalallaahul malikul haqq wa laa ta''jal bil qur-aani min qabli ay yuqdhaa ilaika wahyuhuu wa qur rabbi zidnii ''ilmaa',
    indonesia = 'Mahatinggi Allah, Penguasa yang hak. Jangan engkau (Muhammad) terburu-buru membaca Al-Qur''an sebelum wahyunya selesai disampaikan kepadamu, dan mohonlah, “Tuhanku, tambahkanlah ilmuku.”',
    indonesia_old = 'Maha Tinggi Allah, Raja yang Hak. Janganlah engkau bersegera dengan Al-Qur''an sebelum sempurna diwahyukan kepadamu, dan berdoalah, “Ya Tuhanku, tambahilah pengetahuanku.”',
    melayu = 'Maha Tinggi Allah, Raja yang sebenar. Janganlah engkau tergopoh-gapah membaca Al-Quran sebelum selesai wahyunya disampaikan kepadamu, dan berdoalah, “Tuhanku, tambahkanlah ilmuku.”'
    WHERE nomorsurah = 20 AND nomorayat = 114;
UPDATE alquran SET madinah = 'وَذَا ٱلنُّونِ إِذ ذَّهَبَ مُغَٰضِبًا فَظَنَّ أَن لَّن نَّقْدِرَ عَلَيْهِ فَنَادَىٰ فِى ٱلظُّلُمَٰتِ أَن لَّآ إِلَٰهَ إِلَّآ أَنتَ سُبْحَٰنَكَ إِنِّى كُنتُ مِنَ ٱلظَّٰلِمِينَ', indopak = 'وَذَا النُّونِ إِذْ ذَهَبَ مُغَاضِبًا فَظَنَّ أَنْ لَنْ نَقْدِرَ عَلَيْهِ فَنَادَى فِي الظُّلُمَاتِ أَنْ لَا إِلَهَ إِلَّا أَنْتَ سُبْحَانَكَ إِنِّي كُنْتُ مِنَ الظَّالِمِينَ',
    latin_kemenag = 'wa żan-nūni iż żahaba mugāḍiban fa ẓanna al lan naqdira ‘alaihi fa nādā fiẓ-ẓulumāti al lā ilāha illā anta subḥānaka innī kuntu minaẓ-ẓālimīn(a)', latin = 'wa dzan nuuni idz dzahaba mughaadhiban fazhanna al lan naqdira ''alaihi fanaadaa fizh zhulumaati al laa ilaaha illaa anta subhaanaka innii kuntu minazh zhaalimiin',
    indonesia = 'Ingat pula Zun Nun (Yunus), saat ia pergi dengan marah dan menyangka Kami tidak akan mempersempit jalannya. Maka dari dalam kegelapan yang berlapis ia berseru, “Tiada tuhan selain Engkau; Mahasuci Engkau; sungguh aku tergolong orang-orang yang zalim.”',
    indonesia_old = 'Dan Dzun Nun, ketika ia pergi dengan marah, lalu ia menyangka Kami tiada akan menyempitkannya; maka ia menyeru dalam kegelapan, “Tiada Tuhan melainkan Engkau, Maha Suci Engkau, sungguh aku telah menjadi orang yang aniaya.”',
    melayu = 'Dan Zun Nun (Nabi Yunus), ketika dia pergi dalam keadaan marah lalu menyangka Kami tidak akan menyempitkan urusannya; maka dia menyeru dalam kegelapan, “Tiada tuhan selain Engkau, Maha Suci Engkau, sesungguhnya aku tergolong orang yang zalim.”'
    WHERE nomorsurah = 21 AND nomorayat = 87;
UPDATE alquran SET madinah = 'وَقُل رَّبِّ ٱغْفِرْ وَٱرْحَمْ وَأَنتَ خَيْرُ ٱلرَّٰحِمِينَ', indopak = 'وَقُلْ رَبِّ اغْفِرْ وَارْحَمْ وَأَنْتَ خَيْرُ الرَّاحِمِينَ',
    latin_kemenag = 'wa qur rabbigfir warḥam wa anta khairur-rāḥimīn(a)', latin = 'wa qur rabbighfir warham wa anta khairur raahimiin',
    indonesia = 'Ucapkanlah, “Tuhanku, berikanlah ampunan dan kasih sayang; Engkaulah sebaik-baik Yang Maha Penyayang.”',
    indonesia_old = 'Dan berdoalah, “Ya Tuhanku, beri ampunlah dan beri rahmatlah, karena Engkau pemberi rahmat yang paling baik.”',
    melayu = 'Dan berdoalah, “Tuhanku, ampunkanlah dan rahmatilah, kerana Engkaulah sebaik-baik pemberi rahmat.”'
    WHERE nomorsurah = 23 AND nomorayat = 118;
UPDATE alquran SET madinah = 'وَٱلَّذِينَ يَقُولُونَ رَبَّنَا هَبْ لَنَا مِنْ أَزْوَٰجِنَا وَذُرِّيَّٰتِنَا قُرَّةَ أَعْيُنٍ وَٱجْعَلْنَا لِلْمُتَّقِينَ إِمَامًا', indopak = 'وَالَّذِينَ يَقُولُونَ رَبَّنَا هَبْ لَنَا مِنْ أَزْوَاجِنَا وَذُرِّيَّاتِنَا قُرَّةَ أَعْيُنٍ وَاجْعَلْنَا لِلْمُتَّقِينَ إِمَامًا',
    latin_kemenag = 'wal-lażīna yaqūlūna rabbanā hab lanā min azwājinā wa żurriyyātinā qurrata a‘yuniw waj‘alnā lil-muttaqīna imāmā(n)', latin = 'walladziina yaquuluuna rabbanaa hab lanaa min azwaajinaa wa dzurriyyaatinaa qurrata a''yuniw waj''alnaa lilmuttaqiina imaamaa',
    indonesia = 'Dan orang-orang yang berdoa, “Tuhan kami, jadikanlah pasangan dan keturunan kami penyejuk mata kami, dan jadikanlah kami teladan bagi orang-orang yang bertakwa.”',
    indonesia_old = 'Dan mereka yang memohon, “Ya Tuhan kami, karuniakanlah kepada kami istri-istri dan anak cucu yang menyenangkan hati, dan jadikanlah kami ikutan bagi orang yang bertakwa.”',
    melayu = 'Dan mereka yang berdoa, “Tuhan kami, kurniakanlah kami pasangan dan zuriat yang menjadi penyejuk mata, dan jadikanlah kami ikutan bagi orang yang bertakwa.”'
    WHERE nomorsurah = 25 AND nomorayat = 74;
UPDATE alquran SET madinah = 'وَوَصَّيْنَا ٱلْإِنسَٰنَ بِوَٰلِدَيْهِ إِحْسَٰنًاۖ حَمَلَتْهُ أُمُّهُۥ كُرْهًا وَوَضَعَتْهُ كُرْهًاۖ وَحَمْلُهُۥ وَفِصَٰلُهُۥ ثَلَٰثُونَ شَهْرًاۚ حَتَّىٰٓ إِذَا بَلَغَ أَشُدَّهُۥ وَبَلَغَ أَرْبَعِينَ سَنَةً قَالَ رَبِّ أَوْزِعْنِىٓ أَنْ أَشْكُرَ نِعْمَتَكَ ٱلَّتِىٓ أَنْعَمْتَ عَلَىَّ وَعَلَىٰ وَٰلِدَىَّ وَأَنْ أَعْمَلَ صَٰلِحًا تَرْضَىٰهُ وَأَصْلِحْ لِى فِى ذُرِّيَّتِىٓۖ إِنِّى تُبْتُ إِلَيْكَ وَإِنِّى مِنَ ٱلْمُسْلِمِينَ', indopak = 'وَوَصَّيْنَا الْإِنْسَانَ بِوَالِدَيْهِ إِحْسَانًا حَمَلَتْهُ أُمُّهُ كُرْهًا وَوَضَعَتْهُ كُرْهًا وَحَمْلُهُ وَفِصَالُهُ ثَلَاثُونَ شَهْرًا حَتَّى إِذَا بَلَغَ أَشُدَّهُ وَبَلَغَ أَرْبَعِينَ سَنَةً قَالَ رَبِّ أَوْزِعْنِي أَنْ أَشْكُرَ نِعْمَتَكَ الَّتِي أَنْعَمْتَ عَلَيَّ وَعَلَى وَالِدَيَّ وَأَنْ أَعْمَلَ صَالِحًا تَرْضَاهُ وَأَصْلِحْ لِي فِي ذُرِّيَّتِي إِنِّي تُبْتُ إِلَيْكَ وَإِنِّي مِنَ الْمُسْلِمِينَ',
    latin_kemenag = 'wa waṣṣainal-insāna biwālidaihi iḥsānā(n), ḥamalat-hu ummuhū kurhaw wa waḍa‘at-hu kurhā(n), wa ḥamluhū wa fiṣāluhū ṡalāṡūna syahrā(n), ḥattā iżā balaga asyuddahū wa balaga arba‘īna sanah(tan), qāla rabbi auzi‘nī an asykura ni‘matakal-latī an‘amta ‘alayya wa ‘alā wālidayya wa an a‘mala ṣāliḥan tarḍāhu wa aṣliḥ lī fī żurriyyatī, innī tubtu ilaika wa innī minal-muslimīn(a)', latin = 'wa washshainal insaana biwaalidaihi ihsaanaa hamalat-hu ummuhuu kurhaw wa wadha''at-hu kurhaa wa hamluhuu wa fishaaluhuu tsalaatsuuna syahraa hattaa idzaa balagha asyuddahuu wa balagha arba''iina sanatan qaala rabbi auzi''nii an asykura ni''matakallatii an''amta ''alayya wa ''alaa waalidayya wa an a''mala shaalihan tardhaahu wa ashlih lii fii dzurriyyatii innii tubtu ilaika wa innii minal muslimiin',
    indonesia = 'Kami pesankan kepada setiap orang agar berbuat baik kepada kedua orang tuanya. Ibunya mengandungnya dengan susah payah dan melahirkannya dengan susah payah pula; masa mengandung hingga menyapihnya tiga puluh bulan. Setelah ia dewasa dan mencapai umur empat puluh tahun, ia berdoa, “Tuhanku, ilhamkanlah kepadaku untuk mensyukuri nikmat yang telah Engkau berikan kepadaku dan kepada kedua orang tuaku, untuk beramal saleh yang Engkau ridai, dan perbaikilah bagiku anak keturunanku. Aku bertobat kepada-Mu, dan aku termasuk orang-orang yang berserah diri.”',
    indonesia_old = 'Kami wasiatkan kepada insan supaya berbuat baik kepada ibu bapaknya. Ibunya mengandungnya dengan payah dan melahirkannya dengan payah; mengandung sampai menyapihnya tiga puluh bulan. Hingga apabila ia telah dewasa dan berumur empat puluh tahun, ia memohon, “Ya Tuhanku, bimbinglah aku untuk mensyukuri nikmat-Mu yang Engkau limpahkan kepadaku dan kepada ibu bapakku, dan supaya aku mengerjakan amal saleh yang Engkau sukai; jadikanlah baik pula anak cucuku. Aku bertobat kepada-Mu dan aku termasuk orang yang berserah diri.”',
    melayu = 'Dan Kami wasiatkan kepada insan supaya berbuat baik kepada kedua ibu bapanya. Ibunya mengandungnya dengan susah payah dan melahirkannya dengan susah payah; tempoh mengandung hingga bercerai susu ialah tiga puluh bulan. Setelah dia dewasa dan berumur empat puluh tahun, dia berdoa, “Tuhanku, ilhamkanlah aku untuk mensyukuri nikmat-Mu yang Engkau kurniakan kepadaku dan kepada ibu bapaku, dan untuk mengerjakan amal soleh yang Engkau redai; dan perbaikilah untukku zuriatku. Aku bertaubat kepada-Mu dan aku daripada golongan yang berserah diri.”'
    WHERE nomorsurah = 46 AND nomorayat = 15;
UPDATE alquran SET madinah = 'وَٱلَّذِينَ جَآءُو مِنۢ بَعْدِهِمْ يَقُولُونَ رَبَّنَا ٱغْفِرْ لَنَا وَلِإِخْوَٰنِنَا ٱلَّذِينَ سَبَقُونَا بِٱلْإِيمَٰنِ وَلَا تَجْعَلْ فِى قُلُوبِنَا غِلًّا لِّلَّذِينَ ءَامَنُوا۟ رَبَّنَآ إِنَّكَ رَءُوفٌ رَّحِيمٌ', indopak = 'وَالَّذِينَ جَاءُوا مِنْ بَعْدِهِمْ يَقُولُونَ رَبَّنَا اغْفِرْ لَنَا وَلِإِخْوَانِنَا الَّذِينَ سَبَقُونَا بِالْإِيمَانِ وَلَا تَجْعَلْ فِي قُلُوبِنَا غِلًّا لِلَّذِينَ آمَنُوا رَبَّنَا إِنَّكَ رَءُوفٌ رَحِيمٌ',
    latin_kemenag = 'wal-lażīna jā''ū mim ba‘dihim yaqūlūna rabbanagfir lanā wa li''ikhwāninal-lażīna sabaqūnā bil-īmāni wa lā taj‘al fī qulūbinā gillal lil-lażīna āmanū rabbanā innaka ra''ūfur raḥīm(un)', latin = 'walladziina jaa-uu mim ba''dihim yaquuluuna rabbanaghfir lanaa wa li-ikhwaaninal ladziina sabaquunaa bil iimaani wa laa taj''al fii quluubinaa ghillal lilladziina aamanuu rabbanaa innaka ra-uufur rahiim',
    indonesia = 'Dan orang-orang yang datang sesudah mereka berdoa, “Tuhan kami, ampunilah kami dan saudara-saudara kami yang lebih dahulu beriman, dan jangan Engkau tanamkan dalam hati kami kedengkian terhadap orang-orang yang beriman. Tuhan kami, sungguh Engkau Maha Penyantun, Maha Penyayang.”',
    indonesia_old = 'Dan mereka yang datang kemudian memohon, “Ya Tuhan kami, ampunilah kami dan saudara-saudara kami yang telah mendahului kami dalam iman, dan janganlah Engkau biarkan dalam hati kami rasa benci kepada orang yang beriman. Ya Tuhan kami, Engkau amat santun lagi penyayang.”',
    melayu = 'Dan orang yang datang kemudian daripada mereka berdoa, “Tuhan kami, ampunkanlah kami dan saudara-saudara kami yang mendahului kami dalam iman, dan jangan Engkau jadikan dalam hati kami perasaan dengki terhadap orang yang beriman. Tuhan kami, sesungguhnya Engkau amat belas lagi penyayang.”'
    WHERE nomorsurah = 59 AND nomorayat = 10;
UPDATE alquran SET madinah = 'قُلْ هُوَ ٱللَّهُ أَحَدٌ', indopak = 'قُلْ هُوَ اللَّهُ أَحَدٌ',
    latin_kemenag = 'qul huwallāhu aḥad(un)', latin = 'qul huwallaahu ahad',
    indonesia = 'Katakanlah, “Dialah Allah Yang Maha Esa.',
    indonesia_old = 'Katakanlah, “Allah itu Esa.',
    melayu = 'Katakanlah (wahai Muhammad), “Dialah Allah yang Esa.'
    WHERE nomorsurah = 112 AND nomorayat = 1;
UPDATE alquran SET madinah = 'ٱللَّهُ ٱلصَّمَدُ', indopak = 'اللَّهُ الصَّمَدُ',
    latin_kemenag = 'allāhuṣ-ṣamad(u)', latin = 'allaahush shamad',
    indonesia = 'Allah tempat bergantung segala sesuatu.',
    indonesia_old = 'Allah tempat meminta segala sesuatu.',
    melayu = 'Allah yang menjadi tumpuan segala makhluk.'
    WHERE nomorsurah = 112 AND nomorayat = 2;
UPDATE alquran SET madinah = 'لَمْ يَلِدْ وَلَمْ يُولَدْ', indopak = 'لَمْ يَلِدْ وَلَمْ يُولَدْ',
    latin_kemenag = 'lam yalid wa lam yūlad', latin = 'lam yalid wa lam yuulad',
    indonesia = 'Dia tidak beranak dan tidak pula diperanakkan.',
    indonesia_old = 'Ia tiada beranak dan tiada diperanakkan.',
    melayu = 'Dia tidak beranak dan tidak diperanakkan.'
    WHERE nomorsurah = 112 AND nomorayat = 3;
UPDATE alquran SET madinah = 'وَلَمْ يَكُن لَّهُۥ كُفُوًا أَحَدٌۢ', indopak = 'وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ',
    latin_kemenag = 'wa lam yakul lahū kufuwan aḥad(un)', latin = 'wa lam yakul lahuu kufuwan ahad',
    indonesia = 'Tidak ada satu pun yang setara dengan-Nya.”',
    indonesia_old = 'Dan tiada seorang pun yang menyamai-Nya.”',
    melayu = 'Dan tiada sesuatu pun yang setara dengan-Nya.”'
    WHERE nomorsurah = 112 AND nomorayat = 4;
UPDATE alquran SET madinah = 'قُلْ أَعُوذُ بِرَبِّ ٱلْفَلَقِ', indopak = 'قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ',
    latin_kemenag = 'qul a‘ūżu birabbil-falaq(i)', latin = 'qul a''uudzu birabbil falaq',
    indonesia = 'Katakanlah, “Aku berlindung kepada Tuhan yang menguasai subuh,',
    indonesia_old = 'Katakanlah, “Aku berlindung kepada Tuhan fajar,',
    melayu = 'Katakanlah, “Aku berlindung kepada Tuhan yang menguasai waktu subuh,'
    WHERE nomorsurah = 113 AND nomorayat = 1;
UPDATE alquran SET madinah = 'مِن شَرِّ مَا خَلَقَ', indopak = 'مِنْ شَرِّ مَا خَلَقَ',
    latin_kemenag = 'min syarri mā khalaq(a)', latin = 'min syarri maa khalaq',
    indonesia = 'dari kejahatan makhluk yang Dia ciptakan,',
    indonesia_old = 'dari kejahatan segala yang diciptakan-Nya,',
    melayu = 'daripada kejahatan makhluk yang Dia ciptakan,'
    WHERE nomorsurah = 113 AND nomorayat = 2;
UPDATE alquran SET madinah = 'وَمِن شَرِّ غَاسِقٍ إِذَا وَقَبَ', indopak = 'وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ',
    latin_kemenag = 'wa min syarri gāsiqin iżā waqab(a)', latin = 'wa min syarri ghaasiqin idzaa waqab',
    indonesia = 'dari kejahatan malam apabila telah gelap gulita,',
    indonesia_old = 'dan dari kejahatan malam ketika gelapnya datang,',
    melayu = 'dan daripada kejahatan malam apabila ia gelap-gelita,'
    WHERE nomorsurah = 113 AND nomorayat = 3;
UPDATE alquran SET madinah = 'وَمِن شَرِّ ٱلنَّفَّٰثَٰتِ فِى ٱلْعُقَدِ', indopak = 'وَمِنْ شَرِّ النَّفَّاثَاتِ فِي الْعُقَدِ',
    latin_kemenag = 'wa min syarrin-naffāṡāti fil-‘uqad(i)', latin = 'wa min syarrin naffaatsaati fil ''uqad',
    indonesia = 'dari kejahatan para peniup pada buhul-buhul,',
    indonesia_old = 'dan dari kejahatan penyihir yang menghembus pada simpul-simpul,',
    melayu = 'dan daripada kejahatan peniup-peniup pada simpulan-simpulan,'
    WHERE nomorsurah = 113 AND nomorayat = 4;
UPDATE alquran SET madinah = 'وَمِن شَرِّ حَاسِدٍ إِذَا حَسَدَ', indopak = 'وَمِنْ شَرِّ حَاسِدٍ إِذَا حَسَدَ',
    latin_kemenag = 'wa min syarri ḥāsidin iżā ḥasad(a)', latin = 'wa min syarri haasidin idzaa hasad',
    indonesia = 'dan dari kejahatan orang yang dengki apabila ia mendengki.”',
    indonesia_old = 'dan dari kejahatan orang yang hasad bila ia berlaku hasad.”',
    melayu = 'dan daripada kejahatan orang yang dengki apabila ia berdengki.”'
    WHERE nomorsurah = 113 AND nomorayat = 5;
UPDATE alquran SET madinah = 'قُلْ أَعُوذُ بِرَبِّ ٱلنَّاسِ', indopak = 'قُلْ أَعُوذُ بِرَبِّ النَّاسِ',
    latin_kemenag = 'qul a‘ūżu birabbin-nās(i)', latin = 'qul a''uudzu birabbin naas',
    indonesia = 'Katakanlah, “Aku berlindung kepada Tuhan manusia,',
    indonesia_old = 'Katakanlah, “Aku berlindung kepada Tuhan yang memelihara manusia,',
    melayu = 'Katakanlah, “Aku berlindung kepada Tuhan sekalian manusia,'
    WHERE nomorsurah = 114 AND nomorayat = 1;
UPDATE alquran SET madinah = 'مَلِكِ ٱلنَّاسِ', indopak = 'مَلِكِ النَّاسِ',
    latin_kemenag = 'malikin-nās(i)', latin = 'malikin naas',
    indonesia = 'Raja manusia,',
    indonesia_old = 'Raja sekalian manusia,',
    melayu = 'Yang menguasai manusia,'
    WHERE nomorsurah = 114 AND nomorayat = 2;
UPDATE alquran SET madinah = 'إِلَٰهِ ٱلنَّاسِ', indopak = 'إِلَهِ النَّاسِ',
    latin_kemenag = 'ilāhin-nās(i)', latin = 'ilaahin naas',
    indonesia = 'sembahan manusia,',
    indonesia_old = 'Tuhan yang disembah manusia,',
    melayu = 'Tuhan yang disembah oleh manusia,'
    WHERE nomorsurah = 114 AND nomorayat = 3;
UPDATE alquran SET madinah = 'مِن شَرِّ ٱلْوَسْوَاسِ ٱلْخَنَّاسِ', indopak = 'مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ',
    latin_kemenag = 'min syarril-waswāsil-khannās(i)', latin = 'min syarril waswaasil khannaas',
    indonesia = 'dari kejahatan bisikan setan yang bersembunyi,',
    indonesia_old = 'dari kejahatan pembisik yang menghilang,',
    melayu = 'daripada kejahatan pembisik yang bersembunyi,'
    WHERE nomorsurah = 114 AND nomorayat = 4;
UPDATE alquran SET madinah = 'ٱلَّذِى يُوَسْوِسُ فِى صُدُورِ ٱلنَّاسِ', indopak = 'الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ',
    latin_kemenag = 'allażī yuwaswisu fī ṣudūrin-nās(i)', latin = 'alladzii yuwaswisu fii shuduurin naas',
    indonesia = 'yang membisikkan kejahatan ke dalam dada manusia,',
    indonesia_old = 'yang membisikkan godaan ke dalam hati manusia,',
    melayu = 'yang membisikkan ke dalam dada manusia,'
    WHERE nomorsurah = 114 AND nomorayat = 5;
UPDATE alquran SET madinah = 'مِنَ ٱلْجِنَّةِ وَٱلنَّاسِ', indopak = 'مِنَ الْجِنَّةِ وَالنَّاسِ',
    latin_kemenag = 'minal-jinnati wan-nās(i)', latin = 'minal jinnati wan naas',
    indonesia = 'dari golongan jin dan manusia.”',
    indonesia_old = 'baik dari jin maupun manusia.”',
    melayu = 'daripada golongan jin dan manusia.”'
    WHERE nomorsurah = 114 AND nomorayat = 6;

-- Thematic tags.
UPDATE alquran SET id_kamus = '9' WHERE nomorsurah = 1 AND nomorayat = 2;
UPDATE alquran SET id_kamus = '11;3' WHERE nomorsurah = 1 AND nomorayat = 5;
UPDATE alquran SET id_kamus = '10' WHERE nomorsurah = 2 AND nomorayat = 2;
UPDATE alquran SET id_kamus = '4;13' WHERE nomorsurah = 2 AND nomorayat = 3;
UPDATE alquran SET id_kamus = '4;0' WHERE nomorsurah = 2 AND nomorayat = 4;
UPDATE alquran SET id_kamus = '10' WHERE nomorsurah = 2 AND nomorayat = 5;
UPDATE alquran SET id_kamus = '11' WHERE nomorsurah = 112 AND nomorayat = 1;
UPDATE alquran SET id_kamus = '12' WHERE nomorsurah = 112 AND nomorayat = 2;
UPDATE alquran SET id_kamus = '8' WHERE nomorsurah = 112 AND nomorayat = 4;
UPDATE alquran SET id_kamus = '12' WHERE nomorsurah = 113 AND nomorayat = 1;
UPDATE alquran SET id_kamus = '12' WHERE nomorsurah = 114 AND nomorayat = 1;

-- The words of the ayat that carry text, in Quran order (id). nomorkata is the 1-based position of
-- the word in its ayah, arab its Madinah spelling, indo its meaning, akar its root letters ("-" for
-- none). keterangan explains the word ("-" for none); id_kamus is the dictionary page that explains
-- it (0 for none).
CREATE TABLE quran_kata (
    id         INTEGER PRIMARY KEY,
    idsurah    INTEGER NOT NULL,
    idayat     INTEGER NOT NULL,
    nomorkata  INTEGER NOT NULL,
    arab       TEXT    NOT NULL,
    indo       TEXT    NOT NULL,
    akar       TEXT    NOT NULL DEFAULT '-',
    keterangan TEXT    NOT NULL DEFAULT '-',
    id_kamus   INTEGER NOT NULL DEFAULT 0,
    UNIQUE (idsurah, idayat, nomorkata)
);
CREATE INDEX quran_kata_akar ON quran_kata (akar);
CREATE INDEX quran_kata_arab ON quran_kata (arab);

INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(1, 1, 1, 1, 'بِسْمِ', 'dengan nama', 'س م و', '-', 0),
(2, 1, 1, 2, 'ٱللَّهِ', 'Allah', 'ا ل ه', 'Nama Zat Yang Maha Suci, satu-satunya yang berhak disembah.', 0),
(3, 1, 1, 3, 'ٱلرَّحْمَٰنِ', 'Yang Maha Pengasih', 'ر ح م', '-', 0),
(4, 1, 1, 4, 'ٱلرَّحِيمِ', 'Yang Maha Penyayang', 'ر ح م', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(5, 1, 2, 1, 'ٱلْحَمْدُ', 'segala puji', 'ح م د', '-', 0),
(6, 1, 2, 2, 'لِلَّهِ', 'bagi Allah', 'ا ل ه', '-', 0),
(7, 1, 2, 3, 'رَبِّ', 'Tuhan', 'ر ب ب', '-', 0),
(8, 1, 2, 4, 'ٱلْعَٰلَمِينَ', 'seluruh alam', 'ع ل م', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(9, 1, 3, 1, 'ٱلرَّحْمَٰنِ', 'Yang Maha Pengasih', 'ر ح م', '-', 0),
(10, 1, 3, 2, 'ٱلرَّحِيمِ', 'Yang Maha Penyayang', 'ر ح م', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(11, 1, 4, 1, 'مَٰلِكِ', 'Pemilik', 'م ل ك', '-', 0),
(12, 1, 4, 2, 'يَوْمِ', 'hari', 'ي و م', '-', 0),
(13, 1, 4, 3, 'ٱلدِّينِ', 'pembalasan', 'د ي ن', '(ad-din) di sini berarti pembalasan atas amal pada hari kiamat.', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(14, 1, 5, 1, 'إِيَّاكَ', 'hanya kepada-Mu', '-', '-', 0),
(15, 1, 5, 2, 'نَعْبُدُ', 'kami menyembah', 'ع ب د', '-', 0),
(16, 1, 5, 3, 'وَإِيَّاكَ', 'dan hanya kepada-Mu', '-', '-', 0),
(17, 1, 5, 4, 'نَسْتَعِينُ', 'kami memohon pertolongan', 'ع و ن', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(18, 1, 6, 1, 'ٱهْدِنَا', 'tunjukkanlah kami', 'ه د ي', '-', 0),
(19, 1, 6, 2, 'ٱلصِّرَٰطَ', 'jalan', 'ص ر ط', '-', 0),
(20, 1, 6, 3, 'ٱلْمُسْتَقِيمَ', 'yang lurus', 'ق و م', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(21, 1, 7, 1, 'صِرَٰطَ', 'jalan', 'ص ر ط', '-', 0),
(22, 1, 7, 2, 'ٱلَّذِينَ', 'orang-orang yang', '-', '-', 0),
(23, 1, 7, 3, 'أَنْعَمْتَ', 'Engkau beri nikmat', 'ن ع م', '-', 0),
(24, 1, 7, 4, 'عَلَيْهِمْ', 'kepada mereka', '-', '-', 0),
(25, 1, 7, 5, 'غَيْرِ', 'bukan', 'غ ي ر', '-', 0),
(26, 1, 7, 6, 'ٱلْمَغْضُوبِ', 'yang dimurkai', 'غ ض ب', '-', 0),
(27, 1, 7, 7, 'عَلَيْهِمْ', 'atas mereka', '-', '-', 0),
(28, 1, 7, 8, 'وَلَا', 'dan bukan pula', '-', '-', 0),
(29, 1, 7, 9, 'ٱلضَّآلِّينَ', 'orang-orang yang sesat', 'ض ل ل', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(30, 2, 1, 1, 'الٓمٓ', 'Alif Lam Mim', '-', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(31, 2, 2, 1, 'ذَٰلِكَ', 'itulah', '-', '-', 0),
(32, 2, 2, 2, 'ٱلْكِتَٰبُ', 'Kitab', 'ك ت ب', '(al-kitab) yang dimaksud adalah Al-Qur''an.', 0),
(33, 2, 2, 3, 'لَا', 'tidak ada', '-', '-', 0),
(34, 2, 2, 4, 'رَيْبَۛ', 'keraguan', 'ر ي ب', '-', 0),
(35, 2, 2, 5, 'فِيهِۛ', 'di dalamnya', '-', '-', 0),
(36, 2, 2, 6, 'هُدًى', 'petunjuk', 'ه د ي', '-', 0),
(37, 2, 2, 7, 'لِّلْمُتَّقِينَ', 'bagi orang-orang yang bertakwa', 'و ق ي', '+klik untuk melihat penjelasan kata+', 10);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(38, 2, 3, 1, 'ٱلَّذِينَ', 'orang-orang yang', '-', '-', 0),
(39, 2, 3, 2, 'يُؤْمِنُونَ', 'beriman', 'ا م ن', '+klik untuk melihat penjelasan kata+', 4),
(40, 2, 3, 3, 'بِٱلْغَيْبِ', 'kepada yang gaib', 'غ ي ب', '-', 0),
(41, 2, 3, 4, 'وَيُقِيمُونَ', 'dan mendirikan', 'ق و م', '-', 0),
(42, 2, 3, 5, 'ٱلصَّلَوٰةَ', 'salat', 'ص ل و', '(ash-shalah) ibadah yang dimulai dengan takbir dan diakhiri dengan salam.', 0),
(43, 2, 3, 6, 'وَمِمَّا', 'dan dari apa yang', '-', '-', 0),
(44, 2, 3, 7, 'رَزَقْنَٰهُمْ', 'Kami rezekikan kepada mereka', 'ر ز ق', '-', 0),
(45, 2, 3, 8, 'يُنفِقُونَ', 'mereka menafkahkan', 'ن ف ق', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(46, 2, 4, 1, 'وَٱلَّذِينَ', 'dan orang-orang yang', '-', '-', 0),
(47, 2, 4, 2, 'يُؤْمِنُونَ', 'beriman', 'ا م ن', '-', 0),
(48, 2, 4, 3, 'بِمَآ', 'kepada apa yang', '-', '-', 0),
(49, 2, 4, 4, 'أُنزِلَ', 'diturunkan', 'ن ز ل', '-', 0),
(50, 2, 4, 5, 'إِلَيْكَ', 'kepadamu', '-', '-', 0),
(51, 2, 4, 6, 'وَمَآ', 'dan apa yang', '-', '-', 0),
(52, 2, 4, 7, 'أُنزِلَ', 'diturunkan', 'ن ز ل', '-', 0),
(53, 2, 4, 8, 'مِن', 'dari', '-', '-', 0),
(54, 2, 4, 9, 'قَبْلِكَ', 'sebelummu', 'ق ب ل', '-', 0),
(55, 2, 4, 10, 'وَبِٱلْءَاخِرَةِ', 'dan kepada akhirat', 'ا خ ر', '-', 0),
(56, 2, 4, 11, 'هُمْ', 'mereka', '-', '-', 0),
(57, 2, 4, 12, 'يُوقِنُونَ', 'yakin', 'ي ق ن', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(58, 2, 5, 1, 'أُو۟لَٰٓئِكَ', 'mereka itulah', '-', '-', 0),
(59, 2, 5, 2, 'عَلَىٰ', 'di atas', '-', '-', 0),
(60, 2, 5, 3, 'هُدًى', 'petunjuk', 'ه د ي', '-', 0),
(61, 2, 5, 4, 'مِّن', 'dari', '-', '-', 0),
(62, 2, 5, 5, 'رَّبِّهِمْۖ', 'Tuhan mereka', 'ر ب ب', '-', 0),
(63, 2, 5, 6, 'وَأُو۟لَٰٓئِكَ', 'dan mereka itulah', '-', '-', 0),
(64, 2, 5, 7, 'هُمُ', 'mereka', '-', '-', 0),
(65, 2, 5, 8, 'ٱلْمُفْلِحُونَ', 'orang-orang yang beruntung', 'ف ل ح', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(66, 2, 6, 1, 'إِنَّ', 'sesungguhnya', '-', '-', 0),
(67, 2, 6, 2, 'ٱلَّذِينَ', 'orang-orang yang', '-', '-', 0),
(68, 2, 6, 3, 'كَفَرُوا۟', 'kafir', 'ك ف ر', '-', 0),
(69, 2, 6, 4, 'سَوَآءٌ', 'sama saja', 'س و ي', '-', 0),
(70, 2, 6, 5, 'عَلَيْهِمْ', 'bagi mereka', '-', '-', 0),
(71, 2, 6, 6, 'ءَأَنذَرْتَهُمْ', 'apakah engkau memberi peringatan kepada mereka', 'ن ذ ر', '-', 0),
(72, 2, 6, 7, 'أَمْ', 'atau', '-', '-', 0),
(73, 2, 6, 8, 'لَمْ', 'tidak', '-', '-', 0),
(74, 2, 6, 9, 'تُنذِرْهُمْ', 'engkau memberi peringatan kepada mereka', 'ن ذ ر', '-', 0),
(75, 2, 6, 10, 'لَا', 'tidak', '-', '-', 0),
(76, 2, 6, 11, 'يُؤْمِنُونَ', 'mereka beriman', 'ا م ن', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(77, 2, 7, 1, 'خَتَمَ', 'telah mengunci', 'خ ت م', '-', 0),
(78, 2, 7, 2, 'ٱللَّهُ', 'Allah', 'ا ل ه', '-', 0),
(79, 2, 7, 3, 'عَلَىٰ', 'atas', '-', '-', 0),
(80, 2, 7, 4, 'قُلُوبِهِمْ', 'hati mereka', 'ق ل ب', '-', 0),
(81, 2, 7, 5, 'وَعَلَىٰ', 'dan atas', '-', '-', 0),
(82, 2, 7, 6, 'سَمْعِهِمْۖ', 'pendengaran mereka', 'س م ع', '-', 0),
(83, 2, 7, 7, 'وَعَلَىٰٓ', 'dan atas', '-', '-', 0),
(84, 2, 7, 8, 'أَبْصَٰرِهِمْ', 'penglihatan mereka', 'ب ص ر', '-', 0),
(85, 2, 7, 9, 'غِشَٰوَةٌۖ', 'penutup', 'غ ش و', '-', 0),
(86, 2, 7, 10, 'وَلَهُمْ', 'dan bagi mereka', '-', '-', 0),
(87, 2, 7, 11, 'عَذَابٌ', 'azab', 'ع ذ ب', '-', 0),
(88, 2, 7, 12, 'عَظِيمٌ', 'yang besar', 'ع ظ م', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(89, 2, 8, 1, 'وَمِنَ', 'dan di antara', '-', '-', 0),
(90, 2, 8, 2, 'ٱلنَّاسِ', 'manusia', 'ن و س', '-', 0),
(91, 2, 8, 3, 'مَن', 'ada yang', '-', '-', 0),
(92, 2, 8, 4, 'يَقُولُ', 'berkata', 'ق و ل', '-', 0),
(93, 2, 8, 5, 'ءَامَنَّا', 'kami beriman', 'ا م ن', '-', 0),
(94, 2, 8, 6, 'بِٱللَّهِ', 'kepada Allah', 'ا ل ه', '-', 0),
(95, 2, 8, 7, 'وَبِٱلْيَوْمِ', 'dan kepada hari', 'ي و م', '-', 0),
(96, 2, 8, 8, 'ٱلْءَاخِرِ', 'akhir', 'ا خ ر', '-', 0),
(97, 2, 8, 9, 'وَمَا', 'padahal tidaklah', '-', '-', 0),
(98, 2, 8, 10, 'هُم', 'mereka', '-', '-', 0),
(99, 2, 8, 11, 'بِمُؤْمِنِينَ', 'orang-orang yang beriman', 'ا م ن', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(100, 2, 9, 1, 'يُخَٰدِعُونَ', 'mereka hendak menipu', 'خ د ع', '-', 0),
(101, 2, 9, 2, 'ٱللَّهَ', 'Allah', 'ا ل ه', '-', 0),
(102, 2, 9, 3, 'وَٱلَّذِينَ', 'dan orang-orang yang', '-', '-', 0),
(103, 2, 9, 4, 'ءَامَنُوا۟', 'beriman', 'ا م ن', '-', 0),
(104, 2, 9, 5, 'وَمَا', 'padahal tidaklah', '-', '-', 0),
(105, 2, 9, 6, 'يَخْدَعُونَ', 'mereka menipu', 'خ د ع', '-', 0),
(106, 2, 9, 7, 'إِلَّآ', 'kecuali', '-', '-', 0),
(107, 2, 9, 8, 'أَنفُسَهُمْ', 'diri mereka sendiri', 'ن ف س', '-', 0),
(108, 2, 9, 9, 'وَمَا', 'dan tidak', '-', '-', 0),
(109, 2, 9, 10, 'يَشْعُرُونَ', 'mereka sadar', 'ش ع ر', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(110, 2, 10, 1, 'فِى', 'di dalam', '-', '-', 0),
(111, 2, 10, 2, 'قُلُوبِهِم', 'hati mereka', 'ق ل ب', '-', 0),
(112, 2, 10, 3, 'مَّرَضٌ', 'ada penyakit', 'م ر ض', '-', 0),
(113, 2, 10, 4, 'فَزَادَهُمُ', 'lalu menambah mereka', 'ز ي د', '-', 0),
(114, 2, 10, 5, 'ٱللَّهُ', 'Allah', 'ا ل ه', '-', 0),
(115, 2, 10, 6, 'مَرَضًاۖ', 'penyakit', 'م ر ض', '-', 0),
(116, 2, 10, 7, 'وَلَهُمْ', 'dan bagi mereka', '-', '-', 0),
(117, 2, 10, 8, 'عَذَابٌ', 'azab', 'ع ذ ب', '-', 0),
(118, 2, 10, 9, 'أَلِيمٌۢ', 'yang pedih', 'ا ل م', '-', 0),
(119, 2, 10, 10, 'بِمَا', 'karena apa yang', '-', '-', 0),
(120, 2, 10, 11, 'كَانُوا۟', 'mereka dahulu', 'ك و ن', '-', 0),
(121, 2, 10, 12, 'يَكْذِبُونَ', 'berdusta', 'ك ذ ب', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(122, 112, 1, 1, 'قُلْ', 'katakanlah', 'ق و ل', '-', 0),
(123, 112, 1, 2, 'هُوَ', 'Dia', '-', '-', 0),
(124, 112, 1, 3, 'ٱللَّهُ', 'Allah', 'ا ل ه', '-', 0),
(125, 112, 1, 4, 'أَحَدٌ', 'Yang Maha Esa', 'ا ح د', '+klik untuk melihat penjelasan kata+', 11);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(126, 112, 2, 1, 'ٱللَّهُ', 'Allah', 'ا ل ه', '-', 0),
(127, 112, 2, 2, 'ٱلصَّمَدُ', 'tempat bergantung segala sesuatu', 'ص م د', '(ash-shamad) Yang dituju dan diandalkan oleh semua makhluk dalam segala kebutuhan.', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(128, 112, 3, 1, 'لَمْ', 'tidak', '-', '-', 0),
(129, 112, 3, 2, 'يَلِدْ', 'Dia beranak', 'و ل د', '-', 0),
(130, 112, 3, 3, 'وَلَمْ', 'dan tidak', '-', '-', 0),
(131, 112, 3, 4, 'يُولَدْ', 'Dia diperanakkan', 'و ل د', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(132, 112, 4, 1, 'وَلَمْ', 'dan tidak', '-', '-', 0),
(133, 112, 4, 2, 'يَكُن', 'ada', 'ك و ن', '-', 0),
(134, 112, 4, 3, 'لَّهُۥ', 'bagi-Nya', '-', '-', 0),
(135, 112, 4, 4, 'كُفُوًا', 'yang setara', 'ك ف ا', '-', 0),
(136, 112, 4, 5, 'أَحَدٌۢ', 'seorang pun', 'ا ح د', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(137, 113, 1, 1, 'قُلْ', 'katakanlah', 'ق و ل', '-', 0),
(138, 113, 1, 2, 'أَعُوذُ', 'aku berlindung', 'ع و ذ', '-', 0),
(139, 113, 1, 3, 'بِرَبِّ', 'kepada Tuhan', 'ر ب ب', '-', 0),
(140, 113, 1, 4, 'ٱلْفَلَقِ', 'waktu subuh', 'ف ل ق', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(141, 113, 2, 1, 'مِن', 'dari', '-', '-', 0),
(142, 113, 2, 2, 'شَرِّ', 'kejahatan', 'ش ر ر', '-', 0),
(143, 113, 2, 3, 'مَا', 'apa yang', '-', '-', 0),
(144, 113, 2, 4, 'خَلَقَ', 'Dia ciptakan', 'خ ل ق', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(145, 113, 3, 1, 'وَمِن', 'dan dari', '-', '-', 0),
(146, 113, 3, 2, 'شَرِّ', 'kejahatan', 'ش ر ر', '-', 0),
(147, 113, 3, 3, 'غَاسِقٍ', 'malam', 'غ س ق', '-', 0),
(148, 113, 3, 4, 'إِذَا', 'apabila', '-', '-', 0),
(149, 113, 3, 5, 'وَقَبَ', 'telah gelap gulita', 'و ق ب', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(150, 113, 4, 1, 'وَمِن', 'dan dari', '-', '-', 0),
(151, 113, 4, 2, 'شَرِّ', 'kejahatan', 'ش ر ر', '-', 0),
(152, 113, 4, 3, 'ٱلنَّفَّٰثَٰتِ', 'para peniup', 'ن ف ث', '-', 0),
(153, 113, 4, 4, 'فِى', 'pada', '-', '-', 0),
(154, 113, 4, 5, 'ٱلْعُقَدِ', 'buhul-buhul', 'ع ق د', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(155, 113, 5, 1, 'وَمِن', 'dan dari', '-', '-', 0),
(156, 113, 5, 2, 'شَرِّ', 'kejahatan', 'ش ر ر', '-', 0),
(157, 113, 5, 3, 'حَاسِدٍ', 'orang yang dengki', 'ح س د', '-', 0),
(158, 113, 5, 4, 'إِذَا', 'apabila', '-', '-', 0),
(159, 113, 5, 5, 'حَسَدَ', 'ia mendengki', 'ح س د', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(160, 114, 1, 1, 'قُلْ', 'katakanlah', 'ق و ل', '-', 0),
(161, 114, 1, 2, 'أَعُوذُ', 'aku berlindung', 'ع و ذ', '-', 0),
(162, 114, 1, 3, 'بِرَبِّ', 'kepada Tuhan', 'ر ب ب', '-', 0),
(163, 114, 1, 4, 'ٱلنَّاسِ', 'manusia', 'ن و س', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(164, 114, 2, 1, 'مَلِكِ', 'Raja', 'م ل ك', '-', 0),
(165, 114, 2, 2, 'ٱلنَّاسِ', 'manusia', 'ن و س', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(166, 114, 3, 1, 'إِلَٰهِ', 'sembahan', 'ا ل ه', '-', 0),
(167, 114, 3, 2, 'ٱلنَّاسِ', 'manusia', 'ن و س', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(168, 114, 4, 1, 'مِن', 'dari', '-', '-', 0),
(169, 114, 4, 2, 'شَرِّ', 'kejahatan', 'ش ر ر', '-', 0),
(170, 114, 4, 3, 'ٱلْوَسْوَاسِ', 'bisikan', 'و س و س', '-', 0),
(171, 114, 4, 4, 'ٱلْخَنَّاسِ', 'yang bersembunyi', 'خ ن س', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(172, 114, 5, 1, 'ٱلَّذِى', 'yang', '-', '-', 0),
(173, 114, 5, 2, 'يُوَسْوِسُ', 'membisikkan', 'و س و س', '-', 0),
(174, 114, 5, 3, 'فِى', 'ke dalam', '-', '-', 0),
(175, 114, 5, 4, 'صُدُورِ', 'dada', 'ص د ر', '-', 0),
(176, 114, 5, 5, 'ٱلنَّاسِ', 'manusia', 'ن و س', '-', 0);
INSERT INTO quran_kata (id, idsurah, idayat, nomorkata, arab, indo, akar, keterangan, id_kamus) VALUES
(177, 114, 6, 1, 'مِنَ', 'dari', '-', '-', 0),
(178, 114, 6, 2, 'ٱلْجِنَّةِ', 'golongan jin', 'ج ن ن', '-', 0),
(179, 114, 6, 3, 'وَٱلنَّاسِ', 'dan manusia', 'ن و س', '-', 0);

-- Tafsir texts, one column per source (Catalog.tafsirSources: tafsir_1 to tafsir_4).
CREATE TABLE tafsir (
    surah_id INTEGER NOT NULL,
    ayat_id  INTEGER NOT NULL,
    tafsir_1 TEXT    NOT NULL,
    tafsir_2 TEXT    NOT NULL,
    tafsir_3 TEXT    NOT NULL,
    tafsir_4 TEXT    NOT NULL,
    PRIMARY KEY (surah_id, ayat_id)
);

INSERT INTO tafsir VALUES (1, 1,
    'Setiap pekerjaan yang baik dimulai dengan menyebut nama Allah, sebagai pengakuan bahwa segala kemampuan datang dari-Nya. Dua sifat yang disebut, Pengasih dan Penyayang, menegaskan bahwa rahmat-Nya meliputi seluruh makhluk.',
    'Memulai dengan nama Allah dan mengingat rahmat-Nya.',
    'Dengan nama Allah: aku memulai bacaan ini seraya memohon berkah-Nya.',
    'Mulailah setiap urusan dengan menyebut nama Allah.');
INSERT INTO tafsir VALUES (1, 2,
    'Pujian yang sempurna hanya layak bagi Allah, karena Dialah yang menciptakan, memelihara dan mengatur seluruh alam: manusia, jin, malaikat dan segala yang ada.',
    'Semua pujian kembali kepada Allah, Pemelihara seluruh alam.',
    'Al-''alamin: semua makhluk selain Allah.',
    'Bersyukurlah kepada Allah atas segala nikmat-Nya.');
INSERT INTO tafsir VALUES (1, 3,
    'Sifat kasih sayang disebut lagi untuk menenangkan hati: Tuhan yang memelihara alam adalah Tuhan yang penuh rahmat, bukan yang sewenang-wenang.',
    'Allah Maha Pengasih dan Maha Penyayang.',
    'Pengulangan dua sifat ini menegaskan luasnya rahmat.',
    'Berharaplah selalu kepada rahmat Allah.');
INSERT INTO tafsir VALUES (1, 4,
    'Pada hari kiamat tidak ada yang berkuasa selain Allah. Setiap amal akan dibalas dengan adil, sehingga ayat ini mengajak manusia bersiap menghadapi hari itu.',
    'Allah satu-satunya penguasa hari pembalasan.',
    'Yaumid-din: hari ketika amal diperhitungkan.',
    'Ingatlah hari ketika setiap amal mendapat balasan.');
INSERT INTO tafsir VALUES (1, 5,
    'Ayat ini adalah inti tauhid: ibadah hanya ditujukan kepada Allah dan pertolongan hanya diminta kepada-Nya. Kata ganti didahulukan untuk menunjukkan pengkhususan.',
    'Hanya Allah yang disembah dan dimintai pertolongan.',
    'Iyyaka didahulukan untuk makna ''hanya''.',
    'Jangan menyembah dan meminta pertolongan kepada selain Allah.');
INSERT INTO tafsir VALUES (1, 6,
    'Setelah memuji dan mengakui keesaan Allah, hamba memohon bimbingan ke jalan yang lurus, yaitu jalan Islam yang mengantar kepada rida-Nya.',
    'Permohonan agar tetap di jalan yang lurus.',
    'Ash-shirath al-mustaqim: jalan yang tidak bengkok.',
    'Mintalah petunjuk kepada Allah setiap hari.');
INSERT INTO tafsir VALUES (1, 7,
    'Jalan yang lurus dijelaskan sebagai jalan orang-orang yang diberi nikmat, yaitu para nabi dan orang saleh, bukan jalan orang yang tahu kebenaran lalu meninggalkannya, dan bukan jalan orang yang beramal tanpa ilmu.',
    'Jalan orang yang diberi nikmat, bukan yang dimurkai atau sesat.',
    'Al-maghdhub: yang dimurkai; adh-dhallin: yang sesat.',
    'Ikutilah jalan orang-orang saleh.');
INSERT INTO tafsir VALUES (2, 1,
    'Huruf-huruf terpisah di awal surah ini termasuk rahasia Al-Qur''an. Di antara hikmahnya ialah menarik perhatian pendengar dan menunjukkan bahwa Al-Qur''an tersusun dari huruf yang dikenal, namun tetap tidak tertandingi.',
    'Huruf pembuka surah yang maknanya diketahui Allah.',
    'Allah lebih mengetahui maksudnya.',
    'Al-Qur''an tersusun dari huruf yang dikenal manusia.');
INSERT INTO tafsir VALUES (2, 2,
    'Al-Qur''an adalah kitab yang kebenarannya tidak diragukan. Petunjuknya paling bermanfaat bagi orang yang bertakwa, yaitu yang menjaga diri dari murka Allah.',
    'Al-Qur''an pasti benar dan menjadi petunjuk orang bertakwa.',
    'La raiba: tidak ada keraguan.',
    'Jadikan Al-Qur''an sebagai pedoman hidup.');
INSERT INTO tafsir VALUES (2, 3,
    'Ciri orang bertakwa: beriman kepada perkara gaib yang diberitakan Allah dan Rasul-Nya, menjaga salat, dan membelanjakan sebagian hartanya di jalan kebaikan.',
    'Ciri orang bertakwa: iman, salat dan infak.',
    'Al-ghaib: apa yang tidak tampak oleh indra.',
    'Jagalah salat dan berinfaklah.');
INSERT INTO tafsir VALUES (2, 4,
    'Mereka juga beriman kepada Al-Qur''an dan kitab-kitab sebelumnya, serta yakin sepenuhnya akan kehidupan akhirat.',
    'Beriman kepada semua kitab dan yakin akan akhirat.',
    'Al-akhirah: kehidupan setelah dunia.',
    'Imani semua kitab Allah dan bersiaplah untuk akhirat.');
INSERT INTO tafsir VALUES (2, 5,
    'Orang yang memiliki sifat-sifat tersebut berada di atas petunjuk Tuhan mereka dan akan memperoleh keberuntungan di dunia dan akhirat.',
    'Mereka mendapat petunjuk dan beruntung.',
    'Al-muflihun: orang yang memperoleh apa yang diharapkan.',
    'Keberuntungan sejati ada pada petunjuk Allah.');
INSERT INTO tafsir VALUES (2, 6,
    'Ayat ini menggambarkan orang yang telah menutup diri dari kebenaran: peringatan tidak lagi berguna bagi mereka karena mereka sendiri menolaknya.',
    'Peringatan tidak bermanfaat bagi yang menolak kebenaran.',
    'Sawa''un: sama saja.',
    'Bukalah hati untuk menerima nasihat.');
INSERT INTO tafsir VALUES (2, 7,
    'Karena terus-menerus menolak kebenaran, hati dan pendengaran mereka seakan terkunci dan penglihatan mereka tertutup, sehingga mereka layak menerima azab.',
    'Hati yang terus menolak kebenaran menjadi tertutup.',
    'Ghisyawah: penutup.',
    'Jangan biasakan diri menolak kebenaran.');
INSERT INTO tafsir VALUES (2, 8,
    'Mulai ayat ini diterangkan golongan munafik: mengaku beriman dengan lisan, tetapi hatinya tidak beriman.',
    'Orang munafik mengaku beriman padahal tidak.',
    'Al-yaum al-akhir: hari kiamat.',
    'Samakan ucapan dengan keyakinan hati.');
INSERT INTO tafsir VALUES (2, 9,
    'Orang munafik mengira dapat menipu Allah dan orang beriman, padahal akibat buruk tipu daya itu kembali kepada diri mereka sendiri.',
    'Tipu daya orang munafik menipu dirinya sendiri.',
    'Yukhadi''un: berusaha menipu.',
    'Kejujuran menyelamatkan diri sendiri.');
INSERT INTO tafsir VALUES (2, 10,
    'Penyakit hati berupa keraguan dan kedengkian bertambah parah karena mereka terus memeliharanya; akibatnya mereka mendapat azab yang pedih karena kedustaan mereka.',
    'Penyakit hati bertambah karena dusta yang terus-menerus.',
    'Maradh: penyakit, di sini keraguan dan nifak.',
    'Obatilah hati dari keraguan dan dusta.');
INSERT INTO tafsir VALUES (112, 1,
    'Surah ini menegaskan keesaan Allah: Dia satu dalam zat, sifat dan perbuatan-Nya, tidak berbilang dan tidak tersusun dari bagian.',
    'Allah Maha Esa.',
    'Ahad: satu, tidak ada yang menyerupai.',
    'Tauhid adalah dasar seluruh ajaran Islam.');
INSERT INTO tafsir VALUES (112, 2,
    'Allah adalah tempat bergantung seluruh makhluk; semua membutuhkan-Nya, sedangkan Dia tidak membutuhkan siapa pun.',
    'Semua makhluk bergantung kepada Allah.',
    'Ash-shamad: yang dituju dalam segala kebutuhan.',
    'Gantungkan harapan hanya kepada Allah.');
INSERT INTO tafsir VALUES (112, 3,
    'Allah tidak beranak dan tidak diperanakkan, karena beranak dan diperanakkan adalah sifat makhluk yang berawal dan berakhir.',
    'Allah tidak beranak dan tidak diperanakkan.',
    'Menolak anggapan bahwa Allah memiliki anak atau asal.',
    'Allah berbeda dengan makhluk-Nya.');
INSERT INTO tafsir VALUES (112, 4,
    'Tidak ada satu pun yang setara atau sebanding dengan Allah, baik dalam zat, sifat maupun perbuatan-Nya.',
    'Tidak ada yang setara dengan Allah.',
    'Kufuwan: tandingan atau yang sebanding.',
    'Jangan menyamakan sesuatu dengan Allah.');
INSERT INTO tafsir VALUES (113, 1,
    'Allah memerintahkan untuk berlindung kepada-Nya, Tuhan yang menguasai waktu subuh, yang menyingkap kegelapan malam dengan terang.',
    'Berlindung kepada Tuhan waktu subuh.',
    'Al-falaq: subuh, waktu terbelahnya gelap.',
    'Mintalah perlindungan hanya kepada Allah.');
INSERT INTO tafsir VALUES (113, 2,
    'Perlindungan dimohon dari kejahatan semua makhluk yang dapat mendatangkan bahaya.',
    'Berlindung dari kejahatan seluruh makhluk.',
    'Ma khalaq: segala yang diciptakan.',
    'Allah melindungi dari segala bahaya.');
INSERT INTO tafsir VALUES (113, 3,
    'Malam yang gelap disebut khusus karena pada waktu itu banyak bahaya dan kejahatan tersembunyi.',
    'Berlindung dari kejahatan malam yang gelap.',
    'Ghasiq: malam; waqab: telah masuk gelapnya.',
    'Berdoalah ketika malam tiba.');
INSERT INTO tafsir VALUES (113, 4,
    'Perlindungan juga dimohon dari kejahatan sihir, yang digambarkan sebagai tiupan pada buhul-buhul.',
    'Berlindung dari kejahatan sihir.',
    'An-naffatsat: para peniup; al-''uqad: ikatan atau simpul.',
    'Bentengi diri dengan zikir dan doa.');
INSERT INTO tafsir VALUES (113, 5,
    'Dengki yang diwujudkan dalam perbuatan dapat mencelakakan orang lain, maka dimohon perlindungan darinya.',
    'Berlindung dari orang yang dengki.',
    'Hasid: orang yang menginginkan hilangnya nikmat orang lain.',
    'Jauhi sifat dengki.');
INSERT INTO tafsir VALUES (114, 1,
    'Allah memerintahkan berlindung kepada-Nya sebagai Tuhan manusia, yang memelihara dan mengatur urusan mereka.',
    'Berlindung kepada Tuhan manusia.',
    'Rabb: pemelihara dan pengatur.',
    'Allah memelihara setiap manusia.');
INSERT INTO tafsir VALUES (114, 2,
    'Allah adalah Raja manusia yang sebenarnya; kekuasaan-Nya meliputi mereka semua.',
    'Allah Raja seluruh manusia.',
    'Malik: raja, pemilik kekuasaan.',
    'Tunduklah kepada Raja yang sebenarnya.');
INSERT INTO tafsir VALUES (114, 3,
    'Allah satu-satunya sembahan yang benar bagi manusia.',
    'Allah satu-satunya sembahan manusia.',
    'Ilah: yang disembah.',
    'Beribadahlah hanya kepada Allah.');
INSERT INTO tafsir VALUES (114, 4,
    'Perlindungan dimohon dari bisikan setan yang menggoda lalu bersembunyi ketika manusia mengingat Allah.',
    'Berlindung dari bisikan setan yang bersembunyi.',
    'Al-khannas: yang mundur dan bersembunyi.',
    'Zikir mengusir bisikan setan.');
INSERT INTO tafsir VALUES (114, 5,
    'Bisikan itu dimasukkan ke dalam dada manusia, tempat niat dan keinginan.',
    'Setan membisikkan kejahatan ke dalam dada manusia.',
    'Shudur: dada, tempat hati.',
    'Jagalah hati dari bisikan buruk.');
INSERT INTO tafsir VALUES (114, 6,
    'Pembisik kejahatan itu ada yang dari golongan jin dan ada yang dari golongan manusia.',
    'Pembisik kejahatan ada dari jin dan manusia.',
    'Al-jinnah: golongan jin.',
    'Waspadai ajakan buruk dari siapa pun.');

-- Every ayah with its tafsir texts (NULL where none is written) and the verse columns the tafsir
-- screen reads: TafsirBookmarks selects by surah_id/ayat_id, and the string sql_tafsir_row by
-- nomorsurah/nomorayat with a translation column.
CREATE VIEW tafsir_quran AS
SELECT a.nomorsurah AS surah_id, a.nomorayat AS ayat_id, a.nomorsurah, a.nomorayat, a.indopak,
       a.madinah, a.indonesia, a.indonesia_old, a.melayu, a.id_kamus,
       t.tafsir_1, t.tafsir_2, t.tafsir_3, t.tafsir_4
FROM alquran a
LEFT JOIN tafsir t ON t.surah_id = a.nomorsurah AND t.ayat_id = a.nomorayat;

-- Surah introductions: a summary and the points of faith, law, stories and other matters.
CREATE TABLE mukadimah (
    nomorsurah INTEGER PRIMARY KEY,
    ringkasan  TEXT NOT NULL,
    keimanan   TEXT NOT NULL,
    hukum      TEXT NOT NULL,
    kisah      TEXT NOT NULL,
    lain       TEXT NOT NULL
);
INSERT INTO mukadimah VALUES (1, 'Surah Makkiyah, 7 ayat, pembuka Al-Qur''an dan dibaca pada setiap rakaat salat.',
    'Keesaan Allah, pujian kepada-Nya, hari pembalasan.',
    'Ibadah dan permohonan pertolongan hanya kepada Allah.',
    'Isyarat kepada kisah orang yang diberi nikmat, yang dimurkai dan yang sesat.',
    'Doa memohon petunjuk ke jalan yang lurus.');
INSERT INTO mukadimah VALUES (2, 'Surah Madaniyah, 286 ayat, surah terpanjang dalam Al-Qur''an.',
    'Iman kepada yang gaib, kitab-kitab dan hari akhir.',
    'Salat, zakat, puasa, haji, pernikahan, jual beli dan utang piutang.',
    'Kisah Nabi Adam, Bani Israil dan sapi betina, serta Thalut dan Jalut.',
    'Sifat orang bertakwa, orang kafir dan orang munafik.');
INSERT INTO mukadimah VALUES (112, 'Surah Makkiyah, 4 ayat, berisi penegasan keesaan Allah.',
    'Allah Maha Esa dan tempat bergantung segala sesuatu.',
    '-',
    '-',
    'Surah ini disebut sebanding dengan sepertiga Al-Qur''an.');
INSERT INTO mukadimah VALUES (113, 'Surah Makkiyah, 5 ayat, surah perlindungan pertama dari dua surah perlindungan.',
    'Allah tempat berlindung dari segala kejahatan.',
    '-',
    '-',
    'Dianjurkan dibaca pagi, petang dan sebelum tidur.');
INSERT INTO mukadimah VALUES (114, 'Surah Makkiyah, 6 ayat, penutup mushaf Al-Qur''an.',
    'Allah Tuhan, Raja dan sembahan manusia.',
    '-',
    '-',
    'Perlindungan dari bisikan setan, baik dari jin maupun manusia.');

-- The occasions of revelation (asbabun nuzul), by the ayah they begin at.
CREATE TABLE asbabun (
    nomorsurah INTEGER NOT NULL,
    nomorayat  INTEGER NOT NULL,
    teks       TEXT    NOT NULL,
    PRIMARY KEY (nomorsurah, nomorayat)
);
INSERT INTO asbabun VALUES (2, 6,
    'Diriwayatkan bahwa ayat ini berkenaan dengan orang-orang yang tetap menolak seruan Nabi meskipun telah berkali-kali diajak dan diberi peringatan.');
INSERT INTO asbabun VALUES (2, 8,
    'Ayat ini dan ayat-ayat sesudahnya berkenaan dengan orang-orang munafik di Madinah yang menampakkan iman di depan kaum muslimin tetapi menyembunyikan kekafiran.');
INSERT INTO asbabun VALUES (112, 1,
    'Diriwayatkan bahwa kaum musyrikin meminta Nabi menjelaskan nasab Tuhannya, lalu turunlah surah ini sebagai jawaban.');
INSERT INTO asbabun VALUES (113, 1,
    'Diriwayatkan bahwa surah ini dan surah sesudahnya turun ketika Nabi terkena pengaruh sihir, lalu keduanya dibaca sebagai permohonan perlindungan.');
INSERT INTO asbabun VALUES (114, 1,
    'Turun bersama surah sebelumnya sebagai bacaan perlindungan dari segala kejahatan yang tampak maupun tersembunyi.');

-- The dictionary: page i explains the term TematikData.topics[i].
CREATE TABLE kamus (
    id    INTEGER PRIMARY KEY,
    judul TEXT NOT NULL,
    isi   TEXT NOT NULL
);
INSERT INTO kamus VALUES (0, 'Akhirat', 'Kehidupan sesudah dunia berakhir, tempat setiap amal mendapat balasan.');
INSERT INTO kamus VALUES (1, 'Amanah', 'Titipan atau kepercayaan yang wajib dijaga dan ditunaikan kepada yang berhak.');
INSERT INTO kamus VALUES (2, 'Ihsan', 'Beribadah seakan-akan melihat Allah; jika tidak melihat-Nya, yakin bahwa Dia melihat.');
INSERT INTO kamus VALUES (3, 'Ikhlas', 'Memurnikan niat beramal hanya untuk Allah.');
INSERT INTO kamus VALUES (4, 'Iman', 'Membenarkan dengan hati, mengikrarkan dengan lisan dan mengamalkan dengan anggota badan.');
INSERT INTO kamus VALUES (5, 'Islam', 'Berserah diri kepada Allah dengan tauhid dan taat kepada perintah-Nya.');
INSERT INTO kamus VALUES (6, 'Jihad', 'Bersungguh-sungguh mencurahkan tenaga di jalan Allah.');
INSERT INTO kamus VALUES (7, 'Sabar', 'Menahan diri dalam ketaatan, dari kemaksiatan dan ketika ditimpa musibah.');
INSERT INTO kamus VALUES (8, 'Syirik', 'Menyekutukan Allah dengan sesuatu dalam hal yang menjadi hak-Nya.');
INSERT INTO kamus VALUES (9, 'Syukur', 'Mengakui nikmat Allah dan menggunakannya dalam ketaatan.');
INSERT INTO kamus VALUES (10, 'Takwa', 'Menjaga diri dari murka Allah dengan menjalankan perintah dan menjauhi larangan-Nya.');
INSERT INTO kamus VALUES (11, 'Tauhid', 'Mengesakan Allah dalam rububiyah, uluhiyah, nama dan sifat-Nya.');
INSERT INTO kamus VALUES (12, 'Tawakal', 'Menyerahkan hasil kepada Allah setelah berusaha.');
INSERT INTO kamus VALUES (13, 'Zakat', 'Bagian harta tertentu yang wajib diberikan kepada yang berhak menerimanya.');

-- Selected hadith, numbered within each book (kitab indexes Catalog.hadithBooks).
CREATE TABLE hadis (
    kitab INTEGER NOT NULL,
    nomor INTEGER NOT NULL,
    judul TEXT    NOT NULL,
    arab  TEXT    NOT NULL,
    isi   TEXT    NOT NULL,
    PRIMARY KEY (kitab, nomor)
);
INSERT INTO hadis VALUES (0, 1, 'Kesucian air laut',
    'هُوَ الطَّهُورُ مَاؤُهُ الْحِلُّ مَيْتَتُهُ',
    'Air laut itu suci, dan bangkai hewannya halal.');
INSERT INTO hadis VALUES (0, 2, 'Kebersihan',
    'الطُّهُورُ شَطْرُ الْإِيمَانِ',
    'Bersuci adalah sebagian dari iman.');
INSERT INTO hadis VALUES (1, 1, 'Niat',
    'إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ',
    'Setiap amal bergantung pada niatnya.');
INSERT INTO hadis VALUES (1, 2, 'Senyum',
    'تَبَسُّمُكَ فِي وَجْهِ أَخِيكَ لَكَ صَدَقَةٌ',
    'Senyummu di hadapan saudaramu adalah sedekah.');
INSERT INTO hadis VALUES (2, 1, 'Kemudahan agama',
    'إِنَّ الدِّينَ يُسْرٌ',
    'Sesungguhnya agama itu mudah.');
INSERT INTO hadis VALUES (2, 2, 'Amal yang dicintai',
    'أَحَبُّ الْأَعْمَالِ إِلَى اللَّهِ أَدْوَمُهَا وَإِنْ قَلَّ',
    'Amal yang paling dicintai Allah ialah yang paling terus-menerus walaupun sedikit.');
INSERT INTO hadis VALUES (3, 1, 'Niat dan amal',
    'إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ وَإِنَّمَا لِكُلِّ امْرِئٍ مَا نَوَى',
    'Amal itu bergantung pada niat, dan setiap orang mendapat sesuai yang ia niatkan.');
INSERT INTO hadis VALUES (3, 2, 'Agama adalah nasihat',
    'الدِّينُ النَّصِيحَةُ',
    'Agama itu adalah nasihat.');
