/*
 * Drives the app's live-streaming screens under Robolectric against local servers that are
 * restarted for each test. The tests cover the Live tab's room list inside a bare host activity,
 * joining a room as a viewer, going live as a host, and how the app reacts to mutes, kicks, a
 * closed broadcast and an altered access token. Participants on the test's side get tokens from
 * the HTTP API through api() and connect to the LiveKit room. They exchange room messages as
 * LiveMsgBodyRoot JSON on the "chat" topic through say() and data(). setUp must run before any
 * helper, because api() and goLive() read servers.store; tearDown disconnects the extra
 * participant and releases the IM client core.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rbchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zk.rbchat.fresh.adapter.LiveHomeAdapter;
import com.zk.rbchat.fresh.fragment.LiveFragment;
import com.zk.rbchat.live.LiveAnchorPreviewActivity;
import com.zk.rbchat.live.LiveRoomKtActivity;
import com.zk.rbchat.live.bean.LiveChatEntity;
import com.zk.rbchat.live.bean.LiveMsgBodyRoot;

import io.livekit.android.ConnectOptions;
import io.livekit.android.LiveKit;
import io.livekit.android.events.DisconnectReason;
import io.livekit.android.events.RoomEvent;
import io.livekit.android.room.Room;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.LiveRoom;
import stub.server.Servers;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /** Hosts the Live tab the way the main screen would. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The FrameLayout needs its own id, distinct from android.R.id.content, because the
            // fragment transaction names its container by id.
            FrameLayout box = new FrameLayout(this);
            box.setId(android.R.id.content + 1);
            setContentView(box);
            // commitNow adds LiveFragment synchronously, so its views, R.id.rv and
            // R.id.swipeLayout among them, already exist when buildActivity(...).setup() returns.
            getSupportFragmentManager().beginTransaction().add(box.getId(), new LiveFragment()).commitNow();
        }
    }

    /**
     * Replaced in every setUp; its store holds the rooms, audiences, mutes and tokens that both
     * the server and the assertions read.
     */
    private Servers servers;
    /** The second participant, driven by the test through the LiveKit stand-in. */
    private Room dave;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
    }

    private static void signedIn(String name) {
        SignInTest.signedIn(name, name + "123");
        // Clearing the queue of started activities drops whatever sign-in launched, so a later
        // Screens.started(...) sees only what the test's own taps start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Only aliceWatchesDave sets dave, so the other tests reach here with null.
        if (dave != null) dave.disconnect();
        ClientCoreSDK.getInstance().release();
    }

    /** Calls the HTTP API as the user uid and returns the answer's data. */
    private String api(String uid, String path, String json) throws Exception {
        // Posts the JSON body with a token the store issues for uid in the "token" header, which
        // lets the test act as any user without signing in through the UI.
        HttpURLConnection c = (HttpURLConnection) new URL(Const.HTTP_SERVER_ROOT_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", servers.store.issueToken(uid));
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The whole answer is the assertion message, so a refused call shows the server's reply.
        // The returned text is the "data" member serialized again as JSON, so callers parse it.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.get("data").toString();
    }

    private String token(String uid, String roomCode) throws Exception {
        // Example: token("400003", "room-400003") asks live/token?roomName=room-400003 and returns
        // data.token, a JWT whose payload the tests decode.
        return JsonParser.parseString(api(uid, "live/token?roomName=" + roomCode, "{}")).getAsJsonObject().get("token").getAsString();
    }

    /** A participant signed in as uid in that user's room (the host's) or in Dave's (a viewer's, who joins it first). */
    private Room participant(String uid) throws Exception {
        // Every uid except 400004, whose room this is, first joins room-400004 through the API, so
        // the server lists it in the audience before a token is asked for.
        if (!uid.equals("400004")) api(uid, "live/join/room", "{\"liveRoomCode\":\"room-400004\"}");
        String token = token(uid, "room-400004");
        Room room = LiveKit.INSTANCE.create(RuntimeEnvironment.getApplication());
        // connect is a suspend function; await blocks the test thread until it completes.
        await(c -> room.connect(Const.LIVE_URL, token, new ConnectOptions(), c));
        return room;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void await(java.util.function.Function<Continuation, Object> call) throws InterruptedException {
        // Calls a Kotlin suspend function from Java: runBlocking hands the lambda the coroutine's
        // Continuation, the call gets it as its last argument, and runBlocking returns only once
        // that call has resumed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.apply((Continuation) c));
    }

    /** Publishes a room message of msgType as the participant would. */
    private static void say(Room from, int msgType, String content) throws InterruptedException {
        // The body carries the sender's identity and name along with msgType and content. For
        // msgType 0 the content is itself a LiveChatEntity JSON string, as built by chat().
        byte[] data = new Gson().toJson(new LiveMsgBodyRoot(msgType, content, from.getLocalParticipant().getIdentity().getValue(), from.getLocalParticipant().getName())).getBytes(StandardCharsets.UTF_8);
        await(c -> from.getLocalParticipant().publishData(data, "chat", c));
    }

    private static String chat(String name, String uid, String text) {
        // The final 0 is the entity's own type, matching the outer msgType 0 that say() is given
        // for chat text.
        return new Gson().toJson(new LiveChatEntity(name, uid, text, 0));
    }

    /** The chat texts (and other contents) of the room messages the participant got. */
    private static List<String> data(Room room) {
        List<String> out = new ArrayList<>();
        // Reads the replay cache of the room's event flow, so it sees events already emitted
        // rather than only new ones, but only as many as the cache still holds.
        for (RoomEvent e : room.getEvents().getEvents().getReplayCache())
            if (e instanceof RoomEvent.DataReceived) {
                LiveMsgBodyRoot m = new Gson().fromJson(new String(((RoomEvent.DataReceived) e).getData(), StandardCharsets.UTF_8), LiveMsgBodyRoot.class);
                // Chat messages (type 0) are unwrapped to their text; any other type becomes
                // "type:content". Example: a mute notice of type 6 for uid 400001 gives
                // "6:400001", which the host test waits for.
                out.add(m.getMsgType() == 0 ? new Gson().fromJson(m.getContent(), LiveChatEntity.class).getContent() : m.getMsgType() + ":" + m.getContent());
            }
        return out;
    }

    private static boolean disconnected(Room room, DisconnectReason reason) {
        // Uses the same replay cache as data(), so a disconnect counts even if it happened before
        // this call.
        return room.getEvents().getEvents().getReplayCache().stream().anyMatch(e -> e instanceof RoomEvent.Disconnected && ((RoomEvent.Disconnected) e).getReason() == reason);
    }

    /** Writes text in the room's comment box and sends it. */
    private static void comment(Activity room, String text) {
        ((EditText) room.findViewById(R.id.et_comment)).setText(text);
        // Clicking tv_send_comment runs the screen's own send path, mute checks included, rather
        // than publishing directly.
        room.findViewById(R.id.tv_send_comment).performClick();
    }

    private LiveRoom goLive(String host, String title) {
        LiveRoom room = new LiveRoom();
        // The fields are filled and the room added while holding the store's monitor, the same
        // monitor the viewer test holds to keep the server waiting, so code that locks the store
        // never sees a half-filled room.
        synchronized (servers.store) {
            room.liveRoomCode = "room-" + title;
            room.hostUid = host;
            room.title = title;
            // The room number is derived from the live id: if nextLiveId() returned 5, liveRoomNo
            // would be "LN-5".
            room.liveId = servers.store.nextLiveId();
            room.liveRoomNo = "LN-" + room.liveId;
            servers.store.addLiveRoom(room);
        }
        return room;
    }

    private static LiveHomeAdapter rooms(Host host) {
        return (LiveHomeAdapter) ((RecyclerView) host.findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void theListPagesOnLoadMoreAndStartsOverOnRefresh() {
        signedIn("alice");
        // Adds rooms show1 to show20 whose hosts alternate between 400002 (even i) and 400003 (odd
        // i), on top of the two rooms the store already holds.
        for (int i = 1; i <= 20; i++) goLive(i % 2 == 0 ? "400002" : "400003", "show" + i);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screens.waitFor(() -> rooms(host).getItemCount() == 20);
        // The first page holds 20 of the 22 rooms, newest first, so show20 leads and the two older
        // rooms are left for the next page.
        assertEquals("show20", rooms(host).getmData().get(0).getLiveRoomTitle());

        SmartRefreshLayout swipe = host.findViewById(R.id.swipeLayout);
        swipe.autoLoadMore();
        Screens.idle(2000); // the pull-up animation runs on the device clock
        Screens.waitFor(() -> rooms(host).getItemCount() == 22);
        // Load more appends rather than replaces: show1 stays at index 19, and the two older rooms
        // fill indexes 20 and 21.
        assertEquals("show1", rooms(host).getmData().get(19).getLiveRoomTitle());
        assertEquals("Carol sings", rooms(host).getmData().get(20).getLiveRoomTitle());
        assertEquals("Bob cooks dinner", rooms(host).getmData().get(21).getLiveRoomTitle());

        Screens.idle(2000);
        // The layout must have left its loading state before autoRefresh is started.
        assertEquals(RefreshState.None, swipe.getState());
        goLive("400004", "late show");
        swipe.autoRefresh();
        Screens.idle(2000);
        // A refresh starts over from the first page: the count falls back to 20 and the newly
        // added "late show" is first, even though 23 rooms now exist.
        Screens.waitFor(() -> rooms(host).getItemCount() == 20 && rooms(host).getmData().get(0).getLiveRoomTitle().equals("late show"));
    }

    @Test
    public void tappingARoomJoinsItAndOpensTheRoomAsAViewer() throws Exception {
        signedIn("alice");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // With only the two stored rooms, the first row is room-400003, numbered LN-2.
        tapFirstRoom(host, 2);
        Intent i = Screens.started(host);
        assertEquals(LiveRoomKtActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.getBooleanExtra("isBroadcaster", true));
        assertTrue(i.getBooleanExtra("frontCamera", false));
        assertEquals("room-400003", i.getStringExtra("liveRoomCode"));
        assertEquals("LN-2", i.getStringExtra("liveRoomNo"));
        // The second dot-separated part of the JWT is its payload. It is decoded as URL-safe
        // Base64 to check that the token names the signed-in user 400001 as subject and grants the
        // tapped room.
        JSONObject claims = new JSONObject(new String(Base64.decode(i.getStringExtra("token").split("\\.")[1], Base64.URL_SAFE)));
        assertEquals("400001", claims.getString("sub"));
        assertEquals("room-400003", claims.getJSONObject("video").getString("room"));
        // Tapping joins the room on the server before the room screen opens, so the audience
        // already holds the viewer.
        assertTrue(servers.store.findLiveRoom("room-400003").audience.containsKey("400001"));

        LiveRoomKtActivity room;
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // what ends the app on a device
        synchronized (servers.store) { // the room's settings have not come: a comment now goes nowhere
            // The room screen must start while the monitor is held, so its first server calls wait
            // until the block ends.
            room = Screens.next(host, LiveRoomKtActivity.class);
            comment(room, "too soon");
            Screens.idle(50);
        }
        // The previous handler comes back before any assertion, so later failures are not
        // swallowed into crash[0].
        Thread.currentThread().setUncaughtExceptionHandler(was);
        assertNull(crash[0]);
        // Once the lock is released the settings arrive and the count shows one viewer.
        Screens.waitFor(() -> "1人".contentEquals(((TextView) room.findViewById(R.id.tvNum)).getText()));
        room.findViewById(R.id.ivClose).performClick();
        Screens.waitFor(room::isFinishing);
        // Closing the room removes the viewer from the server's audience.
        assertFalse(servers.store.findLiveRoom("room-400003").audience.containsKey("400001"));
    }

    @Test
    public void aHostGoesLiveWithACoverChatsMutesKicksAndEnds() throws Exception {
        signedIn("dave");
        // Granting camera, microphone and media permissions up front lets the preview and gallery
        // steps proceed without permission prompts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Before Dave goes live, only the two stored rooms are listed.
        Screens.waitFor(() -> rooms(host).getItemCount() == 2);
        host.findViewById(R.id.ivOpenLive).performClick();
        Screens.waitFor(() -> Screens.started(host) != null);
        LiveAnchorPreviewActivity preview = Screens.next(host, LiveAnchorPreviewActivity.class);
        ImageView cover = preview.findViewById(R.id.ivAddImage);
        // The placeholder drawable is kept, so the wait below can tell when the picked cover has
        // replaced it.
        android.graphics.drawable.Drawable icon = cover.getDrawable();
        File png = new File(preview.getCacheDir(), "cover.png");
        java.nio.file.Files.write(png.toPath(), ChatTest.PNG);
        ChatTest.pickFromGallery(preview, () -> preview.findViewById(R.id.ivAddImage).performClick(), png, "image/png");
        // Clearing the gallery intent leaves Screens.started(preview) free to report only the room
        // screen that tvOpenLive starts.
        Shadows.shadowOf(preview).clearNextStartedActivities();
        Screens.waitFor(() -> cover.getDrawable() != null && cover.getDrawable() != icon);
        ((EditText) preview.findViewById(R.id.etContent)).setText("Dave live");
        preview.findViewById(R.id.tvOpenLive).performClick();
        Screens.waitFor(() -> Screens.started(preview) != null);
        LiveRoomKtActivity room = Screens.next(preview, LiveRoomKtActivity.class);
        TextView num = room.findViewById(R.id.tvNum);
        // Dave starts as host with no viewers.
        Screens.waitFor(() -> "0人".contentEquals(num.getText()));
        assertEquals("Dave", ((TextView) room.findViewById(R.id.tvName)).getText().toString());

        ((SmartRefreshLayout) host.findViewById(R.id.swipeLayout)).autoRefresh();
        Screens.idle(2000);
        Screens.waitFor(() -> rooms(host).getItemCount() == 3);
        // Dave's room is newest and so comes first; downloading its cover URL must give back the
        // exact PNG bytes, which shows the picked image was uploaded and stored.
        assertArrayEquals(ChatTest.PNG, ChatTest.download(rooms(host).getmData().get(0).getLiveCoverUrl()));

        Room alice = participant("400001");
        // A type-10 message with empty text is what makes the host's screen show Alice entering.
        say(alice, 10, new Gson().toJson(new LiveChatEntity("Alice", "400001", "", 10)));
        say(alice, 0, chat("Alice", "400001", "hi Dave"));
        // Chat rows read "name：text" with a full-width colon.
        Screens.waitFor(() -> "1人".contentEquals(num.getText()) && Screens.texts(room).contains("Alice：hi Dave"));
        assertTrue(Screens.texts(room).contains("Alice 进入直播间"));
        room.findViewById(R.id.etContent).performClick();
        comment(room, "welcome");
        // The host's comment arrives at Alice as a type-0 chat message.
        Screens.waitFor(() -> data(alice).contains("welcome"));

        // Tapping Alice's chat row opens the host's actions on her. Choosing mute and then the
        // permanent option must both notify her with a type-6 message and record her in the room's
        // bannedUntil.
        Screens.tap(room, "Alice：hi Dave");
        Screens.tap(room, "禁言");
        Screens.tap(room, "永久");
        Screens.waitFor(() -> data(alice).contains("6:400001"));
        assertTrue(servers.store.findLiveRoom("room-400004").bannedUntil.containsKey("400001"));
        Screens.tap(room, "Alice：hi Dave");
        // Kicking after confirming removes Alice from the LiveKit room with reason
        // PARTICIPANT_REMOVED, and the viewer count drops back to zero.
        Screens.tap(room, "踢出");
        Screens.tap(room, "确定");
        Screens.waitFor(() -> disconnected(alice, DisconnectReason.PARTICIPANT_REMOVED) && "0人".contentEquals(num.getText()));

        room.findViewById(R.id.ivEndLive).performClick();
        Screens.tap(room, "确定");
        Screens.waitFor(room::isFinishing);
        // A fresh Live tab lists only the two stored rooms again, so ending the broadcast removed
        // Dave's room from the list.
        Host after = Robolectric.buildActivity(Host.class).setup().get();
        Screens.waitFor(() -> rooms(after).getItemCount() == 2);
    }

    private static void tapFirstRoom(Host host, int rooms) {
        Screens.waitFor(() -> rooms(host).getItemCount() == rooms);
        // The short idle gives the RecyclerView a layout pass; before one,
        // findViewHolderForAdapterPosition(0) returns null.
        Screens.idle(100);
        ((RecyclerView) host.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.waitFor(() -> Screens.started(host) != null);
    }

    /** Alice, signed in to the app, enters Dave's room from the Live tab; Dave is the test's participant, on air with his camera. */
    private LiveRoomKtActivity aliceWatchesDave() throws Exception {
        signedIn("alice");
        // Opening the broadcast through the API as 400004 puts Dave's room in the list. dave then
        // joins as the host participant, so the room has a camera track when Alice arrives.
        api("400004", "live/open/broadcasting", "{\"liveRoomCode\":\"room-400004\",\"liveRoomTitle\":\"Dave's garage\"}");
        dave = participant("400004");
        await(c -> dave.getLocalParticipant().setCameraEnabled(true, c));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Three rooms are expected, the two stored ones plus Dave's, and Dave's, the newest, is
        // tapped.
        tapFirstRoom(host, 3);
        return Screens.next(host, LiveRoomKtActivity.class);
    }

    @Test
    public void aViewerChatsWithTheHostThenIsMutedAndKickedOut() throws Exception {
        LiveRoomKtActivity room = aliceWatchesDave();
        Screens.waitFor(() -> "Dave".contentEquals(((TextView) room.findViewById(R.id.tvName)).getText())
                && "1人".contentEquals(((TextView) room.findViewById(R.id.tvNum)).getText()));

        room.findViewById(R.id.etContent).performClick();
        comment(room, "hi Dave");
        // Alice's comment from the UI reaches Dave's participant as chat data.
        Screens.waitFor(() -> data(dave).contains("hi Dave"));
        say(dave, 0, chat("Dave", "400004", "hello Alice"));
        Screens.waitFor(() -> Screens.texts(room).contains("Alice：hi Dave") && Screens.texts(room).contains("Dave：hello Alice"));
        // A type-2 message with content "1" from the host hides the viewer's chat list.
        say(dave, 2, "1");
        Screens.waitFor(() -> room.findViewById(R.id.rvChat).getVisibility() == View.GONE);

        // The mute is stored on the server first, and the type-6 message then tells Alice's screen
        // about it.
        api("400004", "live/set/banSpeech", "{\"userId\":\"400001\",\"banSpeechType\":4,\"liveRoomCode\":\"room-400004\"}");
        say(dave, 6, "400001");
        // The mute arrives asynchronously, so the comment box is tapped again on each poll until
        // the muted toast appears.
        Screens.waitFor(() -> {
            room.findViewById(R.id.etContent).performClick();
            return "您已被禁言".equals(Screens.toast());
        });
        comment(room, "may I?");
        api("400004", "live/set/kicOut", "{\"userId\":\"400001\",\"liveRoomCode\":\"room-400004\"}");
        // A kick through the API closes Alice's room on its own, with no UI step.
        Screens.waitFor(room::isFinishing);
        assertEquals("您已被踢出直播间", Screens.toast());
        // The comment sent while muted never reached Dave, and after the kick Dave has no remote
        // participants left.
        assertFalse(data(dave).contains("may I?"));
        assertTrue(dave.getRemoteParticipants().isEmpty());
    }

    @Test
    public void aMuteOutlastsLeavingAndTheHostsEndClosesTheViewersRoom() throws Exception {
        // The mute is set before Alice enters, so it must already hold on her first comment.
        api("400004", "live/set/banSpeech", "{\"userId\":\"400001\",\"banSpeechType\":4,\"liveRoomCode\":\"room-400004\"}");
        LiveRoomKtActivity room = aliceWatchesDave();
        Screens.waitFor(() -> "Dave".contentEquals(((TextView) room.findViewById(R.id.tvName)).getText()));
        comment(room, "let me speak");
        // The refusal toast is checked without waiting: the screen refuses the comment at once
        // because it already knows of the mute.
        assertEquals("您已被禁言", Screens.toast());

        // Closing the broadcast through the API as the host ends the viewer's room too.
        api("400004", "live/close/broadcasting", "{\"liveRoomCode\":\"room-400004\"}");
        Screens.waitFor(room::isFinishing);
        assertEquals("直播已结束", Screens.toast());
    }

    @Test
    public void anAlteredAccessTokenIsRefusedAndTheRoomCloses() throws Exception {
        signedIn("alice");
        String[] jwt = token("400003", "room-400003").split("\\.");
        // The JWT payload is decoded, its room claim switched from room-400003 to room-400002, and
        // encoded again without padding. The header and the signature are left as issued, so the
        // payload no longer matches the signature.
        String claims = new String(java.util.Base64.getUrlDecoder().decode(jwt[1])).replace("room-400003", "room-400002");
        String forged = jwt[0] + "." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes()) + "." + jwt[2];
        // The room screen is started directly with the altered token, bypassing the Live tab, so
        // the refused connection is the only path under test.
        LiveRoomKtActivity room = Robolectric.buildActivity(LiveRoomKtActivity.class, new Intent()
                .putExtra("token", forged).putExtra("liveRoomCode", "room-400003").putExtra("liveRoomNo", "LN-2")).setup().get();
        Screens.waitFor(room::isFinishing);
        assertEquals("直播间连接失败", Screens.toast());
    }
}
