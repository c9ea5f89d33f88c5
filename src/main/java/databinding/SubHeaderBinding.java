/*
 * Wraps an inflated sub-header layout whose root is a LinearLayout and holds its single title
 * TextView. Either inflate builds the layout and passes it to bind, or a caller binds a view it
 * already has. bind looks up the title and builds the immutable holder, or throws an exception
 * that names the missing id.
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
 * Typed reference to the title of a sub-header drawn above a reader row.
 */
public final class SubHeaderBinding {
   @NonNull
   public final TextView titleView;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so every instance comes from bind, which has already checked that the title exists
    * before calling it.
    */
   private SubHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.titleView = titleView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SubHeaderBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_view;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView != null) {
            // The root is cast only after the title is found, so a root that is not a LinearLayout
            // fails here with a ClassCastException rather than with the missing-view message.
            return new SubHeaderBinding((LinearLayout) rootView, titleView);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static SubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SubHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.sub_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
