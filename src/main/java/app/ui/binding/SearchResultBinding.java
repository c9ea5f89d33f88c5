/*
 * Collects the count label and the result list of the search_result layout into final fields. The
 * two inflate overloads create the layout, optionally add it to a parent, and pass the root to
 * bind. bind looks up count_text and then recycler_view, and constructs the binding only when both
 * exist. A root that lacks either view, or is not a LinearLayout, makes bind throw instead of
 * returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of a search result list.
 */
public final class SearchResultBinding {
   @NonNull
   public final TextView countText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final LinearLayout rootView;

   private SearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.countText = countText;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SearchResultBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.count_text;
         TextView countText = ViewBindings.findChildViewById(rootView, id);
         if (countText != null) {
            // recycler_view is looked up only after count_text is found. If count_text is missing,
            // the error names it even when the list is also absent.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               return new SearchResultBinding((LinearLayout) rootView, countText, recyclerView);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.search_result, parent, false);
      if (attachToParent) {
         // When a parent is given but attachToParent is false, the root still carries layout
         // params suited to parent, and the caller must add it.
         parent.addView(root);
      }
      return bind(root);
   }
}
