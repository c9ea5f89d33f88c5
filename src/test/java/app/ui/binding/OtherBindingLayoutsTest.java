package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.CustomAutoCompleteTextView;
import com.sylalor.dev.alquranperkata.customviews.CustomEditText;
import com.sylalor.dev.alquranperkata.customviews.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import binding.ActivityJadwalShalatBinding;
import binding.ActivityJadwalShalatSettingsBinding;
import binding.ActivityListBinding;
import binding.CalendarBinding;
import binding.HadisPilihanBinding;
import binding.ItemBookmarkBinding;
import binding.ItemChildBinding;
import binding.ItemGroupBinding;
import binding.ItemHadisBinding;
import binding.ItemPrayerTimeBinding;
import binding.ItemReciterBinding;
import binding.ItemSurahReciterBinding;
import binding.PageListBinding;
import databinding.ActivityNewNotesBinding;
import databinding.ActivityQiblatBinding;
import databinding.ActivitySearchBinding;
import databinding.AlQuranBinding;
import databinding.AudioDownloadBinding;
import databinding.CategoryHeaderBinding;
import databinding.DialogTextBinding;
import databinding.DialogUpdateBinding;
import databinding.FooterBinding;
import databinding.HomeBinding;
import databinding.ImageItemBinding;
import databinding.SettingsBinding;
import databinding.ShareAyatBinding;
import databinding.SubHeaderBinding;
import databinding.TafsirBinding;
import databinding.TopHeaderBinding;
import databinding.TranslationItemBinding;
import databinding.TranslationSheetBinding;
import databinding.TypefaceBinding;
import databinding.VerseJumpBinding;
import databinding.WordGroupBinding;
import databinding.WordItemBinding;
import databinding.WordRowBinding;

/**
 * Each layout of the binding and databinding packages, and each layout the code names outside a
 * binding, inflates with the views its binding or its code looks up, of the types they are read
 * as. A missing view, a wrong view type or a lost pinned id throws.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherBindingLayoutsTest {
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        parent = new FrameLayout(context);
    }

    @Test
    public void bindingPackageLayoutsInflate() {
        View[] roots = {
                ActivityJadwalShalatBinding.inflate(inflater, parent, false).getRoot(),
                ItemPrayerTimeBinding.inflate(inflater, parent, false).getRoot(),
                ActivityJadwalShalatSettingsBinding.inflate(inflater, parent, false).getRoot(),
                ActivityListBinding.inflate(inflater, parent, false).getRoot(),
                CalendarBinding.inflate(inflater, parent, false).getRoot(),
                binding.ExpandableListBinding.inflate(inflater, parent, false).getRoot(),
                HadisPilihanBinding.inflate(inflater, parent, false).getRoot(),
                ItemBookmarkBinding.inflate(inflater, parent, false).getRoot(),
                binding.ItemBookmarkGroupBinding.inflate(inflater, parent, false).getRoot(),
                ItemChildBinding.inflate(inflater, parent, false).getRoot(),
                ItemGroupBinding.inflate(inflater, parent, false).getRoot(),
                ItemHadisBinding.inflate(inflater, parent, false).getRoot(),
                ItemReciterBinding.inflate(inflater, parent, false).getRoot(),
                ItemSurahReciterBinding.inflate(inflater, parent, false).getRoot(),
                PageListBinding.inflate(inflater, parent, false).getRoot(),
        };
        for (View root : roots) {
            assertNotNull(root);
        }
    }

    @Test
    public void databindingPackageLayoutsInflate() {
        HomeBinding home = HomeBinding.inflate(inflater, parent, false);
        ActivitySearchBinding search = ActivitySearchBinding.inflate(inflater, parent, false);
        WordItemBinding word = WordItemBinding.inflate(inflater, parent, false);
        View[] roots = {
                ActivityNewNotesBinding.inflate(inflater, parent, false).getRoot(),
                ActivityQiblatBinding.inflate(inflater, parent, false).getRoot(),
                AudioDownloadBinding.inflate(inflater, parent, false).getRoot(),
                CategoryHeaderBinding.inflate(inflater, parent, false).getRoot(),
                DialogTextBinding.inflate(inflater, parent, false).getRoot(),
                DialogUpdateBinding.inflate(inflater, parent, false).getRoot(),
                FooterBinding.inflate(inflater, parent, false).getRoot(),
                ImageItemBinding.inflate(inflater, parent, false).getRoot(),
                SettingsBinding.inflate(inflater, parent, false).getRoot(),
                ShareAyatBinding.inflate(inflater, parent, false).getRoot(),
                SubHeaderBinding.inflate(inflater, parent, false).getRoot(),
                TopHeaderBinding.inflate(inflater, parent, false).getRoot(),
                TranslationItemBinding.inflate(inflater, parent, false).getRoot(),
                TranslationSheetBinding.inflate(inflater, parent, false).getRoot(),
                TypefaceBinding.inflate(inflater, parent, false).getRoot(),
                VerseJumpBinding.inflate(inflater, parent, false).getRoot(),
                WordGroupBinding.inflate(inflater, parent, false).getRoot(),
                WordRowBinding.inflate(inflater, parent, false).getRoot(),
        };
        for (View root : roots) {
            assertNotNull(root);
        }
        // Views the screens find by id rather than through the binding.
        for (int id : new int[] {R.id.textViewTitle, R.id.textViewSubTitle, R.id.tx_nextday, R.id.hijrinow}) {
            assertTrue(home.getRoot().findViewById(id) instanceof TextView);
        }
        assertNotNull(home.themeSheet.sheetRoot);
        assertTrue(search.getRoot().findViewById(2131362644) instanceof SmartTabLayout);
        assertTrue(word.getRoot().findViewById(R.id.sticky_header) instanceof LinearLayout);
    }

    @Test
    public void viewStubsInflateTheViewsTheirScreensFind() {
        View reader = AlQuranBinding.inflate(inflater, parent, false).getRoot();
        View player = ((ViewStub) reader.findViewById(R.id.viewStub)).inflate();
        for (int id : new int[] {R.id.previous, R.id.pause_resume, R.id.hide}) {
            assertTrue(player.findViewById(id) instanceof ImageButton);
        }
        View speed = ((ViewStub) reader.findViewById(R.id.viewStub3)).inflate();
        for (int id : new int[] {R.id.up, R.id.down, R.id.hide_volume}) {
            assertTrue(speed.findViewById(id) instanceof ImageButton);
        }
        assertTrue(speed.findViewById(R.id.volume) instanceof TextView);

        View tafsir = TafsirBinding.inflate(inflater, parent, false).getRoot();
        View zoom = ((ViewStub) tafsir.findViewById(R.id.quranZoomView)).inflate();
        for (int id : new int[] {2131361895, 2131361896, 2131361897}) {
            assertTrue(zoom.findViewById(id) instanceof ImageButton);
        }
        assertTrue(zoom.findViewById(2131362781) instanceof TextView);
    }

    @Test
    public void existingBindingsAndNamedLayoutsInflate() {
        assertNotNull(FullSettingsBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(ScrollSettingsBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(ExpandableItemBinding.inflate(inflater, parent, false).getRoot());
        assertNotNull(MainNavigationBinding.bind(inflater.inflate(R.layout.main_navigation, parent, false)));

        View jump = inflater.inflate(R.layout.dialog_surah_jump, parent, false);
        assertTrue(jump.findViewById(R.id.autotext) instanceof CustomAutoCompleteTextView);
        assertTrue(jump.findViewById(R.id.versnum) instanceof CustomEditText);
        for (int id : new int[] {R.id.infoTxt, R.id.addButton, R.id.cancelButton}) {
            assertTrue(jump.findViewById(id) instanceof TextView);
        }
        // Rows of ArrayAdapter-style adapters: the root itself must be the text view.
        for (int layout : new int[] {R.layout.item_reciter, R.layout.drop_down_item_reciter,
                R.layout.item_suggestion_surah}) {
            assertTrue(inflater.inflate(layout, parent, false) instanceof TextView);
        }
        assertNotNull(inflater.inflate(2131558492, null).findViewById(2131362811));
        assertNotNull(inflater.inflate(2131558639, parent, false));
    }
}
