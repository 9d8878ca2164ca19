/*
 * Wraps an already serialized JSON string as the single data field of a request body.
 */
package com.zk.bean;

/**
 * 接口的POST请求体：data为业务参数的JSON文本。
 */
public class NewDataBean {
    private String data;

    public NewDataBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
