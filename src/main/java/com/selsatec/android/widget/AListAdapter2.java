/*
 * Base for list adapters whose items live in an ArrayList. The subclass supplies the initial list
 * through createListData, and count, item and id queries are answered from that list. Subclasses
 * still provide getView, normally with layoutInflater and itemResId.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器基类：数据列表由子类的createListData提供（构造时取得），itemResId为列表项的布局（-1表示由子类自行决定）。
 */
public abstract class AListAdapter2<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected ArrayList<T> listData;
    protected int itemResId;

    public AListAdapter2(Activity context, int itemResId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemResId = itemResId;
        // createListData runs inside this constructor, before any subclass field initializer or
        // constructor body, so it cannot rely on subclass fields yet.
        this.listData = createListData();
    }

    protected abstract ArrayList<T> createListData();

    public ArrayList<T> getListData() {
        return listData;
    }

    public void setListData(ArrayList<T> listData) {
        this.listData = listData;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the list shows nothing until data is set.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
