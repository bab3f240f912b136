/*
 * Lets the user pick a service area from a list fetched from the network, then acts on the pick
 * according to the mode string in the launching intent. On the first resume, getAreaList starts up
 * to two asynchronous requests: one guesses the area from the IP when none is selected yet, and
 * one loads the full list. Each callback sets its own done flag and calls setAreaList, which stops
 * the spinner and highlights the selected area only once both flags are true. A search box filters
 * the list by name, and parseItemClick either stores the choice and leaves, or asks for
 * confirmation and logs out when the server host changes.
 */
package com.talsanor.smartlife.area;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.SelectAreaAdapter;
import com.talsanor.smartlife.databinding.ActivitySetAreaBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.login.LoginManger;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.login.ui.LoginFragment;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.language.LanguageSettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetAreaActivity extends BaseTitleActivity {
    /**
     * 启动
     */
    public static final String MODE_LAUNCH = "launch";
    /**
     * 更新账号
     */
    public static final String MODE_LOGIN = "login";
    /**
     * 更新
     */
    public static final String MODE_UPDATE = "update";
    /**
     * 切换服务器
     */
    public static final String MODE_CHANGE = "change";
    /**
     * 该Activity的作用
     */
    public static final String MODE_NAME = "mode";
    /**
     * Overwritten in initView by the intent's mode extra; when that extra is empty the activity
     * finishes before any list listeners are attached.
     */
    private String mode = MODE_LAUNCH;
    private ActivitySetAreaBinding binding;
    private final List<AreaBean> areaList = new ArrayList<>();
    private SelectAreaAdapter adapter;
    /**
     * 当前已选择的区域
     */
    private AreaBean selectArea;
    /**
     * 改变的区域
     */
    private AreaBean changeArea;
    private TalsanorDialog dialog;
    /**
     * Lets only the first onResume load the list automatically; after that, reloading comes from
     * pull-to-refresh or the retry button.
     */
    private boolean isRefresh = true;
    /**
     * Together with isAreaListRequestDone, this makes setAreaList wait for whichever of the two
     * requests finishes last.
     */
    private boolean isIpAreaRequestDone = false;
    private boolean isAreaListRequestDone = false;
    private ActivityResultLauncher<Intent> lsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to run before the activity reaches the started state, so
        // the launcher is created here, ahead of the layout inflation.
        lsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 303) {
                //修改语言
                if (MODE_LOGIN.equals(mode)) {
                    // LoginFragment's static isRecreate flag is raised only in login mode, before
                    // the activity is rebuilt.
                    LoginFragment.isRecreate = true;
                }
                recreate();
            }
        });
        binding = ActivitySetAreaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getAreaList();
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.area_title);
        getTitleBar().setTitleMainColor(ContextCompat.getColor(this, R.color.black));
        getTitleBar().setStartImg(R.drawable.btn_back_black);
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setEndTV(R.string.language);
        // The mode extra is read and assigned inside the condition, so a missing extra leaves mode
        // empty and returns before any listeners are set.
        if (StringUtil.isEmpty(mode = getIntent().getStringExtra(MODE_NAME))) {
            finishOutRight();
            return;
        }
        binding.btnRetry.setOnClickListener(view -> getAreaList());
        if (MODE_UPDATE.equals(mode)) {
            // In update mode the highlighted row is the area from AreaUtils.getOldSelect, not the
            // currently stored selection.
            selectArea = AreaUtils.getOldSelect();
        } else {
            selectArea = AreaUtils.getSelectArea();
        }
        adapter = new SelectAreaAdapter();
        binding.areaRefresh.setColorSchemeColors(-2618088, -997336, -14643136, -16737793);
        binding.areaRefresh.setOnRefreshListener(this::getAreaList);
        binding.areaSelectList.setAdapter(adapter);
        binding.areaSelectList.setOnItemClickListener((parent, view, position, id) -> parseItemClick(position));
        // Long-pressing either of the first two rows opens the test server address dialog.
        addTestService();

        binding.searchClear.setOnClickListener(view -> binding.searchEdit.setText(null));
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the query restores the full list and re-highlights the selection; a
                // non-empty query only swaps in the filtered rows.
                if (s.length() == 0) {
                    binding.searchClear.setVisibility(View.GONE);
                    adapter.setData(areaList);
                    setSelection();
                } else {
                    binding.searchClear.setVisibility(View.VISIBLE);
                    List<AreaBean> list = new ArrayList<>();
                    for (AreaBean bean : areaList) {
                        // The match is a case-sensitive substring check on areaName, so the query
                        // "an" matches "Japan" but not "Andorra".
                        if (bean.areaName.contains(s)) {
                            list.add(bean);
                        }
                    }
                    adapter.setData(list);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onStartClick() {
        // Launch mode closes with a plain finish; every other mode uses finishOutRight.
        if (MODE_LAUNCH.equals(mode)) {
            finish();
            return;
        }
        finishOutRight();
    }

    @Override
    public void onEndClick() {
        Intent intent = new Intent(this, LanguageSettingActivity.class);
        intent.putExtra("mode", MODE_LOGIN);
        // The result comes back through lsLauncher, and code 303 triggers recreate().
        lsLauncher.launch(intent, addTransition(0));
    }

    private void addTestService() {
        binding.areaSelectList.setOnItemLongClickListener(this::showTestServerDialog);
    }

    private void getAreaList() {
        binding.btnRetry.setVisibility(View.GONE);
        binding.areaRefresh.setRefreshing(true);
        // The IP lookup runs only when no area is selected; otherwise its flag is set at once, so
        // only the list request gates the spinner.
        if (selectArea == null) {
            isIpAreaRequestDone = false;
            AreaUtils.getCountryByIP((success, call, result) -> {
                if (success) {
                    NetResponseBean bean = BeanUtil.toBean(result.body, NetResponseBean.class);
                    if (bean != null && bean.getCode() == 200) {
                        // selectArea is replaced only on a 200 code; on any failure it stays null,
                        // yet the done flag is still set so the list can finish loading.
                        selectArea = NetWorkHelper.getData(result.body, AreaBean.class);
                    }
                }
                isIpAreaRequestDone = true;
                setAreaList();
            });
        } else {
            isIpAreaRequestDone = true;
        }

        isAreaListRequestDone = false;
        // On failure the stale list stays visible, and the retry button appears only if no list
        // was ever loaded.
        AreaUtils.getCountryList(getResources(), (success, call, result) -> {
            if (success) {
                NetResponseBean bean = NetWorkHelper.code(result.body);
                if (bean != null && bean.getCode() == 200) {
                    AreaBean[] list = NetWorkHelper.getData(result.body, AreaBean[].class);
                    // areaList is refilled in place because the search watcher filters this same
                    // field.
                    areaList.clear();
                    areaList.addAll(Arrays.asList(list));
                    adapter.setData(areaList);
                }
            } else {
                if (areaList.isEmpty()) {
                    binding.btnRetry.setVisibility(View.VISIBLE);
                }
                showToast(R.string.net_fail_tip);
            }
            isAreaListRequestDone = true;
            setAreaList();
        });
    }

    private void setAreaList() {
        // Example: with an area already stored, the IP flag is true before the list request
        // returns, so the list callback alone ends the refresh.
        if (isIpAreaRequestDone && isAreaListRequestDone) {
            binding.areaRefresh.setRefreshing(false);
            setSelection();
        }
    }

    private void setSelection() {
        if (selectArea == null) {
            return;
        }
        // The adapter may hold filtered rows. The scan compares codes, stores the matching row's
        // bean through AreaUtils.setSelectArea and scrolls to it. If the selected code is on the
        // third row, index 2 is stored and shown.
        adapter.setSelectId(selectArea.code);
        for (int i = 0; i < adapter.getCount(); i++) {
            AreaBean item = adapter.getItem(i);
            if (item.code.equals(selectArea.code)) {
                AreaUtils.setSelectArea(item);
                binding.areaSelectList.setSelection(i);
                return;
            }
        }
    }

    private boolean showTestServerDialog(AdapterView parent, View view, int position, long id) {
        // Returning true consumes the long press for rows 0 and 1; other rows return false and get
        // no dialog.
        if (position >= 0 && position <= 1) {
            TalsanorDialog dialog = new TalsanorDialog(this)
                    .setAutoDismiss(false)
                    .setTitleText("服务器地址")
                    .setUsEdit()
                    .setEditGravity(Gravity.CENTER_VERTICAL)
                    .setEditHint("请输入测试服务器地址")
                    .setEdit(AreaUtils.getServiceUrlTest());
            // Because autoDismiss is off, the dialog stays open after empty or malformed input and
            // closes only when checkURL accepts the value, just before it is saved.
            dialog.setRightListener((di, which) -> {
                String editValue = dialog.getEditValue();
                if (StringUtil.isEmpty(editValue)) {
                    showToast("服务器地址不能为空");
                } else {
                    if (StringUtil.checkURL(editValue)) {
                        di.dismiss();
                        AreaUtils.setServiceUrlTest(editValue);
                    } else {
                        showToast("请输入符合规范的服务器地址");
                    }
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 单击选择框
     */
    private void parseItemClick(int position) {
        // The position indexes the adapter's current rows, which may be a search-filtered subset
        // of areaList.
        changeArea = adapter.getItem(position);
        if (MODE_LAUNCH.equals(mode)) {//启动页面
            adapter.setSelectId(changeArea.code);
            AreaUtils.setSelectArea(changeArea);
            //切换区域后跳转
            startActivityInRight(new Intent(this, LoginActivity.class));
            finish();
        } else if (MODE_LOGIN.equals(mode)) {//登录切换账号
            adapter.setSelectId(changeArea.code);
            AreaUtils.setSelectArea(changeArea);
            finish();
        } else if (selectArea == null || !changeArea.appHost.equals(selectArea.appHost)) {//服务器发生了变化
            // The dialog is built once and reused; its listener reads the changeArea field when
            // clicked, so it always applies the most recent tap.
            if (dialog == null) {
                dialog = new TalsanorDialog(this)
                        .setTitleText(R.string.server_change_title)
                        .setMessage(R.string.server_change_msg)
                        .setRight(R.string.server_change_btn)
                        .setRightColor(ContextCompat.getColor(this, R.color.blue_common))
                        .setRightListener((di, which) -> {
                            di.dismiss();
                            adapter.setSelectId(changeArea.code);
                            AreaUtils.setSelectArea(changeArea);
                            // The area is stored before logout, so the new host is already
                            // selected when the logout runs.
                            LoginManger.getInstance().loginOut(this, true);
                        });
            }
            dialog.show();
        } else {
            // The same host with a different domainAbbreviation keeps the session, but the device
            // area check is cleared and the user's devices are fetched again.
            if (!changeArea.domainAbbreviation.equals(selectArea.domainAbbreviation)) {
                DeviceManager.Instance().clearAreaCheck();
                DeviceManager.Instance().getUserDevice();
            }
            adapter.setSelectId(changeArea.code);
            AreaUtils.setSelectArea(changeArea);
            // Any other mode falls through to onStartClick, which closes with finishOutRight
            // because the mode is not launch.
            if (MODE_UPDATE.equals(mode)) {//更新
                startActivityInRight(new Intent(this, MainActivity.class));
                finish();
            } else {
                onStartClick();
            }
        }
    }
}
