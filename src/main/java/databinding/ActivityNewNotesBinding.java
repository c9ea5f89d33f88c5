/*
 * Gives typed access to the note editor's views. Callers get an instance through inflate, which
 * inflates the layout and passes its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required view in a fixed order and throws on the first one
 * that is absent, so a constructed instance never holds a null view.
 */
package databinding;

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
 * Typed references to the views of the note editor. The root is also exposed as mainLayout.
 */
public final class ActivityNewNotesBinding {
   /**
    * Same object as the private rootView; both come from the one cast of the root in bind.
    */
   @NonNull
   public final LinearLayout mainLayout;

   @NonNull
   public final ImageButton buttonBack;

   @NonNull
   public final TextView textTitle;

   @NonNull
   public final ImageButton buttonTranslation;

   @NonNull
   public final ImageButton buttonDelete;

   @NonNull
   public final ImageButton buttonSave;

   @NonNull
   public final LinearLayout layoutContent;

   @NonNull
   public final AutoCompleteTextView autoCompleteSurah;

   @NonNull
   public final EditText editAyah;

   @NonNull
   public final TextView textVerse;

   @NonNull
   public final EditText editNote;

   /**
    * Returned by getRoot; always the view that was passed to bind.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, so instances come only from bind, after every view has been found.
    */
   private ActivityNewNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull ImageButton buttonBack, @NonNull TextView textTitle,
      @NonNull ImageButton buttonTranslation, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonSave, @NonNull LinearLayout layoutContent,
      @NonNull AutoCompleteTextView autoCompleteSurah, @NonNull EditText editAyah,
      @NonNull TextView textVerse, @NonNull EditText editNote) {
      this.rootView = rootView;
      this.mainLayout = mainLayout;
      this.buttonBack = buttonBack;
      this.textTitle = textTitle;
      this.buttonTranslation = buttonTranslation;
      this.buttonDelete = buttonDelete;
      this.buttonSave = buttonSave;
      this.layoutContent = layoutContent;
      this.autoCompleteSurah = autoCompleteSurah;
      this.editAyah = editAyah;
      this.textVerse = textVerse;
      this.editNote = editNote;
   }

   /**
    * Give this to setContentView or a dialog; it is the root that bind received.
    */
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityNewNotesBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The cast runs before any lookup, so a root that is not a LinearLayout fails with
         // ClassCastException rather than with the missing-view exception.
         LinearLayout mainLayout = (LinearLayout) rootView;
         id = R.id.button_back;
         // Each lookup sets id first and then searches under rootView. Lookups stop at the first
         // null, so only the first missing view in this order is reported, even when several are
         // absent.
         ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
         if (buttonBack != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle != null) {
               id = R.id.button_translation;
               ImageButton buttonTranslation = ViewBindings.findChildViewById(rootView, id);
               if (buttonTranslation != null) {
                  id = R.id.button_delete;
                  ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
                  if (buttonDelete != null) {
                     id = R.id.button_save;
                     ImageButton buttonSave = ViewBindings.findChildViewById(rootView, id);
                     if (buttonSave != null) {
                        id = R.id.layout_content;
                        LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
                        if (layoutContent != null) {
                           id = R.id.auto_complete_surah;
                           AutoCompleteTextView autoCompleteSurah = ViewBindings.findChildViewById(rootView, id);
                           if (autoCompleteSurah != null) {
                              id = R.id.edit_ayah;
                              EditText editAyah = ViewBindings.findChildViewById(rootView, id);
                              if (editAyah != null) {
                                 id = R.id.text_verse;
                                 TextView textVerse = ViewBindings.findChildViewById(rootView, id);
                                 if (textVerse != null) {
                                    id = R.id.edit_note;
                                    EditText editNote = ViewBindings.findChildViewById(rootView, id);
                                    if (editNote != null) {
                                       // rootView is cast again for the first argument, so the
                                       // root and mainLayout arguments are the same instance.
                                       return new ActivityNewNotesBinding((LinearLayout) rootView, mainLayout, buttonBack, textTitle, buttonTranslation, buttonDelete, buttonSave, layoutContent, autoCompleteSurah, editAyah, textVerse, editNote);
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
      // getResourceName gives the full package:type/entry name. For example, a layout lacking
      // edit_ayah yields a message ending in id/edit_ayah.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivityNewNotesBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent and no attach: the root gets no layout params from a parent, and the caller
      // must attach getRoot itself, as when passing it to setContentView.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityNewNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_new_notes, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after addView, so a missing view throws with the root already attached to
      // parent.
      return bind(root);
   }
}
