/*
 * Inflates the hadis_page layout, or wraps a view inflated from it, and exposes its title, Arabic
 * and content text views with the scrolling root. inflate always finishes in bind, which finds the
 * three views by id in turn and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of one hadith page.
 */
public final class HadisPageBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView arabicText;

   @NonNull
   public final TextView contentText;

   @NonNull
   private final ScrollView rootView;

   /**
    * Only bind calls this, and only once all three lookups have returned views.
    */
   private HadisPageBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView arabicText, @NonNull TextView contentText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.arabicText = arabicText;
      this.contentText = contentText;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HadisPageBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Each lookup sets id first; a page lacking arabic_text stops with id at
         // R.id.arabic_text, and content_text is then never searched.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.arabic_text;
            TextView arabicText = ViewBindings.findChildViewById(rootView, id);
            if (arabicText != null) {
               id = R.id.content_text;
               TextView contentText = ViewBindings.findChildViewById(rootView, id);
               if (contentText != null) {
                  // The root must be a ScrollView; another root type throws ClassCastException
                  // here even when all three views were found.
                  return new HadisPageBinding((ScrollView) rootView, titleText, arabicText, contentText);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static HadisPageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HadisPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.hadis_page, parent, false);
      // Attaching after inflation keeps root as the ScrollView rather than parent, which the cast
      // in bind needs.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
