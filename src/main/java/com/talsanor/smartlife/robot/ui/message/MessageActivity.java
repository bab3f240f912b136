/*
 * Message center screen. It lists devices from AliDeviceManage and refreshes the list on each
 * changeNotify. Its system, share and device entries all open MessageDetailActivity, with
 * messageType "announcement", "share" or "device"; the device entry also passes the device's
 * iotId. A device tap first marks that device's messages as read.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.content.Intent;
import android.os.Bundle;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityMessageBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;

public class MessageActivity extends BaseTitleActivity {

    private ActivityMessageBinding binding;
    private MessageDeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.message_center);
        getTitleBar().setTitleBackground(R.color.white);
        adapter = new MessageDeviceAdapter(this);
        binding.deviceList.setAdapter(adapter);
        // Registered after the adapter is created. The observer still checks the adapter for null
        // before using it.
        observe();
        binding.system.setOnClickListener(v -> {
            // 点击系统消息
            Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
            intent.putExtra("messageType", "announcement");
            startActivityInRight(intent);
        });
        binding.share.setOnClickListener(v -> {
            // 点击分享
            Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
            intent.putExtra("messageType", "share");
            startActivityInRight(intent);
        });
        adapter.setOnItemClickListener((view, position) -> {
            // The device is marked read before the detail screen opens.
            AliDeviceManage.of().setDeviceMsgRead(adapter.getData(position).getIotId());
            // 点击设备消息
            Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
            intent.putExtra("messageType", "device");
            intent.putExtra("iotId", adapter.getData(position).getIotId());
            startActivityInRight(intent);
        });
    }

    private void observe() {
        AliDeviceManage.of().changeNotify.observe(this, aLong -> {
            // The emitted value is ignored; each notification replaces the whole list with every
            // device.
            if (adapter != null) adapter.setData(AliDeviceManage.of().getAllDevice());
        });
    }

}
