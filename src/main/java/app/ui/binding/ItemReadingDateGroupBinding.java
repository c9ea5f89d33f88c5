/*
 * Wraps the inflated group-row layout and keeps a typed reference to its juz name text view.
 * Instances come only through inflate or bind: inflate builds the view tree and hands its root to
 * bind, which looks up the child and throws if it is absent.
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
 * Binding for a group row of the reading-date list: the juz name.
 */
public final class ItemReadingDateGroupBinding {
   @NonNull
   public final TextView juzName;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so every instance passes through bind, which makes sure both references are non-null
    * before they are stored.
    */
   private ItemReadingDateGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView juzName) {
      this.rootView = rootView;
      this.juzName = juzName;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * With no parent, the root gets no layout params from a parent and comes back detached.
    */
   @NonNull
   public static ItemReadingDateGroupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemReadingDateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_reading_date_group, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemReadingDateGroupBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.juz_name;
         TextView juzName = ViewBindings.findChildViewById(rootView, id);
         if (juzName != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException even when
            // the child was found.
            return new ItemReadingDateGroupBinding((LinearLayout) rootView, juzName);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
