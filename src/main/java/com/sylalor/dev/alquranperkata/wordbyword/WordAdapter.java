/*
 * Fills a RecyclerView with word items. Each row shows the Arabic word, a "surah. name ayat N"
 * label, the meaning, and a word flow bound through WordHelper. A toggle expands an
 * ExpandableLayout that lists the words loaded for the row's surah and ayah. Tapping one of those
 * words highlights it and hands its data to a WordSelectListener, which rewrites the row's texts.
 * When the list holds exactly one item, the panel is built and expanded during binding. The panel
 * heading posts a FontEvent that WordActivity turns into opening the tafsir screen.
 */
package com.sylalor.dev.alquranperkata.wordbyword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;
import common.FontEvent;

import app.ui.binding.ItemAyahBinding;
import app.ui.binding.ItemExpandedBinding;
import app.ui.binding.ItemWordBinding;

import java.util.ArrayList;

import app.quran.ui4.FontLoader;
import app.quran.ui4.SurahNames;

import model.WordItem;

import org.greenrobot.eventbus.EventBus;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    private final Context context;
    private final ArrayList<WordItem> words;
    private final Typeface typeface;
    private final int normalColor, selectedColor, textSize;
    private final String translation, transliteration;
    /**
     * This field is package-private so WordSelectCallback can bind word flows with the same
     * helper.
     */
    final WordHelper helper;

    public WordAdapter(Context context, ArrayList<WordItem> words, int normalColor, int selectedColor,
                       int textSize, String fontName, String translation, String transliteration) {
        this.context = context;
        this.words = words;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textSize = textSize;
        this.typeface = FontLoader.loadTypeface(context, fontName);
        this.translation = translation;
        this.transliteration = transliteration;
        helper = new WordHelper(context);
    }

    /**
     * Every TextView child is reset to normalColor and then the one at index gets selectedColor.
     * An index with no TextView child leaves every child in normalColor.
     */
    private void highlightChild(FlowLayout flowLayout, int index) {
        if (flowLayout != null) {
            for (int i = 0; i <= flowLayout.getChildCount(); i++) {
                if (flowLayout.getChildAt(i) instanceof TextView) {
                    ((TextView) flowLayout.getChildAt(i)).setTextColor(normalColor);
                }
            }
            if (flowLayout.getChildAt(index) instanceof TextView) {
                ((TextView) flowLayout.getChildAt(index)).setTextColor(selectedColor);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        WordItem item = words.get(position);
        int wordSurah = item.getSurah();
        int wordAyah = item.getAyah();
        int wordNum = item.getWordIndex();
        String wordKey = item.getWordKey();
        int sourceSurah = item.getSourceSurah();
        int sourceAyah = item.getSourceAyah();
        holder.binding.arabicText.setTypeface(typeface);
        holder.binding.arabicText.setTextSize(textSize);
        // Surah numbers start at 1 and the names array starts at 0, so surah 2 reads names[1].
        String surahName = SurahNames.names[wordSurah - 1];
        holder.binding.arabicText.setText(item.getWord());
        holder.binding.numberText.setText(wordSurah + ". " + surahName + " ayat " + wordAyah);
        holder.binding.translationText.setText(WordHelper.formatWordMeaning(item.getMeaning()));
        helper.bindWordFlow(holder.binding.flowContainer, wordKey, sourceSurah, sourceAyah,
                (view, index) -> helper.onWordClick(view, index));
        // Holders are recycled, so a row could still be expanded from the item it showed before.
        if (holder.binding.relatedLayout.isExpanded()) holder.binding.relatedLayout.collapse();
        // A single-item list opens its panel right away. The inline listener updates the row the
        // same way WordSelectCallback does.
        if (words.size() == 1) {
            bindRelated(holder.binding.relatedLayout, wordSurah, wordAyah, wordNum,
                    (word, meaning, root, index, rootId, surah, ayah) -> {
                        holder.binding.numberText.setText(wordSurah + ". " + surahName + " ayat " + wordAyah);
                        holder.binding.translationText.setText(meaning);
                        holder.binding.arabicText.setText(word);
                        helper.bindWordFlow(holder.binding.flowContainer, rootId, surah, ayah,
                                (v, clicked) -> helper.onWordClick(v, clicked));
                    });
        }
        holder.binding.expandToggle.setOnClickListener(view -> {
            if (holder.binding.relatedLayout.isExpanded()) {
                holder.binding.relatedLayout.collapse();
                // Collapsing puts back the row's own word. The meaning and flow keep whatever the
                // last tapped word set.
                holder.binding.arabicText.setText(item.getWord());
            } else {
                bindRelated(holder.binding.relatedLayout, wordSurah, wordAyah, wordNum,
                        new WordSelectCallback(this, holder, wordSurah, surahName, wordAyah));
            }
        });
    }

    private void bindRelated(ExpandableLayout target, int surah, int ayah, int wordIndex, WordSelectListener callback) {
        // If no words are loaded for this surah and ayah, nothing changes and the panel does not
        // expand.
        ArrayList<WordItem> relatedItems = helper.loadRelatedWords(surah, ayah, transliteration, translation);
        if (!relatedItems.isEmpty()) {
            // Old content is removed first so that repeated expansions do not stack panels.
            target.removeAllViews();
            ItemExpandedBinding expandedBinding = ItemExpandedBinding.inflate(LayoutInflater.from(context));
            expandedBinding.wordsFlow.setMarginDivider(75);
            for (WordItem child : relatedItems) {
                ItemWordBinding wordBinding = ItemWordBinding.inflate(LayoutInflater.from(context));
                final int currentIndex = child.getWordIndex();
                final String childWord = child.getWord();
                wordBinding.wordText.setTextSize(textSize);
                wordBinding.wordText.setTypeface(typeface);
                wordBinding.wordText.setText(childWord);
                // At first the word whose index matches the row's own word is highlighted.
                wordBinding.wordText.setTextColor(currentIndex == wordIndex ? selectedColor : normalColor);
                wordBinding.wordText.setOnClickListener(view -> {
                    // Word indexes count from 1 and child positions from 0, so word 3 highlights
                    // child 2. This holds only when the loaded words come ordered from index 1.
                    highlightChild(expandedBinding.wordsFlow, currentIndex - 1);
                    callback.onWordSelected(childWord, WordHelper.formatWordMeaning(child.getMeaning()),
                            child.getRoot(), currentIndex, child.getWordKey(), child.getSourceSurah(), child.getSourceAyah());
                });
                expandedBinding.wordsFlow.addView(wordBinding.getRoot());
            }
            // The heading comes from the first loaded word.
            expandedBinding.titleText.setText(relatedItems.get(0).getHeading());
            expandedBinding.titleText.setOnClickListener(view -> {
                FontEvent message = new FontEvent();
                message.setAction("Y1fKiB3");
                message.setSurah(surah);
                message.setAyah(ayah);
                EventBus.getDefault().post(message);
            });
            // Tapping the empty area of the flow closes the panel.
            expandedBinding.wordsFlow.setOnClickListener(view -> target.collapse());
            target.addView(expandedBinding.getRoot());
            target.expand();
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WordViewHolder(ItemAyahBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply positions.
        return i;
    }

    /**
     * Carries the tapped panel word's text, formatted meaning, root, index, key and source surah
     * and ayah.
     */
    interface WordSelectListener {
        void onWordSelected(String wordText, String meaning, String wordRoot, int index, String wordId, int surah, int ayah);
    }

    public static class WordViewHolder extends StickerViewHolder {
        public final ItemAyahBinding binding;

        WordViewHolder(ItemAyahBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
