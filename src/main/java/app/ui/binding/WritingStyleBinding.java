/*
 * Binds the writing_style layout, two option TextViews and a Done TextView under a LinearLayout
 * root. bind is declared before the inflate overloads, which has no effect on behaviour: inflate
 * builds the tree and calls bind, which resolves each view and then calls the private constructor.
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
 * Typed references to the views of the Latin spelling picker.
 */
public final class WritingStyleBinding {
   @NonNull
   public final TextView kemenagOption;

   @NonNull
   public final TextView plainOption;

   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private WritingStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView kemenagOption,
      @NonNull TextView plainOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.kemenagOption = kemenagOption;
      this.plainOption = plainOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Lookups stop at the first missing view, in the order kemenag_option, plain_option,
    * done_button. A layout with both options but no Done throws naming done_button.
    */
   @NonNull
   public static WritingStyleBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.kemenag_option;
         TextView kemenagOption = ViewBindings.findChildViewById(rootView, id);
         if (kemenagOption != null) {
            id = R.id.plain_option;
            TextView plainOption = ViewBindings.findChildViewById(rootView, id);
            if (plainOption != null) {
               id = R.id.done_button;
               TextView doneButton = ViewBindings.findChildViewById(rootView, id);
               if (doneButton != null) {
                  // A root that is not a LinearLayout fails with ClassCastException at this cast,
                  // after all three lookups have passed.
                  return new WritingStyleBinding((LinearLayout) rootView, kemenagOption, plainOption, doneButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static WritingStyleBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to the three-argument form with a null parent and attachToParent false.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WritingStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.writing_style, parent, false);
      // Adding after inflation keeps inflate's return value the layout root, which is the view
      // bind must receive.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
