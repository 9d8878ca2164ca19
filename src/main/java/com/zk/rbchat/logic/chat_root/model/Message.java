/*
 * Holds one chat message plus the display state the list needs: send, upload, download and read
 * status, badges and bubble. Parsing of text is lazy: getTextObject picks FileMeta, ContactMeta or
 * LocationMeta by msgType and caches the result. The cache field is transient, so Gson neither
 * writes nor reads it and it is rebuilt from text after deserialization. setText clears the cache,
 * and getDateHuman formats the timestamp relative to the current time.
 */
package com.zk.rbchat.logic.chat_root.model;

import com.zk.bean.RosterElementEntityNew;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息（单聊、群聊共用）：msgType为消息类型，text为内容（文字、文件名或JSON，依类型而定），
 * outgoing为是否本地用户发出。sendStatus 0 发送中、1 已送达、2 发送失败；sendStatusSecondary为图片、语音等的
 * 上传状态（0 无、1 待上传、2 上传中、3 完成、4 失败）。可用Gson序列化。
 */
public class Message {
    private int msgType;
    private boolean outgoing;
    private String text;
    /**
     * Epoch milliseconds, read through Calendar.setTimeInMillis and new Date(date).
     */
    private long date;
    private String fingerPrintOfProtocal;
    private String senderId;
    private String senderDisplayName;
    /** 是否在消息上方显示时间 */
    private boolean showTopTime;
    /** 阅后即焚的剩余秒数，0为普通消息 */
    private int whisper;
    /** 阅后即焚消息是否已查看 */
    private int isRead;
    private int sendStatus;
    private int sendStatusSecondary;
    private int sendStatusSecondaryProgress;
    /**
     * Created with the object, so getDownloadStatus is non-null after either constructor;
     * VoicePlayerWrapper updates it in place.
     */
    private DownloadStatus downloadStatus = new DownloadStatus();
    private boolean highlightOnce;
    /** 气泡主题 0..14 */
    private int bubble;
    /** 为1时显示已读/未读 */
    private int hideMessageRead;
    /** 为1时对方已读 */
    private int readState;
    private int userVip;
    private int userGoodNumber;
    /** text按类型解析出的对象（不参与序列化） */
    private transient Object textObject;

    public Message() {
    }

    public Message(int msgType, boolean outgoing, String text, long date, String fingerPrintOfProtocal, String senderId, String senderDisplayName) {
        this.msgType = msgType;
        this.outgoing = outgoing;
        this.text = text;
        this.date = date;
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
        this.senderId = senderId;
        this.senderDisplayName = senderDisplayName;
    }

    /** 图片、语音上传的进度回调（processOk不在UI线程中调用） */
    public interface SendStatusSecondaryResult {
        void processing();

        void processFaild();

        void processOk();
    }

    /** 收到的语音等文件的下载状态：status 0 未下载、1 下载中、2 完成、3 失败，progress为百分比 */
    public static class DownloadStatus {
        private int status;
        private float progress;

        public int getStatus() {
            return status;
        }

        public float getProgress() {
            return progress;
        }

        /**
         * VoicePlayerWrapper sets (1, 0) when a download starts, (2, 100) on success and (3, 0) on
         * failure.
         */
        public void setStatus(int status, float progress) {
            this.status = status;
            this.progress = progress;
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Clearing the cache is required; without it getTextObject would keep returning the object
        // parsed from the old text.
        this.textObject = null;
    }

    /** 文件、短视频为FileMeta，名片为ContactMeta，位置为LocationMeta，其它类型（或内容无法解析时）为null */
    public Object getTextObject() {
        // A failed parse returns null, which leaves the cache empty, so the JSON is parsed again
        // on each later call.
        if (textObject == null) {
            // Types 5 and 6 share FileMeta, 7 is ContactMeta and 8 is LocationMeta; any other type
            // returns null.
            if (msgType == 5 || msgType == 6)
                textObject = FileMeta.fromJSON(text);
            else if (msgType == 7)
                textObject = ContactMeta.fromJSON(text);
            else if (msgType == 8)
                textObject = LocationMeta.fromJSON(text);
        }
        return textObject;
    }

    public long getDate() {
        return date;
    }

    /** 当天的显示时分，当年的显示月日时分，否则显示年月日时分 */
    public String getDateHuman() {
        Calendar now = Calendar.getInstance(), d = Calendar.getInstance();
        d.setTimeInMillis(date);
        // Year is compared first, so a message from the same day of year in an earlier year still
        // gets "yyyy-MM-dd HH:mm". The same year but another day gives "MM-dd HH:mm", and today
        // gives "HH:mm".
        String pattern = d.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy-MM-dd HH:mm"
                : d.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
        // A new formatter is built on each call, and the device's default time zone applies
        // through both Calendar and SimpleDateFormat.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(date));
    }

    public boolean isShowTopTime() {
        return showTopTime;
    }

    public void setShowTopTime(boolean showTopTime) {
        this.showTopTime = showTopTime;
    }

    public String getFingerPrintOfProtocal() {
        return fingerPrintOfProtocal;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public int getWhisper() {
        return whisper;
    }

    public void setWhisper(int whisper) {
        this.whisper = whisper;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getSendStatusSecondary() {
        return sendStatusSecondary;
    }

    public void setSendStatusSecondary(int sendStatusSecondary) {
        this.sendStatusSecondary = sendStatusSecondary;
    }

    public int getSendStatusSecondaryProgress() {
        return sendStatusSecondaryProgress;
    }

    public void setSendStatusSecondaryProgress(int sendStatusSecondaryProgress) {
        this.sendStatusSecondaryProgress = sendStatusSecondaryProgress;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public boolean isHighlightOnce() {
        return highlightOnce;
    }

    public void setHighlightOnce(boolean highlightOnce) {
        this.highlightOnce = highlightOnce;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    public int getHideMessageRead() {
        return hideMessageRead;
    }

    public void setHideMessageRead(int hideMessageRead) {
        this.hideMessageRead = hideMessageRead;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getUserVip() {
        return userVip;
    }

    public int getUserGoodNumber() {
        return userGoodNumber;
    }

    /** 发送者的会员等级与是否靓号（行上的标记） */
    public void setSenderBadges(RosterElementEntityNew sender) {
        // sender must be non-null; only the two badge values are copied, and nothing else of the
        // roster entry is kept.
        userVip = sender.getUserVip();
        userGoodNumber = sender.getUserGoodNumber();
    }
}
