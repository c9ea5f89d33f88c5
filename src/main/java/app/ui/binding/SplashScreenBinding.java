/*
 * Binds the splash_screen layout: a LinearLayout root with title, subtitle, status and info labels
 * and a progress bar. inflate creates the layout and passes its root to bind. bind finds the five
 * children in a fixed order and throws on the first one missing. The root is exposed twice,
 * through getRoot() and through the public field rootLayout. Both refer to one object, so a change
 * made through either, such as alpha, shows on the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the splash screen; rootLayout is the root, faded in by the screen.
 */
public final class SplashScreenBinding {
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView infoText;

   @NonNull
   private final LinearLayout rootView;

   private SplashScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull TextView infoText) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.progressBar = progressBar;
      this.statusText = statusText;
      this.infoText = infoText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is passed, so the root is neither attached nor given parent layout params, and
      // the caller decides where it goes.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.splash_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SplashScreenBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as rootLayout, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
               // Checked third. A layout that holds title_text and subtitle_text but no
               // progress_bar fails here, and the message names progress_bar.
               id = R.id.progress_bar;
               ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
               if (progressBar != null) {
                  id = R.id.status_text;
                  TextView statusText = ViewBindings.findChildViewById(rootView, id);
                  if (statusText != null) {
                     id = R.id.info_text;
                     TextView infoText = ViewBindings.findChildViewById(rootView, id);
                     if (infoText != null) {
                        // Both casts are to LinearLayout. A root of another type throws
                        // ClassCastException here, but only after all five children were found.
                        return new SplashScreenBinding((LinearLayout) rootView, (LinearLayout) rootView, titleText, subtitleText, progressBar, statusText, infoText);
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the int in id into its resource name, so the message gives the ID of
      // the first child not found instead of a bare number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
