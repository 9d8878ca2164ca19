/*
 * Holds one page of pretty numbers on sale. Only the item type implements Serializable, so single
 * entries can be handed on wherever Serializable is required.
 */
package com.zk.rbchat.fresh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 在售的靓号（一页）。
 */
public class PrettyNumberBean {
    public List<GoodNumberListDTO> goodNumberList;

    /** 靓号号码number及价格price（元） */
    public static class GoodNumberListDTO implements Serializable {
        public String number, price;

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }
    }
}
