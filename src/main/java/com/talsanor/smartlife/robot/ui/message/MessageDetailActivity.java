/*
 * Shows one message feed chosen by the intent's messageType, loaded through the view model's
 * getMessage, with pull-to-refresh repeating the same request. Each emission of messageList is
 * rewritten in place: known name prefixes are stripped, the text before the first separator is cut
 * off, and the rest is parsed by MsgBody for the phone's language. Every body is also stamped with
 * the device's product id before the adapter gets the list.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityMessageDetailBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.adapter.MessageAdapter;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseTitleActivity {

    private ActivityMessageDetailBinding binding;
    private MessageViewModel viewModel;
    private MessageAdapter adapter;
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
        iotId = getIntent().getStringExtra("iotId");
        DeviceBean bean = DeviceManager.Instance().getDeviceByMac(iotId);
        // Without a device for a given iotId the screen closes with a toast before any view setup.
        // System and share messages come without an iotId.
        if (iotId != null && bean == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        adapter = new MessageAdapter(this);
        binding.deviceList.setAdapter(adapter);
        String type = getIntent().getStringExtra("messageType");
        // Without a device productId stays 0, and that 0 is stamped on every message.
        if (bean != null) productId = bean.getProductId();
        getTitleBar().setTitleMain(DeviceManager.getDeviceName(getResources(), bean));
        Map<String, Object> params = new HashMap<>();
        // iotId is sent only for device messages. The refresh listener captures this same map, so
        // each refresh repeats the exact request.
        if ("device".equals(type)) params.put("iotId", iotId);
        params.put("messageType", type);
        loadMessage(params);
        binding.refreshDeviceList.setOnRefreshListener(() -> loadMessage(params));
        observe();
    }

    private void loadMessage(Map<String, Object> params) {
        binding.refreshDeviceList.setRefreshing(true);
        viewModel.getMessage(params);
    }

    private void observe() {
        viewModel.messageList.observe(this, messageBodies -> {
            // The language code is lower-cased. Chinese that is not simplified becomes "zh_rTW",
            // and other languages pass through as returned.
            String language = PhoneState.getLanguage(getResources()).toLowerCase();
            if ("zh".equalsIgnoreCase(language)) {
                if (!PhoneState.isSimplifiedChinese(getResources())) {
                    language = "zh_rTW";
                }
            }
            for (MessageModel.MessageBody body : messageBodies) {
                String messageBody = body.getBody();
                // Once a body starts with either fixed prefix, both prefixes are removed wherever
                // they occur in it.
                if (messageBody.startsWith("睿米扫拖机器人EVE") || messageBody.startsWith("TALSANOR Robot EVE")) {
                    messageBody = messageBody.replace("睿米扫拖机器人EVE", "")
                            .replace("TALSANOR Robot EVE", "");
                }
                String[] replaceMessage;
                // Separators are tried in order: colon-space, the full-width colon, then a bare
                // colon. For example, "Bot: Low battery" splits into ["Bot", "Low battery"]. A
                // body with no separator becomes ["", body], so all of it is kept as text.
                if (messageBody.contains(": ")) {
                    replaceMessage = messageBody.split(": ");
                } else if (messageBody.contains("：")) {
                    replaceMessage = messageBody.split("：");
                } else if (messageBody.contains(":")) {
                    replaceMessage = messageBody.split(":");
                } else {
                    replaceMessage = new String[]{"", messageBody};
                }
                // String.split drops trailing empty strings, so a body made only of separators,
                // such as ":", gives an empty array. Index 0 is restored so the next check can
                // read it.
                if (replaceMessage.length == 0) {
                    replaceMessage = new String[]{""};
                }
                if (StringUtil.isEmpty(replaceMessage[0])) {
                    replaceMessage[0] = DeviceManager.getDeviceName(getResources(),
                            DeviceManager.Instance().getDeviceByMac(iotId));
                }
                StringBuilder builder = new StringBuilder();
                // The parts after the first are joined back with a bare colon. For example, "A: b:
                // c" splits into ["A","b","c"] and becomes "b:c", because the spaces went with the
                // separator.
                for (int i = 1; i < replaceMessage.length; i++) {
                    if (i > 1) {
                        builder.append(":");
                    }
                    builder.append(replaceMessage[i]);
                }
                body.setBody(MsgBody.parseBody(language, builder.toString()));
                body.setProductId(productId);
            }
            // The spinner stops only after every body has been rewritten; the same list, edited in
            // place, then goes to the adapter.
            binding.refreshDeviceList.setRefreshing(false);
            adapter.setData(messageBodies);
        });
    }

}
