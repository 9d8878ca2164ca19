/*
 * Abstract user view; subclasses must implement all three getters, and no state is shared here.
 */
package com.renvovan.rainbowchat.http.logic.dto;

/**
 * 用户基本信息（好友、本地用户）：uid、昵称、头像文件名。
 */
public abstract class RosterElementEntity {
    public abstract String getUser_uid();

    public abstract String getNickname();

    public abstract String getUserAvatarFileName();
}
