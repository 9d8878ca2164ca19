/*
 * Feeds a RecyclerView with ranking rows, one per ChartsBean.ListDTO, each inflated from
 * item_charts and filled in by Holder.bind. mData holds the rows. setData swaps in a copy of the
 * caller's list, setAllData appends to it and cleanData empties it. Each of these calls
 * notifyDataSetChanged, so every visible row is rebound. A tap on a row is passed to the listener
 * with the row's adapter position and the constant 0.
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

import com.blankj.utilcode.util.StringUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.ChartsBean;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.GradeTextView;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChartsAdapter extends RecyclerView.Adapter<ChartsAdapter.Holder> {

    private List<ChartsBean.ListDTO> mData = new ArrayList<>();
    private OnRecyclerMultipleClickListener listener;
    private Context context;
    private boolean isUse=false;

    public ChartsAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setUse(boolean use) {
        isUse = use;
    }
    /**
     * Keeps a copy of the caller's list, so clearing the list held so far, or later setAllData
     * and cleanData calls, never change a list the caller holds.
     */
    public void setData(List<ChartsBean.ListDTO> data) {
        data = new ArrayList<>(data);
        this.mData.clear();
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, so getItemCount returns 0 and the refresh shows no rows.
     */
    public void cleanData() {
        this.mData.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends after the rows already held. Existing rows keep their positions and the new ones
     * follow.
     */
    public void setAllData(List<ChartsBean.ListDTO> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<ChartsBean.ListDTO> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mData is null, as after setData(null).
        return mData == null ? 0 : mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvPm,tvNameTop,tvExp,tvContent;
        ImageView ivAvatar,ivKuang,ivLiang,ivVip;
        GradeTextView gtv;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvPm = itemView.findViewById(R.id.tvPm);
            tvNameTop = itemView.findViewById(R.id.tvNameTop);
            tvExp = itemView.findViewById(R.id.tvExp);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivKuang = itemView.findViewById(R.id.ivKuang);
            ivLiang = itemView.findViewById(R.id.ivLiang);
            ivVip = itemView.findViewById(R.id.ivVip);
            gtv = itemView.findViewById(R.id.gtv);

            // The listener is set once per holder. getAdapterPosition() is read at tap time, so a
            // recycled holder reports the row it shows now. While the row is being removed it
            // reports RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(ChartsBean.ListDTO bean) {
            // Rank, exp and speed are shown as text. No 3, exp 15 and speed 2 become "3", "+15"
            // and "2倍加速".
            tvPm.setText(bean.getNo() + "");
            tvNameTop.setText(bean.getNickname());
            tvExp.setText("+" + bean.getExp());
            tvContent.setText(bean.getSpeed() + "倍加速");
            GlideUtil.displayCircle(context, AvatarHelper.getUserAvatarDownloadURL2022(bean.getUserId()), ivAvatar);
            // Exactly "0" hides ivLiang and uses the a_232323 name colour. Any other value shows
            // ivLiang and uses vipColor. Both branches set both views, so a recycled row keeps
            // nothing from its previous bean.
            if (bean.getGoodNumber().equals("0")) {
                ivLiang.setVisibility(View.GONE);
                tvNameTop.setTextColor(context.getResources().getColor(R.color.a_232323));
            } else {
                ivLiang.setVisibility(View.VISIBLE);
                tvNameTop.setTextColor(context.getResources().getColor(R.color.vipColor));
            }
            // An empty or null vip hides ivVip and clears the ivKuang frame. "vip" and "svip" each
            // set their own badge and frame pair. Any other non-empty value changes neither image.
            if (StringUtils.isEmpty(bean.getVip())) {
                ivVip.setVisibility(View.GONE);
                ivKuang.setImageDrawable(null);
            } else {
                if (bean.getVip().equals("vip")) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.icon_vip_head);
                    ivKuang.setImageResource(R.mipmap.icon_vip_head_k);
                } else if (bean.getVip().equals("svip")) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.icon_svip_head);
                    ivKuang.setImageResource(R.mipmap.icon_svip_head_k);
                }

            }
            gtv.setLevel(bean.getUserLevel());
        }
    }
}
