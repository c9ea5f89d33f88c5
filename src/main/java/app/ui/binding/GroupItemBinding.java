/*
 * Inflates the group_item layout, or wraps a view already inflated from it, and exposes its icon
 * and text views as final fields. inflate always ends in bind, which finds each view by id in a
 * fixed order and throws on the first one missing. The private constructor means no instance
 * exists without all four lookups succeeding.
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
 * Binding for a group row of the note, surah and juz expandable lists. NoteListAdapter reads the
 * title as groupTitle, the surah and juz lists as nameText: both names are one view.
 */
public final class GroupItemBinding {
   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView groupTitle;

   /**
    * Holds the same TextView as groupTitle, so setting text through either field changes the one
    * view.
    */
   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView detailText;

   @NonNull
   public final TextView countText;

   @NonNull
   private final LinearLayout rootView;

   private GroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView groupTitle, @NonNull TextView nameText, @NonNull TextView detailText,
      @NonNull TextView countText) {
      this.rootView = rootView;
      this.icon = icon;
      this.groupTitle = groupTitle;
      this.nameText = nameText;
      this.detailText = detailText;
      this.countText = countText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.group_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static GroupItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon != null) {
            // There is no separate title id: the view found under R.id.name_text is stored as
            // groupTitle and later passed for nameText too.
            id = R.id.name_text;
            TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle != null) {
               id = R.id.detail_text;
               TextView detailText = ViewBindings.findChildViewById(rootView, id);
               if (detailText != null) {
                  id = R.id.count_text;
                  TextView countText = ViewBindings.findChildViewById(rootView, id);
                  if (countText != null) {
                     // groupTitle is passed twice, filling both the groupTitle and nameText
                     // parameters; the root must be a LinearLayout or the cast throws
                     // ClassCastException.
                     return new GroupItemBinding((LinearLayout) rootView, icon, groupTitle, groupTitle, detailText, countText);
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; for example, a row missing count_text leaves id
      // at R.id.count_text, and getResourceName puts its full name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
