/*
 * Gives the tools screen typed access to its account views, count labels, action entries and the
 * one nested layout. inflate loads the layout and hands the root to bind. bind checks eighteen
 * children in a fixed order and constructs the binding only when all are present; the first
 * missing id ends the chain and is named in the thrown exception. The root is cast, not looked up,
 * and is exposed both as rootLayout and through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the tools screen: the account, the local data counts that open their lists, the
 * backup buttons and the font, privacy and rating entries. rootLayout is the root.
 */
public final class ActivityToolsBinding {
   /**
    * This is the same ScrollView object as rootView, so scrolling it or changing its attributes
    * through either name acts on one view.
    */
   @NonNull
   public final ScrollView rootLayout;

   @NonNull
   public final ImageView imgAvatar;

   @NonNull
   public final TextView txtLoginAs;

   @NonNull
   public final TextView loginHint;

   /**
    * The btn fields are typed TextView, not Button, so bind only requires a TextView or a subclass
    * at each of these ids.
    */
   @NonNull
   public final TextView btnLogin;

   @NonNull
   public final TextView btnLogout;

   /**
    * The txt fields for notes, verses, juz, pages, tafsir and categories are separate TextViews.
    * Each has its own id lookup in bind.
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
   public final TextView btnBackup;

   @NonNull
   public final TextView btnRestore;

   @NonNull
   public final TextView btnDelete;

   @NonNull
   public final TextView btnFont;

   /**
    * This is the only child LinearLayout held here. Apart from imgAvatar, every other child field
    * is a TextView.
    */
   @NonNull
   public final LinearLayout layoutAlternative;

   @NonNull
   public final TextView btnPrivacy;

   @NonNull
   public final TextView btnRate;

   /**
    * This is typed ScrollView, so a layout whose root is another class fails the cast in bind
    * after all lookups have passed.
    */
   @NonNull
   private final ScrollView rootView;

   /**
    * The root arrives twice, as rootView and as rootLayout, and the arguments are stored in the
    * order given. Because most parameters share the TextView type, a swapped argument in bind
    * would still compile and silently wire the wrong view.
    */
   private ActivityToolsBinding(@NonNull ScrollView rootView, @NonNull ScrollView rootLayout,
      @NonNull ImageView imgAvatar, @NonNull TextView txtLoginAs, @NonNull TextView loginHint,
      @NonNull TextView btnLogin, @NonNull TextView btnLogout, @NonNull TextView txtNotes,
      @NonNull TextView txtVerses, @NonNull TextView txtJuz, @NonNull TextView txtPages,
      @NonNull TextView txtTafsir, @NonNull TextView txtCategories, @NonNull TextView btnBackup,
      @NonNull TextView btnRestore, @NonNull TextView btnDelete, @NonNull TextView btnFont,
      @NonNull LinearLayout layoutAlternative, @NonNull TextView btnPrivacy, @NonNull TextView btnRate) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.imgAvatar = imgAvatar;
      this.txtLoginAs = txtLoginAs;
      this.loginHint = loginHint;
      this.btnLogin = btnLogin;
      this.btnLogout = btnLogout;
      this.txtNotes = txtNotes;
      this.txtVerses = txtVerses;
      this.txtJuz = txtJuz;
      this.txtPages = txtPages;
      this.txtTafsir = txtTafsir;
      this.txtCategories = txtCategories;
      this.btnBackup = btnBackup;
      this.btnRestore = btnRestore;
      this.btnDelete = btnDelete;
      this.btnFont = btnFont;
      this.layoutAlternative = layoutAlternative;
      this.btnPrivacy = btnPrivacy;
      this.btnRate = btnRate;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflating with no parent drops the root element's layout width and height attributes and
      // leaves the view detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_tools, parent, false);
      // Adding the view after inflation keeps the returned view the layout root, which bind
      // expects.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityToolsBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as rootLayout, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The lookups run in this fixed order of eighteen ids, and the first absent one stops the
         // chain. For example, a layout missing both txt_juz and btn_rate reports txt_juz.
         id = R.id.img_avatar;
         ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
         if (imgAvatar != null) {
            id = R.id.txt_login_as;
            TextView txtLoginAs = ViewBindings.findChildViewById(rootView, id);
            if (txtLoginAs != null) {
               id = R.id.login_hint;
               TextView loginHint = ViewBindings.findChildViewById(rootView, id);
               if (loginHint != null) {
                  id = R.id.btn_login;
                  TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
                  // Login and logout are both required views, so both must exist in the layout
                  // even if only one is shown at a time.
                  if (btnLogin != null) {
                     id = R.id.btn_logout;
                     TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
                     if (btnLogout != null) {
                        id = R.id.txt_notes;
                        TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
                        if (txtNotes != null) {
                           id = R.id.txt_verses;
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
                                          id = R.id.btn_backup;
                                          TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
                                          if (btnBackup != null) {
                                             id = R.id.btn_restore;
                                             TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
                                             if (btnRestore != null) {
                                                id = R.id.btn_delete;
                                                TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
                                                if (btnDelete != null) {
                                                   id = R.id.btn_font;
                                                   TextView btnFont = ViewBindings.findChildViewById(rootView, id);
                                                   if (btnFont != null) {
                                                      id = R.id.layout_alternative;
                                                      // The generic lookup casts at this assignment. If
                                                      // layout_alternative is some other ViewGroup, it
                                                      // fails with ClassCastException instead of the
                                                      // missing-view message.
                                                      LinearLayout layoutAlternative = ViewBindings.findChildViewById(rootView, id);
                                                      if (layoutAlternative != null) {
                                                         id = R.id.btn_privacy;
                                                         TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
                                                         if (btnPrivacy != null) {
                                                            id = R.id.btn_rate;
                                                            TextView btnRate = ViewBindings.findChildViewById(rootView, id);
                                                            if (btnRate != null) {
                                                               // This line is reached only after all eighteen
                                                               // lookups succeed. The root is cast to ScrollView
                                                               // twice, once per root field.
                                                               return new ActivityToolsBinding((ScrollView) rootView, (ScrollView) rootView, imgAvatar, txtLoginAs, loginHint, btnLogin, btnLogout, txtNotes, txtVerses, txtJuz, txtPages, txtTafsir, txtCategories, btnBackup, btnRestore, btnDelete, btnFont, layoutAlternative, btnPrivacy, btnRate);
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
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName converts the failing id into its package:type/name form, so the message
      // names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
