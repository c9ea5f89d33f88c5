/*
 * Gives the drawer of the asbabun and dictionary screens typed access to its root, title and
 * expandable list, each under two names. inflate loads the drawer layout and hands the root to
 * bind. bind looks up only the title and the list, then fills all six public fields plus rootView
 * from those two views and the cast root. Any view set up through one name is already set up under
 * its other name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;

/**
 * Binding for the drawer of the asbabun and dictionary screens. The dictionary reads its views as
 * drawerContainer, drawerTitle and drawerList, the asbabun screen as contentLayout, titleText and
 * listView: each pair of names is one view, and the container is the root.
 */
public final class AsbabunDrawerBinding {
   @NonNull
   public final LinearLayout drawerContainer;

   /**
    * This is the same object as drawerContainer and rootView, so layout changes made through any
    * of the three affect one view.
    */
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView drawerTitle;

   /**
    * This is the same TextView as drawerTitle.
    */
   @NonNull
   public final TextView titleText;

   @NonNull
   public final ExpandableListView drawerList;

   /**
    * This is the same ExpandableListView as drawerList, so an adapter set through one name is the
    * adapter seen through the other.
    */
   @NonNull
   public final ExpandableListView listView;

   @NonNull
   private final LinearLayout rootView;

   /**
    * There are seven parameters but only three distinct views. bind passes the root three times
    * and each child twice.
    */
   private AsbabunDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerContainer,
      @NonNull LinearLayout contentLayout, @NonNull TextView drawerTitle, @NonNull TextView titleText,
      @NonNull ExpandableListView drawerList, @NonNull ExpandableListView listView) {
      this.rootView = rootView;
      this.drawerContainer = drawerContainer;
      this.contentLayout = contentLayout;
      this.drawerTitle = drawerTitle;
      this.titleText = titleText;
      this.drawerList = drawerList;
      this.listView = listView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static AsbabunDrawerBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout width and height attributes are not applied, and the
      // view is not attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AsbabunDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.asbabun_drawer, parent, false);
      // Attaching after inflation means bind always receives the layout root itself.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AsbabunDrawerBinding bind(@NonNull View rootView) {
      // The root itself is cast and exposed as drawerContainer and contentLayout, the same object getRoot returns.
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // Only two lookups run here. drawer_title is checked first, so it is reported when both
         // views are missing.
         id = R.id.drawer_title;
         TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
         if (drawerTitle != null) {
            id = R.id.drawer_list;
            ExpandableListView drawerList = ViewBindings.findChildViewById(rootView, id);
            if (drawerList != null) {
               // The root is cast three times to fill rootView, drawerContainer and contentLayout.
               // A root that is not a LinearLayout throws ClassCastException.
               return new AsbabunDrawerBinding((LinearLayout) rootView, (LinearLayout) rootView, (LinearLayout) rootView, drawerTitle, drawerTitle, drawerList, drawerList);
            }
         }
      }
      // The message names drawer_title or drawer_list, whichever lookup failed.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
