/*
 * Displays FindWebBean entries as rows from item_find_web_item, each with a name and an icon
 * loaded through GlideUtil.display from the bean's icon value. setData swaps in the caller's list
 * and refreshes. Nothing appends, so each new set replaces the whole list. Taps report the row
 * position and the constant 0 to the listener.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.FindWebBean;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class FindWebAdapter extends RecyclerView.Adapter<FindWebAdapter.Holder> {

    private List<FindWebBean> mData = new ArrayList<>();
    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public FindWebAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The previous list is not cleared first. The adapter simply starts reading the caller's list,
     * and getmData() returns that same list.
     */
    public void setData(List<FindWebBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    public List<FindWebBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_web_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivHead;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivHead = itemView.findViewById(R.id.ivHead);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(FindWebBean bean) {
            tvName.setText(bean.getName());
            // The icon is loaded again on every bind, so a recycled row always gets the new bean's
            // image.
            GlideUtil.display(context, bean.getIcon(), ivHead);

        }
    }
}
