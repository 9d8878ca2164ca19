/*
 * Blocking calls to the app's HTTP API, plus builders for request bodies. call() runs a prepared
 * OkGo request on the current thread and turns the shared code, msg and data reply into a
 * DataFromServer; each query or submit method builds one request for it. The methods built on req
 * only produce ordered key-value maps for other code to send. The parse methods turn returned data
 * text into objects.
 */
package com.zk.rbchat.network.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.lzy.okgo.request.base.Request;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.LoginInfo;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.httputils.HttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 同步接口调用（在后台线程中调用）。
 */
public class HttpRestHelper {
    /** 执行请求，把服务端的返回{"code","msg","data"}转为DataFromServer */
    private static DataFromServer call(Request<?, ?> request) {
        DataFromServer dfs = new DataFromServer();
        try {
            // Blocks until the server replies, so callers must be on a background thread.
            JSONObject o = JSON.parseObject(request.execute());
            dfs.setSuccess(o.getIntValue("code") == HttpCallback.CODE_OK);
            // Callers read either the payload or the server's reason from the same field,
            // depending on isSuccess.
            dfs.setReturnValue(dfs.isSuccess() ? o.getString("data") : o.getString("msg"));
        } catch (Exception e) {
            // Any exception, such as no network or a reply that is not JSON, leaves success unset
            // here and puts the error text in the return value.
            dfs.setReturnValue("网络请求失败：" + e.getMessage());
        }
        return dfs;
    }

    /** 检查客户端是否需要更新，返回值为AutoUpdateInfoBean的JSON */
    public static DataFromServer queryClientUpdateInfoFromServer(int versionCode) {
        // The version code is sent as a text query parameter.
        return call(HttpClient.getInstance().get("app/checkUpdate", "").params("versionCode", String.valueOf(versionCode)));
    }

    /** 登录认证，成功时返回值为{"user":…,"appConfig":…}的JSON */
    public static DataFromServer submitLoginToServer(LoginInfo li) {
        // The whole LoginInfo is serialized as the JSON body.
        return call(HttpClient.getInstance().post("user/login", "").upJson(JSON.toJSONString(li)));
    }

    /** 礼品目录，返回值为Gift列表的JSON */
    public static DataFromServer queryGiftsMetaFromServer() {
        return call(HttpClient.getInstance().get("gift/getGifts", ""));
    }

    /** 用户uid背包中的礼品，返回值为{礼品key:数量}的JSON */
    public static DataFromServer queryGiftsInPackageFromServer(String uid) {
        return call(HttpClient.getInstance().get("gift/getGiftsInPackage", "").params("uid", uid));
    }

    /** srcUid送给destUid一个礼品gift（扣积分），返回值为GiftProcessResult的JSON */
    public static DataFromServer submitSendGifToFriendFromServer(String srcUid, String destUid, String gift) {
        JSONObject o = new JSONObject();
        o.put("srcUid", srcUid);
        o.put("destUid", destUid);
        o.put("gift", gift);
        // The body is a JSON object with srcUid, destUid and gift.
        return call(HttpClient.getInstance().post("gift/sendGiftToFriend", "").upJson(JSON.toJSONString(o)));
    }

    public static GiftProcessResult parseSendGifToFriendFromServer(String json) {
        // Parses the data text of a successful reply; this one uses Gson, while the other parsers
        // here use fastjson.
        return new Gson().fromJson(json, GiftProcessResult.class);
    }

    /** 用户uid的当前积分，返回值为积分数的文字 */
    public static DataFromServer queryUserScoreFromServer(String uid) {
        return call(HttpClient.getInstance().get("gift/queryUserScore", "").params("uid", uid));
    }

    /** 用户uid收到的礼品全部兑换为积分，返回值为GiftProcessResult的JSON */
    public static DataFromServer submitGiftToJifenFromServer(String uid) {
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        // The body holds only uid.
        return call(HttpClient.getInstance().post("gift/giftToJifen", "").upJson(JSON.toJSONString(o)));
    }

    /** 请求数据：依次为各键和值（值为null的键不发） */
    private static Map<String, Object> req(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate between key and value, and LinkedHashMap keeps the given order. An
        // odd count throws ArrayIndexOutOfBoundsException at the last key, and a key that is not a
        // String throws ClassCastException. A repeated key keeps its first position but takes the
        // last value.
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** 群gid的成员列表的请求数据 */
    public static Object submitGetGroupMembersListFromServer(String gid) {
        // A single key, gid.
        return req("gid", gid);
    }

    /** 群主uid（昵称nickname）把members（各为[群id, uid, 昵称]）移出群gid（delOrQuit为1），或uid自己退群（0，群主退群即解散群）的请求数据 */
    public static Object submitDeleteOrQuitGroupToServer(String uid, String nickname, String gid, ArrayList<ArrayList> members, int delOrQuit) {
        // delOrQuit is boxed into the map as an Integer. GroupInfoActivity, for example, passes
        // its own uid, its nickname in the group, the gid, no members and 0.
        return req("uid", uid, "nickname", nickname, "gid", gid, "members", members, "delOrQuit", delOrQuit);
    }

    /** uid（昵称nickname）邀请members（各为[群id, uid, 昵称]）入群gid的请求数据 */
    public static Object submitInviteToGroupToServer(String type, String uid, String nickname, String gid, ArrayList<ArrayList> members) {
        // type is passed through as given and comes first in the map.
        return req("type", type, "uid", uid, "nickname", nickname, "gid", gid, "members", members);
    }

    /** 群主fromUid把群gid转让给toUid（昵称toNickname）的请求数据 */
    public static Object submitTransferGroupToServer(String fromUid, String toUid, String toNickname, String gid) {
        // Four keys, in the order of the parameters.
        return req("fromUid", fromUid, "toUid", toUid, "toNickname", toNickname, "gid", gid);
    }

    /** uid（昵称nickname）与members建群的请求数据 */
    public static Object submitCreateGroupToServer(String uid, String nickname, ArrayList<GroupMemberEntity> members) {
        // Here members are GroupMemberEntity objects, not the nested lists used by the delete and
        // invite bodies.
        return req("uid", uid, "nickname", nickname, "members", members);
    }

    /** 建群的返回：新群的信息，不能解析时为null */
    public static GroupEntityNew parseCreateGroupFromServer(String json) {
        try {
            // Any parse error, including text that is not a group object, gives null instead of an
            // exception.
            return JSON.parseObject(json, GroupEntityNew.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 好友列表的返回 */
    public static ArrayList<RosterElementEntityNew> parseGetRosterFromServer(String json) {
        // Copied into a new ArrayList, so callers always receive that type.
        return new ArrayList<>(JSON.parseArray(json, RosterElementEntityNew.class));
    }
}
