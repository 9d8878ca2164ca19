/*
 * Checks the app's two entry paths under Robolectric: the launcher's splash screen leads, after
 * some device time, to the sign-in form with its fields shown, and LoginActivity built while
 * appHearthCheckFlag is -1 starts the portal screen instead.
 */
package com.zk.rbchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.SplashActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToTheSignInForm() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, MyApplication.appHearthCheckFlag);
        assertTrue(MyApplication.getInstance2().getIMClientManager() != null);
        // Moves the main looper two seconds on; without it the splash has not yet asked for
        // LoginActivity and next fails.
        Screens.idle(2000);
        LoginActivity login = Screens.next(splash, LoginActivity.class);
        EditText account = login.findViewById(R.id.login_form_accountEdit);
        assertTrue(account.isShown());
        assertTrue(login.findViewById(R.id.login_form_passwordEdit).isShown());
        assertTrue(login.findViewById(R.id.login_form_loginBtn).isShown());
    }

    @Test
    public void anInnerScreenWithoutANormalStartGoesToThePortal() {
        // Must be set before the activity is built, because the check happens while it is created.
        MyApplication.appHearthCheckFlag = -1;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The portal start is recorded on the application, not on the login screen.
        Intent i = Shadows.shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(IntentFactory.createPortalIntent(login).getComponent(), i.getComponent());
    }
}
