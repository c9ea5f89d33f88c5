/*
 * Binds the font_size_dialog layout and exposes the size TextView together with its decrease and
 * increase buttons. inflate produces the views, and bind checks each one before the private
 * constructor builds the binding.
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
 * Binding for the Latin font size dialog: the size and the two step buttons.
 */
public final class FontSizeDialogBinding {
   @NonNull
   public final ImageButton decreaseButton;

   /**
    * Only a reference to the display. The binding stores no size value and sets no click listeners
    * on the buttons.
    */
   @NonNull
   public final TextView sizeText;

   @NonNull
   public final ImageButton increaseButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * decreaseButton and increaseButton share a type, so their order in bind's call must match
    * these parameters.
    */
   private FontSizeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton decreaseButton,
      @NonNull TextView sizeText, @NonNull ImageButton increaseButton) {
      this.rootView = rootView;
      this.decreaseButton = decreaseButton;
      this.sizeText = sizeText;
      this.increaseButton = increaseButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FontSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Returns a detached root with no parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FontSizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.font_size_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FontSizeDialogBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The order decrease, size, increase decides which missing ID is reported first.
         id = R.id.decrease_button;
         ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
         if (decreaseButton != null) {
            id = R.id.size_text;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText != null) {
               id = R.id.increase_button;
               // For example, a layout with the decrease button and size text but no increase
               // button reaches the throw with id set to R.id.increase_button.
               ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
               if (increaseButton != null) {
                  // The root must be a LinearLayout; the cast runs after all lookups and throws
                  // ClassCastException for any other class.
                  return new FontSizeDialogBinding((LinearLayout) rootView, decreaseButton, sizeText, increaseButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
