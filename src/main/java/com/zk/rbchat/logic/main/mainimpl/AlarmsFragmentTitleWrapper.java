/*
 * Title wrapper for the messages tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “消息”页的标题栏包装。
 */
public class AlarmsFragmentTitleWrapper extends FragmentTitleWrapper {
    public AlarmsFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
