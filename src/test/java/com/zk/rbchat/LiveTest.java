package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zk.rbchat.fresh.adapter.LiveHomeAdapter;
import com.zk.rbchat.fresh.fragment.LiveFragment;
import com.zk.rbchat.live.LiveRoomKtActivity;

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

import stub.server.LiveRoom;
import stub.server.Servers;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /** Hosts the Live tab the way the main screen would. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            box.setId(android.R.id.content + 1);
            setContentView(box);
            getSupportFragmentManager().beginTransaction().add(box.getId(), new LiveFragment()).commitNow();
        }
    }

    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        SignInTest.signedIn("alice", "alice123");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        ClientCoreSDK.getInstance().release();
    }

    private LiveRoom goLive(String host, String title) {
        LiveRoom room = new LiveRoom();
        synchronized (servers.store) {
            room.liveRoomCode = "room-" + title;
            room.hostUid = host;
            room.title = title;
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
        for (int i = 1; i <= 20; i++) goLive(i % 2 == 0 ? "400002" : "400003", "show" + i);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screens.waitFor(() -> rooms(host).getItemCount() == 20);
        assertEquals("show20", rooms(host).getmData().get(0).getLiveRoomTitle());

        SmartRefreshLayout swipe = host.findViewById(R.id.swipeLayout);
        swipe.autoLoadMore();
        Screens.idle(2000); // the pull-up animation runs on the device clock
        Screens.waitFor(() -> rooms(host).getItemCount() == 22);
        assertEquals("show1", rooms(host).getmData().get(19).getLiveRoomTitle());
        assertEquals("Carol sings", rooms(host).getmData().get(20).getLiveRoomTitle());
        assertEquals("Bob cooks dinner", rooms(host).getmData().get(21).getLiveRoomTitle());

        Screens.idle(2000);
        assertEquals(RefreshState.None, swipe.getState());
        goLive("400004", "late show");
        swipe.autoRefresh();
        Screens.idle(2000);
        Screens.waitFor(() -> rooms(host).getItemCount() == 20 && rooms(host).getmData().get(0).getLiveRoomTitle().equals("late show"));
    }

    @Test
    public void tappingARoomJoinsItAndOpensTheRoomAsAViewer() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screens.waitFor(() -> rooms(host).getItemCount() == 2);
        RecyclerView rv = host.findViewById(R.id.rv);
        Screens.idle(100);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Screens.waitFor(() -> Screens.started(host) != null);
        Intent i = Screens.started(host);
        assertEquals(LiveRoomKtActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.getBooleanExtra("isBroadcaster", true));
        assertTrue(i.getBooleanExtra("frontCamera", false));
        assertEquals("room-400003", i.getStringExtra("liveRoomCode"));
        assertEquals("LN-2", i.getStringExtra("liveRoomNo"));
        JSONObject claims = new JSONObject(new String(Base64.decode(i.getStringExtra("token").split("\\.")[1], Base64.URL_SAFE)));
        assertEquals("400001", claims.getString("sub"));
        assertEquals("room-400003", claims.getJSONObject("video").getString("room"));
        assertTrue(servers.store.findLiveRoom("room-400003").audience.containsKey("400001"));

        LiveRoomKtActivity room = Screens.next(host, LiveRoomKtActivity.class);
        Screens.waitFor(() -> "1人".contentEquals(((TextView) room.findViewById(R.id.tvNum)).getText()));
        room.findViewById(R.id.ivClose).performClick();
        Screens.waitFor(room::isFinishing);
        assertFalse(servers.store.findLiveRoom("room-400003").audience.containsKey("400001"));
    }
}
