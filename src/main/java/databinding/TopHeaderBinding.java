/*
 * Holds the title and subtitle TextViews of a top-header layout rooted at a LinearLayout. inflate
 * builds the layout and passes it to bind. bind requires both texts, checking the title first, and
 * builds the immutable holder or throws an exception that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the texts of the top header drawn above a reader row.
 */
public final class TopHeaderBinding {
   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   private final LinearLayout rootView;

   private TopHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TopHeaderBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_view;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView != null) {
            // Reached only when the title exists, so if both texts are missing the message names
            // title_view, not subtitle_view.
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
               // The root is cast only after both lookups, so a root that is not a LinearLayout
               // but holds both texts fails here with ClassCastException.
               return new TopHeaderBinding((LinearLayout) rootView, titleView, subtitleView);
            }
         }
      }
      // If title_view is found but subtitle_view is not, id still holds R.id.subtitle_view and the
      // message ends in id/subtitle_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static TopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.top_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
