/*
 * Binds a clean-mode dialog layout to a CleanModelDialogViewModel. It watches fourteen LiveData
 * fields of the view model and turns their values into drawables, alpha, visibility, text and
 * switch state on the dialog's views, and it sends icon clicks back to the view model as level or
 * on/off choices. Changes arrive through onFieldChange or setViewModel, which set bits in two
 * dirty-flag words shared under the object lock. requestRebind then leads to executeBindings,
 * which takes a copy of those words, clears them, recomputes only the values whose bits are set
 * and writes them to the views. Within a pass, the low sixteen bits mark changed sources, while
 * higher bits record which side of a condition was taken, so later steps read extra values only
 * when a short-circuit needs them.
 */
package com.talsanor.smartlife.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel;
import com.talsanor.smartlife.generated.callback.OnClickListener;

/**
 * Holds the bound views and eleven click callbacks, and implements the callback listener
 * interface, so every icon click lands in _internalCallbackOnClick together with its source
 * number.
 */
public class DialogCleanModelNewBindingImpl extends DialogCleanModelNewBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views the binding reaches by id rather than
     * by tag; slots 23 to 35 sit after the tagged views, which fill slots 0 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every slot index here stays below the 36 passed to mapBindings, which sizes the array.
        sViewsWithIds.put(R.id.tv_suction, 23);
        sViewsWithIds.put(R.id.tv_water, 24);
        sViewsWithIds.put(R.id.icon_mop_level4, 25);
        sViewsWithIds.put(R.id.tv_times, 26);
        sViewsWithIds.put(R.id.tv_times_tip, 27);
        sViewsWithIds.put(R.id.tv_y_path, 28);
        sViewsWithIds.put(R.id.y_path_tip, 29);
        sViewsWithIds.put(R.id.layout_button, 30);
        sViewsWithIds.put(R.id.padding_top, 31);
        sViewsWithIds.put(R.id.padding_bottom, 32);
        sViewsWithIds.put(R.id.layout_center, 33);
        // btn_cancel and btn_ok take slots 34 and 35, the first two views handed to the superclass
        // constructor.
        sViewsWithIds.put(R.id.btn_cancel, 34);
        sViewsWithIds.put(R.id.btn_ok, 35);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Container at slot 1; its alpha follows customizeAlpha, 0.3 while customizing and 1.0
     * otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Container at slot 14, shown or gone according to showCleanDepth.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    /**
     * Container at slot 17, shown or gone according to showDzMode.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    /**
     * Container at slot 21, shown or gone according to showYPath.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    /**
     * Container at slot 8 takes two outputs: alpha from customizeAlpha and visibility from
     * showWaterLv, written in separate steps of executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * The number passed to each callback, not its field suffix, picks the case in
     * _internalCallbackOnClick; for example mCallback56 carries 11, which sets cleanTimes to true.
     */
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the root view once and fills a 36-slot array, using tags for bound views
     * and sViewsWithIds for the rest, before the private constructor takes over.
     */
    public DialogCleanModelNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The casts fix the view type of each slot, so a layout change that puts a different view type
     * in a slot fails here with a ClassCastException.
     */
    private DialogCleanModelNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of observable local fields, matching the ids 0 to 13 handled in
        // onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 14
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.talsanor.common.widget.SwitchButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.view.View) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.talsanor.common.widget.SwitchButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            );
        // The tags only served to locate bound views during mapBindings; they are cleared once
        // each view is held in a field.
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
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCustom.setTag(null);
        this.waterValue.setTag(null);
        this.windSuction.setTag(null);
        this.yPathState.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 10);
        // Source numbers 1 to 5 set fan level 0 to 4, 6 to 9 set water level 0 to 3, and 10 and 11
        // set cleanTimes false and true.
        mCallback56 = new OnClickListener(this, 11);
        mCallback49 = new OnClickListener(this, 4);
        mCallback52 = new OnClickListener(this, 7);
        mCallback54 = new OnClickListener(this, 9);
        mCallback53 = new OnClickListener(this, 8);
        mCallback47 = new OnClickListener(this, 2);
        mCallback50 = new OnClickListener(this, 5);
        mCallback48 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 6);
        mCallback46 = new OnClickListener(this, 1);
        // Must come after the callbacks exist: it sets the full-invalidation bit 0x8000, the only
        // path that attaches the click listeners, and that bit also makes every source mask in
        // executeBindings match on the first pass.
        invalidateAll();
    }

    /**
     * Replaces both words instead of OR-ing into them: only bit 0x8000 remains, which every source
     * mask contains, and any earlier bits are dropped because a full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Scheduling the rebind happens after the lock is released.
        requestRebind();
    }

    /**
     * Reports true while either word has any bit set; executeBindings zeroes both at its start, so
     * the answer turns false as soon as a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22, the view model, is accepted; any other id changes nothing and returns
     * false, and an object of the wrong type for id 22 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the view model sets bit 0x4000, which every source mask also contains, so every
     * first-stage LiveData read reruns and each registration moves to the new instance. Click
     * listeners are not reattached, since that needs 0x8000.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel ViewModel) {
        // The field is written before the flag is set, so the pass that the flag triggers sees the
        // new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Observers of property 22 are told before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered LiveData, identified by the local id it got in
     * updateLiveDataRegistration, to the handler that sets its bit; an unknown id marks nothing
     * and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFanLevelTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCanUesDz((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowMode((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelShowWaterLv((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelWaterLevel((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsCustomize((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowCleanDepth((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFanLevel((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelMop((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelShowDzMode((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelWaterLevelTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelCleanTimes((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelShowYPath((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelYPath((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0, fanLevelTxt, owns bit 0x1. Only fieldId 0, the whole-value change reported
     * for LiveData, marks the bit; any other field id returns false, and only a true result leads
     * to a rebind.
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
     * Local field 1, canUesDz, owns bit 0x2, which feeds the tip text (0xc002), the
     * customize-state alpha and clickability (0xc022) and the isCustomize read (0xc1b6).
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
     * Local field 2, showMode, owns bit 0x4. It appears in 0xc1b6 and 0xc134, so it reruns the
     * suction close alpha, but the LiveData itself is read only on the branch where isCustomize is
     * false.
     */
    private boolean onChangeViewModelShowMode(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelShowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, showWaterLv, owns bit 0x8, which only drives the visibility of the slot 8
     * container.
     */
    private boolean onChangeViewModelShowWaterLv(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowWaterLv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, waterLevel, owns bit 0x10, which feeds the four mop icon drawables (0xc010)
     * and the suction close alpha (0xc134).
     */
    private boolean onChangeViewModelWaterLevel(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelWaterLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, isCustomize, owns bit 0x20, which feeds the container alpha, the customize
     * state, the mop close alpha and the suction close alpha.
     */
    private boolean onChangeViewModelIsCustomize(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelIsCustomize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, showCleanDepth, owns bit 0x40 for the slot 14 container.
     */
    private boolean onChangeViewModelShowCleanDepth(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowCleanDepth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, fanLevel, owns bit 0x80, which feeds the five suction drawables (0xc080) and
     * the mop close alpha (0xc0a0).
     */
    private boolean onChangeViewModelFanLevel(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelFanLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, mop, owns bit 0x100, which sits in 0xc134 and 0xc1b6. It is registered only
     * after a pass has seen isCustomize false and showMode equal to 0.
     */
    private boolean onChangeViewModelMop(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelMop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9, showDzMode, owns bit 0x200 for the slot 17 container.
     */
    private boolean onChangeViewModelShowDzMode(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowDzMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10, waterLevelTxt, owns bit 0x400 for the text of waterValue.
     */
    private boolean onChangeViewModelWaterLevelTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelWaterLevelTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11, cleanTimes, owns bit 0x800 for the times on and times close icons.
     */
    private boolean onChangeViewModelCleanTimes(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelCleanTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12, showYPath, owns bit 0x1000 for the slot 21 container.
     */
    private boolean onChangeViewModelShowYPath(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowYPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13, yPath, owns bit 0x2000 for the yPathState switch.
     */
    private boolean onChangeViewModelYPath(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelYPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages after copying the flags: it reads sources per dirty bit, then makes extra
     * reads that depend on branches taken, then evaluates combined conditions, and finally writes
     * only the views whose masks matched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Read once. A null view model makes every LiveData null, so values fall back to 0 or
        // false; for instance fan level and water level both count as 0, and the suction and mop
        // close icons show their check drawables.
        CleanModelDialogViewModel viewModel = mViewModel;
        int fanLevelTxtRes = 0;
        BaseLiveData<Boolean> viewModelCanUesDz = null;
        Boolean viewModelCanUesDzValue = null;
        boolean canUesDz = false;
        String customModeTipText = null;
        int showWaterLvVisibility = 0;
        BaseLiveData<Integer> viewModelWaterLevel = null;
        Integer viewModelWaterLevelValue = null;
        boolean waterLevelIs0 = false;
        Drawable mopCloseDrawable = null;
        Drawable mopLevel1Drawable = null;
        Drawable mopLevel2Drawable = null;
        Drawable mopLevel3Drawable = null;
        boolean isCustomize = false;
        boolean notCustomize = false;
        float customizeAlpha = 0f;
        int showCleanDepthVisibility = 0;
        BaseLiveData<Integer> viewModelFanLevel = null;
        Integer viewModelFanLevelValue = null;
        boolean fanLevelIs0 = false;
        Drawable suctionCloseDrawable = null;
        Drawable suctionLevel1Drawable = null;
        Drawable suctionLevel2Drawable = null;
        Drawable suctionLevel3Drawable = null;
        Drawable suctionLevel4Drawable = null;
        int showDzModeVisibility = 0;
        int waterLevelTxtRes = 0;
        Drawable timesOnDrawable = null;
        Drawable timesCloseDrawable = null;
        int showYPathVisibility = 0;
        boolean yPathValue = false;
        boolean showModeIs0 = false;

        // Guards the first stage: any of the sixteen source bits, 0x1 through 0x8000.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Bit 0x1 or either of 0x4000 and 0x8000; that same 0xc000 pair appears in every
            // source mask below.
            if ((dirtyFlags & 0xc001L) != 0) {
                    BaseLiveData<Integer> viewModelFanLevelTxt = null;
                    if (viewModel != null) {
                        // read viewModel.fanLevelTxt
                        viewModelFanLevelTxt = viewModel.fanLevelTxt;
                    }
                    // Moves the observer for local id 0 onto this LiveData, or drops it when null,
                    // so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelFanLevelTxt);

                    // read viewModel.fanLevelTxt.value
                    fanLevelTxtRes = ViewDataBinding.safeUnbox(viewModelFanLevelTxt != null ? viewModelFanLevelTxt.getValue() : null);
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canUesDz
                        viewModelCanUesDz = viewModel.canUesDz;
                    }
                    // Registering before reading keeps canUesDz observed even when its current
                    // value is null.
                    updateLiveDataRegistration(1, viewModelCanUesDz);

                    if (viewModelCanUesDz != null) {
                        // read viewModel.canUesDz.value
                        viewModelCanUesDzValue = viewModelCanUesDz.getValue();
                    }
                    // The boxed value stays in viewModelCanUesDzValue so the second stage can
                    // reuse it as a fallback.
                    canUesDz = ViewDataBinding.safeUnbox(viewModelCanUesDzValue);
                    // Branch bits like this go into the local copy only, which is discarded when
                    // the method ends, so they steer this pass alone.
                    dirtyFlags |= canUesDz ? 0x800000000000000L : 0x400000000000000L;

                    // True picks customize_tip; false, including a null value, picks
                    // customize_set_tip.
                    customModeTipText = canUesDz ? customModeTip.getResources().getString(R.string.customize_tip) : customModeTip.getResources().getString(R.string.customize_set_tip);
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    BaseLiveData<Boolean> viewModelShowWaterLv = null;
                    if (viewModel != null) {
                        // read viewModel.showWaterLv
                        viewModelShowWaterLv = viewModel.showWaterLv;
                    }
                    updateLiveDataRegistration(3, viewModelShowWaterLv);

                    boolean showWaterLv = ViewDataBinding.safeUnbox(viewModelShowWaterLv != null ? viewModelShowWaterLv.getValue() : null);
                    dirtyFlags |= showWaterLv ? 0x200000000L : 0x100000000L;

                    // Null or false gives GONE, so the slot 8 container stays hidden until
                    // showWaterLv holds true.
                    showWaterLvVisibility = showWaterLv ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waterLevel
                        viewModelWaterLevel = viewModel.waterLevel;
                    }
                    updateLiveDataRegistration(4, viewModelWaterLevel);

                    if (viewModelWaterLevel != null) {
                        // read viewModel.waterLevel.value
                        viewModelWaterLevelValue = viewModelWaterLevel.getValue();
                    }
                    // Example: waterLevel 2 sets only waterLevelIs2, so mop level 2 gets its check
                    // drawable while close, level 1 and level 3 get normal ones; a value outside 0
                    // to 3 leaves all four normal.
                    int waterLevel = ViewDataBinding.safeUnbox(viewModelWaterLevelValue);
                    boolean waterLevelIs3 = waterLevel == 3;
                    // waterLevelIs0 lives outside this block because the suction close alpha uses
                    // it later.
                    waterLevelIs0 = waterLevel == 0;
                    boolean waterLevelIs2 = waterLevel == 2;
                    boolean waterLevelIs1 = waterLevel == 1;
                    dirtyFlags |= waterLevelIs3 ? 0x20000L : 0x10000L;
                    dirtyFlags |= waterLevelIs0 ? 0x20000000000000L : 0x10000000000000L;
                    dirtyFlags |= waterLevelIs2 ? 0x20000000L : 0x10000000L;
                    dirtyFlags |= waterLevelIs1 ? 0x80000000000L : 0x40000000000L;

                    mopLevel3Drawable = waterLevelIs3 ? AppCompatResources.getDrawable(this.iconMopLevel3.getContext(), R.drawable.icon_mop_level3_check) : AppCompatResources.getDrawable(this.iconMopLevel3.getContext(), R.drawable.icon_mop_level3_normal);
                    mopCloseDrawable = waterLevelIs0 ? AppCompatResources.getDrawable(this.iconMopClose.getContext(), R.drawable.icon_suction_close_check) : AppCompatResources.getDrawable(this.iconMopClose.getContext(), R.drawable.icon_suction_close_normal);
                    mopLevel2Drawable = waterLevelIs2 ? AppCompatResources.getDrawable(this.iconMopLevel2.getContext(), R.drawable.icon_mop_level2_check) : AppCompatResources.getDrawable(this.iconMopLevel2.getContext(), R.drawable.icon_mop_level2_normal);
                    mopLevel1Drawable = waterLevelIs1 ? AppCompatResources.getDrawable(this.iconMopLevel.getContext(), R.drawable.icon_mop_level1_check) : AppCompatResources.getDrawable(this.iconMopLevel.getContext(), R.drawable.icon_mop_level1_normal);
            }

            // isCustomize is read when canUesDz, showMode, waterLevel, isCustomize, fanLevel or
            // mop changed, because every later condition that combines with it can be dirtied by
            // those bits.
            if ((dirtyFlags & 0xc1b6L) != 0) {
                    BaseLiveData<Boolean> viewModelIsCustomize = null;
                    if (viewModel != null) {
                        // read viewModel.isCustomize
                        viewModelIsCustomize = viewModel.isCustomize;
                    }
                    updateLiveDataRegistration(5, viewModelIsCustomize);

                    // A null isCustomize counts as false, which takes the branches that trigger
                    // the second-stage reads.
                    isCustomize = ViewDataBinding.safeUnbox(viewModelIsCustomize != null ? viewModelIsCustomize.getValue() : null);
                if((dirtyFlags & 0xc020L) != 0) {
                    dirtyFlags |= isCustomize ? 0x2000000000000L : 0x1000000000000L;
                }
                if((dirtyFlags & 0xc022L) != 0) {
                    // The false bit 0x4000000000000 is what the second stage tests before reading
                    // canUesDz, because isCustomize || canUesDz needs canUesDz only when
                    // isCustomize is false.
                    dirtyFlags |= isCustomize ? 0x8000000000000L : 0x4000000000000L;
                }
                if((dirtyFlags & 0xc134L) != 0) {
                    // The false bit 0x40000000000000 gates the showMode read, and it is tested
                    // again inside the suction close condition.
                    dirtyFlags |= isCustomize ? 0x80000000000000L : 0x40000000000000L;
                }
                if((dirtyFlags & 0xc0a0L) != 0) {
                    notCustomize = !isCustomize;
                    // notCustomize true sets 0x800000000000, which gates the second-stage fanLevel
                    // read for the mop close condition.
                    dirtyFlags |= notCustomize ? 0x800000000000L : 0x400000000000L;
                }
                if((dirtyFlags & 0xc020L) != 0) {
                    // Example: isCustomize true gives 0.3 for the slot 1 and slot 8 containers;
                    // false or null gives 1.0.
                    customizeAlpha = isCustomize ? 0.3f : 1.0f;
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                    BaseLiveData<Boolean> viewModelShowCleanDepth = null;
                    if (viewModel != null) {
                        // read viewModel.showCleanDepth
                        viewModelShowCleanDepth = viewModel.showCleanDepth;
                    }
                    updateLiveDataRegistration(6, viewModelShowCleanDepth);

                    boolean showCleanDepth = ViewDataBinding.safeUnbox(viewModelShowCleanDepth != null ? viewModelShowCleanDepth.getValue() : null);
                    dirtyFlags |= showCleanDepth ? 0x2000000L : 0x1000000L;

                    // Null or false hides the slot 14 container with GONE.
                    showCleanDepthVisibility = showCleanDepth ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fanLevel
                        viewModelFanLevel = viewModel.fanLevel;
                    }
                    updateLiveDataRegistration(7, viewModelFanLevel);

                    if (viewModelFanLevel != null) {
                        // read viewModel.fanLevel.value
                        viewModelFanLevelValue = viewModelFanLevel.getValue();
                    }
                    // Example: fanLevel 4 checks only suction level 4, while 0, including a null
                    // value, checks the suction close icon; a value below 0 or above 4 leaves all
                    // five normal.
                    int fanLevel = ViewDataBinding.safeUnbox(viewModelFanLevelValue);
                    boolean fanLevelIs3 = fanLevel == 3;
                    fanLevelIs0 = fanLevel == 0;
                    boolean fanLevelIs2 = fanLevel == 2;
                    boolean fanLevelIs4 = fanLevel == 4;
                    boolean fanLevelIs1 = fanLevel == 1;
                    dirtyFlags |= fanLevelIs3 ? 0x8000000000000000L : 0x4000000000000000L;
                    dirtyFlags |= fanLevelIs0 ? 0x800000000L : 0x400000000L;
                    dirtyFlags |= fanLevelIs2 ? 0x2000000000000000L : 0x1000000000000000L;
                    dirtyFlags |= fanLevelIs4 ? 0x200000000000000L : 0x100000000000000L;
                    dirtyFlags |= fanLevelIs1 ? 0x80000000L : 0x40000000L;

                    suctionLevel3Drawable = fanLevelIs3 ? AppCompatResources.getDrawable(this.iconSuctionLevel3.getContext(), R.drawable.icon_suction_level3_check) : AppCompatResources.getDrawable(this.iconSuctionLevel3.getContext(), R.drawable.icon_suction_level3_normal);
                    suctionCloseDrawable = fanLevelIs0 ? AppCompatResources.getDrawable(this.iconSuctionClose.getContext(), R.drawable.icon_suction_close_check) : AppCompatResources.getDrawable(this.iconSuctionClose.getContext(), R.drawable.icon_suction_close_normal);
                    suctionLevel2Drawable = fanLevelIs2 ? AppCompatResources.getDrawable(this.iconSuctionLevel2.getContext(), R.drawable.icon_suction_level2_check) : AppCompatResources.getDrawable(this.iconSuctionLevel2.getContext(), R.drawable.icon_suction_level2_normal);
                    suctionLevel4Drawable = fanLevelIs4 ? AppCompatResources.getDrawable(this.iconSuctionLevel4.getContext(), R.drawable.icon_suction_level4_check) : AppCompatResources.getDrawable(this.iconSuctionLevel4.getContext(), R.drawable.icon_suction_level4_normal);
                    suctionLevel1Drawable = fanLevelIs1 ? AppCompatResources.getDrawable(this.iconSuctionLevel.getContext(), R.drawable.icon_suction_level1_check) : AppCompatResources.getDrawable(this.iconSuctionLevel.getContext(), R.drawable.icon_suction_level1_normal);
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    BaseLiveData<Boolean> viewModelShowDzMode = null;
                    if (viewModel != null) {
                        // read viewModel.showDzMode
                        viewModelShowDzMode = viewModel.showDzMode;
                    }
                    updateLiveDataRegistration(9, viewModelShowDzMode);

                    boolean showDzMode = ViewDataBinding.safeUnbox(viewModelShowDzMode != null ? viewModelShowDzMode.getValue() : null);
                    dirtyFlags |= showDzMode ? 0x8000000L : 0x4000000L;

                    // Null or false hides the slot 17 container with GONE.
                    showDzModeVisibility = showDzMode ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                    BaseLiveData<Integer> viewModelWaterLevelTxt = null;
                    if (viewModel != null) {
                        // read viewModel.waterLevelTxt
                        viewModelWaterLevelTxt = viewModel.waterLevelTxt;
                    }
                    // Registration for id 10 follows the same move-or-drop rule as the other
                    // fields.
                    updateLiveDataRegistration(10, viewModelWaterLevelTxt);

                    // read viewModel.waterLevelTxt.value
                    waterLevelTxtRes = ViewDataBinding.safeUnbox(viewModelWaterLevelTxt != null ? viewModelWaterLevelTxt.getValue() : null);
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                    BaseLiveData<Boolean> viewModelCleanTimes = null;
                    if (viewModel != null) {
                        // read viewModel.cleanTimes
                        viewModelCleanTimes = viewModel.cleanTimes;
                    }
                    updateLiveDataRegistration(11, viewModelCleanTimes);

                    // cleanTimes drives a mirrored pair: true checks the on icon and false or null
                    // checks the close icon, so exactly one of the two shows a check drawable.
                    boolean cleanTimes = ViewDataBinding.safeUnbox(viewModelCleanTimes != null ? viewModelCleanTimes.getValue() : null);
                    dirtyFlags |= cleanTimes ? 0x20000000000L : 0x10000000000L;

                    timesOnDrawable = cleanTimes ? AppCompatResources.getDrawable(this.iconTimesOn.getContext(), R.drawable.icon_times_on_check) : AppCompatResources.getDrawable(this.iconTimesOn.getContext(), R.drawable.icon_times_on_normal);
                    boolean cleanTimesOff = !cleanTimes;
                    dirtyFlags |= cleanTimesOff ? 0x200000000000L : 0x100000000000L;
                    timesCloseDrawable = cleanTimesOff ? AppCompatResources.getDrawable(this.iconTimesClose.getContext(), R.drawable.icon_times_close_check) : AppCompatResources.getDrawable(this.iconTimesClose.getContext(), R.drawable.icon_times_close_normal);
            }
            // 0xd000 is showYPath's 0x1000 plus the 0xc000 pair.
            if ((dirtyFlags & 0xd000L) != 0) {
                    BaseLiveData<Boolean> viewModelShowYPath = null;
                    if (viewModel != null) {
                        // read viewModel.showYPath
                        viewModelShowYPath = viewModel.showYPath;
                    }
                    updateLiveDataRegistration(12, viewModelShowYPath);

                    boolean showYPath = ViewDataBinding.safeUnbox(viewModelShowYPath != null ? viewModelShowYPath.getValue() : null);
                    dirtyFlags |= showYPath ? 0x80000L : 0x40000L;

                    showYPathVisibility = showYPath ? View.VISIBLE : View.GONE;
            }
            // 0xe000 is yPath's 0x2000 plus the 0xc000 pair.
            if ((dirtyFlags & 0xe000L) != 0) {
                    BaseLiveData<Boolean> viewModelYPath = null;
                    if (viewModel != null) {
                        // read viewModel.yPath
                        viewModelYPath = viewModel.yPath;
                    }
                    updateLiveDataRegistration(13, viewModelYPath);

                    // read viewModel.yPath.value
                    yPathValue = ViewDataBinding.safeUnbox(viewModelYPath != null ? viewModelYPath.getValue() : null);
            }
        }

        // Second stage: each read here runs only when a branch bit from the first stage shows that
        // a short-circuit condition needs the value, even though the value's own bit may have been
        // clear.
        if ((dirtyFlags & 0x44800000000000L) != 0) {
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canUesDz
                        viewModelCanUesDz = viewModel.canUesDz;
                    }
                    updateLiveDataRegistration(1, viewModelCanUesDz);

                    // Example: only isCustomize changed, to false, so 0xc002 was clear and
                    // canUesDz was never read above, so it is read now. A null LiveData falls back
                    // to the stored boxed value, which is also null in that case and gives false.
                    canUesDz = ViewDataBinding.safeUnbox(viewModelCanUesDz != null ? viewModelCanUesDz.getValue() : viewModelCanUesDzValue);
                if ((dirtyFlags & 0xc002L) != 0) {
                    dirtyFlags |= canUesDz ? 0x800000000000000L : 0x400000000000000L;
                }
            }
            // showMode is read only on this path, so local id 2 is registered only after a pass
            // that saw isCustomize false.
            if ((dirtyFlags & 0x40000000000000L) != 0) {
                    BaseLiveData<Integer> viewModelShowMode = null;
                    if (viewModel != null) {
                        // read viewModel.showMode
                        viewModelShowMode = viewModel.showMode;
                    }
                    updateLiveDataRegistration(2, viewModelShowMode);

                    // A null value unboxes to 0, so a missing showMode counts as mode 0.
                    showModeIs0 = ViewDataBinding.safeUnbox(viewModelShowMode != null ? viewModelShowMode.getValue() : null) == 0;
                    // Bit 0x2 of the second word, showMode equal to 0, gates the mop read further
                    // down.
                    dirtyFlags_1 |= showModeIs0 ? 0x2L : 0x1L;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fanLevel
                        viewModelFanLevel = viewModel.fanLevel;
                    }
                    updateLiveDataRegistration(7, viewModelFanLevel);

                    // Runs when isCustomize is false and fanLevel's own bit was clear, as when
                    // only isCustomize changed; the fallback is the boxed value from the first
                    // stage, and null counts as 0.
                    fanLevelIs0 = ViewDataBinding.safeUnbox(viewModelFanLevel != null ? viewModelFanLevel.getValue() : viewModelFanLevelValue) == 0;
                if ((dirtyFlags & 0xc080L) != 0) {
                    dirtyFlags |= fanLevelIs0 ? 0x800000000L : 0x400000000L;
                }
            }
        }

        // mop "off" is dimmed when not customizing and suction is off
        float mopCloseAlpha = 0f;
        if ((dirtyFlags & 0xc0a0L) != 0) {
            boolean mopCloseDimmed = notCustomize && fanLevelIs0;
            dirtyFlags |= mopCloseDimmed ? 0x2000000000L : 0x1000000000L;
            // Example: isCustomize false with fanLevel 0 gives 0.3; customizing or any nonzero fan
            // level gives 1.0.
            mopCloseAlpha = mopCloseDimmed ? 0.3f : 1.0f;
        }

        float customizeStateAlpha = 0f;
        boolean customizeStateEnabled = false;
        if ((dirtyFlags & 0xc022L) != 0) {
            // Short-circuit: with isCustomize true canUesDz is not consulted, which is why its
            // second-stage read waited for the false branch.
            customizeStateEnabled = isCustomize || canUesDz;
            dirtyFlags |= customizeStateEnabled ? 0x800000L : 0x400000L;
            // Example: isCustomize false and canUesDz false give 0.3 for both the state view and
            // tvCustom.
            customizeStateAlpha = customizeStateEnabled ? 1.0f : 0.3f;
        }

        boolean mopOff = false;
        // Bit 0x2 means showMode was 0, the only case where the mop value can change the suction
        // close condition, so mop is read and registered only then.
        if ((dirtyFlags_1 & 0x2L) != 0) {
                BaseLiveData<Boolean> viewModelMop = null;
                if (viewModel != null) {
                    // read viewModel.mop
                    viewModelMop = viewModel.mop;
                }
                updateLiveDataRegistration(8, viewModelMop);

                // A null mop value counts as false, so mopOff becomes true.
                mopOff = !ViewDataBinding.safeUnbox(viewModelMop != null ? viewModelMop.getValue() : null);
        }

        // suction "off" is dimmed while customizing, when the mop is off in show mode 0, or when water is off
        boolean suctionCloseLocked = false;
        if ((dirtyFlags & 0xc134L) != 0) {
            // Example: isCustomize false, showMode 0 and mop false give locked true; isCustomize
            // false with showMode 1 gives false and leads to the waterLevel read below. The
            // branch-bit test checks that showModeIs0 was computed in this pass.
            suctionCloseLocked = isCustomize || ((dirtyFlags & 0x40000000000000L) != 0 && showModeIs0 && mopOff);
            dirtyFlags |= suctionCloseLocked ? 0x200000L : 0x100000L;
        }
        // 0x100000 is the false side of suctionCloseLocked: only then does waterLevel decide the
        // result, so it is read even when its own bit was clear.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.waterLevel
                    viewModelWaterLevel = viewModel.waterLevel;
                }
                updateLiveDataRegistration(4, viewModelWaterLevel);

                // Falls back to the boxed value from the first stage; when that is null too, the
                // level counts as 0 and the icon dims.
                waterLevelIs0 = ViewDataBinding.safeUnbox(viewModelWaterLevel != null ? viewModelWaterLevel.getValue() : viewModelWaterLevelValue) == 0;
            if ((dirtyFlags & 0xc010L) != 0) {
                dirtyFlags |= waterLevelIs0 ? 0x20000000000000L : 0x10000000000000L;
            }
        }
        float suctionCloseAlpha = 0f;
        if ((dirtyFlags & 0xc134L) != 0) {
            // Example: locked false with water level 2 gives alpha 1.0, and water level 0 gives
            // 0.3.
            boolean suctionCloseDimmed = suctionCloseLocked || waterLevelIs0;
            dirtyFlags |= suctionCloseDimmed ? 0x8000000000L : 0x4000000000L;
            suctionCloseAlpha = suctionCloseDimmed ? 0.3f : 1.0f;
        }

        // Writes start here; each view is touched only when its mask matched, so views whose
        // inputs did not change keep their current state.
        if ((dirtyFlags & 0xc002L) != 0) {

            TextViewBindingAdapter.setText(this.customModeTip, customModeTipText);
        }
        if ((dirtyFlags & 0xc022L) != 0) {

            // View.setAlpha exists from API level 11, so older builds skip only the alpha writes.
            if(getBuildSdkInt() >= 11) {

                this.customizeState.setAlpha(customizeStateAlpha);
                this.tvCustom.setAlpha(customizeStateAlpha);
            }
            // Clickability is set outside the API check, so with isCustomize and canUesDz both
            // false the state view dims and stops being clickable.
            this.customizeState.setClickable(customizeStateEnabled);
        }
        if ((dirtyFlags & 0xc0a0L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.iconMopClose.setAlpha(mopCloseAlpha);
            }
        }
        // 0x8000 is set only by invalidateAll, so listeners are attached on the first pass and not
        // on a view-model swap; they read mViewModel at click time, so they still follow a swap.
        if ((0x8000L & dirtyFlags) != 0) {

            // Source numbers: suction close 1, suction levels 2 to 5, mop close 6, mop levels 7 to
            // 9, times close 10, times on 11.
            this.iconMopClose.setOnClickListener(mCallback51);
            this.iconMopLevel.setOnClickListener(mCallback52);
            this.iconMopLevel2.setOnClickListener(mCallback53);
            this.iconMopLevel3.setOnClickListener(mCallback54);
            this.iconSuctionClose.setOnClickListener(mCallback46);
            this.iconSuctionLevel.setOnClickListener(mCallback47);
            this.iconSuctionLevel2.setOnClickListener(mCallback48);
            this.iconSuctionLevel3.setOnClickListener(mCallback49);
            this.iconSuctionLevel4.setOnClickListener(mCallback50);
            this.iconTimesClose.setOnClickListener(mCallback55);
            this.iconTimesOn.setOnClickListener(mCallback56);
        }
        // Uses waterLevel's own mask, so the mop icons change when the level changes but not when
        // only isCustomize changes.
        if ((dirtyFlags & 0xc010L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconMopClose, mopCloseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel, mopLevel1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel2, mopLevel2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconMopLevel3, mopLevel3Drawable);
        }
        // Uses the same 0xc134 mask as the alpha computation, so the value written is always one
        // computed in this pass.
        if ((dirtyFlags & 0xc134L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.iconSuctionClose.setAlpha(suctionCloseAlpha);
            }
        }
        // Uses fanLevel's own mask, so all five suction icons are redrawn together whenever the
        // level changes.
        if ((dirtyFlags & 0xc080L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionClose, suctionCloseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel, suctionLevel1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel2, suctionLevel2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel3, suctionLevel3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel4, suctionLevel4Drawable);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconTimesClose, timesCloseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconTimesOn, timesOnDrawable);
        }
        // Both containers share customizeAlpha; slot 8 also gets its visibility set below, which
        // is an independent property.
        if ((dirtyFlags & 0xc020L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(customizeAlpha);
                this.mboundView8.setAlpha(customizeAlpha);
            }
        }
        // Each visibility write below uses its own source mask, so one flag changing never touches
        // the other containers.
        if ((dirtyFlags & 0xc040L) != 0) {

            this.mboundView14.setVisibility(showCleanDepthVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.mboundView17.setVisibility(showDzModeVisibility);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.mboundView21.setVisibility(showYPathVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.mboundView8.setVisibility(showWaterLvVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // setText(int) resolves the value as a string resource id, so waterLevelTxt must hold
            // one; a null value unboxes to 0.
            this.waterValue.setText(waterLevelTxtRes);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // As with waterValue, fanLevelTxt must hold a string resource id, and null unboxes to
            // 0.
            this.windSuction.setText(fanLevelTxtRes);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // yPathState is a SwitchButton; it receives false when yPath or its value is null.
            this.yPathState.setSwitch(yPathValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source number each OnClickListener got at construction; an unknown
        // number matches no case and does nothing.
        switch(sourceId) {
            // Case 1 comes from the suction close icon and sets fan level 0.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read once into a local; when none is set, the click is dropped
                // without error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFanLevel(0);
                }
                break;
            }
            // Cases 2 to 5 come from the suction level icons and set fan levels 1 to 4, matching
            // the level whose check drawable each icon shows.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFanLevel(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFanLevel(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFanLevel(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFanLevel(4);
                }
                break;
            }
            // Cases 6 to 9 come from the mop close and mop level icons and set water levels 0 to
            // 3.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setWaterLevel(0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setWaterLevel(1);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setWaterLevel(2);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setWaterLevel(3);
                }
                break;
            }
            // Case 10 comes from the times close icon and turns cleanTimes off.
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCleanTimes(false);
                }
                break;
            }
            // Case 11 comes from the times on icon and turns cleanTimes on.
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCleanTimes(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones, but the constructor's invalidateAll replaces them before any
     * pass; after that mDirtyFlags_1 is only ever zeroed, and the showModeIs0 bits 0x1 and 0x2
     * exist only in the local copy during a pass.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
