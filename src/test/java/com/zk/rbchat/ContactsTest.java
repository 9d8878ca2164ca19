/*
 * Drives contact flows end to end in Robolectric. The app is signed in as one user through
 * Peers.main, while other users act through ImTestClient connections from peers.login or through
 * the HTTP API via api. Each test triggers something on one side, then waits with Screens.waitFor
 * for the effect on the other side. That effect can be a notification, a roster entry in the local
 * FriendsListProvider, a message a peer's client receives through Peers.gets, or a change in the
 * stub server's store. The small helpers cover the repeated lookups: posted notifications by id,
 * answering the latest AlertDialog, opening a chat and checking the local roster.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.contact.FriendsReqActivity;
import com.zk.rbchat.logic.friend.FriendInfoActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.server.ImTestClient;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Per-test rule holding the stub servers and the peer connections; peers.servers.store is the
     * server state the assertions read.
     */
    @Rule
    public final Peers peers = new Peers();

    /** What the other user does through the HTTP API (from another device). */
    private void api(String uid, String path, String friendUid) throws Exception {
        // Posts {"uid": friendUid} as the user uid to the given API path, and fails the test
        // unless the reply contains "code":200.
        assertTrue(peers.post(uid, path, "{\"uid\":\"" + friendUid + "\"}").contains("\"code\":200"));
    }

    private static Notification notification(Context c, int id) {
        // Reads, through the Robolectric shadow of NotificationManager, what the app posted under
        // this notification id.
        return Shadows.shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification n) {
        // Returns null for a missing notification, so waitFor conditions can compare with equals
        // without a separate null check.
        return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
    }

    private static void confirm(int which) {
        // which is an AlertDialog BUTTON_ constant; the button of the most recently shown dialog
        // is clicked, then Screens.idle(10) runs before the caller continues.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        Screens.idle(10);
    }

    private static FriendChattingActivity chat(MainActivity main, String uid) {
        // Starts the chat screen the way the app does, through IntentFactory with only the peer's
        // uid, and picks up the started FriendChattingActivity.
        main.startActivity(IntentFactory.createChatIntent(main, uid, null, null));
        return Screens.next(main, FriendChattingActivity.class);
    }

    private static boolean isFriend(String uid) {
        // True once the uid is in the signed-in user's local roster; this is the app's view, while
        // store.areFriends checks the server's.
        return MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(uid) != null;
    }

    @Test
    public void aStrangersProfileFromAContactCardSendsAFriendRequest() throws Exception {
        ImTestClient bob = peers.login("400002"), dave = peers.login("400004");
        MainActivity main = Peers.main("carol");
        FriendChattingActivity chat = chat(main, "400002");
        // Bob sends Carol (400003) a type 3 message whose "ty" is 7 and whose "m" is JSON escaped
        // inside the string, holding Dave's uid 400004 and nickname.
        bob.send("400003", 3, "{\"f\":\"400002\",\"t\":\"400003\",\"m\":\"{\\\"uid\\\":\\\"400004\\\",\\\"nickName\\\":\\\"Dave\\\"}\",\"ty\":7}");
        ListView rows = chat.findViewById(R.id.chatting_listView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        // Clicking the message body opens the profile of the user named in the card, not of Bob.
        rows.getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        FriendInfoActivity profile = Screens.next(chat, FriendInfoActivity.class);
        Screens.waitFor(() -> Screens.texts(profile).contains("ID：dave"));
        // The first text on screen is skipped; the next four are title, nickname, ID line and the
        // add button, which shows because Dave is not yet a friend.
        assertEquals(List.of("详细资料", "Dave", "ID：dave", "加为好友"), Screens.texts(profile).subList(1, 5));

        profile.findViewById(R.id.user_info_addBtn).performClick();
        // The add button sends Dave a type 7 message whose user_uid is Carol's uid.
        assertEquals("400003", JsonParser.parseString(Peers.gets(dave, 7).data).getAsJsonObject().get("user_uid").getAsString());
        api("400004", "friendReq/agree", "400003");
        // Dave agreeing from another device brings a notification with id 1002 naming him and puts
        // him into Carol's local roster.
        Screens.waitFor(() -> "Dave 已同意你的好友请求".equals(text(notification(main, 1002))) && isFriend("400004"));
        // a second request to someone who is a friend by now is refused with the server's reason
        profile.findViewById(R.id.user_info_addBtn).performClick();
        // This time the notification uses id 1001 and carries the server's refusal text.
        Screens.waitFor(() -> "你们已经是好友了".equals(text(notification(main, 1001))));
    }

    @Test
    public void myOwnNicknameAndAvatarChangeAndFriendsAreTold() throws Exception {
        ImTestClient bob = peers.login("400002");
        MainActivity main = Peers.main("alice");
        // The roster must have loaded with Bob in it before the nickname changes, so there is a
        // friend to be told.
        Screens.waitFor(() -> isFriend("400002"));
        main.findViewById(R.id.imgEdit).performClick();
        UserActivity me = Screens.next(main, UserActivity.class);
        assertTrue(Screens.texts(me).containsAll(List.of("Alice", "ID：alice")));
        me.findViewById(R.id.user_info_nicknameView).performClick();
        // The nickname dialog's view is the EditText itself, so its text is set directly before
        // confirming.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(d).getView()).setText("Alicia");
        confirm(AlertDialog.BUTTON_POSITIVE);
        // Bob's client gets a type 61 message whose data is Alice's uid 400001, and the server now
        // holds the new nickname.
        assertEquals("400001", Peers.gets(bob, 61).data);
        assertEquals("Alicia", peers.servers.store.findByUid("400001").nickname);
        assertTrue(Screens.texts(me).contains("Alicia"));

        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), ChatTest.PNG);
        // Runs the gallery pick with the temp PNG as the chosen image.
        ChatTest.pickFromGallery(me, () -> me.findViewById(R.id.user_info_avatarView).performClick(), picked, "image/png");
        // Waits for the second type 61 message to Bob, for the avatar, before the stored bytes are
        // compared.
        Peers.gets(bob, 61);
        assertArrayEquals(ChatTest.PNG, peers.servers.store.avatar("400001"));
    }

    /** Carol's request reaches Dave (signed in): the notification and the badge at once; returns the list of requests. */
    private FriendsReqActivity requestFromCarolToDave(ImTestClient carol) {
        // Signs in as Dave; Carol's client then sends a type 5 message addressed to "0" naming
        // Dave's uid 400004.
        MainActivity main = Peers.main("dave");
        carol.send("0", 5, "{\"friendUid\":\"400004\"}");
        Screens.waitFor(() -> "Carol 请求添加你为好友".equals(text(notification(main, 1002))));
        TextView badge = main.findViewById(R.id.main_friends_req_countView);
        // The friend-request badge on the main screen must read 1 and be visible.
        Screens.waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_friends_reqView).performClick();
        FriendsReqActivity list = Screens.next(main, FriendsReqActivity.class);
        // The request list is the first child of contentLayout.
        ListView rows = (ListView) ((android.view.ViewGroup) list.findViewById(R.id.contentLayout)).getChildAt(0);
        Screens.waitFor(() -> rows.getCount() == 1 && Screens.texts(list).contains("Carol"));
        // Clicking the only row brings up the AlertDialog that callers answer with confirm.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return list;
    }

    @Test
    public void anAcceptedRequestMakesBothFriends() throws Exception {
        ImTestClient carol = peers.login("400003");
        FriendsReqActivity list = requestFromCarolToDave(carol);
        confirm(AlertDialog.BUTTON_POSITIVE);
        // Accepting sends Carol a type 10 message with Dave's nickname; afterwards both the local
        // roster and the server hold the friendship.
        assertEquals("Dave", JsonParser.parseString(Peers.gets(carol, 10).data).getAsJsonObject().get("nickname").getAsString());
        Screens.waitFor(() -> isFriend("400003"));
        assertTrue(peers.servers.store.areFriends("400003", "400004"));
        ListView rows = (ListView) ((android.view.ViewGroup) list.findViewById(R.id.contentLayout)).getChildAt(0);
        // The answered request leaves the list.
        Screens.waitFor(() -> rows.getCount() == 0);
    }

    @Test
    public void aRefusedRequestIsToldToTheRequester() throws Exception {
        ImTestClient carol = peers.login("400003");
        requestFromCarolToDave(carol);
        confirm(AlertDialog.BUTTON_NEGATIVE);
        // Refusing sends Carol a type 12 message instead, and the server keeps neither a
        // friendship nor a pending request.
        assertEquals("Dave", JsonParser.parseString(Peers.gets(carol, 12).data).getAsJsonObject().get("nickname").getAsString());
        assertFalse(peers.servers.store.areFriends("400003", "400004"));
        assertTrue(peers.servers.store.requestsTo("400004").isEmpty());
    }

    @Test
    public void whenAFriendDeletesMeTheRosterTheConversationAndTheChatFollow() throws Exception {
        // Carol and Dave become friends in the server store before either side signs in, so Dave's
        // roster loads with Carol in it.
        peers.servers.store.requestFriend("400003", "400004");
        peers.servers.store.answerRequest("400003", "400004", true);
        ImTestClient carol = peers.login("400003");
        MainActivity main = Peers.main("dave");
        Screens.waitFor(() -> isFriend("400003"));
        FriendChattingActivity chat = chat(main, "400003");
        carol.send("400004", 3, "{\"f\":\"400003\",\"t\":\"400004\",\"m\":\"hi dave\",\"ty\":0}");
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        // Carol's chat must have an alarm entry before the deletion, so its removal afterwards
        // proves something.
        Screens.waitFor(() -> imc.getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400003") != null);

        // Carol deletes Dave through the API; Dave's open chat closes, and Carol leaves both his
        // roster and his alarms.
        api("400003", "roster/deleteFriend", "400004");
        Screens.waitFor(chat::isFinishing);
        assertFalse(isFriend("400003"));
        assertNull(imc.getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400003"));
        assertFalse(peers.servers.store.areFriends("400003", "400004"));
    }

    @Test
    public void blockingAFriendRefusesTheirMessages() throws Exception {
        ImTestClient alice = peers.login("400001");
        MainActivity main = Peers.main("bob");
        Screens.waitFor(() -> isFriend("400001"));
        FriendChattingActivity chat = chat(main, "400001");
        alice.send("400002", 3, "{\"f\":\"400001\",\"t\":\"400002\",\"m\":\"hi bob\",\"ty\":0}");
        ListView rows = chat.findViewById(R.id.chatting_listView);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        // Taps the sender's avatar in the received message to reach her profile; Screens.idle(500)
        // runs before the started activity is read.
        rows.getChildAt(0).findViewById(R.id.mv_userhead).performClick();
        Screens.idle(500);
        FriendInfoActivity profile = Screens.next(chat, FriendInfoActivity.class);
        Screens.waitFor(() -> profile.findViewById(R.id.user_info_blackBtn).isShown());
        // For a friend the profile shows message, group chat, delete and block actions instead of
        // the add button.
        assertEquals(List.of("详细资料", "Alice", "ID：alice", "发消息", "发起群聊", "删除好友", "加入黑名单"), Screens.texts(profile).subList(1, 8));

        profile.findViewById(R.id.user_info_blackBtn).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        // Blocking sends Alice a type 52 message whose localUserUid is Bob's 400002, and Bob's
        // chat, roster entry and alarm for Alice all go.
        assertEquals("400002", JsonParser.parseString(Peers.gets(alice, 52).data).getAsJsonObject().get("localUserUid").getAsString());
        Screens.waitFor(chat::isFinishing);
        assertFalse(isFriend("400001"));
        assertNull(MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400001"));
        alice.send("400002", 3, "{\"f\":\"400001\",\"t\":\"400002\",\"m\":\"hello?\",\"ty\":0}");
        // A message from Alice after the block yields an error on her connection within five
        // seconds.
        assertNotNull(alice.errors.poll(5, java.util.concurrent.TimeUnit.SECONDS));
        alice.send("0", 5, "{\"friendUid\":\"400002\"}");
        // A new friend request from Alice gets a type 6 reply carrying the refusal text.
        assertEquals("{\"errorMsg\":\"对方拒绝添加你为好友\"}", Peers.gets(alice, 6).data);
    }
}
