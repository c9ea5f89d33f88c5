/*
 * Resolves the translation_picker layout into four TextViews under a LinearLayout root: three
 * options plus Done. Every instance is created through bind, whether bind is called directly on an
 * existing view or reached through inflate, so the same presence checks guard every instance.
 * Selection, highlighting and click handling are not part of this class, which only carries
 * references.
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
 * Binding for the translation picker: three translations and Done.
 */
public final class TranslationPickerBinding {
   @NonNull
   public final TextView indonesiaOption;

   @NonNull
   public final TextView indonesiaOldOption;

   @NonNull
   public final TextView melayuOption;

   @NonNull
   public final TextView doneButton;

   /**
    * getRoot returns this same object on every call, and the binding never replaces it.
    */
   @NonNull
   private final LinearLayout rootView;

   private TranslationPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView indonesiaOption,
      @NonNull TextView indonesiaOldOption, @NonNull TextView melayuOption, @NonNull TextView doneButton) {
      this.rootView = rootView;
      this.indonesiaOption = indonesiaOption;
      this.indonesiaOldOption = indonesiaOldOption;
      this.melayuOption = melayuOption;
      this.doneButton = doneButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Convenience form for callers that add getRoot() to a container themselves.
    */
   @NonNull
   public static TranslationPickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TranslationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.translation_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TranslationPickerBinding bind(@NonNull View rootView) {
      // The lookup order is indonesia_option, indonesia_old_option, melayu_option, done_button. If
      // both melayu_option and done_button were missing, the message would name melayu_option
      // because it is checked first.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.indonesia_option;
         TextView indonesiaOption = ViewBindings.findChildViewById(rootView, id);
         if (indonesiaOption != null) {
            id = R.id.indonesia_old_option;
            TextView indonesiaOldOption = ViewBindings.findChildViewById(rootView, id);
            if (indonesiaOldOption != null) {
               id = R.id.melayu_option;
               TextView melayuOption = ViewBindings.findChildViewById(rootView, id);
               if (melayuOption != null) {
                  id = R.id.done_button;
                  TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                  if (doneButton != null) {
                     // A root that is not a LinearLayout fails here with ClassCastException rather
                     // than with the missing-view message.
                     return new TranslationPickerBinding((LinearLayout) rootView, indonesiaOption, indonesiaOldOption, melayuOption, doneButton);
                  }
               }
            }
         }
      }
      // id is read only on this path, after the block ends without returning; on success the
      // method has already returned above.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
