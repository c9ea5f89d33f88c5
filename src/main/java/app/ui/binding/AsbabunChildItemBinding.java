/*
 * Gives a child row of the asbabun and dictionary lists typed access to its single text view.
 * inflate loads the row layout and passes the root to bind. bind looks up one id and builds the
 * binding with that view in both text fields, or throws naming that id when the view is absent.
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
 * Binding for a child row of the asbabun and dictionary lists; its text is read as itemText and
 * as ayahText: one view.
 */
public final class AsbabunChildItemBinding {
   @NonNull
   public final TextView itemText;

   /**
    * Because both fields point to one view, setting text through ayahText overwrites what itemText
    * shows, and the reverse.
    */
   @NonNull
   public final TextView ayahText;

   @NonNull
   private final LinearLayout rootView;

   private AsbabunChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull TextView ayahText) {
      this.rootView = rootView;
      this.itemText = itemText;
      this.ayahText = ayahText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AsbabunChildItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AsbabunChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.asbabun_child_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AsbabunChildItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // item_text is the only lookup, since ayahText needs no id of its own.
         id = R.id.item_text;
         TextView itemText = ViewBindings.findChildViewById(rootView, id);
         if (itemText != null) {
            // The found view is passed twice and the root is cast to LinearLayout. A root of
            // another class throws ClassCastException here.
            return new AsbabunChildItemBinding((LinearLayout) rootView, itemText, itemText);
         }
      }
      // The only id that can be reported here is item_text.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
