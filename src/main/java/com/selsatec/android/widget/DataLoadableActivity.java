/*
 * Base for activities that show loaded data. Before ActivityRoot's startup runs, it reads the
 * local user and the Intent parameters, so both are ready inside initViews. Subclasses fetch with
 * queryData and display with refreshToView.
 */
package com.selsatec.android.widget;

import android.os.Bundle;

import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.RosterElementEntityNew;

/**
 * 加载数据后显示的Activity基类：创建时先initDataFromIntent（取Intent参数），再如ActivityRoot调用initViews、initListeners；
 * u为本地用户；queryData取数据、refreshToView显示数据。
 */
public abstract class DataLoadableActivity extends ActivityRoot {
    /** 本界面发出的接口请求的tag */
    protected String Tag = getClass().getSimpleName();
    /** 本地用户（已登录的） */
    protected RosterElementEntityNew u;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These steps come before super.onCreate because ActivityRoot.onCreate calls initViews;
        // they still run even when the startup check then finishes the activity.
        u = lu();
        initDataFromIntent();
        super.onCreate(savedInstanceState);
    }

    /** 从Intent中取本界面的参数（在initViews之前） */
    protected void initDataFromIntent() {
    }

    /** 取数据（在后台线程中调用） */
    protected abstract DataFromServer queryData(String... params);

    /** 把取到的数据显示到界面上 */
    protected abstract void refreshToView(Object data);
}
