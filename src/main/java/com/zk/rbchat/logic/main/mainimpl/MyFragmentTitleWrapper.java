/*
 * Title wrapper for the "my" tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “我的”页的标题栏包装。
 */
public class MyFragmentTitleWrapper extends FragmentTitleWrapper {
    public MyFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
