/*
 * Wraps each server endpoint as a static method that builds an OkGo request through HttpClient and
 * hands it an HttpCallback. GET calls send plain query parameters. POST calls either send a
 * caller-built JSON string as is (postJson) or gather parameters into a fastjson JSONObject,
 * serialize it to text, and wrap that text in a NewDataBean whose Gson JSON becomes the body
 * (postData). The get and post helpers take parameters as name-value varargs, and each request's
 * tag is passed to HttpClient with its path.
 */
package com.zk.rbchat.httputils;

import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 各业务接口的调用：接口路径取自方法名（控制器/动作）。
 */
public class HttpUtil {
    /** 查询用户收藏的自定义表情列表 */
    public static void emoticonCollectionQuery(String userId, Object tag, HttpCallback callback) {
        HttpClient.getInstance().get("emoticon/collectionQuery", tag).params("userId", userId).execute(callback);
    }

    /** 发现页中服务端配置的网页链接 */
    public static void getFindWeb(HttpCallback callback) {
        // Takes no tag argument and always sends the fixed tag "getFindWeb".
        HttpClient.getInstance().get("find/getFindWeb", "getFindWeb").execute(callback);
    }

    /** 某类会员（1 VIP，2 SVIP）的套餐列表 */
    public static void usersviptypeSelectUsersVipType(int vipType, String tag, HttpCallback callback) {
        // vipType is sent as its decimal text, so 2 becomes "2".
        HttpClient.getInstance().get("usersviptype/selectUsersVipType", tag)
                .params("vipType", String.valueOf(vipType)).execute(callback);
    }

    /** 用支付密码购买会员套餐vipTypeId，返回新的会员到期时间 */
    public static void usersvipSaveUsersVip(String userId, String vipTypeId, String payPassword, String tag, HttpCallback callback) {
        // Goes through postData, so these three fields travel inside the NewDataBean wrapper
        // rather than as a flat body.
        JSONObject o = new JSONObject();
        o.put("userId", userId);
        o.put("vipTypeId", vipTypeId);
        // payPassword is carried in the JSON body, not in the query string.
        o.put("payPassword", payPassword);
        postData("usersvip/saveUsersVip", tag, o, callback);
    }

    /** 朋友圈动态分页（pageNo从1起）：userId为空时为uid及其好友的动态，否则只看userId的 */
    public static void loadCircle(int type, String uid, String userId, int pageNo, int pageSize, String keyword, String tag, HttpCallback callback) {
        // Every filter is added on each call. pageNo and pageSize go out as decimal text, so page
        // 2 of 20 is sent as "2" and "20".
        HttpClient.getInstance().get("circle/loadCircle", tag)
                .params("type", String.valueOf(type)).params("uid", uid).params("userId", userId)
                .params("pageNo", String.valueOf(pageNo)).params("pageSize", String.valueOf(pageSize))
                .params("keyword", keyword).execute(callback);
    }

    /** 删除自己的动态 */
    public static void deleteCircle(int trendsId, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        // trendsId is stored as an int, so it serializes as a JSON number rather than a string.
        o.put("trendsId", trendsId);
        postData("circle/deleteCircle", tag, o, callback);
    }

    /** 批量上传文件（type为用途，如"Mybg"），返回各文件的地址 */
    public static void commonFileUploadBatch(List<File> files, String type, String tag, HttpCallback callback) {
        // A multipart POST: every file goes under the same part name "files", with type as an
        // ordinary form field.
        HttpClient.getInstance().post("common/fileUploadBatch", tag)
                .addFileParams("files", files).params("type", type).execute(callback);
    }

    /** 发布动态：文字content和已上传的图片imgUrls */
    public static void releaseCircle(String userId, String content, List<String> imgUrls, String tag, HttpCallback callback) {
        // imgUrls is put into the JSONObject as a list, so it serializes as a JSON array of
        // strings.
        post("circle/releaseCircle", tag, callback, "userId", userId, "content", content, "imgUrls", imgUrls);
    }

    /** 设置朋友圈背景图，url为空时恢复默认 */
    public static void upDataMyBg(String userId, String url, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("userId", userId);
        // fastjson leaves null-valued keys out of toJSONString by default, so a null url is sent
        // without this key.
        o.put("myBackgroundUrl", url);
        postData("user/upDataMyBg", tag, o, callback);
    }

    /** 赞或取消赞（服务端切换）动态trendsId，toUserId为动态发布人 */
    public static void setLike(Integer trendsId, String userId, String toUserId, String tag, HttpCallback callback) {
        // trendsId is an Integer, so it may be null; in that case it is left out of the serialized
        // body.
        JSONObject o = new JSONObject();
        o.put("trendsId", trendsId);
        o.put("userId", userId);
        o.put("toUserId", toUserId);
        postData("trends/setLike", tag, o, callback);
    }

    /** 评论动态alternateId；isComment为true时为回复评论commentId（被回复人toUserId） */
    public static void setComment(boolean isComment, Integer commentId, Integer alternateId, String userId, String content,
                                  String toNickname, String toUserId, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        // isComment stays a JSON boolean and the ids stay numbers. For a top-level comment, a null
        // commentId is dropped from the body.
        o.put("isComment", isComment);
        o.put("commentId", commentId);
        o.put("alternateId", alternateId);
        o.put("userId", userId);
        o.put("content", content);
        o.put("toNickname", toNickname);
        o.put("toUserId", toUserId);
        postData("trends/setComment", tag, o, callback);
    }

    /** 动态alternateId的全部评论 */
    public static void getComment(Integer alternateId, String userId, String tag, HttpCallback callback) {
        HttpClient.getInstance().get("trends/getComment", tag)
                .params("alternateId", String.valueOf(alternateId)).params("userId", userId).execute(callback);
    }

    /** 只有一个参数key的POST：同意（friendReq/agree）或拒绝（friendReq/refuse）好友请求、删除好友（roster/deleteFriend）、拉黑（roster/addBlacklist）、改昵称（user/updateNickname） */
    public static void postOne(String path, String key, String value, HttpCallback callback) {
        // The path doubles as the request tag, so user/updateNickname is both the endpoint and its
        // tag.
        JSONObject o = new JSONObject();
        o.put(key, value);
        postData(path, path, o, callback);
    }

    /** 群成员列表（body为HttpRestHelper.submitGetGroupMembersListFromServer的JSON） */
    public static void queryGroupPersonList(String body, String tag, HttpCallback callback) {
        // postJson sends body verbatim as the request JSON, without the NewDataBean wrapper that
        // postData adds.
        postJson("group/queryGroupPersonList", tag, body, callback);
    }

    /** 本人的好友列表（body为FriendsListProvider.getRosterDatasFromServer的JSON） */
    public static void queryFriendsList(String body, String tag, HttpCallback callback) {
        postJson("roster/getRosterList", tag, body, callback);
    }

    /** 建群（body为HttpRestHelper.submitCreateGroupToServer的JSON），返回新群的信息 */
    public static void createGroup(String body, String tag, HttpCallback callback) {
        postJson("group/createGroup", tag, body, callback);
    }

    /** 移出群员或退群（body为HttpRestHelper.submitDeleteOrQuitGroupToServer的JSON），成功时返回"1" */
    public static void deleteGroupPerson(String body, String tag, HttpCallback callback) {
        postJson("group/deleteGroupPerson", tag, body, callback);
    }

    /** 邀请入群（body为HttpRestHelper.submitInviteToGroupToServer的JSON），成功时返回"1" */
    public static void inviteToJoinTheGroup(String body, String tag, HttpCallback callback) {
        postJson("group/inviteToJoinTheGroup", tag, body, callback);
    }

    /** 转让群（body为HttpRestHelper.submitTransferGroupToServer的JSON）：返回"1"成功，"2"已不是群主，"3"对方不在群内 */
    public static void transferenceGroup(String body, String tag, HttpCallback callback) {
        postJson("group/transferenceGroup", tag, body, callback);
    }

    /** 设置或取消管理员（body为SetAdminBean的JSON） */
    public static void groupSetAdminPerson(String body, String tag, HttpCallback callback) {
        postJson("group/setAdminPerson", tag, body, callback);
    }

    /** 禁言或解除禁言（body为SetProhibitBean的JSON） */
    public static void groupSetProhibitMsg(String body, String tag, HttpCallback callback) {
        postJson("group/setProhibitMsg", tag, body, callback);
    }

    /** 群主uid让群gid中的persons可发红包 */
    public static void redEnvelopeGroupPermissionAddPersons(String uid, String gid, ArrayList<GroupMemberEntity> persons, String tag, HttpCallback callback) {
        // Both permission methods share one helper that appends addPersons or delPersons to the
        // redEnvelopeGroupPermission path.
        redEnvelopeGroupPermission("addPersons", uid, gid, persons, tag, callback);
    }

    /** 群主uid让群gid中的persons不再可发红包 */
    public static void redEnvelopeGroupPermissionDelPersons(String uid, String gid, ArrayList<GroupMemberEntity> persons, String tag, HttpCallback callback) {
        redEnvelopeGroupPermission("delPersons", uid, gid, persons, tag, callback);
    }

    private static void redEnvelopeGroupPermission(String action, String uid, String gid, ArrayList<GroupMemberEntity> persons, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        o.put("groupId", gid);
        // persons is stored as a list of GroupMemberEntity objects, which fastjson serializes into
        // a JSON array when postData converts the object to text.
        o.put("persons", persons);
        postData("redEnvelopeGroupPermission/" + action, tag, o, callback);
    }

    /** 群主同意被邀请人uid（等待审核中）加入群gid */
    public static void groupApproveJoin(String gid, String uid, HttpCallback callback) {
        // Uses the fixed tag "group" rather than one supplied by the caller.
        JSONObject o = new JSONObject();
        o.put("gid", gid);
        o.put("uid", uid);
        postData("group/approveJoin", "group", o, callback);
    }

    private static void postJson(String path, String tag, String body, HttpCallback callback) {
        // upJson sets body as the JSON request body exactly as given, so the caller must supply
        // valid JSON.
        HttpClient.getInstance().post(path, tag).upJson(body).execute(callback);
    }

    /** 以NewDataBean为请求体POST参数o */
    private static void postData(String path, String tag, JSONObject o, HttpCallback callback) {
        // Encoding happens in two stages. First, fastjson turns the parameters into one JSON
        // string and NewDataBean is built from it. Then Gson serializes the bean, so the body is
        // JSON that carries the parameters as an escaped string. Because fastjson drops null
        // values by default, null parameters are absent rather than sent as null.
        HttpClient.getInstance().post(path, tag).upJson(new Gson().toJson(new NewDataBean(o.toJSONString()))).execute(callback);
    }

    /** 红包redId对用户uid的状态：status、是否已领取receive、发红包的人srcUid */
    public static void redEnvelopeQueryRedStatus(String redId, String uid, String tag, HttpCallback callback) {
        // The red-packet id goes out under the query name id.
        HttpClient.getInstance().get("redEnvelope/queryRedStatus", tag)
                .params("id", redId).params("uid", uid).execute(callback);
    }

    /** 用户uid领取红包id（口令红包时password为口令） */
    public static void redEnvelopeGet(String id, String uid, String password, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("uid", uid);
        // password may be null for ordinary red packets, in which case the key is dropped from the
        // serialized body.
        o.put("password", password);
        postData("redEnvelope/get", tag, o, callback);
    }

    /** 用户uid领取cardType类的卡券cardId */
    public static void cardReceive(int cardType, String uid, String cardId, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("cardType", cardType);
        o.put("uid", uid);
        // cardId is sent under the key id.
        o.put("id", cardId);
        postData("card/receive", tag, o, callback);
    }

    /** 转账：fromUid用支付密码转给好友toUid金额amount（memo为说明），返回转账消息（SendTransferBean） */
    public static void transferAdd(String fromUid, String toUid, String memo, String amount, String payPassword, String tag, HttpCallback callback) {
        // post pairs its varargs as name, value, so these ten arguments become five body keys:
        // fromUid, toUid, memo, amount and payPassword.
        post("transfer/add", tag, callback, "fromUid", fromUid, "toUid", toUid, "memo", memo, "amount", amount, "payPassword", payPassword);
    }

    /** uid用支付密码发红包给好友或群to（种类type、总金额、个数、祝福语title，口令红包的口令password，专属红包的领取人exclusiveUid），返回红包消息（SendRedBean） */
    public static void redEnvelopeSend(String uid, String to, String type, String amount, String count, String title, String password, String exclusiveUid,
                                       String payPassword, String tag, HttpCallback callback) {
        // Nine name-value pairs. password and exclusiveUid are passed even when unused, and any
        // that are null drop out of the serialized body.
        post("redEnvelope/send", tag, callback, "uid", uid, "to", to, "type", type, "amount", amount, "count", count, "title", title,
                "password", password, "exclusiveUid", exclusiveUid, "payPassword", payPassword);
    }

    /** 红包id的详情：发红包的人srcName、title、总金额total、个数count，已领取的list（nickname、amount） */
    public static void redEnvelopeQueryInfo(String id, String tag, HttpCallback callback) {
        get("redEnvelope/queryInfo", tag, callback, "id", id);
    }

    /** 钱包：余额balance、提现账号account、账单bills（id、title、amount、time，新的在前） */
    public static void walletInfo(String uid, String tag, HttpCallback callback) {
        get("wallet/info", tag, callback, "uid", uid);
    }

    /** 微信充值amount元：返回微信支付的下单参数（WechatPayEntity） */
    public static void walletRecharge(String uid, String amount, String tag, HttpCallback callback) {
        // amount is sent as the caller's string without parsing, so "12.50" stays "12.50".
        post("wallet/recharge", tag, callback, "uid", uid, "amount", amount);
    }

    /** 用支付密码把零钱amount元提现到提现账号，返回新的余额 */
    public static void walletWithdraw(String uid, String amount, String payPassword, String tag, HttpCallback callback) {
        post("wallet/withdraw", tag, callback, "uid", uid, "amount", amount, "payPassword", payPassword);
    }

    /** 设置提现账号：真实姓名、支付宝账号、开户银行 */
    public static void walletAddAccount(String uid, String name, String account, String bank, String tag, HttpCallback callback) {
        post("wallet/addAccount", tag, callback, "uid", uid, "name", name, "account", account, "bank", bank);
    }

    /** 设置（已有时凭原密码修改）6位支付密码 */
    public static void setPayPassword(String uid, String oldPayPassword, String payPassword, String tag, HttpCallback callback) {
        // oldPayPassword may be null when no password is set yet; null keys drop out of the body.
        post("user/setPayPassword", tag, callback, "uid", uid, "oldPayPassword", oldPayPassword, "payPassword", payPassword);
    }

    /** 账单id的详情：title、amount、time和各行说明lines */
    public static void billQueryInfo(String id, String tag, HttpCallback callback) {
        get("bill/queryInfo", tag, callback, "id", id);
    }

    /** 排行榜：type为"exp"（今日经验）或"level"（等级），返回ChartsBean */
    public static void chartsList(String type, String tag, HttpCallback callback) {
        get("charts/list", tag, callback, "type", type);
    }

    /** 在售的type（"id"或"group"）靓号的第pageNo页，返回PrettyNumberBean */
    public static void goodNumberList(String type, int pageNo, int pageSize, String tag, HttpCallback callback) {
        get("goodNumber/list", tag, callback, "type", type, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    /** 用支付密码购买靓号number：type为"id"时归uid本人，为"group"时归uid为群主的群gid */
    public static void goodNumberBuy(String uid, String number, String type, String gid, String payPassword, String tag, HttpCallback callback) {
        // All five pairs are sent for both number types, and fastjson omits gid from the body when
        // it is null.
        post("goodNumber/buy", tag, callback, "uid", uid, "number", number, "type", type, "gid", gid, "payPassword", payPassword);
    }

    /** 联盟大厅第tab页（1联盟、2团购、3接龙）的群接龙：title、intro */
    public static void groupChainList(int tab, String tag, HttpCallback callback) {
        get("groupChain/list", tag, callback, "tab", String.valueOf(tab));
    }

    /** GET path，参数为kv（名, 值, …） */
    private static void get(String path, String tag, HttpCallback callback, String... kv) {
        // Builds one GetRequest and adds each name-value pair as a query parameter before
        // executing it.
        GetRequest g = HttpClient.getInstance().get(path, tag);
        // kv must have even length: with an odd count, kv[i + 1] throws
        // ArrayIndexOutOfBoundsException on the last name. For ("id", "7"), the loop runs once
        // with i = 0.
        for (int i = 0; i < kv.length; i += 2)
            g.params(kv[i], kv[i + 1]);
        g.execute(callback);
    }

    /** 以NewDataBean为请求体POST参数kv（名, 值, …） */
    private static void post(String path, String tag, HttpCallback callback, Object... kv) {
        // Values keep their Java types here, so lists become arrays and numbers stay numbers once
        // postData serializes o.
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2)
            o.put((String) kv[i], kv[i + 1]);
        postData(path, tag, o, callback);
    }

    /** 系统通知id的详情（SystemMessage：content为HTML正文，createTime） */
    public static void systemNoticeQueryInfo(String id, String tag, HttpCallback callback) {
        HttpClient.getInstance().get("systemNotice/queryInfo", tag).params("id", id).execute(callback);
    }

    /** 用户uid收藏一条消息（发送人senderId/senderName、指纹码、类型和内容） */
    public static void addCollect(String uid, String senderId, String senderName, String fingerPrint, String msgType, String content, String remark, HttpCallback callback) {
        // All seven fields go in even when null, and postData's serialization leaves the null ones
        // out. The tag is fixed to "collect".
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        o.put("senderId", senderId);
        o.put("senderName", senderName);
        o.put("fingerPrint", fingerPrint);
        o.put("msgType", msgType);
        o.put("content", content);
        o.put("remark", remark);
        postData("collect/addCollect", "collect", o, callback);
    }

    /** 短视频分页（pageNum从1起）：type 1为全部、toUserId不为空时只看其发布的；2为本机最近位置附近的 */
    public static void videoPublishList(String uid, String pageNum, String pageSize, String type, String toUserId, String tag, HttpCallback callback) {
        // Only type "2" reads the device location. If the location is null, or another type is
        // requested, longitude and latitude are sent as empty strings.
        Location l = "2".equals(type) ? OtherUtil.lastKnownLocation(MyApplication.getInstance2()) : null;
        HttpClient.getInstance().get("video/publishList", tag).params("uid", uid).params("pageNum", pageNum)
                .params("pageSize", pageSize).params("type", type).params("toUserId", toUserId)
                .params("longitude", l == null ? "" : String.valueOf(l.getLongitude()))
                .params("latitude", l == null ? "" : String.valueOf(l.getLatitude())).execute(callback);
    }

    /** 发布已上传（video/upload）的短视频videoName，封面coverName可为null；带上本机最近的位置 */
    public static void videoPublish(String userId, String title, String videoName, String coverName, String tag, HttpCallback callback) {
        // Unlike the list query, the location is read on every publish.
        Location l = OtherUtil.lastKnownLocation(MyApplication.getInstance2());
        JSONObject o = new JSONObject();
        o.put("userId", userId);
        o.put("title", title);
        o.put("videoName", videoName);
        o.put("coverName", coverName);
        // Without a known location, both coordinates are null and drop out of the serialized body,
        // so the server sees no position fields.
        o.put("longitude", l == null ? null : l.getLongitude());
        o.put("latitude", l == null ? null : l.getLatitude());
        postData("video/publish", tag, o, callback);
    }

    /** 删除自己发布的短视频videoId */
    public static void delVideo(String uid, String videoId, String tag, HttpCallback callback) {
        // uid and videoId travel as strings inside the postData wrapper.
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        o.put("videoId", videoId);
        postData("video/delVideo", tag, o, callback);
    }
}
