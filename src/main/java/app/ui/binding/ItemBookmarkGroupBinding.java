/*
 * Inflates the item_bookmark_group layout, or wraps a view inflated from it, and exposes the juz
 * name, count and arrow views. inflate always finishes in bind, which resolves the three ids in
 * order and throws naming the first missing one. The private constructor means no instance skips
 * that check.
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
 * Binding for a group row of the mushaf bookmark list: the juz name, the count and the arrow.
 */
public final class ItemBookmarkGroupBinding {
   @NonNull
   public final TextView juzName;

   @NonNull
   public final TextView countText;

   @NonNull
   public final ImageView arrow;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind constructs this, after juz_name, count_text and arrow have all been found.
    */
   private ItemBookmarkGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView juzName,
      @NonNull TextView countText, @NonNull ImageView arrow) {
      this.rootView = rootView;
      this.juzName = juzName;
      this.countText = countText;
      this.arrow = arrow;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemBookmarkGroupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemBookmarkGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_bookmark_group, parent, false);
      // The row joins parent only after inflation, so root is the LinearLayout that bind casts
      // rather than parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemBookmarkGroupBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The order is juz_name, count_text, arrow; a row lacking count_text stops with id at
         // R.id.count_text, and arrow is never searched.
         id = R.id.juz_name;
         TextView juzName = ViewBindings.findChildViewById(rootView, id);
         if (juzName != null) {
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
               id = R.id.arrow;
               // Typed as ImageView on assignment: a view with this id of another class throws
               // ClassCastException instead of the missing-view error.
               ImageView arrow = ViewBindings.findChildViewById(rootView, id);
               if (arrow != null) {
                  return new ItemBookmarkGroupBinding((LinearLayout) rootView, juzName, countText, arrow);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
