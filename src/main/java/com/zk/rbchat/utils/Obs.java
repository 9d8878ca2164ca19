/*
 * Posts a normal EventBus event whose type is the decimal text of what, e.g. 5 becomes "5".
 */
package com.zk.rbchat.utils;

import com.zk.bean.EventBusBean;

/**
 * 界面间的通知：以EventBusBean（type为what的文字）发出，如100001：商城网页是否在首页。
 */
public class Obs {
    public static void newMessage(int what, Object data) {
        EventBusUtil.post(new EventBusBean(String.valueOf(what), data));
    }
}
