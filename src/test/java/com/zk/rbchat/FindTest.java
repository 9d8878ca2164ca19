/*
 * Covers the Discover tab's list, the moments feed and the VIP purchase against stub servers, with
 * alice (uid 400001) signed in before each test. Screens are built directly with Robolectric or
 * reached by clicks. Server changes are made through servers.store and pushed to the app with
 * servers.im.push, and each test waits with Screens.waitFor for the screen to reflect a change
 * before checking the store. In the feed a header sits at position 0 and posts follow newest
 * first, so positions 1 and 2 address particular posts. Picked pictures are temp files holding
 * ChatTest.PNG, and downloads are compared byte for byte against it.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.fresh.activity.VipCardRollContrastActivity;
import com.zk.rbchat.fresh.activity.VipClauseActivity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.circle.CircleActivity;
import com.zk.rbchat.fresh.circle.ReleaseCircleActivity;
import com.zk.rbchat.fresh.fragment.FindFragment;
import com.zk.rbchat.logic.chat_root.sendimg.ImageViewActivity;
import com.zk.rbchat.logic.friend.FriendInfoActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.Servers;
import stub.server.User;

/** The Discover tab: server web links and the moments badge, the moments feed and posting, buying VIP and its texts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FindTest {
    /**
     * Restarted per test, so likes, notices, balances and posts start from the stub's initial
     * data.
     */
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        SignInTest.signedIn("alice", "alice123");
    }

    @After
    public void tearDown() {
        // Releases the IM SDK client so the next test signs in against a released client.
        ClientCoreSDK.getInstance().release();
    }

    @Test
    public void theTabListsTheServersLinksAndCountsNewMomentsNotices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        TextView badge = host.findViewById(R.id.tvUnreadCount);
        // The server gives two links; the list is ready when both rows and the 意见反馈 text show, and
        // with no notices the badge is hidden.
        Screens.waitFor(() -> rv.getChildCount() == 2 && Screens.texts(host).contains("意见反馈"));
        assertEquals(View.GONE, badge.getVisibility());

        rv.getChildAt(0).performClick();
        Intent web = Screens.started(host);
        // The first link opens WebViewPayActivity with the help page URL and the title from the
        // server.
        assertEquals(WebViewPayActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(servers.store.fileUrl("help.html"), web.getStringExtra("url"));
        assertEquals("帮助中心", web.getStringExtra("title"));

        // Bob likes Alice's post: the server counts a notice and tells Alice's app (typeu 62).
        servers.store.toggleLike("400002", 2);
        servers.im.push("400001", 62, "");
        // The badge then shows the count the server holds, 1.
        Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    @Test
    public void theFeedShowsFriendsPostsAndTakesALikeAndAComment() {
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(circle).contains("Summit reached!"));
        assertTrue(Screens.texts(circle).contains("Coffee and code."));
        // The post with that text stays out of Alice's feed.
        assertFalse(Screens.texts(circle).contains("Nobody sees this but my friends."));
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        // Newest first after the header: Alice's post 2, then Bob's post 1.
        View bobsPost = list.findViewHolderForAdapterPosition(2).itemView;

        // The plugs button opens a popup with like and comment actions.
        bobsPost.findViewById(R.id.dongtai_tv_plugs).performClick();
        PopupWindow popup = Shadows.shadowOf(circle.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvPopupLike).performClick();
        // The like list gains Alice after Carol, and Bob, the author, gets one unread notice.
        Screens.waitFor(() -> Screens.texts(circle).contains("♥ Carol，Alice"));
        assertEquals(1, servers.store.unreadNotices("400002"));

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dongtai_tv_plugs).performClick();
        // The comment action shows the input bar; sending posts the comment, hides llComment and
        // raises Bob's unread notices to 2.
        Shadows.shadowOf(circle.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPopupComment).performClick();
        ((EditText) circle.findViewById(R.id.etComment)).setText("Well done");
        circle.findViewById(R.id.tvSendComment).performClick();
        Screens.waitFor(() -> Screens.texts(circle).contains("Alice：Well done"));
        assertEquals(View.GONE, circle.findViewById(R.id.llComment).getVisibility());
        assertEquals(2, servers.store.unreadNotices("400002"));
    }

    @Test
    public void buyingVipNeedsTheRightPayPasswordAndSetsTheExpiry() {
        synchronized (servers.store) { // the plans have not come yet: 开通 does nothing
            Vip2Activity early = Robolectric.buildActivity(Vip2Activity.class).setup().get();
            ((android.widget.CheckBox) early.findViewById(R.id.ck)).setChecked(true);
            early.findViewById(R.id.tvSubmit).performClick();
        }
        Vip2Activity vip = Robolectric.buildActivity(Vip2Activity.class).setup().get();
        TextView price = vip.findViewById(R.id.tvPrice);
        // Waits for the plan's price and text before checking the agreement box and submitting.
        Screens.waitFor(() -> "￥15.00".equals(price.getText().toString()) && Screens.texts(vip).contains("2000人上限"));
        ((android.widget.CheckBox) vip.findViewById(R.id.ck)).setChecked(true);
        User alice = servers.store.findByUid("400001");

        // Submitting opens the pay password dialog; setting its text is enough to submit, with no
        // button clicked.
        vip.findViewById(R.id.tvSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText("000000");
        Screens.waitFor(() -> "支付密码错误".equals(Screens.toast()));
        // A wrong password leaves the balance and the local VIP flag as they were.
        assertEquals("100.00", alice.balance);
        assertEquals(0, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUserVip());

        vip.findViewById(R.id.tvSubmit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText("123456");
        TextView expiry = vip.findViewById(R.id.tvContent);
        // The right password charges 15.00, leaving 100.00 − 15.00 = 85.00; the expiry text, local
        // VIP flag and local expiry all take the server's vipEndTime.
        Screens.waitFor(() -> expiry.getText().toString().startsWith("会员到期时间：20"));
        assertEquals("会员到期时间：" + alice.vipEndTime, expiry.getText().toString());
        assertEquals("85.00", alice.balance);
        assertEquals(1, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUserVip());
        assertEquals(alice.vipEndTime, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUserVipEndTime());
    }

    @Test
    public void aPostWithAPictureShowsInTheFeedAndItsPictureOpens() throws Exception {
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(circle).contains("Summit reached!"));
        // The ivFb button opens the post editor.
        circle.findViewById(R.id.ivFb).performClick();
        ReleaseCircleActivity release = Screens.next(circle, ReleaseCircleActivity.class);
        ((EditText) release.findViewById(R.id.release_video_title)).setText("Sunset");
        // Picks the temp PNG, publishes, and waits for the editor to close and the new post to
        // show.
        ChatTest.pickFromGallery(release, () -> release.findViewById(R.id.release_video_pick).performClick(), picture(), "image/png");
        release.findViewById(R.id.release_video_publish).performClick();
        Screens.waitFor(() -> release.isFinishing() && Screens.texts(circle).contains("Sunset"));
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        // The new post is the newest, so it sits at position 1 right after the header; its first
        // picture opens ImageViewActivity.
        ViewGroup grid = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dongtai_layout_nine);
        grid.getChildAt(0).performClick();
        Intent image = Screens.started(circle);
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        // The first URL in the "urls" extra downloads the same bytes that were picked.
        assertArrayEquals(ChatTest.PNG, ChatTest.download(image.getStringArrayListExtra("urls").get(0)));
    }

    private static File picture() throws Exception {
        // Temp file holding ChatTest.PNG, for the gallery pickers.
        File f = File.createTempFile("picked", ".png");
        Files.write(f.toPath(), ChatTest.PNG);
        return f;
    }

    @Test
    public void oneCanDeleteOnesOwnComment() {
        // Alice comments "Mine" on post 1, Bob's, which the feed shows at position 2.
        servers.store.addComment("400001", 1, null, "Mine");
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(circle).contains("Alice：Mine"));
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        ViewGroup comments = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.dongtai_rv_comment);
        // The second comment row is Alice's; confirming the dialog deletes it while Carol's
        // comment stays.
        comments.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !Screens.texts(circle).contains("Alice：Mine"));
        assertTrue(Screens.texts(circle).contains("Carol：Great view"));
    }

    @Test
    public void aNewHeaderBackgroundStaysAfterTheNextSignIn() throws Exception {
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        // Opens the picker from the header background's 相册选择 option.
        ChatTest.openGallery(circle, () -> {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCircleBg).performClick();
            Screens.tap(circle, "相册选择");
        });
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture().getAbsolutePath());
        // Once the picker has set its result listener, a LocalMedia with the temp file's path is
        // delivered to it as the chosen picture.
        Screens.waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        // The upload ends when the local user info has a non-empty background URL, which must
        // match the server's value and download as the picked bytes.
        Screens.waitFor(() -> !me().getMyBackgroundUrl().isEmpty());
        String url = me().getMyBackgroundUrl();
        assertEquals(url, servers.store.findByUid("400001").myBackgroundUrl);
        assertArrayEquals(ChatTest.PNG, ChatTest.download(url));

        // After signing out and in again, the same URL is in the local user info.
        MyTabTest.signOut(circle);
        SignInTest.signedIn("alice", "alice123");
        assertEquals(url, me().getMyBackgroundUrl());
    }

    private static com.zk.bean.RosterElementEntityNew me() {
        return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
    }

    @Test
    public void aProfileOpensThatUsersMoments() {
        com.zk.rbchat.cache.FriendsListProvider roster = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
        // Loads the roster (second argument true) and waits for Bob to be in it before opening his
        // profile.
        roster.getRosterData(RuntimeEnvironment.getApplication(), true);
        Screens.waitFor(() -> roster.getFriendInfoByUid2("400002") != null);
        FriendInfoActivity bob = Robolectric.buildActivity(FriendInfoActivity.class, new Intent().putExtra("uid", "400002")).setup().get();
        Screens.waitFor(() -> Screens.texts(bob).contains("Bob"));
        // The circle button opens Bob's moments: his post shows, Alice's does not, and the title
        // is his name.
        bob.findViewById(R.id.user_info_circleBtn).performClick();
        CircleActivity circle = Screens.next(bob, CircleActivity.class);
        Screens.waitFor(() -> Screens.texts(circle).contains("Summit reached!"));
        assertFalse(Screens.texts(circle).contains("Coffee and code."));
        assertEquals("Bob", ((TextView) circle.findViewById(R.id.tvCircleName)).getText().toString());
    }

    @Test
    public void theVipAgreementAndComparisonShowTheirText() {
        Vip2Activity vip = Robolectric.buildActivity(Vip2Activity.class).setup().get();
        // The agreement and comparison screens open from ivXy and tvDuibi, and each must show its
        // heading and text.
        vip.findViewById(R.id.ivXy).performClick();
        VipClauseActivity clause = Screens.next(vip, VipClauseActivity.class);
        assertTrue(Screens.texts(clause).contains("会员服务协议"));
        assertTrue(Screens.texts(clause).toString().contains("续费同等级会员时顺延有效期"));
        vip.findViewById(R.id.tvDuibi).performClick();
        VipCardRollContrastActivity contrast = Screens.next(vip, VipCardRollContrastActivity.class);
        assertTrue(Screens.texts(contrast).contains("会员权益对比"));
        assertTrue(Screens.texts(contrast).toString().contains("好友上限：500 / 2000 / 5000"));
    }

}
