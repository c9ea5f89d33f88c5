/*
 * Holds the title, the RecyclerView and the confirm TextView of a translation sheet rooted at a
 * LinearLayout. inflate builds the sheet and passes it to bind. bind checks the three views in
 * order and builds the immutable holder, or throws an exception that names the first missing id.
 */
package databinding;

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
 * Typed references to the views of the translation sheet.
 */
public final class TranslationSheetBinding {
   @NonNull
   public final TextView titleText;

   /**
    * bind sets no adapter or layout manager on this RecyclerView; a caller must set both before it
    * shows any items.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView confirmButton;

   @NonNull
   private final LinearLayout rootView;

   private TranslationSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.recyclerView = recyclerView;
      this.confirmButton = confirmButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TranslationSheetBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               id = R.id.confirm_button;
               TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
               if (confirmButton != null) {
                  // The root is cast only after all three lookups succeed, so a root of another
                  // type that holds the three views fails here with ClassCastException.
                  return new TranslationSheetBinding((LinearLayout) rootView, titleText, recyclerView, confirmButton);
               }
            }
         }
      }
      // Lookups run in the order title_text, recycler_view, confirm_button. If the title is
      // missing, for example, id is R.id.title_text and the other two views are never looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static TranslationSheetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TranslationSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.translation_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
