/*
 * Shows the users a device is shared with and lets the owner revoke a share. The device arrives as
 * JSON in the launching intent, and list loads and unbinds go through ShareManager together with
 * mHandler, whose cases update the screen on the main looper. A fetched user list is sent to a
 * user-info endpoint to fill in nicknames before the adapter shows it, and each path that ends a
 * load clears the pull-to-refresh spinner. A successful unbind starts a fresh load of the list.
 */
package com.talsanor.smartlife.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityShareManagerBinding;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.share.adapter.ShareUserAdapter;
import com.talsanor.smartlife.share.bean.SharedBean;
import com.talsanor.smartlife.share.bean.SharedUserBean;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.user.bean.UserNickname;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ShareManagerActivity extends BaseActivity {
    public static final String DEVICE_JSON = "device_json";
    private ActivityShareManagerBinding binding;

    private SharedBean sharedBean;
    private ShareUserAdapter adapter;
    /**
     * Bound to the main looper so the cases can touch views directly; returning true marks each
     * message as handled.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            // unbinding in progress
            case ShareManager.MSG_UNBINDING:
                showBottomWait(R.string.delete_device_ing);
                break;
            // unbinding succeeded
            case ShareManager.MSG_UNBIND_SUCCESS:
                dismissBottomWait();
                showToast(R.string.delete_success);
                getSharedUserList();
                break;
            // unbinding failed
            case ShareManager.MSG_UNBIND_FAIL:
                dismissBottomWait();
                showToast(R.string.delete_fail);
                break;
            // shared user list received
            case ShareManager.MSG_GET_SHARED_USER_SUCCESS:
                // Starts empty so that a blank or unparseable payload still clears the shown list.
                List<SharedUserBean> showList = new ArrayList<>();
                try {
                    String data = String.valueOf(message.obj);
                    if (!StringUtil.isEmpty(data)) {
                        SharedUserBean[] sharedUserBeans = BeanUtil.toBean(data, SharedUserBean[].class);
                        showList.addAll(Arrays.asList(sharedUserBeans));
                    }
                    // A non-empty list leaves here; getUserInfo shows it and stops the spinner
                    // once the nickname lookup ends.
                    if (!showList.isEmpty()) {
                        getUserInfo(showList);
                        break;
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
                // There is no break here: an empty or failed parse falls through to the next case,
                // which stops the refresh indicator.
                adapter.setData(showList);
            // shared user list request failed
            case ShareManager.MSG_GET_SHARED_USER_FAIL:
                binding.userListRefresh.setRefreshing(false);
                break;
        }
        return true;
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the device JSON there is nothing to manage, so the screen closes before any
        // layout is inflated.
        if (intent == null || !intent.hasExtra(DEVICE_JSON)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
        } else {
            String sharedBeanJsonStr = intent.getStringExtra(DEVICE_JSON);
            if (StringUtil.isEmpty(sharedBeanJsonStr)) {
                showToast(R.string.missing_required_param);
                finishOutRight();
                return;
            }
            // binding and sharedBean are set only on this path, and initView dereferences both.
            sharedBean = BeanUtil.toBean(sharedBeanJsonStr, SharedBean.class);
            if (sharedBean == null) {
                showToast(R.string.missing_required_param);
                finishOutRight();
                return;
            }
            binding = ActivityShareManagerBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
    }

    @Override
    protected void initView() {
        binding.titleMain.setText(sharedBean.name);
        binding.titleBack.setOnClickListener(v -> finishOutRight());
        binding.titleAdd.setOnClickListener(v -> ShareManager.of().goSharePage(this, sharedBean));
        binding.userListRefresh.setColorSchemeColors(-2618088, -997336, -14643136, -16737793);
        binding.userListRefresh.setOnRefreshListener(this::getSharedUserList);

        adapter = new ShareUserAdapter();
        adapter.setOnItemClickListener(this::unBindUser);
        binding.userList.setAdapter(adapter);

        // The first load is posted on the main handler 500 ms later rather than run inline.
        mHandler.postDelayed(this::getSharedUserList, 500);
    }

    private void getSharedUserList() {
        // The spinner also serves as a busy flag that unBindUser checks before acting on a tap.
        binding.userListRefresh.setRefreshing(true);
        ShareManager.of().getSharedUser(mHandler, sharedBean);
    }

    private void unBindUser(int position) {
        // Taps are ignored while the list is loading, since the item at this position may be about
        // to be replaced.
        if (binding.userListRefresh.isRefreshing()) return;
        SharedUserBean sharedUserBean = adapter.getItem(position);
        // The unbind request is sent only when the dialog's right button is pressed; mHandler is
        // passed so the unbind cases above can react.
        new TalsanorDialog(this)
                .setTitleText(getString(R.string.share_unbind_user, sharedUserBean.nickname))
                .setRightListener((dialog, which) -> ShareManager.of().unBindUser(mHandler, sharedBean, sharedUserBean))
                .show();
    }

    private void getUserInfo(List<SharedUserBean> showList) {
        JSONObject jo = new JSONObject();
        try {
            // pfType 1 selects type 0 in the request and uid matching in the response; any other
            // value selects type 1 and openId matching.
            boolean isMac = sharedBean.pfType == 1;
            // Joins the user ids with commas, so ids 12 and 34 give "12,34".
            StringBuilder sb = new StringBuilder();
            for (SharedUserBean sharedUserBean : showList) {
                if (sb.length() > 0) sb.append(",");
                sb.append(sharedUserBean.userId);
            }
            jo.put("uid", UserInfo.getUid());
            jo.put("users", sb.toString());
            if (isMac) {
                jo.put("type", 0);
            } else {
                jo.put("type", 1);
            }
        } catch (JSONException e) {
            // If the request body can't be built, the list is shown with whatever names it already
            // holds.
            Timber.w(e);
            adapter.setData(showList);
            binding.userListRefresh.setRefreshing(false);
            return;
        }
        NetWorkHelper.postByHead("/app/user/userInfo/simpleGet", jo, (success, call, result) -> {
            if (success) {
                LogUtil.e("获取用户信息", "onSuccess:" + result.body);
                NetResponseBean responseBean = NetWorkHelper.code(result.body);
                if (responseBean != null && responseBean.getCode() == 200) {
                    UserNickname[] users = NetWorkHelper.getData(result.body, UserNickname[].class);
                    if (users != null && users.length > 0) {
                        // Each shared user takes the first entry whose id matches; when pfType is
                        // not 1 the stored userId is an openId and is replaced by the numeric uid,
                        // so the row label and avatar file then use the uid.
                        for (SharedUserBean sharedUserBean : showList) {
                            for (UserNickname user : users) {
                                if (sharedBean.pfType == 1) {
                                    if (String.valueOf(user.uid).equals(sharedUserBean.userId)) {
                                        sharedUserBean.nickname = user.nickName;
                                        break;
                                    }
                                } else {
                                    if (String.valueOf(user.openId).equals(sharedUserBean.userId)) {
                                        sharedUserBean.userId = String.valueOf(user.uid);
                                        sharedUserBean.nickname = user.nickName;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached on failure too, so the list is always shown and the spinner stopped, even
            // when no nicknames could be fetched.
            adapter.setData(showList);
            binding.userListRefresh.setRefreshing(false);
        });
    }
}
