/*
 * Drives the group-chat entry row in the alarms list. The constructor resolves all views from the
 * parent view, so the parent must already be inflated. A tap opens the chat keyed "-1".
 * onParentResume swaps the silence/member icon to match that chat's tone preference. refreshData
 * fills the row from an AlarmDto, or shows the click hint instead; each call rewrites the row, so
 * it can be repeated as data changes.
 */
package com.zk.rbchat.logic.alarm.impl;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

/**
 * 公司公告或群公告等新消息提醒UI包装类.
 */
public class BBSAlarmUIWrapper {
    /** 父Fragment引用 */
    private Fragment parentFragment = null;
    /** 父界面View */
    private View parentView = null;
    /** 本地布局 */
    private ViewGroup layoutOfBBSAlarm = null;
    /** MessageAlarm通知UI */
    private ViewGroup layoutOfMessage = null;
    /** 点击提醒label */
    private ViewGroup layoutOfClickHint = null;
    /** MessageAlarm通知的头像 */
    private ImageView viewMessageAlarmHeadIcon = null;
    /** 最后一条消息的时间 */
    private TextView viewMessageAlarmDate = null;
    /** 未读消息数 */
    private TextView  viewMessageAlarmFlagNum = null;
    /** MessageAlarm通知的标题view */
    private TextView viewMessageAlarmTitle = null;
    /** MessageAlarm通知的消息内容view */
    private TextView  viewMessageAlarmMsg = null;

    /**
     * Shows the silence icon when message tone is off for the "-1" chat, and the member icon
     * otherwise.
     */
    private ImageView viewSilence = null;

    public BBSAlarmUIWrapper(Fragment parentFragment, View parentView) {
        super();

        this.parentFragment = parentFragment;
        this.parentView = parentView;

        // Order matters: initListeners attaches to layoutOfBBSAlarm, which is only found in
        // initViews.
        initViews();
        initListeners();
    }

    private void initViews() {
        layoutOfBBSAlarm = parentView.findViewById(R.id.main_alarms_bbs_layout);

        layoutOfMessage = parentView.findViewById(R.id.main_alarms_bbs_message_alarmRL);
        layoutOfClickHint = parentView.findViewById(R.id.main_alarms_bbs_click_hintRL);

        viewMessageAlarmHeadIcon = parentView.findViewById(R.id.main_alarms_bbs_message_alarm_headIconView);
        viewMessageAlarmDate = parentView.findViewById(R.id.main_alarms_bbs_message_alarm_dateView);
        viewMessageAlarmFlagNum = parentView.findViewById(R.id.main_alarms_bbs_message_alarm_flagNumView);
        viewMessageAlarmTitle = parentView.findViewById(R.id.main_alarms_bbs_message_alarm_titleView);
        viewMessageAlarmMsg = parentView.findViewById(R.id.main_alarms_bbs_message_alarm_msgView);

        viewSilence = parentView.findViewById(R.id.main_alarms_bbs_silenceImageView);
    }

    private void initListeners() {
        // 启动群聊界面
        layoutOfBBSAlarm.setOnClickListener(v -> {
            // The group entity is looked up at click time, not cached, so the current id and name
            // are used. The "-1" key matches the one used for the tone check below.
            GroupEntity g = GroupsProvider.getDefaultWordChatEntity("-1");
            parentFragment.startActivity(IntentFactory.createGroupChatIntent(parentFragment.getActivity(),
                    g.getG_id(), g.getG_name()));
        });
    }

    /** 本地方法：设置成员设置图标等UI的显示状态. */
    private void refreshSilenceUI() {
        // The test is inverted: a closed tone means the silence icon.
        if (!PreferencesToolkits.isChatMsgToneOpen(parentFragment.getActivity(), "-1")) {
            viewSilence.setImageResource(R.drawable.bbs_chatting_layout_silence_icon);
        } else {
            viewSilence.setImageResource(R.drawable.bbs_chatting_layout_member_icon);
        }
    }

    public void onParentResume() {
        // 刷新静音UI
        refreshSilenceUI();
    }

    /**
     * 显示或隐藏MessageAlarm区域.
     *
     * @param visibility true表示显示，否则隐藏
     */
    private void setMessageAlarmVisible(boolean visibility) {
        // The message area and the click hint are always opposite, so exactly one of them is
        // visible.
        layoutOfMessage.setVisibility((visibility?View.VISIBLE:View.GONE));
        layoutOfClickHint.setVisibility((visibility?View.GONE:View.VISIBLE));
    }


    /**
     * 刷新通知信息数据和UI.
     *
     * @param dto 通知信息，为null时隐藏通知区域并显示点击提醒
     */
    public void refreshData(AlarmDto dto) {
        if(dto != null) {
            viewMessageAlarmDate.setText(dto.getDateHuman());
            viewMessageAlarmFlagNum.setText(dto.getFlagNum());
            viewMessageAlarmTitle.setText(dto.getTitle());
            // Emoji are drawn 1.2 times the message text size, truncated to int. For example, a
            // 14px text gives 16.8, which becomes 16px.
            int emojiSize = (int) (viewMessageAlarmMsg.getTextSize() * 1.2);
            SpannableString spannable = EmojiUtil.replaceEmoticons(parentFragment.getActivity(), dto.getAlarmContent(), emojiSize, emojiSize, 0);
            viewMessageAlarmMsg.setText(spannable);

            // The count string is parsed to int, and zero or less hides the badge. For example,
            // "0" hides it and "3" shows it.
            if(CommonUtils.getIntValue(dto.getFlagNum()) <=0)
                viewMessageAlarmFlagNum.setVisibility(View.GONE);
            else
                viewMessageAlarmFlagNum.setVisibility(View.VISIBLE);
            // The avatar is loaded by the alarm's data id, with the round default avatar as
            // placeholder.
            ImageCacheLoader.loadAvatarImgWithGlide(parentFragment, dto.getDataId(), null, viewMessageAlarmHeadIcon, 6, R.drawable.default_avatar_yuan_50_3x, true, false);
            setMessageAlarmVisible(true);
        } else {
            // A null dto only switches visibility: the old texts stay in the hidden views until
            // the next non-null refresh.
            setMessageAlarmVisible(false);
        }
    }
}
