/*
 * Shows the home conversation list in a ListView fed by the activity-scoped AlarmsViewModel. Each
 * LiveData emission is split: the world-channel group entry goes to BBSAlarmUIWrapper as the
 * pinned row, and every other entry goes into the alarms list that the adapter and click handler
 * index into. Tapping a row opens a group chat for group conversations and a single chat for
 * everything else. onCreateView must run before onResume, because onResume relies on the wrapper
 * that onCreateView creates.
 */
package com.zk.rbchat.logic.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.logic.alarm.impl.AlarmsViewModel;
import com.zk.rbchat.logic.alarm.impl.BBSAlarmUIWrapper;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“消息”：置顶的世界频道，和会话列表，每个会话显示对方、最新一条消息、时间和未读数。
 */
public class AlarmsFragment extends Fragment {
    /**
     * Holds only the non-world conversations, in the order delivered by the LiveData; positions in
     * the ListView map one-to-one onto this list.
     */
    private final List<AlarmDto> alarms = new ArrayList<>();
    private AlarmsAdapter adapter;
    /** 置顶的世界频道一行 */
    private BBSAlarmUIWrapper bbsAlarmUIWrapper;

    @Override
    public void onResume() {
        super.onResume();
        // bbsAlarmUIWrapper is assigned in onCreateView, which the fragment lifecycle runs before
        // onResume.
        bbsAlarmUIWrapper.onParentResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_alarms_fragment, container, false);
        ListView list = v.findViewById(R.id.main_alarms_list_listView);
        list.setEmptyView(v.findViewById(R.id.main_alarms_list_emptyView));
        list.setAdapter(adapter = new AlarmsAdapter());
        // The ListView position indexes alarms directly; this works because the pinned world row
        // is a separate view and not a list item.
        list.setOnItemClickListener((parent, view, position, id) -> {
            AlarmDto a = alarms.get(position);
            // Only group conversations are checked here; friend chats and any other alarm type
            // fall through to the single chat with no message to highlight.
            if (a.getAlarmType() == AlarmDto.ALARM_TYPE_GROUP_CHAT)
                startActivity(IntentFactory.createGroupChatIntent(getActivity(), a.getDataId(), a.getTitle()));
            else
                gotoSingleChattingActivity(getActivity(), a.getDataId(), a.getTitle(), null);
        });
        bbsAlarmUIWrapper = new BBSAlarmUIWrapper(this, v);
        // Starts the pinned row with null, the same value it receives later when the data has no
        // world entry.
        bbsAlarmUIWrapper.refreshData(null);
        MyApplication.getInstance2().getIMClientManager().getGroupsProvider().refreshGroupsListAsync(getContext());
        // The ViewModel belongs to the activity, so other screens of that activity see the same
        // instance. Observing with the view lifecycle owner drops the observer when the view is
        // destroyed, so a recreated view does not receive emissions twice.
        new ViewModelProvider(requireActivity()).get(AlarmsViewModel.class).getAlarmsLiveData().observe(getViewLifecycleOwner(), data -> {
            // Rebuilt from scratch on every emission, so the list always mirrors the latest data.
            alarms.clear();
            AlarmDto world = null;
            // If several world-channel entries arrive, the last one wins and none of them enters
            // the list.
            for (AlarmDto a : data) {
                if (a.getAlarmType() == AlarmDto.ALARM_TYPE_GROUP_CHAT && GroupsProvider.WORLD_CHAT_GID.equals(a.getDataId()))
                    world = a;
                else
                    alarms.add(a);
            }
            bbsAlarmUIWrapper.refreshData(world);
            adapter.notifyDataSetChanged();
        });
        return v;
    }

    /** 打开与uid的单聊界面；highlightFingerPrint不为null时该条消息闪一下以示提醒 */
    public static void gotoSingleChattingActivity(Activity activity, String uid, String nickname, String highlightFingerPrint) {
        activity.startActivity(IntentFactory.createChatIntent(activity, uid, nickname, highlightFingerPrint));
    }

    /** 由所在Activity转来的触摸事件（列表自身处理滑动，这里不再处理） */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    private class AlarmsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return alarms.size();
        }

        @Override
        public AlarmDto getItem(int position) {
            return alarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one, and inflates a new row only when there is
            // none.
            View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.main_alarms_list_item, parent, false);
            AlarmDto a = getItem(position);
            ((TextView) v.findViewById(R.id.main_alarms_list_item_titleView)).setText(a.getTitle());
            ((TextView) v.findViewById(R.id.main_alarms_list_item_msgView)).setText(a.getAlarmContent());
            ((TextView) v.findViewById(R.id.main_alarms_list_item_dateView)).setText(a.getDateHuman());
            TextView flag = v.findViewById(R.id.main_alarms_list_item_flagNumView);
            flag.setText(a.getFlagNum());
            // The badge hides only for the exact string "0"; "3" shows, and so does any other
            // text, such as "".
            flag.setVisibility("0".equals(a.getFlagNum()) ? View.GONE : View.VISIBLE);
            GlideUtil.displayCircle(v.getContext(), AvatarHelper.getUserAvatarDownloadURL2022(a.getDataId()), (ImageView) v.findViewById(R.id.main_alarms_list_item_headIconView));
            return v;
        }
    }
}
