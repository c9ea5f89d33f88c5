/*
 * Gives a fragment the expandable list and its empty-state text from the fragment_expandable_list
 * layout, whose root is a FrameLayout. inflate builds the views and hands the root to bind, which
 * checks both children before it constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for a fragment holding one expandable list and the view shown when it is empty. It has
 * the same views as FragmentExpandableListBinding and inflates the same layout.
 */
public final class ExpandableListBinding {
   @NonNull
   public final ExpandableListView expandableList;

   /**
    * A separate TextView. Nothing here links it to expandableList as its empty view; the binding
    * only holds the reference.
    */
   @NonNull
   public final TextView emptyView;

   @NonNull
   private final FrameLayout rootView;

   /**
    * Reachable only from bind, after both views have been found.
    */
   private ExpandableListBinding(@NonNull FrameLayout rootView, @NonNull ExpandableListView expandableList,
      @NonNull TextView emptyView) {
      this.rootView = rootView;
      this.expandableList = expandableList;
      this.emptyView = emptyView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
      // Returns a detached root that takes no layout params from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_expandable_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ExpandableListBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // expandable_list is searched first, so if both views are absent the error names it.
         id = R.id.expandable_list;
         ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
         if (expandableList != null) {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
               // The FrameLayout cast runs last; any other root type throws ClassCastException
               // instead of the missing-view error.
               return new ExpandableListBinding((FrameLayout) rootView, expandableList, emptyView);
            }
         }
      }
      // id still holds the ID of the search that failed, for example R.id.empty_view when only the
      // list was found.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
