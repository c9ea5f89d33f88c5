/*
 * Holds typed references to the mushaf drawer's TabLayout and ViewPager2, with the LinearLayout
 * root exposed both as insetsView and through getRoot. It is built either on its own through
 * inflate or from a view already inside another layout, as MushafBinding does for its drawer
 * panel. bind checks the two ids in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the drawer of the mushaf screen: tabs over a pager; insetsView is the root.
 */
public final class MushafDrawerBinding {
   @NonNull
   public final LinearLayout insetsView;

   /**
    * Nothing here links the tabs to tabPager; callers must connect them.
    */
   @NonNull
   public final TabLayout tabs;

   @NonNull
   public final ViewPager2 tabPager;

   @NonNull
   private final LinearLayout rootView;

   private MushafDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout insetsView,
      @NonNull TabLayout tabs, @NonNull ViewPager2 tabPager) {
      this.rootView = rootView;
      this.insetsView = insetsView;
      this.tabs = tabs;
      this.tabPager = tabPager;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MushafDrawerBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as passing a null parent: the root is neither attached nor given parent layout
      // params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MushafDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.mushaf_drawer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MushafDrawerBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as insetsView, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.tabs;
         // Searches below rootView only, so a TabLayout that was itself the root would not be
         // found.
         TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
         if (tabs != null) {
            id = R.id.tab_pager;
            ViewPager2 tabPager = ViewBindings.findChildViewById(rootView, id);
            if (tabPager != null) {
               return new MushafDrawerBinding((LinearLayout) rootView, (LinearLayout) rootView, tabs, tabPager);
            }
         }
      }
      // Example: with tabs present and tab_pager absent, id is R.id.tab_pager when this line runs.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
