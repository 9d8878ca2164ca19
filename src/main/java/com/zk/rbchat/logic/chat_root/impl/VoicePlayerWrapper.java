/*
 * Plays chat voice messages through at most one MediaPlayer and keeps the list's playing mark in
 * sync by refreshing the adapter. The subclass stores which message counts as playing, through
 * getCurrentVoicePlayingCME and setCurrentVoicePlayingCME. playVoice either plays the saved file
 * or downloads it on a background thread and then plays it on the UI thread. When playback
 * completes, onPlayFinished posts a delete event for a received burn-after-reading voice and walks
 * playList from nextIndex to chain the next incoming voice.
 */
package com.zk.rbchat.logic.chat_root.impl;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.BaseAdapter;

import com.zk.bean.MessageEventClickFire;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.EventBusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * 聊天界面中语音消息的播放：本地没有的语音先下载；正在播放的消息由子类保存（以便列表重绘时显示播放动画）；
 * 一条播完后接着播放playList中此后收到的语音。
 */
public abstract class VoicePlayerWrapper {
    private static final String TAG = VoicePlayerWrapper.class.getSimpleName();

    /** 正在播放的消息在列表中的位置 */
    public int pos;
    /** 正在播放的消息的阅后即焚秒数（不为0时播完即删除） */
    public int whisper;
    /** 正在播放的消息的发送人 */
    public String uid;
    /** 正在播放的消息的指纹码 */
    public String fingerPrint;
    /** 连续播放时playList中下一个要看的位置 */
    public int nextIndex;

    private final Activity activity;
    private final BaseAdapter adapter;
    private MediaPlayer player;
    private List<Message> playList;

    public VoicePlayerWrapper(Activity activity, BaseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    protected abstract Message getCurrentVoicePlayingCME();

    protected abstract void setCurrentVoicePlayingCME(Message entity);

    public boolean isEntityVoicePlaying(Message entity) {
        return entity != null && entity == getCurrentVoicePlayingCME();
    }

    public void setPlayingStatus(Message entity, boolean playing) {
        setCurrentVoicePlayingCME(playing ? entity : null);
        adapter.notifyDataSetChanged();
    }

    public void clearPlayingStatus(boolean notify) {
        setCurrentVoicePlayingCME(null);
        if (notify)
            adapter.notifyDataSetChanged();
    }

    public void stopVoice() {
        releasePlayer();
        clearPlayingStatus(true);
    }

    /** 连续播放的候选列表 */
    public void setPlayList(List<Message> playList) {
        this.playList = playList;
    }

    /**
     * 播放语音消息entity：本地有文件时立即播放，否则先下载（needDump为true时服务端下载后即删除）。
     *
     * @return 开始播放或开始下载时为true
     */
    public boolean playVoice(Message entity, boolean needDump) {
        // The message text is the voice file name inside the saved-voice directory.
        File f = new File(SendVoiceHelper.getSendVoiceSavedDirHasSlash() + entity.getText());
        if (f.exists())
            return play(entity, f);
        // Status 1 with progress 0 marks the entity as downloading for its row.
        entity.getDownloadStatus().setStatus(1, 0);
        adapter.notifyDataSetChanged();
        String url = SendVoiceHelper.getVoiceDownloadURL(activity, entity.getText(), needDump);
        // Network and file IO run on a plain thread; all status and player changes go back through
        // runOnUiThread.
        new Thread(() -> {
            boolean ok = false;
            try {
                f.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                ok = true;
            } catch (Exception e) {
                Log.w(TAG, "语音" + entity.getText() + "下载失败：" + e.getMessage());
                // The partial file is removed, so a later exists() check does not try to play it.
                f.delete();
            }
            final boolean downloaded = ok;
            activity.runOnUiThread(() -> {
                entity.getDownloadStatus().setStatus(downloaded ? 2 : 3, downloaded ? 100 : 0);
                // Playback starts only if the download worked, the entity is still the current
                // playing one (the user may have stopped it or picked another meanwhile), and play
                // succeeds. Otherwise the playing mark is cleared. Callers must mark the entity
                // playing before calling playVoice, or the download will not auto-play.
                if (!downloaded || !isEntityVoicePlaying(entity) || !play(entity, f))
                    clearPlayingStatus(true);
            });
        }).start();
        // True here means only that the download started; a failure shows up later through the
        // status.
        return true;
    }

    private boolean play(Message entity, File f) {
        // Releasing first keeps at most one MediaPlayer alive.
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(f.getAbsolutePath());
            player.setOnCompletionListener(mp -> onPlayFinished());
            // prepare() is synchronous, so an unreadable file fails here and is caught below.
            player.prepare();
            player.start();
            adapter.notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            Log.w(TAG, "语音" + f + "播放失败：" + e.getMessage());
            releasePlayer();
            return false;
        }
    }

    /** 播完：收到的阅后即焚语音随即删除，然后接着播放此后收到的下一条语音 */
    private void onPlayFinished() {
        releasePlayer();
        clearPlayingStatus(true);
        if (whisper != 0 && !MyApplication.getInstance2().getIMClientManager().isLocalUser(uid))
            EventBusUtil.post(new MessageEventClickFire("delete", pos, fingerPrint));
        whisper = 0;
        // nextIndex advances past every item checked, so the next completion resumes after the
        // message just chained instead of rescanning.
        while (playList != null && nextIndex < playList.size()) {
            Message next = playList.get(nextIndex++);
            // Only incoming type-2 messages are chained. Their fingerprint, uid and whisper are
            // stored before playback, so the following completion handles that message's deletion.
            if (next.getMsgType() == 2 && !next.isOutgoing()) {
                fingerPrint = next.getFingerPrintOfProtocal();
                uid = next.getSenderId();
                whisper = next.getWhisper();
                // Marked playing before playVoice, so a needed download passes the
                // isEntityVoicePlaying check when it finishes.
                setPlayingStatus(next, true);
                if (!playVoice(next, false))
                    clearPlayingStatus(true);
                return;
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void release() {
        releasePlayer();
        // Dropping playList stops onPlayFinished from chaining further messages.
        playList = null;
    }
}
