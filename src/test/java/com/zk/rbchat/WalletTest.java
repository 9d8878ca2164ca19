/*
 * Exercises the wallet through the app's screens: pay password, transfers, lucky, exclusive and
 * password red packets in a group, recharge through WeChat Pay, withdrawal, coupons and the refund
 * of what is left after a day. The other users act through a second ImTestClient connection, which
 * receives what the app sends, and through api, which calls the HTTP server as that user with a
 * token from the store. Screens asked for with a result are built by forResult and their result
 * handed back by resultTo, because Robolectric only records start requests. Balances are read
 * straight from the store as two-decimal strings; a 12.50 transfer, for example, takes 400001 from
 * 100.00 to 87.50.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cytetia.imtools.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.fresh.activity.AddZfbActivity;
import com.zk.rbchat.fresh.activity.BillDetailedActivity;
import com.zk.rbchat.fresh.activity.ChangePayPasswordActivity;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.activity.SendRedPacketActivity;
import com.zk.rbchat.fresh.activity.TransferDetailedActivity;
import com.zk.rbchat.fresh.activity.TransferMoneyActivity;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.utils.IntentFactory;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stub.server.ImTestClient;
import stub.server.Servers;
import stub.server.WalletApi;
import stub.server.WeChat;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Servers servers;
    /**
     * Tokens for users other than the signed-in one, issued by the store once per uid and kept for
     * the test.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * The connection made by connect; tearDown closes it before the SDK is released.
     */
    private ImTestClient other;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
    }

    @After
    public void tearDown() {
        if (other != null)
            other.close();
        ClientCoreSDK.getInstance().release();
    }

    private String token(String uid) {
        RosterElementEntityNew me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        // For the signed-in user the app's own token is reused, so API calls act in the same
        // session; any other uid gets a cached token from the store.
        return me != null && me.getUser_uid().equals(uid) ? me.getToken() : tokens.computeIfAbsent(uid, servers.store::issueToken);
    }

    /** The other user's second IM connection. */
    private ImTestClient connect(String uid) throws Exception {
        other = new ImTestClient(servers.im.port());
        // The IM server answers 0 to a good login, so a refusal fails the test here.
        assertEquals(0, other.login(uid, token(uid)));
        return other;
    }

    /** The stand-in's answer to user uid's request, as HttpUtil sends it. */
    private JsonObject api(String uid, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Const.HTTP_SERVER_ROOT_URL + path).openConnection();
        c.setRequestProperty("token", token(uid));
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Builds a chat message body: f the sender, t the target, m the content, ty its kind; nickName
     * is always "Alice", as every caller sends from 400001.
     */
    private static String chatBody(String from, String to, JsonElement m, int ty) {
        JsonObject o = new JsonObject();
        o.addProperty("f", from);
        o.addProperty("t", to);
        // Objects are sent as JSON text inside m, which is why nextContent parses m a second time.
        o.addProperty("m", m.isJsonPrimitive() ? m.getAsString() : m.toString());
        o.addProperty("ty", ty);
        o.addProperty("nickName", "Alice");
        return o.toString();
    }

    /** The message content of the next typeu message the client gets. */
    private static JsonObject nextContent(ImTestClient c, int typeu) throws Exception {
        // Skips messages of other types; fails once no message at all arrives within 5 seconds of
        // the last.
        for (ImTestClient.Msg m; (m = c.next(5000)) != null; )
            if (m.typeu == typeu)
                return JsonParser.parseString(JsonParser.parseString(m.data).getAsJsonObject().get("m").getAsString()).getAsJsonObject();
        throw new AssertionError("no typeu " + typeu);
    }

    /** Waits for the chat's row at index and taps it. */
    private static void tapRow(Activity chat, int index) {
        ListView list = chat.findViewById(R.id.chatting_listView);
        // Waits for the adapter to hold the row, then idles so the ListView lays it out;
        // getChildAt counts from the first row on screen.
        Screens.waitFor(() -> list.getAdapter().getCount() > index);
        Screens.idle(100);
        list.getChildAt(index).findViewById(R.id.mv_chatcontent_main_layout).performClick();
    }

    static void payWith(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(password);
    }

    /** Types text into the question that is showing and confirms it. */
    private static void answer(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle runs the work the confirm button posts to the main looper.
        Screens.idle(10);
    }

    private static void waitForToast(String text) {
        // Compares with the latest toast, so an older toast with the same text also satisfies it.
        Screens.waitFor(() -> text.equals(Screens.toast()));
    }

    /** Starts the screen from asked for with a result, and hands its result back to from once it has finished. */
    private static <T extends Activity> T forResult(Activity from, Class<T> screen) {
        // startActivityForResult is recorded in both queues; draining the plain one keeps
        // Screens.started and next from finding this request later.
        Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, Shadows.shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void resultTo(Activity from, Activity done) {
        Screens.waitFor(done::isFinishing);
        // Delivers the finished screen's result code and intent to onActivityResult of from,
        // matched to the original request.
        Shadows.shadowOf(from).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
    }

    private String balance(String uid) {
        // The raw stored string, so comparisons depend on its two-decimal form.
        return servers.store.findByUid(uid).balance;
    }

    @Test
    public void aliceSetsAPayPasswordAndTransfersToBobWhoClaimsItOnce() throws Exception {
        // With no pay password the transfer screen first sends the user to set one.
        servers.store.findByUid("400001").payPassword = null;
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        ImTestClient bob = connect("400002");
        // Loads the roster and waits until 400002 is known as a friend before the chat with him is
        // opened.
        MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(login, true);
        Screens.waitFor(() -> MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2("400002") != null);
        FriendChattingActivity chat = ChatTest.open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        chat.findViewById(R.id.chatting_plusBtn).performClick();
        chat.findViewById(R.id.chatting_extra_transfer).performClick();
        TransferMoneyActivity transfer = forResult(chat, TransferMoneyActivity.class);
        // no pay password yet: the transfer screen sends Alice to set one
        ChangePayPasswordActivity setPassword = Screens.next(transfer, ChangePayPasswordActivity.class);
        // The new password is typed into the set-password screen's dialog; the screen finishes
        // once the server has stored it.
        payWith("246810");
        Screens.waitFor(setPassword::isFinishing);
        assertEquals("246810", servers.store.findByUid("400001").payPassword);

        chat.findViewById(R.id.chatting_extra_transfer).performClick();
        transfer = forResult(chat, TransferMoneyActivity.class);
        assertEquals("Bob", ((TextView) transfer.findViewById(R.id.tmTv)).getText().toString());
        ((EditText) transfer.findViewById(R.id.etTransfer)).setText("12.50");
        transfer.findViewById(R.id.transferBtn).performClick();
        // A wrong password is refused with a toast and the balance stays at 100.00.
        payWith("111111");
        waitForToast("支付密码错误");
        assertEquals("100.00", balance("400001"));
        transfer.findViewById(R.id.transferBtn).performClick();
        payWith("246810");
        // Hands the transfer screen's result to the chat, which sends the transfer message that
        // 400002's connection receives as typeu 3.
        resultTo(chat, transfer);
        JsonObject row = nextContent(bob, 3);
        assertEquals("12.50", row.get("price").getAsString());
        assertEquals("87.50", balance("400001"));

        // The claim names the claiming uid; the payer claiming with her own uid gets 403, while
        // 400002's first claim gets 200.
        String claim = "{\"id\":\"" + row.get("id").getAsString() + "\",\"uid\":\"400002\"}";
        assertEquals(403, api("400001", "transfer/get", claim.replace("400002", "400001")).get("code").getAsInt());
        assertEquals(200, api("400002", "transfer/get", claim).get("code").getAsInt());
        // A second claim also answers 200 but with this message, and the balances below show the
        // money moved once: 100.00 - 12.50 = 87.50 and 12.50.
        assertEquals("已经收过款了", api("400002", "transfer/get", claim).get("msg").getAsString());
        assertEquals("12.50", balance("400002"));
        assertEquals("87.50", balance("400001"));

        // Row 0 is the transfer sent above; its detail reads 已领取 because the claim was made
        // through the API.
        tapRow(chat, 0);
        TransferDetailedActivity detail = Screens.next(chat, TransferDetailedActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("已领取"));
    }

    @Test
    public void bobClaimsATransferFromItsScreen() throws Exception {
        LoginActivity login = SignInTest.signedIn("bob", "bob123");
        ImTestClient alice = connect("400001");
        // 123456 is the pay password 400001 has in the store, the one other tests use for that
        // account.
        JsonObject sent = api("400001", "transfer/add", "{\"fromUid\":\"400001\",\"toUid\":\"400002\",\"amount\":\"3\",\"memo\":\"lunch\",\"payPassword\":\"123456\"}").getAsJsonObject("data");
        // 400001's connection delivers the transfer data as a chat message, as the app itself
        // would send it.
        alice.send("400002", 3, chatBody("400001", "400002", sent, 19));
        FriendChattingActivity chat = ChatTest.open(login, IntentFactory.createChatIntent(login, "400001", "Alice", null), FriendChattingActivity.class);
        tapRow(chat, 0);
        TransferDetailedActivity detail = Screens.next(chat, TransferDetailedActivity.class);
        // Before the claim the detail shows 等待领取; after the button 已领取, with 3 moved from 100.00
        // to 97.00 and 3.00.
        Screens.waitFor(() -> Screens.texts(detail).contains("等待领取"));
        detail.findViewById(R.id.ts_sure_btn).performClick();
        Screens.waitFor(() -> Screens.texts(detail).contains("已领取"));
        assertEquals("3.00", balance("400002"));
        assertEquals("97.00", balance("400001"));
    }

    @Test
    public void aLuckyPacketInTheGroupIsSharedOutOnceEach() throws Exception {
        // 400002 connects before 400001 signs in, so it is online when the packet is sent.
        ImTestClient bob = connect("400002");
        GroupChattingActivity chat = groupRedPacket(SignInTest.signedIn("alice", "alice123"));
        // The transfer entry is hidden in a group chat; only the red packet entry is used.
        assertEquals(View.GONE, chat.findViewById(R.id.chatting_extra_transfer).getVisibility());
        SendRedPacketActivity send = forResult(chat, SendRedPacketActivity.class);
        ((EditText) send.findViewById(R.id.etMoney1)).setText("9.00");
        ((EditText) send.findViewById(R.id.etNum1)).setText("3");
        ((EditText) send.findViewById(R.id.etTip1)).setText("周末快乐");
        send.findViewById(R.id.tvSubmit1).performClick();
        payWith("123456");
        // After the result is handed back the chat sends the packet, received as typeu 45 with
        // type 2, and 9.00 leaves 100.00 as 91.00.
        resultTo(chat, send);
        JsonObject packet = nextContent(bob, 45);
        assertEquals("2", packet.get("type").getAsString());
        assertEquals("91.00", balance("400001"));

        // %s takes the grabbing uid, so one template serves every member.
        String grab = "{\"id\":\"" + packet.get("id").getAsString() + "\",\"uid\":\"%s\"}";
        assertEquals(200, api("400002", "redEnvelope/get", String.format(grab, "400002")).get("code").getAsInt());
        assertEquals(200, api("400003", "redEnvelope/get", String.format(grab, "400003")).get("code").getAsInt());
        // A second grab by the same uid is refused by message, leaving the third share for 400001.
        assertEquals("你已经领过这个红包了", api("400002", "redEnvelope/get", String.format(grab, "400002")).get("msg").getAsString());

        // Alice takes the last share from the grab dialog, then sees who got how much
        tapRow(chat, 0);
        // Waits until the latest dialog is the grab dialog, found by its open button.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivOpen) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivOpen).performClick();
        // Opening the packet asks the chat, not the dialog, to start the detail screen.
        RedDetailedActivity detail = waitForNext(chat, RedDetailedActivity.class);
        // More than three texts means the list of grabs has loaded.
        Screens.waitFor(() -> Screens.texts(detail).size() > 3);
        assertTrue(Screens.texts(detail).contains("Alice的红包\n周末快乐\n已领取3/3个，共9.00/9.00元"));
        // Each share shown must equal the grabber's store balance, which holds only this packet's
        // money.
        assertTrue(Screens.texts(detail).contains("Bob  " + balance("400002") + "元"));
        assertTrue(Screens.texts(detail).contains("Carol  " + balance("400003") + "元"));
    }

    /** The user opens the group chat of 900001 (once the groups have loaded, as the main screen does) and taps 红包 there. */
    private static GroupChattingActivity groupRedPacket(LoginActivity login) {
        // refreshGroupsListAsync returns at once; waiting for 900001 keeps the chat from opening
        // before its group is known.
        com.zk.rbchat.cache.GroupsProvider groups = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
        groups.refreshGroupsListAsync(login);
        Screens.waitFor(() -> groups.getGroupInfoByGid("900001") != null);
        GroupChattingActivity chat = ChatTest.open(login, IntentFactory.createGroupChatIntent(login, "900001", "Weekend Trip"), GroupChattingActivity.class);
        chat.findViewById(R.id.chatting_plusBtn).performClick();
        // The red packet entry asks to start SendRedPacketActivity for a result, which callers
        // then build with forResult.
        chat.findViewById(R.id.chatting_extra_red).performClick();
        return chat;
    }

    @Test
    public void anExclusivePacketGoesToTheMemberPicked() throws Exception {
        ImTestClient bob = connect("400002");
        GroupChattingActivity chat = groupRedPacket(SignInTest.signedIn("alice", "alice123"));
        SendRedPacketActivity send = forResult(chat, SendRedPacketActivity.class);
        send.findViewById(R.id.red_kind_exclusive).performClick();
        // The exclusive kind asks to pick a member for a result; GroupTest.rows waits until the
        // picker shows 2 rows.
        GroupMemberActivity pick = GroupTest.rows(forResult(send, GroupMemberActivity.class), 2);
        GroupTest.row(pick, "Carol").performClick();
        // Picking Carol finishes the picker, and its result sets the label checked below.
        resultTo(send, pick);
        assertEquals("专属红包：Carol", ((TextView) send.findViewById(R.id.red_kind_exclusive)).getText().toString());
        ((EditText) send.findViewById(R.id.etMoney1)).setText("5.00");
        send.findViewById(R.id.tvSubmit1).performClick();
        payWith("123456");
        resultTo(chat, send);
        JsonObject packet = nextContent(bob, 45);
        // The packet type is 3 here, against 2 for the lucky packet.
        assertEquals("3", packet.get("type").getAsString());
        String grab = "{\"id\":\"" + packet.get("id").getAsString() + "\",\"uid\":\"%s\"}";
        assertEquals("这个红包不是给你的", api("400002", "redEnvelope/get", String.format(grab, "400002")).get("msg").getAsString());
        // A grab's data is the amount received, the whole 5.00 for the picked member.
        assertEquals("5.00", api("400003", "redEnvelope/get", String.format(grab, "400003")).get("data").getAsString());
    }

    @Test
    public void aPlainMemberSendsGroupRedPacketsOnlyOnceTheOwnerListsHim() throws Exception {
        // 400002 gets a pay password and 10.00, so only the missing permission can refuse the
        // send.
        servers.store.findByUid("400002").payPassword = "654321";
        servers.store.findByUid("400002").balance = "10.00";
        SendRedPacketActivity send = forResult(groupRedPacket(SignInTest.signedIn("bob", "bob123")), SendRedPacketActivity.class);
        ((EditText) send.findViewById(R.id.etMoney1)).setText("1.00");
        ((EditText) send.findViewById(R.id.etNum1)).setText("1");
        send.findViewById(R.id.tvSubmit1).performClick();
        payWith("654321");
        waitForToast("你没有在本群发红包的权限");
        // The owner 400001 lists 400002 through the API; the same screen's next send then goes
        // through and finishes.
        assertEquals(200, api("400001", "redEnvelopeGroupPermission/addPersons", "{\"uid\":\"400001\",\"groupId\":\"900001\",\"persons\":[{\"user_uid\":\"400002\"}]}").get("code").getAsInt());
        send.findViewById(R.id.tvSubmit1).performClick();
        payWith("654321");
        Screens.waitFor(send::isFinishing);
    }

    @Test
    public void aPasswordPacketAsksForItsPassword() throws Exception {
        LoginActivity login = SignInTest.signedIn("bob", "bob123");
        ImTestClient alice = connect("400001");
        // A type 4 packet with a password is sent through the API, then announced to the group
        // over 400001's connection.
        JsonObject sent = api("400001", "redEnvelope/send", "{\"uid\":\"400001\",\"to\":\"900001\",\"type\":\"4\",\"amount\":\"2\",\"count\":\"2\",\"title\":\"猜猜看\",\"password\":\"芝麻开门\",\"payPassword\":\"123456\"}").getAsJsonObject("data");
        alice.send("900001", 45, chatBody("400001", "900001", sent, 12));
        GroupChattingActivity chat = ChatTest.open(login, IntentFactory.createGroupChatIntent(login, "900001", "Weekend Trip"), GroupChattingActivity.class);
        tapRow(chat, 0);
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A wrong password is refused with a toast and the packet stays unopened, so the row can
        // be tapped again.
        answer("芝麻");
        waitForToast("口令不对");
        tapRow(chat, 0);
        // Waits until a question dialog is showing again before answering it.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answer("芝麻开门");
        RedDetailedActivity detail = waitForNext(chat, RedDetailedActivity.class);
        // The share shown equals 400002's balance, meaning the right password opened the packet.
        Screens.waitFor(() -> Screens.texts(detail).contains("Bob  " + balance("400002") + "元"));
    }

    @Test
    public void aRechargeAnswersUnpaidAndAWithdrawalBringsItsBill() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        MainActivity main = Screens.next(login, MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.main_bottom_nav_my);
        Screens.idle(100);
        MyTabTest.tap(main, "我的钱包");
        // The controller is kept so the wallet can be paused and resumed later, which makes it
        // reload.
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        WalletActivity wallet = screen.get();
        ListView list = wallet.findViewById(R.id.chat_title_only_list);
        TextView header = wallet.findViewById(R.id.chat_title_only_text);
        // The list gets its adapter once the wallet data has arrived.
        Screens.waitFor(() -> list.getAdapter() != null);
        // Without this the recharge has no WeChat app to hand the payment to.
        WeChat.install(wallet);
        // Same 30 recharge twice: unpaid leaves 100.00, paid gives 100 + 30 = 130.00.
        for (boolean paid : new boolean[]{false, true}) {
            // Row 0 is recharge; its question takes the amount.
            list.performItemClick(null, 0, 0);
            answer("30");
            // The pay request goes out only after the server has answered the order.
            Screens.waitFor(() -> Screens.started(wallet) != null);
            Intent pay = WeChat.answerPay(wallet);
            if (paid) { // here WeChat Pay takes the money: it tells the server, and its answer's error code is 0
                PayResp resp = new PayResp(pay.getExtras());
                // The server is told the prepay id is paid before the app sees the answer.
                WalletApi.paid(servers.http, resp.prepayId);
                resp.errCode = 0;
                Bundle b = pay.getExtras();
                // The error code must be written back into the extras, as the answer is read from
                // the intent.
                resp.toBundle(b);
                pay.replaceExtras(b);
            }
            // Building the entry screen delivers WeChat's answer to the app.
            Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
            if (!paid)
                waitForToast("支付失败");
            String now = paid ? "130.00" : "100.00";
            Screens.waitFor(() -> header.getText().toString().startsWith("零钱余额：¥" + now));
            assertEquals(now, balance("400001"));
        }

        // Row 1 is withdrawal; with no account set it first opens the account screen.
        list.performItemClick(null, 1, 1);
        AddZfbActivity account = Screens.next(wallet, AddZfbActivity.class);
        ((EditText) account.findViewById(R.id.etAccount)).setText("alice@pay.example");
        account.findViewById(R.id.submit).performClick();
        Screens.waitFor(account::isFinishing);
        // Pause and resume make the wallet reload, so the header shows the account just saved.
        screen.pause().resume();
        Screens.waitFor(() -> header.getText().toString().endsWith("alice@pay.example"));
        list.performItemClick(null, 1, 1);
        answer("20");
        // The withdrawal takes 20 after the pay password: 130.00 - 20 = 110.00.
        payWith("123456");
        Screens.waitFor(() -> "110.00".equals(balance("400001")));

        // The Const.PAY chat holds payment notices; row 0 there is the withdrawal notice.
        FriendChattingActivity notices = ChatTest.open(login, IntentFactory.createChatIntent(login, Const.PAY, Const.PAY, null), FriendChattingActivity.class);
        tapRow(notices, 0);
        assertTrue(Screens.texts(notices).contains("零钱提现发起"));
        BillDetailedActivity bill = Screens.next(notices, BillDetailedActivity.class);
        Screens.waitFor(() -> Screens.texts(bill).contains("收款账号：alice@pay.example"));
        // The bill shows the account and a text starting with the amount taken.
        assertTrue(Screens.texts(bill).stream().anyMatch(t -> t.startsWith("零钱提现\n-20.00")));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aCouponIsClaimedOnceAndGrantsItsMembership() throws Exception {
        LoginActivity login = SignInTest.signedIn("carol", "carol123");
        JsonObject card = JsonParser.parseString("{\"id\":\"C1\",\"cardType\":1,\"vipLevel\":\"vip\",\"vipTime\":\"30天\",\"begin\":\"2024-01-01\",\"end\":\"2030-01-01\"}").getAsJsonObject();
        // The card for 400003 comes with a notice in the Const.PAY chat, which row 0 opens.
        WalletApi.giveCard(servers.http, "400003", card);
        FriendChattingActivity chat = ChatTest.open(login, IntentFactory.createChatIntent(login, Const.PAY, Const.PAY, null), FriendChattingActivity.class);
        tapRow(chat, 0);
        // 确定 is in a DialogX dialog drawn into the chat's window, found by clickText.
        clickText(chat, "确定");
        waitForToast("领取成功");
        assertEquals(1, servers.store.findByUid("400003").vip);
        Screens.waitFor(() -> Screens.texts(chat).contains("已领取"));
        // Choosing bubble 2 through the My tab ends on the membership screen and stores 2 under
        // SELECT_LOGO.
        Vip2Activity vip = MyTabTest.chooseBubble(login, 2);
        assertTrue(Screens.texts(vip).contains("会员到期时间：" + servers.store.findByUid("400003").vipEndTime));
        assertEquals(2, SPUtils.getInstance().getInt(Const.SELECT_LOGO));
        // A second claim through the API is refused by message.
        assertEquals("卡券已领取过", api("400003", "card/receive", "{\"id\":\"C1\",\"cardType\":1,\"uid\":\"400003\"}").get("msg").getAsString());
    }

    @Test
    public void whatIsLeftGoesBackToTheSenderAfterADay() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        api("400001", "redEnvelope/send", "{\"uid\":\"400001\",\"to\":\"400002\",\"type\":\"1\",\"amount\":\"5\",\"payPassword\":\"123456\"}");
        String transfer = api("400001", "transfer/add", "{\"fromUid\":\"400001\",\"toUid\":\"400003\",\"amount\":\"1\",\"payPassword\":\"123456\"}").getAsJsonObject("data").get("id").getAsString();
        // 5 for the packet and 1 for the transfer: 100 - 5 - 1 = 94.00.
        assertEquals("94.00", balance("400001"));
        // Expires everything as at one day and one second after now, so both unclaimed amounts
        // return: 94.00 back to 100.00.
        WalletApi.expire(servers.http, System.currentTimeMillis() + 86_400_000L + 1000);
        assertEquals("100.00", balance("400001"));
        // The expired transfer reports status 3.
        assertEquals("3", api("400003", "transfer/queryInfo/" + transfer, null).getAsJsonObject("data").get("status").getAsString());
        FriendChattingActivity notices = ChatTest.open(login, IntentFactory.createChatIntent(login, Const.PAY, Const.PAY, null), FriendChattingActivity.class);
        tapRow(notices, 0);
        assertTrue(Screens.texts(notices).contains("红包过期退款"));
        BillDetailedActivity bill = Screens.next(notices, BillDetailedActivity.class);
        Screens.waitFor(() -> Screens.texts(bill).contains("退款原因：红包超过24小时未被领完"));
    }

    /** Waits for the screen from asks for and starts it. */
    private static <T extends Activity> T waitForNext(Activity from, Class<T> screen) {
        // The start request may come only after a network answer, so it is waited for before next
        // reads it.
        Screens.waitFor(() -> Screens.started(from) != null);
        return Screens.next(from, screen);
    }

    /** Taps the view showing text (DialogX draws its dialogs into the activity's window). */
    private static void clickText(Activity a, String text) {
        // Uses its own find: first child first, with no isShown check, so the first match in
        // layout order is taken.
        Screens.waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Returns the first TextView in depth-first order whose text equals text exactly, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }
}
