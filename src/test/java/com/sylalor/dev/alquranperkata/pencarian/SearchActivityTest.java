/*
 * Drives the search screen through its text box: a query is typed and submitted with the
 * keyboard's search key, and the result fragment is found by a tag made of the query followed by
 * the current tab index. Results are read from the fragment's RecyclerView, and the highlighted
 * spans in a row's content text show which words matched. Keyword-mode and language choices are
 * saved through Preferences and refresh the open result in place, so later assertions run on the
 * same fragment.
 */
package com.sylalor.dev.alquranperkata.pencarian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import arabicresult.ArabicResultFragment;
import common.Preferences;
import latinresult.LatinResultFragment;
import translationresult.TranslationResultFragment;
import testing.Screens;

public class SearchActivityTest extends Screens {

    private SearchActivity activity;
    private FragmentManager fragments;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, and idle(100) lets posted
        // layout work run before a test touches the views.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        idle(100);
    }

    /** Types the query and presses the keyboard's search key. */
    private void search(String query) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(query);
        // onEditorAction with IME_ACTION_SEARCH sends the same action a keyboard's search key
        // does, so the screen's editor-action handling starts the search. The 500 ms idle gives
        // the result fragment time to attach and its list time to fill.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
    }

    private RecyclerView results(Fragment fragment) {
        return laidOut(fragment.requireView().findViewById(R.id.recycler_view));
    }

    private List<String> marked(Fragment fragment, int position) {
        // The row at this position must already be laid out and bound, because
        // findViewHolderForAdapterPosition returns null for a row that isn't.
        TextView text = results(fragment).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_text);
        return marked(text.getText());
    }

    @Test
    public void aTranslationQueryFindsEachKeywordInTheChosenLanguageAndBackReturnsToTheTab() {
        search("Tuhan manusia");
        // The tag is the query plus the tab index, 0 here for the first tab; the tags for tabs 1
        // and 2 below end in 1 and 2 the same way.
        Fragment result = fragments.findFragmentByTag("Tuhan manusia0");
        assertEquals(TranslationResultFragment.class, result.getClass());
        assertEquals(R.id.translation_result_container, ((View) result.requireView().getParent()).getId());
        // As one phrase, the saved translation (indonesia_old) has no "Tuhan manusia".
        assertEquals(0, results(result).getAdapter().getItemCount());

        // Switching to multi-keyword mode reruns the same query on the existing fragment, so each
        // word is marked on its own in the first row.
        activity.findViewById(R.id.multi_keyword_option).performClick();
        idle(100);
        assertEquals("multi_keyword", new Preferences(activity).getKeywordMode());
        assertEquals(List.of("Tuhan", "manusia"), marked(result, 0));

        activity.findViewById(R.id.one_keyword_option).performClick();
        activity.findViewById(R.id.language_button).performClick();
        // menu(0) picks the first entry of the language popup, which saves indonesia and reloads
        // the same result.
        menu(0);
        assertEquals("indonesia", new Preferences(activity).getTranslation());
        // The other translation reads "Tuhan manusia" in 114:1.
        assertEquals(List.of("Tuhan manusia"), marked(result, 0));

        // Back removes the result fragment and leaves the back stack empty, so the screen returns
        // to its tabs instead of closing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertNull(fragments.findFragmentByTag("Tuhan manusia0"));
        assertEquals(0, fragments.getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void latinAndArabicQueriesGoToTheirTabsWhileEmptyOrForeignQueriesAreNotSearched() {
        // An empty query starts no search and pushes nothing onto the back stack.
        search("");
        assertEquals(0, fragments.getBackStackEntryCount());

        ViewPager tabs = activity.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1);
        idle(500);
        search("qul");
        Fragment latin = fragments.findFragmentByTag("qul1");
        assertEquals(LatinResultFragment.class, latin.getClass());
        assertEquals(R.id.latin_result_container, ((View) latin.requireView().getParent()).getId());
        assertEquals(List.of("qul"), marked(latin, 0));

        tabs.setCurrentItem(2);
        idle(500);
        // A Latin query on the Arabic tab is refused with a toast instead of being searched.
        search("qul");
        assertEquals(activity.getString(R.string.search_invalid_query), ShadowToast.getTextOfLatestToast());
        search("الصَّمَدُ");
        Fragment arabic = fragments.findFragmentByTag("الصَّمَدُ2");
        assertEquals(ArabicResultFragment.class, arabic.getClass());
        assertEquals(1, results(arabic).getAdapter().getItemCount());
    }
}
