/*
 * Binds the backup popup layout, giving typed access to its title, a ProgressBar and six count
 * TextViews for notes, verses, juz, pages, tafsir and categories. inflate builds the tree and
 * passes it to bind, which resolves all eight ids in a fixed order. One missing view stops
 * construction with a NullPointerException naming it. The holder keeps no state beyond these final
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the backup popup. The root is notesPopupContainer: its children 2 to 7 are the six
 * data rows, in the order of the counts.
 */
public final class PopupBackupBinding {
   @NonNull
   public final TextView txtTitle;

   /**
    * Any ProgressBar under progress_bar satisfies the lookup; its mode and visibility come from
    * the layout or from callers.
    */
   @NonNull
   public final ProgressBar progressBar;

   /**
    * This field and the five count fields below are resolved in declaration order, which is also
    * the order in which bind checks them.
    */
   @NonNull
   public final TextView txtNotes;

   @NonNull
   public final TextView txtVerses;

   @NonNull
   public final TextView txtJuz;

   @NonNull
   public final TextView txtPages;

   @NonNull
   public final TextView txtTafsir;

   @NonNull
   public final TextView txtCategories;

   @NonNull
   private final LinearLayout rootView;

   private PopupBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView txtNotes, @NonNull TextView txtVerses,
      @NonNull TextView txtJuz, @NonNull TextView txtPages, @NonNull TextView txtTafsir,
      @NonNull TextView txtCategories) {
      this.rootView = rootView;
      this.txtTitle = txtTitle;
      this.progressBar = progressBar;
      this.txtNotes = txtNotes;
      this.txtVerses = txtVerses;
      this.txtJuz = txtJuz;
      this.txtPages = txtPages;
      this.txtTafsir = txtTafsir;
      this.txtCategories = txtCategories;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PopupBackupBinding inflate(@NonNull LayoutInflater inflater) {
      // A root inflated this way is detached, and showing it in a popup is up to the caller.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PopupBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.popup_backup, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PopupBackupBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.txt_title;
         TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
         if (txtTitle != null) {
            id = R.id.progress_bar;
            // Checked second, right after the title, so a missing progress bar is reported before
            // any count field is looked up.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
               id = R.id.txt_notes;
               TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
               if (txtNotes != null) {
                  id = R.id.txt_verses;
                  // Each lookup overwrites id first, so at the throw id always holds the id that
                  // returned null.
                  TextView txtVerses = ViewBindings.findChildViewById(rootView, id);
                  if (txtVerses != null) {
                     id = R.id.txt_juz;
                     TextView txtJuz = ViewBindings.findChildViewById(rootView, id);
                     if (txtJuz != null) {
                        id = R.id.txt_pages;
                        TextView txtPages = ViewBindings.findChildViewById(rootView, id);
                        if (txtPages != null) {
                           id = R.id.txt_tafsir;
                           TextView txtTafsir = ViewBindings.findChildViewById(rootView, id);
                           if (txtTafsir != null) {
                              id = R.id.txt_categories;
                              TextView txtCategories = ViewBindings.findChildViewById(rootView, id);
                              if (txtCategories != null) {
                                 // Reached only after all eight lookups succeed. The LinearLayout
                                 // cast throws ClassCastException if the root type differs.
                                 return new PopupBackupBinding((LinearLayout) rootView, txtTitle, progressBar, txtNotes, txtVerses, txtJuz, txtPages, txtTafsir, txtCategories);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: if txt_tafsir is absent, the six lookups before it succeed, id is
      // R.id.txt_tafsir, and txt_categories is never searched.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
