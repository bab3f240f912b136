/*
 * Binds account and verification-code entry on a LoginFragmentBinding shared by both login
 * screens. The binding must already hold its view model, which the constructor uses to observe the
 * countdown and update focus and button state. The owning fragment must call updateConfig,
 * typically on resume, so varType is 1 for phone or 2 for email. Until then varType is 0, and both
 * format checks are skipped. The get-code button validates the account and posts to
 * /app/login/VerificationCode, and a reply with code 200 starts the view model's countdown. The
 * login button validates the account and code and passes them to the listener.
 */
package com.talsanor.smartlife.login.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.KeyBordUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.LoginFragmentBinding;
import com.talsanor.smartlife.net.NetWorkHelper;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VerCodeView implements View.OnClickListener {

    private final LoginFragmentBinding loginBinding;
    private final OnVerificationListener listener;

    /**
     * The lifecycleOwner only scopes the countdown observer.
     */
    VerCodeView(LifecycleOwner lifecycleOwner, LoginFragmentBinding loginBinding, OnVerificationListener listener) {
        this.loginBinding = loginBinding;
        this.listener = listener;
        loginBinding.btnGetCode.setOnClickListener(this);
        loginBinding.btnLogin.setOnClickListener(this);
        loginBinding.loginId.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Padding follows the field height, for example a height of 96 px gives 96 / 2 + 8 =
            // 56 on both sides of the account field, and a start padding of 56 with end padding 6
            // on the code field.
            int paddingW = ((bottom - top) / 2) + 8;
            loginBinding.loginId.setPadding(paddingW, 0, paddingW, 0);
            loginBinding.loginCode.setPaddingRelative(paddingW, 0, 6, 0);
        });
        loginBinding.loginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only runs when characters were added, and trims leading and trailing spaces
                // from, for example, pasted text. " 138 " becomes "138" with the cursor at 3, and
                // the setText call re-enters this watcher, where the trimmed text is unchanged, so
                // it stops.
                if (count > 0 && s.length() > 0) {
                    String str = s.toString();
                    String str_new = str.trim();
                    if (str_new.length() < str.length()) {  //如果进行了去除空格操作
                        loginBinding.loginId.setText(str_new);
                        loginBinding.loginId.setSelection(str_new.length()); //重新设置光标位置
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBinding.loginId.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The focused field opens the keyboard and turns bold, and its background view is
                // told of the focus change.
                KeyBordUtil.open(loginBinding.loginId, v.getContext());
                loginBinding.loginId.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                loginBinding.loginId.setTypeface(Typeface.DEFAULT);
            }
            loginBinding.loginIdBg.setFocus(hasFocus);
        });
        loginBinding.loginCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyBordUtil.open(loginBinding.loginCode, v.getContext());
                loginBinding.loginCode.setTypeface(Typeface.DEFAULT_BOLD);
                loginBinding.btnGetCode.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                loginBinding.loginCode.setTypeface(Typeface.DEFAULT);
                loginBinding.btnGetCode.setTypeface(Typeface.DEFAULT);
            }
            loginBinding.loginCodeBg.setFocus(hasFocus);
            // Also reports focus of the code field to the view model through codeFocus.
            loginBinding.getViewModel().codeFocus.setValue(hasFocus);
        });
        loginBinding.getViewModel().getWaitTime().observe(lifecycleOwner, time -> {
            // -1 means idle, so the button is re-enabled with the get-code label; any other value
            // is the seconds left, shown in the send tip with the button disabled.
            if (time == -1) {
                loginBinding.getViewModel().vCodeState.setValue(true);
                setBtnCodeClickable(true, getContext().getString(R.string.login_code_get));
            } else {
                //显示倒计时
                loginBinding.getViewModel().vCodeState.setValue(false);
                setBtnCodeClickable(false, getContext().getString(R.string.login_code_send_tip, time));
            }
        });
    }

    void updateConfig() {
        if (AreaUtils.usePhoneLogin()) {
            // 1 means phone login with a numeric keyboard; 2 means email login.
            varType = 1;
            loginBinding.loginId.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            varType = 2;
            loginBinding.loginId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Drops input that is exactly one space; any other input, including longer text with
            // spaces, is kept and left to the trimming watcher.
            if (" ".contentEquals(source)) {
                return "";
            }
            return null;
        };
        // setFilters replaces every filter set before, so this one is the only filter on the field
        // afterwards.
        loginBinding.loginId.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == loginBinding.btnLogin.getId()) {
            try {
                KeyBordUtil.close(loginBinding.loginId, getContext());
                KeyBordUtil.close(loginBinding.loginCode, getContext());
            } catch (Exception ignore) {

            }
            startVer();
        } else if (v.getId() == loginBinding.btnGetCode.getId()) {
            getCheckCode();
        }
    }

    /**
     * 验证码类型 1 手机号登录 ，2 邮箱登录。
     */
    private int varType;

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        // Checks run in this order: empty account, no network, then format. For phone login the
        // only format rule is that the text must not pass checkMail.
        String account = loginBinding.loginId.getText().toString();
        if (StringUtil.isEmpty(account)) {
            if (varType == 1) {
                showToast(R.string.login_tip_phone);
            } else {
                showToast(R.string.login_tip_email);
            }
            return;
        }
        if (!PhoneState.isNetworkUsed(getContext())) {
            showToast(R.string.Net_not_connected);
            return;
        }
        if (varType == 2) {
            if (!StringUtil.checkMail(account)) {
                showToast(R.string.login_tip_email);
                return;
            }
        }
        if (varType == 1) {
            if (StringUtil.checkMail(account)) {
                showToast(R.string.login_tip_phone);
                return;
            }
        }
        // The button is disabled with the in-progress label before the request; the reply either
        // starts the countdown or posts -1 to restore it.
        loginBinding.getViewModel().vCodeState.setValue(false);
        setBtnCodeClickable(false, getContext().getString(R.string.login_code_geting));
        getVerCode(account);
    }

    /**
     * 开始验证
     */
    private void startVer() {
        if (listener != null) {
            // Checks the account as getCheckCode does, then a non-empty code, and checks the
            // network last before calling the listener.
            String account = loginBinding.loginId.getText().toString();
            String code = loginBinding.loginCode.getText().toString();
            if (StringUtil.isEmpty(account)) {
                if (varType == 1) {
                    showToast(R.string.login_tip_phone);
                } else {
                    showToast(R.string.login_tip_email);
                }
                return;
            }
            if (varType == 2) {
                if (!StringUtil.checkMail(account)) {
                    showToast(R.string.login_tip_email);
                    return;
                }
            }
            if (varType == 1) {
                if (StringUtil.checkMail(account)) {
                    showToast(R.string.login_tip_phone);
                    return;
                }
            }
            if (StringUtil.isEmpty(code)) {
                showToast(R.string.login_tip_code);
                return;
            }
            if (!PhoneState.isNetworkUsed(getContext())) {
                showToast(R.string.Net_not_connected);
                return;
            }
            listener.onVerification(account, code, varType);
        }
    }

    /**
     * 向服务器请求发送验证码
     */
    private void getVerCode(String account) {
        // The same account goes under both "phone" and "email", with type telling which one
        // applies; "da" is added only when an area has been chosen.
        JSONObject json = new JSONObject();
        try {
            json.put("type", varType);
            json.put("phone", account);
            json.put("email", account);
            if (AreaUtils.getSelectArea() != null) {
                json.put("da", AreaUtils.getSelectArea().domainAbbreviation);
            }
        } catch (JSONException e) {
            Timber.w(e);
            showToast(R.string.login_code_get_fail);
            return;
        }
        NetWorkHelper.postByHead("/app/login/VerificationCode", json.toString(), (isSucceed, call, response) -> {
            if (isSucceed) {
                NetResponseBean net = NetWorkHelper.code(response.body);
                if (net != null) {
                    if (net.getCode() == 200) {
                        // On success the cursor moves to the code field and the countdown starts,
                        // posting 120 at once.
                        loginBinding.loginCode.requestFocus();
                        if (loginBinding.getViewModel() != null) {
                            loginBinding.getViewModel().startCountdown();
                        }
                    } else {
                        //终止倒计时
                        if (loginBinding.getViewModel() != null) {
                            // Posting -1 brings the button back through the observer; each of the
                            // codes below has its own message string.
                            loginBinding.getViewModel().getWaitTime().postValue(-1);
                        }
                        switch (net.getCode()) {
                            case 2004:
                                showToast(R.string.error_code_2004);
                                break;
                            case 2005:
                                showToast(R.string.error_code_2005);
                                break;
                            case 45:
                                showToast(R.string.error_code_45);
                                break;
                            case 10:
                                showToast(R.string.error_code_10);
                                break;
                            default:
                                if (StringUtil.isEmpty(net.getMessage())) {
                                    showToast(R.string.login_code_get_fail);
                                } else {
                                    // With a server message the toast shows the generic failure
                                    // plus the code, and the message itself is only logged.
                                    ToastManager.getInstance().showMsgWithCode(R.string.login_code_get_fail, net.getCode());
                                    LogUtil.e("获取验证码", net.getMessage());
                                }
                                break;
                        }
                    }
                } else {
                    if (loginBinding.getViewModel() != null) {
                        loginBinding.getViewModel().getWaitTime().postValue(-1);
                    }
                    showToast(R.string.login_code_get_fail);
                }
            } else {
                //终止倒计时
                if (loginBinding.getViewModel() != null) {
                    // On a transport failure the button is restored and any running countdown is
                    // stopped as well.
                    loginBinding.getViewModel().getWaitTime().postValue(-1);
                    loginBinding.getViewModel().cancelCountdown();
                }
                LogUtil.e("getVerCode.onFail", "reason:" + response.code);
                showToast(R.string.login_code_get_fail);
            }
        });
    }

    /**
     * Setting pressed to the opposite of clickable makes a disabled button look held down; the
     * label goes through hintGetCode.
     */
    private void setBtnCodeClickable(boolean clickable, String text) {
        loginBinding.btnGetCode.setClickable(clickable);
        loginBinding.btnGetCode.setPressed(!clickable);
        loginBinding.getViewModel().hintGetCode.setValue(text);
    }

    private Context getContext() {
        return loginBinding.getRoot().getContext();
    }

    private void showToast(int id) {
        ToastManager.getInstance().showLong(id);
    }

    private void showToast(String text) {
        ToastManager.getInstance().showLong(text);
    }

    /**
     * Called only after every check in startVer has passed, with the account, the code and
     * varType.
     */
    public interface OnVerificationListener {
        void onVerification(String accountName, String verMessage, int type);
    }
}
