/*
 * Lets the user mark carpet regions on the robot map, toggle auto boost and pick one of eight
 * carpet styles. The map view reports edits through its change listener, which sets needUpdate and
 * brightens the title bar's end icon; back presses and end-icon taps then decide between closing,
 * prompting or saving. Saving gathers the map view's regions of types 1, 2, 3 and 7 into the
 * robot's area info list, sends it through the view model and closes the screen on success. The
 * style picker expands to a grid or collapses to one icon through animated ConstraintSet changes
 * and stores the chosen index through InfoUtil.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapCarpetBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;
import com.talsanor.smartlife.utils.InfoUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Arrays;
import java.util.List;

public class TuYaRobotCarpetSetActivity extends BaseTitleActivity implements View.OnClickListener {
    private ConstraintSet rootSet, iconSet;
    private DeviceRobot66MapCarpetBinding binding;
    private TuYaMapViewModel viewModel;
    /**
     * True once the map view reports a change or a button handled by onClick is tapped; it decides
     * whether back asks to save and whether the end icon saves.
     */
    private boolean needUpdate = false;
    /**
     * Indices 0–7 match the carpet style stored through InfoUtil.
     */
    private final View[] styleIcons = new View[8];
    private TalsanorDialog talsanorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go through onStartClick, so pending edits bring up the save prompt instead
        // of closing the screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRobot66MapCarpetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain("地毯设置");
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(TuYaMapViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.mapView.setDevId(viewModel.devId);
        binding.mapView.setActionType(MapAT.AREA_CARPET);
        // The end icon is fully opaque while the map view reports a change and dimmed to 0.3
        // otherwise.
        binding.mapView.setOnChangeListener(changed -> {
            needUpdate = changed;
            getTitleBar().setEndImgAlpha(changed ? 1f : 0.3f);
        });

        // Observers are registered only when robot is non-null; they feed the map view with work
        // state, map frames, regions, path and the auto-area flag (true becomes 1), and drive the
        // auto boost switch.
        if (null != viewModel.robot) {
            viewModel.robot.robot_state.observe(this, workState -> binding.mapView.setWorkMode(MapUtil.getTuYaWorkMode(workState)));
            viewModel.robot.mapBean.observe(this, laserMapBean -> binding.mapView.addPointMap(laserMapBean));
            viewModel.robot.areaInfoList.observe(this, regionList -> binding.mapView.setRegion(regionList));
            viewModel.robot.path.observe(this, pathInfo -> binding.mapView.setPath(pathInfo));
            viewModel.robot.room_mode_switch.observe(this, aBoolean -> binding.mapView.setUseAutoAreaValue(aBoolean ? 1 : 0));
            viewModel.robot.auto_boost.observe(this, value -> binding.autoBoostState.setSwitch(value));
        }

        // Each switch change is sent at once through setAutoBoost and does not depend on
        // needUpdate.
        binding.autoBoostState.setOnSwitchChangeListener((button, isChecked) -> viewModel.setAutoBoost(isChecked));

        binding.btnAddIcon.setOnClickListener(this);
        binding.btnAddDes.setOnClickListener(this);
        binding.btnStyleDes.setOnClickListener(this);
        styleIcons[0] = binding.style1Icon;
        styleIcons[1] = binding.style2Icon;
        styleIcons[2] = binding.style3Icon;
        styleIcons[3] = binding.style4Icon;
        styleIcons[4] = binding.style5Icon;
        styleIcons[5] = binding.style6Icon;
        styleIcons[6] = binding.style7Icon;
        styleIcons[7] = binding.style8Icon;
        // Each icon's listener gets its own copy of the index; only the icon of the stored style
        // starts visible, so the picker starts collapsed.
        for (int i = 0; i < styleIcons.length; i++) {
            int position = i;
            styleIcons[i].setOnClickListener(v -> updateCarpetStyle(position));
            if (InfoUtil.getCarpetStyle() == i) {
                styleIcons[i].setVisibility(View.VISIBLE);
            } else {
                styleIcons[i].setVisibility(View.GONE);
            }
        }

        // The save prompt is built once; cancel drops the edits and closes the screen, ok saves
        // them.
        talsanorDialog = new TalsanorDialog(this);
        View trashSaveView = LayoutInflater.from(TuYaRobotCarpetSetActivity.this).inflate(R.layout.dialog_virtual_edit_save, null);
        trashSaveView.findViewById(R.id.cancel).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            finishOutRight();
        });
        trashSaveView.findViewById(R.id.ok).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            updateCarpet();
        });
        talsanorDialog.setGravity(Gravity.CENTER);
        talsanorDialog.setView(trashSaveView);
    }

    @Override
    public void onStartClick() {
        // With pending edits, the start action shows the prompt, or hides it when it is already
        // showing; without edits it keeps the default behaviour.
        if (needUpdate) {
            if (talsanorDialog.isShowing()) {
                talsanorDialog.dismiss();
            } else {
                talsanorDialog.show();
            }
        } else {
            super.onStartClick();
        }
    }

    @Override
    public void onEndClick() {
        // The default end action runs first; the carpet is saved only when edits are pending.
        super.onEndClick();
        if (needUpdate) {
            updateCarpet();
        }
    }

    @Override
    public void onClick(View v) {
        // Any handled tap marks the screen as edited; the style description button does nothing
        // else, since only the two add buttons add a carpet region.
        if (!needUpdate) {
            getTitleBar().setEndImgAlpha(1);
            needUpdate = true;
        }
        int id = v.getId();
        if (id == R.id.btn_add_icon || id == R.id.btn_add_des) {
            binding.mapView.addRegion(RegionType.AREA_CARPET);
        }
    }

    private void updateCarpet() {
        // While the map view has map id 0, nothing is sent and the screen stays open.
        if (binding.mapView.getMapId() == 0) {
            return;
        }
        // Reuses the area info list held by the LiveData, modifying it in place, or starts a new
        // one when none has arrived yet.
        AreaInfoList areaInfoList = viewModel.robot.areaInfoList.getValue();
        if (null == areaInfoList) {
            areaInfoList = new AreaInfoList();
        }
        areaInfoList.setMapId(binding.mapView.getMapId());
        // Only regions of types 1, 2, 3 and 7 are collected from the map view.
        List<AreaInfo> areaInfo = binding.mapView.getRegion(Arrays.asList(1, 2, 3, 7));
        areaInfoList.setAutoAreaValue(binding.mapView.getCustomClean());
        areaInfoList.setValue(areaInfo);
        showBottomWait(true);
        // Success closes the screen; an error shows a toast and leaves the edits pending.
        viewModel.updateAreaInfoArray(areaInfoList, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                viewModel.showToast(R.string.fv_set_fail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                finishOutRight();
            }
        });
    }

    // Toggles the style picker between the selected icon alone and the expanded 4x2 grid.
    private void updateCarpetStyle(int position) {
        if (rootSet == null) {
            rootSet = new ConstraintSet();
        }
        if (iconSet == null) {
            iconSet = new ConstraintSet();
        }
        // Both sets are cloned from the current layouts on each call, so every change starts from
        // what is on screen.
        rootSet.clone(binding.layoutRootCarpet);
        iconSet.clone(binding.btnStyleIcon);
        // The picker counts as collapsed when its width equals one icon's width. With 40×40 icons,
        // a collapsed picker 40 wide grows to 160×80, with icons 0–3 in the top row and 4–7 in a
        // row under icon 0.
        int iconWidth = styleIcons[position].getWidth();
        int iconHeight = styleIcons[position].getHeight();
        int expandIconWidth = iconWidth * 4;
        int expandIconHeight = iconHeight * 2;
        if (iconWidth == binding.btnStyleIcon.getWidth()) {
            rootSet.constrainWidth(binding.btnStyleIcon.getId(), expandIconWidth);
            rootSet.constrainHeight(binding.btnStyleIcon.getId(), expandIconHeight);
            for (int i = 0; i < styleIcons.length; i++) {
                if (i < 4) {
                    if (i == 0) {
                        iconSet.connect(styleIcons[0].getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    } else {
                        iconSet.connect(styleIcons[i].getId(), ConstraintSet.START, styleIcons[i - 1].getId(), ConstraintSet.END);
                    }
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                } else {
                    if (i == 4) {
                        iconSet.connect(styleIcons[4].getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    } else {
                        iconSet.connect(styleIcons[i].getId(), ConstraintSet.START, styleIcons[i - 1].getId(), ConstraintSet.END);
                    }
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.TOP, styleIcons[0].getId(), ConstraintSet.BOTTOM);
                }
                iconSet.setVisibility(styleIcons[i].getId(), View.VISIBLE);
            }
        } else {
            // At any other width, for example partway through an animation, the tap is ignored.
            // When the picker is exactly four icons wide it shrinks back to one icon, every icon
            // is pinned onto the tapped one and the rest are hidden.
            if (expandIconWidth != binding.btnStyleIcon.getWidth()) {
                return;
            }
            rootSet.constrainWidth(binding.btnStyleIcon.getId(), iconWidth);
            rootSet.constrainHeight(binding.btnStyleIcon.getId(), iconHeight);
            for (int i = 0; i < styleIcons.length; i++) {
                if (i == position) {
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                } else {
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.START, styleIcons[position].getId(), ConstraintSet.START);
                    iconSet.connect(styleIcons[i].getId(), ConstraintSet.TOP, styleIcons[position].getId(), ConstraintSet.TOP);
                    iconSet.setVisibility(styleIcons[i].getId(), View.GONE);
                }
            }
            // The tapped index is stored and the map view is redrawn with the new style.
            InfoUtil.setCarpetStyle(position);
            binding.mapView.postInvalidate();
        }
        // The transition starts before the sets are applied, so the size and position changes
        // animate together over 300 ms.
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setOrdering(AutoTransition.ORDERING_TOGETHER);
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(binding.layoutRootCarpet, autoTransition);
        rootSet.applyTo(binding.layoutRootCarpet);
        iconSet.applyTo(binding.btnStyleIcon);
    }
}
