/*
 * Gives the thematic index screen typed access to its header, back button, title and list. inflate
 * loads the layout and hands the root to bind. bind checks the four children in order and
 * constructs the binding only when every one is found; otherwise it throws with the name of the
 * first missing id. The root itself is taken by cast, not by lookup.
 */
package app.ui.binding;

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
 * Binding for the thematic index screen: header with back button and title, and the list.
 */
public final class ActivityIndexTematikBinding {
   @NonNull
   public final LinearLayout header;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * This is the root LinearLayout that getRoot returns. Unlike header, it is never searched for
    * by id.
    */
   @NonNull
   private final LinearLayout rootView;

   private ActivityIndexTematikBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageButton backButton, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.header = header;
      this.backButton = backButton;
      this.titleView = titleView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityIndexTematikBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, LayoutInflater ignores the root element's layout width and height
      // attributes, and the view stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityIndexTematikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_index_tematik, parent, false);
      // Adding the view after inflation keeps the returned view the layout root, which is what
      // bind is given.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityIndexTematikBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // header is checked first, so a layout missing several views reports header before any of
         // the others.
         id = R.id.header;
         LinearLayout header = ViewBindings.findChildViewById(rootView, id);
         if (header != null) {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
               id = R.id.title_view;
               TextView titleView = ViewBindings.findChildViewById(rootView, id);
               if (titleView != null) {
                  id = R.id.recycler_view;
                  RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                  if (recyclerView != null) {
                     // The root is cast to LinearLayout only after every lookup has passed. A root
                     // of another class throws ClassCastException here.
                     return new ActivityIndexTematikBinding((LinearLayout) rootView, header, backButton, titleView, recyclerView);
                  }
               }
            }
         }
      }
      // id still holds the lookup that failed, and getResourceName turns it into a readable name
      // for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
