/*
 * Membership purchase screen with a VIP tab and an SVIP tab. vipType (1 or 2) drives it: loadData
 * fetches the plans for that type into the three-column grid, selects the first plan and shows its
 * price. loadData also fetches the app config and passes it to initData, which rebuilds the
 * privilege grid with the friend and group limits. A tap on a plan reaches onclick, which reads
 * the price through getCheck. Submit checks the agreement box and the level rules against
 * u.getUserVip(), then openVip asks for the payment password, posts the purchase and updates the
 * local user on success.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.example.http.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityVip2Binding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.adapter.Vip2TypeAdapter;
import com.zk.rbchat.fresh.adapter.VipPrivilegeAdapter;
import com.zk.rbchat.fresh.dialog.BubbleDialog;
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.fresh.bean.OnlineShopBean;
import com.zk.rbchat.fresh.bean.VipConfigBean;
import com.zk.rbchat.fresh.bean.VipDetailBean;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.SendUtils;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class Vip2Activity extends BaseViewBindingActivity<ActivityVip2Binding> implements OnRecyclerMultipleClickListener {

    /**
     * 1 for the first tab and 2 for the second; on a successful purchase this value is also stored
     * as the local user's level.
     */
    private int vipType = 1;
    private Vip2TypeAdapter adapter;
    private VipPrivilegeAdapter privilegeAdapter;
    /**
     * Replaced on every plan response; getCheck scans it for the selected plan.
     */
    private List<MyVipBean> mList;

    @Override
    public void initToolbar() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() {
        viewBinding.ivBack.setOnClickListener(view -> {
            finish();
        });

        TabLayout.Tab tab = viewBinding.tab.newTab();
        tab.setText("VIP");
        viewBinding.tab.addTab(tab);
        TabLayout.Tab tab2 = viewBinding.tab.newTab();
        tab2.setText("SVIP");
        viewBinding.tab.addTab(tab2);
        // This listener is added after the tabs, so selecting the first tab at startup fires no
        // callback; this is why init calls initData and loadData itself.
        viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab order matters: position 0 maps to 1 and any other position maps to 2.
                if (tab.getPosition() == 0) {
                    vipType = 1;
                } else {
                    vipType = 2;
                }

                loadData();
                // initData redraws at once with the config already held; the config response from
                // loadData then redraws it again.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        findViewById(R.id.ivXy).setOnClickListener(view -> {
            Intent intent = new Intent(Vip2Activity.this, VipClauseActivity.class);
            intent.putExtra("title", "会员服务协议");
            intent.putExtra("type", 0);
            startActivity(intent);
        });

        // this is passed twice: as the context and, because the activity implements
        // OnRecyclerMultipleClickListener, as the receiver of onclick.
        adapter = new Vip2TypeAdapter(this,this);
        viewBinding.rv1.setLayoutManager(new GridLayoutManager(this,3));
        viewBinding.rv1.setAdapter(adapter);

        // 点“聊天气泡”（最后一项）选气泡
        privilegeAdapter = new VipPrivilegeAdapter(this, (position, type) -> {
            if (position == 5)
                BubbleDialog.show(this);
        });
        viewBinding.rv2.setLayoutManager(new GridLayoutManager(this,2));
        viewBinding.rv2.setAdapter(privilegeAdapter);

        viewBinding.tvDuibi.setOnClickListener(view -> {
            startActivity(new Intent(Vip2Activity.this, VipCardRollContrastActivity.class));
        });

        initData();

        viewBinding.tvSubmit.setOnClickListener(view -> {
            if(!viewBinding.ck.isChecked()){
                ToastUtils.showShort("请阅读并同意《会员服务协议》");
                return;
            }
            // For example, when u.getUserVip() is 1 and the SVIP tab is chosen, openVip runs only
            // after the user confirms; returning false lets the dialog close.
            if(u.getUserVip() == 1 && vipType == 2){
                MessageDialog.show("提示","升级SVIP服务将放弃VIP服务，是否确认", "是","否").setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        openVip();
                        return false;
                    }
                });
                return;
            }
            // Buying VIP while the level is 2 is blocked with an information dialog and nothing is
            // bought.
            if(u.getUserVip() == 2 && vipType == 1){
                MessageDialog.show("提示","您当前为SVIP，不能购买VIP服务", "确定").setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        return false;
                    }
                });
                return;
            }
            // Every other case, including no membership or renewing the same level, goes straight
            // to payment.
            openVip();
        });
        loadData();

    }

    private void openVip(){
        // No plan yet (the list has not come, or came empty): nothing to pay for.
        if (getCheck() == null)
            return;
        PayPasswordVerifyDialog payPasswordVerifyDialog = new PayPasswordVerifyDialog(Vip2Activity.this);
        payPasswordVerifyDialog.setAction("开通会员");
        // The amount comes from the plan currently marked as checked in mList.
        payPasswordVerifyDialog.setMoney(getCheck().getVipPrice());
        payPasswordVerifyDialog.setOnInputFinishListener(password -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the focused view of the dialog before the request is
            // sent.
            imm.hideSoftInputFromWindow(payPasswordVerifyDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The plan id is read again at this point, so a plan selected after the dialog opened
            // is the one bought.
            HttpUtil.usersvipSaveUsersVip(u.getUser_uid(),getCheck().getId()+"",password,Tag,new HttpCallback(){
                @Override
                public void onSuccess(int code, String msg, String data) {
                    VipDetailBean bean = new Gson().fromJson(data, VipDetailBean.class);
                    viewBinding.tvContent.setText("会员到期时间：" + bean.getUserVipEndTime());
                    // SendUtils.sendChangeHead is sent to every entry in the friend roster, with
                    // the local user's uid as the second argument.
                    List<RosterElementEntityNew> friends = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(Vip2Activity.this, false).getDataList();
                    for (RosterElementEntityNew friend : friends) {
                        SendUtils.sendChangeHead(Vip2Activity.this,friend.getUser_uid(), MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
                    }
                    // The level stored here is the tab that was purchased, and the expiry comes
                    // from the response.
                    MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setUserVip(vipType);
                    MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setUserVipEndTime(bean.getUserVipEndTime());
                    ToastUtils.showShort("操作成功");
                }
            });
        });
        // Any exception thrown by show is ignored, and the screen stays as it is.
        try {
            payPasswordVerifyDialog.show();
        }catch (Exception e){}
    }

    private void initData() {
        // The expiry text is written only when a value exists; otherwise the existing text is
        // kept.
        if(!StringUtils.isEmpty(u.getUserVipEndTime())) {
            viewBinding.tvContent.setText("会员到期时间：" + u.getUserVipEndTime());
        }
        GlideUtil.displayCircle(this, AvatarHelper.getUserAvatarDownloadURL2022(u.getUser_uid()), viewBinding.imgAvatar);
        viewBinding.tvName.setText(u.getNickname());
        // Rebuilt on each call: three fixed entries, then two limit entries that depend on
        // vipType, then one more fixed entry.
        List<OnlineShopBean> list = new ArrayList<>();
        list.add(new OnlineShopBean(R.mipmap.vip_privilege_3, "自动回复", "随时随地回复好友"));
        list.add(new OnlineShopBean(R.mipmap.vip_privilege_4, "会员铭牌", "彰显尊贵身份"));
        list.add(new OnlineShopBean(R.mipmap.vip_privilege_5, "名称高亮", "昵称更显不同"));
        String vip_friends_count = "";
        String vip_group_count = "";
        String svip_friends_count = "";
        String svip_group_count = "";
        // Config entries are matched by name, and for a repeated name the last one wins. Before
        // the config arrives, the values stay empty, so only the suffix text is shown.
        if(vipConfigBeanList != null && vipConfigBeanList.size() > 0){
            for (VipConfigBean bean : vipConfigBeanList) {
                if(bean.getName().equals("vip_friends_count")){
                    vip_friends_count = bean.getContent();
                }
                if(bean.getName().equals("svip_friends_count")){
                    svip_friends_count = bean.getContent();
                }
                if(bean.getName().equals("vip_group_count")){
                    vip_group_count = bean.getContent();
                }
                if(bean.getName().equals("svip_group_count")){
                    svip_group_count = bean.getContent();
                }
            }
        }
        if(vipType == 1) {
            list.add(new OnlineShopBean(R.mipmap.vip_privilege_6, "好友上限", vip_friends_count + "人上限"));
            list.add(new OnlineShopBean(R.mipmap.vip_privilege_7, "超级大群", "5千人群x" +vip_group_count));
        }else{
            list.add(new OnlineShopBean(R.mipmap.vip_privilege_6, "好友上限", svip_friends_count + "人上限"));
            list.add(new OnlineShopBean(R.mipmap.vip_privilege_7, "超级大群", "5千人群x" +svip_group_count));
        }
        list.add(new OnlineShopBean(R.mipmap.vip_privilege_8, "聊天气泡", "会员专属免费用"));
        privilegeAdapter.setData(list);
    }

    @Override
    public void onclick(int position, int type) {
        // position and type are ignored; the price comes from getCheck, which expects the adapter
        // to have already moved the check flag.
        viewBinding.tvPrice.setText("￥"+getCheck().getVipPrice());
    }

    private List<VipConfigBean> vipConfigBeanList;
    private void loadData(){
        HttpUtil.usersviptypeSelectUsersVipType(vipType,Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                mList = JSONObject.parseArray(data, MyVipBean.class);
                // The first plan is preselected so getCheck finds a plan before any tap; an empty
                // list leaves the price text unchanged.
                if(mList != null && mList.size() > 0) {
                    mList.get(0).setCheck(true);
                    viewBinding.tvPrice.setText("￥"+mList.get(0).getVipPrice());
                }
                adapter.setList(mList);
            }
        });

        // Fetches every config entry; its response calls initData so the limit entries show the
        // fetched values.
        HttpClient.getInstance().get("appConfig/all","TAG").execute(new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                vipConfigBeanList = JSONObject.parseArray(data, VipConfigBean.class);
                initData();
            }
        });
    }

    /**
     * A linear scan that returns the first checked plan, or null if no plan is checked or the
     * list has not come.
     */
    private MyVipBean getCheck(){
        if (mList == null)
            return null;
        for (MyVipBean bean : mList) {
            if(bean.isCheck()){
                return bean;
            }
        }
        return null;
    }
}
