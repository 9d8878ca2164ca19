package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 群组基本信息：群id、群名称。
 */
public class GroupEntity implements Serializable {
    private String g_id;
    private String g_name;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }
}
