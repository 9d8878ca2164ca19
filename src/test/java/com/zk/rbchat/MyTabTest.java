/*
 * Checks the My tab's grid of services, the system settings reached from it, and chat bubbles
 * chosen on the VIP screen. The Peers rule supplies the servers and raw IM clients; myTab() signs
 * a user in through Peers.main and selects the tab. tap() and item() click grid and list entries
 * by title and by position. Font size and bubble choice are kept in SPUtils, which outlasts a
 * sign-out, so tearDown resets both to 0 for the next test.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.InviteActivity;
import com.zk.rbchat.fresh.activity.SysSettingActivity;
import com.zk.rbchat.fresh.activity.TypeFaceSettingActivity;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.fresh.adapter.MyServiceAdapter;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import stub.server.ImTestClient;

/** The My tab (MyGroupFragment), its settings, and chat bubbles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyTabTest {
    @Rule
    public final Peers peers = new Peers();

    @After
    public void tearDown() {
        // These settings are not cleared by signing out, so a choice made in one test would
        // otherwise shape the next test's text size and bubbles.
        SPUtils.getInstance().put(Const.FONT_SIZE, 0);
        SPUtils.getInstance().put(Const.SELECT_LOGO, 0);
    }

    private static MainActivity myTab(String account) {
        MainActivity main = Peers.main(account);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.main_bottom_nav_my);
        Screens.idle(100);
        return main;
    }

    /** Taps the My tab's grid item of that title. */
    static void tap(Activity main, String title) {
        GridView grid = main.findViewById(R.id.gvMyService);
        // The position is looked up from the adapter's titles, so the tests do not depend on the
        // grid's order.
        int i = Arrays.asList(((MyServiceAdapter) grid.getAdapter()).getTitles()).indexOf(title);
        grid.performItemClick(null, i, i);
    }

    /** Signs out from a, as another user may sign in next. */
    static void signOut(Activity a) {
        LoginActivity.doLogout(a, false, null);
        // Logout completes asynchronously; waiting until the local user info is null lets the next
        // sign-in start from a signed-out state.
        Screens.waitFor(() -> MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() == null);
    }

    private static void item(Activity list, int position) {
        ((ListView) list.findViewById(R.id.chat_title_only_list)).performItemClick(null, position, position);
    }

    @Test
    public void theGridsWalletInviteCustomerServiceAndSettingsOpenWorkingScreens() throws Exception {
        // The customer-service account is logged in as a raw IM client, so the test can read what
        // the in-app chat sends to it.
        ImTestClient kefu = peers.login(Const.CUSTOMER);
        MainActivity main = myTab("alice");
        assertTrue(Screens.texts(main).containsAll(List.of("Alice", "ID: alice", "我的钱包", "邀请有奖", "在线客服", "系统设置")));
        tap(main, "我的钱包");
        WalletActivity wallet = Screens.next(main, WalletActivity.class);
        // The wallet loads its balance from the server and shows ¥100.00.
        Screens.waitFor(() -> Screens.texts(wallet).toString().contains("零钱余额：¥100.00"));

        tap(main, "邀请有奖");
        InviteActivity invite = Screens.next(main, InviteActivity.class);
        assertTrue(Screens.texts(invite).contains("我的邀请码：alice\n好友注册时填写此邀请码即可。"));
        // The first invite item starts a chooser whose EXTRA_INTENT carries the invite text.
        item(invite, 0);
        Intent share = Screens.started(invite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("我的邀请码：alice"));

        tap(main, "在线客服");
        FriendChattingActivity chat = Screens.next(main, FriendChattingActivity.class);
        ChatTest.send(chat, "help");
        // Peers.gets(kefu, 3) reads the type-3 message that reached customer service; its JSON
        // field m holds the typed text.
        assertEquals("help", JsonParser.parseString(Peers.gets(kefu, 3).data).getAsJsonObject().get("m").getAsString());

        tap(main, "系统设置");
        SysSettingActivity settings = Screens.next(main, SysSettingActivity.class);
        assertTrue(Screens.texts(settings).containsAll(List.of("字体大小", "聊天气泡", "关于", "退出登录")));
        while (Screens.started(settings) != null) Shadows.shadowOf(settings).getNextStartedActivity();
        item(settings, 3);
        // Logout, item 3, takes 400001 offline on the IM server and opens LoginActivity.
        Screens.waitFor(() -> !peers.servers.im.isOnline("400001") && Screens.started(settings) != null);
        assertEquals(LoginActivity.class.getName(), Screens.started(settings).getComponent().getClassName());
    }

    @Test
    public void aFontSizeChosenInSettingsChangesTheChatsText() {
        MainActivity main = myTab("alice");
        tap(main, "系统设置");
        SysSettingActivity settings = Screens.next(main, SysSettingActivity.class);
        item(settings, 0);
        TypeFaceSettingActivity font = Screens.next(settings, TypeFaceSettingActivity.class);
        ((SeekBar) font.findViewById(R.id.control_font)).setProgress(3);
        // The font screen's sample text becomes 18sp, as px explains, right after the slider
        // moves.
        assertEquals(px(main, TypedValue.COMPLEX_UNIT_SP), ((TextView) font.findViewById(R.id.tv1)).getTextSize(), 0.01);
        font.findViewById(R.id.widget_title_left_generalBtn).performClick();
        // The title bar's left button closes the font screen.
        assertTrue(font.isFinishing());

        main.startActivity(IntentFactory.createChatIntent(main, "400002", "Bob", null));
        FriendChattingActivity chat = Screens.next(main, FriendChattingActivity.class);
        ChatTest.send(chat, "bigger");
        ListView rows = chat.findViewById(R.id.chatting_listView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        // The chosen size carries into chat rows, where the text measures 18 in dip units rather
        // than sp.
        assertEquals(px(main, TypedValue.COMPLEX_UNIT_DIP), ((TextView) rows.getChildAt(0).findViewById(R.id.mv_chatcontent)).getTextSize(), 0.01);
    }

    /** 18 (14 + the offset 4 of the slider's fourth point) in the unit, as pixels. */
    private static float px(Activity a, int unit) {
        return TypedValue.applyDimension(unit, 18, a.getResources().getDisplayMetrics());
    }

    @Test
    public void aBubbleChosenByAVipUserShowsOnThePeersRows() {
        LoginActivity bob = SignInTest.signedIn("bob", "bob123");
        // Bob picks bubble 3 and sends a message, which must reach sendStatus 1 before he signs
        // out, so Alice receives it.
        chooseBubble(bob, 3);
        FriendChattingActivity chat = ChatTest.open(bob, IntentFactory.createChatIntent(bob, "400001", "Alice", null), FriendChattingActivity.class);
        ChatTest.send(chat, "in a bubble");
        ListView sent = chat.findViewById(R.id.chatting_listView);
        Screens.waitFor(() -> ((Message) sent.getAdapter().getItem(0)).getSendStatus() == 1);
        signOut(chat);

        LoginActivity alice = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity peer = ChatTest.open(alice, IntentFactory.createChatIntent(alice, "400002", "Bob", null), FriendChattingActivity.class);
        ListView rows = peer.findViewById(R.id.chatting_listView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        View bubble = rows.getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout);
        // Alice sees Bob's row drawn with the left-hand image of bubble 3, so the bubble choice
        // travels with the message.
        assertEquals(R.mipmap.qipao_left_3, Shadows.shadowOf(bubble.getBackground()).getCreatedFromResId());
        // Alice is no member
        chooseBubble(alice, 5);
        assertEquals("聊天气泡为会员专属，请先开通会员", Screens.toast());
        // The refused choice leaves the stored bubble at Bob's 3, because SPUtils keeps it across
        // sign-ins on the device.
        assertEquals(3, SPUtils.getInstance().getInt(Const.SELECT_LOGO));
    }

    /** Picks bubble i from the VIP screen's 聊天气泡 privilege; returns the VIP screen. */
    static Vip2Activity chooseBubble(LoginActivity login, int i) {
        Vip2Activity vip = ChatTest.open(login, new Intent(login, Vip2Activity.class), Vip2Activity.class);
        // The privileges list must show its 聊天气泡 entry before clicking, and that entry is child 5.
        RecyclerView privileges = vip.findViewById(R.id.rv2);
        Screens.waitFor(() -> Screens.texts(vip).contains("聊天气泡"));
        privileges.getChildAt(5).performClick();
        // The click opens an AlertDialog whose view is the bubbles RecyclerView; the wait for more
        // than i children ensures row i exists before it is clicked.
        RecyclerView bubbles = (RecyclerView) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        Screens.waitFor(() -> bubbles.getChildCount() > i);
        bubbles.getChildAt(i).performClick();
        return vip;
    }
}
