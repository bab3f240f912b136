/*
 * Guide video screen that lists devices: it inflates its view binding, then builds DeviceModel
 * entries from two parallel resource arrays and hands them to a BindingAdapter that backs the
 * device list.
 */
package com.talsanor.smartlife.device.ui;

import android.os.Bundle;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.common.adapter.BindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceGuideVideoBinding;
import com.talsanor.smartlife.device.bean.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGuideVideoActivity extends BaseTitleActivity {
    private DeviceGuideVideoBinding binding;
    /**
     * deviceNames and deviceIcon are read at the same index, so both must keep the same length and
     * order; entry i pairs name i with icon i.
     */
    private final int[] deviceNames = {R.string.rm60, R.string.vacuum_overseas};
    private final int[] deviceIcon = {R.drawable.icon_rm60, R.drawable.icon_rm18};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceGuideVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain("操作视频");
        getTitleBar().setTitleBackground(R.color.white);

        List<DeviceModel> list = new ArrayList<>();
        // Each model keeps its default product key and gets only a new name and icon, giving two
        // rows here.
        for (int i = 0; i < deviceNames.length; i++) {
            DeviceModel model = new DeviceModel();
            model.setName(deviceNames[i]);
            model.setIcon(deviceIcon[i]);
            list.add(model);
        }
        BindingAdapter adapter = new BindingAdapter<>(this, R.layout.device_item, 1);
        adapter.setData(list);
        adapter.setOnItemClickListener((view, position) -> {

        });
        binding.deviceList.setAdapter(adapter);
    }
}
