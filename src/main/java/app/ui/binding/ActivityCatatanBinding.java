/*
 * Wraps the inflated notes layout so callers reach its views through typed final fields instead of
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up each required child in a fixed order and builds the object only when all of them are present.
 * bind can also be called directly on a root inflated elsewhere. Nothing is changed after
 * construction, so an instance is a set of references that stay as valid as the views they point
 * to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the notes screen: toolbar with search, the note list, its empty view and the add
 * button. rootLayout is the root; progressContainer anchors the progress popup.
 */
public final class ActivityCatatanBinding {
   /**
    * This is the same FrameLayout that getRoot returns, because bind fills both from the one root
    * view. A change made through either name reaches the same view.
    */
   @NonNull
   public final FrameLayout rootLayout;

   @NonNull
   public final LinearLayout progressContainer;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final EditText searchInput;

   @NonNull
   public final ImageButton searchToggleButton;

   @NonNull
   public final ExpandableListView listView;

   @NonNull
   public final TextView emptyView;

   @NonNull
   public final FloatingActionButton addNoteButton;

   /**
    * This is private and reached only through getRoot. Because it is typed FrameLayout, bind
    * throws ClassCastException if the layout's root is another class.
    */
   @NonNull
   private final FrameLayout rootView;

   private ActivityCatatanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout progressContainer, @NonNull ImageButton backButton, @NonNull TextView titleView,
      @NonNull EditText searchInput, @NonNull ImageButton searchToggleButton,
      @NonNull ExpandableListView listView, @NonNull TextView emptyView,
      @NonNull FloatingActionButton addNoteButton) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.progressContainer = progressContainer;
      this.backButton = backButton;
      this.titleView = titleView;
      this.searchInput = searchInput;
      this.searchToggleButton = searchToggleButton;
      this.listView = listView;
      this.emptyView = emptyView;
      this.addNoteButton = addNoteButton;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityCatatanBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, LayoutInflater ignores the root element's layout width and height
      // attributes. The result is never attached to anything.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCatatanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_catatan, parent, false);
      // Attaching here, instead of through inflate's own attach flag, keeps the returned view the
      // layout root in both cases. bind relies on receiving that root.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityCatatanBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as rootLayout, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.progress_container;
         // id is assigned before each lookup, so when a check fails the throw names that resource.
         // For example, a layout without list_view ends with a message naming list_view, not
         // progress_container.
         LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
         if (progressContainer != null) {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
               id = R.id.title_view;
               TextView titleView = ViewBindings.findChildViewById(rootView, id);
               if (titleView != null) {
                  id = R.id.search_input;
                  EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                  if (searchInput != null) {
                     id = R.id.search_toggle_button;
                     ImageButton searchToggleButton = ViewBindings.findChildViewById(rootView, id);
                     if (searchToggleButton != null) {
                        id = R.id.list_view;
                        // findChildViewById is generic, so a view with this id but of another
                        // class fails at this assignment with ClassCastException rather than the
                        // missing-view message.
                        ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
                        if (listView != null) {
                           id = R.id.empty_view;
                           TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                           if (emptyView != null) {
                              id = R.id.add_note_button;
                              FloatingActionButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
                              if (addNoteButton != null) {
                                 // Execution reaches this line only when all eight lookups
                                 // succeeded. The root is cast twice, once for rootView and once
                                 // for rootLayout, and that cast is the only check on the root's
                                 // class.
                                 return new ActivityCatatanBinding((FrameLayout) rootView, (FrameLayout) rootView, progressContainer, backButton, titleView, searchInput, searchToggleButton, listView, emptyView, addNoteButton);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into its package:type/name form, so the message shows
      // which view is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
