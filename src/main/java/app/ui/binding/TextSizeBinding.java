/*
 * Wraps the text_size layout under a LinearLayout root: a title, a sample text, a decrease button,
 * a size label, an increase button and a Done view. inflate builds the view tree from the layout
 * and bind gathers the six children, so both entry points end in the same checks and the same
 * private constructor. The binding only holds references; it sets no text, listeners or sizes, and
 * those are left to whoever uses the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the Arabic and translation text size dialogs: title, sample, size steps and Done.
 */
public final class TextSizeBinding {
   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView sampleText;

   @NonNull
   public final ImageButton decreaseButton;

   @NonNull
   public final TextView sizeLabel;

   @NonNull
   public final ImageButton increaseButton;

   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private TextSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView sampleText, @NonNull ImageButton decreaseButton, @NonNull TextView sizeLabel,
      @NonNull ImageButton increaseButton, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.sampleText = sampleText;
      this.decreaseButton = decreaseButton;
      this.sizeLabel = sizeLabel;
      this.increaseButton = increaseButton;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TextSizeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TextSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.text_size, parent, false);
      // Adding happens after inflation instead of through inflate's attachToRoot, so inflate
      // always returns the layout root itself and bind receives that root rather than parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run in the order title, sample, decrease, size label, increase, Done, and stop at the
    * first miss. For example, a layout lacking size_label throws naming size_label, and
    * increase_button and done_button are never looked up.
    */
   @NonNull
   public static TextSizeBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_view;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView != null) {
            id = R.id.sample_text;
            TextView sampleText = ViewBindings.findChildViewById(rootView, id);
            if (sampleText != null) {
               id = R.id.decrease_button;
               ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
               if (decreaseButton != null) {
                  id = R.id.size_label;
                  TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
                  if (sizeLabel != null) {
                     id = R.id.increase_button;
                     ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
                     if (increaseButton != null) {
                        id = R.id.done_button;
                        TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                        if (doneButton != null) {
                           return new TextSizeBinding((LinearLayout) rootView, titleView, sampleText, decreaseButton, sizeLabel, increaseButton, doneButton);
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into its package:type/name form so the message is
      // readable; the exception type is NullPointerException even though nothing was dereferenced.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
