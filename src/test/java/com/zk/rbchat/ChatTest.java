/*
 * Robolectric tests that drive the chat screens end to end against local stub servers, with Bob as
 * a scripted IM client on the other side of each conversation. Each test signs Alice in, opens a
 * one-to-one or group chat through the same intents the app uses, and acts on the screen by
 * clicking views, answering started activities and picking dialog items. It then checks what Bob
 * receives by reading his inbox through bobGets, and checks what Alice sees through rows and
 * Screens.texts. Bob's side either sends JSON bodies over IM or calls the stub HTTP endpoints
 * directly to upload, download and dismiss. setUp restarts the servers and signs Bob in. tearDown
 * drains pending callbacks before it closes Bob and releases the SDK, so the next test starts from
 * a fresh state.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zk.rbchat.fresh.activity.SystemWebViewActivity;
import com.zk.rbchat.fresh.activity.VideoPreviewMsgActivity;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_friend.gift.GiftsProvider;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.chat_root.BigFileViewerActivity;
import com.zk.rbchat.logic.chat_root.ChattingListItemTypeManager;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendfile.ReceivedFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.video.PreviewActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.ImTestClient;
import stub.server.Servers;

/**
 * Robolectric runs the activities, dialogs, notification manager and location manager inside the
 * JVM, so shadows can read started intents and dialogs without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** A 1×1 PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    /**
     * Replaced in every setUp. The tests reach the IM server's port and pending queue through it,
     * and the store's tokens, files and collections.
     */
    private Servers servers;
    /**
     * Bob signs in as uid 400002 while Alice is 400001. Each test reads his inbox in order through
     * next, so a message one helper skips is gone for later calls.
     */
    private ImTestClient bob;

    /**
     * The servers restart before Bob connects, because his client needs the new IM port.
     */
    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        // This is a static on the application class. It keeps its value between tests in one JVM,
        // so it is set back to 0 before any sign-in happens.
        MyApplication.appHearthCheckFlag = 0;
        bob = new ImTestClient(servers.im.port());
        // The token comes from the same store the servers check. The test stops here unless login
        // returns 0.
        assertEquals(0, bob.login("400002", servers.store.issueToken("400002")));
    }

    /**
     * Bob is closed and the SDK singleton is released only after the drain loop, so late acks
     * still reach a live client and screens.
     */
    @After
    public void tearDown() throws InterruptedException {
        // acks and upload callbacks still on their way land on this test's screens, not on the next test's
        for (int i = 0; i < 5; i++) {
            // Each round sleeps 60 ms of wall time so network threads can deliver, then runs the
            // main looper for 50 ms to dispatch what arrived. Five rounds give at least 300 ms of
            // real waiting.
            Thread.sleep(60);
            Screens.idle(50);
        }
        bob.close();
        ClientCoreSDK.getInstance().release();
    }

    /**
     * Builds the body by plain concatenation with no escaping, so m must not contain quotes or
     * backslashes. For example, body("400002","400001","hi",0) gives
     * {"f":"400002","t":"400001","m":"hi","ty":0,"nickName":"Bob"}. Tests that need JSON in m
     * overwrite it with Gson's addProperty, which escapes the value.
     */
    private static String body(String from, String to, String m, int ty) {
        return "{\"f\":\"" + from + "\",\"t\":\"" + to + "\",\"m\":\"" + m + "\",\"ty\":" + ty + ",\"nickName\":\"Bob\"}";
    }

    /** Bob's next message of typeu (skipping typing notices and read receipts). */
    private ImTestClient.Msg bobGets(int typeu) throws InterruptedException {
        // next returns null after 5 s with nothing new. That ends the loop and triggers the
        // AssertionError. Messages of other typeu values are dropped along the way.
        for (ImTestClient.Msg m; (m = bob.next(5000)) != null; )
            if (m.typeu == typeu)
                return m;
        throw new AssertionError("no typeu " + typeu);
    }

    /** Like bobGets, while the app's main looper runs (uploads finish there before the IM send); null after 10 s. */
    private String bobGetsWhileTheAppRuns(int typeu) throws InterruptedException {
        // Uses a wall-clock deadline rather than a count. Each round gives the main looper 50 ms,
        // then waits up to 50 ms for Bob, so an upload finishing on the looper can trigger the IM
        // send within the same ten seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Screens.idle(50);
            ImTestClient.Msg m = bob.next(50);
            // Returns only the data string, not the whole Msg, because callers just parse the
            // body.
            if (m != null && m.typeu == typeu) return m.data;
        }
        return null;
    }

    /** Taps the extra-panel entry buttonId and answers the gallery it opens with the file picked. */
    private static void pickFromGallery(Activity chat, int buttonId, File picked, String mimeType) throws Exception {
        // The plus button is clicked before the entry button, so the panel's entries are reached
        // through the same two taps a user makes.
        pickFromGallery(chat, () -> {
            chat.findViewById(R.id.chatting_plusBtn).performClick();
            chat.findViewById(buttonId).performClick();
        }, picked, mimeType);
    }

    /** Runs open, which opens the gallery from screen, and answers the gallery with the file picked. */
    static void pickFromGallery(Activity screen, Runnable open, File picked, String mimeType) throws Exception {
        // Permissions and the reset tap clock are set up before open runs. Otherwise the gallery
        // could refuse to start.
        openGallery(screen, open);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        media.setMimeType(mimeType);
        ShadowActivity.IntentForResult gallery;
        // Earlier results started by the screen are skipped until the one with requestCode 1002,
        // which is the request this result must answer.
        do gallery = Shadows.shadowOf(screen).getNextStartedActivityForResult(); while (gallery.requestCode != 1002);
        // The answer is RESULT_OK with a one-element media list under "extra_result_media". The
        // only fields set on it are the real path and the MIME type.
        Shadows.shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media))));
    }

    /** Runs open, which opens the gallery from screen, with the permissions granted. */
    static void openGallery(Activity screen, Runnable open) throws Exception {
        // Grants are made on the application's shadow, so every activity of the app sees them,
        // including the gallery started from screen.
        Shadows.shadowOf(screen.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // the gallery ignores a tap within 600 ms of the last one, kept in a static across tests whose clocks restart
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The static field is private, so reflection makes it writable. Setting it to 0 puts the
        // last tap far enough in the past.
        last.setAccessible(true);
        last.setLong(null, 0);
        // Idling 700 ms also moves the looper clock past the 600 ms window that the gallery
        // measures.
        Screens.idle(700);
        open.run();
    }

    /**
     * Drains the activities login has already started, so that Screens.next returns the one this
     * intent starts and not a leftover from sign-in.
     */
    static <T extends Activity> T open(LoginActivity login, Intent intent, Class<T> screen) {
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) ;
        login.startActivity(intent);
        return Screens.next(login, screen);
    }

    /**
     * The text is set before the click, because the send button reads whatever the input field
     * holds at that moment.
     */
    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chatting_inputEdit)).setText(text);
        chat.findViewById(R.id.chatting_sendBtn).performClick();
    }

    /**
     * Every call also checks each row's view type against ChattingListItemTypeManager for that
     * message's type and direction. A row drawn with the wrong layout therefore fails the test
     * even when only the messages are looked at.
     */
    static List<Message> rows(Activity chat) {
        ListView list = chat.findViewById(R.id.chatting_listView);
        List<Message> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Message m = (Message) list.getAdapter().getItem(i);
            assertEquals(ChattingListItemTypeManager.getInstance().getItemViewType(m.getMsgType(), m.isOutgoing()), list.getAdapter().getItemViewType(i));
            out.add(m);
        }
        return out;
    }

    @Test
    public void textGoesBothWaysInAOneToOneChat() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        send(chat, "hi bob");
        // Bob's copy arrives as typeu 3. Its JSON carries Alice's text in m and her uid 400001 in
        // f.
        JsonObject got = JsonParser.parseString(bobGets(3).data).getAsJsonObject();
        assertEquals("hi bob", got.get("m").getAsString());
        assertEquals("400001", got.get("f").getAsString());

        bob.send("400001", 3, body("400002", "400001", "hi alice", 0));
        // The wait also requires Alice's own row, first in the list, to reach send status 1. The
        // assertions that follow then see a settled list.
        Screens.waitFor(() -> Screens.texts(chat).contains("hi alice") && rows(chat).get(0).getSendStatus() == 1);
        assertTrue(Screens.texts(chat).contains("hi bob"));
        assertTrue(rows(chat).get(0).isOutgoing());
        assertEquals("hi alice", rows(chat).get(1).getText());
        // Because the chat is open while Bob's message arrives, his conversation row's flag number
        // stays at "0".
        assertEquals("0", MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400002").getFlagNum());
    }

    @Test
    public void anImageGoesBothWays() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        // A real temporary file holds the PNG bytes, because the gallery result passes only its
        // absolute path.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), PNG);
        pickFromGallery(chat, R.id.chatting_extra_image, picked, "image/png");
        // the row starts the upload when shown; the IM message follows the upload
        String sent = bobGetsWhileTheAppRuns(3);
        JsonObject img = JsonParser.parseString(sent).getAsJsonObject();
        assertEquals(1, img.get("ty").getAsInt());
        // The m value is the name the upload produced, and the image URL is derived from it.
        // Downloading that URL must give back exactly the bytes that were picked.
        assertArrayEquals(PNG, download(SendImageHelper.getImageDownloadURL(chat, img.get("m").getAsString(), false)));

        // Bob uploads first so that the name he sends already exists on the server when Alice's
        // row fetches it.
        upload(Const.MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT, "400002", "bob-photo.png", PNG);
        bob.send("400001", 3, body("400002", "400001", "bob-photo.png", 1));
        Screens.waitFor(() -> rows(chat).size() == 2);
        assertEquals(1, rows(chat).get(1).getMsgType());
        // The received image is stored under the same name it had in the message, inside the
        // send-picture directory.
        assertArrayEquals(PNG, Files.readAllBytes(new File(SendImageHelper.getSendPicSavedDirHasSlash() + "bob-photo.png").toPath()));
    }

    @Test
    public void aVoiceMessageGoesBothWays() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        // The bytes only begin like an AMR file. Nothing here decodes them, and the upload and
        // download just need to round-trip them.
        byte[] amr = "#!AMR\n voice".getBytes();
        File recorded = File.createTempFile("recording", ".amr");
        Files.write(recorded.toPath(), amr);
        // The recording is passed straight in with duration 3, so no recorder UI is involved.
        chat.sendVoice(recorded, 3);
        String sent = bobGetsWhileTheAppRuns(3);
        JsonObject voice = JsonParser.parseString(sent).getAsJsonObject();
        assertEquals(2, voice.get("ty").getAsInt());
        // The duration comes back out of the uploaded file's name. That shows the name in m
        // carries the 3 passed to sendVoice.
        assertEquals(3, SendVoiceHelper.getDurationFromVoiceFileName(voice.get("m").getAsString()));
        assertArrayEquals(amr, download(SendVoiceHelper.getVoiceDownloadURL(chat, voice.get("m").getAsString(), false)));

        upload(Const.VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT, "400002", "bob-voice_5.amr", amr);
        bob.send("400001", 3, body("400002", "400001", "bob-voice_5.amr", 2));
        Screens.waitFor(() -> rows(chat).size() == 2);
        assertEquals(2, rows(chat).get(0).getMsgType());
        assertEquals(2, rows(chat).get(1).getMsgType());
        ListView list = chat.findViewById(R.id.chatting_listView);
        // getView is called directly for both positions, so the voice play-status view is checked
        // on the outgoing row and the incoming row alike.
        for (int i = 0; i < 2; i++)
            assertTrue(list.getAdapter().getView(i, null, list).findViewById(R.id.ev_chatcontent_playStatus_for_voice) != null);
    }

    @Test
    public void aGroupMessageGoesBothWays() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        GroupChattingActivity chat = open(login, IntentFactory.createGroupChatIntent(login, "900001", "Weekend Trip"), GroupChattingActivity.class);
        send(chat, "who brings the tent?");
        // Alice's group message reaches Bob as typeu 45. Its t is the group id, not a user, and
        // its nickName is her display name.
        JsonObject got = JsonParser.parseString(bobGets(45).data).getAsJsonObject();
        assertEquals("900001", got.get("t").getAsString());
        assertEquals("Alice", got.get("nickName").getAsString());

        // Bob addresses the group id 900001, and his body names him in f. That f is what the row's
        // sender id reports.
        bob.send("900001", 45, body("400002", "900001", "I do", 0));
        Screens.waitFor(() -> Screens.texts(chat).contains("I do"));
        assertTrue(Screens.texts(chat).contains("Bob"));
        assertEquals("400002", rows(chat).get(1).getSenderId());

        // the owner dismisses the group: every member is told, the open chat closes and the group's data goes
        HttpURLConnection c = (HttpURLConnection) new URL(Const.HTTP_COMMON_CONTROLLER_URL + "group/dismiss?gid=900001").openConnection();
        // The token is Alice's, so the dismiss request runs as 400001.
        c.setRequestProperty("token", servers.store.issueToken("400001"));
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"code\":200"));
        // Bob, as a member, receives typeu 48, and its gid names the dismissed group.
        assertEquals("900001", JsonParser.parseString(bobGets(48).data).getAsJsonObject().get("gid").getAsString());
        Screens.waitFor(chat::isFinishing);
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        // Once the group is dismissed, its alarm row, stored messages and group info are all gone
        // from Alice's providers.
        assertNull(imc.getAlarmsProvider().get(AlarmDto.ALARM_TYPE_GROUP_CHAT, "900001"));
        assertTrue(imc.getGroupsMessagesProvider().getMessages("900001").getDataList().isEmpty());
        assertNull(imc.getGroupsProvider().getGroupInfoByGid("900001"));
    }

    @Test
    public void aSecondGroupChatOpenedOnTopLeavesTheFirstOnesSendingIntact() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        // The lifecycle is driven by hand: the first chat is built, then paused and stopped as if
        // covered by the second.
        ActivityController<GroupChattingActivity> first = Robolectric.buildActivity(GroupChattingActivity.class, IntentFactory.createGroupChatIntent(login, "900001", "Weekend Trip")).setup();
        first.pause().stop();
        ActivityController<GroupChattingActivity> second = Robolectric.buildActivity(GroupChattingActivity.class, IntentFactory.createGroupChatIntent(login, "-1", "世界频道")).setup();
        second.pause();
        // The first chat comes back while the second is only paused and not yet destroyed. The
        // second's teardown therefore runs after the first has resumed.
        first.restart().resume();
        second.stop().destroy();
        send(first.get(), "back to the trip");
        assertEquals("900001", JsonParser.parseString(bobGets(45).data).getAsJsonObject().get("t").getAsString());
        assertEquals("back to the trip", rows(first.get()).get(0).getText());
        // The static ge must still hold the first group after the second screen is destroyed,
        // because sending reads from it.
        assertEquals("900001", GroupChattingActivity.ge.getG_id());
    }

    @Test
    public void aRevokedMessageDisappearsOnBothSides() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        send(chat, "oops");
        // fp is the fingerprint of Alice's message as Bob received it. The revoke must carry the
        // same value.
        String fp = bobGets(3).fp;
        ListView list = chat.findViewById(R.id.chatting_listView);
        // The long-click listener is called directly for position 0. Item 1 of the menu it opens
        // is the one that revokes, as the next assertion shows.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(menu).clickOnItem(1);
        assertEquals(fp, bobGets(55).data);
        assertTrue(rows(chat).isEmpty());

        // send returns the fingerprint of Bob's message. Bob then revokes with typeu 55, using
        // that fingerprint as the raw data.
        String bobFp = bob.send("400001", 3, body("400002", "400001", "secret", 0));
        Screens.waitFor(() -> Screens.texts(chat).contains("secret"));
        bob.send("400001", 55, bobFp);
        Screens.waitFor(() -> rows(chat).isEmpty());
        // The revoke removes the message from the stored history for 400002 as well as from the
        // list.
        assertTrue(MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getMessages("400002").getDataList().isEmpty());
    }

    @Test
    public void aGroupMessageRevokedByItsSenderLeavesTheGroupChat() throws Exception {
        // No chat is open yet, so the incoming group message is only stored through the provider.
        // The waits poll that store instead of a screen.
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        String fp = bob.send("900001", 45, body("400002", "900001", "wrong group", 0));
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        Screens.waitFor(() -> imc.getGroupsMessagesProvider().getMessages("900001").getDataList().size() == 1);
        // A group revoke is typeu 56, and the fingerprint goes inside a JSON body as m, not as raw
        // data.
        bob.send("900001", 56, body("400002", "900001", fp, 0));
        Screens.waitFor(() -> imc.getGroupsMessagesProvider().getMessages("900001").getDataList().isEmpty());

        GroupChattingActivity chat = open(login, IntentFactory.createGroupChatIntent(login, "900001", "Weekend Trip"), GroupChattingActivity.class);
        send(chat, "mine");
        String mine = bobGets(45).fp;
        ListView list = chat.findViewById(R.id.chatting_listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Alice's own revoke must carry the group id in t and her message's fingerprint in m.
        JsonObject revoke = JsonParser.parseString(bobGets(56).data).getAsJsonObject();
        assertEquals("900001", revoke.get("t").getAsString());
        assertEquals(mine, revoke.get("m").getAsString());
    }

    @Test
    public void aMessageSentWhileOfflineArrivesAtTheNextSignIn() throws Exception {
        bob.send("400001", 3, body("400002", "400001", "call me", 0));
        // The message is sent before Alice signs in, so the server keeps it queued for 400001. The
        // wait confirms exactly one is queued.
        Screens.waitFor(() -> servers.im.pendingFor("400001") == 1);
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        Screens.waitFor(() -> MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400002") != null);
        AlarmDto row = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().get(AlarmDto.ALARM_TYPE_FRIEND_CHAT, "400002");
        assertEquals("1", row.getFlagNum());
        // the roster may not be loaded yet at sign-in: the notification names the sender as the conversation row does
        Notification n = Shadows.shadowOf((NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("400002".hashCode());
        assertEquals(row.getTitle(), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("call me", n.extras.getString(Notification.EXTRA_TEXT));
        // once the roster is known, the row and the chat that the notification opens show the sender's nickname
        MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(login, true);
        Screens.waitFor(() -> "Bob".equals(row.getTitle()));
        // The intent passes the uid itself as the name, so the title assertion shows the chat
        // takes the nickname from the loaded roster.
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "400002", null), FriendChattingActivity.class);
        Screens.waitFor(() -> Screens.texts(chat).contains("call me"));
        assertEquals("Bob", chat.getTitle().toString());
    }

    @Test
    public void aVipFriendsRowsShowTheBadge() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        // The roster is fetched with true, and the wait confirms Bob's entry is loaded before the
        // chat opens, so his row can show the badge.
        imc.getFriendsListProvider().getRosterData(login, true);
        Screens.waitFor(() -> imc.getFriendsListProvider().getFriendInfoByUid2("400002") != null);
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        bob.send("400001", 3, body("400002", "400001", "hi", 0));
        Screens.waitFor(() -> rows(chat).size() == 1);
        // An extra 100 ms lets the list lay out its children. getChildAt returns only views that
        // have been laid out.
        Screens.idle(100);
        ListView list = chat.findViewById(R.id.chatting_listView);
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivVip).getVisibility());
    }

    @Test
    public void aGiftRequestFromBobShowsTheGiftsDialogue() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        // ty 4 with m "cake" refers to a gift by key, and the row looks up the rest in the
        // catalogue.
        bob.send("400001", 3, body("400002", "400001", "cake", 4));
        // the row loads the catalogue from the server, then fills in the gift
        Screens.waitFor(() -> Screens.texts(chat).contains("想吃蛋糕了"));
        // The price is read from the cached catalogue with false, so this checks what the row's
        // load stored.
        assertEquals(50, GiftsProvider.getIntance().getGiftsMeta(false).getGift("cake").getPrice());
    }

    @Test
    public void aSystemNoticeRowOpensTheNotice() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "1");
        notice.addProperty("title", "系统维护通知");
        notice.addProperty("introduce", "5月10日凌晨维护");
        // m starts empty and is then replaced through Gson. The notice JSON's quotes are therefore
        // escaped inside the outer body.
        JsonObject msg = JsonParser.parseString(body("400002", "400001", "", 14)).getAsJsonObject();
        msg.addProperty("m", notice.toString());
        bob.send("400001", 3, msg.toString());
        Screens.waitFor(() -> Screens.texts(chat).contains("5月10日凌晨维护"));
        ListView list = chat.findViewById(R.id.chatting_listView);
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        SystemWebViewActivity screen = Screens.next(chat, SystemWebViewActivity.class);
        // The wait is on a timestamp text that the notice JSON does not carry, so the screen must
        // have loaded it beyond the message.
        Screens.waitFor(() -> Screens.texts(screen).contains("2024-05-08 12:00:00"));
        assertTrue(Screens.texts(screen).contains("系统维护通知"));
    }

    /** Bob sends Alice a short video (the file of that MD5; its message in video) and she opens it from her chat. */
    private VideoPreviewMsgActivity videoFromBob(String md5, JsonObject video) throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        JsonObject file = new JsonObject();
        file.addProperty("fileName", "clip.mp4");
        file.addProperty("fileMd5", md5);
        file.addProperty("fileLength", 1000);
        // The caller's JsonObject gets m as a JSON object and later fp, so tests can compare
        // against what was sent.
        video.add("m", file);
        JsonObject msg = JsonParser.parseString(body("400002", "400001", "", 6)).getAsJsonObject();
        // On the wire, m is the file JSON serialised as a string, unlike the object kept in video.
        msg.addProperty("m", file.toString());
        video.addProperty("fp", bob.send("400001", 3, msg.toString()));
        Screens.waitFor(() -> rows(chat).size() == 1);
        Screens.idle(100);
        ListView list = chat.findViewById(R.id.chatting_listView);
        // The click goes to the row's main layout, the view that opens the preview.
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        return Screens.next(chat, VideoPreviewMsgActivity.class);
    }

    @Test
    public void aVideoFromBobIsSavedAsItsBytes() throws Exception {
        byte[] clip = "a short clip".getBytes();
        // putBigFile stores clip on the server and returns the MD5 used as fileMd5, so the preview
        // can download real bytes.
        VideoPreviewMsgActivity preview = videoFromBob(servers.store.putBigFile("400002", "400001", clip), new JsonObject());
        preview.findViewById(R.id.ivDown).performClick();
        File dir = preview.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
        // The wait needs exactly one file whose length matches clip. A partly written file does
        // not satisfy it.
        Screens.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == clip.length);
        assertArrayEquals(clip, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    @Test
    public void aVideoFromBobCanBeCollected() throws Exception {
        JsonObject video = new JsonObject();
        // The MD5 "abc" names no stored file, so collecting depends only on the message and not on
        // its content.
        VideoPreviewMsgActivity preview = videoFromBob("abc", video);
        preview.findViewById(R.id.video_container).performLongClick();
        Screens.idle(300);
        // The long-click menu's entries are looked up from the window's decor view rather than
        // from the activity's content view.
        android.view.View collect = preview.getWindow().getDecorView().findViewById(R.id.tv2);
        collect.performClick();
        Screens.waitFor(() -> servers.store.collectsOf("400001").size() == 1);
        // The collected entry keeps the message fingerprint, and m serialised as the JSON object
        // sent in the message.
        assertEquals(video.get("fp").getAsString(), servers.store.collectsOf("400001").get(0).fingerPrint);
        assertEquals(video.get("m").toString(), servers.store.collectsOf("400001").get(0).content);
    }

    @Test
    public void aVideoFromBobIsForwardedToCarol() throws Exception {
        // Carol signs in on her own client before Alice, so she is online to receive the forward.
        ImTestClient carol = new ImTestClient(servers.im.port());
        assertEquals(0, carol.login("400003", servers.store.issueToken("400003")));
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        // The roster refresh must have loaded Carol, uid 400003, before the forward picker can
        // list her.
        imc.getFriendsListProvider().refreshRosterAsync(login);
        Screens.waitFor(() -> imc.getFriendsListProvider().getFriendInfoByUid2("400003") != null);
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        String url = Const.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_md5=" + bobSendsAFile(Const.SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT, "clip.mp4", "bob's clip".getBytes(), 6);
        // Before any forward, Carol gets a body with code 403 for Bob's clip. The final download
        // shows the forward is what grants her access.
        assertTrue(new String(downloadAs("400003", url)).contains("\"code\":403"));
        Screens.waitFor(() -> rows(chat).size() == 1);
        Screens.idle(100);
        ((ListView) chat.findViewById(R.id.chatting_listView)).getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        VideoPreviewMsgActivity preview = Screens.next(chat, VideoPreviewMsgActivity.class);
        android.view.View decor = preview.getWindow().getDecorView();
        preview.findViewById(R.id.video_container).performLongClick();
        Screens.idle(300);
        decor.findViewById(R.id.tv4).performClick();
        Screens.idle(300);
        // Tapping tv4 closes the menu, so tv4 is no longer found in the decor view.
        assertNull(decor.findViewById(R.id.tv4));

        preview.findViewById(R.id.video_container).performLongClick();
        Screens.idle(300);
        decor.findViewById(R.id.tv1).performClick();
        MessageForwardMember2Activity picker = Screens.next(preview, MessageForwardMember2Activity.class);
        ListView targets = picker.findViewById(android.R.id.list);
        int carolRow = 0;
        while (!"Carol".equals(targets.getItemAtPosition(carolRow))) carolRow++;
        targets.performItemClick(null, carolRow, carolRow);
        Screens.next(picker, FriendChattingActivity.class);
        ImTestClient.Msg got;
        // Carol's messages are read until one of typeu 3, skipping other kinds.
        do got = carol.next(5000); while (got.typeu != 3);
        carol.close();
        JsonObject sent = JsonParser.parseString(got.data).getAsJsonObject();
        assertEquals(6, sent.get("ty").getAsInt());
        assertArrayEquals("bob's clip".getBytes(), downloadAs("400003", url));
    }

    @Test
    public void aSharedVideoPlaysInThePreview() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        JsonObject msg = JsonParser.parseString(body("400002", "400001", "", 18)).getAsJsonObject();
        // m carries a URL, a picture URL and a duration string as JSON. The duration is the text
        // the row shows.
        msg.addProperty("m", "{\"url\":\"" + servers.store.fileUrl("run.mp4") + "\",\"pic\":\"" + servers.store.fileUrl("run.jpg") + "\",\"duration\":\"00:15\"}");
        bob.send("400001", 3, msg.toString());
        Screens.waitFor(() -> Screens.texts(chat).contains("00:15"));
        ((ListView) chat.findViewById(R.id.chatting_listView)).getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        PreviewActivity preview = Screens.next(chat, PreviewActivity.class);
        StandardGSYVideoPlayer player = preview.findViewById(R.id.video_player);
        // The preview starts playing on open, and a tap on the container switches it to paused.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        preview.findViewById(R.id.video_container).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertTrue(Screens.texts(preview).contains("播放"));
    }

    @Test
    public void aFileFromBobIsDownloadedAndOpened() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        byte[] pdf = "%PDF-1.4 report".getBytes();
        // ty 5 marks this as a file message. Bob's upload names Alice as receiver before he sends
        // it.
        bobSendsAFile(Const.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT, "report.pdf", pdf, 5);
        Screens.waitFor(() -> rows(chat).size() == 1);
        Screens.idle(100);
        ListView list = chat.findViewById(R.id.chatting_listView);
        list.getChildAt(0).findViewById(R.id.mv_chatcontent_main_layout).performClick();
        BigFileViewerActivity viewer = Screens.next(chat, BigFileViewerActivity.class);
        assertTrue(Screens.texts(viewer).contains("report.pdf"));
        android.widget.Button action = viewer.findViewById(R.id.bigfile_viewer_action);
        // The action button's text before the download differs from its text after. The wait on
        // the new text is how completion is detected.
        assertEquals("下载", action.getText().toString());
        action.performClick();
        Screens.waitFor(() -> "打开".contentEquals(action.getText()));
        assertArrayEquals(pdf, Files.readAllBytes(new File(ReceivedFileHelper.getReceivedFileSavedDirHasSlash() + "report.pdf").toPath()));
        action.performClick();
        // A second click on the same button starts an ACTION_VIEW intent, typed from the pdf file
        // name.
        Intent view = Shadows.shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void aPickedFileIsUploadedThenSent() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        // The path is built from a temporary file's path plus "-notes.txt", so the picked file
        // ends in .txt. Its name is what the message must report.
        File picked = new File(File.createTempFile("dir", "").getPath() + "-notes.txt");
        Files.write(picked.toPath(), "meeting notes".getBytes());
        chat.findViewById(R.id.chatting_extra_file).performClick();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The chooser is answered with a file URI, just as a document picker would return one.
        Shadows.shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        JsonObject sent = JsonParser.parseString(bobGetsWhileTheAppRuns(3)).getAsJsonObject();
        assertEquals(5, sent.get("ty").getAsInt());
        JsonObject meta = JsonParser.parseString(sent.get("m").getAsString()).getAsJsonObject();
        assertEquals(picked.getName(), meta.get("fileName").getAsString());
        // Row 0 reaching send status 1 shows the outgoing file row completed after the upload and
        // the IM send.
        Screens.waitFor(() -> rows(chat).get(0).getSendStatus() == 1);
        assertArrayEquals("meeting notes".getBytes(), downloadAsBob(Const.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_md5=" + meta.get("fileMd5").getAsString()));
    }

    @Test
    public void aPickedVideoIsUploadedThenSentAsAShortVideo() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        File picked = File.createTempFile("clip", ".mp4");
        Files.write(picked.toPath(), "not really mp4".getBytes());
        pickFromGallery(chat, R.id.chatting_extra_video, picked, "video/mp4");
        JsonObject sent = JsonParser.parseString(bobGetsWhileTheAppRuns(3)).getAsJsonObject();
        assertEquals(6, sent.get("ty").getAsInt());
        JsonObject meta = JsonParser.parseString(sent.get("m").getAsString()).getAsJsonObject();
        // The download URL is derived from the name and MD5 the message reports, and it must
        // return the picked bytes.
        assertArrayEquals("not really mp4".getBytes(), downloadAsBob(ReceivedShortVideoHelper.getShortVideoDownloadURL(chat, meta.get("fileName").getAsString(), meta.get("fileMd5").getAsString())));
    }

    @Test
    public void aContactCardIsSent() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        // Without this refresh, Carol is not in the roster the contact dialog lists.
        imc.getFriendsListProvider().refreshRosterAsync(chat); // as the main screen does at sign-in
        Screens.waitFor(() -> imc.getFriendsListProvider().getFriendInfoByUid2("400003") != null);
        chat.findViewById(R.id.chatting_extra_contact).performClick();
        AlertDialog friends = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's item index is taken as Carol's index in the roster data list, which matches
        // only if the dialog lists the roster in that order.
        int carol = imc.getFriendsListProvider().getRosterData(chat, false).getDataList().indexOf(imc.getFriendsListProvider().getFriendInfoByUid2("400003"));
        Shadows.shadowOf(friends).clickOnItem(carol);
        JsonObject sent = JsonParser.parseString(bobGets(3).data).getAsJsonObject();
        assertEquals(7, sent.get("ty").getAsInt());
        assertEquals("400003", JsonParser.parseString(sent.get("m").getAsString()).getAsJsonObject().get("uid").getAsString());
        // After sending, Alice's chat shows the card with Carol's uid.
        Screens.waitFor(() -> Screens.texts(chat).contains("UID: 400003"));
    }

    @Test
    public void theLastKnownLocationIsSent() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        // The permission is granted before the tap, and the location is simulated before it too,
        // so the last known location already exists when the entry is clicked.
        Shadows.shadowOf(login.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(chat.getSystemService(android.location.LocationManager.class)).simulateLocation(here);
        chat.findViewById(R.id.chatting_extra_location).performClick();
        JsonObject sent = JsonParser.parseString(bobGets(3).data).getAsJsonObject();
        assertEquals(8, sent.get("ty").getAsInt());
        JsonObject meta = JsonParser.parseString(sent.get("m").getAsString()).getAsJsonObject();
        // The tolerance of 1e-9 allows only the rounding of a JSON double.
        assertEquals(31.23, meta.get("latitude").getAsDouble(), 1e-9);
        assertEquals(121.47, meta.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aReplyQuotesTheMessage() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        bob.send("400001", 3, body("400002", "400001", "lunch?", 0));
        Screens.waitFor(() -> rows(chat).size() == 1);
        ListView list = chat.findViewById(R.id.chatting_listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Menu item 0 starts a reply to the long-clicked row, and the next send then quotes it.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        send(chat, "yes");
        JsonObject sent = JsonParser.parseString(bobGets(3).data).getAsJsonObject();
        assertEquals(9, sent.get("ty").getAsInt());
        JsonObject reply = JsonParser.parseString(sent.get("m").getAsString()).getAsJsonObject();
        assertEquals("yes", reply.get("msg").getAsString());
        assertEquals("lunch?", reply.get("reply").getAsString());
        // The quote text joins the sender's display name and the quoted text with a full-width
        // colon.
        String quote = rows(chat).get(0).getSenderDisplayName() + "：lunch?";
        Screens.waitFor(() -> Screens.texts(chat).contains(quote));
    }

    @Test
    public void aWhisperBurnsAfterItIsRead() throws Exception {
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        FriendChattingActivity chat = open(login, IntentFactory.createChatIntent(login, "400002", "Bob", null), FriendChattingActivity.class);
        JsonObject msg = JsonParser.parseString(body("400002", "400001", "the code is 42", 0)).getAsJsonObject();
        // A whisper value of 1 on Bob's message makes Alice's row show a placeholder instead of
        // the text.
        msg.addProperty("whisper", 1);
        String fp = bob.send("400001", 3, msg.toString());
        Screens.waitFor(() -> Screens.texts(chat).contains("点击查看"));
        assertFalse(Screens.texts(chat).contains("the code is 42"));
        ListView list = chat.findViewById(R.id.chatting_listView);
        // The click goes to the content view, which reveals the text and makes the app send a
        // typeu 55 carrying Bob's fingerprint.
        list.getChildAt(0).findViewById(R.id.mv_chatcontent).performClick();
        assertTrue(Screens.texts(chat).contains("the code is 42"));
        assertEquals(fp, bobGets(55).data); // the sender is told to burn its copy too
        // Looper time of 1100 ms passes before the check that the revealed row has been removed.
        Screens.idle(1100);
        assertTrue(rows(chat).isEmpty());

        // The whisper entry is turned on before typing, and Alice's next text goes out with
        // whisper 10.
        chat.findViewById(R.id.chatting_extra_whisper).performClick();
        send(chat, "burn this");
        assertEquals(10, JsonParser.parseString(bobGets(3).data).getAsJsonObject().get("whisper").getAsInt());
    }

    private byte[] downloadAsBob(String url) throws Exception {
        return downloadAs("400002", url);
    }

    /**
     * The store's token for uid goes in the "token" header, so the server decides access for that
     * user.
     */
    private byte[] downloadAs(String uid, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", servers.store.issueToken(uid));
        return c.getInputStream().readAllBytes();
    }

    /** Bob uploads data for Alice to uploadUrl and sends it to her as a message of type ty (file 5, short video 6); returns its MD5. */
    private String bobSendsAFile(String uploadUrl, String name, byte[] data, int ty) throws Exception {
        // The query names Bob as uploader and Alice as receiver. This receiver is what the later
        // 403 for Carol depends on.
        HttpURLConnection c = (HttpURLConnection) new URL(uploadUrl + "?user_uid=400002&file_name=" + name + "&receiver_uid=400001").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", servers.store.issueToken("400002"));
        try (OutputStream o = c.getOutputStream()) {
            o.write(data);
        }
        // The upload's response JSON carries the MD5 under "data", and that MD5 becomes the
        // message's fileMd5.
        String md5 = JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject().get("data").getAsString();
        JsonObject file = new JsonObject();
        file.addProperty("fileName", name);
        file.addProperty("fileMd5", md5);
        file.addProperty("fileLength", data.length);
        file.addProperty("filePath", "/storage/emulated/0/Download/" + name); // where Bob keeps it
        JsonObject msg = JsonParser.parseString(body("400002", "400001", "", ty)).getAsJsonObject();
        msg.addProperty("m", file.toString());
        // File and video messages still go out as typeu 3, and only ty inside the body tells them
        // apart.
        bob.send("400001", 3, msg.toString());
        return md5;
    }

    /**
     * Sends no token, so it is used only on URLs the app itself builds for downloads.
     */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void upload(String url, String uid, String name, byte[] data) throws Exception {
        // Unlike bobSendsAFile, the query names no receiver, and the upload must answer with code
        // 200.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "?user_uid=" + uid + "&file_name=" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", servers.store.issueToken(uid));
        try (OutputStream o = c.getOutputStream()) {
            o.write(data);
        }
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"code\":200"));
    }
}
