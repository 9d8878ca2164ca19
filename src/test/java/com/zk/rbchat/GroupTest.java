/*
 * Robolectric tests that drive the app's group screens against stub servers. They cover creating a
 * group, which entries the info screen offers to each role, managing members, admins, mutes and
 * red-packet senders, mentions, quitting and dismissing. The Peers rule supplies signed-in main
 * screens, raw clients logged in as other users, and the server store that tests seed and inspect.
 * Helpers chain chat, then info, then entry, then members. members records which screen asked for
 * the member screen and with what intent, so ok and done can hand its result back later. Every UI
 * change is awaited with Screens.waitFor rather than assumed to happen at once.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.GroupMemberUser;
import com.zk.rbchat.fresh.dialog.BottomProhibitionDialog;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.friend.FriendInfoActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.logic.sns_group.GroupInfoActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.Group;
import stub.server.ImTestClient;
import stub.server.Wire;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * As a JUnit rule on a field, a new Peers comes with each test instance, so store changes made
     * by one test, such as trip().admins.add, do not carry into the next.
     */
    @Rule
    public final Peers peers = new Peers();
    /** The screen that started the member screen for a result, and the request. */
    private Activity opener;
    /**
     * Set by members and read by done; each members call overwrites it and opener, so only the
     * latest member screen's result can be delivered.
     */
    private Intent request;

    /**
     * The seeded group 900001 as the server store holds it, so assertions check server state
     * rather than what the app has cached.
     */
    private Group trip() {
        return peers.servers.store.findGroup("900001");
    }

    /**
     * The app's client manager; its groups and alarms providers are the app-side view that tests
     * wait on.
     */
    private static IMClientManager imc() {
        return MyApplication.getInstance2().getIMClientManager();
    }

    /** The group chat of gid, once the app's group list holds it. */
    private static GroupChattingActivity chat(MainActivity main, String gid) {
        // Waits until the provider holds gid, so the chat is opened only for a group the app
        // already knows.
        Screens.waitFor(() -> imc().getGroupsProvider().getGroupInfoByGid(gid) != null);
        main.startActivity(IntentFactory.createGroupChatIntent(main, gid, "Weekend Trip"));
        return Screens.next(main, GroupChattingActivity.class);
    }

    /** The group info screen, opened from the chat's title bar. */
    private static GroupInfoActivity info(GroupChattingActivity chat) {
        chat.getCustomeTitleBar().getRightGeneralButton().performClick();
        return Screens.next(chat, GroupInfoActivity.class);
    }

    /** The trip's info screen, for the user signed in as account. */
    private static GroupInfoActivity tripInfo(String account) {
        return info(chat(Peers.main(account), "900001"));
    }

    /** Taps the entry label and returns the member screen it starts, once it lists rows people. */
    private GroupMemberActivity open(GroupInfoActivity info, String label, int rows) {
        entry(info, label);
        return members(info, rows);
    }

    /**
     * Reads each item of the info screen's list as its String label, in display order; used both
     * to assert a role's entries and to find an entry's index.
     */
    private static List<String> entries(GroupInfoActivity info) {
        ListView list = info.findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add((String) list.getItemAtPosition(i));
        return out;
    }

    /**
     * Waits for the label first, because some entries appear only after state changes, e.g.
     * "入群审核（1）" after an invitation awaits review; then clicks by index with a null view.
     */
    private static void entry(GroupInfoActivity info, String label) {
        Screens.waitFor(() -> entries(info).contains(label));
        ((ListView) info.findViewById(android.R.id.list)).performItemClick(null, entries(info).indexOf(label), 0);
    }

    /**
     * The title text holds owner and count on two lines, e.g. "群主：Alice\n成员：3人", which tests match
     * whole or by prefix or suffix.
     */
    private static String desc(GroupInfoActivity info) {
        return ((TextView) info.findViewById(R.id.chat_title_only_text)).getText().toString();
    }

    /** The member screen that from started for a result, once it lists rows people. */
    private GroupMemberActivity members(Activity from, int rows) {
        // Takes the latest start-for-result issued by from and builds the member screen from its
        // intent directly. The result therefore has to be handed back by done rather than arriving
        // on its own.
        ShadowActivity.IntentForResult r = Shadows.shadowOf(from).getNextStartedActivityForResult();
        opener = from;
        request = r.intent;
        return rows(Robolectric.buildActivity(GroupMemberActivity.class, r.intent).setup().get(), rows);
    }

    /**
     * Waits until both the adapter count and the child view count equal rows, because row scans
     * child views only. After the search for "car", for example, both drop to 1.
     */
    static GroupMemberActivity rows(GroupMemberActivity m, int rows) {
        ListView list = m.findViewById(R.id.groupchat_groupmember_list_listView);
        Screens.waitFor(() -> list.getCount() == rows && list.getChildCount() == rows);
        return m;
    }

    /**
     * Exact match on the row's name text; an absent name throws AssertionError, which fails the
     * test with the name shown.
     */
    static View row(GroupMemberActivity m, String name) {
        ListView list = m.findViewById(R.id.groupchat_groupmember_list_listView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.groupchat_groupmember_list_item_nameView)).getText().toString()))
                return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    /**
     * The title bar's right button acts as OK. Its text shows the action and the tick count, e.g.
     * "删除(1)" with one member ticked, or plain "确定" on the transfer screen.
     */
    private static Button okButton(GroupMemberActivity m) {
        return m.getCustomeTitleBar().getRightGeneralButton();
    }

    /** Presses OK; once the screen is done, its result goes back to the screen that started it. */
    private void ok(GroupMemberActivity m) {
        okButton(m).performClick();
        done(m);
    }

    /**
     * Used directly where the screen finishes without an OK press, such as the mention picker,
     * which closes on the tap itself. The result code and intent go to opener under the request
     * saved by members.
     */
    private void done(GroupMemberActivity m) {
        Screens.waitFor(m::isFinishing);
        Shadows.shadowOf(opener).receiveResult(request, Shadows.shadowOf(m).getResultCode(), Shadows.shadowOf(m).getResultIntent());
    }

    private static JsonObject json(ImTestClient.Msg m) {
        return JsonParser.parseString(m.data).getAsJsonObject();
    }

    /**
     * Body for removing Carol (400003) from group 900001, sent both by the owner, who is accepted
     * with code 200, and by a plain member, who is refused with 403.
     */
    private static final String REMOVE_CAROL = "{\"gid\":\"900001\",\"delOrQuit\":1,\"members\":[[\"900001\",\"400003\",\"Carol\"]]}";

    /**
     * Builds a setProhibitMsg body for one user; the flag is sent as a string, and tests pass 1 to
     * mute and 2 to lift the mute.
     */
    private static String prohibit(String uid, int on) {
        return "{\"groupId\":\"900001\",\"prohibitMsg\":\"" + on + "\",\"persons\":[{\"userId\":\"" + uid + "\"}]}";
    }

    @Test
    public void aGroupIsCreatedFromTheContactsTab() throws Exception {
        // Bob is a raw client, so the server's pushes to him can be read by message type.
        ImTestClient bob = peers.login("400002");
        MainActivity main = Peers.main("alice");
        main.findViewById(R.id.main_friends_createGroupView).performClick();
        GroupMemberActivity pick = rows(Screens.next(main, GroupMemberActivity.class), 2);
        assertEquals("创建群聊", pick.getCustomeTitleBar().getTitleView().getText().toString());
        row(pick, "Bob").performClick();
        row(pick, "Carol").performClick();
        // Ticking Bob and Carol counts 2; Alice, the creator, is not offered as a row.
        assertEquals("确定(2)", okButton(pick).getText().toString());
        okButton(pick).performClick();
        Screens.waitFor(pick::isFinishing);
        // The screen started after creation carries the new group's gid.
        String gid = Screens.started(pick).getStringExtra("gid");
        Group g = peers.servers.store.findGroup(gid);
        // Members are stored creator first, then the ticked people; the default name joins their
        // nicknames with "、".
        assertEquals(List.of("400001", "400002", "400003"), g.members);
        assertEquals("Alice、Bob、Carol", g.name);
        assertEquals(gid, json(Peers.gets(bob, 47)).get("g_id").getAsString());
        assertEquals("Alice创建了群聊", json(Peers.gets(bob, 43)).get("m").getAsString());
    }

    @Test
    public void aFriendsProfileStartsAGroupWithThatFriendTicked() throws Exception {
        MainActivity main = Peers.main("alice");
        main.startActivity(new Intent(main, FriendInfoActivity.class).putExtra("uid", "400002"));
        FriendInfoActivity profile = Screens.next(main, FriendInfoActivity.class);
        // The create-group button is awaited because it shows only once the profile has loaded.
        Screens.waitFor(() -> profile.findViewById(R.id.user_info_createGroupBtn).isShown());
        profile.findViewById(R.id.user_info_createGroupBtn).performClick();
        GroupMemberActivity pick = rows(Screens.next(profile, GroupMemberActivity.class), 2);
        row(pick, "Bob").performClick();
        CheckBox bob = row(pick, "Bob").findViewById(R.id.groupchat_groupmember_list_item_selectCb);
        // Bob comes pre-ticked and locked, so tapping his row leaves him ticked and the count
        // stays at 1.
        assertTrue(bob.isChecked() && !bob.isEnabled());
        assertEquals("确定(1)", okButton(pick).getText().toString());
        okButton(pick).performClick();
        Screens.waitFor(pick::isFinishing);
        assertEquals(List.of("400001", "400002"), peers.servers.store.findGroup(Screens.started(pick).getStringExtra("gid")).members);
    }

    @Test
    public void aNewGroupAndMentionsShowOnAMembersConversationRow() throws Exception {
        ImTestClient alice = peers.login("400001");
        MainActivity main = Peers.main("bob");
        // the list Bob's app loads at the start, once it has come (one that came after the push would lack the new group)
        Screens.waitFor(() -> imc().getGroupsProvider().getGroupInfoByGid("900001") != null);
        JsonObject created = JsonParser.parseString(peers.post("400001", "group/createGroup", "{\"members\":[{\"user_uid\":\"400002\"}]}")).getAsJsonObject();
        String gid = created.getAsJsonObject("data").get("g_id").getAsString();
        // Both the group entry and its conversation row are needed before the row's title and last
        // text are read.
        Screens.waitFor(() -> imc().getGroupsProvider().getGroupInfoByGid(gid) != null && imc().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_GROUP_CHAT, gid) != null);
        AlarmDto row = imc().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_GROUP_CHAT, gid);
        assertEquals("Alice、Bob", row.getTitle());
        assertEquals("Alice创建了群聊", row.getAlarmContent());

        JsonObject body = new JsonObject();
        body.addProperty("f", "400001");
        body.addProperty("t", gid);
        // Type 10 with an ATMessage body marks a mention of Bob (400002).
        body.addProperty("ty", 10);
        body.addProperty("nickName", "Alice");
        body.addProperty("m", new Gson().toJson(new ATMessage("@Bob look", "400002")));
        alice.send(gid, 45, body.toString());
        Screens.waitFor(() -> Screens.texts(main).contains("[有人@我]Alice: @Bob look"));
        body.addProperty("ty", 0);
        body.addProperty("m", "the plan");
        alice.send(gid, 45, body.toString());
        Screens.waitFor(() -> Screens.texts(main).contains("[有人@我]Alice: the plan"));
        chat(main, gid);
        Screens.waitFor(() -> Screens.texts(main).contains("Alice: the plan"));
    }

    @Test
    public void theOwnerRemovesAMemberFromTheGroupInfoScreen() throws Exception {
        ImTestClient bob = peers.login("400002"), carol = peers.login("400003");
        GroupInfoActivity info = tripInfo("alice");
        assertEquals("Weekend Trip", info.getCustomeTitleBar().getTitleView().getText().toString());
        // The owner sees all eleven entries, including the admin, mute, red-packet and dismiss
        // entries.
        assertEquals("群主：Alice\n成员：3人", desc(info));
        assertEquals(List.of("管理群员", "邀请好友入群", "复制群员发起群聊", "转让群主", "添加管理员", "删除管理员", "群禁言",
                "添加可发红包的人", "删除可发红包的人", "群靓号", "解散群聊"), entries(info));
        GroupMemberActivity manage = open(info, "管理群员", 3);
        // The owner's own checkbox is hidden, so she cannot tick herself for removal.
        assertFalse(row(manage, "Alice").findViewById(R.id.groupchat_groupmember_list_item_selectCb).isShown());
        row(manage, "Carol").performClick();
        assertEquals("删除(1)", okButton(manage).getText().toString());
        ok(manage);
        // Carol receives a type-49 push naming the group, while Bob gets the type-43 system text.
        assertEquals("900001", json(Peers.gets(carol, 49)).get("gid").getAsString());
        assertEquals("Alice把Carol移出了群聊", json(Peers.gets(bob, 43)).get("m").getAsString());
        assertEquals(List.of("400001", "400002"), trip().members);
        Screens.waitFor(() -> desc(info).equals("群主：Alice\n成员：2人"));
    }

    @Test
    public void aMemberSeesTheMembersButMayNotManageThem() throws Exception {
        GroupInfoActivity info = tripInfo("bob");
        assertEquals(List.of("查看群员", "邀请好友入群", "复制群员发起群聊", "退出群聊"), entries(info));
        GroupMemberActivity view = open(info, "查看群员", 3);
        // The view-only screen has no OK button; tapping a row opens that person's profile instead
        // of ticking them.
        assertFalse(okButton(view).isShown());
        row(view, "Carol").performClick();
        assertEquals("400003", Screens.started(view).getStringExtra("uid"));
        // only the owner removes, names admins and transfers
        assertTrue(peers.post("400002", "group/deleteGroupPerson", REMOVE_CAROL).contains("\"code\":403"));
        assertTrue(peers.post("400002", "group/setAdminPerson", "{\"groupId\":\"900001\",\"isAdmin\":\"1\",\"persons\":[{\"userId\":\"400003\"}]}").contains("\"code\":403"));
        // A refused transfer is reported as data "2" rather than code 403.
        assertTrue(peers.post("400002", "group/transferenceGroup", "{\"gid\":\"900001\",\"toUid\":\"400003\"}").contains("\"data\":\"2\""));
        assertEquals(List.of("400001", "400002", "400003"), trip().members);
    }

    @Test
    public void aRemovedMembersGroupChatCloses() throws Exception {
        GroupChattingActivity chat = chat(Peers.main("carol"), "900001");
        // The owner removes Carol over HTTP while her chat is open; the push closes the chat and
        // drops the group from her app.
        assertTrue(peers.post("400001", "group/deleteGroupPerson", REMOVE_CAROL).contains("\"code\":200"));
        Screens.waitFor(chat::isFinishing);
        assertNull(imc().getGroupsProvider().getGroupInfoByGid("900001"));
    }

    /** Alice, Dave's friend by now, invites him from the trip's info screen, which is returned. */
    private GroupInfoActivity aliceInvitesDave() {
        // Makes Dave Alice's friend on the server, so he is the single row the invite screen
        // lists; the others are already members.
        peers.servers.store.answerRequest("400004", "400001", true);
        GroupInfoActivity info = tripInfo("alice");
        GroupMemberActivity invite = open(info, "邀请好友入群", 1);
        row(invite, "Dave").performClick();
        ok(invite);
        return info;
    }

    @Test
    public void theOwnerInvitesAFriend() throws Exception {
        ImTestClient dave = peers.login("400004");
        GroupInfoActivity info = aliceInvitesDave();
        // With verification off, Dave joins at once: toast, type-47 push, membership, and a count
        // of 4.
        assertEquals("邀请成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("900001", json(Peers.gets(dave, 47)).get("g_id").getAsString());
        assertTrue(trip().members.contains("400004"));
        Screens.waitFor(() -> desc(info).endsWith("成员：4人"));
    }

    @Test
    public void invitationsWaitForTheOwnersApprovalWhenTheGroupVerifiesThem() throws Exception {
        // Turns on invite review for the seeded group, so the invitation is held and Dave stays
        // outside the group.
        trip().groupingVerification = "1";
        ImTestClient dave = peers.login("400004");
        GroupInfoActivity info = aliceInvitesDave();
        assertEquals("邀请成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertFalse(trip().members.contains("400004"));
        entry(info, "入群审核（1）");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the first item of the review dialog approves Dave; he then gets the join push
        // and the review entry disappears.
        d.getListView().performItemClick(null, 0, 0);
        assertEquals("900001", json(Peers.gets(dave, 47)).get("g_id").getAsString());
        assertTrue(trip().members.contains("400004"));
        Screens.waitFor(() -> !entries(info).contains("入群审核（1）"));
    }

    @Test
    public void theOwnerTransfersTheGroup() throws Exception {
        ImTestClient bob = peers.login("400002");
        GroupInfoActivity info = tripInfo("alice");
        // The transfer screen lists the two other members, and ticking is single choice: tapping
        // Carol, then Bob, leaves Bob chosen, with no count on OK.
        GroupMemberActivity transfer = open(info, "转让群主", 2);
        row(transfer, "Carol").performClick();
        row(transfer, "Bob").performClick();
        assertEquals("确定", okButton(transfer).getText().toString());
        ok(transfer);
        // Bob gets a type-50 push naming him owner, and Alice's info screen falls back to the
        // plain member's entries.
        assertEquals("400002", json(Peers.gets(bob, 50)).get("g_owner_user_uid").getAsString());
        assertEquals("400002", trip().owner);
        Screens.waitFor(() -> desc(info).startsWith("群主：Bob"));
        assertEquals(List.of("查看群员", "邀请好友入群", "复制群员发起群聊", "退出群聊"), entries(info));
    }

    @Test
    public void theOwnerNamesAndRemovesAdmins() throws Exception {
        ImTestClient bob = peers.login("400002");
        GroupInfoActivity info = tripInfo("alice");
        GroupMemberActivity add = open(info, "添加管理员", 2);
        row(add, "Bob").performClick();
        ok(add);
        // Waits for Bob's type-46 push, so the server's admin list is read only after the change
        // has been pushed.
        Peers.gets(bob, 46);
        assertEquals(List.of("400002"), trip().admins);
        // The remove list holds only current admins, hence one row.
        GroupMemberActivity remove = open(info, "删除管理员", 1);
        row(remove, "Bob").performClick();
        ok(remove);
        Screens.waitFor(() -> trip().admins.isEmpty());
    }

    @Test
    public void membersTickedBeforeASearchStayTicked() throws Exception {
        GroupMemberActivity add = open(tripInfo("alice"), "添加管理员", 2);
        row(add, "Bob").performClick();
        ((EditText) add.findViewById(R.id.sns_add_friend_form_strict_uidEdit)).setText("car");
        rows(add, 1);
        row(add, "Carol").performClick();
        assertEquals("确定(2)", okButton(add).getText().toString());
        ok(add);
        Screens.waitFor(() -> trip().admins.size() == 2);
    }

    @Test
    public void anAdminMutesAMemberWhoseMessagesAreRefusedThenUnmutesHer() throws Exception {
        // Bob is made admin directly in the store, so he gets the mute entry without going through
        // the admin screen.
        trip().admins.add("400002");
        ImTestClient carol = peers.login("400003");
        GroupInfoActivity info = tripInfo("bob");
        entry(info, "群禁言");
        ((BottomProhibitionDialog) ShadowDialog.getLatestDialog()).getMainView().tvProhibitionAdd.performClick();
        GroupMemberActivity add = members(info, 2);
        row(add, "Carol").performClick();
        ok(add);
        assertEquals(1, json(Peers.gets(carol, 51)).get("prohibitMsg").getAsInt());
        carol.send("900001", 45, "{\"f\":\"400003\",\"t\":\"900001\",\"m\":\"hello?\",\"ty\":0}");
        // Carol's raw send is refused with an error that starts with the MUTED code.
        assertTrue(carol.errors.poll(5, TimeUnit.SECONDS).startsWith(String.valueOf(Wire.MUTED)));
        // a plain member mutes nobody
        assertTrue(peers.post("400003", "group/setProhibitMsg", prohibit("400002", 1)).contains("\"code\":403"));

        entry(info, "群禁言");
        ((BottomProhibitionDialog) ShadowDialog.getLatestDialog()).getMainView().tvProhibitionList.performClick();
        GroupMemberActivity list = members(info, 1);
        row(list, "Carol").performClick();
        assertEquals("移除(1)", okButton(list).getText().toString());
        ok(list);
        assertEquals(0, json(Peers.gets(carol, 51)).get("prohibitMsg").getAsInt());
        String fp = carol.send("900001", 45, "{\"f\":\"400003\",\"t\":\"900001\",\"m\":\"hello\",\"ty\":0}");
        // Once unmuted, the server acknowledges Carol's message with the fingerprint send
        // returned.
        assertEquals(fp, carol.acks.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aMutedMembersGroupChatCannotSend() throws Exception {
        GroupChattingActivity chat = chat(Peers.main("carol"), "900001");
        EditText input = chat.findViewById(R.id.chatting_inputEdit);
        assertTrue(peers.post("400001", "group/setProhibitMsg", prohibit("400003", 1)).contains("\"code\":200"));
        // The push disables both the input and the send button and sets the muted hint; flag 2
        // later re-enables the input.
        Screens.waitFor(() -> !input.isEnabled() && !chat.findViewById(R.id.chatting_sendBtn).isEnabled());
        assertEquals("你已被禁言", input.getHint().toString());
        assertTrue(peers.post("400001", "group/setProhibitMsg", prohibit("400003", 2)).contains("\"code\":200"));
        Screens.waitFor(input::isEnabled);
    }

    @Test
    public void typingAtPicksAMemberOrEveryoneToMention() throws Exception {
        ImTestClient bob = peers.login("400002");
        GroupChattingActivity chat = chat(Peers.main("alice"), "900001");
        EditText input = chat.findViewById(R.id.chatting_inputEdit);
        input.setText("hi ");
        // Appending "@" starts the mention picker for a result from the chat, listing the two
        // other members plus an everyone entry.
        input.append("@");
        GroupMemberActivity at = members(chat, 2);
        assertTrue(at.findViewById(R.id.atAll).isShown());
        row(at, "Bob").performClick();
        done(at);
        // Picking Bob inserts "@Bob " after the typed text.
        assertEquals("hi @Bob ", input.getText().toString());
        chat.findViewById(R.id.chatting_sendBtn).performClick();
        JsonObject got = json(Peers.gets(bob, 45));
        assertEquals(10, got.get("ty").getAsInt());
        ATMessage m = ATMessage.fromJSON(got.get("m").getAsString());
        // The message goes out as type 10, and its content is trimmed to "hi @Bob"; only Bob is
        // mentioned.
        assertTrue(m.getContent().equals("hi @Bob") && m.mentions("400002") && !m.mentions("400003"));

        input.append("@");
        at = members(chat, 2);
        // The everyone entry sends "@所有人", which mentions both other members.
        at.findViewById(R.id.atAll).performClick();
        done(at);
        chat.findViewById(R.id.chatting_sendBtn).performClick();
        m = ATMessage.fromJSON(json(Peers.gets(bob, 45)).get("m").getAsString());
        assertTrue(m.getContent().equals("@所有人") && m.mentions("400002") && m.mentions("400003"));
    }

    @Test
    public void theOwnerSetsWhoMaySendRedPackets() throws Exception {
        GroupInfoActivity info = tripInfo("alice");
        GroupMemberActivity add = open(info, "添加可发红包的人", 2);
        row(add, "Carol").performClick();
        ok(add);
        // Carol becomes the only red-packet sender, so maySendRed is true for her and false for
        // Bob; the remove list then shows her alone.
        assertEquals(List.of("400003"), trip().redSenders);
        assertTrue(trip().maySendRed("400003") && !trip().maySendRed("400002"));
        GroupMemberActivity remove = open(info, "删除可发红包的人", 1);
        row(remove, "Carol").performClick();
        ok(remove);
        assertTrue(trip().redSenders.isEmpty());
    }

    @Test
    public void theRedPacketRecipientPickerReturnsTheMemberTapped() throws Exception {
        GroupChattingActivity chat = chat(Peers.main("alice"), "900001");
        // Starts the picker in SEND_RED mode directly, with request code 7, rather than through an
        // info screen entry.
        chat.startActivityForResult(IntentFactory.createGroupMemberActivityIntent(chat, GroupMemberActivity.SEND_RED, "900001", true, null), 7);
        GroupMemberActivity pick = members(chat, 2);
        assertFalse(okButton(pick).isShown());
        row(pick, "Carol").performClick();
        Screens.waitFor(pick::isFinishing);
        // In this mode a single tap finishes the screen with RESULT_OK and the tapped member,
        // including the group id, as "selected_user".
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pick).getResultCode());
        GroupMemberUser u = (GroupMemberUser) Shadows.shadowOf(pick).getResultIntent().getSerializableExtra("selected_user");
        assertEquals("400003 Carol 900001", u.getUser_uid() + " " + u.getNickname() + " " + u.getG_id());
    }

    @Test
    public void copyingTheMembersStartsANewGroup() throws Exception {
        GroupInfoActivity info = tripInfo("alice");
        GroupMemberActivity copy = open(info, "复制群员发起群聊", 2);
        // Copying pre-ticks every other member, so OK already reads "确定(2)".
        assertEquals("确定(2)", okButton(copy).getText().toString());
        okButton(copy).performClick();
        Screens.waitFor(copy::isFinishing);
        Group g = peers.servers.store.findGroup(Screens.started(copy).getStringExtra("gid"));
        assertEquals(List.of("400001", "400002", "400003"), g.members);
        // The copy is a new group with Alice as owner and the same three members.
        assertEquals("400001", g.owner);
    }

    @Test
    public void aMemberQuitsAndTheOwnerDismisses() throws Exception {
        MainActivity main = Peers.main("bob");
        GroupChattingActivity chat = chat(main, "900001");
        entry(info(chat), "退出群聊");
        // Quitting asks for confirmation; the positive button removes Bob, and his chat closes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(chat::isFinishing);
        assertEquals(List.of("400001", "400003"), trip().members);

        // Seeds a second group that Bob owns, then refreshes the app's list so that chat can find
        // it before opening.
        Group own = new Group();
        own.owner = "400002";
        own.members.addAll(List.of("400002", "400003"));
        String gid = peers.servers.store.addGroup(own).gid;
        imc().getGroupsProvider().refreshGroupsListAsync(main);
        GroupChattingActivity ownChat = chat(main, gid);
        entry(info(ownChat), "解散群聊");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(ownChat::isFinishing);
        // Dismissing with confirmation deletes the group from the server store.
        assertNull(peers.servers.store.findGroup(gid));
    }
}
