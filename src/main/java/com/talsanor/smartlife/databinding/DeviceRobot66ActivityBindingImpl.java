/*
 * Binds an RM66MainViewModel and its robot object's observable values to the views of a robot
 * control screen, and routes eight clickable views back to view model or map view actions. The
 * constructor resolves every view once through mapBindings, wires the click wrappers and marks
 * everything dirty. Observed values and the view model variable each own one bit of mDirtyFlags,
 * which the onChange handlers and setViewModel set. executeBindings takes and clears those bits
 * under the lock, then recomputes and writes only the view properties whose mask meets them,
 * renewing LiveData registrations as it reads. Clicks come back through numbered OnClickListener
 * wrappers into _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.talsanor.smartlife.R;

/**
 * Implementing the Listener interface lets each numbered OnClickListener wrapper call back into
 * this object with its id, so one switch handles every click instead of one anonymous listener per
 * view.
 */
public class DeviceRobot66ActivityBindingImpl extends DeviceRobot66ActivityBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout binds no included sub-layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills; these slots, 27 to
     * 53, are views reached by id only, while slots 0 to 26 hold the root and the views that carry
     * binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must agree with the cast in the private constructor: slot 27 is cast
        // there to a Guideline, so pointing this id at a view of another type would fail with a
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.guideline_top, 27);
        sViewsWithIds.put(R.id.title_back, 28);
        sViewsWithIds.put(R.id.title_center, 29);
        sViewsWithIds.put(R.id.title_subtitle, 30);
        sViewsWithIds.put(R.id.layout_clean_type, 31);
        sViewsWithIds.put(R.id.layout_robot_main, 32);
        sViewsWithIds.put(R.id.station_signal_icon, 33);
        sViewsWithIds.put(R.id.battery_line, 34);
        sViewsWithIds.put(R.id.battery_icon, 35);
        sViewsWithIds.put(R.id.clean_line, 36);
        sViewsWithIds.put(R.id.layout_bottom_more, 37);
        sViewsWithIds.put(R.id.bottom_more_list, 38);
        sViewsWithIds.put(R.id.bottom_more_index, 39);
        sViewsWithIds.put(R.id.barrier_bottom_btn, 40);
        sViewsWithIds.put(R.id.bottom_btn_des_start, 41);
        sViewsWithIds.put(R.id.bottom_btn_des_end, 42);
        sViewsWithIds.put(R.id.btn_self_clean_des, 43);
        sViewsWithIds.put(R.id.btn_more_des, 44);
        sViewsWithIds.put(R.id.btn_des_top_barrier, 45);
        sViewsWithIds.put(R.id.btn_more_tip, 46);
        sViewsWithIds.put(R.id.clean_mode_btn, 47);
        sViewsWithIds.put(R.id.tip_bottom, 48);
        sViewsWithIds.put(R.id.layout_toast, 49);
        // Slot 50 is handed to the base class as an AppCompatImageView, so the view with this id
        // in the layout must be one.
        sViewsWithIds.put(R.id.huixi_tip, 50);
        sViewsWithIds.put(R.id.btn_close, 51);
        // Slot 52 is cast to a ConstraintLayout in the constructor; the view with this id is not
        // tagged and gets no binding work in executeBindings.
        sViewsWithIds.put(R.id.clean_base_dialog, 52);
        sViewsWithIds.put(R.id.btn_dialog_close, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each mCallback field wraps one click source id, one less than the number in its name:
     * mCallback9 carries id 8, which _internalCallbackOnClick sends to case 8, while mCallback2
     * carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Entry point used when inflating: mapBindings walks the root once and returns a 54-element
     * array, one slot per index 0 to 53, holding every view that is bound or listed in
     * sViewsWithIds.
     */
    public DeviceRobot66ActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the bindings array can be passed to the super constructor before any field
        // of this class is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already mapped views, hands them to the base class, clears their tags, builds the
     * click wrappers and schedules the first full bind; these steps must stay in this order
     * because invalidateAll relies on the views and wrappers being present.
     */
    private DeviceRobot66ActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observable local fields, matching localFieldId 0 to 14 in
        // onFieldChange; the views follow in the order the base class constructor declares them,
        // each cast to the type it expects.
        super(bindingComponent, root, 15
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.view.View) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (com.talsanor.smartlife.widget.IndexView) bindings[39]
            , (androidx.viewpager2.widget.ViewPager2) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.view.View) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[49]
            , (com.talsanor.smartlife.tuya.map.RM66MapView) bindings[11]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        // mapBindings finds bound views by their binding tags; clearing each tag after
        // construction leaves the view's tag free for other code, and every view with an
        // expression in slots 1 to 26 is cleared this way.
        this.addRegionIcon.setTag(null);
        this.batteryValue.setTag(null);
        this.bg.setTag(null);
        this.btnChargeDes.setTag(null);
        this.btnChargeIc.setTag(null);
        this.btnCleanDes.setTag(null);
        this.btnCleanIc.setTag(null);
        this.btnMoreIc.setTag(null);
        this.btnSelfCleanIc.setTag(null);
        this.cleanArea.setTag(null);
        this.cleanTime.setTag(null);
        this.depthCleanState.setTag(null);
        this.layoutBottomBg.setTag(null);
        this.mapView.setTag(null);
        // Slot 0 is the layout root; it has no binding expressions but its binding tag is still
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rotateMapIcon.setTag(null);
        this.shuixiDialog.setTag(null);
        this.tDd.setTag(null);
        this.tDdSelect.setTag(null);
        this.tFq.setTag(null);
        this.tFqSelect.setTag(null);
        this.tQt.setTag(null);
        this.tQtSelect.setTag(null);
        this.tQy.setTag(null);
        this.tQySelect.setTag(null);
        this.titleEnd.setTag(null);
        this.titleMain.setTag(null);
        // Attaches this binding to the root view so the view can later be mapped back to its
        // binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // The second constructor argument is the id _internalCallbackOnClick switches on; the
        // wrappers hold this object and are created once, which is why executeBindings only
        // attaches them on a full rebind.
        mCallback9 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 8);
        mCallback8 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        // Runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with the single full-rebind bit and requests the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Forces every property to be recomputed and rewritten on the next pass, including the click
     * listeners that are attached only on a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are dropped, which loses nothing
                // because bit 16 (0x10000) is part of every mask tested in executeBindings.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are handled by one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is between a change or invalidation and
     * the pass that consumes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set by its numeric id; it returns false for any id
     * it does not bind, so the caller can see the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id this binding uses for the view model variable; it must agree with the id
        // passed to notifyPropertyChanged in setViewModel.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model and marks every expression that reads it for recomputation;
     * the LiveData objects of the old model stay registered until executeBindings registers the
     * new ones.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 15 (0x8000) appears in every mask in executeBindings, so a new view model causes
            // all values, plain fields such as isOwner and iotId included, to be read again.
            mDirtyFlags |= 0x8000L;
        }
        // Lets listeners bound to this binding's variable id 22 react to the new view model.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and each case casts the object to the type stored in that slot
     * before marking it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 14 line up with bits 0 to 14 of mDirtyFlags: for example a change in slot 6
        // (chargeTxt) sets 0x40, which is 1 shifted left by 6.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotDepthCleanSwitch((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotCurCleanTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCleanIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotRobotState((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRobotDeviceName((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRobotCurCleanArea((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelChargeTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelCanEditMap((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRobotStationState((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelRobotStatus((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelChargeIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelCleanTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCleanType((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelIsRunning((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelRobotBattery((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * The handlers below all follow one pattern: set the bit for their slot under the lock and
     * return true so the base class requests a rebind.
     */
    private boolean onChangeViewModelRobotDepthCleanSwitch(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotDepthCleanSwitch, int fieldId) {
        // fieldId 0 stands for a change of the whole object, the only kind a LiveData reports; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Locked because changes can arrive while executeBindings is reading and
                    // clearing the same word.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotCurCleanTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotCurCleanTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleanIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotRobotState(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotRobotState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotDeviceName(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotCurCleanArea(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotCurCleanArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelChargeTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditMap(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelCanEditMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotStationState(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotStationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 8 only has effect through the status and station masks; station_state
                    // itself is registered only while the robot status is not 3.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotStatus(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelChargeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleanTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCleanType(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRunning(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelIsRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotBattery(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotBattery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 14 (0x4000) meets masks 0x1e33b and 0x1c000, so a battery change
                    // re-reads only the battery and rewrites the battery text, skipping every
                    // other block.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes view properties for the dirty bits taken at entry, then writes them to the views.
     * Bits above 16 that appear in the local word are branch markers set during this pass; two of
     * them, 0x10000000000000 and 0x40000000, decide whether station_state and the add-region
     * running check are read at all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change arriving mid-pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelIsRunning = null;
        java.lang.Boolean viewModelIsRunningValue = null;
        java.lang.String viewModelRobotRobotStateValue = null;
        java.lang.String viewModelRobotDeviceNameValue = null;
        java.lang.String titleMainText = null;
        java.lang.String iotId = null;
        android.graphics.drawable.Drawable depthCleanStateBackground = null;
        boolean viewModelIsShowDust = false;
        boolean viewModelRobotDeviceNameIsEmpty = false;
        boolean viewModelRobotStatusNot3 = false;
        boolean stationStateEquals2 = false;
        boolean addRegionIconShown = false;
        boolean isType1 = false;
        boolean isType2 = false;
        boolean isType3 = false;
        boolean isType4 = false;
        int viewModelRobotBatteryInt = 0;
        int viewModelRobotCurCleanTimeInt = 0;
        int viewModelRobotCurCleanAreaInt = 0;
        int viewModelCleanIconInt = 0;
        int viewModelChargeTxtInt = 0;
        int viewModelChargeIconInt = 0;
        int viewModelCleanTxtInt = 0;
        int bgVisibility = 0;
        int titleEndVisibility = 0;
        int addRegionIconVisibility = 0;
        int shuixiDialogVisibility = 0;
        int tDdSelectVisibility = 0;
        int tQtSelectVisibility = 0;
        int tFqSelectVisibility = 0;
        int tQySelectVisibility = 0;
        int tDdTextColor = 0;
        int tQtTextColor = 0;
        int tFqTextColor = 0;
        int tQyTextColor = 0;
        float tDdTextSize = 0;
        float tQtTextSize = 0;
        float tFqTextSize = 0;
        float tQyTextSize = 0;
        float depthCleanStateAlpha = 0;
        float addRegionIconAlpha = 0;
        float btnSelfCleanIcAlpha = 0;

        // 0x1ffff covers bits 0 to 16; when none is set every value keeps its default and no
        // LiveData is touched.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Bits 0, 1, 3, 4, 5, 8, 9, 13, 14, 15 and 16: every slot that lives on
            // viewModel.robot, plus isRunning because it feeds the same dust check as robot_state,
            // so the robot object is fetched only when one of them changed.
            if ((dirtyFlags & 0x1e33bL) != 0) {

                // With no view model, viewModelRobot stays null and each robot value below unboxes
                // to false, 0 or null.
                if (viewModel != null) {
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }

                // Depth clean switch (bit 0) or a new view model or full rebind decides the
                // depthCleanState background drawable.
                if ((dirtyFlags & 0x18001L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotDepthCleanSwitch = null;
                    java.lang.Boolean viewModelRobotDepthCleanSwitchValue = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.depth_clean_switch
                        viewModelRobotDepthCleanSwitch = viewModelRobot.depth_clean_switch;
                    }
                    // Registers the LiveData under slot 0, replacing any earlier one; passing null
                    // when there is no robot drops the old registration so a detached model stops
                    // triggering rebinds.
                    updateLiveDataRegistration(0, viewModelRobotDepthCleanSwitch);

                    if (viewModelRobotDepthCleanSwitch != null) {
                        // read viewModel.robot.depth_clean_switch.getValue()
                        viewModelRobotDepthCleanSwitchValue = viewModelRobotDepthCleanSwitch.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.depth_clean_switch.getValue())
                    boolean viewModelRobotDepthCleanSwitchSafeUnboxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotDepthCleanSwitchValue);
                    // Records which branch of the drawable choice was taken in the local word;
                    // true picks ic_66_clean_2ci and false, including a null value, picks
                    // ic_66_clean_1ci.
                    if ((dirtyFlags & 0x18001L) != 0) {
                        if (viewModelRobotDepthCleanSwitchSafeUnboxGetValue) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.depth_clean_switch.getValue()) ? @drawable/ic_66_clean_2ci : @drawable/ic_66_clean_1ci
                    depthCleanStateBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(depthCleanState.getContext(), viewModelRobotDepthCleanSwitchSafeUnboxGetValue ? R.drawable.ic_66_clean_2ci : R.drawable.ic_66_clean_1ci);
                }

                // Bit 1 slot; a null or missing value unboxes to 0, which is then passed to
                // addTimeUnit for cleanTime.
                if ((dirtyFlags & 0x18002L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotCurCleanTime = null;
                    java.lang.Integer viewModelRobotCurCleanTimeValue = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.cur_clean_time
                        viewModelRobotCurCleanTime = viewModelRobot.cur_clean_time;
                    }
                    updateLiveDataRegistration(1, viewModelRobotCurCleanTime);

                    if (viewModelRobotCurCleanTime != null) {
                        // read viewModel.robot.cur_clean_time.getValue()
                        viewModelRobotCurCleanTimeValue = viewModelRobotCurCleanTime.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.cur_clean_time.getValue())
                    viewModelRobotCurCleanTimeInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotCurCleanTimeValue);
                }

                // Mask 0x1a008 joins robot_state with isRunning so that either change lets
                // isShowDust be evaluated with both current values; robot_state is kept as a
                // String and not used on its own.
                if ((dirtyFlags & 0x1a008L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotRobotState = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.robot_state
                        viewModelRobotRobotState = viewModelRobot.robot_state;
                    }
                    updateLiveDataRegistration(3, viewModelRobotRobotState);

                    if (viewModelRobotRobotState != null) {
                        // read viewModel.robot.robot_state.getValue()
                        viewModelRobotRobotStateValue = viewModelRobotRobotState.getValue();
                    }
                }

                // Reads the device name so the title can fall back to a string resource when it is
                // missing.
                if ((dirtyFlags & 0x18010L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotDeviceName = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.deviceName
                        viewModelRobotDeviceName = viewModelRobot.deviceName;
                    }
                    updateLiveDataRegistration(4, viewModelRobotDeviceName);

                    if (viewModelRobotDeviceName != null) {
                        // read viewModel.robot.deviceName.getValue()
                        viewModelRobotDeviceNameValue = viewModelRobotDeviceName.getValue();
                    }

                    // read com.talsanor.common.utils.StringUtil.isEmpty(viewModel.robot.deviceName.getValue())
                    viewModelRobotDeviceNameIsEmpty = com.talsanor.common.utils.StringUtil.isEmpty(viewModelRobotDeviceNameValue);
                    // Marks whether the empty-name branch is taken; the chosen text is built
                    // later, outside the robot block, for mask 0x18010.
                    if ((dirtyFlags & 0x18010L) != 0) {
                        if (viewModelRobotDeviceNameIsEmpty) {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000000L;
                        }
                    }
                }

                // Bit 5 slot; the unboxed area goes to addAreaUnit for cleanArea, with 0 when no
                // value is present.
                if ((dirtyFlags & 0x18020L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotCurCleanArea = null;
                    java.lang.Integer viewModelRobotCurCleanAreaValue = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.cur_clean_area
                        viewModelRobotCurCleanArea = viewModelRobot.cur_clean_area;
                    }
                    updateLiveDataRegistration(5, viewModelRobotCurCleanArea);

                    if (viewModelRobotCurCleanArea != null) {
                        // read viewModel.robot.cur_clean_area.getValue()
                        viewModelRobotCurCleanAreaValue = viewModelRobotCurCleanArea.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.cur_clean_area.getValue())
                    viewModelRobotCurCleanAreaInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotCurCleanAreaValue);
                }

                // Mask 0x18300 includes station_state bit 8 as well as status bit 9, because the
                // water dialog needs both; status is re-read when either changes.
                if ((dirtyFlags & 0x18300L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotStatus = null;
                    java.lang.Integer viewModelRobotStatusValue = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.status
                        viewModelRobotStatus = viewModelRobot.status;
                    }
                    updateLiveDataRegistration(9, viewModelRobotStatus);

                    if (viewModelRobotStatus != null) {
                        // read viewModel.robot.status.getValue()
                        viewModelRobotStatusValue = viewModelRobotStatus.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.status.getValue())
                    int viewModelRobotStatusSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotStatusValue);
                    // 0x18200 narrows to a status change alone: bg visibility depends only on
                    // whether status equals 1, so a station_state change does not recompute it.
                    if ((dirtyFlags & 0x18200L) != 0) {
                        // read ViewDataBinding.safeUnbox(viewModel.robot.status.getValue()) == 1
                        boolean viewModelRobotStatusEquals1 = viewModelRobotStatusSafeUnbox == 1;
                        if ((dirtyFlags & 0x18200L) != 0) {
                            if (viewModelRobotStatusEquals1) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }

                        // read (ViewDataBinding.safeUnbox(viewModel.robot.status.getValue()) == 1) ? View.GONE : View.VISIBLE
                        bgVisibility = viewModelRobotStatusEquals1 ? android.view.View.GONE : android.view.View.VISIBLE;
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.status.getValue()) != 3
                    viewModelRobotStatusNot3 = viewModelRobotStatusSafeUnbox != 3;
                    // When status is not 3 this branch sets 0x10000000000000 in the local word,
                    // which is what makes the block after the robot section read station_state.
                    if ((dirtyFlags & 0x18300L) != 0) {
                        if (viewModelRobotStatusNot3) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                }

                // isOwner is a plain field, not a LiveData, so it is picked up only when the view
                // model is set again or all bindings are invalidated.
                if ((dirtyFlags & 0x18000L) != 0) {
                    boolean viewModelRobotIsOwner = false;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.isOwner
                        viewModelRobotIsOwner = viewModelRobot.isOwner;
                    }
                    // Owner shows titleEnd; otherwise titleEnd is INVISIBLE, keeping its space in
                    // the layout unlike GONE.
                    if ((dirtyFlags & 0x18000L) != 0) {
                        if (viewModelRobotIsOwner) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }

                    // read viewModel.robot.isOwner ? View.VISIBLE : View.INVISIBLE
                    titleEndVisibility = viewModelRobotIsOwner ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }

                // Mask 0x1c000 is battery bit 14 plus the view model and full-rebind bits; the
                // unboxed value defaults to 0 when there is no robot.
                if ((dirtyFlags & 0x1c000L) != 0) {
                    com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotBattery = null;
                    java.lang.Integer viewModelRobotBatteryValue = null;
                    if (viewModelRobot != null) {
                        // read viewModel.robot.battery
                        viewModelRobotBattery = viewModelRobot.battery;
                    }
                    updateLiveDataRegistration(14, viewModelRobotBattery);

                    if (viewModelRobotBattery != null) {
                        // read viewModel.robot.battery.getValue()
                        viewModelRobotBatteryValue = viewModelRobotBattery.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.robot.battery.getValue())
                    viewModelRobotBatteryInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotBatteryValue);
                }
            }

            // iotId is a plain field read only for a new view model or full rebind; it is later
            // handed with mapView to RobotBindUtils.devMap.
            if ((dirtyFlags & 0x18000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iotId
                    iotId = viewModel.iotId;
                }
            }
            // cleanIcon lives on the view model itself, not on robot, so it is read even when the
            // robot object is null.
            if ((dirtyFlags & 0x18004L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanIcon = null;
                java.lang.Integer viewModelCleanIconValue = null;
                if (viewModel != null) {
                    // read viewModel.cleanIcon
                    viewModelCleanIcon = viewModel.cleanIcon;
                }
                updateLiveDataRegistration(2, viewModelCleanIcon);

                if (viewModelCleanIcon != null) {
                    // read viewModel.cleanIcon.getValue()
                    viewModelCleanIconValue = viewModelCleanIcon.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.cleanIcon.getValue())
                viewModelCleanIconInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCleanIconValue);
            }
            // The unboxed integer is later given to setText(int), so it is used as a string
            // resource id.
            if ((dirtyFlags & 0x18040L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeTxt = null;
                java.lang.Integer viewModelChargeTxtValue = null;
                if (viewModel != null) {
                    // read viewModel.chargeTxt
                    viewModelChargeTxt = viewModel.chargeTxt;
                }
                updateLiveDataRegistration(6, viewModelChargeTxt);

                if (viewModelChargeTxt != null) {
                    // read viewModel.chargeTxt.getValue()
                    viewModelChargeTxtValue = viewModelChargeTxt.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.chargeTxt.getValue())
                viewModelChargeTxtInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeTxtValue);
            }
            // Map editing enabled gives depthCleanState full opacity; disabled or unknown gives
            // 0.3, as the unboxed false maps to the second branch.
            if ((dirtyFlags & 0x18080L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelCanEditMap = null;
                java.lang.Boolean viewModelCanEditMapValue = null;
                if (viewModel != null) {
                    // read viewModel.canEditMap
                    viewModelCanEditMap = viewModel.canEditMap;
                }
                updateLiveDataRegistration(7, viewModelCanEditMap);

                if (viewModelCanEditMap != null) {
                    // read viewModel.canEditMap.getValue()
                    viewModelCanEditMapValue = viewModelCanEditMap.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.canEditMap.getValue())
                boolean viewModelCanEditMapUnboxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanEditMapValue);
                if ((dirtyFlags & 0x18080L) != 0) {
                    if (viewModelCanEditMapUnboxGetValue) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.canEditMap.getValue()) ? 1.0f : 0.3f
                depthCleanStateAlpha = viewModelCanEditMapUnboxGetValue ? 1.0f : 0.3f;
            }
            // The icon integer is passed to mainBtnIcon for btnChargeIc.
            if ((dirtyFlags & 0x18400L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeIcon = null;
                java.lang.Integer viewModelChargeIconValue = null;
                if (viewModel != null) {
                    // read viewModel.chargeIcon
                    viewModelChargeIcon = viewModel.chargeIcon;
                }
                updateLiveDataRegistration(10, viewModelChargeIcon);

                if (viewModelChargeIcon != null) {
                    // read viewModel.chargeIcon.getValue()
                    viewModelChargeIconValue = viewModelChargeIcon.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.chargeIcon.getValue())
                viewModelChargeIconInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeIconValue);
            }
            // Like chargeTxt, the unboxed value is later passed to setText(int) and so used as a
            // resource id for btnCleanDes.
            if ((dirtyFlags & 0x18800L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanTxt = null;
                java.lang.Integer viewModelCleanTxtValue = null;
                if (viewModel != null) {
                    // read viewModel.cleanTxt
                    viewModelCleanTxt = viewModel.cleanTxt;
                }
                updateLiveDataRegistration(11, viewModelCleanTxt);

                if (viewModelCleanTxt != null) {
                    // read viewModel.cleanTxt.getValue()
                    viewModelCleanTxtValue = viewModelCleanTxt.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.cleanTxt.getValue())
                viewModelCleanTxtInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCleanTxtValue);
            }
            // Mask 0x1b000 adds isRunning bit 13 to the clean type bits, because addRegionIcon
            // visibility depends on both and so needs the clean type even when only isRunning
            // changed.
            if ((dirtyFlags & 0x1b000L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanType = null;
                java.lang.Integer viewModelCleanTypeValue = null;
                if (viewModel != null) {
                    // read viewModel.cleanType
                    viewModelCleanType = viewModel.cleanType;
                }
                updateLiveDataRegistration(12, viewModelCleanType);

                if (viewModelCleanType != null) {
                    // read viewModel.cleanType.getValue()
                    viewModelCleanTypeValue = viewModelCleanType.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.cleanType.getValue())
                int viewModelCleanTypeSafeUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCleanTypeValue);
                // The four tab styles depend on the clean type alone, so they are computed only
                // for 0x19000; a clean type of 0 or any value outside 1 to 4 leaves all four tabs
                // unselected.
                if ((dirtyFlags & 0x19000L) != 0) {
                    isType4 = viewModelCleanTypeSafeUnboxInt == 4;
                    isType1 = viewModelCleanTypeSafeUnboxInt == 1;
                    isType2 = viewModelCleanTypeSafeUnboxInt == 2;
                    if ((dirtyFlags & 0x19000L) != 0) {
                        // Each tab choice records its branch in three bits of the local word, one
                        // for each of the size, colour and marker expressions that test it.
                        if (isType4) {
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x19000L) != 0) {
                        if (isType1) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x19000L) != 0) {
                        if (isType2) {
                                dirtyFlags |= 0x100000000000L;
                                dirtyFlags |= 0x400000000000L;
                                dirtyFlags |= 0x4000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                                dirtyFlags |= 0x200000000000L;
                                dirtyFlags |= 0x2000000000000000L;
                        }
                    }

                    // read isType4 ? @dimen/ts_15sp : @dimen/ts_12sp
                    tDdTextSize = isType4 ? tDd.getResources().getDimension(R.dimen.ts_15sp) : tDd.getResources().getDimension(R.dimen.ts_12sp);
                    // read isType4 ? @color/clean_type_select : @color/color_rgb_128
                    tDdTextColor = isType4 ? getColorFromResource(tDd, R.color.clean_type_select) : getColorFromResource(tDd, R.color.color_rgb_128);
                    // read isType4 ? View.VISIBLE : View.GONE
                    tDdSelectVisibility = isType4 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isType1 ? View.VISIBLE : View.GONE
                    tQtSelectVisibility = isType1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isType1 ? @color/clean_type_select : @color/color_rgb_128
                    tQtTextColor = isType1 ? getColorFromResource(tQt, R.color.clean_type_select) : getColorFromResource(tQt, R.color.color_rgb_128);
                    // read isType1 ? @dimen/ts_15sp : @dimen/ts_12sp
                    tQtTextSize = isType1 ? tQt.getResources().getDimension(R.dimen.ts_15sp) : tQt.getResources().getDimension(R.dimen.ts_12sp);
                    // read isType2 ? @color/clean_type_select : @color/color_rgb_128
                    tFqTextColor = isType2 ? getColorFromResource(tFq, R.color.clean_type_select) : getColorFromResource(tFq, R.color.color_rgb_128);
                    // read isType2 ? View.VISIBLE : View.GONE
                    tFqSelectVisibility = isType2 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isType2 ? @dimen/ts_15sp : @dimen/ts_12sp
                    tFqTextSize = isType2 ? tFq.getResources().getDimension(R.dimen.ts_15sp) : tFq.getResources().getDimension(R.dimen.ts_12sp);
                }

                // read ViewDataBinding.safeUnbox(viewModel.cleanType.getValue()) == 3
                isType3 = viewModelCleanTypeSafeUnboxInt == 3;
                // isType3 is computed outside the 0x19000 block because the add-region check needs
                // it when only isRunning changed.
                if ((dirtyFlags & 0x19000L) != 0) {
                    if (isType3) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // Only when the clean type is 3 is 0x40000000 set, which makes the later block
                // read isRunning for the add-region icon; for other types addRegionIconShown stays
                // false and isRunning is not consulted there.
                if ((dirtyFlags & 0x1b000L) != 0) {
                    if (isType3) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Example: clean type 3 gives tQy the clean_type_select colour and the ts_15sp
                // size and shows tQySelect, while tDd, tFq and tQt get color_rgb_128, ts_12sp and
                // hidden markers.
                if ((dirtyFlags & 0x19000L) != 0) {
                    // read isType3 ? View.VISIBLE : View.GONE
                    tQySelectVisibility = isType3 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isType3 ? @color/clean_type_select : @color/color_rgb_128
                    tQyTextColor = isType3 ? getColorFromResource(tQy, R.color.clean_type_select) : getColorFromResource(tQy, R.color.color_rgb_128);
                    // read isType3 ? @dimen/ts_15sp : @dimen/ts_12sp
                    tQyTextSize = isType3 ? tQy.getResources().getDimension(R.dimen.ts_15sp) : tQy.getResources().getDimension(R.dimen.ts_12sp);
                }
            }
            // isRunning is fetched here for the running alpha and the dust check; the second read
            // after the robot section serves the add-region visibility and re-registers the same
            // slot 13.
            if ((dirtyFlags & 0x1a008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRunning
                    viewModelIsRunning = viewModel.isRunning;
                }
                // Registered under slot 13 so a change in the running flag sets bit 0x2000 and
                // starts another pass.
                updateLiveDataRegistration(13, viewModelIsRunning);

                if (viewModelIsRunning != null) {
                    // read viewModel.isRunning.getValue()
                    viewModelIsRunningValue = viewModelIsRunning.getValue();
                }
                // Alpha depends only on isRunning (0x1a000), so a robot_state change alone skips
                // it; running dims addRegionIcon to 0.5, stopped or unknown keeps 1.0.
                if ((dirtyFlags & 0x1a000L) != 0) {
                    // read ViewDataBinding.safeUnbox(viewModel.isRunning.getValue())
                    boolean viewModelIsRunningUnboxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRunningValue);
                    if ((dirtyFlags & 0x1a000L) != 0) {
                        if (viewModelIsRunningUnboxGetValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // read ViewDataBinding.safeUnbox(viewModel.isRunning.getValue()) ? 0.5f : 1.0f
                    addRegionIconAlpha = viewModelIsRunningUnboxGetValue ? 0.5f : 1.0f;
                }

                // Both values may be null here; the result stays false when there is no view
                // model, which dims btnSelfCleanIc to 0.5 and makes it not clickable.
                if (viewModel != null) {
                    // read viewModel.isShowDust(viewModel.isRunning.getValue(), viewModel.robot.robot_state.getValue())
                    viewModelIsShowDust = viewModel.isShowDust(viewModelIsRunningValue, viewModelRobotRobotStateValue);
                }
                // Records the dust branch; btnSelfCleanIc alpha and its clickable state are
                // written later from viewModelIsShowDust under the same mask.
                if ((dirtyFlags & 0x1a008L) != 0) {
                    if (viewModelIsShowDust) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                // read viewModel.isShowDust(...) ? 1.0f : 0.5f
                btnSelfCleanIcAlpha = viewModelIsShowDust ? 1.0f : 0.5f;
            }
        }
        // station_state is only read while the robot status is not 3
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            // Because this block runs only on the status-not-3 branch, station_state is neither
            // registered nor read while status is 3, and stationStateEquals2 keeps its false
            // default.
            com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotStationState = null;
            java.lang.Integer viewModelRobotStationStateValue = null;
            if (viewModelRobot != null) {
                // read viewModel.robot.station_state
                viewModelRobotStationState = viewModelRobot.station_state;
            }
            // Slot 8; with status 3 this registration is not renewed in the pass.
            updateLiveDataRegistration(8, viewModelRobotStationState);

            if (viewModelRobotStationState != null) {
                // read viewModel.robot.station_state.getValue()
                viewModelRobotStationStateValue = viewModelRobotStationState.getValue();
            }

            // read ViewDataBinding.safeUnbox(viewModel.robot.station_state.getValue()) == 2
            stationStateEquals2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotStationStateValue) == 2;
        }
        // isRunning is only read for the add-region icon while the clean type is 3
        if ((dirtyFlags & 0x40000000L) != 0) {
            // The view model is checked again because this block can run when only isRunning
            // changed, independent of the earlier read.
            if (viewModel != null) {
                // read viewModel.isRunning
                viewModelIsRunning = viewModel.isRunning;
            }
            // Renews slot 13 with the same LiveData; registering the same object again keeps a
            // single observer for that slot.
            updateLiveDataRegistration(13, viewModelIsRunning);

            if (viewModelIsRunning != null) {
                // read viewModel.isRunning.getValue()
                viewModelIsRunningValue = viewModelIsRunning.getValue();
            }

            // read ViewDataBinding.safeUnbox(viewModel.isRunning.getValue())
            boolean viewModelIsRunningUnboxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRunningValue);
            // Records the running branch again in the local word for this second read.
            if ((dirtyFlags & 0x1a000L) != 0) {
                if (viewModelIsRunningUnboxGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

            // read !ViewDataBinding.safeUnbox(viewModel.isRunning.getValue())
            addRegionIconShown = !viewModelIsRunningUnboxGetValue;
        }

        // Example: an empty or null device name shows the rm66 string resource; a name such as a
        // user-given label is shown as-is.
        if ((dirtyFlags & 0x18010L) != 0) {
            // read StringUtil.isEmpty(viewModel.robot.deviceName.getValue()) ? @string/rm66 : viewModel.robot.deviceName.getValue()
            titleMainText = viewModelRobotDeviceNameIsEmpty ? titleMain.getResources().getString(R.string.rm66) : viewModelRobotDeviceNameValue;
        }
        // Combines the two parts: addRegionIconShown is true only when the clean type is 3 and
        // isRunning is false; for clean type 2 it is false whatever isRunning holds.
        if ((dirtyFlags & 0x1b000L) != 0) {
            // read isType3 && !ViewDataBinding.safeUnbox(viewModel.isRunning.getValue())
            addRegionIconShown = isType3 ? addRegionIconShown : false;
            // Records the visibility branch in the local word before the visibility value is
            // chosen.
            if ((dirtyFlags & 0x1b000L) != 0) {
                if (addRegionIconShown) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // GONE rather than INVISIBLE, so the icon frees its layout space whenever it is
            // hidden.
            addRegionIconVisibility = addRegionIconShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: status 5 with station_state 2 shows shuixiDialog; status 3 hides it whatever
        // the station reports, and any station_state other than 2 hides it too.
        if ((dirtyFlags & 0x18300L) != 0) {
            // read (ViewDataBinding.safeUnbox(viewModel.robot.status.getValue()) != 3) && (ViewDataBinding.safeUnbox(viewModel.robot.station_state.getValue()) == 2)
            stationStateEquals2 = viewModelRobotStatusNot3 ? stationStateEquals2 : false;
            if ((dirtyFlags & 0x18300L) != 0) {
                if (stationStateEquals2) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }

            // Visibility is written to shuixiDialog only under mask 0x18300, after the status and
            // station values were both taken into account.
            shuixiDialogVisibility = stationStateEquals2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1a000L) != 0) {
            // View.setAlpha exists only from API level 11, so the alpha write is skipped on older
            // platform versions.
            if (getBuildSdkInt() >= 11) {

                this.addRegionIcon.setAlpha(addRegionIconAlpha);
            }
        }
        // Listeners are attached only on a full rebind because the wrappers never change; a view
        // model swap does not need to re-attach them since the wrappers read mViewModel at click
        // time.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.addRegionIcon.setOnClickListener(mCallback8);
            this.bg.setOnClickListener(mCallback9);
            this.btnChargeIc.setOnClickListener(mCallback5);
            this.btnCleanIc.setOnClickListener(mCallback4);
            this.btnMoreIc.setOnClickListener(mCallback6);
            this.layoutBottomBg.setOnClickListener(mCallback2);
            this.rotateMapIcon.setOnClickListener(mCallback7);
        }
        // Written whenever the clean type or running state changes, after the combined visibility
        // was derived.
        if ((dirtyFlags & 0x1b000L) != 0) {

            this.addRegionIcon.setVisibility(addRegionIconVisibility);
        }
        // The battery integer, 0 when unknown, is passed to addPercentSign for batteryValue.
        if ((dirtyFlags & 0x1c000L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.addPercentSign(this.batteryValue, viewModelRobotBatteryInt);
        }
        // bg is hidden when status equals 1 and visible for any other status, including 0 when no
        // value is present.
        if ((dirtyFlags & 0x18200L) != 0) {

            this.bg.setVisibility(bgVisibility);
        }
        // setText(int) looks the integer up as a string resource of the view's context.
        if ((dirtyFlags & 0x18040L) != 0) {

            this.btnChargeDes.setText(viewModelChargeTxtInt);
        }
        // mainBtnIcon receives the charge icon integer for btnChargeIc; a missing value reaches it
        // as 0.
        if ((dirtyFlags & 0x18400L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.mainBtnIcon(this.btnChargeIc, viewModelChargeIconInt);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.btnCleanDes.setText(viewModelCleanTxtInt);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.mainBtnIcon(this.btnCleanIc, viewModelCleanIconInt);
        }
        // Alpha and clickability of btnSelfCleanIc share mask 0x1a008 because both come from the
        // same isShowDust result.
        if ((dirtyFlags & 0x1a008L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.btnSelfCleanIc.setAlpha(btnSelfCleanIcAlpha);
            }
            // ViewBindingAdapter.setOnClick attaches the listener and then sets clickable from the
            // last argument, so with isShowDust false the listener is attached but the view stays
            // not clickable.
            ViewBindingAdapter.setOnClick(this.btnSelfCleanIc, mCallback3, viewModelIsShowDust);
        }
        // The area integer, 0 when unknown, goes to addAreaUnit for cleanArea.
        if ((dirtyFlags & 0x18020L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.addAreaUnit(this.cleanArea, viewModelRobotCurCleanAreaInt);
        }
        // The time integer, 0 when unknown, goes to addTimeUnit for cleanTime.
        if ((dirtyFlags & 0x18002L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.addTimeUnit(this.cleanTime, viewModelRobotCurCleanTimeInt);
        }
        // The 1.0 or 0.3 alpha from canEditMap is applied only on API 11 and above.
        if ((dirtyFlags & 0x18080L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.depthCleanState.setAlpha(depthCleanStateAlpha);
            }
        }
        // Background drawable chosen earlier from the depth clean switch; written only when that
        // switch, the view model or the full-rebind bit changed.
        if ((dirtyFlags & 0x18001L) != 0) {

            ViewBindingAdapter.setBackground(this.depthCleanState, depthCleanStateBackground);
        }
        // Both writes depend only on plain view model fields, so they happen only for a new view
        // model or a full rebind.
        if ((dirtyFlags & 0x18000L) != 0) {

            // devMap receives the map view together with iotId, which is null when there is no
            // view model.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, iotId);
            this.titleEnd.setVisibility(titleEndVisibility);
        }
        // Applies the status and station result from the combined check above.
        if ((dirtyFlags & 0x18300L) != 0) {

            this.shuixiDialog.setVisibility(shuixiDialogVisibility);
        }
        // All four clean type tabs are restyled together on any clean type change, so at most one
        // tab ends up with the selected colour, size, bold flag and marker.
        if ((dirtyFlags & 0x19000L) != 0) {

            this.tDd.setTextColor(tDdTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tDd, tDdTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tDd, isType4);
            this.tDdSelect.setVisibility(tDdSelectVisibility);
            this.tFq.setTextColor(tFqTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tFq, tFqTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tFq, isType2);
            this.tFqSelect.setVisibility(tFqSelectVisibility);
            this.tQt.setTextColor(tQtTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tQt, tQtTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tQt, isType1);
            this.tQtSelect.setVisibility(tQtSelectVisibility);
            this.tQy.setTextColor(tQyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tQy, tQyTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tQy, isType3);
            this.tQySelect.setVisibility(tQySelectVisibility);
        }
        // The title text is set through the adapter, which writes it only when it differs from the
        // current text.
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleMain, titleMainText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the wrapper in the constructor; each case reads the current
        // view model or map view at click time and does nothing when it is null.
        switch(sourceId) {
            // Id 1 comes from layoutBottomBg; the click is handed to nullClick so the tap is taken
            // by the view model.
            case 1: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Reads the field at click time, so a view model set after construction is used
                // without re-attaching listeners.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.nullClick();
                }
                break;
            }
            // Id 2 comes from btnSelfCleanIc and passes that view to showDustTip; it fires only
            // while the button is clickable, that is while isShowDust is true.
            case 2: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showDustTip(btnSelfCleanIc);
                }
                break;
            }
            // Id 3 comes from btnCleanIc; cleanAction receives the map view held by this binding.
            case 3: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.cleanAction(mapView);
                }
                break;
            }
            // Id 4 comes from btnChargeIc and calls chargeAction with no arguments.
            case 4: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.chargeAction();
                }
                break;
            }
            // Id 5 comes from btnMoreIc; setMoreViewState receives the bottom more layout together
            // with the button that was tapped.
            case 5: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setMoreViewState(layoutBottomMore, btnMoreIc);
                }
                break;
            }
            // Id 6 comes from rotateMapIcon and acts on the map view directly, not through the
            // view model.
            case 6: {
                // mapView
                com.talsanor.smartlife.tuya.map.RM66MapView mapView = this.mapView;
                // mapView != null
                boolean mapViewJavaLangObjectNull = false;

                mapViewJavaLangObjectNull = (mapView) != (null);
                if (mapViewJavaLangObjectNull) {

                    mapView.rotateMap();
                }
                break;
            }
            // Id 7 comes from addRegionIcon; the icon is visible only for clean type 3 while not
            // running, and the literal 4 is passed to addRegion unchanged.
            case 7: {
                // mapView
                com.talsanor.smartlife.tuya.map.RM66MapView mapView = this.mapView;
                // mapView != null
                boolean mapViewJavaLangObjectNull = false;

                mapViewJavaLangObjectNull = (mapView) != (null);
                if (mapViewJavaLangObjectNull) {

                    mapView.addRegion(4);
                }
                break;
            }
            // Id 8 comes from bg, whose visibility follows the robot status; like id 1 it calls
            // nullClick on the view model.
            case 8: {
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.nullClick();
                }
                break;
            }
            // Ids outside 1 to 8 are never produced by the wrappers built in the constructor and
            // are ignored.
            default: {
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
