/*
 * Shows a two-column, paged grid of live rooms and starts both live flows: tapping a room joins it
 * as a viewer, and the open-live button leads to the anchor preview. initListeners builds the
 * adapter, loads the first page and wires pull-to-refresh and load-more. These share pageNo with
 * loadData: refresh resets it to 1 so the next result replaces the list, and load-more raises it
 * so the result is appended. Joining a room chains two requests, join and then token, before the
 * room screen opens.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.renvovan.rbchat.databinding.FragmentLiveBinding;
import com.zk.bean.NewDataBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.adapter.LiveHomeAdapter;
import com.zk.rbchat.fresh.agora.TokenBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.live.LiveAnchorPreviewActivity;
import com.zk.rbchat.live.LiveRoomKtActivity;
import com.zk.rbchat.live.bean.LiveAuthEntity;
import com.zk.rbchat.live.bean.LiveHomeBean;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.List;

public class LiveFragment extends BaseViewBindingFragment<FragmentLiveBinding> {
    private static final String TAG = LiveFragment.class.getSimpleName();
    /**
     * 1-based page index sent to the list query; only the value 1 makes loadData replace the
     * adapter list instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Local IM user, assigned in initListeners after the first loadData call; the room click reads
     * its uid and nickname.
     */
    private RosterElementEntityNew currentUser = null;
    private LiveHomeAdapter mAdapter;
    /**
     * Holds only the last page parsed in loadData, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<LiveHomeBean> mData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }


    @Override
    public void onCreateAfter() {

    }

    @Override
    protected void initListeners() {
        // Each click runs a nested sequence: the join request must succeed before the token is
        // fetched, and only a successful token response opens the room.
        mAdapter = new LiveHomeAdapter(new OnRecyclerMultipleClickListener() {
            @Override
            public void onclick(int pos, int type) {
                // Reads the adapter's current list rather than the mData field, so pos indexes the
                // rows as they are displayed.
                List<LiveHomeBean> mData = mAdapter.getmData();
                JSONObject object = new JSONObject();
                object.put("liveRoomCode", mData.get(pos).getLiveRoomCode());
                object.put("liveRoomNo", mData.get(pos).getLiveRoomNo());
                object.put("userId", currentUser.getUser_uid());
                // The parameters travel as a JSON string wrapped in NewDataBean and serialized
                // again by Gson, the same envelope loadData uses.
                HttpClient.getInstance().post("live/join/room", "Tag").upJson(new Gson().toJson(new NewDataBean(object.toJSONString()))).execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The room code is sent as the token's room name, so the token is
                        // requested for the room just joined.
                        HttpClient.getInstance().get("live/token", "Tag")
                                .params("roomName", mData.get(pos).getLiveRoomCode())
                                .params("userId", currentUser.getUser_uid())
                                .params("userName", currentUser.getNickname())
                                .execute(new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                TokenBean tokenBean = new Gson().fromJson(data, TokenBean.class);
                                Intent intent = new Intent(getContext(), LiveRoomKtActivity.class);
                                // Viewer mode: isBroadcaster is false, and the token from the
                                // response plus both room identifiers are passed on to the room
                                // screen.
                                intent.putExtra("isBroadcaster", false);
                                intent.putExtra("token",tokenBean.getToken());
                                intent.putExtra("frontCamera", true);
                                intent.putExtra("liveRoomNo", mData.get(pos).getLiveRoomNo());
                                intent.putExtra("liveRoomCode", mData.get(pos).getLiveRoomCode());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }, getContext());
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rv.setAdapter(mAdapter);
        // The first load runs with pageNo 1, so its result replaces the adapter list.
        loadData();
        viewBinding.swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });
        viewBinding.swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadData();
            }
        });

        currentUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

        viewBinding.ivOpenLive.setOnClickListener(it -> {
            // The auth check runs only from the permission callback, after camera and audio access
            // has been requested.
            PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(getLifecycleActivity(), (o, arg) -> {
                HttpClient.getInstance().post("live/check/create/auth", "").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The auth response body is parsed with fastjson and handed to the preview
                        // screen as an extra.
                        LiveAuthEntity liveAuthEntity = JSONObject.parseObject(data, LiveAuthEntity.class);
                        startActivity(new Intent(getLifecycleActivity(), LiveAnchorPreviewActivity.class)
                                .putExtra("liveAuthEntity", liveAuthEntity));
                    }
                });
            }, null);
        });
    }

    private void loadData() {
        JSONObject object = new JSONObject();
        object.put("pageNo", pageNo);
        object.put("pageSize", pageSize);
        // Sends a body like {"pageNo":1,"pageSize":20} in the NewDataBean envelope.
        HttpClient.getInstance().post("live/queryLivingList", "Tag").upJson(new Gson().toJson(new NewDataBean(object.toJSONString()))).execute(new HttpCallback() {
            @Override
            public void onFinish() {
                // Ends both the refresh and load-more indicators whichever one started the
                // request, so the spinner stops on success and failure alike.
                super.onFinish();
                viewBinding.swipeLayout.finishRefresh();
                viewBinding.swipeLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                // Empty data leaves the list unchanged. Otherwise rows come from the "lists"
                // field: with pageNo 1, for example after a refresh, they replace the list, and
                // with pageNo 3 they are appended after pages 1 and 2.
                if (!StringUtils.isEmpty(data)) {
                    JSONObject jo = JSONObject.parseObject(data);
                    String list = jo.getString("lists");
                    mData = JSONArray.parseArray(list, LiveHomeBean.class);
                    if (pageNo == 1) {
                        mAdapter.setList(mData);
                    } else {
                        mAdapter.addList(mData);
                    }
                }
            }
        });
    }
}
