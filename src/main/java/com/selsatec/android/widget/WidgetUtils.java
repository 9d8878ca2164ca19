package com.selsatec.android.widget;

/**
 * 界面组件工具方法。
 */
public class WidgetUtils {
    /** 支持的Toast类型（位标志） */
    public static int toastTypeSurport = 0;
}
