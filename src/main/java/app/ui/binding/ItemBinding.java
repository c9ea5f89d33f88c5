/*
 * Inflates the item layout, or wraps a view inflated from it, and exposes its two text views
 * beside the root. bind checks title_text and then content_text and throws on the first that is
 * missing, so every binding holds both views.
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
 * Binding for one row of the history, bookmark and position lists: a title and a text.
 */
public final class ItemBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView contentText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private: bind is the only caller, and only after both views are found.
    */
   private ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView contentText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentText = contentText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item, parent, false);
      // Adding the row to parent after inflating leaves root as the LinearLayout that bind casts;
      // attachToRoot true would return parent instead.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // If title_text is missing, content_text is never searched and the message names
         // title_text.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
               // The root must be a LinearLayout, or this cast throws ClassCastException.
               return new ItemBinding((LinearLayout) rootView, titleText, contentText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
