/*
 * Gives typed access to the two script option labels and the done label of the script_picker
 * layout, whose root must be a LinearLayout. inflate builds the layout and passes the root to
 * bind. bind finds madinah_option, indopak_option and done_button in that order and throws on the
 * first one missing, so a returned binding has all three set.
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
 * Typed references to the views of the mushaf script picker.
 */
public final class ScriptPickerBinding {
   @NonNull
   public final TextView madinahOption;

   @NonNull
   public final TextView indopakOption;

   @NonNull
   public final TextView doneButton;

   /**
    * Kept private and reached through getRoot, which returns the same LinearLayout on every call.
    */
   @NonNull
   private final LinearLayout rootView;

   private ScriptPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView madinahOption,
      @NonNull TextView indopakOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.madinahOption = madinahOption;
      this.indopakOption = indopakOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ScriptPickerBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.madinah_option;
         TextView madinahOption = ViewBindings.findChildViewById(rootView, id);
         if (madinahOption != null) {
            id = R.id.indopak_option;
            TextView indopakOption = ViewBindings.findChildViewById(rootView, id);
            if (indopakOption != null) {
               // The order of the checks decides which ID the error names. If madinah_option and
               // done_button are both missing, only madinah_option is reported.
               id = R.id.done_button;
               TextView doneButton = ViewBindings.findChildViewById(rootView, id);
               if (doneButton != null) {
                  // The cast runs only after all three lookups succeed, so a root of another type
                  // fails with ClassCastException instead of the missing-view message.
                  return new ScriptPickerBinding((LinearLayout) rootView, madinahOption, indopakOption, doneButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ScriptPickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ScriptPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.script_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
