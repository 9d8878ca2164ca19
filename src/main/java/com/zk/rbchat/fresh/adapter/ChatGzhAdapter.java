/*
 * Lists GzhMenuBean menu entries in a RecyclerView, each row an item_chat_gzh layout showing the
 * menu name. setData replaces the held list with a copy of the caller's list and setAllData appends to it.
 * Both are followed by a full refresh. A tap reports the row position, the constant 0 and the
 * tapped row View to the listener.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.GzhMenuBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickItemViewListener;

import java.util.ArrayList;
import java.util.List;

public class ChatGzhAdapter extends RecyclerView.Adapter<ChatGzhAdapter.Holder> {

    private List<GzhMenuBean> mData = new ArrayList<>();
    private OnRecyclerMultipleClickItemViewListener listener;
    private Context context;

    public ChatGzhAdapter(OnRecyclerMultipleClickItemViewListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Clears the previous list, then holds a copy of the caller's list, so neither the clear nor
     * a later setAllData changes a list the caller holds.
     */
    public void setData(List<GzhMenuBean> data) {
        data = new ArrayList<>(data);
        this.mData.clear();
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setAllData(List<GzhMenuBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<GzhMenuBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gzh, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads mData directly, so the list set through setData must not be null.
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvMenu;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvMenu = itemView.findViewById(R.id.tvMenu);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The row's own view is passed along with the position. The position is read
                    // at tap time and can be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    listener.onclick(getAdapterPosition(), 0, v);
                }
            });
        }

        public void bind(GzhMenuBean bean) {
            tvMenu.setText(bean.getMenuName());
        }
    }
}
