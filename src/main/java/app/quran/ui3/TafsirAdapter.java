/*
 * Binds tafsir rows to expandable cards in a RecyclerView. Each card shows the verse's Arabic
 * text, a title, optional topic tags and the tafsir text from the currently chosen source. Four
 * radio buttons switch the source, and several tap targets expand or collapse the lower section.
 * Theme colours, the font, the text size and two display flags are read once in the constructor
 * and handed to each ViewHolder at creation, so changing them needs a new adapter. Choosing a
 * source stores it, rebinds that card and posts a FontEvent with action "aQ5Z"; tapping a tag
 * posts one with action "sM7K" and the topic index.
 */
package app.quran.ui3;

import theme.ThemeBuilder;

import common.FontEvent;

import common.AppPrefs;

import common.Preferences;

import org.greenrobot.eventbus.EventBus;

import app.quran.ui4.ColorHelper;

import app.quran.tafsir.TafsirBookmarks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;

import app.ui.binding.TafsirItemBinding;

import java.util.ArrayList;
import java.util.Arrays;

import app.quran.ui4.Catalog;
import app.quran.ui4.DrawableFactory;
import app.quran.ui4.FontLoader;
import app.quran.ui4.TematikData;
import app.quran.ui4.Utils;

class TafsirAdapter extends RecyclerView.Adapter<TafsirAdapter.TafsirViewHolder> {

    /**
     * Positions passed to onBindViewHolder index directly into this list.
     */
    private final ArrayList<TafsirRow> items;
    private final Context context;
    private final Typeface typeface;
    private final Preferences preferences;
    /**
     * The base size comes from preference "qV5A", falling back to the def_arabic_size resource;
     * the Arabic line uses this plus 10.
     */
    private final int textSize;
    private final int accentColor;
    /**
     * The accent colour run through ColorHelper.withAlpha with 192; it is used as the background
     * tint of the source label.
     */
    private final int tintColor;
    private final String showLabel;
    private final String hideLabel;
    /**
     * One Drawable, built once, is set as the background of every card.
     */
    private final Drawable background;
    /**
     * Built the same way as preferences; it is used to read the tafsir source and translation
     * index and to store a new choice.
     */
    private final Preferences tafsirSettings;
    private final int mutedColor;

    TafsirAdapter(Context context, ArrayList<TafsirRow> items) {
        this.context = context;
        this.items = items;
        preferences = new Preferences(context);
        tafsirSettings = new Preferences(context);
        ThemeBuilder theme = new ThemeBuilder(context);

        typeface = FontLoader.loadTypeface(context,"Lateef");
        textSize = preferences.getInt("qV5A", context.getResources().getInteger(R.integer.def_arabic_size));
        accentColor = theme.getAccentColor();
        tintColor = ColorHelper.withAlpha(accentColor, 192);
        mutedColor = androidx.core.content.ContextCompat.getColor(context, R.color.textMuted);
        showLabel = context.getResources().getString(R.string.show_);
        hideLabel = context.getResources().getString(R.string.hide_);

        // Theme value "vT3I" equal to 2 selects the dark outline, and the default 1 does not. The
        // "xV3W" value, default 16, is also passed to the drawable.
        boolean dark = theme.getInt("vT3I", 1) == 2;
        background = DrawableFactory.createOutlinedDrawable(context, accentColor, dark,
                theme.getInt("xV3W", 16));
    }
    /**
     * Acts only when expanded, so the arrow is not animated and the label not reset on a card that
     * is already closed.
     */
    private void collapse(ExpandableLayout layout, TextView toggleLabel, View toggleArrow) {
            if(layout.isExpanded()) {
                layout.collapse();
                AppPrefs.animateCollapse(toggleArrow);
                toggleLabel.setText(showLabel);
            }
    }

    /**
     * The marker uses the accent colour when flag "iK9X" is on (default true) and the muted colour
     * otherwise. The source name is mapped through Catalog.tafsirSources, and that result, with
     * surah and ayah, picks the text from TafsirBookmarks.
     */
    private void bindTitle(TafsirViewHolder holder, TafsirRow item, String tafsirSource) {
        if(preferences.getBoolean("iK9X", true)) {
            holder.binding.translationText.setMarkerColor(accentColor);
        } else {
            holder.binding.translationText.setMarkerColor(mutedColor);
        }
        holder.binding.sourceText.setText(tafsirSource);
        holder.binding.translationText.setText(TafsirBookmarks.getTafsirText(
                context, Catalog.tafsirSources.get(tafsirSource), item.getSurah(), item.getAyah()));
    }

    /**
     * The choice is saved under "iW2B" first. The old text is then cleared and the card rebound
     * with the new source. Next the event carrying surah, ayah and action "aQ5Z" is posted, and
     * finally the card closes.
     */
    private void selectTafsir(TafsirViewHolder holder, TafsirRow item, String tafsirSource) {
        tafsirSettings.putString("iW2B", tafsirSource);
        holder.binding.translationText.clearText();
        bindTitle(holder, item, tafsirSource);

        FontEvent event = new FontEvent();
        event.setSurah(item.getSurah());
        event.setAyah(item.getAyah());
        event.setAction("aQ5Z");
        EventBus.getDefault().post(event);

        collapse(holder.binding.expandableLayout, holder.binding.toggleLabel, holder.binding.toggleArrow);
    }

    /**
     * The state is read after toggling to pick the animation and label. Example: a closed card
     * opens, so the arrow animates to expanded and the label shows the hide text.
     */
    private void toggle(ExpandableLayout layout, TextView toggleLabel, View toggleArrow) {
        layout.toggle();
        if (layout.isExpanded()) {
            AppPrefs.animateExpand(toggleArrow);
            toggleLabel.setText(hideLabel);
        } else {
            AppPrefs.animateCollapse(toggleArrow);
            toggleLabel.setText(showLabel);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TafsirViewHolder holder, int position) {

        // Every listener below is set again on each bind because holders are recycled; the lambdas
        // capture this row and this holder.
        TafsirRow tafsirRow = items.get(position);

        holder.binding.cardView.setBackground(background);

        // \u06DD is the Arabic end-of-ayah sign
        holder.binding.arabicText.setText(AppPrefs.formatArabic(tafsirRow.getText().trim() + "\u06DD"));
        holder.binding.descriptionText.setText(tafsirRow.getTitle());
        // Tapping the title or the Arabic text closes the card unconditionally, animating the
        // arrow even if the card was already closed.
        holder.binding.descriptionText.setOnClickListener(view -> {
            holder.binding.expandableLayout.collapse();
            AppPrefs.animateCollapse(holder.binding.toggleArrow);
            holder.binding.toggleLabel.setText(showLabel);
        });
        holder.binding.arabicText.setOnClickListener(view -> {
            holder.binding.expandableLayout.collapse();
            AppPrefs.animateCollapse(holder.binding.toggleArrow);
            holder.binding.toggleLabel.setText(showLabel);
        });

        // "-" means no tags. Otherwise the field is split on ';', non-numeric parts are skipped,
        // and each number indexes TematikData.topics. Example: "3;x;7" yields " #" plus topic 3,
        // followed by " #" plus topic 7.
        if(!tafsirRow.getReferences().equals("-")) {
            String[] tags = tafsirRow.getReferences().split(";");
            StringBuilder references = new StringBuilder();
            for (String codeStr : tags) {
                if(Utils.isNumeric(codeStr)) {
                    int code = Utils.parseIntOrDefault(codeStr);
                    String label = TematikData.topics[code];
                    references.append(" #").append(label);
                }
            }
            holder.binding.tagsView.setMentionColor(accentColor);
            holder.binding.tagsView.setLinkText(references.toString());
        }

        // Set on every bind so a recycled holder does not keep the previous row's tag visibility.
        holder.binding.tagsView.setVisibility(tafsirRow.getReferences().equals("-") ? View.GONE : View.VISIBLE);

        String tafsirSource = tafsirSettings.getTafsirSource();
        bindTitle(holder, tafsirRow, tafsirSource);
        holder.binding.sourceText.setText(tafsirSource);

        // Exactly one radio is checked when the stored source equals one of the four names;
        // otherwise none is.
        holder.binding.kemenagRadio.setChecked(tafsirSource.equals("Tafsir Kemenag RI"));
        holder.binding.ringkasRadio.setChecked(tafsirSource.equals("Tafsir Ringkas Kemenag RI"));
        holder.binding.muyassarRadio.setChecked(tafsirSource.equals("Tafsir Al Muyassar"));
        holder.binding.jalalaynRadio.setChecked(tafsirSource.equals("Tafsir Jalalayn"));

        holder.binding.tagsView.setOnLinkClickListener((view, tag) -> {
            tag = tag.replace("#", "");
            // The '#' is stripped and the label is searched in TematikData.topics; indexOf gives
            // -1 when it is absent, and that -1 is posted as is.
            int index = Arrays.asList(TematikData.topics).indexOf(tag);
            FontEvent event = new FontEvent();
            event.setTopicIndex(index);
            event.setAction("sM7K");
            EventBus.getDefault().post(event);
        });

        // Only the checked callback acts, so unchecking a radio does not start a second selection.
        holder.binding.kemenagRadio.setOnCheckedChangeListener((compoundButton, checked) -> {
           if(checked) {
               selectTafsir(holder, tafsirRow, "Tafsir Kemenag RI");
           }
        });

        holder.binding.ringkasRadio.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked) {
                selectTafsir(holder, tafsirRow, "Tafsir Ringkas Kemenag RI");
            }
        });

        holder.binding.muyassarRadio.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked) {
                selectTafsir(holder, tafsirRow, "Tafsir Al Muyassar");
            }
        });

        holder.binding.jalalaynRadio.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(checked) {
                selectTafsir(holder, tafsirRow, "Tafsir Jalalayn");
            }
        });

        // The arrow, the tafsir text, the header and the whole card each toggle the section.
        holder.binding.toggleArrow.setOnClickListener(view ->
                toggle(holder.binding.expandableLayout, holder.binding.toggleLabel, holder.binding.toggleArrow));

        holder.binding.translationText.setOnClickListener(view ->
                toggle(holder.binding.expandableLayout, holder.binding.toggleLabel, holder.binding.toggleArrow));

        holder.itemView.setOnClickListener(view ->
                toggle(holder.binding.expandableLayout, holder.binding.toggleLabel, holder.binding.toggleArrow));

        holder.binding.headerLayout.setOnClickListener(view ->
                toggle(holder.binding.expandableLayout, holder.binding.toggleLabel, holder.binding.toggleArrow));

    }

    @NonNull
    @Override
    public TafsirViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The selectable flag comes from "bU5R" (default false) and the translation index from
        // tafsirSettings; both stay fixed for the holder's life.
        return new TafsirViewHolder(TafsirItemBinding.inflate(LayoutInflater.from(context),
                parent, false), textSize, accentColor, tintColor, typeface,
                preferences.getBoolean("bU5R", false), tafsirSettings.getTranslationIndex());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow a row's place in the list, not its content.
        return position;
    }

    /**
     * Applies the styling that does not depend on the row once, when the holder is created, and
     * leaves per-row content to onBindViewHolder.
     */
    static class TafsirViewHolder extends RecyclerView.ViewHolder {
        private final TafsirItemBinding binding;

        private TafsirViewHolder(TafsirItemBinding binding, int textSize, int accentColor, int tintColor,
                                 Typeface typeface, boolean selectable, int tindex) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.descriptionText.setTextSize(textSize);
            this.binding.descriptionText.setTypeface(typeface);
            this.binding.translationText.setTextSize(textSize);
            this.binding.translationText.setTypeface(typeface);
            this.binding.arabicText.setTypeface(typeface);
            // Example: a base size of 20 gives Arabic text of 30.
            this.binding.arabicText.setTextSize(textSize + 10f);
            this.binding.translationText.setTextIsSelectable(selectable);
            // tindex must be a valid index of Catalog.translationNames.
            this.binding.translationNameText.setText(Catalog.translationNames[tindex]);
            this.binding.sourceText.setBackgroundTintList(ColorStateList.valueOf(tintColor));

            ColorStateList stateList = ColorStateList.valueOf(accentColor);
            this.binding.kemenagRadio.setButtonTintList(stateList);
            this.binding.ringkasRadio.setButtonTintList(stateList);
            this.binding.muyassarRadio.setButtonTintList(stateList);
            this.binding.jalalaynRadio.setButtonTintList(stateList);
        }
    }
}
