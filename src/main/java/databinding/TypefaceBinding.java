/*
 * Holds six sample TextViews of a typeface layout rooted at a ScrollView. inflate builds the
 * layout and passes it to bind. bind looks the samples up from one to six and builds the immutable
 * holder only when all six exist; the first missing one is named in the thrown exception.
 */
package databinding;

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
 * Typed references to the six sample lines of the Arabic typeface tab.
 */
public final class TypefaceBinding {
   /**
    * The six fields are looked up in declaration order, which is also their order in the
    * constructor; keep the two in step if samples are added or removed.
    */
   @NonNull
   public final TextView sampleOne;

   @NonNull
   public final TextView sampleTwo;

   @NonNull
   public final TextView sampleThree;

   @NonNull
   public final TextView sampleFour;

   @NonNull
   public final TextView sampleFive;

   @NonNull
   public final TextView sampleSix;

   /**
    * A ScrollView hosts one direct child, so the samples sit below that child. findChildViewById
    * still reaches them because it searches every descendant of the root.
    */
   @NonNull
   private final ScrollView rootView;

   private TypefaceBinding(@NonNull ScrollView rootView, @NonNull TextView sampleOne,
      @NonNull TextView sampleTwo, @NonNull TextView sampleThree, @NonNull TextView sampleFour,
      @NonNull TextView sampleFive, @NonNull TextView sampleSix) {
      this.rootView = rootView;
      this.sampleOne = sampleOne;
      this.sampleTwo = sampleTwo;
      this.sampleThree = sampleThree;
      this.sampleFour = sampleFour;
      this.sampleFive = sampleFive;
      this.sampleSix = sampleSix;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TypefaceBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.sample_one;
         TextView sampleOne = ViewBindings.findChildViewById(rootView, id);
         if (sampleOne != null) {
            id = R.id.sample_two;
            TextView sampleTwo = ViewBindings.findChildViewById(rootView, id);
            if (sampleTwo != null) {
               id = R.id.sample_three;
               TextView sampleThree = ViewBindings.findChildViewById(rootView, id);
               if (sampleThree != null) {
                  id = R.id.sample_four;
                  TextView sampleFour = ViewBindings.findChildViewById(rootView, id);
                  if (sampleFour != null) {
                     id = R.id.sample_five;
                     TextView sampleFive = ViewBindings.findChildViewById(rootView, id);
                     if (sampleFive != null) {
                        id = R.id.sample_six;
                        TextView sampleSix = ViewBindings.findChildViewById(rootView, id);
                        if (sampleSix != null) {
                           // The root is cast only here, after all six samples are found, so a
                           // root that is not a ScrollView fails with ClassCastException rather
                           // than with the missing-view message.
                           return new TypefaceBinding((ScrollView) rootView, sampleOne, sampleTwo, sampleThree, sampleFour, sampleFive, sampleSix);
                        }
                     }
                  }
               }
            }
         }
      }
      // If sample_one to sample_four exist but sample_five does not, id holds R.id.sample_five,
      // sample_six is never checked, and the message names sample_five.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static TypefaceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TypefaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.typeface, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
