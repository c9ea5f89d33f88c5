/*
 * Holds typed references to a NavigationView's content: a LinearLayout, a TabLayout and a
 * ViewPager2 found among its descendants. bind requires the root to be a NavigationView, which is
 * exposed both by getRoot and as drawerNavigationView. It throws a NullPointerException naming the
 * first required child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com.sylalor.dev.alquranperkata.R;

public final class MainNavigationBinding {
   @NonNull
   public final LinearLayout contentLayout;

   /**
    * Same object as the root. bind casts the root rather than looking up a child for this field.
    */
   @NonNull
   public final NavigationView drawerNavigationView;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   @NonNull
   private final NavigationView rootView;

   private MainNavigationBinding(@NonNull NavigationView rootView, @NonNull LinearLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull NavigationView drawerNavigationView,
      @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.tabLayout = tabLayout;
      this.drawerNavigationView = drawerNavigationView;
      this.viewPager = viewPager;
   }

   @NonNull
   public NavigationView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MainNavigationBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // id is set before each lookup so the throw can name whichever view was missing. For
         // example, it names R.id.view_pager when nav_content_layout and tab_layout were both
         // found.
         id = R.id.nav_content_layout;
         LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.nav_content_layout);
         if (contentLayout != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
            if (tabLayout != null) {
               // The cast runs only after nav_content_layout and tab_layout are found. A root of
               // another type with those children throws ClassCastException here.
               NavigationView drawerNavigationView = (NavigationView) rootView;
               id = R.id.view_pager;
               ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
               if (viewPager != null) {
                  return new MainNavigationBinding((NavigationView) rootView, contentLayout, tabLayout, drawerNavigationView, viewPager);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
