/*
 * Lists incoming friend requests in a ListView added to the alarms layout's content area, each row
 * reusing the alarm item layout. Tapping a row opens a dialog whose buttons call provider.answer
 * with accept or refuse for that uid. The adapter is backed by the provider's observable list. An
 * observer registered at the end of initViews notifies the adapter whenever that list changes,
 * until onDestroy removes it.
 */
package com.zk.rbchat.logic.contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovan.rbchat.R;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.cache.FriendsReqProvider;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;

import java.util.Observer;

/**
 * 通讯录“新的朋友”：收到的好友请求，点一条同意或拒绝。
 */
public class FriendsReqActivity extends ActivityRoot {
    private ArrayListObservable<RosterElementEntityNew> reqs;
    private ArrayAdapter<RosterElementEntityNew> adapter;
    /**
     * The lambda reads adapter when it runs, so it is registered only after setAdapter has
     * assigned the field.
     */
    private final Observer reqsObserver = (o, arg) -> adapter.notifyDataSetChanged();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.main_alarms_list_titleBar;
        setContentView(R.layout.main_alarms_activity);
        setTitle(R.string.main_friends_req_title);
        FriendsReqProvider provider = imc().getFriendsReqProvider();
        reqs = provider.getReqs(true);
        ListView list = new ListView(this);
        ((ViewGroup) findViewById(R.id.contentLayout)).addView(list);
        // Resource 0 is fine because getView inflates its own layout. ArrayAdapter wraps the
        // provider's list itself, so changes show up once notifyDataSetChanged runs.
        list.setAdapter(adapter = new ArrayAdapter<RosterElementEntityNew>(this, 0, reqs.getDataList()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.main_alarms_list_item, parent, false);
                RosterElementEntityNew r = getItem(position);
                ((TextView) v.findViewById(R.id.main_alarms_list_item_titleView)).setText(r.getNickname());
                ((TextView) v.findViewById(R.id.main_alarms_list_item_msgView)).setText(R.string.friend_req_desc);
                // The alarm layout's count badge is hidden; each row shows only the nickname and a
                // fixed description.
                v.findViewById(R.id.main_alarms_list_item_flagNumView).setVisibility(View.GONE);
                AvatarHelper.show(v.findViewById(R.id.main_alarms_list_item_headIconView), r);
                return v;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // uid is captured at tap time, so the dialog answers for the tapped request even if
            // the list changes while the dialog is open.
            String uid = reqs.get(position).getUser_uid();
            new AlertDialog.Builder(this).setTitle(reqs.get(position).getNickname()).setMessage(R.string.friend_req_desc)
                    .setPositiveButton(R.string.friend_req_accept, (d, w) -> provider.answer(this, uid, true))
                    .setNegativeButton(R.string.friend_req_refuse, (d, w) -> provider.answer(this, uid, false)).show();
        });
        reqs.addObserver(reqsObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reqs is null if initViews did not get as far as loading it.
        if (reqs != null)
            reqs.deleteObserver(reqsObserver);
    }
}
