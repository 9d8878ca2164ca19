/*
 * Drives the chat message ListView: one adapter maps each Message to a row layout chosen by its
 * type and direction, binds text, media, avatar, send and download state, and routes taps to
 * viewers, calls, payments or profile screens. Abstract subclasses supply the backing
 * ArrayListObservable and the send and resend logic; getView reads that list by position and
 * reuses view holders whose click listeners only get a new position on each bind. A shared
 * VoicePlayerWrapper keeps the one playing voice message in adapter state so rebinding can redraw
 * its animation. Burn-after-reading text runs per-message countdowns kept in static maps keyed by
 * protocol fingerprint, and each countdown ends in a delete event.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.EventBusBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.PayMessageBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SystemMessage;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.BillDetailedActivity;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.activity.SystemWebViewActivity;
import com.zk.rbchat.fresh.activity.TransferDetailedActivity;
import com.zk.rbchat.fresh.activity.VideoPreviewMsgActivity;
import com.zk.rbchat.fresh.agora.IMCallUtil;
import com.zk.rbchat.fresh.bean.CardRollBean;
import com.zk.rbchat.fresh.bean.QueryRedStatusBean;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.fresh.bean.SendTransferBean;
import com.zk.rbchat.fresh.dialog.RobRedPacketDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.chat_root.impl.VoicePlayerWrapper;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.logic.chat_root.sendfile.ReceivedFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.SendUtils;
import com.zk.rbchat.video.PreviewActivity;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于ListView 的消息适配器.
 * */
public abstract class AbstractChattingListAdapter extends AListAdapter2<Message> {
	
	/**
	 * Callback fired with the row position when a message avatar is long-pressed; getView installs
	 * the long-click handler that calls it, and does nothing when no listener is set.
	 */
	public interface OnItemHeadLongClickListener {
		void onClick(int position);
	}

	private static final String TAG = AbstractChattingListAdapter.class.getSimpleName();

    /**
     * Starts true so the first fill, before any scroll callback has run, counts as being at the
     * bottom and selectionLastLine will scroll.
     */
    private boolean lastItemVisible = true;

	protected ListView theListView= null;
	protected AsyncBitmapLoader asyncLoader = null;
	protected String friendUID = null;
	/**
	 * Passed unchanged into every ContentOnClickListener and from there into playVoice when a
	 * voice message is tapped.
	 */
	private boolean needDump = false;
	
	private OnItemHeadLongClickListener headLongClickListener;
	//语音播放器
	private VoicePlayerWrapper voicePlayerWrapper = null;
	//当前正在播放的语音消息实体对象引用
	private Message _currentVoicePlayingCME = null;

    /**
     * Running countdown per message fingerprint. A present entry makes startCountDownTimer return
     * early, so tapping the same whisper message twice never starts a second timer. Being static,
     * the entries are shared by every adapter instance.
     */
    private static Map<String,CountDownTimerSupport> mTextBurningMaps=new HashMap<>();
    /**
     * TextView that each running countdown writes its remaining seconds into, keyed by the same
     * fingerprint as mTextBurningMaps; entries are added and removed together with it.
     */
    private static Map<String,TextView>  mViewBurningMaps=new HashMap<>();

    public void setOnItemHeadLongClickListener(OnItemHeadLongClickListener headLongClickListener) {
		this.headLongClickListener = headLongClickListener;
	}

	/**
	 * 抽象构造器.
	 * 
	 * @param activity
	 * @param theListView 本适配器要适配的真实的listview对象
	 * @param friendUID 聊天对象的uid
	 * @param needDump 播放语音时传给播放器的参数
	 */
	public AbstractChattingListAdapter(Activity activity, ListView theListView, String friendUID, boolean needDump) {
		// No single row layout is used; getView inflates a layout per message type and direction
		// itself.
		super(activity, -1);
		this.theListView = theListView;
		this.friendUID = friendUID;
		this.needDump = needDump;


		// Image loader rooted at the sent-picture directory, handed to
		// setChatMessageItemContentValue for every ordinary row.
		this.asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash());
		// The wrapper reads and writes the playing message through these overrides, so the "now
		// playing" message lives in this adapter and setupPlayStatusForVoiceView can ask
		// isEntityVoicePlaying during any rebind.
		this.voicePlayerWrapper = new VoicePlayerWrapper(activity, this) {
			@Override
			protected Message getCurrentVoicePlayingCME() {
				return _currentVoicePlayingCME;
			}
			@Override
			protected void setCurrentVoicePlayingCME(Message entity) {
				_currentVoicePlayingCME = entity;
			}
		};

		// With no ListView there is no scroll tracking, so lastItemVisible keeps its last value
		// and onScrollToBottom is never called.
		if(theListView != null) {
			theListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				   public void onScrollStateChanged(AbsListView view,int scrollState) {
				   }

				   public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				       // The last row is visible when first visible plus visible count reaches the
				       // total, e.g. first 10, visible 5, total 15. An empty list (0 + 0 == 0)
				       // also counts as at the bottom.
				       if(visibleItemCount + firstVisibleItem == totalItemCount){
				    	    // 当前最后一行可见
				    	    setLastItemVisible(true);
							onScrollToBottom();
				       }
				    	else{
							setLastItemVisible(false);
						}

				   }
			});
		}

	}

	public boolean isLastItemVisible() {
		return lastItemVisible;
	}

	public void setLastItemVisible(boolean lastItemVisible) {
		this.lastItemVisible = lastItemVisible;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout inflateChattingListItemView picks for the same type and
		// direction, so the ListView only hands back a convertView of a matching layout with a
		// matching holder.
		final Message theEntity = this.getChattingDatas().get(position);
		return ChattingListItemTypeManager.getInstance().getItemViewType(theEntity.getMsgType(), theEntity.isOutgoing());
	}
	
	@Override
	public int getViewTypeCount() {
		return ChattingListItemTypeManager.getInstance().getViewTypeCount();
	}

	/** 绑定列表元素适配器所需数据的抽象方法，请由子类实现.
	 * <p>
	 * 说明：基类需要会随时需要引用此数据列表，动态控制UI显示时需要.
	 * */
	abstract protected ArrayListObservable<Message> getChattingDatas();


	/**
	 * 是否显示昵称
	 * @return
	 */
	protected boolean isShowNickName(){
		// Subclasses override this to hide peer nicknames; outgoing rows show the local nickname
		// regardless.
		return true;
	}

	/**
	 * 列表滚动到最后一行时调用，子类可重写.
	 */
	protected void onScrollToBottom() {
	}

	/**
	 * 列表数据直接使用聊天数据列表.
	 */
	@Override
	protected ArrayList<Message> createListData() {
		// Returns the live list held by the observable, not a copy made here, so items added to
		// the chat data appear after the next notify.
		return this.getChattingDatas().getDataList();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Message entity = this.getChattingDatas().get(position);

		int isComMsg = entity.getMsgType();
		boolean isFromMe = entity.isOutgoing();

		ChattingListViewHolder holder = null;
		if (convertView == null) {
			// A fresh view is inflated only when the ListView has none to recycle; the holder
			// built below is stored as its tag and reused on every later bind.
			convertView = AbstractChattingListAdapterExt.inflateChattingListItemView(layoutInflater, isComMsg, isFromMe);
			// 填充失败说明拿到的 convertView 可能有异常
			if(convertView == null) {
				// Returning null here hands the ListView no row view for this position.
				return convertView;
			}
			// Revoked and plain tip rows get a holder with only the time and content views; every
			// other field stays null, so binding below must not touch them for these types.
			if(isComMsg == 91) {// 撤销的提示消息只有 发送时间 和 content 控件哟
				holder = new ChattingListViewHolder();

                holder.mvSendTime_v2020 = convertView.findViewById(R.id.mv_sendtime2020);
				holder.mvContent = convertView.findViewById(R.id.mv_chatcontent);

			}else if (isComMsg == 90) {// 提示消息只有 发送时间 和 content 控件
				holder = new ChattingListViewHolder();


                holder.mvSendTime_v2020 = convertView.findViewById(R.id.mv_sendtime2020);
				holder.mvContent = convertView.findViewById(R.id.mv_chatcontent);

			} else {
				// Ordinary rows look up every view any message layout may contain; views missing
				// from the inflated layout come back null, which is why later code checks several
				// of them.
				holder = new ChattingListViewHolder();
				holder.isComMsg = isComMsg;

				holder.ivVip=convertView.findViewById(R.id.ivVip);
				holder.ivLiang=convertView.findViewById(R.id.ivLiang);
				holder.ivMyHeadK=convertView.findViewById(R.id.ivMyHeadK);
				holder.tvIdentity=convertView.findViewById(R.id.tvIdentity);

				
				holder.tvSysTitle=convertView.findViewById(R.id.tvSysTitle);
				holder.tvSysContent=convertView.findViewById(R.id.tvSysContent);
				holder.tvNot11=convertView.findViewById(R.id.tvNot11);
				holder.tvNot12=convertView.findViewById(R.id.tvNot12);
				holder.tvNot21=convertView.findViewById(R.id.tvNot21);
				holder.tvNot22=convertView.findViewById(R.id.tvNot22);
				holder.tvNot31=convertView.findViewById(R.id.tvNot31);
				holder.tvNot32=convertView.findViewById(R.id.tvNot32);
				holder.tvNot41=convertView.findViewById(R.id.tvNot41);
				holder.tvNot42=convertView.findViewById(R.id.tvNot42);
				holder.tvNot51=convertView.findViewById(R.id.tvNot51);
				holder.tvNot52=convertView.findViewById(R.id.tvNot52);
				holder.llNot5=convertView.findViewById(R.id.llNot5);
				holder.llNot4=convertView.findViewById(R.id.llNot4);
				holder.llParent=convertView.findViewById(R.id.llParent);


				holder.mvSendTime_v2020 = convertView.findViewById(R.id.mv_sendtime2020);

				holder.mvContentMainLayout = convertView.findViewById(R.id.mv_chatcontent_main_layout);
				holder.mvContent = convertView.findViewById(R.id.mv_chatcontent);
				holder.mvChatSendFaild = convertView.findViewById(R.id.mv_chat_send_faild);
				holder.mvUserHead = convertView.findViewById(R.id.mv_userhead);
				holder.mvUserName = convertView.findViewById(R.id.mv_username);
				holder.tvChatTime=convertView.findViewById(R.id.tvChatTime);
				holder.tvRead=convertView.findViewById(R.id.tv_is_read);

				holder.evSendstatusSencondaryLayout = convertView.findViewById(R.id.ev_sendstatus_sencondary_ll);
				holder.evSendstatusSencondaryHintView = convertView.findViewById(R.id.ev_sendstatus_sencondary_viewHint);

				holder.evRvRecord=convertView.findViewById(R.id.rl_record);
				holder.evTvTitle=convertView.findViewById(R.id.tv_title);


				holder.evContent_playStatus = convertView.findViewById(R.id.ev_chatcontent_playStatus_for_voice);

				holder.evGiftRotateEfectView = convertView.findViewById(R.id.ev_chatcontent_gift_rotate_efectView);
				holder.evDialogueForGiftView = convertView.findViewById(R.id.ev_chatcontent_dialogue_4getgift);
				holder.evPriceForSendView = convertView.findViewById(R.id.ev_chatcontent_price_4sendgift);

				holder.ev_chatcontent_fileicon_forFile = convertView.findViewById(R.id.ev_chatcontent_fileicon_forFile);
				holder.ev_chatcontent_filesize_forFile = convertView.findViewById(R.id.ev_chatcontent_filesize_forFile);

				holder.ev_chatcontent_previewimg_forShorVideo = convertView.findViewById(R.id.ev_chatcontent_previewimg_forShortVideo);


                holder.tvFireTime=convertView.findViewById(R.id.tv_fire_time);
                // The position tag is set only when the view is first inflated; each bind and the
                // whisper click path later overwrite it with the message fingerprint.
                if (holder.tvFireTime!=null) holder.tvFireTime.setTag(position);

				holder.ev_chatcontent_headicon_forContact = convertView.findViewById(R.id.ev_chatcontent_headicon_forContact);
				holder.ev_chatcontent_desc_forContact = convertView.findViewById(R.id.ev_chatcontent_desc_forContact);

				holder.ev_chatcontent_previewimg_forLocation = convertView.findViewById(R.id.ev_chatcontent_previewimg_forLocation);
				holder.ev_chatcontent_desc_forLocation = convertView.findViewById(R.id.ev_chatcontent_desc_forLocation);

				holder.evProgressBar = convertView.findViewById(R.id.ev_chatcontent_Progress);
                
                holder.tvRedPacketName=convertView.findViewById(R.id.tvRedPacketName);
                holder.tvRedPacketTip=convertView.findViewById(R.id.tvRedPacketTip);
                holder.tvRedPacketType=convertView.findViewById(R.id.tvRedPacketType);
				holder.tvRedPacketTime=convertView.findViewById(R.id.tvRedPacketTime);


                holder.ivRedPacketType=convertView.findViewById(R.id.ivRedPacketType);

				holder.llBg=convertView.findViewById(R.id.mv_chatcontent_main_layout);
                holder.ivRedTip = convertView.findViewById(R.id.ivRedTip);
				holder.evTvReply=convertView.findViewById(R.id.evTvReply);
				holder.evIvReplyImg=convertView.findViewById(R.id.evIvReplyImg);
				holder.mvSelectMsg=convertView.findViewById(R.id.mvSelectMsg);
				holder.ivCover=convertView.findViewById(R.id.ivCover);


				// Click listeners are created once per inflated view and kept in the holder; each
				// bind only calls setPosition, so no listener objects are allocated while
				// scrolling.
				if (holder.mvContentMainLayout != null) {
					ContentOnClickListener ocl = new ContentOnClickListener(this.needDump, holder);
					holder.mvContentMainLayout.setOnClickListener(ocl);
					holder.contentOnClickListener = ocl;
				}
				if (holder.mvUserHead != null) {
					HeadIconOnClickListener hocl = new HeadIconOnClickListener();
					holder.mvUserHead.setOnClickListener(hocl);
					holder.headIconOnClickListener = hocl;
					// The resend listener is attached only when the layout also has an avatar, so
					// a layout with a failure icon but no avatar has an unclickable failure icon.
					if (holder.mvChatSendFaild != null) {
						SendFailedImageOnClickListener sfiocl = new SendFailedImageOnClickListener();
						holder.mvChatSendFaild.setOnClickListener(sfiocl);
						holder.sendFialedOnClickListener = sfiocl;
					}
				}
			}
			
			// Later binds get the holder back from this tag instead of repeating the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			// 重用
			holder = (ChattingListViewHolder) convertView.getTag();
		}

        // Effectively-final copy of the holder so the anonymous click listener below can capture
        // it.
        ChattingListViewHolder finalHolder = holder;

		// Plain tip: only the time header and raw text are bound; the top time is shown only when
		// the message asks for it.
		if(isComMsg == 90) {
			holder.mvSendTime_v2020.setText(entity.getDateHuman());
			holder.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

			((TextView)holder.mvContent).setText(entity.getText());

		}
		else if(isComMsg == 91) {// 撤销的提示消息只有 发送时间 和 content 控件哟
			holder.mvSendTime_v2020.setText(entity.getDateHuman());
			holder.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

			((TextView)holder.mvContent).setText(MessageExt.getMessageContentPreviewForRevoked(this.context, RevokedMeta.fromJSON(entity.getText())));

		}
		else if(isComMsg == 21) {
			holder.mvSendTime_v2020.setText(entity.getDateHuman());
			holder.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

            ((TextView)holder.mvContent).setText(MessageExt.parseMessageContentPreview(this.context, entity.getText(), 21, 0));


        }
		else if(isComMsg == 22) {
			holder.mvSendTime_v2020.setText(entity.getDateHuman());
			holder.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);

            ((TextView)holder.mvContent).setText(entity.getText());


        }

		else {
			// A new long-click listener is set on every bind because it captures this bind's
			// position.
			if (holder.mvUserHead != null) {
				holder.mvUserHead.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (headLongClickListener != null) {
							headLongClickListener.onClick(position);
						}
						return true;
					}
				});
			}
			((ContentOnClickListener)holder.contentOnClickListener).setPosition(position);
			((HeadIconOnClickListener)holder.headIconOnClickListener).setPosition(position);

			//文字内容的点击设置
			if(holder.mvContent != null && holder.mvContent instanceof TextView) {
				// Set on every bind, replacing any earlier one. Type 0 here repeats the
				// burn-after-reading path of ContentOnClickListener; type 13 starts a call.
				holder.mvContent.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
                        Message item=getItem(position);
                        if(item.getMsgType()==0) {
                            // Only incoming text with a non-zero whisper value is revealed and
                            // timed; outgoing or normal text does nothing on tap.
                            if(!item.isOutgoing() && item.getWhisper()!=0) {
                                SpannableString spannableString = EmojiUtil.replaceEmoticons(context, item.getText(), 50, 50, 0);

                                ((TextView) finalHolder.mvContent).setText(spannableString);

                                finalHolder.tvFireTime.setVisibility(View.VISIBLE);
                                finalHolder.tvFireTime.setTag(item.getFingerPrintOfProtocal());
                                // The whisper value is in seconds, e.g. whisper 10 gives a 10000
                                // ms countdown ticking once a second into tvFireTime.
                                startCountDownTimer(context,
                                        item.getWhisper()*1000,
                                        finalHolder.tvFireTime,
                                        item,
                                        position);

                                // Reports to the sender that this whisper message was opened,
                                // identified by its fingerprint.
                                SendUtils.sendWhisper((Activity) context, item.getSenderId(), item.getFingerPrintOfProtocal());

                            }


                        }

						//点音频
						else if (entity.getMsgType() == 13) {
							//音频消息
							SendAVMessage avMessage = SendAVMessage.fromJSON(item.getText());

							PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO((Activity) context, (o, arg) -> {

								RosterElementEntityNew user = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
								String toUserId;
								String toUserName;
								// Calls whichever party is not the local user: if the record was
								// addressed to me, call back its sender, otherwise call its
								// recipient.
								if (avMessage.getToUserId().equals(user.getUser_uid())) {
									toUserId = avMessage.getFromUserId();
									toUserName = avMessage.getFromUserName();
								} else {
									toUserId = avMessage.getToUserId();
									toUserName = avMessage.getToUserName();
								}
								// Every redial gets a fresh random call id.
								IMCallUtil.toCallP2P((AppCompatActivity) context, avMessage.getCallType(), toUserId, toUserName, UUID.randomUUID().toString(), "");


							}, null);

						}
					}
				});
			}
			// Only rows whose layout has a failure icon had a resend listener created, so its
			// position is updated only then.
			if(holder.mvChatSendFaild != null) {
				((SendFailedImageOnClickListener)holder.sendFialedOnClickListener).setPosition(position);
			}


			holder.mvSendTime_v2020.setText(entity.getDateHuman());
			holder.mvSendTime_v2020.setVisibility(entity.isShowTopTime() ? View.VISIBLE : View.GONE);
			
			// 根据消息方向来显示或隐藏发出/接收人员昵称的独立显示区域

			if (entity.isOutgoing()) {
				// 自己发出的消息显示本地用户的昵称
				RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				// Outgoing rows always show the local user's nickname, even when isShowNickName
				// returns false.
				holder.mvUserName.setVisibility(View.VISIBLE);
				holder.mvUserName.setText(localUser.getNickname());

			} else {
				// Incoming rows show the sender name only if the subclass allows nicknames and the
				// name is not blank; otherwise the name view is hidden so a recycled row does not
				// keep an old name.
				if(this.isShowNickName() && !CommonUtils.isStringEmpty(entity.getSenderDisplayName(), true)) {
					holder.mvUserName.setVisibility(View.VISIBLE);
					holder.mvUserName.setText(entity.getSenderDisplayName());
				}
				else {
					holder.mvUserName.setVisibility(View.GONE);
				}
			}


			/* ----------以下是内容显示部分控件相关哟--------------- */

			/*处理消息发送状态*/
			this.setupSendStatusForGetView(entity, holder.mvChatSendFaild);
			/*处理语音消息播放状态*/
			this.setupPlayStatusForVoiceView(entity, holder.evContent_playStatus);
			/*处理语音消息下载状态视觉展示(仅接收时)*/
			this.setupDownloadStatusForVoiceView(entity, holder.evProgressBar);

			//设置消息内容
			AbstractChattingListAdapterExt.setChatMessageItemContentValue(context, this, holder, entity.getText(), entity.getMsgType(), this.asyncLoader, entity.isOutgoing(), entity, position);

			// 仅发送方显示上传进度视图
			if(isFromMe && (entity.getMsgType() == 1 || entity.getMsgType() == 2)) {
				AbstractChattingListAdapterExt.processImageOrVoiceMessageOfSentForGetView(context, entity,
						holder.evSendstatusSencondaryLayout, holder.evSendstatusSencondaryHintView,
						this.createObserverForImageOrVoiceUploadProcessOK(entity.getMsgType()), entity.getMsgType());
			}
			// 由于大文件消息的进度处理视觉效果跟图片和语音消息的区别较大，所以本处也需要做单独的处理哟
			if(isFromMe && entity.getMsgType() == 5) {
				// Sent files (type 5) and short videos (type 6) each have their own progress
				// handling, given the whole holder.
				AbstractChattingListAdapterExt.processBigFileMessageOfSentForGetView(entity, holder);
			}
			if(isFromMe && entity.getMsgType() == 6) {
				AbstractChattingListAdapterExt.processShortVideoMessageOfSentForGetView(entity, holder);
			}

			/*处理消息发送方头像显示（异步显示）*/
			this.setupHeadIconForGetView(entity, holder.mvUserHead);
			// Received gift rows (type 3) start the rotating background animation; this assumes
			// the layout has that view and its background is an AnimationDrawable.
			if(!isFromMe && entity.getMsgType() == 3) {
                ((AnimationDrawable)holder.evGiftRotateEfectView.getBackground()).start();
			}
			
			/*处理是否需要“被高亮提示”的处理*/
			if(entity.isHighlightOnce())
				WidgetUtils.highlightOnceMessageItem(entity, convertView);
		}


		return convertView;
	}

	// 点击事件
    private class ContentOnClickListener implements View.OnClickListener {
        /**
         * Updated on every bind because the same listener object serves whichever message is
         * currently bound to the recycled view.
         */
        private int position = 0;
        private boolean needDump = false;
        /**
         * Fixed for the listener's life: the holder of the view it was created for, used to update
         * that row directly on click.
         */
        private ChattingListViewHolder viewHolder;
        public ContentOnClickListener(boolean needDump, ChattingListViewHolder viewHolder) {
            this.needDump = needDump;
            this.viewHolder = viewHolder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The message is fetched at click time from the current position, not captured at
            // construction.
            Message item = getItem(position);
            boolean isFromMe = item.isOutgoing();
            //点文字
            if (item.getMsgType() == 0) {
                // Incoming whisper text is revealed with emoji spans, then a countdown starts and
                // a read receipt is sent; tapping outgoing or normal text has no effect.
                if(!isFromMe && item.getWhisper()!=0) {
                    SpannableString spannableString = EmojiUtil.replaceEmoticons(context, item.getText(), 50, 50, 0);

                    ((TextView) viewHolder.mvContent).setText(spannableString);

                    viewHolder.tvFireTime.setVisibility(View.VISIBLE);
                    viewHolder.tvFireTime.setTag(item.getFingerPrintOfProtocal());
                    startCountDownTimer(context,
                            item.getWhisper() * 1000,
                            viewHolder.tvFireTime,
                            item,
                            position);

                    SendUtils.sendWhisper((Activity) context, item.getSenderId(), item.getFingerPrintOfProtocal());

                }


            }
            //点图片
            else if (item.getMsgType() == 1) {
                // Collects every image message in list order so the viewer can page through all
                // pictures in the chat, starting at the tapped one.
                List<Message> messageList = new ArrayList<>();
                for (int i = 0; i < getChattingDatas().getDataList().size(); i++) {
                    if (getChattingDatas().getDataList().get(i).getMsgType() == 1) {
                        messageList.add(getChattingDatas().getDataList().get(i));
                    }
                }
                OtherUtil.showImage(context, item, messageList);

                // An incoming whisper image is removed once opened: a delete event goes out with
                // the position and fingerprint, and the sender is notified.
                if(!isFromMe &&item.getWhisper()!=0) {
                    EventBus.getDefault().post(new MessageEventClickFire("delete", position, item.getFingerPrintOfProtocal()));

                    SendUtils.sendWhisper((Activity) context, item.getSenderId(), item.getFingerPrintOfProtocal());
                }


            }
            //点语音
            else if (item.getMsgType() == 2) {

                // 正在播放则本次点击为停止当前本次播放task的动作哟
                if (voicePlayerWrapper.isEntityVoicePlaying(item)) {
					voicePlayerWrapper.stopVoice();
                }
                // 非正在播放则启动本次item的音频播放task哟
                else {
                    // 设正本item的播放状态为”播放中“
					voicePlayerWrapper.setPlayingStatus(item, true);

                    // 开始播放语音
                    boolean started = voicePlayerWrapper.playVoice(item, needDump);
                    // Position, whisper value, sender and fingerprint are handed to the player so
                    // it can act on this message when playback ends.
                    voicePlayerWrapper.pos = position;
                    voicePlayerWrapper.whisper = item.getWhisper();
                    voicePlayerWrapper.uid = item.getSenderId();
                    voicePlayerWrapper.fingerPrint = item.getFingerPrintOfProtocal();

					if(!started) {
						// 清除当前音频消息的动画哟
						voicePlayerWrapper.clearPlayingStatus(true);
					}


                    if(!isFromMe&&item.getWhisper()!=0) {
                        SendUtils.sendWhisper((Activity) context, item.getSenderId(), item.getFingerPrintOfProtocal());
                    }



                    ArrayListObservable<Message> objects = getChattingDatas();
					// 一直播放语音
                    voicePlayerWrapper.nextIndex = 0;

                    List<Message> playList = new ArrayList<>();

                    // The queue is every message after the tapped one, e.g. tapping position 3 of
                    // 6 queues positions 4 and 5, for continuous playback.
                    for (int i = position + 1; i < objects.getDataList().size(); i++) {
                        playList.add(objects.getDataList().get(i));
                    }

					voicePlayerWrapper.setPlayList(playList);
                }
            }
            // 文件类型消息单击阅览准备
            else if (item.getMsgType() == 5) {
                FileMeta fileMeta = (FileMeta) item.getTextObject();
                if (fileMeta != null) {
                    try {
                        String fileName = fileMeta.getFileName();
                        String fileMd5 = fileMeta.getFileMd5();
                        long fileLength = fileMeta.getFileLength();
                        String filePath = fileMeta.getFilePath();

                        // #region ########### 本段为文件实际“路径”的获取 ############
                        boolean isRemoteFileMessage = !isFromMe;
                        String receivedDir = ReceivedFileHelper.getReceivedFileSavedDirHasSlash();
                        // A stored path is used as given for my own message; a peer's file is
                        // always looked for in the received-files directory under its file name.
                        String fullPathName = !isRemoteFileMessage && !StringUtils.isEmpty(filePath) ? filePath : (receivedDir + "/" + fileName);
                        File file = new File(fullPathName);
                        // Only the received-directory path is checked: a file name that resolves
                        // outside it, such as one containing "../", is logged and not opened.
                        if ((isRemoteFileMessage || StringUtils.isEmpty(filePath)) && !isInsideDir(file, receivedDir)) {
                            Log.w(TAG, "文件名不在接收目录内，无法打开：" + fileName);
                            return;
                        }
                        // The viewer is given the parent directory, not the full path, together
                        // with name, MD5, length and whether the file came from the peer.
                        String parentDirPathName = file.getParentFile().getAbsolutePath();
                        // #endregion ###########################################

                        // 构造intent
                        Intent intent = IntentFactory.createBigFileViewerIntent(context, fileName, parentDirPathName, fileMd5, fileLength, isRemoteFileMessage);
                        // 真正启动文件查看器界面
                        context.startActivity(intent);
                    }
                    catch (Exception e) {
                        Log.w(TAG, e);
                    }
                }
            }
            //点视频
            else if (item.getMsgType() == 6) {
                FileMeta fileMeta = (FileMeta) item.getTextObject();
                if (fileMeta != null) {
                    Intent intent = new Intent(context, VideoPreviewMsgActivity.class);
                    // The download URL is built from file name and MD5, and the whole message is
                    // serialized with Gson for the preview screen.
                    intent.putExtra("url", ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileMeta.getFileName(), fileMeta.getFileMd5()));
                    intent.putExtra("msg", new Gson().toJson(item));
                    ActivityUtils.startActivity(intent);
                }
            }
            //点名片
            else if (item.getMsgType() == 7) {
                ContactMeta cme = (ContactMeta) item.getTextObject();
                if (cme != null) {
                    // Opens the profile of the user carried by the contact card.
                    QueryFriendInfo.gotoWatchUserInfo((Activity) context, cme.getUid(), null, "", 2);
                }
            }
            //点发送的位置
            else if (item.getMsgType() == 8) {
                LocationMeta lm = (LocationMeta) item.getTextObject();
                if (lm != null) {
                    // 构造intent
                    Intent intent = IntentFactory.createViewLocationActivityIntent(context, lm);
                    // 启动位置查看界面
                    context.startActivity(intent);
                }
            }
            //点击红包
			else if (item.getMsgType() == 12) {
				// The red packet row is immediately drawn as opened and its bean marked received,
				// before the server status request returns.
				SendRedBean sendRedBean = SendRedBean.fromJSON(item.getText());
				if(isFromMe){
					viewHolder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_red_right_select);
				}else {
					viewHolder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_red_left_select);
				}
				viewHolder.ivRedTip.setImageResource(R.mipmap.icon_hb_lqwc);
				sendRedBean.setReceive(true);

				// Writing the updated JSON back into the in-memory message keeps the opened look
				// after the row is recycled and rebound.
				getItem(position).setText(new Gson().toJson(sendRedBean));
				//更新红包数据
				MyApplication.getInstance2().getIMClientManager().getGroupsProvider().updateRedPacket(context,item.getFingerPrintOfProtocal(),new Gson().toJson(sendRedBean));
				MyApplication.getInstance2().getIMClientManager().getMessagesProvider().updateRedPacket(context,item.getFingerPrintOfProtocal(),new Gson().toJson(sendRedBean));

				RosterElementEntityNew rosterElementEntity = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

				// The server status decides the next screen: already received shows the details
				// page, otherwise type "4" goes out as an event and any other type opens the grab
				// dialog.
				HttpUtil.redEnvelopeQueryRedStatus(sendRedBean.getId(), rosterElementEntity.getUser_uid(), "Tag", new HttpCallback((AppCompatActivity) context, true) {
					@Override
					public void onSuccess(int code, String msg, String res) {
						QueryRedStatusBean queryRedStatusBean = new Gson().fromJson(res, QueryRedStatusBean.class);

						if (queryRedStatusBean.getReceive()) {
							Intent intent1 = new Intent(context, RedDetailedActivity.class);
							intent1.putExtra("id", sendRedBean.getId());
							context.startActivity(intent1);
						} else {
							if(sendRedBean.getType().equals("4")){
								EventBusUtil.post(new EventBusBean("口令红包",sendRedBean));
							}else {
								new RobRedPacketDialog(context, sendRedBean, queryRedStatusBean).show();
							}
						}
					}
				});
			}
            else if (item.getMsgType() == 19) {
				// Transfers follow the red packet path without a server check: mark received
				// locally, persist, then open the transfer details with amount and id.
				SendTransferBean transferBean = SendTransferBean.fromJSON(item.getText());
				if(isFromMe){
					viewHolder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_red_right_select);
				}else {
					viewHolder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_red_left_select);
				}
				transferBean.setReceive(true);

				getItem(position).setText(new Gson().toJson(transferBean));
				//更新转账数据
				MyApplication.getInstance2().getIMClientManager().getGroupsProvider().updateRedPacket(context,item.getFingerPrintOfProtocal(),new Gson().toJson(transferBean));
				MyApplication.getInstance2().getIMClientManager().getMessagesProvider().updateRedPacket(context,item.getFingerPrintOfProtocal(),new Gson().toJson(transferBean));
                ActivityUtils.startActivity(new Intent(context, TransferDetailedActivity.class).putExtra("money",transferBean.getPrice()).putExtra("id",transferBean.getId()));
            }
            else if (item.getMsgType() == 14) {
				// Both system message types open the same web view, titled and identified from the
				// parsed JSON; unparseable text does nothing.
				SystemMessage systemMessage = SystemMessage.fromJSON(item.getText());
				if (systemMessage != null) {

					Intent intent1 = new Intent(context, SystemWebViewActivity.class);
					intent1.putExtra("title", systemMessage.getTitle());
					intent1.putExtra("id", systemMessage.getId());
					context.startActivity(intent1);
				}
			}
			else if (item.getMsgType() == 20) {
				SystemMessage systemMessage = SystemMessage.fromJSON(item.getText());
				if (systemMessage != null) {

					Intent intent1 = new Intent(context, SystemWebViewActivity.class);
					intent1.putExtra("title", systemMessage.getTitle());
					intent1.putExtra("id", systemMessage.getId());
					context.startActivity(intent1);
				}
			}
            else if (item.getMsgType() == 15) {
				// Opens the bill details for the id carried in the payment message.
				PayMessageBean payMessage = PayMessageBean.fromJSON(item.getText());
				Intent intent1 = new Intent(context, BillDetailedActivity.class);
				intent1.putExtra("id", payMessage.getData1());
				context.startActivity(intent1);
			}
            else if (item.getMsgType() == 17) {
				//卡卷
				CardRollBean cardRollBean = new Gson().fromJson(item.getText(),CardRollBean.class);
				RosterElementEntityNew user = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				// Claiming a coupon needs confirmation; only the OK button sends the claim
				// request, and a toast appears on success.
				MessageDialog.show("提示", "是否确定领取", "确定", "取消")
						.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
							@Override
							public boolean onClick(MessageDialog baseDialog, View v) {
								HttpUtil.cardReceive(cardRollBean.getCardType(),user.getUser_uid(),cardRollBean.getId(),"card",new HttpCallback(){
									@Override
									public void onSuccess(int code, String msg, String res) {
										ToastUtils.showShort("领取成功");
										// 会员卡、靓号卡领到的会员状态或号码（同开通会员）
										RosterElementEntityNew now = new Gson().fromJson(res, RosterElementEntityNew.class);
										user.setUserVip(now.getUserVip());
										user.setUserVipEndTime(now.getUserVipEndTime());
										user.setAccountNumber(now.getAccountNumber());
										user.setUserGoodNumber(now.getUserGoodNumber());
										cardRollBean.setReceive(true);
										item.setText(new Gson().toJson(cardRollBean));
										notifyDataSetChanged();
									}
								});
								return false;
							}
						});

            }
            else if (item.getMsgType() == 18) {
                //分享短视频
				ShareVideoBean shareVideoBean = new Gson().fromJson(item.getText(),ShareVideoBean.class);
                ActivityUtils.startActivity(new Intent(context, PreviewActivity.class).putExtra("media_url", shareVideoBean.getUrl()).putExtra("first_frame", shareVideoBean.getPic()));

            }
           //音频视频通话
			else if (item.getMsgType() == 13) {
				// A redial is refused while a peer-to-peer call is in progress.
				if (MyApplication.getInstance2().isInP2PVideo()) {
					ToastUtils.showShort("正在通话中，无法拨打");
					return;
				}

				//音频消息
				SendAVMessage avMessage = SendAVMessage.fromJSON(item.getText());

				// The call only starts from the permission callback, after camera and audio
				// permissions are granted.
				PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO((Activity) context, (o, arg) -> {

					RosterElementEntityNew user = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
					String toUserId;
					String toUserName;
					if (avMessage.getToUserId().equals(user.getUser_uid())) {
						toUserId = avMessage.getFromUserId();
						toUserName = avMessage.getFromUserName();
					} else {
						toUserId = avMessage.getToUserId();
						toUserName = avMessage.getToUserName();
					}
					IMCallUtil.toCallP2P((AppCompatActivity) context, avMessage.getCallType(), toUserId, toUserName, UUID.randomUUID().toString(), "");


				}, null);

            }
        }
    }

    /**
     * Resolves both paths to canonical form, removing ".." and symbolic links, and tests the file
     * against the base directory; throws IOException when resolution fails.
     */
    private static boolean isInsideDir(File file, String baseDir) throws IOException {
        String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // A trailing separator is added before the prefix test so a sibling such as "/recv2/a"
        // does not pass for base "/recv"; the canonical path of the base itself never matches.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Tapping my own avatar opens the local user screen; tapping a peer's avatar tells a single
     * tap from a double tap.
     */
    private class HeadIconOnClickListener implements View.OnClickListener {
        private int position = 0;
        private Handler handler;
        private Runnable clickRunnable;
        /**
         * Time of the previous peer-avatar tap in milliseconds; zero means no tap is pending.
         */
        private long lastClickTime = 0;

        public HeadIconOnClickListener() {
                handler = new Handler();
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final Message entity = getItem(position);

            if (entity.isOutgoing()) {
                //我的消息头像，点击事件
                context.startActivity(new Intent(context, UserActivity.class));
            } else {
                //拍一拍：400ms内再次点击为双击，否则延迟打开用户资料
                if (handler != null && clickRunnable!=null) handler.removeCallbacks(clickRunnable);
                long now = System.currentTimeMillis();
                // Two taps less than 400 ms apart, e.g. at 1000 and 1300 ms, post a "拍一拍" event
                // with the message instead of opening the profile.
                if(now - lastClickTime < 400) {
                    EventBusUtil.post(new EventBusBean("拍一拍",entity));
                    lastClickTime = 0;
                }else {
                    lastClickTime = now;
                    clickRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof GroupChattingActivity){
                                // Inside a group chat the profile is opened with the group id from
                                // GroupChattingActivity; otherwise with an empty group id.
                                QueryFriendInfo.gotoWatchUserInfo((Activity) context, entity.getSenderId(), null, GroupChattingActivity.ge.getG_id(), 1);
                            }else {
                                QueryFriendInfo.gotoWatchUserInfo((Activity) context, entity.getSenderId(), null, "", 0);
                            }
                        }
                    };
                    // A single tap opens the profile after 420 ms, a bit longer than the 400 ms
                    // double-tap window, so a second tap can still cancel it.
                    handler.postDelayed(clickRunnable, 420);
                }
            }
        }
    }



    /**
     * Handles taps on the send-failure icon by asking for confirmation before the subclass
     * resends.
     */
    private class SendFailedImageOnClickListener implements View.OnClickListener {
        private int position = 0;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message entity = getItem(position);
            if (entity != null) {
                // Only outgoing messages can be resent; tapping an incoming row's icon does
                // nothing.
                if(entity.isOutgoing()) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getResources()
                                    .getString(R.string.chat_resend_prompt_title))
                            .setMessage(context.getResources()
                                    .getString(R.string.chat_resend_prompt_msg))
                            .setPositiveButton(context.getResources()
                                            .getString(R.string.general_ok),
                                    (dialog, which) -> reSendImpl(entity))
                            .setNegativeButton(context.getResources()
                                    .getString(R.string.general_cancel), null).show();
                }
            } else {
                Log.w(TAG, "entity是null，消息重发不能继续哦。");
            }
        }
    }


	/*****************************************************************************************************************
	 * Semi-public Methods。业务相关方法
	 *****************************************************************************************************************/

	/**
	 * 发送图片或语音消息的异步实现，在图片或语音上传完成后被调用.
	 *
	 * @param msgType 消息类型
	 * @param isHasDataFromUploadServer 是否已有上传完成的数据
	 * @param fileName 上传完成的文件名
	 * @param fingerPrint 该消息的指纹码
	 */
	abstract protected void sendImageOrVoiceMessageAsyncImpl(int msgType
			, final boolean isHasDataFromUploadServer, final String fileName, final String fingerPrint);

	/**
	 * 重发消息的具体实现逻辑。此方法由子类实现,因为发送消息的方式有很多种：聊天、好友推荐
	 * @param entity 要发送的消息实体对象
	 */
	abstract protected void reSendImpl(Message entity);


	/**
	 * 通知数据已改变.
	 * */
	@Override
	public void notifyDataSetChanged() {
		// Only delegates to the base class; neither this nor notifyDataSetChangedNotSelectLastLine
		// scrolls, scrolling is left to selectionLastLine or showLastItem.
		super.notifyDataSetChanged();
	}

	/**
	 * 最后一行可见时滚动到最后一行.
	 * */
	protected void selectionLastLine() {
		// Follows new messages only when the user was already at the bottom, so reading older
		// history is not interrupted by a jump.
		if (this.isLastItemVisible())
			this.showLastItem();
	}

	/**
	 * 滚动到最后一行.
	 *  */
	public void showLastItem() {
		// Selects the last row; requires theListView to be non-null.
		this.theListView.setSelection(this.theListView.getCount() - 1);
	}

	// 当parent当对象，即BaseChattingActivity对象destroy了，就叫我也destroy下吧
	public void forParentDestraoy() {
		// 释放资源
		voicePlayerWrapper.release();
	}

	/**
	 * 通知数据已改变，不滚动到最后一行.
	 * */
	public void notifyDataSetChangedNotSelectLastLine() {
		// Same refresh as notifyDataSetChanged, kept as a separate entry point for callers that
		// must not scroll.
		super.notifyDataSetChanged();
	}


	/**
	 * Starts the burn-after-reading countdown for one message and marks it read. When the time
	 * runs out a delete event carrying position and fingerprint is posted; callers pass whisper
	 * seconds times 1000.
	 */
	public void startCountDownTimer (final Context context, long millisInFuture, final TextView tvCountDown, final Message message, final int pos) {
        // A countdown already running for this fingerprint wins; the new call changes nothing, not
        // even the target TextView.
        if (mTextBurningMaps.get(message.getFingerPrintOfProtocal())!=null)return;

        mViewBurningMaps.put(message.getFingerPrintOfProtocal(),tvCountDown);
			//把本条设置为已读
			message.setIsRead(1);
        // Below one second there is nothing to count, e.g. a whisper of 0, so the maps are cleared
        // and the delete event goes out at once without a timer.
        if (millisInFuture<1000) {
            mTextBurningMaps.remove(message.getFingerPrintOfProtocal());
            mViewBurningMaps.remove(message.getFingerPrintOfProtocal());
            EventBusUtil.post(new MessageEventClickFire("delete", pos, message.getFingerPrintOfProtocal()));
        }else {
            // Counts down millisInFuture in steps of 1000 ms.
            final CountDownTimerSupport cd = new CountDownTimerSupport(millisInFuture, 1000);
            cd.setOnCountDownTimerListener(new OnCountDownTimerListener() {


                @Override
                public void onTick(long millisLeft) {
                    // The view is looked up by fingerprint on every tick instead of being
                    // captured, so it follows the entry stored in the map.
                    TextView view=mViewBurningMaps.get(message.getFingerPrintOfProtocal());
                    view.setText(String.valueOf(millisLeft / 1000));//设置text
                    // Storing the remaining whole seconds back as the whisper value means a rebind
                    // shows the current count, e.g. 7400 ms left shows and stores 7.
                    message.setWhisper((int)(millisLeft / 1000));
                    if (millisLeft == 0){
                        view.setVisibility(View.GONE);
                    }


                    // A full list refresh each second so the row is redrawn with the updated
                    // whisper value.
                    notifyDataSetChanged();

                }

                @Override
                public void onFinish() {
                    // The view is read before the entries are removed, then hidden, and the delete
                    // event asks listeners to drop the message at this position.
                    TextView view=mViewBurningMaps.get(message.getFingerPrintOfProtocal());

                    mTextBurningMaps.remove(message.getFingerPrintOfProtocal());
                    mViewBurningMaps.remove(message.getFingerPrintOfProtocal());
                    view.setVisibility(View.GONE);
                    EventBusUtil.postSticky(new MessageEventClickFire("delete",pos,message.getFingerPrintOfProtocal()));

                }

                @Override
                public void onCancel() {

                }
            });
            cd.start();
            // Registered after start, and this entry is what makes later calls for the same
            // fingerprint return early until onFinish removes it.
            mTextBurningMaps.put(message.getFingerPrintOfProtocal(),cd);
        }
		}


	/**
	 * 处理消息发送状态的预取实现.
	 * <p>
	 * 注意：本方法在getView()中调用，所以本方法实现中，不能有太重的操作，否则因getView中本方法中的运行太慢，
	 * 会导致滚动列表时有可感知的卡顿，摇动的效果.
	 *
	 * @param message 判断发送方才会对此值有使用， 接收方此值不使用哈
	 * */
	protected void setupSendStatusForGetView(Message message, ImageView sendStatusIV) {
		boolean isFromMe = message.isOutgoing();

		if(isFromMe) {
			// Only outgoing messages show send status: 2 shows the error icon, 1 clears and hides
			// the icon, any other value shows the loading animation.
			int status = message.getSendStatus();
			//发送失败
			if (status == 2) {
				sendStatusIV.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
				sendStatusIV.setVisibility(View.VISIBLE);
			} else if (status == 1) {
				sendStatusIV.setImageDrawable(null);

				sendStatusIV.setVisibility(View.GONE);
			} else {
				sendStatusIV.setImageResource(R.drawable.common_loading_small1);
				sendStatusIV.setVisibility(View.VISIBLE);
			}
			// If the drawable just set is an AnimationDrawable, its animation is started.
			if (null != sendStatusIV.getDrawable()) {
				if (sendStatusIV.getDrawable() instanceof AnimationDrawable) {
					((AnimationDrawable) sendStatusIV.getDrawable()).start();
				}
			}
		}
	}

	/**
	 * 处理语音消息播放状态的视觉处理.
	 * <p>
	 * 注意：本方法在getView()中调用，所以本方法实现中，不能有太重的操作，否则因getView中本方法中的运行太慢，
	 * 会导致滚动列表时有可感知的卡顿，摇动的效果.
	 *
	 * @param entity 当前的消息对象
	 * @param evContent_playStatus 用于处理语音消息时播放状态的底层控件
	 * */
	protected void setupPlayStatusForVoiceView(Message entity, ImageView evContent_playStatus)
	{
		boolean isFromMe = entity.isOutgoing();

		// Only voice messages are touched; other rows keep whatever the play-status view already
		// shows.
		if (entity.getMsgType() == 2)
		{
			// 判断当前语音是否正在播放
			if (voicePlayerWrapper.isEntityVoicePlaying(entity))
			{
				// The animated drawable is chosen by direction, right-side for outgoing and
				// left-side for incoming bubbles, and started so a recycled row keeps animating
				// while its message plays.
				int tmp = isFromMe ? R.drawable.chatting_voice_playing_anim_r:R.drawable.chatting_voice_playing_anim_l;

				if (tmp != 0)
				{
					evContent_playStatus.setImageResource(tmp);
					((AnimationDrawable) evContent_playStatus.getDrawable()).start();
				}
			}
			else
			{
				// 播放中的视觉标识设为“off”
				evContent_playStatus.setImageResource(isFromMe ? R.drawable.chatting_voice_normal_r:R.drawable.chatting_voice_normal_l);
			}
		}
	}

	/**
	 * 处理语音消息下载状态的视觉处理.
	 * <p>
	 * 注意：本方法在getView()中调用，所以本方法实现中，不能有太重的操作，否则因getView中本方法中的运行太慢，
	 * 会导致滚动列表时有可感知的卡顿，摇动的效果.
	 *
	 * @param entity 当前的消息对象
	 * @param downloadStatusPB 用于处理语音消息时下载状态的底层控件
	 * */
	protected void setupDownloadStatusForVoiceView(Message entity, ProgressBar downloadStatusPB)
	{
		// Only incoming voice messages show download progress. Status 1 shows the bar with the
		// current progress; 0, 2 and 3 hide it; any other value leaves the bar as it was.
		if (!entity.isOutgoing() && entity.getMsgType() == 2)
		{
			int status = entity.getDownloadStatus().getStatus();

			switch (status)
			{
				// 下载中
				case 1:
					downloadStatusPB.setVisibility(View.VISIBLE);
					downloadStatusPB.setProgress((int) entity.getDownloadStatus().getProgress());
					break;
				case 0:
				case 2:
				case 3:
					downloadStatusPB.setVisibility(View.GONE);
					break;
			}
		}
	}


	/**
	 * 图片或语音上传完成后的观察者，用于继续发送该消息.
	 */
	protected Observer createObserverForImageOrVoiceUploadProcessOK(int msgType)
	{
		// The upload step notifies with an Object[] whose first element is the message text and
		// second the URL; both are cast to String and forwarded with isHasDataFromUploadServer set
		// to true.
		return (observable, arg) ->
		{
			Object[] params = (Object[])arg;
			sendImageOrVoiceMessageAsyncImpl(msgType, true, (String)params[0], (String)params[1]);
		};
	}

	/**
	 * 显示消息发送方的用户头像.
	 * <p>
	 * 注意：本方法在getView()中调用，所以本方法实现中，不能有太重的操作，否则因getView中本方法中的运行太慢，
	 * 会导致滚动列表时有可感知的卡顿，摇动的效果.
	 *
	 * @param message 消息实体
	 * @param headIV 消息发送方的头像
	 * */
	protected void setupHeadIconForGetView(Message message, ImageView headIV)
	{
		// Layouts without an avatar view skip avatar loading entirely.
		if (headIV == null)
			return;

		// Any Glide load still running into this recycled ImageView is cancelled so an avatar from
		// an earlier row cannot land here.
		Glide.with(this.context).clear(headIV);

		String friendUid = message.getSenderId();
		boolean isFromMe = message.isOutgoing();

		String headFileName = null;
		boolean isOfflineMessage = false;
		if(isFromMe)
		{
			// 从缓存中加载自已的头像文件名
			RosterElementEntity _self = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			// My own avatar file name comes from the cached local user, or null when there is
			// none.
			headFileName = _self != null ? _self.getUserAvatarFileName() : null;
		}
		else {
			// For a peer the friend list is tried first; a stranger's avatar file name comes from
			// the alarms provider, and the load is flagged as an offline message.
			RosterElementEntity tmpRE = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUid);
			if(tmpRE != null)// 联系人在好友列表中能找到
			{
				headFileName = tmpRE.getUserAvatarFileName();
			}
			else {
				// 尝试从本地提醒数据中取缓存的头像文件名
				headFileName = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getExtra1String(8, friendUid);
				// This flag, together with the uid and file name found above, is passed to
				// ImageCacheLoader, which falls back to the default chat avatar.
				isOfflineMessage = true;
			}
		}

		// 以下为加载各自情况的头像文件到显示用的控件上
		ImageCacheLoader.loadAvatarImgWithGlide(this.getContext(), friendUid, headFileName, headIV, 100, R.drawable.default_avatar_for_chattingui_40_3x, isOfflineMessage, false);
	}
}
