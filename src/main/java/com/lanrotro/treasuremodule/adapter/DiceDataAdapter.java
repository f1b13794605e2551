/*
 * RecyclerView adapter for the dice board. Each ViewType in the list becomes one item_dice_cell
 * view, styled from its type and selection flag. The list is held by reference. updateData swaps
 * it and rebinds every visible cell, while getItemId takes each cell's own id.
 */
package com.lanrotro.treasuremodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils;
import com.lanrotro.treasuremodule.R;
import com.lanrotro.treasuremodule.model.PrizeInfoDto;
import com.lanrotro.treasuremodule.model.ViewType;

import java.util.List;

/**
 * Cells of the dice board: type 4097 is a ring cell showing its prize (highlighted when
 * selected), any other type a blank inner cell.
 */
public class DiceDataAdapter extends RecyclerView.Adapter<DiceDataAdapter.Holder> {

    /**
     * Kept by reference and read directly by getItemCount and binding, so it must not be null.
     */
    private List<ViewType> data;

    public DiceDataAdapter(List<ViewType> data) {
        this.data = data;
    }

    public void updateData(List<ViewType> data) {
        this.data = data;
        // notifyDataSetChanged rebinds every visible cell, since no diff between old and new lists
        // is made.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dice_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ViewType cell = data.get(position);
        boolean ring = cell.type == 4097;
        // Resource id 0 clears the background, needed because a recycled holder may last have
        // shown a ring cell.
        holder.itemView.setBackgroundResource(ring ? R.drawable.bg_treasure_cell : 0);
        holder.itemView.setSelected(cell.isSelected);
        // A ring cell whose data is not a PrizeInfoDto is drawn blank like an inner cell.
        PrizeInfoDto prize = ring && cell.data instanceof PrizeInfoDto ? (PrizeInfoDto) cell.data : null;
        // The name is set to empty rather than skipped, so a recycled holder does not keep another
        // cell's prize name.
        holder.name.setText(prize == null ? "" : prize.getPrizeName());
        if (prize != null) {
            ImageLoaderUtils.INSTANCE.loadImage(holder.image, prize.getImageUrl(), 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // These ids take effect only when setHasStableIds(true) is called on the adapter.
        return data.get(position).id;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_prize);
            name = itemView.findViewById(R.id.tv_prize_name);
        }
    }
}
