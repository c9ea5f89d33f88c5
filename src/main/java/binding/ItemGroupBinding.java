/*
 * Gives typed access to the single title text view of a row built from the item_group layout.
 * inflate creates the row and passes its root to bind. bind looks up title_text and throws a
 * NullPointerException naming that id if it is absent. With only one lookup, the failing id is
 * always title_text; a root that is not a LinearLayout fails the cast in bind instead.
 */
package binding;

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
 * Typed references to the views of one juz group row.
 */
public final class ItemGroupBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; only bind creates instances, and only after title_text was found.
    */
   private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemGroupBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            return new ItemGroupBinding((LinearLayout) rootView, titleText);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
      // Short form for a root that is built with no parent and never attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_group, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
