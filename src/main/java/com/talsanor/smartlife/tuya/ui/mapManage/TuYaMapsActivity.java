/*
 * Lists a robot's saved maps and lets the user save, delete, rename, switch to or create a map,
 * with each action routed through TuYaRobotMoreViewModel. loadData fetches the list on the first
 * resume and on pull-to-refresh, and the view model's mapList LiveData fills the adapter. Map
 * operations report back through robot.mapOperateResult. A successful "setMap" result sets
 * isRefreshData, and the list then reloads once robot.mapBean reports the map id held in
 * changeMapId, or after a five-second fallback timer. Before switching or adding, a prompt offers
 * to save the current map first when the top entry has type 2 and fewer than five entries have
 * another type.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.Device66MapListBinding;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaRobotManage;
import com.talsanor.smartlife.tuya.adapter.TuYaMapListAdapter;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaRobotMoreViewModel;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.concurrent.TimeUnit;

public class TuYaMapsActivity extends BaseTitleActivity
{
    private Device66MapListBinding binding;
    private TuYaRobotMoreViewModel viewModel;
    private TuYaMapListAdapter adapter;
    private TalsanorDialog helpDialog;
    private TalsanorDialog editDialog;
    private TalsanorDialog addDialog;
    private TalsanorDialog addTipDialog;
    private TalsanorDialog switchTipDialog;
    /**
     * Real id of the map asked for by the last switch. It is compared with the mapId in
     * robot.mapBean to tell when the switch has taken effect, and it is reset to 0 when an
     * operation fails.
     */
    private int changeMapId;
    /**
     * Makes onResume load the list only once, not each time the activity comes back to the
     * foreground.
     */
    private boolean isFirst = true;
    /**
     * Set only by a successful "setMap" result. The mapBean observer clears it when it reloads,
     * and the five-second timer reloads only while it is still set.
     */
    private boolean isRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66MapListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the pending result only when the activity is finishing, so a later observer of
        // mapOperateResult does not get this screen's last outcome.
        if (isFinishing()) {
            viewModel.robot.mapOperateResult.postValue(null);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_mgr);
        getTitleBar().setTitleBackground(R.color.white);

        viewModel = new ViewModelProvider(this).get(TuYaRobotMoreViewModel.class);
        // On a failed protocol check the activity finishes before any listener or observer is
        // attached.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.help.setOnClickListener(v -> {
            if (helpDialog == null) {
                helpDialog = new TalsanorDialog(this);
                helpDialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_map_add_tip_tuya, null);
                helpDialog.setView(view);
                view.findViewById(R.id.ok).setOnClickListener(v1 -> helpDialog.dismiss());
            }
            helpDialog.show();
        });

        TuYaMapsActivity activity = this;
        // loadData turns the spinner on, and the mapList observer turns it off again.
        binding.refreshView.setOnRefreshListener(() -> activity.loadData());
        adapter = new TuYaMapListAdapter(this, R.layout.item_tuya_my_map, viewModel.devId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(adapter);
        adapter.setMapSaveListener(viewModel::saveMap2Cloud);
        adapter.setMapDeleteListener(id -> new TalsanorDialog(this)
                .setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.map_delete_tip))
                .setMessageGravity(Gravity.CENTER)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.btn_cancel))
                .setRightListener((dialog1, which1) -> viewModel.deleteMapFromCloud(id))
                .show());
        // Counts entries whose type is not 2. For example, a list with types [2, 1, 1] gives a
        // count of 2, which is under 5, and the top entry has type 2, so the save prompt appears
        // before switching.
        adapter.setMapUseListener((id, realId) -> {
            int myMapCount = 0;
            for (TuYaMapModel model : adapter.getData()) {
                if (model.type != 2) {
                    myMapCount++;
                }
            }
            TuYaMapModel mapModel = adapter.getData(0);
            if (myMapCount < 5 && mapModel.type == 2) {
                if (switchTipDialog == null) {
                    switchTipDialog = new TalsanorDialog(this)
                            .setGravity(Gravity.CENTER)
                            .setTitleText(R.string.map_add_could_save_tip_title)
                            .setMessage(R.string.switch_map_tip)
                            .setRight(R.string.save)
                            .setRightListener((dialog1, which1) -> viewModel.saveMap2Cloud());
                }
                // The left listener is set again on each use so that it captures this tap's id and
                // realId, while the dialog itself is built only once. The left button switches
                // without saving; the right button saves instead.
                switchTipDialog.setLeftListener((dialog12, which12) -> {
                    changeMapId = realId;
                    viewModel.setMap(id);
                }).show();
            } else {
                changeMapId = realId;
                viewModel.setMap(id);
            }
        });
        adapter.setMapEditListener(sweeperMapModelNew -> {
            if (editDialog == null) {
                editDialog = new TalsanorDialog(this)
                        .setGravity(Gravity.CENTER)
                        .setTitleText(R.string.set_map_name)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditMaxLength(30)
                        .setEditHint(R.string.print_map_name)
                        .setRightColor(ContextCompat.getColor(this, R.color.talsanor_red));
            }
            // The reused dialog is prefilled with the map's current tag. An empty name shows a
            // hint toast and does not call renameMap.
            editDialog.setEdit(sweeperMapModelNew.tag)
                    .setRightListener((dialog, which) -> {
                        String text = editDialog.getEditValue();
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.print_map_name);
                            return;
                        }
                        viewModel.renameMap(sweeperMapModelNew.id, text);
                    }).show();
        });
        binding.bottomView.setOnClickListener(v -> {
            // The empty-list case goes straight to the add dialog, since the check below reads the
            // first entry with getData(0).
            if (adapter.getItemCount() > 0) {
                int myMapCount = 0;
                for (TuYaMapModel model : adapter.getData()) {
                    if (model.type != 2) {
                        myMapCount++;
                    }
                }

                TuYaMapModel mapModel = adapter.getData(0);
                if (myMapCount < 5 && mapModel.type == 2) {
                    if (addTipDialog == null) {
                        addTipDialog = new TalsanorDialog(this)
                                .setGravity(Gravity.CENTER)
                                .setTitleText(R.string.map_add_could_save_tip_title)
                                .setRight(R.string.save)
                                .setRightListener((dialog, which) -> viewModel.saveMap2Cloud());
                    }
                    // The left button carries on to the add dialog; the right button saves the
                    // current map first.
                    addTipDialog.setMessage(R.string.map_add_could_save_tip_subtitle)
                            .setLeft(R.string.rm66_start_clean)
                            .setLeftListener((dialog, which) -> showAddDialog())
                            .show();
                } else {
                    showAddDialog();
                }
            } else {
                showAddDialog();
            }
        });
        observe();
    }

    /**
     * Builds the dialog only once. Its clean button asks the view model to create a map and, on
     * success, finishes this screen. Both callbacks dismiss the bottom wait indicator.
     */
    private void showAddDialog() {
        if (addDialog == null) {
            addDialog = new TalsanorDialog(this);
            addDialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_map_add_tuya, null);
            addDialog.setView(view);
            view.findViewById(R.id.clean).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDialog.dismiss();
                    viewModel.createMap(new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            AnalyticsManager.of().dismissBottomWait();
                            showToast(R.string.send_fail);
                        }

                        @Override
                        public void onSuccess() {
                            AnalyticsManager.of().dismissBottomWait();
                            showToast(R.string.send_success);
                            finishOutRight();
                        }
                    });
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(v -> addDialog.dismiss());
        }
        addDialog.show();
    }

    private void observe() {
        viewModel.mapList.observe(this, mapModels -> {
            // The spinner stops even when the posted list is null; only a non-null list replaces
            // the adapter's data.
            binding.refreshView.setRefreshing(false);
            if (mapModels != null) {
                adapter.setData(mapModels);
            }
        });
        viewModel.robot.mapBean.observe(this, laserMapBean -> {
            // Acts only while a switch is pending, and only on the map id stored in changeMapId.
            // It ends the wait and reloads, and clearing isRefreshData keeps the five-second timer
            // from reloading again.
            if (isRefreshData && laserMapBean != null && laserMapBean.data != null) {
                if (changeMapId == laserMapBean.data.mapId) {
                    isRefreshData = false;
                    AnalyticsManager.of().dismissBottomWait();
                    loadData();
                }
            }
        });
        viewModel.robot.mapOperateResult.observe(this, operateResultBean -> {
            // Results are handled only while the bottom wait is showing. An empty operate name
            // just dismisses the wait.
            if (operateResultBean != null && AnalyticsManager.of().isShowBottomWait()) {
                if (StringUtil.isEmpty(operateResultBean.operate)) {
                    AnalyticsManager.of().dismissBottomWait();
                } else {
                    switch (operateResultBean.operate) {
                        case "setMap": {
                            // A successful setMap keeps the wait open until the new map is
                            // confirmed. Save and delete results fall through to the immediate
                            // reload below.
                            isRefreshData = operateResultBean.isSuccess;
                            break;
                        }
                        case "save": {
                            showToast(operateResultBean.isSuccess ? R.string.save_success : R.string.save_fail);
                            break;
                        }
                        case "delete": {
                            showToast(operateResultBean.isSuccess ? R.string.delete_success : R.string.delete_fail);
                            break;
                        }
                    }
                }
                if (operateResultBean.isSuccess) {
                    if (isRefreshData) {
                        // After a switch, the current path is requested after two seconds. At five
                        // seconds, if the mapBean observer has not yet reloaded, the UI thread
                        // ends the wait, shows a toast and reloads.
                        ThreadPool.timer(() -> TuYaRobotManage.of().getSweeperCurrentPath(TuYaDeviceManage.of().getDevId()), 2, TimeUnit.SECONDS);
                        ThreadPool.timer(() -> runOnUiThread(() -> {
                            if (isRefreshData) {
                                AnalyticsManager.of().dismissBottomWait();
                                showToast(operateResultBean.isSuccess ? R.string.set_success : R.string.set_fail);
                                loadData();
                            }
                        }), 5, TimeUnit.SECONDS);
                    } else {
                        AnalyticsManager.of().dismissBottomWait();
                        loadData();
                    }
                } else {
                    changeMapId = 0;
                    AnalyticsManager.of().dismissBottomWait();
                }
                // Clears the result so that it is not handled a second time.
                viewModel.robot.mapOperateResult.postValue(null);
            }
        });
    }

    private void loadData() {
        binding.refreshView.setRefreshing(true);
        viewModel.getMapHistoryData();
    }
}
