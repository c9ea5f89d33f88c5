/*
 * Binds the reader screen as one object: a drawer root, the top bar with its buttons and title,
 * the pager with its tab strip, a floating button, and a nested binding for the included drawer
 * panel. bind casts the root first, then checks nine children in order, turning the last one into
 * a MainNavigationBinding before it builds the instance. inflate supplies the root from the
 * al_quran layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.MainNavigationBinding;

/**
 * Typed references to the views of the reader. The root drawer is also exposed as drawer, and
 * includeContent binds the drawer panel. The layout also holds the two ViewStubs the reader
 * inflates by id.
 */
public final class AlQuranBinding {
   /**
    * Same instance as rootView, cast at the start of bind.
    */
   @NonNull
   public final DrawerLayout drawer;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final ImageButton menuButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageButton jumpButton;

   @NonNull
   public final ImageButton playButton;

   @NonNull
   public final ViewPager pager;

   @NonNull
   public final PagerTabStrip tabStrip;

   @NonNull
   public final FloatingActionButton fabButton;

   /**
    * A binding, not a view: built from the included root, so the panel's own views are reached
    * through it.
    */
   @NonNull
   public final MainNavigationBinding includeContent;

   @NonNull
   private final DrawerLayout rootView;

   private AlQuranBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull AppBarLayout appBar, @NonNull ImageButton menuButton, @NonNull TextView titleText,
      @NonNull ImageButton jumpButton, @NonNull ImageButton playButton, @NonNull ViewPager pager,
      @NonNull PagerTabStrip tabStrip, @NonNull FloatingActionButton fabButton,
      @NonNull MainNavigationBinding includeContent) {
      this.rootView = rootView;
      this.drawer = drawer;
      this.appBar = appBar;
      this.menuButton = menuButton;
      this.titleText = titleText;
      this.jumpButton = jumpButton;
      this.playButton = playButton;
      this.pager = pager;
      this.tabStrip = tabStrip;
      this.fabButton = fabButton;
      this.includeContent = includeContent;
   }

   @NonNull
   public DrawerLayout getRoot() {
      // Same object as drawer; either can be used.
      return this.rootView;
   }

   @NonNull
   public static AlQuranBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast happens first, so a root that is not a DrawerLayout throws ClassCastException
         // before any missing-view check.
         DrawerLayout drawer = (DrawerLayout) rootView;
         id = R.id.app_bar;
         AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
         if (appBar != null) {
            id = R.id.menu_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton != null) {
               id = R.id.title_text;
               TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.jump_button;
                  ImageButton jumpButton = ViewBindings.findChildViewById(rootView, id);
                  if (jumpButton != null) {
                     id = R.id.play_button;
                     ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
                     if (playButton != null) {
                        id = R.id.pager;
                        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                           id = R.id.tab_strip;
                           PagerTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
                           if (tabStrip != null) {
                              id = R.id.fab_button;
                              FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
                              if (fabButton != null) {
                                 id = R.id.include_content;
                                 // Fetched as a plain View, since only its presence is checked at
                                 // this level; typed access comes from the nested binding.
                                 View includeContentView = ViewBindings.findChildViewById(rootView, id);
                                 if (includeContentView != null) {
                                    // The nested bind runs last, after all nine ids here are
                                    // found, so any exception it raises comes after those checks
                                    // have passed.
                                    MainNavigationBinding includeContent = MainNavigationBinding.bind(includeContentView);
                                    // rootView is cast again here, giving the same instance as
                                    // drawer.
                                    return new AlQuranBinding((DrawerLayout) rootView, drawer, appBar, menuButton, titleText, jumpButton, playButton, pager, tabStrip, fabButton, includeContent);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: a layout without play_button stops at that check. pager, tab_strip, fab_button
      // and include_content are never looked up, and the message names play_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static AlQuranBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the DrawerLayout root's own layout params are not applied; the caller
      // attaches getRoot itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AlQuranBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.al_quran, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after attachment, so a missing view throws with the root already in parent.
      return bind(root);
   }
}
