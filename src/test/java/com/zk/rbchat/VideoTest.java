/*
 * Drives the short-video screens after a real sign-in against restarted test servers whose store
 * already holds videos, among them "Morning run" and "Lunch ride" by 400001. The tests cover
 * publishing from the gallery, the 推荐 and 附近 feeds, an author's grid, playing from it, deleting,
 * and rebuilding the feed's view. playing walks the whole view tree for players in the playing
 * state, so a check can demand exactly one running player. Every wait goes through
 * Screens.waitFor, so HTTP answers and the main looper get time while the condition is polled.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renvovan.rbchat.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zk.rbchat.utils.EnhanceTabLayout1;
import com.zk.rbchat.video.PersonalVideoActivity;
import com.zk.rbchat.video.PlayListActivity;
import com.zk.rbchat.video.ReleaseVideoActivity;
import com.zk.rbchat.video.VideoShortActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.Servers;
import stub.server.Store;

/** Short videos: publishing, the 推荐/附近 feed, a user's grid, playing from it and deleting. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
    }

    @After
    public void tearDown() {
        ClientCoreSDK.getInstance().release();
    }

    /** The players in the window that are playing. */
    private static List<StandardGSYVideoPlayer> playing(Activity a) {
        // Filled depth first, so players nested inside lists and pagers are found as well.
        List<StandardGSYVideoPlayer> out = new ArrayList<>();
        collectPlaying(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectPlaying(View v, List<StandardGSYVideoPlayer> out) {
        // Only CURRENT_STATE_PLAYING counts; players that are paused, preparing or stopped are
        // left out.
        if (v instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) v).getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING)
            out.add((StandardGSYVideoPlayer) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectPlaying(((ViewGroup) v).getChildAt(i), out);
    }

    /** The short-video home, once its 推荐 page shows the video titled first. */
    private static VideoShortActivity feed(String first) {
        VideoShortActivity home = Robolectric.buildActivity(VideoShortActivity.class).setup().get();
        // Ready means the title is on screen and exactly one player runs; a feed with no player or
        // with two running at once never satisfies this and times out.
        Screens.waitFor(() -> Screens.texts(home).contains(first) && playing(home).size() == 1);
        return home;
    }

    /** Taps the author of the video shown and returns the author's grid once it has n tiles. */
    private static PersonalVideoActivity authorsGrid(VideoShortActivity home, int n) {
        // tvNickname shows the author of the video on the 推荐 page.
        home.findViewById(R.id.tvNickname).performClick();
        PersonalVideoActivity grid = Screens.next(home, PersonalVideoActivity.class);
        RecyclerView rv = grid.findViewById(R.id.rv);
        // getChildCount is the number of tiles laid out, which equals the number of videos only
        // while they all fit on screen.
        Screens.waitFor(() -> rv.getChildCount() == n);
        return grid;
    }

    @Test
    public void aliceTakesAVideoFromTheGalleryAndPublishesIt() throws Exception {
        SignInTest.signedIn("alice", "alice123");
        VideoShortActivity home = feed("Morning run");
        home.findViewById(R.id.tj_image).performClick();
        ReleaseVideoActivity release = Screens.next(home, ReleaseVideoActivity.class);
        File picked = File.createTempFile("swim", ".mp4");
        // The bytes only have to be known: the upload must return them unchanged, as checked
        // below.
        Files.write(picked.toPath(), "not really mp4".getBytes());
        // the shadow's getFrameAtTime() reads the frame at 1 µs
        ShadowMediaMetadataRetriever.addFrame(picked.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // pickFromGallery answers the gallery request with this file and type, after the pick
        // button is clicked.
        ChatTest.pickFromGallery(release, () -> release.findViewById(R.id.release_video_pick).performClick(), picked, "video/mp4");
        ((EditText) release.findViewById(R.id.release_video_title)).setText("Sunset swim");
        // Publishing uploads the video and the cover drawn from the registered frame; the screen
        // finishes once the server has answered.
        release.findViewById(R.id.release_video_publish).performClick();
        Screens.waitFor(release::isFinishing);

        // The store lists the new video first, so index 0 is the one just published.
        Store.Video v = servers.store.videos().get(0);
        assertEquals("400001", v.userId);
        assertArrayEquals("not really mp4".getBytes(), ChatTest.download(v.videoUrl));
        assertEquals((byte) 0xFF, ChatTest.download(v.videoCoverUrl)[0]); // a JPEG
        // Waiting on the new title proves the feed's 推荐 page now leads with it while still playing
        // a single video.
        feed("Sunset swim");
    }

    @Test
    public void bobFindsAlicesVideoInTheFeedAndPlaysAnotherOfHersFromHerGrid() {
        SignInTest.signedIn("bob", "bob123");
        VideoShortActivity home = feed("Morning run");
        // The video first in the feed belongs to 400001, whose grid has two tiles.
        PersonalVideoActivity grid = authorsGrid(home, 2);
        assertTrue(Screens.texts(grid).contains("Alice"));
        RecyclerView rv = grid.findViewById(R.id.rv);
        // The delete icon is hidden on another user's tiles; the delete test shows it clickable on
        // the owner's own grid.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ivDel).getVisibility());
        // The second tile is "Lunch ride"; tapping it starts the play list at that video.
        rv.getChildAt(1).performClick();
        PlayListActivity play = Screens.next(grid, PlayListActivity.class);
        Screens.waitFor(() -> Screens.texts(play).contains("Lunch ride") && playing(play).size() == 1);
        // The play list begins at the tapped video, so the title of the first one is not on
        // screen.
        assertFalse(Screens.texts(play).contains("Morning run"));
    }

    @Test
    public void aliceDeletesAVideoFromHerGridAndItLeavesTheFeed() {
        SignInTest.signedIn("alice", "alice123");
        PersonalVideoActivity grid = authorsGrid(feed("Morning run"), 2);
        RecyclerView rv = grid.findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.ivDel).performClick();
        // Gives the DialogX confirmation time to appear; it is drawn into the grid's own window,
        // which is why its button is found there.
        Screens.idle(300);
        grid.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        Screens.waitFor(() -> rv.getChildCount() == 1);
        // After deletion "Lunch ride" is the only video left by 400001, first in the store and at
        // the head of the feed.
        assertEquals("Lunch ride", servers.store.videos().get(0).title);
        feed("Lunch ride");
    }

    @Test
    public void theNearbyTabListsOnlyVideosPublishedNearTheViewer() {
        SignInTest.signedIn("bob", "bob123");
        VideoShortActivity home = feed("Morning run");
        // Granted before the 附近 tab is selected, because the tab reads the location when it loads.
        Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLongitude(121.49);
        shanghai.setLatitude(31.24);
        shanghai.setTime(System.currentTimeMillis());
        // The simulated fix is what the location manager returns to the app from then on.
        Shadows.shadowOf(home.getApplication().getSystemService(LocationManager.class)).simulateLocation(shanghai);
        ((EnhanceTabLayout1) home.findViewById(R.id.tab_layout)).getTabLayout().getTabAt(1).select();
        // The home's first fragment holds the tab fragments as its children, and index 1 is the 附近
        // tab.
        Fragment nearby = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        ViewPager2 pager = (ViewPager2) nearby.getView();
        // A ViewPager2's only child is its internal RecyclerView, so its child count is the number
        // of pages laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Alice's two are in Shanghai, Bob's own is in Beijing; the nearest comes first and plays, the 推荐 page stops
        Screens.waitFor(() -> pager.getAdapter().getItemCount() == 2 && pages.getChildCount() == 1);
        assertEquals("Lunch ride", ((TextView) pages.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // Comparing against the whole playing list means the 附近 page's player must be the only one
        // running in the window.
        assertEquals(List.of(pages.getChildAt(0).findViewById(R.id.video_player)), playing(home));
    }

    @Test
    public void theFeedKeepsItsTwoTabsWhenItsViewIsMadeAgain() {
        SignInTest.signedIn("bob", "bob123");
        VideoShortActivity home = feed("Morning run");
        Fragment feed = home.getSupportFragmentManager().getFragments().get(0);
        // commitNow detaches and reattaches synchronously, so the fragment's view is destroyed and
        // made again before the counts are read.
        home.getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
        // Both the pager adapter and the tab strip must still hold exactly two entries after the
        // view is made again.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(2, ((EnhanceTabLayout1) home.findViewById(R.id.tab_layout)).getTabLayout().getTabCount());
    }
}
