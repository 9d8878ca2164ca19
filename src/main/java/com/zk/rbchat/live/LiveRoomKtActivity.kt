/*
 * Runs one live-stream room screen for either the host or a viewer, on top of a LiveKit room and a
 * set of HTTP endpoints. Startup is chained: init fetches the room settings, and only their
 * success calls initRoom, which creates and connects the room, then calls getLiveRoomInfo, which
 * announces the user's entry. Chat, entry notices and host commands (kick, mute, unmute, comment
 * toggle) all travel as Gson-encoded LiveMsgBodyRoot data messages on the "chat" topic, handled in
 * one event collector. Leaving always goes through stopLive, which posts a leave or close request
 * and finishes the screen when that request ends.
 */
package com.zk.rbchat.live

import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.selsatec.android.widget.BaseViewBindingActivity
import com.selsatec.android.x.XToolKits
import com.example.http.HttpClient
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.renvovan.rbchat.R
import com.renvovan.rbchat.databinding.ActivityLiveRoomBinding
import com.zk.bean.NewDataBean
import com.zk.rbchat.MyApplication
import com.zk.rbchat.fresh.circle.utils.KeyboardUtil
import com.zk.rbchat.httputils.HttpCallback
import com.zk.rbchat.live.bean.AudienceDetailEntity
import com.zk.rbchat.live.bean.LiveChatEntity
import com.zk.rbchat.live.bean.LiveHomeListDetailEntity
import com.zk.rbchat.live.bean.LiveMsgBodyRoot
import com.zk.rbchat.live.bean.LiveMsgType
import com.zk.rbchat.live.bean.LiveSetEntity
import com.zk.rbchat.logic.more.avatar.AvatarHelper
import com.zk.rbchat.utils.GlideUtil
import com.zk.rbchat.widget.SwitchButton
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoCodec
import io.livekit.android.room.track.VideoPreset169
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveRoomKtActivity() : BaseViewBindingActivity<ActivityLiveRoomBinding>(), Parcelable {


    /**
     * Blocks the comment box when true; seeded from the settings' bulletScreen flag, then changed
     * only by host mute/unmute messages addressed to this user.
     */
    var isMute: Boolean = false
    /**
     * Stays null until the live/info request succeeds, so participant join/leave events before
     * that do not change the viewer count.
     */
    var liveHomeInfo: LiveHomeListDetailEntity? = null
    var liveSetEntity: LiveSetEntity? = null
    var mAdapter: LiveChatAdapter? = null
    var mPeopleAdapter: LivePeopleAdapter? = null
    /**
     * Assigned only after the settings request succeeds, so code that may run earlier checks
     * isInitialized first.
     */
    lateinit var room: Room
    /**
     * Local-only switch for showing the chat list; it is combined with the host's
     * bulletScreenDisable flag in initCommentDialog.
     */
    var isComment = true
    var isShowComment = true
    var mike = true
    var camera = true
    /**
     * Keeps the global layout listener below from being added again on each tap of the input
     * field.
     */
    private var keyboardWatched = false

    private var isBroadcaster: Boolean = false
    private var token: String? = null
    private var frontCamera: Boolean = false
    private var liveRoomNo: String? = null
    private var liveRoomCode: String? = null
    private var userId: String? = null
    private var nickName: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        isBroadcaster = parcel.readByte() != 0.toByte()
        token = parcel.readString()
        frontCamera = parcel.readByte() != 0.toByte()
        liveRoomNo = parcel.readString()
        liveRoomCode = parcel.readString()
        userId = parcel.readString()
        nickName = parcel.readString()
    }

    override fun initToolbar() {
        XToolKits.setStatusBarTranslucent(this, true)
    }

    override fun init() {
        liveRoomNo = intent.getStringExtra("liveRoomNo")
        liveRoomCode = intent.getStringExtra("liveRoomCode")
        isBroadcaster = intent.getBooleanExtra("isBroadcaster", false)
        token = intent.getStringExtra("token")
        // Defaults to the front camera when the extra is missing.
        frontCamera = intent.getBooleanExtra("frontCamera", true)
        // The room is only built inside this callback, because the host branch of initRoom reads
        // liveSetEntity for the mic and camera defaults.
        HttpClient.getInstance().get("live/set/query/function", Tag)
            .params("liveRoomCode", liveRoomCode).execute(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: String) {
                    liveSetEntity = Gson().fromJson(info, LiveSetEntity::class.java)
                    isMute = liveSetEntity?.bulletScreen == 1
                    initRoom()
                    initCommentDialog()
                }

            })
        viewBinding.ivClose.setOnClickListener {
            stopLive()
        }
        viewBinding.etContent.setOnClickListener {
            if (isMute){
                ToastUtils.showShort("您已被禁言")
                return@setOnClickListener
            }
            // 软键盘的监听只加一次
            if (!keyboardWatched) viewBinding.rl.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect();
                viewBinding.rl.getWindowVisibleDisplayFrame(r)
                // 可见区域底部以下的高度超过根视图高度的15%时视为软键盘已弹出
                val offset: Int =
                    viewBinding.rl.getRootView().getHeight() - r.bottom
                // Example: root height 2000 and visible bottom 1200 give an offset of 800, which
                // is above 300 (15%), so the bar moves up 800 px; small offsets such as a
                // navigation bar fall under the threshold and reset it to 0.
                if (offset > viewBinding.rl.getRootView().getHeight() * 0.15) {
                    // 有虚拟键盘
                    viewBinding.llComment.translationY = -offset.toFloat()
                } else {
                    // 无虚拟键盘
                    viewBinding.llComment.translationY = 0f
                }
            }
            keyboardWatched = true
            viewBinding.llComment.visibility=View.VISIBLE
            viewBinding.etComment.requestFocus()
            KeyboardUtil.showSoftInput(this, viewBinding.etComment)
        }
        // Returns false so the touch is not consumed and still reaches the views below after the
        // input is closed.
        viewBinding.rl.setOnTouchListener { _, _ ->
            hideInput()
            false
        }
        val mLayoutManager = LinearLayoutManager(this@LiveRoomKtActivity)
        // Fills the list from the bottom so the newest message sits just above the input area.
        mLayoutManager.stackFromEnd = true
        viewBinding.rvChat.layoutManager = mLayoutManager
        mAdapter = LiveChatAdapter(OnItemClickListener { position, _ ->
            if (isBroadcaster && mAdapter?.getmData()?.get(position)?.userId != u.user_uid) {
                BottomMenu.show(arrayOf("禁言", "踢出")) { dialog, text, index ->
                    if (text.toString().equals("禁言")) {
                        setMute(mAdapter?.getmData()?.get(position)?.userId)
                    } else if (text.toString().equals("踢出")) {
                        kickUser(mAdapter?.getmData()?.get(position)?.userId)
                    }
                    false
                }
            }
        }, this@LiveRoomKtActivity)
        viewBinding.rvChat.adapter = mAdapter
        viewBinding.tvSendComment.setOnClickListener {
            val content = viewBinding.etComment.text.toString()
            // Empty text is rejected before the mute check, so a muted user with an empty box sees
            // the empty-input toast.
            if (content.isNotEmpty()) {
                if (isMute){
                    ToastUtils.showShort("您已被禁言")
                    return@setOnClickListener
                }
                sendComment(content)
                viewBinding.etComment.setText("")
                hideInput()
            } else {
                ToastUtils.showShort("请输入内容")
            }
        }
        viewBinding.tvNum.setOnClickListener {
            showUserList()
        }
        viewBinding.ivMore.setOnClickListener {
            showSetting()
        }
    }

    fun initRoom() {
        // Publishes VP8 at the 1080p 16:9 preset with simulcast, which lets the server send lower
        // layers to viewers that need them.
        val options = RoomOptions(
            videoTrackPublishDefaults = VideoTrackPublishDefaults(
                videoCodec = VideoCodec.VP8.codecName,
                videoEncoding = VideoPreset169.H1080.encoding,
                simulcast = true
            )
        )
        lifecycleScope.launch {
            // Create a Room.
            val room = LiveKit.create(
                appContext = MyApplication.getInstance2(),
                options = options
            )
            this@LiveRoomKtActivity.room = room
            room.initVideoRenderer(viewBinding.rlRemoteVideoLivekit)
            // The collector runs in a child coroutine so it is already listening before connect
            // suspends, and keeps running for the life of the activity's lifecycle scope.
            launch {
                room.events.collect { event ->
                    if (event is RoomEvent.TrackSubscribed) onTrackSubscribed(event)
                    else if (event is RoomEvent.ParticipantConnected) {
                        if (liveHomeInfo != null) {
                            // The count is adjusted locally by one per join or leave after the
                            // initial value from live/info, not fetched again.
                            liveHomeInfo?.liveUserCount = liveHomeInfo?.liveUserCount!! + 1
                            viewBinding.tvNum.text = "${liveHomeInfo?.liveUserCount}人"
                        }
                    } else if (event is RoomEvent.ParticipantDisconnected) {
                        if (liveHomeInfo != null) {
                            liveHomeInfo?.liveUserCount = liveHomeInfo?.liveUserCount!! - 1
                            viewBinding.tvNum.text = "${liveHomeInfo?.liveUserCount}人"
                        }
                        // Both sides are turned into strings, so the host's departure is matched
                        // by comparing the participant identity with liveUserId as text.
                        if ("${event.participant.identity?.value}".equals("${liveHomeInfo?.liveUserId}")) {
                            stopLive()
                            ToastUtils.showShort("直播已结束")
                        }
                    } else if (event is RoomEvent.Disconnected) {
                        // Only viewers react to their own disconnect; the host's leaving is
                        // handled by its own stopLive path.
                        if (!isBroadcaster) {
                            ToastUtils.showShort(if (event.reason == DisconnectReason.PARTICIPANT_REMOVED) "您已被踢出直播间" else "直播已结束")
                            stopLive()
                        }
                    } else if (event is RoomEvent.TrackPublished) {
                        val videoTrack = event.publication.track
                        if (videoTrack is VideoTrack) {
                        }
                    } else if (event is RoomEvent.DataReceived) {
                        val msg = String(event.data)
                        Log.e("liveChat", "收到直播间消息:$msg")
                        val body = Gson().fromJson(msg, LiveMsgBodyRoot::class.java)
                        val senderId = event.participant?.identity?.value
                        // Commands are honored only when the sender's identity equals the host id
                        // from live/info; until that info arrives every command is ignored.
                        val fromBroadcaster = liveHomeInfo?.liveUserId != null &&
                                senderId != null && senderId == "${liveHomeInfo?.liveUserId}"
                        // Text and enter-room messages are shown from any sender, while comment
                        // toggle, kick, mute and unmute need fromBroadcaster and, for the last
                        // three, a target id equal to u.user_uid.
                        when (body.msgType) {
                            LiveMsgType.typeText -> {
                                // The content of a text message is itself a JSON LiveChatEntity,
                                // so it is decoded a second time here.
                                var entity = Gson().fromJson(body.content, LiveChatEntity::class.java)
                                entity.setMsgType(LiveMsgType.typeText)
                                mAdapter?.addBean(entity)
                                // Scrolls to the last item; with no adapter the count falls back
                                // to 1, giving position 0.
                                viewBinding.rvChat.scrollToPosition((mAdapter?.getItemCount() ?: 1) - 1)
                            }

                            LiveMsgType.typeComment -> {
                                if (fromBroadcaster) {
                                    // Content is "1" to disable comments and "0" to enable them,
                                    // matching what the host's ck2 switch sends.
                                    liveSetEntity?.bulletScreenDisable = body.content.toInt()
                                    initCommentDialog()
                                }
                            }

                            LiveMsgType.typeKick -> {//踢除直播间
                                if (fromBroadcaster && u.user_uid==body.content) {
                                    ToastUtils.showShort("您已被踢出直播间")
                                    stopLive()
                                }
                            }
                            LiveMsgType.typeMute -> {//设置禁言
                                if (fromBroadcaster && u.user_uid==body.content) {
                                    isMute=true
                                }
                            }
                            LiveMsgType.typeUnMute -> {//解除禁言
                                if (fromBroadcaster && u.user_uid==body.content) {
                                    isMute=false
                                }
                            }
                            LiveMsgType.typeEnterRoom -> {
                                val entity = Gson().fromJson(body.content, LiveChatEntity::class.java)
                                // Builds a display line from the sender's nickname rather than
                                // showing the received entity as is; the enter-room content is the
                                // JSON sent by getLiveRoomInfo.
                                mAdapter?.addBean(LiveChatEntity(entity.nickName, entity.userId, entity.nickName + " 进入直播间", LiveMsgType.typeEnterRoom))
                                viewBinding.rvChat.scrollToPosition((mAdapter?.getItemCount() ?: 1) - 1)
                            }
                        }
                    }
                }
            }
            try {
                // Connect suspends until the join finishes or throws; the code after the try only
                // runs on a successful connection.
                room.connect(
                    url = com.zk.rbchat.Const.LIVE_URL,
                    token = token!!, // token
                )
            } catch (e: Exception) {
                ToastUtils.showShort("直播间连接失败")
                // The host has not told the server it is live, so it just finishes; a viewer goes
                // through stopLive to post the leave request first.
                if (isBroadcaster) finish() else stopLive()
                return@launch
            }
            // Viewers publish nothing; the host video is either attached here if already published
            // or later through onTrackSubscribed.
            if (!isBroadcaster) {
                room.localParticipant.setCameraEnabled(false)
                room.localParticipant.setMicrophoneEnabled(false)
                // Assumes the first remote participant is the host; only its camera track is
                // attached.
                room.remoteParticipants.values.firstOrNull()?.let { host ->
                    host.getTrackPublication(Track.Source.CAMERA)?.track?.let { track ->
                        if (track is VideoTrack) {
                            attachVideo(track)
                            userId = host.identity?.value//播主的uid
                            nickName = host.name
                        }
                    }
                }
            } else {
                viewBinding.ivFlip.visibility = View.VISIBLE
                viewBinding.ivEndLive.visibility = View.VISIBLE
                viewBinding.ivEndLive.setOnClickListener {
                    stopLive()
                }
                viewBinding.ivFlip.setOnClickListener {
                    // Reads the current capture position and flips it; any other or unknown
                    // position passes null to switchCamera.
                    val track = room.localParticipant
                        .getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
                    val captureOptions = track?.options
                    val currentPosition = captureOptions?.position
                    val newPosition = when (currentPosition) {
                        CameraPosition.FRONT -> CameraPosition.BACK
                        CameraPosition.BACK -> CameraPosition.FRONT
                        else -> null
                    }
                    track?.switchCamera(position = newPosition)
                }
                // Marks the app as broadcasting until onDestroy clears the flag.
                MyApplication.getInstance2().isLive = true
                userId = u.user_uid
                nickName = u.nickname
                viewBinding.tvName.text = nickName
                GlideUtil.displayCircle(
                    this@LiveRoomKtActivity,
                    AvatarHelper.getUserAvatarDownloadURL2022(userId),
                    viewBinding.ivHead
                )
                // Mic and camera start in the state stored in the room settings, where 1 means on.
                if (liveSetEntity!!.mike == 1) {
                    room.localParticipant.setMicrophoneEnabled(true)
                } else {
                    room.localParticipant.setMicrophoneEnabled(false)
                }
                if (liveSetEntity!!.securityCamera == 1) {
                    room.localParticipant.setCameraEnabled(true)
                } else {
                    room.localParticipant.setCameraEnabled(false)
                }

                // The camera publication only exists if the camera was enabled above, so with
                // securityCamera off no local preview is attached.
                var cameraTrackPublication =
                    room.localParticipant.getTrackPublication(Track.Source.CAMERA)
                val track = cameraTrackPublication?.track as? LocalVideoTrack
                if (track != null) {
                    // Applies the camera side chosen before entering, then renders the local track
                    // into the same view viewers use for remote video.
                    track.switchCamera(
                        position = if (frontCamera) CameraPosition.FRONT else CameraPosition.BACK,
                    )
                    localVideo(track)
                }
            }
            // Runs after connect for both roles, so the entry notice it sends finds an initialized
            // room.
            getLiveRoomInfo()
        }

    }

    /**
     * Remote and local video both render into rlRemoteVideoLivekit.
     */
    private fun attachVideo(videoTrack: VideoTrack) {
        videoTrack.addRenderer(viewBinding.rlRemoteVideoLivekit)
    }


    private fun localVideo(localVideoTrack: LocalVideoTrack) {
        localVideoTrack.addRenderer(viewBinding.rlRemoteVideoLivekit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as one byte each, 1 for true; the order must match the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isBroadcaster) 1 else 0)
        parcel.writeString(token)
        parcel.writeByte(if (frontCamera) 1 else 0)
        parcel.writeString(liveRoomNo)
        parcel.writeString(liveRoomCode)
        parcel.writeString(userId)
        parcel.writeString(nickName)
    }

    override fun onDestroy() {
        MyApplication.getInstance2().isLive = false
        // Guards against leaving before the settings request finished and the room was created.
        if (this::room.isInitialized) {
            room.disconnect()
        }
        super.onDestroy()
    }

    /**
     * Companion named CREATOR so Parcelable finds the creator on the class.
     */
    companion object CREATOR : Parcelable.Creator<LiveRoomKtActivity> {
        override fun createFromParcel(parcel: Parcel): LiveRoomKtActivity {
            return LiveRoomKtActivity(parcel)
        }

        override fun newArray(size: Int): Array<LiveRoomKtActivity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs for every subscribed video track and overwrites the shown name and avatar with that
     * participant's, so the last subscribed video sets the header.
     */
    fun onTrackSubscribed(event: RoomEvent.TrackSubscribed) {
        val track = event.track
        if (track is VideoTrack) {
            attachVideo(track)
            userId = "${event.participant.identity?.value}"
            nickName = event.participant.name
            viewBinding.tvName.text = nickName
            GlideUtil.displayCircle(
                this,
                AvatarHelper.getUserAvatarDownloadURL2022("${event.participant.identity?.value}"),
                viewBinding.ivHead
            )
        }
    }

    /**
     * The host gets a confirm dialog and only a confirmed close posts live/close/broadcasting; a
     * viewer posts live/leave/room at once; both end through the leave callback.
     */
    fun stopLive() {
        if (isBroadcaster) {
            MessageDialog.show("提示", "是否下播", "确定", "取消")
                .setOkButtonClickListener { dialog, v ->
                    var dateMsg = JSONObject()
                    dateMsg.put("userId", u.user_uid)
                    dateMsg.put("liveDescription", "")
                    dateMsg.put("liveRoomNo", liveRoomNo)
                    dateMsg.put("liveRoomCode", liveRoomCode)
                    HttpClient.getInstance()
                        .post("live/close/broadcasting", "")
                        ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
                        ?.execute(leave)
                    // Returning false lets the dialog close after the click.
                    false
                }
        } else {
            var dateMsg = JSONObject()
            dateMsg.put("userId", u.user_uid)
            dateMsg.put("liveRoomNo", liveRoomNo)
            dateMsg.put("liveRoomCode", liveRoomCode)
            HttpClient.getInstance()
                .post("live/leave/room", "")
                ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
                ?.execute(leave)
        }
    }

    /** Leaves the room once the request is done, also when it failed. */
    private val leave = object : HttpCallback() {
        override fun onSuccess(code: Int, msg: String, info: String) {
        }

        // Finishing here depends only on the request ending, not on its result.
        override fun onFinish() = finish()
    }

    /**
     * Back press does not finish directly; it runs the same leave flow as the close button.
     */
    override fun onBackPressed() {
        stopLive()
    }


    fun hideInput() {
        viewBinding.llComment.visibility = View.GONE
        KeyboardUtil.hideSoftInput(this, viewBinding.etComment)
    }

    /**
     * Sends the kick notice only after the server accepts live/set/kicOut, so a failed request
     * leaves the user in the room.
     */
    fun kickUser(userId: String?) {
        MessageDialog.show("提示", "是否踢出用户", "确定", "取消")
            .setOkButtonClickListener { dialog, v ->
                var dateMsg = JSONObject()
                dateMsg.put("userId", userId)
                dateMsg.put("liveRoomNo", liveRoomNo)
                dateMsg.put("liveRoomCode", liveRoomCode)
                HttpClient.getInstance()
                    .post("live/set/kicOut", "")
                    ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
                    ?.execute(object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String, info: String) {
                            // Receivers compare the content with their own id and leave on a
                            // match.
                            sendNotice(userId, LiveMsgType.typeKick)
                        }

                    })
                false
            }
    }

    /**
     * time is captured by the callbacks below and set from the chosen label before the request is
     * sent.
     */
    fun setMute(userId: String?) {
        var time = 0
        // Menu labels map to banSpeechType 1 to 4 by position, and the last one to 0; for example
        // the second entry sends 2 and a typeMute notice, while the last sends 0 and a typeUnMute
        // notice.
        BottomMenu.show(arrayOf("10分钟", "1小时", "2小时", "永久", "解除禁言")) { dialog, text, index ->
            when (text.toString()) {
                "10分钟" -> {
                    time = 1
                }

                "1小时" -> {
                    time = 2
                }

                "2小时" -> {
                    time = 3
                }

                "永久" -> {
                    time = 4
                }

                "解除禁言" -> {
                    time = 0
                }
            }
            var dateMsg = JSONObject()
            dateMsg.put("userId", userId)
            dateMsg.put("banSpeechType", time)
            dateMsg.put("liveRoomCode", liveRoomCode)
            HttpClient.getInstance()
                .post("live/set/banSpeech", Tag)
                ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
                ?.execute(object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, info: String) {
                        // The notice type follows the value sent, so receivers flip isMute to
                        // match the server's ban state.
                        sendNotice(userId, if (time == 0) LiveMsgType.typeUnMute else LiveMsgType.typeMute)
                        ToastUtils.showShort("设置成功")
                    }

                })
            false
        }
    }

    fun getLiveRoomInfo() {
        var dateMsg = JSONObject()
        dateMsg.put("liveRoomNo", liveRoomNo)
        dateMsg.put("liveRoomCode", liveRoomCode)
        HttpClient.getInstance().post("live/info", "")
            ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
            ?.execute(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: String) {
                    // The response replaces liveHomeInfo, which resets the viewer count used by
                    // the join/leave events.
                    liveHomeInfo = Gson().fromJson(info, LiveHomeListDetailEntity::class.java)
                    if (liveHomeInfo != null) {
                        viewBinding.tvNum.text = "${liveHomeInfo?.liveUserCount}人"
                        if (!liveHomeInfo?.liveDescription.isNullOrBlank()) {
                            // The room description is added only to this user's own list as an
                            // auto notice; it is not broadcast.
                            var intro =
                                LiveChatEntity(u.nickname, u.user_uid, liveHomeInfo?.liveDescription, LiveMsgType.typeAutoNotice)
                            mAdapter?.addBean(intro)
                            viewBinding.rvChat.scrollToPosition((mAdapter?.getItemCount() ?: 1) - 1)
                        }
                        // The entity is serialized to JSON and placed as the content of the outer
                        // message, which is why receivers parse body.content again.
                        var enterNotice = LiveChatEntity(u.nickname, u.user_uid, "", LiveMsgType.typeEnterRoom)
                        sendNotice(Gson().toJson(enterNotice), LiveMsgType.typeEnterRoom)
                    }
                }

            })
    }


    fun sendComment(msg: String) {
        if (!this::room.isInitialized) return // 直播间设置未到、尚未建房时发不出
        // The message is wrapped twice: a LiveChatEntity JSON string inside a LiveMsgBodyRoot
        // JSON, sent as bytes.
        val body = LiveChatEntity(u.nickname, u.user_uid, msg, LiveMsgType.typeText)
        val content = LiveMsgBodyRoot(LiveMsgType.typeText, Gson().toJson(body), u.user_uid, u.nickname)
        val data = Gson().toJson(content).toByteArray()
        lifecycleScope.launch {
            room.localParticipant.publishData(
                data,
                topic = "chat"
            )
            // The own message is added locally after publishData returns; if publishing throws,
            // the entry is not shown.
            mAdapter?.addBean(body)
            viewBinding.rvChat.scrollToPosition((mAdapter?.getItemCount() ?: 1) - 1)
        }
    }

    /**
     * Wraps msg unchanged as the content, so callers choose the format: a user id, "0"/"1", or an
     * entity JSON.
     */
    fun sendNotice(msg: String?, msgType: Int) {
        if (!this::room.isInitialized) return
        val content = LiveMsgBodyRoot(msgType, msg, u.user_uid, u.nickname)
        val data = Gson().toJson(content).toByteArray()
        lifecycleScope.launch {
            room.localParticipant.publishData(
                data,
                topic = "chat"
            )
        }
    }


    /**
     * 用户列表
     */
    private fun showUserList() {
        // Page state lives in this call and is captured by the listeners, so each opening of the
        // dialog starts again at page 1.
        var pageNo = 1
        val pageSize = 20
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_live_people) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                var view = v.findViewById<RecyclerView>(R.id.rvPeople)
                var swipe = v.findViewById<SmartRefreshLayout>(R.id.swipeLayout)
                v.findViewById<RelativeLayout>(R.id.rl).setOnClickListener {
                    dialog?.dismiss()
                }
                // A new adapter is created per opening and stored in mPeopleAdapter, where
                // getLiveRoomData writes results.
                mPeopleAdapter = LivePeopleAdapter(OnItemClickListener { _, _ ->
                }, this@LiveRoomKtActivity)
                view.layoutManager = LinearLayoutManager(this@LiveRoomKtActivity)
                view.adapter = mPeopleAdapter
                getLiveRoomData(pageNo, pageSize)
                swipe.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The page number advances before the request and the spinner is finished
                        // at once, without waiting for the response.
                        pageNo++
                        getLiveRoomData(pageNo, pageSize)
                        swipe.finishLoadMore()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Refresh goes back to page 1, which makes getLiveRoomData replace the
                        // list instead of appending.
                        pageNo = 1
                        getLiveRoomData(pageNo, pageSize)
                        swipe.finishRefresh()
                    }
                })


            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true)
            .setMaskColor(Color.parseColor("#26000000"))
    }

    /**
     * Parses the "lists" array from the response; page 1 replaces the adapter data and any later
     * page is appended.
     */
    fun getLiveRoomData(pageNo: Int = 1, pageSize: Int = 10) {
        var dateMsg = JSONObject()
        dateMsg.put("liveRoomNo", liveRoomNo)
        dateMsg.put("liveRoomCode", liveRoomCode)
        dateMsg.put("pageNo", pageNo)
        dateMsg.put("pageSize", pageSize)
        HttpClient.getInstance().post("live/queryAudienceList", Tag)
            ?.upJson(Gson().toJson(NewDataBean(dateMsg.toJSONString())))
            ?.execute(object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: String) {
                    var lists = JSONObject.parseObject(info).getString("lists")
                    var entity = Gson().fromJson(lists, Array<AudienceDetailEntity>::class.java)
                    if (pageNo == 1) {
                        mPeopleAdapter?.setList(entity.toMutableList())
                    } else {
                        mPeopleAdapter?.addList(entity.toMutableList())
                    }
                }

            })
    }


    private fun showSetting() {
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_live_set) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                v.findViewById<RelativeLayout>(R.id.rl).setOnClickListener {
                    dialog?.dismiss()
                }
                var ff1 = v.findViewById<FrameLayout>(R.id.ff1)
                var ff2 = v.findViewById<FrameLayout>(R.id.ff2)
                var ff3 = v.findViewById<FrameLayout>(R.id.ff3)
                var ff4 = v.findViewById<FrameLayout>(R.id.ff4)
                var ck1 = v.findViewById<SwitchButton>(R.id.ck1)
                var ck2 = v.findViewById<SwitchButton>(R.id.ck2)
                var ck3 = v.findViewById<SwitchButton>(R.id.ck3)
                var ck4 = v.findViewById<SwitchButton>(R.id.ck4)
                // The host sees comment-toggle, camera and mic switches; viewers see only the
                // local show-comments switch.
                if (isBroadcaster) {
                    ff2.visibility = View.VISIBLE
                    ff3.visibility = View.VISIBLE
                    ff4.visibility = View.VISIBLE
                } else {
                    ff1.visibility = View.VISIBLE
                }
                ck1.setChecked(isComment)
                // Shown on when comments are not disabled, so ck2 on means bulletScreenDisable is
                // 0.
                ck2.setChecked(liveSetEntity?.bulletScreenDisable != 1)
                ck3.setChecked(camera)
                ck4.setChecked(mike)
                // Changes only this device's chat visibility; nothing is sent.
                ck1.setOnCheckedChangeListener { buttonView, isChecked ->
                    isComment = isChecked
                    if (isComment) {
                        viewBinding.rvChat.visibility = View.VISIBLE
                    } else {
                        viewBinding.rvChat.visibility = View.GONE
                    }
                }
                ck2.setOnCheckedChangeListener { buttonView, isChecked ->
                    liveSetEntity?.bulletScreenDisable = if (isChecked) 0 else 1
                    sendNotice("${liveSetEntity?.bulletScreenDisable}", LiveMsgType.typeComment)
                    initCommentDialog()
                }
                // camera and mike only track the switch state for the next opening of this dialog.
                ck3.setOnCheckedChangeListener { buttonView, isChecked ->
                    camera = isChecked
                    GlobalScope.launch {
                        room.localParticipant.setCameraEnabled(isChecked)
                    }

                }
                ck4.setOnCheckedChangeListener { buttonView, isChecked ->
                    mike = isChecked
                    GlobalScope.launch {

                        room.localParticipant.setMicrophoneEnabled(isChecked)
                    }

                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(false)
            .setMaskColor(Color.parseColor("#26000000"))
    }

    //初始化评论窗
    fun initCommentDialog() {
        // The chat list is shown only when the local switch is on and the host has not disabled
        // comments; for example isComment true with bulletScreenDisable 1 hides it.
        if (isComment && liveSetEntity?.bulletScreenDisable != 1) {
            viewBinding.rvChat.visibility = View.VISIBLE
        } else {
            viewBinding.rvChat.visibility = View.GONE
        }
    }

}
