/*
 * Walks the thematic index: it opens the first topic, a subtopic and an entry until a verse row
 * appears, then steps to the next verse. It then opens the verse's info dialog and follows its
 * surah and page links, checking the extras of the intents these start. A second test rebinds an
 * opened row to another adapter position and checks that it comes back closed. The inherited idle
 * runs after clicks so expansions and posted work finish before the next lookup; views are found
 * by their text, since the nested rows have no fixed ids.
 */
package com.sylalor.dev.alquranperkata.indextematik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.page.MushafActivity;
import com.sylalor.dev.alquranperkata.reader.AlQuranActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import testing.Screens;

public class IndexTematikActivityTest extends Screens {

    private IndexTematikActivity activity;

    @Before
    public void setUp() throws Exception {
        // The first idle lets the list bind its rows before a test looks up position 0.
        activity = Robolectric.buildActivity(IndexTematikActivity.class).setup().get();
        idle(1100);
    }

    private static View laidOut(View view) {
        // Width is exactly 480 and height is unspecified, so the row takes its full content
        // height. It is then laid out at that size before views inside it are clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    /** The first text inside the view that reads this. */
    private static TextView find(View root, String text) {
        // Searches depth-first, checking the view itself before its children in order. It returns
        // null when no text matches, so a missing text fails the caller with a
        // NullPointerException.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The instanceof test in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles before and after the click. It then fetches the dialog by the tag "sdRtf"; the result
     * is null if no fragment has that tag.
     */
    private DialogFragment tapVerse(View row) {
        idle(1100);
        row.findViewById(R.id.verse_container).performClick();
        idle(100);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sdRtf");
    }

    @Test
    public void aTopicLeadsThroughItsEntriesToTheVerseAndOnToTheReaderOrTheMushaf() {
        RecyclerView topics = activity.findViewById(R.id.recycler_view);
        // Position 0 is only bound once setUp has idled.
        View akidah = topics.findViewHolderForAdapterPosition(0).itemView;
        akidah.findViewById(R.id.content_layout).performClick();
        idle(500);
        ((View) find(akidah, "Keesaan Allah").getParent()).performClick();
        idle(500);
        TextView entry = find(akidah, "Allah Maha Esa, tempat bergantung segala sesuatu");
        entry.performClick();
        idle(500);
        // Climbs from the entry text until an ancestor, or the view itself, contains a
        // verse_container. That ancestor is the verse row.
        View row = (View) entry.getParent();
        while (row.findViewById(R.id.verse_container) == null) {
            row = (View) row.getParent();
        }
        assertEquals("QS. Al-Ikhlas [112] ayat 1", text(row, R.id.reference_text));
        assertTrue(text(row, R.id.translation_text).startsWith("Katakanlah"));

        // The row is measured and laid out before its "112 : 2" text is searched for and clicked.
        laidOut(row);
        find(row, "112 : 2").performClick();
        idle(500);
        assertEquals("QS. Al-Ikhlas [112] ayat 2", text(row, R.id.reference_text));

        DialogFragment info = tapVerse(row);
        info.requireView().findViewById(R.id.surah_text).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call returns the
        // mushaf intent, not this one.
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlQuranActivity.class.getName(), reader.getComponent().getClassName());
        // Keys "qP4S" and "hR0M" carry surah 112 and verse 2, the verse stepped to above.
        assertEquals(112, reader.getIntExtra("qP4S", 0));
        assertEquals(2, reader.getIntExtra("hR0M", 0));

        // tapVerse opens the dialog again, since following the surah link used the first one.
        tapVerse(row).requireView().findViewById(R.id.page_text).performClick();
        Intent mushaf = shadowOf(activity).getNextStartedActivity();
        assertEquals(MushafActivity.class.getName(), mushaf.getComponent().getClassName());
        assertEquals(604, mushaf.getIntExtra("fU4C", 0));
    }

    @Test
    public void aRowReusedForAnotherTopicShowsThatTopicClosed() {
        RecyclerView topics = activity.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder akidah = topics.findViewHolderForAdapterPosition(0);
        akidah.itemView.findViewById(R.id.content_layout).performClick();
        idle(500);
        TextView title = akidah.itemView.findViewById(R.id.item_title_text);
        int openColor = title.getCurrentTextColor();

        // The list binds a row scrolled out of sight to the topic scrolled in.
        topics.getAdapter().bindViewHolder(akidah, 2);
        idle(500);
        assertEquals("Akhlak", title.getText().toString());
        // Closed means three things: the layout is not expanded, the title colour differs from the
        // open one, and the icon's rotation is reset to 0.
        assertFalse(((ExpandableLayout) akidah.itemView.findViewById(R.id.expandable_layout)).isExpanded());
        assertNotEquals(openColor, title.getCurrentTextColor());
        assertEquals(0f, akidah.itemView.findViewById(R.id.icon_view).getRotation(), 0f);
    }
}
