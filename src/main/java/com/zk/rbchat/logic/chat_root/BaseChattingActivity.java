/*
 * Provides the chat screen shared by one-to-one and group chats. Subclasses supply the chat id,
 * the cached message list, the adapter and the actual IM send. Every outgoing message takes one
 * path: it is created with a fresh fingerprint, passed through decorateOutgoing and putMessage in
 * addOutgoing, then sent by send, which calls sendMessage, marks failures and calls onMessageSent.
 * Media is cached first and sent only after upload: files and short videos are uploaded here,
 * while images and voice are uploaded by the list adapter, which calls back with the fingerprint.
 * The list observes the cached messages and refreshes on each change, and EventBus delivers
 * deletions, pats and password red packets.
 */
package com.zk.rbchat.logic.chat_root;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.bean.ATMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.activity.SendRedPacketActivity;
import com.zk.rbchat.fresh.activity.TransferMoneyActivity;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.fresh.dialog.BubbleDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendfile.ReceivedFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.network.http.FileUploader;
import com.zk.rbchat.network.http.bigfile.BigFileUploadManager;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.ToolKits;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.UUID;

/**
 * 聊天界面（单聊、群聊）的基类：消息列表（即缓存中该会话的消息列表，有变动时刷新）、输入框和发送按钮、
 * 更多功能面板（发红包、转账、图片、短视频、文件、名片、位置，阅后即焚开关）、按住说话（发语音）；长按消息可回复，自己发出的还可撤回。
 */
public abstract class BaseChattingActivity extends ActivityRoot {
    private static final String TAG = BaseChattingActivity.class.getSimpleName();
    /** 相册选图的结果（BaseActivity.chooseImagesAndVideo） */
    private static final int REQUEST_CHOOSE_IMAGE = 1002;
    /** 选文件的结果 */
    private static final int REQUEST_CHOOSE_FILE = 1003;
    /** 阅后即焚开着时发出的文字消息，对方查看后多少秒焚毁 */
    private static final int WHISPER_SECONDS = 10;

    protected ListView listView;
    protected EditText inputEdit;
    protected ArrayListObservable<Message> chattingDatas;
    protected AbstractChattingListAdapter listAdapter;
    private View extraPanel;
    private Button pressToTalkBtn;
    /**
     * Non-null only while a recording runs; stopRecording returns at once when it is null, so
     * extra stops do nothing.
     */
    private MediaRecorder recorder;
    /**
     * One fixed file is reused for every recording; it is moved into place by sendVoice or deleted
     * when the recording is discarded.
     */
    private File recordingFile;
    /**
     * Wall-clock start time in milliseconds, used to work out the length of the recording in whole
     * seconds.
     */
    private long recordingStart;
    /** 要回复的消息：其后发出的文字以回复消息（类型9）发出 */
    private Message replyTo;
    /** 阅后即焚是否开着 */
    private boolean whisperOn;
    /**
     * Runs on each change the cached list announces, such as a new or removed message: it redraws,
     * scrolls to the last line, then lets the subclass react.
     */
    private final Observer dataObserver = (o, arg) -> {
        listAdapter.notifyDataSetChanged();
        listAdapter.selectionLastLine();
        onChattingDatasChanged();
    };

    /** 会话对象：好友uid或群id */
    protected abstract String getChatId();

    /** 从Intent中取会话对象、设置标题 */
    protected abstract void initChat();

    /** 该会话的消息列表（缓存中的） */
    protected abstract ArrayListObservable<Message> loadChattingDatas();

    protected abstract AbstractChattingListAdapter createListAdapter();

    /** 把一条消息加入该会话的消息列表（缓存中的，随即通知观察者） */
    protected abstract void putMessage(Message m);

    /** 经IM发出消息m，返回SDK的结果码（0为成功） */
    protected abstract int sendMessage(Message m);

    /** 自己发出了消息m（更新首页会话等） */
    protected abstract void onMessageSent(Message m);

    /** 本界面到了前台（true）或离开前台（false） */
    protected abstract void onChatFront(boolean front);

    /** 消息列表有了变动 */
    protected void onChattingDatasChanged() {
    }

    /** 自己要发出的文字消息的类型（0 文字，群聊中@人时为10） */
    protected int getTextMessageType(String text) {
        return 0;
    }

    /** 群聊时为true（更多功能面板中没有转账） */
    protected boolean isGroupChat() {
        return false;
    }

    /** 自己发出的消息在加入列表前的补充设置 */
    protected void decorateOutgoing(Message m) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chatting_titleBar;
        setContentView(R.layout.chatting_activity);
        // initChat must run before loadChattingDatas and createListAdapter, because both read the
        // chat id that it sets up.
        initChat();
        chattingDatas = loadChattingDatas();
        listView = findViewById(R.id.chatting_listView);
        listAdapter = createListAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Message m = listAdapter.getItem(position);
            // Only own messages offer revoke; reply is always at index 0, so any other index means
            // revoke.
            String[] items = m.isOutgoing() ? new String[]{getString(R.string.chat_reply), getString(R.string.chat_revoke)} : new String[]{getString(R.string.chat_reply)};
            new AlertDialog.Builder(this).setItems(items, (d, which) -> {
                if (which == 0)
                    reply(m);
                else
                    revoke(m);
            }).show();
            return true;
        });
        // The observer is added only after the adapter exists, because it calls listAdapter.
        chattingDatas.addObserver(dataObserver);

        inputEdit = findViewById(R.id.chatting_inputEdit);
        extraPanel = findViewById(R.id.chatting_extraPanel);
        pressToTalkBtn = findViewById(R.id.chatting_pressToTalkBtn);
        findViewById(R.id.chatting_sendBtn).setOnClickListener(v -> sendText());
        findViewById(R.id.chatting_plusBtn).setOnClickListener(v -> extraPanel.setVisibility(extraPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // 发红包、转账的界面交回红包（类型12）、转账（类型19）消息，由本界面发出
        onExtra(R.id.chatting_extra_red, () -> startActivityForResult(new Intent(this, SendRedPacketActivity.class).putExtra(isGroupChat() ? "gid" : "uid", getChatId()), 12));
        // Transfer passes the chat id as the friend uid; in group chats this entry is hidden right
        // below.
        onExtra(R.id.chatting_extra_transfer, () -> startActivityForResult(new Intent(this, TransferMoneyActivity.class).putExtra("friendUID", getChatId()), 19));
        if (isGroupChat())
            findViewById(R.id.chatting_extra_transfer).setVisibility(View.GONE);
        // Both the image and the video entry return through REQUEST_CHOOSE_IMAGE, where each
        // picked item is routed by its mime type.
        onExtra(R.id.chatting_extra_image, () -> chooseImagesAndVideo(9, false, true));
        onExtra(R.id.chatting_extra_video, () -> chooseImagesAndVideo(1, true, false));
        onExtra(R.id.chatting_extra_file, () -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CHOOSE_FILE));
        onExtra(R.id.chatting_extra_contact, this::chooseContact);
        onExtra(R.id.chatting_extra_location, this::sendLocation);
        Button whisperBtn = findViewById(R.id.chatting_extra_whisper);
        whisperBtn.setOnClickListener(v -> {
            // The toggle only affects plain text sent afterwards; see sendContent.
            whisperOn = !whisperOn;
            whisperBtn.setText(whisperOn ? R.string.chat_extra_whisper_on : R.string.chat_extra_whisper);
        });
        Button voiceBtn = findViewById(R.id.chatting_voiceBtn);
        voiceBtn.setOnClickListener(v -> {
            // Switches between typing and press-to-talk; the button label shows the mode it will
            // switch to next.
            boolean toVoice = pressToTalkBtn.getVisibility() != View.VISIBLE;
            pressToTalkBtn.setVisibility(toVoice ? View.VISIBLE : View.GONE);
            inputEdit.setVisibility(toVoice ? View.GONE : View.VISIBLE);
            voiceBtn.setText(toVoice ? R.string.chat_keyboard : R.string.chat_voice);
        });
        // Down starts a recording, up sends it and cancel discards it. Returning true consumes the
        // events, so the button keeps receiving the whole gesture.
        pressToTalkBtn.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN)
                startRecording();
            else if (ev.getAction() == MotionEvent.ACTION_UP)
                stopRecording(true);
            else if (ev.getAction() == MotionEvent.ACTION_CANCEL)
                stopRecording(false);
            return true;
        });

        EventBusUtil.register(this);
        listAdapter.showLastItem();
        // 转发来的消息（MessageForwardMember2Activity）：进入会话即发出，只发一次
        String forward = getIntent().getStringExtra("msgText");
        if (forward != null) {
            getIntent().removeExtra("msgText");
            sendContent(getIntent().getIntExtra("msgType", 0), forward);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // chattingDatas stays null until initViews has run, so front and back notices are skipped
        // before setup.
        if (chattingDatas != null)
            onChatFront(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chattingDatas != null)
            onChatFront(false);
    }

    @Override
    protected void onDestroy() {
        // Teardown is skipped when setup never happened; a recording still in progress is
        // discarded, not sent.
        if (chattingDatas != null) {
            chattingDatas.deleteObserver(dataObserver);
            listAdapter.forParentDestraoy();
            EventBusUtil.unRegister(this);
            stopRecording(false);
        }
        super.onDestroy();
    }

    /** 更多功能面板中的一项：点击后收起面板，执行action */
    protected void onExtra(int id, Runnable action) {
        findViewById(id).setOnClickListener(v -> {
            // The panel is hidden before the action runs, so it is closed even when the action
            // opens another screen.
            extraPanel.setVisibility(View.GONE);
            action.run();
        });
    }

    /** 发出输入框中的文字（回复某条消息时为回复消息） */
    private void sendText() {
        // Input is trimmed, so whitespace alone sends nothing and leaves the field as it is.
        String text = inputEdit.getText().toString().trim();
        if (text.isEmpty())
            return;
        if (replyTo != null) {
            // A reply to an image (type 1) carries flag 1 and the image message's text, which is
            // its file name; a reply to any other type carries flag 0 and a readable preview.
            boolean image = replyTo.getMsgType() == 1;
            sendContent(9, new Gson().toJson(new ReplyBean(text, image ? 1 : 0, replyTo.getSenderDisplayName()
                    , image ? replyTo.getText() : MessageExt.parseMessageContentPreview(this, replyTo.getText(), replyTo.getMsgType(), 0).toString())));
            // Reply mode lasts for one message only.
            replyTo = null;
            inputEdit.setHint(R.string.chat_input_hint);
        } else {
            // The subclass picks the type; for type 10 the text is wrapped as ATMessage JSON,
            // which the group screen then completes with the mentioned uids.
            int type = getTextMessageType(text);
            sendContent(type, type == 10 ? new Gson().toJson(new ATMessage(text)) : text);
        }
        inputEdit.setText("");
    }

    /** 发出内容为content的msgType类消息（阅后即焚开着时文字消息为阅后即焚） */
    private void sendContent(int msgType, String content) {
        // Each message gets a new protocol fingerprint, which later identifies it for revoke,
        // deletion and upload callbacks.
        Message m = MessageExt.createChatMsgEntity_OUTGO(msgType, content, Protocal.genFingerPrint());
        // Only plain text (type 0) gets the whisper timer; replies, @ messages, cards, locations
        // and media are sent without it.
        if (msgType == 0 && whisperOn)
            m.setWhisper(WHISPER_SECONDS);
        m.setBubble(BubbleDialog.selected());
        // The message is cached before it is sent, so it shows in the list even when the send
        // fails.
        addOutgoing(m);
        send(m);
    }

    /** 回复消息m：输入框提示被回复的消息，其后发出的文字为回复 */
    private void reply(Message m) {
        replyTo = m;
        inputEdit.setHint(getString(R.string.chat_reply_hint, m.getSenderDisplayName()
                , MessageExt.parseMessageContentPreview(this, m.getText(), m.getMsgType(), 0)));
        inputEdit.requestFocus();
    }

    /** 从好友中选一位，发出其名片 */
    private void chooseContact() {
        // Names are listed in roster order, so the chosen index maps straight back to the same
        // friend.
        List<RosterElementEntityNew> friends = imc().getFriendsListProvider().getRosterData(this, false).getDataList();
        String[] names = new String[friends.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = friends.get(i).getNickname();
        new AlertDialog.Builder(this).setTitle(getString(R.string.chat_extra_contact)).setItems(names, (d, which) ->
                sendContent(7, new Gson().toJson(new ContactMeta(friends.get(which).getUser_uid(), friends.get(which).getNickname())))).show();
    }

    /** 发出本机最近一次定位到的位置（先申请定位权限） */
    private void sendLocation() {
        // Without the permission, this requests it and calls itself again only when every
        // requested permission is granted; otherwise nothing is sent.
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).request((permissions, all) -> {
                if (all)
                    sendLocation();
            });
            return;
        }
        Location loc = OtherUtil.lastKnownLocation(this);
        if (loc == null) {
            ToastUtils.showShort(R.string.chat_location_unavailable);
            return;
        }
        // The description is a fixed string and the second field is empty; longitude is passed
        // before latitude.
        sendContent(8, new Gson().toJson(new LocationMeta(getString(R.string.general_location_desc), "", loc.getLongitude(), loc.getLatitude())));
    }

    /** 发出选好的文件uri：复制到文件目录，上传（消息上显示进度）后经IM发出 */
    private void sendFile(Uri uri) {
        // Falls back to the last path segment of the URI and switches to the provider's display
        // name when one is returned.
        String name = uri.getLastPathSegment();
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst())
                name = c.getString(0);
        }
        // Only the name part is kept, so separators in a display name do not create subfolders; an
        // existing file with the same name is overwritten.
        File dest = new File(ReceivedFileHelper.getReceivedFileSavedDirHasSlash() + new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            dest.getParentFile().mkdirs();
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.w(TAG, "文件" + uri + "无法读取：" + e.getMessage());
            ToastUtils.showShort(R.string.chat_file_unreadable);
            return;
        }
        // MD5 is null until the upload finishes, and a plain file has no duration; uploadThenSend
        // fills in the MD5.
        Message m = MessageExt.createChatMsgEntity_OUTGO(5, new Gson().toJson(new FileMeta(dest.getName(), null, dest.length(), null)), Protocal.genFingerPrint());
        addOutgoing(m);
        // Uploaded from the same directory it was just copied into, which is also where resend
        // looks for it.
        uploadThenSend(Const.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT, m, dest.getParentFile());
    }

    private static File shortVideoDir() {
        return new File(ToolKits.getDefaultCacheDir().getAbsolutePath() + Const.DIR_KCHAT_SHORTVIDEO_RELATIVE_DIR);
    }

    /** 发出选好的视频src：复制到短视频目录，以首帧为缩略图，上传缩略图和视频（消息上显示进度）后经IM发出 */
    public void sendShortVideo(File src) {
        // A random UUID without dashes, 32 hex characters, keeps two videos with the same source
        // name apart.
        File dest = new File(shortVideoDir(), UUID.randomUUID().toString().replace("-", "") + ".mp4");
        try {
            dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.w(TAG, "视频" + src + "无法读取：" + e.getMessage());
            ToastUtils.showShort(R.string.chat_file_unreadable);
            return;
        }
        // probe receives the video and the thumbnail path, and its result is stored as the
        // duration; uploadShortVideo allows for the thumbnail being missing afterwards.
        String seconds = ReceivedShortVideoHelper.probe(dest, new File(shortVideoDir(), ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(dest.getName())));
        Message m = MessageExt.createChatMsgEntity_OUTGO(6, new Gson().toJson(new FileMeta(dest.getName(), null, dest.length(), seconds)), Protocal.genFingerPrint());
        // Marks the message as in progress (1), the same state that resend restores for failed
        // image and voice uploads.
        m.setSendStatusSecondary(1);
        addOutgoing(m);
        uploadShortVideo(m);
    }

    /** 先上传短视频消息m的缩略图（没有时跳过），再上传视频后经IM发出 */
    private void uploadShortVideo(Message m) {
        // The thumbnail name is derived from the video file name, so it can be rebuilt from the
        // message alone on resend.
        File thumb = new File(shortVideoDir(), ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(FileMeta.fromJSON(m.getText()).getFileName()));
        Runnable video = () -> uploadThenSend(Const.SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT, m, shortVideoDir());
        if (!thumb.exists()) {
            video.run();
            return;
        }
        // A failed thumbnail upload does not block the video: both outcomes go on to the video
        // upload, and only the success path is posted to the UI thread.
        FileUploader.upload(Const.SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT, thumb, thumb.getName(), false, new Message.SendStatusSecondaryResult() {
            @Override
            public void processing() {
            }

            @Override
            public void processFaild() {
                video.run();
            }

            @Override
            public void processOk() {
                runOnUiThread(video);
            }
        });
    }

    /** 上传文件或短视频消息m在dir中的文件，成功后内容带上服务端给的MD5经IM发出 */
    private void uploadThenSend(String uploadUrl, Message m, File dir) {
        // The metadata is parsed first, so name, length and duration can be reused when the text
        // is rebuilt with the MD5.
        FileMeta f = FileMeta.fromJSON(m.getText());
        imc().getBigFileUploadManager().upload(uploadUrl, m, new File(dir, f.getFileName()), f.getFileName(), getChatId(), new BigFileUploadManager.UploadListener() {
            @Override
            public void onProgress() {
                // Progress redraws without jumping to the last line, so the user's scroll position
                // holds.
                listAdapter.notifyDataSetChangedNotSelectLastLine();
            }

            @Override
            public void onDone(String md5) {
                // A null MD5 means the upload did not succeed: the message is not sent and is only
                // redrawn, showing whatever state the upload manager set.
                if (md5 != null) {
                    m.setText(new Gson().toJson(new FileMeta(f.getFileName(), md5, f.getFileLength(), f.getOriginalDuration())));
                    send(m);
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** 发出图片src：先复制到聊天图片目录，列表显示该消息时开始上传，上传完成后经IM发出 */
    public void sendImage(File src) {
        String name = src.getName();
        // Keeps the source extension or defaults to .jpg; for example "a.b.png" becomes 32 hex
        // characters plus ".png".
        String fileName = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        try {
            File dest = new File(SendImageHelper.getSendPicSavedDirHasSlash() + fileName);
            dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.w(TAG, "图片" + src + "无法读取：" + e.getMessage());
            ToastUtils.showShort(R.string.chat_image_unreadable);
            return;
        }
        // The text is just the file name; the adapter uploads the file when the row is drawn and
        // then calls sendImageOrVoiceMessageAsyncImpl.
        Message m = MessageExt.createChatMsgEntity_OUTGO(1, fileName, Protocal.genFingerPrint());
        m.setSendStatusSecondary(1);
        addOutgoing(m);
    }

    private void startRecording() {
        // A press without the permission only triggers the request and returns with recorder still
        // null, so the matching release does nothing.
        if (!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request((permissions, all) -> {
                // 得到权限后再按住说话即可录音
            });
            return;
        }
        // The fixed name means each new recording overwrites any earlier temporary file left
        // behind.
        recordingFile = new File(SendVoiceHelper.getSendVoiceSavedDirHasSlash() + "recording.amr");
        recordingFile.getParentFile().mkdirs();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Time is taken after start(), so the time spent preparing is not counted.
            recordingStart = System.currentTimeMillis();
            pressToTalkBtn.setText(R.string.chat_release_to_send);
        } catch (Exception e) {
            Log.w(TAG, "无法录音：" + e.getMessage());
            // After a failure recorder is set to null, so the later stopRecording returns at once.
            recorder.release();
            recorder = null;
        }
    }

    /** 结束录音，send为true且时长够1秒时发出语音（文件名带时长），否则丢弃 */
    private void stopRecording(boolean send) {
        if (recorder == null)
            return;
        pressToTalkBtn.setText(R.string.chat_press_to_talk);
        try {
            // If stop() throws, the recording is treated as a discard.
            recorder.stop();
        } catch (Exception e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        // Whole seconds, truncated: 1900 ms gives 1 and is sent, 900 ms gives 0 and is discarded
        // with the too-short toast.
        int seconds = (int) ((System.currentTimeMillis() - recordingStart) / 1000);
        if (send && seconds < 1)
            ToastUtils.showShort(R.string.chat_voice_too_short);
        // A discarded recording deletes the temporary file.
        if (!send || seconds < 1) {
            recordingFile.delete();
            return;
        }
        sendVoice(recordingFile, seconds);
    }

    /** 发出录好的语音文件recorded（时长seconds秒）：移到语音目录（文件名带时长），列表显示该消息时开始上传，上传完成后经IM发出 */
    public void sendVoice(File recorded, int seconds) {
        String fileName = SendVoiceHelper.constructSendVoiceFileName(seconds);
        File dest = new File(SendVoiceHelper.getSendVoiceSavedDirHasSlash() + fileName);
        dest.getParentFile().mkdirs();
        // If the move fails, nothing is sent and the temporary file stays where it is.
        if (!recorded.renameTo(dest))
            return;
        // The text is the file name, which carries the duration.
        Message m = MessageExt.createChatMsgEntity_OUTGO(2, fileName, Protocal.genFingerPrint());
        m.setSendStatusSecondary(1);
        addOutgoing(m);
    }

    private void addOutgoing(Message m) {
        // The subclass finishes the message before it is cached, so observers only see the final
        // content.
        decorateOutgoing(m);
        putMessage(m);
    }

    /** 经IM发出m（发不出时标为发送失败） */
    private void send(Message m) {
        // Any non-zero result marks the message failed (2), but onMessageSent still runs, so the
        // conversation row is updated either way.
        if (sendMessage(m) != 0)
            m.setSendStatus(2);
        onMessageSent(m);
        listAdapter.notifyDataSetChanged();
    }

    /** 重发失败的消息：上传失败的图片、语音、文件、短视频重新上传，其它重新经IM发出 */
    private void resend(Message m) {
        // Status goes back to 0 before any retry.
        m.setSendStatus(0);
        // Images and voice whose upload failed (4) are set back to 1 and redrawn, which lets the
        // adapter start the upload again.
        if ((m.getMsgType() == 1 || m.getMsgType() == 2) && m.getSendStatusSecondary() == 4) {
            m.setSendStatusSecondary(1);
            listAdapter.notifyDataSetChanged();
        } else if (m.getMsgType() == 5 && m.getSendStatusSecondary() == 4) {
            // Files upload again from the directory sendFile copied them into.
            uploadThenSend(Const.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT, m, new File(ReceivedFileHelper.getReceivedFileSavedDirHasSlash()));
        } else if (m.getMsgType() == 6 && m.getSendStatusSecondary() == 4) {
            uploadShortVideo(m);
        } else {
            send(m);
        }
    }

    /** 撤回自己发出的消息m：通知对方（群聊时为群内各人）删除，本地也删除 */
    private void revoke(Message m) {
        // The local copy is removed whether or not the notice reached the other side.
        sendRevoke(m);
        removeMessage(m.getFingerPrintOfProtocal());
    }

    /** 经IM通知对方删除消息m（typeu 55，内容为其指纹码） */
    protected void sendRevoke(Message m) {
        SendDataHelper.sendMessageImpl(this, getChatId(), m.getFingerPrintOfProtocal(), true, 55);
    }

    private void removeMessage(String fingerPrint) {
        // Observers are notified only when something was removed; every entry with a matching
        // fingerprint is removed.
        if (chattingDatas.getDataList().removeIf(m -> m.getFingerPrintOfProtocal().equals(fingerPrint)))
            chattingDatas.notifyObservers(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            for (LocalMedia lm : picked) {
                // The real path is used when available, otherwise the path.
                File f = new File(lm.getRealPath() != null ? lm.getRealPath() : lm.getPath());
                if (lm.getMimeType() != null && lm.getMimeType().startsWith("video"))
                    sendShortVideo(f);
                else
                    sendImage(f);
            }
        } else if (requestCode == REQUEST_CHOOSE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            sendFile(data.getData());
        } else if ((requestCode == 12 || requestCode == 19) && resultCode == RESULT_OK) {
            sendContent(requestCode, data.getStringExtra("data"));
        }
    }

    /** 删除消息：撤回、阅后即焚到时 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEventClickFire(MessageEventClickFire e) {
        // Because the subscription is sticky, a deletion posted before this screen registered is
        // still delivered when it registers.
        if ("delete".equals(e.getType()) && e.getFingerPrint() != null)
            removeMessage(e.getFingerPrint());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusBean(EventBusBean e) {
        if ("刷新页面".equals(e.getType())) {
            listAdapter.notifyDataSetChanged();
        } else if ("拍一拍".equals(e.getType())) {
            // 双击对方头像：在本地加一条“你拍了拍"xx"”的提示
            Message peer = (Message) e.getData();
            RosterElementEntityNew lu = lu();
            // The pat tip is stored as an incoming type 22 message from the current user; it is
            // only put into the local list and never sent.
            Message tip = MessageExt.createChatMsgEntity_INCOME(lu.getUser_uid(), lu.getNickname(), 22
                    , getString(R.string.chat_pat_tip, peer.getSenderDisplayName()), System.currentTimeMillis(), Protocal.genFingerPrint());
            putMessage(tip);
        } else if ("口令红包".equals(e.getType())) {
            // 口令红包：输入口令领取，领到后看详情
            SendRedBean red = (SendRedBean) e.getData();
            // The entered password is sent with the action "open"; only onSuccess is overridden
            // here, and it opens the red packet's detail screen.
            WalletActivity.ask(this, getString(R.string.chat_password_red_packet, red.getTitle()), InputType.TYPE_CLASS_TEXT, password ->
                    HttpUtil.redEnvelopeGet(red.getId(), lu().getUser_uid(), password, "open", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            startActivity(new Intent(BaseChattingActivity.this, RedDetailedActivity.class).putExtra("id", red.getId()));
                        }
                    }));
        } else {
            onOtherEvent(e);
        }
    }

    /** 其它EventBus事件（子类处理） */
    protected void onOtherEvent(EventBusBean e) {
    }

    /** 聊天消息列表的适配器：数据为本界面的消息列表，图片、语音上传完后经IM发出，失败的消息可重发 */
    protected class ChattingListAdapter extends AbstractChattingListAdapter {
        public ChattingListAdapter() {
            // Reads the chat id in the constructor, so the adapter can only be built after
            // initChat.
            super(BaseChattingActivity.this, listView, getChatId(), false);
        }

        @Override
        protected ArrayListObservable<Message> getChattingDatas() {
            return chattingDatas;
        }

        /** 上传完成（不在UI线程中）：在UI线程中经IM发出指纹码为fingerPrint的消息 */
        @Override
        protected void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean isHasDataFromUploadServer, String fileName, String fingerPrint) {
            // Upload callbacks arrive off the UI thread, so the lookup and the send run on it.
            // Only the first message with that fingerprint is sent, and nothing happens if none
            // matches.
            runOnUiThread(() -> {
                for (Message m : chattingDatas.getDataList())
                    if (m.getFingerPrintOfProtocal().equals(fingerPrint)) {
                        send(m);
                        return;
                    }
            });
        }

        @Override
        protected void reSendImpl(Message entity) {
            // Retries go through resend, which chooses between uploading again and sending again.
            resend(entity);
        }
    }
}
