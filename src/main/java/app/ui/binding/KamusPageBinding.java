/*
 * Gives typed access to a dictionary page whose root is a ScrollView. The page holds a title, body
 * text, a heading for related verses and the linear list of verse rows. bind resolves the four
 * children by id and builds the binding only when all are present, while inflate builds the tree
 * from the layout and then calls bind. The fields refer to the views in the inflated tree, so
 * changes made through them apply to that page.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of one dictionary page; verseList holds a row per related verse.
 */
public final class KamusPageBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView contentText;

   @NonNull
   public final TextView versesTitle;

   @NonNull
   public final LinearLayout verseList;

   @NonNull
   private final ScrollView rootView;

   /**
    * Private; every instance comes from bind with all four views found.
    */
   private KamusPageBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView versesTitle,
      @NonNull LinearLayout verseList) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentText = contentText;
      this.versesTitle = versesTitle;
      this.verseList = verseList;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static KamusPageBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Lookup order is title_text, content_text, verses_title, verse_list. For example, if
         // only verse_list is missing, the first three succeed and the message names verse_list.
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
               id = R.id.verses_title;
               TextView versesTitle = ViewBindings.findChildViewById(rootView, id);
               if (versesTitle != null) {
                  id = R.id.verse_list;
                  LinearLayout verseList = ViewBindings.findChildViewById(rootView, id);
                  if (verseList != null) {
                     // The root must be a ScrollView, not a LinearLayout as in the row bindings,
                     // or this cast throws ClassCastException.
                     return new KamusPageBinding((ScrollView) rootView, titleText, contentText, versesTitle, verseList);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static KamusPageBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the page root comes back detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static KamusPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.kamus_page, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
