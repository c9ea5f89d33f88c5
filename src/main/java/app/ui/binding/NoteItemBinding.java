/*
 * Gives typed access to the views of one note row under a LinearLayout root, including an
 * ExpandableTextView for the note body and a separate toggle TextView. bind resolves the five ids
 * in a fixed order and throws a NullPointerException naming the first one absent, so only a fully
 * resolved row yields a holder. The three-argument inflate takes a parent, so the row can receive
 * that parent's layout params without being attached.
 */
package app.ui.binding;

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
import com.sylalor.dev.alquranperkata.customviews.ExpandableTextView;

/**
 * Binding for one note row: the ayah, the date, the menu button, the note and its toggle.
 */
public final class NoteItemBinding {
   @NonNull
   public final TextView ayahLabel;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final ImageButton menuButton;

   /**
    * Custom view type: any view under note_text must be an ExpandableTextView, or the assignment
    * after lookup throws ClassCastException.
    */
   @NonNull
   public final ExpandableTextView noteText;

   /**
    * Nothing here ties the toggle to noteText; expanding or collapsing is wired by the caller.
    */
   @NonNull
   public final TextView toggleButton;

   @NonNull
   private final LinearLayout rootView;

   private NoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ayahLabel,
      @NonNull TextView dateText, @NonNull ImageButton menuButton, @NonNull ExpandableTextView noteText,
      @NonNull TextView toggleButton) {
      this.rootView = rootView;
      this.ayahLabel = ayahLabel;
      this.dateText = dateText;
      this.menuButton = menuButton;
      this.noteText = noteText;
      this.toggleButton = toggleButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Yields a row with no layout params from a parent; the three-argument form with a parent
      // and attachToParent false supplies them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.note_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static NoteItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.ayah_label;
         TextView ayahLabel = ViewBindings.findChildViewById(rootView, id);
         if (ayahLabel != null) {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
               id = R.id.menu_button;
               // menu_button must be an ImageButton, unlike the other controls of this row, which
               // are TextViews.
               ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
               if (menuButton != null) {
                  id = R.id.note_text;
                  ExpandableTextView noteText = ViewBindings.findChildViewById(rootView, id);
                  if (noteText != null) {
                     id = R.id.toggle_button;
                     TextView toggleButton = ViewBindings.findChildViewById(rootView, id);
                     if (toggleButton != null) {
                        return new NoteItemBinding((LinearLayout) rootView, ayahLabel, dateText, menuButton, noteText, toggleButton);
                     }
                  }
               }
            }
         }
      }
      // Example: if only toggle_button is missing, the first four checks pass and the message
      // names R.id.toggle_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
