/*
 * Builds the profile tab: a header with the local user's name, ID and avatar, refreshed on every
 * resume, and a grid of service entries built from two parallel arrays. Grid clicks are dispatched
 * by the tapped entry's title text, so only titles that match a case open a screen.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.FragmentMyGroupBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.InviteActivity;
import com.zk.rbchat.fresh.activity.SysSettingActivity;
import com.zk.rbchat.fresh.activity.Vip2Activity;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.fresh.adapter.MyServiceAdapter;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.more.UserActivity;

public class MyGroupFragment extends BaseViewBindingFragment<FragmentMyGroupBinding> {
    private MyServiceAdapter myServiceAdapter;
    private int[] icons;
    private String[] titles;

    /**
     * Request code passed with the UserActivity launch from the edit icon.
     */
    public final static int REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY = 1;

    private static final String TAG = MyGroupFragment.class.getSimpleName();
    private RosterElementEntityNew currentUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
        // Refreshing on each resume lets the header show profile changes made on other screens,
        // such as after returning from UserActivity.
        refreshDatas();
    }


    @Override
    public void onCreateAfter() {

    }

    @Override
    protected void initListeners() {
        viewBinding.imgEdit.setOnClickListener(view -> {
            startActivityForResult(new Intent(getContext(), UserActivity.class), REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY);
        });
        viewBinding.rlOpenVip.setOnClickListener(view -> {
            startActivity(new Intent(getLifecycleActivity(), Vip2Activity.class));

        });
        viewBinding.tvTxt.setText("团长功能");
        // icons and titles are paired by index and must stay the same length; both hold 14
        // entries, so index 0 is icon_main1 with the wallet title.
        icons = new int[]{R.mipmap.icon_main1,R.mipmap.icon_main3,R.mipmap.icon_main4,R.mipmap.icon_main5,R.mipmap.icon_main6,R.mipmap.icon_main7, R.mipmap.icon_main8, R.mipmap.icon_main9, R.mipmap.icon_main10, R.mipmap.icon_main11, R.mipmap.icon_main12, R.mipmap.icon_main13, R.mipmap.icon_main14, R.mipmap.icon_main15};
        titles = new String[]{"我的钱包", "账单明细", "营业额统计", "店铺管理", "团购管理", "商品库", "订单管理", "自提点管理","商品核销","供应商招募","团长招募","邀请有奖","在线客服","系统设置"};
        // The adapter receives both arrays, and the click handler reads the titles back from it.
        myServiceAdapter = new MyServiceAdapter(getLifecycleActivity(), icons, titles);

        viewBinding.gvMyService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing uses the title string, not the position, so reordering the arrays keeps
                // each entry's target; titles without a case, such as the bill details entry, do
                // nothing on tap.
                switch (myServiceAdapter.getTitles()[position]) {
                    case "在线客服":
                        // Opens a single chat with the fixed id 10001 under the customer service
                        // title.
                        AlarmsFragment.gotoSingleChattingActivity(getLifecycleActivity(),"10001", "在线客服", null);
                        break;
                    case "邀请有奖":
                        startActivity(new Intent(getContext(), InviteActivity.class));
                        break;
                    case "我的钱包":
                        Intent intent = new Intent(getLifecycleActivity(), WalletActivity.class);
                        startActivity(intent);
                        break;
                    case "系统设置":
                        startActivity(new Intent(getContext(), SysSettingActivity.class));
                        break;
                }
            }
        });
        // The adapter is attached after the click listener is set, so the grid is live only once
        // both are in place.
        viewBinding.gvMyService.setAdapter(myServiceAdapter);
    }
    private void refreshDatas(){
        // Name and ID are set only for a non-null user. Any exception in this block, including one
        // from the avatar load, is logged as a warning and not rethrown, so onResume continues.
        try {
            currentUser = lu();
            if(currentUser!=null) {
                viewBinding.tvName.setText(currentUser.getNickname());
                viewBinding.tvId.setText("ID: " + currentUser.getAccountNumber());
            }
            // 本地头像
            ImageCacheLoader.loadAvatarImgWithGlide(this, currentUser.getUser_uid(), currentUser.getUserAvatarFileName(), viewBinding.imgHead, 6, R.drawable.default_avatar_yuan_60_3x,false, false);

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

}
