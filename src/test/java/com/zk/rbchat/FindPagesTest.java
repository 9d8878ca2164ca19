/*
 * Tests the pages reached from the Discover tab against stub servers, with alice signed in before
 * each test. A test reaches a screen either through tapRow, which hosts a FindFragment in a bare
 * FragmentActivity and clicks one of its rows, or by building the activity directly. It then waits
 * for the server's data to show and checks the screen, the started intent or the server store.
 * fetch reads a served page over HTTP, so a URL the app was handed can be checked for real
 * content. Hardware and web pages are driven through Robolectric shadows: a step counter sensor, a
 * camera preview frame and the WebView's clients.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvovan.rbchat.R;
import com.zk.mall.MainActivity;
import com.zk.rbchat.fresh.activity.AllianceHallActivity;
import com.zk.rbchat.fresh.activity.ChartsActivity;
import com.zk.rbchat.fresh.activity.GroupIDDetailsActivity;
import com.zk.rbchat.fresh.activity.IDDetailsActivity;
import com.zk.rbchat.fresh.activity.OnlineShopActivity;
import com.zk.rbchat.fresh.activity.PrettyNumberActivity;
import com.zk.rbchat.fresh.activity.RankActivity;
import com.zk.rbchat.fresh.activity.StepActivity;
import com.zk.rbchat.fresh.fragment.FindFragment;
import com.zk.rbchat.fresh.fragment.InformationFragment;
import com.zk.rbchat.fresh.fragment.ShopFragment;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.friend.FriendInfoActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.more.AboutActivity;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.step.service.StepService;
import com.zk.rbchat.utils.IntentFactory;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stub.server.Servers;

/** The Discover tab's pages: charts, rank, pretty numbers, steps, scanning, the shop, the alliance hall, web rows, official accounts, articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FindPagesTest {
    /**
     * Restarted for each test; servers.store is the server state the tests read back.
     */
    private Servers servers;
    /**
     * The signed-in start screen, used as the Context for intents, sensors and service binding.
     */
    private LoginActivity login;
    /**
     * Activity whose views tapRow clicks; created on first use, or set to the main screen by the
     * step test.
     */
    private FragmentActivity find;

    @Before
    public void setUp() throws Exception {
        // Fresh server state each time, so balances and sold numbers from one test do not carry
        // into another.
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
        login = SignInTest.signedIn("alice", "alice123");
    }

    @After
    public void tearDown() {
        // Releases the IM SDK client so the next test's sign-in starts from a released client.
        ClientCoreSDK.getInstance().release();
    }

    private static FragmentActivity host(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist by the time this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** Taps the Discover tab's row and returns what it starts. */
    private Intent tapRow(int row) {
        // Built only on the first tap, so later taps in the same test hit the same fragment.
        if (find == null) find = host(new FindFragment());
        find.findViewById(row).performClick();
        // peekNextStartedActivity leaves the intent queued, so open can still pick up the started
        // screen through Screens.next.
        return shadowOf(find).peekNextStartedActivity();
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        tapRow(row);
        return Screens.next(find, screen);
    }

    /** The page at url as the server serves it (header: name and value, or none). */
    private static String fetch(String url, String... header) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // header is either empty or a name followed by its value; only the first two entries are
        // used.
        if (header.length > 0) c.setRequestProperty(header[0], header[1]);
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and decoded as UTF-8; try-with-resources closes the stream.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void chartsRankTodaysExperienceAndRankLevelsAndARowOpensTheProfile() {
        ChartsActivity charts = open(R.id.llCharts, ChartsActivity.class);
        // Waits until the "+20" entry appears, so the list has been filled from the server before
        // it is read.
        Screens.waitFor(() -> Screens.texts(charts).contains("+20"));
        List<String> t = Screens.texts(charts);
        // Skips the first two texts; each row then gives place, nickname, level, today's gain and
        // speed-up multiplier, in server order.
        assertEquals(Arrays.asList("1", "Carol", "Lv2", "+150", "1倍加速", "2", "Bob", "Lv6", "+120", "2倍加速"), t.subList(2, 12));
        // The second row of the RecyclerView shows the ivLiang marker.
        assertEquals(View.VISIBLE, ((RecyclerView) ((android.view.ViewGroup) charts.findViewById(R.id.contentLayout)).getChildAt(0))
                .getChildAt(1).findViewById(R.id.ivLiang).getVisibility());

        RankActivity rank = open(R.id.llRank, RankActivity.class);
        Screens.waitFor(() -> Screens.texts(rank).contains("Lv8"));
        assertEquals(Arrays.asList("1", "Dave", "Lv8", "+20"), Screens.texts(rank).subList(2, 6));
        // Tapping a row opens FriendInfoActivity with that user's uid in the "uid" extra.
        Screens.tap(rank, "Dave");
        assertEquals("400004", Screens.next(rank, FriendInfoActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void aPrettyNumberBoughtWithThePayPasswordBecomesTheIdOnTheProfile() {
        PrettyNumberActivity pretty = open(R.id.llLiang, PrettyNumberActivity.class);
        Screens.waitFor(() -> Screens.texts(pretty).containsAll(List.of("888888", "价格：￥88.00", "520520")));
        // 777777 is not in the first batch; 换一批 loads the next batch, which holds it.
        assertFalse(Screens.texts(pretty).contains("777777"));
        Screens.tap(pretty, "更多靓号 · 换一批");
        Screens.waitFor(() -> Screens.texts(pretty).contains("777777"));

        Screens.tap(pretty, "888888");
        IDDetailsActivity details = Screens.next(pretty, IDDetailsActivity.class);
        Screens.tap(details, "用零钱购买");
        // A wrong pay password gives the error toast and leaves the purchase open for another try.
        WalletTest.payWith("000000");
        Screens.waitFor(() -> "支付密码错误".equals(Screens.toast()));
        Screens.tap(details, "用零钱购买");
        WalletTest.payWith("123456");
        Screens.waitFor(details::isFinishing);
        // Starting from 100.00, as the VIP test shows, buying at the listed 88.00 leaves 100.00 −
        // 88.00 = 12.00.
        assertEquals("12.00", servers.store.findByUid("400001").balance);
        UserActivity me = Robolectric.buildActivity(UserActivity.class).setup().get();
        // A freshly built UserActivity shows the bought number as the ID, and the local user info
        // marks a good number with 1.
        assertEquals("ID：888888", ((TextView) me.findViewById(R.id.user_info_idView)).getText().toString());
        assertEquals(1, MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUserGoodNumber());
        // sold: no longer for sale
        PrettyNumberActivity again = Robolectric.buildActivity(PrettyNumberActivity.class).setup().get();
        // The second list waits for 777777 so it is loaded, then the sold 888888 must be missing.
        Screens.waitFor(() -> Screens.texts(again).contains("777777"));
        assertFalse(Screens.texts(again).contains("888888"));
    }

    @Test
    public void aGroupsOwnerBuysAGroupNumberFromTheListTheGroupInfoScreenOpens() {
        // "type" set to "group" and the group id in groupInfoForInit switch the list to group
        // numbers.
        Intent forGroup = new Intent(login, PrettyNumberActivity.class).putExtra("type", "group").putExtra("groupInfoForInit", "900001");
        PrettyNumberActivity pretty = Robolectric.buildActivity(PrettyNumberActivity.class, forGroup).setup().get();
        Screens.waitFor(() -> Screens.texts(pretty).containsAll(List.of("9999", "8888")));
        Screens.tap(pretty, "9999");
        GroupIDDetailsActivity details = Screens.next(pretty, GroupIDDetailsActivity.class);
        Screens.tap(details, "用零钱购买");
        WalletTest.payWith("123456");
        Screens.waitFor(details::isFinishing);
        // 30.00 of the 100.00 is charged, while Alice's own account stays "alice", so her personal
        // ID is untouched.
        assertEquals("70.00", servers.store.findByUid("400001").balance);
        assertEquals("alice", servers.store.findByUid("400001").account);
    }

    @Test
    public void theStepScreenShowsTodaysStepsFromTheStepCounter() {
        SensorManager sensors = (SensorManager) login.getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Registers a step counter sensor and grants BODY_SENSORS before StepService starts, so
        // the service can listen to it.
        shadowOf(sensors).addSensor(counter);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        StepService service = Robolectric.setupService(StepService.class);
        // Binding to StepService now returns this instance's binder, so the main screen talks to
        // the service set up here.
        shadowOf(login.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(login, StepService.class), service.onBind(null));
        com.zk.rbchat.logic.main.MainActivity main = Screens.next(login, com.zk.rbchat.logic.main.MainActivity.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{5000}).build());
        // Two counter readings, 5000 then 5042: the screen later shows 5042 − 5000 = 42, the steps
        // since the first reading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{5042}).build());

        // Makes tapRow click the rows of the main screen bound to the service.
        find = main;
        StepActivity steps = open(R.id.llStep, StepActivity.class);
        assertEquals("今日步数\n42", ((TextView) steps.findViewById(R.id.chat_title_only_text)).getText().toString());
        // A later reading of 5050 updates the open screen to 5050 − 5000 = 50.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{5050}).build());
        Screens.idle(100);
        assertEquals("今日步数\n50", ((TextView) steps.findViewById(R.id.chat_title_only_text)).getText().toString());
    }

    @Test
    public void aScannedCodeOpensTheProfileItNames() throws Exception {
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScanActivity scan = open(R.id.llScan, QRCodeScanActivity.class);
        // The private camera field is read by reflection to reach the shadowed Camera and its
        // preview size.
        java.lang.reflect.Field f = QRCodeScanActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encodes a user code for uid 400004 at exactly the preview size, so each matrix cell maps
        // onto one frame pixel.
        BitMatrix code = new QRCodeWriter().encode(QRCodeScanActivity.USER + "400004", BarcodeFormat.QR_CODE, size.width, size.height);
        // Frames use Android's default NV21 layout: width × height luma bytes, then half as many
        // chroma bytes, filled with the neutral 128.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);

        // A blank frame holds no code, so the scanner keeps running.
        shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
        assertFalse(scan.isFinishing());
        // The real frame decodes and opens Dave's profile.
        shadowOf(camera).invokePreviewCallback(frame);
        FriendInfoActivity dave = Screens.next(scan, FriendInfoActivity.class);
        Screens.waitFor(() -> Screens.texts(dave).contains("Dave"));
    }

    @Test
    public void theOnlineShopLoadsTheH5ShopWithTheTokenAndItsBridgeGivesTheShopToken() throws Exception {
        OnlineShopActivity shop = open(R.id.llOnlineShop, OnlineShopActivity.class);
        Screens.idle(100);
        WebView web = shop.findViewById(R.id.homeWebview);
        ShadowWebView page = shadowOf(web);
        String token = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getToken();
        // The shop loads SHOP_URL with the user's token as the Authorization header, and the
        // server answers that request with a page greeting Alice.
        assertEquals(Const.SHOP_URL, page.getLastLoadedUrl());
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue(fetch(Const.SHOP_URL, "Authorization", token).contains("你好，Alice"));

        // The page's "Android" JavaScript interface gives a shop token only while the started page
        // is the shop: shop-400001 there, null on another host.
        ShopFragment.JavascriptInterface bridge = (ShopFragment.JavascriptInterface) page.getJavascriptInterface("Android");
        page.getWebViewClient().onPageStarted(web, Const.SHOP_URL, null);
        assertEquals("shop-400001", bridge.optToken());
        page.getWebViewClient().onPageStarted(web, "http://elsewhere.example/", null);
        assertNull(bridge.optToken());

        // A link in the shop is loaded once, with the token; away from the home page the back key goes back in the page.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, Const.SHOP_URL + "/goods"));
        // shouldOverrideUrlLoading returns true for a shop link, and the app loads it itself with
        // the token header again.
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("Authorization"));
        // Progress 100 marks the page as loaded; away from the home page the back key then stays
        // in the shop.
        page.getWebChromeClient().onProgressChanged(web, 100);
        shop.onBackPressed();
        assertFalse(shop.isFinishing());
        // A download no app can open leaves the shop as it is.
        shadowOf(shop.getApplication()).checkActivities(true);
        // With checkActivities on, an activity nobody handles cannot be started quietly; the
        // download of an unknown type must still leave the shop open.
        page.getDownloadListener().onDownloadStart(Const.SHOP_URL + "/invoice.xyz", "", "", "application/x-xyz", 10);
        // Turns the check back off for the rest of the test.
        shadowOf(shop.getApplication()).checkActivities(false);
        // The home page as the WebView gives it back, with a "/" added: the back key leaves the shop.
        web.loadUrl(Const.SHOP_URL + "/");
        page.getWebChromeClient().onProgressChanged(web, 100);
        shop.onBackPressed();
        // On the home page, even with the trailing slash, the back key finishes the shop.
        assertTrue(shop.isFinishing());

        MainActivity mall = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(100);
        // The mall's MainActivity loads the same SHOP_URL in its own homeWebview.
        assertEquals(Const.SHOP_URL, shadowOf((WebView) mall.findViewById(R.id.homeWebview)).getLastLoadedUrl());
    }

    @Test
    public void theAllianceHallListsEachTabsGroupChains() {
        AllianceHallActivity hall = open(R.id.llGroup, AllianceHallActivity.class);
        // Each entry shows a title and a detail line joined by a newline; the default tab lists
        // alliances.
        Screens.waitFor(() -> Screens.texts(hall).contains("周末亲子联盟\n32个群 · 周末一起出游"));
        Screens.tap(hall, "团购");
        Screens.waitFor(() -> Screens.texts(hall).contains("水果团购\n明早10点截单"));
        // Switching to 团购 replaces the list with that tab's items.
        assertFalse(Screens.texts(hall).contains("读书会联盟\n18个群 · 每月共读一本书"));
    }

    @Test
    public void theWebRowsAndThePrivacyLinkOpenPagesTheServerServes() throws Exception {
        // Each web row starts an activity with a "url" extra, and fetching that URL gives the
        // server's page for it.
        assertTrue(fetch(tapRow(R.id.llSquare).getStringExtra("url")).contains("联盟广场"));
        assertTrue(fetch(tapRow(R.id.llOA).getStringExtra("url")).contains("欢迎，Alice"));
        assertTrue(fetch(tapRow(R.id.llShop).getStringExtra("url")).contains("RBChat商城"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.main_about_privacy_policy).performClick();
        // The privacy link in About works the same way, through the intent it starts.
        assertTrue(fetch(Screens.started(about).getStringExtra("url")).contains("隐私政策"));
    }

    @Test
    public void anOfficialAccountsChatShowsItsMenusAndAMenuItemActs() {
        // Opens the chat with uid 10003, an official account, whose title comes from the account.
        FriendChattingActivity chat = Robolectric.buildActivity(FriendChattingActivity.class, IntentFactory.createChatIntent(login, "10003", null, null)).setup().get();
        assertEquals("RBChat资讯", chat.getCustomeTitleBar().getTitleView().getText().toString());
        Screens.tap(chat, "服务");
        // Tapping the 服务 menu opens a popup list; its first item starts a web page at the store's
        // help.html URL.
        PopupWindow popup = shadowOf(chat.getApplication()).getLatestPopupWindow();
        Screens.idle(100);
        ((RecyclerView) popup.getContentView()).getChildAt(0).performClick();
        Intent web = Screens.started(chat);
        assertEquals(servers.store.fileUrl("help.html"), web.getStringExtra("url"));

        Screens.tap(chat, "新功能");
        // Tapping 新功能 puts that item's content into the chat.
        Screens.waitFor(() -> Screens.texts(chat).contains("本周新功能"));
    }

    @Test
    public void theArticlesPageShowsTheArticleServersCategoriesAndArticles() {
        FragmentActivity host = host(new InformationFragment());
        // The default tab shows the first category's articles; selecting tab 1 swaps them for the
        // second category's.
        Screens.waitFor(() -> Screens.texts(host).containsAll(List.of("资讯", "生活", "RBChat新版发布")));
        ((TabLayout) host.findViewById(R.id.tab)).getTabAt(1).select();
        Screens.waitFor(() -> Screens.texts(host).contains("周末去哪儿"));
        assertFalse(Screens.texts(host).contains("RBChat新版发布"));
    }
}
