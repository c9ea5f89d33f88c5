/*
 * Gives typed access to the views of the scroll_settings layout: an app bar, a back button, text
 * views, rows, two switches, a scroll view and several relative layouts. inflate builds the layout
 * and passes its root to bind. bind looks up each required view in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Most field names differ from the IDs
 * they are read from, so the ID used in bind, not the field name, tells which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylalor.dev.alquranperkata.customviews.MyScrollView;
import com.sylalor.dev.alquranperkata.customviews.SwitchButton;
import com.sylalor.dev.alquranperkata.R;

public final class ScrollSettingsBinding {
   /**
    * First view checked in bind. If app_bar is missing, nothing else is looked up.
    */
   @NonNull
   public final AppBarLayout appBar;

   /**
    * Read from text_one. subtitleText, valueText, labelText and summaryText follow from
    * text_three, text_seven, text_nine and text_eleven.
    */
   @NonNull
   public final TextView titleText;

   /**
    * Read from row_one. The other rows skip IDs the same way: secondRow comes from row_three,
    * thirdRow from row_seven, fourthRow from row_nine and fifthRow from row_eleven.
    */
   @NonNull
   public final LinearLayout firstRow;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final LinearLayout secondRow;

   /**
    * Not looked up. bind casts the root itself to RelativeLayout, so this field and getRoot return
    * the same object.
    */
   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final LinearLayout thirdRow;

   /**
    * Read from footer_layout, which is checked right after the root cast and before section_three.
    */
   @NonNull
   public final RelativeLayout footerLayout;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final LinearLayout fourthRow;

   @NonNull
   public final LinearLayout fifthRow;

   @NonNull
   public final TextView labelText;

   /**
    * Read from section_three.
    */
   @NonNull
   public final RelativeLayout panelLayout;

   @NonNull
   public final TextView summaryText;

   /**
    * Declared as MyScrollView, so a view of another class under scroll_view throws
    * ClassCastException in bind instead of the missing-view error.
    */
   @NonNull
   public final MyScrollView scrollView;

   @NonNull
   public final ImageButton backButton;

   /**
    * Read from scroll_first_switch, while secondSwitch is read from second_switch.
    */
   @NonNull
   public final SwitchButton firstSwitch;

   @NonNull
   public final SwitchButton secondSwitch;

   /**
    * firstText, secondText and thirdText come from text_thirteen, text_fourteen and text_fifteen.
    * fourthText to sixthText come from text_seventeen to text_nineteen, which are checked after
    * bottomLayout.
    */
   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   @NonNull
   public final TextView thirdText;

   @NonNull
   public final RelativeLayout bottomLayout;

   @NonNull
   public final TextView fourthText;

   @NonNull
   public final TextView fifthText;

   @NonNull
   public final TextView sixthText;

   /**
    * Same object as headerLayout, since bind passes that cast root for both parameters.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Parameters are ordered differently from the fields, and many share a type. A swapped argument
    * in bind's call would compile and silently put one view in another's field.
    */
   private ScrollSettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView summaryText, @NonNull ImageButton backButton, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow, @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout panelLayout, @NonNull MyScrollView scrollView, @NonNull SwitchButton firstSwitch, @NonNull SwitchButton secondSwitch, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull RelativeLayout bottomLayout, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.labelText = labelText;
      this.summaryText = summaryText;
      this.backButton = backButton;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.fifthRow = fifthRow;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.panelLayout = panelLayout;
      this.scrollView = scrollView;
      this.firstSwitch = firstSwitch;
      this.secondSwitch = secondSwitch;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.bottomLayout = bottomLayout;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthText = sixthText;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ScrollSettingsBinding bind(@NonNull View rootView) {
      int id;
      // A failed null check falls through the nested ifs and out of this labeled block to the
      // throw. For example, with app_bar present and text_one absent, id is left as R.id.text_one,
      // the message ends in id/text_one, and no later view is looked up.
      missingId: {
         id = R.id.app_bar;
         // findChildViewById is generic, so its result is cast to the variable's type here. A view
         // of the wrong class under app_bar throws ClassCastException rather than reaching the
         // missing-view path.
         AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
         if (appBar != null) {
            id = R.id.text_one;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.text_one);
            if (titleText != null) {
               id = R.id.text_three;
               TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.text_three);
               if (subtitleText != null) {
                  id = R.id.text_seven;
                  TextView valueText = ViewBindings.findChildViewById(rootView, R.id.text_seven);
                  if (valueText != null) {
                     id = R.id.text_nine;
                     TextView labelText = ViewBindings.findChildViewById(rootView, R.id.text_nine);
                     if (labelText != null) {
                        id = R.id.text_eleven;
                        TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.text_eleven);
                        if (summaryText != null) {
                           id = R.id.back_button;
                           ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
                           if (backButton != null) {
                              id = R.id.row_one;
                              LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.row_one);
                              if (firstRow != null) {
                                 id = R.id.row_three;
                                 LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.row_three);
                                 if (secondRow != null) {
                                    id = R.id.row_seven;
                                    LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.row_seven);
                                    if (thirdRow != null) {
                                       id = R.id.row_nine;
                                       LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, R.id.row_nine);
                                       if (fourthRow != null) {
                                          id = R.id.row_eleven;
                                          LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, R.id.row_eleven);
                                          if (fifthRow != null) {
                                             // The root cast sits between row_eleven and
                                             // footer_layout. A root that is not a RelativeLayout
                                             // therefore throws ClassCastException only after
                                             // every earlier view was found.
                                             RelativeLayout headerLayout = (RelativeLayout) rootView;
                                             id = R.id.footer_layout;
                                             RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
                                             if (footerLayout != null) {
                                                id = R.id.section_three;
                                                RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, R.id.section_three);
                                                if (panelLayout != null) {
                                                   id = R.id.scroll_view;
                                                   MyScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                   if (scrollView != null) {
                                                      // This lookup uses scroll_first_switch, so a tree
                                                      // with a first_switch but no scroll_first_switch
                                                      // fails here.
                                                      id = R.id.scroll_first_switch;
                                                      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, R.id.scroll_first_switch);
                                                      if (firstSwitch != null) {
                                                         id = R.id.second_switch;
                                                         SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, R.id.second_switch);
                                                         if (secondSwitch != null) {
                                                            id = R.id.text_thirteen;
                                                            TextView firstText = ViewBindings.findChildViewById(rootView, R.id.text_thirteen);
                                                            if (firstText != null) {
                                                               id = R.id.text_fourteen;
                                                               TextView secondText = ViewBindings.findChildViewById(rootView, R.id.text_fourteen);
                                                               if (secondText != null) {
                                                                  id = R.id.text_fifteen;
                                                                  TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.text_fifteen);
                                                                  if (thirdText != null) {
                                                                     id = R.id.bottom_layout;
                                                                     RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
                                                                     if (bottomLayout != null) {
                                                                        id = R.id.text_seventeen;
                                                                        TextView fourthText = ViewBindings.findChildViewById(rootView, R.id.text_seventeen);
                                                                        if (fourthText != null) {
                                                                           id = R.id.text_eighteen;
                                                                           TextView fifthText = ViewBindings.findChildViewById(rootView, R.id.text_eighteen);
                                                                           if (fifthText != null) {
                                                                              id = R.id.text_nineteen;
                                                                              TextView sixthText = ViewBindings.findChildViewById(rootView, R.id.text_nineteen);
                                                                              if (sixthText != null) {
                                                                                 // headerLayout is passed twice, once as the root and
                                                                                 // once for its own field, and the argument order
                                                                                 // must match the constructor's parameter list.
                                                                                 return new ScrollSettingsBinding(headerLayout, appBar, titleText, subtitleText, valueText, labelText, summaryText, backButton, firstRow, secondRow, thirdRow, fourthRow, fifthRow, headerLayout, footerLayout, panelLayout, scrollView, firstSwitch, secondSwitch, firstText, secondText, thirdText, bottomLayout, fourthText, fifthText, sixthText);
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
                     }
                  }
               }
            }
         }
      }
      // id holds the first required view that could not be found
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has nothing to build layout params from, and the returned
      // root is attached nowhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // The inflater uses parent only for layout params. Attaching happens afterwards, so bind
      // always gets the inflated root rather than the parent, and attachToParent true needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.scroll_settings, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
