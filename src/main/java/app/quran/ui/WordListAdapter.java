/*
 * Adapter for a list of verses, where each row shows Arabic text, an optional translation and an
 * optional transliteration, plus buttons that send taps to an ItemListener by adapter position.
 * Display settings arrive once through the constructor: visibilityFlags switches formatting and
 * the extra lines, and textStyles gives color, sizes and alignment. Styling and click handlers are
 * set once, when a view holder is created. onBindViewHolder sets only per-item text, backgrounds
 * and visibilities. The listener can be set after creation, and every handler checks it for null
 * before calling it.
 */
package app.quran.ui;

import app.quran.listener.ItemListener;
import app.quran.model.VerseItem;
import common.AppPrefs;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import databinding.WordItemBinding;
import app.quran.ui4.DrawableFactory;
import app.quran.ui4.FontLoader;
import app.quran.util.SpannedTextFormatter;

import java.util.ArrayList;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordViewHolder> {

    private final Context context;
    private final ArrayList<VerseItem> words;
    private final Typeface typeface;
    /**
     * Index 0 chooses formatArabic over normalizeMadinah, 1 shows the translation, 2 shows the
     * transliteration, and 3 passes the Arabic text through SpannedTextFormatter.
     */
    private final boolean[] visibilityFlags;
    /**
     * Index 0 is the text color, 1 to 3 are the Arabic, translation and transliteration sizes, and
     * 4 is the alignment shared by all three texts.
     */
    private final int[] textStyles;
    private ItemListener listener;
    private final SpannedTextFormatter translator = new SpannedTextFormatter();

    WordListAdapter(Context context, ArrayList<VerseItem> words, String activeFont, boolean[] visibilityFlags, int[] textStyles) {
        this.context = context;
        this.words = words;
        this.textStyles = textStyles;
        this.visibilityFlags = visibilityFlags;
        this.typeface = FontLoader.loadTypeface(context, activeFont);
    }

    /**
     * The index is the ayah number modulo 2, so ayah 7 gives 1. isAlternate picks which pair of
     * drawables the rows alternate between.
     */
    private Drawable getBackgroundDrawable(int index, boolean isAlternate) {
        int resId;
        if (isAlternate) {
            resId = DrawableFactory.altBgDrawableIds[index];
        } else {
            resId = DrawableFactory.bgDrawableIds[index];
        }
        return ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        VerseItem item = words.get(position);

        // When flag 3 is on, this value is cast to String for the formatter, so whichever branch
        // runs must return a String at that point.
        CharSequence text = visibilityFlags[0]
                ? AppPrefs.formatArabic(item.getText())
                : AppPrefs.normalizeMadinah(item.getText());

        int number = item.getAyah();

        holder.binding.rowContainer.setBackground(
                getBackgroundDrawable(number % 2, item.isAlternate())
        );

        // A recycled holder may still have its expandable area open from its previous item, so the
        // area is collapsed before rebinding.
        if (holder.binding.expandable.isExpanded()) {
            holder.binding.expandable.collapse();
        }

        holder.binding.shareButton.setVisibility(item.getTopVisibility());
        holder.binding.bottomView.setVisibility(item.getBottomVisibility());
        holder.binding.noteButton.setVisibility(item.getSideVisibility());
        holder.binding.wordText.setText(
                visibilityFlags[3]
                        ? translator.format(context, (String) text)
                        : text
        );
        holder.binding.audioButton.setVisibility(item.getAudioVisibility());
        // When switched off, the translation and transliteration are blanked, not hidden; the
        // holder constructor already fixed their visibility.
        holder.binding.translationText.setText(
                visibilityFlags[1] ? item.getTranslation() : ""
        );
        holder.binding.transliterationText.setText(
                visibilityFlags[2] ? item.getTransliteration() : ""
        );
        holder.binding.numberText.setText(String.valueOf(number));
        holder.binding.dividerView.setVisibility(
                item.isExpanded() ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(
                WordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        );
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class WordViewHolder extends RecyclerView.ViewHolder {

        private final WordItemBinding binding;

        WordViewHolder(WordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Styles are read from the shared arrays at creation time, so a holder keeps whatever
            // values the arrays held when it was built.
            int alignment = textStyles[4];
            int textColor = textStyles[0];

            binding.wordText.setTypeface(typeface);
            binding.wordText.setTextAlignment(alignment);
            binding.wordText.setTextSize(textStyles[1]);

            if (visibilityFlags[1]) {
                binding.translationText.setVisibility(View.VISIBLE);
                binding.translationText.setTextSize(textStyles[2]);
                binding.translationText.setTextAlignment(alignment);
                binding.translationText.setTextColor(textColor);
            } else {
                binding.translationText.setVisibility(View.GONE);
            }

            if (visibilityFlags[2]) {
                binding.transliterationText.setVisibility(View.VISIBLE);
                binding.transliterationText.setTextSize(textStyles[3]);
                binding.transliterationText.setTextAlignment(alignment);
            } else {
                binding.transliterationText.setVisibility(View.GONE);
            }

            binding.bottomView.setTextColor(textColor);

            // A tap on the row reports a bookmark click for that row.
            binding.rowContainer.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (isValidPosition(position)) {
                    listener.onBookmarkClick(position);
                }
            });

            binding.transliterationText.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (isValidPosition(position)) {
                    listener.onTafsirClick(position);
                }
            });

            // The long press returns true only when a listener consumed it. This handler and the
            // bottom, divider and audio handlers check the listener but pass getAdapterPosition
            // through unchecked, so they can pass NO_POSITION.
            binding.transliterationText.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onBookmarkRequested(getAdapterPosition());
                    return true;
                }
                return false;
            });

            binding.bottomView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSaveBookmark(getAdapterPosition());
                }
            });

            binding.dividerView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onVerseSelect(getAdapterPosition());
                }
            });

            binding.shareButton.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (isValidPosition(position)) {
                    listener.onShareClick(position);
                }
            });

            binding.noteButton.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (isValidPosition(position)) {
                    listener.onNoteClick(position);
                }
            });

            binding.audioButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPlayClick(getAdapterPosition());
                }
            });

            binding.numberText.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (isValidPosition(position)) {
                    listener.onVerseChanged(position);
                }
            });

            // A tap on the word first closes an open expandable area before reporting the click.
            binding.wordText.setOnClickListener(view -> {
                if (binding.expandable.isExpanded()) {
                    binding.expandable.collapse();
                } else {
                    int position = getAdapterPosition();
                    if (isValidPosition(position)) {
                        listener.onShowWordInfo(position);
                    }
                }
            });
        }

        /**
         * Gives true only when a listener is set and the holder is still tied to an adapter item,
         * since getAdapterPosition returns NO_POSITION otherwise.
         */
        private boolean isValidPosition(int position) {
            return listener != null && position != RecyclerView.NO_POSITION;
        }
    }
}
