/*
 * Ties the sticker text dialog's input field and two text buttons to one root. bind finds
 * edit_text, clear_button and close_button in that order under the given root and stops at the
 * first missing one. inflate builds the root from the dialog_text layout and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the sticker text dialog.
 */
public final class DialogTextBinding {
   @NonNull
   public final EditText editText;

   /**
    * The buttons are typed as TextView, so only TextView methods are available without a cast.
    */
   @NonNull
   public final TextView clearButton;

   @NonNull
   public final TextView closeButton;

   /**
    * Returned by getRoot; the view given to bind, cast to LinearLayout at construction.
    */
   @NonNull
   private final LinearLayout rootView;

   private DialogTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView clearButton, @NonNull TextView closeButton) {
      this.rootView = rootView;
      this.editText = editText;
      this.clearButton = clearButton;
      this.closeButton = closeButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogTextBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.edit_text;
         EditText editText = ViewBindings.findChildViewById(rootView, id);
         if (editText != null) {
            id = R.id.clear_button;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton != null) {
               id = R.id.close_button;
               TextView closeButton = ViewBindings.findChildViewById(rootView, id);
               if (closeButton != null) {
                  // Three non-null lookups reach here; a wrong root type then fails on the cast
                  // with ClassCastException instead of the message below.
                  return new DialogTextBinding((LinearLayout) rootView, editText, clearButton, closeButton);
               }
            }
         }
      }
      // Example: if clear_button is missing, close_button is never looked up and the message names
      // clear_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent and no attach: the caller adds getRoot to its dialog itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
