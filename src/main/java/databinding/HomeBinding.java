/*
 * Gives typed access to every required view of the home screen layout. inflate creates the tree
 * and passes its root to bind. bind looks up each id in a fixed order, hands the header and theme
 * sheet views to their own binding classes, and builds the object only when all twenty-one lookups
 * succeed. The first id not found is the one named in the NullPointerException, and later ids are
 * never checked. The constructor is private and only bind calls it, so every public field is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.jadwalshalat.PapanJadwal;

/**
 * Typed references to the views of the home screen. header and themeSheet bind the two
 * included layouts.
 */
public final class HomeBinding {
   @NonNull
   public final FrameLayout contentLayout;

   @NonNull
   public final ImageView backgroundImage;

   @NonNull
   public final FrameLayout mainLayout;

   /**
    * Nested binding for the header include; its two icons are reached as header.startIcon and
    * header.endIcon, not as fields of this class.
    */
   @NonNull
   public final HomeHeaderBinding header;

   @NonNull
   public final LinearLayout menuCard;

   @NonNull
   public final TextView locationHint;

   @NonNull
   public final TextView locationButton;

   @NonNull
   public final LinearLayout prayerPanel;

   @NonNull
   public final TextView nextPrayerName;

   @NonNull
   public final TextView nextPrayerTime;

   @NonNull
   public final LinearLayout countdownPanel;

   @NonNull
   public final TextView countdownText;

   @NonNull
   public final ImageButton locationRefreshButton;

   @NonNull
   public final ImageButton qiblaButton;

   @NonNull
   public final PapanJadwal prayerBoard;

   @NonNull
   public final TextView searchBar;

   @NonNull
   public final RecyclerView menuList;

   /**
    * popupAnchor and dimOverlay are held as plain View, so callers get only the View API on them
    * unless they cast.
    */
   @NonNull
   public final View popupAnchor;

   @NonNull
   public final View dimOverlay;

   /**
    * Nested binding for the theme sheet include, built by ThemeSheetBinding.bind from the view
    * found under theme_sheet.
    */
   @NonNull
   public final ThemeSheetBinding themeSheet;

   @NonNull
   public final FrameLayout adLoading;

   /**
    * The CoordinatorLayout that getRoot returns; it is the same object bind received, cast to that
    * type.
    */
   @NonNull
   private final CoordinatorLayout rootView;

   /**
    * Private, so bind is the only way in; it stores the references and does no checks of its own.
    */
   private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout mainLayout,
      @NonNull HomeHeaderBinding header, @NonNull LinearLayout menuCard,
      @NonNull TextView locationHint, @NonNull TextView locationButton,
      @NonNull LinearLayout prayerPanel, @NonNull TextView nextPrayerName,
      @NonNull TextView nextPrayerTime, @NonNull LinearLayout countdownPanel,
      @NonNull TextView countdownText, @NonNull ImageButton locationRefreshButton,
      @NonNull ImageButton qiblaButton, @NonNull PapanJadwal prayerBoard,
      @NonNull TextView searchBar, @NonNull RecyclerView menuList, @NonNull View popupAnchor,
      @NonNull View dimOverlay, @NonNull ThemeSheetBinding themeSheet,
      @NonNull FrameLayout adLoading) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.backgroundImage = backgroundImage;
      this.mainLayout = mainLayout;
      this.header = header;
      this.menuCard = menuCard;
      this.locationHint = locationHint;
      this.locationButton = locationButton;
      this.prayerPanel = prayerPanel;
      this.nextPrayerName = nextPrayerName;
      this.nextPrayerTime = nextPrayerTime;
      this.countdownPanel = countdownPanel;
      this.countdownText = countdownText;
      this.locationRefreshButton = locationRefreshButton;
      this.qiblaButton = qiblaButton;
      this.prayerBoard = prayerBoard;
      this.searchBar = searchBar;
      this.menuList = menuList;
      this.popupAnchor = popupAnchor;
      this.dimOverlay = dimOverlay;
      this.themeSheet = themeSheet;
      this.adLoading = adLoading;
   }

   /**
    * Returns the view bind was given. After inflate this is the newly inflated layout root, which
    * is attached to parent only when attachToParent was true.
    */
   @NonNull
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HomeBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.content_layout;
         // The generic result is cast to the declared type on assignment. An id that sits on a
         // view of another type therefore throws ClassCastException here instead of reaching the
         // throw below.
         FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
               id = R.id.main_layout;
               FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
               if (mainLayout != null) {
                  id = R.id.header;
                  // The include is fetched as a plain View because HomeHeaderBinding.bind does the
                  // typed lookups on it.
                  View headerView = ViewBindings.findChildViewById(rootView, id);
                  if (headerView != null) {
                     // This runs in the middle of the chain. A missing start_icon or end_icon
                     // throws from HomeHeaderBinding.bind before menu_card is looked up, and its
                     // message names the inner id, not header. The header root must also be a
                     // LinearLayout for that call's cast.
                     HomeHeaderBinding header = HomeHeaderBinding.bind(headerView);
                     id = R.id.menu_card;
                     LinearLayout menuCard = ViewBindings.findChildViewById(rootView, id);
                     if (menuCard != null) {
                        id = R.id.location_hint;
                        TextView locationHint = ViewBindings.findChildViewById(rootView, id);
                        if (locationHint != null) {
                           id = R.id.location_button;
                           TextView locationButton = ViewBindings.findChildViewById(rootView, id);
                           if (locationButton != null) {
                              id = R.id.prayer_panel;
                              LinearLayout prayerPanel = ViewBindings.findChildViewById(rootView, id);
                              if (prayerPanel != null) {
                                 id = R.id.next_prayer_name;
                                 TextView nextPrayerName = ViewBindings.findChildViewById(rootView, id);
                                 if (nextPrayerName != null) {
                                    id = R.id.next_prayer_time;
                                    TextView nextPrayerTime = ViewBindings.findChildViewById(rootView, id);
                                    if (nextPrayerTime != null) {
                                       id = R.id.countdown_panel;
                                       LinearLayout countdownPanel = ViewBindings.findChildViewById(rootView, id);
                                       if (countdownPanel != null) {
                                          id = R.id.countdown_text;
                                          TextView countdownText = ViewBindings.findChildViewById(rootView, id);
                                          if (countdownText != null) {
                                             id = R.id.location_refresh_button;
                                             ImageButton locationRefreshButton = ViewBindings.findChildViewById(rootView, id);
                                             if (locationRefreshButton != null) {
                                                id = R.id.qibla_button;
                                                ImageButton qiblaButton = ViewBindings.findChildViewById(rootView, id);
                                                if (qiblaButton != null) {
                                                   id = R.id.prayer_board;
                                                   PapanJadwal prayerBoard = ViewBindings.findChildViewById(rootView, id);
                                                   if (prayerBoard != null) {
                                                      id = R.id.search_bar;
                                                      TextView searchBar = ViewBindings.findChildViewById(rootView, id);
                                                      if (searchBar != null) {
                                                         id = R.id.menu_list;
                                                         RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
                                                         if (menuList != null) {
                                                            id = R.id.popup_anchor;
                                                            View popupAnchor = ViewBindings.findChildViewById(rootView, id);
                                                            if (popupAnchor != null) {
                                                               id = R.id.dim_overlay;
                                                               View dimOverlay = ViewBindings.findChildViewById(rootView, id);
                                                               if (dimOverlay != null) {
                                                                  id = R.id.theme_sheet;
                                                                  View themeSheetView = ViewBindings.findChildViewById(rootView, id);
                                                                  if (themeSheetView != null) {
                                                                     // As with the header, any exception from
                                                                     // ThemeSheetBinding.bind leaves this method before
                                                                     // ad_loading is checked.
                                                                     ThemeSheetBinding themeSheet = ThemeSheetBinding.bind(themeSheetView);
                                                                     id = R.id.ad_loading;
                                                                     FrameLayout adLoading = ViewBindings.findChildViewById(rootView, id);
                                                                     if (adLoading != null) {
                                                                        // The root cast happens only after every lookup has
                                                                        // passed, so a root of the wrong type throws
                                                                        // ClassCastException only once all ids were found.
                                                                        return new HomeBinding((CoordinatorLayout) rootView, contentLayout, backgroundImage, mainLayout, header, menuCard, locationHint, locationButton, prayerPanel, nextPrayerName, nextPrayerTime, countdownPanel, countdownText, locationRefreshButton, qiblaButton, prayerBoard, searchBar, menuList, popupAnchor, dimOverlay, themeSheet, adLoading);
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
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: if countdown_text and ad_loading are both missing, id still holds
      // countdown_text's value when the chain stops. getResourceName turns that value into the
      // full resource name for the message, and ad_loading is never reported.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater builds no layout params, so the layout attributes on the
      // xml root are dropped.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.home, parent, false);
      // addView runs before bind, so if bind throws, the new view is already a child of parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
