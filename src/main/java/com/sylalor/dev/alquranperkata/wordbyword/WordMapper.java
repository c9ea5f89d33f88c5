/*
 * Normalises spacing and attaches letterless tokens to a neighbouring word in one pass: mapWords
 * delegates to mapWordsPlain, which uses hasLetter to tell words from signs and holds leading
 * signs in a pending string until the first word arrives.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

/**
 * Turns an ayah's Arabic text into its words joined by single spaces, so that word n of the word
 * table is element n - 1 of split(" "). Signs that stand apart in the text (pause marks, the
 * sajdah sign, the hizb sign) are not words: each is joined to the word before it, or to the first
 * word when the text starts with it.
 */
public class WordMapper {

    /**
     * A token counts as a word as soon as any one character is a letter, whatever else it
     * contains.
     */
    private static boolean hasLetter(String token) {
        for (int i = 0; i < token.length(); i++) {
            if (Character.isLetter(token.charAt(i))) return true;
        }
        return false;
    }

    /**
     * The Madinah text. Its words split the same way as the plain text, so surah and ayah do not
     * change the result.
     */
    public static String mapWords(String text, int surah, int ayah) {
        return mapWordsPlain(text);
    }

    public static String mapWordsPlain(String text) {
        StringBuilder words = new StringBuilder();
        String pending = "";
        // Trimming first keeps leading whitespace from giving an empty first token, and runs of
        // spaces collapse; e.g. "* A  B * C" gives "*A B* C".
        for (String token : text.trim().split("\\s+")) {
            if (!hasLetter(token)) {
                if (words.length() > 0) words.append(token);
                else pending += token;
                continue;
            }
            if (words.length() > 0) words.append(' ');
            words.append(pending).append(token);
            pending = "";
        }
        // Text with no letters at all ends here as its signs joined without spaces; empty text
        // gives an empty result.
        return words.append(pending).toString();
    }
}
