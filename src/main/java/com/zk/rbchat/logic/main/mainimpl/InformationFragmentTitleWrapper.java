/*
 * Title wrapper for the information tab; it adds nothing to the base behaviour.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;

/**
 * “资讯”页的标题栏包装。
 */
public class InformationFragmentTitleWrapper extends FragmentTitleWrapper {
    public InformationFragmentTitleWrapper(Activity activity) {
        super(activity);
    }
}
