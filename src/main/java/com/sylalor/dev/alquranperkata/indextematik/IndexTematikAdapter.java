/*
 * Builds a three-level expandable tree. The top level has one row for each TematikData.titles
 * entry, the second level lists that topic's TematikData.subtopics, and the third level lists
 * verse groups read from an asset file for the chosen topic and subtopic. Opening a verse group
 * shows the verse text from DatabaseRepository, plus a choice list when the group names several
 * verses. The second- and third-level views are built again on every expansion, not kept. Taps on
 * a shown verse pass the surah and verse number to the listener set through setListener.
 */
package com.sylalor.dev.alquranperkata.indextematik;

import common.AppPrefs;

import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

import app.quran.tafsir.DatabaseRepository;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.ItemVerseBinding;
import app.ui.binding.LayoutExpandableListBinding;
import app.ui.binding.LayoutVerseChoicesBinding;
import app.ui.binding.ExpandableItemBinding;
import app.ui.binding.SimpleTextItemBinding;
import app.ui.binding.ItemSubtopicBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import listener.OnVerseClickListener;

import app.quran.ui4.Utils;
import app.quran.ui4.TematikData;
import app.quran.ui4.SurahNames;
import app.quran.ui4.FontLoader;

import animation.ItemHighlighter;

class IndexTematikAdapter extends RecyclerView.Adapter<IndexTematikAdapter.IndexTematikViewHolder> {

    private OnVerseClickListener listener;
    private final Context ctx;
    private final int nomColor, selColor;
    /**
     * Holds font name, script mode and translation, in that order, as passed by the activity.
     */
    private final String[] settings;
    /**
     * Index 0 is the Arabic text size, and index 1 is the highlight color, which is copied into
     * selColor.
     */
    private final int[] sizes;
    private final String[] titles;
    private final Typeface primary, regular;
    private final boolean isIndopak;

    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    IndexTematikAdapter(Context ctx, String[] settings, int[] sizes) {
        this.ctx = ctx;

        this.settings = settings;
        this.sizes = sizes; // 0 arab

        titles = TematikData.titles;
        nomColor = ContextCompat.getColor(ctx, R.color.text_normal);
        // primary is used only for Arabic verse text, and regular is used for all titles.
        primary = FontLoader.loadTypeface(ctx, settings[0]);
        regular = FontLoader.loadTypeface(ctx, "RobotoRegular");

        selColor = sizes[1];

        // mode indopak check
        isIndopak = settings[1].equals("indopak");

        for (int i = 0; i < titles.length; i++) { expandedStates.append(i, false); }
    }

    @Override
    public IndexTematikViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        ExpandableItemBinding c = ExpandableItemBinding.inflate(inflater, parent, false);
        return new IndexTematikViewHolder(c);
    }

    @Override
    public void onBindViewHolder(IndexTematikViewHolder holder, final int position) {
        holder.binding.titleText.setText(TematikData.titles[position]);

        // A recycled holder may carry another row's expansion, so it is closed and its title and
        // icon reset: every row is bound closed.
        boolean isExpanded = holder.binding.expandableLayout.isExpanded();
        if (isExpanded) {
            holder.binding.expandableLayout.collapse();
            holder.binding.titleText.setTextColor(nomColor);
            ItemHighlighter.unhighlight(holder.binding.iconView, nomColor);
            holder.binding.titleText.setTypeface(regular, Typeface.NORMAL);
        }

        // The lambda captures the position at bind time, and that position picks the subtopic
        // array when the row is opened.
        holder.binding.contentLayout.setOnClickListener(b -> {
            if (holder.binding.expandableLayout.isExpanded()) {
                holder.binding.expandableLayout.collapse();
                holder.binding.titleText.setTextColor(nomColor);
                ItemHighlighter.unhighlight(holder.binding.iconView, nomColor);
                holder.binding.titleText.setTypeface(regular, Typeface.NORMAL);
            } else {
                holder.binding.titleText.setTextColor(selColor);
                showSubtopics(holder.binding.expandableLayout, position);
                ItemHighlighter.highlight(holder.binding.iconView, selColor);
                holder.binding.titleText.setTypeface(regular, Typeface.BOLD);
            }
        });

    }

    /**
     * topic indexes TematikData.subtopics and is passed on to build the asset name.
     */
    private void showSubtopics(ExpandableLayout ly, int topic){
        if (ly != null) {

            // Clearing first keeps rows from being duplicated when a topic is opened again. Any
            // subtopic that was open before comes back closed.
            ly.removeAllViews();

            LayoutExpandableListBinding c = LayoutExpandableListBinding.inflate(LayoutInflater.from(ctx));
            String[] subtopics = TematikData.subtopics[topic];

            for (int i = 0; i < subtopics.length; i++) {
                ItemSubtopicBinding cc = ItemSubtopicBinding.inflate(LayoutInflater.from(ctx));
                cc.titleText.setText(subtopics[i]);
                // The loop index is copied into an effectively final variable so the click lambda
                // can capture it.
                int finalI = i;

                cc.header.setOnClickListener(b -> {
                    if (cc.expandableLayout.isExpanded()) {
                        cc.expandableLayout.collapse();
                        ItemHighlighter.unhighlight(cc.iconView, nomColor);
                        cc.titleText.setTextColor(nomColor);
                        cc.titleText.setTypeface(regular, Typeface.NORMAL);
                    }
                    else {
                        ItemHighlighter.highlight(cc.iconView, selColor);
                        cc.titleText.setTextColor(selColor);
                        // The topic and subtopic indexes pick the asset file. Topic 2, subtopic 0
                        // reads streams/tematik/2_0.txt.
                        loadVerseList(cc.expandableLayout, topic, finalI);

                        cc.titleText.setTypeface(regular, Typeface.BOLD);
                    }

                });

                c.container.addView(cc.getRoot());
            }

            ly.addView(c.getRoot());
            ly.expand();

        }
    }

    private void loadVerseList(ExpandableLayout ly, int topic, int order){

        if (ly != null) {
            ly.removeAllViews();

            LayoutExpandableListBinding c = LayoutExpandableListBinding.inflate(LayoutInflater.from(ctx) );

            // Try-with-resources closes the asset stream even when parsing fails partway through.
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                        ctx.getAssets().open("streams"+File.separator+"tematik"+File.separator+topic+"_"+order+".txt")))) {

                String intro;
                while ((intro = r.readLine()) != null) {

                    ItemVerseBinding cc = ItemVerseBinding.inflate(LayoutInflater.from(ctx));

                    // each line: title#surah:verse [surah:verse ...]
                    String[] x = intro.split("#");
                    String title = x[0];
                    // A line like "Title#2:153 3:200" gives the title "Title" and v = ["2:153",
                    // "3:200"]. A line without '#' throws here and is caught below.
                    String[] v = x[1].split(" ");

                    cc.titleText.setText(title);
                    cc.titleText.setOnClickListener(v_ -> {

                        // The verse panel's expansion decides the toggle. Closing it also hides
                        // the choice list and cuts the title back to one line.
                        if (cc.verseLayout.isExpanded()) {
                            cc.choicesLayout.collapse();
                            cc.verseLayout.collapse();

                            cc.titleText.setTypeface(regular, Typeface.NORMAL);
                            cc.titleText.setMaxLines(1);
                        }
                        else {
                            cc.titleText.setTypeface(regular, Typeface.BOLD);
                            cc.titleText.setMaxLines(4);

                            // The first reference in the group is shown by default when the group
                            // is opened.
                            String[] k = v[0].split(":");
                            int surah = Utils.parseIntOrDefault(k[0]);
                            int verseNum = Utils.parseIntOrDefault(k[1]);
                            bindVerseText(cc.verseLayout, cc.verseContainer, cc.arabicText, cc.translationText, cc.referenceText, surah, verseNum);

                            // The choice list is built only when the group lists more than one
                            // verse.
                            if (v.length > 1) {
                                showVerseChoices(cc.choicesLayout, v, (s, ayah) -> {
                                    // bindVerseText expands the panel as well, so the panel opens
                                    // again even if it was closed.
                                    cc.verseLayout.expand();
                                    bindVerseText(cc.verseLayout, cc.verseContainer, cc.arabicText, cc.translationText,  cc.referenceText, s, ayah);
                                });
                            }

                        }

                    });
                    c.container.addView(cc.getRoot());

                }

            }
            catch (Exception e) { ly.collapse(); }
            
            ly.addView(c.getRoot());
            ly.expand();

        }
    }

    private void showVerseChoices(ExpandableLayout ly, String[]v, OnVerseClickListener onChoice){
        if (ly == null) { return; }
        if (v == null) { return; }
        ly.removeAllViews();

        ArrayList<TextView> choiceViews = new ArrayList<>();

        LayoutVerseChoicesBinding c = LayoutVerseChoicesBinding.inflate(LayoutInflater.from(ctx));
        c.container.setMarginDivider(25);

        for (int i = 0; i <= v.length-1; i++) {
            SimpleTextItemBinding cc = SimpleTextItemBinding.inflate(LayoutInflater.from(ctx));

            String[] k = v[i].split(":");
            int surah = Utils.parseIntOrDefault(k[0]);
            int verseNum = Utils.parseIntOrDefault(k[1]);
            // "2:153" is shown as "2 : 153".
            cc.titleText.setText(v[i].replace(":", " : "));

            cc.titleText.setOnClickListener(b -> {
                if (onChoice != null) {
                    // All choices go back to the normal color before the tapped one is
                    // highlighted, so only one stays highlighted.
                    for (TextView x : choiceViews) { x.setTextColor(nomColor); }
                    cc.titleText.setTextColor(selColor);

                    onChoice.onVerseClick(surah, verseNum);
                }
            });

            c.container.addView(cc.getRoot());
            choiceViews.add(cc.titleText);

            // This runs on every pass, so the first choice ends up highlighted. That matches the
            // verse that loadVerseList binds from v[0].
            choiceViews.get(0).setTextColor(selColor);
        }

        ly.addView(c.getRoot());
        ly.expand();
    }

    private void bindVerseText(ExpandableLayout el, LinearLayout vc,
                               TextView arabicText, TextView t,
                               TextView refText, int surah, int verse) {

        // Surah numbers start at 1, so surah 2 reads names[1]. A number outside 1 to names.length
        // throws.
        String reference = "QS. "+SurahNames.names[surah-1]+" ["+surah+"] ayat "+verse;

        arabicText.setTypeface(primary);
        arabicText.setTextSize(sizes[0]); // arab

        refText.setText(reference);
        refText.setTextColor(selColor);

        // The script mode picks the Arabic text and the translation setting picks the translation
        // text.
        String[] texts = DatabaseRepository.getVerse(ctx, settings[1], settings[2], surah, verse);
        // 0 arab 1 trans
        arabicText.setText(isIndopak ? AppPrefs.formatArabic(texts[0]) : AppPrefs.normalizeMadinah(texts[0]));
        t.setText(texts[1]);

        vc.setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after binding still gets
            // taps. While it is null, taps do nothing.
            if (listener != null) { listener.onVerseClick(surah, verse); }
        });

        el.expand();
    }

    public void setListener(OnVerseClickListener listener) { this.listener = listener; }

    @Override
    public int getItemCount() { return titles.length; }

    @Override
    public long getItemId(int p) { return p; }

    static class IndexTematikViewHolder extends StickerViewHolder {
        public final ExpandableItemBinding binding;

        IndexTematikViewHolder(ExpandableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
