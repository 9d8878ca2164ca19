package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

/**
 * 群成员界面选出的人（Intent extra "selected_user"）；@所有人时uid为各群员uid以逗号相连、昵称为“所有人”。
 */
public class GroupMemberUser extends GroupMemberEntity {
}
