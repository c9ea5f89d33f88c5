/*
 * A fixed lookup table of label texts, indexed by label type.
 */
package model;

/**
 * Labels of the word screen, indexed by WordItem.getLabelType(). Type 0 shows no label.
 */
public class WordLabels {

    /**
     * The first entry is the empty string, so type 0 shows nothing even though it has a slot.
     */
    public static final String[] labels = {
            "",
            "Kata seakar"
    };
}
