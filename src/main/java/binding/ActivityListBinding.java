/*
 * Holds typed references to a list screen's back button, title and RecyclerView. inflate inflates
 * the layout and hands its root to bind, which returns a binding only when all three views exist
 * and otherwise throws naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of a titled list screen (reciters, a reciter's surahs). The
 * root is also exposed as container.
 */
public final class ActivityListBinding {
   /**
    * Same object as getRoot, cast to LinearLayout in bind.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView title;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final LinearLayout rootView;

   private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton backButton, @NonNull TextView title, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.container = container;
      this.backButton = backButton;
      this.title = title;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Looks up back_button, title and recycler_view in that order below rootView; with title
    * missing, recycler_view is never searched and the message names title.
    */
   @NonNull
   public static ActivityListBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
         LinearLayout container = (LinearLayout) rootView;
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
               id = R.id.recycler_view;
               RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
               if (recyclerView != null) {
                  // rootView is passed as both the root and container.
                  return new ActivityListBinding((LinearLayout) rootView, container, backButton, title, recyclerView);
               }
            }
         }
      }
      // getResourceName gives the id's package:id/entry name, such as ...:id/recycler_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null and gets the root as its last child; bind
    * then checks the fresh root.
    */
   @NonNull
   public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
