/*
 * Lists the robot's stored maps and sends map operations for them to the device. initView gets the
 * shared map view model and closes the screen if its protocol check fails. It then fills the
 * adapter from the MultiMapList LiveData and connects the adapter's use, save, delete, rename and
 * edit-sheet callbacks. Most requests are built by mapOperate as {"mapId", "type":"local"} and
 * passed to the view model's MapOperate. A bottom wait indicator is shown before each request and
 * dismissed in its callback or when showLoading turns false. A successful create or setMap closes
 * the screen.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.databinding.LayoutEditMapBinding;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import timber.log.Timber;

public class RobotMyMapActivity extends BaseTitleActivity {

    private DeviceRobotMyMapBinding binding;
    private MyMapAdapter myMapAdapter;
    /**
     * Built lazily in createMapTip and reused, so its message, including the self-design line, is
     * fixed when it is first built.
     */
    private TalsanorDialog addDialog;
    /**
     * Built once in createMapCheck; its save button always saves whatever map is at index 0 when
     * tapped.
     */
    private TalsanorDialog addTipDialog;
    private AliRobotMapSetViewModel viewModel;
    /**
     * Replaced on every rename; the confirm listener reads this field, so it always acts on the
     * dialog shown last.
     */
    private TalsanorDialog editDialog;
    private TalsanorDialog helpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceRobotMyMapBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    @Override
    public void onEndClick() {
        super.onEndClick();
        // Built by the view model on the first help tap and reused afterwards.
        if (helpDialog == null) {
            helpDialog = viewModel.createHelpDialog(this);
        }
        helpDialog.show();
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.my_map);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_help);

        // The view model class comes from AliDeviceManage and is scoped to this activity, so the
        // adapter callbacks and observers below share one instance.
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        // A failed check finishes the screen before any listener, adapter or observer is set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        // Pull-to-refresh is disabled; list contents arrive only through the MultiMapList observer
        // below.
        binding.refreshView.setEnabled(false);
        viewModel.registerObserve(this, binding);

        myMapAdapter = new MyMapAdapter(this, viewModel.getProductKey(), viewModel.iotId, viewModel.isSelfDesign());
        binding.listView.setAdapter(myMapAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));

        binding.bottomView.setOnClickListener(view -> {
            createMapCheck();
        });
        myMapAdapter.setMapUseListener(this::changeMapCheck);
        myMapAdapter.setMapSaveListener(item -> {
            showBottomWait(R.string.settings);
            // A plain save only clears the wait indicator; its result is not inspected.
            mapOperate(item, "save", (bo, data) -> dismissBottomWait());
        });
        myMapAdapter.setMapDeleteListener(this::showDeleteDialog);
        myMapAdapter.setMapEditListener(this::showRenameDialog);
        myMapAdapter.setEditDialogListener(item -> {
            TalsanorDialog dialog = new TalsanorDialog(this);
            LayoutEditMapBinding mapBinding = LayoutEditMapBinding.inflate(getLayoutInflater());
            // For items whose type is not 1, the copy and restore rows and their separators are
            // hidden, leaving only rename and delete.
            if (item.type != 1) {
                mapBinding.layoutCopy.setVisibility(View.GONE);
                mapBinding.layoutResume.setVisibility(View.GONE);
                mapBinding.line.setVisibility(View.GONE);
                mapBinding.line2.setVisibility(View.GONE);
            }
            mapBinding.layoutCopy.setOnClickListener(view -> {
                showBottomWait(R.string.settings);
                // Copy reuses the "save" operation; the completion dialog is built inside the
                // callback, after the wait indicator is hidden.
                mapOperate(item, "save", (bo, data) -> {
                    dismissBottomWait();
                    //弹出保存成功弹窗
                    TalsanorDialog mapSaveCompleteDialog = new TalsanorDialog(RobotMyMapActivity.this);
                    View mapSaveCompleteDialogView = LayoutInflater.from(RobotMyMapActivity.this).inflate(R.layout.dialog_map_save_complete, null);
                    mapSaveCompleteDialogView.findViewById(R.id.ok)
                            .setOnClickListener(view1 -> mapSaveCompleteDialog.dismiss());
                    mapSaveCompleteDialog.setGravity(Gravity.CENTER);
                    mapSaveCompleteDialog.setView(mapSaveCompleteDialogView);
                    mapSaveCompleteDialog.show();
                });
                // The sheet closes immediately, before the save request returns.
                dialog.dismiss();
            });
            mapBinding.layoutResume.setOnClickListener(view -> {
                TalsanorDialog restoreDialog = new TalsanorDialog(RobotMyMapActivity.this);
                View restoreView = LayoutInflater.from(RobotMyMapActivity.this).inflate(R.layout.layout_restore_map, null);
                restoreDialog.setGravity(Gravity.CENTER);
                restoreDialog.setView(restoreView);
                AliLaserMapView mapView = restoreView.findViewById(R.id.mapView);
                // The preview is cleared and then drawn from item.mapForRestore rather than the
                // map's current data.
                mapView.clearMap();
                mapView.addPointMap(item.mapForRestore);
                mapView.setActionType(99);
                mapView.requestLayout();
                AppCompatTextView textView = restoreView.findViewById(R.id.time);
                // Shows the item's updateTime, formatted by TimeUtil.stampToDate4, as the restore
                // point.
                textView.setText(getString(R.string.map_restore_time, TimeUtil.stampToDate4(item.updateTime)));
                restoreView.findViewById(R.id.btn_cancel).setOnClickListener(v -> restoreDialog.dismiss());
                restoreView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    showBottomWait(R.string.settings);
                    try {
                        JSONObject json = new JSONObject();
                        // The restoreMap payload carries only mapId, without the "type":"local"
                        // that mapOperate adds.
                        json.put("mapId", item.mapId);
                        viewModel.MapOperate("restoreMap", json.toString(), (bo, data) -> dismissBottomWait());
                    } catch (Exception e) {
                        Timber.w(e);
                        dismissBottomWait();
                        showToast(R.string.set_fail);
                    }
                    restoreDialog.dismiss();
                });
                restoreDialog.show();
                dialog.dismiss();
            });
            mapBinding.layoutRename.setOnClickListener(view -> {
                dialog.dismiss();
                showRenameDialog(item);
            });
            mapBinding.layoutDelete.setOnClickListener(view -> {
                dialog.dismiss();
                showDeleteDialog(item);
            });
            mapBinding.btnDismiss.setOnClickListener(view -> dialog.dismiss());
            dialog.setAutoDismiss(true);
            dialog.setView(mapBinding.getRoot());
            dialog.show();
        });

        // Each emission replaces the adapter data, and createMapCheck later counts and indexes
        // that data.
        viewModel.MultiMapList.observe(this, maps -> myMapAdapter.setData(maps));

        // Only false values act here; true values are ignored.
        viewModel.showLoading.observe(this, show -> {
            if (!show)
                dismissBottomWait();
        });
    }

    /**
     * Decides whether to go straight to the new-map prompt or first offer to save the current map.
     */
    private void createMapCheck() {
        // With no maps there is nothing to save, so the prompt is shown at once.
        if (myMapAdapter.getItemCount() <= 0) {
            createMapTip();
            return;
        }
        //地图数目
        int count = 0;
        List<MMapModel> models = myMapAdapter.getData();
        // Counts items whose type is not 2.
        for (MMapModel item : models) {
            if (item.type != 2)
                count++;
        }
        MMapModel preMap = myMapAdapter.getData(0);
        // Example: types [2, 1, 1] give count 2 and a first item of type 2, so the save offer
        // appears; [2, 1, 1, 1] (count 3) or a first item of type 1 skips straight to the prompt.
        if (count >= 3 || preMap.type != 2) {
            createMapTip();
            return;
        }
        if (addTipDialog == null)
            addTipDialog = new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setTitleText(R.string.map_add_could_save_tip_title)
                    .setMessage(R.string.map_add_could_save_tip_subtitle)
                    .setLeft(R.string.map_add_could_save_cancel)
                    .setRight(R.string.map_add_could_save_save)
                    .setLeftListener((dialogInterface, i) -> createMapTip())
                    .setRightListener((dialogInterface, i) -> mapOperate(myMapAdapter.getData(0), "save", (bo, data) -> {
                        dismissBottomWait();
                        try {
                            if (data != null) {
                                LogUtil.e("save", data.toString());
                                JSONObject json = new JSONObject(data.toString());
                                // Proceeds only when the outer code is 200 and the inner data has
                                // code 0 or ErrorCode 0, e.g. {"code":200,"data":{"ErrorCode":0}}.
                                // A 200 with any other inner code returns silently.
                                if (json.optInt("code", 0) == 200) {
                                    JSONObject jsonObject = json.getJSONObject("data");
                                    if (jsonObject.optInt("code", -1) == 0 || jsonObject.optInt("ErrorCode", -1) == 0) {
                                        createMapTip();
                                    }
                                    return;
                                }
                            }
                            // Reached when data is null or the outer code is not 200; the toast is
                            // posted to the UI thread because the callback may run elsewhere.
                            runOnUiThread(() -> showToast(R.string.set_fail));
                        } catch (JSONException e) {
                            Timber.w(e);
                        }
                    }));
        addTipDialog.show();
    }

    /**
     * Shows the start-new-map prompt; its message joins t2 to t4 on separate lines and adds t5
     * only for self-design devices.
     */
    private void createMapTip() {
        if (addDialog == null) {
            addDialog = new TalsanorDialog(this);
            addDialog.setGravity(Gravity.CENTER);
            addDialog.setTitleText(R.string.map_add_t1);
            StringBuilder message = new StringBuilder();
            message.append(getString(R.string.map_add_t2)).append("\n");
            message.append(getString(R.string.map_add_t3)).append("\n");
            message.append(getString(R.string.map_add_t4));
            if (viewModel.isSelfDesign()) {
                message.append("\n");
                message.append(getString(R.string.map_add_t5));
            }
            addDialog.setMessage(message.toString());
            addDialog.setMessageGravity(Gravity.START);
            addDialog.setLeft(R.string.btn_latter).setLeftListener((dialog, which) -> addDialog.dismiss());
            addDialog.setRight(R.string.start_clean).setRightListener((dialog, which) -> {
                // When scheduled cleaning exists on a self-design device, it is cleared first, and
                // createMap runs in that callback whatever its result.
                if (viewModel.isSelfDesign() && viewModel.hasRegularClean) {
                    viewModel.clearTimedClean((b, data) -> createMap());
                } else {
                    createMap();
                }
            });
        }
        addDialog.show();
    }

    private void createMap() {
        // Relies on addDialog existing, which holds because createMap is only reached from that
        // dialog's button.
        addDialog.dismiss();
        showBottomWait(R.string.seting);
        // "create" is sent with an empty JSON object. On success an intent with action
        // "more_finish" is broadcast and the screen closes; on failure only the wait is hidden.
        viewModel.MapOperate("create", "{}", (bo, data) -> {
            dismissBottomWait();
            if (bo) {
                Intent intent = new Intent();
                intent.setAction("more_finish");
                sendBroadcast(intent);
                finishOutRight();
            }
        });
    }

    private void changeMapCheck(MMapModel item) {
        // Same scheduled-cleaning guard as creating a map; cancelling leaves the current map
        // unchanged.
        if (viewModel.isSelfDesign() && viewModel.hasRegularClean) {
            TalsanorDialog dialog = new TalsanorDialog(this);
            dialog.setTitleText(R.string.timed_clean_invisible_tip1)
                    .setGravity(Gravity.CENTER)
                    .setLeft(R.string.btn_cancel)
                    .setRight(R.string.btn_ok)
                    .setRightListener((dialog1, which) -> viewModel.clearTimedClean((b, data) -> changeMap(item)));
            dialog.show();
        } else {
            changeMap(item);
        }
    }

    private void changeMap(MMapModel item) {
        showBottomWait(R.string.load_map);
        // Uses the same response rule as the save before creating. Success closes the screen, a
        // non-matching inner code does nothing, and null data or a non-200 code shows a toast.
        mapOperate(item, "setMap", (bo, data) -> {
            try {
                dismissBottomWait();
                if (data != null) {
                    LogUtil.e("setMap", data.toString());
                    JSONObject json = new JSONObject(data.toString());
                    if (json.optInt("code", 0) == 200) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        if (jsonObject.optInt("code", -1) == 0 || jsonObject.optInt("ErrorCode", -1) == 0) {
                            finishOutRight();
                        }
                        return;
                    }
                }
                runOnUiThread(() -> showToast(R.string.set_fail));
            } catch (JSONException e) {
                Timber.w(e);
            }
        });
    }

    private void showDeleteDialog(MMapModel item) {
        TalsanorDialog dialog = new TalsanorDialog(RobotMyMapActivity.this);
        // A fresh confirmation is built for each delete; the result only hides the wait indicator.
        dialog.setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.map_delete_tip))
                .setMessageGravity(Gravity.CENTER)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.btn_cancel))
                .setRightListener((dialog1, which) -> {
                    showBottomWait(R.string.delete_map);
                    mapOperate(item, "delete", (bo, data) -> dismissBottomWait());
                }).show();
    }

    private void showRenameDialog(MMapModel item) {
        // The current tag is both hint and initial text, and input is capped at 40 characters.
        editDialog = new TalsanorDialog(this)
                .setTitleText(R.string.map_edit_rename)
                .setEditGravity(Gravity.CENTER_VERTICAL)
                .setEditHint(item.tag)
                .setEdit(item.tag)
                .setEditMaxLength(40)
                .openFilter()
                .setRight(R.string.btn_ok)
                .setRightListener((dialog, which) -> {
                    // This return sits outside the try, so the finally block does not run and the
                    // dialog stays open for another entry.
                    if (StringUtil.isEmpty(editDialog.getEditValue())) {
                        showToast(R.string.print_map_name);
                        return;
                    }
                    try {
                        showBottomWait(R.string.load_map);
                        JSONObject json = new JSONObject();
                        json.put("mapId", item.mapId);
                        // setMapInfo sends mapId and the new tag, without a type field.
                        json.put("tag", editDialog.getEditValue());
                        viewModel.MapOperate("setMapInfo", json.toString(), (bo, data) -> dismissBottomWait());
                    } catch (Exception e) {
                        Timber.w(e);
                        dismissBottomWait();
                        showToast(R.string.rename_fail);
                    } finally {
                        // The dialog closes whether the request was sent or building it failed.
                        editDialog.dismiss();
                    }
                });
        editDialog.show();
    }

    /**
     * Shared request builder for map-scoped operations: {"mapId": item.mapId, "type": "local"} is
     * sent under the given operation name.
     */
    private void mapOperate(MMapModel item, String operate, IPanelCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("mapId", item.mapId);
            json.put("type", "local");
            viewModel.MapOperate(operate, json.toString(), callback);
        } catch (Exception e) {
            Timber.w(e);
            // On a build or call failure the callback receives (false, null); changeMap and the
            // save-before-create path treat null data as failure and show a toast.
            if (callback != null)
                callback.onComplete(false, null);
        }
    }

}
