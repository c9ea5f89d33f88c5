/*
 * Binds the fast_scroll layout: a FrameLayout root holding one IndexFastScrollRecyclerView.
 * inflate delegates to bind, which does the single lookup and fails with that view's resource name
 * if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.IndexFastScrollRecyclerView;

/**
 * Binding for the surah grid fragment: a list with an index bar for fast scrolling.
 */
public final class FastScrollBinding {
   /**
    * Typed as IndexFastScrollRecyclerView, so a plain RecyclerView with the recycler_view ID fails
    * the cast in bind.
    */
   @NonNull
   public final IndexFastScrollRecyclerView recyclerView;

   @NonNull
   private final FrameLayout rootView;

   /**
    * Private; bind is the only caller.
    */
   private FastScrollBinding(@NonNull FrameLayout rootView,
      @NonNull IndexFastScrollRecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FastScrollBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent, so the returned root is detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FastScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fast_scroll, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FastScrollBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.recycler_view;
         // Only the root's descendants are searched, so the recycler cannot itself be the root
         // view.
         IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView != null) {
            // The FrameLayout cast happens after the lookup succeeds; any other root type throws
            // ClassCastException.
            return new FastScrollBinding((FrameLayout) rootView, recyclerView);
         }
      }
      // With only one lookup, id here is always R.id.recycler_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
