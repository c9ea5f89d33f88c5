/*
 * Holds typed references to the views of the calendar layout. These are navigation buttons, a flip
 * control, front and back cards each with a title and detail text, a HijriCalendarView and an
 * event label. inflate inflates the layout and passes its root to bind, while bind alone wraps a
 * root inflated elsewhere. bind finds each view in field order and throws at the first one
 * missing, so a returned binding never holds a null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.HijriCalendarView;

/**
 * Typed references to the views of the calendar screen. The root is also exposed as
 * background; the front and back cards swap places when flipped.
 */
public final class CalendarBinding {
   /**
    * Same object as getRoot, cast to FrameLayout in bind.
    */
   @NonNull
   public final FrameLayout background;

   /**
    * Held as a plain View, so any view type with id overlay satisfies bind.
    */
   @NonNull
   public final View overlay;

   @NonNull
   public final ImageButton prevButton;

   /**
    * A TextView, not a button widget, bound from flip_button; the view must be a TextView or
    * subclass for the assignment in bind to hold.
    */
   @NonNull
   public final TextView flipButton;

   @NonNull
   public final ImageButton nextButton;

   /**
    * frontCard, frontTitle and frontDetail are bound from front_card, front_title and
    * front_detail, and the back card's three views from the matching back_ ids.
    */
   @NonNull
   public final LinearLayout frontCard;

   @NonNull
   public final TextView frontTitle;

   @NonNull
   public final TextView frontDetail;

   @NonNull
   public final LinearLayout backCard;

   @NonNull
   public final TextView backTitle;

   @NonNull
   public final TextView backDetail;

   /**
    * Typed as HijriCalendarView, so the view with id calendar_view must be that class or a
    * subclass, or the assignment in bind throws ClassCastException.
    */
   @NonNull
   public final HijriCalendarView calendarView;

   @NonNull
   public final TextView eventLabel;

   /**
    * The layout root returned by getRoot; same object as background.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * Private, so instances come only from bind once all twelve lookups have succeeded.
    */
   private CalendarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull View overlay, @NonNull ImageButton prevButton, @NonNull TextView flipButton,
      @NonNull ImageButton nextButton, @NonNull LinearLayout frontCard,
      @NonNull TextView frontTitle, @NonNull TextView frontDetail, @NonNull LinearLayout backCard,
      @NonNull TextView backTitle, @NonNull TextView backDetail,
      @NonNull HijriCalendarView calendarView, @NonNull TextView eventLabel) {
      this.rootView = rootView;
      this.background = background;
      this.overlay = overlay;
      this.prevButton = prevButton;
      this.flipButton = flipButton;
      this.nextButton = nextButton;
      this.frontCard = frontCard;
      this.frontTitle = frontTitle;
      this.frontDetail = frontDetail;
      this.backCard = backCard;
      this.backTitle = backTitle;
      this.backDetail = backDetail;
      this.calendarView = calendarView;
      this.eventLabel = eventLabel;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * Wraps an already inflated calendar layout. The twelve lookups run from overlay to event_label
    * below rootView, never on rootView itself. The first null stops the chain, so a layout missing
    * both back_card and event_label reports back_card.
    */
   @NonNull
   public static CalendarBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException,
         // not the missing-view message.
         FrameLayout background = (FrameLayout) rootView;
         id = R.id.overlay;
         View overlay = ViewBindings.findChildViewById(rootView, id);
         if (overlay != null) {
            id = R.id.prev_button;
            ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton != null) {
               id = R.id.flip_button;
               TextView flipButton = ViewBindings.findChildViewById(rootView, id);
               if (flipButton != null) {
                  id = R.id.next_button;
                  ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
                  if (nextButton != null) {
                     id = R.id.front_card;
                     LinearLayout frontCard = ViewBindings.findChildViewById(rootView, id);
                     if (frontCard != null) {
                        id = R.id.front_title;
                        TextView frontTitle = ViewBindings.findChildViewById(rootView, id);
                        if (frontTitle != null) {
                           id = R.id.front_detail;
                           TextView frontDetail = ViewBindings.findChildViewById(rootView, id);
                           if (frontDetail != null) {
                              id = R.id.back_card;
                              LinearLayout backCard = ViewBindings.findChildViewById(rootView, id);
                              if (backCard != null) {
                                 id = R.id.back_title;
                                 TextView backTitle = ViewBindings.findChildViewById(rootView, id);
                                 if (backTitle != null) {
                                    id = R.id.back_detail;
                                    TextView backDetail = ViewBindings.findChildViewById(rootView, id);
                                    if (backDetail != null) {
                                       id = R.id.calendar_view;
                                       HijriCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
                                       if (calendarView != null) {
                                          id = R.id.event_label;
                                          TextView eventLabel = ViewBindings.findChildViewById(rootView, id);
                                          if (eventLabel != null) {
                                             // rootView is passed both as the root and as
                                             // background.
                                             return new CalendarBinding((FrameLayout) rootView, background, overlay, prevButton, flipButton, nextButton, frontCard, frontTitle, frontDetail, backCard, backTitle, backDetail, calendarView, eventLabel);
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
      // getResourceName yields the id's package:id/entry name, such as ...:id/calendar_view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null and receives the root as its last child
    * before bind checks it.
    */
   @NonNull
   public static CalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.calendar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
