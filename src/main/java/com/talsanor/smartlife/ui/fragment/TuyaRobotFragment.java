/*
 * Resolves a device from its id and binds a fragment-scoped RM66MainViewModel to the TuyaRobot
 * layout. newInstance stores the id under "deviceId", and onCreate looks it up through
 * DeviceManager by MAC. onAttach fetches the view model from a ViewModelProvider owned by this
 * fragment, and onCreateView inflates the binding and sets that view model on it. Since onAttach
 * runs first, the view model is ready at inflation, and the null check in onAttach covers the
 * other order.
 */
package com.talsanor.smartlife.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.databinding.FragmentTuyaRobotBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;

/**
 * Shows a Tuya robot device backed by a RM66MainViewModel.
 */
public class TuyaRobotFragment extends Fragment {
    /**
     * Left null when no arguments were set, as with the bare constructor.
     */
    private DeviceBean device;
    private RM66MainViewModel viewModel;
    private FragmentTuyaRobotBinding binding;

    public TuyaRobotFragment() {
    }

    public static TuyaRobotFragment newInstance(String deviceId) {
        TuyaRobotFragment fragment = new TuyaRobotFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String deviceId = getArguments().getString("deviceId");
            device = DeviceManager.Instance().getDeviceByMac(deviceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTuyaRobotBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new ViewModelProvider(this).get(RM66MainViewModel.class);
        // The view is normally not inflated yet when the fragment attaches
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
    }
}
