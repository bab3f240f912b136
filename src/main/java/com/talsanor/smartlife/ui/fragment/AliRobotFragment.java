/*
 * Resolves a device from its id and binds a fragment-scoped view model to the AliRobot layout;
 * AliDeviceManage supplies the view model's class. newInstance stores the id under "deviceId", and
 * onCreate looks it up through DeviceManager by MAC. onAttach fetches the view model through a
 * ViewModelProvider owned by this fragment, and onCreateView inflates the binding and sets the
 * view model on it.
 */
package com.talsanor.smartlife.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.BaseFragment;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.databinding.FragmentAliRobotBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public class AliRobotFragment extends BaseFragment {
    /**
     * Left null when no arguments were set, as with the bare constructor.
     */
    private DeviceBean device;
    private FragmentAliRobotBinding binding;
    private AliRobotMainViewModel viewModel;

    public AliRobotFragment() {
    }

    public static AliRobotFragment newInstance(String deviceId) {

        AliRobotFragment fragment = new AliRobotFragment();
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
        binding = FragmentAliRobotBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to this fragment's ViewModelStore, so later get calls for the same class from
        // this fragment return the same instance.
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMainViewModel());
        // The view is normally not inflated yet when the fragment attaches
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
    }
}
