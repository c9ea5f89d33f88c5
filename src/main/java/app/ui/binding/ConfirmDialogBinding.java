/*
 * Wraps the confirm dialog layout: a LinearLayout root with a title, a message, a cancel button
 * and a confirm button. inflate builds the tree and hands its root to bind. bind finds the four
 * children by id in a fixed order and returns a binding only when all of them exist, so callers
 * can read every field without null checks.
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
 * Binding for the confirm dialog: title, message, cancel and confirm.
 */
public final class ConfirmDialogBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final TextView cancelButton;

   @NonNull
   public final TextView confirmButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, and bind is its only caller. bind passes cancel before confirm to match the
    * parameter order, which the compiler cannot check because both are TextViews.
    */
   private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent means the root's layout_ attributes give no LayoutParams; whoever adds the
      // view later supplies them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ConfirmDialogBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
               id = R.id.cancel_button;
               TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
               if (cancelButton != null) {
                  id = R.id.confirm_button;
                  TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
                  if (confirmButton != null) {
                     // The LinearLayout cast happens only after all four lookups succeed; another
                     // root type throws ClassCastException.
                     return new ConfirmDialogBinding((LinearLayout) rootView, titleText, messageText, cancelButton, confirmButton);
                  }
               }
            }
         }
      }
      // Example: with confirm_button absent, id ends at R.id.confirm_button after the three
      // earlier lookups succeed, so the message names confirm_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
