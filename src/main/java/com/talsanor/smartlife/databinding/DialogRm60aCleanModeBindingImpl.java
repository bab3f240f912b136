/*
 * Binds a clean-mode dialog layout to an RM60ACleanModelDialogViewModel. It finds the views once,
 * observes eleven LiveData fields of the view model, and writes their values into text, image,
 * visibility, alpha and clickability on those views. Changes come in through onFieldChange or
 * setViewModel, which only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, then recomputes just the blocks whose masks they hit. Clicks on the
 * eleven suction, mop and times icons go through numbered OnClickListener wrappers to
 * _internalCallbackOnClick, which calls the matching setter on whatever view model is current at
 * that moment.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

/**
 * Implements the wrapper's Listener so that one method, _internalCallbackOnClick, serves every
 * clickable icon. Icons are told apart by the integer source id each wrapper was built with.
 */
public class DialogRm60aCleanModeBindingImpl extends DialogRm60aCleanModeBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are merged into this binding, so this stays null and mapBindings
     * receives no include information.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that are only handed to the
     * base class as fields (tips, labels, buttons, guidelines). Slots 0 through 21 hold the views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value must stay below the array size of 35 given to mapBindings and must match the
        // index the constructor casts from. For example, btn_cancel lands in slot 33, which is the
        // first AppCompatButton passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_clean_mode, 22);
        sViewsWithIds.put(R.id.clean_mode_tip, 23);
        sViewsWithIds.put(R.id.tv_suction, 24);
        sViewsWithIds.put(R.id.tv_water, 25);
        sViewsWithIds.put(R.id.icon_mop_level4, 26);
        sViewsWithIds.put(R.id.tv_times, 27);
        sViewsWithIds.put(R.id.tv_times_tip, 28);
        sViewsWithIds.put(R.id.layout_button, 29);
        sViewsWithIds.put(R.id.padding_top, 30);
        sViewsWithIds.put(R.id.padding_bottom, 31);
        sViewsWithIds.put(R.id.layout_center, 32);
        // btn_cancel and btn_ok get no click binding in this class. Slots 33 and 34 only reach the
        // base constructor as fields.
        sViewsWithIds.put(R.id.btn_cancel, 33);
        sViewsWithIds.put(R.id.btn_ok, 34);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * mboundView15, 18, 9 and 2 are the ConstraintLayout rows whose visibility or alpha the
     * bindings change. They are not passed to the base constructor, so this class keeps its own
     * final references.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Field numbers and source ids differ, so go by the id passed in the constructor, not the
     * field name. For example, mCallback2 carries id 7 and so sets water level 5 when clicked.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings walks the view tree under root once and returns a 35-slot Object array. The
     * private constructor then picks each view from that array by index.
     */
    public DialogRm60aCleanModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of LiveData local field ids. It matches cases 0 to 10
     * in onFieldChange and the ids used with updateLiveDataRegistration; adding an observed field
     * means raising this count as well.
     */
    private DialogRm60aCleanModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.talsanor.common.widget.SwitchButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate these views means they are not matched
        // as binding views again later. The root view gets its own tag separately through
        // setRootTag.
        this.cleanModeValue.setTag(null);
        this.customModeTip.setTag(null);
        this.customizeState.setTag(null);
        this.iconMopClose.setTag(null);
        this.iconMopLevel.setTag(null);
        this.iconMopLevel2.setTag(null);
        this.iconMopLevel3.setTag(null);
        this.iconSuctionClose.setTag(null);
        this.iconSuctionLevel.setTag(null);
        this.iconSuctionLevel2.setTag(null);
        this.iconSuctionLevel3.setTag(null);
        this.iconSuctionLevel4.setTag(null);
        this.iconTimesClose.setTag(null);
        this.iconTimesOn.setTag(null);
        // mboundView0 is the root LinearLayoutCompat at slot 0. Only its tag is touched; no
        // expression writes to it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCustom.setTag(null);
        this.waterValue.setTag(null);
        this.windSuction.setTag(null);
        // Stores this binding on the root view, which is how the data binding library finds an
        // existing binding for a view later.
        setRootTag(root);
        // listeners
        mCallback10 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Source ids map to actions in _internalCallbackOnClick. Ids 1 to 5 set fan level 0 to 4,
        // ids 6 to 9 set water level 0, 5, 7 and 10, and ids 10 and 11 set clean times false and
        // true. Which icon gets which wrapper is decided in the 0x1000 block of executeBindings.
        mCallback2 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 10);
        mCallback4 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 11);
        mCallback5 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 8);
        mCallback8 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 9);
        mCallback1 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        // Must run after every listener field is assigned, because the full rebind it schedules is
        // the only pass that attaches these listeners to the icons.
        invalidateAll();
    }

    /**
     * Assigns exactly flag 12 (0x1000) instead of OR-ing it in. Every view-update mask in
     * executeBindings contains 0x1000, and the listener block tests only that bit. So this call
     * recomputes every view, and it is the one path that attaches click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only inspects the flags and never runs the bindings itself. It reads under the same lock the
     * writers use, so a flag set by a concurrent onFieldChange is not missed.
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
     * Only variable id 22 is accepted, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and changes nothing, which lets a caller check whether this
     * layout declares a given variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 11 (0x800) is in every view-update mask, so a new view model, or null, recomputes every
     * view on the next pass. Listeners are not reattached, because each click reads mViewModel at
     * the time it happens.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged tells anything observing this binding that the viewModel variable
        // changed. requestRebind then schedules executeBindings instead of running it right away.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes. localFieldId
     * is the slot it was registered under, and slot n goes to a handler that sets bit 1<<n; for
     * example, slot 6 (fanLevel) sets 0x40. An unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFanLevelTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCanUesDz((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowWaterLv((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWaterLevel((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsCustomize((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowCleanDepth((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFanLevel((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelModeText((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelShowDzMode((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelWaterLevelTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelCleanTimes((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the flag. Returning true lets the base class schedule a rebind, while
     * false leaves everything as it is. Flag 0 (0x1) drives only the windSuction text.
     */
    private boolean onChangeViewModelFanLevelTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelFanLevelTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 1 (0x2). This drives the custom-mode tip text and, together with isCustomize, the
     * alpha of tvCustom and the clickability of customizeState.
     */
    private boolean onChangeViewModelCanUesDz(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelCanUesDz, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 2 (0x4), which controls only the visibility of the mboundView9 row.
     */
    private boolean onChangeViewModelShowWaterLv(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowWaterLv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 3 (0x8), which re-picks the drawables of the four mop icons.
     */
    private boolean onChangeViewModelWaterLevel(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelWaterLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 4 (0x10). This affects the alpha of mboundView2 and mboundView9 as well as the
     * combined clickable and alpha value of the customize controls.
     */
    private boolean onChangeViewModelIsCustomize(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelIsCustomize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 5 (0x20), which controls only the visibility of the mboundView15 row.
     */
    private boolean onChangeViewModelShowCleanDepth(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowCleanDepth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 6 (0x40), which re-picks the drawables of the five suction icons.
     */
    private boolean onChangeViewModelFanLevel(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelFanLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 7 (0x80), which rewrites the cleanModeValue text.
     */
    private boolean onChangeViewModelModeText(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelModeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 8 (0x100), which controls only the visibility of the mboundView18 row.
     */
    private boolean onChangeViewModelShowDzMode(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowDzMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 9 (0x200), which rewrites the waterValue text.
     */
    private boolean onChangeViewModelWaterLevelTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelWaterLevelTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 10 (0x400), which re-picks both times icons.
     */
    private boolean onChangeViewModelCleanTimes(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelCleanTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of mDirtyFlags and zeroes it under the lock, so a change that arrives
     * mid-pass sets fresh bits for the next pass instead of being lost. Each mask is flag 12, flag
     * 11 and the field's own bit. For example, 0x1808 = 0x1000 | 0x800 | 0x8 for waterLevel, so
     * that block runs on a full rebind, on a new view model, or when waterLevel changes. The
     * higher bits set during the pass exist only in the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local variable so the whole pass works against a single view model,
        // even if setViewModel runs meanwhile.
        com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialogViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelFanLevelTxt = null;
        java.lang.Integer viewModelFanLevelTxtValue = null;
        int viewModelFanLevelTxtGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelCanUesDz = null;
        java.lang.Boolean viewModelCanUesDzValue = null;
        boolean viewModelCanUesDzGetValue = false;
        java.lang.String customModeTipAndroidText = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowWaterLv = null;
        boolean viewModelShowWaterLvGetValue = false;
        int mboundView9AndroidVisibility = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelWaterLevel = null;
        int viewModelWaterLevelGetValue = 0;
        boolean viewModelWaterLevelInt7 = false;
        boolean viewModelWaterLevelInt0 = false;
        boolean viewModelWaterLevelInt10 = false;
        boolean viewModelWaterLevelInt5 = false;
        android.graphics.drawable.Drawable iconMopLevel2AndroidSrc = null;
        android.graphics.drawable.Drawable iconMopCloseAndroidSrc = null;
        android.graphics.drawable.Drawable iconMopLevel3AndroidSrc = null;
        android.graphics.drawable.Drawable iconMopLevelAndroidSrc = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelIsCustomize = null;
        boolean viewModelIsCustomizeGetValue = false;
        float mboundView2AndroidAlpha = 0f;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowCleanDepth = null;
        boolean viewModelShowCleanDepthGetValue = false;
        int mboundView15AndroidVisibility = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelFanLevel = null;
        int viewModelFanLevelGetValue = 0;
        boolean viewModelFanLevelInt3 = false;
        boolean viewModelFanLevelInt0 = false;
        boolean viewModelFanLevelInt2 = false;
        boolean viewModelFanLevelInt4 = false;
        boolean viewModelFanLevelInt1 = false;
        android.graphics.drawable.Drawable iconSuctionLevel3AndroidSrc = null;
        android.graphics.drawable.Drawable iconSuctionCloseAndroidSrc = null;
        android.graphics.drawable.Drawable iconSuctionLevel2AndroidSrc = null;
        android.graphics.drawable.Drawable iconSuctionLevel4AndroidSrc = null;
        android.graphics.drawable.Drawable iconSuctionLevelAndroidSrc = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelModeText = null;
        int viewModelModeTextGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowDzMode = null;
        boolean viewModelShowDzModeGetValue = false;
        int mboundView18AndroidVisibility = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelWaterLevelTxt = null;
        int viewModelWaterLevelTxtGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelCleanTimes = null;
        boolean viewModelCleanTimesGetValue = false;
        boolean viewModelCleanTimesNot = false;
        android.graphics.drawable.Drawable iconTimesOnAndroidSrc = null;
        android.graphics.drawable.Drawable iconTimesCloseAndroidSrc = null;
        boolean viewModelIsCustomizeBooleanTrueViewModelCanUesDz = false;
        float tvCustomAndroidAlpha = 0f;

        // 0x1fff covers flags 0 through 12. If none of them is set, the compute phase is skipped,
        // and the later write blocks also test false because their masks lie in the same range.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // With a null view model the LiveData stays null. updateLiveDataRegistration is
                // still called, so any earlier registration in slot 0 is replaced. safeUnbox then
                // turns the missing value into 0.
                if ((dirtyFlags & 0x1801L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fanLevelTxt
                            viewModelFanLevelTxt = viewModel.fanLevelTxt;
                        }
                    updateLiveDataRegistration(0, viewModelFanLevelTxt);


                    if (viewModelFanLevelTxt != null) {
                        // read viewModel.fanLevelTxt.getValue()
                        viewModelFanLevelTxtValue = viewModelFanLevelTxt.getValue();
                    }


                        // read viewModel.fanLevelTxt.getValue()
                        viewModelFanLevelTxtGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFanLevelTxtValue);
                }
                // Chooses the tip from the view's own resources: true gives customize_tip, while
                // false or null gives customize_set_tip.
                if ((dirtyFlags & 0x1802L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canUesDz
                            viewModelCanUesDz = viewModel.canUesDz;
                        }
                    updateLiveDataRegistration(1, viewModelCanUesDz);


                    if (viewModelCanUesDz != null) {
                        // read viewModel.canUesDz.getValue()
                        viewModelCanUesDzValue = viewModelCanUesDz.getValue();
                    }


                        // read viewModel.canUesDz.getValue()
                        viewModelCanUesDzGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanUesDzValue);
                    // The higher bit set here records which branch of the condition applied. It
                    // lives only in the local dirtyFlags, not in mDirtyFlags.
                    if((dirtyFlags & 0x1802L) != 0) {
                        if(viewModelCanUesDzGetValue) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }


                        // read viewModel.canUesDz.getValue() ? @string/customize_tip : @string/customize_set_tip
                        customModeTipAndroidText = ((viewModelCanUesDzGetValue) ? (customModeTip.getResources().getString(R.string.customize_tip)) : (customModeTip.getResources().getString(R.string.customize_set_tip)));
                }
                // False or null gives GONE, which takes the row out of the layout entirely instead
                // of only hiding it.
                if ((dirtyFlags & 0x1804L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showWaterLv
                            viewModelShowWaterLv = viewModel.showWaterLv;
                        }
                    updateLiveDataRegistration(2, viewModelShowWaterLv);


                    // read viewModel.showWaterLv.getValue()
                    viewModelShowWaterLvGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWaterLv != null ? viewModelShowWaterLv.getValue() : null);
                    if((dirtyFlags & 0x1804L) != 0) {
                        if(viewModelShowWaterLvGetValue) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read viewModel.showWaterLv.getValue() ? View.VISIBLE : View.GONE
                        mboundView9AndroidVisibility = ((viewModelShowWaterLvGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Only the exact values 0, 5, 7 and 10 check a mop icon. Any other value, such as
                // 3, leaves all four icons on their normal drawables. A null view model unboxes to
                // 0 and so checks iconMopClose.
                if ((dirtyFlags & 0x1808L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waterLevel
                            viewModelWaterLevel = viewModel.waterLevel;
                        }
                    updateLiveDataRegistration(3, viewModelWaterLevel);


                    // read viewModel.waterLevel.getValue()
                    viewModelWaterLevelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaterLevel != null ? viewModelWaterLevel.getValue() : null);


                        // read viewModel.waterLevel.getValue() == 7
                        viewModelWaterLevelInt7 = (viewModelWaterLevelGetValue == 7);
                        // read viewModel.waterLevel.getValue() == 0
                        viewModelWaterLevelInt0 = (viewModelWaterLevelGetValue == 0);
                        // read viewModel.waterLevel.getValue() == 10
                        viewModelWaterLevelInt10 = (viewModelWaterLevelGetValue == 10);
                        // read viewModel.waterLevel.getValue() == 5
                        viewModelWaterLevelInt5 = (viewModelWaterLevelGetValue == 5);
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(viewModelWaterLevelInt7) {
                                dirtyFlags |= 0x10000000L;
                            }
                        else {
                                dirtyFlags |= 0x8000000L;
                            }
                    }
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(viewModelWaterLevelInt0) {
                                dirtyFlags |= 0x10000000000L;
                            }
                        else {
                                dirtyFlags |= 0x8000000000L;
                            }
                    }
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(viewModelWaterLevelInt10) {
                                dirtyFlags |= 0x40000000L;
                            }
                        else {
                                dirtyFlags |= 0x20000000L;
                            }
                    }
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(viewModelWaterLevelInt5) {
                                dirtyFlags |= 0x400000L;
                            }
                        else {
                                dirtyFlags |= 0x200000L;
                            }
                    }


                        // read viewModel.waterLevel.getValue() == 7 ? @drawable/icon_mop_level2_check : @drawable/icon_mop_level2_normal
                        iconMopLevel2AndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMopLevel2.getContext(), ((viewModelWaterLevelInt7) ? (R.drawable.icon_mop_level2_check) : (R.drawable.icon_mop_level2_normal)));
                        // read viewModel.waterLevel.getValue() == 0 ? @drawable/icon_suction_close_check : @drawable/icon_suction_close_normal
                        iconMopCloseAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMopClose.getContext(), ((viewModelWaterLevelInt0) ? (R.drawable.icon_suction_close_check) : (R.drawable.icon_suction_close_normal)));
                        // read viewModel.waterLevel.getValue() == 10 ? @drawable/icon_mop_level3_check : @drawable/icon_mop_level3_normal
                        iconMopLevel3AndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMopLevel3.getContext(), ((viewModelWaterLevelInt10) ? (R.drawable.icon_mop_level3_check) : (R.drawable.icon_mop_level3_normal)));
                        // read viewModel.waterLevel.getValue() == 5 ? @drawable/icon_mop_level1_check : @drawable/icon_mop_level1_normal
                        iconMopLevelAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMopLevel.getContext(), ((viewModelWaterLevelInt5) ? (R.drawable.icon_mop_level1_check) : (R.drawable.icon_mop_level1_normal)));
                }
                // The mask includes canUesDz's bit 0x2 as well as 0x10, because the combined
                // clickable and alpha value computed after this branch uses both fields. The inner
                // 0x1810 tests limit the row alpha to changes of isCustomize itself.
                if ((dirtyFlags & 0x1812L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomize
                            viewModelIsCustomize = viewModel.isCustomize;
                        }
                    updateLiveDataRegistration(4, viewModelIsCustomize);


                    // read viewModel.isCustomize.getValue()
                    viewModelIsCustomizeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomize != null ? viewModelIsCustomize.getValue() : null);
                    if((dirtyFlags & 0x1810L) != 0) {
                        if(viewModelIsCustomizeGetValue) {
                                dirtyFlags |= 0x1000000000L;
                            }
                        else {
                                dirtyFlags |= 0x800000000L;
                            }
                    }
                    // When isCustomize is false, this sets 0x2000000000. That bit sends the pass
                    // into the block after this branch, which ensures canUesDz has been read.
                    if((dirtyFlags & 0x1812L) != 0) {
                        if(viewModelIsCustomizeGetValue) {
                                dirtyFlags |= 0x4000000000L;
                            }
                        else {
                                dirtyFlags |= 0x2000000000L;
                            }
                    }
                    // True dims the mode rows to 0.3; false or null keeps them fully opaque at
                    // 1.0.
                    if ((dirtyFlags & 0x1810L) != 0) {

                        // read viewModel.isCustomize.getValue() ? 0.3f : 1.0f
                        mboundView2AndroidAlpha = ((viewModelIsCustomizeGetValue) ? (0.3f) : (1.0f));
                    }
                }
                // False or null gives GONE for mboundView15, the same rule as the water row.
                if ((dirtyFlags & 0x1820L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showCleanDepth
                            viewModelShowCleanDepth = viewModel.showCleanDepth;
                        }
                    updateLiveDataRegistration(5, viewModelShowCleanDepth);


                    // read viewModel.showCleanDepth.getValue()
                    viewModelShowCleanDepthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCleanDepth != null ? viewModelShowCleanDepth.getValue() : null);
                    if((dirtyFlags & 0x1820L) != 0) {
                        if(viewModelShowCleanDepthGetValue) {
                                dirtyFlags |= 0x4000L;
                            }
                        else {
                                dirtyFlags |= 0x2000L;
                            }
                    }


                        // read viewModel.showCleanDepth.getValue() ? View.VISIBLE : View.GONE
                        mboundView15AndroidVisibility = ((viewModelShowCleanDepthGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Levels 0 to 4 each match one suction icon by equality, so a value from 0 to 4
                // checks exactly one icon. Any other value, such as 5, checks none, and a null
                // view model checks iconSuctionClose.
                if ((dirtyFlags & 0x1840L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fanLevel
                            viewModelFanLevel = viewModel.fanLevel;
                        }
                    updateLiveDataRegistration(6, viewModelFanLevel);


                    // read viewModel.fanLevel.getValue()
                    viewModelFanLevelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFanLevel != null ? viewModelFanLevel.getValue() : null);


                        // read viewModel.fanLevel.getValue() == 3
                        viewModelFanLevelInt3 = (viewModelFanLevelGetValue == 3);
                        // read viewModel.fanLevel.getValue() == 0
                        viewModelFanLevelInt0 = (viewModelFanLevelGetValue == 0);
                        // read viewModel.fanLevel.getValue() == 2
                        viewModelFanLevelInt2 = (viewModelFanLevelGetValue == 2);
                        // read viewModel.fanLevel.getValue() == 4
                        viewModelFanLevelInt4 = (viewModelFanLevelGetValue == 4);
                        // read viewModel.fanLevel.getValue() == 1
                        viewModelFanLevelInt1 = (viewModelFanLevelGetValue == 1);
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelFanLevelInt3) {
                                dirtyFlags |= 0x1000000000000L;
                            }
                        else {
                                dirtyFlags |= 0x800000000000L;
                            }
                    }
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelFanLevelInt0) {
                                dirtyFlags |= 0x1000000L;
                            }
                        else {
                                dirtyFlags |= 0x800000L;
                            }
                    }
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelFanLevelInt2) {
                                dirtyFlags |= 0x400000000000L;
                            }
                        else {
                                dirtyFlags |= 0x200000000000L;
                            }
                    }
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelFanLevelInt4) {
                                dirtyFlags |= 0x40000000000L;
                            }
                        else {
                                dirtyFlags |= 0x20000000000L;
                            }
                    }
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(viewModelFanLevelInt1) {
                                dirtyFlags |= 0x40000L;
                            }
                        else {
                                dirtyFlags |= 0x20000L;
                            }
                    }


                        // read viewModel.fanLevel.getValue() == 3 ? @drawable/icon_suction_level3_check : @drawable/icon_suction_level3_normal
                        iconSuctionLevel3AndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSuctionLevel3.getContext(), ((viewModelFanLevelInt3) ? (R.drawable.icon_suction_level3_check) : (R.drawable.icon_suction_level3_normal)));
                        // read viewModel.fanLevel.getValue() == 0 ? @drawable/icon_suction_close_check : @drawable/icon_suction_close_normal
                        iconSuctionCloseAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSuctionClose.getContext(), ((viewModelFanLevelInt0) ? (R.drawable.icon_suction_close_check) : (R.drawable.icon_suction_close_normal)));
                        // read viewModel.fanLevel.getValue() == 2 ? @drawable/icon_suction_level2_check : @drawable/icon_suction_level2_normal
                        iconSuctionLevel2AndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSuctionLevel2.getContext(), ((viewModelFanLevelInt2) ? (R.drawable.icon_suction_level2_check) : (R.drawable.icon_suction_level2_normal)));
                        // read viewModel.fanLevel.getValue() == 4 ? @drawable/icon_suction_level4_check : @drawable/icon_suction_level4_normal
                        iconSuctionLevel4AndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSuctionLevel4.getContext(), ((viewModelFanLevelInt4) ? (R.drawable.icon_suction_level4_check) : (R.drawable.icon_suction_level4_normal)));
                        // read viewModel.fanLevel.getValue() == 1 ? @drawable/icon_suction_level1_check : @drawable/icon_suction_level1_normal
                        iconSuctionLevelAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSuctionLevel.getContext(), ((viewModelFanLevelInt1) ? (R.drawable.icon_suction_level1_check) : (R.drawable.icon_suction_level1_normal)));
                }
                // The Integer is kept as an int and later passed to setText(int), which treats it
                // as a string resource id, not as a number to print.
                if ((dirtyFlags & 0x1880L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.modeText
                            viewModelModeText = viewModel.modeText;
                        }
                    updateLiveDataRegistration(7, viewModelModeText);


                        // read viewModel.modeText.getValue()
                        viewModelModeTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelModeText != null ? viewModelModeText.getValue() : null);
                }
                // False or null gives GONE for mboundView18.
                if ((dirtyFlags & 0x1900L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showDzMode
                            viewModelShowDzMode = viewModel.showDzMode;
                        }
                    updateLiveDataRegistration(8, viewModelShowDzMode);


                    // read viewModel.showDzMode.getValue()
                    viewModelShowDzModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDzMode != null ? viewModelShowDzMode.getValue() : null);
                    if((dirtyFlags & 0x1900L) != 0) {
                        if(viewModelShowDzModeGetValue) {
                                dirtyFlags |= 0x10000L;
                            }
                        else {
                                dirtyFlags |= 0x8000L;
                            }
                    }


                        // read viewModel.showDzMode.getValue() ? View.VISIBLE : View.GONE
                        mboundView18AndroidVisibility = ((viewModelShowDzModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Like modeText, this value is used as a string resource id when waterValue's text
                // is set.
                if ((dirtyFlags & 0x1a00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waterLevelTxt
                            viewModelWaterLevelTxt = viewModel.waterLevelTxt;
                        }
                    updateLiveDataRegistration(9, viewModelWaterLevelTxt);


                        // read viewModel.waterLevelTxt.getValue()
                        viewModelWaterLevelTxtGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaterLevelTxt != null ? viewModelWaterLevelTxt.getValue() : null);
                }
                // One boolean drives two drawables. True checks icon_times_on, while false or null
                // checks icon_times_close, so exactly one of the pair is shown as checked.
                if ((dirtyFlags & 0x1c00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanTimes
                            viewModelCleanTimes = viewModel.cleanTimes;
                        }
                    updateLiveDataRegistration(10, viewModelCleanTimes);


                    // read viewModel.cleanTimes.getValue()
                    viewModelCleanTimesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCleanTimes != null ? viewModelCleanTimes.getValue() : null);
                    if((dirtyFlags & 0x1c00L) != 0) {
                        if(viewModelCleanTimesGetValue) {
                                dirtyFlags |= 0x4000000L;
                            }
                        else {
                                dirtyFlags |= 0x2000000L;
                            }
                    }


                        // read viewModel.cleanTimes.getValue() ? @drawable/icon_times_on_check : @drawable/icon_times_on_normal
                        iconTimesOnAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTimesOn.getContext(), ((viewModelCleanTimesGetValue) ? (R.drawable.icon_times_on_check) : (R.drawable.icon_times_on_normal)));
                        // read !viewModel.cleanTimes.getValue()
                        viewModelCleanTimesNot = !viewModelCleanTimesGetValue;
                    if((dirtyFlags & 0x1c00L) != 0) {
                        if(viewModelCleanTimesNot) {
                                dirtyFlags |= 0x400000000L;
                            }
                        else {
                                dirtyFlags |= 0x200000000L;
                            }
                    }


                        // read !viewModel.cleanTimes.getValue() ? @drawable/icon_times_close_check : @drawable/icon_times_close_normal
                        iconTimesCloseAndroidSrc = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTimesClose.getContext(), ((viewModelCleanTimesNot) ? (R.drawable.icon_times_close_check) : (R.drawable.icon_times_close_normal)));
                }
        }
        // batch finished

        // canUesDz is only needed here when isCustomize is false
        if ((dirtyFlags & 0x2000000000L) != 0) {

                // If only flag 4 changed, the canUesDz block above did not run. canUesDz is
                // therefore read and registered here, so a false isCustomize is combined with the
                // real canUesDz value instead of the false default.
                if (viewModel != null) {
                    // read viewModel.canUesDz
                    viewModelCanUesDz = viewModel.canUesDz;
                }
                updateLiveDataRegistration(1, viewModelCanUesDz);


                if (viewModelCanUesDz != null) {
                    // read viewModel.canUesDz.getValue()
                    viewModelCanUesDzValue = viewModelCanUesDz.getValue();
                }


                // read viewModel.canUesDz.getValue()
                viewModelCanUesDzGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanUesDzValue);
            if((dirtyFlags & 0x1802L) != 0) {
                if(viewModelCanUesDzGetValue) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
        }

        // isCustomize true short-circuits to true; otherwise canUesDz decides. For example,
        // isCustomize false and canUesDz false give not clickable and alpha 0.2, while either
        // value true gives clickable and alpha 1.0.
        if ((dirtyFlags & 0x1812L) != 0) {

                // read viewModel.isCustomize.getValue() ? true : viewModel.canUesDz.getValue()
                viewModelIsCustomizeBooleanTrueViewModelCanUesDz = ((viewModelIsCustomizeGetValue) ? (true) : (viewModelCanUesDzGetValue));
            if((dirtyFlags & 0x1812L) != 0) {
                if(viewModelIsCustomizeBooleanTrueViewModelCanUesDz) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read (viewModel.isCustomize.getValue() ? true : viewModel.canUesDz.getValue()) ? 1.0f : 0.2f
                tvCustomAndroidAlpha = ((viewModelIsCustomizeBooleanTrueViewModelCanUesDz) ? (1.0f) : (0.2f));
        }
        // batch finished
        if ((dirtyFlags & 0x1880L) != 0) {
            // api target 1

            this.cleanModeValue.setText(viewModelModeTextGetValue);
        }
        // TextViewBindingAdapter.setText compares the new text with the current text before
        // setting it, so an unchanged tip causes no text update.
        if ((dirtyFlags & 0x1802L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customModeTip, customModeTipAndroidText);
        }
        // customizeState's clickability and tvCustom's alpha share one boolean, so the label looks
        // faded exactly when the switch cannot be tapped.
        if ((dirtyFlags & 0x1812L) != 0) {
            // api target 1

            this.customizeState.setClickable(viewModelIsCustomizeBooleanTrueViewModelCanUesDz);
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // View.setAlpha exists only from API level 11, hence the build check around both
                // alpha writes.
                this.tvCustom.setAlpha(tvCustomAndroidAlpha);
            }
        }
        // Runs only when flag 12 is set, that is, from invalidateAll. The wiring is
        // iconSuctionClose to id 1 (fan 0), iconSuctionLevel to 2, iconSuctionLevel2 to 3,
        // iconSuctionLevel3 to 4, iconSuctionLevel4 to 5, iconMopClose to 6 (water 0),
        // iconMopLevel to 7 (water 5), iconMopLevel2 to 8 (water 7), iconMopLevel3 to 9 (water
        // 10), iconTimesClose to 10 and iconTimesOn to 11.
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            this.iconMopClose.setOnClickListener(mCallback8);
            this.iconMopLevel.setOnClickListener(mCallback2);
            this.iconMopLevel2.setOnClickListener(mCallback7);
            this.iconMopLevel3.setOnClickListener(mCallback9);
            this.iconSuctionClose.setOnClickListener(mCallback10);
            this.iconSuctionLevel.setOnClickListener(mCallback1);
            this.iconSuctionLevel2.setOnClickListener(mCallback11);
            this.iconSuctionLevel3.setOnClickListener(mCallback6);
            this.iconSuctionLevel4.setOnClickListener(mCallback5);
            this.iconTimesClose.setOnClickListener(mCallback3);
            this.iconTimesOn.setOnClickListener(mCallback4);
        }
        // All four mop drawables are rewritten together, so switching from 5 to 7 unchecks
        // iconMopLevel and checks iconMopLevel2 in the same pass.
        if ((dirtyFlags & 0x1808L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconMopClose, iconMopCloseAndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel, iconMopLevelAndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel2, iconMopLevel2AndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel3, iconMopLevel3AndroidSrc);
        }
        // All five suction drawables are rewritten together from one fanLevel reading, keeping at
        // most one checked.
        if ((dirtyFlags & 0x1840L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSuctionClose, iconSuctionCloseAndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel, iconSuctionLevelAndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel2, iconSuctionLevel2AndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel3, iconSuctionLevel3AndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel4, iconSuctionLevel4AndroidSrc);
        }
        // The times pair is rewritten together, so the checked state moves between them in one
        // pass.
        if ((dirtyFlags & 0x1c00L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTimesClose, iconTimesCloseAndroidSrc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTimesOn, iconTimesOnAndroidSrc);
        }
        // mboundView15's visibility was computed from showCleanDepth in the compute phase.
        if ((dirtyFlags & 0x1820L) != 0) {
            // api target 1

            this.mboundView15.setVisibility(mboundView15AndroidVisibility);
        }
        // mboundView18's visibility was computed from showDzMode in the compute phase.
        if ((dirtyFlags & 0x1900L) != 0) {
            // api target 1

            this.mboundView18.setVisibility(mboundView18AndroidVisibility);
        }
        // mboundView9 receives the same alpha as mboundView2. Its visibility comes separately from
        // showWaterLv in the next block, so the row can be dimmed and hidden independently.
        if ((dirtyFlags & 0x1810L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.mboundView2.setAlpha(mboundView2AndroidAlpha);
                this.mboundView9.setAlpha(mboundView2AndroidAlpha);
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(mboundView9AndroidVisibility);
        }
        // Passes the int to setText(int), so it must be a valid string resource id when the view
        // model supplies it.
        if ((dirtyFlags & 0x1a00L) != 0) {
            // api target 1

            this.waterValue.setText(viewModelWaterLevelTxtGetValue);
        }
        // Same resource-id rule as waterValue, applied to the fanLevelTxt value.
        if ((dirtyFlags & 0x1801L) != 0) {
            // api target 1

            this.windSuction.setText(viewModelFanLevelTxtGetValue);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull0 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull6 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull7 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull8 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull9 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull10 = false;
        // viewModel
        com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialogViewModel viewModel = mViewModel;



        // viewModel was read once above. With no view model, every case does nothing, so clicks
        // before setViewModel, or after it is set to null, are dropped silently.
        switch(sourceId) {
            // Ids 1 to 5 pass fan levels 0 to 4, the same values executeBindings compares fanLevel
            // against when choosing the checked suction icon.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.setFanLevel(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.setFanLevel(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.setFanLevel(2);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {


                    viewModel.setFanLevel(3);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {


                    viewModel.setFanLevel(4);
                }
                break;
            }
            // Ids 6 to 9 pass water levels 0, 5, 7 and 10, the only values that check a mop icon
            // on the next rebind.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {


                    viewModel.setWaterLevel(0);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {


                    viewModel.setWaterLevel(5);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull8) {


                    viewModel.setWaterLevel(7);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull9) {


                    viewModel.setWaterLevel(10);
                }
                break;
            }
            // Id 10 belongs to iconTimesClose (mCallback3), so tapping it requests clean times
            // off.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull10 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull10) {


                    viewModel.setCleanTimes(false);
                }
                break;
            }
            // Id 11 belongs to iconTimesOn (mCallback4), so tapping it requests clean times on.
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull0 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull0) {


                    viewModel.setCleanTimes(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fanLevelTxt
        flag 1 (0x2L): viewModel.canUesDz
        flag 2 (0x4L): viewModel.showWaterLv
        flag 3 (0x8L): viewModel.waterLevel
        flag 4 (0x10L): viewModel.isCustomize
        flag 5 (0x20L): viewModel.showCleanDepth
        flag 6 (0x40L): viewModel.fanLevel
        flag 7 (0x80L): viewModel.modeText
        flag 8 (0x100L): viewModel.showDzMode
        flag 9 (0x200L): viewModel.waterLevelTxt
        flag 10 (0x400L): viewModel.cleanTimes
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
    //end
}
