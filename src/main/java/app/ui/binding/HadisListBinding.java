/*
 * Inflates the hadis_list layout, whose root is itself the list, and exposes that RecyclerView
 * twice: as recyclerView and through getRoot. bind does no id lookup, so it cannot fail for a
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the hadith list of one book; the root is the list.
 */
public final class HadisListBinding {
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final RecyclerView rootView;

   private HadisListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public RecyclerView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HadisListBinding bind(@NonNull View rootView) {
      // Both fields get the same object; the only check is the cast, which throws
      // ClassCastException if the view passed in is not a RecyclerView.
      return new HadisListBinding((RecyclerView) rootView, (RecyclerView) rootView);
   }

   @NonNull
   public static HadisListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HadisListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.hadis_list, parent, false);
      // Adding after inflate keeps root as the RecyclerView itself, which the casts in bind depend
      // on; attaching through inflate would hand bind the parent instead.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
