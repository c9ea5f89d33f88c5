/*
 * Inflates the item_ayah layout, or wraps a view inflated from it, and exposes the ayah's number,
 * Arabic and translation texts, the FlowLayout, the toggle and the ExpandableLayout as final
 * fields. Both inflate overloads end in bind, which resolves the six views in a fixed order and
 * throws naming the first id it cannot find. The private constructor keeps every instance fully
 * resolved.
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
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

/**
 * Binding for one ayah row of the word screen list.
 */
public final class ItemAyahBinding {
   @NonNull
   public final TextView numberText;

   @NonNull
   public final TextView arabicText;

   @NonNull
   public final TextView translationText;

   @NonNull
   public final FlowLayout flowContainer;

   @NonNull
   public final TextView expandToggle;

   @NonNull
   public final ExpandableLayout relatedLayout;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Called only from bind, after all six lookups have returned non-null views.
    */
   private ItemAyahBinding(@NonNull LinearLayout rootView, @NonNull TextView numberText,
      @NonNull TextView arabicText, @NonNull TextView translationText, @NonNull FlowLayout flowContainer,
      @NonNull TextView expandToggle, @NonNull ExpandableLayout relatedLayout) {
      this.rootView = rootView;
      this.numberText = numberText;
      this.arabicText = arabicText;
      this.translationText = translationText;
      this.flowContainer = flowContainer;
      this.expandToggle = expandToggle;
      this.relatedLayout = relatedLayout;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemAyahBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAyahBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_ayah, parent, false);
      // addView runs after inflate so that root stays the LinearLayout row, which bind casts;
      // attaching through inflate would hand bind the parent instead.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemAyahBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The chain stops at the first null: with flow_container missing, expand_toggle and
         // related_layout are never searched and the message names flow_container.
         id = R.id.number_text;
         TextView numberText = ViewBindings.findChildViewById(rootView, id);
         if (numberText != null) {
            id = R.id.arabic_text;
            TextView arabicText = ViewBindings.findChildViewById(rootView, id);
            if (arabicText != null) {
               id = R.id.translation_text;
               TextView translationText = ViewBindings.findChildViewById(rootView, id);
               if (translationText != null) {
                  id = R.id.flow_container;
                  // findChildViewById is generic, so the result is cast to FlowLayout on
                  // assignment; a view with this id of another class throws ClassCastException
                  // rather than reaching the missing-view path.
                  FlowLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
                  if (flowContainer != null) {
                     id = R.id.expand_toggle;
                     TextView expandToggle = ViewBindings.findChildViewById(rootView, id);
                     if (expandToggle != null) {
                        id = R.id.related_layout;
                        ExpandableLayout relatedLayout = ViewBindings.findChildViewById(rootView, id);
                        if (relatedLayout != null) {
                           // The root must be a LinearLayout or this cast throws.
                           return new ItemAyahBinding((LinearLayout) rootView, numberText, arabicText, translationText, flowContainer, expandToggle, relatedLayout);
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName expands the stored id into its full package:id/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
