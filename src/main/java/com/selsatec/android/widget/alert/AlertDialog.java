package com.selsatec.android.widget.alert;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框：可作为自定义对话框的基类，Builder构建标准的提示框。
 */
public class AlertDialog extends Dialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
