package com.zk.rbchat.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.http.HttpClient;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;

import java.util.ArrayList;

/**
 * 我的群组列表缓存。
 */
public class GroupsProvider {
    /** 世界频道（所有用户都在其中的默认群）的群id */
    public static final String WORLD_CHAT_GID = "-1";
    private final ArrayList<GroupEntity> groups = new ArrayList<>();

    /** 从服务端重新加载群组列表 */
    public void refreshGroupsListAsync(Context context) {
        HttpClient.getInstance().get("group/getMyGroupList", "group").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                groups.clear();
                groups.addAll(JSON.parseArray(data, GroupEntity.class));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public ArrayList<GroupEntity> getGroups() {
        return groups;
    }

    public GroupEntity getGroupInfoByGid(String gid) {
        for (GroupEntity g : groups)
            if (g.getG_id().equals(gid))
                return g;
        return null;
    }

    /** 从缓存中删除群gid（如群已解散） */
    public void remove(String gid) {
        groups.removeIf(g -> g.getG_id().equals(gid));
    }

    /** 世界频道的群信息 */
    public static GroupEntity getDefaultWordChatEntity(String gid) {
        GroupEntity g = new GroupEntity();
        g.setG_id(gid);
        g.setG_name(MyApplication.getInstance2().getString(R.string.world_chat_name));
        return g;
    }

    /** 群聊中指纹码为fingerPrint的消息（红包、转账）的内容改为json */
    public void updateRedPacket(Context context, String fingerPrint, String json) {
        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateRedPacket(context, fingerPrint, json);
    }
}
