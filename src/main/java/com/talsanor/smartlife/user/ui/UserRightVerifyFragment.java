/*
 * Confirms a data-right apply or cancel request with a verification code before sending it.
 * onCreate reads the right type (1 deletion, 2 data) and the action type (1 apply, 2 cancel) from
 * the arguments. onCreateView puts the account's email in the title, or its phone when no email is
 * set, and adds an email field for phone-only accounts applying for data. It also binds the
 * get-code button to the VerCodeViewModel countdown. The get-code button posts the uid to the
 * account-verification endpoint and starts the countdown on success. The execute button validates
 * the input, posts code, type, email and action type to the execute endpoint, and calls
 * onStartClick on success.
 */
package com.talsanor.smartlife.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.UserRightVerifyFragmentBinding;
import com.talsanor.smartlife.login.ui.VerCodeViewModel;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import org.json.JSONObject;

import timber.log.Timber;

public class UserRightVerifyFragment extends BaseTitleFragment implements View.OnClickListener {

    private UserRightVerifyFragmentBinding binding;
    private VerCodeViewModel mViewModel;

    /**
     * 1 for deletion, 2 for data, as sent by UserRightFragment.goVerifyUser. It is 0 when the key
     * is absent, since Bundle.getInt defaults to 0.
     */
    private int type;
    /**
     * 1 applies and 2 cancels. Any value other than 1 takes the cancel branches, because the
     * checks below test only for 1.
     */
    private int actionType;

    static final String TYPE = "type";
    static final String ACTION_TYPE = "actionType";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fragment toasts and calls onStartClick, leaving type and
        // actionType at 0.
        if (bundle == null) {
            showToast(R.string.missing_required_param);
            onStartClick();
            return;
        }
        type = bundle.getInt(TYPE);
        actionType = bundle.getInt(ACTION_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserRightVerifyFragmentBinding.inflate(inflater);
        binding.btnGetCheckCode.setOnClickListener(this);
        binding.btnExe.setOnClickListener(this);
        // Email takes priority over phone for the title; with neither set, the title keeps its
        // layout text.
        if (!StringUtil.isEmpty(UserInfo.getEmail())) {
            binding.verifyTitle.setText(getString(R.string.right_verify).concat(UserInfo.getEmail()));
        } else if (!StringUtil.isEmpty(UserInfo.getPhone())) {
            binding.verifyTitle.setText(getString(R.string.right_verify).concat(UserInfo.getPhone()));
            // The email input appears exactly when onClick will demand an address: a phone account
            // with no email applying for data.
            if (type == 2 && actionType == 1) {
                binding.emailTip.setVisibility(View.VISIBLE);
                binding.emailAddress.setVisibility(View.VISIBLE);
            }
        }
        if (actionType == 1) {
            binding.btnExe.setText(R.string.apply);
        } else {
            binding.btnExe.setText(R.string.btn_cancel2);
        }
        mViewModel = new ViewModelProvider(this).get(VerCodeViewModel.class);
        // -1 means no countdown and re-enables the button. Any other value is shown in the
        // disabled label; for example, 42 formats login_code_send_tip with 42. Observing on the
        // view lifecycle stops updates with the view.
        mViewModel.getWaitTime().observe(getViewLifecycleOwner(), wait -> {
            if (wait == -1) {
                setBtnCodeClickable(true, getString(R.string.login_code_get));
            } else {
                setBtnCodeClickable(false, getString(R.string.login_code_send_tip, wait));
            }
        });
        return addTitleBar(binding.getRoot());
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.right_verify_title);
        getTitleBar().setTitleBackground(R.color.white);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            // The ViewModel is scoped to the fragment and outlives its view, so the countdown is
            // cancelled here.
            mViewModel.cancelCountdown();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_check_code) {
            // The button is disabled before the request so repeated taps are blocked; the
            // callback's failure paths re-enable it by posting -1.
            setBtnCodeClickable(false, getString(R.string.login_code_geting));
            verifyUser();
        } else if (id == R.id.btn_exe) {
            // The code must be non-empty; its format is not checked here.
            String verifyCode = binding.verifyCode.getText().toString();
            if (StringUtil.isEmpty(verifyCode)) {
                showToast(R.string.login_tip_code);
                return;
            }
            String email = "";
            // An email is required only for a data application from an account with a phone and
            // no email; otherwise an empty string is sent. The address must pass checkMail.
            if (type == 2 && actionType == 1) {
                if (StringUtil.isEmpty(UserInfo.getEmail()) && !StringUtil.isEmpty(UserInfo.getPhone())) {
                    //手机注册的需要验证邮箱
                    email = binding.emailAddress.getText().toString();
                    if (StringUtil.isEmpty(email)) {
                        showToast(R.string.login_tip_email);
                        return;
                    }
                    if (!StringUtil.checkMail(email)) {
                        showToast(R.string.error_code_2004);
                        return;
                    }
                }
            }
            // The network is checked after the input, so input errors are still reported offline.
            if (!PhoneState.isNetworkUsed(requireContext())) {
                showToast(R.string.Net_not_connected);
                return;
            }
            exeUserRight(verifyCode, email);
        }
    }

    private void setBtnCodeClickable(boolean clickable, String txt) {
        binding.btnGetCheckCode.setClickable(clickable);
        // The pressed state mirrors the disabled state, so the button looks held down while it is
        // unusable.
        binding.btnGetCheckCode.setPressed(!clickable);
        binding.btnGetCheckCode.setText(txt);
    }

    private void verifyUser() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserInfo.getUid());
        } catch (Exception e) {
            Timber.w(e);
            showToast(R.string.login_code_get_fail);
            return;
        }
        NetWorkHelper.postByHead("/app/user/account_verification", json.toString(), (isSuccess, call, result) -> {
            if (isSuccess) {
                LogUtil.e("verifyUser", result.body);
                NetResponseBean response = NetWorkHelper.code(result.body);
                if (response != null) {
                    // On 200, focus moves to the code field and the countdown starts, which keeps
                    // the button disabled through the observer.
                    if (response.getCode() == 200) {
                        binding.verifyCode.requestFocus();
                        if (mViewModel != null) {
                            mViewModel.startCountdown();
                        }
                    } else {
                        if (mViewModel != null) {
                            // The observer sees -1 and restores the button's normal label and
                            // clickability.
                            mViewModel.getWaitTime().postValue(-1);
                        }
                        switch (response.getCode()) {
                            case 10:
                                showToast(R.string.error_code_10);
                                break;
                            case 45:
                                showToast(R.string.error_code_45);
                                break;
                            // With no message, the generic failure is shown. When a message is
                            // present it is logged and the code is appended; code 7, for example,
                            // gives the failure text followed by "(7)".
                            default:
                                if (StringUtil.isEmpty(response.getMessage())) {
                                    showToast(R.string.login_code_get_fail);
                                } else {
                                    LogUtil.e("获取验证码", response.getMessage());
                                    showToast(getString(R.string.login_code_get_fail).concat("(" + response.getCode() + ")"));
                                }
                                break;
                        }
                    }
                } else {
                    if (mViewModel != null) {
                        mViewModel.getWaitTime().postValue(-1);
                    }
                    showToast(R.string.login_code_get_fail);
                }
            } else {
                if (mViewModel != null) {
                    mViewModel.getWaitTime().postValue(-1);
                    // A transport failure also cancels any running countdown, as well as resetting
                    // the value.
                    mViewModel.cancelCountdown();
                }
                showToast(R.string.login_code_get_fail);
            }
        });
    }

    /**
     * actionType：1申请， 2注销
     */
    private void toastResult(boolean isSuccess) {
        if (isSuccess) {
            if (actionType == 1) {
                showToast(R.string.apply_success);
            } else {
                showToast(R.string.cancel2_success);
            }
        } else {
            if (actionType == 1) {
                showToast(R.string.apply_fail);
            } else {
                showToast(R.string.cancel2_fail);
            }
        }
    }

    /**
     * The progress dialog opens only after the body is built, so a build failure sends and shows
     * nothing. The callback dismisses the dialog first on every path.
     */
    private void exeUserRight(String code, String userMail) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserInfo.getUid());
            json.put("verificationCode", code);
            json.put("type", type);
            json.put("email", userMail);
            json.put("actionType", actionType);
        } catch (Exception e) {
            Timber.w(e);
            return;
        }

        if (actionType == 1) {
            showWaitProgress(R.string.applying);
        } else {
            showWaitProgress(R.string.cancel2ing);
        }

        NetWorkHelper.postByHead("/app/user/power/execute", json.toString(), (isSuccess, call, result) -> {
            dismissWaitProgress();
            if (isSuccess) {
                LogUtil.e("exeUserRight", result.body);
                NetResponseBean response = NetWorkHelper.code(result.body);
                if (response != null) {
                    // 5001 is handled like 200: the success toast is shown and onStartClick is
                    // called.
                    if (response.getCode() == 200 ||
                            response.getCode() == 5001) {
                        toastResult(true);
                        onStartClick();
                    } else {
                        switch (response.getCode()) {
                            case 31:
                                showToast(R.string.error_code_31);
                                break;
                            case 32:
                                showToast(R.string.error_code_32);
                                break;
                            // Same fallback as verifyUser: the generic failure, or the failure
                            // text with "(code)" appended when the server sent a message.
                            default:
                                if (StringUtil.isEmpty(response.getMessage())) {
                                    toastResult(false);
                                } else {
                                    LogUtil.e("exeUserRight", response.getMessage());
                                    if (actionType == 1) {
                                        showToast(getString(R.string.apply_fail).concat("(" + response.getCode() + ")"));
                                    } else {
                                        showToast(getString(R.string.cancel2_fail).concat("(" + response.getCode() + ")"));
                                    }
                                }
                                break;
                        }
                    }
                } else {
                    toastResult(false);
                }
            } else {
                // Transport failures are reported from most to least specific. A timeout shows
                // result.body itself, and a non-zero result code is formatted into Net_error_code.
                // Next comes the IOException message, and only then the generic failure.
                if (result.code == BaseNetWorkHelper.CODE_TIME_OUT) {
                    showToast(result.body);
                } else if (result.code != 0) {
                    showToast(getString(R.string.Net_error_code, String.valueOf(result.code)));
                } else if (result.ioe != null && !StringUtil.isEmpty(result.ioe.getMessage())) {
                    showToast(result.ioe.getMessage());
                } else {
                    toastResult(false);
                }
            }
        });
    }
}
