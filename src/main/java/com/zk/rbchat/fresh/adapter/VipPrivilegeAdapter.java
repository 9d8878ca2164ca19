/*
 * Adapter for the VIP privilege grid. Each row reuses the item_vip_privilege layout and binds an
 * OnlineShopBean's image resource id, title and subtitle. setData swaps the list and redraws
 * everything. A row click sends its current adapter position to the listener with type 1, which
 * lets a listener shared with type-0 lists tell these clicks apart.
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
import com.zk.rbchat.fresh.bean.OnlineShopBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权宫格：每项显示图标、标题和说明；点击回调listener（type为1）。
 */
public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.Holder> {
    private final Context context;
    private final OnRecyclerMultipleClickListener listener;
    private List<OnlineShopBean> mData = new ArrayList<>();

    public VipPrivilegeAdapter(Context context, OnRecyclerMultipleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<OnlineShopBean> data) {
        // The list is kept by reference, so changes the caller makes later appear at the next
        // redraw.
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OnlineShopBean bean = mData.get(position);
        // getImg is used directly as a drawable resource id.
        holder.ivIcon.setImageResource(bean.getImg());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSubtitle.setText(bean.getSubtitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvSubtitle;

        Holder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            // Type 1 marks clicks from this grid. The position is read at click time.
            itemView.setOnClickListener(v -> listener.onclick(getAdapterPosition(), 1));
        }
    }
}
