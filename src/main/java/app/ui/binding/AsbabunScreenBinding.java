/*
 * inflate builds the screen layout and passes its root to bind. bind finds the toolbar views, the
 * pager, its tab strip and the drawer panel by id in a fixed order, and stops at the first one
 * missing. Each lookup result is stored under both of its field names, so anything set through one
 * name is seen through the other. The drawer panel is not kept as a plain view but wrapped in its
 * own AsbabunDrawerBinding, and getRoot hands out the DrawerLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the asbabun and dictionary screens: a drawer around the toolbar and the pager.
 * The dictionary reads the toolbar as topBar, toolbarTitle, btnMenu, btnLatin and btnBookmark and
 * the drawer as navDrawer; the asbabun screen reads toolbar, titleText, menuButton, fontButton,
 * shareButton and sidebar. Each pair of names is one view; the third button is the bookmark list
 * in one screen and share in the other.
 */
public final class AsbabunScreenBinding {
   @NonNull
   public final DrawerLayout drawerLayout;

   @NonNull
   public final LinearLayout topBar;

   @NonNull
   public final LinearLayout toolbar;

   @NonNull
   public final TextView btnMenu;

   @NonNull
   public final TextView menuButton;

   @NonNull
   public final TextView toolbarTitle;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView btnLatin;

   @NonNull
   public final TextView fontButton;

   @NonNull
   public final TextView btnBookmark;

   @NonNull
   public final TextView shareButton;

   @NonNull
   public final ViewPager viewPager;

   @NonNull
   public final PagerTabStrip tabStrip;

   /**
    * navDrawer and sidebar hold one and the same AsbabunDrawerBinding instance, built once in
    * bind.
    */
   @NonNull
   public final AsbabunDrawerBinding navDrawer;

   @NonNull
   public final AsbabunDrawerBinding sidebar;

   @NonNull
   private final DrawerLayout rootView;

   /**
    * Each aliased pair is passed as two adjacent arguments, so the argument order must match the
    * parameter list. Most of them share the TextView type, so a swap would compile and silently
    * point a name at the wrong view.
    */
   private AsbabunScreenBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout topBar, @NonNull LinearLayout toolbar, @NonNull TextView btnMenu,
      @NonNull TextView menuButton, @NonNull TextView toolbarTitle, @NonNull TextView titleText,
      @NonNull TextView btnLatin, @NonNull TextView fontButton, @NonNull TextView btnBookmark,
      @NonNull TextView shareButton, @NonNull ViewPager viewPager, @NonNull PagerTabStrip tabStrip,
      @NonNull AsbabunDrawerBinding navDrawer, @NonNull AsbabunDrawerBinding sidebar) {
      this.rootView = rootView;
      this.drawerLayout = drawerLayout;
      this.topBar = topBar;
      this.toolbar = toolbar;
      this.btnMenu = btnMenu;
      this.menuButton = menuButton;
      this.toolbarTitle = toolbarTitle;
      this.titleText = titleText;
      this.btnLatin = btnLatin;
      this.fontButton = fontButton;
      this.btnBookmark = btnBookmark;
      this.shareButton = shareButton;
      this.viewPager = viewPager;
      this.tabStrip = tabStrip;
      this.navDrawer = navDrawer;
      this.sidebar = sidebar;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AsbabunScreenBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the layout root's own layout_ attributes are not turned into
      // LayoutParams, so whoever adds the view later supplies them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AsbabunScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.asbabun_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AsbabunScreenBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as drawerLayout, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.top_bar;
         LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
         if (topBar != null) {
            id = R.id.menu_button;
            TextView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu != null) {
               id = R.id.toolbar_title;
               TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
               if (toolbarTitle != null) {
                  // The font_button id is stored as btnLatin and fontButton; the field names do
                  // not follow the id.
                  id = R.id.font_button;
                  TextView btnLatin = ViewBindings.findChildViewById(rootView, id);
                  if (btnLatin != null) {
                     // The single action_button view backs both btnBookmark and shareButton, so a
                     // click listener set through one replaces the listener set through the other.
                     id = R.id.action_button;
                     TextView btnBookmark = ViewBindings.findChildViewById(rootView, id);
                     if (btnBookmark != null) {
                        id = R.id.view_pager;
                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                           id = R.id.tab_strip;
                           PagerTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
                           if (tabStrip != null) {
                              // nav_drawer is looked up last, and it is handed to
                              // AsbabunDrawerBinding.bind only once every toolbar and pager view
                              // has been found.
                              id = R.id.nav_drawer;
                              View navDrawer = ViewBindings.findChildViewById(rootView, id);
                              if (navDrawer != null) {
                                 AsbabunDrawerBinding navDrawerBinding = AsbabunDrawerBinding.bind(navDrawer);
                                 return new AsbabunScreenBinding((DrawerLayout) rootView, (DrawerLayout) rootView, topBar, topBar, btnMenu, btnMenu, toolbarTitle, toolbarTitle, btnLatin, btnLatin, btnBookmark, btnBookmark, viewPager, tabStrip, navDrawerBinding, navDrawerBinding);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: a layout without tab_strip leaves id at R.id.tab_strip, so the message ends with
      // id/tab_strip. The cast of rootView to DrawerLayout happens only on the success path.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
