/*
 * Wraps the mushaf layout, whose root is a DrawerLayout, in typed references to its toolbar views,
 * a ViewPager with its PagerTabStrip, and the drawer panel. bind resolves the outer ids in order.
 * It then hands the drawer panel view to MushafDrawerBinding.bind, so the drawer's own tabs and
 * pager are resolved in the same call. A missing view in either layer throws before any holder
 * exists, so every reference in a constructed MushafBinding is set.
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
 * Binding for the mushaf screen: a drawer around the toolbar and the page pager.
 */
public final class MushafBinding {
   @NonNull
   public final DrawerLayout drawer;

   @NonNull
   public final LinearLayout background;

   @NonNull
   public final TextView drawerButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView settingsButton;

   @NonNull
   public final ViewPager pager;

   @NonNull
   public final PagerTabStrip tabLayout;

   /**
    * Nested holder for the drawer panel. Its getRoot is the view found under tab_content.
    */
   @NonNull
   public final MushafDrawerBinding tabContent;

   /**
    * Same object as drawer, since bind fills both from the one cast of the root.
    */
   @NonNull
   private final DrawerLayout rootView;

   private MushafBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout background, @NonNull TextView drawerButton, @NonNull TextView titleText,
      @NonNull TextView settingsButton, @NonNull ViewPager pager, @NonNull PagerTabStrip tabLayout,
      @NonNull MushafDrawerBinding tabContent) {
      this.rootView = rootView;
      this.drawer = drawer;
      this.background = background;
      this.drawerButton = drawerButton;
      this.titleText = titleText;
      this.settingsButton = settingsButton;
      this.pager = pager;
      this.tabLayout = tabLayout;
      this.tabContent = tabContent;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MushafBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MushafBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.mushaf, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MushafBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as drawer, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.background;
         LinearLayout background = ViewBindings.findChildViewById(rootView, id);
         if (background != null) {
            id = R.id.drawer_button;
            TextView drawerButton = ViewBindings.findChildViewById(rootView, id);
            if (drawerButton != null) {
               id = R.id.title_text;
               TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.settings_button;
                  TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
                  if (settingsButton != null) {
                     id = R.id.pager;
                     // The pager is looked up before the tab strip, so when both are absent the
                     // message names pager.
                     ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                     if (pager != null) {
                        id = R.id.tab_layout;
                        PagerTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                           id = R.id.tab_content;
                           // Looked up as a plain View because the typed lookups inside it belong
                           // to MushafDrawerBinding.
                           View tabContent = ViewBindings.findChildViewById(rootView, id);
                           if (tabContent != null) {
                              // Can throw its own NullPointerException naming tabs or tab_pager,
                              // or a ClassCastException if the view under tab_content is not a
                              // LinearLayout. Either one leaves this method unchanged.
                              MushafDrawerBinding tabContentBinding = MushafDrawerBinding.bind(tabContent);
                              return new MushafBinding((DrawerLayout) rootView, (DrawerLayout) rootView, background, drawerButton, titleText, settingsButton, pager, tabLayout, tabContentBinding);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Only the outer lookups reach this line, and id holds the last one tried. For example, it
      // is R.id.tab_content when all six earlier views were found.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
