/*
 * Holds the inflated item binding so the adapter can reach the container, image and progress views
 * directly.
 */
package app.itemlist;

import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

import databinding.ImageItemBinding;

public class ImageViewHolder extends StickerViewHolder {

  public final ImageItemBinding binding;

  ImageViewHolder(ImageItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

}
