/*
 * Main login screen for entering an account and a verification code, with third-party login
 * buttons. It creates a LoginViewModel scoped to this fragment and binds it to the layout, then
 * hands the shared input and code handling to a VerCodeView. That helper calls back through
 * onVerification, which starts a plain login in LoginManger. The MI and WeChart buttons start a
 * third-party login, whose progress comes back through the AuthCallBack methods here. On every
 * resume it refreshes the area name, the phone or email hint and the input configuration, so
 * changes made on the area screen show up.
 */
package com.talsanor.smartlife.login.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.LoginFragmentBinding;
import com.talsanor.smartlife.login.AuthCallBack;
import com.talsanor.smartlife.login.LoginManger;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.bean.ThirdUserBean;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.wxapi.WXManager;

import timber.log.Timber;

public class LoginFragment extends BaseFragment implements View.OnClickListener,
        AuthCallBack, VerCodeView.OnVerificationListener {

    //返回登录页重启Activity
    public static boolean isRecreate = false;
    // fragment 视图
    private LoginFragmentBinding binding;
    //视图控制器
    private LoginViewModel mViewModel;
    private VerCodeView verCodeView;
    /**
     * Paused in onPause, resumed in onResume and cancelled and dropped in onDestroy; nothing here
     * assigns it, so each of those steps is skipped while it is null.
     */
    private ValueAnimator bgAnimator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to this fragment, so this screen and VerCodeFragment each get
        // their own LoginViewModel and countdown.
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Must come after setViewModel, because the VerCodeView constructor reads
        // binding.getViewModel() to observe the countdown and set codeFocus.
        verCodeView = new VerCodeView(this, binding, this);
        binding.areaName.setOnClickListener(this);
        binding.loginWx.setOnClickListener(this);
        binding.loginMi.setOnClickListener(this);
        WXManager.getInstance().create(requireContext());
        // The flag is set before the dialog is shown, so the guide is offered at most once even if
        // the dialog is left early.
        if (!InfoUtil.getGuideLogin()) {
            InfoUtil.setGuideLogin();
            //注册引导页
            showGuideDialog();
        }
        //如果地区设置过 尝试去更新服务器返回的地区
        AreaBean areaBean = AreaUtils.getSelectArea();
        // The stored area is refreshed only when one has already been chosen and its appHost is
        // not "TEST".
        if (areaBean != null && !"TEST".equals(areaBean.appHost)) {
            AreaUtils.getCountry(getResources(), areaBean.domainAbbreviation, (isSucceed, call, response) -> {
                if (isSucceed) {
                    try {
                        NetResponseBean net = BeanUtil.toBean(response.body, NetResponseBean.class);
                        // Only a response with code 200 replaces the stored area and refreshes the
                        // view; any other reply or parse error keeps the old area and is at most
                        // logged.
                        if (net != null && net.getCode() == 200) {
                            AreaUtils.setSelectArea(NetWorkHelper.getData(response.body, AreaBean.class));
                            mViewModel.updateView(getResources());
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The static flag is one-shot and is cleared before recreate(), so the recreated
            // fragment's onResume takes the else branch and shows the third-party buttons.
            if (isRecreate) {
                isRecreate = false;
                requireActivity().recreate();
            } else {
                LoginManger.getInstance().showThirdLogin(binding.groupOtherLogin, binding.loginMi, binding.loginWx);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        // The null check covers a resume before onViewCreated has set the view model; updateConfig
        // switches the input type and varType when the area moves between phone and email login.
        if (mViewModel != null) {
            mViewModel.updateView(getResources());
            verCodeView.updateConfig();
        }
        if (bgAnimator != null && bgAnimator.isPaused()) {
            bgAnimator.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bgAnimator != null && bgAnimator.isRunning()) {
            bgAnimator.pause();
        }
    }

    /**
     * 界面销毁时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bgAnimator != null) {
            bgAnimator.cancel();
            bgAnimator = null;
        }
        // Releases the LoginManger state and the WXManager attachment made in onViewCreated.
        LoginManger.getInstance().clear();
        WXManager.getInstance().detach();
    }

    @Override
    public void onClick(View v) {
        try {
            // The keyboard is closed for every click before the click is handled; any failure
            // doing so is ignored.
            KeyBordUtil.close(binding.loginId, requireContext());
            KeyBordUtil.close(binding.loginCode, requireContext());
        } catch (Exception ignore) {

        }
        if (v.getId() == binding.areaName.getId()) {
            getNavController().navigate(R.id.action_login_to_setArea);
        } else if (v.getId() == binding.loginMi.getId()) {
            // The result of the third-party login comes back through onAuthCancel, onAuthOk,
            // onSuccess or onFail on this fragment.
            LoginManger.getInstance().loginThird("MI", getActivity(), this);
        } else if (v.getId() == binding.loginWx.getId()) {
            LoginManger.getInstance().loginThird("WeChart", getActivity(), this);
        }
    }

    private void showGuideDialog() {
    }

    @Override
    public void onVerification(String accountName, String verMessage, int type) {
        //填写的什么类型走具体登录
        LoginManger.getInstance().login(this, type, accountName, verMessage, -1, false);
    }

    @Override
    public void onAuthCancel() {
        showToast(R.string.login_cancel);
    }

    @Override
    public void onAuthOk() {
        // The wait progress shown here is dismissed in onFail.
        LoginManger.getInstance().showWaitProgress(R.string.logining);
    }

    @Override
    public void onSuccess(ThirdUserBean info) {
        // Passes the third-party user info back to LoginManger to finish the login.
        LoginManger.getInstance().loginThird(this, info);
    }

    @Override
    public void onFail(String type, int code, String msg) {
        LoginManger.getInstance().dismissWaitProgress();
        // Example with type "WeChart": code 0 and no message gives the plain failure text; code 5
        // and no message gives it with "(WeChart-5)" appended; message "x" with code 0 gives "x";
        // message "x" with code 5 gives "x(WeChart-5)".
        if (code == 0 && StringUtil.isEmpty(msg)) {
            showToast(R.string.login_fail);
        } else if (StringUtil.isEmpty(msg)) {
            showToast(getString(R.string.login_fail) + "(" + type + "-" + code + ")");
        } else if (code == 0) {
            showToast(msg);
        } else {
            showToast(msg + "(" + type + "-" + code + ")");
        }
    }
}
