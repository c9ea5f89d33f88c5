/*
 * Wraps a word layout whose root view is itself the text view, so the binding needs no child
 * lookups. inflate builds the view and passes it to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one word in a flow; the root is the word.
 */
public final class ItemWordBinding {
   @NonNull
   public final TextView wordText;

   @NonNull
   private final TextView rootView;

   /**
    * Private; the only caller is bind, which needs the root to be a TextView, or its cast throws
    * ClassCastException.
    */
   private ItemWordBinding(@NonNull TextView rootView, @NonNull TextView wordText) {
      this.rootView = rootView;
      this.wordText = wordText;
   }

   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the word view comes back detached and without parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_word, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemWordBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as wordText, the same object getRoot returns.
      if (rootView == null) {
         // This explicit check makes a null root throw at once, with the parameter name as the
         // message.
         throw new NullPointerException("rootView");
      }
      return new ItemWordBinding((TextView) rootView, (TextView) rootView);
   }
}
