package com.zk.rbchat.logic.main;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.selsatec.android.widget.ViewPager4Fixed;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.lzf.easyfloat.EasyFloat;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.tencent.smtt.sdk.QbSdk;
import com.renvovan.rbchat.R;
import com.zk.bean.AutoUpdateInfoBean;
import com.zk.bean.BlackmailFriends;
import com.zk.bean.Collectiion;
import com.zk.bean.EventBusBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.DeviceLockActivity;
import com.zk.rbchat.fresh.bean.MessageEventBG;
import com.zk.rbchat.fresh.fragment.FindFragment;
import com.zk.rbchat.fresh.fragment.MyGroupFragment;
import com.zk.rbchat.fresh.fragment.LiveFragment;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.alarm.impl.AlarmsViewModel;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.contact.FriendListFragment;
import com.zk.rbchat.logic.contact.viewmodel.FriendsReqViewModel;
import com.zk.rbchat.logic.main.mainimpl.AbstractMainActivity;
import com.zk.rbchat.logic.main.mainimpl.AlarmsFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.FriendListFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.GroupChainFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.InformationFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.MainFragmentPagerAdapter;
import com.zk.rbchat.logic.main.mainimpl.MallFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.MyFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.NavigationBageViewWrapper;
import com.zk.rbchat.logic.main.mainimpl.VideoFragmentTitleWrapper;
import com.zk.rbchat.step.UpdateUiCallBack;
import com.zk.rbchat.step.service.StepService;
import com.zk.rbchat.utils.AliOssUtils;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.RingingControl;
import com.zk.rbchat.video.widget.HttpPostUtils;
import com.zk.rbchat.widget.ScreenShotListenManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用：主界面/首页Activity。
 *
 */
public class MainActivity extends AbstractMainActivity {
	private static final String TAG = MainActivity.class.getSimpleName();
	private List<Fragment> mFragmentList = new ArrayList<Fragment>(5);
	private BottomNavigationView bottomNavigationView;
	private ViewPager4Fixed contentViewPager;
	private LinearLayoutCompat mLinearLayout;

	private NavigationBageViewWrapper unreadMsgCountBadgeView = null;
	private NavigationBageViewWrapper unreadFriendReqCountBadgeView = null;

	private AlarmsFragment alarmsFragment = null;
	private FindFragment groupsFragment = null;
	private FriendListFragment friendListFragment = null;

	private AlarmsFragmentTitleWrapper alarmsFragmentTitleWrapper = null;
	private VideoFragmentTitleWrapper groupsFragmentTitleWrapper = null;
	private MallFragmentTitleWrapper mallFragmentTitleWrapper = null;
	private MyFragmentTitleWrapper myFragmentTitleWrapper = null;
	private MyFragmentTitleWrapper myLiveTitleWrapper = null;
	private FriendListFragmentTitleWrapper friendListFragmentTitleWrapper = null;
	private GroupChainFragmentTitleWrapper groupChainFragmentTitleWrapper = null;
	private InformationFragmentTitleWrapper informationFragmentTitleWrapper = null;

	private AlarmsViewModel viewModel4Alarms = null;
	private FriendsReqViewModel viewModel4FriendReq = null;

	public static Context sContext;

	@Override
	public void onResume() {
		super.onResume();

		if(viewModel4Alarms != null){
			viewModel4Alarms.loadAlarmsUnread();
		}
		if(viewModel4FriendReq != null){
			viewModel4FriendReq.reloadUnreadCountData();
		}

	}

	private boolean isBind = false;
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			StepService.StepBinder stepBinder = (StepService.StepBinder) service;
			//设置初始化数据
			StepService stepService = stepBinder.getService();
			SPUtils.getInstance().put(Const.STEP_SERVICE,stepService.getStepCount());
			//设置步数监听回调
			stepService.registerCallback(new UpdateUiCallBack() {
				@Override
				public void updateUi(int stepCount) {
					EventBusUtil.post(new EventBusBean("更新步数", stepCount));
					SPUtils.getInstance().put(Const.STEP_SERVICE,stepCount);
				}
			});

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		StatusBarUtil.setTranslucentForImageView(this,0, null);
		StatusBarUtil.setLightMode(this);
		initLiveDataObserver();
		//监听截屏
		listenScreenshots();
		if (isSupportStepCountSensor(this))
			initStep();
		AliOssUtils.getInstance().init(MyApplication.getInstance2());
		EasyFloat.init(MyApplication.getInstance2(), false);
		initPlayer();
		RingingControl.ring();
		QbSdk.initX5Environment(MyApplication.getInstance2(), new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
				Log.e("**************","内核初始化完成，可能为系统内核，也可能为系统内核");
			}

			/**
			 * 预初始化结束
			 * @param b 是否X5内核加载成功
			 */
			@Override
			public void onViewInitFinished(boolean b) {
				Log.e("**************","加载内核是否成功:"+b);
			}
		});

	}
	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		sContext = getApplicationContext();
        // 指定标题栏的ID值，这样它就会自动帮您处理相当的标题事件了
        customeTitleBarResId = R.id.main_activity_titleBar;

		setContentView(R.layout.main_activity);
		realName();

		EventBusUtil.register(this);

		// 本主界面中，当用户按系统后退键时回退到桌面
		this.goHomeOnBackPressed = true;

		showDeviceLock();

		loadEmoticonCollection(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());

		getCustomeTitleBar().setLeftBackButtonVisible(false);
		bottomNavigationView = this.findViewById(R.id.bottomNavigationView);
        contentViewPager = this.findViewById(R.id.contentViewPager);

        mFragmentList.add(alarmsFragment=new AlarmsFragment());
        mFragmentList.add(friendListFragment=new FriendListFragment());
        mFragmentList.add(groupsFragment=new FindFragment());
		mFragmentList.add(new LiveFragment());
		mFragmentList.add(new MyGroupFragment());

		mLinearLayout=findViewById(R.id.llTop);

        contentViewPager.setOffscreenPageLimit(4);
        contentViewPager.setAdapter(new MainFragmentPagerAdapter(this.getSupportFragmentManager(), mFragmentList));
        contentViewPager.addOnPageChangeListener(new ViewPagerChangeListener());

		bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarItemSelectedListener());
		// 去掉底部导航按钮长按时的Toast提示
        List<Integer> toastResIdList = Arrays.asList(R.id.main_bottom_nav_alarms
						, R.id.main_bottom_nav_friends
						, R.id.main_bottom_nav_groups
						, R.id.main_bottom_nav_live
                        , R.id.main_bottom_nav_my);
		WidgetUtils.clearBottomNavigationViewToast(bottomNavigationView, toastResIdList);

        alarmsFragmentTitleWrapper = new AlarmsFragmentTitleWrapper(this);
        friendListFragmentTitleWrapper = new FriendListFragmentTitleWrapper(this, friendListFragment);
        groupsFragmentTitleWrapper = new VideoFragmentTitleWrapper(this);
        mallFragmentTitleWrapper = new MallFragmentTitleWrapper(this);
        myFragmentTitleWrapper = new MyFragmentTitleWrapper(this);
        myLiveTitleWrapper = new MyFragmentTitleWrapper(this);

        alarmsFragmentTitleWrapper.loadTitle();
        // 显示标题栏
        getCustomeTitleBar().setVisibility(View.VISIBLE);
	}

	private void initLiveDataObserver(){
		Log.i(TAG, "@@@@4【AlarmsViewModel】MainActivity中的initLiveDataObserver，被调用了？？？？？？？");
		viewModel4Alarms = new ViewModelProvider(this).get(AlarmsViewModel.class);
		viewModel4FriendReq = new ViewModelProvider(this).get(FriendsReqViewModel.class);

		viewModel4Alarms.getAlarmsLiveData().observe(this, data -> {
			Log.i(TAG, "@@@ YY位置MainActivity中的viewModel4Alarms.getAlarmsLiveData()观察者被通知了，viewModel4Alarms.hash="+viewModel4Alarms.hashCode());

			viewModel4Alarms.loadAlarmsUnread();//观察者触发时，就把本地存储的消息的未读消息总数刷新一下，发给观察者
		});

		viewModel4Alarms.getAlarmsUnreadLoadedLiveData().observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(Integer unreadNum) {
				Log.i(TAG, "@@@ YY位置MainActivity中的viewModel4Alarms.getAlarmsUnreadLoadedLiveData("+unreadNum+")观察者被通知了，viewModel4Alarms.hash="+viewModel4Alarms.hashCode());
				refreshUnreadMsgCount(unreadNum);
			}
		});

		viewModel4FriendReq.getUnreadCountChangedLiveData().observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(Integer integer) {
				Log.i(TAG, "@@@ YY位置MainActivity中的viewModel4FriendReq.getUnreadCountChangedLiveData("+integer+")观察者被通知了，viewModel4Alarms.hash="+viewModel4Alarms.hashCode());
				refreshUnreadFriendReqCount(integer);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // 将动作分享给Fragment
        if(currentIsAlarmsFragment()){
            if(alarmsFragment != null){
                alarmsFragment.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
	}

    private boolean currentIsAlarmsFragment(){
    	return contentViewPager != null && contentViewPager.getCurrentItem() == 0;
    }

	private boolean currentIsFriendListFragment(int position){
		return position == 1;
	}
	private boolean currentIsFriendListFragment(){
		if(contentViewPager != null)
			return currentIsFriendListFragment(contentViewPager.getCurrentItem());
		else
			return false;
	}
	private boolean currentIsInformationListFragment(){
		return contentViewPager != null && contentViewPager.getCurrentItem() == 2;
	}
	private boolean currentIsGroupsFragment(){
		return contentViewPager != null && contentViewPager.getCurrentItem() == 2;
	}
	private boolean currentIsLiveFragment(){
		return contentViewPager != null && contentViewPager.getCurrentItem() == 3;
	}

	private boolean currentIsHomeFragment() {
		return contentViewPager != null && contentViewPager.getCurrentItem() == 0;
	}

	private boolean currentIsMyFragment() {
		return contentViewPager != null && contentViewPager.getCurrentItem() == 4;
	}

	private void refreshUnreadMsgCount(int unreadNum){
		if(unreadMsgCountBadgeView == null){
			BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
			BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(0);
			unreadMsgCountBadgeView = new NavigationBageViewWrapper(MainActivity.this, itemView);
			itemView.addView(unreadMsgCountBadgeView.getBadgeLayoutView());
		}

		if(unreadNum > 0) {
			unreadMsgCountBadgeView.setNumber(unreadNum);
		}
		else{
			unreadMsgCountBadgeView.setNumber(0);
		}

		// 同时刷新标题栏中的红字数量显示
		refreshUnreadMsgCount4Title(unreadNum);
	}
	/**
	 * 读取未读消息总数，然后刷新信息主页的标题栏文本。
	 */
	private void refreshUnreadMsgCount4Title(){
		int unreadNum = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getTotalFlagNum();
		refreshUnreadMsgCount4Title(unreadNum);
	}
	private void refreshUnreadMsgCount4Title(int unreadNum){
		String title = $$(R.string.portal_activity_news);

		if(unreadNum > 0) {
			if(unreadNum>=99)
				title += (" (99+)");
			else
				title += (" ("+unreadNum+")");
		}

        if(currentIsAlarmsFragment()){
            setTitle(title);
        }
	}

	private void refreshUnreadFriendReqCount(int unreadNum){
		if(unreadFriendReqCountBadgeView == null){
			BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
			BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(1);
			unreadFriendReqCountBadgeView = new NavigationBageViewWrapper(MainActivity.this, itemView);
			itemView.addView(unreadFriendReqCountBadgeView.getBadgeLayoutView());
		}

		if(unreadNum > 0) {
			unreadFriendReqCountBadgeView.setNumber(unreadNum);
		}
		else{
			unreadFriendReqCountBadgeView.setNumber(0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(MessageEventBG messageEventBG) {
		if (messageEventBG.flag){
			showDeviceLock();
			// 取消所有消息通知
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if(manager!= null) {
				manager.cancelAll();
			}
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void up(final AutoUpdateInfoBean aui) {
		if (aui != null && aui.isNeedUpdate() ) {

			Log.d(TAG, "isNeedUpdate?"+aui.isNeedUpdate()+",getLatestClientAPKVercionCode="+aui.getLatestClientApkVersionCode()
					+",getLatestClientAPKFileSize="+aui.getLatestClientApkFileSize()+",getLatestClientAPKURL"+aui.getLatestClientApkUrl());

			// 提示用户更新
			AlertDialog.Builder d = new AlertDialog.Builder(MainActivity.this)
					.setCancelable(false)
					.setTitle($$(R.string.login_form_have_latest_version))
					.setMessage(aui.getContent())
					.setPositiveButton($$(R.string.login_form_have_latest_version_update_now)
							, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 直接让用户用浏览器打开下载地址来升级客户端
									if(MainActivity.this != null) {
										// 下载地址
										Uri uri = Uri.parse(aui.getLatestClientApkUrl());
										// 指定跳转到浏览器（这样系统会弹出一个列表来供用户选择浏览器）
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										MainActivity.this.startActivity(intent);
									}
								}
							})
					.setNegativeButton($$(R.string.login_form_have_latest_version_ignore)
							, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
			d.show();
		}
	}

	private void showDeviceLock(){
		boolean isLocked = DeviceLockHelper.isLocked();
		if (isLocked){
			DeviceLockActivity.start(this);
		}else{
			Log.e("DeviceLock","没开启设备锁，不弹出设备锁");
		}

	}

	private void realName(){
	}

	/**
	 * 加载用户自定义表情
	 *
	 * @param user_id 用户id
	 */
	private void loadEmoticonCollection(String user_id) {
		HttpUtil.emoticonCollectionQuery(user_id,TAG, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				// 查询列表
				MyApplication.mCollection = JSONArray.parseArray(data, Collectiion.class);
				// 在列表最前面插入一个type为7的项
				Collectiion collectiion = new Collectiion();
				collectiion.setType(7);
				MyApplication.mCollection.add(0, collectiion);
				//刷新表情
				EventBusUtil.post("刷新表情2");
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}

	/**
	 * 刷新表情；收到或处理了好友请求时刷新其未处理数
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshExpression(String data){
		if ("刷新表情".equals(data)){
			// 加载表情列表
			loadEmoticonCollection(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
		} else if ("刷新好友请求".equals(data) && viewModel4FriendReq != null) {
			viewModel4FriendReq.reloadUnreadCountData();
		}
	}

	/** 删除了或被删除、拉黑了的好友：去掉其会话和聊天记录 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFriendGone(EventBusBean e) {
		String uid = BlackmailFriends.peerOf(e);
		if (uid != null) {
			IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
			imc.getAlarmsProvider().remove(AlarmDto.ALARM_TYPE_FRIEND_CHAT, uid);
			imc.getMessagesProvider().removeMessages(uid);
		}
	}

	private ScreenShotListenManager screenShotManager;

	/**
	 * 监听截屏
	 */
	private void listenScreenshots() {
		// 初始化
		screenShotManager = ScreenShotListenManager.newInstance(this);
		screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			@Override
			public void onShot(String imagePath) {
				SPUtils.getInstance().put(Const.SCREEN_SHOTS, imagePath);
			}
		});
		screenShotManager.startListen();
	}

	public static boolean isSupportStepCountSensor(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(SENSOR_SERVICE);
		// 获取传感器类型来检测计步
		Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		boolean isSupport = detectorSensor != null || countSensor != null;

		return isSupport;
	}

	private void initStep(){
		XXPermissions.with(MainActivity.this)
				// 申请传感器权限
				.permission(Permission.Group.SENSORS)
				.request(new OnPermissionCallback() {

					@Override
					public void onGranted(List<String> permissions, boolean all) {
						setupService();
					}
				});
	}

	private void setupService() {
		Intent intent = new Intent(this, StepService.class);
		isBind = this.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(intent);
		} else {
			startService(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtil.unRegister(this);
		if (screenShotManager != null)
			screenShotManager.stopListen();
		if (isBind) {
			this.unbindService(conn);
		}
	}
	private SDKOptions config;
	private void initPlayer(){
		config = new SDKOptions();
		config.dataUploadListener = mOnDataUploadListener;
		config.supportDecodeListener = mOnSupportDecodeListener;
		config.privateConfig = new NEPlayerConfig();
		PlayerManager.init(getApplicationContext(), config);
		PlayerManager.getSDKInfo(getApplicationContext());
		Log.i(TAG, "NESDKInfo:version"+ getPackageName());

	}

	private NELivePlayer.OnSupportDecodeListener mOnSupportDecodeListener = new NELivePlayer.OnSupportDecodeListener() {
		@Override
		public void onSupportDecode(boolean isSupport) {
			Log.d(TAG, "是否支持H265硬件解码 onSupportDecode isSupport:" + isSupport);
		}
	};

	private boolean sendData(String url , String data){
		HttpURLConnection conn = null;
		int responseCode = 0;
		try {
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			//设置连接超时时间
			conn.setConnectTimeout(5000);
			//设置可输入
			conn.setDoOutput(true);
			conn.setDoInput(true);
			//设置请求方式：POST
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			conn.getOutputStream().write(data.getBytes());
			responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				Log.i(TAG, " sendData finished,data:" + data);
			}else {
				Log.i(TAG, " sendData, response: " + responseCode);
			}
		} catch (IOException e) {
			Log.e(TAG, "sendData, recv code is error: " + e.getMessage());
		}catch (Exception e){
			Log.e(TAG, "sendData, recv code is error2: " + e.getMessage());
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		boolean ret = true;
		if (responseCode != HttpURLConnection.HTTP_OK){
			ret = false;
		}
		return  ret;
	}

	private NELivePlayer.OnDataUploadListener mOnDataUploadListener = new NELivePlayer.OnDataUploadListener() {
		@Override
		public boolean onDataUpload(String url,String data) {
			Log.d(TAG, "onDataUpload url:" + url +", data:"+data);
			return sendData(url,data);
		}
		@Override
		public boolean onDocumentUpload(String url, Map<String, String> params, Map<String, String> filePaths) {
			Log.d(TAG, "onDataUpload url:" + url +", params:"+ params+ ",filepaths:" + filePaths);
			HttpPostUtils post = new HttpPostUtils(url, params, filePaths);
			return post.connPost();
		}
	};

	/**
	 * 页面切换时同步底部导航选中项和标题栏。
	 */
	private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentIsFriendListFragment(position);
		}

		@Override
		public void onPageSelected(int position) {
			Log.i("AAAAA", "【111-2】MainFragmentPagerChangeListener.onPageSelected，选中的position="
					+ position + ", contentViewPager.getCurrentItem()=" + contentViewPager.getCurrentItem());
			if(currentIsAlarmsFragment()){
				bottomNavigationView.setSelectedItemId(R.id.main_bottom_nav_alarms);
				alarmsFragmentTitleWrapper.loadTitle();
				setTitle(R.string.portal_activity_news);
				getCustomeTitleBar().setVisibility(View.VISIBLE);
				refreshUnreadMsgCount4Title();
			}
			else if(currentIsFriendListFragment()){
				bottomNavigationView.setSelectedItemId(R.id.main_bottom_nav_friends);
				friendListFragmentTitleWrapper.loadTitle();
				getCustomeTitleBar().setVisibility(View.VISIBLE);
				setTitle(R.string.portal_activity_partner);
			}
			else if(currentIsGroupsFragment()){
				bottomNavigationView.setSelectedItemId(R.id.main_bottom_nav_groups);
				groupsFragmentTitleWrapper.loadTitle();
				getCustomeTitleBar().setVisibility(View.VISIBLE);
				setTitle("发现");
			}
			else if(currentIsLiveFragment()){
				bottomNavigationView.setSelectedItemId(R.id.main_bottom_nav_live);
				myLiveTitleWrapper.loadTitle();
				getCustomeTitleBar().setVisibility(View.VISIBLE);
				setTitle("直播");
			}
			else if(currentIsMyFragment()){
				bottomNavigationView.setSelectedItemId(R.id.main_bottom_nav_my);
				myFragmentTitleWrapper.loadTitle();
				setTitle(R.string.portal_activity_more);
			}
			else{
				Log.e(TAG, "无效的position=" + position);
			}
			friendListFragment.showLetterIndexBar(currentIsFriendListFragment());
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 只有页面静止时才显示字母索引条
			friendListFragment.showLetterIndexBar(state == ViewPager.SCROLL_STATE_IDLE);
		}
	}

	/**
	 * 底部导航选中时切换到对应页面（不使用平滑滚动）。
	 */
	private class NavigationBarItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
		@Override
		public boolean onNavigationItemSelected(MenuItem item) {
			Log.i("AAAAA", "【111-1】bottomNavigationView.setOnItemSelectedListener中，选中的item.getItemId()="
					+ item.getItemId() + ", bottomNavigationView.getSelectedItemId()?" + bottomNavigationView.getSelectedItemId());
			switch (item.getItemId()) {
				case R.id.main_bottom_nav_alarms:
					contentViewPager.setCurrentItem(0, false);
					break;
				case R.id.main_bottom_nav_friends:
					contentViewPager.setCurrentItem(1, false);
					break;
				case R.id.main_bottom_nav_groups:
					contentViewPager.setCurrentItem(2, false);
					break;
				case R.id.main_bottom_nav_live:
					contentViewPager.setCurrentItem(3, false);
					break;
				case R.id.main_bottom_nav_my:
					contentViewPager.setCurrentItem(4, false);
					break;
				default:
					break;
			}
			return true;
		}
	}
}
