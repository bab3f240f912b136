/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, phone, email and the MI,
 * WeChat, Facebook and Twitter logins linked to the account. onCreateView wires the clickable rows
 * to onClick, registers this fragment as a UserInfo observer and watches UserInfo's live user and
 * third-party data, so each change reruns updateView. Nickname, sex and avatar edits go to
 * UserInfo, whose change start and result callbacks drive the wait bar and toasts. Linking starts
 * a provider login with this fragment as AuthCallBack and posts the result in bindAuth; unlinking
 * posts the stored link id in unBindAuth.
 */
package com.talsanor.smartlife.user.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.databinding.UserInfoFragmentBinding;
import com.talsanor.smartlife.login.AuthCallBack;
import com.talsanor.smartlife.login.LoginManger;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.SysMediaFragment;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.user.bean.ThirdUserBean;
import com.talsanor.smartlife.user.bean.UserBean;
import com.talsanor.smartlife.wxapi.WXManager;
import com.talsanor.smartlife.xiaomi.XiaomiAuth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UserInfoFragment extends SysMediaFragment implements AuthCallBack, UserInfo.OnDataChangeListener, View.OnClickListener {
    /**
     * Set in onCreateView; updateView reads it, and updateView runs only from observers tied to
     * the view lifecycle.
     */
    private UserInfoFragmentBinding binding;
    /**
     * Built on first use; index 0 holds the man label and index 1 the woman label, matching sex
     * codes 1 and 2.
     */
    private String[] sexArray;
    /**
     * Each dialog is built on first use and reused on later taps.
     */
    private TalsanorDialog unBindDialog;
    private TalsanorDialog nickDialog;
    private TalsanorDialog sexDialog;
    private TalsanorDialog loginOutDialog;
    /**
     * Stays true unless sign-out was tapped; onDestroyView detaches WXManager only while it is
     * true.
     */
    private boolean isDetachWX = true;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    /**
     * Left empty: this layout carries its own title text and back button, set up in onCreateView.
     */
    @Override
    protected void initTitleBar() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserInfoFragmentBinding.inflate(inflater);
        binding.titleMain.setText(R.string.user_info_title);
        binding.btnBack.setOnClickListener(this);
        binding.userIcon.setOnClickListener(this);
        binding.itemUserNick.setOnClickListener(this);
        binding.itemUserSex.setOnClickListener(this);
        binding.itemUserPhone.setOnClickListener(this);
        binding.itemUserEmail.setOnClickListener(this);
        binding.itemUserMi.setOnClickListener(this);
        binding.itemUserWx.setOnClickListener(this);
        binding.btnSignOut.setOnClickListener(this);

        WXManager.getInstance().create(requireContext());//初始化，防止登录未能及时接受到登录结果
        LoginManger.getInstance().showThirdLogin(null, binding.itemUserMi,
                binding.itemUserWx);
        // Registered here and removed in onDestroyView, so change start and result callbacks reach
        // this fragment only while its view exists.
        UserInfo.INSTANCE.addObserver(this);
        // Both live sources rerun the whole updateView; observing with the view lifecycle owner
        // stops updates once the view is destroyed.
        UserInfo.INSTANCE.getLiveUser().observe(getViewLifecycleOwner(), user -> {
            updateView();
        });

        UserInfo.INSTANCE.getLiveThirdInfo().observe(getViewLifecycleOwner(), thirdInfos -> {
            updateView();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfo.INSTANCE.removeObserver(this);
        if (isDetachWX) {
            WXManager.getInstance().detach();
        }
    }

    /**
     * Routes taps by view id; the phone, email, Facebook and Twitter branches do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onStartClick();
        } else if (id == R.id.btn_sign_out) {
            // Cleared as soon as sign-out is tapped, before the user confirms, so a later
            // onDestroyView skips WXManager.detach.
            isDetachWX = false;
            loginOut();
        } else if (id == R.id.user_icon) {
            // Sets the inherited crop flag before opening the album; onMediaRequest uploads the
            // media file the base class hands back.
            isCrop = true;
            tryOpenSysAlbum();
        } else if (id == R.id.item_user_nick) {
            showEditNickDialog();
        } else if (id == R.id.item_user_sex) {
            showEditSexDialog();
        } else if (id == R.id.item_user_phone) {
            // 暂无操作
        } else if (id == R.id.item_user_email) {
            // 暂无操作
        } else if (id == R.id.item_user_mi) {
            // A null entry means no MI link yet, so the tap starts the Xiaomi login with this
            // fragment as AuthCallBack; an existing link opens the unbind dialog for that bean
            // instead.
            ThirdUserBean bean = UserInfo.INSTANCE.getThirdInfo("MI");
            if (bean == null) {
                XiaomiAuth.INSTANCE.login(requireActivity(), this);
            } else {
                showUnBindDialog(bean);
            }
        } else if (id == R.id.item_user_wx) {
            // Same flow for WeChat, using the same key string that updateView looks up.
            ThirdUserBean bean = UserInfo.INSTANCE.getThirdInfo("WeChart");
            if (bean == null) {
                WXManager.getInstance().login(this);
            } else {
                showUnBindDialog(bean);
            }
        } else if (id == R.id.item_user_fb) {
            // 暂无操作
        } else if (id == R.id.item_user_tw) {
            // 暂无操作
        }
    }

    /**
     * The confirm button dismisses the dialog and calls LoginManger.loginOut with false; the
     * isShowing check keeps a second tap from calling show again.
     */
    private void loginOut() {
        if (loginOutDialog == null) {
            loginOutDialog = new TalsanorDialog(requireActivity());
            loginOutDialog.setTitleText(R.string.login_out_info)
                    .setRight(R.string.login_out_btn)
                    .setRightColor(getColor(R.color.talsanor_red))
                    .setRightListener((di, witch) -> {
                        di.dismiss();
                        LoginManger.getInstance().loginOut(requireActivity(), false);
                    });
        }
        if (!loginOutDialog.isShowing()) {
            loginOutDialog.show();
        }
    }

    /**
     * The wait bar shown here is closed in onChangeResult.
     */
    @Override
    public void onChangeStart() {
        showBottomWait(R.string.tip_update_user);
    }

    /**
     * On failure an empty errMsg falls back to the generic tip and a nonzero code is appended:
     * empty errMsg with errCode 500 gives the tip plus (500); errMsg busy with errCode 0 stays
     * busy.
     */
    @Override
    public void onChangeResult(boolean isSuccess, int errCode, String errMsg) {
        dismissBottomWait();
        if (isSuccess) {
            showToast(R.string.tip_update_user_success);
        } else {
            String tip = getString(R.string.tip_update_user_fail);
            if (StringUtil.isEmpty(errMsg)) {
                errMsg = tip;
            }
            if (errCode != 0) {
                errMsg = errMsg + "(" + errCode + ")";
            }
            showToast(errMsg);
        }
    }

    /**
     * Callers pass a UserBean carrying only the field that changed.
     */
    private void updateUserInfo(UserBean bean) {
        UserInfo.INSTANCE.updateUserInfo(bean);
    }

    @Override
    protected void onMediaRequest(MediaFileBean fileBean) {
        UserInfo.INSTANCE.uploadAvatar(fileBean.getContentUri());
    }

    /**
     * One dialog is reused, but the current nickname is reloaded into its text and hint on every
     * open.
     */
    private void showEditNickDialog() {
        if (nickDialog == null) {
            nickDialog = new TalsanorDialog(requireActivity());
            // Auto dismiss is off so an empty entry keeps the dialog open with a toast; input is
            // capped at 50 characters.
            nickDialog.setTitleText(R.string.change_user_nick)
                    .setAutoDismiss(false)
                    .setEditGravity(Gravity.CENTER_VERTICAL)
                    .setEditMaxLength(50)
                    .setRightColor(getColor(R.color.talsanor_red))
                    .setRightListener((di, witch) -> {
                        String nick = nickDialog.getEditValue();
                        if (StringUtil.isEmpty(nick)) {
                            showToast(R.string.tip_user_nick_empty);
                        } else {
                            di.dismiss();
                            String old = UserInfo.getNickName();
                            if (!nick.equals(old)) {//值没有变化不请求接口了
                                UserBean bean = new UserBean();
                                bean.setNickName(nick);
                                updateUserInfo(bean);
                            }
                        }
                    });
        }
        String sex = UserInfo.getNickName();
        nickDialog.setEdit(sex);
        nickDialog.setEditHint(sex);
        if (!nickDialog.isShowing()) {
            nickDialog.show();
        }
    }

    /**
     * Shows a two-choice list and maps the list index to the stored sex code by adding one.
     */
    private void showEditSexDialog() {
        if (sexArray == null) {
            sexArray = new String[]{getString(R.string.sex_man), getString(R.string.sex_woman)};
        }

        if (sexDialog == null) {
            sexDialog = new TalsanorDialog(requireActivity());
            sexDialog.setTitleText(R.string.change_user_sex)
                    .setItems(sexArray, (d, i) -> {
                        d.dismiss();
                        int old = UserInfo.getSex();
                        int sex = i + 1;
                        if (old != sex) {//值没有变化不请求接口了
                            UserBean bean = new UserBean();
                            bean.setSex(sex);
                            updateUserInfo(bean);
                        }
                    });
        }
        // Preselects the stored choice: code 2 selects index 1, code 1 index 0, and an unset code
        // 0 gives -1, which is clamped to index 0.
        int old = UserInfo.getSex();
        old = old - 1;//-1起始第一个从1开始的
        if (old < 0) {
            old = 0;
        }
        sexDialog.setSelectPosition(old);
        if (!sexDialog.isShowing()) {
            sexDialog.show();
        }
    }

    @Override
    public void onAuthCancel() {
        showToast(R.string.tip_auth_cancel);
    }

    /**
     * The wait bar stays up while the link is posted; onFail or the network callback in bindAuth
     * closes it.
     */
    @Override
    public void onAuthOk() {
        showBottomWait(R.string.tip_authing);
    }

    @Override
    public void onSuccess(ThirdUserBean bean) {
        bindAuth(bean);
    }

    /**
     * Builds the toast from whichever parts exist: code 0 without message gives the plain fail
     * tip; no message with code 3 from source MI gives the tip plus (MI-3); message denied with
     * code 0 shows denied; with code 3 it shows denied(MI-3).
     */
    @Override
    public void onFail(String source, int errorCode, String errorMsg) {
        dismissBottomWait();
        if (errorCode == 0 && StringUtil.isEmpty(errorMsg)) {
            showToast(R.string.tip_auth_fail);
        } else {
            if (StringUtil.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.tip_auth_fail) + "(" + source + "-" + errorCode + ")";
                showToast(errorMsg);
            } else if (errorCode == 0) {
                showToast(errorMsg);
            } else {
                errorMsg = errorMsg + "(" + source + "-" + errorCode + ")";
                showToast(errorMsg);
            }
        }
    }

    /**
     * Builds the link request from the current uid and the provider account; a JSON error is only
     * logged and nothing is sent.
     */
    private void bindAuth(final ThirdUserBean bean) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", UserInfo.getUid());
            object.put("thirdPartType", bean.getThirdPartType());
            object.put("thirdPartId", bean.getThirdPartId());
            object.put("nickName", bean.getNickName());
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        // Code 200 links the account, 2006 gets its own toast, and any other code or an unreadable
        // body falls through to the generic bind failure toast.
        NetWorkHelper.postByHead("/app/user/bindLoginAuth", object.toString(), (success, call, result) -> {
            dismissBottomWait();
            if (success) {
                NetResponseBean res = NetWorkHelper.code(result.body);
                if (res != null) {
                    if (res.getCode() == 200) {
                        try {
                            // The server returns the link id as the integer data field; unBindAuth
                            // later sends this id. A parse failure is only logged, and the bean is
                            // still added.
                            JSONObject json = new JSONObject(result.body);
                            int id = json.getInt("data");
                            bean.setId(id);
                        } catch (JSONException e) {
                            Timber.w(e);
                        }
                        UserInfo.INSTANCE.addThirdInfo(bean);
                        return;
                    } else if (res.getCode() == 2006) {
                        //已经被别的账号绑定了
                        showToast(R.string.tip_auth_bind_fail2);
                        return;
                    }
                }
                showToast(R.string.tip_auth_bind_fail1);
            } else {
                // Transport failure: a timeout shows the body text, code 0 shows the exception
                // message or a fixed fallback, and any other code is shown with the network error
                // string.
                if (result.code == BaseNetWorkHelper.CODE_TIME_OUT) {//服务器响应异常，body 为提示信息
                    showToast(result.body);
                } else if (result.code == 0) {
                    if (result.ioe != null && !StringUtil.isEmpty(result.ioe.getMessage())) {
                        showToast(result.ioe.getMessage());
                    } else {
                        showToast("Fail:Exception");
                    }
                } else {
                    ToastManager.getInstance().showMsgAndCode(R.string.Net_error_code, result.code);
                }
            }
        });
    }

    /**
     * Built once, but the confirm listener is replaced on every call, so it unbinds the bean of
     * the row just tapped rather than the first one shown.
     */
    private void showUnBindDialog(final ThirdUserBean bean) {
        if (unBindDialog == null) {
            unBindDialog = new TalsanorDialog(requireActivity());
            unBindDialog.setTitleText(R.string.auth_unbind_title)
                    .setMessage(R.string.auth_unbind_msg)
                    .setRight(R.string.auth_unbind_btn)
                    .setRightColor(getColor(R.color.talsanor_red));
        }
        unBindDialog.setRightListener((dialogInterface, i) -> unBindAuth(bean));
        if (!unBindDialog.isShowing()) {
            unBindDialog.show();
        }
    }

    /**
     * Sends the current uid and the link id saved on the bean; a JSON error is only logged and
     * nothing is sent.
     */
    private void unBindAuth(final ThirdUserBean bean) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", UserInfo.getUid());
            object.put("id", bean.getId());
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }

        NetWorkHelper.postByHead("/app/user/unbindLoginAuth", object.toString(), (success, call, result) -> {
            dismissBottomWait();
            if (success) {
                // 200=成功
                NetResponseBean res = NetWorkHelper.code(result.body);
                // Only code 200 removes the link from UserInfo; any other code or an unreadable
                // body keeps it and shows the unbind failure toast.
                if (res != null && res.getCode() == 200) {
                    UserInfo.INSTANCE.removeThirdInfo(bean);
                } else {
                    showToast(R.string.tip_auth_unbind_fail);
                }
            } else {
                // Same transport failure handling as in bindAuth.
                if (result.code == BaseNetWorkHelper.CODE_TIME_OUT) {//服务器响应异常，body 为提示信息
                    showToast(result.body);
                } else if (result.code == 0) {
                    if (result.ioe != null && !StringUtil.isEmpty(result.ioe.getMessage())) {
                        showToast(result.ioe.getMessage());
                    } else {
                        showToast("Fail:Exception");
                    }
                } else {
                    ToastManager.getInstance().showMsgAndCode(R.string.Net_error_code, result.code);
                }
            }
        });
    }

    /**
     * Reads UserInfo afresh on each call and rewrites texts, row visibility and backgrounds; both
     * live observers call it.
     */
    private void updateView() {
        UserInfo.INSTANCE.displayAvatar(binding.userIcon);
        binding.userId.setText(UserInfo.getUid());
        if (StringUtil.isEmpty(UserInfo.getNickName())) {
            binding.userNick.setText(R.string.not_set);
        } else {
            binding.userNick.setText(UserInfo.getNickName());
        }
        // 非中国服务器屏蔽性别
        if (AreaUtils.isChinaServer()) {
            // Code 1 shows man, 2 shows woman, and any other value shows not set.
            int sex = UserInfo.getSex();
            switch (sex) {
                case 1:
                    binding.userSex.setText(R.string.sex_man);
                    break;
                case 2:
                    binding.userSex.setText(R.string.sex_woman);
                    break;
                default:
                    binding.userSex.setText(R.string.not_set);
            }
        } else {
            //替换一下背景样式
            binding.itemUserNick.setBackgroundResource(R.drawable.item_bg_light_rb_selector);
            binding.itemUserSex.setVisibility(View.GONE);
        }

        // 手机号
        boolean isNoEmpty = !StringUtil.isEmpty(UserInfo.getPhone());
        // An empty phone or an empty email hides its own row and also the shared linePhoneEmail
        // divider.
        if (isNoEmpty) {
            binding.userPhone.setText(UserInfo.getPhone());
            binding.itemUserPhone.setVisibility(View.VISIBLE);
        } else {
            binding.userPhone.setText(R.string.not_added);
            binding.itemUserPhone.setVisibility(View.GONE);
            binding.linePhoneEmail.setVisibility(View.GONE);
        }
        // 邮箱
        if (StringUtil.isEmpty(UserInfo.getEmail())) {
            binding.userEmail.setText(R.string.not_added);
            binding.itemUserEmail.setVisibility(View.GONE);
            binding.linePhoneEmail.setVisibility(View.GONE);
        } else {
            binding.userEmail.setText(UserInfo.getEmail());
            binding.itemUserEmail.setVisibility(View.VISIBLE);
        }
        // 小米
        ThirdUserBean bean = UserInfo.INSTANCE.getThirdInfo("MI");
        // A bound MI link makes its row visible with the provider nickname; an unbound one changes
        // only the status text and leaves the row's visibility as it was.
        if (bean == null) {
            binding.userMi.setText(R.string.not_added);
        } else {
            binding.itemUserMi.setVisibility(View.VISIBLE);
            binding.userMiNick.setText(bean.getNickName());
            binding.userMi.setText(R.string.added);
        }

        // 微信
        bean = UserInfo.INSTANCE.getThirdInfo("WeChart");
        // Same pattern for WeChat, with the key used in onClick.
        if (bean == null) {
            binding.userWx.setText(R.string.not_added);
        } else {
            binding.itemUserWx.setVisibility(View.VISIBLE);
            binding.userWxNick.setText(bean.getNickName());
            binding.userWx.setText(R.string.added);
        }

        // Facebook
        bean = UserInfo.INSTANCE.getThirdInfo("FaceBook");
        // Facebook and Twitter rows follow the same pattern.
        if (bean == null) {
            binding.userFb.setText(R.string.not_added);
        } else {
            binding.itemUserFb.setVisibility(View.VISIBLE);
            binding.userFbNick.setText(bean.getNickName());
            binding.userFb.setText(R.string.added);
        }

        // twitter
        bean = UserInfo.INSTANCE.getThirdInfo("Twitter");
        if (bean == null) {
            binding.userTw.setText(R.string.not_added);
        } else {
            binding.itemUserTw.setVisibility(View.VISIBLE);
            binding.userTwNick.setText(bean.getNickName());
            binding.userTw.setText(R.string.added);
        }

        // Collects the visible rows in the fixed order phone, email, MI, WeChat, Facebook,
        // Twitter, so they can be styled as one group.
        List<View> visList = new ArrayList<>();
        if (binding.itemUserPhone.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserPhone);
        }
        if (binding.itemUserEmail.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserEmail);
        }
        if (binding.itemUserMi.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserMi);
        }
        if (binding.itemUserWx.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserWx);
        }
        if (binding.itemUserFb.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserFb);
        }
        if (binding.itemUserTw.getVisibility() == View.VISIBLE) {
            visList.add(binding.itemUserTw);
        }
        // A lone visible row gets item_bg_light_r_selector; with more, the first gets the rt
        // selector, the last the rb selector and the rest the plain one. Example: phone hidden
        // with email, MI and WeChat visible gives email rt, MI plain, WeChat rb. No visible rows
        // leaves backgrounds untouched.
        if (visList.size() == 1) {
            visList.get(0).setBackgroundResource(R.drawable.item_bg_light_r_selector);
        } else if (visList.size() > 1) {
            for (int i = 0; i < visList.size(); i++) {
                if (i == 0) {
                    visList.get(i).setBackgroundResource(R.drawable.item_bg_light_rt_selector);
                } else if (i == visList.size() - 1) {
                    visList.get(i).setBackgroundResource(R.drawable.item_bg_light_rb_selector);
                } else {
                    visList.get(i).setBackgroundResource(R.drawable.item_bg_light_selector);
                }
            }
        }
    }
}
