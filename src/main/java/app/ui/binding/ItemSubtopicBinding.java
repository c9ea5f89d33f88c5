/*
 * Holds typed references to the four views of a sub-topic row, so callers avoid repeated lookups.
 * inflate creates the view tree from the layout and delegates to bind. bind resolves each child by
 * id in a fixed order and builds the object only when all four exist. The fields point at the
 * views in the inflated tree, so changes made through them show in that tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;

/**
 * Binding for a sub-topic row: the clickable header with icon and title, and the part that expands.
 */
public final class ItemSubtopicBinding {
   @NonNull
   public final LinearLayout header;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ExpandableLayout expandableLayout;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; bind is the only caller, so no instance exists with a missing view.
    */
   private ItemSubtopicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull ExpandableLayout expandableLayout) {
      this.rootView = rootView;
      this.header = header;
      this.iconView = iconView;
      this.titleText = titleText;
      this.expandableLayout = expandableLayout;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Same as inflate with no parent and no attach, so the returned root is detached.
    */
   @NonNull
   public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSubtopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_subtopic, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemSubtopicBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Lookups run in the order header, icon_view, title_text, expandable_layout and stop at
         // the first miss. For example, with header present but icon_view absent, id holds
         // icon_view, and that is the only name in the message.
         id = R.id.header;
         LinearLayout header = ViewBindings.findChildViewById(rootView, id);
         if (header != null) {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
               id = R.id.title_text;
               TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.expandable_layout;
                  ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
                  if (expandableLayout != null) {
                     // The root is cast to LinearLayout, so a root of any other type throws
                     // ClassCastException here.
                     return new ItemSubtopicBinding((LinearLayout) rootView, header, iconView, titleText, expandableLayout);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
