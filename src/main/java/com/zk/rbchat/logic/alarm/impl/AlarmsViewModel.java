/*
 * Connects the message screen to the shared AlarmsProvider. The conversation LiveData is the
 * provider's own, looked up again on each call, so every ViewModel instance observes the same
 * data. The unread total is held per ViewModel and is recomputed only when loadAlarmsUnread is
 * called.
 */
package com.zk.rbchat.logic.alarm.impl;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.util.ArrayList;

/**
 * 首页消息列表的数据：会话列表（来自AlarmsProvider）和未读总数。
 */
public class AlarmsViewModel extends ViewModel {
    /**
     * Holds no value until loadAlarmsUnread runs for the first time, so observers get nothing
     * before then.
     */
    private final MutableLiveData<Integer> alarmsUnreadLoadedLiveData = new MutableLiveData<>();

    private static AlarmsProvider provider() {
        return MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
    }

    public LiveData<ArrayList<AlarmDto>> getAlarmsLiveData() {
        return provider().getAlarmsLiveData();
    }

    public LiveData<Integer> getAlarmsUnreadLoadedLiveData() {
        return alarmsUnreadLoadedLiveData;
    }

    /** 重新统计未读总数，发给getAlarmsUnreadLoadedLiveData的观察者 */
    public void loadAlarmsUnread() {
        // setValue must be called on the main thread. Each call pushes a freshly computed total
        // even when it has not changed.
        alarmsUnreadLoadedLiveData.setValue(provider().getTotalFlagNum());
    }
}
