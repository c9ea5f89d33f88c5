/*
 * Binds the two_option layout, a LinearLayout with two option TextViews and a Done TextView, into
 * final fields. Both inflate overloads reduce to bind, which checks that the three children are
 * present and then calls the private constructor, so a TwoOptionBinding never holds a null view.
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
 * Binding for the two-option picker (text alignment 4 or 2): two options and Done.
 */
public final class TwoOptionBinding {
   @NonNull
   public final TextView optionFour;

   @NonNull
   public final TextView optionTwo;

   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private TwoOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView optionFour,
      @NonNull TextView optionTwo, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.optionFour = optionFour;
      this.optionTwo = optionTwo;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TwoOptionBinding inflate(@NonNull LayoutInflater inflater) {
      // Returns a root that is not attached and has no layout params from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TwoOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.two_option, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TwoOptionBinding bind(@NonNull View rootView) {
      // Checks option_four, then option_two, then done_button. For a layout that holds only
      // option_four, the second lookup returns null and the message names option_two.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.option_four;
         TextView optionFour = ViewBindings.findChildViewById(rootView, id);
         if (optionFour != null) {
            id = R.id.option_two;
            TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionTwo != null) {
               id = R.id.done_button;
               TextView doneButton = ViewBindings.findChildViewById(rootView, id);
               if (doneButton != null) {
                  // The views are passed in the order of the constructor's parameters. Because
                  // optionFour and optionTwo are both TextViews, swapping them here would still
                  // compile but would bind each field to the other view.
                  return new TwoOptionBinding((LinearLayout) rootView, optionFour, optionTwo, doneButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
