/*
 * Holds typed references to the views of the hadis_pilihan layout, so screen code reaches its back
 * button, title, tabs and pager without id lookups. Both inflate methods create the layout and
 * pass its root to bind. bind looks up each required child by id and builds the binding only when
 * all four exist. A missing child ends binding with a NullPointerException that names the id not
 * found, so a layout edit that drops or renames one of these ids fails as soon as the layout is
 * bound.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the selected-hadith screen. The root is also exposed as
 * background.
 */
public final class HadisPilihanBinding {
   /**
    * Not looked up by id: bind casts the root to LinearLayout and stores that same object here and
    * in rootView.
    */
   @NonNull
   public final LinearLayout background;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager viewPager;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so every instance comes from bind after all lookups succeeded, which is what keeps
    * each field non-null.
    */
   private HadisPilihanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.background = background;
      this.backButton = backButton;
      this.titleText = titleText;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HadisPilihanBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // If the root is not a LinearLayout, this cast throws ClassCastException before any
         // lookup, rather than the NullPointerException below.
         LinearLayout background = (LinearLayout) rootView;
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.tab_layout;
               TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
               if (tabLayout != null) {
                  id = R.id.view_pager;
                  ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                  if (viewPager != null) {
                     return new HadisPilihanBinding((LinearLayout) rootView, background, backButton, titleText, tabLayout, viewPager);
                  }
               }
            }
         }
      }
      // getResourceName turns the last id tried into its resource name, so the message shows a
      // readable name rather than a raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static HadisPilihanBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HadisPilihanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.hadis_pilihan, parent, false);
      // The root is added before bind runs, so if bind then throws, the incomplete view stays
      // inside parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
