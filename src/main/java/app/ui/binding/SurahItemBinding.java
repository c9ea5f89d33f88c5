/*
 * Binds one surah_item row: a LinearLayout root with labels for the number, two names, the ayah
 * count and the category. inflate builds the row, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the five labels in a fixed order and constructs the binding only if
 * all exist; otherwise it throws, naming the first one absent. Holding the references avoids
 * repeated lookups each time a row's labels are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one row of the surah grid: number, names, ayah count and category.
 */
public final class SurahItemBinding {
   @NonNull
   public final TextView numberText;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView secondaryNameText;

   @NonNull
   public final TextView ayahCountText;

   @NonNull
   public final TextView categoryText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so the only way in is through bind, and every field here is non-null and belongs to
    * the subtree of rootView.
    */
   private SurahItemBinding(@NonNull LinearLayout rootView, @NonNull TextView numberText,
      @NonNull TextView nameText, @NonNull TextView secondaryNameText, @NonNull TextView ayahCountText,
      @NonNull TextView categoryText) {
      this.rootView = rootView;
      this.numberText = numberText;
      this.nameText = nameText;
      this.secondaryNameText = secondaryNameText;
      this.ayahCountText = ayahCountText;
      this.categoryText = categoryText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SurahItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SurahItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.surah_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SurahItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.number_text;
         TextView numberText = ViewBindings.findChildViewById(rootView, id);
         if (numberText != null) {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
               id = R.id.secondary_name_text;
               TextView secondaryNameText = ViewBindings.findChildViewById(rootView, id);
               if (secondaryNameText != null) {
                  // Each check reassigns id before its lookup. When ayah_count_text is missing, id
                  // holds it at the break, and the message names ayah_count_text.
                  id = R.id.ayah_count_text;
                  TextView ayahCountText = ViewBindings.findChildViewById(rootView, id);
                  if (ayahCountText != null) {
                     id = R.id.category_text;
                     TextView categoryText = ViewBindings.findChildViewById(rootView, id);
                     if (categoryText != null) {
                        return new SurahItemBinding((LinearLayout) rootView, numberText, nameText, secondaryNameText, ayahCountText, categoryText);
                     }
                  }
               }
            }
         }
      }
      // Besides the return, the throw is the only exit, and it is reached for any null lookup.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
