/*
 * Receives IM packets and real-time audio/video events and routes them onward. onRecieveMessage
 * cuts any underscore prefix off the sender id, then branches on the numeric type. Each branch
 * calls into ChatMessageEventProcessor or a helper, posts an event-bus event, or refreshes the
 * friend and group lists. Image messages of types 3 and 45 go through the bitmap loader before
 * they are processed. Screens register java.util.Observer instances through the setters, and the
 * dispatcher passes the current ones on or calls them when a call is accepted. onReceiveEvent
 * hands audio/video commands to a Handler bound to the Looper of the thread that built the
 * listener.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.selsatec.android.widget.AsyncBitmapLoader;
import com.google.gson.Gson;
import com.zk.bean.BlackmailFriends;
import com.zk.bean.EventBusBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.bean.MsgBodyRootNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * Observers are plain mutable fields with no synchronization. Each registration replaces the
 * previous one, and null means no screen is listening.
 */
public class ChatMessageEventListener implements ChatMessageEvent, IReceiveEventListener
{
	private final static String TAG = "ChatMessageEventListener";
	/** 视频聊天请求的观察者 */
	private Observer viodeoChatRequestObserver = null;
	/** 实时语音聊天请求的观察者（主动发起处） */
	private Observer realTimeVoiceChatRequestObserver = null;
	/** 实时语音聊天请求的观察者（不在聊天界面时） */
	private Observer realTimeVoiceChatRequestForNotIntChatUIObserver = null;
	/** 视频聊天呼出的观察者（主动发起处），用于接收"同意"回应 */
	private Observer videoCallOutObserver = null;
	/** 视频聊天呼入的观察者（被动接收处） */
	private Observer videoCallComeObserver = null;

	/** 实时语音聊天呼出的观察者（主动发起处），用于接收"同意"回应 */
	private Observer realTimeVoiceCallOutObserver = null;
	/** 实时语音聊天呼入的观察者（被动接收处） */
	private Observer realTimeVoiceCallComeObserver = null;

	/** 礼物"我的礼物"查看界面下的观察者 */
	private Observer receivedGiftObserverForGiftToolsUI = null;
	/** 通用界面下的礼物观察者 */
	private Observer receivedGiftObserverForCommonUI = null;
	
	/**
	 * Context passed to every processor and helper call, kept for the listener's whole lifetime.
	 */
	private Context context;
	
	public ChatMessageEventListener(Context mContext) {
		this.context = mContext;
	}
	
	/**
	 * Never throws to the caller. Any failure during parsing or dispatch, including a malformed
	 * dataContent, is caught and logged at warning level, so one bad packet cannot stop later
	 * ones.
	 */
	@Override
	public void onRecieveMessage(final String fingerPrintOfProtocal, final String userId, final String dataContent, int typeu) {

		try {
			Log.d(TAG, "[typeu="+typeu+"] IM通道收到来自对象" + userId + "的数据dataContent=" + dataContent + "，fingerPrintOfProtocal=" + fingerPrintOfProtocal);

			// Sender ids may carry a prefix before an underscore, and only the second segment is
			// kept. For example "r_1001" becomes "1001" and "a_b_c" becomes "b"; ids without an
			// underscore pass through unchanged.
			String fromUid_withOutRobot = userId;
			if (userId.contains("_")){
				String[] split = userId.split("_");
				fromUid_withOutRobot = split[1];
			}
			// Copied into an effectively final local because the anonymous image callbacks below
			// capture it.
			String finalUserid = fromUid_withOutRobot;

			if (typeu == 1) {
				ChatMessageEventProcessor.processMT01(context, dataContent);
			}
			else if (typeu == 2) {
			   ChatMessageEventProcessor.processMT02(dataContent);
			} else if (typeu == 43) {
				ChatMessageEventProcessor.processMT43(context, fingerPrintOfProtocal, dataContent);
			} else if (typeu == 45) {
				// The loader saves downloads under the send-picture directory; a new loader is
				// built for each packet.
				AsyncBitmapLoader imageLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash());
				final MsgBody4GroupNew msgBody4GroupFromServer = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
				//如果是图片，先下载图片再处理消息
				if (msgBody4GroupFromServer.getTy() == 1){
					// loadBitmap gets a null ImageView, so it is used only to fetch and save the
					// file. A non-null return is taken as an image already available, and the
					// message is processed at once. A null return leaves processing to the
					// callback, which runs processMT45 on success and on failure alike, so a
					// failed download does not drop the message.
					if (imageLoader.loadBitmap(null, SendImageHelper.getImageDownloadURL(context, msgBody4GroupFromServer.getM(), false), msgBody4GroupFromServer.getM(), new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							ChatMessageEventProcessor.processMT45(context, fingerPrintOfProtocal, dataContent);
						}

						@Override
						public void imageLoadFaild(ImageView imageView) {
							ChatMessageEventProcessor.processMT45(context, fingerPrintOfProtocal, dataContent);
						}
					}, 450, 450) != null){
						ChatMessageEventProcessor.processMT45(context, fingerPrintOfProtocal, dataContent);
					}
				}else {
					ChatMessageEventProcessor.processMT45(context, fingerPrintOfProtocal, dataContent);
				}
			}else if (typeu == 46) {
				ChatMessageEventProcessor.processMT46(context, dataContent, fingerPrintOfProtocal);
			}else if (typeu == 47) {
				ChatMessageEventProcessor.processMT47(context, finalUserid, dataContent, fingerPrintOfProtocal);
			} else if (typeu == 48) {
				ChatMessageEventProcessor.processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(context, finalUserid, dataContent, fingerPrintOfProtocal);
			} else if (typeu == 49) {
				ChatMessageEventProcessor.processMT49(context, finalUserid, dataContent, fingerPrintOfProtocal);
			} else if (typeu == 50) {
				ChatMessageEventProcessor.processMT50(context, finalUserid, dataContent, fingerPrintOfProtocal);
			}else if (typeu == 51) {
				ChatMessageEventProcessor.processMT51(context, dataContent, fingerPrintOfProtocal);
			}
			else if (typeu == 6) {
				// The error text is parsed twice, once for the log and once for the notification.
				Log.e(TAG, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(dataContent));
				NotificationPromptHelper.showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(context,MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(dataContent));
			}
			else if (typeu == 7) {
				ChatMessageEventProcessor.processMT07(context, dataContent);
			}
			else if (typeu == 10) {
				ChatMessageEventProcessor.processMT10(context, dataContent);
			}
			else if (typeu == 12) {
				ChatMessageEventProcessor.processMT12(context, dataContent);
			}
			else if (typeu == 14) {
				ChatMessageEventProcessor.processMT14(context, dataContent);
			}
			else if (typeu == 15) {
				ChatMessageEventProcessor.processMT15(context, dataContent);
			}
			else if (typeu == 16) {
				ChatMessageEventProcessor.processMT16(context, dataContent);
			}
			else if (typeu == 19) {
				// The parsed accept payload takes the same path as the VV accept command, where a
				// null result is ignored.
				processVideoChatRequest_forAccept(MessageHelper.pareseVideoAndVoiceRequest$Accept_to$a(dataContent));
			}else if (typeu == 20) {
				// Auto-login is switched off before leaving, so the next start does not sign back
				// in by itself.
				PreferencesToolkits.setAutoLogin(context,false);
				ToolKits.exitAndGotoLogin(context);
			}
			else if (typeu == 17){
				// Processed only when the local user's openVoice value equals 1; otherwise the
				// packet is dropped without a log.
				if (MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getOpenVoice()==1){					
					ChatMessageEventProcessor.processMT17(context,dataContent);
				}
			}
			else if (typeu == 18){
				// Observers are read at dispatch time, so a screen registered later only sees
				// packets that arrive after its registration.
				ChatMessageEventProcessor.processMT18(context,dataContent,videoCallComeObserver);
			}
			else if (typeu == 35) {
				ChatMessageEventProcessor.processMT35(context,dataContent);
			}
			else if (typeu == 34){
				ChatMessageEventProcessor.processMT34(context,dataContent,realTimeVoiceCallOutObserver);
			}
			else if (typeu == 31){
				ChatMessageEventProcessor.processMT31(context,dataContent,realTimeVoiceChatRequestObserver,realTimeVoiceChatRequestForNotIntChatUIObserver);
			}
			else if (typeu == 32){
				ChatMessageEventProcessor.processMT32(context,dataContent,realTimeVoiceCallComeObserver);
			}
			else if(typeu==52){
				// The event carries the raw payload, and the roster refresh runs asynchronously
				// alongside it.
				EventBusUtil.post(new EventBusBean("黑名单刷新",dataContent));
				MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().refreshRosterAsync(context);
			}
			else if(typeu==53){
				ChatMessageEventProcessor.processMT53(context,dataContent);
			}
			else if(typeu==55){
				//撤回,消息的uid
				EventBusUtil.postSticky(new MessageEventClickFire("delete",-1,dataContent));
				//从本地和内存中删除
				MyApplication.getInstance2().getIMClientManager().getMessagesProvider().removeMessage(context,finalUserid,dataContent,true);
			}
			else if(typeu==56){
				ChatMessageEventProcessor.processMT56(context,dataContent);
			}
			else if(typeu==57){
				// Only the t field of the parsed body is passed to the processor.
				ChatMessageEventProcessor.processMT57(context, MsgBodyRootNew.parseFromSender(dataContent).getT());
			}
			else if(typeu == 58){
				//正在输入
				EventBusUtil.post(new EventBusBean("正在输入", finalUserid,dataContent));
			}
			else if(typeu == 59) {
				//对方已读消息
				EventBusUtil.post(new EventBusBean("已读", finalUserid, ""));
			}
			else if(typeu == 60){
				//好友被对方删除
				BlackmailFriends blackmailFriends = new Gson().fromJson(dataContent, BlackmailFriends.class);
				// The friend to drop comes from the payload's localUserUid, not from the sender
				// id.
				EventBusUtil.post(new EventBusBean("好友删除",blackmailFriends.getLocalUserUid()));
				IMClientManager client=MyApplication.getInstance2().getIMClientManager();
				client.getFriendsListProvider().refreshRosterAsync(context);
				// The local entry is removed right after the asynchronous refresh starts, so the
				// list drops it without waiting for the refresh to finish.
				client.getFriendsListProvider().remove(blackmailFriends.getLocalUserUid());
			}
			else if(typeu == 61){
				//刷新好友列表和群组列表
				IMClientManager client=MyApplication.getInstance2().getIMClientManager();
				// Friend and group lists are refreshed independently and asynchronously; neither
				// waits for the other.
				client.getFriendsListProvider().refreshRosterAsync(context);
				client.getGroupsProvider().refreshGroupsListAsync(context);
			}
			else if(typeu == 62){
				//动态消息提醒
				EventBusUtil.post(new EventBusBean("刷新动态未读数",""));
			}
			else if (typeu == 3) {
				// Same download-first pattern as type 45, but completion runs processMT03 with
				// both gift observers as they stand when the callback fires.
				AsyncBitmapLoader imageLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash());
				MsgBodyRootNew msgBodyRootNew = MsgBodyRootNew.parseFromSender(dataContent);
				//如果是图片，先下载图片再处理消息
				if (msgBodyRootNew.getTy() == 1){
					if (imageLoader.loadBitmap(null, SendImageHelper.getImageDownloadURL(context, msgBodyRootNew.getM(), false), msgBodyRootNew.getM(), new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							ChatMessageEventProcessor.processMT03(context, finalUserid, fingerPrintOfProtocal, dataContent,receivedGiftObserverForGiftToolsUI,receivedGiftObserverForCommonUI);
						}

						@Override
						public void imageLoadFaild(ImageView imageView) {
							ChatMessageEventProcessor.processMT03(context, finalUserid, fingerPrintOfProtocal, dataContent,receivedGiftObserverForGiftToolsUI,receivedGiftObserverForCommonUI);
						}
					}, 450, 450) != null){
						ChatMessageEventProcessor.processMT03(context, finalUserid, fingerPrintOfProtocal, dataContent,receivedGiftObserverForGiftToolsUI,receivedGiftObserverForCommonUI);
					}
				}else {
					ChatMessageEventProcessor.processMT03(context, finalUserid, fingerPrintOfProtocal, dataContent,receivedGiftObserverForGiftToolsUI,receivedGiftObserverForCommonUI);
				}
			} else {
				// Unknown types are only logged as errors and dropped.
				Log.e(TAG, "【非法】来自" + finalUserid + "的未定义typeu=" + typeu + "数据包，无法继续处理，请核实协议定义！！！");
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
	}
	
	/**
	 * Server errors are only logged; nothing is retried or shown to the user.
	 */
	@Override
	public void onErrorResponse(int errorCode, String errorMsg) {
		Log.e(TAG, "收到了服务端返回的错误信息：errorCode="+errorCode+", errorMsg="+errorMsg);		
	}

	public void setViodeoChatRequestObserver(Observer observer) {
		this.viodeoChatRequestObserver = observer;
	}
	
	public void setRealTimeVoiceChatRequestForNotIntChatUIObserver(Observer observer) {
		this.realTimeVoiceChatRequestForNotIntChatUIObserver = observer;
	}

	public void setRealTimeVoiceChatRequestObserver(Observer observer) {
		this.realTimeVoiceChatRequestObserver = observer;
	}
	
	/**
	 * Registering replaces the previous observer. Passing null unregisters it, after which video
	 * accepts are only logged.
	 */
	public void setVideoCallOutObserver(Observer videoCallOutObserver)
	{
		this.videoCallOutObserver = videoCallOutObserver;
	}

	public void setVideoCallComeObserver(Observer videoCallComeObserver)
	{
		this.videoCallComeObserver = videoCallComeObserver;
	}
	
	/**
	 * Registering replaces the previous observer. Passing null unregisters it, after which voice
	 * accepts are only logged.
	 */
	public void setRealTimeVoiceCallOutObserver(Observer realTimeVoiceCallOutObserver)
	{
		this.realTimeVoiceCallOutObserver = realTimeVoiceCallOutObserver;
	}

	public void setRealTimeVoiceCallComeObserver(Observer realTimeVoiceCallComeObserver)
	{
		this.realTimeVoiceCallComeObserver = realTimeVoiceCallComeObserver;
	}

	public void setReceivedGiftObserverForGiftToolsUI(Observer receivedGiftObserverForGiftToolsUI) {
		this.receivedGiftObserverForGiftToolsUI = receivedGiftObserverForGiftToolsUI;
	}

	public void setReceivedGiftObserverForCommonUI(Observer receivedGiftObserverForCommonUI) {
		this.receivedGiftObserverForCommonUI = receivedGiftObserverForCommonUI;
	}

	/**
	 * Tells the voice call-out screen that the peer accepted by calling update with argument 1. A
	 * null uid is ignored, and with no observer registered the accept is only logged.
	 */
	private void processRealTimeVoiceInteractProtocal_forAccept(String realTimeVoiceResp$Accept_to$a) {
		if (realTimeVoiceResp$Accept_to$a == null)
			return;
		
		if (realTimeVoiceCallOutObserver != null) {
			// 通知主动呼叫界面对方已同意实时语音请求
			realTimeVoiceCallOutObserver.update(null, 1);
		} else {
			Log.d(TAG, "收到了来自" + realTimeVoiceResp$Accept_to$a + "的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
		}
	}

	/**
	 * Tells the video call-out screen that the peer accepted by calling update with argument 1. A
	 * null uid is ignored, and with no observer registered the accept is only logged.
	 */
	private void processVideoChatRequest_forAccept(String videoChartResp$Accept_to$a) {
		if (videoChartResp$Accept_to$a == null)
			return;
		
		if(videoCallOutObserver != null) {
			// 通知主动呼叫界面对方已同意视频请求
			videoCallOutObserver.update(null, 1);
		} else {
			Log.d(TAG, "收到了来自" + videoChartResp$Accept_to$a + "的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
		}
	}

	/**
	 * Copies command, sender and detail bytes into a Message so handling moves off the SDK's
	 * calling thread onto the handler's Looper.
	 */
	@Override
	public void onReceiveEvent(int command, long fromAccount, byte[] detail) {
		Message msg = new Message();
		msg.what = command;
		Bundle b = new Bundle();
		b.putLong("fromAccount", fromAccount);
		b.putByteArray("detail", detail);
		msg.setData(b);
		vvEventHandler.sendMessage(msg);
	}
	
	/**
	 * The field initializer runs during construction, so Looper.myLooper() is the Looper of the
	 * constructing thread.
	 */
	private Handler vvEventHandler = new Handler(Looper.myLooper()) 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			Bundle b = msg.getData();
			// A missing fromAccount reads as 0, which the branches below reject as invalid.
			long fromAccount = b.getLong("fromAccount", 0);
			
			// Command 1 is a video accept and 2 a voice accept; any other command is ignored. The
			// detail bytes are not read here.
			switch (msg.what)
			{
			// 视频聊天"同意"
			case 1:
				System.out.println("NTMD:2同意了！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！");
				Log.d(TAG, "《VV》《VEDEO》收到来自" + fromAccount + "的实时视频聊天\"同意\"指令。。。");
				if (fromAccount != 0)
				{
					processVideoChatRequest_forAccept(String.valueOf(fromAccount));
				}
				else
				{
					Log.e(TAG, "《VV》《VEDEO》收到来自" + fromAccount + "的实时视频聊天\"同意\"指令，可是fromAccount=0！");
				}
				break;
			// 实时语音聊天"同意"
			case 2:
				Log.d(TAG, "《VV》《VOICE》收到来自" + fromAccount + "的实时语音聊天\"同意\"指令。。。");
				if (fromAccount != 0)
				{
					processRealTimeVoiceInteractProtocal_forAccept(String.valueOf(fromAccount));
				}
				else
				{
					Log.e(TAG, "《VV》《VOICE》收到来自" + fromAccount + "的实时语音聊天\"同意\"指令，可是fromAccount=0！");
				}
				break;
			default:
				break;
			}
		}
	};
}
