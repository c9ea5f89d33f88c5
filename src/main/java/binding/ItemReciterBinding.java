/*
 * Gives typed access to the name text and play button of one reciter row built from the
 * item_reciter_list layout. inflate creates the row and passes its root to bind. bind looks up
 * name_text and then play_button, and returns a binding only if both exist. A missing view ends
 * binding with a NullPointerException naming its id, and the root must be a LinearLayout because
 * bind casts it.
 */
package binding;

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

/**
 * Typed references to the views of one reciter row.
 */
public final class ItemReciterBinding {
   @NonNull
   public final TextView nameText;

   /**
    * Only the view is held here; bind sets no click listener, so the caller attaches one.
    */
   @NonNull
   public final ImageButton playButton;

   @NonNull
   private final LinearLayout rootView;

   private ItemReciterBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageButton playButton) {
      this.rootView = rootView;
      this.nameText = nameText;
      this.playButton = playButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemReciterBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.name_text;
         TextView nameText = ViewBindings.findChildViewById(rootView, id);
         if (nameText != null) {
            // Reached only when name_text was found, so a message naming play_button means the
            // name view exists.
            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton != null) {
               return new ItemReciterBinding((LinearLayout) rootView, nameText, playButton);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemReciterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemReciterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_reciter_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
