/*
 * Holds typed, non-null references to the ten views of the counter_sheet layout, so callers never
 * search the view tree themselves. Both inflate overloads end in bind, which is the only path to
 * the private constructor. An instance therefore exists only once every view has been found and
 * the root has been cast to LinearLayout.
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

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the audio counter sheet: title, player buttons and the repeat counter.
 */
public final class CounterSheetBinding {
   /**
    * Assigned once in the constructor, these public final fields point at the live views inside
    * getRoot(), so anything set through them changes the shown layout.
    */
   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageButton previousButton;

   @NonNull
   public final ImageButton playButton;

   @NonNull
   public final ImageButton pauseButton;

   @NonNull
   public final ImageButton stopButton;

   @NonNull
   public final ImageButton nextButton;

   @NonNull
   public final ImageButton bookmarkButton;

   @NonNull
   public final ImageButton decreaseButton;

   /**
    * The binding only exposes this view and holds no count value of its own.
    */
   @NonNull
   public final TextView countText;

   @NonNull
   public final ImageButton increaseButton;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Only bind calls this constructor. Its argument order must match bind's call exactly: eight
    * parameters are ImageButtons, and swapping two of them would still compile.
    */
   private CounterSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageButton previousButton, @NonNull ImageButton playButton, @NonNull ImageButton pauseButton,
      @NonNull ImageButton stopButton, @NonNull ImageButton nextButton, @NonNull ImageButton bookmarkButton,
      @NonNull ImageButton decreaseButton, @NonNull TextView countText, @NonNull ImageButton increaseButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.previousButton = previousButton;
      this.playButton = playButton;
      this.pauseButton = pauseButton;
      this.stopButton = stopButton;
      this.nextButton = nextButton;
      this.bookmarkButton = bookmarkButton;
      this.decreaseButton = decreaseButton;
      this.countText = countText;
      this.increaseButton = increaseButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      // Returns the same view that was passed to bind, cast to LinearLayout.
      return this.rootView;
   }

   @NonNull
   public static CounterSheetBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToParent false gives a detached root that takes no layout params
      // from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CounterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.counter_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CounterSheetBinding bind(@NonNull View rootView) {
      // Set to the ID being searched just before each search, so the throw below always reports
      // the first view that failed.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         // findChildViewById searches the root's descendants but not the root itself. If a view
         // has the right ID but another class, the assignment to this local throws
         // ClassCastException and never reaches the throw.
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.previous_button;
            ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton != null) {
               id = R.id.play_button;
               ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
               if (playButton != null) {
                  id = R.id.pause_button;
                  ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
                  if (pauseButton != null) {
                     id = R.id.stop_button;
                     ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
                     if (stopButton != null) {
                        id = R.id.next_button;
                        ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
                        if (nextButton != null) {
                           id = R.id.bookmark_button;
                           ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
                           if (bookmarkButton != null) {
                              id = R.id.decrease_button;
                              ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
                              if (decreaseButton != null) {
                                 id = R.id.count_text;
                                 TextView countText = ViewBindings.findChildViewById(rootView, id);
                                 if (countText != null) {
                                    id = R.id.increase_button;
                                    ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
                                    if (increaseButton != null) {
                                       // The root cast runs only after all ten lookups succeed, so
                                       // a root that is not a LinearLayout throws
                                       // ClassCastException rather than the NullPointerException
                                       // below.
                                       return new CounterSheetBinding((LinearLayout) rootView, titleText, previousButton, playButton, pauseButton, stopButton, nextButton, bookmarkButton, decreaseButton, countText, increaseButton);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // For example, if title_text and previous_button are found but play_button is not, id holds
      // R.id.play_button and the message ends with that ID's full resource name. The later views
      // are never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
