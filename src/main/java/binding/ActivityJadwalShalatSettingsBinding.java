/*
 * Holds typed references to the views of the prayer-time offset settings layout. These are a back
 * button, a title text and, for each of the six prayers subuh, terbit, dzuhur, ashar, magrib and
 * isya, an offset text between an earlier and a later button. inflate inflates the layout and
 * passes its root to bind, while bind alone wraps a root inflated elsewhere. bind checks every
 * view in a fixed order and throws on the first one missing, so no field of a returned binding is
 * ever null.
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

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the prayer-time offset settings. The root is also exposed as
 * container; each prayer has an offset text between an earlier and a later button.
 */
public final class ActivityJadwalShalatSettingsBinding {
   /**
    * Same object as getRoot, cast to LinearLayout in bind.
    */
   @NonNull
   public final LinearLayout container;

   /**
    * Bound from back_button; it is the first view bind looks for.
    */
   @NonNull
   public final ImageButton backButton;

   /**
    * A TextView, bound from the view with id toolbar, not a Toolbar widget.
    */
   @NonNull
   public final TextView toolbar;

   /**
    * Subuh row: this button, subuhOffsetText and subuhLaterButton are bound from
    * subuh_earlier_button, subuh_offset_text and subuh_later_button. The other five prayers follow
    * the same prayer_earlier_button, prayer_offset_text, prayer_later_button id pattern.
    */
   @NonNull
   public final ImageButton subuhEarlierButton;

   /**
    * Only a reference to the text view; what it shows is set by whoever owns this binding.
    */
   @NonNull
   public final TextView subuhOffsetText;

   @NonNull
   public final ImageButton subuhLaterButton;

   /**
    * Terbit row, the second of six, checked in bind right after the subuh row.
    */
   @NonNull
   public final ImageButton terbitEarlierButton;

   @NonNull
   public final TextView terbitOffsetText;

   @NonNull
   public final ImageButton terbitLaterButton;

   /**
    * Dzuhur row, checked after terbit.
    */
   @NonNull
   public final ImageButton dzuhurEarlierButton;

   @NonNull
   public final TextView dzuhurOffsetText;

   @NonNull
   public final ImageButton dzuhurLaterButton;

   /**
    * Ashar row, checked after dzuhur.
    */
   @NonNull
   public final ImageButton asharEarlierButton;

   @NonNull
   public final TextView asharOffsetText;

   @NonNull
   public final ImageButton asharLaterButton;

   /**
    * Magrib row; the spelling magrib is used in fields and ids alike.
    */
   @NonNull
   public final ImageButton magribEarlierButton;

   @NonNull
   public final TextView magribOffsetText;

   @NonNull
   public final ImageButton magribLaterButton;

   /**
    * Isya row, the last views bind checks before building the instance.
    */
   @NonNull
   public final ImageButton isyaEarlierButton;

   @NonNull
   public final TextView isyaOffsetText;

   @NonNull
   public final ImageButton isyaLaterButton;

   /**
    * The layout root returned by getRoot; same object as container.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so instances come only from bind after all twenty lookups have succeeded.
    */
   private ActivityJadwalShalatSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageButton backButton, @NonNull TextView toolbar,
      @NonNull ImageButton subuhEarlierButton, @NonNull TextView subuhOffsetText,
      @NonNull ImageButton subuhLaterButton, @NonNull ImageButton terbitEarlierButton,
      @NonNull TextView terbitOffsetText, @NonNull ImageButton terbitLaterButton,
      @NonNull ImageButton dzuhurEarlierButton, @NonNull TextView dzuhurOffsetText,
      @NonNull ImageButton dzuhurLaterButton, @NonNull ImageButton asharEarlierButton,
      @NonNull TextView asharOffsetText, @NonNull ImageButton asharLaterButton,
      @NonNull ImageButton magribEarlierButton, @NonNull TextView magribOffsetText,
      @NonNull ImageButton magribLaterButton, @NonNull ImageButton isyaEarlierButton,
      @NonNull TextView isyaOffsetText, @NonNull ImageButton isyaLaterButton) {
      this.rootView = rootView;
      this.container = container;
      this.backButton = backButton;
      this.toolbar = toolbar;
      this.subuhEarlierButton = subuhEarlierButton;
      this.subuhOffsetText = subuhOffsetText;
      this.subuhLaterButton = subuhLaterButton;
      this.terbitEarlierButton = terbitEarlierButton;
      this.terbitOffsetText = terbitOffsetText;
      this.terbitLaterButton = terbitLaterButton;
      this.dzuhurEarlierButton = dzuhurEarlierButton;
      this.dzuhurOffsetText = dzuhurOffsetText;
      this.dzuhurLaterButton = dzuhurLaterButton;
      this.asharEarlierButton = asharEarlierButton;
      this.asharOffsetText = asharOffsetText;
      this.asharLaterButton = asharLaterButton;
      this.magribEarlierButton = magribEarlierButton;
      this.magribOffsetText = magribOffsetText;
      this.magribLaterButton = magribLaterButton;
      this.isyaEarlierButton = isyaEarlierButton;
      this.isyaOffsetText = isyaOffsetText;
      this.isyaLaterButton = isyaLaterButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Wraps an already inflated offset settings layout. The twenty lookups run from back_button
    * through the six prayer rows in field order, each below rootView rather than on rootView
    * itself. The first null ends the search, so a layout missing both terbit_offset_text and
    * isya_later_button reports terbit_offset_text.
    */
   @NonNull
   public static ActivityJadwalShalatSettingsBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Cast before any lookup, so a root of another type throws ClassCastException instead of
         // the missing-view message.
         LinearLayout container = (LinearLayout) rootView;
         id = R.id.back_button;
         // A null from findChildViewById skips every deeper check and leaves id set to the view
         // being sought.
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.toolbar;
            TextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
               id = R.id.subuh_earlier_button;
               ImageButton subuhEarlierButton = ViewBindings.findChildViewById(rootView, id);
               if (subuhEarlierButton != null) {
                  id = R.id.subuh_offset_text;
                  TextView subuhOffsetText = ViewBindings.findChildViewById(rootView, id);
                  if (subuhOffsetText != null) {
                     id = R.id.subuh_later_button;
                     ImageButton subuhLaterButton = ViewBindings.findChildViewById(rootView, id);
                     if (subuhLaterButton != null) {
                        id = R.id.terbit_earlier_button;
                        ImageButton terbitEarlierButton = ViewBindings.findChildViewById(rootView, id);
                        if (terbitEarlierButton != null) {
                           id = R.id.terbit_offset_text;
                           TextView terbitOffsetText = ViewBindings.findChildViewById(rootView, id);
                           if (terbitOffsetText != null) {
                              id = R.id.terbit_later_button;
                              ImageButton terbitLaterButton = ViewBindings.findChildViewById(rootView, id);
                              if (terbitLaterButton != null) {
                                 id = R.id.dzuhur_earlier_button;
                                 ImageButton dzuhurEarlierButton = ViewBindings.findChildViewById(rootView, id);
                                 if (dzuhurEarlierButton != null) {
                                    id = R.id.dzuhur_offset_text;
                                    TextView dzuhurOffsetText = ViewBindings.findChildViewById(rootView, id);
                                    if (dzuhurOffsetText != null) {
                                       id = R.id.dzuhur_later_button;
                                       ImageButton dzuhurLaterButton = ViewBindings.findChildViewById(rootView, id);
                                       if (dzuhurLaterButton != null) {
                                          id = R.id.ashar_earlier_button;
                                          ImageButton asharEarlierButton = ViewBindings.findChildViewById(rootView, id);
                                          if (asharEarlierButton != null) {
                                             id = R.id.ashar_offset_text;
                                             TextView asharOffsetText = ViewBindings.findChildViewById(rootView, id);
                                             if (asharOffsetText != null) {
                                                id = R.id.ashar_later_button;
                                                ImageButton asharLaterButton = ViewBindings.findChildViewById(rootView, id);
                                                if (asharLaterButton != null) {
                                                   id = R.id.magrib_earlier_button;
                                                   ImageButton magribEarlierButton = ViewBindings.findChildViewById(rootView, id);
                                                   if (magribEarlierButton != null) {
                                                      id = R.id.magrib_offset_text;
                                                      TextView magribOffsetText = ViewBindings.findChildViewById(rootView, id);
                                                      if (magribOffsetText != null) {
                                                         id = R.id.magrib_later_button;
                                                         ImageButton magribLaterButton = ViewBindings.findChildViewById(rootView, id);
                                                         if (magribLaterButton != null) {
                                                            id = R.id.isya_earlier_button;
                                                            ImageButton isyaEarlierButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (isyaEarlierButton != null) {
                                                               id = R.id.isya_offset_text;
                                                               TextView isyaOffsetText = ViewBindings.findChildViewById(rootView, id);
                                                               if (isyaOffsetText != null) {
                                                                  id = R.id.isya_later_button;
                                                                  ImageButton isyaLaterButton = ViewBindings.findChildViewById(rootView, id);
                                                                  if (isyaLaterButton != null) {
                                                                     // The root is passed twice, once as rootView and
                                                                     // once as container.
                                                                     return new ActivityJadwalShalatSettingsBinding((LinearLayout) rootView, container, backButton, toolbar, subuhEarlierButton, subuhOffsetText, subuhLaterButton, terbitEarlierButton, terbitOffsetText, terbitLaterButton, dzuhurEarlierButton, dzuhurOffsetText, dzuhurLaterButton, asharEarlierButton, asharOffsetText, asharLaterButton, magribEarlierButton, magribOffsetText, magribLaterButton, isyaEarlierButton, isyaOffsetText, isyaLaterButton);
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
      // getResourceName maps id to a package:id/entry string, for example
      // ...:id/isya_later_button, so the message names the missing view by its XML id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * No parent, so the root's layout_ attributes from the XML are not turned into layout params.
    */
   @NonNull
   public static ActivityJadwalShalatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates and binds the settings layout; with attachToParent true, parent is required and
    * receives the root as its last child before bind checks it.
    */
   @NonNull
   public static ActivityJadwalShalatSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_jadwal_shalat_settings, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Binding right after inflation makes a layout that lacks any of the twenty ids fail at
      // once, not at first use of a field.
      return bind(root);
   }
}
