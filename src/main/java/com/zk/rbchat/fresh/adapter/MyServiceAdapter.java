/*
 * BaseAdapter for a grid of service cells. Each cell pairs icons[i] with titles[i] in the
 * item_vip_privilege layout. The count, items and ids all derive from the titles array, and
 * getTitles lets a click handler turn a position back into its title.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.rbchat.R;

/**
 * “我的”页的服务宫格：每格一个图标和标题（item_vip_privilege）。
 */
public class MyServiceAdapter extends BaseAdapter {
    private final Context context;
    private final int[] icons;
    private final String[] titles;

    /**
     * icons must have at least as many entries as titles, because the count comes from titles
     * while getView indexes icons by the same position.
     */
    public MyServiceAdapter(Context context, int[] icons, String[] titles) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // The cell count follows the titles array alone.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new cell is inflated only when no recycled view is passed in. A recycled one just has
        // its image and text reset.
        if (v == null)
            v = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false);
        ((ImageView) v.findViewById(R.id.ivIcon)).setImageResource(icons[position]);
        ((TextView) v.findViewById(R.id.tvTitle)).setText(titles[position]);
        return v;
    }
}
