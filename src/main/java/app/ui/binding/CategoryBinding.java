/*
 * Wraps the category layout: a FrameLayout root with an expandable list and a floating action
 * button. inflate builds the tree and hands its root to bind. bind finds list_view and then
 * action_button by id and throws for the first one missing; otherwise it returns a binding whose
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the category fragment; content is the root, used as the popup anchor.
 */
public final class CategoryBinding {
   @NonNull
   public final FrameLayout content;

   /**
    * An ExpandableListView, so the adapter set on it supplies groups and their children rather
    * than a flat list.
    */
   @NonNull
   public final ExpandableListView listView;

   @NonNull
   public final FloatingActionButton actionButton;

   @NonNull
   private final FrameLayout rootView;

   private CategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ExpandableListView listView, @NonNull FloatingActionButton actionButton) {
      this.rootView = rootView;
      this.content = content;
      this.listView = listView;
      this.actionButton = actionButton;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.category, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CategoryBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as content, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.list_view;
         ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
         if (listView != null) {
            // Lookups search only under this root, so the same action_button id used by other
            // layouts does not clash here.
            id = R.id.action_button;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
               // The FrameLayout cast runs only after both children are found; any other root type
               // fails with ClassCastException.
               return new CategoryBinding((FrameLayout) rootView, (FrameLayout) rootView, listView, actionButton);
            }
         }
      }
      // Example: if the list is missing, id still holds R.id.list_view, so the message names
      // list_view and action_button is never checked.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
