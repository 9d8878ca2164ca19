/*
 * Signs in through the real login form against freshly restarted test servers and checks what
 * follows: the portal start, the local user, the IM server's online list, auto-login and the
 * membership data. It also covers WeChat sign-in, refusals and both kinds of sign-out. Each test
 * restarts the servers and sets appHearthCheckFlag to 0 before it, and releases the ClientCoreSDK
 * singleton after it, so no IM session carries into the next test. signIn only fills and submits
 * the form, while signedIn also waits for the login screen to finish; other test classes reuse
 * both as their starting point.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytetia.imtools.WXEntryActivity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Servers;
import stub.server.WeChat;
import stub.server.Wire;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.restart();
        // Set before any activity is built; StartTest shows that with -1 LoginActivity skips its
        // form and starts the portal.
        MyApplication.appHearthCheckFlag = 0;
    }

    @After
    public void tearDown() {
        // The SDK is a process-wide singleton, so without this release the next test would inherit
        // this test's IM connection and local user.
        ClientCoreSDK.getInstance().release();
    }

    /**
     * Returns as soon as the click is handled, without waiting for any answer; callers that need
     * the outcome must wait themselves, as signedIn and the wrong-password test do.
     */
    static LoginActivity signIn(String account, String psw) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_form_accountEdit)).setText(account);
        ((EditText) login.findViewById(R.id.login_form_passwordEdit)).setText(psw);
        login.findViewById(R.id.login_form_loginBtn).performClick();
        return login;
    }

    static LoginActivity signedIn(String account, String psw) {
        LoginActivity login = signIn(account, psw);
        // The login screen finishes once sign-in has gone through; waitFor also runs the main
        // looper, so the HTTP answer and the IM login callbacks get delivered meanwhile.
        Screens.waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void signInReachesThePortalAndConnectsToTheImServer() {
        LoginActivity login = signedIn("alice", "alice123");
        // Only the component is compared, so extras on the started intent do not matter.
        assertEquals(IntentFactory.createPortalIntent(login).getComponent(), Screens.started(login).getComponent());
        // 400001 is the uid the store gives the alice account; the app's local user and the IM
        // server's online list must both show it.
        assertEquals("400001", MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
        assertTrue(servers.im.isOnline("400001"));
        assertTrue(PreferencesToolkits.isAutoLogin(login));
    }

    @Test
    public void theUsersMembershipAndAvatarComeWithTheSignIn() {
        signedIn("bob", "bob123");
        Vip2Activity vip = Robolectric.buildActivity(Vip2Activity.class).setup().get();
        assertEquals("会员到期时间：2031-12-31 23:59:59", ((TextView) vip.findViewById(R.id.tvContent)).getText().toString());
        ImageView avatar = vip.findViewById(R.id.imgAvatar);
        // The avatar is loaded in the background, so a drawable appearing on the image view is the
        // only sign it arrived; the membership text above is read right after setup.
        Screens.waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void weChatSignsInTheAccountOfItsCodeAndRefusesAnUnknownCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without this the WeChat button has no app to hand the request to.
        WeChat.install(login);
        login.findViewById(R.id.login_form_wechatBtn).performClick();
        // Plays WeChat's reply: WXEntryActivity is started with the intent answerSignIn builds for
        // the given code, as the WeChat app would send it.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, WeChat.answerSignIn(login, "wx-code-unknown")).setup().get();
        Screens.waitFor(wx::isFinishing);
        // An unknown code ends in the failure toast and no next screen, so the second click below
        // starts from the same login screen.
        assertEquals("微信登录失败", Screens.toast());

        login.findViewById(R.id.login_form_wechatBtn).performClick();
        wx = Robolectric.buildActivity(WXEntryActivity.class, WeChat.answerSignIn(login, "wx-code-400002")).setup().get();
        Screens.waitFor(wx::isFinishing);
        // With a known code the main screen is started from the WX entry screen, not from login;
        // next fails if any other screen was asked for.
        Screens.next(wx, MainActivity.class);
        assertEquals("400002", MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
        assertTrue(servers.im.isOnline("400002"));
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() {
        LoginActivity login = signIn("alice", "nope");
        // The refusal arrives asynchronously as an alert dialog, so the test waits for it before
        // reading its message.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号或密码错误", Shadows.shadowOf(d).getMessage().toString());
        assertFalse(login.isFinishing());
        // No local user means the IM login never took place after the HTTP refusal.
        assertNull(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = signIn("alice", "");
        // The form rejects the empty password itself: an error on the field, the button still
        // enabled, and nothing to wait for.
        assertNotNull(((EditText) login.findViewById(R.id.login_form_passwordEdit)).getError());
        assertTrue(login.findViewById(R.id.login_form_loginBtn).isEnabled());
    }

    @Test
    public void aForcedSignOutReturnsToTheSignInForm() {
        LoginActivity login = signedIn("alice", "alice123");
        // The server pushes a kicked message to 400001; the app reacts by clearing its local user,
        // asking for LoginActivity from the application context and turning auto-login off.
        servers.im.push("400001", Wire.TYPEU_KICKED, "signed in elsewhere");
        Screens.waitFor(() -> MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() == null);
        // The start comes from the application, not from the login screen, so it is read from the
        // application's shadow.
        Intent next = Shadows.shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferencesToolkits.isAutoLogin(login));
    }

    @Test
    public void signingOutClosesTheImSessionAndReturnsToTheSignInForm() {
        LoginActivity login = signedIn("alice", "alice123");
        // Drains the portal intent left by the sign-in; Screens.started peeks the login screen's
        // queue first and would otherwise return that older intent.
        Shadows.shadowOf(login).getNextStartedActivity();
        LoginActivity.doLogout(login, true, null);
        // The local clear and the server-side disconnect happen independently, so both are waited
        // for before checking.
        Screens.waitFor(() -> MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() == null && !servers.im.isOnline("400001"));
        assertEquals(LoginActivity.class.getName(), Screens.started(login).getComponent().getClassName());
        assertFalse(PreferencesToolkits.isAutoLogin(login));
    }
}
