/*
 * One bubble choice: a fixed image resource id and name, plus a check flag that selection code
 * changes through setCheck. The image and name never change after construction.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 聊天气泡的一种：图片img（资源id）、名称，check为是否选中。
 */
public class BubbleBean {
    private final int img;
    private final String name;
    /**
     * The only mutable field, so marking a different bubble means updating the flags of the other
     * beans as well.
     */
    private boolean check;

    public BubbleBean(int img, String name, boolean check) {
        this.img = img;
        this.name = name;
        this.check = check;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
