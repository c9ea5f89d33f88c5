/*
 * Wraps the checkbox dialog layout: a LinearLayout root with a title, a message, a checkbox and
 * two buttons. inflate builds the tree and hands its root to bind, which finds the five children
 * by id in a fixed order. Each button is stored under two field names, so a listener set through
 * either name of a pair goes to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the yes/no dialog with an optional checkbox. CheckboxConfirmDialog reads the buttons as
 * primaryButton and secondaryButton, CategoryFragment as okButton and cancelButton: each pair of
 * names is one view.
 */
public final class CheckboxDialogBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView messageText;

   /**
    * Always bound, even for a dialog that does not use it; whether it is shown is left to the
    * caller.
    */
   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final TextView secondaryButton;

   @NonNull
   public final TextView cancelButton;

   @NonNull
   public final TextView primaryButton;

   @NonNull
   public final TextView okButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Argument order matters here. secondaryButton and cancelButton, then primaryButton and
    * okButton, are passed as adjacent pairs of the same TextView type, so a swap would compile and
    * silently miswire a name.
    */
   private CheckboxDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull CheckBox checkBox, @NonNull TextView secondaryButton,
      @NonNull TextView cancelButton, @NonNull TextView primaryButton, @NonNull TextView okButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.checkBox = checkBox;
      this.secondaryButton = secondaryButton;
      this.cancelButton = cancelButton;
      this.primaryButton = primaryButton;
      this.okButton = okButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.checkbox_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CheckboxDialogBinding bind(@NonNull View rootView) {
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
               id = R.id.check_box;
               CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
               if (checkBox != null) {
                  // cancel_button fills secondaryButton and ok_button fills primaryButton; the
                  // field names are not derived from the ids.
                  id = R.id.cancel_button;
                  TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
                  if (secondaryButton != null) {
                     id = R.id.ok_button;
                     TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
                     if (primaryButton != null) {
                        // Each button is passed twice, so both names of a pair hold one object.
                        // The LinearLayout cast happens only on this success path.
                        return new CheckboxDialogBinding((LinearLayout) rootView, titleText, messageText, checkBox, secondaryButton, secondaryButton, primaryButton, primaryButton);
                     }
                  }
               }
            }
         }
      }
      // Example: if check_box is missing, id holds R.id.check_box and neither button is looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
