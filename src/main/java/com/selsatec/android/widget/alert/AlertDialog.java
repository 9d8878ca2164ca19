package com.selsatec.android.widget.alert;

/**
 * 提示对话框。
 */
public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(android.content.Context context) {
            super(context);
        }
    }
}
