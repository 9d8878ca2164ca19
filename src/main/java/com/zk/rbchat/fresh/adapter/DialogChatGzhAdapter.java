/*
 * Shows the GzhMenuBean.ChildrenDTO children of a menu as rows from item_dialog_chat_gzh, each
 * displaying the child's menu name. setData swaps in a copy of the caller's list and setAllData appends, and
 * both refresh every row. A tap reports only the row position and the constant 0. The caller then
 * finds the child in getmData() at that index.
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
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DialogChatGzhAdapter extends RecyclerView.Adapter<DialogChatGzhAdapter.Holder> {

    private List<GzhMenuBean.ChildrenDTO> mData = new ArrayList<>();
    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public DialogChatGzhAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The old list is cleared before it is replaced by a copy of the caller's list, so the
     * caller's list is kept as is and never emptied here.
     */
    public void setData(List<GzhMenuBean.ChildrenDTO> data) {
        data = new ArrayList<>(data);
        this.mData.clear();
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setAllData(List<GzhMenuBean.ChildrenDTO> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<GzhMenuBean.ChildrenDTO> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_chat_gzh, parent, false));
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

        TextView tvTitle;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            // The position is read when the tap happens, so a recycled holder reports the row it
            // currently shows.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(GzhMenuBean.ChildrenDTO bean) {
            tvTitle.setText(bean.getMenuName());
        }
    }
}
