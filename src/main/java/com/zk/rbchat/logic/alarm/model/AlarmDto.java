/*
 * Model for one conversation row on the home message list. Callers fill it through its setters.
 * getDateHuman turns the stored epoch-millisecond date into short display text. flagNum is kept as
 * text and starts at "0", which the list treats as "no badge".
 */
package com.zk.rbchat.logic.alarm.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 首页消息列表中的一行（一个会话）：alarmType区分单聊、群聊等，dataId为对方uid或群id，flagNum为未读数。
 */
public class AlarmDto {
    public static final int ALARM_TYPE_FRIEND_CHAT = 0;
    /**
     * Only these two type values are defined here; AlarmsFragment checks only for the group value.
     */
    public static final int ALARM_TYPE_GROUP_CHAT = 2;

    private int alarmType;
    private String dataId;
    private String title;
    private String alarmContent;
    private long date;
    /**
     * A string rather than a number; the badge is hidden only when it is exactly "0".
     */
    private String flagNum = "0";
    /** 附加数据1（如陌生人会话中对方的头像文件名） */
    private String extra1;

    public AlarmDto(int alarmType, String dataId, String title) {
        this.alarmType = alarmType;
        this.dataId = dataId;
        this.title = title;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /** 当天的显示时分，否则显示月日 */
    public String getDateHuman() {
        // Compares calendar days as yyyyMMdd strings in the default time zone, so the year counts:
        // the same month and day a year ago is not "today". Locale.CHINA only affects formatting,
        // not the time zone.
        boolean today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(date)).equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        // Example: a message from 14:05 today shows "14:05"; one from March 7 of any other day
        // shows "03-07". A date left at 0 formats as the epoch day.
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(new Date(date));
    }

    public String getFlagNum() {
        return flagNum;
    }

    public void setFlagNum(String flagNum) {
        this.flagNum = flagNum;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
