/*
 * Maps the verse_sheet layout to seven TextViews under a LinearLayout root: three that show text
 * lines and four named as buttons. bind is the only path to an instance; inflate creates the tree
 * from the layout and passes its root to bind. Once bind returns, every field is a non-null
 * reference into that one tree, and nothing in the class changes them.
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
 * Binding for the verse info sheet: the verse, page and juz lines and four buttons that open them.
 */
public final class VerseSheetBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView pageText;

   @NonNull
   public final TextView juzText;

   /**
    * The four button fields are typed TextView, not Button; any click behaviour comes from a
    * listener the caller sets.
    */
   @NonNull
   public final TextView juzButton;

   @NonNull
   public final TextView ayahButton;

   @NonNull
   public final TextView pageButton;

   @NonNull
   public final TextView surahButton;

   @NonNull
   private final LinearLayout rootView;

   private VerseSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView pageText, @NonNull TextView juzText, @NonNull TextView juzButton,
      @NonNull TextView ayahButton, @NonNull TextView pageButton, @NonNull TextView surahButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.pageText = pageText;
      this.juzText = juzText;
      this.juzButton = juzButton;
      this.ayahButton = ayahButton;
      this.pageButton = pageButton;
      this.surahButton = surahButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static VerseSheetBinding inflate(@NonNull LayoutInflater inflater) {
      // Leaves the root detached and without layout params from a parent; use the three-argument
      // form to get params from a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VerseSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.verse_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static VerseSheetBinding bind(@NonNull View rootView) {
      // Seven lookups run in a fixed order, from title_text to surah_button. If page_button is
      // missing, the first five succeed, id is left at page_button, and surah_button is never
      // checked.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The search covers every descendant of rootView but not rootView itself, so if the root
         // carries one of these ids, that id is not found.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.page_text;
            TextView pageText = ViewBindings.findChildViewById(rootView, id);
            if (pageText != null) {
               id = R.id.juz_text;
               TextView juzText = ViewBindings.findChildViewById(rootView, id);
               if (juzText != null) {
                  id = R.id.juz_button;
                  TextView juzButton = ViewBindings.findChildViewById(rootView, id);
                  if (juzButton != null) {
                     id = R.id.ayah_button;
                     TextView ayahButton = ViewBindings.findChildViewById(rootView, id);
                     if (ayahButton != null) {
                        id = R.id.page_button;
                        TextView pageButton = ViewBindings.findChildViewById(rootView, id);
                        if (pageButton != null) {
                           id = R.id.surah_button;
                           TextView surahButton = ViewBindings.findChildViewById(rootView, id);
                           if (surahButton != null) {
                              // The argument order must match the constructor's parameters. All
                              // seven are TextViews, so a swapped pair would compile and bind the
                              // wrong views to the wrong fields.
                              return new VerseSheetBinding((LinearLayout) rootView, titleText, pageText, juzText, juzButton, ayahButton, pageButton, surahButton);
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
