/*
 * Holds the surah, juz and page labels of the surah_dialog layout. An instance is created through
 * inflate, which builds the layout and calls bind, or through bind on a root built elsewhere. bind
 * requires all three labels below a LinearLayout root and throws otherwise, so a returned binding
 * never has a missing view. The references are final and tied to that one root.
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
 * Binding for the verse info dialog: three tappable lines for the surah, the juz and the page.
 */
public final class SurahDialogBinding {
   @NonNull
   public final TextView surahText;

   @NonNull
   public final TextView juzText;

   @NonNull
   public final TextView pageText;

   @NonNull
   private final LinearLayout rootView;

   private SurahDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView surahText,
      @NonNull TextView juzText, @NonNull TextView pageText) {
      this.rootView = rootView;
      this.surahText = surahText;
      this.juzText = juzText;
      this.pageText = pageText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SurahDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attachment, the caller must add getRoot() somewhere before
      // anything shows.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SurahDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.surah_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SurahDialogBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.surah_text;
         TextView surahText = ViewBindings.findChildViewById(rootView, id);
         if (surahText != null) {
            id = R.id.juz_text;
            TextView juzText = ViewBindings.findChildViewById(rootView, id);
            if (juzText != null) {
               // page_text is checked last. If it alone is missing, id still holds page_text when
               // the block is left, and the exception names it.
               id = R.id.page_text;
               TextView pageText = ViewBindings.findChildViewById(rootView, id);
               if (pageText != null) {
                  // The LinearLayout cast happens here, after the three lookups, so a wrong root
                  // type fails with ClassCastException.
                  return new SurahDialogBinding((LinearLayout) rootView, surahText, juzText, pageText);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
