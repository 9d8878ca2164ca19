package com.selsatec.android.widget;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * 界面组件工具方法。
 */
public class WidgetUtils {
    /** 支持的Toast类型（位标志） */
    public static int toastTypeSurport = 0;

    /** 去掉底部导航项长按时弹出的提示（itemIds为各导航项的id） */
    public static void clearBottomNavigationViewToast(BottomNavigationView view, List<Integer> itemIds) {
        for (int id : itemIds) {
            View item = view.findViewById(id);
            if (item != null)
                item.setOnLongClickListener(v -> true);
        }
    }
}
