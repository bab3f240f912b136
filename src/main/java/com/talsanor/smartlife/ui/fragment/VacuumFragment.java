/*
 * Pairs a device lookup with a data-bound layout that has no view model. newInstance puts the id
 * in the arguments under "deviceId", onCreate resolves it through DeviceManager's MAC lookup, and
 * onCreateView inflates the binding and returns its root view.
 */
package com.talsanor.smartlife.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.databinding.FragmentVacuumBinding;
import com.talsanor.smartlife.device.DeviceManager;

public class VacuumFragment extends Fragment {
    /**
     * Left null when the fragment was made without arguments.
     */
    private DeviceBean device;
    private FragmentVacuumBinding binding;

    public VacuumFragment() {
    }

    public static VacuumFragment newInstance(String deviceId) {
        VacuumFragment fragment = new VacuumFragment();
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
        binding = FragmentVacuumBinding.inflate(inflater);
        return binding.getRoot();
    }
}
