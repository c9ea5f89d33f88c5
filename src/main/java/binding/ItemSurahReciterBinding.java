/*
 * Holds typed references to one row built from the item_surah_reciter layout: the surah text,
 * mibText, a progress bar, and play, download and delete buttons. inflate creates the row and
 * passes its root to bind. bind looks up six ids in a fixed order and builds the binding only when
 * all of them are found. The first missing id ends binding with a NullPointerException that names
 * it. The binding only exposes the views; showing or hiding the progress bar and the buttons is
 * left to the code that holds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of one surah row of a reciter, with its download state.
 */
public final class ItemSurahReciterBinding {
   @NonNull
   public final TextView surahText;

   @NonNull
   public final TextView mibText;

   @NonNull
   public final ProgressBar loadingView;

   @NonNull
   public final ImageButton playButton;

   @NonNull
   public final ImageButton downloadButton;

   @NonNull
   public final ImageButton deleteButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * The argument order must match the field list. Two TextViews and three ImageButtons share
    * types, so a swapped argument would still compile.
    */
   private ItemSurahReciterBinding(@NonNull LinearLayout rootView, @NonNull TextView surahText,
      @NonNull TextView mibText, @NonNull ProgressBar loadingView, @NonNull ImageButton playButton,
      @NonNull ImageButton downloadButton, @NonNull ImageButton deleteButton) {
      this.rootView = rootView;
      this.surahText = surahText;
      this.mibText = mibText;
      this.loadingView = loadingView;
      this.playButton = playButton;
      this.downloadButton = downloadButton;
      this.deleteButton = deleteButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemSurahReciterBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Lookups run surah_text, mib_text, loading_view, play_button, download_button,
         // delete_button; a layout lacking several of them reports the earliest one in this list.
         id = R.id.surah_text;
         TextView surahText = ViewBindings.findChildViewById(rootView, id);
         if (surahText != null) {
            id = R.id.mib_text;
            TextView mibText = ViewBindings.findChildViewById(rootView, id);
            if (mibText != null) {
               id = R.id.loading_view;
               ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
               if (loadingView != null) {
                  id = R.id.play_button;
                  ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
                  if (playButton != null) {
                     id = R.id.download_button;
                     ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
                     if (downloadButton != null) {
                        id = R.id.delete_button;
                        ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
                        if (deleteButton != null) {
                           return new ItemSurahReciterBinding((LinearLayout) rootView, surahText, mibText, loadingView, playButton, downloadButton, deleteButton);
                        }
                     }
                  }
               }
            }
         }
      }
      // id still holds the value set just before the failed lookup, because each branch assigns it
      // before searching.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemSurahReciterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSurahReciterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_surah_reciter, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
