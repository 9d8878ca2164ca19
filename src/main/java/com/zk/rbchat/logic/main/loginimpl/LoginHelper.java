/*
 * Helpers for login: build the login request with this build's version code, move from the login
 * screen to the main screen, and report the version name of the running build.
 */
package com.zk.rbchat.logic.main.loginimpl;

import android.app.Activity;
import android.content.Context;

import com.renvovan.rbchat.BuildConfig;
import com.zk.bean.LoginInfo;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 登录相关的辅助方法。
 */
public class LoginHelper {
    public static LoginInfo constructLoginInfo(Context context, String loginName, String loginPsw, String extra) {
        // The context is not used; the version code sent along comes from the build itself.
        return new LoginInfo(loginName, loginPsw, extra, BuildConfig.VERSION_CODE);
    }

    /** IM服务器登录成功后：进入主界面 */
    public static void afterLoginIMServerSucess(Activity activity) {
        activity.startActivity(IntentFactory.createPortalIntent(activity));
        // Finished after the portal is started, so Back does not return to this screen.
        activity.finish();
    }

    public static String getAPKVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
