/*
 * Gives typed access to the ayah and surah text views of one row built from the item_child layout.
 * inflate creates the row and passes its root to bind. bind looks up ayah_text first and
 * surah_text second, and returns a binding only if both are found. A missing view ends binding
 * with a NullPointerException naming its id, and a root that is not a LinearLayout fails the cast
 * in bind.
 */
package binding;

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
 * Typed references to the views of one juz section row.
 */
public final class ItemChildBinding {
   @NonNull
   public final TextView ayahText;

   @NonNull
   public final TextView surahText;

   @NonNull
   private final LinearLayout rootView;

   private ItemChildBinding(@NonNull LinearLayout rootView, @NonNull TextView ayahText,
      @NonNull TextView surahText) {
      this.rootView = rootView;
      this.ayahText = ayahText;
      this.surahText = surahText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemChildBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // ayah_text is searched before surah_text, so a row that lacks both reports ayah_text.
         id = R.id.ayah_text;
         TextView ayahText = ViewBindings.findChildViewById(rootView, id);
         if (ayahText != null) {
            id = R.id.surah_text;
            TextView surahText = ViewBindings.findChildViewById(rootView, id);
            if (surahText != null) {
               return new ItemChildBinding((LinearLayout) rootView, ayahText, surahText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_child, parent, false);
      // addView is given no index, so the root is added after parent's existing children.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
