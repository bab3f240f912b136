/*
 * Shows one device's message timeline. The iotId from the intent finds the device, which supplies
 * the product id for the row icons and the title. Each load, on start or pull-to-refresh, starts
 * two view-model requests. Whatever aliMessageList emits replaces the list and stops the refresh
 * spinner.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityMessageDetailBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class AliMessageActivity extends BaseTitleActivity {

    private ActivityMessageDetailBinding binding;
    private MessageViewModel viewModel;
    private AliMessageAdapter adapter;
    private String iotId;
    private int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        iotId = getIntent().getStringExtra("iotId");
        // There is no null check here, so the intent must carry the iotId of a device that
        // DeviceManager knows.
        DeviceBean bean = DeviceManager.Instance().getDeviceByMac(iotId);
        productId = bean.getProductId();
        getTitleBar().setTitleMain(DeviceManager.getDeviceName(getResources(), bean));
        adapter = new AliMessageAdapter(this, productId);
        binding.deviceList.setAdapter(adapter);
        // The first load starts before observe() registers, but LiveData hands its latest value to
        // a new observer, so an early result still arrives.
        loadMessage();
        binding.refreshDeviceList.setOnRefreshListener(this::loadMessage);
        observe();
    }

    private void loadMessage() {
        // The spinner is turned off only in the aliMessageList observer.
        binding.refreshDeviceList.setRefreshing(true);
        viewModel.getErrorTimeLineMessage(productId, iotId);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("messageType", "device");
        // This request is sent with the device's iotId and messageType "device".
        viewModel.getRM60AMessage(params);
    }

    private void observe() {
        viewModel.aliMessageList.observe(this, timeLines -> {
            binding.refreshDeviceList.setRefreshing(false);
            adapter.setData(timeLines);
        });
    }
    
}
