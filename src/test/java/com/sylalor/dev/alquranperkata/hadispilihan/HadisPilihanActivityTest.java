/*
 * Follows one hadith through the selected-hadith screens. Selecting a tab in the list activity
 * moves its pager to a book, and a tap in that book's list starts ItemHadisActivity. That screen's
 * pager shows the tapped item, and its share button starts a chooser. A fresh list activity is
 * then built, and it must open on the tab chosen earlier, so that choice has to outlive the first
 * instance.
 */
package com.sylalor.dev.alquranperkata.hadispilihan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.PagerScreens.currentPage;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.hadispilihan.itemhadis.ItemHadisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import testing.Screens;

public class HadisPilihanActivityTest extends Screens {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aHadithOfABookIsReadPagedSharedAndKeptForTheNextVisit() {
        HadisPilihanActivity list = Robolectric.buildActivity(HadisPilihanActivity.class).setup().get();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Four tabs, with the book under test at index 2, which is also the pager index checked at
        // the end.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Fathul Bari", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting a tab scrolls the pager, and 500 ms of idle time lets page 2 become current
        // before its list is read.
        idle(500);
        ViewPager books = list.findViewById(R.id.view_pager);
        // laidOut measures and lays out the list so that view holders exist for
        // findViewHolderForAdapterPosition.
        RecyclerView hadiths = laidOut(currentPage(books).findViewById(R.id.recycler_view));
        assertEquals(2, hadiths.getAdapter().getItemCount());
        hadiths.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemHadisActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ItemHadisActivity> controller = Robolectric.buildActivity(ItemHadisActivity.class, intent).setup();
        ItemHadisActivity item = controller.get();
        // The longer 1100 ms wait lets the item screen's pager reach the tapped position 1 before
        // its title is read.
        idle(1100);
        ViewPager pages = item.findViewById(R.id.view_pager);
        assertEquals("Amal yang dicintai", text(currentPage(pages), R.id.title_text));

        // Moving to page 0 shows that the pager also holds the book's other hadith, not only the
        // tapped one.
        pages.setCurrentItem(0);
        idle(500);
        assertEquals("Sesungguhnya agama itu mudah.", text(currentPage(pages), R.id.content_text));
        item.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(item).getNextStartedActivity();
        // The share button starts a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT. It starts with the title and ends with the book and number.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Kemudahan agama"));
        assertTrue(shared, shared.endsWith("(Fathul Bari, no. 1)"));
        // The item screen is torn down before the second launch, so the kept tab can only come
        // from stored state.
        controller.pause().stop().destroy();

        HadisPilihanActivity again = Robolectric.buildActivity(HadisPilihanActivity.class).setup().get();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
