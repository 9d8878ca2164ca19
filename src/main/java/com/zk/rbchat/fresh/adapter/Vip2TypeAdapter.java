/*
 * Adapter for the VIP plan list. Each item_vip_type row shows a MyVipBean's name and its price
 * prefixed with ￥, and the row's selected state mirrors the bean's check flag. Selection is stored
 * in the beans themselves. A click therefore sets the flag on the clicked bean only, redraws every
 * row, and then reports the position to the listener with type 0.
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
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套餐列表：每项显示名称和价格，选中项高亮；点击某项时把选中标记移到该项，再回调listener。
 */
public class Vip2TypeAdapter extends RecyclerView.Adapter<Vip2TypeAdapter.Holder> {
    private final Context context;
    private final OnRecyclerMultipleClickListener listener;
    private List<MyVipBean> mList = new ArrayList<>();

    public Vip2TypeAdapter(Context context, OnRecyclerMultipleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<MyVipBean> list) {
        // A null list becomes an empty one, so counting and binding stay valid. A non-null list is
        // held directly, and its beans' check flags are changed in place on click.
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_vip_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyVipBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPrice.setText("￥" + bean.getVipPrice());
        // The selected state is set on every bind, so recycled rows never keep an old highlight.
        holder.itemView.setSelected(bean.isCheck());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPrice;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the row is no longer bound to data, for example while it is
                // being removed; such a click is dropped.
                if (position == RecyclerView.NO_POSITION)
                    return;
                // Exactly one bean ends up checked. For example, clicking row 2 of 4 leaves the
                // flags false, false, true, false.
                for (int i = 0; i < mList.size(); i++)
                    mList.get(i).setCheck(i == position);
                // Every row is redrawn so the previous highlight clears. The listener runs
                // afterwards, so it sees the updated flags.
                notifyDataSetChanged();
                listener.onclick(position, 0);
            });
        }
    }
}
