/*
 * Binds the on/off picker layout: two option TextViews and a done TextView under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which checks the three ids in order and
 * builds the holder only if all of them exist. Which option is selected is not tracked here; the
 * holder only hands out the views.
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
 * Binding for the on/off picker: two options and Done.
 */
public final class OptionToggleBinding {
   /**
    * On and off are separate views, so any exclusive choice between them is kept by callers.
    */
   @NonNull
   public final TextView onOption;

   @NonNull
   public final TextView offOption;

   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private OptionToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView onOption,
      @NonNull TextView offOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.onOption = onOption;
      this.offOption = offOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static OptionToggleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static OptionToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.option_toggle, parent, false);
      if (attachToParent) {
         // Attaching happens before bind, so if bind then throws, parent still holds the root.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static OptionToggleBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.on_option;
         // Lookup order is on_option, off_option, then done_button, and the first null decides
         // which id the failure message names.
         TextView onOption = ViewBindings.findChildViewById(rootView, id);
         if (onOption != null) {
            id = R.id.off_option;
            TextView offOption = ViewBindings.findChildViewById(rootView, id);
            if (offOption != null) {
               id = R.id.done_button;
               TextView doneButton = ViewBindings.findChildViewById(rootView, id);
               if (doneButton != null) {
                  // Every field is non-null from here on. The cast throws ClassCastException if
                  // the layout root is not a LinearLayout.
                  return new OptionToggleBinding((LinearLayout) rootView, onOption, offOption, doneButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
