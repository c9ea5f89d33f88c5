/*
 * Gives typed access to one bookmark group row built from the bookmark_group_item layout: its
 * title, its count and its arrow image. inflate creates the row and hands its root to bind. bind
 * looks up title_text, count_text and arrow_image in that order, and builds the binding only when
 * all three exist. The first missing id ends binding with a NullPointerException that names it.
 * The root must be a LinearLayout because bind casts it.
 */
package binding;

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
 * Typed references to the views of one bookmark group row, with the arrow that turns as the
 * group opens and closes.
 */
public final class ItemBookmarkGroupBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView countText;

   @NonNull
   public final ImageView arrowImage;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; bind is the only caller, and it passes views it has already checked for null.
    */
   private ItemBookmarkGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView countText, @NonNull ImageView arrowImage) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.countText = countText;
      this.arrowImage = arrowImage;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemBookmarkGroupBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
               // arrow_image is looked up last, so the message names it only when the title and
               // the count were both found.
               id = R.id.arrow_image;
               ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
               if (arrowImage != null) {
                  return new ItemBookmarkGroupBinding((LinearLayout) rootView, titleText, countText, arrowImage);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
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
      View root = inflater.inflate(R.layout.bookmark_group_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs on the root even when it was attached, so the returned fields point into the
      // view that is now inside parent.
      return bind(root);
   }
}
