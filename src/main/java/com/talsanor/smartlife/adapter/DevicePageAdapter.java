/*
 * Binds each row of a device list to a DeviceBean. Wi-Fi robots of device type 1, 2 or 3 are drawn
 * from their protocol object: status, battery, clean and charge text, and clean and charge icons.
 * Other devices show a connection-state label, a battery level, and buttons whose actions follow
 * the connection status. Clicks go to an OnDeviceClickListener set by the host. Error details open
 * either the one shared VacuumErrorTipDialog or the DeviceTipDialog activity. The adapter writes
 * the last icon it drew back onto the protocol, so a Lottie transition plays only when the icon
 * changes.
 */
package com.talsanor.smartlife.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.utils.VCInfoUtil;
import com.talsanor.smartlife.dialog.DeviceTipDialog;
import com.talsanor.smartlife.dialog.VacuumErrorTipDialog;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.shanchuan.RM62Protocol;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.ui.web.WebConstant;
import com.talsanor.smartlife.utils.VoiceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The rows live in the inherited mDatas list, which setData replaces as a whole; every row is
 * drawn from the same layout, so convert must set or reset each view it uses.
 */
public class DevicePageAdapter extends BaseRecyclerAdapter<DeviceBean> {

    /**
     * Created once in the constructor and shared by all rows, so at most one error dialog is open;
     * updateDeviceState dismisses it whenever a connected device reports no error.
     */
    private final VacuumErrorTipDialog errorTipDialog;
    /**
     * Public and possibly null; each click handler checks it when the click happens, not when the
     * row is bound, so rows bound before it is set still forward clicks once it is set.
     */
    public OnDeviceClickListener onItemOneClickListener;

    /**
     * Held weakly so the adapter does not keep the activity alive; get() returns null once the
     * activity is gone, which clickError and showRM58Error check before they use it.
     */
    private final WeakReference<MainActivity> mActivity;

    public DevicePageAdapter(MainActivity activity) {
        errorTipDialog = new VacuumErrorTipDialog(activity);
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Returns the adapter's own list reference, not a copy; changes made through it are not drawn
     * until the adapter is notified.
     */
    public List<DeviceBean> getData() {
        return mDatas;
    }

    /**
     * Stores the caller's list as it is and redraws every row; if the caller changes that list
     * later, the adapter's data changes with it.
     */
    public void setData(List<DeviceBean> DeviceList) {
        mDatas = DeviceList;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int Viewtype) {
        return R.layout.device_main_item;
    }

    /**
     * Can be called at any time, since the click lambdas read the field when a click happens
     * rather than capture it.
     */
    public void setOnItemOneClickListener(OnDeviceClickListener deviceClickListener) {
        this.onItemOneClickListener = deviceClickListener;
    }

    /**
     * Binding order is icon and name first, for any non-null device, then one of two branches.
     * Because holders are recycled, each branch sets the visibility of the views it relies on; it
     * must not trust what a previous row left behind.
     */
    @Override
    public void convert(VH holder, final DeviceBean myDevice, int position) {
        if (myDevice != null) {
            ImageView deviceIcon = holder.getView(R.id.device_icon);
            deviceIcon.setImageResource(DeviceManager.getDevIconBig(myDevice.getProductId()));
            String devName = DeviceManager.getDeviceName(mActivity.get().getResources(), myDevice);
            holder.setText(R.id.device_name, devName);
        }

        // Both the instanceof test and a device type of 1, 2 or 3 are needed; a WifiDeviceBean
        // with any other type takes the else branch like a Bluetooth device.
        if (myDevice instanceof WifiDeviceBean && (myDevice.getDeviceType() == 1 || myDevice.getDeviceType() == 2 || myDevice.getDeviceType() == 3)) {
            // Shows the clean and charge controls, and hides the disconnect icon and error button
            // that a recycled non-Wi-Fi row may have shown.
            holder.setVisibility(R.id.clean_group, View.VISIBLE);
            holder.setVisibility(R.id.btn_charge, View.VISIBLE);
            holder.setVisibility(R.id.charge_anim, View.VISIBLE);
            holder.setVisibility(R.id.charge_anim, View.VISIBLE);
            holder.setVisibility(R.id.icon_disconnect, View.GONE);
            holder.setVisibility(R.id.btn_error, View.GONE);
            // Only a share flag of exactly 1 shows the share marker; any other value hides it.
            if (myDevice.getIsShare() == 1) {
                holder.setVisibility(R.id.share_state, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.share_state, View.GONE);
            }
            // updateInfo picks its case by product id; an id not listed there leaves the status
            // text, battery and button handlers as the recycled holder had them.
            updateInfo(holder, (WifiDeviceBean) myDevice);
            // In this branch the entry button always opens the device through onItemClick and
            // never asks to connect.
            holder.getView(R.id.btn_entry).setOnClickListener(v -> {
                if (onItemOneClickListener != null) {
                    onItemOneClickListener.onItemClick(myDevice);
                }
            });
            ((AppCompatImageView) holder.getView(R.id.img_entry)).setImageResource(R.drawable.icon_main_entry);
            holder.setText(R.id.tv_entry, R.string.enter);
        } else {
            // A null row skips all binding, so its views keep whatever the recycled holder last
            // showed.
            if (myDevice != null) {
                // Restores full opacity, because a Wi-Fi row whose status was 3 may have dimmed
                // this recycled view to 0.4.
                holder.getView(R.id.item_view).setAlpha(1);
                holder.setText(R.id.device_status, setVacuumState(myDevice));
                // Clears the clean text and hides the clean group; non-Wi-Fi devices only use the
                // battery, the entry button and the charge button, which doubles as disconnect.
                holder.setText(R.id.tv_clean, R.string.empty_null);
                holder.setVisibility(R.id.clean_group, View.GONE);
                holder.setVisibility(R.id.share_state, View.GONE);

                // The first matching instanceof wins. A device of none of these three classes
                // keeps the battery text and icon of the recycled row.
                if (myDevice instanceof DeviceRM18) {
                    updateInfo(holder, (DeviceRM18) myDevice);
                } else if (myDevice instanceof DeviceRM38) {
                    updateInfo(holder, (DeviceRM38) myDevice);
                } else if (myDevice instanceof DeviceRM58) {
                    updateInfo(holder, (DeviceRM58) myDevice);
                }
                // Run last because it sets the charge and entry buttons, the error button and the
                // error dialog from the connection status.
                updateDeviceState(holder, myDevice);
            }
        }
    }


    /**
     * Each case follows the same steps: dim the row on status 3, build the status text, show the
     * battery, show the clean and charge text, bind the two buttons to the protocol's actions, and
     * update both icons. Differences: RM60 keeps battery as text, RM62 reads a plain field and
     * getters, and only RM60A and RM61 set up the charge dialog. RM66 and RM63 also read the state
     * text before parseWorkMode, while the others read it after.
     */
    private void updateInfo(final VH holder, final WifiDeviceBean robot) {
        switch (robot.getProductId()) {
            case RMProductId.DEVICE_ROBOT_RM60A:
                // The cast needs the device's protocol to be of the class that matches its product
                // id; another class makes the cast throw ClassCastException. A null protocol skips
                // the whole case.
                RM60AProtocol pRm60a = (RM60AProtocol) robot.getWifiProtocol();
                if (pRm60a != null) {
                    pRm60a.initChargeDialog(mActivity.get());
                    // A status of 3 dims the row to 40% opacity and any other value restores it; a
                    // null status leaves the current alpha, which may be a recycled row's.
                    if (pRm60a.status.getValue() != null) {
                        if (pRm60a.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    pRm60a.parseWorkMode();
                    holder.setText(R.id.device_status, pRm60a.getDeviceStateDes());
                    // A null Power value leaves the battery text and icon of the previous bind.
                    if (pRm60a.Power.getValue() != null) {
                        int power = pRm60a.Power.getValue();
                        holder.setText(R.id.tv_battery, power + "%");
                        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), power, pRm60a.isCharging());
                    }
                    if (pRm60a.cleanTxt.getValue() != null) {
                        holder.setText(R.id.tv_clean, pRm60a.cleanTxt.getValue());
                    }
                    if (pRm60a.chargeTxt.getValue() != null) {
                        holder.setText(R.id.tv_charge, pRm60a.chargeTxt.getValue());
                    }
                    // The lambdas capture this protocol instance; rebinding the holder replaces
                    // them, so the buttons always act on the row's current device.
                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm60a.cleanAction());
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm60a.chargeAction());
                    // The icon animates only when the protocol's icon differs from cleanMainIcon,
                    // which this adapter then updates. For example, if cleanMainIcon is
                    // icon_main_start_clean and cleanIcon becomes icon_main_pause_clean, the
                    // transition plays once. The next bind with the same id passes false and shows
                    // the still image.
                    if (pRm60a.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm60a.cleanIcon.getValue();
                        if (cleanIcon != pRm60a.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm60a.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    // Charge icon uses the same change check against chargeMainIcon, so the charge
                    // and clean transitions are tracked apart and can play together.
                    if (pRm60a.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm60a.chargeIcon.getValue();
                        if (chargeIcon != pRm60a.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm60a.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM60:
                RM60Protocol pRm60 = (RM60Protocol) robot.getWifiProtocol();
                if (pRm60 != null) {
                    if (pRm60.status.getValue() != null) {
                        if (pRm60.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    pRm60.parseWorkMode();
                    holder.setText(R.id.device_status, pRm60.getDeviceStateDes());
                    // RM60 reports battery as a string. It is shown as it is with a percent sign,
                    // then parsed for the icon; text that is not a whole number, such as "", makes
                    // Integer.parseInt throw NumberFormatException.
                    if (pRm60.batteryState.getValue() != null) {
                        String power = pRm60.batteryState.getValue();
                        holder.setText(R.id.tv_battery, power + "%");
                        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), Integer.parseInt(power), pRm60.isCharging());
                    }

                    if (pRm60.cleanTxt.getValue() != null) {
                        holder.setText(R.id.tv_clean, pRm60.cleanTxt.getValue());
                    }
                    if (pRm60.chargeTxt.getValue() != null) {
                        holder.setText(R.id.tv_charge, pRm60.chargeTxt.getValue());
                    }

                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm60.cleanAction());
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm60.chargeAction());
                    if (pRm60.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm60.cleanIcon.getValue();
                        if (cleanIcon != pRm60.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm60.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    if (pRm60.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm60.chargeIcon.getValue();
                        if (chargeIcon != pRm60.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm60.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM61:
                RM61Protocol pRm61 = (RM61Protocol) robot.getWifiProtocol();
                if (pRm61 != null) {
                    pRm61.initChargeDialog(mActivity.get());
                    if (pRm61.status.getValue() != null) {
                        if (pRm61.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    pRm61.parseWorkMode();
                    holder.setText(R.id.device_status, pRm61.getDeviceStateDes());
                    if (pRm61.Power.getValue() != null) {
                        int power = pRm61.Power.getValue();
                        holder.setText(R.id.tv_battery, power + "%");
                        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), power, pRm61.isCharging());
                    }
                    if (pRm61.cleanTxt.getValue() != null) {
                        holder.setText(R.id.tv_clean, pRm61.cleanTxt.getValue());
                    }
                    if (pRm61.chargeTxt.getValue() != null) {
                        holder.setText(R.id.tv_charge, pRm61.chargeTxt.getValue());
                    }
                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm61.cleanAction());
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm61.chargeAction());
                    if (pRm61.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm61.cleanIcon.getValue();
                        if (cleanIcon != pRm61.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm61.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    if (pRm61.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm61.chargeIcon.getValue();
                        if (chargeIcon != pRm61.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm61.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM66:
                RM66Protocol pRm66 = (RM66Protocol) robot.getWifiProtocol();
                if (pRm66 != null) {
                    if (pRm66.status.getValue() != null) {
                        if (pRm66.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    // The state text is read here before parseWorkMode runs, the reverse of the
                    // RM60A, RM60 and RM61 cases.
                    holder.setText(R.id.device_status, pRm66.getDeviceStateDes());
                    pRm66.parseWorkMode();
                    if (pRm66.battery.getValue() != null) {
                        int power = pRm66.battery.getValue();
                        holder.setText(R.id.tv_battery, power + "%");
                        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), power, pRm66.isCharging());
                    }
                    if (pRm66.cleanTxt.getValue() != null) {
                        holder.setText(R.id.tv_clean, pRm66.cleanTxt.getValue());
                    }
                    if (pRm66.chargeTxt.getValue() != null) {
                        holder.setText(R.id.tv_charge, pRm66.chargeTxt.getValue());
                    }
                    // RM66 takes two arguments to start cleaning and the clicked view's context to
                    // start charging, unlike the no-argument actions above.
                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm66.cleanAction(null, 1));
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm66.chargeAction(v.getContext()));
                    if (pRm66.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm66.cleanIcon.getValue();
                        if (cleanIcon != pRm66.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm66.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    if (pRm66.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm66.chargeIcon.getValue();
                        if (chargeIcon != pRm66.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm66.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM62:
                // RM62 always hides the share marker, overriding what convert set from the share
                // flag. It then resets both Lottie views to the start icons before reading the
                // protocol, even when that protocol is null.
                holder.setVisibility(R.id.share_state, View.GONE);
                RM62Protocol pRm62 = (RM62Protocol) robot.getWifiProtocol();
                LottieAnimationView cleanView = holder.getView(R.id.clean_anim);
                LottieAnimationView chargeView = holder.getView(R.id.charge_anim);
                cleanView.setImageResource(R.drawable.icon_main_start_clean);
                chargeView.setImageResource(R.drawable.icon_main_start_charge);
                if (pRm62 != null) {
                    if (pRm62.status.getValue() != null) {
                        if (pRm62.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    holder.setText(R.id.device_status, pRm62.getDeviceStateDes(mActivity.get()));
                    // Battery comes from the quantity field with no null check, and the clean and
                    // charge text come from getters rather than observable values.
                    int power = pRm62.quantity;
                    holder.setText(R.id.tv_battery, power + "%");
                    updateBatteryImage((ImageView) holder.getView(R.id.img_battery), power, pRm62.isCharging());
                    holder.setText(R.id.tv_clean, pRm62.getCleanText());
                    holder.setText(R.id.tv_charge, pRm62.getChargeText());
                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm62.cleanAction());
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm62.chargeAction());
                    if (pRm62.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm62.cleanIcon.getValue();
                        if (cleanIcon != pRm62.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm62.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    if (pRm62.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm62.chargeIcon.getValue();
                        if (chargeIcon != pRm62.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm62.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM63:
                RM63Protocol pRm63 = (RM63Protocol) robot.getWifiProtocol();
                if (pRm63 != null) {
                    if (pRm63.status.getValue() != null) {
                        if (pRm63.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    holder.setText(R.id.device_status, pRm63.getDeviceStateDes());
                    // RM63 takes a boolean when parsing the work mode; false is passed on every
                    // bind here.
                    pRm63.parseWorkMode(false);
                    if (pRm63.Power.getValue() != null) {
                        int power = pRm63.Power.getValue();
                        holder.setText(R.id.tv_battery, power + "%");
                        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), power, pRm63.isCharging());
                    }
                    if (pRm63.cleanTxt.getValue() != null) {
                        holder.setText(R.id.tv_clean, pRm63.cleanTxt.getValue());
                    }
                    if (pRm63.chargeTxt.getValue() != null) {
                        holder.setText(R.id.tv_charge, pRm63.chargeTxt.getValue());
                    }
                    holder.getView(R.id.btn_clean).setOnClickListener(v -> pRm63.cleanAction(null, 1));
                    holder.getView(R.id.btn_charge).setOnClickListener(v -> pRm63.chargeAction(v.getContext()));
                    if (pRm63.cleanIcon.getValue() != null) {
                        int cleanIcon = pRm63.cleanIcon.getValue();
                        if (cleanIcon != pRm63.cleanMainIcon) {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, true);
                            pRm63.cleanMainIcon = cleanIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.clean_anim), cleanIcon, false);
                        }
                    }
                    if (pRm63.chargeIcon.getValue() != null) {
                        int chargeIcon = pRm63.chargeIcon.getValue();
                        if (chargeIcon != pRm63.chargeMainIcon) {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, true);
                            pRm63.chargeMainIcon = chargeIcon;
                        } else {
                            setImageAnim(holder.getView(R.id.charge_anim), chargeIcon, false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Switches a Lottie view to drawable resId, with or without a transition. With isAnim true,
     * each of the four start and pause drawables plays the animation file named for the opposite
     * state; for example, icon_main_start_clean plays rm66_main_pause_clean.json. When the
     * animation ends, resId is shown as a still image. Any other id returns without touching the
     * view. With isAnim false, a running animation is left to finish on resId; otherwise resId is
     * set at once.
     */
    private void setImageAnim(LottieAnimationView lottieView, int resId, boolean isAnim) {
        // Logs every call at error level through LogUtil, whether or not anything changes.
        LogUtil.e("setImageAnim", "anim:" + isAnim + ",playing:" + lottieView.isAnimating());
        if (isAnim) {
            String anim = null;
            if (resId == R.drawable.icon_main_start_clean) {
                anim = "rm66_main_pause_clean.json";
            } else if (resId == R.drawable.icon_main_pause_clean) {
                anim = "rm66_main_start_clean.json";
            } else if (resId == R.drawable.icon_main_start_charge) {
                anim = "rm66_main_pause_charge.json";
            } else if (resId == R.drawable.icon_main_pause_charge) {
                anim = "rm66_main_start_charge.json";
            }
            if (anim == null)
                return;
            // Listeners from earlier binds are removed before the new one is added; otherwise an
            // older listener could fire on end and set its stale drawable over resId.
            lottieView.clearAnimation();
            lottieView.setAnimation(anim);
            lottieView.removeAllAnimatorListeners();
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the end callback sets the still image; cancel does nothing, so a
                    // cancelled animation is not replaced by resId.
                    lottieView.setImageResource(resId);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            lottieView.playAnimation();
        } else {
            // A transition from an earlier bind is still playing. Swapping its listener makes it
            // end on the latest resId rather than the drawable it started with, without restarting
            // it.
            if (lottieView.isAnimating()) {
                lottieView.removeAllAnimatorListeners();
                lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lottieView.setImageResource(resId);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                lottieView.setImageResource(resId);
            }
        }
    }

    /**
     * A negative power clears the battery text, but the value still goes to updateBatteryImage.
     * For example, -1 while not charging shows icon_set_battery1.
     */
    private void updateInfo(final VH holder, DeviceRM18 rm18) {
        if (rm18.getPowerValue() >= 0) {
            holder.setText(R.id.tv_battery, rm18.getPowerValue() + "%");
        } else {
            holder.setText(R.id.tv_battery, null);
        }
        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), rm18.getPowerValue(), rm18.isChargeState());
    }

    private void updateInfo(final VH holder, DeviceRM38 rm38) {
        if (rm38.getPowerValue() >= 0) {
            holder.setText(R.id.tv_battery, rm38.getPowerValue() + "%");
        } else {
            holder.setText(R.id.tv_battery, null);
        }
        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), rm38.getPowerValue(), rm38.isChargeState());
    }

    /**
     * Same rule as the RM18 and RM38 overloads, but RM58 exposes power and charge state as fields
     * rather than getters.
     */
    private void updateInfo(final VH holder, DeviceRM58 rm58) {
        if (rm58.powerValue >= 0) {
            holder.setText(R.id.tv_battery, rm58.powerValue + "%");
        } else {
            holder.setText(R.id.tv_battery, null);
        }
        updateBatteryImage((ImageView) holder.getView(R.id.img_battery), rm58.powerValue, rm58.chargeState);
    }


    /**
     * Charging always shows icon_set_battery0, whatever the power. Otherwise the thresholds are
     * strict: 81 to 100 shows battery5, 61 to 80 battery4, 41 to 60 battery3, 21 to 40 battery2,
     * and anything lower, including negatives, battery1. For example, 80 gives battery4 and 81
     * gives battery5.
     */
    private void updateBatteryImage(ImageView imgBattery, int power, boolean isCharge) {
        if (isCharge) {
            imgBattery.setImageResource(R.drawable.icon_set_battery0);
            return;
        }

        if (power > 80) {
            imgBattery.setImageResource(R.drawable.icon_set_battery5);
        } else if (power > 60) {
            imgBattery.setImageResource(R.drawable.icon_set_battery4);
        } else if (power > 40) {
            imgBattery.setImageResource(R.drawable.icon_set_battery3);
        } else if (power > 20) {
            imgBattery.setImageResource(R.drawable.icon_set_battery2);
        } else {
            imgBattery.setImageResource(R.drawable.icon_set_battery1);
        }
    }

    /**
     * Returns a string resource id for the status line. Searching and connecting have their own
     * text, and any status other than those three gives bt_disconnected. empty_null is returned
     * only for a connected device that is none of RM58, RM38 or RM18.
     */
    private int setVacuumState(DeviceBean myDevice) {
        int resId = R.string.empty_null;
        switch (myDevice.getStatus()) {
            case DeviceConstant.SEARCHING:
                resId = R.string.device_searching;
                break;
            case DeviceConstant.CONNECTING:
                resId = R.string.bt_connecting;
                break;
            case DeviceConstant.CONNECTED:
                // For each model, charging comes first, then standby, then gear. Charging at
                // exactly 100 power reads as full; for example, 99 while charging still shows
                // isCharg.
                if (myDevice instanceof DeviceRM58) {
                    DeviceRM58 r = (DeviceRM58) myDevice;
                    if (r.chargeState) {
                        resId = r.powerValue == 100 ? R.string.charg_is_full : R.string.isCharg;
                    } else if (r.standbyState) {
                        resId = R.string.in_standby;
                    } else if (r.nowGear <= 2) {
                        resId = R.string.rm58_gear1;
                    } else if (r.nowGear == 3) {
                        resId = R.string.rm58_gear2;
                    } else if (r.nowGear == 4) {
                        resId = R.string.rm58_gear3;
                    } else {
                        resId = R.string.bt_connected;
                    }
                } else if (myDevice instanceof DeviceRM38) {
                    DeviceRM38 r = (DeviceRM38) myDevice;
                    if (r.isChargeState()) {
                        resId = r.getPowerValue() == 100 ? R.string.charg_is_full : R.string.isCharg;
                    } else if (r.isStandbyState()) {
                        resId = R.string.in_standby;
                    } else if (r.getNowGear() <= 2) {
                        resId = R.string.rm38_gear1;
                    } else if (r.getNowGear() == 3) {
                        resId = R.string.rm38_gear2;
                    } else if (r.getNowGear() == 4) {
                        resId = R.string.rm38_gear3;
                    } else {
                        resId = R.string.bt_connected;
                    }
                } else if (myDevice instanceof DeviceRM18) {
                    DeviceRM18 r = (DeviceRM18) myDevice;
                    if (r.isChargeState()) {
                        resId = r.getPowerValue() == 100 ? R.string.charg_is_full : R.string.isCharg;
                    } else if (r.isStandbyState()) {
                        resId = R.string.in_standby;
                    } else if (r.getNowGear() <= 2) {
                        resId = R.string.rm18_gear1;
                    } else if (r.getNowGear() == 6) {
                        resId = R.string.rm18_gear2;
                    } else {
                        resId = R.string.bt_connected;
                    }
                }
                break;
            default:
                resId = R.string.bt_disconnected;
                break;
        }
        return resId;
    }

    /**
     * @description 更新UI
     */
    public void updateDeviceState(final VH holder, final DeviceBean myDevice) {
        // Public, and called from convert for non-Wi-Fi rows; a null device leaves every view
        // unchanged.
        AppCompatImageView imgBtn = holder.getView(R.id.img_entry);
        if (myDevice != null) {
            // The click re-checks that the error button is visible, because this listener stays
            // attached while the button's visibility changes on later binds.
            holder.getView(R.id.btn_error).setOnClickListener(v -> {
                if (holder.getView(R.id.btn_error).getVisibility() == View.VISIBLE) {
                    showErrorInfo(myDevice);
                }
            });
            // Java matches case labels wherever they sit, so default only catches statuses other
            // than CONNECTED, SEARCHING and CONNECTING. That branch and the searching and
            // connecting branch set the same views to the same values.
            switch (myDevice.getStatus()) {
                case DeviceConstant.CONNECTED:
                    // When connected, the charge button becomes a disconnect button: its text
                    // changes, the disconnect icon replaces the charge animation, and its click
                    // goes to onConnectClick rather than a charge action.
                    holder.setText(R.id.tv_charge, R.string.btn_disconnect);
                    holder.setVisibility(R.id.btn_charge, View.VISIBLE);
                    holder.setVisibility(R.id.charge_anim, View.GONE);
                    holder.setVisibility(R.id.icon_disconnect, View.VISIBLE);
                    holder.setText(R.id.tv_entry, R.string.enter);
                    holder.setVisibility(R.id.btn_connect, View.VISIBLE);
                    holder.getView(R.id.btn_entry).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onItemClick(myDevice);
                        }
                    });

                    holder.getView(R.id.btn_charge).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });

                    // The error sound plays only when the button turns from hidden to visible, so
                    // rebinding while the error lasts does not replay it. It also needs the
                    // error-voice setting to be on.
                    if (myDevice.hasError()) {
                        if (holder.getView(R.id.btn_error).getVisibility() == View.GONE) {
                            holder.getView(R.id.btn_error).setVisibility(View.VISIBLE);
                            if (VCInfoUtil.isErrorVoice()) {
                                VoiceUtil.getInstance().playLocal(2);
                            }
                        }
                    } else {
                        // The dialog is shared, so this dismisses it whichever row opened it.
                        holder.getView(R.id.btn_error).setVisibility(View.GONE);
                        errorTipDialog.dismiss();
                    }

                    imgBtn.setImageResource(R.drawable.icon_main_entry);
                    break;
                default:
                    // Any status other than CONNECTED turns the entry button into a connect
                    // button. Its icon and text change, its click goes to onConnectClick, and the
                    // charge and error controls are hidden.
                    holder.setText(R.id.tv_charge, "");
                    holder.setVisibility(R.id.btn_charge, View.GONE);
                    holder.setVisibility(R.id.charge_anim, View.GONE);
                    holder.setVisibility(R.id.icon_disconnect, View.GONE);
                    holder.setText(R.id.tv_entry, R.string.btn_connect);
                    imgBtn.setImageResource(R.drawable.icon_main_connect);
                    holder.getView(R.id.btn_error).setVisibility(View.GONE);
                    holder.getView(R.id.btn_entry).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });
                    break;
                // Searching and connecting bind the entry button to this device too; the charge
                // button is hidden.
                case DeviceConstant.SEARCHING:
                case DeviceConstant.CONNECTING:
                    holder.setText(R.id.tv_charge, "");
                    holder.setVisibility(R.id.btn_charge, View.GONE);
                    holder.setVisibility(R.id.charge_anim, View.GONE);
                    holder.setVisibility(R.id.icon_disconnect, View.GONE);
                    holder.setText(R.id.tv_entry, R.string.btn_connect);
                    holder.getView(R.id.btn_error).setVisibility(View.GONE);
                    imgBtn.setImageResource(R.drawable.icon_main_connect);
                    holder.getView(R.id.btn_entry).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Hides the dialog's error link before dispatching; only the RM18 error-state path turns it on
     * again. A device with an error that is not RM18, RM38 or RM58 shows nothing, and a device
     * with no error gets a toast.
     */
    private void showErrorInfo(DeviceBean device) {
        if (device != null && device.hasError()) {
            errorTipDialog.setErrorClickVisibility(View.GONE);
            if (device instanceof DeviceRM18) {
                showRM18Error((DeviceRM18) device);
            } else if (device instanceof DeviceRM38) {
                showRM38Error((DeviceRM38) device);
            } else if (device instanceof DeviceRM58) {
                showRM58Error((DeviceRM58) device);
            }
        } else {
            ToastManager.getInstance().show(R.string.device_error_no);
        }
    }

    /**
     * Opens the web page for error help; an RM38 device gets the RM38 page type, and any other
     * device gets the RM18 type. Does nothing if the activity is gone.
     */
    private void clickError(DeviceBean device) {
        if (mActivity.get() != null) {
            Activity activity = mActivity.get();
            Intent webIntent = new Intent(activity, WebActivity.class);
            if (device instanceof DeviceRM38) {
                webIntent.putExtra("web_type", WebConstant.WEB_TYPE_RM38_ERROR);
            } else {
                webIntent.putExtra("web_type", WebConstant.WEB_TYPE_RM18_ERROR);
            }
            activity.startActivity(webIntent);
        }
    }

    /**
     * Checks in priority order: the error state first, then an expired filter, then a full dust
     * bin, which needs both isDustState and isShowDusted. Any path that sets no content returns
     * before show().
     */
    private void showRM18Error(DeviceRM18 rm18) {
        if (rm18.isErrorState()) {
            errorTipDialog.setErrorClickVisibility(View.VISIBLE);
            // The error link dismisses the dialog before opening the help page, so the page does
            // not open under it.
            errorTipDialog.setErrorClick(v -> {
                errorTipDialog.dismiss();
                clickError(rm18);
            });
            // A non-empty error code gets a generic title, with the code inserted into the
            // message. Failing that, the device's own error title and solution text are used. When
            // both are empty the method returns, leaving the link listener set on the unshown
            // dialog.
            if (!StringUtil.isEmpty(rm18.getErrorCode())) {
                errorTipDialog.setErrorTitle(R.string.vc_is_error);
                errorTipDialog.setErrorMsg(R.string.rm18_erroe_solve, rm18.getErrorCode());
            } else if (!StringUtil.isEmpty(rm18.getErrorSolve())) {
                errorTipDialog.setErrorTitle(rm18.getErrorS());
                errorTipDialog.setErrorMsg(rm18.getErrorSolve());
            } else {
                return;
            }
        } else if (rm18.isFilterRunOut()) {
            errorTipDialog.setErrorIcon(R.drawable.ic_error_filter);
            errorTipDialog.setErrorTitle(R.string.vc_filter_expired);
            errorTipDialog.setErrorMsg(R.string.see_more);
        } else if (rm18.isDustState() && rm18.isShowDusted()) {
            errorTipDialog.setErrorIcon(R.drawable.ic_error_dust_full);
            errorTipDialog.setErrorTitle(R.string.dust_Full);
            errorTipDialog.setErrorMsg(R.string.dust_Full_tip);
        } else {
            return;
        }
        errorTipDialog.show();
    }

    /**
     * An expired filter takes priority. Then, if any of dust cup, brush, dust-bin or
     * charge-temperature faults is set, the first in the inner order below is shown; no fault
     * means no dialog.
     */
    private void showRM38Error(DeviceRM38 rm38) {
        if (rm38.isFilterRunOut()) {
            errorTipDialog.setErrorIcon(R.drawable.ic_error_filter);
            errorTipDialog.setErrorTitle(R.string.vc_filter_expired);
            errorTipDialog.setErrorMsg(R.string.see_more);
        } else if (rm38.isDustCupErr() || rm38.getBrushSate() != 1 || rm38.isClose2Dust() || rm38.isChargeTempErr()) {
            if (rm38.isDustCupErr()) {
                errorTipDialog.setErrorIcon(R.drawable.ic_error_dust_cup);
                errorTipDialog.setErrorTitle(R.string.rm38_err54_title);
                errorTipDialog.setErrorMsg(R.string.rm38_err54_tip);
            } else if (rm38.getBrushSate() != 1) {
                if (rm38.getBrushSate() == 4) {
                    errorTipDialog.setErrorTitle(R.string.rm38_err57_title);
                    errorTipDialog.setErrorMsg(R.string.rm38_err53_tip);
                } else if (rm38.getBrushSate() == 3) {
                    errorTipDialog.setErrorTitle(R.string.rm38_err53_title);
                    errorTipDialog.setErrorMsg(R.string.rm38_err53_tip);
                } else {
                    errorTipDialog.setErrorTitle(R.string.rm38_err52_title);
                    errorTipDialog.setErrorMsg(R.string.rm38_err52_tip);
                }
            } else if (rm38.isChargeTempErr()) {
                errorTipDialog.setErrorTitle(R.string.rm38_err56_title);
                errorTipDialog.setErrorMsg(R.string.rm38_err56_tip);
            } else if (rm38.isClose2Dust()) {
                errorTipDialog.setErrorIcon(R.drawable.ic_error_dust_full);
                errorTipDialog.setErrorTitle(R.string.dust_Full);
                errorTipDialog.setErrorMsg(R.string.dust_Full_tip);
            } else {
                return;
            }
        } else {
            return;
        }
        errorTipDialog.show();
    }

    /**
     * RM58 errors open DeviceTipDialog as an activity, with a video, title and description passed
     * as resource ids. The order is either filter, then dust cup, brush, dust bin and charge
     * temperature. Nothing happens if the activity is gone.
     */
    private void showRM58Error(DeviceRM58 rm58) {
        Activity activity = mActivity.get();
        if (activity != null) {
            Intent intent = new Intent(activity, DeviceTipDialog.class);
            if (rm58.filter1RunOut || rm58.filter2RunOut) {
                intent.putExtra("video", R.raw.error_e001_light);
                intent.putExtra("title", R.string.vc_filter_expired);
                intent.putExtra("des", R.string.see_more);
            } else if (rm58.dustCupErr) {
                intent.putExtra("video", R.raw.error_e1_light);
                intent.putExtra("title", R.string.rm38_err54_title);
                intent.putExtra("des", R.string.rm38_err54_tip);
            } else if (rm58.brushSate) {
                intent.putExtra("video", R.raw.error_e2_light);
                intent.putExtra("title", R.string.rm38_err52_title);
                intent.putExtra("des", R.string.rm38_err52_tip);
            } else if (rm58.close2Dust) {
                intent.putExtra("video", R.raw.error_e3_light);
                intent.putExtra("title", R.string.dust_Full);
                intent.putExtra("des", R.string.dust_Full_tip);
            } else if (rm58.chargeTempErr) {
                intent.putExtra("video", R.raw.error_e4_light);
                intent.putExtra("title", R.string.rm38_err56_title);
                intent.putExtra("des", R.string.rm38_err56_tip);
            } else {
                // No known flag matched, so a toast shows the raw error code in upper-case hex
                // before the tip text. For example, errorCode 171 gives "AB:" followed by the
                // rm38_err53_tip string.
                String errorTip = activity.getString(R.string.rm38_err53_tip);
                String msg = Integer.toHexString(rm58.errorCode).toUpperCase() + ":" + errorTip;
                ToastManager.getInstance().show(msg);
                return;
            }

            activity.startActivity(intent);
            // Applies the fade-in and fade-out pair to the activity launch just made, so it must
            // follow startActivity.
            activity.overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
        }
    }

}
