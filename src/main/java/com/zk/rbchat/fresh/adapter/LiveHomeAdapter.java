/*
 * Shows live rooms as rows from item_live_home, each with title, host nickname, viewer count, a
 * rounded cover and a circular avatar. setList copies the caller's entries into the adapter's own
 * list, and addList appends to it, so the caller's list is never held. A tap reports the row
 * position with the constant 1 as the second argument.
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
import com.zk.rbchat.live.bean.LiveHomeBean;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeAdapter extends RecyclerView.Adapter<LiveHomeAdapter.Holder> {

    private List<LiveHomeBean> mData = new ArrayList<>();
    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public LiveHomeAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * clear followed by addAll keeps the same mData object, so a list earlier returned by
     * getmData() shows the new content.
     */
    public void setList(List<LiveHomeBean> data) {
        this.mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after existing rows for paging. The earlier rows keep their positions.
     */
    public void addList(List<LiveHomeBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }


    public List<LiveHomeBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvName,tvNum;
        ImageView ivCover,ivHead;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
            ivCover = itemView.findViewById(R.id.ivCover);
            ivHead = itemView.findViewById(R.id.ivHead);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time and is RecyclerView.NO_POSITION while the
                    // row is being removed.
                    listener.onclick(getAdapterPosition(), 1);
                }
            });
        }

        public void bind(LiveHomeBean bean) {
            tvTitle.setText(bean.getLiveRoomTitle());
            tvName.setText(bean.getNickname());
            // The viewer count gets a "人" suffix, so 12 becomes "12人".
            tvNum.setText(bean.getLiveUserCount()+"人");
            // The cover is drawn rounded through GlideUtil.displayRound. The avatar URL is built
            // by AvatarHelper from getLiveUserId() and drawn as a circle.
            GlideUtil.displayRound(context, bean.getLiveCoverUrl(), ivCover, 6, true);
            GlideUtil.displayCircle(context, AvatarHelper.getUserAvatarDownloadURL2022(bean.getLiveUserId()), ivHead);
        }
    }
}
