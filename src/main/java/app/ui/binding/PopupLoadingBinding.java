/*
 * Holds typed references to the progress bar and message views of the popup_loading layout, so
 * callers never look them up again. Either inflate overload creates the layout and hands its root
 * to bind, which checks the required children in order and builds the instance. A caller can also
 * call bind on a root inflated elsewhere. The instance is immutable, and every view it exposes is
 * non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the full-screen loading popup: a spinner and its message.
 */
public final class PopupLoadingBinding {
   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView messageText;

   @NonNull
   private final FrameLayout rootView;

   /**
    * Private, so an instance exists only after bind has found both children.
    */
   private PopupLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.messageText = messageText;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the root gets no layout params from a parent, and false keeps it
      // detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.popup_loading, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PopupLoadingBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
               return new PopupLoadingBinding((FrameLayout) rootView, progressBar, messageText);
            }
         }
      }
      // Reached only when a lookup returned null. For a root that holds progress_bar but no
      // message_text, the message ends with the resource name of message_text.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
