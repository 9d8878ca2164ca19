/*
 * Lists BubbleBean choices as rows from item_bubble, each with an image from getImg(), a name and
 * a select label. Each bean's check flag sets the label: checked rows read "已选择" on bg_theme_25dp,
 * the others "选择" on bg_gray_25. A tap reports the position and the constant 0 to the listener.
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
import com.zk.rbchat.fresh.bean.BubbleBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.Holder> {

    private List<BubbleBean> mData = new ArrayList<>();
    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public LogoAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Clears the earlier list, then keeps a copy of the caller's list (the same beans), so a
     * list the caller holds, or one getmData() returned, is never emptied.
     */
    public void setData(List<BubbleBean> data) {
        data = new ArrayList<>(data);
        this.mData.clear();
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setAllData(List<BubbleBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<BubbleBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bubble, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads mData directly, so setData must not be given null.
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView img,ivVip1,ivVip2;
        TextView tvName,tvCheck;

        Holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tvName);
            tvCheck = itemView.findViewById(R.id.tvCheck);
            ivVip1 = itemView.findViewById(R.id.ivVip1);
            ivVip2 = itemView.findViewById(R.id.ivVip2);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(BubbleBean bean) {
            // getImg() goes straight to setImageResource, so it must be a resource id.
            img.setImageResource(bean.getImg());
            tvName.setText(bean.getName());
            // Both branches set the text and the background, so a recycled row never keeps the
            // previous bean's state. To move the selection, change the beans' check flags and
            // refresh.
            if (bean.isCheck()) {
                tvCheck.setText("已选择");
                tvCheck.setBackgroundResource(R.drawable.bg_theme_25dp);
            } else {
                tvCheck.setText("选择");
                tvCheck.setBackgroundResource(R.drawable.bg_gray_25);
            }
        }
    }
}
