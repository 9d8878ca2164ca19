package com.zk.rbchat;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.logic.main.SplashActivity;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.Servers;

/**
 * The start (README: mvn -Pstart test): starts the server stand-ins, runs the real Application and
 * launcher under Robolectric, signs in as a seeded user (alice / alice123) through the sign-in form,
 * walks the main screen's tabs and sends Bob a message in a chat, printing the text of each screen
 * and writing a PNG of it to target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Servers.restart();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");
        Screens.idle(2000);
        LoginActivity login = Screens.next(splash, LoginActivity.class);
        show(login, "2-login");
        ((EditText) login.findViewById(R.id.login_form_accountEdit)).setText("alice");
        ((EditText) login.findViewById(R.id.login_form_passwordEdit)).setText("alice123");
        login.findViewById(R.id.login_form_loginBtn).performClick();
        Screens.waitFor(login::isFinishing);
        MainActivity main = Screens.next(login, MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        String[] names = {"3-messages", "4-contacts", "5-discover", "6-live", "7-my"};
        for (int i = 0; i < names.length; i++) {
            nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
            Screens.idle(1000);
            Thread.sleep(1000);
            Screens.idle(100);
            show(main, names[i]);
        }
        main.startActivity(IntentFactory.createChatIntent(main, "400002", "Bob", null));
        FriendChattingActivity chat = Screens.next(main, FriendChattingActivity.class);
        ((EditText) chat.findViewById(R.id.chatting_inputEdit)).setText("hi Bob");
        chat.findViewById(R.id.chatting_sendBtn).performClick();
        Screens.idle(500);
        show(chat, "8-chat");
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + " (" + name + ") ==");
        for (String t : Screens.texts(a))
            System.out.println("  " + t);
        System.out.println("  (screen: " + Screens.png(a, name) + ")");
    }
}
