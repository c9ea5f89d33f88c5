/*
 * Wraps the comparison layout: a NestedScrollView root holding a difference count and two texts.
 * inflate builds the tree and hands its root to bind. bind finds diff_count_text, left_text and
 * right_text in that order, and returns a binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the verse comparison page: the two texts and the count of differences.
 */
public final class CompareBinding {
   @NonNull
   public final TextView diffCountText;

   @NonNull
   public final TextView leftText;

   @NonNull
   public final TextView rightText;

   /**
    * Private; getRoot returns it as a NestedScrollView, the type bind casts the root to.
    */
   @NonNull
   private final NestedScrollView rootView;

   /**
    * leftText and rightText share a type, so swapping them in a call would compile and put each
    * text in the other's place.
    */
   private CompareBinding(@NonNull NestedScrollView rootView, @NonNull TextView diffCountText,
      @NonNull TextView leftText, @NonNull TextView rightText) {
      this.rootView = rootView;
      this.diffCountText = diffCountText;
      this.leftText = leftText;
      this.rightText = rightText;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CompareBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.compare, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CompareBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.diff_count_text;
         TextView diffCountText = ViewBindings.findChildViewById(rootView, id);
         if (diffCountText != null) {
            id = R.id.left_text;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText != null) {
               id = R.id.right_text;
               TextView rightText = ViewBindings.findChildViewById(rootView, id);
               if (rightText != null) {
                  // The NestedScrollView cast is only reached after every child is found; a root
                  // of another type throws ClassCastException, not the missing-view exception.
                  return new CompareBinding((NestedScrollView) rootView, diffCountText, leftText, rightText);
               }
            }
         }
      }
      // Example: with left_text missing, id holds R.id.left_text, so the message names it and
      // right_text is never looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
