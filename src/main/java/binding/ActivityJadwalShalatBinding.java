/*
 * Holds typed references to every view of the prayer-times layout. An instance is built either by
 * inflate, which inflates the layout and then calls bind, or by bind alone on a root that is
 * already inflated. bind looks the views up one after another. It either returns a complete
 * binding or throws naming the first id it could not find, so a binding never holds a null view.
 * The instance only keeps references: the caller owns the views and reads them through the public
 * fields or getRoot.
 */
package binding;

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
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the prayer-times screen. The root is also exposed as
 * container; the buttons carry the ids the screen's onClick compares against.
 */
public final class ActivityJadwalShalatBinding {
   /**
    * Same object as the root returned by getRoot, cast to FrameLayout in bind.
    */
   @NonNull
   public final FrameLayout container;

   @NonNull
   public final ImageView backgroundImage;

   /**
    * Bound from the view with id ShowProvinsi.
    */
   @NonNull
   public final ImageButton backButton;

   /**
    * Bound from the view with id Method_text.
    */
   @NonNull
   public final TextView methodText;

   /**
    * Bound from the view with id Method_icon.
    */
   @NonNull
   public final ImageButton methodButton;

   @NonNull
   public final TextView locationText;

   @NonNull
   public final TextView regionText;

   /**
    * Bound from the view with id loc_icon.
    */
   @NonNull
   public final ImageButton locationButton;

   @NonNull
   public final ImageButton qiblatButton;

   /**
    * Bound from the view with id btnSetting.
    */
   @NonNull
   public final ImageButton settingsButton;

   @NonNull
   public final ImageButton prevButton;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final ImageButton nextButton;

   @NonNull
   public final TextView countdownText;

   @NonNull
   public final LinearLayout prayerList;

   @NonNull
   public final View popupAnchor;

   /**
    * The layout root returned by getRoot; it is the same object as container.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * Private, so bind is the only way to build an instance, and every argument has been checked
    * non-null before it gets here.
    */
   private ActivityJadwalShalatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView backgroundImage,
      @NonNull ImageButton backButton, @NonNull TextView methodText,
      @NonNull ImageButton methodButton, @NonNull TextView locationText,
      @NonNull TextView regionText, @NonNull ImageButton locationButton,
      @NonNull ImageButton qiblatButton, @NonNull ImageButton settingsButton,
      @NonNull ImageButton prevButton, @NonNull TextView dateText, @NonNull ImageButton nextButton,
      @NonNull TextView countdownText, @NonNull LinearLayout prayerList, @NonNull View popupAnchor) {
      this.rootView = rootView;
      this.container = container;
      this.backgroundImage = backgroundImage;
      this.backButton = backButton;
      this.methodText = methodText;
      this.methodButton = methodButton;
      this.locationText = locationText;
      this.regionText = regionText;
      this.locationButton = locationButton;
      this.qiblatButton = qiblatButton;
      this.settingsButton = settingsButton;
      this.prevButton = prevButton;
      this.dateText = dateText;
      this.nextButton = nextButton;
      this.countdownText = countdownText;
      this.prayerList = prayerList;
      this.popupAnchor = popupAnchor;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * Wraps an already inflated prayer-times layout. Views are looked up below rootView, not at
    * rootView itself, in the order of the fields. The first missing view stops the search, so a
    * layout lacking both region_text and btn_next reports region_text.
    */
   @NonNull
   public static ActivityJadwalShalatBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast runs before any lookup, so a root that is not a FrameLayout fails with
         // ClassCastException rather than the missing-view message.
         FrameLayout container = (FrameLayout) rootView;
         id = R.id.background_image;
         // findChildViewById returns null when nothing with this id exists under the root, and a
         // null here skips every deeper check and falls through to the throw.
         ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
         if (backgroundImage != null) {
            id = R.id.ShowProvinsi;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
               id = R.id.Method_text;
               TextView methodText = ViewBindings.findChildViewById(rootView, id);
               if (methodText != null) {
                  id = R.id.Method_icon;
                  ImageButton methodButton = ViewBindings.findChildViewById(rootView, id);
                  if (methodButton != null) {
                     id = R.id.location_text;
                     TextView locationText = ViewBindings.findChildViewById(rootView, id);
                     if (locationText != null) {
                        id = R.id.region_text;
                        TextView regionText = ViewBindings.findChildViewById(rootView, id);
                        if (regionText != null) {
                           id = R.id.loc_icon;
                           ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
                           if (locationButton != null) {
                              id = R.id.qiblat_button;
                              ImageButton qiblatButton = ViewBindings.findChildViewById(rootView, id);
                              if (qiblatButton != null) {
                                 id = R.id.btnSetting;
                                 ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
                                 if (settingsButton != null) {
                                    id = R.id.btn_prev;
                                    ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
                                    if (prevButton != null) {
                                       id = R.id.date_text;
                                       TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                       if (dateText != null) {
                                          id = R.id.btn_next;
                                          ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
                                          if (nextButton != null) {
                                             id = R.id.countdown_text;
                                             TextView countdownText = ViewBindings.findChildViewById(rootView, id);
                                             if (countdownText != null) {
                                                id = R.id.prayer_list;
                                                LinearLayout prayerList = ViewBindings.findChildViewById(rootView, id);
                                                if (prayerList != null) {
                                                   id = R.id.popup_anchor;
                                                   View popupAnchor = ViewBindings.findChildViewById(rootView, id);
                                                   if (popupAnchor != null) {
                                                      // rootView is passed twice, as the root and as
                                                      // container, so both fields name the same
                                                      // FrameLayout.
                                                      return new ActivityJadwalShalatBinding((FrameLayout) rootView, container, backgroundImage, backButton, methodText, methodButton, locationText, regionText, locationButton, qiblatButton, settingsButton, prevButton, dateText, nextButton, countdownText, prayerList, popupAnchor);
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
      // getResourceName turns the numeric id into its package:id/entry name, so the message reads
      // like Missing required view with ID: ...:id/popup_anchor.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Inflates without a parent, so the layout_ attributes on the XML root have no parent to build
    * layout params from and are dropped.
    */
   @NonNull
   public static ActivityJadwalShalatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates the prayer-times layout and binds it; with attachToParent true the root is added to
    * parent as its last child before bind runs.
    */
   @NonNull
   public static ActivityJadwalShalatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_jadwal_shalat, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs on the fresh root, so a layout missing one of the ids fails here at inflation
      // time rather than at first use of a field.
      return bind(root);
   }
}
