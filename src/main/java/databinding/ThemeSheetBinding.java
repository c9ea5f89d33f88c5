/*
 * Binds the views of an already-inflated theme sheet whose root is a LinearLayout. There is no
 * inflate method, so the root must already exist when bind is called. bind looks up four children
 * in order and builds the immutable holder, or throws an exception that names the first one
 * missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;

/**
 * Typed references to the views of the home screen theme sheet, bound from its include. The
 * root is also exposed as sheetRoot, the view the bottom-sheet behaviour is attached to.
 */
public final class ThemeSheetBinding {
   @NonNull
   public final LinearLayout sheetRoot;

   @NonNull
   public final TextView expandButton;

   @NonNull
   public final TextView darkToggle;

   /**
    * The lookup returns a generic view that is cast to SwitchButton on assignment, so a view with
    * this id but of another class fails with ClassCastException instead of the missing-view
    * message.
    */
   @NonNull
   public final SwitchButton darkSwitch;

   @NonNull
   public final RecyclerView themeList;

   @NonNull
   private final LinearLayout rootView;

   private ThemeSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sheetRoot,
      @NonNull TextView expandButton, @NonNull TextView darkToggle,
      @NonNull SwitchButton darkSwitch, @NonNull RecyclerView themeList) {
      this.rootView = rootView;
      this.sheetRoot = sheetRoot;
      this.expandButton = expandButton;
      this.darkToggle = darkToggle;
      this.darkSwitch = darkSwitch;
      this.themeList = themeList;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ThemeSheetBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The root is cast before the lookups, so a root that is not a LinearLayout fails with
         // ClassCastException before any id is checked; sheetRoot and rootView end up as one
         // object.
         LinearLayout sheetRoot = (LinearLayout) rootView;
         id = R.id.expand_button;
         TextView expandButton = ViewBindings.findChildViewById(rootView, id);
         if (expandButton != null) {
            id = R.id.dark_toggle;
            TextView darkToggle = ViewBindings.findChildViewById(rootView, id);
            if (darkToggle != null) {
               id = R.id.dark_switch;
               SwitchButton darkSwitch = ViewBindings.findChildViewById(rootView, id);
               if (darkSwitch != null) {
                  id = R.id.theme_list;
                  RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
                  if (themeList != null) {
                     return new ThemeSheetBinding((LinearLayout) rootView, sheetRoot, expandButton, darkToggle, darkSwitch, themeList);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
