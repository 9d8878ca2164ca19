/*
 * RecyclerView adapter for article rows, built on the platform two-line item layout with the title
 * in the first line and the synopsis in the second. A row click reports its adapter position to
 * the shared listener with type 0. setData replaces the whole list, and getmData hands it back so
 * a caller can map a clicked position to its JSONObject.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯文章的列表：每行为标题title和摘要synopsis，点一行回调其位置。
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    private List<JSONObject> mData = new ArrayList<>();
    private final OnRecyclerMultipleClickListener listener;

    public ArticleAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
    }

    public void setData(List<JSONObject> data) {
        // The given list is held by reference, not copied, and the whole list is redrawn
        // afterwards.
        mData = data;
        notifyDataSetChanged();
    }

    public List<JSONObject> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation takes its context from the parent view.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(mData.get(position).getString("title"));
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(mData.get(position).getString("synopsis"));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
            // The position is read when the click happens, so it reflects any inserts or removals
            // made after the row was bound.
            itemView.setOnClickListener(v -> listener.onclick(getAdapterPosition(), 0));
        }
    }
}
