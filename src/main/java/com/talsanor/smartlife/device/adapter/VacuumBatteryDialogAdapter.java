/*
 * Fills the vacuum battery dialog with temperature, run time, standby time, time to full charge
 * and current, all read from the device bean supplied to the constructor. initView must run first,
 * because it stores the Resources and view binding that every later update uses. updateView then
 * picks one of two display routines by product id. Each routine reads the power value, charge
 * state and standby state, and writes text into the bound views. A field is set to "- -" when the
 * value is unknown or does not apply.
 */
package com.talsanor.smartlife.device.adapter;

import android.content.res.Resources;
import android.view.View;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogVacuumBatteryBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.utils.BatteryUtils;

public class VacuumBatteryDialogAdapter extends DeviceSetDialogAdapter {

    /**
     * Set in initView and read by both display routines for formatted strings and the RTL check,
     * so updateView called before initView fails on a null reference.
     */
    private Resources res;
    private DialogVacuumBatteryBinding binding;

    public VacuumBatteryDialogAdapter(DeviceBean device) {
        super(device);
    }

    @Override
    public void initView(BaseActivity context, View parent) {
        res = context.getResources();
        binding = DialogVacuumBatteryBinding.bind(parent);

        // Populates the fields at once, so the dialog shows current values on first display rather
        // than after the next device update.
        updateView();
    }

    @Override
    public void updateView() {
        // Product ids not listed here leave the views as they were. Each cast assumes the bean for
        // a listed id is of the matching device class; any other class would throw
        // ClassCastException.
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                showRM18BatteryInfo((DeviceRM18) myDevice);
                break;
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_3:
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                showRM38BatteryInfo((DeviceRM38) myDevice);
                break;
        }
    }

    /**
     * Driven by three device flags. Charging shows run time and time to full. Standby shows
     * standby time and run time. Any other state shows only run time. The electric current is
     * written last in every state that passes the power check.
     */
    private void showRM18BatteryInfo(DeviceRM18 device) {
        // Temperature is written before the power check, so it still refreshes when the power
        // reading is negative.
        if (device.getBatteryTemp() > 0) {
            binding.batteryTemValue.setText(device.getBatteryTemp() + "℃");
        } else {
            binding.batteryTemValue.setText("- -");
        }
        // A negative power value stops here and leaves run time, standby, full-charge and current
        // text unchanged from the previous update.
        if (device.getPowerValue() < 0) {
            return;
        }
        if (device.isChargeState()) {
            int runTime = BatteryUtils.getRM18RunTime(device.getPowerValue(), device.getNowGear());
            if (runTime >= 0) {
                binding.batteryRunTime.setText(res.getString(R.string.time_minute, runTime));
            } else {
                binding.batteryRunTime.setText("- -");
            }
            binding.batteryStandyTime.setText("- -");
            // At exactly 100 the "full" string is shown without calling BatteryUtils. Below 100 a
            // negative result from getRM18ChargeTime shows "- -".
            if (device.getPowerValue() == 100) {
                binding.fullBatteryTime.setText(R.string.charg_is_full);
            } else {
                int chargeTime = BatteryUtils.getRM18ChargeTime(device);
                if (chargeTime >= 0) {
                    // Minutes become hours plus minutes from 60 upward: 45 shows as minutes, 120
                    // shows as 2 hours, and 90 shows as 1 hour 30 minutes.
                    if (chargeTime < 60) {
                        binding.fullBatteryTime.setText(res.getString(R.string.time_minute, chargeTime));
                    } else {
                        int timeH = chargeTime / 60;
                        int timeM = chargeTime % 60;
                        if (timeM == 0) {
                            binding.fullBatteryTime.setText(res.getString(R.string.unit_hour1, timeH));
                        } else {
                            binding.fullBatteryTime.setText(res.getString(R.string.time_hour_minute, timeH, timeM));
                        }
                    }
                } else {
                    binding.fullBatteryTime.setText("- -");
                }
            }
        } else {
            if (device.isStandbyState()) {
                binding.fullBatteryTime.setText("- -");
                // Each unit of getPowerNow counts as 30 minutes, so 5 gives 150 minutes, which
                // splits into 2 hours 30 minutes below.
                int standyTime = device.getPowerNow() * 30;
                // -30 only comes from getPowerNow returning -1, which this code treats as an
                // unknown standby time.
                if (standyTime != -30) {
                    if (standyTime < 60) {
                        binding.batteryStandyTime.setText(res.getString(R.string.time_minute, standyTime));
                    } else {
                        int standyM = standyTime % 60;
                        int standyH = standyTime / 60;
                        // Whole days take priority over hours. For 3000 minutes, days are 3000 /
                        // 1440 = 2, hours are (3000 % 1440) / 60 = 2, and minutes are 3000 % 60 =
                        // 0, so the "days and hours" string is used.
                        int standyD = standyTime / (60 * 24);
                        if (standyD == 0) {
                            if (standyM == 0) {
                                binding.batteryStandyTime.setText(res.getString(R.string.unit_hour1, standyH));
                            } else {
                                binding.batteryStandyTime.setText(res.getString(R.string.time_hour_minute, standyH, standyM));
                            }
                        } else {
                            // Hours are recomputed from the remainder after whole days. Otherwise
                            // 3000 minutes would report 50 hours next to 2 days.
                            standyH = (standyTime % (24 * 60)) / 60;
                            if (standyH == 0) {
                                if (standyM == 0) {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day, standyD));
                                } else {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_minute, standyD, standyM));
                                }
                            } else {
                                if (standyM == 0) {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_hour, standyD, standyH));
                                } else {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_hour_minute, standyD, standyH, standyM));
                                }
                            }
                        }
                    }
                } else {
                    binding.batteryStandyTime.setText("- -");
                }

                int runTime = BatteryUtils.getRM18RunTime(device.getPowerValue(), device.getNowGear());
                if (runTime >= 0) {
                    binding.batteryRunTime.setText(res.getString(R.string.time_minute, runTime));
                } else {
                    binding.batteryRunTime.setText("- -");
                }
            } else {
                binding.fullBatteryTime.setText("- -");
                binding.batteryStandyTime.setText("- -");
                {
                    // Unlike the other two states, a negative run time is not replaced with "- -"
                    // here, so the previous run-time text stays visible.
                    int runTime = BatteryUtils.getRM18RunTime(device.getPowerValue(), device.getNowGear());
                    if (runTime >= 0) {
                        binding.batteryRunTime.setText(res.getString(R.string.time_minute, runTime));
                    }
                }
            }
        }

        // The raw value is divided by 1000 and formatted to one decimal, so 1500 shows as 1.5
        // followed by "A". The unit letter goes in front when the layout is right-to-left, and
        // zero shows "- -".
        if (device.getElectric() != 0) {
            if (PhoneState.isRTL(res)) {
                binding.batteryCurrentValue.setText("A" + StringUtil.formatDoubleOne(device.getElectric() / 1000.0));
            } else {
                binding.batteryCurrentValue.setText(StringUtil.formatDoubleOne(device.getElectric() / 1000.0) + "A");
            }
        } else {
            binding.batteryCurrentValue.setText("- -");
        }
    }

    /**
     * Same state layout as the RM18 routine, but the temperature row is hidden, no current is
     * shown, and run time is computed once after the state branch with a formula chosen by product
     * id.
     */
    private void showRM38BatteryInfo(DeviceRM38 device) {

        // Hidden before the power check, so the temperature row stays hidden even when the routine
        // returns early.
        binding.batteryTem.setVisibility(View.GONE);
        if (device.getPowerValue() < 0) {
            return;
        }

        if (device.isChargeState()) {
            binding.batteryStandyTime.setText("- -");
            if (device.getPowerValue() == 100) {
                binding.fullBatteryTime.setText(R.string.charg_is_full);
            } else {
                int chargeTime = BatteryUtils.getRM38ChargeTime(device);
                if (chargeTime >= 0) {
                    if (chargeTime < 60) {
                        binding.fullBatteryTime.setText(res.getString(R.string.time_minute, chargeTime));
                    } else {
                        int timeH = chargeTime / 60;
                        int timeM = chargeTime % 60;
                        if (timeM == 0) {
                            binding.fullBatteryTime.setText(res.getString(R.string.unit_hour1, timeH));
                        } else {
                            binding.fullBatteryTime.setText(res.getString(R.string.time_hour_minute, timeH, timeM));
                        }
                    }
                } else {
                    binding.fullBatteryTime.setText("- -");
                }
            }
        } else {
            if (device.isStandbyState()) {
                binding.fullBatteryTime.setText("- -");
                // Each unit of getPowerNow counts as 37.5 minutes and the cast truncates: 3 gives
                // 112.5, stored as 112, shown as 1 hour 52 minutes.
                int standyTime = (int) (device.getPowerNow() * 37.5F);

                // The unknown case is checked on the raw reading, because -1 × 37.5 = -37.5
                // truncates to -37 and would not match a fixed sentinel the way the RM18 routine's
                // -30 does.
                if (device.getPowerNow() != -1) {
                    if (standyTime < 60) {
                        binding.batteryStandyTime.setText(res.getString(R.string.time_minute, standyTime));
                    } else {
                        int standyM = standyTime % 60;
                        int standyH = standyTime / 60;
                        int standyD = standyTime / (60 * 24);
                        if (standyD == 0) {
                            if (standyM == 0) {
                                binding.batteryStandyTime.setText(res.getString(R.string.unit_hour1, standyH));
                            } else {
                                binding.batteryStandyTime.setText(res.getString(R.string.time_hour_minute, standyH, standyM));
                            }
                        } else {
                            standyH = (standyTime % (24 * 60)) / 60;
                            if (standyH == 0) {
                                if (standyM == 0) {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day, standyD));
                                } else {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_minute, standyD, standyM));
                                }
                            } else {
                                if (standyM == 0) {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_hour, standyD, standyH));
                                } else {
                                    binding.batteryStandyTime.setText(res.getString(R.string.time_day_hour_minute, standyD, standyH, standyM));
                                }
                            }
                        }
                    }
                } else {
                    binding.batteryStandyTime.setText("- -");
                }
            } else {
                binding.fullBatteryTime.setText("- -");
                binding.batteryStandyTime.setText("- -");
            }
        }

        // Run time is computed in every state. 38_1 and RS50 share one formula, 38_2 and RS60
        // share another, 38_3 has its own, and every remaining id routed here (only
        // DEVICE_VACUUM_38 from updateView) uses the base RM38 formula.
        int runTime = -1;
        if (device.getProductId() == RMProductId.DEVICE_VACUUM_38_1
                || device.getProductId() == RMProductId.DEVICE_VACUUM_RS50) {
            runTime = BatteryUtils.getRM38ARunTime(device.getPowerValue(), device.getNowGear());
        } else if (device.getProductId() == RMProductId.DEVICE_VACUUM_38_2
                || device.getProductId() == RMProductId.DEVICE_VACUUM_RS60) {
            runTime = BatteryUtils.getRM38BRunTime(device.getPowerValue(), device.getNowGear());
        } else if (device.getProductId() == RMProductId.DEVICE_VACUUM_38_3) {
            runTime = BatteryUtils.getRM38_3RunTime(device.getPowerValue(), device.getNowGear());
        } else {
            runTime = BatteryUtils.getRM38RunTime(device.getPowerValue(), device.getNowGear());
        }

        // A negative run time becomes "- -" only while charging or in standby. In any other state
        // the previous run-time text is kept.
        if (runTime >= 0) {
            binding.batteryRunTime.setText(res.getString(R.string.time_minute, runTime));
        } else if (device.isStandbyState() || device.isChargeState()) {
            binding.batteryRunTime.setText("- -");
        }
    }

}
