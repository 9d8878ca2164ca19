/*
 * A customer service menu item with an int id and a display name, both set once in the
 * constructor.
 */
package com.zk.bean;

/**
 * 客服菜单中的一项：id和显示的名称。
 */
public class KeFuBean {
    private int id;
    private String name;

    public KeFuBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
