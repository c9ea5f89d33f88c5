/*
 * Holds the views of a jump dialog rooted at a LinearLayout: a title, a number entry field, an
 * info text and two TextViews that act as buttons. inflate builds the layout and passes it to
 * bind. bind checks the five views in order and builds the immutable holder, or throws an
 * exception that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Typed references to the views of the verse (or rubu') jump dialog.
 */
public final class VerseJumpBinding {
   @NonNull
   public final TextView titleText;

   /**
    * bind adds no input type or range check to this field; any limit on the entered number must
    * come from the layout or the caller.
    */
   @NonNull
   public final EditText numberInput;

   @NonNull
   public final TextView infoText;

   /**
    * cancelButton and okButton are plain TextViews, and bind attaches no click listeners, so the
    * caller must wire both.
    */
   @NonNull
   public final TextView cancelButton;

   @NonNull
   public final TextView okButton;

   @NonNull
   private final LinearLayout rootView;

   private VerseJumpBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull EditText numberInput, @NonNull TextView infoText, @NonNull TextView cancelButton,
      @NonNull TextView okButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.numberInput = numberInput;
      this.infoText = infoText;
      this.cancelButton = cancelButton;
      this.okButton = okButton;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static VerseJumpBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.number_input;
            // Assigning the generic lookup result to EditText inserts a cast, so a view with this
            // id but of another class throws ClassCastException here instead of producing the
            // missing-view message.
            EditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput != null) {
               id = R.id.info_text;
               TextView infoText = ViewBindings.findChildViewById(rootView, id);
               if (infoText != null) {
                  id = R.id.cancel_button;
                  TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                  if (cancelButton != null) {
                     id = R.id.ok_button;
                     TextView okButton = ViewBindings.findChildViewById(rootView, id);
                     if (okButton != null) {
                        // The root is cast only after all five lookups, so a root that is not a
                        // LinearLayout fails here with ClassCastException.
                        return new VerseJumpBinding((LinearLayout) rootView, titleText, numberInput, infoText, cancelButton, okButton);
                     }
                  }
               }
            }
         }
      }
      // With title_text, number_input and info_text found but cancel_button missing, id holds
      // R.id.cancel_button, ok_button is never looked up, and the message names cancel_button.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static VerseJumpBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VerseJumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.verse_jump, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
