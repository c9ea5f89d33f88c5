/*
 * Shows the tafsir rows of one surah, from a start verse, in a RecyclerView driven by
 * LinearLayoutManagerQuran. Arguments are read in onCreate. onViewCreated builds the layout
 * manager and loads the rows on a worker thread. The result is applied on the main thread by
 * setting a TafsirAdapter and posting a FontEvent with action "yT7Q". While the fragment is
 * resumed, FontEvents from the bus stop or start a smooth scroll.
 */
package app.quran.ui3;

import common.FontEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.reader.LinearLayoutManagerQuran;

import app.quran.tafsir.TafsirBookmarks;
import app.ui.binding.VerseListBinding;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public class VerseListFragment extends Fragment {

    private VerseListBinding binding;
    /**
     * Written by the worker thread and read by applyResult; posting applyResult to the main
     * handler after the write hands the list over.
     */
    private ArrayList<TafsirRow> verses;
    private String translation;
    private EventBus eventBus;
    /**
     * Created in onViewCreated and reused; only its action is set before each post.
     */
    private FontEvent pendingEvent;

    private int surah;
    private int startVerse;
    private float fontSize;

    /**
     * True only between onResume and onPause; events arriving outside that window are dropped.
     */
    private boolean resumed = false;
    private LinearLayoutManagerQuran layoutManager = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread. When the fragment is detached, the loaded rows are not shown and no
     * event is posted.
     */
    private final Runnable applyResult = () -> {
        if (getContext() == null) return;
        binding.verseList.setAdapter(new TafsirAdapter(getContext(), verses));
        pendingEvent.setAction("yT7Q");
        eventBus.post(pendingEvent);
    };

    private void loadVerses(Context context, int surah, int verse, String translation) {
        // A fresh single-thread executor for each load; shutdown still lets the queued task run,
        // after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            verses = TafsirBookmarks.loadTafsirRows(context, translation, surah, verse);
            mainHandler.post(applyResult);
        });
        executor.shutdown();
    }

    public static VerseListFragment newInstance(int surah, int verse, float fontSize, String translation) {
        VerseListFragment fragment = new VerseListFragment();
        Bundle args = new Bundle();
        args.putInt("tU6Y", surah);
        // Stores one more than the given verse; for example, verse 0 is stored as start verse 1.
        args.putInt("yX8Q", verse + 1);
        args.putFloat("zC3G", fontSize);
        args.putString("lI8B", translation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or for a missing key, the defaults are surah 1, verse 1, font size
        // 10000f and "indonesia_old".
        if (args != null) {
            surah = args.getInt("tU6Y", 1);
            startVerse = args.getInt("yX8Q", 1);
            fontSize = args.getFloat("zC3G", 10000f);
            translation = args.getString("lI8B", "indonesia_old");
        } else {
            surah = 1;
            startVerse = 1;
            fontSize = 10000f;
            translation = "indonesia_old";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = VerseListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running scroll before the layout manager and adapter are detached; the manager
        // reference is dropped too.
        binding.verseList.stopScroll();
        binding.verseList.setLayoutManager(null);
        binding.verseList.setAdapter(null);
        layoutManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration relies on eventBus having been set in onViewCreated.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getContext() != null) {
            // If building the manager with the stored font size throws, it is built again with
            // 10000f.
            try {
                layoutManager = new LinearLayoutManagerQuran(getContext(), fontSize);
            } catch (Exception e) {
                layoutManager = new LinearLayoutManagerQuran(getContext(), 10000f);
            }
            eventBus = EventBus.getDefault();
            pendingEvent = new FontEvent();
            binding.verseList.setLayoutManager(layoutManager);
            loadVerses(getContext(), surah, startVerse, translation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        if(getContext() == null) return;
        if(event == null) return;
        if(resumed) {
            // Only "hD3Q" and "sF1I" are handled; any other action does nothing.
            switch (event.getAction()) {
                case "hD3Q":
                    binding.verseList.stopScroll();
                    break;
                case "sF1I":
                    // The speed is set before scrolling so that this scroll uses it.
                    layoutManager.setScrollSpeed(event.getSpeed());
                    // The target position is the list end, at the speed taken from the event's font
                    // size.
                    layoutManager.smoothScrollToPosition(binding.verseList, new RecyclerView.State(), layoutManager.getItemCount());
                    break;
            }
        }

    }

}
