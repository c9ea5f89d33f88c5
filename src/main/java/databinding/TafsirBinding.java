/*
 * Holds the views of the tafsir screen, rooted at a DrawerLayout, once that layout is inflated.
 * inflate builds the layout and hands it to bind. bind walks fourteen ids in a fixed order, ending
 * with the drawer panel, then binds that panel as a nested MainNavigationBinding. Only when every
 * lookup succeeds does it build the immutable holder. The first id that finds nothing stops the
 * walk and is named in the thrown exception, so later views are never looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylalor.dev.alquranperkata.R;

import app.ui.binding.MainNavigationBinding;

/**
 * Typed references to the views of the tafsir reader. The root drawer is also exposed as
 * drawerLayout, and drawerContent binds the drawer panel. The layout also holds the zoom
 * ViewStub the screen inflates by id.
 */
public final class TafsirBinding {
   @NonNull
   public final DrawerLayout drawerLayout;

   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final ImageButton btnMenu;

   @NonNull
   public final TextView txtSurahTitle;

   @NonNull
   public final View noteIndicator;

   @NonNull
   public final ImageButton btnNotes;

   @NonNull
   public final ImageButton btnSettings;

   /**
    * Found by R.id.tafsir_pager, not by an id matching the field name, so renaming either the
    * field or the layout id does not change the other.
    */
   @NonNull
   public final ViewPager viewPager;

   @NonNull
   public final PagerTabStrip tabStrip;

   @NonNull
   public final View overlay;

   @NonNull
   public final FloatingActionButton fabBookmark;

   @NonNull
   public final FloatingActionButton fabJump;

   @NonNull
   public final FloatingActionButton fabZoom;

   @NonNull
   public final FloatingActionButton fabToggle;

   /**
    * Built from the view carrying R.id.drawer_content; the views it exposes are whatever
    * MainNavigationBinding.bind produces for that subtree.
    */
   @NonNull
   public final MainNavigationBinding drawerContent;

   /**
    * Set from the view passed to bind, so getRoot hands back the exact view the caller inflated or
    * supplied.
    */
   @NonNull
   private final DrawerLayout rootView;

   /**
    * Private, so every instance comes from bind after all fourteen lookups have succeeded.
    */
   private TafsirBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout rootLayout, @NonNull ImageButton btnMenu,
      @NonNull TextView txtSurahTitle, @NonNull View noteIndicator, @NonNull ImageButton btnNotes,
      @NonNull ImageButton btnSettings, @NonNull ViewPager viewPager,
      @NonNull PagerTabStrip tabStrip, @NonNull View overlay,
      @NonNull FloatingActionButton fabBookmark, @NonNull FloatingActionButton fabJump,
      @NonNull FloatingActionButton fabZoom, @NonNull FloatingActionButton fabToggle,
      @NonNull MainNavigationBinding drawerContent) {
      this.rootView = rootView;
      this.drawerLayout = drawerLayout;
      this.rootLayout = rootLayout;
      this.btnMenu = btnMenu;
      this.txtSurahTitle = txtSurahTitle;
      this.noteIndicator = noteIndicator;
      this.btnNotes = btnNotes;
      this.btnSettings = btnSettings;
      this.viewPager = viewPager;
      this.tabStrip = tabStrip;
      this.overlay = overlay;
      this.fabBookmark = fabBookmark;
      this.fabJump = fabJump;
      this.fabZoom = fabZoom;
      this.fabToggle = fabToggle;
      this.drawerContent = drawerContent;
   }

   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TafsirBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast comes before any lookup, so a root that is not a DrawerLayout throws
         // ClassCastException and no id is ever checked.
         DrawerLayout drawerLayout = (DrawerLayout) rootView;
         id = R.id.root_layout;
         LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
         if (rootLayout != null) {
            id = R.id.btn_menu;
            ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu != null) {
               id = R.id.txt_surah_title;
               TextView txtSurahTitle = ViewBindings.findChildViewById(rootView, id);
               if (txtSurahTitle != null) {
                  id = R.id.note_indicator;
                  View noteIndicator = ViewBindings.findChildViewById(rootView, id);
                  if (noteIndicator != null) {
                     id = R.id.btn_notes;
                     ImageButton btnNotes = ViewBindings.findChildViewById(rootView, id);
                     if (btnNotes != null) {
                        id = R.id.btn_settings;
                        ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
                        if (btnSettings != null) {
                           // For example, if the first six views exist but tafsir_pager does not,
                           // id is left at R.id.tafsir_pager when the block exits, tab_strip and
                           // the views after it are never looked up, and the message names that
                           // resource.
                           id = R.id.tafsir_pager;
                           ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                           if (viewPager != null) {
                              id = R.id.tab_strip;
                              PagerTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
                              if (tabStrip != null) {
                                 id = R.id.overlay;
                                 View overlay = ViewBindings.findChildViewById(rootView, id);
                                 if (overlay != null) {
                                    id = R.id.fab_bookmark;
                                    FloatingActionButton fabBookmark = ViewBindings.findChildViewById(rootView, id);
                                    if (fabBookmark != null) {
                                       id = R.id.fab_jump;
                                       FloatingActionButton fabJump = ViewBindings.findChildViewById(rootView, id);
                                       if (fabJump != null) {
                                          id = R.id.fab_zoom;
                                          FloatingActionButton fabZoom = ViewBindings.findChildViewById(rootView, id);
                                          if (fabZoom != null) {
                                             id = R.id.fab_toggle;
                                             FloatingActionButton fabToggle = ViewBindings.findChildViewById(rootView, id);
                                             if (fabToggle != null) {
                                                id = R.id.drawer_content;
                                                View drawerContentView = ViewBindings.findChildViewById(rootView, id);
                                                if (drawerContentView != null) {
                                                   // The nested bind runs only after the other thirteen
                                                   // views are found, so any check it makes on the
                                                   // drawer panel's own views happens last.
                                                   MainNavigationBinding drawerContent = MainNavigationBinding.bind(drawerContentView);
                                                   // rootView is passed twice, once as the root and
                                                   // once as drawerLayout, so both fields point to one
                                                   // view.
                                                   return new TafsirBinding((DrawerLayout) rootView, drawerLayout, rootLayout, btnMenu, txtSurahTitle, noteIndicator, btnNotes, btnSettings, viewPager, tabStrip, overlay, fabBookmark, fabJump, fabZoom, fabToggle, drawerContent);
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
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into a package:type/entry name, so for a missing zoom
      // button the message ends in id/fab_zoom.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static TafsirBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no layout params from a container and is not
      // attached anywhere; the caller must place it itself, for example by passing getRoot() to
      // setContentView.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TafsirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tafsir, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
