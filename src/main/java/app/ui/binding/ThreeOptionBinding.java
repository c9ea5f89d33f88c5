/*
 * Gives typed access to the three_option layout: three option TextViews and a Done TextView inside
 * a LinearLayout root. bind is the single place where views are resolved, and both inflate
 * overloads create the tree and then delegate to it. A binding cannot be changed once built, and
 * getRoot returns the view that was handed to bind.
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
 * Binding for the three-option picker (the ayah tap action): three options and Done.
 */
public final class ThreeOptionBinding {
   @NonNull
   public final TextView firstOption;

   @NonNull
   public final TextView secondOption;

   @NonNull
   public final TextView thirdOption;

   @NonNull
   public final TextView doneButton;

   @NonNull
   private final LinearLayout rootView;

   private ThreeOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOption,
      @NonNull TextView secondOption, @NonNull TextView thirdOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.thirdOption = thirdOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Equivalent to inflate(inflater, null, false): the tree is created detached, with no parent to
    * size its root.
    */
   @NonNull
   public static ThreeOptionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ThreeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.three_option, parent, false);
      // parent is dereferenced only here, so a null parent with attachToParent false never fails.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ThreeOptionBinding bind(@NonNull View rootView) {
      // The first three lookups use ids specific to this layout, but done_button is an id name
      // shared with other bindings in this package; only its presence under this root matters.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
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
                  id = R.id.done_button;
                  TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                  if (doneButton != null) {
                     // Reached only when all four lookups returned non-null, which is what lets
                     // every public field be annotated NonNull.
                     return new ThreeOptionBinding((LinearLayout) rootView, firstOption, secondOption, thirdOption, doneButton);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
