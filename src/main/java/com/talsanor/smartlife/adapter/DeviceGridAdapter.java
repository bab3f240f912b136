/*
 * Binds a list of device beans into grid cells along two paths. Wi-Fi robots of device type 1, 2
 * or 3 take their status text and dimming from their protocol object. Every other bean gets a
 * status string built from its connection state and, for the three vacuum classes handled here,
 * from charge, standby and gear fields. Item clicks and connect-button clicks go to one host
 * listener. The error button opens either a shared tip dialog or a separate tip activity,
 * depending on the device class, and the dialog can link on to a web page. The host activity is
 * held weakly and read back whenever resources, strings or navigation are needed.
 */
package com.talsanor.smartlife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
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
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.shanchuan.RM62Protocol;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.ui.web.WebConstant;
import com.talsanor.smartlife.utils.VoiceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceGridAdapter extends BaseRecyclerAdapter<DeviceBean> {
    /**
     * Receives both item clicks and connect clicks. While it is null, every click in the grid is
     * ignored.
     */
    public OnDeviceClickListener onItemOneClickListener;
    /**
     * One dialog shared by all cells. Icon, title, message and link are overwritten each time it
     * is shown, and it is dismissed when any connected device is bound without an error.
     */
    private final VacuumErrorTipDialog errorTipDialog;
    /**
     * Held weakly so the adapter does not keep the activity alive. Binding and navigation read it
     * back through get().
     */
    private final WeakReference<MainActivity> mActivity;

    public DeviceGridAdapter(MainActivity activity) {
        errorTipDialog = new VacuumErrorTipDialog(activity);
        this.mActivity = new WeakReference<>(activity);
    }

    /**
     * Returns the backing list field itself, so changes the caller makes to it show up only after
     * a notify call.
     */
    public List<DeviceBean> getData() {
        return mDatas;

    }

    public void setOnItemOneClickListener(OnDeviceClickListener onDeviceClickListener) {
        this.onItemOneClickListener = onDeviceClickListener;
    }

    /**
     * Adopts the caller's list as the backing list rather than copying it, then redraws every
     * cell.
     */
    public void setData(List<DeviceBean> DeviceList) {
        this.mDatas = DeviceList;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.device_main_grid;
    }

    @Override
    public void convert(VH holder, DeviceBean myDevice, int position) {
        if (myDevice != null) {
            ImageView item_img = (ImageView) holder.getView(R.id.device_icon);
            item_img.setImageResource(DeviceManager.getDevIconSmall(myDevice.getProductId()));
            holder.setText(R.id.device_name, DeviceManager.getDeviceName(mActivity.get().getResources(), myDevice));
        }
        // A Wi-Fi bean of any other device type does not take this branch; it falls through to the
        // connection-state branch below.
        if (myDevice instanceof WifiDeviceBean &&
                (myDevice.getDeviceType() == 1 || myDevice.getDeviceType() == 2 || myDevice.getDeviceType() == 3)) {
            holder.getView(R.id.item_view).setClickable(true);
            holder.getView(R.id.item_view).setEnabled(true);
            if (myDevice.getIsShare() == 1) {
                holder.setVisibility(R.id.share_state, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.share_state, View.GONE);
            }
            // Hides the error and connect buttons and, for the listed product ids, sets status
            // text and dimming from the protocol.
            updateInfo(holder, (WifiDeviceBean) myDevice);
            // Wi-Fi cells open on any click, whatever their state, unlike the status-gated click
            // in the other branch.
            holder.getView(R.id.item_view).setOnClickListener(view -> {
                if (onItemOneClickListener != null) {
                    onItemOneClickListener.onItemClick(myDevice);
                }
            });
        } else if (myDevice != null) {
            // Restores full opacity, because this recycled view may have been dimmed to 0.4 by
            // updateInfo for a Wi-Fi robot.
            holder.getView(R.id.item_view).setAlpha(1);
            holder.setText(R.id.device_status, setVacuumState(myDevice));
            holder.setVisibility(R.id.share_state, View.GONE);
            updateDeviceState(holder, myDevice);
            holder.getView(R.id.item_view).setOnClickListener(view -> {
                // only a connected device (901) opens its page
                if (onItemOneClickListener != null && myDevice.getStatus() == DeviceConstant.CONNECTED) {
                    onItemOneClickListener.onItemClick(myDevice);
                }
            });
        }
        // Passes the position captured at bind time. Returning true consumes the press, so no
        // click fires after it.
        holder.getView(R.id.item_view).setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(view, position);
            }
            return true;
        });

    }

    /**
     * Returns a string resource id and sets nothing. For a connected device, charging beats
     * standby, which beats gear. Example: a connected DeviceRM38 that is not charging and not in
     * standby, at gear 3, gives rm38_gear2. Charging at power 100 gives charg_is_full.
     */
    private int setVacuumState(DeviceBean myDevice) {
        int stateRes;
        // 900: searching, 901: connected, 903: connecting, other: disconnected
        switch (myDevice.getStatus()) {
            case DeviceConstant.CONNECTED:
                if (myDevice instanceof DeviceRM58) {
                    DeviceRM58 deviceRM58 = (DeviceRM58) myDevice;
                    if (deviceRM58.chargeState) {
                        if (deviceRM58.powerValue == 100) {
                            stateRes = R.string.charg_is_full;
                        } else {
                            stateRes = R.string.isCharg;
                        }
                    } else if (deviceRM58.standbyState) {
                        stateRes = R.string.in_standby;
                    } else if (deviceRM58.nowGear <= 2) {
                        stateRes = R.string.rm58_gear1;
                    } else if (deviceRM58.nowGear == 3) {
                        stateRes = R.string.rm58_gear2;
                    } else if (deviceRM58.nowGear == 4) {
                        stateRes = R.string.rm58_gear3;
                    } else {
                        // Reached for gear 5 and above.
                        stateRes = R.string.bt_connected;
                    }
                } else if (myDevice instanceof DeviceRM38) {
                    DeviceRM38 deviceRM38 = (DeviceRM38) myDevice;
                    if (deviceRM38.isChargeState()) {
                        if (deviceRM38.getPowerValue() == 100) {
                            stateRes = R.string.charg_is_full;
                        } else {
                            stateRes = R.string.isCharg;
                        }
                    } else if (deviceRM38.isStandbyState()) {
                        stateRes = R.string.in_standby;
                    } else if (deviceRM38.getNowGear() <= 2) {
                        stateRes = R.string.rm38_gear1;
                    } else if (deviceRM38.getNowGear() == 3) {
                        stateRes = R.string.rm38_gear2;
                    } else if (deviceRM38.getNowGear() == 4) {
                        stateRes = R.string.rm38_gear3;
                    } else {
                        stateRes = R.string.bt_connected;
                    }
                } else if (myDevice instanceof DeviceRM18) {
                    DeviceRM18 device = (DeviceRM18) myDevice;
                    if (device.isChargeState()) {
                        if (device.getPowerValue() == 100) {
                            stateRes = R.string.charg_is_full;
                        } else {
                            stateRes = R.string.isCharg;
                        }
                    } else if (device.isStandbyState()) {
                        stateRes = R.string.in_standby;
                    } else if (device.getNowGear() <= 2) {
                        stateRes = R.string.rm18_gear1;
                    } else if (device.getNowGear() == 6) {
                        stateRes = R.string.rm18_gear2;
                    } else {
                        stateRes = R.string.bt_connected;
                    }
                } else {
                    // A connected bean of any class other than the three vacuums gets the
                    // empty_null string.
                    stateRes = R.string.empty_null;
                }
                break;
            case DeviceConstant.CONNECTING:
                stateRes = R.string.bt_connecting;
                break;
            case DeviceConstant.SEARCHING:
                stateRes = R.string.device_searching;
                break;
            default:
                stateRes = R.string.bt_disconnected;
                break;
        }
        return stateRes;
    }

    /**
     * Both buttons are hidden first so a recycled cell shows neither. Each product id must carry
     * the matching protocol class, since the cast is unchecked. Status value 3 dims the cell to
     * 0.4. Product ids not listed here leave the status text as it was.
     */
    private void updateInfo(VH holder, WifiDeviceBean robot) {
        holder.setVisibility(R.id.btn_error, View.GONE);
        holder.setVisibility(R.id.btn_connect, View.GONE);
        switch (robot.getProductId()) {
            case RMProductId.DEVICE_ROBOT_RM60A:
            case RMProductId.DEVICE_ROBOT_RM60:
            case RMProductId.DEVICE_ROBOT_RM61: {
                AliProtocol wifiProtocol = (AliProtocol) robot.getWifiProtocol();
                if (wifiProtocol != null) {
                    // A null status value leaves the alpha from the previous bind unchanged,
                    // though the status text is still updated.
                    if (wifiProtocol.status.getValue() != null) {
                        if (wifiProtocol.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    holder.setText(R.id.device_status, wifiProtocol.getStateAndModeDes(mActivity.get()));
                }
                break;
            }
            case RMProductId.DEVICE_ROBOT_RM66:
            case RMProductId.DEVICE_ROBOT_RM63:
                TuyaProtocol wifiProtocol = (TuyaProtocol) robot.getWifiProtocol();
                if (wifiProtocol != null) {
                    if (wifiProtocol.status.getValue() != null) {
                        if (wifiProtocol.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    holder.setText(R.id.device_status, wifiProtocol.getStateAndModeDes(mActivity.get()));
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM62:
                RM62Protocol protocol = (RM62Protocol) robot.getWifiProtocol();
                if (protocol != null) {
                    if (protocol.status.getValue() != null) {
                        if (protocol.status.getValue() == 3) {
                            holder.getView(R.id.item_view).setAlpha(0.4f);
                        } else {
                            holder.getView(R.id.item_view).setAlpha(1);
                        }
                    }
                    holder.setText(R.id.device_status, protocol.getStateAndModeDes(mActivity.get()));
                }
                break;
        }
    }

    /**
     * The same onConnectClick callback is bound in every state, so the listener must decide by the
     * device status whether to connect or disconnect. Only the background and icon differ per
     * state.
     */
    public void updateDeviceState(VH holder, DeviceBean myDevice) {
        AppCompatImageView connectIcon = (AppCompatImageView) holder.getView(R.id.img_connect);
        if (myDevice != null) {
            holder.setVisibility(R.id.btn_connect, View.VISIBLE);
            // The visibility check runs at click time, so a button hidden after binding does
            // nothing.
            holder.getView(R.id.btn_error).setOnClickListener(v -> {
                if (holder.getView(R.id.btn_error).getVisibility() == View.VISIBLE) {
                    showErrorInfo(myDevice);
                }
            });
            switch (myDevice.getStatus()) {
                case DeviceConstant.CONNECTED:
                    holder.getView(R.id.btn_connect).setBackgroundResource(R.drawable.back_main_close);
                    connectIcon.setImageResource(R.drawable.icon_grid_disconnect);
                    if (myDevice.hasError()) {
                        // The button is shown and the sound played only when it changes from
                        // hidden to visible. Rebinding a cell whose error button is already
                        // showing stays silent.
                        if (holder.getView(R.id.btn_error).getVisibility() == View.GONE) {
                            holder.getView(R.id.btn_error).setVisibility(View.VISIBLE);
                            if (VCInfoUtil.isErrorVoice()) {
                                VoiceUtil.getInstance().playLocal(2);
                            }
                        }
                    } else {
                        holder.getView(R.id.btn_error).setVisibility(View.GONE);
                        // Closes the shared dialog even if it was opened for a different device.
                        errorTipDialog.dismiss();
                    }
                    holder.getView(R.id.btn_connect).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });
                    break;
                // While searching or connecting, the connect button is bound to this device too.
                case DeviceConstant.SEARCHING:
                case DeviceConstant.CONNECTING:
                    holder.getView(R.id.btn_connect).setBackgroundResource(R.drawable.back_main_open);
                    connectIcon.setImageResource(R.drawable.icon_grid_connect);
                    holder.getView(R.id.btn_error).setVisibility(View.GONE);
                    holder.getView(R.id.btn_connect).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });
                    break;
                // Covers the disconnected state and any status value not listed above.
                default:
                    holder.getView(R.id.btn_connect).setBackgroundResource(R.drawable.back_main_open);
                    connectIcon.setImageResource(R.drawable.icon_grid_connect);
                    holder.getView(R.id.btn_error).setVisibility(View.GONE);
                    holder.getView(R.id.btn_connect).setOnClickListener(v -> {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onConnectClick(myDevice);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Link visibility is reset to hidden before dispatch, and only the RM18 path turns it back on.
     * A device with an error that is none of the three classes shows nothing. A device without an
     * error gets a toast.
     */
    private void showErrorInfo(DeviceBean myDevice) {
        if (myDevice != null && myDevice.hasError()) {
            errorTipDialog.setErrorClickVisibility(View.GONE);
            if (myDevice instanceof DeviceRM18) {
                showRM18Error((DeviceRM18) myDevice);
            } else if (myDevice instanceof DeviceRM38) {
                showRM38Error((DeviceRM38) myDevice);
            } else if (myDevice instanceof DeviceRM58) {
                showRM58Error((DeviceRM58) myDevice);
            }
        } else {
            ToastManager.getInstance().show(R.string.device_error_no);
        }
    }

    /**
     * Any device that is not a DeviceRM38 opens the RM18 error page.
     */
    private void clickError(DeviceBean device) {
        if (mActivity.get() != null) {
            Activity activity = mActivity.get();
            Intent intent = new Intent(activity, WebActivity.class);
            if (device instanceof DeviceRM38) {
                intent.putExtra("web_type", WebConstant.WEB_TYPE_RM38_ERROR);
            } else {
                intent.putExtra("web_type", WebConstant.WEB_TYPE_RM18_ERROR);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Order of precedence: error state, then expired filter, then full dust only when isShowDusted
     * also holds. Within the error state, a non-empty error code wins over solve text. If the
     * device is in the error state but has neither, the method returns without showing the dialog.
     */
    private void showRM18Error(DeviceRM18 rm18) {
        if (rm18.isErrorState()) {
            errorTipDialog.setErrorClickVisibility(View.VISIBLE);
            errorTipDialog.setErrorClick(view -> {
                errorTipDialog.dismiss();
                clickError(rm18);
            });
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
     * Order of precedence: expired filter first, then dust cup, brush, charge temperature and
     * close-to-dust. Brush state 1 counts as normal. State 4 uses the err57 title with the err53
     * tip, state 3 uses err53, and any other value, such as 2, uses err52.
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
     * Opens the tip screen as an activity, passing video, title and description resource ids as
     * extras. Order of precedence: either filter, dust cup, brush, close-to-dust, then charge
     * temperature. Does nothing once the activity is gone.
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
                String tip = activity.getString(R.string.rm38_err53_tip);
                // Otherwise shows the code as uppercase hex before the tip, so an errorCode of 26
                // gives "1A:" followed by the tip text, and no screen is opened.
                String msg = Integer.toHexString(rm58.errorCode).toUpperCase() + ":" + tip;
                ToastManager.getInstance().show(msg);
                return;
            }
            activity.startActivity(intent);
            // Replaces the default transition with the fade-in and fade-out pair for the tip
            // screen.
            activity.overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
        }
    }
}
