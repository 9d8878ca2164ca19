/*
 * Maps a chat message's type and direction to a list-row view type for an adapter. The constructor
 * walks PAIRED and then SINGLE once, hands out consecutive integers per row and stores them in a
 * map. getItemViewType and isSupported are plain lookups in that map, and getViewTypeCount reports
 * how many numbers were handed out.
 */
package com.zk.rbchat.logic.chat_root;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天列表的行类型：每种行布局一个类型，(消息类型, 是否自己发出)到布局的对应与
 * AbstractChattingListAdapterExt.inflateChattingListItemView一致。
 */
public class ChattingListItemTypeManager {
    private static ChattingListItemTypeManager instance;

    /** 各布局依次为：左右成对的布局（自己发出的在右）及其消息类型，之后是不分左右的布局及其消息类型 */
    private static final int[][] PAIRED = {
            {0, 10, 13},    // chatting_list_item_right / _left
            {1},            // _right_image / _left_image
            {2},            // _right_voice / _left_voice
            {3},            // _right_gift4send / _left_gift4send
            {4},            // _right_gift4get / _left_gift4get
            {5},            // _right_file / _left_file
            {6, 18},        // _right_shortvideo / _left_shortvideo
            {7},            // _right_contact / _left_contact
            {8},            // _right_location / _left_location
            {9},            // _reply_right / _reply_left
            {11},           // _transmit_right / _transmit_left
            {12},           // _red_right / _red_left
            {17},           // _card_roll_right / _card_roll_left
            {19},           // _transfer_right / _transfer_left
    };
    private static final int[][] SINGLE = {
            {90},           // chatting_list_item_systeminfo
            {20},           // chatting_list_item_gzh
            {92},           // chatting_kefu_left
            {14},           // chatting_list_item_system
            {15},           // chatting_list_item_not
            {16},           // chatting_list_item_person_push
            {21, 22, 91},   // chatting_list_item_revoked
    };

    /**
     * Keys are "type:outgoing" strings. A type listed in two rows keeps only the later row's
     * numbers, because put overwrites.
     */
    private final Map<String, Integer> viewTypes = new HashMap<>();
    private final int viewTypeCount;

    public static ChattingListItemTypeManager getInstance() {
        if (instance == null)
            instance = new ChattingListItemTypeManager();
        return instance;
    }

    private ChattingListItemTypeManager() {
        int n = 0;
        // Row k of PAIRED gets 2k for outgoing (the right layout) and 2k+1 for incoming. Type 5
        // sits in row 5, so "5:true" maps to 10 and "5:false" to 11.
        for (int[] types : PAIRED) {
            for (int t : types) {
                viewTypes.put(t + ":true", n);
                viewTypes.put(t + ":false", n + 1);
            }
            n += 2;
        }
        // SINGLE rows continue after the 28 PAIRED numbers and use one number for both directions:
        // 90 maps to 28, and 21, 22 and 91 all map to 34.
        for (int[] types : SINGLE) {
            for (int t : types) {
                viewTypes.put(t + ":true", n);
                viewTypes.put(t + ":false", n);
            }
            n++;
        }
        // 14 pairs and 7 singles give 35, one more than the highest number getItemViewType can
        // return.
        viewTypeCount = n;
    }

    /** 列表能显示的消息类型 */
    public boolean isSupported(int msgType) {
        // Every listed type gets both keys, so checking the ":true" key is enough.
        return viewTypes.containsKey(msgType + ":true");
    }

    public int getItemViewType(int msgType, boolean outgoing) {
        Integer t = viewTypes.get(msgType + ":" + outgoing);
        // An unlisted type falls back to 0, the outgoing text layout.
        return t == null ? 0 : t;
    }

    public int getViewTypeCount() {
        return viewTypeCount;
    }
}
