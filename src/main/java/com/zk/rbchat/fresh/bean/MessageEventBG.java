/*
 * Carries an EventBus event with one flag that tells foreground from background.
 */
package com.zk.rbchat.fresh.bean;

/**
 * EventBus事件：应用前后台切换，flag为true表示从后台回到前台，false表示进入后台。
 */
public class MessageEventBG {
    public boolean flag;

    public MessageEventBG(boolean flag) {
        this.flag = flag;
    }
}
