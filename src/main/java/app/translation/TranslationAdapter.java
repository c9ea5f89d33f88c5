/*
 * Lists verses for the translation sheet, one row per VerseItem, showing its text and a surah:ayah
 * label sized by textSize. Rows alternate between two backgrounds by ayah parity. A row tap
 * reports its surah and ayah to the AsbabunPageListener held at tap time, so setListener may be
 * called before or after binding.
 */
package app.translation;

import listener.AsbabunPageListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui4.DrawableFactory;
import databinding.TranslationItemBinding;

import app.quran.model.VerseItem;

import java.util.ArrayList;

class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.TranslationViewHolder> {
  private final Context context;
  private final ArrayList<VerseItem> items;
  private final int textSize;
  private AsbabunPageListener listener;

  TranslationAdapter(Context context, ArrayList<VerseItem> list, int textSize){
      this.items = list;
      this.context = context;
      this.textSize = textSize;
  }

  /**
   * The index must lie within DrawableFactory.bgDrawableIds. onBindViewHolder passes ayahNumber %
   * 2, which is 0 or 1 for non-negative numbers.
   */
  private Drawable backgroundFor(int index){
        return androidx.core.content.ContextCompat.getDrawable(context, DrawableFactory.bgDrawableIds[index]);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(TranslationViewHolder holder, int position) {
    final VerseItem verse = items.get(position);

    final int surahNumber = verse.getSurah();
    final int ayahNumber = verse.getAyah();

    // Alternate row backgrounds by ayah number
    holder.binding.container.setBackground(backgroundFor(ayahNumber % 2));
    // TextView.setTextSize(float) reads the value in sp units.
    holder.binding.verseText.setTextSize(textSize);
    holder.binding.verseNumber.setTextSize(textSize);

    holder.binding.verseText.setText(verse.getText());

    // Surah 2, ayah 255 shows as 2:255.
    holder.binding.verseNumber.setText(surahNumber+":"+ ayahNumber);

    holder.itemView.setOnClickListener(
        view -> {
          // A null listener makes the tap a no-op.
          AsbabunPageListener current = listener;
          if(current != null){
            current.onVerseSelected(surahNumber, ayahNumber);
          }
        });
  }

  @Override
  public TranslationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TranslationViewHolder(
          TranslationItemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  public void setListener(
      AsbabunPageListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
      return items.size();
  }

  /**
   * Ids equal positions, so an id names a slot and not a particular verse.
   */
  @Override
  public long getItemId(int position) {
        return position;
    }

  static class TranslationViewHolder extends RecyclerView.ViewHolder {

      private final TranslationItemBinding binding;

      private TranslationViewHolder(TranslationItemBinding itemBinding) {
          super(itemBinding.getRoot());
          binding = itemBinding;
      }
  }
}
