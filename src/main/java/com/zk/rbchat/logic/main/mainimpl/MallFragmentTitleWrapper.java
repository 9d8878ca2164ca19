/*
 * Title wrapper for the mall tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “商城”页的标题栏包装。
 */
public class MallFragmentTitleWrapper extends FragmentTitleWrapper {
    public MallFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
