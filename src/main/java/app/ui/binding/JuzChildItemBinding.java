/*
 * Holds typed references to the read date and note text views of a juz list child row. inflate
 * creates the row from the layout and passes its root to bind. bind finds both children and throws
 * if either is missing, so an instance always has both.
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
 * Binding for a child row of the juz list: the read date and the note.
 */
public final class JuzChildItemBinding {
   @NonNull
   public final TextView readDateText;

   @NonNull
   public final TextView noteText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so only bind can create an instance, and only after both lookups succeed.
    */
   private JuzChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView readDateText,
      @NonNull TextView noteText) {
      this.rootView = rootView;
      this.readDateText = readDateText;
      this.noteText = noteText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static JuzChildItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Shorthand for inflating with no parent and no attach; the root comes back detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static JuzChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.juz_child_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static JuzChildItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // read_date_text is checked before note_text, so when both are missing the message names
         // only read_date_text.
         id = R.id.read_date_text;
         TextView readDateText = ViewBindings.findChildViewById(rootView, id);
         if (readDateText != null) {
            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText != null) {
               // The cast needs a LinearLayout root and throws ClassCastException for any other
               // type.
               return new JuzChildItemBinding((LinearLayout) rootView, readDateText, noteText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
