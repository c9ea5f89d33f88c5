/*
 * Binds the tafsir_picker layout: a LinearLayout root with four option labels and a done label,
 * all plain TextViews. inflate builds the layout and passes the root to bind. bind looks up
 * kemenag_option, ringkas_option, muyassar_option, jalalayn_option and done_button in that order
 * and constructs the binding only when all five are present. A missing one makes bind throw with
 * its resource name, so a returned binding always has every field set.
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
 * Binding for the tafsir source picker: four options and Done.
 */
public final class TafsirPickerBinding {
   @NonNull
   public final TextView kemenagOption;

   @NonNull
   public final TextView ringkasOption;

   @NonNull
   public final TextView muyassarOption;

   @NonNull
   public final TextView jalalaynOption;

   @NonNull
   public final TextView doneButton;

   /**
    * Private and final. getRoot returns this same LinearLayout, and the caller must add it to a
    * container for the options to appear.
    */
   @NonNull
   private final LinearLayout rootView;

   private TafsirPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView kemenagOption,
      @NonNull TextView ringkasOption, @NonNull TextView muyassarOption, @NonNull TextView jalalaynOption,
      @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.kemenagOption = kemenagOption;
      this.ringkasOption = ringkasOption;
      this.muyassarOption = muyassarOption;
      this.jalalaynOption = jalalaynOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TafsirPickerBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater creates no layout params for the root, so the container
      // the caller adds getRoot() to supplies them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TafsirPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tafsir_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TafsirPickerBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.kemenag_option;
         TextView kemenagOption = ViewBindings.findChildViewById(rootView, id);
         if (kemenagOption != null) {
            id = R.id.ringkas_option;
            TextView ringkasOption = ViewBindings.findChildViewById(rootView, id);
            if (ringkasOption != null) {
               id = R.id.muyassar_option;
               TextView muyassarOption = ViewBindings.findChildViewById(rootView, id);
               if (muyassarOption != null) {
                  id = R.id.jalalayn_option;
                  TextView jalalaynOption = ViewBindings.findChildViewById(rootView, id);
                  if (jalalaynOption != null) {
                     // done_button is checked after the four options. If only it is missing, the
                     // message names done_button, and the four options already found are dropped.
                     id = R.id.done_button;
                     TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                     if (doneButton != null) {
                        // The LinearLayout cast runs last, so a root of another type fails with
                        // ClassCastException only after all five lookups.
                        return new TafsirPickerBinding((LinearLayout) rootView, kemenagOption, ringkasOption, muyassarOption, jalalaynOption, doneButton);
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
