/*
 * Gives the province and city list screen typed access to its toolbar buttons, title, search field
 * and list. inflate loads the layout and passes the root to bind. bind looks up five children in a
 * fixed order and builds the binding only when all are present; the first absent id stops the
 * chain and is named in the thrown exception. The fields are final, so each instance keeps the
 * same views for its whole life.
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
import com.sylalor.dev.alquranperkata.customviews.SearchEditText;

/**
 * Binding for the province and city lists: toolbar, search field and the list.
 */
public final class ActivityLocationBinding {
   @NonNull
   public final ImageButton buttonBack;

   @NonNull
   public final TextView textTitle;

   @NonNull
   public final ImageButton buttonMenu;

   /**
    * SearchEditText is a custom class. If the view with this id is of another class, the typed
    * lookup in bind fails with ClassCastException.
    */
   @NonNull
   public final SearchEditText editSearch;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * getRoot exposes this value. bind fills it by casting the view it was given, not through a
    * lookup.
    */
   @NonNull
   private final LinearLayout rootView;

   private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull TextView textTitle, @NonNull ImageButton buttonMenu, @NonNull SearchEditText editSearch,
      @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.buttonBack = buttonBack;
      this.textTitle = textTitle;
      this.buttonMenu = buttonMenu;
      this.editSearch = editSearch;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is passed, so the root's own layout width and height attributes are not applied,
      // and the view is not attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_location, parent, false);
      // Attaching after inflation means the root is returned either way, so bind always starts
      // from the layout root.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityLocationBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // The button_back lookup comes first; when several views are missing, the message names
         // the earliest one in this order.
         id = R.id.button_back;
         ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
         if (buttonBack != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle != null) {
               id = R.id.button_menu;
               ImageButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
               if (buttonMenu != null) {
                  id = R.id.edit_search;
                  SearchEditText editSearch = ViewBindings.findChildViewById(rootView, id);
                  if (editSearch != null) {
                     // The id recycler_view also appears in ActivityIndexTematikBinding. That
                     // causes no mix-up, because lookups only search below the rootView given
                     // here.
                     id = R.id.recycler_view;
                     RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                     if (recyclerView != null) {
                        // The root is cast to LinearLayout only after all five lookups pass.
                        return new ActivityLocationBinding((LinearLayout) rootView, buttonBack, textTitle, buttonMenu, editSearch, recyclerView);
                     }
                  }
               }
            }
         }
      }
      // The message carries the resource name of the id that failed, taken from the id variable.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
