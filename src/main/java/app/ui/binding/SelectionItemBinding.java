/*
 * Wraps the selection_item layout, a FrameLayout root with one ImageView, in a binding object.
 * inflate creates the layout and binds it. bind checks that color_view exists below the root and
 * throws with its resource name when it does not. The single view reference is set once and never
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one colour swatch of the theme picker.
 */
public final class SelectionItemBinding {
   /**
    * Found by bind among the root's descendants, and never null on a built instance.
    */
   @NonNull
   public final ImageView colorView;

   @NonNull
   private final FrameLayout rootView;

   private SelectionItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorView) {
      this.rootView = rootView;
      this.colorView = colorView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.selection_item, parent, false);
      if (attachToParent) {
         // Added before bind runs, so a failing bind leaves the new root already in parent.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SelectionItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.color_view;
         ImageView colorView = ViewBindings.findChildViewById(rootView, id);
         if (colorView != null) {
            // The cast comes after the lookup. A root that is not a FrameLayout but still holds
            // color_view fails with ClassCastException, not with the missing-view message.
            return new SelectionItemBinding((FrameLayout) rootView, colorView);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
