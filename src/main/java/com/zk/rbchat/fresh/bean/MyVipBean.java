/*
 * Holds one membership plan: id, name and price as text. check is the only field about view state;
 * setCheck flips it so a list can mark the chosen plan.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 会员套餐：id、名称（如“1个月”）、价格；check为界面上是否选中。
 */
public class MyVipBean {
    private int id;
    private String name;
    private String vipPrice;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
