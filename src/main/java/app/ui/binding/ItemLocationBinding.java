/*
 * Inflates the item_location layout, or wraps a view inflated from it, and exposes the name text
 * and the check image of one row. bind resolves text_name and then image_check and throws on the
 * first missing, so a binding always holds both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one province or city row: the name and the check shown on the selected row.
 */
public final class ItemLocationBinding {
   @NonNull
   public final TextView textName;

   @NonNull
   public final ImageView imageCheck;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this, after both views were found.
    */
   private ItemLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView textName,
      @NonNull ImageView imageCheck) {
      this.rootView = rootView;
      this.textName = textName;
      this.imageCheck = imageCheck;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent leaves the root's layout_ attributes unread, since there is no parent to
      // build LayoutParams from.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_location, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemLocationBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.text_name;
         TextView textName = ViewBindings.findChildViewById(rootView, id);
         if (textName != null) {
            id = R.id.image_check;
            // Cast to ImageView on assignment; a view with this id of another class throws
            // ClassCastException instead of the missing-view error.
            ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageCheck != null) {
               // The root must be a LinearLayout or this cast throws.
               return new ItemLocationBinding((LinearLayout) rootView, textName, imageCheck);
            }
         }
      }
      // If text_name is missing, image_check is never searched and the message names text_name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
