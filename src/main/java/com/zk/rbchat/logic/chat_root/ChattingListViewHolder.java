/*
 * A package-private container of view references for one chat list row, with no behavior of its
 * own. One class serves every row kind, so fields for text, system, notice, red packet, file,
 * short video, contact, location, reply and gift rows sit side by side. A given row fills only the
 * fields its layout has.
 */
package com.zk.rbchat.logic.chat_root;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表一行的各控件（行布局中没有的为null）及其点击监听器。
 */
class ChattingListViewHolder {
    int isComMsg;

    ImageView ivVip;
    View ivLiang;
    ImageView ivMyHeadK;
    View tvIdentity;

    TextView tvSysTitle, tvSysContent;
    TextView tvNot11, tvNot12, tvNot21, tvNot22, tvNot31, tvNot32, tvNot41, tvNot42, tvNot51, tvNot52;
    View llNot5, llNot4, llParent;

    TextView mvSendTime_v2020;
    View mvContentMainLayout;
    View mvContent;
    ImageView mvChatSendFaild;
    ImageView mvUserHead;
    TextView mvUserName;
    TextView tvChatTime;
    TextView tvRead;

    View evSendstatusSencondaryLayout;
    TextView evSendstatusSencondaryHintView;

    RecyclerView evRvRecord;
    TextView evTvTitle;

    ImageView evContent_playStatus;

    View evGiftRotateEfectView;
    TextView evDialogueForGiftView, evPriceForSendView;

    ImageView ev_chatcontent_fileicon_forFile;
    TextView ev_chatcontent_filesize_forFile;

    ImageView ev_chatcontent_previewimg_forShorVideo;

    TextView tvFireTime;

    ImageView ev_chatcontent_headicon_forContact;
    TextView ev_chatcontent_desc_forContact;

    ImageView ev_chatcontent_previewimg_forLocation;
    TextView ev_chatcontent_desc_forLocation;

    ProgressBar evProgressBar;

    TextView tvRedPacketName, tvRedPacketTip, tvRedPacketType, tvRedPacketTime;
    ImageView ivRedPacketType;
    View llBg;
    ImageView ivRedTip;
    TextView evTvReply;
    ImageView evIvReplyImg;
    View mvSelectMsg;
    ImageView ivCover;

    /**
     * Click listeners for the content area, the head icon and the send-failed mark. The holder
     * only stores them; nothing here attaches them to views.
     */
    View.OnClickListener contentOnClickListener, headIconOnClickListener, sendFialedOnClickListener;
}
