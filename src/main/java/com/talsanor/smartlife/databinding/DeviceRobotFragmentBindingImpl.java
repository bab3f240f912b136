/*
 * Binds an AliRobotMainViewModel to the robot screen layout. It maps 59 view slots, observes
 * fifteen LiveData fields of the view model, and turns their values into text, colors, drawables,
 * text sizes, visibility, alpha and clickability. Each LiveData change or setViewModel call sets a
 * bit in mDirtyFlags under a lock and requests a rebind. executeBindings then copies and clears
 * those bits, rereads only the fields whose bits are set, re-registers their observers and writes
 * to the affected views. Three click listeners send taps on the charge button, the more button and
 * the dust icon back to _internalCallbackOnClick, which calls into the view model.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.BR;
import com.talsanor.smartlife.R;

/**
 * Implements the callback Listener interface so that the three OnClickListener objects built in
 * the constructor can hand their source id back to _internalCallbackOnClick. Every view field it
 * fills is declared in the parent DeviceRobotFragmentBinding, except slots 0, 1 and 11.
 */
public class DeviceRobotFragmentBindingImpl extends DeviceRobotFragmentBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array for views that carry an id but are never
     * written by executeBindings. mapBindings uses it to place those views at indices 32 to 58,
     * after indices 0 to 31, which all get setTag(null) in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the 27 ids gets its own index from 32 to 58. Any index changed here must match
        // the index the private constructor casts, or a view lands in the wrong parent field or
        // fails its cast with ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_back, 32);
        sViewsWithIds.put(R.id.title_center, 33);
        sViewsWithIds.put(R.id.title_main, 34);
        sViewsWithIds.put(R.id.title_subtitle, 35);
        sViewsWithIds.put(R.id.title_end, 36);
        sViewsWithIds.put(R.id.clean_type_bottom, 37);
        sViewsWithIds.put(R.id.clean_type_bg, 38);
        // Index 39 becomes the LaserMapView field of the parent. Like every view from 32 to 58, it
        // is only handed to the parent, and nothing in this class writes to it.
        sViewsWithIds.put(R.id.mapView, 39);
        sViewsWithIds.put(R.id.bottom_btn_start, 40);
        sViewsWithIds.put(R.id.bottom_btn_end, 41);
        sViewsWithIds.put(R.id.bottom_view, 42);
        sViewsWithIds.put(R.id.btn_more_des, 43);
        sViewsWithIds.put(R.id.btn_des_top_barrier, 44);
        sViewsWithIds.put(R.id.btn_ic_top_barrier, 45);
        sViewsWithIds.put(R.id.batter_t, 46);
        sViewsWithIds.put(R.id.clean_info_line1, 47);
        sViewsWithIds.put(R.id.clean_time_t, 48);
        sViewsWithIds.put(R.id.clean_info_line2, 49);
        sViewsWithIds.put(R.id.clean_t, 50);
        sViewsWithIds.put(R.id.batter_u, 51);
        sViewsWithIds.put(R.id.clean_time_u, 52);
        sViewsWithIds.put(R.id.clean_u, 53);
        sViewsWithIds.put(R.id.btn_des_top_barrier2, 54);
        sViewsWithIds.put(R.id.model_t, 55);
        sViewsWithIds.put(R.id.model_icon, 56);
        sViewsWithIds.put(R.id.tip_bottom_top, 57);
        sViewsWithIds.put(R.id.tip_bottom, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no field in the parent, so it is held here. executeBindings shows it when firmwareTip is
     * false or null, and sets it to GONE when firmwareTip is true.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Tip text view with no parent field. It shows the model3_tip string when cleanType is 3 and
     * model4_tip when cleanType is 4, and it is GONE for any other value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * This listener and mCallback25 are final and built once in the constructor. mCallback26
     * (source id 3) is reattached to dustIcon on every canUseDust pass, together with that view's
     * clickable flag, while mCallback25 (source id 2) goes on btnMoreIc only in a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Source id 1. It is attached to btnChargeIc only in a full rebind. A tap calls chargeAction
     * with the tapped view's Context, as long as a view model is set at that moment.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings walks the root view tree and fills an array of 59 slots, placing tagged views
     * and the ids from sViewsWithIds at their indices before the private constructor reads them.
     */
    public DeviceRobotFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type for the parent's fields, clears the tags that mapBindings
     * used, builds the listeners and schedules the first full bind. The order matters: all view
     * fields and listeners must be assigned before invalidateAll, because the pass it requests
     * reads them.
     */
    private DeviceRobotFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 here is the number of observer slots, one per LiveData field. It matches
        // localFieldId 0 to 14 in onFieldChange and the first argument of each
        // updateLiveDataRegistration call.
        super(bindingComponent, root, 15
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.view.View) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.view.View) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[54]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[38]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.talsanor.smartlife.map.LaserMapView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[58]
            , (androidx.constraintlayout.widget.Barrier) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            );
        // mapBindings finds views through these tags. Clearing them once the lookup is done leaves
        // each bound view with a null tag.
        this.addRegionIcon.setTag(null);
        this.addRegionT.setTag(null);
        this.batterV.setTag(null);
        this.bg.setTag(null);
        this.btnChargeDes.setTag(null);
        this.btnChargeIc.setTag(null);
        this.btnCleanDes.setTag(null);
        this.btnCleanIc.setTag(null);
        this.btnMoreIc.setTag(null);
        this.cleanInfoBg.setTag(null);
        this.cleanTimeV.setTag(null);
        this.cleanV.setTag(null);
        this.dustIcon.setTag(null);
        this.dustT.setTag(null);
        this.layoutRobotMain.setTag(null);
        this.mapIcon.setTag(null);
        this.mapT.setTag(null);
        // Indices 0, 1 and 11 have no parent field, so they are kept in this class. Index 0 is the
        // root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.messageIcon.setTag(null);
        this.messageT.setTag(null);
        this.messageTip.setTag(null);
        this.moreBg.setTag(null);
        this.tDd.setTag(null);
        this.tDdSelect.setTag(null);
        this.tFq.setTag(null);
        this.tFqSelect.setTag(null);
        this.tQt.setTag(null);
        this.tQtSelect.setTag(null);
        this.tQy.setTag(null);
        this.tQySelect.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback25 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 1 for charge, 2 for more and 3 for dust. Renumbering one here without the matching
        // case sends taps to the wrong action or to none.
        mCallback26 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag, so the first executeBindings reads every field, registers
        // every observer it reaches, and attaches the charge and more listeners, which only that
        // flag triggers.
        invalidateAll();
    }

    /**
     * Replaces the dirty words instead of ORing into them. Flag 16 (0x10000) alone is enough,
     * because every mask tested in executeBindings includes it, so every block runs. Nothing ORs
     * bits into mDirtyFlags_1, because derived bits go into a local copy during a pass, so zeroing
     * it keeps hasPendingBindings accurate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations or
        // field changes before the pass are handled by a single pass.
        requestRebind();
    }

    /**
     * Returns true while either dirty word still has a bit set. executeBindings clears both words
     * under the same lock, so after a pass this returns false until a new change or setViewModel
     * sets a bit.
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
     * Variable id 15 is sent to setViewModel with a cast, so an object of another type throws
     * ClassCastException. Any other id is ignored, and the false result tells the caller that this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 15 (0x8000), which is part of every block mask, so swapping the view model rereads
     * all fields and moves each reached LiveData observer to the new instance. With null, every
     * read yields null, and the views take the false, 0 or null defaults listed in
     * executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel ViewModel) {
        // Assigned before the lock is taken. executeBindings and _internalCallbackOnClick each
        // copy mViewModel into a local once, so one pass or one tap always works on a single
        // instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies listeners on this binding that property 15 changed. The views themselves are
        // updated through the flag set above and the rebind requested next.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Receives the observer slot of the LiveData that changed. The slots map to view model fields
     * in the same order as the flag table at the end of the class. A true result makes the base
     * class schedule a rebind, and an unknown slot returns false, so nothing is redrawn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOnline((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanUseDust((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRead((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelChargeIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowDust((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFirmwareTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelWorkMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelCleanIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelPowerValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelChargeTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelCleanTxt((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelCleanType((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCleanTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelMoreVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelCleanArea((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0. LiveData changes report BR._all, which sets bit 0x1. The next pass then redraws the
     * bg visibility and the alpha of layoutRobotMain and the eight label and select views. Any
     * other fieldId returns false.
     */
    private boolean onChangeViewModelIsOnline(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. The next pass redraws the dustIcon drawable, its click listener and
     * clickable state, and the text color of dustT.
     */
    private boolean onChangeViewModelCanUseDust(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanUseDust, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. The next pass decides only the visibility of messageTip.
     */
    private boolean onChangeViewModelIsRead(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsRead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. The next pass reloads the image of btnChargeIc from the unboxed Integer.
     */
    private boolean onChangeViewModelChargeIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelChargeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. The next pass sets the visibility of both dustIcon and dustT from this one
     * value.
     */
    private boolean onChangeViewModelIsShowDust(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowDust, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. The next pass updates only the visibility of mboundView1.
     */
    private boolean onChangeViewModelFirmwareTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirmwareTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. This bit is part of mask 0x18840, so the next pass rereads cleanType,
     * reads workMode again when cleanType is 3, and updates addRegionIcon and addRegionT.
     */
    private boolean onChangeViewModelWorkMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWorkMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. The next pass reloads the image of btnCleanIc.
     */
    private boolean onChangeViewModelCleanIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. The next pass sets the text of batterV.
     */
    private boolean onChangeViewModelPowerValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPowerValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. The next pass sets btnChargeDes from the Integer as a string resource id.
     */
    private boolean onChangeViewModelChargeTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelChargeTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. The next pass sets btnCleanDes from the Integer as a string resource id.
     */
    private boolean onChangeViewModelCleanTxt(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. This bit is in both 0x18800 and 0x18840, so the next pass restyles the
     * four labels and select views, the map entry and the tip text, and recomputes the add-region
     * state.
     */
    private boolean onChangeViewModelCleanType(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelCleanType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. The next pass sets the text of cleanTimeV.
     */
    private boolean onChangeViewModelCleanTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCleanTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000. The next pass swaps the btnMoreIc drawable and switches which of
     * cleanInfoBg and moreBg is visible.
     */
    private boolean onChangeViewModelMoreVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMoreVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000. The next pass sets the text of cleanV.
     */
    private boolean onChangeViewModelCleanArea(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCleanArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes every value whose inputs are dirty. Then it writes
     * them to the views, and each write is guarded by the same mask as its computation. Masks
     * combine a field bit with 0x8000 (view model set) and 0x10000 (full rebind). For example,
     * 0x18001 runs the isOnline block after an isOnline change, after setViewModel and after
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        // The words are copied and zeroed under the same monitor that setViewModel and the change
        // handlers use. A change that arrives during the pass therefore sets fresh bits and
        // triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // A null view model leaves every LiveData local null. The safeUnbox calls below then give
        // false or 0, and the String reads stay null.
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsOnline = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanUseDust = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsRead = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowDust = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirmwareTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWorkMode = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPowerValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeTxt = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanTxt = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCleanTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoreVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCleanArea = null;
        // These defaults (false, 0, 0f, null) stand whenever a block is skipped or the view model
        // is null. A skipped block's outputs never reach a view, because the apply step tests the
        // same mask.
        boolean viewModelIsOnlineGetValue = false;
        float viewModelIsOnlineAlpha = 0f;
        int viewModelIsOnlineViewGONEViewVISIBLE = 0;
        boolean viewModelCanUseDustGetValue = false;
        android.graphics.drawable.Drawable viewModelCanUseDustDustIconDrawable = null;
        int viewModelCanUseDustDustTColor = 0;
        boolean viewModelIsReadGetValueInt0 = false;
        int viewModelIsReadGetValueInt0ViewVISIBLEViewGONE = 0;
        int viewModelChargeIconGetValue = 0;
        boolean viewModelIsShowDustGetValue = false;
        int viewModelIsShowDustViewVISIBLEViewGONE = 0;
        boolean viewModelFirmwareTipGetValue = false;
        int viewModelFirmwareTipViewGONEViewVISIBLE = 0;
        int viewModelCleanIconGetValue = 0;
        java.lang.String viewModelPowerValueGetValue = null;
        int viewModelChargeTxtGetValue = 0;
        int viewModelCleanTxtGetValue = 0;
        int viewModelCleanTypeGetValue = 0;
        boolean viewModelCleanTypeInt1 = false;
        boolean viewModelCleanTypeInt2 = false;
        boolean viewModelCleanTypeInt3 = false;
        boolean viewModelCleanTypeInt4 = false;
        int tDdSelectColor = 0;
        int tDdTextColor = 0;
        float tDdTextSize = 0f;
        int tQtSelectColor = 0;
        int tQtTextColor = 0;
        float tQtTextSize = 0f;
        android.graphics.drawable.Drawable mapIconDrawable = null;
        int mapTTextColor = 0;
        int tFqSelectColor = 0;
        int tFqTextColor = 0;
        float tFqTextSize = 0f;
        int tQySelectColor = 0;
        int tQyTextColor = 0;
        float tQyTextSize = 0f;
        java.lang.String modelTipText = null;
        java.lang.String viewModelCleanTimeGetValue = null;
        boolean viewModelMoreVisibilityGetValue = false;
        int viewModelMoreVisibilityViewGONEViewVISIBLE = 0;
        int viewModelMoreVisibilityViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable btnMoreIcDrawable = null;
        boolean viewModelIsOwner = false;
        int viewModelIsOwnerViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCleanAreaGetValue = null;
        boolean viewModelWorkModeGetValueIntNot1 = false;
        // Starts true, unlike the other booleans. It is only used inside the 0x18800 block, which
        // always recomputes it first, so this start value never reaches a view.
        boolean modelTipVisible = true;
        int modelTipVisibility = 0;
        boolean addRegionEnabled = false;
        android.graphics.drawable.Drawable addRegionIconDrawable = null;
        int addRegionTTextColor = 0;

        // 0x1ffff covers flags 0 to 16. When none of them is set, all field reads are skipped, and
        // so is the workMode read, because its trigger bit is only set in here.
        if ((dirtyFlags & 0x1ffffL) != 0) {


                // isOnline goes through safeUnbox, so null counts as false. An unset value
                // therefore gives alpha 0.3 and a VISIBLE bg, the same as offline. True gives
                // alpha 1.0 and sets bg to GONE.
                if ((dirtyFlags & 0x18001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isOnline
                            viewModelIsOnline = viewModel.isOnline;
                        }
                        // Points slot 0 at the current isOnline LiveData and drops the observer on
                        // any earlier one, so later changes come back as localFieldId 0. Each
                        // later block does the same for its own slot.
                        updateLiveDataRegistration(0, viewModelIsOnline);

                        // read viewModel.isOnline.getValue()
                        viewModelIsOnlineGetValue = ViewDataBinding.safeUnbox(viewModelIsOnline != null ? viewModelIsOnline.getValue() : null);
                    if((dirtyFlags & 0x18001L) != 0) {
                        if(viewModelIsOnlineGetValue) {
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                        // read viewModel.isOnline.getValue() ? 1.0f : 0.3f
                        viewModelIsOnlineAlpha = viewModelIsOnlineGetValue ? 1.0f : 0.3f;
                        // read viewModel.isOnline.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsOnlineViewGONEViewVISIBLE = viewModelIsOnlineGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // canUseDust true picks icon_dust and color_rgb_128. False or null picks
                // icon_dust_unuse and color_rgb_210. The same boolean later decides whether
                // dustIcon is clickable.
                if ((dirtyFlags & 0x18002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canUseDust
                            viewModelCanUseDust = viewModel.canUseDust;
                        }
                        updateLiveDataRegistration(1, viewModelCanUseDust);

                        // read viewModel.canUseDust.getValue()
                        viewModelCanUseDustGetValue = ViewDataBinding.safeUnbox(viewModelCanUseDust != null ? viewModelCanUseDust.getValue() : null);
                    if((dirtyFlags & 0x18002L) != 0) {
                        if(viewModelCanUseDustGetValue) {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags_1 |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags_1 |= 0x20L;
                        }
                    }
                        viewModelCanUseDustDustIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(dustIcon.getContext(), viewModelCanUseDustGetValue ? R.drawable.icon_dust : R.drawable.icon_dust_unuse);
                        viewModelCanUseDustDustTColor = viewModelCanUseDustGetValue ? getColorFromResource(dustT, R.color.color_rgb_128) : getColorFromResource(dustT, R.color.color_rgb_210);
                }
                // The unboxed Integer is compared with 0, so both 0 and null show messageTip. Any
                // other value, such as 1, sets it to GONE.
                if ((dirtyFlags & 0x18004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isRead
                            viewModelIsRead = viewModel.isRead;
                        }
                        updateLiveDataRegistration(2, viewModelIsRead);

                        // read viewModel.isRead.getValue() == 0
                        viewModelIsReadGetValueInt0 = ViewDataBinding.safeUnbox(viewModelIsRead != null ? viewModelIsRead.getValue() : null) == 0;
                    if((dirtyFlags & 0x18004L) != 0) {
                        if(viewModelIsReadGetValueInt0) {
                                dirtyFlags_1 |= 0x1L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000000L;
                        }
                    }
                        // read viewModel.isRead.getValue() == 0 ? View.VISIBLE : View.GONE
                        viewModelIsReadGetValueInt0ViewVISIBLEViewGONE = viewModelIsReadGetValueInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // The Integer is unboxed, with null becoming 0, and passed as it is to
                // loadImageResource for btnChargeIc.
                if ((dirtyFlags & 0x18008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.chargeIcon
                            viewModelChargeIcon = viewModel.chargeIcon;
                        }
                        updateLiveDataRegistration(3, viewModelChargeIcon);

                        // read viewModel.chargeIcon.getValue()
                        viewModelChargeIconGetValue = ViewDataBinding.safeUnbox(viewModelChargeIcon != null ? viewModelChargeIcon.getValue() : null);
                }
                // One value drives both dustIcon and dustT: true gives VISIBLE, false or null
                // gives GONE. This is separate from canUseDust, which only sets the drawable,
                // color and clickability of the same pair.
                if ((dirtyFlags & 0x18010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowDust
                            viewModelIsShowDust = viewModel.isShowDust;
                        }
                        updateLiveDataRegistration(4, viewModelIsShowDust);

                        // read viewModel.isShowDust.getValue()
                        viewModelIsShowDustGetValue = ViewDataBinding.safeUnbox(viewModelIsShowDust != null ? viewModelIsShowDust.getValue() : null);
                    if((dirtyFlags & 0x18010L) != 0) {
                        if(viewModelIsShowDustGetValue) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }
                        // read viewModel.isShowDust.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsShowDustViewVISIBLEViewGONE = viewModelIsShowDustGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // The result is inverted: true sets mboundView1 to GONE, while false or null shows
                // it.
                if ((dirtyFlags & 0x18020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firmwareTip
                            viewModelFirmwareTip = viewModel.firmwareTip;
                        }
                        updateLiveDataRegistration(5, viewModelFirmwareTip);

                        // read viewModel.firmwareTip.getValue()
                        viewModelFirmwareTipGetValue = ViewDataBinding.safeUnbox(viewModelFirmwareTip != null ? viewModelFirmwareTip.getValue() : null);
                    if((dirtyFlags & 0x18020L) != 0) {
                        if(viewModelFirmwareTipGetValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read viewModel.firmwareTip.getValue() ? View.GONE : View.VISIBLE
                        viewModelFirmwareTipViewGONEViewVISIBLE = viewModelFirmwareTipGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // The Integer is unboxed, with null becoming 0, and handed to loadImageResource
                // for btnCleanIc.
                if ((dirtyFlags & 0x18080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanIcon
                            viewModelCleanIcon = viewModel.cleanIcon;
                        }
                        updateLiveDataRegistration(7, viewModelCleanIcon);

                        // read viewModel.cleanIcon.getValue()
                        viewModelCleanIconGetValue = ViewDataBinding.safeUnbox(viewModelCleanIcon != null ? viewModelCleanIcon.getValue() : null);
                }
                // Strings skip safeUnbox. The value is read only when the LiveData itself is
                // non-null, so a null LiveData or a null value both give null text for batterV.
                if ((dirtyFlags & 0x18100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.powerValue
                            viewModelPowerValue = viewModel.powerValue;
                        }
                        updateLiveDataRegistration(8, viewModelPowerValue);


                        if (viewModelPowerValue != null) {
                            // read viewModel.powerValue.getValue()
                            viewModelPowerValueGetValue = viewModelPowerValue.getValue();
                        }
                }
                // The Integer, with null as 0, reaches btnChargeDes.setText(int), which TextView
                // treats as a string resource id and not as a number to show.
                if ((dirtyFlags & 0x18200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.chargeTxt
                            viewModelChargeTxt = viewModel.chargeTxt;
                        }
                        updateLiveDataRegistration(9, viewModelChargeTxt);

                        // read viewModel.chargeTxt.getValue()
                        viewModelChargeTxtGetValue = ViewDataBinding.safeUnbox(viewModelChargeTxt != null ? viewModelChargeTxt.getValue() : null);
                }
                // Handled in the same way as chargeTxt, but for btnCleanDes.
                if ((dirtyFlags & 0x18400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanTxt
                            viewModelCleanTxt = viewModel.cleanTxt;
                        }
                        updateLiveDataRegistration(10, viewModelCleanTxt);

                        // read viewModel.cleanTxt.getValue()
                        viewModelCleanTxtGetValue = ViewDataBinding.safeUnbox(viewModelCleanTxt != null ? viewModelCleanTxt.getValue() : null);
                }
                // Runs for a cleanType change (0x800) and also for a workMode change (0x40),
                // because the add-region state needs both values. Slot 11 is re-registered even
                // when only workMode changed.
                if ((dirtyFlags & 0x18840L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanType
                            viewModelCleanType = viewModel.cleanType;
                        }
                        updateLiveDataRegistration(11, viewModelCleanType);

                        // read viewModel.cleanType.getValue()
                        viewModelCleanTypeGetValue = ViewDataBinding.safeUnbox(viewModelCleanType != null ? viewModelCleanType.getValue() : null);
                    // The label, select-view, map and tip styles depend on cleanType alone. A
                    // workMode-only change skips this part and leaves those views as they are.
                    if ((dirtyFlags & 0x18800L) != 0) {
                            // read viewModel.cleanType.getValue() == 4
                            viewModelCleanTypeInt4 = viewModelCleanTypeGetValue == 4;
                            // read viewModel.cleanType.getValue() == 1
                            viewModelCleanTypeInt1 = viewModelCleanTypeGetValue == 1;
                            // read viewModel.cleanType.getValue() == 2
                            viewModelCleanTypeInt2 = viewModelCleanTypeGetValue == 2;
                        if((dirtyFlags & 0x18800L) != 0) {
                            if(viewModelCleanTypeInt4) {
                                    dirtyFlags |= 0x4000000000L;
                                    dirtyFlags |= 0x100000000000L;
                                    dirtyFlags |= 0x4000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000000L;
                                    dirtyFlags |= 0x80000000000L;
                                    dirtyFlags |= 0x2000000000000L;
                            }
                        }
                        if((dirtyFlags & 0x18800L) != 0) {
                            if(viewModelCleanTypeInt1) {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x1000000L;
                                    dirtyFlags |= 0x400000000L;
                                    dirtyFlags |= 0x1000000000000L;
                                    dirtyFlags_1 |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x200000000L;
                                    dirtyFlags |= 0x800000000000L;
                                    dirtyFlags_1 |= 0x8L;
                            }
                        }
                        if((dirtyFlags & 0x18800L) != 0) {
                            if(viewModelCleanTypeInt2) {
                                    dirtyFlags |= 0x1000000000L;
                                    dirtyFlags |= 0x40000000000L;
                                    dirtyFlags_1 |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000000L;
                                    dirtyFlags |= 0x20000000000L;
                                    dirtyFlags_1 |= 0x800L;
                            }
                        }
                            // Each of the four labels follows one cleanType value: tQt for 1, tFq
                            // for 2, tQy for 3 and tDd for 4. The matching label gets black text,
                            // 15sp, bold and a talsanor_red select view. The others get
                            // color_rgb_128, 12sp and a transparent select view. For example,
                            // cleanType 2 highlights tFq only, and a value outside 1 to 4
                            // highlights none.
                            tDdSelectColor = getColorFromResource(tDdSelect, viewModelCleanTypeInt4 ? R.color.talsanor_red : R.color.transparent);
                            tDdTextColor = viewModelCleanTypeInt4 ? getColorFromResource(tDd, R.color.black) : getColorFromResource(tDd, R.color.color_rgb_128);
                            tDdTextSize = viewModelCleanTypeInt4 ? tDd.getResources().getDimension(R.dimen.ts_15sp) : tDd.getResources().getDimension(R.dimen.ts_12sp);
                            tQtSelectColor = viewModelCleanTypeInt1 ? getColorFromResource(tQtSelect, R.color.talsanor_red) : getColorFromResource(tQtSelect, R.color.transparent);
                            tQtTextColor = getColorFromResource(tQt, viewModelCleanTypeInt1 ? R.color.black : R.color.color_rgb_128);
                            // Only cleanType 1 enables the map entry: it gets icon_map and
                            // color_rgb_128, and mapIcon becomes clickable in the apply step. Any
                            // other value, such as 3, gives icon_map_unuse, color_rgb_210 and an
                            // icon that cannot be clicked.
                            mapIconDrawable = viewModelCleanTypeInt1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mapIcon.getContext(), R.drawable.icon_map) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mapIcon.getContext(), R.drawable.icon_map_unuse);
                            mapTTextColor = viewModelCleanTypeInt1 ? getColorFromResource(mapT, R.color.color_rgb_128) : getColorFromResource(mapT, R.color.color_rgb_210);
                            tQtTextSize = this.tQt.getResources().getDimension(viewModelCleanTypeInt1 ? R.dimen.ts_15sp : R.dimen.ts_12sp);
                            tFqSelectColor = viewModelCleanTypeInt2 ? getColorFromResource(tFqSelect, R.color.talsanor_red) : getColorFromResource(tFqSelect, R.color.transparent);
                            tFqTextSize = tFq.getResources().getDimension(viewModelCleanTypeInt2 ? R.dimen.ts_15sp : R.dimen.ts_12sp);
                            tFqTextColor = viewModelCleanTypeInt2 ? getColorFromResource(tFq, R.color.black) : getColorFromResource(tFq, R.color.color_rgb_128);
                    }
                        // read viewModel.cleanType.getValue() == 3
                        viewModelCleanTypeInt3 = viewModelCleanTypeGetValue == 3;
                    if((dirtyFlags & 0x18800L) != 0) {
                        if(viewModelCleanTypeInt3) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x400000000000000L;
                                dirtyFlags |= 0x1000000000000000L;
                                dirtyFlags_1 |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x200000000000000L;
                                dirtyFlags |= 0x800000000000000L;
                                dirtyFlags_1 |= 0x200L;
                        }
                    }
                    // dirtyFlags_1 0x100L: cleanType == 3, so viewModel.workMode has to be read below
                    if((dirtyFlags & 0x18840L) != 0) {
                        // The outer test includes 0x40, so a workMode-only change still sets the
                        // bit when cleanType is 3. The bit lives only in the local word and is
                        // gone after this pass.
                        if(viewModelCleanTypeInt3) {
                                dirtyFlags_1 |= 0x100L;
                        }
                        else {
                                dirtyFlags_1 |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x18800L) != 0) {
                            tQyTextColor = viewModelCleanTypeInt3 ? getColorFromResource(tQy, R.color.black) : getColorFromResource(tQy, R.color.color_rgb_128);
                            tQySelectColor = getColorFromResource(tQySelect, viewModelCleanTypeInt3 ? R.color.talsanor_red : R.color.transparent);
                            // The tip text is picked here for every cleanType: model3_tip for 3
                            // and model4_tip for everything else. modelTipVisibility below then
                            // hides it unless the value is 3 or 4.
                            modelTipText = viewModelCleanTypeInt3 ? mboundView11.getResources().getString(R.string.model3_tip) : mboundView11.getResources().getString(R.string.model4_tip);
                            tQyTextSize = viewModelCleanTypeInt3 ? tQy.getResources().getDimension(R.dimen.ts_15sp) : tQy.getResources().getDimension(R.dimen.ts_12sp);
                    }
                }
                // Slot 12. The String is read only when the LiveData is non-null and goes to
                // cleanTimeV as is, so null gives null text.
                if ((dirtyFlags & 0x19000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanTime
                            viewModelCleanTime = viewModel.cleanTime;
                        }
                        updateLiveDataRegistration(12, viewModelCleanTime);


                        if (viewModelCleanTime != null) {
                            // read viewModel.cleanTime.getValue()
                            viewModelCleanTimeGetValue = viewModelCleanTime.getValue();
                        }
                }
                // moreVisibility true gives btnMoreIc icon_robot_more_close, sets cleanInfoBg to
                // GONE and moreBg to VISIBLE. False or null gives icon_robot_more_open and the
                // reverse, so exactly one of the two panels shows.
                if ((dirtyFlags & 0x1a000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.moreVisibility
                            viewModelMoreVisibility = viewModel.moreVisibility;
                        }
                        updateLiveDataRegistration(13, viewModelMoreVisibility);

                        // read viewModel.moreVisibility.getValue()
                        viewModelMoreVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelMoreVisibility != null ? viewModelMoreVisibility.getValue() : null);
                    if((dirtyFlags & 0x1a000L) != 0) {
                        if(viewModelMoreVisibilityGetValue) {
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags_1 |= 0x4L;
                                dirtyFlags_1 |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags_1 |= 0x2L;
                                dirtyFlags_1 |= 0x2000L;
                        }
                    }
                        // read viewModel.moreVisibility.getValue() ? View.GONE : View.VISIBLE
                        viewModelMoreVisibilityViewGONEViewVISIBLE = viewModelMoreVisibilityGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                        // read viewModel.moreVisibility.getValue() ? View.VISIBLE : View.GONE
                        viewModelMoreVisibilityViewVISIBLEViewGONE = viewModelMoreVisibilityGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                        btnMoreIcDrawable = viewModelMoreVisibilityGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btnMoreIc.getContext(), R.drawable.icon_robot_more_close) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btnMoreIc.getContext(), R.drawable.icon_robot_more_open);
                }
                // isOwner is a plain boolean field, not LiveData, so it has no observer slot. Its
                // value reaches messageIcon and messageT only when setViewModel or invalidateAll
                // sets a bit in mask 0x18000.
                if ((dirtyFlags & 0x18000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isOwner
                            viewModelIsOwner = viewModel.isOwner;
                        }
                    if((dirtyFlags & 0x18000L) != 0) {
                        if(viewModelIsOwner) {
                                dirtyFlags |= 0x100000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000000L;
                        }
                    }
                        // read viewModel.isOwner ? View.VISIBLE : View.GONE
                        viewModelIsOwnerViewVISIBLEViewGONE = viewModelIsOwner ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Slot 14. The String goes to cleanV as is, and null stays null.
                if ((dirtyFlags & 0x1c000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cleanArea
                            viewModelCleanArea = viewModel.cleanArea;
                        }
                        updateLiveDataRegistration(14, viewModelCleanArea);


                        if (viewModelCleanArea != null) {
                            // read viewModel.cleanArea.getValue()
                            viewModelCleanAreaGetValue = viewModelCleanArea.getValue();
                        }
                }
        }
        // workMode is read, and slot 6 registered, only when the local bit 0x100 is set, which
        // happens only when cleanType is 3. For any other cleanType, addRegionEnabled is false
        // without reading workMode.
        if ((dirtyFlags_1 & 0x100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.workMode
                    viewModelWorkMode = viewModel.workMode;
                }
                updateLiveDataRegistration(6, viewModelWorkMode);

            // read viewModel.workMode.getValue() != 1
            viewModelWorkModeGetValueIntNot1 = ViewDataBinding.safeUnbox(viewModelWorkMode != null ? viewModelWorkMode.getValue() : null) != 1;
        }
        // The tip is visible when cleanType is 3 or 4. For 1, 2, null (which unboxes to 0) or any
        // other value it is GONE.
        if ((dirtyFlags & 0x18800L) != 0) {

                // read cleanType == 3 ? true : cleanType == 4
                modelTipVisible = viewModelCleanTypeInt3 ? true : viewModelCleanTypeInt4;
            if((dirtyFlags & 0x18800L) != 0) {
                if(modelTipVisible) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                modelTipVisibility = modelTipVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: cleanType 3 with workMode 2 gives true, so addRegionIcon shows
        // icon_map_add_region, addRegionT gets color_rgb_128 and the icon is clickable. cleanType
        // 3 with workMode 1, or any other cleanType, gives false. A null workMode unboxes to 0,
        // which is not 1, so it counts as enabled.
        if ((dirtyFlags & 0x18840L) != 0) {

                // read cleanType == 3 ? workMode != 1 : false
                addRegionEnabled = viewModelCleanTypeInt3 ? viewModelWorkModeGetValueIntNot1 : false;
            if((dirtyFlags & 0x18840L) != 0) {
                if(addRegionEnabled) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
                addRegionIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(addRegionIcon.getContext(), addRegionEnabled ? R.drawable.icon_map_add_region : R.drawable.icon_map_add_region_unuse);
                addRegionTTextColor = getColorFromResource(addRegionT, addRegionEnabled ? R.color.color_rgb_128 : R.color.color_rgb_210);
        }
        // batch finished
        if ((dirtyFlags & 0x18840L) != 0) {

            // Apply phase. Each write below sits behind the same mask as the values it uses, so a
            // view is touched only when its inputs were recomputed in this pass.
            this.addRegionIcon.setClickable(addRegionEnabled);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addRegionIcon, addRegionIconDrawable);
            this.addRegionT.setTextColor(addRegionTTextColor);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterV, viewModelPowerValueGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.bg.setVisibility(viewModelIsOnlineViewGONEViewVISIBLE);
            // View.setAlpha exists only from API 11, so on older builds the dimming is skipped,
            // while bg visibility above still changes.
            if (getBuildSdkInt() >= 11) {

                this.layoutRobotMain.setAlpha(viewModelIsOnlineAlpha);
                this.tDd.setAlpha(viewModelIsOnlineAlpha);
                this.tDdSelect.setAlpha(viewModelIsOnlineAlpha);
                this.tFq.setAlpha(viewModelIsOnlineAlpha);
                this.tFqSelect.setAlpha(viewModelIsOnlineAlpha);
                this.tQt.setAlpha(viewModelIsOnlineAlpha);
                this.tQtSelect.setAlpha(viewModelIsOnlineAlpha);
                this.tQy.setAlpha(viewModelIsOnlineAlpha);
                this.tQySelect.setAlpha(viewModelIsOnlineAlpha);
            }
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            this.btnChargeDes.setText(viewModelChargeTxtGetValue);
        }
        // Bit 0x10000 only, so the charge and more listeners are set on full rebinds and not on
        // setViewModel. They read mViewModel at tap time, so they need no update when the view
        // model changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.btnChargeIc.setOnClickListener(mCallback24);
            this.btnMoreIc.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            com.talsanor.common.utils.DataBindingUtils.loadImageResource(this.btnChargeIc,  viewModelChargeIconGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            this.btnCleanDes.setText(viewModelCleanTxtGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            com.talsanor.common.utils.DataBindingUtils.loadImageResource(this.btnCleanIc,  viewModelCleanIconGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnMoreIc, btnMoreIcDrawable);
            this.cleanInfoBg.setVisibility(viewModelMoreVisibilityViewGONEViewVISIBLE);
            this.moreBg.setVisibility(viewModelMoreVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cleanTimeV, viewModelCleanTimeGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cleanV, viewModelCleanAreaGetValue);
        }
        // setOnClick installs mCallback26 and then sets dustIcon clickable only when canUseDust is
        // true. The drawable and the text color change at the same time.
        if ((dirtyFlags & 0x18002L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dustIcon, viewModelCanUseDustDustIconDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.dustIcon, mCallback26, viewModelCanUseDustGetValue);
            this.dustT.setTextColor(viewModelCanUseDustDustTColor);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            this.dustIcon.setVisibility(viewModelIsShowDustViewVISIBLEViewGONE);
            this.dustT.setVisibility(viewModelIsShowDustViewVISIBLEViewGONE);
        }
        // For each label, the color, the text size taken from a dimen resource and the bold state
        // from MainDataBindingUtils.textBold all follow that label's own equality flag. Each
        // select color is wrapped by convertColorToDrawable and set as a background.
        if ((dirtyFlags & 0x18800L) != 0) {

            // Clickable only when cleanType is 1, matching the icon_map drawable chosen in the
            // compute phase.
            this.mapIcon.setClickable(viewModelCleanTypeInt1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mapIcon, mapIconDrawable);
            this.mapT.setTextColor(mapTTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelTipText);
            this.mboundView11.setVisibility(modelTipVisibility);
            this.tDd.setTextColor(tDdTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tDd, tDdTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tDd, viewModelCleanTypeInt4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tDdSelect, androidx.databinding.adapters.Converters.convertColorToDrawable(tDdSelectColor));
            this.tFq.setTextColor(tFqTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tFq, tFqTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tFq, viewModelCleanTypeInt2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tFqSelect, androidx.databinding.adapters.Converters.convertColorToDrawable(tFqSelectColor));
            this.tQt.setTextColor(tQtTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tQt, tQtTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tQt, viewModelCleanTypeInt1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tQtSelect, androidx.databinding.adapters.Converters.convertColorToDrawable(tQtSelectColor));
            this.tQy.setTextColor(tQyTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tQy, tQyTextSize);
            com.talsanor.smartlife.utils.MainDataBindingUtils.textBold(this.tQy, viewModelCleanTypeInt3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tQySelect, androidx.databinding.adapters.Converters.convertColorToDrawable(tQySelectColor));
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            this.mboundView1.setVisibility(viewModelFirmwareTipViewGONEViewVISIBLE);
        }
        // Both message views share one visibility from isOwner: true gives VISIBLE, false gives
        // GONE.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.messageIcon.setVisibility(viewModelIsOwnerViewVISIBLEViewGONE);
            this.messageT.setVisibility(viewModelIsOwnerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            this.messageTip.setVisibility(viewModelIsReadGetValueInt0ViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.moreVisibility
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoreVisibility = null;
        // viewModel.moreVisibility != null
        boolean viewModelMoreVisibilityJavaLangObjectNull = false;
        // viewModel.moreVisibility.getValue()
        java.lang.Boolean viewModelMoreVisibilityGetValue = null;
        // !viewModel.moreVisibility.getValue().booleanValue()
        boolean viewModelMoreVisibilityGetValueNot = false;



        // Dispatches on the sourceId given to each listener in the constructor. mViewModel is read
        // once at tap time, so a tap after setViewModel acts on the newest view model. With no
        // view model, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // chargeAction receives the Context of the tapped view, which is btnChargeIc.
                    viewModel.chargeAction(callbackArg_0.getContext());
                }
                break;
            }
            // Toggles the more panel. The current value is unboxed with null counting as false,
            // then negated and passed to setMoreViewState with null as the second argument. Null
            // or false becomes true, and true becomes false. If the moreVisibility LiveData itself
            // is null, the tap does nothing.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.moreVisibility
                    viewModelMoreVisibility = viewModel.moreVisibility;

                    // viewModel.moreVisibility != null
                    viewModelMoreVisibilityJavaLangObjectNull = (viewModelMoreVisibility) != (null);
                    if (viewModelMoreVisibilityJavaLangObjectNull) {


                        // viewModel.moreVisibility.getValue()
                        viewModelMoreVisibilityGetValue = viewModelMoreVisibility.getValue();

                        // !viewModel.moreVisibility.getValue().booleanValue()
                        viewModelMoreVisibilityGetValueNot = !(ViewDataBinding.safeUnbox(viewModelMoreVisibilityGetValue));
                        // viewModel.setMoreViewState(!viewModel.moreVisibility.getValue().booleanValue())
                        viewModel.setMoreViewState(viewModelMoreVisibilityGetValueNot, null);
                    }
                }
                break;
            }
            // Runs only when a view model is set and the view is non-null, and passes the view's
            // Context and null to showDustTip. Taps reach this case only while dustIcon is
            // clickable, which follows canUseDust.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && callbackArg_0 != null) {




                    viewModel.showDustTip(callbackArg_0.getContext(), null);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them with
     * 0x10000 and 0. After that, only mDirtyFlags collects field bits, and bits above 0x10000 that
     * a pass derives are kept in locals.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isOnline
        flag 1 (0x2L): viewModel.canUseDust
        flag 2 (0x4L): viewModel.isRead
        flag 3 (0x8L): viewModel.chargeIcon
        flag 4 (0x10L): viewModel.isShowDust
        flag 5 (0x20L): viewModel.firmwareTip
        flag 6 (0x40L): viewModel.workMode
        flag 7 (0x80L): viewModel.cleanIcon
        flag 8 (0x100L): viewModel.powerValue
        flag 9 (0x200L): viewModel.chargeTxt
        flag 10 (0x400L): viewModel.cleanTxt
        flag 11 (0x800L): viewModel.cleanType
        flag 12 (0x1000L): viewModel.cleanTime
        flag 13 (0x2000L): viewModel.moreVisibility
        flag 14 (0x4000L): viewModel.cleanArea
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
