/*
 * Binds one thumbnail cell: inflate creates it, and bind casts the root and then finds the image
 * and progress views inside it. The root itself fills both rootView and container, since the
 * lookup never examines the root view. A missing image is reported before progress is searched,
 * and the private constructor keeps every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of one background thumbnail. The root is also exposed as
 * container.
 */
public final class ImageItemBinding {
   /**
    * The same object that getRoot returns; both are set from the one view given to bind.
    */
   @NonNull
   public final FrameLayout container;

   @NonNull
   public final ImageView image;

   @NonNull
   public final ProgressBar progress;

   @NonNull
   private final FrameLayout rootView;

   private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView image, @NonNull ProgressBar progress) {
      this.rootView = rootView;
      this.container = container;
      this.image = image;
      this.progress = progress;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // This cast runs before any lookup, so a root that is not a FrameLayout throws
         // ClassCastException at once rather than the missing-view error.
         FrameLayout container = (FrameLayout) rootView;
         id = R.id.image;
         ImageView image = ViewBindings.findChildViewById(rootView, id);
         if (image != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
               return new ImageItemBinding((FrameLayout) rootView, container, image, progress);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.image_item, parent, false);
      // The view is attached before bind runs, so a failed bind still leaves it in parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
