/*
 * Holds typed references to the views of the item_hadis layout: the back, font and share buttons,
 * the title, the pager and its tab strip. inflate creates the layout and passes its root to bind.
 * bind looks up six children in a fixed order and builds the binding only when every one is found.
 * The first missing id ends binding with a NullPointerException that names it, so the order of
 * lookups decides which id a broken layout reports.
 */
package binding;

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
 * Typed references to the views of the hadith reading screen. The root is also exposed as
 * background; tabLayout is the pager's own tab strip.
 */
public final class ItemHadisBinding {
   /**
    * Same object as the root; bind casts the root rather than looking it up by id.
    */
   @NonNull
   public final LinearLayout background;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageButton fontButton;

   @NonNull
   public final ImageButton shareButton;

   @NonNull
   public final ViewPager viewPager;

   /**
    * Bound from the id tab_strip.
    */
   @NonNull
   public final PagerTabStrip tabLayout;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; bind calls it only after all six lookups have returned non-null views.
    */
   private ItemHadisBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull ImageButton fontButton,
      @NonNull ImageButton shareButton, @NonNull ViewPager viewPager,
      @NonNull PagerTabStrip tabLayout) {
      this.rootView = rootView;
      this.background = background;
      this.backButton = backButton;
      this.titleText = titleText;
      this.fontButton = fontButton;
      this.shareButton = shareButton;
      this.viewPager = viewPager;
      this.tabLayout = tabLayout;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemHadisBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         LinearLayout background = (LinearLayout) rootView;
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.font_button;
               ImageButton fontButton = ViewBindings.findChildViewById(rootView, id);
               if (fontButton != null) {
                  id = R.id.share_button;
                  ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
                  if (shareButton != null) {
                     // The pager is looked up before its tab strip, so if both are absent the
                     // message names view_pager.
                     id = R.id.view_pager;
                     ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                     if (viewPager != null) {
                        id = R.id.tab_strip;
                        PagerTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                           return new ItemHadisBinding((LinearLayout) rootView, background, backButton, titleText, fontButton, shareButton, viewPager, tabLayout);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only by leaving missingId, which happens when a lookup returns null; a full match
      // returns from inside the block.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemHadisBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemHadisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_hadis, parent, false);
      // When attachToParent is false, the returned root has no parent, and the caller has to add
      // it before it can be shown.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
