/*
 * Binds the verse_list layout: a FrameLayout root containing a RecyclerView exposed as verseList.
 * bind finds the list, casts the root and builds the binding, and both inflate overloads inflate
 * the layout first and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the tafsir verse list fragment.
 */
public final class VerseListBinding {
   /**
    * The binding sets no adapter or layout manager on this RecyclerView; the caller must set both
    * before the list can show items.
    */
   @NonNull
   public final RecyclerView verseList;

   @NonNull
   private final FrameLayout rootView;

   private VerseListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView verseList) {
      this.rootView = rootView;
      this.verseList = verseList;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static VerseListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VerseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.verse_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Works on any view tree whose root is a FrameLayout with a verse_list descendant, not only one
    * from inflate; the RecyclerView may sit at any depth below the root.
    */
   @NonNull
   public static VerseListBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.verse_list;
         RecyclerView verseList = ViewBindings.findChildViewById(rootView, id);
         if (verseList != null) {
            return new VerseListBinding((FrameLayout) rootView, verseList);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
