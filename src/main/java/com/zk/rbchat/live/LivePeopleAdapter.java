/*
 * Adapter for the live-room audience list. setList and addList both write into one internal list
 * and then redraw the whole list; they differ only in whether the old entries are cleared first.
 * Binding fills the name, the gift-income text and a circular avatar whose URL is derived from the
 * user id. Clicks report the current adapter position to the listener passed in at construction.
 */
package com.zk.rbchat.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.databinding.ItemLivePeopleBinding;
import com.zk.rbchat.live.bean.AudienceDetailEntity;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间观众列表：头像、昵称和本场送礼收益；setList换成新的一页，addList追加下一页。
 */
public class LivePeopleAdapter extends RecyclerView.Adapter<LivePeopleAdapter.Holder> {
    private final List<AudienceDetailEntity> mData = new ArrayList<>();
    private final OnItemClickListener listener;
    private final Context context;

    public LivePeopleAdapter(OnItemClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setList(List<AudienceDetailEntity> data) {
        // Clears before copying, so passing an empty list empties the screen.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing anything, so it assumes the page has not been added before; a
     * repeated page shows its rows twice.
     */
    public void addList(List<AudienceDetailEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemLivePeopleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AudienceDetailEntity bean = mData.get(position);
        holder.b.tvName.setText(bean.getNickname());
        holder.b.tvNum.setText(bean.getLiveGiftIncome());
        // The avatar URL is built from the userId alone, and the helper crops the image to a
        // circle.
        GlideUtil.displayCircle(context, AvatarHelper.getUserAvatarDownloadURL2022(bean.getUserId()), holder.b.ivHead);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ItemLivePeopleBinding b;

        Holder(ItemLivePeopleBinding b) {
            super(b.getRoot());
            this.b = b;
            // The position comes from getAdapterPosition at click time, so it matches the current
            // contents after setList or addList.
            b.getRoot().setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), v));
        }
    }
}
