/*
 * Holds one translation row: a LinearLayout with a verse-number TextView and a verse-text
 * TextView. inflate creates the row, taking layout params from parent when one is given. bind then
 * checks the two texts and builds the immutable holder, or throws an exception that names the
 * first missing id.
 */
package databinding;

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
 * Typed references to the views of one verse row of the translation sheet. The root is also
 * exposed as container.
 */
public final class TranslationItemBinding {
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final TextView verseNumber;

   @NonNull
   public final TextView verseText;

   @NonNull
   private final LinearLayout rootView;

   private TranslationItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView verseNumber, @NonNull TextView verseText) {
      this.rootView = rootView;
      this.container = container;
      this.verseNumber = verseNumber;
      this.verseText = verseText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TranslationItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast comes before any lookup, so a root of another type fails with
         // ClassCastException before either text is checked.
         LinearLayout container = (LinearLayout) rootView;
         id = R.id.verse_number;
         TextView verseNumber = ViewBindings.findChildViewById(rootView, id);
         if (verseNumber != null) {
            id = R.id.verse_text;
            TextView verseText = ViewBindings.findChildViewById(rootView, id);
            if (verseText != null) {
               return new TranslationItemBinding((LinearLayout) rootView, container, verseNumber, verseText);
            }
         }
      }
      // With verse_number present and verse_text absent, id holds R.id.verse_text when the block
      // exits, and the message names verse_text.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static TranslationItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * For a RecyclerView row, pass the RecyclerView as parent and false for attachToParent, because
    * the RecyclerView adds the row itself and addView throws if the row already has a parent.
    */
   @NonNull
   public static TranslationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.translation_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
