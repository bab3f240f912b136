/*
 * Shows one device's detail screen as a RecyclerView list with three kinds of row: a header with
 * status values at position 0, cleaning totals at position 1, and setting rows from position 2 on.
 * setData stores the device in myDevice and rebuilds mDatas from it. getItemCount decides how many
 * of those rows exist from the device type and connection status. getItemViewType returns the
 * position itself, so getLayoutId can choose a layout for each row. Header binding branches on the
 * device's runtime class, and error details open either the shared VacuumErrorTipDialog or a
 * DeviceTipDialog activity. Setting rows are bound in convert and open DeviceSetDialog with a
 * shared-element transition, guarded by the isItemClick flag.
 */
package com.talsanor.smartlife.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.adapter.RM18StatisticsAdapter;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.utils.BatteryUtils;
import com.talsanor.smartlife.device.utils.VCInfoUtil;
import com.talsanor.smartlife.dialog.DeviceSetDialog;
import com.talsanor.smartlife.dialog.DeviceTipDialog;
import com.talsanor.smartlife.dialog.VacuumErrorTipDialog;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.ui.web.WebConstant;
import com.talsanor.smartlife.utils.VoiceUtil;

import java.lang.ref.WeakReference;

/**
 * Holds one device at a time in myDevice, and the setting list lives in mDatas inherited from
 * BaseRecyclerAdapter, so rows 0 and 1 are drawn from the device and every later row is drawn from
 * mDatas.
 */
public class DeviceInfoAdapter extends BaseRecyclerAdapter<DeviceSetBean> {
    private final int[] bgTint = {0xff1e1e1e, 0xff2d2d2d, 0xff414141, 0xff4b4b4b};
    /**
     * One dialog instance is created with the adapter and reused for every RM18 and RM38 error.
     * Each showing overwrites its title, message and icon, and it is dismissed when the header is
     * rebound with no error.
     */
    private final VacuumErrorTipDialog errorTipDialog;
    /**
     * Kept weakly, so every use calls get() and skips its work when the activity has already been
     * collected.
     */
    private final WeakReference<Activity> mActivity;
    /**
     * Null until setData runs. getItemCount returns 0 while it is null, so binding does not begin
     * before a device is set.
     */
    private DeviceBean myDevice;
    private OnItemOneClickListener onItemOneClickListener;

    public DeviceInfoAdapter(Activity activity) {
        errorTipDialog = new VacuumErrorTipDialog(activity);
        this.mActivity = new WeakReference<>(activity);
    }

    /**
     * Replaces the device and asks it for its setting rows, using the activity's resources. If the
     * activity is gone, the old mDatas is kept but the list still refreshes. The bean must be
     * non-null while the activity is alive, because getSetConfigList is called on it.
     */
    public void setData(DeviceBean bean) {
        myDevice = bean;
        Activity activity = mActivity.get();
        if (activity != null) {
            mDatas = myDevice.getSetConfigList(activity.getResources());
        }
        // Done as a full refresh because the row count and the layout of each row can both change
        // with the device.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Because getItemViewType returns the position, viewType here is the adapter position: 0
        // is the header, 1 is the totals row, and 2 or more is a setting row.
        if (viewType == 0) {
            return R.layout.item_device_info;
        } else if (viewType == 1) {
            int productId = myDevice.getProductId();
            // The product ids listed get the two-value totals layout filled by updateTotalClean.
            // Every other product, including RM18, gets the paged layout filled by
            // updateTotalCleanRM18.
            if (productId == RMProductId.DEVICE_VACUUM_38 ||
                    productId == RMProductId.DEVICE_VACUUM_38_3 || productId == RMProductId.DEVICE_VACUUM_58
                    || productId == RMProductId.DEVICE_VACUUM_38_1 || productId == RMProductId.DEVICE_VACUUM_RS50
                    || productId == RMProductId.DEVICE_VACUUM_38_2 || productId == RMProductId.DEVICE_VACUUM_RS60) {
                return R.layout.item_device_info_clean;
            } else {
                return R.layout.item_device_info_clean_rm18;
            }
        } else {
            // Layout for every setting row, bound in convert.
            return R.layout.item_device_set;
        }
    }

    @Override
    public int getItemCount() {
        // Totals and settings appear only for a type-0 device that is connected. Then the count is
        // mDatas size plus 2, or 2 when the list is null; for example, 5 settings give 7 rows. Any
        // other device shows just the header, and with no device the list is empty.
        if (myDevice != null) {
            if (myDevice.getDeviceType() == 0 && myDevice.getStatus() == DeviceConstant.CONNECTED) {
                return mDatas != null ? mDatas.size() + 2 : 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position == 0) {
            // Wi-Fi beans of type 1 or 2 use the second icon and the values read from their
            // protocol object. Every other device goes through the RM18, RM38 and RM58 branch
            // below.
            if (myDevice instanceof WifiDeviceBean && (myDevice.getDeviceType() == 1
                    || myDevice.getDeviceType() == 2)) {
                holder.setVisibility(R.id.device_icon, View.GONE);
                holder.setVisibility(R.id.btn_connect, View.GONE);
                holder.setVisibility(R.id.device_error, View.GONE);
                holder.setVisibility(R.id.device_icon2, View.VISIBLE);
                // The share badge is shown only when getIsShare is exactly 1.
                if (myDevice.getIsShare() == 1){
                    holder.setVisibility(R.id.share_state, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.share_state, View.GONE);
                }
                updateInfo(holder, (WifiDeviceBean) myDevice);
                // In this branch the whole card forwards the device to the listener. The other
                // branch clears this listener, because the same header view is rebound whenever
                // setData swaps the device.
                holder.getView(R.id.device_info).setOnClickListener(v -> {
                    if (onItemOneClickListener != null) {
                        onItemOneClickListener.onItemClick(myDevice);
                    }
                });
            } else {
                // Resets the alpha, because the Wi-Fi branch dims the card to 0.5 for an offline
                // device and the view may be reused.
                holder.getView(R.id.device_info).setAlpha(1F);
                holder.setVisibility(R.id.device_icon, View.VISIBLE);
                holder.setVisibility(R.id.device_icon2, View.GONE);
                holder.setVisibility(R.id.share_state, View.GONE);
                View errorView = holder.getView(R.id.device_error);
                // The error voice plays only when the error view goes from GONE to VISIBLE.
                // Repeated rebinds while the same error persists therefore do not replay it.
                if (myDevice.hasError()) {
                    if (errorView.getVisibility() == View.GONE) {
                        errorView.setVisibility(View.VISIBLE);
                        if (VCInfoUtil.isErrorVoice()) {
                            VoiceUtil.getInstance().playLocal(2);
                        }
                    }
                } else {
                    errorView.setVisibility(View.GONE);
                    // Clearing an error also closes any error dialog that is still open.
                    errorTipDialog.dismiss();
                }

                // Chooses by runtime class; a device of any other class shows the reset header
                // with no values filled in.
                if (myDevice instanceof DeviceRM18) {
                    updateInfo(holder, (DeviceRM18) myDevice);
                } else if (myDevice instanceof DeviceRM38) {
                    updateInfo(holder, (DeviceRM38) myDevice);
                } else if (myDevice instanceof DeviceRM58) {
                    updateInfo(holder, (DeviceRM58) myDevice);
                }
                // 更新连接状态
                updateDeviceState(holder);

                // Removes the Wi-Fi branch's card listener and makes the card inert for these
                // devices.
                holder.getView(R.id.device_info).setOnClickListener(null);
                holder.getView(R.id.device_info).setClickable(false);
                holder.getView(R.id.btn_connect).setOnClickListener(v -> {
                    if (onItemOneClickListener != null) {
                        onItemOneClickListener.onConnectClick(myDevice);
                    }
                });

                // Checks errorView's visibility at click time, not at bind time, so a tap after
                // the error has cleared does nothing.
                holder.getView(R.id.device_error_shadow).setOnClickListener(v -> {
                    if (errorView.getVisibility() == View.VISIBLE) {
                        showErrorInfo();
                    }
                });
            }
        } else if (position == 1) {
            // Totals row. Each device class feeds updateTotalClean differently, and RM18 gets its
            // own paged view.
            if (myDevice instanceof DeviceRM18) {
                updateTotalCleanRM18(holder, (DeviceRM18) myDevice);
            } else if (myDevice instanceof DeviceRM38) {
                DeviceRM38 rm38 = (DeviceRM38) myDevice;
                // RM38 totals are divided by 60 before display: time with long division (7325
                // becomes 122) and area with a floored double division (1250 becomes 20.83, then
                // 20). RM58 fields are passed through unchanged.
                updateTotalClean(holder, rm38.getTotalClearTime() / 60L, (long) Math.floor(rm38.getTotalClearArea() / 60d));
            } else if (myDevice instanceof DeviceRM58) {
                DeviceRM58 rm58 = (DeviceRM58) myDevice;
                updateTotalClean(holder, rm58.totalClearTime, rm58.totalClearArea);
            }
        } else {
            // Subtracts 2 for the header and totals rows, so position 2 binds mDatas index 0.
            convert(holder, mDatas.get(position - 2), position - 2);
        }
    }

    public void setOnItemOneClickListener(OnItemOneClickListener listener) {
        onItemOneClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is never reused across the header,
        // totals and setting rows, even though all setting rows share one layout.
        return position;
    }

    /**
     * Public so callers can refresh just the connect button on a bound header holder. The button
     * is hidden while searching or connecting, labelled disconnect when connected, and labelled
     * connect in every other state.
     */
    public void updateDeviceState(VH holder) {
        if (myDevice != null) {
            switch (myDevice.getStatus()) {
                case DeviceConstant.CONNECTED:
                    holder.setText(R.id.btn_connect, R.string.btn_disconnect);
                    holder.setVisibility(R.id.btn_connect, View.VISIBLE);
                    break;
                case DeviceConstant.SEARCHING:
                case DeviceConstant.CONNECTING:
                    holder.setVisibility(R.id.btn_connect, View.GONE);
                    break;
                default:
                    holder.setText(R.id.btn_connect, R.string.btn_connect);
                    holder.setVisibility(R.id.btn_connect, View.VISIBLE);
                    break;
            }
        } else {
            // With no device there is nothing to connect, so the button is hidden.
            holder.setVisibility(R.id.btn_connect, View.GONE);
        }
    }

    /**
     * Hides the dialog's error link before dispatching, so only showRM18Error can turn it back on.
     * If the error has already cleared by the time of the tap, a toast is shown instead.
     */
    private void showErrorInfo() {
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
     * Opens the web error page: the RM38 page for a DeviceRM38 and the RM18 page for anything
     * else. Here it is reached only from the RM18 dialog's error link.
     */
    private void clickError(DeviceBean deviceBean) {
        if (mActivity.get() != null) {
            Activity activity = mActivity.get();
            Intent intent = new Intent(activity, WebActivity.class);
            if (deviceBean instanceof DeviceRM38) {
                intent.putExtra("web_type", WebConstant.WEB_TYPE_RM38_ERROR);
            } else {
                intent.putExtra("web_type", WebConstant.WEB_TYPE_RM18_ERROR);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Checks in priority order: device error state, then expired filter, then full dust bin (only
     * when isShowDusted also holds). If nothing applies, or an error state has neither a code nor
     * solution text, it returns without showing the dialog.
     */
    private void showRM18Error(DeviceRM18 rm18) {
        if (rm18.isErrorState()) {
            errorTipDialog.setErrorClickVisibility(View.VISIBLE);
            errorTipDialog.setErrorClick(v -> {
                errorTipDialog.dismiss();
                clickError(rm18);
            });

            // When a code is present, the title is generic and the message is formatted with that
            // code. Otherwise the device's own error title and solution text are used.
            if (!StringUtil.isEmpty(rm18.getErrorCode())) {
                errorTipDialog.setErrorTitle(R.string.vc_is_error);
                errorTipDialog.setErrorMsg(R.string.rm18_erroe_solve, rm18.getErrorCode());
            } else if (StringUtil.isEmpty(rm18.getErrorSolve())) {
                return;
            } else {
                errorTipDialog.setErrorTitle(rm18.getErrorS());
                errorTipDialog.setErrorMsg(rm18.getErrorSolve());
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
     * An expired filter takes precedence over everything else. Within the second group the order
     * is dust cup, then brush, then charge temperature, then dust full, which differs from the
     * order the outer condition lists them in.
     */
    private void showRM38Error(DeviceRM38 rm38) {
        if (rm38.isFilterRunOut()) {
            errorTipDialog.setErrorIcon(R.drawable.ic_error_filter);
            errorTipDialog.setErrorTitle(R.string.vc_filter_expired);
            errorTipDialog.setErrorMsg(R.string.see_more);
        } else if (rm38.isDustCupErr() || rm38.getBrushSate() != 1 ||
                rm38.isClose2Dust() || rm38.isChargeTempErr()) {
            if (rm38.isDustCupErr()) {
                errorTipDialog.setErrorIcon(R.drawable.ic_error_dust_cup);
                errorTipDialog.setErrorTitle(R.string.rm38_err54_title);
                errorTipDialog.setErrorMsg(R.string.rm38_err54_tip);
            } else if (rm38.getBrushSate() != 1) {
                // A brush state of 4 or 3 gets its own title, and any other value except 1 falls
                // to the generic brush message. For example, state 2 shows the err52 texts.
                if (rm38.getBrushSate() == 4){
                    errorTipDialog.setErrorTitle(R.string.rm38_err57_title);
                    errorTipDialog.setErrorMsg(R.string.rm38_err53_tip);
                } else if (rm38.getBrushSate() == 3){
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
     * Starts DeviceTipDialog as an activity, passing a video, a title and a description as
     * resource ids. The priority is: either filter expired, then dust cup, brush, dust full, and
     * charge temperature.
     */
    private void showRM58Error(DeviceRM58 rm58) {
        Activity activity = this.mActivity.get();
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
                // For any other error no activity opens. A toast shows the error code in
                // upper-case hex before the text; for example, errorCode 171 gives "AB:" followed
                // by the message.
                String data = activity.getString(R.string.rm38_err53_tip);
                data = Integer.toHexString(rm58.errorCode).toUpperCase() + ":" + data;
                ToastManager.getInstance().show(data);
                return;
            }
            activity.startActivity(intent);
            // Applies the fade animation to the activity just started; it must come after
            // startActivity.
            activity.overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
        }
    }

    /**
     * Fills the Wi-Fi header by product id: icon, three titles with their unit suffix, and three
     * values read from the protocol object. The card is at alpha 1 when the device is online and
     * 0.5 otherwise. Each case catches exceptions, so a failed cast or value read only logs and
     * leaves the remaining fields as they were. Unknown product ids leave the header untouched.
     */
    private void updateInfo(VH holder, WifiDeviceBean deviceBean) {
        String title1;
        String title2;
        String title3;
        switch (deviceBean.getProductId()) {
            case RMProductId.DEVICE_ROBOT_RM60:
                ((ImageView) holder.getView(R.id.device_icon2)).setImageResource(R.drawable.icon_rm60);
                RM60Protocol rm60Protocol = (RM60Protocol) deviceBean.getWifiProtocol();
                // The unit is appended to the localized label, for example the battery label
                // followed by "(%)".
                title1 = holder.getResources().getString(R.string.battery_power) + "(%)";
                title2 = holder.getResources().getString(R.string.clean_time) + "(min)";
                title3 = holder.getResources().getString(R.string.clean_area) + "(㎡)";
                holder.setText(R.id.device_title_1, title1);
                holder.setText(R.id.device_title_2, title2);
                holder.setText(R.id.device_title_3, title3);
                try {
                    holder.getView(R.id.device_info).setAlpha(rm60Protocol.isOnline() ? 1f : 0.5f);
                    // The battery value is passed straight to setText, while the other values go
                    // through TimeUtil.secondToMin or String.valueOf.
                    holder.setText(R.id.device_value_1, rm60Protocol.batteryState.getValue());
                    holder.setText(R.id.device_value_2, TimeUtil.secondToMin(rm60Protocol.CleanRunTime.getValue()));
                    holder.setText(R.id.device_value_3, String.valueOf(rm60Protocol.CleanAreas.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Product id 69888 reads a Z01Protocol but shows the same icon as RM60.
            case 69888:
                ((ImageView) holder.getView(R.id.device_icon2)).setImageResource(R.drawable.icon_rm60);
                Z01Protocol protocol = (Z01Protocol) deviceBean.getWifiProtocol();
                title1 = holder.getResources().getString(R.string.battery_power) + "(%)";
                title2 = holder.getResources().getString(R.string.clean_time) + "(min)";
                title3 = holder.getResources().getString(R.string.clean_area) + "(㎡)";
                holder.setText(R.id.device_title_1, title1);
                holder.setText(R.id.device_title_2, title2);
                holder.setText(R.id.device_title_3, title3);
                try {
                    holder.getView(R.id.device_info).setAlpha(protocol.isOnline() ? 1f : 0.5f);
                    holder.setText(R.id.device_value_1, String.valueOf(protocol.Power.getValue()));
                    holder.setText(R.id.device_value_2, TimeUtil.secondToMin(protocol.CleanTime.getValue()));
                    holder.setText(R.id.device_value_3, String.valueOf(protocol.CleanArea.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RMProductId.DEVICE_ROBOT_RM66:
                ((ImageView) holder.getView(R.id.device_icon2)).setImageResource(R.drawable.icon_rm66);
                try {
                    RM66Protocol protocolNT = (RM66Protocol) deviceBean.getWifiProtocol();
                    title1 = holder.getResources().getString(R.string.battery_power) + "(%)";
                    title2 = holder.getResources().getString(R.string.rm66_clean_time) + "(min)";
                    title3 = holder.getResources().getString(R.string.rm66_clean_area) + "(㎡)";
                    holder.setText(R.id.device_title_1, title1);
                    holder.setText(R.id.device_title_2, title2);
                    holder.setText(R.id.device_title_3, title3);
                    // RM66 has no isOnline check here; a status value of 1 counts as online.
                    holder.getView(R.id.device_info).setAlpha(protocolNT.status.getValue() == 1 ? 1f : 0.5f);
                    holder.setText(R.id.device_value_1, protocolNT.battery.getValue() + "");
                    holder.setText(R.id.device_value_2, TimeUtil.secondToMin(protocolNT.cur_clean_time.getValue()));
                    holder.setText(R.id.device_value_3, String.valueOf(protocolNT.cur_clean_area.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Value 1 shows power and value 3 shows filter remaining, and a negative value blanks either
     * field. Slot 2 depends on state. Not connected shows the day-unit title with a blank value.
     * Charging shows time to full, or the full text at power 100. Standby shows the remaining
     * time, and any other state shows the run time for the current gear.
     */
    private void updateInfo(VH holder, DeviceRM18 rm18) {
        try {
            ((ImageView) holder.getView(R.id.device_icon)).setImageResource(R.drawable.icon_rm18);

            if (rm18.getPowerValue() >= 0) {
                holder.setText(R.id.device_value_1, rm18.getPowerValue() + "");
            } else {
                holder.setText(R.id.device_value_1, null);
            }

            if (rm18.getFilterRemain() >= 0) {
                holder.setText(R.id.device_value_3, rm18.getFilterRemain() + "");
            } else {
                holder.setText(R.id.device_value_3, null);
            }
            if (rm18.getStatus() != DeviceConstant.CONNECTED) {
                holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time, holder.getResources().getString(R.string.unit_day)));
                holder.setText(R.id.device_value_2, null);
            } else if (rm18.isChargeState()) {
                holder.setText(R.id.device_title_2, R.string.full_battery_time);
                int time = BatteryUtils.getRM18ChargeTime(rm18);
                if (rm18.getPowerValue() == 100) {
                    holder.setText(R.id.device_value_2, R.string.charg_is_full);
                } else if (time >= 0) {
                    holder.setText(R.id.device_value_2, String.valueOf(time));
                } else {
                    holder.setText(R.id.device_value_2, null);
                }
            } else if (rm18.isStandbyState()) {
                // Each unit of powerNow counts as 30 minutes. For example, 3 gives 90, which falls
                // in the hour band: 90/60 = 1.5 with the hour unit. 50 gives 1500, which is at
                // least 1440, so 1500/1440 ≈ 1.04 is passed to formatNumber with one decimal and
                // the day unit.
                int minutes = rm18.getPowerNow() * 30;
                if (minutes >= 0) {
                    if (minutes < 60) {
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time, holder.getResources().getString(R.string.unit_minute3)));
                        holder.setText(R.id.device_value_2, String.valueOf(minutes));
                    } else if (minutes < 60 * 24) {
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time, holder.getResources().getString(R.string.unit_hour3)));
                        holder.setText(R.id.device_value_2, StringUtil.formatNumber(minutes / 60d, 1));
                    } else {
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time, holder.getResources().getString(R.string.unit_day)));
                        holder.setText(R.id.device_value_2, StringUtil.formatNumber(minutes / (60d * 24), 1));
                    }
                } else {
                    holder.setText(R.id.device_value_2, null);
                }
            } else {
                holder.setText(R.id.device_title_2, R.string.battery_run_time);
                // -1 marks an unknown gear or power, and either one blanks the run time.
                if (rm18.getNowGear() == -1 || rm18.getPowerValue() == -1) {
                    holder.setText(R.id.device_value_2, null);
                } else {
                    int time = BatteryUtils.getRM18RunTime(rm18.getPowerValue(), rm18.getNowGear());
                    holder.setText(R.id.device_value_2, String.valueOf(time));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same slot logic as RM18, but the icon and the run-time formula are chosen by product
     * variant, and standby counts 37.5 minutes per unit of powerNow, computed in float.
     */
    private void updateInfo(VH holder, DeviceRM38 rm38) {
        try {
            ImageView iconView = (ImageView) holder.getView(R.id.device_icon);
            switch (rm38.getProductId()) {
                case RMProductId.DEVICE_VACUUM_38_1:
                case RMProductId.DEVICE_VACUUM_RS50:
                    iconView.setImageResource(R.drawable.icon_rm38_1);
                    break;
                case RMProductId.DEVICE_VACUUM_38_2:
                case RMProductId.DEVICE_VACUUM_RS60:
                    iconView.setImageResource(R.drawable.icon_rm38_2);
                    break;
                case RMProductId.DEVICE_VACUUM_38_3:
                    iconView.setImageResource(R.drawable.icon_rm38_3);
                    break;
                default:
                    iconView.setImageResource(R.drawable.icon_rm38);
                    break;
            }

            if (rm38.getPowerValue() >= 0) {
                holder.setText(R.id.device_value_1, rm38.getPowerValue() + "");
            } else {
                holder.setText(R.id.device_value_1, null);
            }

            if (rm38.getFilterRemain() >= 0) {
                holder.setText(R.id.device_value_3, rm38.getFilterRemain() + "");
            } else {
                holder.setText(R.id.device_value_3, null);
            }

            if (rm38.getStatus() != DeviceConstant.CONNECTED) {
                holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time, holder.getResources().getString(R.string.unit_day)));
                holder.setText(R.id.device_value_2, null);
            } else if (rm38.isChargeState()) {
                holder.setText(R.id.device_title_2, R.string.full_battery_time);
                int time = BatteryUtils.getRM38ChargeTime(rm38);
                if (rm38.getPowerValue() == 100) {
                    holder.setText(R.id.device_value_2, R.string.charg_is_full);
                } else if (time >= 0) {
                    holder.setText(R.id.device_value_2, StringUtil.formatNumber(time));
                } else {
                    holder.setText(R.id.device_value_2, null);
                }
            } else if (rm38.isStandbyState()) {
                // For example, powerNow 2 gives 75.0 minutes, which lands in the hour band as 1.25
                // formatted to one decimal.
                float minutes = rm38.getPowerNow() * 37.5f;
                if (minutes >= 0) {
                    if (minutes < 60) {
                        holder.setText(R.id.device_value_2, String.valueOf((int) minutes));
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time,
                                holder.getResources().getString(R.string.unit_minute3)));
                    } else if (minutes < 60 * 24) {
                        holder.setText(R.id.device_value_2, StringUtil.formatNumber(minutes / 60d, 1));
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time,
                                holder.getResources().getString(R.string.unit_hour3)));
                    } else {
                        holder.setText(R.id.device_value_2, StringUtil.formatNumber(minutes / (60d * 24), 1));
                        holder.setText(R.id.device_title_2, holder.getResources().getString(R.string.last_battery_time,
                                holder.getResources().getString(R.string.unit_day)));
                    }
                } else {
                    holder.setText(R.id.device_value_2, null);
                }
            } else {
                holder.setText(R.id.device_title_2, R.string.battery_run_time);
                if (rm38.getNowGear() == -1 || rm38.getPowerValue() == -1) {
                    holder.setText(R.id.device_value_2, null);
                } else {
                    double time;
                    // The DEVICE_VACUUM_58 case here applies to a DeviceRM38 that reports that
                    // product id, not to DeviceRM58, whose header is filled by its own updateInfo.
                    switch (rm38.getProductId()) {
                        case RMProductId.DEVICE_VACUUM_38_1:
                        case RMProductId.DEVICE_VACUUM_RS50:
                            time = BatteryUtils.getRM38ARunTime(rm38.getPowerValue(), rm38.getNowGear());
                            break;
                        case RMProductId.DEVICE_VACUUM_38_2:
                        case RMProductId.DEVICE_VACUUM_RS60:
                        case RMProductId.DEVICE_VACUUM_58:
                            time = BatteryUtils.getRM38BRunTime(rm38.getPowerValue(), rm38.getNowGear());
                            break;
                        case RMProductId.DEVICE_VACUUM_38_3:
                            time = BatteryUtils.getRM38_3RunTime(rm38.getPowerValue(), rm38.getNowGear());
                            break;
                        default:
                            time = BatteryUtils.getRM38RunTime(rm38.getPowerValue(), rm38.getNowGear());
                            break;
                    }
                    // Math.round on a double returns a long, so the run time is shown as a whole
                    // number.
                    holder.setText(R.id.device_value_2, StringUtil.formatNumber(Math.round(time)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RM58 reuses slots 2 and 3 for its two filters' remaining values and overwrites their titles.
     * A negative value blanks the field.
     */
    private void updateInfo(VH holder, DeviceRM58 rm58) {
        try {
            ((ImageView) holder.getView(R.id.device_icon)).setImageResource(R.drawable.icon_rm58);
            if (rm58.powerValue >= 0) {
                holder.setText(R.id.device_value_1, rm58.powerValue + "");
            } else {
                holder.setText(R.id.device_value_1, null);
            }
            holder.setText(R.id.device_title_2, R.string.rm58_filter1_remain);
            if (rm58.filter1Remain >= 0) {
                holder.setText(R.id.device_value_2, rm58.filter1Remain + "");
            } else {
                holder.setText(R.id.device_value_2, null);
            }
            holder.setText(R.id.device_title_3, R.string.rm58_filter2_remain);
            if (rm58.filter2Remain >= 0) {
                holder.setText(R.id.device_value_3, rm58.filter2Remain + "");
            } else {
                holder.setText(R.id.device_value_3, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative time or area shows "--" and blanks the unit and detail. Times below 9999 keep the
     * minute unit; larger ones switch to hours by long division, so 12000 shows 200.
     */
    private void updateTotalClean(VH holder, long time, long area) {
        try {
            if (time < 0) {
                holder.setText(R.id.clear_total_time_value, "--");
                holder.setText(R.id.clear_total_time_unit, null);
                holder.setText(R.id.clear_total_time_detail, null);
            } else {
                if (time < 9999) {
                    holder.setText(R.id.clear_total_time_value, StringUtil.formatNumber(time));
                    holder.setText(R.id.clear_total_time_unit, R.string.unit_minute3);
                } else {
                    long hour = time / 60;
                    holder.setText(R.id.clear_total_time_value, StringUtil.formatNumber(hour));
                    holder.setText(R.id.clear_total_time_unit, R.string.unit_hour3);
                }
                // The detail takes time/60 × 6 with two decimals and round(time/60 × 450). For
                // example, 120 minutes gives 12.00 and 900.
                holder.setText(R.id.clear_total_time_detail, holder.getResources().getString(R.string.clear_total_time_detail,
                        StringUtil.formatNumber((time / 60d) * 6, 2), StringUtil.formatNumber(Math.round((time / 60d) * 450))));
            }
            if (area < 0) {
                holder.setText(R.id.clear_total_area_value, "--");
                holder.setText(R.id.clear_total_area_unit, null);
                holder.setText(R.id.clear_total_area_detail, null);
            } else {
                // The area detail is area/420 with two decimals, so 84 gives 0.20. For French and
                // Swedish a " %" suffix is added before it is placed into the string.
                String areaW = StringUtil.formatNumber(area / 420d, 2);
                String language = PhoneState.getLanguage(holder.getResources());
                if ("fr".equals(language) || "sv".equals(language)) {
                    areaW = areaW + " %";
                }
                holder.setText(R.id.clear_total_area_value, StringUtil.formatNumber(area));
                holder.setText(R.id.clear_total_area_unit, "㎡");
                holder.setText(R.id.clear_total_area_detail, holder.getResources().getString(R.string.clear_total_area_detail, areaW));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the nested horizontal list only once per holder; the layout manager and adapter are
     * created only while missing, then reused on later binds. Each bind pushes the current RM18
     * into the statistics adapter. The page can change only through the prev and next buttons,
     * which scroll to position 0 or 1 and swap which button is visible.
     */
    private void updateTotalCleanRM18(VH holder, DeviceRM18 rm18) {
        try {
            final RecyclerView viewPager = (RecyclerView) holder.getView(R.id.clear_total_viewpager);
            if (viewPager.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewPager.setLayoutManager(layoutManager);
            }
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(new RM18StatisticsAdapter());
                // Returning true consumes every touch, so swipes cannot scroll the nested list and
                // paging happens only through the buttons.
                viewPager.setOnTouchListener((v, event) -> true);
            }
            if (viewPager.getAdapter() != null) {
                ((RM18StatisticsAdapter) viewPager.getAdapter()).setRm18(rm18);
            }
            if (viewPager.getLayoutManager() != null) {
                // The check is ≤ 0 so that -1, returned when nothing is laid out yet, also counts
                // as the first page.
                if (((LinearLayoutManager) viewPager.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
                    holder.setVisibility(R.id.btn_prev, View.GONE);
                    holder.setVisibility(R.id.btn_next, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.btn_prev, View.VISIBLE);
                    holder.setVisibility(R.id.btn_next, View.GONE);
                }
            }
            // The listeners are re-set on every bind because they capture this holder and this
            // viewPager.
            holder.getView(R.id.btn_prev).setOnClickListener(v -> {
                holder.setVisibility(R.id.btn_prev, View.GONE);
                holder.setVisibility(R.id.btn_next, View.VISIBLE);
                viewPager.scrollToPosition(0);
            });
            holder.getView(R.id.btn_next).setOnClickListener(v -> {
                holder.setVisibility(R.id.btn_prev, View.VISIBLE);
                holder.setVisibility(R.id.btn_next, View.GONE);
                viewPager.scrollToPosition(1);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks a second DeviceSetDialog launch from repeated taps. itemClick sets it, and each
     * convert call clears it, so taps are ignored until some setting row is bound again.
     */
    private boolean isItemClick = false;

    /***
     * 设置
     * 1.开关
     * 2.设置页
     * @param holder VH
     * @param bean DeviceSetBean
     */
    @Override
    public void convert(VH holder, DeviceSetBean bean, int position) {
        LogUtil.e("DeviceInfoAdapter", "设置");
        try {
            // Any setting-row bind, such as after setData's refresh, reopens the gate for
            // itemClick.
            isItemClick = false;
            View bg = holder.getView(R.id.item_bg);
            TextView value = (TextView) holder.getView(R.id.item_value);
            TextView title = (TextView) holder.getView(R.id.item_title);
            TextView unit = (TextView) holder.getView(R.id.item_unit);
            ImageView img = (ImageView) holder.getView(R.id.item_img);

            img.setImageResource(bean.icon);
            title.setText(bean.title);
            if (bean.isTip) {
                holder.setVisibility(R.id.item_tip, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.item_tip, View.GONE);
            }
            // The value "SWITCH_BUTTON" marks a toggle row. The switch itself is not clickable,
            // and a tap on the background passes the inverse of the switch's current value to
            // switchListener, leaving the listener to decide what to do with it.
            if ("SWITCH_BUTTON".equals(bean.value)) {
                value.setText(null);
                unit.setText(null);
                SwitchButton button = (SwitchButton) holder.getView(R.id.item_switch);
                button.setClickable(false);
                button.setSwitch(bean.isSwitchOn);
                button.setVisibility(View.VISIBLE);
                bg.setOnClickListener(v -> bean.switchListener.onSwitchChange(button, !button.getSwitchValue()));
            } else {
                value.setText(bean.value);
                unit.setText(bean.unit);
                // Hides the switch in case this holder last showed a toggle row.
                holder.setVisibility(R.id.item_switch, View.GONE);

                // A row with no adapter gets no click listener, which also clears any listener
                // left from an earlier bind.
                if (bean.adapter == null) {
                    bg.setOnClickListener(null);
                } else {
                    bg.setOnClickListener(v ->
                            itemClick(bean, position, bg, value, title, unit, img));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with the isItemClick flag, so only the first tap goes through until
     * the next bind. Five views are paired with transition names for the shared-element animation.
     * The intent carries the row's on-screen top, the device's MAC and the row position. If the
     * bean has a clickListener, it receives all three and does the launch itself.
     */
    private synchronized void itemClick(DeviceSetBean bean, int position, View bg, TextView value,
                                        TextView title, TextView unit, ImageView img) {
        Activity activity = mActivity.get();
        if (activity != null) {
            if (isItemClick) {
                return;
            }
            isItemClick = true;
            ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity,
                    new Pair<>(bg, "item_bg"),
                    new Pair<>(value, "item_value"),
                    new Pair<>(title, "item_title"),
                    new Pair<>(unit, "item_unit"),
                    new Pair<>(img, "item_img"));
            Intent intent = new Intent(activity, DeviceSetDialog.class);
            Rect rect = new Rect();
            // The rect is in global screen coordinates, so TOP is where the row sits on screen,
            // not within the list.
            bg.getGlobalVisibleRect(rect);
            intent.putExtra("TOP", rect.top);
            intent.putExtra("DEVICE", myDevice.getMac());
            intent.putExtra("POSITION", position);
            if (bean.clickListener == null) {
                activity.startActivity(intent, transitionActivityOptions.toBundle());
            } else {
                bean.clickListener.onClick(activity, intent, transitionActivityOptions);
            }
        }
    }

    /**
     * Callbacks to the owning screen: onItemClick fires from the Wi-Fi header card and
     * onConnectClick fires from the connect button.
     */
    public interface OnItemOneClickListener {
        void onItemClick(DeviceBean device);

        void onConnectClick(DeviceBean device);
    }
}
