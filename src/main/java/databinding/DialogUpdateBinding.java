/*
 * Binds the update dialog's two actions. bind looks up later_button and then update_button under
 * the given root, throwing on the first missing one, and wraps the root cast to LinearLayout.
 * inflate creates that root from the dialog_update layout and hands it to bind.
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
 * Typed references to the buttons of the update dialog.
 */
public final class DialogUpdateBinding {
   /**
    * Both actions are declared as TextView, so that is the type callers get.
    */
   @NonNull
   public final TextView laterButton;

   @NonNull
   public final TextView updateButton;

   @NonNull
   private final LinearLayout rootView;

   private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView laterButton,
      @NonNull TextView updateButton) {
      this.rootView = rootView;
      this.laterButton = laterButton;
      this.updateButton = updateButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogUpdateBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.later_button;
         TextView laterButton = ViewBindings.findChildViewById(rootView, id);
         if (laterButton != null) {
            id = R.id.update_button;
            TextView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton != null) {
               // Constructed only after both lookups succeed, so neither public field can be null.
               return new DialogUpdateBinding((LinearLayout) rootView, laterButton, updateButton);
            }
         }
      }
      // If both are missing, only later_button is reported, because update_button is never looked
      // up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent and no attach; the root stays detached until the caller adds it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.dialog_update, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
