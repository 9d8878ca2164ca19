/*
 * A discovery tab that maps each fixed entry row to an activity or web page. Below the rows sits a
 * server-supplied list of web links, each opened in a web view by position. A badge shows the
 * count of unread trends: it is fetched on every resume, and again whenever an EventBus message of
 * the matching type arrives. The fragment registers with EventBus after creation and unregisters
 * in onDestroy.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.example.http.HttpClient;
import com.renvovan.rbchat.databinding.FragmentFindBinding;
import com.zk.bean.EventBusBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.AllianceHallActivity;
import com.zk.rbchat.fresh.activity.ChartsActivity;
import com.zk.rbchat.fresh.activity.OnlineShopActivity;
import com.zk.rbchat.fresh.activity.PrettyNumberActivity;
import com.zk.rbchat.fresh.activity.RankActivity;
import com.zk.rbchat.fresh.activity.StepActivity;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.adapter.FindWebAdapter;
import com.zk.rbchat.fresh.bean.FindWebBean;
import com.zk.rbchat.fresh.circle.CircleActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.video.VideoShortActivity;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseViewBindingFragment<FragmentFindBinding> {

    private static final String TAG = "FindFragment";
    private FindWebAdapter adapter;
    /**
     * The local user is assigned in initListeners. loadUnreadCount and the OA entry both read its
     * uid or token, so the count request depends on initListeners having run before onResume.
     */
    private RosterElementEntityNew localUserInfo = null;

    public FindFragment() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateAfter() {
        // This registration is paired with unRegister in onDestroy, so refreshExpression receives
        // events for the whole lifetime of the fragment.
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is re-fetched on every resume, so the badge reflects trends read on
        // other screens.
        loadUnreadCount();

        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        viewBinding.llScan.setOnClickListener(v -> {
            QRCodeScanActivity.gotoQrCodeScan(getLifecycleActivity());
        });
        viewBinding.llCharts.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity(), ChartsActivity.class));
        });
        viewBinding.llLiang.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , PrettyNumberActivity.class));
        });
        viewBinding.llVip.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , Vip2Activity.class));
        });
        viewBinding.llShortVideo.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , VideoShortActivity.class));
        });
        viewBinding.llGroup.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , AllianceHallActivity.class));
        });
        viewBinding.llOnlineShop.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , OnlineShopActivity.class));
        });
        viewBinding.llRank.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , RankActivity.class));
        });
        viewBinding.llLianMeng.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , CircleActivity.class));
        });
        viewBinding.llSquare.setOnClickListener(v->{
            startActivity(IntentFactory.createCommonWebActivity2Intent(getLifecycleActivity(), Const.SQUARE_URL, "联盟广场", true));
        });
        viewBinding.llOA.setOnClickListener(v->{
            // The OA page URL is the base OA address with the user's OA token appended directly,
            // with no separator added.
            startActivity(new Intent(getLifecycleActivity() , WebViewPayActivity.class).putExtra("url",Const.OA_URL+localUserInfo.getOaToken()).putExtra("token","").putExtra("title",""));
        });
        viewBinding.llShop.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , WebViewPayActivity.class).putExtra("url",Const.MALL_URL).putExtra("token","").putExtra("title",""));
        });
        viewBinding.llStep.setOnClickListener(v->{
            startActivity(new Intent(getLifecycleActivity() , StepActivity.class));
        });
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // position indexes the adapter's current data list, whose URL and name become the web
        // page's url and title; the second argument is ignored.
        adapter = new FindWebAdapter(new OnRecyclerMultipleClickListener() {
            @Override
            public void onclick(int position, int t) {
                startActivity(new Intent(getLifecycleActivity() , WebViewPayActivity.class)
                        .putExtra("url",adapter.getmData().get(position).getUrl()).putExtra("token","")
                        .putExtra("title",adapter.getmData().get(position).getName()));
            }
        }, getLifecycleActivity());

        viewBinding.rv.setAdapter(adapter);
        loadData();
    }


    private void loadData(){
        HttpUtil.getFindWeb(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The response data is parsed as a JSON array of link beans and replaces the
                // adapter's list wholesale.
                List<FindWebBean> list = JSONObject.parseArray(data, FindWebBean.class);
                adapter.setData(list);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The server returns the count as a string, which is shown verbatim. For example, "0" hides
     * the badge, while "3" shows it with the text "3". The text is set in both cases.
     */
    private void loadUnreadCount() {
        HttpClient.getInstance().get("trends/unreadCount",TAG)
                .params("userId",localUserInfo.getUser_uid() )
                .execute(new HttpCallback() {

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if("0".equals(data)){
                            viewBinding.tvUnreadCount.setVisibility(View.GONE);
                        }else {
                            viewBinding.tvUnreadCount.setVisibility(View.VISIBLE);
                        }
                        viewBinding.tvUnreadCount.setText(data);

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    /**
     * The subscriber is delivered on the main thread, so loadUnreadCount starts from the UI
     * thread. Only the message type compared here triggers a reload; all other EventBus messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExpression(EventBusBean message) {
        if ("刷新动态未读数".equals(message.getType())) {
            loadUnreadCount();
        }
    }
}
