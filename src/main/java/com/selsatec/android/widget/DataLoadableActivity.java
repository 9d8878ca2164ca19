package com.selsatec.android.widget;

import android.os.Bundle;

import com.selsatec.framework.dto.DataFromServer;

/**
 * 加载数据后显示的Activity基类：子类先设置customeTitleBarResId（布局中标题栏的id）再setContentView，
 * 之后getCustomeTitleBar可得到该标题栏；queryData取数据、refreshToView显示数据。
 */
public abstract class DataLoadableActivity extends BaseActivity {
    /** 布局中标题栏的id，0表示没有 */
    protected int customeTitleBarResId = 0;
    /** 本界面发出的接口请求的tag */
    protected String Tag = getClass().getSimpleName();
    private CustomeTitleBar customeTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (customeTitleBarResId != 0)
            customeTitleBar = findViewById(customeTitleBarResId);
    }

    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }

    /** 取数据（在后台线程中调用） */
    protected abstract DataFromServer queryData(String... params);

    /** 把取到的数据显示到界面上 */
    protected abstract void refreshToView(Object data);
}
