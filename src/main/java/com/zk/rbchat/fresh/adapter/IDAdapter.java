/*
 * Backs a ListView-style list of numbers for sale, each row from item_id showing the number and a
 * "价格：￥" price line. The public type field sets both the row icon and what a tap opens. "id" shows
 * icon_id_l and opens IDDetailsActivity; "group" shows icon_group_l and opens
 * GroupIDDetailsActivity. It must be set before rows are drawn. groupInfoForInit, given only by
 * the second constructor, is passed to the group detail screen.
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

import java.io.Serializable;
import java.util.List;

public class IDAdapter extends BaseAdapter {
    private Context context;
    private List<PrettyNumberBean.GoodNumberListDTO> list;
    public String type;
    private String groupInfoForInit;//群信息（进入详情的时候传入此参数）

    public IDAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.context = context;
        this.list = list;
    }

    public IDAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list, String groupInfoForInit) {
        this.context = context;
        this.list = list;
        this.groupInfoForInit = groupInfoForInit;
    }

    /**
     * getItem always returns null and getItemId always 0, so entries are reachable only through
     * the list passed in.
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

        // A recycled convertView is reused as is. Its child views are looked up again on each call
        // because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_id, null);
        }
        TextView tv_id = convertView.findViewById(R.id.tv_id);
        TextView tv_money = convertView.findViewById(R.id.tv_money);
        ImageView ivType = convertView.findViewById(R.id.ivType);
        // Any type other than "id", null included, gets the group icon. A tap does nothing unless
        // type is exactly "id" or "group".
        if ("id".equals(type)) {
            ivType.setImageResource(R.mipmap.icon_id_l);
        } else {
            ivType.setImageResource(R.mipmap.icon_group_l);
        }
        tv_id.setText(list.get(position).getNumber() + "");
        tv_money.setText("价格：￥" + list.get(position).getPrice());
        // A new listener is set on every call so it captures this call's position. The entry is
        // sent under "bean" as a Serializable extra.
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
                    // An empty or null groupInfoForInit is left out of the intent.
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
