/*
 * Builds a fixed holder of typed references to the title, content and read-button views of the
 * surah introduction layout, whose root is a ScrollView. inflate creates the view tree and hands
 * it to bind, and bind also accepts a tree that is already inflated. Lookups run in a fixed order
 * and stop at the first id that is missing.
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
 * Typed references to the views of one surah introduction page.
 */
public final class MukadimahPageBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView contentText;

   /**
    * Typed as TextView, so a view under read_button that is not a TextView makes the assignment
    * after lookup throw ClassCastException.
    */
   @NonNull
   public final TextView readButton;

   @NonNull
   private final ScrollView rootView;

   private MukadimahPageBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView readButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentText = contentText;
      this.readButton = readButton;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MukadimahPageBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         // findChildViewById searches the children of rootView and their descendants, not rootView
         // itself, and returns null when nothing matches.
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
               id = R.id.read_button;
               TextView readButton = ViewBindings.findChildViewById(rootView, id);
               if (readButton != null) {
                  // Only reached when all three views exist, so every public field is non-null.
                  // Casting a root that is not a ScrollView throws ClassCastException.
                  return new MukadimahPageBinding((ScrollView) rootView, titleText, contentText, readButton);
               }
            }
         }
      }
      // Example: if title_text and content_text exist but read_button does not, id was last set to
      // R.id.read_button, so the message carries that resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static MukadimahPageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MukadimahPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.mukadimah_page, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
