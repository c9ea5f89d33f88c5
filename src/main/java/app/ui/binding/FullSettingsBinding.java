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

/**
 * Typed references to the views of the larger settings layout, resolved once in bind. Every field
 * is final and non-null; an instance exists only if all thirty-nine child lookups succeeded.
 */
public final class FullSettingsBinding {
   @NonNull
   public final AppBarLayout appBar;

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

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView textTwelve;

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
    * This is the layout root itself, cast in bind rather than looked up, so it is the same object
    * getRoot returns.
    */
   @NonNull
   public final RelativeLayout sectionOne;

   @NonNull
   public final RelativeLayout sectionTwo;

   @NonNull
   public final RelativeLayout sectionThree;

   @NonNull
   public final RelativeLayout sectionFour;

   @NonNull
   public final MyScrollView scrollView;

   @NonNull
   public final SwitchButton firstSwitch;

   @NonNull
   public final SwitchButton secondSwitch;

   @NonNull
   public final SwitchButton thirdSwitch;

   @NonNull
   public final TextView textThirteen;

   @NonNull
   public final TextView textFourteen;

   @NonNull
   public final TextView textFifteen;

   @NonNull
   public final TextView textSixteen;

   @NonNull
   public final RelativeLayout bottomLayout;

   @NonNull
   public final TextView textSeventeen;

   @NonNull
   public final TextView textEighteen;

   @NonNull
   public final TextView textNineteen;

   /**
    * bind passes the same root view here and as sectionOne.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Private so only bind can build an instance after checking every argument. The parameter order
    * is long and positional, so adding a view means updating this signature, the assignments and
    * the single call in bind together.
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
    * Returns the view bind was called with, which is also sectionOne.
    */
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Resolves every required view under rootView by id and throws on the first absent one.
    * rootView must be the root of this layout and must be a RelativeLayout.
    */
   @NonNull
   public static FullSettingsBinding bind(@NonNull View rootView) {
      // Overwritten just before each lookup, so when the chain breaks it holds exactly the id that
      // failed. Later ids are not checked, and only one missing view is ever reported per call.
      int id;
      // Every failed null check leaves this labeled block and reaches the throw after it. The
      // return at the innermost level is the only way out without an exception.
      missingId: {
         id = 2131361872;
         AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131361872);
         if (appBar != null) {
            id = 2131361932;
            TextView textOne = ViewBindings.findChildViewById(rootView, 2131361932);
            if (textOne != null) {
               id = 2131361933;
               TextView textTwo = ViewBindings.findChildViewById(rootView, 2131361933);
               if (textTwo != null) {
                  id = 2131361934;
                  TextView textThree = ViewBindings.findChildViewById(rootView, 2131361934);
                  if (textThree != null) {
                     // Lookups do not follow numeric id order here: this id is checked before the
                     // two that follow. If several views are absent, the one reported is the first
                     // in this sequence, not the smallest id.
                     id = 2131361978;
                     TextView textFour = ViewBindings.findChildViewById(rootView, 2131361978);
                     if (textFour != null) {
                        id = 2131361948;
                        TextView textFive = ViewBindings.findChildViewById(rootView, 2131361948);
                        if (textFive != null) {
                           id = 2131361949;
                           TextView textSix = ViewBindings.findChildViewById(rootView, 2131361949);
                           if (textSix != null) {
                              id = 2131361950;
                              TextView textSeven = ViewBindings.findChildViewById(rootView, 2131361950);
                              if (textSeven != null) {
                                 id = 2131361951;
                                 TextView textEight = ViewBindings.findChildViewById(rootView, 2131361951);
                                 if (textEight != null) {
                                    id = 2131361952;
                                    TextView textNine = ViewBindings.findChildViewById(rootView, 2131361952);
                                    if (textNine != null) {
                                       id = 2131361953;
                                       TextView textTen = ViewBindings.findChildViewById(rootView, 2131361953);
                                       if (textTen != null) {
                                          id = 2131361954;
                                          TextView textEleven = ViewBindings.findChildViewById(rootView, 2131361954);
                                          if (textEleven != null) {
                                             id = 2131362189;
                                             ImageButton backButton = ViewBindings.findChildViewById(rootView, 2131362189);
                                             if (backButton != null) {
                                                id = 2131362350;
                                                TextView textTwelve = ViewBindings.findChildViewById(rootView, 2131362350);
                                                if (textTwelve != null) {
                                                   id = 2131362418;
                                                   LinearLayout rowOne = ViewBindings.findChildViewById(rootView, 2131362418);
                                                   if (rowOne != null) {
                                                      id = 2131362419;
                                                      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, 2131362419);
                                                      if (rowTwo != null) {
                                                         id = 2131362420;
                                                         LinearLayout rowThree = ViewBindings.findChildViewById(rootView, 2131362420);
                                                         if (rowThree != null) {
                                                            id = 2131362426;
                                                            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, 2131362426);
                                                            if (rowFour != null) {
                                                               id = 2131362428;
                                                               LinearLayout rowFive = ViewBindings.findChildViewById(rootView, 2131362428);
                                                               if (rowFive != null) {
                                                                  id = 2131362429;
                                                                  LinearLayout rowSix = ViewBindings.findChildViewById(rootView, 2131362429);
                                                                  if (rowSix != null) {
                                                                     id = 2131362430;
                                                                     LinearLayout rowSeven = ViewBindings.findChildViewById(rootView, 2131362430);
                                                                     if (rowSeven != null) {
                                                                        id = 2131362431;
                                                                        LinearLayout rowEight = ViewBindings.findChildViewById(rootView, 2131362431);
                                                                        if (rowEight != null) {
                                                                           id = 2131362432;
                                                                           LinearLayout rowNine = ViewBindings.findChildViewById(rootView, 2131362432);
                                                                           if (rowNine != null) {
                                                                              id = 2131362433;
                                                                              LinearLayout rowTen = ViewBindings.findChildViewById(rootView, 2131362433);
                                                                              if (rowTen != null) {
                                                                                 id = 2131362434;
                                                                                 LinearLayout rowEleven = ViewBindings.findChildViewById(rootView, 2131362434);
                                                                                 if (rowEleven != null) {
                                                                                    // The root is cast rather than searched for, because
                                                                                    // the lookup only examines views below rootView. The
                                                                                    // cast comes after the first twenty-four lookups, so
                                                                                    // a missing view among them is reported before a
                                                                                    // wrong root type raises ClassCastException.
                                                                                    RelativeLayout sectionOne = (RelativeLayout) rootView;
                                                                                    id = 2131362539;
                                                                                    RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, 2131362539);
                                                                                    if (sectionTwo != null) {
                                                                                       id = 2131362540;
                                                                                       RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, 2131362540);
                                                                                       if (sectionThree != null) {
                                                                                          id = 2131362541;
                                                                                          RelativeLayout sectionFour = ViewBindings.findChildViewById(rootView, 2131362541);
                                                                                          if (sectionFour != null) {
                                                                                             id = 2131362564;
                                                                                             MyScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362564);
                                                                                             if (scrollView != null) {
                                                                                                id = 2131362633;
                                                                                                // The three switches are looked up in a fixed order.
                                                                                                // If more than one is absent, only the first in that
                                                                                                // order appears in the exception.
                                                                                                SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, 2131362633);
                                                                                                if (firstSwitch != null) {
                                                                                                   id = 2131362634;
                                                                                                   SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, 2131362634);
                                                                                                   if (secondSwitch != null) {
                                                                                                      id = 2131362635;
                                                                                                      SwitchButton thirdSwitch = ViewBindings.findChildViewById(rootView, 2131362635);
                                                                                                      if (thirdSwitch != null) {
                                                                                                         id = 2131362688;
                                                                                                         TextView textThirteen = ViewBindings.findChildViewById(rootView, 2131362688);
                                                                                                         if (textThirteen != null) {
                                                                                                            id = 2131362689;
                                                                                                            TextView textFourteen = ViewBindings.findChildViewById(rootView, 2131362689);
                                                                                                            if (textFourteen != null) {
                                                                                                               id = 2131362690;
                                                                                                               TextView textFifteen = ViewBindings.findChildViewById(rootView, 2131362690);
                                                                                                               if (textFifteen != null) {
                                                                                                                  id = 2131362691;
                                                                                                                  TextView textSixteen = ViewBindings.findChildViewById(rootView, 2131362691);
                                                                                                                  if (textSixteen != null) {
                                                                                                                     id = 2131362700;
                                                                                                                     RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131362700);
                                                                                                                     if (bottomLayout != null) {
                                                                                                                        id = 2131362788;
                                                                                                                        TextView textSeventeen = ViewBindings.findChildViewById(rootView, 2131362788);
                                                                                                                        if (textSeventeen != null) {
                                                                                                                           id = 2131362858;
                                                                                                                           TextView textEighteen = ViewBindings.findChildViewById(rootView, 2131362858);
                                                                                                                           if (textEighteen != null) {
                                                                                                                              id = 2131362876;
                                                                                                                              TextView textNineteen = ViewBindings.findChildViewById(rootView, 2131362876);
                                                                                                                              if (textNineteen != null) {
                                                                                                                                 // The cast root is passed twice, as rootView and as
                                                                                                                                 // sectionOne. The arguments must stay in constructor
                                                                                                                                 // parameter order, because many share a type and a
                                                                                                                                 // swap would still compile.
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
      // getResourceName turns the numeric id into its package:type/entry name for the message. If
      // the id is not known to these resources, that call throws Resources.NotFoundException
      // instead.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   /**
    * Inflates with no parent, so the root has no container-supplied layout params until it is
    * attached.
    */
   @NonNull
   public static FullSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When parent is given, it supplies layout params for the root. It must be non-null whenever
    * attachToParent is true, because it is then dereferenced.
    */
   @NonNull
   public static FullSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // With attachToRoot false, inflate returns the layout root instead of parent, and bind
      // requires that root. Attaching is done explicitly afterwards.
      View root = inflater.inflate(2131558443, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // A missing required view throws here, and with attachToParent true the root has already
      // been added to parent by then.
      return bind(root);
   }
}
