/*
 * Wraps the word_group layout, whose root view is a FlowLayout, in a typed holder. inflate builds
 * the view detached and hands it to bind. bind casts the root and stores it twice, as groupView
 * and as the root. There are no child lookups, so bind can fail only with a ClassCastException
 * when the view is not a FlowLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

/**
 * Typed reference to the flow of word rows shown under a verse; the root is the flow itself.
 */
public final class WordGroupBinding {
   @NonNull
   public final FlowLayout groupView;

   @NonNull
   private final FlowLayout rootView;

   private WordGroupBinding(@NonNull FlowLayout rootView, @NonNull FlowLayout groupView) {
      this.rootView = rootView;
      this.groupView = groupView;
   }

   @NonNull
   public FlowLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static WordGroupBinding bind(@NonNull View rootView) {
      FlowLayout groupView = (FlowLayout) rootView;
      return new WordGroupBinding((FlowLayout) rootView, groupView);
   }

   @NonNull
   public static WordGroupBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is passed, so the root gets no layout params from a container and stays
      // unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WordGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.word_group, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
