/*
 * Binds the font_picker layout: two option TextViews and a Done TextView inside a LinearLayout
 * root. inflate creates the views, and bind checks the three IDs in order before the private
 * constructor runs.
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
 * Binding for the Arabic font picker: two options and Done.
 */
public final class FontPickerBinding {
   /**
    * Both options are plain TextViews, and the binding holds no selection state.
    */
   @NonNull
   public final TextView lateefOption;

   @NonNull
   public final TextView uthmanicOption;

   /**
    * A TextView rather than a Button, so any TextView subclass with the done_button ID passes the
    * cast.
    */
   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this, with the views in the order lateef, uthmanic, done. All three share a
    * type, so a swapped argument would still compile.
    */
   private FontPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView lateefOption,
      @NonNull TextView uthmanicOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.lateefOption = lateefOption;
      this.uthmanicOption = uthmanicOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FontPickerBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached: there is no parent and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FontPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.font_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FontPickerBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The lateef option is checked first, so it is the one named in the error when both
         // options are absent.
         id = R.id.lateef_option;
         TextView lateefOption = ViewBindings.findChildViewById(rootView, id);
         if (lateefOption != null) {
            id = R.id.uthmanic_option;
            TextView uthmanicOption = ViewBindings.findChildViewById(rootView, id);
            if (uthmanicOption != null) {
               id = R.id.done_button;
               TextView doneButton = ViewBindings.findChildViewById(rootView, id);
               if (doneButton != null) {
                  // The root cast comes after the three lookups; a root that is not a LinearLayout
                  // throws ClassCastException.
                  return new FontPickerBinding((LinearLayout) rootView, lateefOption, uthmanicOption, doneButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
