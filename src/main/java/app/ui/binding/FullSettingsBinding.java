/*
 * Gives typed access to the views the full_settings layout must contain: an app bar, a back
 * button, numbered text views and rows, relative-layout sections, a scroll view, three switches
 * and a bottom layout. inflate builds the layout and hands its root to bind. bind checks each
 * required ID in one fixed order and throws a NullPointerException naming the first one that is
 * missing. Each field is read from the ID matching its own name, except sectionOne, which is the
 * root itself. ScrollSettingsBinding reads many of the same R.id names under different field
 * names.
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

public final class FullSettingsBinding {
   /**
    * Read from app_bar, the first ID bind checks. When it is absent, the message names app_bar and
    * no other lookup runs.
    */
   @NonNull
   public final AppBarLayout appBar;

   /**
    * textOne through textEleven are checked one after another, straight after appBar, in numeric
    * order from text_one to text_eleven.
    */
   @NonNull
   public final TextView textOne;

   @NonNull
   public final TextView textTwo;

   @NonNull
   public final TextView textThree;

   @NonNull
   public final TextView textFour;

   @NonNull
   public final TextView textFive;

   @NonNull
   public final TextView textSix;

   @NonNull
   public final TextView textSeven;

   @NonNull
   public final TextView textEight;

   @NonNull
   public final TextView textNine;

   @NonNull
   public final TextView textTen;

   @NonNull
   public final TextView textEleven;

   /**
    * Checked between textEleven and textTwelve, so the numbered text views are not all looked up
    * as one run.
    */
   @NonNull
   public final ImageButton backButton;

   /**
    * Read from text_twelve after backButton. textThirteen onward is checked much later, after the
    * switches.
    */
   @NonNull
   public final TextView textTwelve;

   /**
    * rowOne through rowEleven come from row_one to row_eleven. They are the last lookups before
    * the root is cast for sectionOne.
    */
   @NonNull
   public final LinearLayout rowOne;

   @NonNull
   public final LinearLayout rowTwo;

   @NonNull
   public final LinearLayout rowThree;

   @NonNull
   public final LinearLayout rowFour;

   @NonNull
   public final LinearLayout rowFive;

   @NonNull
   public final LinearLayout rowSix;

   @NonNull
   public final LinearLayout rowSeven;

   @NonNull
   public final LinearLayout rowEight;

   @NonNull
   public final LinearLayout rowNine;

   @NonNull
   public final LinearLayout rowTen;

   @NonNull
   public final LinearLayout rowEleven;

   /**
    * Not looked up. bind casts the root to RelativeLayout and stores it here, so this field and
    * getRoot return the same object.
    */
   @NonNull
   public final RelativeLayout sectionOne;

   /**
    * sectionTwo to sectionFour come from section_two to section_four. No section_one ID is ever
    * looked up.
    */
   @NonNull
   public final RelativeLayout sectionTwo;

   @NonNull
   public final RelativeLayout sectionThree;

   @NonNull
   public final RelativeLayout sectionFour;

   /**
    * Declared as MyScrollView, so the view under scroll_view must be of that class. Otherwise the
    * assignment in bind throws ClassCastException rather than the missing-view error.
    */
   @NonNull
   public final MyScrollView scrollView;

   /**
    * The three switches are read from first_switch, second_switch and third_switch, in that order,
    * right after scrollView.
    */
   @NonNull
   public final SwitchButton firstSwitch;

   @NonNull
   public final SwitchButton secondSwitch;

   /**
    * Last of the SwitchButton lookups. scrollView and all three switches must exist before any
    * text view from text_thirteen onward is checked.
    */
   @NonNull
   public final SwitchButton thirdSwitch;

   /**
    * textThirteen to textSixteen are checked after the switches and before bottomLayout.
    */
   @NonNull
   public final TextView textThirteen;

   @NonNull
   public final TextView textFourteen;

   @NonNull
   public final TextView textFifteen;

   @NonNull
   public final TextView textSixteen;

   /**
    * Read from bottom_layout. textSeventeen to textNineteen are looked up only once it is found,
    * and textNineteen is the last check in bind.
    */
   @NonNull
   public final RelativeLayout bottomLayout;

   @NonNull
   public final TextView textSeventeen;

   @NonNull
   public final TextView textEighteen;

   @NonNull
   public final TextView textNineteen;

   /**
    * Holds the same cast root as sectionOne, because bind passes that one object for both
    * constructor parameters.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Parameters follow the field order, and most are TextView or LinearLayout. Swapping two
    * same-typed arguments in bind's call would still compile and would silently store one view in
    * another's field, so keep that call and this list in step.
    */
   private FullSettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine,
      @NonNull TextView textTen, @NonNull TextView textEleven, @NonNull ImageButton backButton,
      @NonNull TextView textTwelve, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
      @NonNull LinearLayout rowSix, @NonNull LinearLayout rowSeven, @NonNull LinearLayout rowEight,
      @NonNull LinearLayout rowNine, @NonNull LinearLayout rowTen, @NonNull LinearLayout rowEleven,
      @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
      @NonNull RelativeLayout sectionThree, @NonNull RelativeLayout sectionFour,
      @NonNull MyScrollView scrollView, @NonNull SwitchButton firstSwitch,
      @NonNull SwitchButton secondSwitch, @NonNull SwitchButton thirdSwitch,
      @NonNull TextView textThirteen, @NonNull TextView textFourteen, @NonNull TextView textFifteen,
      @NonNull TextView textSixteen, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView textSeventeen, @NonNull TextView textEighteen,
      @NonNull TextView textNineteen) {
      // The constructor only stores references and does no checks of its own, because bind has
      // already null-checked every argument.
      this.rootView = rootView;
      this.appBar = appBar;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.textFour = textFour;
      this.textFive = textFive;
      this.textSix = textSix;
      this.textSeven = textSeven;
      this.textEight = textEight;
      this.textNine = textNine;
      this.textTen = textTen;
      this.textEleven = textEleven;
      this.backButton = backButton;
      this.textTwelve = textTwelve;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.rowFour = rowFour;
      this.rowFive = rowFive;
      this.rowSix = rowSix;
      this.rowSeven = rowSeven;
      this.rowEight = rowEight;
      this.rowNine = rowNine;
      this.rowTen = rowTen;
      this.rowEleven = rowEleven;
      this.sectionOne = sectionOne;
      this.sectionTwo = sectionTwo;
      this.sectionThree = sectionThree;
      this.sectionFour = sectionFour;
      this.scrollView = scrollView;
      this.firstSwitch = firstSwitch;
      this.secondSwitch = secondSwitch;
      this.thirdSwitch = thirdSwitch;
      this.textThirteen = textThirteen;
      this.textFourteen = textFourteen;
      this.textFifteen = textFifteen;
      this.textSixteen = textSixteen;
      this.bottomLayout = bottomLayout;
      this.textSeventeen = textSeventeen;
      this.textEighteen = textEighteen;
      this.textNineteen = textNineteen;
   }

   /**
    * Returns the view bind was given, cast to RelativeLayout, which is also sectionOne.
    */
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Expects rootView to be the RelativeLayout root of a full_settings tree and searches its
    * descendants for each ID. A view from another layout gets the missing-view exception for its
    * first absent ID.
    */
   @NonNull
   public static FullSettingsBinding bind(@NonNull View rootView) {
      int id;
      // A failed null check skips the rest of the nesting, leaves this labeled block and reaches
      // the throw, with id still set by the latest assignment. Example: if text_one through
      // text_five exist but text_six does not, the sixth text assignment leaves id as
      // R.id.text_six, and the message ends in id/text_six.
      missingId: {
         id = R.id.app_bar;
         // findChildViewById is generic, so its result is cast to the variable's declared type
         // here. A view of the wrong class under app_bar throws ClassCastException instead of
         // taking the missing-view path.
         AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
         if (appBar != null) {
            // Each id assignment must come before its lookup. If one were moved after its lookup,
            // a missing view would be reported under the previous view's ID.
            id = R.id.text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
            if (textOne != null) {
               id = R.id.text_two;
               TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
               if (textTwo != null) {
                  id = R.id.text_three;
                  TextView textThree = ViewBindings.findChildViewById(rootView, R.id.text_three);
                  if (textThree != null) {
                     id = R.id.text_four;
                     TextView textFour = ViewBindings.findChildViewById(rootView, R.id.text_four);
                     if (textFour != null) {
                        id = R.id.text_five;
                        TextView textFive = ViewBindings.findChildViewById(rootView, R.id.text_five);
                        if (textFive != null) {
                           id = R.id.text_six;
                           TextView textSix = ViewBindings.findChildViewById(rootView, R.id.text_six);
                           if (textSix != null) {
                              id = R.id.text_seven;
                              TextView textSeven = ViewBindings.findChildViewById(rootView, R.id.text_seven);
                              if (textSeven != null) {
                                 id = R.id.text_eight;
                                 TextView textEight = ViewBindings.findChildViewById(rootView, R.id.text_eight);
                                 if (textEight != null) {
                                    id = R.id.text_nine;
                                    TextView textNine = ViewBindings.findChildViewById(rootView, R.id.text_nine);
                                    if (textNine != null) {
                                       id = R.id.text_ten;
                                       TextView textTen = ViewBindings.findChildViewById(rootView, R.id.text_ten);
                                       if (textTen != null) {
                                          id = R.id.text_eleven;
                                          TextView textEleven = ViewBindings.findChildViewById(rootView, R.id.text_eleven);
                                          if (textEleven != null) {
                                             // The back button check interrupts the numbered text
                                             // views, so a missing back_button is reported before
                                             // any missing text_twelve.
                                             id = R.id.back_button;
                                             ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
                                             if (backButton != null) {
                                                id = R.id.text_twelve;
                                                TextView textTwelve = ViewBindings.findChildViewById(rootView, R.id.text_twelve);
                                                if (textTwelve != null) {
                                                   // The rows are checked in numeric order. With
                                                   // row_one to row_four found and row_five missing, id
                                                   // is R.id.row_five at the throw.
                                                   id = R.id.row_one;
                                                   LinearLayout rowOne = ViewBindings.findChildViewById(rootView, R.id.row_one);
                                                   if (rowOne != null) {
                                                      id = R.id.row_two;
                                                      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, R.id.row_two);
                                                      if (rowTwo != null) {
                                                         id = R.id.row_three;
                                                         LinearLayout rowThree = ViewBindings.findChildViewById(rootView, R.id.row_three);
                                                         if (rowThree != null) {
                                                            id = R.id.row_four;
                                                            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, R.id.row_four);
                                                            if (rowFour != null) {
                                                               id = R.id.row_five;
                                                               LinearLayout rowFive = ViewBindings.findChildViewById(rootView, R.id.row_five);
                                                               if (rowFive != null) {
                                                                  id = R.id.row_six;
                                                                  LinearLayout rowSix = ViewBindings.findChildViewById(rootView, R.id.row_six);
                                                                  if (rowSix != null) {
                                                                     id = R.id.row_seven;
                                                                     LinearLayout rowSeven = ViewBindings.findChildViewById(rootView, R.id.row_seven);
                                                                     if (rowSeven != null) {
                                                                        id = R.id.row_eight;
                                                                        LinearLayout rowEight = ViewBindings.findChildViewById(rootView, R.id.row_eight);
                                                                        if (rowEight != null) {
                                                                           id = R.id.row_nine;
                                                                           LinearLayout rowNine = ViewBindings.findChildViewById(rootView, R.id.row_nine);
                                                                           if (rowNine != null) {
                                                                              id = R.id.row_ten;
                                                                              LinearLayout rowTen = ViewBindings.findChildViewById(rootView, R.id.row_ten);
                                                                              if (rowTen != null) {
                                                                                 id = R.id.row_eleven;
                                                                                 LinearLayout rowEleven = ViewBindings.findChildViewById(rootView, R.id.row_eleven);
                                                                                 if (rowEleven != null) {
                                                                                    // The root is cast here rather than looked up, and
                                                                                    // id is not reassigned first. A root that is not a
                                                                                    // RelativeLayout throws ClassCastException, not the
                                                                                    // missing-view error, and only after all eleven rows
                                                                                    // were found.
                                                                                    RelativeLayout sectionOne = (RelativeLayout) rootView;
                                                                                    id = R.id.section_two;
                                                                                    RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, R.id.section_two);
                                                                                    if (sectionTwo != null) {
                                                                                       // section_three is also read by
                                                                                       // ScrollSettingsBinding, where it fills a field
                                                                                       // named panelLayout.
                                                                                       id = R.id.section_three;
                                                                                       RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, R.id.section_three);
                                                                                       if (sectionThree != null) {
                                                                                          id = R.id.section_four;
                                                                                          RelativeLayout sectionFour = ViewBindings.findChildViewById(rootView, R.id.section_four);
                                                                                          if (sectionFour != null) {
                                                                                             // Only the first missing ID is ever reported. An
                                                                                             // absent section therefore hides whether scroll_view
                                                                                             // exists, since this lookup never runs.
                                                                                             id = R.id.scroll_view;
                                                                                             MyScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                             if (scrollView != null) {
                                                                                                // The switches are read in the order first, second,
                                                                                                // third. A missing second_switch is reported even
                                                                                                // when third_switch is missing too.
                                                                                                id = R.id.first_switch;
                                                                                                SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, R.id.first_switch);
                                                                                                if (firstSwitch != null) {
                                                                                                   id = R.id.second_switch;
                                                                                                   SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, R.id.second_switch);
                                                                                                   if (secondSwitch != null) {
                                                                                                      id = R.id.third_switch;
                                                                                                      SwitchButton thirdSwitch = ViewBindings.findChildViewById(rootView, R.id.third_switch);
                                                                                                      if (thirdSwitch != null) {
                                                                                                         id = R.id.text_thirteen;
                                                                                                         TextView textThirteen = ViewBindings.findChildViewById(rootView, R.id.text_thirteen);
                                                                                                         if (textThirteen != null) {
                                                                                                            id = R.id.text_fourteen;
                                                                                                            TextView textFourteen = ViewBindings.findChildViewById(rootView, R.id.text_fourteen);
                                                                                                            if (textFourteen != null) {
                                                                                                               id = R.id.text_fifteen;
                                                                                                               TextView textFifteen = ViewBindings.findChildViewById(rootView, R.id.text_fifteen);
                                                                                                               if (textFifteen != null) {
                                                                                                                  // text_sixteen has no counterpart in
                                                                                                                  // ScrollSettingsBinding, which goes from
                                                                                                                  // text_fifteen straight to bottom_layout.
                                                                                                                  id = R.id.text_sixteen;
                                                                                                                  TextView textSixteen = ViewBindings.findChildViewById(rootView, R.id.text_sixteen);
                                                                                                                  if (textSixteen != null) {
                                                                                                                     // bottom_layout sits between the two groups of
                                                                                                                     // numbered text views, so text_seventeen is never
                                                                                                                     // looked up when bottom_layout is absent.
                                                                                                                     id = R.id.bottom_layout;
                                                                                                                     RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
                                                                                                                     if (bottomLayout != null) {
                                                                                                                        id = R.id.text_seventeen;
                                                                                                                        TextView textSeventeen = ViewBindings.findChildViewById(rootView, R.id.text_seventeen);
                                                                                                                        if (textSeventeen != null) {
                                                                                                                           id = R.id.text_eighteen;
                                                                                                                           TextView textEighteen = ViewBindings.findChildViewById(rootView, R.id.text_eighteen);
                                                                                                                           if (textEighteen != null) {
                                                                                                                              // text_nineteen is the last required view. Reaching
                                                                                                                              // the constructor call below means every lookup
                                                                                                                              // above succeeded.
                                                                                                                              id = R.id.text_nineteen;
                                                                                                                              TextView textNineteen = ViewBindings.findChildViewById(rootView, R.id.text_nineteen);
                                                                                                                              if (textNineteen != null) {
                                                                                                                                 // sectionOne is passed twice, as the root and as its
                                                                                                                                 // own field. The argument order here must match the
                                                                                                                                 // constructor's parameter list exactly.
                                                                                                                                 return new FullSettingsBinding(sectionOne, appBar, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, backButton, textTwelve, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, sectionOne, sectionTwo, sectionThree, sectionFour, scrollView, firstSwitch, secondSwitch, thirdSwitch, textThirteen, textFourteen, textFifteen, textSixteen, bottomLayout, textSeventeen, textEighteen, textNineteen);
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
      // Resources.getResourceName gives the full name of the failed ID, in the form package, type
      // and entry, so the message ends in the ID's own name, such as id/row_five.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Inflates with no parent, so the inflater has no parent to build layout params from, and the
    * returned root is attached nowhere.
    */
   @NonNull
   public static FullSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FullSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // parent is passed with attachToRoot false, so the inflater uses it only to build the root's
      // layout params and still returns the root itself. bind therefore never receives the parent.
      View root = inflater.inflate(R.layout.full_settings, parent, false);
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after attaching, so a missing view throws after the root has already been added
      // to parent.
      return bind(root);
   }
}
