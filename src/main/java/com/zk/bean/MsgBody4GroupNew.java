/*
 * Group message body: the shared message fields plus the sender's display name in the group.
 */
package com.zk.bean;

/**
 * 群聊消息体：在MsgBodyRootNew之外，nickName为发送者在群中显示的昵称。
 */
public class MsgBody4GroupNew extends MsgBodyRootNew {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
