/*
 * Shows one word at a time from a list of ayah words, with its root, meaning and explanation, and
 * lets the user step through that list with next and previous buttons. Each step goes through
 * loadAyah, which rebinds the header views and starts two background lookups: one by the word's
 * root and one by its word and root. Each lookup's result comes back to the main thread through
 * its own Runnable, which adds a count to its tab title and may fill the list. The buttons do
 * nothing until both flags wordsLoaded and relatedLoaded are set, so a step cannot start while the
 * previous step's results are still pending. Between onStart and onStop the activity listens on
 * EventBus and opens the tafsir screen for one FontEvent action.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

import common.FontEvent;

import app.quran.tafsir.WordRepository;

import app.quran.ui.ActivityNavigator;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import app.quran.ui4.FontLoader;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.ActivityWordBinding;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.WordItem;
import model.WordLabels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordActivity extends BaseActivity {

    private ActivityWordBinding binding;
    private WordRepository repository;
    private String displayMode;
    private String fontName;
    private String translation;
    private boolean isSurah;
    private int currentIndex;
    private ArrayList<WordItem> ayahs = new ArrayList<>();
    /**
     * The loaded flags are cleared in loadAyah and set by the two updaters. The keep flags record
     * whether the last result was empty; when one is true, loadAyah does not clear that list.
     */
    private boolean wordsLoaded, relatedLoaded, keepWords, keepRelated;
    /**
     * The updaters add a count to these titles, and loadAyah puts back a fresh array before each
     * step, so each title carries one count at most. For example, 12 root matches give "Kata yang
     * seakar (12)".
     */
    private String[] tabTitles = {"Kata yang seakar", "Kata yang sama"};
    private EventBus eventBus;
    private WordHelper tabHelper;
    private ArrayList<WordItem> wordResults, relatedResults;
    /**
     * Both handlers post to the main looper, so the updaters may touch views, and onDestroy can
     * remove any updater still queued.
     */
    private final Handler wordsHandler = new Handler(Looper.getMainLooper());
    private final Handler relatedHandler = new Handler(Looper.getMainLooper());
    private final Runnable wordsUpdater = new Runnable() {
        @Override
        public void run() {
            // The activity may be gone by the time the background result arrives, so binding is
            // only touched while it is still active.
            if (isActivityActive(WordActivity.this)) {
                wordsLoaded = true;
                tabTitles[0] = tabTitles[0] + " (" + wordResults.size() + ")";
                binding.tabs.setTitles(tabTitles);
                keepWords = wordResults.isEmpty();
                // When there are no root matches, tab 1 is selected instead, and the switch
                // listener shows relatedResults if they have already arrived.
                if (wordResults.isEmpty()) {
                    binding.tabs.setSelectedTab(1);
                } else showAyahList(wordResults);
            }
        }
    };
    private final Runnable relatedUpdater = new Runnable() {
        @Override
        public void run() {
            if (isActivityActive(WordActivity.this)) {
                relatedLoaded = true;
                tabTitles[1] = tabTitles[1] + " (" + relatedResults.size() + ")";
                binding.tabs.setTitles(tabTitles);
                keepRelated = relatedResults.isEmpty();
                // The related list is shown here only when the word results were empty. Both tasks
                // run in order on one thread, so wordsUpdater is posted first to the same looper
                // and has already set keepWords.
                if (!relatedResults.isEmpty() && keepWords) showAyahList(relatedResults);
            }
        }
    };

    private void showAyahList(ArrayList<WordItem> wordItems) {
        setListAdapter(wordItems);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new WordRepository(this);
        int surahNum = 1;
        int ayahNum = 1;
        // Without extras, surah and ayah stay 1, the index is 0 and isSurah is true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            surahNum = bundle.getInt("tU6Y", 1);
            ayahNum = bundle.getInt("yX8Q", 1);
            // The index extra counts from 1 and currentIndex counts from 0. For example, 3 becomes
            // 2, and a missing extra gives 0.
            currentIndex = bundle.getInt("aT2H", 1) - 1;
            isSurah = bundle.getBoolean("fK0I", true);
        } else {
            currentIndex = 0;
            isSurah = true;
        }
        displayMode = prefs.getLatinStyle();
        fontName = prefs.getFontName();
        translation = prefs.getTranslation();
        eventBus = EventBus.getDefault();
        Typeface typeface = FontLoader.loadTypeface(this, fontName);
        binding.wordText.setTypeface(typeface);
        binding.rootText.setTypeface(typeface);
        // The KFGQPC Uthmanic font gets size 24 and any other font gets 30. The root text is 4
        // larger, so 28 or 34; setListAdapter uses the same rule for the list.
        int textSize = fontName.equals("KFGQPC Uthmanic") ? 24 : 30;
        binding.wordText.setTextSize(textSize);
        binding.rootText.setTextSize(textSize + 4);
        binding.wordText.setTextColor(accentColor);
        binding.meaningText.setTextColor(accentColor);
        ColorStateList colorStateList = ColorStateList.valueOf(accentColor);
        binding.nextButton.setImageTintList(colorStateList);
        binding.previousButton.setImageTintList(colorStateList);
        // Back closes the screen with the right_out exit animation and no enter animation.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                overridePendingTransition(0, R.anim.right_out);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        binding.tabs.setTitles(tabTitles);
        binding.tabs.setSelectedColor(accentColor);
        tabHelper = new WordHelper(this);
        // The ayah words are loaded on the main thread before the first step. loadAyah reads
        // ayahs.get(currentIndex), so the list must contain that index.
        ayahs = new WordRepository(this).loadAyahs(translation, surahNum, ayahNum);
        loadAyah();
        binding.nextButton.setOnClickListener(view -> {
            // Stepping needs both lookups finished, and it stops at either end of the ayahs list.
            if (currentIndex < ayahs.size() - 1 && wordsLoaded && relatedLoaded) {
                currentIndex++;
                loadAyah();
            }
        });
        binding.previousButton.setOnClickListener(view -> {
            if (currentIndex > 0 && wordsLoaded && relatedLoaded) {
                currentIndex--;
                loadAyah();
            }
        });
        // Switching tabs reuses the cached result lists. Before the first result arrives the list
        // is null and nothing changes.
        binding.tabs.setOnSwitchListener(position -> {
            if (position == 0 && wordResults != null) {
                setListAdapter(wordResults);
            } else if (position == 1 && relatedResults != null) {
                setListAdapter(relatedResults);
            }
        });
    }

    private void loadAyah() {
        // The next button is hidden on the last word and the previous button on the first word.
        // Hidden buttons still take up their space.
        binding.nextButton.setVisibility(currentIndex == ayahs.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        binding.previousButton.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        wordsLoaded = false;
        relatedLoaded = false;
        tabTitles = new String[]{"Kata yang seakar", "Kata yang sama"};
        binding.tabs.setTitles(tabTitles);
        // This empties the list the current adapter still holds. A list whose last result was
        // empty is left as it is.
        if (wordResults != null && !keepWords) wordResults.clear();
        if (relatedResults != null && !keepRelated) relatedResults.clear();
        binding.tabs.setSelectedTab(0);
        WordItem item = ayahs.get(currentIndex);
        bindAyah(item.getRoot(), item.getWord(), item.getMeaning(), item.getWordKey(),
                item.getSourceSurah(), item.getSourceAyah(), item.getExplanation(), item.getLabelType(),
                item.getLabelIndex(), item.getLabelTotal(), item.getDictionaryPage());
        // Both lookups run in order on one background thread and post their results to the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.submit(() -> {
                wordResults = repository.getWordsFor(item.getRoot(), translation);
                wordsHandler.post(wordsUpdater);
            });
            executor.submit(() -> {
                relatedResults = repository.getRelatedFor(item.getWord(), item.getRoot(), translation);
                relatedHandler.post(relatedUpdater);
            });
        } catch (NullPointerException | Error e) {
            Log.i("executors", "Error: ", e);
        } finally {
            // Calling shutdown lets both queued lookups finish but accepts no new tasks, so the
            // thread ends after the second one.
            executor.shutdown();
        }
    }

    private void bindAyah(String root, String word, String meaning, String wordId, int surah, int ayah,
                          String explanation, int labelType, int labelIndex, int totalLabels, int dictionaryPage) {
        binding.explainText.setVisibility(View.GONE);
        binding.rootText.setVisibility(View.GONE);
        // A root shown without an explanation leads nowhere, not to the previous word's page.
        binding.rootText.setOnClickListener(null);
        // "-" means there is no root. In that case the root and explanation views stay hidden.
        if (!root.equals("-")) {
            binding.rootText.setVisibility(View.VISIBLE);
            if (!explanation.equals("-")) {
                binding.explainText.setVisibility(View.VISIBLE);
                String formatted = explanation;
                // A label line such as "Name (2/5)" is added only when labelType is nonzero and
                // the text is not the placeholder. labelType indexes WordLabels.labels.
                if (labelType != 0 && !explanation.equals("+klik untuk melihat penjelasan kata+")) {
                    formatted = explanation + "\n\n<small><b>" + WordLabels.labels[labelType] + " (" +
                            labelIndex + "/" + totalLabels + ")</b></small>";
                }
                // Parentheses become bold and square brackets become bold italic. For example,
                // "kata (akar)" becomes "kata <b>(akar)</b>". The added label's parentheses are
                // bolded too.
                formatted = formatted.replace("(", "<b>(").replace(")", ")</b>")
                        .replace("[", "<i><b>").replace("]", "</b></i>").replace("\n", "<br/>");
                // API 24 and newer need the flags argument. Older versions use the one-argument
                // fromHtml.
                binding.explainText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(formatted, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(formatted));
                binding.explainText.setOnClickListener(view -> onExplainClick(explanation, totalLabels, dictionaryPage));
                binding.rootText.setOnClickListener(view -> onExplainClick(explanation, totalLabels, dictionaryPage));
            }
            // A root of zero or one character shows as empty text while the view stays visible.
            binding.rootText.setText(root.length() <= 1 ? "" : root);
        }
        binding.wordText.setText(word);
        binding.meaningText.setText(WordHelper.formatWordText(meaning));
        tabHelper.bindWordFlow(binding.flowContainer, wordId, surah, ayah,
                (itemView, position) -> tabHelper.onWordClick(itemView, position));
    }

    /**
     * A positive dictionaryPage is passed on; otherwise totalLabels is passed instead.
     */
    private void onExplainClick(String explanation, int totalLabels, int dictionaryPage) {
        // Only the placeholder text leads to the full explanation
        if (explanation.equals("+klik untuk melihat penjelasan kata+")) {
            // isSurah chooses between the "surah" and "juz" values passed to the dictionary
            // screen.
            ActivityNavigator.openDictionary(this, dictionaryPage > 0 ? dictionaryPage : totalLabels, isSurah ? "surah" : "juz");
        }
    }

    private void setListAdapter(ArrayList<WordItem> wordItems) {
        try {
            // Each call builds a new adapter, even when switching tabs, and uses the same size
            // rule as the header.
            binding.ayahList.setAdapter(new WordAdapter(this, wordItems,
                    ContextCompat.getColor(this, R.color.toolbar_dark), ContextCompat.getColor(this, R.color.word_selected),
                    fontName.equals("KFGQPC Uthmanic") ? 24 : 30, fontName, translation, displayMode));
        } catch (NullPointerException | Error e) {
            Log.i("loadData", "Error loadData", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updaters that are still queued are removed so they do not run on a destroyed activity.
        if (wordsHandler != null) wordsHandler.removeCallbacks(wordsUpdater);
        if (relatedHandler != null) relatedHandler.removeCallbacks(relatedUpdater);
        binding.ayahList.setAdapter(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FontEvent event) {
        // WordAdapter posts this action when a panel heading is tapped, with that heading's surah
        // and ayah.
        if (event != null && "Y1fKiB3".equals(event.getAction())) {
            ActivityNavigator.openTafsir(this, event.getSurah(), event.getAyah(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between this call and the unregister call in onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }
}
