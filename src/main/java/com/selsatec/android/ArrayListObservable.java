package com.selsatec.android;

import java.util.ArrayList;

/**
 * 可被界面观察的列表数据：持有一个ArrayList。
 */
public class ArrayListObservable<T> {
    private final ArrayList<T> dataList;

    public ArrayListObservable(ArrayList<T> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }
}
