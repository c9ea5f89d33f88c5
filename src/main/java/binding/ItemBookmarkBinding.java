/*
 * Gives typed access to the title and date text views of one row built from the item_bookmark
 * layout. inflate creates the row and passes its root to bind. bind looks up title_text and then
 * date_text, and returns a binding only if both are found; otherwise it throws a
 * NullPointerException naming the missing id. bind casts the root to LinearLayout, so the layout's
 * root must be one.
 */
package binding;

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
 * Typed references to the views of one bookmark row.
 */
public final class ItemBookmarkBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView dateText;

   @NonNull
   private final LinearLayout rootView;

   private ItemBookmarkBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView dateText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.dateText = dateText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemBookmarkBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // title_text is checked first, so if both views are absent the message names title_text.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
               return new ItemBookmarkBinding((LinearLayout) rootView, titleText, dateText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, inflate has no container to build layout params from, so the root's
      // own layout_ attributes are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_bookmark, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
