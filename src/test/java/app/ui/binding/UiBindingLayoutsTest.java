package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylalor.dev.alquranperkata.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each layout of the app.ui.binding bindings inflates with the views its binding looks up, of the
 * types they are read as (a missing view or a wrong type throws in bind), and with the views its
 * screen finds by id.
 */
@RunWith(RobolectricTestRunner.class)
public class UiBindingLayoutsTest {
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
    public void dialogSheetAndPickerLayoutsInflate() {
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
        };
        for (View root : roots) {
            assertNotNull(root);
        }
        // The two callers name the dialog buttons differently; each pair is one view.
        CheckboxDialogBinding checkbox = CheckboxDialogBinding.inflate(inflater);
        assertSame(checkbox.okButton, checkbox.primaryButton);
        assertSame(checkbox.cancelButton, checkbox.secondaryButton);
    }

    @Test
    public void listAndItemLayoutsInflate() {
        View[] roots = {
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
                TooltipHelper.inflate(inflater, parent, false).getRoot(),
                VerseListBinding.inflate(inflater, parent, false).getRoot(),
                AsbabunPageBinding.inflate(inflater, parent, false).getRoot(),
                DoaBinding.inflate(inflater, parent, false).getRoot(),
                HadisListBinding.inflate(inflater, parent, false).getRoot(),
                HadisPageBinding.inflate(inflater, parent, false).getRoot(),
                KamusPageBinding.inflate(inflater, parent, false).getRoot(),
                MukadimahPageBinding.inflate(inflater, parent, false).getRoot(),
                NewUserBinding.inflate(inflater, parent, false).getRoot(),
                SearchResultBinding.inflate(inflater, parent, false).getRoot(),
        };
        for (View root : roots) {
            assertNotNull(root);
        }
    }

    @Test
    public void screenLayoutsInflateWithTheViewsTheirCodeFinds() {
        View[] roots = {
                ActivityCatatanBinding.inflate(inflater, parent, false).getRoot(),
                ActivityIndexTematikBinding.inflate(inflater, parent, false).getRoot(),
                ActivityLocationBinding.inflate(inflater, parent, false).getRoot(),
                ActivityToolsBinding.inflate(inflater, parent, false).getRoot(),
                ActivityWordBinding.inflate(inflater, parent, false).getRoot(),
                FolderBinding.inflate(inflater, parent, false).getRoot(),
                MukadimahBinding.inflate(inflater, parent, false).getRoot(),
                MushafBinding.inflate(inflater, parent, false).getRoot(),
                SplashScreenBinding.inflate(inflater, parent, false).getRoot(),
        };
        for (View root : roots) {
            assertNotNull(root);
        }
        // Both screens that share this layout find their drawer views under their own names.
        AsbabunScreenBinding asbabun = AsbabunScreenBinding.inflate(inflater, parent, false);
        assertSame(asbabun.navDrawer.drawerList, asbabun.sidebar.listView);

        DaftarSurahBinding daftar = DaftarSurahBinding.inflate(inflater, parent, false);
        assertTrue(daftar.getRoot().findViewById(R.id.fragment_container) instanceof ViewGroup);
        Menu menu = daftar.bottomNav.getMenu();
        for (int id : new int[] {R.id.menu_reading, R.id.menu_saved, R.id.menu_category, R.id.menu_media}) {
            assertNotNull(menu.findItem(id));
        }

        // The backup popup's rows are children 2 to 7 of notesPopupContainer, in the order of the counts.
        PopupBackupBinding popup = PopupBackupBinding.inflate(inflater);
        LinearLayout rows = popup.getRoot().findViewById(R.id.notesPopupContainer);
        View[] expected = {popup.txtNotes, popup.txtVerses, popup.txtJuz, popup.txtPages, popup.txtTafsir,
                popup.txtCategories};
        for (int i = 0; i < expected.length; i++) {
            assertSame(expected[i], rows.getChildAt(i + 2));
        }
    }
}
