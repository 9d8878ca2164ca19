/*
 * Robolectric tests of one-to-one calls between the app and test IM clients logged in through the
 * Peers rule. One side is driven through the app's screens and the other by sending raw signals.
 * Signals are JSON built by signal and sent with a typeu code, and gets reads the next message of
 * a given typeu that a client receives. In half the tests Alice uses the app and calls Bob's
 * client; in the rest Bob signs into the app and test clients call him. Assertions check call
 * screen texts, the ty 13 record message, chat rows and notifications.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.agora.P2PCallActivity;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stub.server.ImTestClient;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Logs test IM clients in by uid; it supplies the connections for Bob, Alice and Carol.
     */
    @Rule
    public final Peers peers = new Peers();
    private ImTestClient bob;
    private FriendChattingActivity chat;
    /**
     * Id of the request Bob's client received, set by aliceCallsBob for the later checks.
     */
    private String callId;
    /**
     * Bob's signed-in app, set by aliceCallsSignedInBob; ringing watches it for the screen it
     * starts.
     */
    private LoginActivity login;
    private ImTestClient alice;

    /**
     * Parses the data of the next message of this typeu that c receives as a JSON object; Gson
     * throws if it is not one.
     */
    private static JsonObject gets(ImTestClient c, int typeu) throws InterruptedException {
        return JsonParser.parseString(Peers.gets(c, typeu).data).getAsJsonObject();
    }

    /** The call record in a chat message body sent to c. */
    private static SendAVMessage recordTo(ImTestClient c) throws InterruptedException {
        // Reads the next typeu 3 message and requires ty 13 before decoding m, the record
        // serialized as JSON.
        JsonObject body = gets(c, 3);
        assertEquals(13, body.get("ty").getAsInt());
        return SendAVMessage.fromJSON(body.get("m").getAsString());
    }

    /**
     * Example: signal("400001", "Alice", "c1", 0, 0) gives
     * {"uid":"400001","name":"Alice","callId":"c1","callType":0,"state":0}.
     */
    private static String signal(String uid, String name, String callId, int callType, int state) {
        return "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"callId\":\"" + callId + "\",\"callType\":" + callType + ",\"state\":" + state + "}";
    }

    /** Alice signs in and calls Bob (which: 0 video, 1 voice) from the call entry of their chat; Bob's connection gets the request. */
    private P2PCallActivity aliceCallsBob(int which) throws Exception {
        // Bob's client is logged in first so it can receive Alice's request.
        bob = peers.login("400002");
        LoginActivity aliceLogin = SignInTest.signedIn("alice", "alice123");
        chat = ChatTest.open(aliceLogin, IntentFactory.createChatIntent(aliceLogin, "400002", "Bob", null), FriendChattingActivity.class);
        // Granted before the call entry is tapped, so the call is placed with both permissions
        // already held.
        Shadows.shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.chatting_plusBtn).performClick();
        chat.findViewById(R.id.chatting_extra_call).performClick();
        // which picks the dialog item, and the request is then read from Bob's client as typeu 17
        // for 0 or 31 for 1.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        P2PCallActivity call = Screens.next(chat, P2PCallActivity.class);
        callId = gets(bob, which == 0 ? 17 : 31).get("callId").getAsString();
        return call;
    }

    /** Bob signs in (away: his screens then stop) and Alice, on her own connection, calls him as call c1 (typeu 17 video, 31 voice). */
    private void aliceCallsSignedInBob(int typeu, boolean away) throws Exception {
        // Drains the activities the sign-in already started, so ringing later sees only what the
        // incoming call starts.
        login = SignInTest.signedIn("bob", "bob123");
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) ;
        // Stopping the sign-in activity leaves Bob's app with no started screen, the case the
        // notification test needs.
        if (away)
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(login);
        alice = peers.login("400001");
        // callType follows typeu, 0 for 17 and 1 otherwise, with state 0 and call id c1.
        alice.send("400002", typeu, signal("400001", "Alice", "c1", typeu == 17 ? 0 : 1, 0));
    }

    /** The call screen Bob's app opens by itself. */
    private P2PCallActivity ringing() {
        // Waits until Bob's app starts an activity after the request arrives, then takes it as the
        // call screen.
        Screens.waitFor(() -> Screens.started(login) != null);
        return Screens.next(login, P2PCallActivity.class);
    }

    private static Message last(FriendChattingActivity chat) {
        List<Message> rows = ChatTest.rows(chat);
        // Assumes the chat already has at least one row.
        return rows.get(rows.size() - 1);
    }

    /**
     * After Bob's client sends typeu 19 the caller shows 通话中, and five idle seconds make the
     * recorded time 00:05. Hanging up sends typeu 35 and a record from 400001 with callType 0. It
     * then closes the call screen within 1.5 s and leaves an outgoing row. Tapping that row calls
     * again with a new callId.
     */
    @Test
    public void aVideoCallFromTheChatIsAcceptedHungUpAndRedialledFromItsRecord() throws Exception {
        P2PCallActivity call = aliceCallsBob(0);
        assertTrue(Screens.texts(call).containsAll(List.of("Bob", "正在呼叫…", "挂断")));
        assertTrue(MyApplication.getInstance2().isInP2PVideo());

        bob.send("400001", 19, signal("400002", "Bob", callId, 0, 0));
        Screens.waitFor(() -> Screens.texts(call).contains("通话中"));
        Screens.idle(5000);
        call.findViewById(R.id.p2p_call_hang_up).performClick();
        assertEquals(callId, gets(bob, 35).get("callId").getAsString());
        SendAVMessage record = recordTo(bob);
        assertEquals("400001", record.getFromUserId());
        assertEquals(0, record.getCallType());
        assertEquals("00:05", record.getCallTime());
        assertTrue(Screens.texts(call).contains("聊天时长：00:05"));
        Screens.idle(1500);
        assertTrue(call.isFinishing());
        assertFalse(MyApplication.getInstance2().isInP2PVideo());
        assertTrue(last(chat).isOutgoing());
        assertTrue(Screens.texts(chat).contains("聊天时长：00:05"));

        ListView list = chat.findViewById(R.id.chatting_listView);
        // Builds the last row's view through the adapter and taps its content to call again from
        // the record.
        list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.mv_chatcontent).performClick();
        Screens.next(chat, P2PCallActivity.class);
        assertNotEquals(callId, gets(bob, 17).get("callId").getAsString());
    }

    /**
     * Bob's app rings for Alice's video request, and accepting sends typeu 19 with Bob's uid.
     * After three seconds Alice's client sends typeu 35 with state 4, and the screen shows 00:03.
     * Bob's chat then shows the record as incoming.
     */
    @Test
    public void theCalleesAppRingsAndShowsTheCallUntilTheCallerHangsUp() throws Exception {
        aliceCallsSignedInBob(17, false);
        P2PCallActivity call = ringing();
        assertTrue(Screens.texts(call).containsAll(List.of("Alice", "邀请你视频通话", "拒绝", "接听")));
        call.findViewById(R.id.p2p_call_accept).performClick();
        assertEquals("400002", gets(alice, 19).get("uid").getAsString());
        assertEquals(List.of("Alice", "通话中", "挂断"), Screens.texts(call));

        Screens.idle(3000);
        alice.send("400002", 35, signal("400001", "Alice", "c1", 0, 4));
        Screens.waitFor(() -> Screens.texts(call).contains("聊天时长：00:03"));
        // Alice is a bare test client, so the record message with ty 13 is built here and sent by
        // hand as typeu 3.
        JsonObject body = new JsonObject();
        body.addProperty("f", "400001");
        body.addProperty("t", "400002");
        body.addProperty("ty", 13);
        body.addProperty("m", new Gson().toJson(new SendAVMessage("400001", "Alice", "400002", "Bob", 0, 4, "00:03")));
        alice.send("400002", 3, body.toString());
        FriendChattingActivity chat = ChatTest.open(login, IntentFactory.createChatIntent(login, "400001", "Alice", null), FriendChattingActivity.class);
        Screens.waitFor(() -> Screens.texts(chat).contains("聊天时长：00:03"));
        assertFalse(last(chat).isOutgoing());
    }

    /**
     * Bob's client answers with typeu 34 and state 2; the caller shows 对方已拒绝, and the record sent
     * to Bob carries state 2 and appears in Alice's chat.
     */
    @Test
    public void aRefusedVoiceCallIsShownRefusedToTheCaller() throws Exception {
        P2PCallActivity call = aliceCallsBob(1);
        bob.send("400001", 34, signal("400002", "Bob", callId, 1, 2));
        Screens.waitFor(() -> Screens.texts(call).contains("对方已拒绝"));
        assertEquals(2, recordTo(bob).getCallState());
        assertTrue(Screens.texts(chat).contains("对方已拒绝"));
    }

    /**
     * Refusing in Bob's app answers c1 with typeu 34 and state 2 and shows 已拒绝.
     */
    @Test
    public void theCalleeRefusesACall() throws Exception {
        aliceCallsSignedInBob(31, false);
        P2PCallActivity call = ringing();
        assertTrue(Screens.texts(call).contains("邀请你语音通话"));
        call.findViewById(R.id.p2p_call_refuse).performClick();
        JsonObject answer = gets(alice, 34);
        assertEquals("c1", answer.get("callId").getAsString());
        assertEquals(2, answer.get("state").getAsInt());
        assertTrue(Screens.texts(call).contains("已拒绝"));
    }

    /**
     * Hanging up before any answer sends typeu 18 with the call id plus a record with state 1, and
     * both screens show 已取消.
     */
    @Test
    public void theCallerCancelsBeforeTheCallIsAnswered() throws Exception {
        P2PCallActivity call = aliceCallsBob(0);
        call.findViewById(R.id.p2p_call_hang_up).performClick();
        assertEquals(callId, gets(bob, 18).get("callId").getAsString());
        assertEquals(1, recordTo(bob).getCallState());
        assertTrue(Screens.texts(call).contains("已取消"));
        assertTrue(Screens.texts(chat).contains("已取消"));
    }

    /**
     * Sixty idle seconds with no answer lead to typeu 32 and a record with state 1.
     */
    @Test
    public void anUnansweredCallIsCancelledAfterAMinute() throws Exception {
        P2PCallActivity call = aliceCallsBob(1);
        Screens.idle(60000);
        assertEquals(callId, gets(bob, 32).get("callId").getAsString());
        assertEquals(1, recordTo(bob).getCallState());
        assertTrue(Screens.texts(call).contains("已取消"));
    }

    /**
     * With Bob's app stopped, the request posts one notification whose tap opens P2PCallActivity,
     * and typeu 18 from Alice removes it.
     */
    @Test
    public void outsideTheAppACallRingsAsANotificationThatGoesWhenTheCallerCancels() throws Exception {
        aliceCallsSignedInBob(17, true);
        NotificationManager nm = login.getSystemService(NotificationManager.class);
        Screens.waitFor(() -> Shadows.shadowOf(nm).size() == 1);
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("邀请你视频通话", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(P2PCallActivity.class.getName(), Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        alice.send("400002", 18, signal("400001", "Alice", "c1", 0, 1));
        Screens.waitFor(() -> Shadows.shadowOf(nm).size() == 0);
    }

    /**
     * While Bob's app rings for Alice, Carol's voice request is answered with typeu 34 and state 3
     * for c2. The screen keeps showing Alice and no new activity starts.
     */
    @Test
    public void aCalleeAlreadyInACallAnswersBusy() throws Exception {
        aliceCallsSignedInBob(17, false);
        P2PCallActivity call = ringing();
        ImTestClient carol = peers.login("400003");
        carol.send("400002", 31, signal("400003", "Carol", "c2", 1, 0));
        JsonObject answer = gets(carol, 34);
        assertEquals("c2", answer.get("callId").getAsString());
        assertEquals(3, answer.get("state").getAsInt());
        assertTrue(Screens.texts(call).contains("Alice"));
        assertNull(Screens.started(login));
    }
}
