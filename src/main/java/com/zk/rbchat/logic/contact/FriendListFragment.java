/*
 * Contacts tab on the home screen. It keeps its own copy of the roster sorted by initial letter
 * and then by nickname, shows it with letter headers, and drives a letter index bar beside the
 * list. The roster observable from the friends list provider calls refresh on every change;
 * refresh copies and re-sorts friends and notifies the adapter. The observer is added in
 * onCreateView and removed in onDestroyView. Tapping a row opens a single chat. The
 * pending-request count comes from an activity-scoped ViewModel observed with the view lifecycle.
 */
package com.zk.rbchat.logic.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvovan.rbchat.R;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.contact.viewmodel.FriendsReqViewModel;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 首页“通讯录”：按昵称首字母分组的好友列表，右侧字母索引条点按时跳到该字母的分组；顶部“新的朋友”显示未处理的好友请求数，点击打开请求列表；“发起群聊”选好友建群。
 */
public class FriendListFragment extends Fragment {
    /**
     * Index bar letters in display order. '#' collects every nickname whose upper-cased first
     * character is not A to Z, matching letterOf.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    /**
     * Sorted snapshot that the adapter and the click handler read by position. Only refresh
     * rewrites it.
     */
    private final List<RosterElementEntityNew> friends = new ArrayList<>();
    private ArrayListObservable<RosterElementEntityNew> roster;
    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private final Observer rosterObserver = (o, arg) -> refresh();
    private FriendsAdapter adapter;
    private ListView listView;
    private LinearLayout letterIndexBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_friends_fragment, container, false);
        listView = v.findViewById(R.id.main_friends_list_listView);
        // adapter is assigned here before refresh, at the end of this method, calls
        // notifyDataSetChanged on it.
        listView.setAdapter(adapter = new FriendsAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> AlarmsFragment.gotoSingleChattingActivity(getActivity()
                , friends.get(position).getUser_uid(), friends.get(position).getNickname(), null));
        letterIndexBar = v.findViewById(R.id.main_friends_letterIndexBar);
        // Each label has height 0 and weight 1, so the 27 labels split the bar's height evenly.
        // The touch handler's slot arithmetic depends on this.
        for (char c : LETTERS.toCharArray()) {
            TextView t = new TextView(getContext());
            t.setText(String.valueOf(c));
            t.setTextSize(10);
            t.setGravity(Gravity.CENTER);
            letterIndexBar.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        letterIndexBar.setOnTouchListener((bar, ev) -> {
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                // Touch y is scaled to a letter slot. Example: bar height 540 and y 100 give 100 /
                // 540 * 27 = 5, which is 'F'. The clamp handles drags above or below the bar.
                // Every action except ACTION_UP scrolls, so dragging keeps the list following the
                // finger.
                int i = (int) (ev.getY() / bar.getHeight() * LETTERS.length());
                scrollToLetter(LETTERS.charAt(Math.max(0, Math.min(LETTERS.length() - 1, i))));
            }
            // Returning true consumes the down event, so move events keep arriving at this
            // listener.
            return true;
        });
        v.findViewById(R.id.main_friends_reqView).setOnClickListener(b -> startActivity(new Intent(getActivity(), FriendsReqActivity.class)));
        v.findViewById(R.id.main_friends_createGroupView).setOnClickListener(b -> startActivity(IntentFactory.createGroupMemberActivityIntent(
                getActivity(), GroupMemberActivity.USED_FOR_CREATE_GROUP, null, false, null)));
        TextView reqCount = v.findViewById(R.id.main_friends_req_countView);
        // Scoping to the activity shares one ViewModel with other parts of the same activity. The
        // view lifecycle owner stops updates once the view is destroyed. A count of 0 hides the
        // badge.
        new ViewModelProvider(requireActivity()).get(FriendsReqViewModel.class).getUnreadCountChangedLiveData().observe(getViewLifecycleOwner(), n -> {
            reqCount.setText(String.valueOf(n));
            reqCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        });
        roster = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(getContext(), true);
        roster.addObserver(rosterObserver);
        refresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the roster would keep calling refresh for a fragment whose view is gone.
        roster.deleteObserver(rosterObserver);
    }

    private static char letterOf(RosterElementEntityNew r) {
        // A null or empty nickname, and any first character outside A to Z after upper-casing
        // (digits, Chinese characters), maps to '#'. Example: "bob" gives 'B' and "张三" gives '#'.
        char c = r.getNickname() == null || r.getNickname().isEmpty() ? '#' : Character.toUpperCase(r.getNickname().charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    private void refresh() {
        friends.clear();
        friends.addAll(roster.getDataList());
        friends.sort((a, b) -> {
            // Ordering is by character code, and '#' comes before 'A', so the '#' group sits at
            // the top of the list.
            int c = Character.compare(letterOf(a), letterOf(b));
            // Within one letter, nicknames compare ignoring case. String.valueOf turns a null
            // nickname into "null", so the comparison never sees null.
            return c != 0 ? c : String.valueOf(a.getNickname()).compareToIgnoreCase(String.valueOf(b.getNickname()));
        });
        adapter.notifyDataSetChanged();
    }

    /** 列表跳到首字母为letter（或其后最近的字母）的第一个好友 */
    private void scrollToLetter(char letter) {
        // Linear scan of the sorted list. If no entry's letter is at or after the target, the list
        // does not move. Because '#' sorts first, choosing '#' jumps to position 0.
        for (int i = 0; i < friends.size(); i++)
            if (letterOf(friends.get(i)) >= letter) {
                listView.setSelection(i);
                return;
            }
    }

    /** 显示或隐藏右侧的字母索引条 */
    public void showLetterIndexBar(boolean show) {
        // The null check covers calls made before onCreateView has built the bar.
        if (letterIndexBar != null)
            letterIndexBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private class FriendsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public RosterElementEntityNew getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.main_friends_list_item, parent, false);
            RosterElementEntityNew r = getItem(position);
            TextView letter = v.findViewById(R.id.main_friends_list_item_letterView);
            letter.setText(String.valueOf(letterOf(r)));
            // The header letter appears only on the first row of each group: row 0, or a row whose
            // letter differs from the previous row's. Visibility is set on every call because rows
            // are recycled.
            letter.setVisibility(position == 0 || letterOf(getItem(position - 1)) != letterOf(r) ? View.VISIBLE : View.GONE);
            ((TextView) v.findViewById(R.id.main_friends_list_item_nameView)).setText(r.getNickname());
            AvatarHelper.show(v.findViewById(R.id.main_friends_list_item_headIconView), r);
            return v;
        }
    }
}
