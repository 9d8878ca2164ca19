/*
 * Holds one server configuration entry as a name and its content string. Both values have plain
 * getters and setters.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 服务端的一项配置：配置名和内容。
 */
public class VipConfigBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
