/*
 * Holds typed references to the views of the expandable_item layout: an ImageView, an
 * ExpandableLayout, a content LinearLayout and a title TextView. inflate builds that layout and
 * passes its root to bind. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first one missing. The root LinearLayout is used both as getRoot
 * and as headerLayout.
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

import com.sylalor.dev.alquranperkata.customviews.ExpandableLayout;

import com.sylalor.dev.alquranperkata.R;

public final class ExpandableItemBinding {
   @NonNull
   public final ImageView iconView;

   /**
    * Same object as the root view. bind casts the root instead of searching for a child with this
    * role.
    */
   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final ExpandableLayout expandableLayout;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   private final LinearLayout rootView;

   private ExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull ExpandableLayout expandableLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.headerLayout = headerLayout;
      this.expandableLayout = expandableLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ExpandableItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed null check falls out of this labeled block to the throw, and id still holds the
      // lookup that failed. For example, a tree lacking content_layout ends with id equal to
      // R.id.content_layout, so the message ends in id/content_layout.
      missingId: {
         id = R.id.icon_view;
         ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
         if (iconView != null) {
            // The cast runs only after icon_view is found. A root that is not a LinearLayout
            // therefore throws ClassCastException here instead of the missing-view error.
            LinearLayout headerLayout = (LinearLayout) rootView;
            id = R.id.expandable_layout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.expandable_layout);
            if (expandableLayout != null) {
               id = R.id.content_layout;
               LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
               if (contentLayout != null) {
                  id = R.id.item_title_text;
                  TextView titleText = ViewBindings.findChildViewById(rootView, R.id.item_title_text);
                  if (titleText != null) {
                     return new ExpandableItemBinding((LinearLayout) rootView, iconView, headerLayout, expandableLayout, contentLayout, titleText);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // The parent is passed with attachToRoot false, so the inflater builds the root's layout
      // params from it but still returns the root itself. attachToParent true needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.expandable_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
