/*
 * Holds typed references to one row built from the item_prayer_time layout: an inner row layout,
 * the prayer name, the time switcher, the alarm button and a divider. inflate creates the row and
 * passes its root to bind. bind looks up those five ids in order and builds the binding only when
 * all of them are found. The first missing id ends binding with a NullPointerException that names
 * it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of one prayer-time row. prayerTime is a TextSwitcher with no
 * children of its own: the screen sets its factory before any text.
 */
public final class ItemPrayerTimeBinding {
   /**
    * A child found by the id row_layout, separate from the root that getRoot returns.
    */
   @NonNull
   public final LinearLayout rowLayout;

   @NonNull
   public final TextView prayerName;

   @NonNull
   public final TextSwitcher prayerTime;

   @NonNull
   public final ImageButton alarmButton;

   /**
    * Typed as a plain View, so any kind of widget under the id divider will bind.
    */
   @NonNull
   public final View divider;

   @NonNull
   private final LinearLayout rootView;

   private ItemPrayerTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
      @NonNull TextView prayerName, @NonNull TextSwitcher prayerTime,
      @NonNull ImageButton alarmButton, @NonNull View divider) {
      this.rootView = rootView;
      this.rowLayout = rowLayout;
      this.prayerName = prayerName;
      this.prayerTime = prayerTime;
      this.alarmButton = alarmButton;
      this.divider = divider;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemPrayerTimeBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // row_layout is looked up first, so a layout missing every id reports row_layout.
         id = R.id.row_layout;
         LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
         if (rowLayout != null) {
            id = R.id.prayer_name;
            TextView prayerName = ViewBindings.findChildViewById(rootView, id);
            if (prayerName != null) {
               id = R.id.prayer_time;
               // The generic return of findChildViewById is cast on assignment, so a view of
               // another type under prayer_time throws ClassCastException here, not the
               // NullPointerException below.
               TextSwitcher prayerTime = ViewBindings.findChildViewById(rootView, id);
               if (prayerTime != null) {
                  id = R.id.alarm_button;
                  ImageButton alarmButton = ViewBindings.findChildViewById(rootView, id);
                  if (alarmButton != null) {
                     id = R.id.divider;
                     View divider = ViewBindings.findChildViewById(rootView, id);
                     if (divider != null) {
                        return new ItemPrayerTimeBinding((LinearLayout) rootView, rowLayout, prayerName, prayerTime, alarmButton, divider);
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_prayer_time, parent, false);
      // Attaching happens before bind, so parent already holds the row when its children are
      // checked.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
