/*
 * Inflates the item_reading_date_child layout, or wraps a view inflated from it, and exposes its
 * page and date text views. Both inflate overloads end in bind, which finds page_text and then
 * date_text and throws naming the first it cannot find, so neither field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for a child row of the reading-date list: the page and the date.
 */
public final class ItemReadingDateChildBinding {
   @NonNull
   public final TextView pageText;

   @NonNull
   public final TextView dateText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so instances come only from bind with both views resolved.
    */
   private ItemReadingDateChildBinding(@NonNull LinearLayout rootView, @NonNull TextView pageText,
      @NonNull TextView dateText) {
      this.rootView = rootView;
      this.pageText = pageText;
      this.dateText = dateText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemReadingDateChildBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemReadingDateChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_reading_date_child, parent, false);
      // Adding after inflation leaves root as the LinearLayout that bind casts; inflating with
      // attachToRoot true would return parent instead.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemReadingDateChildBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // A row lacking page_text stops here with id at R.id.page_text, and date_text is never
         // searched.
         id = R.id.page_text;
         TextView pageText = ViewBindings.findChildViewById(rootView, id);
         if (pageText != null) {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
               // Any root other than a LinearLayout throws ClassCastException here.
               return new ItemReadingDateChildBinding((LinearLayout) rootView, pageText, dateText);
            }
         }
      }
      // getResourceName gives the id's full package:id/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
