/*
 * Lets the user turn the robot's map preview in 90-degree steps or with a progress control, shows
 * the current angle in a label that fades out, and sends that angle to the device as a "rotateMap"
 * operation. rotateAngle is the shared state: rotateMapView normalizes and applies it,
 * showRotateValue displays it and schedules hiding through mHandler, and saveRotateMap and
 * onStartClick read it to decide whether there is anything to save. Back presses go through
 * onStartClick, so leaving with a nonzero angle shows a save prompt instead of closing.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.alisdk.model.AliMapOperateModel;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapRotateBinding;
import com.talsanor.smartlife.databinding.DialogVirtualEditSaveBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RobotRotateMapActivity extends BaseTitleActivity {
    private DeviceRobotMapRotateBinding binding;
    private AliRobotMapSetViewModel viewModel;
    /**
     * Current rotation in degrees, kept in -180..180 by rotateMapView; zero means there is nothing
     * to send to the device.
     */
    private int rotateAngle = 0;
    /**
     * Created in initView and used only to hide the angle label after a delay; once it is nulled
     * in onPause, showRotateValue stops scheduling the hide.
     */
    private Handler mHandler;
    private DialogVirtualEditSaveBinding saveBinding;
    private TalsanorDialog tipSaveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Redirects the system back press to onStartClick so an unsaved nonzero angle triggers the
        // save dialog rather than closing the screen directly.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        binding = DeviceRobotMapRotateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending callbacks are dropped only when the activity is really finishing, so
        // DismissRotateRun cannot run against the binding afterwards.
        if (isFinishing()) {
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        // On a failed protocol check the screen closes before any listener or the handler is set
        // up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain("地图旋转");
        binding.mapView.setActionType(99);
        binding.btnCancel.setOnClickListener(v -> {
            onStartClick();
        });
        binding.btnOk.setOnClickListener(v -> {
            saveRotateMap();
        });
        binding.rotateAngleClose.setOnClickListener(v -> {
            rotateMapView(0, true);
        });
        binding.btnReset.setOnClickListener(v -> {
            rotateMapView(0, true);
        });
        binding.btnRotateLeft.setOnClickListener(v -> {
            // Steps are relative to the stored angle: 180 + 90 = 270, which rotateMapView wraps to
            // -90.
            rotateMapView(rotateAngle - 90, true);
        });
        binding.btnRotateRight.setOnClickListener(v -> {
            rotateMapView(rotateAngle + 90, true);
        });
        // Slider changes pass isUpdate false so the value is not pushed back into the slider that
        // just produced it.
        binding.rotateAngle.setOnProgressChangeListener(percent -> {
            rotateMapView(percent, false);
        });
        mHandler = new Handler(Looper.getMainLooper());
        viewModel.registerObserve(this, binding);
    }

    @Override
    public void onStartClick() {
        if (rotateAngle == 0) {
            super.onStartClick();
            return;
        }
        // The dialog and its binding are built once and reused; the button lambdas read
        // tipSaveDialog, which is assigned before the dialog can be shown.
        if (null == tipSaveDialog) {
            if (null == saveBinding) {
                saveBinding = DialogVirtualEditSaveBinding.inflate(getLayoutInflater());
                saveBinding.cancel.setOnClickListener(v -> {
                    tipSaveDialog.dismiss();
                    // Calls the base handler directly, skipping this override's unsaved-angle
                    // check so the prompt does not reopen.
                    super.onStartClick();
                });
                saveBinding.ok.setOnClickListener(v -> {
                    tipSaveDialog.dismiss();
                    saveRotateMap();
                });
            }
            tipSaveDialog = new TalsanorDialog(this);
            tipSaveDialog.setView(saveBinding.getRoot());
            tipSaveDialog.setGravity(Gravity.CENTER);
        }
        if (!tipSaveDialog.isShowing()) {
            tipSaveDialog.show();
        }
    }

    /**
     * Applies one 360-degree wrap, e.g. 270 becomes -90 and -270 becomes 90, while 180 and -180
     * stay as they are.
     */
    private void rotateMapView(int value, boolean isUpdate) {
        // keep the angle within -180..180
        rotateAngle = value;
        if (value > 180) {
            rotateAngle = value - 360;
        } else if (value < -180) {
            rotateAngle = value + 360;
        }
        showRotateValue();
        binding.mapView.setRotation(rotateAngle);
        if (isUpdate) {
            // Only button-driven changes move the slider, which keeps the slider and the stored
            // angle in step.
            binding.rotateAngle.setProgress(rotateAngle);
        }
    }

    private void showRotateValue() {
        binding.rotateAngleValue.setText(rotateAngle + "°");
        if (binding.groupRotate.getVisibility() == View.INVISIBLE) {
            binding.groupRotate.setVisibility(View.VISIBLE);
        }
        if (null != mHandler) {
            // Removing before posting restarts the 5-second timer, so the label hides 5 seconds
            // after the last change, not the first.
            mHandler.removeCallbacks(DismissRotateRun);
            mHandler.postDelayed(DismissRotateRun, 5000);
        }
    }

    private final Runnable DismissRotateRun = () -> {
        binding.groupRotate.setVisibility(View.INVISIBLE);
    };


    private void saveRotateMap() {
        // A zero angle means no change, so success is reported and the screen is left without
        // calling the device.
        if (rotateAngle == 0) {
            showToast(R.string.set_success);
            super.onStartClick();
            return;
        }
        showBottomWait(R.string.seting);
        JSONObject json = new JSONObject();
        try {
            json.put("angle", rotateAngle);
        } catch (JSONException e) {
            Timber.w(e);
            showToast(R.string.set_fail);
            return;
        }
        // The response is parsed as AliMapOperateModel; success needs both code 200 and data.code
        // 0. A null response, any other code or a parse exception falls through to the failure
        // toast and the screen stays open.
        viewModel.MapOperate("rotateMap", json.toString(), (b, o) -> {
            dismissBottomWait();
            if (null != o) {
                Timber.tag("MapOperate").e(BeanUtil.toJson(o));
            }
            try {
                if (null != o) {
                    AliMapOperateModel model = BeanUtil.toBean(o.toString(), AliMapOperateModel.class);
                    if (model.code == 200 && model.data.code == 0) {
                        showToast(R.string.set_success);
                        super.onStartClick();
                        return;
                    }
                }
            } catch (Exception e) {
                Timber.w(e);
            }
            showToast(R.string.set_fail);
        });
    }
}
