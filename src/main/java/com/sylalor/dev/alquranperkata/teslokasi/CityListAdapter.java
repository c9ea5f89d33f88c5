/*
 * Binds a list of Region rows to RecyclerView items and shows each city name. The row whose name
 * equals the selected city gets the accent color and a tinted check icon. Taps are turned into
 * list positions and passed to the ItemClickListener that the activity sets.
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

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private final Context context;
    private final ArrayList<Region> items;
    private final String selectedCityName;
    private final int defaultColor;
    private final int selectedColor;
    private ItemClickListener listener;

    CityListAdapter(Context context, ArrayList<Region> items, String selectedCityName, int selectedColor) {
        this.context = context;
        // The list is held by reference, not copied, so getItemCount and onBindViewHolder see any
        // changes the caller makes to it.
        this.items = items;
        this.selectedCityName = selectedCityName;
        this.selectedColor = selectedColor;
        this.defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.text_color_title);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        final Region item = items.get(position);
        holder.binding.textName.setText(item.getCityName());

        // Both branches set the color and the visibility because holders are recycled. Without
        // this, a row that was once marked would keep its check mark when it is rebound to another
        // city. The tint is not reset in the else branch because the icon is hidden there.
        if (item.getCityName().equals(selectedCityName)) {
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
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(ItemLocationBinding.inflate(LayoutInflater.from(context), parent, false));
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

    public class CityViewHolder extends StickerViewHolder {
        private final ItemLocationBinding binding;

        CityViewHolder(ItemLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION when the holder is no longer bound to an item, and
                // the listener is null until setListener runs. In either case the tap is ignored.
                int adapterPosition = getBindingAdapterPosition();
                if(listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(adapterPosition);
                }
            });
        }
    }
}
