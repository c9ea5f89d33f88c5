/*
 * Inflates or wraps the mukadimah drawer layout and holds typed references to its header text and
 * surah list. Both inflate overloads end in bind, which looks up each required view by id under
 * the root. It then either builds the holder or throws a NullPointerException naming the first
 * view not found. The holder never changes once built, and callers use getRoot to place the drawer
 * in a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the drawer of the mukadimah screen; insetsView is the root.
 */
public final class MukadimahDrawerBinding {
   @NonNull
   public final LinearLayout insetsView;

   @NonNull
   public final TextView headerText;

   @NonNull
   public final RecyclerView surahList;

   @NonNull
   private final LinearLayout rootView;

   private MukadimahDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout insetsView,
      @NonNull TextView headerText, @NonNull RecyclerView surahList) {
      this.rootView = rootView;
      this.insetsView = insetsView;
      this.headerText = headerText;
      this.surahList = surahList;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MukadimahDrawerBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to inflating with no parent: the root gets no layout params from a parent and
      // is not attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MukadimahDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.mukadimah_drawer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MukadimahDrawerBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as insetsView, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.header_text;
         TextView headerText = ViewBindings.findChildViewById(rootView, id);
         if (headerText != null) {
            id = R.id.surah_list;
            RecyclerView surahList = ViewBindings.findChildViewById(rootView, id);
            if (surahList != null) {
               // Reached only when both lookups succeeded. A root that is not a LinearLayout fails
               // here with a ClassCastException instead of the missing-view error.
               return new MukadimahDrawerBinding((LinearLayout) rootView, (LinearLayout) rootView, headerText, surahList);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
