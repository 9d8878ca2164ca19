/*
 * Static helpers behind a chat list adapter. They build and fill one row per message.
 * inflateChattingListItemView picks a layout from the numeric content type and the side of the
 * bubble. setChatMessageItemContentValue first calls loadIdentity for read state, time and VIP
 * badges, then fills the row from the message text, which may be plain text, a file name or JSON
 * depending on the type. The send-status helpers redraw upload progress from the secondary send
 * state stored on each Message, so a recycled row always shows the current state. Shared static
 * state is limited to the burn-after-reading timer and label maps.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.x.RoundedBitmapDrawableUtility;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.KeFuBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.MsgBodyRootNew;
import com.zk.bean.PayMessageBean;
import com.zk.bean.RedNoticeBean;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SystemMessage;
import com.zk.bean.TransmitGroupBean;
import com.zk.bean.TransmitGroupMessage;
import com.zk.mall.Utility;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.bean.CardRollBean;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.fresh.bean.SendTransferBean;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_friend.gift.GiftsProvider;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideRoundedCornersTransform;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.SendUtils;
import com.zk.rbchat.widget.ClickableSpanEx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;

import net.x52im.mobileimsdk.server.protocal.Protocal;

public class AbstractChattingListAdapterExt {
    /**
     * Log tag used by every warning and debug line in this class.
     */
    private static final String TAG = AbstractChattingListAdapterExt.class.getSimpleName();

    /**
     * Running burn-after-reading timers keyed by the message's protocol fingerprint. It is static,
     * so a timer outlives the row that started it and survives rebinds and recycling.
     * startCountDownTimer checks this map so a message never gets a second timer. Entries are
     * removed when the timer finishes or when the message is burned at once.
     */
    private static Map<String, CountDownTimer> mTextBurningMaps = new HashMap<>();
    /**
     * The countdown label of the row now showing each timer's message, keyed like
     * mTextBurningMaps; a row rebound to this message takes the entry over.
     */
    private static Map<String, TextView> mViewBurningMaps = new HashMap<>();

    /**
     * Returns a freshly inflated row for the given content type. isFromMe picks the "right" layout
     * variant and false picks the "left" one. Types not listed in the switch return null, and so
     * does any inflation exception, which is only logged. The root is inflated with a null parent,
     * so the root's own layout params from XML are not applied.
     */
    static View inflateChattingListItemView(LayoutInflater inflater, int type, boolean isFromMe)
    {
        View view = null;

        try
        {
            // Several types share a layout: 0, 10 and 13 reuse the plain text bubble, 6 and 18
            // both use the short-video bubble, and 21, 22 and 91 share the revoked-hint row. Types
            // 90, 20, 92, 14, 15 and 16 have a single layout and ignore isFromMe.
            switch(type)
            {
                // 文本
                case 0:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right:R.layout.chatting_list_item_left), null);
                    break;
                // 系统信息
                case 90:
                    view = inflater.inflate(R.layout.chatting_list_item_systeminfo, null);
                    break;
                // 图片
                case 1:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_image:R.layout.chatting_list_item_left_image), null);
                    break;
                // 语音
                case 2:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_voice:R.layout.chatting_list_item_left_voice), null);
                    break;
                // 送礼物
                case 3:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_gift4send:R.layout.chatting_list_item_left_gift4send), null);
                    break;
                // 索要礼物
                case 4:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_gift4get:R.layout.chatting_list_item_left_gift4get), null);
                    break;
                // 文件
                case 5:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_file:R.layout.chatting_list_item_left_file), null);
                    break;
                // 短视频
                case 6:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_shortvideo:R.layout.chatting_list_item_left_shortvideo), null);
                    break;
                // 名片
                case 7:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_contact:R.layout.chatting_list_item_left_contact), null);
                    break;
                // 位置
                case 8:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_location:R.layout.chatting_list_item_left_location), null);
                    break;
                // 回复
                case 9:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_reply_right:R.layout.chatting_list_item_reply_left), null);
                    break;
                // @消息
                case 10:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right:R.layout.chatting_list_item_left), null);
                    break;
                // 合并转发的聊天记录
                case 11:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_transmit_right:R.layout.chatting_list_item_transmit_left), null);
                    break;
                // 公众号
                case 20:
                    view = inflater.inflate(R.layout.chatting_list_item_gzh, null);
                    break;
                // 红包
                case 12:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_red_right:R.layout.chatting_list_item_red_left), null);
                    break;
                // 客服
                case 92:
                    view = inflater.inflate(R.layout.chatting_kefu_left, null);
                    break;
                // 系统消息
                case 14:
                    view = inflater.inflate(R.layout.chatting_list_item_system, null);
                    break;
                // 支付通知
                case 15:
                    view = inflater.inflate(R.layout.chatting_list_item_not, null);
                    break;
                // 红包领取通知
                case 16:
                    view = inflater.inflate(R.layout.chatting_list_item_person_push, null);
                    break;
                // 卡券
                case 17:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_card_roll_right:R.layout.chatting_list_item_card_roll_left), null);
                    break;
                // 音视频通话记录
                case 13:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right:R.layout.chatting_list_item_left), null);
                    break;
                // 分享的视频
                case 18:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_right_shortvideo:R.layout.chatting_list_item_left_shortvideo), null);
                    break;
                // 转账
                case 19:
                    view = inflater.inflate((isFromMe?R.layout.chatting_list_item_transfer_right:R.layout.chatting_list_item_transfer_left), null);
                    break;
                // 撤回等提示
                case 21:
                case 22:
                case 91:
                    view = inflater.inflate(R.layout.chatting_list_item_revoked, null);
                    break;
            }
        }
        catch (Exception e)
        {
            // The exception is swallowed, so callers must be ready for a null view.
            Log.w(TAG, e);
        }

        return view;
    }

    /**
     * 显示【已发送】图片和语音消息的发送状态。
     * <p>
     * <b>友情提示：</b>{@link #processBigFileMessageOfSentForGetView(Message, ChattingListViewHolder)}
     * 和该方法所做的工作几乎一样，唯一不同的是界面呈现的layout不同，本方法特定于图片、语音这两种类型，
     * 而后者处理比这两种更通用的类型（比如小视频、普通文件等）。
     *
     * @param context 上下文
     * @param entity 消息实体
     * @param tvSendstatusSencondaryLayout 界面上呈现当前处理状态的ViewGroup对象
     * @param tvSendstatusSencondaryHintView 界面上显示当前处理状态的提示文字
     * @param observerForImageAndVoiceUploadProcessOK 上传完成后的回调，参数为{文件名, 消息指纹码}
     * @param type 消息类型：1 图片，2 语音
     */
    static void processImageOrVoiceMessageOfSentForGetView(final Context context, final Message entity, final View tvSendstatusSencondaryLayout, final TextView tvSendstatusSencondaryHintView, final Observer observerForImageAndVoiceUploadProcessOK, final int type) {
        // Secondary send status is a small state machine stored on the message: 0 idle, 1 pending,
        // 2 uploading, 3 done, 4 failed. Only state 1 starts an upload. Once the callback's
        // processing() moves the message to 2, later binds of the same row fall into case 2 and
        // only show the sending hint, so scrolling does not start the upload again.
        switch (entity.getSendStatusSecondary()) {
            case 0:
                // 正常状态就需不显示第二状态进度了
                setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
                break;
            case 1:
                // The pending hint is shown before the upload is requested, so the row has visible
                // feedback even if the text is null and no upload starts.
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_pending));

                {
                    // When the message has no file name, no upload is started and the row keeps
                    // showing the pending hint.
                    if(entity.getText() != null) {
                        // File name and fingerprint are captured as finals here. The observer
                        // therefore receives the values as they were when this upload began, even
                        // if the entity changes later.
                        final String imageOrVoiceFileName = entity.getText();
                        final String fingerPring = entity.getFingerPrintOfProtocal();

                        // The callback only writes state onto the entity, and touches the row's
                        // views for the sending hint and on success. The failure hint is not drawn
                        // here and appears the next time the row is bound and case 4 runs.
                        Message.SendStatusSecondaryResult callback = new Message.SendStatusSecondaryResult() {
                            @Override
                            public void processing() {
                                entity.setSendStatusSecondary(2);
                                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                            }

                            @Override
                            public void processFaild() {
                                // Failure marks both the secondary state (4) and the primary send
                                // status (2). No view is updated here, so the failure hint shows
                                // only after the adapter rebinds this row.
                                entity.setSendStatusSecondary(4);
                                entity.setSendStatus(2);
                            }

                            // 该回调不在UI线程中哦
                            @Override
                            public void processOk()
                            {
                                // State 3 is written before the UI update. A rebind that races
                                // this callback therefore already takes case 3 and hides the
                                // progress.
                                entity.setSendStatusSecondary(3);

                                // The view change is posted through the Activity because this
                                // callback runs off the UI thread. If the context is not an
                                // Activity, the cast throws, the error is logged, and the observer
                                // below is still notified.
                                try {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }

                                // The observer gets a null Observable and an Object[] of {file
                                // name, fingerprint}, which matches the param description in the
                                // Javadoc.
                                if(observerForImageAndVoiceUploadProcessOK != null)
                                    observerForImageAndVoiceUploadProcessOK.update(null, new Object[]{imageOrVoiceFileName, fingerPring});
                            }
                        };
                        // Type 1 uploads through the image helper and type 2 through the voice
                        // helper. For any other type the callback is built but nothing is
                        // uploaded, so the row stays in the pending state.
                        if(type == 1)
                        {
                            SendImageHelper.processImageUpload(context, entity.getText(), callback, false);
                        }else if(type == 2){
                            SendVoiceHelper.processVoiceUpload(context, imageOrVoiceFileName, callback, false);
                        }
                    }
                }
                break;
            case 2:
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
                break;
            case 3:
                // Finished uploads hide the status area and keep the hint text untouched.
                setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
                break;
            case 4:
                // Failed uploads keep the status area visible with the failure hint, unlike the
                // generic file and video helpers, which hide it.
                setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
                break;
        }
    }

    /**
     * 显示【已发送】大文件类消息的发送状态。
     * <p>
     * <b>友情提示：</b>{@link #processImageOrVoiceMessageOfSentForGetView(Context, Message, View, TextView, Observer, int)}
     * 主要处理图片和语音，而本方法处理更通用的文件类型（比如普通文件等）。
     *
     * @param msg 消息实体
     * @param holder 消息对应ListView中的ViewHolder对象
     */
    static void processBigFileMessageOfSentForGetView(Message msg, ChattingListViewHolder holder) {
        // Same state codes as the image/voice path, but progress is drawn on a progress bar and no
        // upload is started here. Some other component must move the message through the states
        // and update the progress. States 0 and 3 reset the stored progress to 0, so a message
        // that is sent again starts from an empty bar.
        switch (msg.getSendStatusSecondary()) {
            case 0:
                // 正常状态就需不显示第二状态进度了
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                msg.setSendStatusSecondaryProgress(0);
                break;
            case 1:
                // Pending only reveals the layout. The bar keeps whatever value it last had, which
                // after a reset in state 0 or 3 is 0.
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                holder.evProgressBar.setProgress(msg.getSendStatusSecondaryProgress());
                break;
            case 3:
                // The final progress is pushed to the bar before it is hidden, then the stored
                // value is cleared for later reuse.
                holder.evProgressBar.setProgress(msg.getSendStatusSecondaryProgress());
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                msg.setSendStatusSecondaryProgress(0);
                break;
            case 4:
                // A failure just hides the layout. This helper draws no failure indicator.
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示【已发送】短视频类消息的发送状态。
     *
     * @param msg 消息实体
     * @param holder 消息对应ListView中的ViewHolder对象
     */
    static void processShortVideoMessageOfSentForGetView(Message msg, ChattingListViewHolder holder) {
        // Shows upload progress as percentage text instead of a bar. For example, a stored
        // progress of 37 in state 2 is shown as "37%", and state 1 always shows "0%". States 0 and
        // 3 clear the text so a recycled row does not show a stale percentage.
        switch (msg.getSendStatusSecondary()) {
            case 0:
                // 正常状态就需不显示第二状态进度了
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                holder.evSendstatusSencondaryHintView.setText("");
                break;
            case 1:
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                holder.evSendstatusSencondaryHintView.setText("0%");
                break;
            case 2:
                holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
                holder.evSendstatusSencondaryHintView.setText(msg.getSendStatusSecondaryProgress() + "%");
                break;
            case 3:
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                holder.evSendstatusSencondaryHintView.setText("");
                break;
            case 4:
                holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 图片和语音消息发送状态的UI界面上显示和隐藏控制方法，本方法不修改提示文字.
     * @param sendStatusSecondaryLayout 消息状态父ViewGroup
     * @param sendStatusSecondaryHintView 消息状态提示TextView
     * @param isVisible 是否可见
     */
    static void setVisibleForImageAndVoiceMessageSecondaryProgress(View sendStatusSecondaryLayout, TextView sendStatusSecondaryHintView, boolean isVisible) {
        // Passing a null hint means only visibility changes and the text already in the view is
        // kept.
        setVisibleForImageMessageSecondaryProgress(sendStatusSecondaryLayout, sendStatusSecondaryHintView, isVisible, null);
    }

    /**
     * 图片消息发送状态的UI界面上显示和隐藏控制方法.
     * @param sendStatusSecondaryLayout 消息状态父ViewGroup
     * @param sendStatusSecondaryHintView 消息状态提示TextView
     * @param isVisible 是否可见
     * @param hint 提示文本，为null时不修改
     */
    static void setVisibleForImageMessageSecondaryProgress(View sendStatusSecondaryLayout, TextView sendStatusSecondaryHintView, boolean isVisible, String hint) {
        // Either view may be null, for layouts without a status area. Each one is updated only
        // when present, and a null hint leaves the existing text in place.
        if(sendStatusSecondaryLayout != null) {
            sendStatusSecondaryLayout.setVisibility((isVisible ? View.VISIBLE : View.GONE));
        }

        if(sendStatusSecondaryHintView != null) {
            if(hint != null) {
                sendStatusSecondaryHintView.setText(hint);
            }
        }
    }

    /**
     * 设置聊天项的内容.
     *
     * @param mContext 上下文
     * @param adapter 列表的adapter
     * @param holder 当前条目的holder
     * @param content 消息内容（文本、文件名或json数据）
     * @param contentType 消息类型
     * @param loader 图片异步加载器
     * @param isFromMe 是否是自己发出的消息
     * @param entity 聊天实体
     * @param currentPos 条目位置
     */
    static void setChatMessageItemContentValue(final Context mContext
				        , final BaseAdapter adapter
				        , final ChattingListViewHolder holder
				        , final String content
				        , final int contentType
				        , final AsyncBitmapLoader loader
				        , final boolean isFromMe
				        , final Message entity,int currentPos) {

        // 加载身份标识（已读状态、靓号、VIP等）
        loadIdentity(mContext,holder,entity,isFromMe);
        // The countdown label now shows this message, so a running countdown of it writes here.
        if (holder.tvFireTime != null) {
            holder.tvFireTime.setTag(entity.getFingerPrintOfProtocal());
            if (mTextBurningMaps.containsKey(entity.getFingerPrintOfProtocal()))
                mViewBurningMaps.put(entity.getFingerPrintOfProtocal(), holder.tvFireTime);
        }

        // Dispatch on the message content type. Each case parses content in its own format: a raw
        // file name for images and voice, a gift key for gifts, JSON for most others, and plain
        // text in the default branch. Any type without its own case, including 0 and the hint
        // types 21, 22, 90 and 91, goes through the default text branch, which requires mvContent
        // to be a TextView.
        switch (contentType) {
            // 图片
            case 1: {
                // Images: content is the image file name, turned into a download URL. A name
                // containing ".gif" anywhere is handed to Glide as an animated image. Every other
                // name goes through the AsyncBitmapLoader path with rounded corners. Both sides of
                // the isFromMe branch currently load the same way.
                if (content != null) {
                    String imgUrl=SendImageHelper.getImageDownloadURL(mContext,content,false);
                    //是否是gif
                    if (content.contains(".gif")) {
                        GlideUtil.displayChatGif(mContext, imgUrl, (ImageView) holder.mvContent);
                    } else if (isFromMe) {
                        loadImageForMessage(mContext, adapter, (ImageView) holder.mvContent, imgUrl, content, loader);
                    } else {
                        loadImageForMessage(mContext, adapter, (ImageView) holder.mvContent, imgUrl, content, loader);
                    }

                    // A separate download-only Glide request warms Glide's disk cache with the
                    // same URL. The listener only logs the local file path, and returning false
                    // from both callbacks leaves Glide's default handling in place.
                    Glide.with(mContext)
                            .downloadOnly()
                            .load(SendImageHelper.getImageDownloadURL(mContext,content,false))
                            .listener(new RequestListener<File>() {
                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    // 这里可以得到图片下载到本地后的绝对路径
                                    Log.d(TAG, "local image path = " + resource.getAbsolutePath());
                                    return false;
                                }
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .preload();
                }
                break;
            }
            // 语音
            case 2: {
                if (content != null) {
                    // Voice: the duration in seconds is parsed from the file name and shown with
                    // '' after it. The bubble width grows as 48 + 3 × seconds dp, so 10 s gives 78
                    // dp. It is capped at 228 dp from 60 s upward, which is exactly where the
                    // formula reaches 228 (48 + 180).
                    int seconds = SendVoiceHelper.getDurationFromVoiceFileName(content);
                    ((TextView) holder.mvContent).setText(seconds + "''");
                    ((TextView) holder.mvContent).setFocusable(false);
                    ((TextView) holder.mvContent).setClickable(false);
                    // The label is made non-focusable and non-clickable so it does not take touch
                    // handling away from the surrounding bubble.
                    if (seconds >= 60) {
                        ((TextView) holder.mvContent).setWidth(OtherUtil.dip2px(mContext, 228));
                    } else {
                        ((TextView) holder.mvContent).setWidth(OtherUtil.dip2px(mContext, 48 + 3 * seconds));
                    }
                }
                break;
            }
            // 礼物
            case 3:
            case 4: {
                // Gifts (3 = send, 4 = request): content is the gift key. When the gift metadata
                // is already loaded, the gift is looked up synchronously. Only request rows show
                // the dialogue text and only send rows show the price. An unknown key leaves the
                // row as it was.
                GiftsMeta gm = GiftsProvider.getIntance().getGiftsMeta(false);
                if (gm.isHasLoaded()) {
                    if (gm.getGift(content) != null) {
                        GiftsMeta.showGiftDrawable(mContext, (ImageView) holder.mvContent,
                                gm.getGift(content).getRes_drawable_id());
                        if (holder.evDialogueForGiftView != null && contentType == 4)
                            holder.evDialogueForGiftView.setText(gm.getGift(content).getRes_dialogue());
                        if (holder.evPriceForSendView != null && contentType == 3)
                            holder.evPriceForSendView.setText(String.valueOf(gm.getGift(content).getPrice()));
                    }
                } else {
                    // When the metadata is not loaded yet, a background task loads it without a
                    // progress dialog and then fills the same holder the same way.
                    new GiftsProvider.LoadGiftsMetaAsyncTask(mContext).setShowProgress(false).execute(gm, new Observer() {
                        @Override
                        public void update(Observable o, Object arg) {
                            GiftsMeta gm = (GiftsMeta) arg;
                            Gift g = gm.getGift(content);
                            if (g != null) {
                                GiftsMeta.showGiftDrawable(mContext, (ImageView) holder.mvContent,
                                        g.getRes_drawable_id());
                                if (holder.evDialogueForGiftView != null && contentType == 4)
                                    holder.evDialogueForGiftView.setText(g.getRes_dialogue());
                                if (holder.evPriceForSendView != null && contentType == 3)
                                    holder.evPriceForSendView.setText(String.valueOf(g.getPrice()));
                            } else {
                                Log.w(TAG, "gm.getGift(content) is null!!!!");
                            }
                        }
                    });
                }
                break;
            }
            // 文件
            case 5: {
                // Files: content is FileMeta JSON. The row shows the file name, a human-readable
                // size derived from the byte length, and an icon chosen from the file name. If
                // parsing yields null, nothing is written and the views keep what they showed
                // before.
                FileMeta fileMeta = FileMeta.fromJSON(content);
                if (fileMeta != null) {
                    String fileName = fileMeta.getFileName();
                    String fileMd5 = fileMeta.getFileMd5();
                    long fileLen = fileMeta.getFileLength();

                    ((TextView) holder.mvContent).setText(fileName);
                    holder.ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLen, 2));
                    holder.ev_chatcontent_fileicon_forFile.setImageDrawable(mContext.getResources()
                            .getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                }
                break;
            }
            // 短视频
            case 6: {
                // Short videos: content is FileMeta JSON like a file message, but the row shows a
                // play duration and a thumbnail instead of size and icon.
                FileMeta fileMeta = FileMeta.fromJSON(content);
                if (fileMeta != null) {
                    String fileName = fileMeta.getFileName();
                    String fileMd5 = fileMeta.getFileMd5();
                    long fileLen = fileMeta.getFileLength();

                    // The stored original duration string is parsed by the same helper used for
                    // voice file names. The resulting seconds are then formatted by TimeToolKit
                    // into a minutes:seconds label.
                    if (fileName != null) {
                        String duration = fileMeta.getOriginalDuration();
                        int seconds = SendVoiceHelper.getDurationFromVoiceFileName(duration);
                        String time = TimeToolKit.getMMSSFromSS(seconds);
                        ((TextView) holder.mvContent).setText(time);
                    }
                    // The thumbnail name is derived from the video file name. The download URL
                    // combines that name with the file's MD5. Both sides of the branch load it the
                    // same way, with rounded corners and a white stroke.
                    final String thumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                    //加载小视频缩略图
                    if (isFromMe)
                        loadThumbImageForShortVideo(mContext, adapter, holder.ev_chatcontent_previewimg_forShorVideo,
                                ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(mContext, thumbName, fileMd5), thumbName, loader);
                    else
                        loadThumbImageForShortVideo(mContext, adapter, holder.ev_chatcontent_previewimg_forShorVideo,
                                ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(mContext, thumbName, fileMd5), thumbName, loader);

                    // Preloads the thumbnail into Glide's disk cache. The listener only logs the
                    // downloaded file path and leaves Glide's default handling unchanged.
                    Glide.with(mContext)
                            .downloadOnly()
                            .load(ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(mContext, thumbName, fileMd5))
                            .listener(new RequestListener<File>() {
                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    // 这里可以得到图片下载到本地后的绝对路径
                                    Log.d(TAG, "local image path = " + resource.getAbsolutePath());
                                    return false;
                                }
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .preload();
                }
                break;
            }
            // 名片
            case 7: {
                // Contact cards: content is ContactMeta JSON. An empty nickname falls back to a
                // fixed placeholder title, and a null UID is shown as a placeholder after the
                // "UID: " prefix. The avatar is loaded only when a UID exists.
                ContactMeta contactMeta = ContactMeta.fromJSON(content);
                if (contactMeta != null) {
                    TextView tvTitle = ((TextView) holder.mvContent);
                    TextView tvDesc = holder.ev_chatcontent_desc_forContact;
                    ImageView headIcon = holder.ev_chatcontent_headicon_forContact;
                    String uid = contactMeta.getUid();
                    String nickName = contactMeta.getNickName();

                    // Placeholder text appears instead of an empty title, so the card never
                    // renders with a blank heading.
                    tvTitle.setText(CommonUtils.isStringEmpty(nickName) ? "昵称未定义" : nickName);
                    tvDesc.setText("UID: " + (uid == null ? "未定义" : uid));
                    loadHeadIconForContact(mContext, uid, adapter, headIcon, loader);
                }
                break;
            }
            // 位置
            case 8: {
                // Locations: content is LocationMeta JSON. A blank title falls back to a generic
                // string resource. A blank address falls back to the raw coordinates, so longitude
                // 116.4 and latitude 39.9 produce "经度:116.4 纬度:39.9".
                LocationMeta locationMeta = LocationMeta.fromJSON(content);
                if (locationMeta != null) {
                    String title = locationMeta.getLocationTitle();
                    String desc = locationMeta.getLocationContent();
                    String fileName = locationMeta.getPrewviewImgFileName();
                    double longitude = locationMeta.getLongitude(), latitude = locationMeta.getLatitude();

                    ((TextView) holder.mvContent).setText(
                            CommonUtils.isStringEmpty(title, true) ? mContext.getResources().getString(R.string.general_location_desc) : title
                    );
                    holder.ev_chatcontent_desc_forLocation.setText(
                            CommonUtils.isStringEmpty(desc, true) ? "经度:" + longitude + " 纬度:" + latitude : desc);
                    // The local user's own location messages use the AsyncBitmapLoader with a null
                    // URL and the preview file name, so only a locally available preview can be
                    // shown. Other rows load a null model in Glide, which draws just the
                    // placeholder preview.
                    if (isFromMe) {
                        loadPreviewImgForLocation(mContext, adapter, holder.ev_chatcontent_previewimg_forLocation
                                , null, fileName, loader);
                    }else{
                        Log.d(TAG, "[AAAAAAAAAAAA]httpURL=null");
                        Glide.with(mContext).load((String)null).placeholder(R.drawable.chatting_location_preview_default)
                                .into(holder.ev_chatcontent_previewimg_forLocation);
                    }
                }
                break;
            }
            // 回复
            case 9: {
                // 数据封装，json数据转成 实体类
                final ReplyBean replyBean = ReplyBean.fromJSON(content);
                ((TextView) holder.mvContent).setText(replyBean.getMsg());
                // The quoted-text line and the quoted-image view are reset first. Without this, a
                // recycled row could still show a previous reply's image for a text reply.
                holder.evTvReply.setText("");
                holder.evIvReplyImg.setVisibility(View.GONE);

                // Reply type 0 quotes text as "name：text". Type 1 quotes an image: the label shows
                // "name：" and the image view loads the thumbnail URL built from "th_" plus the
                // quoted file name, with 6 px rounding. Other reply types show only the reply
                // message itself.
                if (replyBean.getReplyType() == 0) {
                    holder.evTvReply.setText(replyBean.getReplyName() + "：" + replyBean.getReply());
                } else if (replyBean.getReplyType() == 1) {
                    holder.evIvReplyImg.setVisibility(View.VISIBLE);
                    holder.evTvReply.setText(replyBean.getReplyName() + "：");
                    GlideUtil.displayRound(mContext, SendImageHelper.getImageDownloadURL(mContext, "th_" + replyBean.getReply(), false),
                            holder.evIvReplyImg, 6,false);

                    // Tapping the quoted image opens the full image from the local send folder
                    // when that file exists. Otherwise it opens the download URL built with the
                    // flag set to true and passes the send folder to the viewer.
                    holder.evIvReplyImg.setOnClickListener(v -> {
                        String reply = replyBean.getReply();
                        if (reply != null) {
                            File file = new File(SendImageHelper.getSendPicSavedDirHasSlash() + reply);
                            if (file.exists()) {
                                //查看本地图片
                                mContext.startActivity(IntentFactory.createImageViewActivityIntent_fromFile(mContext, file.getAbsolutePath()));
                            } else {
                                //查看网络图片
                                mContext.startActivity(IntentFactory.createImageViewActivityIntent_fromUrl(mContext, SendImageHelper.getImageDownloadURL(mContext, reply, true), SendImageHelper.getSendPicSavedDir()));
                            }
                        }
                    });
                }
                break;
            }
            // @消息
            case 10: {
                // @-messages: content is ATMessage JSON and only its content text is shown,
                // without the emoticon or link handling of the default branch.
                ATMessage atMessage = ATMessage.fromJSON(content);
                ((TextView) holder.mvContent).setText(atMessage.getContent());
                break;
            }
            // 合并转发的聊天记录
            case 11: {
                // Merged forwarded records: content is TransmitGroupBean JSON. The title shows the
                // bean's content field and a nested list previews the first messages.
                TransmitGroupBean bean = new Gson().fromJson(content, TransmitGroupBean.class);
                holder.evTvTitle.setText(bean.getContent());
                // A new layout manager and a new RecordAdapter are set on every bind, so the
                // preview always reflects the bean of the message now bound to this row.
                holder.evRvRecord.setLayoutManager(new LinearLayoutManager(mContext));
                holder.evRvRecord.setAdapter(new RecordAdapter(bean, mContext));
                // Tapping the bubble opens the full record detail for this bean, the same target
                // as tapping a preview line in RecordAdapter.
                OnItemClickListener l=new OnItemClickListener();
                l.setData(mContext,bean);
                holder.mvContentMainLayout.setOnClickListener(l);
                break;
            }
            // 红包
            case 12: {
                // Red packets: content is SendRedBean JSON. The type label comes from the string
                // codes "1", "2" and "3", and any other code is treated as a password packet.
                SendRedBean redBean = SendRedBean.fromJSON(content);
                holder.tvRedPacketName.setText(redBean.getTitle());
                holder.tvRedPacketType.setText(redBean.getType().equals("1") ? "普通红包" : redBean.getType().equals("2") ? "拼手气红包" : redBean.getType().equals("3") ? "专属红包" : "口令红包");
                // Exclusive packets (type "3") replace the label with "给<names>的专属红包" built from
                // the exclusive-names field. The tip line is cleared only for other types, so for
                // type 3 it keeps its previous text.
                if (redBean.getType().equals("3")) {
                    holder.tvRedPacketType.setText(String.format("给%s的专属红包", redBean.getExclusiveNames()));
                } else {
                    holder.tvRedPacketTip.setText("");
                }
                // The received flag picks the opened icon and the "select" background. isFromMe
                // picks the right-side or left-side background set.
                holder.ivRedTip.setImageResource(redBean.getReceive() ? R.mipmap.icon_hb_lqwc : R.mipmap.icon_hb);
                if (isFromMe) {
                    holder.mvContentMainLayout.setBackgroundResource(redBean.getReceive() ? R.mipmap.img_red_right_select : R.mipmap.img_red_right_unselect);
                } else {
                    holder.mvContentMainLayout.setBackgroundResource(redBean.getReceive() ? R.mipmap.img_red_left_select : R.mipmap.img_red_left_unselect);
                }
                break;
            }
            // 音视频通话记录
            case 13: {
                // Call records: content is SendAVMessage JSON. Call states 1–4 map to a status
                // text, with state 4 appending the call duration. Any other state leaves the label
                // empty. The wording differs depending on whether the record is on the local
                // user's side.
                SendAVMessage avMessage = SendAVMessage.fromJSON(content);
                String callDesc = avMessage.describe(isFromMe);
                if (isFromMe) {
                    // Call type 0 shows the video icon and any other value the audio icon. On this
                    // side the icon is drawn to the right of the text, and on the other side to
                    // the left.
                    if (avMessage.getCallType() == 0) {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.video_type);
                        ((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.audio_type);
                        ((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                } else {
                    if (avMessage.getCallType() == 0) {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.video_type);
                        ((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.audio_type);
                        ((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
                ((TextView) holder.mvContent).setCompoundDrawablePadding(10);
                ((TextView) holder.mvContent).setText(callDesc);
                break;
            }
            // 客服
            case 92:{
                // Customer-service menu: eight fixed buttons with ids 0–7. KefuAdapter's click
                // handler switches on these same ids, so an id added here needs a matching branch
                // there. The buttons are laid out in two columns.
                List<KeFuBean> keFuBeans=new ArrayList<>();
                keFuBeans.add(new KeFuBean(0,"帮助中心"));
                keFuBeans.add(new KeFuBean(1,"添加好友"));
                keFuBeans.add(new KeFuBean(2,"加群"));
                keFuBeans.add(new KeFuBean(3,"双向撤回"));
                keFuBeans.add(new KeFuBean(4,"解密失败"));
                keFuBeans.add(new KeFuBean(5,"投诉"));
                keFuBeans.add(new KeFuBean(6,"注销"));
                keFuBeans.add(new KeFuBean(7,"人工"));
                // Only layouts that contain the record list get the menu.
                if (holder.evRvRecord != null) {
                    holder.evRvRecord.setLayoutManager(new GridLayoutManager(mContext, 2));
                    holder.evRvRecord.setAdapter(new KefuAdapter(keFuBeans,entity,mContext));
                }
                // Identity badges are loaded a second time for this type, after the same call at
                // the top of the method.
                loadIdentity(mContext,holder,entity,isFromMe);
                break;
            }
            // 系统消息
            case 14: {
                // System messages: title and introduction come from SystemMessage JSON. A null
                // parse leaves the previous texts.
                SystemMessage systemMessage = SystemMessage.fromJSON(content);
                if (systemMessage != null) {
                    holder.tvSysTitle.setText(systemMessage.getTitle());
                    holder.tvSysContent.setText(systemMessage.getIntroduce());
                }
                break;
            }
            // 公众号
            case 20: {
                // 数据封装，json数据转成 实体类
                SystemMessage systemMessage = SystemMessage.fromJSON(content);
                // Public-account messages reuse SystemMessage JSON. An empty cover URL shows the
                // default cover image and otherwise the URL is loaded. The body line shows the
                // message title.
                if(StringUtils.isEmpty(systemMessage.getUrl())){
                    holder.ivCover.setImageResource(R.mipmap.bg_gzh_t);
                }else{
                    GlideUtil.display(mContext,systemMessage.getUrl(),holder.ivCover);
                }

                holder.tvSysContent.setText(systemMessage.getTitle());
                break;
            }
            // 支付通知
            case 15: {
                // Payment notices: PayMessageBean JSON whose data0 field selects the template.
                // Rows 4 and 5 are hidden first and each template shows only the rows it fills. A
                // data0 other than "3", "5", "6" or "7" leaves the previous texts in place.
                PayMessageBean payMessageBean=PayMessageBean.fromJSON(content);
                holder.llNot4.setVisibility(View.GONE);
                holder.llNot5.setVisibility(View.GONE);
                if(payMessageBean!=null){
                    // Template "3" treats data5 as epoch milliseconds and formats it in the device
                    // time zone. For example, 0 becomes 1970-01-01 00:00:00 in UTC. A non-numeric
                    // data5 makes Long.parseLong throw NumberFormatException.
                    if(payMessageBean.getData0().equals("3")){
                        holder.tvSysTitle.setText("红包过期退款");
                        holder.tvSysContent.setText(payMessageBean.getData2());
                        holder.tvNot11.setText("收款账号");
                        holder.tvNot12.setText(payMessageBean.getData3());
                        holder.tvNot21.setText("退款原因");
                        holder.tvNot22.setText(payMessageBean.getData4());
                        holder.tvNot31.setText("到账时间");
                        Date date = new Date(Long.parseLong(payMessageBean.getData5()));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dt = format.format(date);
                        holder.tvNot32.setText(dt);
                        holder.llNot4.setVisibility(View.VISIBLE);
                        holder.tvNot41.setText("备注");
                        holder.tvNot42.setText(payMessageBean.getData6());
                    }
                    // Templates "5", "6" and "7" show data5 as given, with no date conversion.
                    if(payMessageBean.getData0().equals("5")){
                        holder.tvSysTitle.setText("零钱提现发起");
                        holder.tvSysContent.setText(payMessageBean.getData2());
                        holder.tvNot11.setText("收款账号");
                        holder.tvNot12.setText(payMessageBean.getData3());
                        holder.tvNot21.setText("提现时间");
                        holder.tvNot22.setText(payMessageBean.getData4());
                        holder.tvNot31.setText("预计到账时间");
                        holder.tvNot32.setText(payMessageBean.getData5());
                    }
                    if(payMessageBean.getData0().equals("6")){
                        holder.tvSysTitle.setText("购买会员");
                        holder.tvSysContent.setText(payMessageBean.getData2());
                        holder.tvNot11.setText("付款方式");
                        holder.tvNot12.setText(payMessageBean.getData3());
                        holder.tvNot21.setText("购买时间");
                        holder.tvNot22.setText(payMessageBean.getData4());
                        holder.tvNot31.setText("会员类型");
                        holder.tvNot32.setText(payMessageBean.getData5());
                        holder.llNot4.setVisibility(View.VISIBLE);
                        holder.tvNot41.setText("会员时长");
                        holder.tvNot42.setText(payMessageBean.getData6());
                        holder.llNot5.setVisibility(View.VISIBLE);
                        holder.tvNot51.setText("备注");
                        holder.tvNot52.setText(payMessageBean.getData7());
                    }
                    if(payMessageBean.getData0().equals("7")){
                        holder.tvSysTitle.setText("购买靓号");
                        holder.tvSysContent.setText(payMessageBean.getData2());
                        holder.tvNot11.setText("付款方式");
                        holder.tvNot12.setText(payMessageBean.getData3());
                        holder.tvNot21.setText("购买时间");
                        holder.tvNot22.setText(payMessageBean.getData4());
                        holder.tvNot31.setText("靓号号码");
                        holder.tvNot32.setText(payMessageBean.getData5());
                        holder.llNot4.setVisibility(View.VISIBLE);
                        holder.tvNot41.setText("靓号时长");
                        holder.tvNot42.setText(payMessageBean.getData6());
                        holder.llNot5.setVisibility(View.VISIBLE);
                        holder.tvNot51.setText("备注");
                        holder.tvNot52.setText(payMessageBean.getData7());
                    }
                }
                break;
            }
            // 红包领取通知
            case 16: {
                // Red-packet claim notices stay hidden unless the local user is the sender or the
                // receiver of the packet. The user IDs from RedNoticeBean JSON are compared with
                // the local user's UID.
                holder.llParent.setVisibility(View.GONE);
                RedNoticeBean pushMsg = new Gson().fromJson(content, RedNoticeBean.class);
                RosterElementEntity localUser = MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo();
                // When both IDs equal the local UID, the user claimed their own packet. The early
                // break stops the two checks below from overwriting that text.
                if(pushMsg.getFromId().equals(localUser.getUser_uid()) && pushMsg.getToId().equals(localUser.getUser_uid()))
                {
                    ((TextView) holder.mvContent).setText("你领取了自己的红包");
                    holder.llParent.setVisibility(View.VISIBLE);
                    break;
                }
                // fromId equal to the local UID means someone else (toName) claimed the local
                // user's packet. toId equal to it means the local user claimed fromName's packet.
                if(pushMsg.getFromId().equals(localUser.getUser_uid())){
                    ((TextView) holder.mvContent).setText("' "+pushMsg.getToName()+" '领取了你的红包");
                    holder.llParent.setVisibility(View.VISIBLE);
                }
                if(pushMsg.getToId().equals(localUser.getUser_uid())){
                    ((TextView) holder.mvContent).setText("你领取了' "+pushMsg.getFromName()+" '的红包");
                    holder.llParent.setVisibility(View.VISIBLE);
                }
                break;
            }
            // 卡券
            case 17: {
                // Vouchers: CardRollBean JSON. The tip line shows the validity range as "begin -
                // end". cardType 1 is membership, 2 a personal ID number, 3 a group ID number and
                // 4 experience. Each type has its own background index on each side, and other
                // card types keep the previous name, label and background.
                CardRollBean cardRollBean = new Gson().fromJson(content, CardRollBean.class);
                holder.tvRedPacketTip.setText(cardRollBean.getReceive() ? mContext.getString(R.string.wallet_card_received) : cardRollBean.getBegin()+" - "+cardRollBean.getEnd());
                if(cardRollBean.getCardType()==1){
                    holder.tvRedPacketName.setText(cardRollBean.getVipLevel()+"会员："+cardRollBean.getVipTime());
                    // For membership vouchers, only the exact level string "vip" gets the VIP
                    // label and background. Any other level is shown as SVIP.
                    if(cardRollBean.getVipLevel().equals("vip")){
                        holder.tvRedPacketType.setText("VIP会员券");
                        if (isFromMe) {
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_right_3);
                        } else {
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_left_3);
                        }
                    }else{
                        holder.tvRedPacketType.setText("SVIP会员券");
                        if (isFromMe) {
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_right_4);
                        } else {
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_left_4);
                        }
                    }
                }else if(cardRollBean.getCardType()==2){
                    holder.tvRedPacketName.setText("ID靓号："+cardRollBean.getNumber());
                    holder.tvRedPacketType.setText("ID靓号券");
                    if (isFromMe) {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_right_1);
                    } else {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_left_1);
                    }
                }else if(cardRollBean.getCardType()==3){
                    holder.tvRedPacketName.setText("群ID靓号："+cardRollBean.getNumber());
                    holder.tvRedPacketType.setText("群ID靓号券");
                    if (isFromMe) {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_right_2);
                    } else {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_left_2);
                    }
                }else if(cardRollBean.getCardType()==4){
                    holder.tvRedPacketName.setText("经验券："+cardRollBean.getExpTitle());
                    holder.tvRedPacketType.setText("经验券");
                    if (isFromMe) {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_right_5);
                    } else {
                        holder.mvContentMainLayout.setBackgroundResource(R.mipmap.img_card_roll_left_5);
                    }
                }
                break;
            }
            // 分享的视频
            case 18: {
                // Shared videos: ShareVideoBean JSON supplies a cover picture URL and a ready-made
                // duration string. The cover is drawn with 5 dp rounded corners.
                ShareVideoBean shareVideoBean = new Gson().fromJson(content, ShareVideoBean.class);
                RequestOptions options = new RequestOptions().optionalTransform(
                        new GlideRoundedCornersTransform(Utility.dip2px(mContext, 5.0F), GlideRoundedCornersTransform.CornerType.ALL));
                // On the local user's side, the upload status area of the reused short-video
                // layout is hidden, since this message carries no local upload.
                if (isFromMe) {
                    holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
                    ((TextView) holder.mvContent).setText(shareVideoBean.getDuration());
                    Glide.with(mContext).load(shareVideoBean.getPic()).apply(options)
                            .into(holder.ev_chatcontent_previewimg_forShorVideo);
                } else {
                    ((TextView) holder.mvContent).setText(shareVideoBean.getDuration());
                    Glide.with(mContext).load(shareVideoBean.getPic()).apply(options)
                            .into(holder.ev_chatcontent_previewimg_forShorVideo);
                }
                break;
            }
            // 转账
            case 19: {
                // Transfers: SendTransferBean JSON. The received flag picks the same
                // opened/unopened backgrounds as red packets. The amount is shown with a "￥"
                // prefix and the title goes on the tip line.
                SendTransferBean transferBean = SendTransferBean.fromJSON(content);
                if (isFromMe) {
                    holder.mvContentMainLayout.setBackgroundResource(transferBean.getReceive() ? R.mipmap.img_red_right_select : R.mipmap.img_red_right_unselect);
                } else {
                    holder.mvContentMainLayout.setBackgroundResource(transferBean.getReceive() ? R.mipmap.img_red_left_select : R.mipmap.img_red_left_unselect);
                }
                holder.tvRedPacketName.setText("￥" + transferBean.getPrice());
                holder.tvRedPacketTip.setText(transferBean.getTitle());
                break;
            }
            // Plain text and every type without its own case. Text size is 14 dp plus the
            // "font_size" offset stored in SPUtils (default 0), so a stored 2 gives 16 dp. Phone
            // numbers are auto-linked, and emoticon codes are replaced with 50×50 images.
            default:
                ((TextView) holder.mvContent).setFocusable(true);
                ((TextView) holder.mvContent).setClickable(true);
                ((TextView) holder.mvContent).setTextColor(mContext.getColor(R.color.black));
                ((TextView) holder.mvContent).setAutoLinkMask(Linkify.PHONE_NUMBERS);
                // 字体大小取自设置
                ((TextView) holder.mvContent).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        SPUtils.getInstance().getInt("font_size",0)+14);
                SpannableString spannableString = EmojiUtil.replaceEmoticons(mContext, content, 50, 50, 0);
                ((TextView) holder.mvContent).setText(spannableString);
                // Burn-after-reading: a received whisper message that has not been read shows only
                // the tap hint and hides its countdown. A read message shows the stored whisper
                // value in tvFireTime. Other rows hide tvFireTime when the layout has one.
                if (!isFromMe && entity.getWhisper() != 0 && entity.getIsRead() == 0) {
                    // 收到的阅后即焚消息未查看时只显示提示，不显示倒计时
                    ((TextView) holder.mvContent).setText("点击查看");
                    ((TextView) holder.mvContent).setTextColor(mContext.getColor(R.color.theme_color));
                    holder.tvFireTime.setVisibility(View.GONE);
                } else if(entity.getIsRead() == 1){
                    // 如果已经阅读则设置倒计时
                    holder.tvFireTime.setText(entity.getWhisper() + "");
                    holder.tvFireTime.setVisibility(View.VISIBLE);
                    ((TextView) holder.mvContent).setTextColor(mContext.getColor(R.color.theme_color));
                }else if( holder.tvFireTime !=null){
                    holder.tvFireTime.setVisibility(View.GONE);
                }

                // Bubble theme: bubble 0 uses the default chat background. Styles 1–14 each pair a
                // background image with a text color, in right-side and left-side variants. This
                // runs after the burn-after-reading block, so its text color is the one that
                // remains. A style above 14 keeps the default color set just before and whatever
                // background the layout already had.
                if (contentType != 10) {
                    // On this side the default color is white, but bubble 0 switches it to black
                    // for the default background.
                    if (isFromMe) {
                        // 按气泡主题设置背景和文字颜色
                        ((TextView) holder.mvContent).setTextColor(Color.parseColor("#ffffff"));
                        if(entity.getBubble()==0){
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#000000"));
                            holder.mvContentMainLayout.setBackgroundResource(R.drawable.chatto_bg);
                        }else if(entity.getBubble()==1){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_1);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#1ECFFC"));
                        }else if(entity.getBubble()==2){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_2);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#2EBFE4"));
                        }else if(entity.getBubble()==3){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_3);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#E15A2E"));
                        }else if(entity.getBubble()==4){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_4);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#A87774"));
                        }else if(entity.getBubble()==5){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_5);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#D6F4FF"));
                        }else if(entity.getBubble()==6){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_6);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#FC277D"));
                        }else if(entity.getBubble()==7){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_7);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#5E83AD"));
                        }else if(entity.getBubble()==8){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_8);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#6E84F6"));
                        }else if(entity.getBubble()==9){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_9);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#5BC6F5"));
                        }else if(entity.getBubble()==10){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_10);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#8DB3DC"));
                        }else if(entity.getBubble()==11){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_11);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#378D92"));
                        }else if(entity.getBubble()==12){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_12);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#CC9860"));
                        }else if(entity.getBubble()==13){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_13);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#E15A2E"));
                        }else if(entity.getBubble()==14){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_right_14);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#AA5704"));
                        }
                    }
                    // On the other side the default color is black, and bubble 0 keeps it together
                    // with the default background.
                    if (!isFromMe) {
                        ((TextView) holder.mvContent).setTextColor(Color.parseColor("#000000"));
                        if(entity.getBubble()==0){
                            holder.mvContentMainLayout.setBackgroundResource(R.drawable.chatfrom_bg);
                        }else if(entity.getBubble()==1){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_1);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#1ECFFC"));
                        }else if(entity.getBubble()==2){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_2);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#2EBFE4"));
                        }else if(entity.getBubble()==3){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_3);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#E15A2E"));
                        }else if(entity.getBubble()==4){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_4);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#A87774"));
                        }else if(entity.getBubble()==5){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_5);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#D6F4FF"));
                        }else if(entity.getBubble()==6){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_6);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#FC277D"));
                        }else if(entity.getBubble()==7){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_7);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#5E83AD"));
                        }else if(entity.getBubble()==8){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_8);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#6E84F6"));
                        }else if(entity.getBubble()==9){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_9);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#5BC6F5"));
                        }else if(entity.getBubble()==10){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_10);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#8DB3DC"));
                        }else if(entity.getBubble()==11){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_11);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#378D92"));
                        }else if(entity.getBubble()==12){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_12);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#CC9860"));
                        }else if(entity.getBubble()==13){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_13);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#E15A2E"));
                        }else if(entity.getBubble()==14){
                            holder.mvContentMainLayout.setBackgroundResource(R.mipmap.qipao_left_14);
                            ((TextView) holder.mvContent).setTextColor(Color.parseColor("#AA5704"));
                        }
                    }
                }

                // 链接可点击打开
                if (!StringUtils.isEmpty(OtherUtil.getUrl(content))) {
                    // When the text contains a URL, the label is rebuilt from the raw content.
                    // This replaces both the emoticon spannable and the tap hint set above. Each
                    // URL match becomes a clickable span.
                    SpannableString spannableStringUrl = new SpannableString(content);
                    Matcher matcher = OtherUtil.getUrlPattern().matcher(spannableStringUrl);
                    while (matcher.find()) {
                        // The URL is cut from the original string at the matcher's indices, which
                        // line up because the spannable holds the same characters.
                        final String url = content.substring(matcher.start(), matcher.end());
                        ClickableSpanEx clickableSpan = new ClickableSpanEx(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!com.leon.lfilepickerlibrary.utils.StringUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url.contains("http://") || url.contains("https://") ? url : "http://" + url);
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    // NEW_TASK is needed because the activity may be started from
                                    // a context that is not an Activity.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ActivityUtils.startActivity(i);
                                }
                            }
                        });
                        // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto characters inserted
                        // at its edges.
                        spannableStringUrl.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ((TextView) holder.mvContent).setText(spannableStringUrl);
                    ((TextView) holder.mvContent).setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 小视频缩略图的加载.
     *
     * @param adapter 列表的adapter
     * @param content 缩略图的imageview
     * @param httpURL 图片url
     * @param defaultFileName 图片的文件名
     * @param loader 图片异步加载器
     */
    public static void loadThumbImageForShortVideo(final Context context, final BaseAdapter adapter
            , ImageView content, String httpURL, String defaultFileName, AsyncBitmapLoader loader) {
        // Thumbnail in a rounded frame with 14 dp corners and a 1-wide white stroke. The same
        // default image is used as placeholder and failure image.
        loadImageForCommon(context, adapter, content, httpURL, defaultFileName
                , loader, R.drawable.chatting_send_pic_defalt, R.drawable.chatting_send_pic_defalt, 14, 1, R.color.white);
    }

    private static void loadPreviewImgForLocation(final Context context, final BaseAdapter adapter, ImageView container, String httpURL, String defaultFileName, AsyncBitmapLoader loader) {
        // The -1 values turn off rounding and stroke in loadImageForCommon, so the preview is
        // drawn as a plain bitmap.
        loadImageForCommon(context, adapter, container, httpURL, defaultFileName, loader
                , R.drawable.chatting_location_preview_default, R.drawable.chatting_location_preview_default, -1, -1, -1);
    }

    /**
     * The loader returns a bitmap it can supply right away, or null and later invokes the
     * callback. cornerDip > 0 selects a rounded drawable and -1 ids disable the placeholder or
     * failure image. A late success notifies the whole list so the row is redrawn with the new
     * bitmap.
     */
    private static void loadImageForCommon(final Context context, final BaseAdapter listAdapter, ImageView target, String url, String imgFileName, AsyncBitmapLoader loader, final int defaultDrawId, final int imgForFial, int cornerDip, final int strokeWidth, final int strokeColor) {
        Bitmap icon = loader.loadBitmap(target, url, imgFileName, new AsyncBitmapLoader.ImageCallBack() {
            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap) {
                // A late result is drawn with the same rounding rules as the immediate result
                // below.
                if(cornerDip > 0) {
                    RoundedBitmapDrawableUtility.toRound(context, bitmap, imageView, WidgetUtils.dip2px(context, cornerDip), strokeWidth, strokeColor);
                }else{
                    imageView.setImageBitmap(bitmap);
                }

                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void imageLoadFaild(ImageView imageView) {
                // A failure image id of -1 leaves the view as it was.
                if(imgForFial != -1) {
                    if(cornerDip > 0) {
                        RoundedBitmapDrawableUtility.toRound(context, imgForFial, imageView, WidgetUtils.dip2px(context, cornerDip), strokeWidth, strokeColor);
                    }else{
                        imageView.setImageResource(imgForFial);
                    }
                }
            }
        });
        // When no bitmap is available yet, the default is drawn. The rounded branch draws
        // imgForFial and the plain branch draws defaultDrawId; both callers pass the same id for
        // both.
        if(icon != null)
        {
            if(cornerDip > 0) {
                RoundedBitmapDrawableUtility.toRound(context, icon, target, WidgetUtils.dip2px(context, cornerDip), strokeWidth, strokeColor);
            }else{
                target.setImageBitmap(icon);
            }
        }else{
            if(defaultDrawId != -1) {
                if(cornerDip > 0) {
                    RoundedBitmapDrawableUtility.toRound(context, imgForFial, target, WidgetUtils.dip2px(context, cornerDip), strokeWidth, strokeColor);
                }else{
                    // 默认显示的缩略图
                    target.setImageResource(defaultDrawId);
                }
            }
        }
    }

    /**
     * 设置分享名片的头像.
     *
     * @param context 上下文
     * @param uid 用户的uid
     * @param listAdapter 列表的adapter
     * @param imageView 显示头像的ImageView
     * @param loader 图片异步加载器
     */
    private static void loadHeadIconForContact(Context context, String uid, final BaseAdapter listAdapter, ImageView imageView, AsyncBitmapLoader loader) {
        // Any Glide request still pending on this recycled ImageView is cleared first, so an older
        // avatar load cannot land on the new row. The default icon is shown until the avatar for
        // the UID loads. A null UID keeps the default.
        if (imageView != null) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.main_alarms_chat_message_icon);
            if (uid != null) {
                ImageCacheLoader.loadAvatarImgWithGlide(context, uid, null, imageView, 0
                        , R.drawable.main_alarms_chat_message_icon, true, false);
            }
        }
    }

    /**
     * 普通图片消息的加载.
     *
     * @param listAdapter 列表的adapter
     * @param target 显示图片的ImageView
     * @param url 图片url
     * @param imgLocFileName 图片的文件名
     * @param loader 图片异步加载器
     */
    public static void loadImageForMessage(final Context context, final BaseAdapter listAdapter, ImageView target, String url, String imgLocFileName, AsyncBitmapLoader loader) {
        // Requests the image at 450×450. Every outcome goes through the 6 dp rounded helper, so
        // default, cached and late bitmaps look the same. A late load also posts a refresh event
        // on the event bus and notifies the adapter when one is given.
        Bitmap icon = loader.loadBitmap(target, url, imgLocFileName, new AsyncBitmapLoader.ImageCallBack() {
            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap) {
                toRound4ImageMessage(context, bitmap, imageView);
                EventBusUtil.post(new EventBusBean("刷新页面",""));
                if(listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void imageLoadFaild(ImageView imageView) {
                // 默认显示的缩略图
                toRound4ImageMessage(context, R.drawable.chatting_send_pic_defalt, imageView);
            }
        }, 450, 450);
        if(icon != null)
        {
            toRound4ImageMessage(context, icon, target);
        }else{
            // 默认显示的缩略图
            toRound4ImageMessage(context, R.drawable.chatting_send_pic_defalt, target);
        }
    }

    /**
     * Converts the resource to a bitmap first. When that yields null, the view is left untouched.
     */
    private static void toRound4ImageMessage(Context context, int defalt_res, ImageView imageView) {
        Bitmap defalt = BitmapHelper.drawableToBitmap(context, defalt_res);
        if(defalt != null) {
            toRound4ImageMessage(context, defalt, imageView);
        }
    }

    private static void toRound4ImageMessage(Context context, Bitmap src, ImageView imageView) {
        // Fixed 6 dp corners with stroke width -1 and a white stroke color.
        RoundedBitmapDrawableUtility.toRound(context, src, imageView, WidgetUtils.dip2px(context, 6), -1, R.color.white);
    }

    //= 【阅后即焚】相关代码
    //=====================================================================================>>>
    public static void startCountDownTimer(Context context, long whisper, TextView tvFireTime,Message msg,int pos) {
        // The label given takes over the countdown. A timer already registered for this
        // fingerprint means the countdown is running, so nothing else changes. Otherwise the
        // message is marked read before anything else.
        tvFireTime.setTag(msg.getFingerPrintOfProtocal());
        mViewBurningMaps.put(msg.getFingerPrintOfProtocal(), tvFireTime);
        if (mTextBurningMaps.get(msg.getFingerPrintOfProtocal()) != null) return;
        msg.setIsRead(1);
        // whisper is the remaining time in milliseconds. Under one second, the message is burned
        // at once: a delete event is posted for this list position and the sender is notified. No
        // timer is created. The context must be an Activity for the notification call.
        if (whisper < 1000) {
            mTextBurningMaps.remove(msg.getFingerPrintOfProtocal());
            mViewBurningMaps.remove(msg.getFingerPrintOfProtocal());
            EventBusUtil.post(new MessageEventClickFire("delete", pos, msg.getFingerPrintOfProtocal()));
            SendUtils.sendWhisper((Activity) context, msg.getSenderId(), msg.getFingerPrintOfProtocal());
            return;
        }
        // Ticks once per second. The label shows whole seconds remaining, so 9 500 ms shows "9" on
        // the first tick, and those seconds are written back into msg.whisper on every tick. A
        // label whose row now shows another message is left alone.
        CountDownTimer timer = new CountDownTimer(whisper, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView view = mViewBurningMaps.get(msg.getFingerPrintOfProtocal());
                msg.setWhisper((int) (millisUntilFinished / 1000));
                if (msg.getFingerPrintOfProtocal().equals(view.getTag())) {
                    view.setText(String.valueOf(millisUntilFinished / 1000));
                    if (millisUntilFinished == 0) {
                        view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                // When it finishes, the map entries are removed, the label is hidden, a sticky delete
                // event is posted so a subscriber registered later still receives it, and the
                // sender is notified.
                mTextBurningMaps.remove(msg.getFingerPrintOfProtocal());
                TextView view = mViewBurningMaps.remove(msg.getFingerPrintOfProtocal());
                if (msg.getFingerPrintOfProtocal().equals(view.getTag()))
                    view.setVisibility(View.GONE);
                EventBusUtil.postSticky(new MessageEventClickFire("delete", pos, msg.getFingerPrintOfProtocal()));
                SendUtils.sendWhisper((Activity) context, msg.getSenderId(), msg.getFingerPrintOfProtocal());
            }
        };
        timer.start();
        // Registering the timer in the map is what blocks a second start for the same fingerprint.
        mTextBurningMaps.put(msg.getFingerPrintOfProtocal(), timer);
    }

    //=====================================================================================<<<

    public static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
        /**
         * Preview adapter for a merged-forward bubble: one line per forwarded message showing the
         * sender nickname and either the text or a type placeholder.
         */
        private final List<TransmitGroupMessage> messageList;
        private final Context context;
        /**
         * The whole bean is kept so that any row can open the complete record in the detail
         * screen.
         */
        private TransmitGroupBean groupBean;

        public RecordAdapter(TransmitGroupBean bean, Context context) {
            this.messageList = bean.getMessages();
            this.context = context;
            this.groupBean=bean;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_transmit_record, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every preview line opens the same detail screen with the whole bean and from = 0,
            // whichever line is tapped.
            holder.itemView.setOnClickListener(view -> {
                Intent intent=new Intent(context, ChatRecordDetailActivity.class);
                intent.putExtra("transmitGroupBean",groupBean);
                intent.putExtra("from",0);
                context.startActivity(intent);
            });
            holder.tvName.setText(messageList.get(position).getSendNickName() + ":");
            // Voice, image, file, video and nested-merge messages show a bracketed placeholder.
            // Every other type shows its raw text.
            switch (messageList.get(position).getType()) {
                case 2:
                    holder.tvContent.setText("[语音]");
                    break;
                case 1:
                    holder.tvContent.setText("[图片]");
                    break;
                case 5:
                    holder.tvContent.setText("[文件]");
                    break;
                case 6:
                    holder.tvContent.setText("[视频]");
                    break;
                case 11:
                    holder.tvContent.setText("[合并消息]");
                    break;
                default:
                    holder.tvContent.setText(messageList.get(position).getText());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Previews at most four messages: a record with 10 messages shows 4 lines and one with
            // 2 shows 2.
            return Math.min(messageList.size(), 4);
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvContent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvContent = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Click handler for the whole merged-forward bubble. setData must be called before it is
     * attached, and it opens the same detail screen as a tap on a preview line.
     */
    private static class OnItemClickListener implements View.OnClickListener {

        private Context context;
        private TransmitGroupBean groupBean;

        private void setData(Context context, TransmitGroupBean groupBean) {
            this.context = context;
            this.groupBean = groupBean;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ChatRecordDetailActivity.class);
            intent.putExtra("transmitGroupBean", groupBean);
            intent.putExtra("from", 0);
            context.startActivity(intent);
        }
    }

    /**
     * Button grid for the customer-service menu row. Each tap adds the button label as an outgoing
     * message and a canned answer as an incoming message to the chat with the message's sender.
     */
    public static class KefuAdapter extends RecyclerView.Adapter<KefuAdapter.ViewHolder> {
        private final List<KeFuBean> messageList;
        private final Context context;
        private final Message msg;
        private static @Nullable Observer addMessagesObserver;

        public KefuAdapter(List<KeFuBean> messageList, Message entity, Context context) {
            this.messageList = messageList;
            this.context = context;
            this.msg = entity;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_kefu_msg, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(messageList.get(position));
        }

        @Override
        public int getItemCount() {
            return messageList == null ? 0 : messageList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;

            /**
             * Tapping id 0 opens the help page in a web view and adds no chat messages. Ids 1–7
             * choose a canned answer text. Any other id leaves the answer empty but still adds
             * both messages.
             */
            public void bind(KeFuBean keFuBean) {
                tvName.setText(keFuBean.getName());
                itemView.setOnClickListener(view -> {
                    String fingerPrint = Protocal.genFingerPrint();
                    String answer="";
                    switch (keFuBean.getId()){
                        case 0:
                            context.startActivity(new Intent(context, WebViewPayActivity.class)
                                    .putExtra("url", "www.baidu.com")
                                    .putExtra("title", "帮助中心")
                                    .putExtra("token",""));
                            break;
                        case 1:
                            answer="您好，点击右上角【+】，选择【添加好友】-输入需要添加好友的：ID/手机号（任意一个添加即可）进行好友添加查找";
                            break;
                        case 2:
                            answer="您好，在【消息】界面，点击右上角的+，选择【加入群聊】";
                            break;
                        case 3:
                            answer="VIP使用功能：在单聊窗口中，点击输入框【小扫帚】，即可撤回你和对方的全部聊天记录。注意：撤回不同于单方面的删除，撤回是双向的删除，撤回的消息将同时从您的聊天对象的设备中消失。";
                            break;
                        case 4:
                            answer="您好，消息解密失败是因为您和对方之中有谁卸载了软件，或者更换了聊天设备，导致秘钥不在配对，解密不了消息，需要您和好友彼此多发几条消息，然后退出账户重新登陆，秘钥重新匹配上，之后就能正常聊天了，如果还是不行，建议您和对方都手动更新一下秘钥，然后重新登录。";
                            break;
                        case 5:
                            answer="您好，我们坚决打击色情、传销、诈骗、刷单、垃圾广告等各种违规违法的行为，希望您在投诉接口对此类现象进行投诉、接到投诉后，我们后台人员会尽快查证处理，一经核实将对您相关账号和群聊进行封禁，情节严重者会根据规定移交相关部门处理。";
                            break;
                        case 6:
                            answer="您好，账户一旦销毁注销，账号所有相关数据将被清除，账号不可登录使用，也不能恢复找回，注销账号绑定的手机号，可在三天后重新注册。";
                            break;
                        case 7:
                            answer="您好，我是机器人客服，很高兴为您服务，如果你在使用过程中遇到了不懂的问题，请联系人工客服。人工客服主要是接受购买靓号和购买会员问题，需要请添加人工客服ID号: KF00000";
                            break;
                    }
                    // Every non-zero id adds two messages. The first is the button label as an
                    // outgoing text with a fresh fingerprint.
                    if(keFuBean.getId()!=0){
                        ChatDataHelper.addChatMessageData_outgoing(context,msg.getSenderId(),
                                MessageExt.createChatMsgEntity_OUTGO_TEXT(keFuBean.getName(), fingerPrint));

                        // When the sender is not in the friends list, a fallback entry is built
                        // with the app name plus "客服" as nickname, so the incoming answer still
                        // has a display name.
                        RosterElementEntityNew friendInfo = MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(msg.getSenderId());
                        if (friendInfo == null) {
                            friendInfo = new RosterElementEntityNew();
                            friendInfo.setUser_uid(msg.getSenderId());
                            friendInfo.setNickname(context.getString(R.string.app_name2) + "客服");
                        }
                        // The answer body is addressed with t set to the customer-service sender
                        // and f set to the local user, has type 0, and gets its own fresh
                        // fingerprint when added.
                        MsgBodyRootNew body = new MsgBodyRootNew();
                        body.setM(answer);
                        body.setT(msg.getSenderId());
                        body.setF(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
                        body.setTy(0);

                        ChatDataHelper.addChatMessageData_incoming_kefu(context,friendInfo,body,0L,true,true,Protocal.genFingerPrint());
                    }
                });
            }

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Fills the badges shared by all row types: a VIP avatar frame, read state, time, a
     * special-number icon and a VIP icon. The frame is cleared first so a recycled row does not
     * keep the last message's frame.
     */
    public static void loadIdentity(Context mContext,ChattingListViewHolder holder,Message entity,boolean isFromMe){
        if(holder.ivMyHeadK!=null)
            holder.ivMyHeadK.setImageDrawable(null);
        // The read label appears only when the message asks for it (hideMessageRead == 1) and the
        // screen is a one-to-one chat. INVISIBLE is used instead of GONE so the label's space
        // stays reserved.
        if(holder.tvRead!=null){
            if(entity.getHideMessageRead()==1){
                holder.tvRead.setText(entity.getReadState()==1?"已读":"未读");
                holder.tvRead.setVisibility(View.VISIBLE);
                if(!(mContext instanceof FriendChattingActivity)){
                    holder.tvRead.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.tvRead.setVisibility(View.INVISIBLE);
            }
        }
        // The time label is filled from the message's date via OtherUtil.stampToDate.
        if(holder.tvChatTime!=null)
            holder.tvChatTime.setText(OtherUtil.stampToDate(entity.getDate()));
        // For messages not from the local user, the badges come from the flags carried on the
        // message itself. For the local user's own messages, they come from the logged-in user's
        // profile.
        if(!isFromMe){
            if(holder.ivLiang!=null&&entity.getUserGoodNumber()==1){
                holder.mvUserName.setTextColor(mContext.getResources().getColor(R.color.vipColor));
                holder.ivLiang.setVisibility(View.VISIBLE);
            }else if(holder.ivLiang!=null){
                holder.ivLiang.setVisibility(View.GONE);
            }
            // VIP level 1 shows the VIP icon and frame, and 2 shows the SVIP pair. Any other level
            // hides the VIP icon only when the layout has an identity label.
            if(entity.getUserVip()==1){
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.icon_vip_head);
                if(holder.ivMyHeadK!=null)
                    holder.ivMyHeadK.setImageResource(R.mipmap.icon_vip_head_k);
            }else if(entity.getUserVip()==2){
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.icon_svip_head);
                if(holder.ivMyHeadK!=null)
                    holder.ivMyHeadK.setImageResource(R.mipmap.icon_svip_head_k);
            }else if(holder.tvIdentity!=null){
                holder.ivVip.setVisibility(View.GONE);
            }
        }else{
            // The local user's special-number and VIP flags are read fresh from the IM client on
            // every bind.
            RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
            if(localUser.getUserGoodNumber()==1){
                holder.mvUserName.setTextColor(mContext.getResources().getColor(R.color.vipColor));
                if(holder.ivLiang!=null)
                    holder.ivLiang.setVisibility(View.VISIBLE);
            }else if(holder.ivLiang!=null){
                holder.ivLiang.setVisibility(View.GONE);
            }

            if(localUser.getUserVip()==1){
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.icon_vip_head);
                if(holder.ivMyHeadK!=null)
                    holder.ivMyHeadK.setImageResource(R.mipmap.icon_vip_head_k);
            }else if(localUser.getUserVip()==2){
                holder.ivVip.setVisibility(View.VISIBLE);
                holder.ivVip.setImageResource(R.mipmap.icon_svip_head);
                if(holder.ivMyHeadK!=null)
                    holder.ivMyHeadK.setImageResource(R.mipmap.icon_svip_head_k);
            }else if(holder.tvIdentity!=null){
                holder.ivVip.setVisibility(View.GONE);
            }
        }
    }
}
