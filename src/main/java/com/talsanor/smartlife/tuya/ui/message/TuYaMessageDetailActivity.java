/*
 * Shows one device's message history in a pull-to-refresh list. initView finds the device from the
 * "iotId" extra and closes with a toast if it is unknown. Otherwise it binds the view model and
 * starts the first load, and every pull repeats that load. Results come back through the view
 * model's messageList, which observe turns into adapter rows tagged with the device's product id,
 * and each delivery stops the refresh spinner.
 */
package com.talsanor.smartlife.tuya.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MessageDetailBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.adapter.MessageAdapter;
import com.talsanor.smartlife.robot.ui.message.MessageModel;

import java.util.List;

public class TuYaMessageDetailActivity extends BaseTitleActivity {
    private DeviceRobot66MessageDetailBinding binding;
    private MessageAdapter adapter;
    private TuYaMessageViewModel viewModel;
    /**
     * Product id read once in initView and written into every row that observe builds.
     */
    private int pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66MessageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        String iotId = getIntent().getStringExtra("iotId");
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(iotId);
        if (deviceBean == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        pid = deviceBean.getProductId();
        getTitleBar().setTitleMain(DeviceManager.getDeviceName(getResources(),deviceBean));
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(TuYaMessageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        adapter = new MessageAdapter(this);
        binding.deviceList.setAdapter(adapter);
        // The first load starts before observe registers its observer, using the same path as a
        // pull refresh.
        loadMessage(iotId);
        binding.refreshDeviceList.setOnRefreshListener(() -> {
            loadMessage(iotId);
        });
        observe();
    }

    private void loadMessage(String iotId) {
        // The spinner turned on here is turned off in observe's callback, which runs for every
        // posted value, including null.
        binding.refreshDeviceList.setRefreshing(true);
        viewModel.getMessageListByMsgSrcId(iotId);
    }

    private void observe() {
        viewModel.messageList.observe(this, messageBeans -> {
            if (messageBeans != null) {
                List<MessageModel.MessageBody> beans =
                        Stream.of(messageBeans)
                                .flatMap(messageBean -> {
                                    MessageModel.MessageBody body = new MessageModel.MessageBody();
                                    body.setProductId(pid);
                                    body.setBody(messageBean.getMsgContent());
                                    body.setGmtCreate(messageBean.getTime());
                                    return Stream.of(body);
                                })
                                .toList();
                adapter.setData(beans);
            }
            // Kept outside the null check, so a null list still ends the refresh.
            binding.refreshDeviceList.setRefreshing(false);
        });
    }
}
