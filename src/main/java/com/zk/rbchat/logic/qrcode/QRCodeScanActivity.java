package com.zk.rbchat.logic.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 扫一扫（界面内容待实现，现只有标题栏）。
 */
public class QRCodeScanActivity extends ActivityRoot {
    /** 打开扫一扫 */
    public static void gotoQrCodeScan(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeScanActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.find_title_bar;
        setContentView(R.layout.activity_find_title);
        setTitle(R.string.find_title_qrcode_scan);
    }
}
