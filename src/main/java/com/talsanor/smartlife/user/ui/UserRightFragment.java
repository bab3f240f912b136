/*
 * Shows the current user's two data-right records, one for deleting their data (type 1) and one
 * for obtaining it (type 2), and lets them apply for a right, cancel a request or write an email
 * about other requests. On creation it posts the uid to the execute-note endpoint, maps the
 * returned records onto deleteRight and dataRight, and renders them; a failed load shows the retry
 * view instead. Tapping a row opens an apply or cancel dialog chosen by the bean's state.
 * Confirming that dialog navigates to UserRightVerifyFragment with the right type and an action
 * type of 1 for apply or 2 for cancel.
 */
package com.talsanor.smartlife.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.UserRightFragmentBinding;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.user.bean.UserRightBean;

import org.json.JSONObject;

import timber.log.Timber;

public class UserRightFragment extends BaseTitleFragment implements View.OnClickListener {
    private UserRightFragmentBinding binding;
    /**
     * Type-1 (deletion) record. It is null until the first successful load, and from then on it is
     * never null, because a missing record is replaced by a fresh bean.
     */
    private UserRightBean deleteRight;
    /**
     * Type-2 (data) record, filled the same way as deleteRight.
     */
    private UserRightBean dataRight;

    /**
     * One field holds the apply dialog for both rows and both steps; each showApplyTip call
     * replaces it.
     */
    private TalsanorDialog deleteDialog;
    private TalsanorDialog cancelDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserRightFragmentBinding.inflate(inflater);
        binding.userRightData.setOnClickListener(this);
        binding.userRightDelete.setOnClickListener(this);
        binding.userRightOther.setOnClickListener(this);
        binding.btnRetry.setOnClickListener(this);
        // viewSuccess is made visible only by a successful load, so when offline the rows wait for
        // a retry.
        if (PhoneState.isNetworkUsed(requireContext())) {
            getUserRightLog();
        } else {
            netFailView();
            showToast(R.string.Net_not_connected);
        }
        return addTitleBar(binding.getRoot());
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitleMain(R.string.user_right);
        getTitleBar().setTitleBackground(R.color.white);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Retry shows the progress view and reloads only when a connection exists; otherwise only
        // the toast appears.
        if (id == R.id.btn_retry) {
            if (PhoneState.isNetworkUsed(requireContext())) {
                binding.viewProgressBar.setVisibility(View.VISIBLE);
                binding.viewFail.setVisibility(View.GONE);
                getUserRightLog();
            } else {
                showToast(R.string.Net_not_connected);
            }
        } else if (id == R.id.user_right_data) {
            // Relies on a finished load having set dataRight. State 2 gets the apply dialog at
            // step 1 directly; loaded records carry state 1 and get the cancel dialog.
            if (dataRight.state == 2) {
                showApplyTip(dataRight, 1);
            } else {
                showCancelTip(dataRight);
            }
        } else if (id == R.id.user_right_delete) {
            if (deleteRight.state == 2) {
                // Deletion starts at step 0, a warning dialog whose button leads on to the step-1
                // apply dialog.
                showApplyTip(deleteRight, 0);
            } else {
                showCancelTip(deleteRight);
            }
        } else if (id == R.id.user_right_other) {
            String subject = getString(R.string.right_other);
            String sendMessage = getString(R.string.right_other_email);
            // The regex matches a literal backslash followed by n in the resource text, so each
            // such two-character sequence becomes an HTML line break.
            sendMessage = sendMessage.replaceAll("\\\\n", "<br>");
            // replace acts on every "ID:" occurrence and appends the uid after each one.
            sendMessage = sendMessage.replace("ID:", "ID:" + UserInfo.getUid());
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:service@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, sendMessage);
            // startActivity throws when no app handles the mailto intent, and the catch turns that
            // into a toast.
            try {
                startActivity(intent);
            } catch (Exception e) {
                showToast(R.string.tip_send2email);
            }
        }
    }

    /**
     * Requires both beans to be non-null. State 2 shows the plain apply title and tip; any other
     * state shows a cancel title and a tip with the execute time in red.
     */
    private void updateView() {
        if (dataRight.state == 2) {
            binding.userRightDataTitle.setText(R.string.right_get_user_data);
            binding.userRightDataTip.setText(R.string.right_get_user_data_tip);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String result = getString(R.string.right_result_get1);
            ssb.append(result);
            // start and end bracket only the formatted executeTime, so the red span covers just
            // the date. For example, a prefix of length 10 and a date of length 16 give the span
            // [10, 26).
            int start = ssb.length();
            result = TimeUtil.stampToDate(dataRight.executeTime);
            ssb.append(result);
            int end = ssb.length();
            result = getString(R.string.right_result_get2);
            ssb.append(result);
            ssb.setSpan(new ForegroundColorSpan(getColor(R.color.talsanor_red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The cancel label is joined directly to the right's name, with no separator added.
            binding.userRightDataTitle.setText(getString(R.string.btn_cancel2).concat(getString(R.string.right_get_user_data)));
            binding.userRightDataTip.setText(ssb);
        }
        if (deleteRight.state == 2) {
            binding.userRightDeleteTitle.setText(R.string.right_delete_user_data);
            binding.userRightDeleteTip.setText(R.string.right_delete_user_data_tip);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String result = getString(R.string.right_result_delete1);
            ssb.append(result);
            int start = ssb.length();
            result = TimeUtil.stampToDate(deleteRight.executeTime);
            ssb.append(result);
            int end = ssb.length();
            result = getString(R.string.right_result_delete2);
            ssb.append(result);
            ssb.setSpan(new ForegroundColorSpan(getColor(R.color.talsanor_red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.userRightDeleteTitle.setText(getString(R.string.btn_cancel2).concat(getString(R.string.right_delete_user_data)));
            binding.userRightDeleteTip.setText(ssb);
        }
    }

    private void netFailView() {
        binding.viewProgressBar.setVisibility(View.GONE);
        binding.viewFail.setVisibility(View.VISIBLE);
    }

    /**
     * type is 1 for deletion and 2 for data; actionType is 1 for apply and 2 for cancel. Both are
     * read back in UserRightVerifyFragment.onCreate.
     */
    private void goVerifyUser(int type, int actionType) {
        Bundle bundle = new Bundle();
        bundle.putInt(UserRightVerifyFragment.TYPE, type);
        bundle.putInt(UserRightVerifyFragment.ACTION_TYPE, actionType);
        getNavController().navigate(R.id.action_userPower_to_userRightVerify, bundle);
    }

    /**
     * Callers pass only 0 (the deletion warning) or 1 (the apply dialog), so deleteDialog is set
     * before the show check. Tapping the deletion row calls this with 0, the warning's button
     * recurses with 1, and apply there calls goVerifyUser(1, 1).
     */
    private void showApplyTip(UserRightBean itemBean, int applyTip) {
        if (applyTip == 0) {
            deleteDialog = new TalsanorDialog(getContext())
                    .setTitleText(R.string.right_delete_user_data)
                    .setMessage(R.string.right_delete_user_data_tip)
                    .setMessageColor(getColor(R.color.talsanor_red))
                    .setRight(R.string.i_know)
                    .setRightListener((dialog, which) -> {
                        showApplyTip(itemBean, 1);
                    });
        }
        if (applyTip == 1) {
            deleteDialog = new TalsanorDialog(getContext())
                    .setMessageGravity(Gravity.START)
                    .setRight(R.string.apply)
                    .setRightListener((dialog, which) -> {
                        // Type 1 maps to verify type 1 and anything else to 2, so a data bean
                        // gives goVerifyUser(2, 1).
                        if (itemBean.type == 1) {
                            goVerifyUser(1, 1);
                        } else {
                            goVerifyUser(2, 1);
                        }
                    });
            if (itemBean.type == 1) {
                deleteDialog.setTitleText(R.string.right_delete_user_data)
                        .setMessage(R.string.right_delete_dialog_tip);
            } else {
                deleteDialog.setTitleText(R.string.right_get_user_data)
                        .setMessage(R.string.right_get_dialog_tip);
            }
        }

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void showCancelTip(UserRightBean itemBean) {
        // Dropping a visible dialog first keeps at most one cancel dialog on screen.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        cancelDialog = new TalsanorDialog(getContext())
                .setTitleText(R.string.cancel_application)
                .setRight(R.string.btn_cancel2)
                .setRightListener((dialog, which) -> {
                    if (itemBean.type == 1) {
                        goVerifyUser(1, 2);
                    } else {
                        goVerifyUser(2, 2);
                    }
                });
        if (itemBean.type == 1) {
            cancelDialog.setMessage(R.string.right_cancel_delete_tip);
        } else {
            cancelDialog.setMessage(R.string.right_cancel_get_tip);
        }
        cancelDialog.show();
    }

    /**
     * The uid is the only body field; a failed put is only logged, and the request is still sent.
     */
    private void getUserRightLog() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserInfo.getUid());
        } catch (Exception e) {
            Timber.w(e);
        }
        NetWorkHelper.postByHead("/app/user/power/execute_note", json.toString(), (isSuccess, call, result) -> {
            if (isSuccess) {
                LogUtil.e("getUserRightLog", result.body);
                NetResponseBean response = NetWorkHelper.code(result.body);
                if (response != null) {
                    // Only code 200 fills the view. A failed transport, an unparsable body or any
                    // other code falls through to netFailView.
                    if (response.getCode() == 200) {
                        // Reset before parsing, so a record from an earlier load does not survive
                        // a reload that no longer contains it.
                        deleteRight = null;
                        dataRight = null;
                        UserRightBean[] userRightBeans = NetWorkHelper.getData(result.body, UserRightBean[].class);
                        if (userRightBeans != null) {
                            for (UserRightBean item : userRightBeans) {
                                // Any returned record counts as an existing request and gets state
                                // 1. If several records share a type, the last one wins.
                                if (item.type == 1) {
                                    deleteRight = item;
                                    item.state = 1;
                                }
                                if (item.type == 2) {
                                    dataRight = item;
                                    item.state = 1;
                                }
                            }
                        }
                        //如果为null,认为没有申请
                        if (deleteRight == null) {
                            // Only the type is set and the state keeps UserRightBean's default, so
                            // updateView and onClick always have a bean to read.
                            deleteRight = new UserRightBean();
                            deleteRight.type = 1;
                        }
                        if (dataRight == null) {
                            dataRight = new UserRightBean();
                            dataRight.type = 2;
                        }
                        // The view is rendered only after both beans exist, because updateView
                        // dereferences both.
                        updateView();
                        binding.viewProgressBar.setVisibility(View.GONE);
                        binding.viewFail.setVisibility(View.GONE);
                        binding.viewSuccess.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            netFailView();
        });
    }
}
