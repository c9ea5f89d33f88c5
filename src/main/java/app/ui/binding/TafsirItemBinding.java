/*
 * Binds a tafsir_item card to fifteen typed child views plus its FrameLayout root. These include
 * four radio buttons and views of the types ExpandableLayout, LinkyTextViewTafsir and
 * LinkyTextView. inflate builds the layout and passes the root to bind, which looks up the
 * children one by one in a fixed order and builds the binding only when every lookup succeeds. The
 * first missing child stops the chain, and its resource name goes into the exception. The instance
 * is immutable, and callers read and change the views through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.linktextView.LinkyTextView;
import com.sylalor.dev.alquranperkata.linktextView.LinkyTextViewTafsir;

/**
 * Binding for one verse card of the tafsir list: header with the expand toggle, the Arabic text,
 * the translation name, and the expandable part with the tafsir source choice, the tafsir text
 * and the topic tags.
 */
public final class TafsirItemBinding {
   /**
    * Found below the root and not the root itself; the root is the FrameLayout kept in rootView.
    */
   @NonNull
   public final CardView cardView;

   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final TextView descriptionText;

   @NonNull
   public final TextView toggleLabel;

   @NonNull
   public final ImageView toggleArrow;

   @NonNull
   public final TextView arabicText;

   @NonNull
   public final TextView translationNameText;

   /**
    * Typed as ExpandableLayout. The view under expandable_layout must be that class or a subclass,
    * or the assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final ExpandableLayout expandableLayout;

   @NonNull
   public final TextView sourceText;

   /**
    * The four radio buttons are separate fields, and nothing in this class groups them or ties one
    * to another.
    */
   @NonNull
   public final RadioButton kemenagRadio;

   @NonNull
   public final RadioButton ringkasRadio;

   @NonNull
   public final RadioButton muyassarRadio;

   @NonNull
   public final RadioButton jalalaynRadio;

   /**
    * Declared as LinkyTextViewTafsir, unlike tagsView, which is a LinkyTextView. Each must match
    * its own type in the layout.
    */
   @NonNull
   public final LinkyTextViewTafsir translationText;

   @NonNull
   public final LinkyTextView tagsView;

   @NonNull
   private final FrameLayout rootView;

   /**
    * The constructor only stores its sixteen arguments; all checks happen in bind before it is
    * called.
    */
   private TafsirItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout headerLayout, @NonNull TextView descriptionText, @NonNull TextView toggleLabel,
      @NonNull ImageView toggleArrow, @NonNull TextView arabicText, @NonNull TextView translationNameText,
      @NonNull ExpandableLayout expandableLayout, @NonNull TextView sourceText,
      @NonNull RadioButton kemenagRadio, @NonNull RadioButton ringkasRadio,
      @NonNull RadioButton muyassarRadio, @NonNull RadioButton jalalaynRadio,
      @NonNull LinkyTextViewTafsir translationText, @NonNull LinkyTextView tagsView) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.headerLayout = headerLayout;
      this.descriptionText = descriptionText;
      this.toggleLabel = toggleLabel;
      this.toggleArrow = toggleArrow;
      this.arabicText = arabicText;
      this.translationNameText = translationNameText;
      this.expandableLayout = expandableLayout;
      this.sourceText = sourceText;
      this.kemenagRadio = kemenagRadio;
      this.ringkasRadio = ringkasRadio;
      this.muyassarRadio = muyassarRadio;
      this.jalalaynRadio = jalalaynRadio;
      this.translationText = translationText;
      this.tagsView = tagsView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TafsirItemBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is passed, so the card root is not attached and has no parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TafsirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tafsir_item, parent, false);
      if (attachToParent) {
         // Added before bind runs, so a bind failure leaves this root already in parent.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TafsirItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.card_view;
         CardView cardView = ViewBindings.findChildViewById(rootView, id);
         if (cardView != null) {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
               id = R.id.description_text;
               TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
               if (descriptionText != null) {
                  id = R.id.toggle_label;
                  TextView toggleLabel = ViewBindings.findChildViewById(rootView, id);
                  if (toggleLabel != null) {
                     id = R.id.toggle_arrow;
                     ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
                     if (toggleArrow != null) {
                        id = R.id.arabic_text;
                        TextView arabicText = ViewBindings.findChildViewById(rootView, id);
                        if (arabicText != null) {
                           id = R.id.translation_name_text;
                           TextView translationNameText = ViewBindings.findChildViewById(rootView, id);
                           if (translationNameText != null) {
                              id = R.id.expandable_layout;
                              // findChildViewById is generic, so the cast to ExpandableLayout
                              // happens at this assignment. A view of another type under
                              // expandable_layout throws ClassCastException here, not the
                              // missing-view exception.
                              ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
                              if (expandableLayout != null) {
                                 id = R.id.source_text;
                                 TextView sourceText = ViewBindings.findChildViewById(rootView, id);
                                 if (sourceText != null) {
                                    // The radio IDs are checked in the order kemenag_radio,
                                    // ringkas_radio, muyassar_radio, jalalayn_radio. If
                                    // ringkas_radio and jalalayn_radio are both missing, the
                                    // message names ringkas_radio.
                                    id = R.id.kemenag_radio;
                                    RadioButton kemenagRadio = ViewBindings.findChildViewById(rootView, id);
                                    if (kemenagRadio != null) {
                                       id = R.id.ringkas_radio;
                                       RadioButton ringkasRadio = ViewBindings.findChildViewById(rootView, id);
                                       if (ringkasRadio != null) {
                                          id = R.id.muyassar_radio;
                                          RadioButton muyassarRadio = ViewBindings.findChildViewById(rootView, id);
                                          if (muyassarRadio != null) {
                                             id = R.id.jalalayn_radio;
                                             RadioButton jalalaynRadio = ViewBindings.findChildViewById(rootView, id);
                                             if (jalalaynRadio != null) {
                                                id = R.id.translation_text;
                                                // The same generic cast as above applies, here to
                                                // LinkyTextViewTafsir.
                                                LinkyTextViewTafsir translationText = ViewBindings.findChildViewById(rootView, id);
                                                if (translationText != null) {
                                                   id = R.id.tags_view;
                                                   LinkyTextView tagsView = ViewBindings.findChildViewById(rootView, id);
                                                   if (tagsView != null) {
                                                      // Reached only after all fifteen lookups are
                                                      // non-null. The FrameLayout cast of rootView is the
                                                      // last check and the only one made on the root.
                                                      return new TafsirItemBinding((FrameLayout) rootView, cardView, headerLayout, descriptionText, toggleLabel, toggleArrow, arabicText, translationNameText, expandableLayout, sourceText, kemenagRadio, ringkasRadio, muyassarRadio, jalalaynRadio, translationText, tagsView);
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
      // id holds the last ID assigned before the failing lookup, which is always the one that
      // returned null, because each id is set just before its own lookup.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
