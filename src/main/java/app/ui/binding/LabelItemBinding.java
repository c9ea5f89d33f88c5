/*
 * Holds typed references to a label row: a FrameLayout root wrapping a LinearLayout container that
 * carries the number text and the label text. inflate builds the tree from the layout and then
 * calls bind, which finds each child by id and throws if any is absent. Because the constructor is
 * private, every instance has all three views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one label row: the number and the label inside a clickable container.
 */
public final class LabelItemBinding {
   /**
    * itemContainer is a child found by id, separate from the FrameLayout that getRoot returns.
    */
   @NonNull
   public final LinearLayout itemContainer;

   @NonNull
   public final TextView numberText;

   @NonNull
   public final TextView labelText;

   @NonNull
   private final FrameLayout rootView;

   private LabelItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull TextView numberText, @NonNull TextView labelText) {
      this.rootView = rootView;
      this.itemContainer = itemContainer;
      this.numberText = numberText;
      this.labelText = labelText;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attach, giving a detached row.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.label_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LabelItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // item_container is checked first, then number_text, then label_text; the first one
         // missing is the one named in the exception.
         id = R.id.item_container;
         LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
         if (itemContainer != null) {
            id = R.id.number_text;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText != null) {
               id = R.id.label_text;
               TextView labelText = ViewBindings.findChildViewById(rootView, id);
               if (labelText != null) {
                  // A root that is not a FrameLayout makes this cast throw ClassCastException.
                  return new LabelItemBinding((FrameLayout) rootView, itemContainer, numberText, labelText);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
