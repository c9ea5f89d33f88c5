/*
 * Inflates the app's layouts under Robolectric with the app theme and checks the views that code
 * relies on. Every binding's inflate or bind call looks up its required views, so a missing view
 * or a wrong view type throws during the call itself. setUp creates one themed inflater and one
 * FrameLayout parent that each test shares. The second test checks views that screens find by id,
 * binding fields that must alias one view, and child order. The third inflates ViewStubs and
 * checks the controls they bring in.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
 * Each layout of the binding packages, and each layout the code names outside a binding, inflates
 * with the views its binding or its code looks up, of the types they are read as, and with the
 * views its screen finds by id. A missing view, a wrong view type or a lost pinned id throws.
 */
@RunWith(RobolectricTestRunner.class)
public class UiBindingLayoutsTest {
    /**
     * The inflater is built from the themed context in setUp, so every layout resolves theme
     * attributes against AppTheme.
     */
    private LayoutInflater inflater;
    /**
     * This parent only supplies layout params. The tests pass attachToRoot false, so nothing is
     * ever added to it.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        // Wrapping the application in AppTheme lets layouts that read attributes from the theme
        // resolve them. A plain application context could fail on those attributes.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        parent = new FrameLayout(context);
    }

    @Test
    public void everyBindingLayoutInflates() {
        // Unqualified names resolve to this package's bindings. binding.ExpandableListBinding and
        // binding.ItemBookmarkGroupBinding are written out in full because this package has
        // classes with the same simple names. PopupLoadingBinding takes no parent.
        // MainNavigationBinding is bound to a view inflated by resource id, which runs the same
        // view lookups as inflate.
        View[] roots = {
                CheckboxDialogBinding.inflate(inflater, parent, false).getRoot(),
                ConfirmDialogBinding.inflate(inflater, parent, false).getRoot(),
                CounterSheetBinding.inflate(inflater, parent, false).getRoot(),
                FontPickerBinding.inflate(inflater, parent, false).getRoot(),
                FontSizeDialogBinding.inflate(inflater, parent, false).getRoot(),
                GmailSheetBinding.inflate(inflater, parent, false).getRoot(),
                GuideDialogBinding.inflate(inflater, parent, false).getRoot(),
                OptionToggleBinding.inflate(inflater, parent, false).getRoot(),
                PermissionDialogBinding.inflate(inflater, parent, false).getRoot(),
                PickerBinding.inflate(inflater, parent, false).getRoot(),
                PopupLoadingBinding.inflate(inflater).getRoot(),
                SurahDialogBinding.inflate(inflater, parent, false).getRoot(),
                TafsirPickerBinding.inflate(inflater, parent, false).getRoot(),
                TafsirSheetBinding.inflate(inflater, parent, false).getRoot(),
                TextSizeBinding.inflate(inflater, parent, false).getRoot(),
                ThreeOptionBinding.inflate(inflater, parent, false).getRoot(),
                TranslationPickerBinding.inflate(inflater, parent, false).getRoot(),
                TwoOptionBinding.inflate(inflater, parent, false).getRoot(),
                VerseItemBinding.inflate(inflater, parent, false).getRoot(),
                VerseSheetBinding.inflate(inflater, parent, false).getRoot(),
                BookmarkMenuBinding.inflate(inflater, parent, false).getRoot(),
                MethodPickerBinding.inflate(inflater, parent, false).getRoot(),
                ScriptPickerBinding.inflate(inflater, parent, false).getRoot(),
                WritingStyleBinding.inflate(inflater, parent, false).getRoot(),
                AsbabunChildItemBinding.inflate(inflater, parent, false).getRoot(),
                AsbabunGroupItemBinding.inflate(inflater, parent, false).getRoot(),
                BookmarkBinding.inflate(inflater, parent, false).getRoot(),
                CategoryBinding.inflate(inflater, parent, false).getRoot(),
                ChildItemBinding.inflate(inflater, parent, false).getRoot(),
                CompareBinding.inflate(inflater, parent, false).getRoot(),
                ExpandableListBinding.inflate(inflater, parent, false).getRoot(),
                FastScrollBinding.inflate(inflater, parent, false).getRoot(),
                FragmentExpandableListBinding.inflate(inflater, parent, false).getRoot(),
                FragmentQuranPageBinding.inflate(inflater, parent, false).getRoot(),
                GroupItemBinding.inflate(inflater, parent, false).getRoot(),
                ItemAyahBinding.inflate(inflater, parent, false).getRoot(),
                ItemBinding.inflate(inflater, parent, false).getRoot(),
                ItemBookmarkChildBinding.inflate(inflater, parent, false).getRoot(),
                ItemBookmarkGroupBinding.inflate(inflater, parent, false).getRoot(),
                ItemExpandedBinding.inflate(inflater, parent, false).getRoot(),
                ItemLocationBinding.inflate(inflater, parent, false).getRoot(),
                ItemReadingDateChildBinding.inflate(inflater, parent, false).getRoot(),
                ItemReadingDateGroupBinding.inflate(inflater, parent, false).getRoot(),
                ItemSubtopicBinding.inflate(inflater, parent, false).getRoot(),
                ItemVerseBinding.inflate(inflater, parent, false).getRoot(),
                ItemWordBinding.inflate(inflater, parent, false).getRoot(),
                JuzChildItemBinding.inflate(inflater, parent, false).getRoot(),
                LabelItemBinding.inflate(inflater, parent, false).getRoot(),
                LayoutExpandableListBinding.inflate(inflater, parent, false).getRoot(),
                LayoutVerseChoicesBinding.inflate(inflater, parent, false).getRoot(),
                NoteItemBinding.inflate(inflater, parent, false).getRoot(),
                ReaderBinding.inflate(inflater, parent, false).getRoot(),
                SelectionItemBinding.inflate(inflater, parent, false).getRoot(),
                SurahItemBinding.inflate(inflater, parent, false).getRoot(),
                TafsirItemBinding.inflate(inflater, parent, false).getRoot(),
                TooltipHelperBinding.inflate(inflater, parent, false).getRoot(),
                VerseListBinding.inflate(inflater, parent, false).getRoot(),
                AsbabunPageBinding.inflate(inflater, parent, false).getRoot(),
                DoaBinding.inflate(inflater, parent, false).getRoot(),
                HadisListBinding.inflate(inflater, parent, false).getRoot(),
                HadisPageBinding.inflate(inflater, parent, false).getRoot(),
                KamusPageBinding.inflate(inflater, parent, false).getRoot(),
                MukadimahPageBinding.inflate(inflater, parent, false).getRoot(),
                NewUserBinding.inflate(inflater, parent, false).getRoot(),
                SearchResultBinding.inflate(inflater, parent, false).getRoot(),
                ActivityCatatanBinding.inflate(inflater, parent, false).getRoot(),
                ActivityIndexTematikBinding.inflate(inflater, parent, false).getRoot(),
                ActivityLocationBinding.inflate(inflater, parent, false).getRoot(),
                ActivityToolsBinding.inflate(inflater, parent, false).getRoot(),
                ActivityWordBinding.inflate(inflater, parent, false).getRoot(),
                FolderBinding.inflate(inflater, parent, false).getRoot(),
                MukadimahBinding.inflate(inflater, parent, false).getRoot(),
                MushafBinding.inflate(inflater, parent, false).getRoot(),
                SplashScreenBinding.inflate(inflater, parent, false).getRoot(),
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
                FullSettingsBinding.inflate(inflater, parent, false).getRoot(),
                ScrollSettingsBinding.inflate(inflater, parent, false).getRoot(),
                ExpandableItemBinding.inflate(inflater, parent, false).getRoot(),
                MainNavigationBinding.bind(inflater.inflate(R.layout.main_navigation, parent, false)).getRoot(),
        };
        // The real checks are the inflate and bind calls above, which throw on a missing or
        // mistyped view. This loop only confirms that each call returned a root.
        for (View root : roots) {
            assertNotNull(root);
        }
    }

    @Test
    public void layoutsHoldTheViewsTheirCodeFinds() {
        // The two callers name the dialog buttons differently; each pair is one view.
        CheckboxDialogBinding checkbox = CheckboxDialogBinding.inflate(inflater);
        // assertSame checks identity: the two field names must refer to one button, not two views
        // with similar ids.
        assertSame(checkbox.okButton, checkbox.primaryButton);
        assertSame(checkbox.cancelButton, checkbox.secondaryButton);

        // Both screens that share this layout find their drawer views under their own names.
        AsbabunScreenBinding asbabun = AsbabunScreenBinding.inflate(inflater, parent, false);
        // The drawer list is reached through two nested bindings, and both paths must land on the
        // same ListView.
        assertSame(asbabun.navDrawer.drawerList, asbabun.sidebar.listView);

        DaftarSurahBinding daftar = DaftarSurahBinding.inflate(inflater, parent, false);
        // findViewById returns null when the id is absent, and instanceof on null is false. So
        // this fails both for a missing container and for one that is not a ViewGroup.
        assertTrue(daftar.getRoot().findViewById(R.id.fragment_container) instanceof ViewGroup);
        Menu menu = daftar.bottomNav.getMenu();
        for (int id : new int[] {R.id.menu_reading, R.id.menu_saved, R.id.menu_category, R.id.menu_media}) {
            // findItem returns null for an id missing from the bottom navigation menu.
            assertNotNull(menu.findItem(id));
        }

        // The backup popup's rows are children 2 to 7 of notesPopupContainer, in the order of the counts.
        PopupBackupBinding popup = PopupBackupBinding.inflate(inflater);
        // The container is found by id because the popup code walks its children rather than
        // reading binding fields.
        LinearLayout rows = popup.getRoot().findViewById(R.id.notesPopupContainer);
        View[] expected = {popup.txtNotes, popup.txtVerses, popup.txtJuz, popup.txtPages, popup.txtTafsir,
                popup.txtCategories};
        for (int i = 0; i < expected.length; i++) {
            // The offset of 2 skips the first two children. For example, i = 0 expects txtNotes at
            // child 2, and i = 5 expects txtCategories at child 7.
            assertSame(expected[i], rows.getChildAt(i + 2));
        }

        // Views the screens find by id rather than through the binding.
        HomeBinding home = HomeBinding.inflate(inflater, parent, false);
        ActivitySearchBinding search = ActivitySearchBinding.inflate(inflater, parent, false);
        WordItemBinding word = WordItemBinding.inflate(inflater, parent, false);
        // Each id must resolve to a TextView. A missing id fails the same way as a wrong type,
        // because instanceof on null is false.
        for (int id : new int[] {R.id.textViewTitle, R.id.textViewSubTitle, R.id.tx_nextday, R.id.hijrinow}) {
            assertTrue(home.getRoot().findViewById(id) instanceof TextView);
        }
        // themeSheet is a nested binding, so its root must be reachable through the outer binding.
        assertNotNull(home.themeSheet.sheetRoot);
        // The lookup uses a literal numeric id, so this also checks that the resource build kept
        // that id.
        assertTrue(search.getRoot().findViewById(2131362644) instanceof SmartTabLayout);
        assertTrue(word.getRoot().findViewById(R.id.sticky_header) instanceof LinearLayout);

        // This layout has no binding and is inflated by resource id, so the checks below are the
        // only guard on its views.
        View jump = inflater.inflate(R.layout.dialog_surah_jump, parent, false);
        // The custom view classes must be the exact widgets the layout declares, or the screen's
        // casts would fail.
        assertTrue(jump.findViewById(R.id.autotext) instanceof CustomAutoCompleteTextView);
        assertTrue(jump.findViewById(R.id.versnum) instanceof CustomEditText);
        for (int id : new int[] {R.id.infoTxt, R.id.addButton, R.id.cancelButton}) {
            assertTrue(jump.findViewById(id) instanceof TextView);
        }
        // Rows of ArrayAdapter-style adapters: the root itself must be the text view.
        for (int layout : new int[] {R.layout.item_reciter, R.layout.drop_down_item_reciter,
                R.layout.item_suggestion_surah}) {
            // An ArrayAdapter given only a layout resource requires the row root itself to be a
            // TextView, and throws otherwise.
            assertTrue(inflater.inflate(layout, parent, false) instanceof TextView);
        }
        // With a null parent the root's layout params are dropped, but the child lookup still
        // works. Both the layout and the child are referenced by literal numeric ids.
        assertNotNull(inflater.inflate(2131558492, null).findViewById(2131362811));
        // This only checks that the layout with this literal id still exists and inflates.
        assertNotNull(inflater.inflate(2131558639, parent, false));
    }

    /**
     * Each ViewStub can be inflated only once. This test inflates each stub a single time from a
     * freshly inflated root.
     */
    @Test
    public void viewStubsInflateTheViewsTheirScreensFind() {
        View reader = AlQuranBinding.inflate(inflater, parent, false).getRoot();
        // findViewById finds the stub only before it is inflated. inflate() swaps in the stubbed
        // layout and returns its root, where the player controls live.
        View player = ((ViewStub) reader.findViewById(R.id.viewStub)).inflate();
        for (int id : new int[] {R.id.previous, R.id.pause_resume, R.id.hide}) {
            assertTrue(player.findViewById(id) instanceof ImageButton);
        }
        // The second stub holds the speed controls, checked the same way as the player.
        View speed = ((ViewStub) reader.findViewById(R.id.viewStub3)).inflate();
        for (int id : new int[] {R.id.up, R.id.down, R.id.hide_volume}) {
            assertTrue(speed.findViewById(id) instanceof ImageButton);
        }
        // The volume readout is a TextView, not an ImageButton like the other controls.
        assertTrue(speed.findViewById(R.id.volume) instanceof TextView);

        View tafsir = TafsirBinding.inflate(inflater, parent, false).getRoot();
        // The zoom controls below are looked up by literal numeric ids rather than through R.
        View zoom = ((ViewStub) tafsir.findViewById(R.id.quranZoomView)).inflate();
        for (int id : new int[] {2131361895, 2131361896, 2131361897}) {
            assertTrue(zoom.findViewById(id) instanceof ImageButton);
        }
        assertTrue(zoom.findViewById(2131362781) instanceof TextView);
    }
}
