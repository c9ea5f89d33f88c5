/*
 * Shows one page of verses in a RecyclerView and links it to the rest of the app through the
 * default EventBus. onCreate reads the page number, flags, script names and display options from
 * the arguments. onViewCreated then builds the helpers and layout manager and starts loadItems,
 * which reads verses on a background thread and posts loadCallback to the main thread to install
 * the adapter, sticky headers and scroll listener. Adapter callbacks and scroll changes are turned
 * into posts of one shared FontEvent that is changed in place each time. Incoming events and
 * tooltips are handled only while isResumed is true, and onPause saves the first visible verse to
 * Preferences.
 */
package app.quran.ui;

import app.quran.listener.ItemListener;

import app.quran.model.VerseItem;

import common.AppPrefs;
import common.FontEvent;
import common.Preferences;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.tafsir.BookmarkActions;
import app.quran.tafsir.DatabaseRepository;

import app.quran.ui4.Catalog;
import app.quran.ui4.FontLoader;
import app.quran.ui4.SurahNames;

import app.ui.binding.ReaderBinding;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.reader.LinearLayoutManagerQuran;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderFragment extends Fragment implements ItemListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constant or onCreate falls back to defaults.
     */
    private static final String ARG_PAGE = "ArgPage";
    private static final String ARG_STRINGS = "ArgStrings";
    private static final String ARG_BOOLS = "ArgBools";
    private static final String ARG_INTS = "mJ4N";

    /**
     * Index 0 chooses formatArabic over normalizeMadinah in onShowWordInfo, and index 4 becomes
     * showTranslation; defaults to five true values.
     */
    private boolean[] enabledFlags;
    /**
     * Null until the background load assigns it, which is why the pause, event and update paths
     * check for null first.
     */
    private ArrayList<VerseItem> items;
    private WordListAdapter adapter;
    private TooltipHelper actionHelper;
    private WordInfoRenderer wordInfoRenderer;
    private Preferences preferences;
    private LinearLayoutManagerQuran layoutManager;
    /**
     * True only between onResume and the next onPause, and cleared again in onStart; it gates
     * event handling, tooltips and the scroll listener.
     */
    private boolean isResumed;
    private int pageNumber;
    private String[] scriptNames;
    /**
     * Index 0 and 1 are the target surah and ayah, 2 to 4 are header heights, 5 to 10 go to the
     * adapter, and 6, 8 and 9 feed the word info; the default array has 13 entries.
     */
    private int[] displayOptions;
    /**
     * Copied from enabledFlags[4]; it switches header labels and types, the preference keys saved
     * on pause, and how a selection event maps to a row.
     */
    private boolean showTranslation;
    private ReaderBinding binding;
    private StickyHeaderDecoration headerDecoration;
    /**
     * One instance is reused for every outgoing post, so fields set for an earlier action stay on
     * it unless overwritten.
     */
    private FontEvent readingEvent;
    private EventBus eventPublisher;
    /**
     * -1 means no row; the previous row is kept so its flags can be cleared when another row is
     * chosen.
     */
    private int selectedPos = -1;
    private int highlightedPos = -1;
    private int surahIndex;
    private int ayahIndex;
    /**
     * Values last sent by the scroll listener; starting at 0, the first scroll posts unless the
     * top row has all three values equal to zero.
     */
    private int lastSurah = 0;
    private int lastLine = 0;
    private int lastPage = 0;
    /**
     * Load results are posted through this main-looper handler so the adapter and views are only
     * touched on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread after loading: the adapter gets scriptNames[3], enabledFlags and a
     * copy of displayOptions[5..10] (copyOfRange end index 11 is exclusive, so six values).
     */
    private final Runnable loadCallback = () -> {
        adapter = new WordListAdapter(
                getActivity(),
                items,
                scriptNames[3],
                enabledFlags,
                Arrays.copyOfRange(displayOptions, 5, 11)
        );

        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(ReaderFragment.this);
        headerDecoration = new StickyHeaderDecoration(getActivity(), buildHeaderProvider());
        binding.recyclerView.addItemDecoration(headerDecoration);
        binding.recyclerView.addOnScrollListener(new ScrollListener());

        // Scroll to ayahIndex only if page == surahIndex
        if (pageNumber == surahIndex && ayahIndex > 1) {
            int maxposition = Math.min(ayahIndex - 1, items.size() - 1);
            layoutManager.scrollToPositionWithOffset(maxposition, 0);
        }

        // The action is set just before posting because the event object is shared with every
        // other post.
        readingEvent.setAction("yT7Q");
        eventPublisher.post(readingEvent);
    };

    /**
     * Arrays are put into the bundle as given; a null array is replaced by its default in
     * onCreate.
     */
    public static ReaderFragment newInstance(int pageNumber, boolean[] enabledFlags,
                                             int[] displayOptions, String[] scriptNames) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, pageNumber);
        bundle.putBooleanArray(ARG_BOOLS, enabledFlags);
        bundle.putIntArray(ARG_INTS, displayOptions);
        bundle.putStringArray(ARG_STRINGS, scriptNames);
        ReaderFragment fragment = new ReaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sent by the scroll listener with surah, page and line of the top row, in that order.
     */
    private void postEvent(int[] indexes) {
        readingEvent.setAction("bX5T");
        readingEvent.setPageInfo(indexes);
        eventPublisher.post(readingEvent);
    }

    /**
     * Packs surah, ayah, page, juz and the row position into one array; used by both bookmark
     * callbacks and by the first bookmark menu option.
     */
    private void saveBookmark(int position) {
        VerseItem item = items.get(position);
        readingEvent.setAction("qD2U");
        readingEvent.setAyahData(new int[]{
                item.getSurah(),
                item.getAyah(),
                item.getPage(),
                item.getJuz(),
                position
        });
        eventPublisher.post(readingEvent);
    }

    /**
     * Negative positions are ignored and larger ones clamp to the last row, e.g. position 9 with 5
     * rows marks row 4.
     */
    public void updateItemText(int position, String mark) {
        if (items == null || position < 0) return;
        // Batasi posisi supaya tidak melebihi ukuran
        int safePos = Math.min(position, items.size() - 1);

        // Update item di posisi tersebut
        VerseItem item = items.get(safePos);
        item.setMark(mark);
        adapter.notifyItemChanged(safePos); // refresh item
    }

    /**
     * Surah numbers are 1-based while the name arrays are 0-based, so surah 2 reads index 1;
     * without translation the label becomes "2. " plus the name.
     */
    private String buildVerseLabel(int suratNumber) {
        return showTranslation
                ? SurahNames.indonesianNames[suratNumber - 1]
                : suratNumber + ". " + SurahNames.names[suratNumber - 1];
    }

    /**
     * Each method reads items and displayOptions at call time, so header data follows later
     * changes to the rows.
     */
    private StickyHeaderDecoration.HeaderProvider buildHeaderProvider() {
        return new StickyHeaderDecoration.HeaderProvider() {
            @Override
            public String getTitle(int position) {
                return buildVerseLabel(items.get(position).getSurah());
            }

            @Override
            public String getSubtitle(int position) {
                return items.get(position).getTranslationText();
            }

            // Status "YA" gives 1 when expanded and 2 otherwise, "TIDAK" gives 3, and any other
            // status gives 4 only when expanded in translation mode, else 5.
            @Override
            public int getHeaderType(int position) {
                VerseItem item = items.get(position);
                String status = item.getStatus();
                boolean isCustom = item.isExpanded();

                if (status.equals("YA")) {
                    return isCustom ? 1 : 2;
                } else if (status.equals("TIDAK")) {
                    return 3;
                } else {
                    return isCustom && showTranslation ? 4 : 5;
                }
            }

            // Heights add up: an expanded row in translation mode with status "YA" gives
            // displayOptions[2] + displayOptions[3], e.g. 40 + 20 = 60; any other status on a
            // collapsed row gives 0.
            @Override
            public int getHeaderHeight(int position) {
                VerseItem item = items.get(position);
                String status = item.getStatus();
                boolean isCustom = item.isExpanded();
                int height = 0;

                if (isCustom && showTranslation) {
                    height += displayOptions[2];
                }
                if (status.equals("YA")) {
                    height += displayOptions[3];
                }
                if (status.equals("TIDAK")) {
                    height += displayOptions[4];
                }

                return height;
            }
        };
    }

    /**
     * Each call makes its own single-thread executor, which is shut down in finally once the task
     * ends; if loading throws, the error is logged and loadCallback is never posted.
     */
    private void loadItems() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                items = DatabaseRepository.loadVerses(getActivity(), scriptNames[0], scriptNames[1],
                        scriptNames[2], showTranslation, pageNumber);
                // Post hasil ke main thread
                mainHandler.post(loadCallback);
            } catch (Exception e) {
                Log.i("Loading Adapter", "Error: ", e);
            } finally {
                executor.shutdown();
            }
        });
    }

    /**
     * When there are no arguments, or an array is missing, the same defaults are used, and the
     * page number falls back to 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageNumber = getArguments().getInt(ARG_PAGE, 1);

            // Extract enabled flags from the bundle
            enabledFlags = getArguments().getBooleanArray(ARG_BOOLS);
            if (enabledFlags == null) {
                enabledFlags = new boolean[]{true, true, true, true, true};
            }

            // Extract script names from the bundle
            scriptNames = getArguments().getStringArray(ARG_STRINGS);
            if (scriptNames == null) {
                scriptNames
                        = new String[]{"indopak", "indonesia_old", "latin_kemenag", "Lateef"};
            }

            // Extract display options from the bundle
            displayOptions = getArguments().getIntArray(ARG_INTS);
            if (displayOptions == null) {
                displayOptions = new int[]{1, 1, 0, 0, 0, 0, 32, 16, 16, 2, 0, 0, 0};
            }
        } else { // Handle the case where there are no arguments
            pageNumber = 1;
            displayOptions = new int[]{1, 1, 0, 0, 0, 0, 32, 16, 16, 2, 0, 0, 0};
            scriptNames = new String[]{"indopak", "indonesia_old", "latin_kemenag", "Lateef"};
            enabledFlags = new boolean[]{true, true, true, true, true};
        }

        // Derived only after the defaults are in place, so these reads always have arrays to index
        // into.
        showTranslation = enabledFlags[4];
        surahIndex = displayOptions[0];
        ayahIndex = displayOptions[1];
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReaderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Drops a pending loadCallback so it cannot reach the binding after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainHandler.removeCallbacks(loadCallback);
    }

    /**
     * Scrolling is stopped first so the first visible row is settled; translation mode saves surah
     * and ayah, otherwise page, juz, surah and ayah, with ayah raised to at least 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (preferences.shouldSaveProgress() && isResumed && items != null) {
            binding.recyclerView.stopScroll();
            int first = layoutManager.findFirstVisibleItemPosition();

            if (first >= 0 && !items.isEmpty()) {
                VerseItem item = items.get(first);
                if (showTranslation) {
                    preferences.saveValues(
                            new String[]{"mKeyLOSx", "mVRyLsAq"},
                            new int[]{item.getSurah(), Math.max(item.getAyah(), 1)}
                    );
                } else {
                    preferences.saveValues(
                            new String[]{
                                    "mKeyLOJx",
                                    "mKeyLSJPx",
                                    "mKeyLSIJx",
                                    "qDswLAIhx"
                            },
                            new int[]{
                                    item.getPage(),
                                    item.getJuz(),
                                    item.getSurah(),
                                    Math.max(item.getAyah(), 1)
                            }
                    );
                }
            }
        }
        // Cleared whether or not progress was saved, so events and listeners stop until the next
        // onResume.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Delivered on the main thread; ignored without an activity, while not resumed, before the
     * items load, or for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onEvent(@Nullable FontEvent event) {
        if (getActivity() == null || !isResumed || items == null
                || event == null) return;

        switch (event.getAction()) {
            case "setAudioPausePos" -> {
                // Stores the index of the first visible row, not a verse number.
                preferences.setPausePosition(layoutManager.findFirstVisibleItemPosition());
            }

            case "sF1I" -> {
                // The speed is applied before the smooth scroll, which aims at the item count and
                // so runs toward the end of the list.
                layoutManager.setScrollSpeed(event.getSpeed());
                layoutManager.smoothScrollToPosition(binding.recyclerView,
                        new RecyclerView.State(), adapter.getItemCount());
            }

            case "wC6H" -> binding.recyclerView.stopScroll();

            case "xK4F" -> {
                // The index is clamped to the last row, e.g. 12 with 8 rows scrolls to row 7; the
                // old highlight is cleared before the new row is set.
                if (event.getIndex() >= 0) {
                    int position = Math.min(event.getIndex(), items.size() - 1);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    if (highlightedPos != -1 && highlightedPos != position) {
                        items.get(highlightedPos).setHighlighted(false);
                    }
                    highlightedPos = position;
                    // Highlight current
                    items.get(position).setHighlighted(true);
                    adapter.notifyDataSetChanged();
                }
            }

            case "kF5A" -> {
                // Same clamping as above, but it only scrolls and leaves the highlight alone.
                if (event.getIndex() >= 0) {
                    int position = Math.min(event.getIndex(), items.size() - 1);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            case "vG8X" -> {
                // Stops the scroll and then saves surah, ayah, page and juz of the first visible
                // row under a separate set of keys.
                binding.recyclerView.stopScroll();
                VerseItem v = items.get(layoutManager.findFirstVisibleItemPosition());
                preferences.saveValues(
                        new String[]{
                                "yTfd7aL1d",
                                "dF9OknB3w",
                                "iM4gWz8h",
                                "kUy5tF0ja"
                        },
                        new int[]{
                                v.getSurah(),
                                v.getAyah(),
                                v.getPage(),
                                v.getJuz()
                        }
                );
            }

            case "rW2P" -> {
                // The ayah is 1-based (ayah 3 selects row index 2); in juz mode the index is
                // already the 0-based row.
                int pos = showTranslation
                        ? event.getAyah() - 1
                        : event.getIndex();

                // Both flags of the previous row are cleared so only one row stays selected and
                // highlighted.
                if (selectedPos != -1 && selectedPos != pos) {
                    items.get(selectedPos).setSelected(false);
                    items.get(selectedPos).setHighlighted(false);
                }
                selectedPos = pos;
                items.get(pos).setSelected(true);
                items.get(pos).setHighlighted(true);
                adapter.notifyDataSetChanged();
            }

            default -> {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isResumed = false;
        // isResumed is cleared on registering. It only becomes true again in onResume, so events
        // arriving before that are dropped.
        eventPublisher.register(this);
    }

    /**
     * Mirrors the register call in onStart so events stop reaching a stopped fragment.
     */
    @Override
    public void onStop() {
        eventPublisher.unregister(this);
        super.onStop();
    }

    /**
     * The helpers all need the activity; if reading the saved speed throws, the layout manager
     * falls back to 10000f, and loading starts only after it is set because loadCallback uses it.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        if (getActivity() != null) {
            eventPublisher = EventBus.getDefault();
            readingEvent = new FontEvent();
            preferences = new Preferences(getActivity());
            actionHelper = new TooltipHelper(getActivity());
            wordInfoRenderer = new WordInfoRenderer(getActivity());
            try {
                layoutManager = new LinearLayoutManagerQuran(getActivity(),
                        preferences.getPlaybackSpeed());
            } catch (Exception e) {
                layoutManager = new LinearLayoutManagerQuran(getActivity(), 10000f);
            }

            // Set RecyclerView properties
            binding.recyclerView.setLayoutManager(layoutManager);
            loadItems();
        }
    }

    /**
     * The decoration is rebuilt so the new configuration is used for header drawing.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // headerDecoration is null until loadCallback has run. Before that there is no decoration
        // to rebuild.
        if (getActivity() != null && headerDecoration != null) {
            binding.recyclerView.removeItemDecoration(headerDecoration);
            headerDecoration = new StickyHeaderDecoration(getActivity(), buildHeaderProvider());
            binding.recyclerView.addItemDecoration(headerDecoration);
        }
    }

    @Override
    public void onVerseSelect(int position) {
        // Surah, ayah and row index are set together, since the shared event may still carry
        // values from other posts.
        readingEvent.setSurah(items.get(position).getSurah());
        readingEvent.setAyah(items.get(position).getAyah());
        readingEvent.setIndex(position);
        readingEvent.setAction("rT6L");
        eventPublisher.post(readingEvent);
    }

    /**
     * The verse's juz goes into the word position field of the event.
     */
    @Override
    public void onVerseChanged(int position) {
        VerseItem verse = items.get(position);

        readingEvent.setAction("pH5H");
        readingEvent.setIndex(position);
        readingEvent.setSurah(verse.getSurah());
        readingEvent.setAyah(verse.getAyah());
        readingEvent.setWordPosition(verse.getJuz());
        eventPublisher.post(readingEvent);
    }

    /**
     * Tooltips are shown only while resumed and attached, using the RecyclerView as the anchor.
     */
    @Override
    public void onPlayClick(int position) {
        if (isResumed && getActivity() != null) {
            actionHelper.showPlayTooltip(binding.recyclerView, position);
        }
    }

    @Override
    public void onShareClick(int position) {
        if (isResumed && getActivity() != null) {
            actionHelper.showShareTooltip(binding.recyclerView, position);
        }
    }

    @Override
    public void onNoteClick(int position) {
        if (isResumed && getActivity() != null) {
            VerseItem item = items.get(position);

            actionHelper.showNoteTooltip(binding.recyclerView, position,
                    item.getSurah(), item.getAyah());
        }
    }

    /**
     * The stored choice selects the path: option 1 posts a bookmark event, option 2 (the default)
     * shows a tooltip, and anything else writes straight to the database.
     */
    @Override
    public void onBookmarkClick(int position) {
        VerseItem item = items.get(position);

        String defaultBookmarkHandling = preferences.getString(
                "B5yM3iWvs",
                Catalog.ayahMenuOptions[2]
        );
        if (defaultBookmarkHandling.equals(Catalog.ayahMenuOptions[1])) {
            // Save bookmark
            saveBookmark(position);
        } else if (defaultBookmarkHandling.equals(Catalog.ayahMenuOptions[2])) { // Show tooltip
            actionHelper.showVerseTooltip(binding.recyclerView, position,
                    item.getSurah(), item.getAyah());
        } else { // Direct bookmark
            // CONFLICT_ABORT makes the insert abort on a conflicting row instead of replacing it.
            BookmarkActions.saveAyatBookmark(getActivity(), item.getSurah(), item.getAyah(),
                    AppPrefs.getTimestamp(), "N", "Penanda berhasil dibuat",
                    SQLiteDatabase.CONFLICT_ABORT
            );
        }
    }

    @Override
    public void onSaveBookmark(int position) {
        saveBookmark(position);
    }

    /**
     * The smooth scroll is started and the view holder is looked up right away; if the row is not
     * laid out yet the holder is null and nothing is shown.
     */
    @Override
    public void onShowWordInfo(int position) {
        layoutManager.setScrollSpeed(25.0F);
        layoutManager.smoothScrollToPosition(binding.recyclerView,
                new RecyclerView.State(), position);
        try {
            RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                VerseItem item = items.get(position);
                // enabledFlags[0] picks formatArabic, otherwise the text goes through
                // normalizeMadinah.
                String verse = enabledFlags[0] ? AppPrefs.formatArabic(item.getText())
                        : AppPrefs.normalizeMadinah(item.getText());

                ExpandableLayout tooltip = holder.itemView.findViewById(R.id.layout_expandable);
                if (tooltip != null) {
                    Typeface wordFont = FontLoader.loadTypeface(getActivity(),
                            preferences.getString("lJvMa78iTx3Sw", "Lateef")
                    );
                    // Surah and ayah plus displayOptions 6, 8 and 9 are passed to the renderer;
                    // tapping a word posts its word position with the same surah and ayah.
                    int[] wordInfo = new int[]{
                            item.getSurah(),
                            item.getAyah(),
                            displayOptions[6],
                            displayOptions[8],
                            displayOptions[9]
                    };
                    wordInfoRenderer.populateLayout(tooltip, wordInfo,
                            verse, scriptNames[0], wordFont, wordPosition -> {
                                readingEvent.setAction("yW8H");
                                readingEvent.setSurah(item.getSurah());
                                readingEvent.setAyah(item.getAyah());
                                readingEvent.setWordPosition(wordPosition);
                                eventPublisher.post(readingEvent);
                            }
                    );
                }
            }
        } catch (Exception e) {
            Log.i("RubuTooltip", "Error show text", e);
        }
    }

    @Override
    public void onBookmarkRequested(int position) {
        saveBookmark(position);
    }

    /**
     * The posted action is chosen by comparing the tafsir source preference with one exact string.
     */
    @Override
    public void onTafsirClick(int position) {
        readingEvent.setSurah(items.get(position).getSurah());
        readingEvent.setAyah(items.get(position).getAyah());
        readingEvent.setAction(preferences.getTafsirSource()
                .equals("Tafsir Kemenag RI") ? "sS2Y" : "fB9U");
        eventPublisher.post(readingEvent);
    }

    /**
     * Keeps the sticky header of the top row pinned and reports page, surah or line changes as the
     * list scrolls.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
            if (isResumed) {
                View view = layoutManager.findViewByPosition(Math.min(layoutManager.findFirstVisibleItemPosition() + 1, items.size() - 1));
                if (view != null) {
                    LinearLayout header = view.findViewById(R.id.sticky_header);
                    if (header != null) {
                        header.setTranslationY(0);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            if (isResumed) {
                int position = layoutManager.findFirstVisibleItemPosition();
                position = Math.min(position, items.size() - 1);

                VerseItem verse = items.get(position);
                int curPage = verse.getPage();
                int curSurah = verse.getSurah();
                int curLine = verse.getLine();

                if (lastPage != curPage || lastSurah != curSurah || lastLine != curLine) {
                    postEvent(new int[]{curSurah, curPage, curLine});
                    lastPage = curPage;
                    lastSurah = curSurah;
                    lastLine = curLine;
                }

                View firstView = rv.getChildAt(0);
                if (firstView != null) {
                    LinearLayout header = firstView.findViewById(R.id.sticky_header);
                    if (header != null) {
                        int top = firstView.getTop();
                        int height = firstView.getHeight();
                        int headerHeight = header.getHeight();

                        // Keep the header pinned while it fits in the visible part of the row
                        boolean emptySpace = top >= 0;
                        boolean visible = headerHeight < top + height;
                        float headerTranslationY = visible ? -top : height - headerHeight;
                        header.setTranslationY(emptySpace ? 0 : headerTranslationY);

                        // Every other visible row's header is put back at 0 so only the top row's
                        // header is moved.
                        if (rv.getChildCount() > 1) {
                            for (int i = 1; i < rv.getChildCount(); i++) {
                                View view = rv.getChildAt(i);
                                if (view != null) {
                                    View viewHeader = view.findViewById(R.id.sticky_header);
                                    if (viewHeader != null) {
                                        viewHeader.setTranslationY(0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
