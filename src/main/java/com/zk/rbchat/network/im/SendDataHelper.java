/*
 * Sends chat payloads through the MobileIMSDK LocalDataSender singleton and returns the SDK's
 * result code.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

import com.zk.bean.MsgBody4FriendNew;

import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * IM发送数据帮助类
 */
public class SendDataHelper {
	private final static String TAG = "SendDataHelper";

	/**
	 * A fingerprint is generated only when QoS is requested; otherwise the fingerprint passed on
	 * is null.
	 */
	public static int sendMessageImpl(Context context, final String destId, String msg, boolean QoS, int type){
		String fingerPrint = QoS?Protocal.genFingerPrint():null;
		return sendMessageImpl(context,destId,msg,QoS,fingerPrint,type);

	}
	/**
	 * Returns 0 without sending when msg is null or empty or no sender instance exists.
	 */
	public static int sendMessageImpl(Context context, final String destId, String msg, boolean QoS, String fp, int type) {
        MsgBody4FriendNew friendNew = MsgBody4FriendNew.parseFromSender(msg);
        int code = 0;
        boolean needQoS = false;
        // QoS is requested when the caller asks for it, and always when the parsed body's ty is 91.
        if (friendNew!=null&&friendNew.getTy() ==  91) {
            needQoS = true;
        }
        if (msg != null && msg.length() > 0) {
			LocalDataSender sender = LocalDataSender.getInstance();
			if (sender != null) {
				code = sender.sendCommonData(msg, destId, QoS || needQoS, fp, type);
			}
		} else {
			Log.w(TAG, "message为null或length<=0，请检查参数.");
		}
		return code;
	}
}
