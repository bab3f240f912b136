/*
 * Reuses the login layout to attach a phone number or email to a third-party account, whose id
 * comes from the "thirdPartId" argument. It shows the title bar, hides the area and third-party
 * login controls, and titles the screen for phone or email binding from the selected area. As on
 * the login screen, a VerCodeView handles input and code requests. Its onVerification passes the
 * stored thirdId and true to LoginManger.login.
 */
package com.talsanor.smartlife.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.widget.TitleBar;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.LoginFragmentBinding;
import com.talsanor.smartlife.login.LoginManger;

public class VerCodeFragment extends BaseFragment implements VerCodeView.OnVerificationListener,
        TitleBar.OnTitleBarClickListener, View.OnClickListener {

    //第三方ID
    private int thirdId;
    // fragment 视图
    private LoginFragmentBinding binding;
    //视图控制器
    private LoginViewModel mViewModel;
    private VerCodeView verCodeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Defaults to 0 if the bundle lacks the key.
            thirdId = arg.getInt("thirdPartId", 0);
        } else {
            // Without arguments it shows a toast and navigates up, but the rest of the setup below
            // still runs with thirdId left at 0.
            showToast(R.string.missing_required_param);
            getNavController().navigateUp();
        }
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.titleBar.getRoot().setVisibility(View.VISIBLE);
        SystemUiUtils.setTitleBarPadding(getWindow(), binding.titleBar.getRoot());
        // The area can't be changed here, so the area picker and every third-party login entry are
        // hidden.
        binding.areaName.setVisibility(View.GONE);
        binding.groupOtherLogin.setVisibility(View.GONE);
        binding.loginMi.setVisibility(View.GONE);
        binding.loginWx.setVisibility(View.GONE);
        if (AreaUtils.usePhoneLogin()) {
            binding.titleBar.titleMain.setText(R.string.login_bind_phone);
        } else {
            binding.titleBar.titleMain.setText(R.string.login_bind_email);
        }
        binding.titleBar.titleBack.setOnClickListener(this);
        // Created after setViewModel for the same reason as on the login screen: the constructor
        // reads the bound view model.
        verCodeView = new VerCodeView(this, binding, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets varType and the input type every time the screen comes back, since the selected
        // area decides phone or email.
        if (mViewModel != null) {
            mViewModel.updateView(getResources());
            verCodeView.updateConfig();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            KeyBordUtil.close(binding.loginId, requireContext());
            KeyBordUtil.close(binding.loginCode, requireContext());
        } catch (Exception ignore) {

        }
        if (v.getId() == R.id.title_back) {
            // navigateUp returns false when there is no earlier destination in the graph, and only
            // then is the screen closed with finishOutRight.
            if (!getNavController().navigateUp()) {
                finishOutRight();
            }
        }
    }

    /**
     * The title bar callbacks do nothing; back is handled by the click listener set on title_back.
     */
    @Override
    public void onStartClick() {

    }

    @Override
    public void onEndClick() {

    }

    @Override
    public void onEndSecondClick() {

    }

    @Override
    public void onVerification(String accountName, String verMessage, int type) {
        LoginManger.getInstance().login(this, type, accountName, verMessage, thirdId, true);
    }

}
