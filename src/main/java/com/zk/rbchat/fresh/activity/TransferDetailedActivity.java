/*
 * Shows one money transfer and lets its recipient claim it. The amount and id come from the
 * Intent. The status from transfer/queryInfo/{id} selects the icon, tip text and whether the claim
 * button shows. Claiming posts the transfer id and the local user's uid to transfer/get, then
 * switches the screen to the claimed state. localUser is loaded first because both the sender
 * check and the claim body need its uid.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityTransferMoneyDetailBinding;
import com.zk.bean.NewDataBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.bean.QueryRedStatusBean;
import com.zk.rbchat.httputils.HttpCallback;

public class TransferDetailedActivity extends BaseViewBindingActivity<ActivityTransferMoneyDetailBinding> {

    private String money;
    private String id;
    private QueryRedStatusBean queryRedStatusBean;
    private RosterElementEntityNew localUser;


    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void init() {
        localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        money = getIntent().getStringExtra("money");
        id = getIntent().getStringExtra("id");
        // The amount is shown exactly as passed, after one fixed prefix character. A missing extra
        // would display the text "null".
        viewBinding.tsMoney.setText("\uffe5" + money);
        findViewById(R.id.iv_title_left).setOnClickListener((v) -> {
            finish();
        });
        HttpClient.getInstance().get("transfer/queryInfo/" + id, "").execute(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String data) {
                // The status response arrives as JSON in data. Status "1" is pending, "2" is
                // claimed and "3" is expired. Any other value leaves the views as the layout
                // defines them.
                queryRedStatusBean = JSONObject.parseObject(data, QueryRedStatusBean.class);
                if (queryRedStatusBean.getStatus().equals("1")) {
                    viewBinding.tsStatusIv.setImageResource(R.mipmap.icon_pro3);
                    // The local uid is matched against srcUid. The sender only sees a waiting
                    // message, while anyone else gets the claim button.
                    if (localUser.getUser_uid().equals(queryRedStatusBean.getSrcUid())) {
                        viewBinding.tsTip1Tv.setText("等待对方领取");
                        viewBinding.tsSureBtn.setVisibility(View.GONE);
                    } else {
                        viewBinding.tsTip1Tv.setText("等待领取");
                        viewBinding.tsSureBtn.setVisibility(View.VISIBLE);
                    }
                } else if (queryRedStatusBean.getStatus().equals("2")) {
                    viewBinding.tsStatusIv.setImageResource(R.mipmap.icon_suc);
                    viewBinding.tsSureBtn.setVisibility(View.GONE);
                    viewBinding.tsTip1Tv.setText("已领取");
                } else if (queryRedStatusBean.getStatus().equals("3")) {
                    viewBinding.tsStatusIv.setImageResource(R.mipmap.icon_pro3);
                    viewBinding.tsSureBtn.setVisibility(View.GONE);
                    viewBinding.tsTip1Tv.setText("已过期");
                }
            }
        });
        viewBinding.tsSureBtn.setOnClickListener((v) -> {
            // fastjson builds the id and uid into a JSON string. That string is passed to
            // NewDataBean, and Gson serializes the bean as the posted body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("uid", localUser.getUser_uid());
            HttpClient.getInstance().post("transfer/get", "").upJson(new Gson().toJson(new NewDataBean(jsonObject.toJSONString()))).execute(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    // The screen is switched to the same state as status "2" without querying the
                    // transfer again.
                    ToastUtils.showShort("已领取");
                    viewBinding.tsStatusIv.setImageResource(R.mipmap.icon_suc);
                    viewBinding.tsSureBtn.setVisibility(View.GONE);
                    viewBinding.tsTip1Tv.setText("已领取");
                }
            });
        });

    }
}
