/*
 * Serializable row for a member or selectable friend: five identifying strings plus two UI flags.
 * The flags are independent fields; nothing here ties selected to editable, so code that toggles
 * selection must check isEditable itself.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * 群成员（或建群、邀请时可选的好友）：群id、uid、昵称、群内昵称、头像文件名；selected为界面上是否勾选，
 * editable为false时不可取消勾选。
 */
public class GroupMemberEntity implements Serializable {
    private String g_id;
    private String user_uid;
    private String nickname;
    /**
     * Group-specific nickname, held apart from nickname; either may be null because nothing here
     * sets a default.
     */
    private String nickname_ingroup;
    private String userAvatarFileName;
    /**
     * Starts false, so a new entry is unchecked until setSelected(true) is called.
     */
    private boolean selected;
    /**
     * Defaults to true, unlike selected, so only entries explicitly marked with setEditable(false)
     * are locked.
     */
    private boolean editable = true;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname_ingroup() {
        return nickname_ingroup;
    }

    public void setNickname_ingroup(String nickname_ingroup) {
        this.nickname_ingroup = nickname_ingroup;
    }

    public String getUserAvatarFileName() {
        return userAvatarFileName;
    }

    public void setUserAvatarFileName(String userAvatarFileName) {
        this.userAvatarFileName = userAvatarFileName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
