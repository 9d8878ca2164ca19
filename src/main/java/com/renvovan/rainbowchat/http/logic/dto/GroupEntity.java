/*
 * Serializable group summary of five string fields with plain getters and setters, so it can pass
 * through Java serialization as one object.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 群组基本信息：群id、群名称、群主uid和昵称、成员人数。
 */
public class GroupEntity implements Serializable {
    private String g_id;
    private String g_name;
    private String g_owner_user_uid;
    private String g_owner_name;
    /**
     * The member count is kept as text, so arithmetic or sorting by size needs parsing first;
     * compared as strings, "10" would come before "9".
     */
    private String g_member_count;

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

    public String getG_owner_user_uid() {
        return g_owner_user_uid;
    }

    public void setG_owner_user_uid(String g_owner_user_uid) {
        this.g_owner_user_uid = g_owner_user_uid;
    }

    public String getG_owner_name() {
        return g_owner_name;
    }

    public void setG_owner_name(String g_owner_name) {
        this.g_owner_name = g_owner_name;
    }

    public String getG_member_count() {
        return g_member_count;
    }

    public void setG_member_count(String g_member_count) {
        this.g_member_count = g_member_count;
    }
}
