/*
 * Handles the IM SDK's login and connection-closed events. Both events are logged, and each login
 * result is also handed once to an observer that a login screen can register.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;

import java.util.Observer;

/**
 * IM连接与登录事件的处理。
 */
public class ChatBaseEventListener implements ChatBaseEvent {
    private static final String TAG = ChatBaseEventListener.class.getSimpleName();
    private final Context context;
    /** 登录结果的一次性观察者（登录界面设置），update的arg为错误码，0表示成功 */
    private Observer loginOkForLaunchObserver = null;

    public ChatBaseEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void onLoginResponse(int errorCode) {
        Log.d(TAG, "IM服务器登录结果：" + errorCode);
        if (loginOkForLaunchObserver != null) {
            // The field is cleared before update is called. A later login response therefore does
            // not reach the same observer again, and the observer may register a new one from
            // inside update.
            Observer o = loginOkForLaunchObserver;
            loginOkForLaunchObserver = null;
            o.update(null, errorCode);
        }
    }

    @Override
    public void onLinkClose(int errorCode) {
        Log.w(TAG, "与IM服务器的连接已断开，错误码：" + errorCode);
    }

    public void setLoginOkForLaunchObserver(Observer loginOkForLaunchObserver) {
        this.loginOkForLaunchObserver = loginOkForLaunchObserver;
    }
}
