/*
 * Binds the doa layout and exposes the toolbar container, its back button and title, and a
 * RecyclerView. bind is the only path to the constructor and stops at the first absent view.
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

/**
 * Typed references to the views of the supplication list screen.
 */
public final class DoaBinding {
   /**
    * Unlike the roots that other bindings cast and expose, toolbar is a child LinearLayout found
    * by ID and is a different object from getRoot().
    */
   @NonNull
   public final LinearLayout toolbar;

   @NonNull
   public final ImageButton backButton;

   @NonNull
   public final TextView titleText;

   /**
    * Only the reference is kept; this binding sets no adapter or layout manager on the view.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   private final LinearLayout rootView;

   /**
    * Private, and the parameter order must match the single call in bind.
    */
   private DoaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar,
      @NonNull ImageButton backButton, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.toolbar = toolbar;
      this.backButton = backButton;
      this.titleText = titleText;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Declared before inflate, but both inflate overloads send their newly built view here.
    */
   @NonNull
   public static DoaBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         // toolbar is checked first, so a layout that lacks both toolbar and recycler_view reports
         // toolbar.
         id = R.id.toolbar;
         LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar != null) {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
               id = R.id.title_text;
               TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.recycler_view;
                  RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                  if (recyclerView != null) {
                     // The root cast follows all four lookups; a root that is not a LinearLayout
                     // throws ClassCastException here.
                     return new DoaBinding((LinearLayout) rootView, toolbar, backButton, titleText, recyclerView);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static DoaBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached inflation: there is no parent and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DoaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.doa, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
