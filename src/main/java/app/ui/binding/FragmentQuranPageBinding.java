/*
 * Binds fragment_quran_page, whose root is a ScrollView holding the page TextView. bind does one
 * lookup and then passes the root twice, so pageBackground and getRoot() refer to the same
 * ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for one mushaf page; pageBackground is the root, which carries the page frame.
 */
public final class FragmentQuranPageBinding {
   /**
    * Never searched by ID; it is always the root itself.
    */
   @NonNull
   public final ScrollView pageBackground;

   /**
    * The only view looked up. A ScrollView holds a single direct child, but findChildViewById
    * searches all descendants, so page_text may be nested deeper.
    */
   @NonNull
   public final TextView pageText;

   @NonNull
   private final ScrollView rootView;

   /**
    * Private; bind passes the same root for the first two parameters.
    */
   private FragmentQuranPageBinding(@NonNull ScrollView rootView, @NonNull ScrollView pageBackground,
      @NonNull TextView pageText) {
      this.rootView = rootView;
      this.pageBackground = pageBackground;
      this.pageText = pageText;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentQuranPageBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached root with no parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentQuranPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_quran_page, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentQuranPageBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as pageBackground, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.page_text;
         TextView pageText = ViewBindings.findChildViewById(rootView, id);
         if (pageText != null) {
            // Both ScrollView casts run after the page_text lookup; a root of another class throws
            // ClassCastException here.
            return new FragmentQuranPageBinding((ScrollView) rootView, (ScrollView) rootView, pageText);
         }
      }
      // With only one lookup, id is always R.id.page_text when this line is reached.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
