/*
 * An abstract provider through which the mall module reads its settings. The two fixed URLs are
 * set once in the constructor. The host app supplies the user identity, the cache path, the
 * payment checkout config and the exit handling by implementing the abstract methods.
 */
package com.zk.mall;

import android.app.Activity;

import java.util.Map;

/**
 * 商城模块所需的全局对象提供者：商城服务地址、商品图片地址根路径，以及由主程序实现的登录用户等信息。
 */
public abstract class MallGlobal {
    private final String mallHost;
    private final String goodsPicsUrlRoot;

    public MallGlobal(String mallHost, String goodsPicsUrlRoot) {
        this.mallHost = mallHost;
        this.goodsPicsUrlRoot = goodsPicsUrlRoot;
    }

    public String getMallHost() {
        return mallHost;
    }

    public String getGoodsPicsUrlRoot() {
        return goodsPicsUrlRoot;
    }

    public abstract String getLoginedUserUid();

    public abstract String getLoginedUserMail();

    public abstract String getGoodPicsCachedDirPath();

    public abstract Map<String, String> getPayPalExpressCheckOutConfig();

    public abstract void doExit(Activity fromActivity);

    /**
     * Implemented by an object that can hand mall code the MallGlobal instance.
     */
    public interface RobotimeMallProvider {
        MallGlobal getRobotimeMall();
    }
}
