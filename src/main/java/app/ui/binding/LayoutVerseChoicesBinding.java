/*
 * Holds a typed reference to the FlowLayout named container inside the verse-choices layout, whose
 * root is a LinearLayout. inflate builds the tree and calls bind, which finds the FlowLayout by id
 * and throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

/**
 * Binding for the flow of verse choices inside a verse row.
 */
public final class LayoutVerseChoicesBinding {
   /**
    * Shares the id name container with LayoutExpandableListBinding, but here the view is a
    * FlowLayout, so the two bindings are not interchangeable.
    */
   @NonNull
   public final FlowLayout container;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; only bind creates instances.
    */
   private LayoutVerseChoicesBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout container) {
      this.rootView = rootView;
      this.container = container;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutVerseChoicesBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attach, so the root is detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutVerseChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.layout_verse_choices, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LayoutVerseChoicesBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.container;
         FlowLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container != null) {
            // The root must be a LinearLayout for this cast; any other type throws
            // ClassCastException.
            return new LayoutVerseChoicesBinding((LinearLayout) rootView, container);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
