/*
 * Binds a scrolling screen of five rows (filter, side brush, main brush, sensors, mop) to integer
 * LiveData readings held on the view model's robot object. A changed reading or a new view model
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * and recomputes only the rows whose masks match. For each such row it gets two strings from the
 * view model, one from getRemain and one from getRemainTip or getRemainTip2, and writes them to
 * the row's text views. Each row's LiveData is observed in its own slot, 0 to 4, and onFieldChange
 * maps that slot back to the row's dirty bit.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

/**
 * Dirty bits: 0x1 side_brush_time, 0x2 mop_time, 0x4 filter_time, 0x8 main_brush_time, 0x10
 * sensor_time, 0x20 view model replaced, 0x40 full invalidation. Each row's mask is its own bit
 * plus 0x20 and 0x40, and 0x7f covers all seven bits.
 */
public class Device66ConsumablesRecordsBindingImpl extends Device66ConsumablesRecordsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, 11 to 40. Slot 0 is the root, and
        // slots 1 to 10 hold the ten bound text views, which have no entry here and are located by
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_filter, 11);
        sViewsWithIds.put(R.id.guide_filter_end, 12);
        sViewsWithIds.put(R.id.filter_icon, 13);
        sViewsWithIds.put(R.id.filter_title, 14);
        sViewsWithIds.put(R.id.filter_remain_bar, 15);
        sViewsWithIds.put(R.id.filter_arrow, 16);
        sViewsWithIds.put(R.id.item_sid_brush, 17);
        sViewsWithIds.put(R.id.guide_sid_brush_end, 18);
        sViewsWithIds.put(R.id.sid_brush_icon, 19);
        sViewsWithIds.put(R.id.sid_brush_title, 20);
        sViewsWithIds.put(R.id.sid_brush_remain_bar, 21);
        sViewsWithIds.put(R.id.sid_brush_arrow, 22);
        sViewsWithIds.put(R.id.item_main_brush, 23);
        sViewsWithIds.put(R.id.guide_main_brush_end, 24);
        sViewsWithIds.put(R.id.main_brush_icon, 25);
        sViewsWithIds.put(R.id.main_brush_title, 26);
        sViewsWithIds.put(R.id.main_brush_remain_bar, 27);
        sViewsWithIds.put(R.id.main_brush_arrow, 28);
        sViewsWithIds.put(R.id.item_sensors, 29);
        sViewsWithIds.put(R.id.guide_sensors_end, 30);
        sViewsWithIds.put(R.id.sensors_icon, 31);
        sViewsWithIds.put(R.id.sensors_title, 32);
        sViewsWithIds.put(R.id.sensors_remain_bar, 33);
        sViewsWithIds.put(R.id.sensors_arrow, 34);
        sViewsWithIds.put(R.id.item_mop, 35);
        sViewsWithIds.put(R.id.guide_mop_end, 36);
        sViewsWithIds.put(R.id.mop_icon, 37);
        sViewsWithIds.put(R.id.mop_title, 38);
        sViewsWithIds.put(R.id.mop_remain_bar, 39);
        sViewsWithIds.put(R.id.mop_arrow, 40);
    }

    public Device66ConsumablesRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array length, one past the highest slot, 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private Device66ConsumablesRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count and must cover the LiveData slots 0 to 4 used in
        // executeBindings. The casts must follow the parent constructor's parameter order, because
        // each slot index picks a specific view.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.SeekBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.SeekBar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.SeekBar) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.SeekBar) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.SeekBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // These views carried tags only so that mapBindings could find them. Clearing the tags
        // leaves them free for other use.
        this.filterRemain.setTag(null);
        this.filterRemainTip.setTag(null);
        this.layoutRoot.setTag(null);
        this.mainBrushRemain.setTag(null);
        this.mainBrushRemainTip.setTag(null);
        this.mopRemain.setTag(null);
        this.mopRemainTip.setTag(null);
        this.sensorsRemain.setTag(null);
        this.sensorsRemainTip.setTag(null);
        this.sidBrushRemain.setTag(null);
        this.sidBrushRemainTip.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Queues a first pass that fills every row, because 0x40 is in every row mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x40 alone is enough: every row mask contains it, so the next pass
            // recomputes all five rows.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a single row or a full invalidation, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel ViewModel) {
        // 0x20 is in every row mask, so a new model, including null, recomputes all rows and
        // re-registers all five LiveData slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that the bindable view model changed, before the rebind
        // runs.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 side brush, 1 mop, 2
        // filter, 3 main brush, 4 sensor. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotSideBrushTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotMopTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotFilterTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotMainBrushTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRobotSensorTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotSideBrushTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotSideBrushTime, int fieldId) {
        // A LiveData change arrives with fieldId 0. Only then is the row's bit set and true
        // returned, which makes the base class schedule a rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotMopTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotMopTime, int fieldId) {
        // Same pattern for the mop slot, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotFilterTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotFilterTime, int fieldId) {
        // Same pattern for the filter slot, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotMainBrushTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotMainBrushTime, int fieldId) {
        // Same pattern for the main brush slot, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotSensorTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotSensorTime, int fieldId) {
        // Same pattern for the sensor slot, with bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step. A change that arrives while binding sets
        // a fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so this whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;
        // Locals start at 0 or null. A row that is not dirty never reads them, because the text
        // writes below use the same masks.
        int viewModelRobotSideBrushTimeInt1 = 0;
        int viewModelRobotMopTimeInt2 = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotSideBrushTime = null;
        int viewModelRobotSensorTimeInt4 = 0;
        java.lang.String viewModelRemainSidBrushRemainSidBrushRemainBarViewModelRobotSideBrushTimeInt1720000 = null;
        java.lang.String viewModelRemainTipLayoutRootViewModelRobotSideBrushTimeInt1720000 = null;
        java.lang.String viewModelRemainFilterRemainFilterRemainBarViewModelRobotFilterTimeInt5540000 = null;
        int viewModelRobotFilterTimeInt5 = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotFilterTime = null;
        java.lang.String viewModelRemainTipLayoutRootViewModelRobotFilterTimeInt5540000 = null;
        java.lang.String viewModelRemainMopRemainMopRemainBarViewModelRobotMopTimeInt2540000 = null;
        java.lang.String viewModelRemainTipLayoutRootViewModelRobotMopTimeInt2540000 = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotMopTime = null;
        java.lang.String viewModelRemainTipLayoutRootViewModelRobotSensorTimeInt4108000 = null;
        java.lang.String viewModelRemainSensorsRemainSensorsRemainBarViewModelRobotSensorTimeInt4108000 = null;
        java.lang.String viewModelRemainTipLayoutRootViewModelRobotMainBrushTimeInt31080000 = null;
        java.lang.String viewModelRemainMainBrushRemainMainBrushRemainBarViewModelRobotMainBrushTimeInt31080000 = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotMainBrushTime = null;
        int viewModelRobotMainBrushTimeInt2 = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotSensorTime = null;

        // Skips everything when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {

                // With a null model, robot stays null and every LiveData stays null. Each count
                // unboxes to 0 and no helper is called, so the dirty rows get null text.
                if (viewModel != null) {
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }

                // 0x61 is 0x1, 0x20 and 0x40. The later blocks use 0x62 for mop, 0x64 for filter,
                // 0x68 for main brush and 0x70 for sensors.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.side_brush_time
                            viewModelRobotSideBrushTime = viewModelRobot.side_brush_time;
                        }
                        // Registers slot 0 even when the LiveData is null. This replaces the
                        // slot's previous observer, so a swapped robot or model stops triggering
                        // rebinds through the old LiveData.
                        updateLiveDataRegistration(0, viewModelRobotSideBrushTime);
                        // safeUnbox turns a null LiveData or a null value into 0.
                        viewModelRobotSideBrushTimeInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotSideBrushTime != null ? viewModelRobotSideBrushTime.getValue() : null);
                // Both helpers receive the same count and the constant 720000. The tip is computed
                // against layoutRoot rather than against a row view.
                if (viewModel != null) {
                    // getRemain also updates the remain bar
                    viewModelRemainSidBrushRemainSidBrushRemainBarViewModelRobotSideBrushTimeInt1720000 = viewModel.getRemain(this.sidBrushRemain, this.sidBrushRemainBar, viewModelRobotSideBrushTimeInt1, 720000);
                    viewModelRemainTipLayoutRootViewModelRobotSideBrushTimeInt1720000 = viewModel.getRemainTip(this.layoutRoot, viewModelRobotSideBrushTimeInt1, 720000);
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.mop_time
                            viewModelRobotMopTime = viewModelRobot.mop_time;
                        }
                        // Slot 1 tracks mop_time; a null LiveData still clears the slot.
                        updateLiveDataRegistration(1, viewModelRobotMopTime);
                        viewModelRobotMopTimeInt2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotMopTime != null ? viewModelRobotMopTime.getValue() : null);
                if (viewModel != null) {
                    // The mop row gets its tip before its remain text and passes 540000 to both
                    // helpers.
                    viewModelRemainTipLayoutRootViewModelRobotMopTimeInt2540000 = viewModel.getRemainTip(this.layoutRoot, viewModelRobotMopTimeInt2, 540000);
                    viewModelRemainMopRemainMopRemainBarViewModelRobotMopTimeInt2540000 = viewModel.getRemain(this.mopRemain, this.mopRemainBar, viewModelRobotMopTimeInt2, 540000);
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.filter_time
                            viewModelRobotFilterTime = viewModelRobot.filter_time;
                        }
                        // Slot 2 tracks filter_time.
                        updateLiveDataRegistration(2, viewModelRobotFilterTime);
                        viewModelRobotFilterTimeInt5 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotFilterTime != null ? viewModelRobotFilterTime.getValue() : null);
                if (viewModel != null) {
                    // The filter row passes 540000, the same constant as the mop row.
                    viewModelRemainFilterRemainFilterRemainBarViewModelRobotFilterTimeInt5540000 = viewModel.getRemain(this.filterRemain, this.filterRemainBar, viewModelRobotFilterTimeInt5, 540000);
                    viewModelRemainTipLayoutRootViewModelRobotFilterTimeInt5540000 = viewModel.getRemainTip(this.layoutRoot, viewModelRobotFilterTimeInt5, 540000);
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.main_brush_time
                            viewModelRobotMainBrushTime = viewModelRobot.main_brush_time;
                        }
                        // Slot 3 tracks main_brush_time.
                        updateLiveDataRegistration(3, viewModelRobotMainBrushTime);
                        viewModelRobotMainBrushTimeInt2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotMainBrushTime != null ? viewModelRobotMainBrushTime.getValue() : null);
                if (viewModel != null) {
                    // The main brush row passes 1080000 to both helpers.
                    viewModelRemainMainBrushRemainMainBrushRemainBarViewModelRobotMainBrushTimeInt31080000 = viewModel.getRemain(this.mainBrushRemain, this.mainBrushRemainBar, viewModelRobotMainBrushTimeInt2, 1080000);
                    viewModelRemainTipLayoutRootViewModelRobotMainBrushTimeInt31080000 = viewModel.getRemainTip(this.layoutRoot, viewModelRobotMainBrushTimeInt2, 1080000);
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.sensor_time
                            viewModelRobotSensorTime = viewModelRobot.sensor_time;
                        }
                        // Slot 4 tracks sensor_time.
                        updateLiveDataRegistration(4, viewModelRobotSensorTime);
                        viewModelRobotSensorTimeInt4 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotSensorTime != null ? viewModelRobotSensorTime.getValue() : null);
                if (viewModel != null) {
                    // Only the sensor row takes its tip from getRemainTip2, still against
                    // layoutRoot, with 108000.
                    viewModelRemainTipLayoutRootViewModelRobotSensorTimeInt4108000 = viewModel.getRemainTip2(this.layoutRoot, viewModelRobotSensorTimeInt4, 108000);
                    viewModelRemainSensorsRemainSensorsRemainBarViewModelRobotSensorTimeInt4108000 = viewModel.getRemain(this.sensorsRemain, this.sensorsRemainBar, viewModelRobotSensorTimeInt4, 108000);
                }
        }

        }
        // Writes text only for the rows whose masks match, so untouched rows keep their text.
        // Example: a filter_time change sets 0x4; 0x4 & 0x7f is nonzero, and only 0x64 matches
        // among the row masks, so only the filter block runs and only this pair of views is
        // written.
        if ((dirtyFlags & 0x64L) != 0) {

            // The adapter leaves the view alone when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterRemain, viewModelRemainFilterRemainFilterRemainBarViewModelRobotFilterTimeInt5540000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterRemainTip, viewModelRemainTipLayoutRootViewModelRobotFilterTimeInt5540000);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Main brush pair, gated by 0x68.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainBrushRemain, viewModelRemainMainBrushRemainMainBrushRemainBarViewModelRobotMainBrushTimeInt31080000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainBrushRemainTip, viewModelRemainTipLayoutRootViewModelRobotMainBrushTimeInt31080000);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Mop pair, gated by 0x62.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mopRemain, viewModelRemainMopRemainMopRemainBarViewModelRobotMopTimeInt2540000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mopRemainTip, viewModelRemainTipLayoutRootViewModelRobotMopTimeInt2540000);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Sensors pair, gated by 0x70.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sensorsRemain, viewModelRemainSensorsRemainSensorsRemainBarViewModelRobotSensorTimeInt4108000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sensorsRemainTip, viewModelRemainTipLayoutRootViewModelRobotSensorTimeInt4108000);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Side brush pair, gated by 0x61.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sidBrushRemain, viewModelRemainSidBrushRemainSidBrushRemainBarViewModelRobotSideBrushTimeInt1720000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sidBrushRemainTip, viewModelRemainTipLayoutRootViewModelRobotSideBrushTimeInt1720000);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
