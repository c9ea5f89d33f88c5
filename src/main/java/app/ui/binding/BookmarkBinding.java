/*
 * Wraps the bookmark list layout: a FrameLayout root holding a RecyclerView and a text view for
 * the empty state. inflate builds the tree and hands its root to bind. bind finds recycler_view
 * and then empty_view by id, and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the bookmark list fragment; content is the root, used as the popup anchor.
 */
public final class BookmarkBinding {
   @NonNull
   public final FrameLayout content;

   /**
    * Once bound, both the list and emptyView are always present; the binding does not decide which
    * of them is shown.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView emptyView;

   @NonNull
   private final FrameLayout rootView;

   private BookmarkBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
      this.rootView = rootView;
      this.content = content;
      this.recyclerView = recyclerView;
      this.emptyView = emptyView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static BookmarkBinding inflate(@NonNull LayoutInflater inflater) {
      // Passing a null parent means the root's layout_ attributes are not turned into
      // LayoutParams; a caller that adds the view later supplies its own.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.bookmark, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BookmarkBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as content, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // recycler_view is checked before empty_view, so when both are absent the message names
         // recycler_view.
         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView != null) {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
               // The FrameLayout cast runs only after both children are found; a root of another
               // type throws ClassCastException rather than the missing-view exception.
               return new BookmarkBinding((FrameLayout) rootView, (FrameLayout) rootView, recyclerView, emptyView);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
