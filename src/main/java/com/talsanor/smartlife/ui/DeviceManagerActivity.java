/*
 * Menu screen with two entries. "My" devices opens CommonActivity in device-manager mode, and
 * "share" opens ShareListActivity. Both screens slide in from the right.
 */
package com.talsanor.smartlife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.share.ShareListActivity;

public class DeviceManagerActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
    }

    @Override
    protected void initView() {
        // Runs the base setup before the title bar and click targets are configured.
        super.initView();
        getTitleBar().setTitleMain(R.string.device_manager);
        getTitleBar().setBackground(R.drawable.back_second);
        findViewById(R.id.layout_my).setOnClickListener(this);
        findViewById(R.id.layout_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes through CommonActivity with UI_DEVICE_MANAGER, which adds DeviceManagerFragment
        // on first creation.
        if (v.getId() == R.id.layout_my) {
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra(CommonActivity.UI_MODE, CommonActivity.UI_DEVICE_MANAGER);
            startActivityInRight(intent);
        } else if (v.getId() == R.id.layout_share) {
            startActivityInRight(new Intent(this, ShareListActivity.class));
        }
    }
}
