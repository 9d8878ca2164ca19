/*
 * Title wrapper for the contacts tab that also keeps the FriendListFragment it was built with.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

import com.zk.rbchat.logic.contact.FriendListFragment;

/**
 * “通讯录”页的标题栏包装。
 */
public class FriendListFragmentTitleWrapper extends FragmentTitleWrapper {
    private final FriendListFragment fragment;

    public FriendListFragmentTitleWrapper(Activity activity, FriendListFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }
}
