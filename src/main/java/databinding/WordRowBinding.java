/*
 * Typed holder for the word_row layout. inflate creates the row detached and adds it to the parent
 * only on request. bind checks that arabic_text and meaning_text exist below the LinearLayout root
 * before building the binding. A missing view stops the lookup and throws with that view's
 * resource name.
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
 * Typed references to the views of one word of the word-by-word panel. The root is also
 * exposed as rowView.
 */
public final class WordRowBinding {
   @NonNull
   public final LinearLayout rowView;

   @NonNull
   public final TextView arabicText;

   @NonNull
   public final TextView meaningText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind constructs a binding, and only once both TextViews are found, so neither is ever
    * null in an instance.
    */
   private WordRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowView,
      @NonNull TextView arabicText, @NonNull TextView meaningText) {
      this.rootView = rootView;
      this.rowView = rowView;
      this.arabicText = arabicText;
      this.meaningText = meaningText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static WordRowBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast comes first, so a root of another type throws ClassCastException before any
         // lookup.
         LinearLayout rowView = (LinearLayout) rootView;
         id = R.id.arabic_text;
         TextView arabicText = ViewBindings.findChildViewById(rootView, id);
         if (arabicText != null) {
            // id is updated before each lookup. If arabic_text is found and meaning_text is not,
            // the exception names meaning_text.
            id = R.id.meaning_text;
            TextView meaningText = ViewBindings.findChildViewById(rootView, id);
            if (meaningText != null) {
               return new WordRowBinding((LinearLayout) rootView, rowView, arabicText, meaningText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static WordRowBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the row is neither given container layout params nor attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WordRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.word_row, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs on the same root whether or not it was attached, so both paths return an
      // equivalent binding.
      return bind(root);
   }
}
