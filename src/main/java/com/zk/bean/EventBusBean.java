/*
 * An EventBus payload with no setters: a type string that subscribers branch on, an optional uid,
 * and an untyped data object that they must cast.
 */
package com.zk.bean;

/**
 * EventBus事件：type说明事件种类，uid和data为附带数据。
 */
public class EventBusBean {
    private String type;
    private String uid;
    private Object data;

    public EventBusBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventBusBean(String type, String uid, Object data) {
        // Delegates to the two-argument constructor, so uid stays null unless this overload is
        // used.
        this(type, data);
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public Object getData() {
        return data;
    }
}
