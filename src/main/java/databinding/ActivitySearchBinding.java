/*
 * Gathers the search screen's input row, the keyword-mode panel with its two radio options, and
 * the pager into one object. bind checks seven views in declaration order and returns only when
 * all exist, casting the root to LinearLayout at construction. inflate wraps layout inflation
 * around bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;
import com.sylalor.dev.alquranperkata.customviews.SearchEditText;

/**
 * Typed references to the views of the search screen. The tab strip above the pager is found
 * by the screen itself, by id.
 */
public final class ActivitySearchBinding {
   @NonNull
   public final ImageButton backButton;

   /**
    * Custom SearchEditText type; a layout element of another class with this id fails with
    * ClassCastException at the assignment in bind, not with the missing-view exception.
    */
   @NonNull
   public final SearchEditText searchInput;

   @NonNull
   public final ImageButton languageButton;

   @NonNull
   public final ExpandableLayout keywordPanel;

   /**
    * The two options are separate fields; whether they exclude each other depends on the layout,
    * not on this class.
    */
   @NonNull
   public final RadioButton oneKeywordOption;

   @NonNull
   public final RadioButton multiKeywordOption;

   @NonNull
   public final ViewPager viewPager;

   /**
    * Returned by getRoot. bind casts it only when building the instance, so a wrong root type
    * shows up after all seven lookups succeed.
    */
   @NonNull
   private final LinearLayout rootView;

   private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull SearchEditText searchInput, @NonNull ImageButton languageButton,
      @NonNull ExpandableLayout keywordPanel, @NonNull RadioButton oneKeywordOption,
      @NonNull RadioButton multiKeywordOption, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.searchInput = searchInput;
      this.languageButton = languageButton;
      this.keywordPanel = keywordPanel;
      this.oneKeywordOption = oneKeywordOption;
      this.multiKeywordOption = multiKeywordOption;
      this.viewPager = viewPager;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivitySearchBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Lookups begin with back_button; if it is missing, none of the other six are tried.
         id = R.id.back_button;
         ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
         if (backButton != null) {
            id = R.id.search_input;
            SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
               id = R.id.language_button;
               ImageButton languageButton = ViewBindings.findChildViewById(rootView, id);
               if (languageButton != null) {
                  id = R.id.keyword_panel;
                  ExpandableLayout keywordPanel = ViewBindings.findChildViewById(rootView, id);
                  if (keywordPanel != null) {
                     id = R.id.one_keyword_option;
                     RadioButton oneKeywordOption = ViewBindings.findChildViewById(rootView, id);
                     if (oneKeywordOption != null) {
                        id = R.id.multi_keyword_option;
                        RadioButton multiKeywordOption = ViewBindings.findChildViewById(rootView, id);
                        if (multiKeywordOption != null) {
                           id = R.id.view_pager;
                           ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                           if (viewPager != null) {
                              // Reached only when all seven are non-null, which is what lets every
                              // public field be marked NonNull.
                              return new ActivitySearchBinding((LinearLayout) rootView, backButton, searchInput, languageButton, keywordPanel, oneKeywordOption, multiKeywordOption, viewPager);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // With, say, view_pager missing, id still holds R.id.view_pager from the last assignment,
      // and getResourceName turns it into the readable package:id/view_pager form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
      // Defaults to no parent and no attach; use the three-argument form when the root must take
      // layout params from a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_search, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Called after any addView, so a failed check leaves the root attached to parent.
      return bind(root);
   }
}
