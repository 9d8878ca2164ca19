/*
 * Opens a LiveKit live room either as the broadcaster or as a viewer. init reads the room number,
 * room code, token, role flag and camera choice from the launching Intent. It then posts the room
 * number and code to the live/set/query/function endpoint, and initRoom runs only from that
 * request's success callback, using the parsed settings. initRoom connects with the token; a
 * broadcaster applies the microphone and camera settings and previews its own camera track, while
 * a viewer attaches remote participants' video tracks to the same view. onDestroy clears the
 * app-wide live flag and disconnects the room.
 */
package com.zk.rbchat.live;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.renvovan.rbchat.databinding.ActivityLiveRoomBinding;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.live.bean.LiveSetEntity;

import java.util.List;

import io.livekit.android.ConnectOptions;
import io.livekit.android.LiveKit;
import io.livekit.android.LiveKitOverrides;
import io.livekit.android.RoomOptions;
import io.livekit.android.room.Room;
import io.livekit.android.room.participant.RemoteParticipant;
import io.livekit.android.room.participant.VideoTrackPublishDefaults;
import io.livekit.android.room.track.LocalVideoTrack;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.livekit.android.room.track.VideoCodec;
import io.livekit.android.room.track.VideoPreset169;
import io.livekit.android.room.track.VideoTrack;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * 直播间
 */
public class LiveRoomActivity extends BaseViewBindingActivity<ActivityLiveRoomBinding> {

    /**
     * Created in initRoom, so it stays null until the settings request succeeds; this is why
     * onDestroy checks it before disconnecting.
     */
    private Room room;
    /**
     * Filled in init's success callback just before initRoom runs; initRoom reads its mike and
     * camera flags, so it must be set first.
     */
    private LiveSetEntity liveSetEntity;//直播设置参数
    private String liveRoomNo;//直播间号
    private String liveRoomCode;//直播间code
    private String token;//livekit的直播间token
    /**
     * Picks the branch in initRoom: true publishes local media, false renders the remote
     * participants' video.
     */
    private boolean isBroadcaster;//是否是播主
    /**
     * Set in initRoom: from the signed-in account when broadcasting, or from the remote
     * participant whose video was attached when watching.
     */
    private String userId;//用户id
    private String nickName;//用户昵称
    private boolean frontCamera;//是否使用前置摄像头，默认true

    @Override
    public void initToolbar() throws Exception {
        XToolKits.setStatusBarTranslucent(this,true);
    }

    @Override
    public void init() {
        liveRoomNo=getIntent().getStringExtra("liveRoomNo");
        liveRoomCode=getIntent().getStringExtra("liveRoomCode");
        // A missing extra yields false, so the screen opens as a viewer unless the caller asks
        // otherwise.
        isBroadcaster=getIntent().getBooleanExtra("isBroadcaster",false);
        token=getIntent().getStringExtra("token");
        frontCamera=getIntent().getBooleanExtra("frontCamera",true);
        // The two room identifiers are built as a JSON object, turned into a string, wrapped in
        // NewDataBean and then serialized again by Gson as the request body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveRoomNo",liveRoomNo);
        jsonObject.put("liveRoomCode",liveRoomCode);
        HttpClient.getInstance().post("live/set/query/function", Tag).upJson(new Gson().toJson(new NewDataBean(jsonObject.toJSONString()))).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The data string is parsed straight into LiveSetEntity, and initRoom is chained
                // right after so the settings are in place before it reads them.
                liveSetEntity=new Gson().fromJson(data,LiveSetEntity.class);
                initRoom();
            }
        });
    }

    void initRoom(){
        // Only the video publish defaults are given: the encoding of the 1080p 16:9 preset and the
        // VP8 codec name; the other arguments are false or null.
        RoomOptions roomOptions=new RoomOptions(false,false,null,null,null,null,
                new VideoTrackPublishDefaults(VideoPreset169.H1080.getEncoding(), true, VideoCodec.VP8.getCodecName(),null,null,null,null),
                null,null);
        room = LiveKit.INSTANCE.create(this,roomOptions,new LiveKitOverrides());
        // The one renderer view is prepared here and is then reused for both the local preview and
        // remote video.
        room.initVideoRenderer(viewBinding.rlRemoteVideoLivekit);
        try {
            // await blocks until connect finishes; if it or any later step throws, control jumps
            // to the catch, which shows a toast and closes the screen.
            await(c -> room.connect(Const.LIVE_URL,token,new ConnectOptions(),c));
            if(isBroadcaster){//播主推流
                // Raised only on the broadcaster path; onDestroy lowers it again.
                MyApplication.getInstance2().isLive=true;
                userId= u.getUser_uid();
                nickName=u.getNickname();
                //开麦
                if(liveSetEntity.getMike()==1){
                    // A mike value of 1 turns the microphone on, and any other value, 0 included,
                    // turns it off explicitly.
                    await(c -> room.getLocalParticipant().setMicrophoneEnabled(true,c));
                }else{
                    await(c -> room.getLocalParticipant().setMicrophoneEnabled(false,c));
                }
                //开摄像头（打开后才有摄像头轨道）
                if(liveSetEntity.getSecurityCamera()==1){//打开摄像头
                    // The camera follows the same rule: only 1 enables it, and enabling it is what
                    // creates the camera track looked up next.
                    await(c -> room.getLocalParticipant().setCameraEnabled(true,c));
                }else{
                    await(c -> room.getLocalParticipant().setCameraEnabled(false,c));
                }
                // This can be null when no camera track was published, for example when the camera
                // setting is not 1; in that case no local preview is attached.
                TrackPublication videoTrackPublication = room.getLocalParticipant().getTrackPublication(Track.Source.CAMERA);
                if(videoTrackPublication!=null){
                    LocalVideoTrack videoTrack = (LocalVideoTrack)videoTrackPublication.getTrack();
                    if(frontCamera){//前置
                        videoTrack.switchCamera("front",null);
                    }else {//后置摄像头
                        videoTrack.switchCamera("back",null);
                    }
                    // Renders the broadcaster's own camera in the same view that viewers' screens
                    // use for remote video.
                    localVideo(videoTrack);
                }
            }else{//观众看播主直播流
                // Runs once, right after connect returns, over the participants who are in the
                // room at that moment.
                for (RemoteParticipant remoteParticipant:room.getRemoteParticipants().values()){
                    List<Pair<TrackPublication, Track>> videoTracks=remoteParticipant.getVideoTrackPublications();
                    for(Pair<TrackPublication,Track> pair:videoTracks){
                        if(pair!=null){
                            VideoTrack videoTrack=(VideoTrack)pair.getFirst().getTrack();
                            attachVideo(videoTrack);
                            // With several video tracks, each attached pair overwrites these two
                            // fields, so they end up holding the last participant's identity and
                            // name.
                            userId=remoteParticipant.getIdentity().getValue();
                            nickName=remoteParticipant.getName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // This is reached on a failed connect or on any later failing step; room may already
            // exist, and onDestroy still disconnects it.
            ToastUtils.showShort("直播间连接失败");
            finish();
        }
    }

    /** 等LiveKit的挂起函数call（以c为其Continuation）做完 */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void await(Function1<Continuation, Object> call) throws InterruptedException {
        // runBlocking hands its Continuation in as c, and the calling thread waits until the
        // suspend call completes or throws.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation) c));
    }

    @Override
    protected void onDestroy() {
        // This is cleared whatever role the screen had, including viewers, who never set it.
        MyApplication.getInstance2().isLive=false;
        if(room!=null){
            room.disconnect();
        }
        super.onDestroy();
    }

    //拉流
    private void attachVideo(VideoTrack videoTrack) {
        videoTrack.addRenderer(viewBinding.rlRemoteVideoLivekit);
    }
    //推流
    private void localVideo(LocalVideoTrack videoTrack) {
        videoTrack.addRenderer(viewBinding.rlRemoteVideoLivekit);
    }

}
