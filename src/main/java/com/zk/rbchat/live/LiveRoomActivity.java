package com.zk.rbchat.live;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.renvovan.rbchat.databinding.ActivityLiveRoomBinding;
import com.zk.bean.NewDataBean;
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

/**
 * 直播间
 */
public class LiveRoomActivity extends BaseViewBindingActivity<ActivityLiveRoomBinding> {

    private Room room;
    private LiveSetEntity liveSetEntity;//直播设置参数
    private String liveRoomNo;//直播间号
    private String liveRoomCode;//直播间code
    private String token;//livekit的直播间token
    private boolean isBroadcaster;//是否是播主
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
        isBroadcaster=getIntent().getBooleanExtra("isBroadcaster",false);
        token=getIntent().getStringExtra("token");
        frontCamera=getIntent().getBooleanExtra("frontCamera",true);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveRoomNo",liveRoomNo);
        jsonObject.put("liveRoomCode",liveRoomCode);
        String data=jsonObject.toJSONString();
        PostRequest postRequest = (PostRequest) HttpClient.getInstance().post("live/set/query/function", Tag).upJson(new Gson().toJson(new NewDataBean(data)));
        postRequest.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                liveSetEntity=new Gson().fromJson(data,LiveSetEntity.class);
                initRoom();
            }
        });
    }

    void initRoom(){
        RoomOptions roomOptions=new RoomOptions(false,false,null,null,null,null,
                new VideoTrackPublishDefaults(VideoPreset169.H1080.getEncoding(), true, VideoCodec.VP8.getCodecName(),null,null,null,null),
                null,null);
        room = LiveKit.INSTANCE.create(this,roomOptions,new LiveKitOverrides());
        room.initVideoRenderer(viewBinding.rlRemoteVideoLivekit);
        try {
            room.connect("ws://live.chat.example:7880",token,new ConnectOptions(),null);
            if(isBroadcaster){//播主推流
                MyApplication.getInstance2().isLive=true;
                userId= u.getUser_uid();
                nickName=u.getNickname();
                //开麦
                if(liveSetEntity.getMike()==1){
                    room.getLocalParticipant().setMicrophoneEnabled(true,null);
                }else{
                    room.getLocalParticipant().setMicrophoneEnabled(false,null);
                }
                //开摄像头
                TrackPublication videoTrackPublication = room.getLocalParticipant().getTrackPublication(Track.Source.CAMERA);
                LocalVideoTrack videoTrack = (LocalVideoTrack)videoTrackPublication.getTrack();
                if(liveSetEntity.getSecurityCamera()==1){//打开摄像头
                    if(frontCamera){//前置
                        videoTrack.switchCamera("front",null);
                    }else {//后置摄像头
                        videoTrack.switchCamera("back",null);
                    }
                    room.getLocalParticipant().setCameraEnabled(true,null);
                }else{
                    room.getLocalParticipant().setCameraEnabled(false,null);
                }
                localVideo(videoTrack);
            }else{//观众看播主直播流
                for (RemoteParticipant remoteParticipant:room.getRemoteParticipants().values()){
                    List<Pair<TrackPublication, Track>> trackPublicationTrackPublications=remoteParticipant.getVideoTrackPublications();
                    for(Pair<TrackPublication,Track> trackPublicationTrackPair:trackPublicationTrackPublications){
                        if(trackPublicationTrackPair!=null){
                            VideoTrack videoTrack=(VideoTrack)trackPublicationTrackPair.getFirst().getTrack();
                            attachVideo(videoTrack);
                            userId=trackPublicationTrackPair.getFirst().getSid();
                            nickName=remoteParticipant.getName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
