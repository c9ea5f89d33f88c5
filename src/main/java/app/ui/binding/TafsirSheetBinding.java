/*
 * Holds typed references to the six views of the tafsir_sheet layout and to its LinearLayout root.
 * Callers get an instance from one of the two inflate methods, which inflate the layout and hand
 * the root to bind, or they call bind directly on a view tree that already exists. bind builds the
 * binding only when all six views are present and otherwise throws, so no partial binding ever
 * exists. The fields are final and set once in the private constructor, so a binding points at the
 * same views for its whole lifetime.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the tafsir sheet: verse navigation, the tafsir name, and the tabs over the pager.
 */
public final class TafsirSheetBinding {
   @NonNull
   public final ImageButton previousButton;

   @NonNull
   public final TextView verseText;

   @NonNull
   public final ImageButton nextButton;

   @NonNull
   public final TextView tafsirNameText;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Kept private and exposed only through getRoot; it is the same LinearLayout instance that bind
    * received.
    */
   @NonNull
   private final LinearLayout rootView;

   private TafsirSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton previousButton,
      @NonNull TextView verseText, @NonNull ImageButton nextButton, @NonNull TextView tafsirNameText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.previousButton = previousButton;
      this.verseText = verseText;
      this.nextButton = nextButton;
      this.tafsirNameText = tafsirNameText;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Passes a null parent and does not attach, so no parent supplies layout params here; whoever
    * later adds getRoot() to a container supplies them.
    */
   @NonNull
   public static TafsirSheetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TafsirSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tafsir_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TafsirSheetBinding bind(@NonNull View rootView) {
      // Holds the id of the view being looked up at each step, so it still names the last one
      // tried when the chain ends without returning.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.previous_button;
         // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
         // and returns null when no descendant has the id.
         ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
         if (previousButton != null) {
            id = R.id.verse_text;
            TextView verseText = ViewBindings.findChildViewById(rootView, id);
            if (verseText != null) {
               id = R.id.next_button;
               ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
               if (nextButton != null) {
                  id = R.id.tafsir_name_text;
                  TextView tafsirNameText = ViewBindings.findChildViewById(rootView, id);
                  if (tafsirNameText != null) {
                     id = R.id.tab_layout;
                     TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                     if (tabLayout != null) {
                        id = R.id.view_pager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                           // The cast assumes the layout root is a LinearLayout; any other root
                           // type throws ClassCastException here even though all six views were
                           // found.
                           return new TafsirSheetBinding((LinearLayout) rootView, previousButton, verseText, nextButton, tafsirNameText, tabLayout, viewPager);
                        }
                     }
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
