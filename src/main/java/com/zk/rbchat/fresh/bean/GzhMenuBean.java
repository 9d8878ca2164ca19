/*
 * Describes a top-level menu of a public account. Child items reuse the same name, url and keyword
 * fields, but ChildrenDTO has no children of its own, so menus nest one level deep.
 */
package com.zk.rbchat.fresh.bean;

import java.util.List;

/**
 * 公众号聊天界面底部的一个菜单：有子菜单children时点开列出子菜单，否则打开网页url或发出关键词keyword（子菜单同）。
 */
public class GzhMenuBean extends GzhMenuItem {
    public List<ChildrenDTO> children;

    public static class ChildrenDTO extends GzhMenuItem {
    }
}
