/*
 * List adapter for the pass ranking. setData swaps in a list of RankingDto rows and redraws. Each
 * row shows a nickname and a count from item_nine_color_rank. Rows are inflated with the Context
 * given at construction, not the parent's.
 */
package com.lanrotro.treasuremodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.treasuremodule.R;
import com.lanrotro.treasuremodule.model.RankingDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the pass ranking: nickname and pass count.
 */
public class NineColorRankAdapter extends RecyclerView.Adapter<NineColorRankAdapter.Holder> {

    private final Context context;
    /**
     * Starts empty so the list can be shown with zero rows before the ranking arrives.
     */
    private List<RankingDto> data = new ArrayList<>();

    public NineColorRankAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RankingDto> data) {
        // Kept by reference; a null list would fail in getItemCount.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the stored context gives rows that context's theme rather than the
        // parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_nine_color_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RankingDto row = data.get(position);
        holder.name.setText(row.nickname);
        // num is a String, so this sets text; an int here would be taken as a string resource id.
        holder.num.setText(row.num);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView num;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_rank_name);
            num = itemView.findViewById(R.id.tv_rank_num);
        }
    }
}
