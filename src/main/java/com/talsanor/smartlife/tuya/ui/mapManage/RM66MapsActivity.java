/*
 * Shows the robot's saved maps in a pull-to-refresh list and lets the user save the current map,
 * delete, rename or switch maps, or start building a new one. The view model's mapList feeds the
 * adapter, and the adapter's callbacks route each user action to a view model call. Results come
 * back through the robot's mapOperateResult, which this screen handles once and then resets to
 * null. A map switch counts as done when a map frame arrives whose mapId equals the chosen id,
 * with a 5-second timer as fallback; loading runs on the first resume and on each pull.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.Device66MapListBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.adapter.TuYaMapListAdapter;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.concurrent.TimeUnit;

public class RM66MapsActivity extends BaseTitleActivity {

    private RM66RobotMoreViewModel viewModel;
    private Device66MapListBinding binding;
    private TuYaMapListAdapter adapter;
    private TalsanorDialog editDialog, helpDialog, addDialog, addTipDialog, switchTipDialog;
    /**
     * Makes onResume load the list only the first time, not on every return to this screen.
     */
    private boolean isFirst = true;
    /**
     * Id of the map the user asked to switch to; the mapBean observer compares incoming frames
     * against it, and a failed operation resets it to 0 so no later frame matches.
     */
    private int changeMapId;
    /**
     * Set from a "setMap" result and cleared by the first matching map frame; the 5-second
     * fallback only reloads while it is still true, so only one of the two paths reloads the list.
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
        // Clears the last result when the screen is finishing, so a later observer of this
        // LiveData is not handed this screen's stale result.
        if (isFinishing()) {
            viewModel.robot.mapOperateResult.postValue(null);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_mgr);
        getTitleBar().setTitleBackground(R.color.white);

        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        // On a failed protocol check the screen closes before any binding, listener or observer is
        // set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.help.setOnClickListener(v -> {
            if (null == helpDialog) {
                helpDialog = new TalsanorDialog(this);
                helpDialog.setGravity(Gravity.CENTER);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_map_add_tip_tuya, null);
                helpDialog.setView(view);
                view.findViewById(R.id.ok).setOnClickListener(view1 -> helpDialog.dismiss());
            }
            helpDialog.show();
        });
        // Pulling reuses loadData, which shows the spinner; the mapList observer hides it again.
        binding.refreshView.setOnRefreshListener(this::loadData);

        adapter = new TuYaMapListAdapter(this, R.layout.item_tuya_my_map, viewModel.devId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(adapter);

        adapter.setMapSaveListener(() -> viewModel.saveMap2Cloud());
        adapter.setMapUpdateListener(() -> viewModel.saveMap2Cloud());
        // Deletion needs confirmation; only the right button calls deleteMapFromCloud with the
        // tapped map's id.
        adapter.setMapDeleteListener(mapId -> new TalsanorDialog(this)
                .setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.map_delete_tip))
                .setMessageGravity(Gravity.CENTER)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.btn_cancel))
                .setRightListener(((dialog, i) -> viewModel.deleteMapFromCloud(mapId)))
                .show());
        // Counts maps whose type is not 2 and treats item 0 as the current map. With 3 such maps
        // and a current map of type 2, customMap is 3 < 5, so the user is offered a save before
        // switching; with 5 or more, or a current map of another type, the switch is sent at once.
        adapter.setMapUseListener((mapId, id) -> {
            int customMap = 0;
            for (TuYaMapModel tuYaMapModel : adapter.getData()) {
                if (tuYaMapModel.type != 2) {
                    customMap++;
                }
            }

            TuYaMapModel currentMap = adapter.getData(0);
            if (customMap < 5 && currentMap.type == 2) {
                if (null == switchTipDialog) {
                    switchTipDialog = new TalsanorDialog(this)
                            .setGravity(Gravity.CENTER)
                            .setTitleText(R.string.map_add_could_save_tip_title)
                            .setMessage(R.string.switch_map_tip)
                            .setRight(R.string.save)
                            .setRightListener((dialog, i) -> viewModel.saveMap2Cloud());
                }
                // The left listener is rebound on every tap because it captures this tap's mapId
                // and id; the cached right listener saves the current map instead of switching.
                switchTipDialog.setLeftListener((dialog, i) -> {
                    changeMapId = id;
                    viewModel.setMap(mapId);
                }).show();
            } else {
                // changeMapId is stored before setMap so the mapBean observer can recognise the
                // new map's frame.
                changeMapId = id;
                viewModel.setMap(mapId);
            }
        });

        adapter.setMapEditListener(tuYaMapModel -> {
            if (null == editDialog) {
                editDialog = new TalsanorDialog(this)
                        .setGravity(Gravity.CENTER)
                        .setTitleText(R.string.set_map_name)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditMaxLength(30)
                        .setEditHint(R.string.print_map_name)
                        .setRightColor(ContextCompat.getColor(this, R.color.talsanor_red));
            }
            // The cached dialog is refilled with this map's tag and its right listener rebound to
            // this map's id; an empty name only shows a hint toast and sends nothing.
            editDialog.setEdit(tuYaMapModel.tag)
                    .setRightListener((dialog, i) -> {
                        String value = editDialog.getEditValue();
                        if (StringUtil.isEmpty(value)) {
                            showToast(R.string.print_map_name);
                        } else {
                            viewModel.renameMap(tuYaMapModel.id, value);
                        }
                    })
                    .show();
        });
        // Applies the same count rule as switching; with an empty list it goes straight to the add
        // dialog, so getData(0) is only reached when an item exists.
        binding.bottomView.setOnClickListener(v -> {
            if (adapter.getItemCount() > 0) {
                int customMap = 0;
                for (TuYaMapModel tuYaMapModel : adapter.getData()) {
                    if (tuYaMapModel.type != 2) {
                        customMap++;
                    }
                }

                TuYaMapModel currentMap = adapter.getData(0);
                if (customMap < 5 && currentMap.type == 2) {
                    if (null == addTipDialog) {
                        addTipDialog = new TalsanorDialog(this)
                                .setGravity(Gravity.CENTER)
                                .setTitleText(R.string.map_add_could_save_tip_title)
                                .setMessage(R.string.map_add_could_save_tip_subtitle)
                                .setLeft(R.string.rm66_start_clean)
                                .setRight(R.string.save)
                                .setLeftListener((dialog, i) -> showAddDialog())
                                .setRightListener((dialog, i) -> viewModel.saveMap2Cloud());
                    }
                    addTipDialog.show();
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
     * Built once and reused; "clean" starts building a new map, which closes this screen on
     * success and stays with a failure toast on error.
     */
    private void showAddDialog() {
        if (null == addDialog) {
            addDialog = new TalsanorDialog(this);
            addDialog.setGravity(Gravity.CENTER);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_map_add_tuya, null);
            addDialog.setView(view);
            view.findViewById(R.id.clean).setOnClickListener(v -> {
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
            });
            view.findViewById(R.id.cancel).setOnClickListener(v -> {
                addDialog.dismiss();
            });
        }
        addDialog.show();
    }

    private void observe() {
        // The spinner stops on every emission, including null, but a null list leaves the
        // adapter's data unchanged.
        viewModel.mapList.observe(this, tuYaMapModels -> {
            binding.refreshView.setRefreshing(false);
            if (null != tuYaMapModels) {
                adapter.setData(tuYaMapModels);
            }
        });
        // The robot's build_map_complete flag is reset to false each time the observers are
        // registered.
        viewModel.robot.build_map_complete.postValue(false);
        // Acts only while a switch is pending and the frame carries the requested mapId; clearing
        // isRefreshData here keeps the 5-second fallback from reloading a second time.
        viewModel.robot.mapBean.observe(this, laserMapBean -> {
            if (isRefreshData && null != laserMapBean && null != laserMapBean.data && changeMapId == laserMapBean.data.mapId) {
                isRefreshData = false;
                AnalyticsManager.of().dismissBottomWait();
                loadData();
            }
        });
        viewModel.robot.mapOperateResult.observe(this,
                optionMapSetResponse -> {
                    // Ignores the null reset value and any result that arrives while the shared
                    // bottom wait is not showing.
                    if (null != optionMapSetResponse && AnalyticsManager.of().isShowBottomWait()) {
                        // An empty operate only hides the wait, but still falls through to the
                        // success or failure handling below.
                        if (StringUtil.isEmpty(optionMapSetResponse.operate)) {
                            AnalyticsManager.of().dismissBottomWait();
                        } else {
                            switch (optionMapSetResponse.operate) {
                                case "save":
                                    showToast(optionMapSetResponse.isSuccess ? R.string.save_success : R.string.save_fail);
                                    break;
                                case "delete":
                                    showToast(optionMapSetResponse.isSuccess ? R.string.delete_success : R.string.delete_fail);
                                    break;
                                case "setMap":
                                    // For a switch, success arms the frame watch and the fallback
                                    // timer below; failure leaves both idle.
                                    isRefreshData = optionMapSetResponse.isSuccess;
                                    break;
                            }
                        }
                        if (optionMapSetResponse.isSuccess) {
                            // After a successful switch, the current path is requested after 2
                            // seconds; after 5 seconds, on the UI thread, if no matching frame has
                            // cleared the flag, the wait is hidden, a toast shown and the list
                            // reloaded. isSuccess is always true on this path, so that toast is
                            // set_success.
                            if (isRefreshData) {
                                ThreadPool.timer(() -> TuyaRobotManage.of().getSweeperCurrentPath(TuyaDeviceManage.of().getDevId()), 2, TimeUnit.SECONDS);
                                ThreadPool.timer(() -> runOnUiThread(() -> {
                                    if (isRefreshData) {
                                        AnalyticsManager.of().dismissBottomWait();
                                        showToast(optionMapSetResponse.isSuccess ? R.string.set_success : R.string.set_fail);
                                        loadData();
                                    }
                                }), 5, TimeUnit.SECONDS);
                            } else {
                                // Other successful operations reload the list at once.
                                AnalyticsManager.of().dismissBottomWait();
                                loadData();
                            }
                        } else {
                            changeMapId = 0;
                            AnalyticsManager.of().dismissBottomWait();
                        }
                        // Resets the result after handling so LiveData does not redeliver the same
                        // result to a new observer.
                        viewModel.robot.mapOperateResult.postValue(null);
                    }
                });
    }

    /**
     * Shows the spinner and asks the view model for the map history; the list arrives later
     * through mapList.
     */
    private void loadData() {
        binding.refreshView.setRefreshing(true);
        viewModel.getMapHistoryData();
    }
}
