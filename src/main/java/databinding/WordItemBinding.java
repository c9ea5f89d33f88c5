/*
 * Builds a typed holder for the word_item layout. inflate creates the view tree without attaching
 * it and adds it to the parent only on request. bind then looks up ten child views by id in a
 * fixed order. The first one that is missing ends the lookup, and an exception names it. The
 * holder keeps only final references, so one lookup serves every later use of the binding.
 */
package databinding;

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
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;

/**
 * Typed references to the views of one reader verse row. The root is also exposed as
 * rowContainer. The header row carries the ids the tooltips and the sticky header are found by
 * (divider, playaudoquran, addnote, share, sticky_header, layout_expandable).
 */
public final class WordItemBinding {
   @NonNull
   public final LinearLayout rowContainer;

   @NonNull
   public final TextView numberText;

   @NonNull
   public final TextView dividerView;

   @NonNull
   public final ImageButton audioButton;

   @NonNull
   public final ImageButton noteButton;

   @NonNull
   public final ImageButton shareButton;

   @NonNull
   public final TextView wordText;

   @NonNull
   public final TextView transliterationText;

   @NonNull
   public final TextView translationText;

   @NonNull
   public final TextView bottomView;

   @NonNull
   public final ExpandableLayout expandable;

   /**
    * The same LinearLayout as rowContainer; getRoot returns this field.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this, and only after every lookup has succeeded, so a binding never holds a
    * null view.
    */
   private WordItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowContainer,
      @NonNull TextView numberText, @NonNull TextView dividerView, @NonNull ImageButton audioButton,
      @NonNull ImageButton noteButton, @NonNull ImageButton shareButton, @NonNull TextView wordText,
      @NonNull TextView transliterationText, @NonNull TextView translationText,
      @NonNull TextView bottomView, @NonNull ExpandableLayout expandable) {
      this.rootView = rootView;
      this.rowContainer = rowContainer;
      this.numberText = numberText;
      this.dividerView = dividerView;
      this.audioButton = audioButton;
      this.noteButton = noteButton;
      this.shareButton = shareButton;
      this.wordText = wordText;
      this.transliterationText = transliterationText;
      this.translationText = translationText;
      this.bottomView = bottomView;
      this.expandable = expandable;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static WordItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast runs before any lookup, so a root that is not a LinearLayout throws
         // ClassCastException rather than the missing-view error.
         LinearLayout rowContainer = (LinearLayout) rootView;
         // id is set before each lookup so the throw below resolves exactly the view that failed.
         // For example, if number_text is found but divider is not, id holds R.id.divider when
         // control leaves the block.
         id = R.id.number_text;
         // findChildViewById searches the views below the root, so a view may sit inside a nested
         // group such as the header row and still be found.
         TextView numberText = ViewBindings.findChildViewById(rootView, id);
         if (numberText != null) {
            id = R.id.divider;
            TextView dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
               id = R.id.playaudoquran;
               ImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
               if (audioButton != null) {
                  id = R.id.addnote;
                  ImageButton noteButton = ViewBindings.findChildViewById(rootView, id);
                  if (noteButton != null) {
                     id = R.id.share;
                     ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
                     if (shareButton != null) {
                        id = R.id.word_text;
                        TextView wordText = ViewBindings.findChildViewById(rootView, id);
                        if (wordText != null) {
                           id = R.id.transliteration_text;
                           TextView transliterationText = ViewBindings.findChildViewById(rootView, id);
                           if (transliterationText != null) {
                              id = R.id.translation_text;
                              TextView translationText = ViewBindings.findChildViewById(rootView, id);
                              if (translationText != null) {
                                 id = R.id.bottom_view;
                                 TextView bottomView = ViewBindings.findChildViewById(rootView, id);
                                 if (bottomView != null) {
                                    id = R.id.layout_expandable;
                                    // This is the last lookup; reaching the return means all ten
                                    // views were found.
                                    ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
                                    if (expandable != null) {
                                       return new WordItemBinding((LinearLayout) rootView, rowContainer, numberText, dividerView, audioButton, noteButton, shareButton, wordText, transliterationText, translationText, bottomView, expandable);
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
      // Reached only by leaving the labeled block. getResourceName turns the int id into its
      // package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root gets no layout params from a container and is not attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.word_item, parent, false);
      // The view is added before bind runs, so if bind throws, the root stays in parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
