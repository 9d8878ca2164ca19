package com.zk.rbchat.logic.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;

/**
 * 首页“我的”：本人的头像、昵称和ID（点击打开个人资料），我的钱包，关于，以及退出登录。
 */
public class MyFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_my_fragment, container, false);
        v.findViewById(R.id.main_my_headerView).setOnClickListener(b -> startActivity(new Intent(getActivity(), UserActivity.class)));
        v.findViewById(R.id.main_my_walletView).setOnClickListener(b -> startActivity(new Intent(getActivity(), WalletActivity.class)));
        v.findViewById(R.id.main_my_aboutView).setOnClickListener(b -> startActivity(new Intent(getActivity(), AboutActivity.class)));
        v.findViewById(R.id.main_my_logoutBtn).setOnClickListener(b -> LoginActivity.doLogout(requireActivity(), true, null));
        return v;
    }

    /** 本人的资料（在个人资料界面改过后随即显示） */
    @Override
    public void onResume() {
        super.onResume();
        View v = requireView();
        RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        ((TextView) v.findViewById(R.id.main_my_nicknameView)).setText(u.getNickname());
        ((TextView) v.findViewById(R.id.main_my_uidView)).setText(getString(R.string.main_my_uid, u.getUser_uid()));
        AvatarHelper.show(v.findViewById(R.id.main_my_avatarView), u);
    }
}
