/*
 * Caches the user's groups in a plain list, refilled from the server. Changes are announced
 * through the EventBus event "群信息" instead of observers: a full reload posts a null id, and put
 * posts the group's id. A reload also stores each group's mute flag for the user in
 * ProhibitSpeechCheckerProvider. Static helpers answer group-owner checks and display names, and
 * build the world channel entity; red-packet updates are forwarded to the group message cache.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.http.HttpClient;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.utils.EventBusUtil;

import java.util.ArrayList;

/**
 * 我的群组列表缓存；有变动时发出EventBus事件“群信息”（uid为群id，重新加载时为null）。
 */
public class GroupsProvider {
    /** 世界频道（所有用户都在其中的默认群）的群id */
    public static final String WORLD_CHAT_GID = "-1";
    /**
     * The list is not observable; UI learns about changes only through changed().
     */
    private final ArrayList<GroupEntityNew> groups = new ArrayList<>();

    /** 从服务端重新加载群组列表（及本人在各群中的禁言状态） */
    public void refreshGroupsListAsync(Context context) {
        HttpClient.getInstance().get("group/getMyGroupList", "group").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                groups.clear();
                groups.addAll(JSON.parseArray(data, GroupEntityNew.class));
                for (GroupEntityNew g : groups)
                    ProhibitSpeechCheckerProvider.getInstance().put(g.getG_id(), g.getMe().getProhibitMsg() == 1);
                // A null id tells subscribers that the whole list was reloaded.
                changed(null);
            }

            // A failed request leaves the previous group list and posts no event.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Hands out the live list, so callers see later reloads and any change they make alters the
     * cache.
     */
    public ArrayList<GroupEntityNew> getGroups() {
        return groups;
    }

    /**
     * First group with a matching id, or null when it is not cached.
     */
    public GroupEntityNew getGroupInfoByGid(String gid) {
        for (GroupEntityNew g : groups)
            if (g.getG_id().equals(gid))
                return g;
        return null;
    }

    public int size() {
        return groups.size();
    }

    /** 放入（或替换）群g */
    public void put(GroupEntityNew g) {
        // Removing first keeps at most one entry per id; a replaced group moves to the end of the
        // list.
        remove(g.getG_id());
        groups.add(g);
        changed(g.getG_id());
    }

    /** 从缓存中删除群gid（如群已解散） */
    public void remove(String gid) {
        // Unlike put, this posts no "群信息" event.
        groups.removeIf(g -> g.getG_id().equals(gid));
    }

    /** 群员有了增减：群头像（由群员合成）和人数等以服务端为准，重新加载 */
    public void refreshGroupImageUpdateTimestamp(GroupEntityNew g) {
        // Members' changes are not applied locally; the whole list is reloaded and the server's
        // values replace the cached group.
        refreshGroupsListAsync(null);
    }

    /** 群gid（null为全部）的信息有了变动 */
    public static void changed(String gid) {
        EventBusUtil.post(new EventBusBean("群信息", gid, null));
    }

    /** ownerUid是否为本人（即本人是群主） */
    public static boolean isGroupOwner(String ownerUid) {
        return MyApplication.getInstance2().getIMClientManager().isLocalUser(ownerUid);
    }

    /** 群员在群中显示的名字：有群内昵称时为群内昵称，否则为其昵称 */
    public static String getNickNameInGroup(String nickname, String nicknameInGroup) {
        // The in-group nickname wins unless CommonUtils judges it empty, e.g. ("Tom", "") gives
        // "Tom" and ("Tom", "Boss") gives "Boss".
        return CommonUtils.isStringEmpty(nicknameInGroup, true) ? nickname : nicknameInGroup;
    }

    /** 本人在群gid中的昵称（本应用没有群内昵称，即本人昵称） */
    public static String getMyNickNameInGroupEx(Context context, String gid) {
        // Ignores gid and always yields the local user's nickname.
        return MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getNickname();
    }

    /** 世界频道的群信息 */
    public static GroupEntity getDefaultWordChatEntity(String gid) {
        // Builds a fresh entity on each call with only the id and the localized world channel name
        // set.
        GroupEntity g = new GroupEntity();
        g.setG_id(gid);
        g.setG_name(MyApplication.getInstance2().getString(R.string.world_chat_name));
        return g;
    }

    /** 群聊中指纹码为fingerPrint的消息（红包、转账）的内容改为json */
    public void updateRedPacket(Context context, String fingerPrint, String json) {
        // Delegates to the group message cache, which finds the message by fingerprint across all
        // cached chats.
        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateRedPacket(context, fingerPrint, json);
    }
}
