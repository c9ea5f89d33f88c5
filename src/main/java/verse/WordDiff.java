/*
 * Fills its two builders in one compare call, coloring each unmatched word with both spans and
 * counting it per side. The getters return empty text until compare has run.
 */
package verse;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Compares two texts word by word and highlights in each the words that the other text does not
 * contain.
 */
class WordDiff {
    private int leftDiffCount = 0;
    private int rightDiffCount = 0;
    private final SpannableStringBuilder leftText;
    private final SpannableStringBuilder rightText;

    SpannableStringBuilder getLeftText() {
        return leftText;
    }

    SpannableStringBuilder getRightText() {
        return rightText;
    }

    WordDiff() {
        leftText = new SpannableStringBuilder();
        rightText = new SpannableStringBuilder();
    }

    int getDiffCount() {
        // The larger of the two sides, not their sum. Left "a b c" against right "a d" marks b and
        // c on the left and d on the right, giving 2.
        return Math.max(leftDiffCount, rightDiffCount);
    }

    void compare(String left, String right, int foreColor, int backColor) {
        // Splits on runs of whitespace; matching is exact and case-sensitive.
        String[] leftWords = left.split("\\s+");
        String[] rightWords = right.split("\\s+");
        Set<String> leftSet = new HashSet<>();
        Set<String> rightSet = new HashSet<>();
        // The sets only test membership, so a repeated left word stays unmarked if it appears
        // anywhere on the right. Each occurrence missing there is marked and counted.
        Collections.addAll(leftSet, leftWords);
        Collections.addAll(rightSet, rightWords);
        for (String word : leftWords) {
            if (rightSet.contains(word)) {
                leftText.append(word);
            } else {
                SpannableStringBuilder diff = new SpannableStringBuilder(word);
                diff.setSpan(
                        new ForegroundColorSpan(foreColor),
                        0, word.length(), 0
                );
                diff.setSpan(
                        new BackgroundColorSpan(backColor),
                        0, word.length(), 0
                );
                leftText.append(diff);
                leftDiffCount++;
            }
            // Every word is followed by a single space, the last one included.
            leftText.append(" ");
        }

        for (String word : rightWords) {
            if (leftSet.contains(word)) {
                rightText.append(word);
            } else {
                SpannableStringBuilder diff = new SpannableStringBuilder(word);
                diff.setSpan(
                        new ForegroundColorSpan(foreColor),
                        0, word.length(), 0
                );
                diff.setSpan(
                        new BackgroundColorSpan(backColor),
                        0, word.length(), 0
                );
                rightText.append(diff);
                rightDiffCount++;
            }
            rightText.append(" ");
        }
    }
}
