/*
 * Adapter for the live-room chat list. It keeps its own message list: addBean appends one entry
 * and notifies only that inserted row, and onBindViewHolder turns the entry into a single line of
 * text. Each holder sets up its click handler once and reports the adapter position at the time of
 * the click to the shared OnItemClickListener.
 */
package com.zk.rbchat.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.databinding.ItemLiveChatBinding;
import com.zk.rbchat.live.bean.LiveChatEntity;
import com.zk.rbchat.live.bean.LiveMsgType;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天列表：文本消息显示为“昵称：内容”，通知只显示内容；点击条目回调其位置。
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.Holder> {
    private final List<LiveChatEntity> mData = new ArrayList<>();
    private final OnItemClickListener listener;
    private final Context context;

    public LiveChatAdapter(OnItemClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Returns the adapter's own live list, not a copy, so changes made through it reach the screen
     * only after the caller notifies the adapter.
     */
    public List<LiveChatEntity> getmData() {
        return mData;
    }

    public void addBean(LiveChatEntity bean) {
        mData.add(bean);
        // The new item is always the last one, e.g. size 3 after the add gives position 2, so only
        // that row is inserted and no other row is rebound.
        notifyItemInserted(mData.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemLiveChatBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveChatEntity bean = mData.get(position);
        // Text messages become nickname + full-width colon + content; every other type shows the
        // content alone. The entity's getters return "" for null, so "null" never appears.
        holder.b.tvContent.setText(bean.getMsgType() == LiveMsgType.typeText ? bean.getNickName() + "：" + bean.getContent() : bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ItemLiveChatBinding b;

        Holder(ItemLiveChatBinding b) {
            super(b.getRoot());
            this.b = b;
            // The position is read when the click happens rather than at bind time, so it follows
            // inserts made after the holder was bound.
            b.getRoot().setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), v));
        }
    }
}
