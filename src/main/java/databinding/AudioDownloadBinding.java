/*
 * Collects the download dialog's views: two labels, a reciter Spinner, a status label with a
 * progress bar, and the cancel and download actions. bind resolves the seven children from a given
 * root in a fixed order and fails on the first absent one. inflate builds that root from the
 * audio_download layout and delegates to bind. The root is cast to LinearLayout only after all
 * lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the audio download dialog.
 */
public final class AudioDownloadBinding {
   @NonNull
   public final TextView reciterText;

   @NonNull
   public final TextView surahText;

   @NonNull
   public final Spinner reciterSpinner;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final ProgressBar progressBar;

   /**
    * Typed as TextView; that declared type is what callers can rely on, whatever subclass the
    * layout uses.
    */
   @NonNull
   public final TextView cancelButton;

   @NonNull
   public final TextView downloadButton;

   /**
    * Returned by getRoot; the only view not found by id, since it is the argument to bind.
    */
   @NonNull
   private final LinearLayout rootView;

   private AudioDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView reciterText,
      @NonNull TextView surahText, @NonNull Spinner reciterSpinner, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull TextView cancelButton,
      @NonNull TextView downloadButton) {
      this.rootView = rootView;
      this.reciterText = reciterText;
      this.surahText = surahText;
      this.reciterSpinner = reciterSpinner;
      this.statusText = statusText;
      this.progressBar = progressBar;
      this.cancelButton = cancelButton;
      this.downloadButton = downloadButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AudioDownloadBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The first check is reciter_text; the order below matches the field order and decides
         // which id a failure reports.
         id = R.id.reciter_text;
         TextView reciterText = ViewBindings.findChildViewById(rootView, id);
         if (reciterText != null) {
            id = R.id.surah_text;
            TextView surahText = ViewBindings.findChildViewById(rootView, id);
            if (surahText != null) {
               id = R.id.reciter_spinner;
               Spinner reciterSpinner = ViewBindings.findChildViewById(rootView, id);
               if (reciterSpinner != null) {
                  id = R.id.status_text;
                  TextView statusText = ViewBindings.findChildViewById(rootView, id);
                  if (statusText != null) {
                     id = R.id.progress_bar;
                     ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                     if (progressBar != null) {
                        id = R.id.cancel_button;
                        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                        if (cancelButton != null) {
                           id = R.id.download_button;
                           TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
                           if (downloadButton != null) {
                              // All seven lookups succeeded; the cast of rootView here is the only
                              // type check on the root.
                              return new AudioDownloadBinding((LinearLayout) rootView, reciterText, surahText, reciterSpinner, statusText, progressBar, cancelButton, downloadButton);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // For example, a layout missing progress_bar reports that id, and the cancel and download
      // buttons are not looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static AudioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent and no attach: the returned root is detached, and its own layout params are
      // not applied until something adds it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AudioDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.audio_download, parent, false);
      if (attachToParent) {
         // Runs only when attachToParent is true; a null parent in that case throws
         // NullPointerException here, before bind.
         parent.addView(root);
      }
      return bind(root);
   }
}
