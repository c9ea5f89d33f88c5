/*
 * Holds typed references to the first-run screen's title, message and start button under a
 * LinearLayout root. Both inflate overloads finish in bind, so creating the layout and resolving
 * its views share one checking path. All fields are final and there are no setters, so the holder
 * always reflects the tree it was built from.
 */
package app.ui.binding;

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
 * Typed references to the views of the first-run screen.
 */
public final class NewUserBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView messageText;

   /**
    * Typed as TextView, and click handling is attached by callers, not here.
    */
   @NonNull
   public final TextView startButton;

   /**
    * Kept private, and getRoot is the only access to it.
    */
   @NonNull
   private final LinearLayout rootView;

   private NewUserBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView startButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.startButton = startButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static NewUserBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         // Returns null both when no child matches and when rootView is not a ViewGroup, so a leaf
         // view passed as the root fails on this first lookup.
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
               id = R.id.start_button;
               TextView startButton = ViewBindings.findChildViewById(rootView, id);
               if (startButton != null) {
                  // All three lookups succeeded here. A root that is not a LinearLayout throws
                  // ClassCastException from this cast.
                  return new NewUserBinding((LinearLayout) rootView, titleText, messageText, startButton);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static NewUserBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.new_user, parent, false);
      if (attachToParent) {
         // Adds the root as the last child of parent, after the view tree is complete but before
         // bind checks it.
         parent.addView(root);
      }
      return bind(root);
   }
}
