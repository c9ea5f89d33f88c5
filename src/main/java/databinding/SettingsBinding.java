/*
 * Gives typed access to the settings screen: a back button, a title, six switches each with a row,
 * a text size row with its label, and two radio buttons. inflate creates the tree, and bind
 * resolves nineteen ids in a fixed order, stopping at the first one not found and naming it in a
 * NullPointerException. The private constructor is reached only from bind, so every public field
 * is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;

/**
 * Typed references to the views of the tafsir settings screen. The root is also exposed as
 * rootLayout; each switch sits in a row that toggles it.
 */
public final class SettingsBinding {
   /**
    * The root view itself, held a second time under this name; it is the same object getRoot
    * returns.
    */
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final ImageButton btnBack;

   @NonNull
   public final TextView txtTitle;

   /**
    * Shares its id name with the home screen's content layout but is a LinearLayout here. Each
    * binding searches only under its own root, so the two never clash.
    */
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final LinearLayout rowTapShowBar;

   /**
    * The six switches are SwitchButton instances, so each lookup below throws ClassCastException
    * if its id sits on a different widget type.
    */
   @NonNull
   public final SwitchButton switchTapShowBar;

   @NonNull
   public final LinearLayout rowKeepScreenOn;

   @NonNull
   public final SwitchButton switchKeepScreenOn;

   @NonNull
   public final LinearLayout rowShowAyat;

   @NonNull
   public final SwitchButton switchShowAyat;

   @NonNull
   public final LinearLayout rowAutoBookmark;

   @NonNull
   public final SwitchButton switchAutoBookmark;

   @NonNull
   public final LinearLayout rowAutoLastRead;

   @NonNull
   public final SwitchButton switchAutoLastRead;

   @NonNull
   public final LinearLayout rowRecordProgress;

   @NonNull
   public final SwitchButton switchRecordProgress;

   @NonNull
   public final LinearLayout rowTextSize;

   @NonNull
   public final TextView txtTextSize;

   /**
    * The two open-mode choices are bound as separate fields from their own ids.
    */
   @NonNull
   public final RadioButton radioOpenBookmark;

   @NonNull
   public final RadioButton radioOpenLastRead;

   /**
    * Held as the exact LinearLayout type so getRoot needs no cast.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Does no checks, because bind has already found every view before calling it.
    */
   private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ImageButton btnBack, @NonNull TextView txtTitle, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout rowTapShowBar, @NonNull SwitchButton switchTapShowBar,
      @NonNull LinearLayout rowKeepScreenOn, @NonNull SwitchButton switchKeepScreenOn,
      @NonNull LinearLayout rowShowAyat, @NonNull SwitchButton switchShowAyat,
      @NonNull LinearLayout rowAutoBookmark, @NonNull SwitchButton switchAutoBookmark,
      @NonNull LinearLayout rowAutoLastRead, @NonNull SwitchButton switchAutoLastRead,
      @NonNull LinearLayout rowRecordProgress, @NonNull SwitchButton switchRecordProgress,
      @NonNull LinearLayout rowTextSize, @NonNull TextView txtTextSize,
      @NonNull RadioButton radioOpenBookmark, @NonNull RadioButton radioOpenLastRead) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.btnBack = btnBack;
      this.txtTitle = txtTitle;
      this.contentLayout = contentLayout;
      this.rowTapShowBar = rowTapShowBar;
      this.switchTapShowBar = switchTapShowBar;
      this.rowKeepScreenOn = rowKeepScreenOn;
      this.switchKeepScreenOn = switchKeepScreenOn;
      this.rowShowAyat = rowShowAyat;
      this.switchShowAyat = switchShowAyat;
      this.rowAutoBookmark = rowAutoBookmark;
      this.switchAutoBookmark = switchAutoBookmark;
      this.rowAutoLastRead = rowAutoLastRead;
      this.switchAutoLastRead = switchAutoLastRead;
      this.rowRecordProgress = rowRecordProgress;
      this.switchRecordProgress = switchRecordProgress;
      this.rowTextSize = rowTextSize;
      this.txtTextSize = txtTextSize;
      this.radioOpenBookmark = radioOpenBookmark;
      this.radioOpenLastRead = radioOpenLastRead;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SettingsBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Cast up front, before any lookup, so a root of another type fails with
         // ClassCastException rather than the missing-view error below.
         LinearLayout rootLayout = (LinearLayout) rootView;
         id = R.id.btn_back;
         ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
         if (btnBack != null) {
            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle != null) {
               id = R.id.content_layout;
               LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
               if (contentLayout != null) {
                  id = R.id.row_tap_show_bar;
                  LinearLayout rowTapShowBar = ViewBindings.findChildViewById(rootView, id);
                  if (rowTapShowBar != null) {
                     // Row and switch ids are checked in pairs, row first. Example: a missing
                     // row_keep_screen_on is reported even when switch_keep_screen_on is also
                     // missing, because the chain stops at the row.
                     id = R.id.switch_tap_show_bar;
                     SwitchButton switchTapShowBar = ViewBindings.findChildViewById(rootView, id);
                     if (switchTapShowBar != null) {
                        id = R.id.row_keep_screen_on;
                        LinearLayout rowKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
                        if (rowKeepScreenOn != null) {
                           id = R.id.switch_keep_screen_on;
                           SwitchButton switchKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
                           if (switchKeepScreenOn != null) {
                              id = R.id.row_show_ayat;
                              LinearLayout rowShowAyat = ViewBindings.findChildViewById(rootView, id);
                              if (rowShowAyat != null) {
                                 id = R.id.switch_show_ayat;
                                 SwitchButton switchShowAyat = ViewBindings.findChildViewById(rootView, id);
                                 if (switchShowAyat != null) {
                                    id = R.id.row_auto_bookmark;
                                    LinearLayout rowAutoBookmark = ViewBindings.findChildViewById(rootView, id);
                                    if (rowAutoBookmark != null) {
                                       id = R.id.switch_auto_bookmark;
                                       SwitchButton switchAutoBookmark = ViewBindings.findChildViewById(rootView, id);
                                       if (switchAutoBookmark != null) {
                                          id = R.id.row_auto_last_read;
                                          LinearLayout rowAutoLastRead = ViewBindings.findChildViewById(rootView, id);
                                          if (rowAutoLastRead != null) {
                                             id = R.id.switch_auto_last_read;
                                             SwitchButton switchAutoLastRead = ViewBindings.findChildViewById(rootView, id);
                                             if (switchAutoLastRead != null) {
                                                id = R.id.row_record_progress;
                                                LinearLayout rowRecordProgress = ViewBindings.findChildViewById(rootView, id);
                                                if (rowRecordProgress != null) {
                                                   id = R.id.switch_record_progress;
                                                   SwitchButton switchRecordProgress = ViewBindings.findChildViewById(rootView, id);
                                                   if (switchRecordProgress != null) {
                                                      id = R.id.row_text_size;
                                                      LinearLayout rowTextSize = ViewBindings.findChildViewById(rootView, id);
                                                      if (rowTextSize != null) {
                                                         id = R.id.txt_text_size;
                                                         // The text size setting binds a TextView here rather
                                                         // than a SwitchButton.
                                                         TextView txtTextSize = ViewBindings.findChildViewById(rootView, id);
                                                         if (txtTextSize != null) {
                                                            id = R.id.radio_open_bookmark;
                                                            RadioButton radioOpenBookmark = ViewBindings.findChildViewById(rootView, id);
                                                            if (radioOpenBookmark != null) {
                                                               id = R.id.radio_open_last_read;
                                                               RadioButton radioOpenLastRead = ViewBindings.findChildViewById(rootView, id);
                                                               if (radioOpenLastRead != null) {
                                                                  // rootView is cast again here, which yields the same
                                                                  // object as rootLayout.
                                                                  return new SettingsBinding((LinearLayout) rootView, rootLayout, btnBack, txtTitle, contentLayout, rowTapShowBar, switchTapShowBar, rowKeepScreenOn, switchKeepScreenOn, rowShowAyat, switchShowAyat, rowAutoBookmark, switchAutoBookmark, rowAutoLastRead, switchAutoLastRead, rowRecordProgress, switchRecordProgress, rowTextSize, txtTextSize, radioOpenBookmark, radioOpenLastRead);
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
      // id holds the last value assigned before the chain stopped, so the message names the first
      // missing view. For example, it names radio_open_bookmark when both that and
      // radio_open_last_read are absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent means the inflater supplies no layout params, so the layout attributes on
      // the xml root are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.settings, parent, false);
      // Attachment happens before bind, so a failed bind leaves the view already inside parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
