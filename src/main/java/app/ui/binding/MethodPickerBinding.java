/*
 * Holds typed references to a picker laid out as four option text views and a done text view under
 * a LinearLayout root. inflate builds the tree from the layout and hands the root to bind, which
 * finds all five children by id in field order. The binding is created only when every view is
 * present; otherwise an exception names the first one missing.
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
 * Binding for the calculation-method picker: four methods and Done.
 */
public final class MethodPickerBinding {
   @NonNull
   public final TextView firstOption;

   @NonNull
   public final TextView secondOption;

   @NonNull
   public final TextView thirdOption;

   @NonNull
   public final TextView fourthOption;

   /**
    * doneButton is a TextView, not a Button, so it has the same type as the options.
    */
   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private MethodPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOption,
      @NonNull TextView secondOption, @NonNull TextView thirdOption, @NonNull TextView fourthOption,
      @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.thirdOption = thirdOption;
      this.fourthOption = fourthOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MethodPickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MethodPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // The parent, if any, only supplies layout params here; attaching happens below, and a null
      // parent with attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.method_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MethodPickerBinding bind(@NonNull View rootView) {
      int id;
      // Breaking out of this labeled block skips the return and reaches the throw, with id left on
      // the lookup that failed. If third_option is absent, for example, the message names
      // third_option.
      missingId: {
         id = R.id.first_option;
         TextView firstOption = ViewBindings.findChildViewById(rootView, id);
         if (firstOption != null) {
            id = R.id.second_option;
            TextView secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption != null) {
               id = R.id.third_option;
               TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
               if (thirdOption != null) {
                  id = R.id.fourth_option;
                  TextView fourthOption = ViewBindings.findChildViewById(rootView, id);
                  if (fourthOption != null) {
                     id = R.id.done_button;
                     TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                     if (doneButton != null) {
                        // Needs a LinearLayout root; otherwise this cast throws
                        // ClassCastException.
                        return new MethodPickerBinding((LinearLayout) rootView, firstOption,
                              secondOption, thirdOption, fourthOption, doneButton);
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
