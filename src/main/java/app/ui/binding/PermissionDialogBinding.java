/*
 * Resolves the two views of the location-denied dialog layout, a title and a confirm button, under
 * a LinearLayout root. inflate creates the tree and hands it to bind, and bind can also wrap a
 * tree inflated elsewhere. Both ids must exist, or a NullPointerException names the missing one.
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
 * Binding for the location-denied dialog: a title and the button that opens the settings.
 */
public final class PermissionDialogBinding {
   @NonNull
   public final TextView titleText;

   /**
    * Typed as a TextView. What it opens is decided by the click handler that callers set on it.
    */
   @NonNull
   public final TextView confirmButton;

   @NonNull
   private final LinearLayout rootView;

   private PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView confirmButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.confirmButton = confirmButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent: the root is detached and gets no layout params from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.permission_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PermissionDialogBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         // If this first lookup fails, the message names title_text and confirm_button is never
         // searched.
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
               // Returned only after both lookups succeed. A root that is not a LinearLayout
               // throws ClassCastException here.
               return new PermissionDialogBinding((LinearLayout) rootView, titleText, confirmButton);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
