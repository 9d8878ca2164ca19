/*
 * A lock screen that closes only when DeviceLockHelper.check accepts the typed code. A wrong code
 * clears the field and shows an error, and the back key moves the whole task to the background
 * instead of closing the lock.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.utils.DeviceLockHelper;

/**
 * 设备锁界面：输入设备锁密码，正确则解锁（关闭本界面），错误则清空重输；未解锁时返回键只回到桌面。
 */
public class DeviceLockActivity extends ActivityRoot {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceLockActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_lock);
        EditText code = findViewById(R.id.device_lock_code);
        findViewById(R.id.device_lock_unlock).setOnClickListener(v -> {
            if (DeviceLockHelper.check(code.getText().toString())) {
                finish();
            } else {
                // The field is cleared before the error is set, so the error stays on the empty
                // field.
                code.setText("");
                code.setError(getString(R.string.device_lock_wrong));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Moving the task back leaves this activity on top, so the lock shows again when the app
        // returns.
        moveTaskToBack(true);
    }
}
