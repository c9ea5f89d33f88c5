/*
 * Binds province Regions to RecyclerView rows. The row whose province name equals the selected one
 * gets the selected color and a check mark. Taps are reported as positions to the activity's
 * ItemClickListener. It works like CityListAdapter but reads getProvinceName instead of the city
 * name.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import app.itemlist.ItemClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemLocationBinding;

import com.sylalor.dev.alquranperkata.shareayat.StickerViewHolder;

import com.sylalor.dev.alquranperkata.R;

import java.util.ArrayList;

public class ProvinceListAdapter extends RecyclerView.Adapter<ProvinceListAdapter.ProvinceViewHolder> {
    private final Context context;
    private final ArrayList<Region> items;
    private final String selectedProvinceName;
    private final int defaultColor;
    private final int selectedColor;
    private ItemClickListener listener;

    ProvinceListAdapter(Context context, ArrayList<Region> items, String selectedProvinceName, int selectedColor) {
        this.context = context;
        // The list is kept by reference, so changes the activity makes to it show up here.
        this.items = items;
        this.selectedProvinceName = selectedProvinceName;
        this.selectedColor = selectedColor;
        this.defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.text_color_title);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        final Region item = items.get(position);
        holder.binding.textName.setText(item.getProvinceName());
        // The comparison is exact and case-sensitive, which is why ProvinceListActivity trims the
        // saved name before passing it in. Both branches set the color and the visibility so that
        // a recycled row does not keep the mark of the item it showed before.
        if (item.getProvinceName().equals(selectedProvinceName)) {
            holder.binding.textName.setTextColor(selectedColor);
            holder.binding.imageCheck.setVisibility(View.VISIBLE);
            holder.binding.imageCheck.setImageTintList(ColorStateList.valueOf(selectedColor));
        } else {
            holder.binding.textName.setTextColor(defaultColor);
            holder.binding.imageCheck.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProvinceViewHolder(ItemLocationBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ProvinceViewHolder extends StickerViewHolder {
        private final ItemLocationBinding binding;

        ProvinceViewHolder(ItemLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> {
                // Taps are ignored when the holder has no bound item or when setListener has not
                // been called yet.
                int adapterPosition = getBindingAdapterPosition();
                if(listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(adapterPosition);
                }
            });
        }
    }
}
