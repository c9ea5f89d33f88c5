/*
 * Caches typed references to the views of a verse row: a title, an expandable verse panel holding
 * the Arabic text, translation and reference, and a second expandable panel for choices. inflate
 * builds the tree from the layout and calls bind, which resolves each of the seven children by id
 * before constructing the binding. A failed lookup throws instead of returning a partial binding,
 * so every field is non-null once an instance exists.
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

/**
 * Binding for a verse row of the thematic index: the title, the verse panel and the choices panel.
 */
public final class ItemVerseBinding {
   @NonNull
   public final TextView titleText;

   /**
    * verseLayout and choicesLayout are both ExpandableLayout, so only their ids, verse_layout and
    * choices_layout, tell them apart.
    */
   @NonNull
   public final ExpandableLayout verseLayout;

   @NonNull
   public final LinearLayout verseContainer;

   @NonNull
   public final TextView arabicText;

   @NonNull
   public final TextView translationText;

   @NonNull
   public final TextView referenceText;

   @NonNull
   public final ExpandableLayout choicesLayout;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this, after all seven lookups have succeeded.
    */
   private ItemVerseBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ExpandableLayout verseLayout, @NonNull LinearLayout verseContainer,
      @NonNull TextView arabicText, @NonNull TextView translationText, @NonNull TextView referenceText,
      @NonNull ExpandableLayout choicesLayout) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.verseLayout = verseLayout;
      this.verseContainer = verseContainer;
      this.arabicText = arabicText;
      this.translationText = translationText;
      this.referenceText = referenceText;
      this.choicesLayout = choicesLayout;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemVerseBinding inflate(@NonNull LayoutInflater inflater) {
      // Creates a detached row: with no parent, the layout root gets no parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_verse, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemVerseBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Checks go in field order, from title_text to choices_layout, and each id assignment
         // comes before its lookup, so id always holds the view being sought. If arabic_text is
         // missing, for instance, the message names arabic_text even when later views are missing
         // too.
         id = R.id.title_text;
         // findChildViewById returns null rather than throwing when the id is absent, and that
         // null is what drives the nested checks.
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.verse_layout;
            ExpandableLayout verseLayout = ViewBindings.findChildViewById(rootView, id);
            if (verseLayout != null) {
               id = R.id.verse_container;
               LinearLayout verseContainer = ViewBindings.findChildViewById(rootView, id);
               if (verseContainer != null) {
                  id = R.id.arabic_text;
                  TextView arabicText = ViewBindings.findChildViewById(rootView, id);
                  if (arabicText != null) {
                     id = R.id.translation_text;
                     TextView translationText = ViewBindings.findChildViewById(rootView, id);
                     if (translationText != null) {
                        id = R.id.reference_text;
                        TextView referenceText = ViewBindings.findChildViewById(rootView, id);
                        if (referenceText != null) {
                           id = R.id.choices_layout;
                           ExpandableLayout choicesLayout = ViewBindings.findChildViewById(rootView, id);
                           if (choicesLayout != null) {
                              // The root must be a LinearLayout; any other root type makes this
                              // cast throw ClassCastException.
                              return new ItemVerseBinding((LinearLayout) rootView, titleText, verseLayout, verseContainer, arabicText, translationText, referenceText, choicesLayout);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
