/*
 * RecyclerView adapter that shows video covers in a grid. Tapping an item opens PlayListActivity
 * with the item's position and user id. When isShowDel is set, each item also shows a delete icon
 * that reports its position, with type 0, to the OnRecyclerMultipleClickListener. Data arrives
 * through setVideoBean, which replaces it, and addVideoBean, which appends to it. The other
 * setters only store values that nothing here reads.
 */
package com.zk.rbchat.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.video.PlayListActivity;
import com.zk.rbchat.video.model.VideoListResponse;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class GridVideoWorkAdapter extends RecyclerView.Adapter<GridVideoWorkAdapter.GridVideoViewHolder> {
    /**
     * Starts as an empty list; setVideoBean swaps in the caller's list, so later addVideoBean
     * calls append into that same list object.
     */
    private List<VideoListResponse.ListDTO> datas = new ArrayList<>();
    private Context context;
    private int mPageNum = 1;
    private String keyword;
    private int type;
    private String toType;
    private String toUserid;
    /**
     * Read in bind, so it only affects items bound after it is set.
     */
    private boolean isShowDel = false;

    private OnRecyclerMultipleClickListener listener;

    public GridVideoWorkAdapter(Context context, OnRecyclerMultipleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoBean(List<VideoListResponse.ListDTO> list) {
        // The old list is emptied before the reference is replaced by the new one.
        this.datas.clear();
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addVideoBean(List<VideoListResponse.ListDTO> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<VideoListResponse.ListDTO> getDatas() {
        // Returns a fresh empty list when datas is null, so callers never receive null.
        return datas == null ? new ArrayList<>() : datas;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public int getmPageNum() {
        return mPageNum;
    }

    public void setmPageNum(int mPageNum) {
        this.mPageNum = mPageNum;

    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    public void setType(int type) {
        this.type = type;

    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridVideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gridvideo_work, parent, false));
    }

    @Override
    public void onBindViewHolder(GridVideoViewHolder holder, int position) {
        holder.bind(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null datas counts as zero items.
        return datas == null ? 0 : datas.size();
    }

    public class GridVideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvDistance;
        ImageView ivCover;
        ImageView ivDel;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivDel = itemView.findViewById(R.id.ivDel);
            // getAdapterPosition is read at click time, so the position and user id match the data
            // as it is now, not as it was when the holder was created.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                context.startActivity(new Intent(context, PlayListActivity.class)
                        .putExtra("pos", getAdapterPosition())
                        .putExtra("userId", datas.get(getAdapterPosition()).getUserId() + "")
                );
            });

            // The delete icon always reports type 0 along with the current adapter position.
            ivDel.setOnClickListener(view -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(VideoListResponse.ListDTO video) {
            GlideUtil.displayRound(context, video.getVideoCoverUrl(), ivCover, 6, true);
            // Visibility is set in both branches because holders are recycled. Otherwise a reused
            // view could keep the icon state of an earlier item.
            if(isShowDel){
                ivDel.setVisibility(View.VISIBLE);
            }else{
                ivDel.setVisibility(View.GONE);
            }
        }
    }

}
