/*
 * Wraps a list in an Observable. getDataList exposes the live list, so callers change it directly
 * and then call notifyObservers themselves.
 */
package com.selsatec.android;

import java.util.ArrayList;
import java.util.Observable;

/**
 * 可被观察的列表：内容变动后通知观察者。
 */
public class ArrayListObservable<T> extends Observable {
    private final ArrayList<T> dataList = new ArrayList<>();

    public ArrayList<T> getDataList() {
        return dataList;
    }

    public T get(int index) {
        return dataList.get(index);
    }

    /** 通知观察者列表已变动（arg为变动说明，可为null） */
    public void notifyObservers(Object arg) {
        // Observable only notifies while its changed flag is set and clears the flag afterwards,
        // so every call sets it first.
        setChanged();
        super.notifyObservers(arg);
    }
}
