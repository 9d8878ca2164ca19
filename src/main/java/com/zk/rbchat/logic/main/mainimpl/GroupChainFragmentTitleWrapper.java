/*
 * Title wrapper for the group chain tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “团链”页的标题栏包装。
 */
public class GroupChainFragmentTitleWrapper extends FragmentTitleWrapper {
    public GroupChainFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
