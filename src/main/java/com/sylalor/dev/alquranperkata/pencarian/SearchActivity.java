/*
 * Runs the search screen: a pager with translation, Latin and Arabic tab fragments sits under one
 * text field. Pressing the keyboard's search action checks the typed query against the current
 * tab's pattern, then replaces that tab's result container with a result fragment added to the
 * back stack. searchMode follows the pager position and picks both the pattern and the container,
 * while a text watcher keeps searchQuery current. Keyword-mode and language choices are written to
 * prefs, and each one calls trackSearchMode, which posts one shared event on the default EventBus.
 * A system back press removes result fragments before the activity closes.
 */
package com.sylalor.dev.alquranperkata.pencarian;

import org.greenrobot.eventbus.EventBus;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import arabicresult.ArabicResultFragment;
import arabictab.ArabicTabFragment;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.smarttablayout.SmartTabLayout;

import databinding.ActivitySearchBinding;

import common.FontEvent;

import latinresult.LatinResultFragment;
import latintab.LatinTabFragment;

import tooltips.ActionMenu;
import popup.ActionMenuItem;

import translationresult.TranslationResultFragment;
import translationtab.TranslationTabFragment;

import app.quran.ui4.EdgeToEdge;
import app.quran.ui4.FontLoader;
import app.quran.ui4.Utils;

import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * One event object is reused for every post, and trackSearchMode overwrites its action before
     * each one.
     */
    private FontEvent searchEvent;
    private EventBus eventBus;
    /**
     * Colors for the language popup: background, text and the accent of the selected item, read
     * once in onCreate.
     */
    private int accentColor, secondaryTextColor, primaryTextColor;
    /**
     * Index of the chosen translation language in languageCodes, 0 to 2. It also decides which
     * language menu item shows the checked icon.
     */
    private int selectedIndex;
    /**
     * True while the back button sits at 0 degrees. It flips when the typing animation turns the
     * button to 90 degrees, and flips back when the button returns.
     */
    private boolean arrowUp = true;
    /**
     * Indexed by selectedIndex, so its order must match the three language menu items, whose ids
     * are the index plus one.
     */
    private final String[] languageCodes =
            new String[]{"indonesia", "indonesia_old", "melayu"};
    /**
     * Full text of the search field, refreshed on every edit. While it is empty the search action
     * is left unhandled.
     */
    private String searchQuery = "";
    /**
     * Follows the pager position (0 translation, 1 Latin, 2 Arabic). onPageSelected sets it, and
     * trackSearchMode and the search action read it.
     */
    private int searchMode = 0;
    private ActivitySearchBinding binding;

    /**
     * For modes other than 0 and 1 the key set by the previous call is kept, and the event is
     * still posted.
     */
    private void trackSearchMode() {
        if (searchMode == 0) {
            searchEvent.setAction("uCr0s6d");
        } else if (searchMode == 1) {
            searchEvent.setAction("uOWy0kr");
        }
        eventBus.post(searchEvent);
    }

    /**
     * Gives the checked icon only to the item whose index equals selectedIndex, so exactly one of
     * the three items looks checked while selectedIndex is 0 to 2.
     */
    private int getSelectedIconRes(int index) {
        return selectedIndex == index ? R.drawable.ic_menu_checked : R.drawable.ic_menu_unchecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A failure while applying window insets to the pager is only logged, so the screen still
        // opens.
        try {
            EdgeToEdge.applyWindowInsets(binding.viewPager, false, true);
        } catch (Exception e) {
            Log.i("LT", "fixLayout Err");
        }
        fragmentManager = getSupportFragmentManager();
        searchEvent = new FontEvent();
        eventBus = EventBus.getDefault();
        primaryTextColor = ContextCompat.getColor(this, R.color.search_menu_background);
        secondaryTextColor = ContextCompat.getColor(this, R.color.search_menu_text);
        // Falls back to the default selection color when themePrefs holds nothing under this key.
        accentColor = themePrefs.getInt("mW4M", ContextCompat.getColor(this, R.color.selection_default));
        // Restores the stored language choice so the popup opens with that item checked.
        selectedIndex = prefs.getTranslationIndex();
        binding.searchInput.requestFocus();

        // Init Tab Layout
        SearchPagerAdapter adapter = new SearchPagerAdapter(fragmentManager);
        // The order of these calls fixes the page positions 0, 1 and 2, which searchMode,
        // onPageSelected and the adapter's titles all rely on.
        adapter.addFragment(new TranslationTabFragment());
        adapter.addFragment(new LatinTabFragment());
        adapter.addFragment(new ArabicTabFragment());

        // Viewpager
        binding.viewPager.setAdapter(adapter);

        SmartTabLayout styledSmartTabLayout = findViewById(R.id.smart_tab_layout);
        styledSmartTabLayout.setDistributeEvenly(true);
        styledSmartTabLayout.setTypeface(FontLoader.loadTypeface(this,
                "RobotoMedium"));
        styledSmartTabLayout.setSelectedIndicatorColors(primaryColor);
        styledSmartTabLayout.setActiveTabTextColor(primaryColor);
        styledSmartTabLayout.setDefaultTabTextColor(ContextCompat.getColor(this, R.color.text_inactive));
        styledSmartTabLayout.setViewPager(binding.viewPager);
        // Starting on page 0 matches the initial value of searchMode.
        binding.viewPager.setCurrentItem(0);

        binding.searchInput.setTintIconColor(tintColor);
        binding.searchInput.setTextColor(ContextCompat.getColor(this, R.color.search_text));
        binding.searchInput.setHintTextColor(ContextCompat.getColor(this, R.color.search_hint));

        // These are set before the listeners below are attached, so restoring the saved mode
        // writes nothing to prefs and posts no event.
        binding.oneKeywordOption
                .setChecked(
                        prefs.getKeywordMode().equals("one_keyword"));
        binding.multiKeywordOption
                .setChecked(
                        prefs.getKeywordMode().equals("multi_keyword"));

        // Keeps searchMode in step with the visible tab and adjusts the keyword panel and language
        // button. Tab 0 shows both. Tab 1 keeps the panel open but hides the language button. Any
        // other tab collapses the panel and hides the button.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                searchMode = position;
                if (position == 0) {
                    binding.keywordPanel.expand();
                    binding.languageButton.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    // Expands only when the panel is collapsed, whereas tab 0 calls expand every
                    // time.
                    if (!binding.keywordPanel.isExpanded()) {
                        binding.keywordPanel.expand();
                    }
                    binding.languageButton.setVisibility(View.INVISIBLE);
                } else {
                    binding.keywordPanel.collapse();
                    binding.languageButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.oneKeywordOption
                .setOnCheckedChangeListener(
                        (buttonView, isChecked) -> {
                            // Unchecking also fires this listener, so only the newly checked
                            // option stores its mode under the keyword-mode key and posts the
                            // event.
                            if (isChecked) {
                                prefs.putString("wE9L", "one_keyword");
                                trackSearchMode();
                            }
                        });
        binding.multiKeywordOption
                .setOnCheckedChangeListener(
                        (buttonView, isChecked) -> {
                            if (isChecked) {
                                prefs.putString("wE9L", "multi_keyword");
                                trackSearchMode();
                            }
                        });

        // Unlike a system back press, this button always finishes the activity, after calling popBackStack
        // once per count from getBackStackEntryCount.
        binding.backButton.setOnClickListener(view -> {
            int totalFragments = fragmentManager.getBackStackEntryCount();
            if (totalFragments > 0) {
                for (int i = 0; i < totalFragments; i++) {
                    fragmentManager.popBackStack();
                }
            }
            finish();
        });

        binding.languageButton.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            ActionMenu langEvent = new ActionMenu(this, 1);
            langEvent.setColors(primaryTextColor,
                    secondaryTextColor, accentColor, true);
            // Menu item ids run from 1 to 3, one more than the index passed to getSelectedIconRes
            // and used with languageCodes.
            ActionMenuItem langMenuItem1 =
                    new ActionMenuItem(1, getString(R.string.translation_indonesia),
                            getSelectedIconRes(0));
            ActionMenuItem langMenuItem2 =
                    new ActionMenuItem(2, getString(R.string.translation_indonesia_old),
                            getSelectedIconRes(1));
            ActionMenuItem langMenuItem3 =
                    new ActionMenuItem(3, getString(R.string.translation_melayu),
                            getSelectedIconRes(2));
            langEvent.addItems(langMenuItem1, langMenuItem2,
                    langMenuItem3);
            langEvent.setOnItemClickListener(
                    actionMenuItem -> {
                        // Turns the item id back into an index: the second item (id 2) gives index
                        // 1 and code "indonesia_old". The field and prefs are updated before the
                        // event is posted.
                        int selectedIndex = actionMenuItem.getId() - 1;
                        this.selectedIndex = selectedIndex;
                        prefs.setTranslation(selectedIndex,
                                languageCodes[selectedIndex]);
                        trackSearchMode();
                    });
            langEvent.show(binding.languageButton);
        });

        binding.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1,
                                              int i2) {
                        // Stores the whole current text rather than only the changed range, so the
                        // search action always sees exactly what is in the field.
                        searchQuery = charSequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

        binding.searchInput
                .setOnEditorActionListener(
                        (v, actionId, event) -> {
                            // Only the search IME action is handled. Returning false for other
                            // actions, or for an empty query, leaves them to the default handling.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (!searchQuery.isEmpty()) {
                                    switch (searchMode) {
                                        case 0:
                                            // Tab 0 accepts only spaces, ASCII letters and
                                            // apostrophes, and the whole query must match, so a
                                            // single digit rejects it. Returning true after the
                                            // toast keeps the action consumed even though no
                                            // search runs.
                                            if (!Pattern.matches("[ a-zA-Z']+",
                                                    searchQuery)) {
                                                Toast.makeText(SearchActivity.this
                                                        , getString(R.string.search_invalid_query), Toast.LENGTH_SHORT).show();
                                                return true;
                                            }
                                            Utils.hideKeyboard(SearchActivity.this);
                                            // Committing after the state is saved would throw, so
                                            // the search is skipped then. The fragment is tagged
                                            // and stacked under the trimmed query plus the tab
                                            // digit: "rahmat " on tab 0 gives "rahmat0".
                                            if (fragmentManager != null &&
                                                    !fragmentManager.isStateSaved()) {
                                                fragmentManager.beginTransaction().replace(R.id.translation_result_container,
                                                                TranslationResultFragment.newInstance(searchQuery.trim()),
                                                                searchQuery.trim() + "0")
                                                        .addToBackStack(searchQuery.trim() + "0").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                                        .commit();
                                            }
                                            return true;
                                        case 1:
                                            // Tab 1 also allows backticks, on top of spaces, ASCII
                                            // letters and apostrophes.
                                            if (!Pattern.matches("[ a-zA-Z'`]+",
                                                    searchQuery)) {
                                                Toast.makeText(SearchActivity.this
                                                        , getString(R.string.search_invalid_query), Toast.LENGTH_SHORT).show();
                                                return true;
                                            }
                                            Utils.hideKeyboard(SearchActivity.this);
                                            if (fragmentManager != null &&
                                                    !fragmentManager.isStateSaved()) {
                                                fragmentManager.beginTransaction().replace(R.id.latin_result_container,
                                                                LatinResultFragment.newInstance(searchQuery.trim()),
                                                                searchQuery.trim() + "1")
                                                        .addToBackStack(searchQuery.trim() + "1").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                                        .commit();
                                            }
                                            return true;
                                        case 2:
                                            // The test is inverted: tab 2 rejects a query made
                                            // only of spaces, ASCII letters and apostrophes. Any
                                            // other character, such as Arabic script, lets the
                                            // query through.
                                            if (Pattern.matches("[ a-zA-Z']+",
                                                    searchQuery)) {
                                                Toast.makeText(SearchActivity.this
                                                        , getString(R.string.search_invalid_query), Toast.LENGTH_SHORT).show();
                                                return true;
                                            }
                                            Utils.hideKeyboard(SearchActivity.this);
                                            if (fragmentManager != null &&
                                                    !fragmentManager.isStateSaved()) {
                                                // Same transaction as the other tabs, but into the
                                                // Arabic result container with tag suffix "2".
                                                fragmentManager.beginTransaction().replace(R.id.arabic_result_container,
                                                                ArabicResultFragment.newInstance(searchQuery.trim()),
                                                                searchQuery.trim() + "2")
                                                        .addToBackStack(searchQuery.trim() + "2").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                                        .commit();
                                            }
                                            return true;
                                        // searchMode only ever holds pager positions 0 to 2, so
                                        // this branch just consumes the action.
                                        default:
                                            return true;
                                    }
                                }
                                return false;
                            }
                            return false;
                        });

        // A second watcher drives the back-button animation. Before the first character arrives,
        // the arrow turns from 0 to 90 degrees, and when the field becomes empty it turns back.
        // arrowUp stops each animation from restarting on every keystroke.
        binding.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i,
                                                  int i1, int i2) {
                        if (arrowUp) {
                            ObjectAnimator objectAnimator =
                                    ObjectAnimator.ofFloat(binding.backButton, "rotation", 0f
                                            , 90f);
                            objectAnimator.setDuration(220);
                            objectAnimator.start();
                            arrowUp = false;
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1
                            , int i2) {
                        // Reads the field after the change, so deleting the last character gives
                        // an empty string and turns the arrow back.
                        String query = String.valueOf(binding.searchInput.getText());
                        if (query.isEmpty() && !arrowUp) {
                            ObjectAnimator objectAnimator =
                                    ObjectAnimator.ofFloat(
                                            binding.backButton, "rotation", 90f, 0f);
                            objectAnimator.setDuration(220);
                            objectAnimator.start();
                            arrowUp = true;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

        // Initialize OnBackPressedCallback
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // popBackStack only queues a pop, so it is called once per entry to clear
                        // every result fragment. A press with result fragments leaves the activity
                        // open, and the next press, with an empty stack, finishes it.
                        int totalFragments = fragmentManager.getBackStackEntryCount();
                        if (totalFragments > 0) {
                            for (int i = 0; i < totalFragments; i++) {
                                fragmentManager.popBackStack();
                            }
                        } else {
                            finish();
                        }
                    }
                };
        // Bind OnBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
