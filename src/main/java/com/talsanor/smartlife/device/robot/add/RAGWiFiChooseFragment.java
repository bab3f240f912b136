/*
 * Collects the home Wi-Fi network and password used for robot setup. It shares the activity's
 * guide view model and binds it into the layout. Scanned networks from the view model's wifiList
 * LiveData are listed, and tapping one passes its SSID and BSSID back to the view model. Next
 * checks the password length, then moves either to the connecting step or to the hotspot tip step.
 */
package com.talsanor.smartlife.device.robot.add;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.adapter.BindingAdapter;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.RobotAddGuideWifiChooseBinding;

public class RAGWiFiChooseFragment extends BaseFragment {

    private RobotAddGuideViewModel mViewModel;
    private RobotAddGuideWifiChooseBinding binding;
    private BindingAdapter<ScanResult> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RobotAddGuideWifiChooseBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(RobotAddGuideViewModel.class);
        binding.setVModel(mViewModel);
        // Lets LiveData used in layout expressions update the views.
        binding.setLifecycleOwner(this);
        binding.wifiChooseAnim.playAnimation();
        binding.btnNext.setOnClickListener(v -> {
            // A null text or a password of 7 characters or fewer is rejected with a toast; 8
            // characters is the shortest length that passes.
            if (binding.wifiPass.getText() == null || binding.wifiPass.getText().length() <= 7) {
                showToast(R.string.ap_need_wifi_pwd);
                return;
            }
            // With a scanned device name, the hotspot tip is skipped and setup goes straight to
            // connecting.
            if (mViewModel.scanDevName != null && !mViewModel.scanDevName.isEmpty()) {
                navigate(R.id.goto_connecting);
            } else {
                navigate(R.id.goto_ap_tip);
            }
        });
        binding.wifiListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // 16: data binding variable id of the item layout
        adapter = new BindingAdapter<>(requireActivity(), R.layout.item_wifi, 16);
        binding.wifiListView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> {
            //noinspection DataFlowIssue
            mViewModel.showOrHideWifi(binding.wifiPass);
            // The tapped row's scan result supplies the SSID and BSSID stored as the network to
            // use.
            mViewModel.setUseWifi(adapter.getData(position).SSID, adapter.getData(position).BSSID);
        });
        binding.wifiPass.setOnFocusChangeListener((v, hasFocus) -> {
            // Places the cursor after any existing text when the field gains focus.
            if (hasFocus && binding.wifiPass.getText() != null && binding.wifiPass.getText().length() > 0) {
                binding.wifiPass.setSelection(binding.wifiPass.getText().length());
            }
        });
        binding.wifiPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every edit. setSelection only moves the
                // cursor, so it does not fire this watcher again.
                if (binding.wifiPass.getText() != null && binding.wifiPass.getText().length() > 0) {
                    binding.wifiPass.setSelection(binding.wifiPass.getText().length());
                }
            }
        });
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again when the view is recreated.
        mViewModel.wifiList.observe(getViewLifecycleOwner(), list -> adapter.setData(list));

        // Runs on every view creation, after all listeners and the observer are in place.
        mViewModel.getDefaultWifi();
    }

}
