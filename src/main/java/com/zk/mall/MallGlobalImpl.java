/*
 * Supplies the mall module's app-specific values on top of MallGlobal. The constructor hands the
 * mall host and the goods-picture root to the base class. The user getters read the logged-in user
 * from the IM client manager. Checkout settings come from the constants here, and exit delegates
 * to LoginActivity.doLogout.
 */
package com.zk.mall;

import android.app.Activity;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * “android-mall-ui”模块所需的全局对象提供者的子类实现（实现了关键的具体的需求）。
 *
 */
public class MallGlobalImpl extends MallGlobal
{
	/** 商品图片的服务器地址根路径 */
	public static final String DIR_OF_MALL_GOODS_PICS_URL_ROOT = "http://api.chat.example/temp_for_mall/";
	/** PayPal收款账号 */
	public static final String PAYPAL_BUSINESS_SELLER_MAIL = "seller@mail.example";
	
	public static final String PAYPAL_EXPRESS_CHECK_OUT_ADDRESS = "https://www.paypal.com/cgi-bin/webscr";

	public static final String PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL = "http://api.chat.example/paypal/result.jsp";
	
	
	
	
	
	public MallGlobalImpl(String mallHost)
	{
		// The picture root is fixed here, while the host comes from the caller; IMClientManager
		// passes Const.HTTP_COMMON_CONTROLLER_URL.
		super(mallHost, DIR_OF_MALL_GOODS_PICS_URL_ROOT);
	}
	
	@Override
	public String getLoginedUserUid()
	{
		// Returns null when no user is logged in; releaseMobileIMSDK sets local user info to null,
		// so after logout both getters return null.
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo()!=null)
			return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
		else
			return null;
	}

	@Override
	public String getLoginedUserMail()
	{
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo()!=null)
			return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_mail();
		else
			return null;
	}

	@Override
	public String getGoodPicsCachedDirPath()
	{
		String siftImgCachedRoot = null;
		File pdir = ToolKits.getDefaultCacheDir();
		// The result stays null when the default cache dir is null or does not exist yet, so
		// callers must handle null. Otherwise the result is the cache dir path plus
		// "/rainbowchatx_pro/mall/"; the trailing slash lets a file name be appended directly.
		if(pdir != null && pdir.exists())
		{
			siftImgCachedRoot = pdir.getAbsolutePath()+"/rainbowchatx_pro/mall/";
		}
		
		return siftImgCachedRoot;
	}

	@Override
	public Map<String,String> getPayPalExpressCheckOutConfig()
	{
		// A new map is built on each call, so a caller that changes it does not affect later
		// calls.
		Map<String,String> data = new HashMap<String,String>();
		data.put("__seller_acount__", PAYPAL_BUSINESS_SELLER_MAIL);
		data.put("__express_check_out_url__", PAYPAL_EXPRESS_CHECK_OUT_ADDRESS);
		data.put("__express_check_out_return_url__", PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL);
		
		return data;
	}

	@Override
	public void doExit(Activity fromActivity)
	{
		// 执行安全退出
		LoginActivity.doLogout(fromActivity, true, null);
	}
}
