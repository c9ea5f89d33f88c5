/*
 * Wraps the page_list layout, whose root is itself a RecyclerView, so bind needs no child lookups.
 * inflate creates the layout and passes its root to bind, which casts it and stores it as both the
 * root and recyclerView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed reference to the list of bookmarked pages; the root is the list itself.
 */
public final class PageListBinding {
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final RecyclerView rootView;

   private PageListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public RecyclerView getRoot() {
      return this.rootView;
   }

   /**
    * Never throws the missing-view NullPointerException used by the other bindings; a root that is
    * not a RecyclerView fails the cast instead.
    */
   @NonNull
   public static PageListBinding bind(@NonNull View rootView) {
      RecyclerView recyclerView = (RecyclerView) rootView;
      return new PageListBinding((RecyclerView) rootView, recyclerView);
   }

   @NonNull
   public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.page_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // The returned recyclerView is the very view that was added to parent when attachToParent is
      // true.
      return bind(root);
   }
}
