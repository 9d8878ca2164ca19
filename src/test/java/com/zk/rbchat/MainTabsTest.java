/*
 * Checks the main screen's bottom tabs and the pages behind them. Before each test, servers are
 * restarted, alice signs in, and the MainActivity that login starts is kept. Incoming IM traffic
 * comes from an ImTestClient signed in as 400002 with a store-issued token, and each test that
 * opens one closes it. choose() selects a tab through the BottomNavigationView and then idles, so
 * the page switch and title update have run before the checks read them.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ViewPager4Fixed;
import com.zk.rbchat.fresh.activity.SysSettingActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ImTestClient;
import stub.server.Servers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Servers servers;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        main = Screens.next(login, MainActivity.class);
    }

    @After
    public void tearDown() {
        ClientCoreSDK.getInstance().release();
    }

    private String title() {
        // The title shown is read from MainActivity's custom title bar rather than the page, since
        // tabs change it there.
        return main.getCustomeTitleBar().getTitleView().getText().toString();
    }

    private void choose(int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(itemId);
        // Selecting the item only posts the page change; the short idle lets it run.
        Screens.idle(100);
    }

    @Test
    public void fiveLabelledTabsAndChoosingOneShowsItsPageAndTitle() {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu();
        // Exactly five tab items, the second labelled 通讯录.
        assertEquals(5, menu.size());
        assertEquals("通讯录", menu.getItem(1).getTitle().toString());
        choose(R.id.main_bottom_nav_friends);
        // Choosing the friends tab shows pager page 1 and renames the title bar to the tab's
        // label.
        assertEquals(1, ((ViewPager4Fixed) main.findViewById(R.id.contentViewPager)).getCurrentItem());
        assertEquals("通讯录", title());
        choose(R.id.main_bottom_nav_my);
        assertEquals("我的", title());
        // The My page shows the signed-in user's name and "ID: " followed by the account name.
        assertTrue(Screens.texts(main).containsAll(List.of("Alice", "ID: alice")));
    }

    @Test
    public void aMessageFromAFriendRaisesTheBadgeAndShowsInTheConversationList() throws Exception {
        ImTestClient bob = new ImTestClient(servers.im.port());
        // login returns 0 when the IM server accepts the user and token.
        assertEquals(0, bob.login("400002", servers.store.issueToken("400002")));
        // A type-3 message to 400001 whose JSON carries sender f, receiver t, text m and ty 0.
        bob.send("400001", 3, "{\"f\":\"400002\",\"t\":\"400001\",\"m\":\"hello alice\",\"ty\":0}");
        ListView list = main.findViewById(R.id.main_alarms_list_listView);
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(Screens.texts(main).contains("hello alice"));
        // The title gains the unread count in brackets, and a "1" badge appears on the screen.
        assertEquals("消息 (1)", title());
        assertTrue(Screens.texts(main).contains("1"));
        bob.close();
    }

    @Test
    public void aWorldChatMessageShowsInTheTopRow() throws Exception {
        ImTestClient bob = new ImTestClient(servers.im.port());
        bob.login("400002", servers.store.issueToken("400002"));
        // A type-45 message to "-1" with a nickName goes to the world channel rather than to a
        // single user.
        bob.send("-1", 45, "{\"f\":\"400002\",\"t\":\"-1\",\"m\":\"hi all\",\"ty\":0,\"nickName\":\"Bob\"}");
        TextView msg = main.findViewById(R.id.main_alarms_bbs_message_alarm_msgView);
        Screens.waitFor(() -> msg.isShown() && msg.getText().toString().contains("hi all"));
        // The message shows in the channel's row at the top of the conversation list, under the
        // title 世界频道.
        assertEquals("世界频道", ((TextView) main.findViewById(R.id.main_alarms_bbs_message_alarm_titleView)).getText().toString());
        bob.close();
    }

    @Test
    public void theFriendsTabListsTheSeededFriends() {
        choose(R.id.main_bottom_nav_friends);
        ListView list = main.findViewById(R.id.main_friends_list_listView);
        // The friends list holds the two stored friends, and the friend-request count view is
        // visible.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(Screens.texts(main).containsAll(List.of("Bob", "Carol")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_friends_req_countView).getVisibility());
    }

    @Test
    public void theMyTabsSettingsOpenAboutAndItsTermsOfUse() {
        choose(R.id.main_bottom_nav_my);
        MyTabTest.tap(main, "系统设置");
        SysSettingActivity settings = Screens.next(main, SysSettingActivity.class);
        ListView items = settings.findViewById(R.id.chat_title_only_list);
        // Position 2 of the settings list opens About, which shows version 1.0.1 and links to the
        // terms screen.
        items.performItemClick(null, 2, 2);
        com.zk.rbchat.logic.more.AboutActivity about = Screens.next(settings, com.zk.rbchat.logic.more.AboutActivity.class);
        assertEquals("1.0.1", ((TextView) about.findViewById(R.id.tv_ver2)).getText().toString());
        about.findViewById(R.id.main_about_user_agreement).performClick();
        com.zk.rbchat.fresh.activity.UserClauseActivity clause = Screens.next(about, com.zk.rbchat.fresh.activity.UserClauseActivity.class);
        assertTrue(((TextView) clause.findViewById(R.id.tv_clause)).getText().toString().startsWith("使用条款"));
    }
}
