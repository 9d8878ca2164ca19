/*
 * Keeps a process-wide list of activities in one shared instance so that they can all be closed at
 * once. Activities join with addActivity and leave with removeActivity, and finishAllActivity
 * finishes each one still listed before emptying the list.
 */
package com.selsatec.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Activity管理类：记录已创建的Activity，用于退出登录时一次性关闭它们。
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 结束所有已记录的Activity */
    public void finishAllActivity() {
        // Iterating a copy keeps the loop valid even if finishing an activity leads to
        // removeActivity changing the list during the loop.
        for (Activity a : new ArrayList<>(activities))
            a.finish();
        activities.clear();
    }
}
