/*
 * Inflates the guide_dialog layout, or wraps a view inflated from it, and hands back its title,
 * message and OK button as final fields. Both inflate overloads call bind, which resolves the
 * three views by id and throws naming the first id it cannot find, so a binding never holds a null
 * view.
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
 * Binding for the guide and tip dialogs: a title, an HTML message and one OK button.
 */
public final class GuideDialogBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final TextView okButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private so that every instance comes from bind with all three views already found.
    */
   private GuideDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView okButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.okButton = okButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no LayoutParams from its layout_ attributes.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.guide_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static GuideDialogBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Checked in the order title_text, message_text, ok_button; a layout lacking ok_button
         // still makes two successful lookups before id ends at R.id.ok_button.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
               id = R.id.ok_button;
               TextView okButton = ViewBindings.findChildViewById(rootView, id);
               if (okButton != null) {
                  // The root must be a LinearLayout; any other root type fails here with
                  // ClassCastException, not with the missing-view message.
                  return new GuideDialogBinding((LinearLayout) rootView, titleText, messageText, okButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
