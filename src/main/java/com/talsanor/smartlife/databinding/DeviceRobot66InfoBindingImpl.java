/*
 * Keeps the robot info screen's text views and one group in step with a viewModel and a showUUID
 * flag, and redraws only what changed. Each setter or watched LiveData change ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, reads the
 * viewModel's robot fields and writes only the views whose mask matches. Six LiveData values on
 * the robot are watched as local fields 0 to 5; they are registered during executeBindings and
 * report back through onFieldChange. Bit 0x80 (a new viewModel) and bit 0x100 (invalidateAll) sit
 * in every viewModel mask, so either one refreshes every view that depends on the viewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

import java.net.URLDecoder;

public class DeviceRobot66InfoBindingImpl extends DeviceRobot66InfoBinding  {

    /**
     * No included layouts are used, so sIncludes stays null and mapBindings has nothing to bind
     * through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array, from
        // 10 to 32; slots 0 to 9 hold the views the constructor reads directly, such as the
        // ScrollView at 0 and the Group at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_sn, 10);
        sViewsWithIds.put(R.id.item_sn_title, 11);
        sViewsWithIds.put(R.id.item_sn_line, 12);
        sViewsWithIds.put(R.id.item_uuid, 13);
        sViewsWithIds.put(R.id.item_uuid_title, 14);
        sViewsWithIds.put(R.id.item_uuid_line, 15);
        sViewsWithIds.put(R.id.item_wifi, 16);
        sViewsWithIds.put(R.id.item_wifi_title, 17);
        sViewsWithIds.put(R.id.item_wifi_line, 18);
        sViewsWithIds.put(R.id.item_wifi_ip, 19);
        sViewsWithIds.put(R.id.item_wifi_ip_title, 20);
        sViewsWithIds.put(R.id.robot_wifi_ip_line, 21);
        sViewsWithIds.put(R.id.item_mac, 22);
        sViewsWithIds.put(R.id.item_mac_title, 23);
        sViewsWithIds.put(R.id.robot_mac_line, 24);
        sViewsWithIds.put(R.id.item_git, 25);
        sViewsWithIds.put(R.id.item_git_title, 26);
        sViewsWithIds.put(R.id.robot_git_line, 27);
        sViewsWithIds.put(R.id.item_devId, 28);
        sViewsWithIds.put(R.id.item_devId_title, 29);
        sViewsWithIds.put(R.id.item_station_ap, 30);
        sViewsWithIds.put(R.id.item_station_ap_title, 31);
        sViewsWithIds.put(R.id.item_station_ap_des, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Group whose visibility follows showUUID; executeBindings sets it to VISIBLE or GONE.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    /**
     * Bits: 0x1 uuid, 0x2 WIFI_AP_BSSID, 0x4 compileVer, 0x8 WifiIp, 0x10 MACAddress, 0x20
     * stationApSSID, 0x40 showUUID, 0x80 viewModel, 0x100 full invalidation. The start value -1L
     * has every bit set until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 33 views (slots 0 to 32) from root into an array, and the private
     * constructor then unpacks that array by index.
     */
    public DeviceRobot66InfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66InfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields and matches onFieldChange cases 0 to 5. Each cast
        // must match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[21]
            );
        // Clears the tag on each bound view, which held the marker that mapBindings used to locate
        // it.
        this.itemDevIdValue.setTag(null);
        this.itemGitValue.setTag(null);
        this.itemMacValue.setTag(null);
        this.itemSnValue.setTag(null);
        this.itemStationApValue.setTag(null);
        this.itemUuidValue.setTag(null);
        this.itemWifiIpValue.setTag(null);
        this.itemWifiValue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links this binding to root so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone falls inside every mask that
                // executeBindings checks, so the first pass writes every view.
                mDirtyFlags = 0x100L;
        }
        // Schedules a later pass that runs executeBindings instead of binding right away, so
        // several changes in a row end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 and 22 are the ids that setShowUUID and setViewModel report through
        // notifyPropertyChanged; any other id returns false and changes nothing. For 19 the value
        // is unboxed, so it must be a non-null Boolean.
        if (19 == variableId) {
            setShowUUID((boolean) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowUUID(boolean ShowUUID) {
        // The field is written outside the lock, which guards only the dirty bit; executeBindings
        // reads mShowUUID after it takes the bits.
        this.mShowUUID = ShowUUID;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding about the change before the rebind runs.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel ViewModel) {
        // A new viewModel marks 0x80, so the next pass reads the new robot and registers all six
        // LiveData observers again against it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so
        // case n always carries the LiveData registered as field n; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotUuid((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotWIFIAPBSSID((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotCompileVer((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotWifiIp((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRobotMACAddress((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRobotStationApSSID((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotUuid(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotUuid, int fieldId) {
        // fieldId 0 is what a LiveData change reports, and only it sets the bit; returning true
        // tells the base class that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRobotWIFIAPBSSID(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotWIFIAPBSSID, int fieldId) {
        // Same pattern as the uuid handler, with bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRobotCompileVer(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotCompileVer, int fieldId) {
        // Same pattern, with bit 0x4 for the Integer compileVer.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRobotWifiIp(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotWifiIp, int fieldId) {
        // Same pattern, with bit 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRobotMACAddress(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotMACAddress, int fieldId) {
        // Same pattern, with bit 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRobotStationApSSID(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotStationApSSID, int fieldId) {
        // Same pattern, with bit 0x20.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy and zeroes the field under the lock: bits set by changes that arrive during
        // this pass stay in mDirtyFlags and start another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, so a missing viewModel, robot or LiveData reaches the views as
        // null text rather than throwing.
        boolean showUUID = mShowUUID;
        java.lang.String viewModelRobotUuidGetValue = null;
        com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;
        java.lang.String viewModelRobotWIFIAPBSSIDGetValue = null;
        java.lang.String viewModelDevId = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        java.lang.String viewModelRobotSn = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotCompileVer = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotUuid = null;
        java.lang.Integer viewModelRobotCompileVerGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotWifiIp = null;
        java.lang.String viewModelRobotMACAddressGetValue = null;
        java.lang.String viewModelRobotStationApSSIDGetValue = null;
        java.lang.String viewModelRobotWifiIpGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotMACAddress = null;
        java.lang.String viewModelRobotWIFIAPBSSIDGetValue1 = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotWIFIAPBSSID = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotStationApSSID = null;
        java.lang.String valueToString = null;

        int viewModelRobotUuidGetValueViewMODEVISIBLEViewMODEGONE = 0;
        // Only showUUID (0x40) or full invalidation (0x100) recomputes the group's visibility;
        // 0x80 alone leaves it unchanged.
        if ((dirtyFlags & 0x140L) != 0) {
            if ((dirtyFlags & 0x140L) != 0) {
                if(showUUID) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read showUUID() ? View.VISIBLE : View.GONE
                viewModelRobotUuidGetValueViewMODEVISIBLEViewMODEGONE = ((showUUID) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x1bf is every bit except 0x40, so any viewModel-related change enters here, while a
        // change to showUUID alone skips every viewModel read.
        if ((dirtyFlags & 0x1bfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }
                // 0x181 is the uuid bit 0x1 plus 0x80 and 0x100. For example, a uuid change gives
                // dirtyFlags 0x1, so only this block and the uuid setText run and the other five
                // views are left alone.
                if ((dirtyFlags & 0x181L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.uuid
                        viewModelRobotUuid = viewModelRobot.uuid;
                    }
                    // Called even with null so that a robot or uuid that has gone away drops its
                    // old observer; index 0 is how onFieldChange routes back to
                    // onChangeViewModelRobotUuid.
                    updateLiveDataRegistration(0, viewModelRobotUuid);


                    if (viewModelRobotUuid != null) {
                        // read viewModel.robot.uuid.getValue()
                        viewModelRobotUuidGetValue = viewModelRobotUuid.getValue();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.WIFI_AP_BSSID
                        viewModelRobotWIFIAPBSSID = viewModelRobot.WIFI_AP_BSSID;
                    }
                    updateLiveDataRegistration(1, viewModelRobotWIFIAPBSSID);


                    if (viewModelRobotWIFIAPBSSID != null) {
                        // read viewModel.robot.WIFI_AP_BSSID.getValue()
                        viewModelRobotWIFIAPBSSIDGetValue1 = viewModelRobotWIFIAPBSSID.getValue();
                    }


                    // read URLDecoder.decode(viewModel.robot.WIFI_AP_BSSID.getValue())
                    viewModelRobotWIFIAPBSSIDGetValue = (viewModelRobotWIFIAPBSSIDGetValue1 != null ? URLDecoder.decode(viewModelRobotWIFIAPBSSIDGetValue1) : null);
                }
                if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.compileVer
                        viewModelRobotCompileVer = viewModelRobot.compileVer;
                    }
                    updateLiveDataRegistration(2, viewModelRobotCompileVer);


                    if (viewModelRobotCompileVer != null) {
                        // read viewModel.robot.compileVer.getValue()
                        viewModelRobotCompileVerGetValue = viewModelRobotCompileVer.getValue();
                    }


                    // read viewModel.robot.compileVer.getValue().toString()
                    valueToString = (viewModelRobotCompileVerGetValue != null ? viewModelRobotCompileVerGetValue.toString() : null);
                }
                // 0x188 is the WifiIp bit 0x8 plus 0x80 and 0x100.
                if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.WifiIp
                        viewModelRobotWifiIp = viewModelRobot.WifiIp;
                    }
                    updateLiveDataRegistration(3, viewModelRobotWifiIp);


                    if (viewModelRobotWifiIp != null) {
                        // read viewModel.robot.WifiIp.getValue()
                        viewModelRobotWifiIpGetValue = viewModelRobotWifiIp.getValue();
                    }
                }
                // 0x190 is the MACAddress bit 0x10 plus 0x80 and 0x100.
                if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.MACAddress
                        viewModelRobotMACAddress = viewModelRobot.MACAddress;
                    }
                    updateLiveDataRegistration(4, viewModelRobotMACAddress);


                    if (viewModelRobotMACAddress != null) {
                        // read viewModel.robot.MACAddress.getValue()
                        viewModelRobotMACAddressGetValue = viewModelRobotMACAddress.getValue();
                    }
                }
                // sn and devId are plain fields rather than LiveData, so they are read only when
                // the viewModel is set or everything is invalidated; later changes to them do not
                // reach the views on their own.
                if ((dirtyFlags & 0x180L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.sn
                        viewModelRobotSn = viewModelRobot.sn;
                    }


                    // read viewModel.devId
                    viewModelDevId = (viewModel != null) ? viewModel.devId : null;
                }
                // 0x1a0 is the stationApSSID bit 0x20 plus 0x80 and 0x100.
                if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModelRobot != null) {
                        // read viewModel.robot.stationApSSID
                        viewModelRobotStationApSSID = viewModelRobot.stationApSSID;
                    }
                    updateLiveDataRegistration(5, viewModelRobotStationApSSID);


                    if (viewModelRobotStationApSSID != null) {
                        // read viewModel.robot.stationApSSID.getValue()
                        viewModelRobotStationApSSIDGetValue = viewModelRobotStationApSSID.getValue();
                    }
                }
        }

        // The writes come after all the reads and use the same masks, so a view is set only in a
        // pass whose read block ran, and its value is current.
        if ((dirtyFlags & 0x180L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes cause no needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDevIdValue, viewModelDevId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSnValue, viewModelRobotSn);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // itemGitValue shows the compileVer text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemGitValue, valueToString);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMacValue, viewModelRobotMACAddressGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStationApValue, viewModelRobotStationApSSIDGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemUuidValue, viewModelRobotUuidGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemWifiIpValue, viewModelRobotWifiIpGetValue);
        }
        // Shows the decoded BSSID, not the raw value.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemWifiValue, viewModelRobotWIFIAPBSSIDGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Group visibility applies to the views it references, so GONE removes them from
            // layout rather than only hiding them.
            this.mboundView3.setVisibility(viewModelRobotUuidGetValueViewMODEVISIBLEViewMODEGONE);
        }
    }
}
