/*
 * Runs three jobs that MainActivity performs and checks each one's effect directly. The emoticon
 * query goes through HttpUtil against freshly restarted servers, with results arriving on
 * HttpCallback. The screenshot watch is checked as content observers on the shadow ContentResolver
 * over MainActivity's lifecycle. The device lock is checked through a stored SPUtils code, the
 * MessageEventBG events posted on EventBus, and the lock screen's code check.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.Collectiion;
import com.zk.rbchat.fresh.activity.DeviceLockActivity;
import com.zk.rbchat.fresh.bean.MessageEventBG;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.EventBusUtil;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.server.Servers;

/** The main screen's own jobs, run as MainActivity runs them: the emoticon list, the screenshot watch and the device lock. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    @After
    public void tearDown() {
        // Releasing the IM client core keeps a connection from one test out of the next.
        ClientCoreSDK.getInstance().release();
    }

    @Test
    public void theEmoticonQueryFillsTheSignedInUsersCollection() throws Exception {
        Servers servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        // mCollection is cleared so the wait below can only pass on the value this query's
        // callback sets.
        MyApplication.mCollection = null;
        SignInTest.signedIn("alice", "alice123");
        int[] refused = {0};
        // Querying the signed-in user's own uid succeeds and its data fills mCollection.
        HttpUtil.emoticonCollectionQuery("400001", "t", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                MyApplication.mCollection = JSONArray.parseArray(data, Collectiion.class);
            }
        });
        // Querying another user's uid, 400002, is refused; onError records the code, which must be
        // 403.
        HttpUtil.emoticonCollectionQuery("400002", "t", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }

            @Override
            public void onError(int code, String msg) {
                refused[0] = code;
            }
        });
        Screens.waitFor(() -> MyApplication.mCollection != null && refused[0] != 0);
        assertEquals(2, MyApplication.mCollection.size());
        // The first emoticon's URL is the one the store gives for the file "400001-1.gif", so URLs
        // come from the store's file naming.
        assertEquals(servers.store.fileUrl("400001-1.gif"), MyApplication.mCollection.get(0).getUrl());
        assertEquals(403, refused[0]);
    }

    @Test
    public void theScreenshotWatchEndsWithTheMainScreen() throws Exception {
        Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        LoginActivity login = SignInTest.signedIn("alice", "alice123");
        // MainActivity is built from the intent that sign-in queued, as the app would start it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup();
        org.robolectric.shadows.ShadowContentResolver media = Shadows.shadowOf(main.get().getContentResolver());
        // Exactly one observer is watching external images after setup, and none remain after
        // destroy, so the watch is registered once and removed with the screen.
        assertEquals(1, media.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        main.pause().stop().destroy();
        assertTrue(media.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void comingBackLocksAndTheLockScreenOpensOnlyForTheRightCode() {
        MyApplication.appHearthCheckFlag = 0;
        // Storing a code under KEY_DEVICE_LOCK is all isLocked() needs to report true.
        SPUtils.getInstance().put(DeviceLockHelper.KEY_DEVICE_LOCK, "2468");
        assertTrue(DeviceLockHelper.isLocked());
        BgEvents events = new BgEvents();
        // The subscriber is registered before the activity is built, so events from setup's own
        // start and resume are recorded as well.
        EventBusUtil.register(events);
        ActivityController<DeviceLockActivity> c = Robolectric.buildActivity(DeviceLockActivity.class).setup();
        c.pause().stop().restart().start().resume();
        EventBusUtil.unRegister(events);
        // setup followed by the pause, stop, restart, start and resume cycle yields exactly three
        // background events, with flags true, false, true in that order.
        assertEquals(List.of(true, false, true), events.flags);

        DeviceLockActivity lock = c.get();
        EditText code = lock.findViewById(R.id.device_lock_code);
        // A wrong code keeps the lock screen open and sets an error on the field; only the stored
        // code finishes it.
        code.setText("1357");
        lock.findViewById(R.id.device_lock_unlock).performClick();
        assertFalse(lock.isFinishing());
        assertNotNull(code.getError());
        code.setText("2468");
        lock.findViewById(R.id.device_lock_unlock).performClick();
        assertTrue(lock.isFinishing());
    }

    /**
     * EventBus calls on() for each MessageEventBG while registered and records its flag in arrival
     * order; the class and method are public so EventBus can reach them.
     */
    public static class BgEvents {
        final List<Boolean> flags = new ArrayList<>();

        @Subscribe
        public void on(MessageEventBG e) {
            flags.add(e.flag);
        }
    }
}
