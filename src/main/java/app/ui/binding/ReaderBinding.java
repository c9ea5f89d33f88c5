/*
 * Wraps the reader layout, whose root must be a FrameLayout holding a RecyclerView. inflate
 * creates the view tree and passes its root to bind, which finds the list and builds the binding.
 * A caller that already has the root calls bind directly. The list reference and the root are
 * fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the reader fragment: the verse list.
 */
public final class ReaderBinding {
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final FrameLayout rootView;

   private ReaderBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.reader, parent, false);
      if (attachToParent) {
         // The root is added before bind runs, so if bind throws, the root stays attached to
         // parent.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ReaderBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.recycler_view;
         // findChildViewById searches only the children of rootView and their descendants. A root
         // that is not a ViewGroup, or one that carries recycler_view itself, yields null and
         // leads to the throw below.
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView != null) {
            return new ReaderBinding((FrameLayout) rootView, recyclerView);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
