package com.zk.rbchat;

import android.app.Activity;

import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -Pstart test): runs the real Application and launcher under Robolectric,
 * prints the text of each screen it shows and writes a PNG of it to target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");
        Screens.idle(2000);
        show(Screens.next(splash, LoginActivity.class), "2-login");
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        for (String t : Screens.texts(a))
            System.out.println("  " + t);
        System.out.println("  (screen: " + Screens.png(a, name) + ")");
    }
}
