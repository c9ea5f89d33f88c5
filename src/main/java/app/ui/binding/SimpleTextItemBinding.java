/*
 * Wraps the simple_text_item layout, whose LinearLayout root must hold a title_text TextView.
 * inflate builds the layout, and bind checks that this one child exists.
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

public final class SimpleTextItemBinding {
   /**
    * Same object as the root view. It is cast in bind, so a root of another type throws
    * ClassCastException before the title lookup.
    */
   @NonNull
   public final LinearLayout containerLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   private final LinearLayout rootView;

   private SimpleTextItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull TextView titleText) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.titleText = titleText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SimpleTextItemBinding bind(@NonNull View rootView) {
      LinearLayout containerLayout = (LinearLayout) rootView;
      int id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      // Only one child is required, so a single null check replaces the labeled-block chain, and
      // the message always names title_text.
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return new SimpleTextItemBinding((LinearLayout) rootView, containerLayout, titleText);
   }

   @NonNull
   public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // With attachToRoot false, the parent only supplies layout params. attachToParent true needs
      // a non-null parent, since addView is called on it.
      View root = inflater.inflate(R.layout.simple_text_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
