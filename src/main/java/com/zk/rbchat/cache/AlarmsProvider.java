/*
 * Keeps the home conversation list in memory, one AlarmDto per alarm type and data id, newest
 * first, and pushes the same list object through LiveData after each change. addOrUpdate moves a
 * conversation to the front and counts unread messages. The other methods rename an entry, mark it
 * read, remove it, or total the unread counts. postValue delivers on the main thread, and
 * observers receive the shared mutable list, not a snapshot.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.util.ArrayList;

/**
 * 首页消息（会话）列表：每个会话一行，最新的在最前；内容变动时发给alarmsLiveData的观察者。
 */
public class AlarmsProvider {
    private final Context context;
    private final ArrayList<AlarmDto> alarms = new ArrayList<>();
    private final MutableLiveData<ArrayList<AlarmDto>> alarmsLiveData = new MutableLiveData<>();

    public AlarmsProvider(Context context) {
        this.context = context;
    }

    public MutableLiveData<ArrayList<AlarmDto>> getAlarmsLiveData() {
        return alarmsLiveData;
    }

    public ArrayList<AlarmDto> getAlarms() {
        return alarms;
    }

    public AlarmDto get(int alarmType, String dataId) {
        // A linear search on both keys; every stored entry must have a non-null dataId.
        for (AlarmDto a : alarms)
            if (a.getAlarmType() == alarmType && a.getDataId().equals(dataId))
                return a;
        return null;
    }

    /** 会话中有了新消息：移到最前，unread为true时未读数加1 */
    public void addOrUpdate(int alarmType, String dataId, String title, String content, long date, boolean unread) {
        AlarmDto a = get(alarmType, dataId);
        if (a == null)
            a = new AlarmDto(alarmType, dataId, title);
        else
            alarms.remove(a);
        if (title != null)
            a.setTitle(title);
        a.setAlarmContent(content);
        a.setDate(date);
        if (unread)
            a.setFlagNum(String.valueOf(Integer.parseInt(a.getFlagNum()) + 1));
        alarms.add(0, a);
        alarmsLiveData.postValue(alarms);
    }

    /** 会话标题改为title（如好友列表加载后显示对方昵称），没有该会话时不变 */
    public void setTitle(int alarmType, String dataId, String title) {
        AlarmDto a = get(alarmType, dataId);
        // title must not be null, and an unchanged title posts nothing.
        if (a != null && !title.equals(a.getTitle())) {
            a.setTitle(title);
            alarmsLiveData.postValue(alarms);
        }
    }

    /** 会话已读 */
    public void clearFlagNum(int alarmType, String dataId) {
        AlarmDto a = get(alarmType, dataId);
        if (a != null && !"0".equals(a.getFlagNum())) {
            a.setFlagNum("0");
            alarmsLiveData.postValue(alarms);
        }
    }

    /** 删除一个会话 */
    public void remove(int alarmType, String dataId) {
        // When there is no match, get returns null and remove returns false, so nothing is posted.
        if (alarms.remove(get(alarmType, dataId)))
            alarmsLiveData.postValue(alarms);
    }

    /** 会话的附加数据1（如陌生人会话中对方的头像文件名），没有该会话时为null */
    public String getExtra1String(int alarmType, String dataId) {
        AlarmDto a = get(alarmType, dataId);
        return a == null ? null : a.getExtra1();
    }

    /** 所有会话的未读数之和 */
    public int getTotalFlagNum() {
        int n = 0;
        for (AlarmDto a : alarms)
            n += Integer.parseInt(a.getFlagNum());
        return n;
    }
}
