/*
 * Inflates the item_expanded layout, or wraps a view inflated from it, and exposes its title and
 * the FlowLayout for the words. Both inflate overloads end in bind, which finds title_text and
 * then words_flow and throws naming the first absent, so both fields are always set.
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
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

/**
 * Binding for the related-words panel added to an ayah row.
 */
public final class ItemExpandedBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final FlowLayout wordsFlow;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; bind calls it only once both lookups have succeeded.
    */
   private ItemExpandedBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull FlowLayout wordsFlow) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.wordsFlow = wordsFlow;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemExpandedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_expanded, parent, false);
      // Attaching after inflation keeps root as the LinearLayout that bind casts; with
      // attachToRoot true, inflate would return parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemExpandedBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.words_flow;
            // The result is cast to FlowLayout on assignment, so a view with this id of another
            // class throws ClassCastException rather than reaching the throw below.
            FlowLayout wordsFlow = ViewBindings.findChildViewById(rootView, id);
            if (wordsFlow != null) {
               return new ItemExpandedBinding((LinearLayout) rootView, titleText, wordsFlow);
            }
         }
      }
      // Reached with id at R.id.title_text or R.id.words_flow, whichever lookup returned null
      // first.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
