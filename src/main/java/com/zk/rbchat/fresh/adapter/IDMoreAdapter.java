/*
 * Backs a ListView-style list of numbers for sale, each row from item_id with the number and a
 * "价格：￥" price. It can be refilled through setList. The public type field picks the icon and the
 * tap target: "id" leads to IDDetailsActivity with icon_id_l, "group" to GroupIDDetailsActivity
 * with icon_group_l. groupInfoForInit comes only from the three-argument constructor and is
 * forwarded to the group screen.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.GroupIDDetailsActivity;
import com.zk.rbchat.fresh.activity.IDDetailsActivity;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;

import java.util.List;

public class IDMoreAdapter extends BaseAdapter {
    private Context context;
    private List<PrettyNumberBean.GoodNumberListDTO> list;
    public String type;
    private String groupInfoForInit;//群信息（进入详情的时候传入此参数）

    public IDMoreAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.context = context;
        this.list = list;
    }

    public IDMoreAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list, String groupInfoForInit) {
        this.context = context;
        this.list = list;
        this.groupInfoForInit = groupInfoForInit;
    }

    /**
     * Holds the caller's list without copying and redraws. A null list shows no rows, because
     * getCount then returns 0.
     */
    public void setList(List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * No item objects or ids are given out. getItem is always null and getItemId always 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated; otherwise the recycled view is reused. Child views
        // are found again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_id, null);
        }
        TextView tv_id = convertView.findViewById(R.id.tv_id);
        TextView tv_money = convertView.findViewById(R.id.tv_money);
        ImageView ivType = convertView.findViewById(R.id.ivType);
        // Only "id" selects icon_id_l. Every other type, null included, shows icon_group_l.
        if ("id".equals(type)) {
            ivType.setImageResource(R.mipmap.icon_id_l);
        } else {
            ivType.setImageResource(R.mipmap.icon_group_l);
        }
        tv_id.setText(list.get(position).getNumber() + "");
        tv_money.setText("价格：￥" + list.get(position).getPrice());
        // The listener is replaced on each call so that a recycled row opens its current entry. A
        // type other than "id" or "group" makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("id".equals(type)) {
                    Intent intent = new Intent(context, IDDetailsActivity.class);
                    intent.putExtra("bean", list.get(position));
                    context.startActivity(intent);
                }
                if ("group".equals(type)) {
                    Intent intent = new Intent(context, GroupIDDetailsActivity.class);
                    intent.putExtra("bean", list.get(position));
                    // groupInfoForInit is added only when it is non-empty, so the two-argument
                    // constructor never sends it.
                    if(!StringUtils.isEmpty(groupInfoForInit)){
                        intent.putExtra("groupInfoForInit", groupInfoForInit);
                    }
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

}
