/*
 * Holds a news article category's id and its display name.
 */
package com.zk.bean;

/**
 * 资讯文章的分类。
 */
public class ArticleCategoryBean {
    public String id, name;

    public String getName() {
        return name;
    }
}
