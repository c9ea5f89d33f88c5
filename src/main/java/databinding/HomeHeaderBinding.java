/*
 * Binds the two icons of the header include; HomeBinding.bind passes the included view here and
 * keeps the result as its header field. There is no inflate, so instances come only from bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the home screen header, bound from its include.
 */
public final class HomeHeaderBinding {
   @NonNull
   public final ImageView startIcon;

   @NonNull
   public final ImageView endIcon;

   @NonNull
   private final LinearLayout rootView;

   private HomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView startIcon,
      @NonNull ImageView endIcon) {
      this.rootView = rootView;
      this.startIcon = startIcon;
      this.endIcon = endIcon;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * rootView must be a LinearLayout. That cast runs only after both icons are found, and a
    * missing start_icon is reported before end_icon is ever searched.
    */
   @NonNull
   public static HomeHeaderBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.start_icon;
         ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
         if (startIcon != null) {
            id = R.id.end_icon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon != null) {
               return new HomeHeaderBinding((LinearLayout) rootView, startIcon, endIcon);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
