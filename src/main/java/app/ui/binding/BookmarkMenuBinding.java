/*
 * Wraps the bookmark menu layout of one ayah: a LinearLayout root with a title and two option
 * texts. inflate builds the tree and hands its root to bind. bind finds title_text,
 * bookmark_option and note_option in that order, and builds the binding only when all three exist.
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
 * Typed references to the views of the bookmark menu of an ayah.
 */
public final class BookmarkMenuBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView bookmarkOption;

   @NonNull
   public final TextView noteOption;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so instances come only from bind, after every lookup has returned a non-null view.
    */
   private BookmarkMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView bookmarkOption, @NonNull TextView noteOption) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.bookmarkOption = bookmarkOption;
      this.noteOption = noteOption;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static BookmarkMenuBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.bookmark_option;
            TextView bookmarkOption = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkOption != null) {
               id = R.id.note_option;
               TextView noteOption = ViewBindings.findChildViewById(rootView, id);
               if (noteOption != null) {
                  // The cast to LinearLayout is reached only when all three children exist; a root
                  // of another type throws ClassCastException here instead of the missing-view
                  // exception.
                  return new BookmarkMenuBinding((LinearLayout) rootView, titleText, bookmarkOption, noteOption);
               }
            }
         }
      }
      // Example: with bookmark_option absent, id was last set to R.id.bookmark_option, so the
      // message names that id and note_option is never looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static BookmarkMenuBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as passing a null parent without attaching, so the returned root has no LayoutParams
      // taken from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BookmarkMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.bookmark_menu, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
