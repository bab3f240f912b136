/*
 * Message center screen that binds a list and a pull-to-refresh view to MessageViewModel, asking
 * the view model for all messages on start and on each pull.
 */
package com.talsanor.smartlife.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.MyMessageAdapter;
import com.talsanor.smartlife.databinding.ActivityMyMessageBinding;

public class MyMessageActivity extends BaseTitleActivity {
    private ActivityMyMessageBinding binding;
    private MessageViewModel viewModel;
    private MyMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitleMain(R.string.message_center);
        getTitleBar().getRootLayout().setBackgroundResource(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        adapter = new MyMessageAdapter(this);
        binding.deviceList.setAdapter(adapter);
        binding.refreshDeviceList.setOnRefreshListener(() -> {
            viewModel.getAllMessage(this);
        });
        // Each emitted list stops the refresh spinner and replaces the adapter's data, which
        // covers both the first load and manual refreshes.
        viewModel.listMessage.observe(this, list -> {
            binding.refreshDeviceList.setRefreshing(false);
            adapter.setData(list);
        });

        // The first request is sent after the observer is registered, so its result reaches the
        // adapter.
        viewModel.getAllMessage(this);
    }
}
