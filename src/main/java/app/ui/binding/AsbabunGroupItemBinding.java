/*
 * Gives a group row of the asbabun and dictionary lists typed access to its title, count and
 * indicator image. inflate loads the row layout and passes the root to bind. bind looks up three
 * ids in order and constructs the binding only when all are found; otherwise it throws naming the
 * first missing id. The one indicator view fills two fields.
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
 * Binding for a group row of the asbabun and dictionary lists. The indicator is read as indicator
 * and as indicatorIcon: one view.
 */
public final class AsbabunGroupItemBinding {
   @NonNull
   public final TextView groupTitle;

   @NonNull
   public final TextView groupCount;

   @NonNull
   public final ImageView indicator;

   /**
    * Setting an image or rotation through indicatorIcon changes the same view that indicator
    * refers to.
    */
   @NonNull
   public final ImageView indicatorIcon;

   /**
    * getRoot returns this value. bind obtains it by casting the view passed in, with no lookup.
    */
   @NonNull
   private final LinearLayout rootView;

   private AsbabunGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
      @NonNull TextView groupCount, @NonNull ImageView indicator, @NonNull ImageView indicatorIcon) {
      this.rootView = rootView;
      this.groupTitle = groupTitle;
      this.groupCount = groupCount;
      this.indicator = indicator;
      this.indicatorIcon = indicatorIcon;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AsbabunGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's own layout width and height attributes are dropped and
      // the row stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AsbabunGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.asbabun_group_item, parent, false);
      // Adding the view after inflation keeps the return value the row root, which bind needs.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AsbabunGroupItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // group_title comes first. A row missing both title and count reports group_title.
         id = R.id.group_title;
         TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
         if (groupTitle != null) {
            id = R.id.group_count;
            TextView groupCount = ViewBindings.findChildViewById(rootView, id);
            if (groupCount != null) {
               // This is the last lookup, and its result fills both indicator and indicatorIcon.
               id = R.id.indicator;
               ImageView indicator = ViewBindings.findChildViewById(rootView, id);
               if (indicator != null) {
                  // The root is cast to LinearLayout only after the three lookups pass. The
                  // indicator view is passed twice.
                  return new AsbabunGroupItemBinding((LinearLayout) rootView, groupTitle, groupCount, indicator, indicator);
               }
            }
         }
      }
      // id holds the failing lookup, and getResourceName gives its readable name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
