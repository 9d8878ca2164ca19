/*
 * Holds the gift catalogue, the gift-package data and the current score in one lazily created
 * shared instance. It also supplies background tasks that load that data, send a gift, query the
 * score or convert gifts to score through HttpRestHelper. The two load tasks take the meta object
 * and an Observer as their execute arguments. They load only if not yet loaded and hand the object
 * to the observer when done. The send and convert tasks parse the server reply into a
 * GiftProcessResult and branch on its result code into overridable callbacks.
 */
package com.zk.rbchat.logic.chat_friend.gift;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftInPackageMeta;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.Observer;

public class GiftsProvider
{
	private static final String TAG = "GiftsProvider";

	// ************************************************************* 静态区属性和方法（此区域编写静态的属性和方法）
	private static GiftsProvider instance = null;

	/**
	 * 获得此单例类的对象.
	 *
	 * @return GiftsProvider类的对象实例
	 */
	public static GiftsProvider getIntance() {
        // Created on first call. The constructor is public too, so separately built instances do
        // not share this state.
        if (instance == null) {
            instance = new GiftsProvider();
        }
        return instance;
    }

	// ************************************************************* 实例区属性和方法（此区域编写实例的属性和方法）
    private GiftsMeta giftsMeta = null;
    private GiftInPackageMeta giftInPackageMeta = null;
	/** 当前剩余积分（金币） */
	private int currentScore = 0;

	/**
	 * Both meta objects exist from construction, so the getters' null checks only matter if they
	 * are later cleared.
	 */
	public GiftsProvider() {
		giftsMeta = new GiftsMeta();
		giftInPackageMeta = new GiftInPackageMeta();
	}

	/**
	 * With true, an unloaded catalogue is loaded on the calling thread before returning. With
	 * false, the object is returned as is, possibly still empty.
	 */
	public GiftsMeta getGiftsMeta(boolean loadDataIfNotLoaded) {
		if(loadDataIfNotLoaded) {
			if(this.giftsMeta != null) {
                if (!this.giftsMeta.isHasLoaded())
                    this.giftsMeta.loadDatas();
            }
        }

		return this.giftsMeta;
	}

	/**
	 * Same as getGiftsMeta, but the package data needs a Context to load.
	 */
	public GiftInPackageMeta getGiftInPackageMeta(boolean loadDataIfNotLoaded, Context context) {
		if (loadDataIfNotLoaded) {
            if (this.giftInPackageMeta != null) {
                if (!this.giftInPackageMeta.isHasLoaded()) {
                    this.giftInPackageMeta.loadDatas(context);
                }
            }
        }

		return this.giftInPackageMeta;
	}

	/**
	 * The only writer of currentScore here; none of the tasks below update it.
	 */
	public void setCurrentScore(int cs) {
		this.currentScore = cs;
	}

	public int getCurrentScore() {
		return this.currentScore;
	}


	/**
	 * Execute with exactly (GiftsMeta, Observer); the observer receives the same meta object after
	 * loading.
	 */
	public static class LoadGiftsMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, GiftsMeta>
	{
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;

		public LoadGiftsMetaAsyncTask(Context parentActivity) {
			super(parentActivity,false);
			this.parentActivity = parentActivity;
		}

		@Override
		protected GiftsMeta doInBackground(Object... arg0) {
			// Any other argument shape returns null and leaves the observer unset, so no observer
			// is notified.
			if(arg0 == null || arg0.length != 2) {
				return null;
			}

			GiftsMeta gm = (GiftsMeta)arg0[0];
			// Stored on the background thread and read later in onPostExecuteImpl.
			this.obsAfterLoadSucess = (Observer)arg0[1];

			// 如果礼品列表源据未被初始化过
			if(!gm.isHasLoaded()) {
				// 则从服务端加载礼品基本信息
				gm.loadDatas();
			}

			return gm;
		}

		@Override
		protected void onPostExecuteImpl(Object result) {
			GiftsMeta gm = (GiftsMeta) result;
			if (this.obsAfterLoadSucess != null) {
				// The Observable argument is always null; the payload is the meta object.
				this.obsAfterLoadSucess.update(null, gm);
			}
		}
	}



	/**
	 * Same pattern as LoadGiftsMetaAsyncTask, for the gift-package data. It loads with the Context
	 * given at construction.
	 */
	public static class LoadGiftInPackageMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, GiftInPackageMeta>
	{
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;

		public LoadGiftInPackageMetaAsyncTask(Context parentActivity) {
			super(parentActivity,false);
			this.parentActivity = parentActivity;
		}

		@Override
		protected GiftInPackageMeta doInBackground(Object... arg0) {
			if (arg0 == null || arg0.length != 2) {
				return null;
			}

			GiftInPackageMeta gm = (GiftInPackageMeta)arg0[0];
			// Set here, read in onPostExecuteImpl; it stays null if the argument check fails.
			this.obsAfterLoadSucess = (Observer)arg0[1];

			// 如果背包礼品数源据未被初始化过
			if (!gm.isHasLoaded()) {
				// 则从服务端加载礼品包基本信息
				gm.loadDatas(parentActivity);
			}

			return gm;
		}

		@Override
		protected void onPostExecuteImpl(Object result) {
			GiftInPackageMeta gm = (GiftInPackageMeta) result;
			if(this.obsAfterLoadSucess != null)
				this.obsAfterLoadSucess.update(null, gm);
		}
	}

	/**
	 * A plain AsyncTask, so it has no loading dialog. Subclasses override the three onPostExecute_
	 * callbacks to react to the outcome.
	 */
	public static class SubmitSendGiftAsyncTask extends AsyncTask<Object, Integer, DataFromServer> {

	    private Context parentActivity = null;
	    private String srcUid , destUid , gift;

	    public SubmitSendGiftAsyncTask(Context parentActivity, String srcUid , String destUid , String gift) {
	        this.parentActivity = parentActivity;
	        this.srcUid = srcUid;
	        this.destUid = destUid;
	        this.gift = gift;
	    }


	    /** 服务端通信在此方法中完成. */
	    @Override
	    protected DataFromServer doInBackground(Object... arg0) {
			// Without a logged-in local user, a failed result is returned and no request is sent.
			// The sender id sent is srcUid from the constructor, not the local user's id.
			RosterElementEntity localUserInfo = MyApplication.getInstance(parentActivity)
	                    .getIMClientManager().getLocalUserInfo();
	        if (localUserInfo != null)
	            return HttpRestHelper.submitSendGifToFriendFromServer(srcUid, destUid, gift);
	        else
	            return (new DataFromServer()).setSuccess(false);
	    }

	    /** 数据加载成功后的UI显示，在此里完成本次数据加载任务的最终UI显示. */
	    @Override
		protected void onPostExecute(DataFromServer result) {
            // A null or failed result ends here silently, with no log and no callback.
            if (result != null && result.isSuccess()) {
				if (result.getReturnValue() != null) {
					GiftProcessResult gpr = HttpRestHelper.parseSendGifToFriendFromServer((String)result.getReturnValue());

	                // Codes map as follows: 0 success, 2 score not enough, 3 other error, 1 and
	                // anything else only logged. The callbacks get the result value parsed to int.
	                switch (gpr.getResultCode()) {
	                    // 成功了
	                    case 0:
	                        onPostExecute_sucess(CommonUtils.getIntValue(gpr.getResultValue()));
	                        break;

                    case 1:
                        Log.e(TAG, "收到用户" + srcUid + "发过来的礼品" + gift + ", 但服务端在更新相关数据时出错了，gpr.getResultCode()=" + gpr.getResultCode());
                        break;

                    case 2:
                        onPostExecute_scoreNotEnough(CommonUtils.getIntValue(gpr.getResultValue()));
                        break;

                    case 3:
                        onPostExecute_otherError(CommonUtils.getIntValue(gpr.getResultValue()));
                        break;

                    default:
                        Log.e(TAG, "收到用户" + srcUid + "发过来的礼品" + gift + ", 但服务端在更新相关数据时出错了，gpr.getResultCode()=" + gpr.getResultCode());
                        break;
                }
			}
			else
				Log.w(TAG, "result.getReturnValue()是空的，不是合法的返回数据！");
		}
	    }

	    /** 服务端返回其它错误时调用. */
	    protected void onPostExecute_otherError(int resultValue) {}

	    /** 积分不足时调用. */
	    protected void onPostExecute_scoreNotEnough(int resultValue) {}

	    /** 赠送成功时调用. */
	    protected void onPostExecute_sucess(int resultValue) {}
	}

	/**
	 * The observer is given at construction and receives the score as an int.
	 */
	public static class QueryScoreAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {
		private Context parentActivity = null;
		private Observer obsAfterLoadSucess = null;

		public QueryScoreAsyncTask(Context parentActivity, Observer obsAfterLoadSucess) {
			super(parentActivity, false);
			this.parentActivity = parentActivity;
			this.obsAfterLoadSucess = obsAfterLoadSucess;
		}


		/** 服务端通信在此方法中完成. */
		@Override
		protected DataFromServer doInBackground(Object... arg0) {
			RosterElementEntity localUserInfo = MyApplication.getInstance(parentActivity)
			        .getIMClientManager().getLocalUserInfo();
			if (localUserInfo != null)
				return HttpRestHelper.queryUserScoreFromServer(localUserInfo.getUser_uid());
			else
				return (new DataFromServer()).setSuccess(false);
		}

		/** 数据加载成功后的UI显示，在此里完成本次数据加载任务的最终UI显示. */
		@Override
        protected void onPostExecuteImpl(Object result) {
			// The result is expected as a String and parsed to int. For example, "120" gives 120.
			int rc = CommonUtils.getIntValue((String) result);
			if (this.obsAfterLoadSucess != null)
				this.obsAfterLoadSucess.update(null, rc);
		}
	}


	/**
	 * Shows a progress message while the gift-to-score exchange runs.
	 */
	public static class GiftToJifenAsyncTask extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {
		public GiftToJifenAsyncTask(Context parentActivity) {
			super(parentActivity, parentActivity.getString(R.string.chatting_gift_score_exchanging));
		}
		
		@Override
		protected DataFromServer doInBackground(Object... arg0) {
            // Uses the context field inherited from DataLoadingAsyncTask; it returns a failed
            // result when no user is logged in.
            RosterElementEntity localUserInfo = MyApplication.getInstance(context)
                    .getIMClientManager().getLocalUserInfo();
            if (localUserInfo != null)
                return HttpRestHelper.submitGiftToJifenFromServer(localUserInfo.getUser_uid());
            else
                return (new DataFromServer()).setSuccess(false);
        }

		/** 数据加载成功后的UI显示，在此里完成本次数据加载任务的最终UI显示. */
		@Override
		protected void onPostExecuteImpl(Object result) {
			// The reply is parsed with the same parser as a gift send.
			String retValue = (String) result;
			if (retValue != null) {
				GiftProcessResult gpr = HttpRestHelper.parseSendGifToFriendFromServer(retValue);

				try {
					// Code 0 calls the success callback and 3 the error callback, both with the
					// parsed result value; other codes are logged. Exceptions from overridden
					// callbacks are caught and logged, not rethrown.
					if (gpr.getResultCode() == 0)
						onPostExecute_sucess(CommonUtils.getIntValue(gpr.getResultValue()));
					else if (gpr.getResultCode() == 3)
						onPostExecute_error(CommonUtils.getIntValue(gpr.getResultValue()));
					else
						Log.e(TAG, "服务端在礼品转积分时出错了，gpr.getResultCode()=" + gpr.getResultCode());
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			} else
				Log.w(TAG, "result.getReturnValue()是空的，不是合法的返回数据！");
		}

		/**
		 * 该方法进入条件：服务端业务处理结果为执行成功.
		 * 
		 * @param resultValue 服务端返回的最新值
		 */
		protected void onPostExecute_sucess(int resultValue) {};

		/**
		 * 该方法进入条件：服务端业务处理结果为执行错误.
		 * 
		 * @param errorCode 服务端返回的业务处理结果值
		 */
		protected void onPostExecute_error(int errorCode) {}
	}
}
