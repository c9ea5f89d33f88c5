/*
 * Binds the verse_item layout, whose root is a NestedScrollView wrapping one TextView exposed as
 * tafsirText. inflate and bind follow the same path as in the other bindings, but there is a
 * single lookup and the root type differs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one page of the tafsir sheet pager; the root fills the page.
 */
public final class VerseItemBinding {
   @NonNull
   public final TextView tafsirText;

   @NonNull
   private final NestedScrollView rootView;

   private VerseItemBinding(@NonNull NestedScrollView rootView, @NonNull TextView tafsirText) {
      this.rootView = rootView;
      this.tafsirText = tafsirText;
   }

   /**
    * Returns a NestedScrollView rather than a LinearLayout, so code that adds this root must not
    * assume the LinearLayout root type of the sheet bindings.
    */
   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static VerseItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VerseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.verse_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static VerseItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.tafsir_text;
         TextView tafsirText = ViewBindings.findChildViewById(rootView, id);
         if (tafsirText != null) {
            // The root must be a NestedScrollView; the cast throws ClassCastException for any
            // other root, even if tafsir_text is found.
            return new VerseItemBinding((NestedScrollView) rootView, tafsirText);
         }
      }
      // Only tafsir_text can be named here, since it is the one view looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
