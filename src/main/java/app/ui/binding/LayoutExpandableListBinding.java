/*
 * Holds a typed reference to the LinearLayout named container inside the expandable-list layout.
 * inflate builds the layout and passes the root to bind, which finds container by id and throws if
 * it is missing, so an instance always has it.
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

/**
 * Binding for the container that holds the sub-topic or verse rows inside an expanded row.
 */
public final class LayoutExpandableListBinding {
   /**
    * container is a child found under the root, not the root itself, even though both are
    * LinearLayouts.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so bind is the only way to build an instance.
    */
   private LayoutExpandableListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
      this.rootView = rootView;
      this.container = container;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root comes back detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutExpandableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.layout_expandable_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LayoutExpandableListBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.container;
         LinearLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container != null) {
            // The root is cast to LinearLayout; any other root type throws ClassCastException
            // here.
            return new LayoutExpandableListBinding((LinearLayout) rootView, container);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
