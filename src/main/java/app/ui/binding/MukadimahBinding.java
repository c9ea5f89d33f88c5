/*
 * Gives typed access to a screen whose root DrawerLayout holds a toolbar with three text-view
 * buttons, a ViewPager with its PagerTabStrip, and an included drawer content layout. inflate
 * builds the tree and calls bind, which finds seven views by id. bind then binds the included
 * layout through MukadimahDrawerBinding.bind and keeps that binding as contentLayout. No instance
 * exists with a missing view, because every failed lookup ends in an exception.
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
 * Binding for the mukadimah screen: a drawer around the toolbar and the pager.
 */
public final class MukadimahBinding {
   @NonNull
   public final DrawerLayout drawer;

   @NonNull
   public final LinearLayout background;

   @NonNull
   public final LinearLayout toolbarLayout;

   @NonNull
   public final TextView drawerButton;

   @NonNull
   public final TextView fontButton;

   @NonNull
   public final TextView infoButton;

   @NonNull
   public final ViewPager pager;

   @NonNull
   public final PagerTabStrip tabLayout;

   /**
    * A nested binding built from the view with id content_layout, not a view itself.
    */
   @NonNull
   public final MukadimahDrawerBinding contentLayout;

   @NonNull
   private final DrawerLayout rootView;

   /**
    * Private; only bind calls this, after every lookup and the nested bind have succeeded.
    */
   private MukadimahBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout background, @NonNull LinearLayout toolbarLayout, @NonNull TextView drawerButton,
      @NonNull TextView fontButton, @NonNull TextView infoButton, @NonNull ViewPager pager,
      @NonNull PagerTabStrip tabLayout, @NonNull MukadimahDrawerBinding contentLayout) {
      this.rootView = rootView;
      this.drawer = drawer;
      this.background = background;
      this.toolbarLayout = toolbarLayout;
      this.drawerButton = drawerButton;
      this.fontButton = fontButton;
      this.infoButton = infoButton;
      this.pager = pager;
      this.tabLayout = tabLayout;
      this.contentLayout = contentLayout;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MukadimahBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attach, so the DrawerLayout root comes back detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MukadimahBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.mukadimah, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MukadimahBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as drawer, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // drawer needs no lookup because it is the root, so the chain starts at background and
         // runs through to content_layout.
         id = R.id.background;
         LinearLayout background = ViewBindings.findChildViewById(rootView, id);
         if (background != null) {
            id = R.id.toolbar_layout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout != null) {
               id = R.id.drawer_button;
               TextView drawerButton = ViewBindings.findChildViewById(rootView, id);
               if (drawerButton != null) {
                  id = R.id.font_button;
                  TextView fontButton = ViewBindings.findChildViewById(rootView, id);
                  if (fontButton != null) {
                     id = R.id.info_button;
                     TextView infoButton = ViewBindings.findChildViewById(rootView, id);
                     if (infoButton != null) {
                        id = R.id.pager;
                        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                           id = R.id.tab_layout;
                           PagerTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
                           if (tabLayout != null) {
                              id = R.id.content_layout;
                              // content_layout is fetched as a plain View because it is handed to
                              // another binding rather than stored directly.
                              View contentLayout = ViewBindings.findChildViewById(rootView, id);
                              if (contentLayout != null) {
                                 // The nested bind runs only after the outer lookups succeed. Any
                                 // exception it throws is not caught here and reaches the caller
                                 // unchanged, so a failure inside the included layout surfaces
                                 // from this call.
                                 MukadimahDrawerBinding contentLayoutBinding = MukadimahDrawerBinding.bind(contentLayout);
                                 // Both casts need a DrawerLayout root and throw
                                 // ClassCastException otherwise.
                                 return new MukadimahBinding((DrawerLayout) rootView, (DrawerLayout) rootView, background, toolbarLayout, drawerButton, fontButton, infoButton, pager, tabLayout, contentLayoutBinding);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when one of the eight outer lookups fails. For example, if pager is absent,
      // id holds pager and the message names it.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
