/*
 * Shows the current version, the new version and the update state for one firmware type, robot
 * main control or dust station, and drives its upgrade. otaType comes from the intent, is passed
 * to the view model's init, and decides which LiveData of mViewModel.robot update() and action()
 * read. update() runs once at setup and again on each uiStep emission, mapping a step number (0 up
 * to date, 1 update available, 2 upgrading, 3 failed, 4 succeeded) to the icon, the version texts,
 * the log visibility and both buttons.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.FirmwareBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareUpdateBinding;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;

public class RM66FirmwareUpdateActivity extends BaseTitleActivity implements View.OnClickListener, TuYaRobotConstant {

    private RM66FirmwareViewModel mViewModel;
    private DeviceRobot66FirmwareUpdateBinding binding;
    /**
     * Either OTA_ROBOT or OTA_DUST_STATION from TuYaRobotConstant; it falls back to OTA_ROBOT when
     * the extra is missing.
     */
    private int otaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66FirmwareUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.firmware_update_title);
        getTitleBar().setTitleBackground(R.color.white);

        mViewModel = new ViewModelProvider(this).get(RM66FirmwareViewModel.class);
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        otaType = getIntent().getIntExtra("otaType", OTA_ROBOT);
        // init runs before the observers are registered and before the first update() reads the
        // robot's values.
        mViewModel.init(otaType);

        binding.btnUpgrade.setOnClickListener(this);
        binding.btnBac.setOnClickListener(this);
        update();
        // The update() call above renders the current values; later renders come from uiStep.
        mViewModel.registerObserve(this, binding);
        mViewModel.uiStep.observe(this, integer -> {
            update();
        });
    }

    private void update() {
        String now_version;
        String new_version;
        Integer step = null;

        switch (otaType) {
            case OTA_ROBOT: {
                //主控固件
                step = mViewModel.robot.firmwareStep.getValue();
                now_version = mViewModel.robot.nowVersion.getValue();
                new_version = mViewModel.robot.newVersion.getValue();
            }
            break;
            case OTA_DUST_STATION: {
                //尘盒固件
                FirmwareBean bean = mViewModel.robot.dustNewVersionInfo.getValue();
                // The dust station step and new version are used only when a new-version record
                // with a positive id exists; otherwise step stays null and new_version is empty,
                // so the page renders as up to date.
                if (bean != null && bean.getId() > 0) {
                    step = mViewModel.robot.dustFirmwareStep.getValue();
                    new_version = bean.getVersion();
                } else {
                    new_version = "";
                }
                now_version = mViewModel.robot.dustNowVersion.getValue();
            }
            break;
            default:
                now_version = "";
                new_version = "";
                break;
        }
        // A missing step counts as 0, the up-to-date state.
        if (step == null) {
            step = 0;
        }

        binding.nowVersion.setText(getString(R.string.firmware_now_version, now_version));
        binding.newVersion.setText(getString(R.string.firmware_new_version, new_version));
        LogUtil.e("固件类型", "" + step);
        // Step 4 is shown as up to date when both version texts are empty, or when the current
        // version already equals the new one: with both at "1.2" a reported success renders as
        // step 0.
        if (step == 4 && StringUtil.isEmpty(now_version) && StringUtil.isEmpty(new_version)) {
            step = 0;
        } else if (step == 4 && !StringUtil.isEmpty(now_version) && now_version.equals(new_version)) {
            step = 0;
        }
        switch (step) {
            case 3: {
                //失败
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_update_fail);

                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);

                binding.btnBac.setVisibility(View.VISIBLE);
                binding.btnBac.setText(R.string.firmware_update_fail);


                // On failure the upgrade button is hidden and the back button carries the failure
                // text; tapping it retries through onClick.
                binding.btnUpgrade.setVisibility(View.GONE);
                binding.btnUpgrade.setText(R.string.firmware_update_fail);
            }
            break;
            case 0: {
                //已是最新版本
                binding.nowVersion.setText(R.string.firmware_version_laster);
                // The up-to-date layout replaces the current-version line with a fixed text and
                // shows the current version in the new-version line.
                binding.newVersion.setText(getString(R.string.firmware_new_version, now_version));

                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);

                binding.updateLogTitle.setVisibility(View.GONE);
                binding.updateLog.setVisibility(View.GONE);


                binding.btnBac.setVisibility(View.GONE);


                binding.btnUpgrade.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setText(R.string.btn_ok);
                binding.btnUpgrade.setClipBounds(null);
            }
            break;
            case 4: {
                //成功
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_sucess);

                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);


                binding.btnBac.setVisibility(View.GONE);


                binding.btnUpgrade.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setText(R.string.firmware_update_success);
                // Each render of the success state requests OTA info from the view model again.
                mViewModel.getOtaInfo();
            }
            break;
            case 1: {
                //有最新版本
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);

                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);


                binding.btnBac.setVisibility(View.GONE);


                binding.btnUpgrade.setVisibility(View.VISIBLE);
                binding.btnUpgrade.setText(R.string.firmware_update_ok);
                binding.btnUpgrade.setClipBounds(null);
            }
            break;
            case 2: {
                //升级中
                binding.iconUpdate.setBackgroundResource(R.drawable.icon_firmware_laster);

                binding.updateLogTitle.setVisibility(View.VISIBLE);
                binding.updateLog.setVisibility(View.VISIBLE);


                binding.btnBac.setVisibility(View.VISIBLE);
                binding.btnBac.setText(R.string.firmware_updating);


                binding.btnUpgrade.setVisibility(View.VISIBLE);
                // Both buttons show the upgrading text, and action() has no case for step 2, so a
                // tap does nothing while the upgrade runs.
                binding.btnUpgrade.setText(R.string.firmware_updating);
            }
            break;
            default:
                break;
        }
    }

    private void action() {
        // With no robot state there is nothing to act on.
        if (mViewModel.robot == null) {
            return;
        }
        Integer step = null;
        switch (otaType) {
            case OTA_ROBOT: {
                step = mViewModel.robot.firmwareStep.getValue();
            }
            break;
            case OTA_DUST_STATION: {
                step = mViewModel.robot.dustFirmwareStep.getValue();
            }
            break;
            default:
                break;
        }
        LogUtil.e("OTA_ROBOT", "" + step);
        // Here a missing step is not turned into 0, so the tap is ignored.
        if (step == null) {
            return;
        }
        switch (step) {
            // Steps 0 and 4 close the page, 1 and 3 start an upgrade, and 2 or any other value
            // does nothing.
            case 0:
            case 4:
                finishOutRight();
                break;
            case 1:
            case 3:
                mViewModel.startUpgrade();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_bac) {
            // Retry reads the step of the firmware type shown here, and acts only when it is 3.
            if (mViewModel.robot != null) {
                Integer step = otaType == OTA_DUST_STATION ? mViewModel.robot.dustFirmwareStep.getValue() : mViewModel.robot.firmwareStep.getValue();
                if (step != null && step == 3) {
                    mViewModel.startUpgrade();
                }
            }
        } else if (id == R.id.btn_upgrade) {
            // The upgrade button's effect depends on the raw step read in action().
            action();
        }
    }
}
