/*
 * Wraps the daftar_surah layout so a screen gets its back, jump and fab buttons, its title and its
 * bottom navigation as typed fields. bind checks the five child views in a fixed order, then casts
 * the root twice: once for getRoot and once for background. Both names therefore refer to one
 * object, and an instance exists only when every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the surah list screen: toolbar, the fragment container and the bottom navigation;
 * background is the root.
 */
public final class DaftarSurahBinding {
   /**
    * Never searched by ID; bind always fills it with the root, so it equals getRoot() by
    * reference.
    */
   @NonNull
   public final LinearLayout background;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageButton jumpButton;

   @NonNull
   public final ImageButton fab;

   /**
    * The lookup casts to BottomNavigationView, so a view of any other class carrying the
    * bottom_nav ID fails with ClassCastException.
    */
   @NonNull
   public final BottomNavigationView bottomNav;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this, and it passes the same root object for the first two arguments.
    */
   private DaftarSurahBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull ImageButton jumpButton,
      @NonNull ImageButton fab, @NonNull BottomNavigationView bottomNav) {
      this.rootView = rootView;
      this.background = background;
      this.backButton = backButton;
      this.titleText = titleText;
      this.jumpButton = jumpButton;
      this.fab = fab;
      this.bottomNav = bottomNav;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DaftarSurahBinding inflate(@NonNull LayoutInflater inflater) {
      // Behaves like inflate(inflater, null, false) and returns a detached root.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DaftarSurahBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.daftar_surah, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DaftarSurahBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as background, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The lookup order decides which ID the error names when several views are absent:
         // back_button is reported before title_text, and so on down the chain.
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.jump_button;
               ImageButton jumpButton = ViewBindings.findChildViewById(rootView, id);
               if (jumpButton != null) {
                  id = R.id.fab;
                  ImageButton fab = ViewBindings.findChildViewById(rootView, id);
                  if (fab != null) {
                     id = R.id.bottom_nav;
                     BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
                     if (bottomNav != null) {
                        // The LinearLayout casts run only after every child is found, so a wrong
                        // root type shows up as ClassCastException after all the searches.
                        return new DaftarSurahBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton, titleText, jumpButton, fab, bottomNav);
                     }
                  }
               }
            }
         }
      }
      // Reached only when one of the five searches returned null. The message carries the full
      // resource name of that view's ID.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
