/*
 * Holds typed references to the ayah picker dialog's views under a LinearLayout root, with an
 * ImageButton for the info popup and a ViewPager with its PagerTabStrip. bind checks the five ids
 * in order and either builds the holder or throws a NullPointerException naming the first absent
 * id. Neither the pager's adapter nor the tab strip's link to the pager is set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the ayah picker dialog: title, the info popup button, the pager with its tab strip and OK.
 */
public final class PickerBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageButton popupButton;

   /**
    * The pages and their adapter come from callers; this field only exposes the ViewPager
    * instance.
    */
   @NonNull
   public final ViewPager viewPager;

   /**
    * Found by its own id anywhere under the tree, whatever its position relative to viewPager.
    */
   @NonNull
   public final PagerTabStrip tabStrip;

   @NonNull
   public final TextView okButton;

   @NonNull
   private final LinearLayout rootView;

   private PickerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageButton popupButton, @NonNull ViewPager viewPager, @NonNull PagerTabStrip tabStrip,
      @NonNull TextView okButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.popupButton = popupButton;
      this.viewPager = viewPager;
      this.tabStrip = tabStrip;
      this.okButton = okButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PickerBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.popup_button;
            // popup_button must be an ImageButton; any other view type there fails with
            // ClassCastException on assignment.
            ImageButton popupButton = ViewBindings.findChildViewById(rootView, id);
            if (popupButton != null) {
               id = R.id.view_pager;
               ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
               if (viewPager != null) {
                  id = R.id.tab_strip;
                  PagerTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
                  if (tabStrip != null) {
                     id = R.id.ok_button;
                     TextView okButton = ViewBindings.findChildViewById(rootView, id);
                     if (okButton != null) {
                        // All five lookups passed, and the cast of rootView to LinearLayout is the
                        // last step that can throw.
                        return new PickerBinding((LinearLayout) rootView, titleText, popupButton, viewPager, tabStrip, okButton);
                     }
                  }
               }
            }
         }
      }
      // Example: title_text and popup_button are found but view_pager is missing, so id is
      // R.id.view_pager here and tab_strip and ok_button are never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
