/*
 * Gives typed access to the share-ayat editor: a sticker canvas, the preview and layer images, a
 * progress bar, three text buttons, two control panels, two seek bars, two color pickers, a
 * checkbox and a preview list. inflate builds the tree, and bind resolves fifteen ids in a fixed
 * order, throwing a NullPointerException that names the first id not found. Only bind calls the
 * private constructor, so every public field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.shareayat.ColorPickerView;
import com.sylalor.dev.alquranperkata.shareayat.ControlPanel;
import com.sylalor.dev.alquranperkata.shareayat.cropper.LayerImageView;
import com.sylalor.dev.alquranperkata.shareayat.dragtextview.KatabagusView;

/**
 * Typed references to the views of the share-ayat screen. previewImage and layerImage sit
 * inside stickerView, so the exported picture holds them under the stickers.
 */
public final class ShareAyatBinding {
   /**
    * Typed as KatabagusView, so the view under sticker_view must be that class or a subclass, or
    * the lookup throws ClassCastException.
    */
   @NonNull
   public final KatabagusView stickerView;

   @NonNull
   public final ImageView previewImage;

   @NonNull
   public final LayerImageView layerImage;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView addTextButton;

   @NonNull
   public final TextView editTextButton;

   @NonNull
   public final TextView shareButton;

   /**
    * editPanel and toolPanel share the ControlPanel type and differ only by id. Swapping the two
    * ids in the layout would bind each field to the other panel with no error.
    */
   @NonNull
   public final ControlPanel editPanel;

   @NonNull
   public final SeekBar textSizeSeekBar;

   /**
    * textColorPicker and layerColorPicker are both ColorPickerView and are told apart only by
    * their ids.
    */
   @NonNull
   public final ColorPickerView textColorPicker;

   @NonNull
   public final ControlPanel toolPanel;

   @NonNull
   public final CheckBox layerSwitch;

   @NonNull
   public final SeekBar alphaSeekBar;

   @NonNull
   public final ColorPickerView layerColorPicker;

   @NonNull
   public final RecyclerView previewList;

   /**
    * The LinearLayout that getRoot returns; bind casts to that type only after every lookup
    * passes.
    */
   @NonNull
   private final LinearLayout rootView;

   private ShareAyatBinding(@NonNull LinearLayout rootView, @NonNull KatabagusView stickerView,
      @NonNull ImageView previewImage, @NonNull LayerImageView layerImage,
      @NonNull ProgressBar progressBar, @NonNull TextView addTextButton,
      @NonNull TextView editTextButton, @NonNull TextView shareButton,
      @NonNull ControlPanel editPanel, @NonNull SeekBar textSizeSeekBar,
      @NonNull ColorPickerView textColorPicker, @NonNull ControlPanel toolPanel,
      @NonNull CheckBox layerSwitch, @NonNull SeekBar alphaSeekBar,
      @NonNull ColorPickerView layerColorPicker, @NonNull RecyclerView previewList) {
      this.rootView = rootView;
      this.stickerView = stickerView;
      this.previewImage = previewImage;
      this.layerImage = layerImage;
      this.progressBar = progressBar;
      this.addTextButton = addTextButton;
      this.editTextButton = editTextButton;
      this.shareButton = shareButton;
      this.editPanel = editPanel;
      this.textSizeSeekBar = textSizeSeekBar;
      this.textColorPicker = textColorPicker;
      this.toolPanel = toolPanel;
      this.layerSwitch = layerSwitch;
      this.alphaSeekBar = alphaSeekBar;
      this.layerColorPicker = layerColorPicker;
      this.previewList = previewList;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ShareAyatBinding bind(@NonNull View rootView) {
      int id;
      // A failed check breaks out of this block to the throw, and id then names the view that was
      // not found.
      missingId: {
         id = R.id.sticker_view;
         KatabagusView stickerView = ViewBindings.findChildViewById(rootView, id);
         if (stickerView != null) {
            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage != null) {
               id = R.id.layer_image;
               // layer_image must resolve to LayerImageView, not just any ImageView, because the
               // generic result is cast to the declared type on assignment.
               LayerImageView layerImage = ViewBindings.findChildViewById(rootView, id);
               if (layerImage != null) {
                  id = R.id.progress_bar;
                  ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                  if (progressBar != null) {
                     id = R.id.add_text_button;
                     TextView addTextButton = ViewBindings.findChildViewById(rootView, id);
                     if (addTextButton != null) {
                        id = R.id.edit_text_button;
                        TextView editTextButton = ViewBindings.findChildViewById(rootView, id);
                        if (editTextButton != null) {
                           id = R.id.share_button;
                           TextView shareButton = ViewBindings.findChildViewById(rootView, id);
                           if (shareButton != null) {
                              id = R.id.edit_panel;
                              // edit_panel is checked before tool_panel, so when both are missing
                              // only edit_panel is reported.
                              ControlPanel editPanel = ViewBindings.findChildViewById(rootView, id);
                              if (editPanel != null) {
                                 id = R.id.text_size_seek_bar;
                                 SeekBar textSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
                                 if (textSizeSeekBar != null) {
                                    id = R.id.text_color_picker;
                                    ColorPickerView textColorPicker = ViewBindings.findChildViewById(rootView, id);
                                    if (textColorPicker != null) {
                                       id = R.id.tool_panel;
                                       ControlPanel toolPanel = ViewBindings.findChildViewById(rootView, id);
                                       if (toolPanel != null) {
                                          id = R.id.layer_switch;
                                          CheckBox layerSwitch = ViewBindings.findChildViewById(rootView, id);
                                          if (layerSwitch != null) {
                                             id = R.id.alpha_seek_bar;
                                             SeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
                                             if (alphaSeekBar != null) {
                                                id = R.id.layer_color_picker;
                                                ColorPickerView layerColorPicker = ViewBindings.findChildViewById(rootView, id);
                                                if (layerColorPicker != null) {
                                                   id = R.id.preview_list;
                                                   RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
                                                   if (previewList != null) {
                                                      // The root cast is the last step, so a wrong root
                                                      // type surfaces as ClassCastException only after all
                                                      // fifteen views were found.
                                                      return new ShareAyatBinding((LinearLayout) rootView, stickerView, previewImage, layerImage, progressBar, addTextButton, editTextButton, shareButton, editPanel, textSizeSeekBar, textColorPicker, toolPanel, layerSwitch, alphaSeekBar, layerColorPicker, previewList);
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
      // Example: if layer_image is absent, id still holds its value when the block ends, and the
      // message names it even if progress_bar and later ids are missing too.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static ShareAyatBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the layout attributes on the xml root are dropped; a container that later
      // adds the view with plain addView gives it default params instead.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ShareAyatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // attachToRoot false makes inflate return the layout root, and parent only supplies layout
      // params. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.share_ayat, parent, false);
      // Attachment precedes bind, so a failed bind leaves the new view inside parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
