/*
 * Binds the folder layout into typed fields for the toolbar, the category, sub-category, surah and
 * ayah inputs, the translation control and the preview text. bind searches ten children in a fixed
 * order and passes the root twice, so layoutRoot and getRoot() are the same LinearLayout. An
 * instance exists only when all ten views were found; the first absent one ends the search with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the new/edit folder screen: toolbar with save, the category, surah and ayah inputs,
 * the translation menu button and the preview. layoutRoot is the root.
 */
public final class FolderBinding {
   /**
    * Never searched by ID; bind fills it with the root, so it is identical to getRoot().
    */
   @NonNull
   public final LinearLayout layoutRoot;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleText;

   /**
    * Declared as TextView rather than Button, so the cast in bind accepts any TextView subclass
    * that carries the save_button ID.
    */
   @NonNull
   public final TextView saveButton;

   /**
    * A LinearLayout child found by ID, separate from the root.
    */
   @NonNull
   public final LinearLayout popupAnchor;

   /**
    * categoryInput and surahInput are AutoCompleteTextView, while subCategoryInput and ayahInput
    * are plain EditText. Each lookup casts to its declared type, so changing a widget's class in
    * the layout makes bind throw ClassCastException.
    */
   @NonNull
   public final AutoCompleteTextView categoryInput;

   @NonNull
   public final EditText subCategoryInput;

   @NonNull
   public final AutoCompleteTextView surahInput;

   @NonNull
   public final EditText ayahInput;

   /**
    * Like saveButton, this is typed as a TextView.
    */
   @NonNull
   public final TextView translationButton;

   @NonNull
   public final TextView previewText;

   @NonNull
   private final LinearLayout rootView;

   /**
    * There are twelve parameters with repeated types: three TextViews among the toolbar views and
    * two AutoCompleteTextView/EditText pairs. The order must match bind's call exactly, because a
    * swap of same-typed arguments still compiles.
    */
   private FolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull TextView saveButton,
      @NonNull LinearLayout popupAnchor, @NonNull AutoCompleteTextView categoryInput,
      @NonNull EditText subCategoryInput, @NonNull AutoCompleteTextView surahInput,
      @NonNull EditText ayahInput, @NonNull TextView translationButton, @NonNull TextView previewText) {
      this.rootView = rootView;
      this.layoutRoot = layoutRoot;
      this.backButton = backButton;
      this.titleText = titleText;
      this.saveButton = saveButton;
      this.popupAnchor = popupAnchor;
      this.categoryInput = categoryInput;
      this.subCategoryInput = subCategoryInput;
      this.surahInput = surahInput;
      this.ayahInput = ayahInput;
      this.translationButton = translationButton;
      this.previewText = previewText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FolderBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached root with no parent layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.folder, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FolderBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as layoutRoot, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The searches run in field order, so a missing earlier view keeps any later missing ones
         // out of the error message.
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.save_button;
               TextView saveButton = ViewBindings.findChildViewById(rootView, id);
               if (saveButton != null) {
                  id = R.id.popup_anchor;
                  LinearLayout popupAnchor = ViewBindings.findChildViewById(rootView, id);
                  if (popupAnchor != null) {
                     // If category_input exists but is a plain EditText, which is not an
                     // AutoCompleteTextView, this line throws ClassCastException instead of
                     // reaching the missing-view error.
                     id = R.id.category_input;
                     AutoCompleteTextView categoryInput = ViewBindings.findChildViewById(rootView, id);
                     if (categoryInput != null) {
                        id = R.id.sub_category_input;
                        EditText subCategoryInput = ViewBindings.findChildViewById(rootView, id);
                        if (subCategoryInput != null) {
                           id = R.id.surah_input;
                           AutoCompleteTextView surahInput = ViewBindings.findChildViewById(rootView, id);
                           if (surahInput != null) {
                              id = R.id.ayah_input;
                              EditText ayahInput = ViewBindings.findChildViewById(rootView, id);
                              if (ayahInput != null) {
                                 id = R.id.translation_button;
                                 TextView translationButton = ViewBindings.findChildViewById(rootView, id);
                                 if (translationButton != null) {
                                    id = R.id.preview_text;
                                    TextView previewText = ViewBindings.findChildViewById(rootView, id);
                                    if (previewText != null) {
                                       // rootView is cast to LinearLayout twice, once for the root
                                       // and once for layoutRoot, and only after all ten lookups
                                       // succeed.
                                       return new FolderBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton, titleText, saveButton, popupAnchor, categoryInput, subCategoryInput, surahInput, ayahInput, translationButton, previewText);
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
      // For example, if every view is present except ayah_input, id is R.id.ayah_input and
      // translation_button and preview_text are never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
