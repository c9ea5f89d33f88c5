package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.smarttablayout.SmartTabLayout;

/**
 * Binding for the reading and bookmark tab fragments: a tab strip over a pager.
 */
public final class TooltipHelperBinding {
   @NonNull
   public final SmartTabLayout tabs;

   @NonNull
   public final ViewPager pager;

   @NonNull
   private final LinearLayout rootView;

   private TooltipHelperBinding(@NonNull LinearLayout rootView, @NonNull SmartTabLayout tabs,
      @NonNull ViewPager pager) {
      this.rootView = rootView;
      this.tabs = tabs;
      this.pager = pager;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TooltipHelperBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TooltipHelperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.tooltip_helper, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static TooltipHelperBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.tabs;
         SmartTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
         if (tabs != null) {
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
               return new TooltipHelperBinding((LinearLayout) rootView, tabs, pager);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
