/*
 * Wraps the footer layout in a typed handle: inflate builds the view tree and hands its root to
 * bind, which finds the one required TextView or throws a NullPointerException naming the missing
 * id. The constructor is private and only bind calls it, so both fields are always non-null.
 */
package databinding;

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
 * Typed reference to the text of a footer drawn above a reader row.
 */
public final class FooterBinding {
   @NonNull
   public final TextView subtitleView;

   @NonNull
   private final LinearLayout rootView;

   private FooterBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.subtitleView = subtitleView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * rootView must be a LinearLayout, because finding the subtitle leads straight to that cast and
    * any other root type throws ClassCastException.
    */
   @NonNull
   public static FooterBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.subtitle_view;
         // The lookup searches only the views beneath rootView, never rootView itself, and returns
         // the first match in child order.
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView != null) {
            return new FooterBinding((LinearLayout) rootView, subtitleView);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater builds no layout params, so the layout attributes on the
      // xml root are dropped.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.footer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
