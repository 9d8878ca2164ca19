/*
 * Shows today's step count from StepService in the text area of the title-only layout and keeps it
 * current. The count is read once when the views are built. After that, each EventBus event of
 * type "更新步数" delivered on the main thread replaces it with the event's data. The registration
 * made in initViews is undone in onDestroy before the screen goes away.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.EventBusBean;
import com.zk.rbchat.step.service.StepService;
import com.zk.rbchat.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动步数：计步服务记下的今日步数，计步时（"更新步数"）随即更新。
 */
public class StepActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.find_title_step);
        // Reads the current count first, so the screen shows a value before any step event
        // arrives.
        show(StepService.todaySteps());
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSteps(EventBusBean e) {
        // Events of any other type are ignored. For a matching event, the data is cast to Integer
        // and unboxed as the step count.
        if ("更新步数".equals(e.getType()))
            show((Integer) e.getData());
    }

    private void show(int steps) {
        ((TextView) findViewById(R.id.chat_title_only_text)).setText(getString(R.string.find_step_today, steps));
    }
}
