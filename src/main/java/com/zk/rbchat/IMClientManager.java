/*
 * Sets up the IM SDK and holds the session state that screens share. The constructor points
 * ConfigEntity at the Const server and calls initMobileIMSDK. Guarded by _init, that call
 * registers the listeners with ClientCoreSDK, sets the heartbeat mode, and builds the caches and
 * file managers. releaseMobileIMSDK reverses this: it releases the SDK, clears the flag, unsets
 * the listeners and nulls user and cache state, so the next init rebuilds everything.
 * doLogoutIMServer sends the logout in the background, then releases on the UI thread and notifies
 * its observer.
 */
package com.zk.rbchat;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.zk.bean.AppConfig;
import com.zk.bean.RosterElementEntityNew;
import com.zk.mall.MallGlobal;
import com.zk.mall.MallGlobalImpl;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.FaceDataProvider;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.cache.FriendsReqProvider;
import com.zk.rbchat.cache.GroupsMessagesProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.MessagesProvider;
import com.zk.rbchat.fresh.bean.SearchGzhBean;
import com.zk.rbchat.logic.chat_friend.vv.IVideoActivity;
import com.zk.rbchat.logic.chat_friend.vv.VVP2PProvider;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.logic.chat_root.impl.MessageRevokingManager;
import com.zk.rbchat.network.http.bigfile.BigFileDownloadManager;
import com.zk.rbchat.network.http.bigfile.BigFileUploadManager;
import com.zk.rbchat.network.im.ChatBaseEventListener;
import com.zk.rbchat.network.im.ChatMessageEventListener;
import com.zk.rbchat.network.im.MessageQoSListener;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

/**
 * IM客户端SDK管理类和其它公共数据区。
 * 本类是一个入口类，它具备IM服务的初始化功能、放置了IM框架的事件监听器，外层逻辑用于获取连接用户数据以及发送和退出等；
 * 另外， 本类中还充当着数据缓存和程序中共享数据的地方——如：某些界面可以将要“实时”更新的数据放置于此，以方便其它界面实时存取显示。
 *
 * 用途：
 * 1、IM服务初始化和事件入口；
 * 2、共享数据中心：各个activity中所需要的数据都可从此类中取出。
 */
public class IMClientManager implements MallGlobal.RobotimeMallProvider
{
	private static String TAG = "IMClientManager";
	/**
	 * The same Application context is passed to each listener, provider and manager created here.
	 */
	private final Application applicationContext;

	/**
	 * Stops initMobileIMSDK from building listeners and providers twice. releaseMobileIMSDK clears
	 * it so the next init runs in full.
	 */
	private boolean _init;

	private ChatBaseEventListener baseEventListener = null;
	private ChatMessageEventListener transDataListener = null;
	private MessageQoSListener messageQoSListener = null;
	
	/**
	 * null means no logged-in user. isLocalUser, doLogoutIMServer and the MallGlobalImpl getters
	 * all branch on this.
	 */
	private RosterElementEntityNew localUserInfo = null;
	private AppConfig appConfig =null;


	/** 聊天信息记录提供者 */
	private MessagesProvider messagesProvider = null;
    /** 群聊信息记录提供者 */
    private GroupsMessagesProvider groupsMessagesProvider = null;

	/** 聊天对话列表提供者 */
	private AlarmsProvider alarmsProvider = null;

	/**
	 * May be null; getGzhBeanList returns an empty list instead of null.
	 */
	private List<SearchGzhBean> gzhBeanList = null;
	private FriendsListProvider friendsListProvider = null;

    private GroupsProvider groupsProvider = null;
	/**
	 * Not built in initMobileIMSDK; getFaceDataProvider creates it lazily. Because release nulls
	 * it, the next get creates a fresh one.
	 */
	private FaceDataProvider faceDataProvider = null;


    private FriendsReqProvider friendsReqProvider = null;


	/** 大文件上传管理器 */
	private BigFileUploadManager bigFileUploadManager = null;
	/** 大文件下载管理器 */
	private BigFileDownloadManager bigFileDownloadManager = null;

	/**
	 * Release clears this manager in place rather than nulling it. The next initMobileIMSDK
	 * replaces it.
	 */
	private MessageRevokingManager messageRevokingManager = null;

	/**
	 * Built in initMobileIMSDK and not nulled by release, so getRobotimeMall keeps returning the
	 * last instance.
	 */
	private MallGlobal robotimeMall = null;


	
	/**
	 * The uid, temp uid and group id below are shared across screens through their setters, and
	 * releaseMobileIMSDK resets all three to null.
	 */
	private String currentFrontChattingUserUID = null;

    private String currentFrontTempChattingUserUID = null;

    private String currentFrontGroupChattingGroupID = null;

    private IVideoActivity currentVideoChattingActivity = null;
	
	/**
	 * A cross-screen flag that releaseMobileIMSDK does not reset.
	 */
	private boolean needRefreshPhotoListForUpdate = false;

	// 设置Toast类型支持
	static {
		WidgetUtils.toastTypeSurport = 31;
	}

	public IMClientManager(Application applicationContext) {
		this.applicationContext = applicationContext;
		// Because init runs from the constructor, creating the manager already configures and
		// starts the SDK setup.
		init();
	}

	private void init() {
		// These are the Const defaults; setSocketAddress can replace them later.
		ConfigEntity.serverIP = Const.IM_SERVER_IP;
		ConfigEntity.serverPort = Const.IM_SERVER_PORT;

        initMobileIMSDK();
	}
	
	public void setSocketAddress(String socketAddress) {
		// Only "host:port" with exactly one colon is used, e.g. "h:9903" gives host h and port
		// 9903, and other shapes change nothing. A non-numeric port throws from parseInt after
		// serverIP has already been set.
		String[] ip_port = socketAddress.split(":");
		if (ip_port != null && ip_port.length == 2) {
			ConfigEntity.serverIP = ip_port[0];
			ConfigEntity.serverPort = Integer.parseInt(ip_port[1]);
		}
	}

	public void initMobileIMSDK() {
		// 只初始化一次
		if (!this._init) {
			//>>> 设置事件监听器
			this.baseEventListener = new ChatBaseEventListener(applicationContext);
			// The listeners are created before ClientCoreSDK.init and registered right after it.
			// releaseMobileIMSDK unregisters them by setting null.
			this.transDataListener = new ChatMessageEventListener(applicationContext);
			this.messageQoSListener = new MessageQoSListener(applicationContext);

			ClientCoreSDK.getInstance().init(applicationContext);
			ClientCoreSDK.getInstance().setChatBaseEvent(this.baseEventListener);
			ClientCoreSDK.getInstance().setChatMessageEvent(this.transDataListener);
			ClientCoreSDK.getInstance().setMessageQoSEvent(this.messageQoSListener);
			
			//>>>设置网络心跳检测模式
			ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_5S);
			
			// 关闭SDK调试日志输出
			ClientCoreSDK.DEBUG = false;

			// ## 缓存各项信息对象初始化
			this.friendsListProvider = new FriendsListProvider();

			this.groupsProvider = new GroupsProvider();
			this.messagesProvider = new MessagesProvider();

            this.groupsMessagesProvider = new GroupsMessagesProvider();
			this.alarmsProvider = new AlarmsProvider(applicationContext);


			this.friendsReqProvider = new FriendsReqProvider();

			this.bigFileUploadManager = new BigFileUploadManager(applicationContext);
			this.bigFileDownloadManager = new BigFileDownloadManager(applicationContext);

			this.messageRevokingManager = new MessageRevokingManager();
			// The mall host is the common HTTP root from Const.
			this.robotimeMall = new MallGlobalImpl(Const.HTTP_COMMON_CONTROLLER_URL);

			// This is set last, so if a step above throws, _init stays false and the next call
			// starts again from the beginning.
			_init = true;
		}
	}

	public SslContext createSslContext() {
		// Stays null if build throws; the exception is only logged, so callers must check for
		// null.
		SslContext sslContext = null;
    	try {
    		// 使用系统默认的证书信任库校验服务端证书
    		sslContext = SslContextBuilder.forClient()
				.build();

			Log.d(TAG, "【IMCORE-TCP】已开启SSL/TLS加密(单向认证)，且sslContext创建成功。");
    	} catch (Exception e) {
    		Log.w(TAG, "【IMCORE-TCP】创建sslContext时出错，原因是：" + e.getMessage(), e);
		}

    	return sslContext;
	}

	public void releaseMobileIMSDK() {
		ClientCoreSDK.getInstance().release();
		// Clearing the flag lets a later initMobileIMSDK redo the full setup, including new
		// listeners and providers.
		this.resetInitFlag();
		ClientCoreSDK.getInstance().setChatBaseEvent(null);
		ClientCoreSDK.getInstance().setChatMessageEvent(null);
		ClientCoreSDK.getInstance().setMessageQoSEvent(null);
		this.localUserInfo = null;
		this.appConfig = null;
		this.gzhBeanList = null;

		this.currentFrontGroupChattingGroupID = null;

		this.currentFrontTempChattingUserUID = null;

		this.currentFrontChattingUserUID = null;

		// After this the provider getters return null until initMobileIMSDK runs again.
		// getFaceDataProvider is the exception, because it recreates its provider on demand.
		this.friendsListProvider = null;
        this.groupsProvider = null;
		this.messagesProvider = null;
		this.groupsMessagesProvider = null;
		this.alarmsProvider = null;
		this.faceDataProvider = null;
        this.friendsReqProvider = null;
		this.currentVideoChattingActivity = null;
		
		ProhibitSpeechCheckerProvider.getInstance().clear();
		this.messageRevokingManager.clear();
		// 在后台线程中释放
		MBThreadPoolExecutor.runInBackground(() ->
        {
            //释放p2p对象
            VVP2PProvider.getInstance(applicationContext).release();
        });
    }

	private void resetInitFlag() {
		this._init = false;
	}

	public ChatMessageEventListener getTransDataListener() {
		return transDataListener;
	}

	public ChatBaseEventListener getBaseEventListener() {
		return baseEventListener;
	}

	public MessageQoSListener getMessageQoSListener() {
		return messageQoSListener;
	}

	public BigFileUploadManager getBigFileUploadManager() {
		return bigFileUploadManager;
	}

	public BigFileDownloadManager getBigFileDownloadManager() {
		return bigFileDownloadManager;
	}

	public MessageRevokingManager getMessageRevokingManager() {
		return messageRevokingManager;
	}

	@Override
	public MallGlobal getRobotimeMall() {
		return this.robotimeMall;
	}

	public String getCurrentFrontChattingUserUID() {
		return currentFrontChattingUserUID;
	}

	public void setCurrentFrontChattingUserUID(String currentFrontChattingUserUID) {
		this.currentFrontChattingUserUID = currentFrontChattingUserUID;
	}

	public String getCurrentFrontTempChattingUserUID() {
		return currentFrontTempChattingUserUID;
	}

	public void setCurrentFrontTempChattingUserUID(String currentFrontTempChattingUserUID) {
		this.currentFrontTempChattingUserUID = currentFrontTempChattingUserUID;
	}

	public String getCurrentFrontGroupChattingGroupID() {
		return currentFrontGroupChattingGroupID;
	}

	public void setCurrentFrontGroupChattingGroupID(String currentFrontGroupChattingGroupID) {
		this.currentFrontGroupChattingGroupID = currentFrontGroupChattingGroupID;
	}

	public boolean isNeedRefreshPhotoListForUpdate() {
		return needRefreshPhotoListForUpdate;
	}

	public void setNeedRefreshPhotoListForUpdate(boolean needRefreshPhotoListForUpdate) {
		this.needRefreshPhotoListForUpdate = needRefreshPhotoListForUpdate;
	}

	public RosterElementEntityNew getLocalUserInfo() {
		return localUserInfo;
	}

	public void setLocalUserInfo(RosterElementEntityNew localUserInfo) {
		this.localUserInfo = localUserInfo;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public void setAppConfig(AppConfig appConfig) {
		this.appConfig = appConfig;
	}

	public List<SearchGzhBean> getGzhBeanList() {
		// The field is read once into a local, so the check and the return use the same value.
		// When the list is unset, each call gets a new empty ArrayList.
		List<SearchGzhBean> list = this.gzhBeanList;
		return list == null ? new ArrayList<>() : list;
	}

	public void setGzhBeanList(List<SearchGzhBean> gzhBeanList) {
		this.gzhBeanList = gzhBeanList;
	}

	/** uid为公众号时其信息，否则为null */
	public SearchGzhBean getGzh(String uid) {
		// A linear scan: with an unset list it returns null, and if uids repeat the first matching
		// bean wins.
		for (SearchGzhBean g : getGzhBeanList())
			if (g.uid.equals(uid))
				return g;
		return null;
	}

	public boolean isLocalUser(String uid) {
		RosterElementEntityNew localU = getLocalUserInfo();
		// False for a null uid and when nobody is logged in.
		return localU != null
				&& uid != null
				&& uid.equals(localU.getUser_uid());
	}

	public FriendsListProvider getFriendsListProvider() {
		return friendsListProvider;
	}

    public GroupsProvider getGroupsProvider() {
        return groupsProvider;
    }

	public AlarmsProvider getAlarmsProvider() {
		return alarmsProvider;
	}


	public MessagesProvider getMessagesProvider() {
		return messagesProvider;
	}

    public GroupsMessagesProvider getGroupsMessagesProvider() {
        return groupsMessagesProvider;
    }

	public FaceDataProvider getFaceDataProvider()
	{
		// Created on first use, including after releaseMobileIMSDK has nulled it.
		if(faceDataProvider == null)
		{
			this.faceDataProvider = new FaceDataProvider(applicationContext);
		}

		return this.faceDataProvider;
	}

    public FriendsReqProvider getFriendsReqProvider() {
        return friendsReqProvider;
    }

    public IVideoActivity getCurrentVideoChattingActivity() {
		return currentVideoChattingActivity;
	}

	public void setCurrentVideoChattingActivity(IVideoActivity currentVideoChattingActivity) {
		this.currentVideoChattingActivity = currentVideoChattingActivity;
	}

	public static void doLogoutIMServer(final Context context, final Observer observerForSucess)
	{
		// doInBackground sends the logout off the UI thread. onPostExecute then runs on the UI
		// thread to log the result, release the SDK and notify the observer, in that order.
		new AsyncTask<Object, Integer, Integer>()
		{
			private Observer obsForSucess = null;

			@Override
			protected Integer doInBackground(Object... params)
			{
				// Stays -1 when no user is logged in or the send throws. A code of 0 is logged as
				// success and any other code as a failure.
				int code = -1;
				try
				{
					// params holds the single argument given to execute, so params[0] is
					// observerForSucess and may be null.
					if(params != null)
						obsForSucess = (Observer)params[0];
					if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
					{
						code = LocalDataSender.getInstance().sendLoginout();
					}
				}
				catch (Exception e)
				{
                    Log.e(TAG, "错误发生于doLogout:sendLoginout时："+ e.getMessage(), e);
				}

				return code;
			}

			@Override
			protected void onPostExecute(Integer code)
			{
				// The result is logged only while a user is still set, so a logout attempted with
				// no user logs nothing here.
				if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
				{
					if(code == 0)
					{
						Log.d("LoginActivity", "注销登陆请求已成功发出！");
					}
					else
					{
						Log.w("LoginActivity", "注销登陆请求发送失败。错误码是："+code+"！");
					}
				}

				// Release runs whatever the send code was, and its own exception is caught so the
				// observer below is still notified.
				try
				{
					// 释放一下MobileIMSDK资源
					MyApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();
				}
				catch (Exception e)
				{
                    Log.e(TAG, "错误发生于logoutMobileIMSDK:onPostExecute:releaseMobileIMSDK()时："+ e.getMessage(), e);
				}

				// Called with two nulls, so the observer gets a completion signal and no data.
				if(obsForSucess != null)
					obsForSucess.update(null, null);
			}
		}.execute(observerForSucess);
	}
}
