/*
 * A Dialog subclass with the two usual constructors, for custom dialogs to extend, plus a Builder
 * over the platform AlertDialog.Builder. The Builder's setters are overridden only to return this
 * Builder type, so chained calls keep that type. create and show come unchanged from the platform
 * builder and yield a platform AlertDialog, not this class.
 */
package com.selsatec.android.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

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

    /**
     * Only the five setters below are retyped; any other platform setter in a chain returns the
     * platform builder type.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }
    }
}
