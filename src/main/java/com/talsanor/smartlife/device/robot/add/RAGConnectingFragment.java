/*
 * Shows the connecting step of the robot network setup guide. It only inflates its layout and
 * returns the root, with no view model access or listeners of its own.
 */
package com.talsanor.smartlife.device.robot.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.databinding.RobotAddGuideConnectingBinding;

public class RAGConnectingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RobotAddGuideConnectingBinding binding = RobotAddGuideConnectingBinding.inflate(inflater);
        return binding.getRoot();
    }

}
