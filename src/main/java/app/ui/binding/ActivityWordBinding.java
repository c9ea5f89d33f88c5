/*
 * Gives the word screen typed access to its navigation buttons, word texts, the flow container,
 * the tabs and the ayah list. inflate loads the layout and passes the root to bind. bind checks
 * nine children in order and constructs the binding only when every one is present; otherwise the
 * first missing id is named in the thrown exception. Two fields use custom view classes, so bind
 * also depends on the layout declaring exactly those classes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.SegmentedTabs;
import com.sylalor.dev.alquranperkata.flowlayout.FlowLayout;

/**
 * Binding for the word screen: the word with next and previous, its root, meaning and
 * explanation, the ayah words, the two tabs and the list of ayat.
 */
public final class ActivityWordBinding {
   @NonNull
   public final ImageButton previousButton;

   @NonNull
   public final TextView wordText;

   @NonNull
   public final ImageButton nextButton;

   @NonNull
   public final TextView meaningText;

   /**
    * This is a child TextView found by the id root_text. It is unrelated to rootView and getRoot,
    * which hold the layout's top-level LinearLayout.
    */
   @NonNull
   public final TextView rootText;

   @NonNull
   public final TextView explainText;

   /**
    * FlowLayout is a custom class. A view with this id of any other class makes bind fail with
    * ClassCastException at the lookup.
    */
   @NonNull
   public final FlowLayout flowContainer;

   /**
    * SegmentedTabs is a custom class, and the typed lookup in bind requires it or a subclass at
    * this id.
    */
   @NonNull
   public final SegmentedTabs tabs;

   @NonNull
   public final RecyclerView ayahList;

   @NonNull
   private final LinearLayout rootView;

   /**
    * previousButton and nextButton share the ImageButton type, and meaningText, rootText and
    * explainText share TextView. Because of that, bind must pass them in exactly this order; a
    * swap would compile and wire the wrong views.
    */
   private ActivityWordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton previousButton,
      @NonNull TextView wordText, @NonNull ImageButton nextButton, @NonNull TextView meaningText,
      @NonNull TextView rootText, @NonNull TextView explainText, @NonNull FlowLayout flowContainer,
      @NonNull SegmentedTabs tabs, @NonNull RecyclerView ayahList) {
      this.rootView = rootView;
      this.previousButton = previousButton;
      this.wordText = wordText;
      this.nextButton = nextButton;
      this.meaningText = meaningText;
      this.rootText = rootText;
      this.explainText = explainText;
      this.flowContainer = flowContainer;
      this.tabs = tabs;
      this.ayahList = ayahList;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's own layout width and height attributes are ignored and the view
      // stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_word, parent, false);
      // Attaching here, after inflation, keeps the returned view the layout root that bind needs.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityWordBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // previous_button is checked first. When several views are missing, the message names the
         // earliest in this order.
         id = R.id.previous_button;
         ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
         if (previousButton != null) {
            id = R.id.word_text;
            TextView wordText = ViewBindings.findChildViewById(rootView, id);
            if (wordText != null) {
               id = R.id.next_button;
               ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
               if (nextButton != null) {
                  id = R.id.meaning_text;
                  TextView meaningText = ViewBindings.findChildViewById(rootView, id);
                  if (meaningText != null) {
                     id = R.id.root_text;
                     TextView rootText = ViewBindings.findChildViewById(rootView, id);
                     if (rootText != null) {
                        id = R.id.explain_text;
                        TextView explainText = ViewBindings.findChildViewById(rootView, id);
                        if (explainText != null) {
                           id = R.id.flow_container;
                           // The generic lookup casts at this assignment, so a non-FlowLayout view
                           // with this id fails here rather than through the missing-view path.
                           FlowLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
                           if (flowContainer != null) {
                              id = R.id.tabs;
                              SegmentedTabs tabs = ViewBindings.findChildViewById(rootView, id);
                              if (tabs != null) {
                                 id = R.id.ayah_list;
                                 RecyclerView ayahList = ViewBindings.findChildViewById(rootView, id);
                                 if (ayahList != null) {
                                    // This runs only when all nine lookups succeed. The root is
                                    // then cast to LinearLayout, and a root of another class
                                    // throws ClassCastException.
                                    return new ActivityWordBinding((LinearLayout) rootView, previousButton, wordText, nextButton, meaningText, rootText, explainText, flowContainer, tabs, ayahList);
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
      // id still holds the lookup that failed, and its resource name goes into the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
