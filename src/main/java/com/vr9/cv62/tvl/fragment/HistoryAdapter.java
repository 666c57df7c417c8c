package com.vr9.cv62.tvl.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import java.util.List;

/** HistoryFragment's rows: each record's image; a tap hands the record on. */
class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HistoryInfo> list;
    private final Consumer<HistoryInfo> onTap;

    HistoryAdapter(List<HistoryInfo> list, Consumer<HistoryInfo> onTap) {
        this.list = list;
        this.onTap = onTap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryInfo info = list.get(position);
        Glide.with(holder.itemView).load(info.getImg()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> onTap.accept(info));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
