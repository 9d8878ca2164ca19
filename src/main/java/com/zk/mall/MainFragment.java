package com.zk.mall;

import com.zk.rbchat.fresh.fragment.ShopFragment;

/**
 * 商城主界面的内容：即H5商城（ShopFragment）。
 */
public class MainFragment extends ShopFragment {
}
