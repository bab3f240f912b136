/*
 * Lists the robot's saved maps and lets the user switch to one, rename or delete it, or start
 * building a new map. loadData turns on the pull-to-refresh spinner and asks the view model for
 * map history, and the mapList observer turns it off and hands non-null lists to RM63MapAdapter.
 * The adapter's use action leads to changeMap and the bottom view leads to createMapCheck. A
 * successful switch or creation reopens RM63MainActivity with FLAG_ACTIVITY_CLEAR_TOP and closes
 * this screen, while the per-map edit sheet leads to rename and delete dialogs that call the view
 * model with the chosen MMapModel.
 */
package com.talsanor.smartlife.robot.rm63;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.databinding.DialogMapSaveCompleteBinding;
import com.talsanor.smartlife.databinding.LayoutEditMapBinding;
import com.talsanor.smartlife.databinding.LayoutRestoreMapBinding;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.rm63.adapter.RM63MapAdapter;
import com.talsanor.smartlife.robot.rm63.vm.RM63MapSetViewModel;

public class RM63MyMapActivity extends BaseTitleActivity {
    private DeviceRobotMyMapBinding binding;
    private RM63MapAdapter myMapAdapter;
    /**
     * The add, warning, rename and help dialogs are built on first use and then reused. The edit
     * sheet and the delete confirmation are built fresh on each call.
     */
    private TalsanorDialog addDialog;
    private TalsanorDialog addTipDialog;
    private TalsanorDialog editDialog;
    private TalsanorDialog helpDialog;
    private RM63MapSetViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotMyMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onEndClick() {
        super.onEndClick();
        // The help dialog comes from the view model on the first call and is reused afterwards.
        if (helpDialog == null) {
            helpDialog = viewModel.createHelpDialog(this);
        }
        helpDialog.show();
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.my_map);
        getTitleBar().setBackground(R.drawable.back_second);

        viewModel = new ViewModelProvider(this).get(RM63MapSetViewModel.class);
        // Closes without any message when the view model reports its protocol data missing.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        binding.refreshView.setOnRefreshListener(this::loadData);
        myMapAdapter = new RM63MapAdapter(this);
        binding.listView.setAdapter(myMapAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.bottomView.setOnClickListener(view -> createMapCheck());
        myMapAdapter.setMapUseListener(this::changeMapCheck);
        myMapAdapter.setEditDialogListener(this::showEditDialog);

        // The spinner stops on every emission, including null, but only a non-null list replaces
        // the adapter's data.
        viewModel.mapList.observe(this, list -> {
            binding.refreshView.setRefreshing(false);
            if (list != null) {
                myMapAdapter.setData(list);
            }
        });

        // Only a false value hides the wait indicator. The callers below show it themselves before
        // each request.
        viewModel.showLoading.observe(this, b -> {
            if (!b) {
                dismissBottomWait();
            }
        });

        loadData();
    }

    private void loadData() {
        binding.refreshView.setRefreshing(true);
        viewModel.getMapHistoryData();
    }

    private void showEditDialog(final MMapModel item) {
        TalsanorDialog dialog = new TalsanorDialog(this);
        LayoutEditMapBinding binding = LayoutEditMapBinding.inflate(getLayoutInflater());
        // The copy and restore rows are hidden together with their separator lines, which leaves
        // rename, delete and dismiss visible.
        binding.layoutCopy.setVisibility(View.GONE);
        binding.layoutResume.setVisibility(View.GONE);
        binding.line.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);

        // Entries of type 1 also lose the delete row and its separator, so they can only be
        // renamed.
        if (item.type == 1) {
            binding.layoutDelete.setVisibility(View.GONE);
            binding.line3.setVisibility(View.GONE);
        }

        binding.layoutCopy.setOnClickListener(view -> {
            showBottomWait(R.string.settings);
            viewModel.saveMap(item, (code, map) -> {
                dismissBottomWait();
                if (code) {
                    showToast(R.string.save_success);
                    TalsanorDialog dialog2 = new TalsanorDialog(this);
                    DialogMapSaveCompleteBinding binding2 = DialogMapSaveCompleteBinding.inflate(getLayoutInflater());
                    binding2.ok.setOnClickListener(v -> dialog2.dismiss());
                    dialog2.setGravity(Gravity.CENTER);
                    dialog2.setView(binding2.getRoot());
                    dialog2.show();
                } else {
                    showToast(R.string.save_fail);
                }
            });
            // The sheet is dismissed right after the save request is sent, without waiting for the
            // callback. Success opens a separate completion dialog.
            dialog.dismiss();
        });
        binding.layoutResume.setOnClickListener(view -> {
            TalsanorDialog resumeDialog = new TalsanorDialog(this);
            LayoutRestoreMapBinding binding2 = LayoutRestoreMapBinding.inflate(getLayoutInflater());
            resumeDialog.setGravity(Gravity.CENTER);
            resumeDialog.setView(binding2.getRoot());
            binding2.mapView.clearMap();
            binding2.mapView.addPointMap(item.mapForRestore);
            binding2.mapView.setActionType(99);
            binding2.mapView.requestLayout();
            binding2.time.setText(getString(R.string.map_restore_time, TimeUtil.stampToDate4(item.updateTime)));
            binding2.btnCancel.setOnClickListener(v -> resumeDialog.dismiss());

            binding2.btnOk.setOnClickListener(v -> {
                showBottomWait(R.string.settings);
                resumeDialog.dismiss();
            });
            resumeDialog.show();
            dialog.dismiss();
        });
        binding.layoutRename.setOnClickListener(view -> {
            // Each row dismisses the sheet before opening its follow-up dialog.
            dialog.dismiss();
            showRenameDialog(item);
        });
        binding.layoutDelete.setOnClickListener(view -> {
            dialog.dismiss();
            showDeleteDialog(item);
        });
        binding.btnDismiss.setOnClickListener(view -> dialog.dismiss());

        dialog.setAutoDismiss(true);
        dialog.setView(binding.getRoot());
        dialog.show();
    }

    private synchronized void createMapCheck() {
        // An empty list skips the counting and goes straight to the creation prompt.
        if (myMapAdapter.getItemCount() <= 0) {
            createMapTip();
            return;
        }
        // Only entries whose type is not 2 count toward the limit. Example: types 0, 1, 0, 0, 2
        // give c = 4, so the prompt opens directly; five entries with types other than 2 give c =
        // 5, and the warning must be confirmed first.
        int c = 0;
        for (MMapModel m : myMapAdapter.getData()) {
            if (m.type != 2) {
                c++;
            }
        }
        if (c < 5) {
            createMapTip();
        } else {
            if (addTipDialog == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getString(R.string.map_create_tip1))
                        .append("\n")
                        .append(getString(R.string.map_create_tip2));

                // Confirming the warning leads to the same creation prompt as the short path.
                addTipDialog = new TalsanorDialog(this)
                        .setGravity(Gravity.CENTER)
                        .setTitleText(R.string.title_tip)
                        .setTitleColor(R.color.talsanor_red)
                        .setMessage(stringBuilder)
                        .setMessageGravity(Gravity.START)
                        .setLeft(R.string.btn_cancel)
                        .setRight(R.string.btn_ok)
                        .setRightListener((di, which) -> createMapTip());
            }
            addTipDialog.show();
        }
    }

    /**
     * The message joins three strings with newlines. The left button only dismisses, and the right
     * one starts creation.
     */
    private void createMapTip() {
        if (addDialog == null) {
            addDialog = new TalsanorDialog(this);
            addDialog.setGravity(Gravity.CENTER);
            addDialog.setTitleText(R.string.map_add_t1);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.map_add_t2))
                    .append("\n")
                    .append(getString(R.string.map_add_t3))
                    .append("\n")
                    .append(getString(R.string.map_add_t4));

            addDialog.setMessage(stringBuilder.toString());
            addDialog.setMessageGravity(Gravity.START);
            addDialog.setLeft(R.string.btn_latter)
                    .setLeftListener((di, which) -> addDialog.dismiss());

            addDialog.setRight(R.string.start_clean)
                    .setRightListener((di, which) -> createMap());
        }
        addDialog.show();
    }

    private void createMap() {
        // The prompt is closed before the request is sent, so a failure leaves only the toast.
        addDialog.dismiss();
        showBottomWait(R.string.seting);
        viewModel.createMap(true, (code, f) -> {
            dismissBottomWait();
            if (code) {
                Intent intent = new Intent(this, RM63MainActivity.class);
                // CLEAR_TOP closes any activities above an existing main screen in the task before
                // it comes forward. This screen then finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishOutRight();
            } else {
                showToast(R.string.operation_failed);
            }
        });
    }

    /**
     * Forwards straight to changeMap with no further check before switching.
     */
    private synchronized void changeMapCheck(final MMapModel item) {
        changeMap(item);
    }

    private void changeMap(final MMapModel item) {
        showBottomWait(R.string.load_map);
        // Same outcome as createMap: on success the main screen opens with CLEAR_TOP and this
        // screen finishes, and on failure only a toast is shown.
        viewModel.useMap(item, (code, f) -> {
            dismissBottomWait();
            if (code) {
                Intent intent = new Intent(this, RM63MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishOutRight();
            } else {
                showToast(R.string.operation_failed);
            }
        });
    }

    private synchronized void showDeleteDialog(final MMapModel item) {
        new TalsanorDialog(this)
                .setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.map_delete_tip))
                .setMessageGravity(Gravity.CENTER)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.btn_cancel))
                .setRightListener((di, which) -> {
                    showBottomWait(R.string.delete_map);
                    viewModel.deleteMap(item, (code, f) -> {
                        dismissBottomWait();
                        if (code) {
                            showToast(R.string.delete_success);
                            // After a successful delete the list is reloaded through
                            // getMapHistoryData directly, so the refresh spinner is not switched
                            // on as loadData would do.
                            viewModel.getMapHistoryData();
                        } else {
                            showToast(R.string.delete_fail);
                        }
                    });
                })
                .show();
    }

    private synchronized void showRenameDialog(final MMapModel item) {
        if (editDialog == null) {
            editDialog = new TalsanorDialog(this)
                    .setTitleText(R.string.map_edit_rename)
                    .setEditGravity(Gravity.CENTER_VERTICAL)
                    .setEditMaxLength(30)
                    .openFilter()
                    .setRight(R.string.btn_ok);
        }

        // Because editDialog is reused, the hint, text and confirm listener are reset on every
        // call so they refer to the current item and not to the first one renamed.
        editDialog.setEditHint(item.tag)
                .setEdit(item.tag)
                .setRightListener((di, which) -> {
                    String name = editDialog.getEditValue();
                    // An empty name shows a prompt and returns without calling the view model.
                    if (StringUtil.isEmpty(name)) {
                        showToast(R.string.print_map_name);
                        return;
                    }
                    // No callback is passed, so this screen shows no success or failure toast for
                    // a rename.
                    viewModel.renameMap(item.id, name);
                })
                .show();
    }
}
