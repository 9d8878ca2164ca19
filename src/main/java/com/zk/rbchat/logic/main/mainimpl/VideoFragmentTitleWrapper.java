/*
 * Title wrapper for the discover tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “发现”页的标题栏包装。
 */
public class VideoFragmentTitleWrapper extends FragmentTitleWrapper {
    public VideoFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
