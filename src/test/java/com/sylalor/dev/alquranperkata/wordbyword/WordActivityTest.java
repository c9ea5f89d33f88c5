/*
 * Checks the word screen as the reader's word panel opens it. The screen shows a word's meaning
 * and root, two tabs titled with counts, and a list of ayat for the chosen tab. The lookups behind
 * the tabs finish in the background. Each test therefore waits for the tab titles before reading,
 * and waits again after every move to another word. Clicks lead to the dictionary, the tafsir, the
 * neighbouring words, and marking a word inside a row.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.kamus.KamusActivity;
import com.sylalor.dev.alquranperkata.tafsir.TafsirActivity;

import org.junit.Test;

import app.quran.ui.ActivityNavigator;
import testing.Screens;

/**
 * The word screen as the reader's word panel opens it (ActivityNavigator.openDetail).
 */
public class WordActivityTest extends Screens {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String tab(Activity activity, int i) {
        // The tabs are the children of R.id.tabs in order: 0 is the root tab and 1 is the
        // same-word tab.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(i)).getText().toString();
    }

    /** Waits until both lookups of the word shown have put their counts in the tab titles. */
    private static void awaitTabs(Activity activity) throws Exception {
        // Only the second tab's title is polled. A title ending in ")", as in "Kata yang sama
        // (3)", is taken as filled.
        await(() -> tab(activity, 1).endsWith(")"));
    }

    @Test
    public void aWordShowsItsMeaningRootAndTabsAndLeadsToTheDictionaryAndTafsir() throws Exception {
        // openDetail is given 2, 3, 2 and true, as the word panel passes them, and the screen then
        // shows that word's Arabic form.
        WordActivity activity = launch(WordActivity.class, from -> ActivityNavigator.openDetail(from, 2, 3, 2, true));
        awaitTabs(activity);
        assertEquals("يُؤْمِنُونَ", text(activity, R.id.word_text));
        assertEquals("beriman", text(activity, R.id.meaning_text).trim());
        assertEquals("ا م ن", text(activity, R.id.root_text));
        assertEquals("Kata yang seakar (6)", tab(activity, 0));
        assertEquals("Kata yang sama (3)", tab(activity, 1));
        RecyclerView list = activity.findViewById(R.id.ayah_list);
        // The root tab is shown first, so the list has as many rows as that tab's title count, 6.
        assertEquals(6, list.getAdapter().getItemCount());

        activity.findViewById(R.id.explain_text).performClick();
        // Tapping the explanation starts the dictionary screen.
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(KamusActivity.class.getName(), dictionary.getComponent().getClassName());

        View other = row(list, 1);
        // The row is expanded before its title is tapped. The tafsir start is only seen after the
        // main thread idles.
        other.findViewById(R.id.expand_toggle).performClick();
        other.findViewById(R.id.title_text).performClick();
        idle();
        Intent tafsir = shadowOf(activity).getNextStartedActivity();
        assertEquals(TafsirActivity.class.getName(), tafsir.getComponent().getClassName());
        // For this second row, the tafsir intent carries 2 and 4 under these two keys.
        assertEquals(2, tafsir.getIntExtra("tU6Y", 0));
        assertEquals(4, tafsir.getIntExtra("yX8Q", 0));

        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Choosing the same-word tab swaps the list to its 3 rows without any wait.
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(R.id.next_button).performClick();
        // Each move to another word starts new lookups, so the tabs are awaited again.
        awaitTabs(activity);
        assertEquals("kepada yang gaib", text(activity, R.id.meaning_text).trim());
        // This word has a root and no explanation: its root leads to no dictionary page.
        activity.findViewById(R.id.root_text).performClick();
        // A null next activity shows that the root click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.previous_button).performClick();
        awaitTabs(activity);
        assertEquals("beriman", text(activity, R.id.meaning_text).trim());
    }

    @Test
    public void aWordPickedInTheOpenPanelOfAOneRowListIsMarkedInItsRow() throws Exception {
        // The root of "rezekikan" (2:3 word 7) occurs once, so its row is the list's only one.
        WordActivity activity = launch(WordActivity.class, from -> ActivityNavigator.openDetail(from, 2, 3, 7, true));
        awaitTabs(activity);
        // With only one row, row 0 is the row that holds the picked word.
        View only = row(activity.findViewById(R.id.ayah_list), 0);
        ((ViewGroup) only.findViewById(R.id.words_flow)).getChildAt(1).performClick();
        assertEquals("يُؤْمِنُونَ", ((TextView) only.findViewById(R.id.arabic_text)).getText().toString());
        TextView picked = (TextView) ((ViewGroup) only.findViewById(R.id.flow_container)).getChildAt(1);
        // The picked word's view in the row's flow takes the selected-word colour.
        assertEquals(ctx.getColor(R.color.word_selected), picked.getCurrentTextColor());
    }

    @Test
    public void withoutExtrasTheScreenStartsAtTheFirstWord() throws Exception {
        // A bare intent with no extras, started directly.
        WordActivity activity = open(WordActivity.class, new Intent(ctx, WordActivity.class)).get();
        awaitTabs(activity);
        assertEquals("dengan nama", text(activity, R.id.meaning_text).trim());
        // At the first word there is no word before it, so the previous button is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.previous_button).getVisibility());
    }
}
