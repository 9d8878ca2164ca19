/*
 * Displays a location message as plain text on the shared title-only screen. The LocationMeta from
 * the "location" extra becomes three lines: place name, address and coordinates.
 */
package com.zk.rbchat.logic.chat_root;

import android.os.Bundle;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;

/**
 * 查看位置消息中的位置（地图待实现，现显示地点名称、地址和经纬度）。
 */
public class LocationViewerActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_location);
        // The coordinates line passes longitude before latitude, so the chat_location_coordinates
        // format must take its arguments in that order.
        LocationMeta lm = (LocationMeta) getIntent().getSerializableExtra("location");
        ((TextView) findViewById(R.id.chat_title_only_text)).setText(lm.getLocationTitle() + "\n" + lm.getLocationContent()
                + "\n" + getString(R.string.chat_location_coordinates, lm.getLongitude(), lm.getLatitude()));
    }
}
