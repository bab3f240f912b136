/*
 * Shows the user's own devices as a message center and opens a per-device message screen when one
 * is tapped. onCreate inflates the view binding, and initView sets the title bar, wires the
 * adapter's click handler and observes the device manager's live device list. Each update filters
 * that list into the `device` field, which both the adapter and the click handler read, so a
 * tapped position maps to the same item the adapter shows.
 */
package com.talsanor.smartlife.message;

import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Stream;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.MessageCenterAdapter;
import com.talsanor.smartlife.databinding.ActivityMessageCenterBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.ui.message.AliMessageActivity;
import com.talsanor.smartlife.robot.ui.message.MessageDetailActivity;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseTitleActivity {

    private ActivityMessageCenterBinding binding;
    private MessageCenterAdapter adapter;
    /**
     * Replaced by a new filtered list on every observer update; click positions index into it, so
     * it has to stay the list last handed to the adapter.
     */
    private List<DeviceBean> device = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();

        getTitleBar().setTitleMain(R.string.message_center);
        getTitleBar().setBackground(R.drawable.back_second);

        adapter = new MessageCenterAdapter(this);
        adapter.setOnItemClickListener(position -> {
            DeviceBean bean = device.get(position);
            // Type 1 items that are not AliDevice instances do nothing when tapped.
            if (bean.getDeviceType() == 1) {
                if (bean instanceof AliDevice) {
                    Intent intent = null;
                    // The RM60A product opens AliMessageActivity without the messageType extra;
                    // every other Ali product opens the generic detail screen with messageType
                    // "device".
                    if (((AliDevice) bean).getProductId() == RMProductId.DEVICE_ROBOT_RM60A) {
                        intent = new Intent(this, AliMessageActivity.class);
                    } else {
                        intent = new Intent(this, MessageDetailActivity.class);
                        intent.putExtra("messageType", "device");
                    }
                    intent.putExtra("iotId", bean.getMac());
                    startActivityInRight(intent);
                }
            } else {
                // Any other type that survives the filter below, not only type 2, lands here and
                // opens the TuYa screen with a plain startActivity.
                Intent intent = new Intent(this, TuYaMessageDetailActivity.class);
                intent.putExtra("iotId", bean.getMac());
                startActivity(intent);
            }
        });
        binding.deviceList.setAdapter(adapter);

        DeviceManager.Instance().getLiveDeviceWithoutRefresh().observe(this, data -> {
            // Keeps devices whose type is neither 0 nor 3 and whose share flag is 0, so a shared
            // type 2 device with isShare 1 is dropped from the list.
            device = Stream.of(data)
                    .filter(t -> t.getDeviceType() != 0
                            && t.getDeviceType() != 3
                            && t.getIsShare() == 0)
                    .toList();
            adapter.setData(device);
        });
    }
}
