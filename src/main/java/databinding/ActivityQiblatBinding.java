/*
 * Resolves the qibla screen's three text fields, the two RotatableImageView instances and the
 * warning label from one root. bind fetches the six children in the listed order and builds the
 * instance only once all are present. inflate produces the root from the layout and hands it to
 * bind, so both entry points end in the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.qiblat.RotatableImageView;

/**
 * Typed references to the views of the qibla compass screen.
 */
public final class ActivityQiblatBinding {
   @NonNull
   public final TextView locationText;

   @NonNull
   public final TextView distanceText;

   @NonNull
   public final TextView directionText;

   @NonNull
   public final RotatableImageView compassView;

   @NonNull
   public final RotatableImageView qiblaView;

   @NonNull
   public final TextView accuracyWarning;

   /**
    * Returned by getRoot; it is the view passed to bind, cast only at construction.
    */
   @NonNull
   private final LinearLayout rootView;

   private ActivityQiblatBinding(@NonNull LinearLayout rootView, @NonNull TextView locationText,
      @NonNull TextView distanceText, @NonNull TextView directionText,
      @NonNull RotatableImageView compassView, @NonNull RotatableImageView qiblaView,
      @NonNull TextView accuracyWarning) {
      this.rootView = rootView;
      this.locationText = locationText;
      this.distanceText = distanceText;
      this.directionText = directionText;
      this.compassView = compassView;
      this.qiblaView = qiblaView;
      this.accuracyWarning = accuracyWarning;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityQiblatBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // No cast happens before the lookups here, so a missing child is reported before a wrong
         // root type would throw ClassCastException at the return.
         id = R.id.location_text;
         TextView locationText = ViewBindings.findChildViewById(rootView, id);
         if (locationText != null) {
            id = R.id.distance_text;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText != null) {
               id = R.id.direction_text;
               TextView directionText = ViewBindings.findChildViewById(rootView, id);
               if (directionText != null) {
                  id = R.id.compass_view;
                  // compassView and qiblaView share the RotatableImageView type and are told apart
                  // only by id; swapping the ids in the layout would not fail here.
                  RotatableImageView compassView = ViewBindings.findChildViewById(rootView, id);
                  if (compassView != null) {
                     id = R.id.qibla_view;
                     RotatableImageView qiblaView = ViewBindings.findChildViewById(rootView, id);
                     if (qiblaView != null) {
                        id = R.id.accuracy_warning;
                        TextView accuracyWarning = ViewBindings.findChildViewById(rootView, id);
                        if (accuracyWarning != null) {
                           return new ActivityQiblatBinding((LinearLayout) rootView, locationText, distanceText, directionText, compassView, qiblaView, accuracyWarning);
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: if compass_view is absent, id was last set to it and the lookups of qibla_view
      // and accuracy_warning never ran, so only compass_view is named.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivityQiblatBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent: the caller attaches the root, and layout params written on the root element are
      // not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityQiblatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_qiblat, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
