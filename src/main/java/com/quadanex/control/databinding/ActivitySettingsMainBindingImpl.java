/*
 * Binds the robot settings screen layout. It maps the inflated views into fields, wires
 * twenty-four click listeners to a click-handler object, and pads the root layout by a status-bar
 * height read from an activity object. setStatusBar, setClick and changes to the observed height
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and redoes only the work they select. Each listener carries a source id
 * and calls back into _internalCallbackOnClick, which reads the current click handler at the
 * moment of the click and routes to one of its methods.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

/**
 * Implementing the callback listener interface lets every OnClickListener built in the constructor
 * hand only its source id back to this object, so the listeners never hold the click handler
 * themselves.
 */
public class ActivitySettingsMainBindingImpl extends ActivitySettingsMainBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are registered, so slot 26 of the bindings array comes back as a plain
     * View, and the constructor wraps it with IncludeTitleBarBinding.bind itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 27 through 37 of the bindings array to views located by their id. The
     * constructor then hands those slots to the superclass together with the lower slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_settings_plan_count, 27);
        sViewsWithIds.put(R.id.tv_ai_recognition, 28);
        sViewsWithIds.put(R.id.fl_edge_cleaning, 29);
        sViewsWithIds.put(R.id.fl_setting_repeat, 30);
        sViewsWithIds.put(R.id.tv_quiet, 31);
        sViewsWithIds.put(R.id.tv_setting_quiet_time, 32);
        sViewsWithIds.put(R.id.fl_setting_carpet_turbo, 33);
        sViewsWithIds.put(R.id.fl_water_elect, 34);
        sViewsWithIds.put(R.id.tv_robot_name, 35);
        sViewsWithIds.put(R.id.tv_setting_robot_version, 36);
        sViewsWithIds.put(R.id.iv_setting_robot_new_version, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Binding for the included title bar. It stays null when slot 26 holds no view, so any code
     * using it must check for null first.
     */
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;
    /**
     * Three frame rows at slots 22, 23 and 24. executeBindings gives them mCallback24, mCallback25
     * and mCallback26, whose source ids 21, 22 and 23 reach toHelp, toPrivacySecurity and
     * toMoreSetting.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView22;
    @NonNull
    private final android.widget.FrameLayout mboundView23;
    @NonNull
    private final android.widget.FrameLayout mboundView24;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field's number is its source id plus three: mCallback15 carries id 12 and
     * mCallback4 carries id 1. The id, not the field name, decides which handler method
     * _internalCallbackOnClick calls.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root view tree into a 38-element array (slots 0 to 37) using the id
     * table. The private constructor then casts each slot to its view type.
     */
    public ActivitySettingsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because exactly one observable is watched: the status-bar
     * height, registered under id 0 in executeBindings. The slots must line up with the superclass
     * constructor's parameter order. Swapping two indices would bind the wrong view to a named
     * field, or fail the cast when the types differ.
     */
    private ActivitySettingsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Switch) bindings[15]
            );
        // Clears the binding tag each bound view carried in the layout, once mapBindings has used
        // it to place the view in its slot.
        this.edgeCleanSwitch.setTag(null);
        this.flAiRecognition.setTag(null);
        this.flAreaEdit.setTag(null);
        this.flCleanMop.setTag(null);
        this.flCleaningRecord.setTag(null);
        this.flConsumables.setTag(null);
        this.flCreateMap.setTag(null);
        this.flDryMop.setTag(null);
        this.flFindRobot.setTag(null);
        this.flMapList.setTag(null);
        this.flPlans.setTag(null);
        this.flQuietSetting.setTag(null);
        this.flResetFactory.setTag(null);
        this.flResetMap.setTag(null);
        this.flRobotUpgrade.setTag(null);
        this.flSetRobotName.setTag(null);
        this.flWallSeeting.setTag(null);
        this.idRobotSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 26 holds the title bar include. When present, it gets its own binding so the title
        // bar's views can be reached.
        Object view23 = bindings[26];
        this.mboundView11 = (view23 != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) view23) : null;
        this.mboundView22 = (android.widget.FrameLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.FrameLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.FrameLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.repeatCleanSwitch.setTag(null);
        this.settingCarpetTurboSwitch.setTag(null);
        this.waterElectSwitch.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding from that view
        // return this object.
        setRootTag(root);
        // listeners
        mCallback27 = new com.quadanex.control.generated.callback.OnClickListener(this, 24);
        mCallback15 = new com.quadanex.control.generated.callback.OnClickListener(this, 12);
        mCallback23 = new com.quadanex.control.generated.callback.OnClickListener(this, 20);
        mCallback11 = new com.quadanex.control.generated.callback.OnClickListener(this, 8);
        mCallback19 = new com.quadanex.control.generated.callback.OnClickListener(this, 16);
        mCallback6 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback16 = new com.quadanex.control.generated.callback.OnClickListener(this, 13);
        mCallback12 = new com.quadanex.control.generated.callback.OnClickListener(this, 9);
        mCallback24 = new com.quadanex.control.generated.callback.OnClickListener(this, 21);
        mCallback9 = new com.quadanex.control.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.quadanex.control.generated.callback.OnClickListener(this, 14);
        mCallback25 = new com.quadanex.control.generated.callback.OnClickListener(this, 22);
        mCallback13 = new com.quadanex.control.generated.callback.OnClickListener(this, 10);
        mCallback21 = new com.quadanex.control.generated.callback.OnClickListener(this, 18);
        mCallback8 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.quadanex.control.generated.callback.OnClickListener(this, 17);
        mCallback14 = new com.quadanex.control.generated.callback.OnClickListener(this, 11);
        mCallback26 = new com.quadanex.control.generated.callback.OnClickListener(this, 23);
        mCallback10 = new com.quadanex.control.generated.callback.OnClickListener(this, 7);
        mCallback22 = new com.quadanex.control.generated.callback.OnClickListener(this, 19);
        mCallback18 = new com.quadanex.control.generated.callback.OnClickListener(this, 15);
        mCallback7 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        // Sets only flag 3. executeBindings treats that flag as the signal to attach all listeners
        // and compute the top padding on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.SettingsMainActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity that supplies the status-bar height and sets flag 1 (0x2). It then
     * notifies observers of this binding's statusBar property and schedules a rebind, so the next
     * pass re-reads the height field and moves the registration to it.
     */
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    /**
     * Stores the click handler and sets flag 2 (0x4). No mask in executeBindings includes 0x4,
     * because the listeners look up mClick only when a click arrives. A new handler therefore
     * takes effect on the very next click, even before the rebind runs.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.SettingsMainActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets flag 0 (0x1) and returns true, which tells the base
     * class the binding is dirty so a rebind follows. Any other field id returns false and leaves
     * the flags alone.
     */
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarStatusBarHeightGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        com.quadanex.settings.ui.SettingsMainActivity.ProxyClick click = mClick;

        // Mask 0xb is 0x1 | 0x2 | 0x8: the height changed, the activity changed, or a full
        // invalidate happened. The click bit 0x4 is left out, since nothing computed here depends
        // on the handler.
        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Registering even a null observable under id 0 replaces any earlier registration.
                // After the activity changes or becomes null, the old height field no longer
                // causes rebinds.
                updateRegistration(0, statusBarStatusBarHeight);


                // If statusBar or its height field is null, the boxed value stays null and
                // safeUnbox turns it into 0, so the root gets no top padding. A height of 75 gives
                // a top padding of 75.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // Only invalidateAll sets flag 3, so listeners are attached on a full invalidate and not
        // on every status-bar change. They never need reattaching when mClick changes, because
        // they read it at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.edgeCleanSwitch.setOnClickListener(mCallback12);
            this.flAiRecognition.setOnClickListener(mCallback11);
            this.flAreaEdit.setOnClickListener(mCallback7);
            this.flCleanMop.setOnClickListener(mCallback8);
            this.flCleaningRecord.setOnClickListener(mCallback4);
            this.flConsumables.setOnClickListener(mCallback19);
            this.flCreateMap.setOnClickListener(mCallback16);
            this.flDryMop.setOnClickListener(mCallback9);
            this.flFindRobot.setOnClickListener(mCallback20);
            this.flMapList.setOnClickListener(mCallback5);
            this.flPlans.setOnClickListener(mCallback10);
            this.flQuietSetting.setOnClickListener(mCallback14);
            this.flResetFactory.setOnClickListener(mCallback27);
            this.flResetMap.setOnClickListener(mCallback18);
            this.flRobotUpgrade.setOnClickListener(mCallback23);
            this.flSetRobotName.setOnClickListener(mCallback22);
            this.flWallSeeting.setOnClickListener(mCallback6);
            this.idRobotSetting.setOnClickListener(mCallback21);
            this.mboundView22.setOnClickListener(mCallback24);
            this.mboundView23.setOnClickListener(mCallback25);
            this.mboundView24.setOnClickListener(mCallback26);
            this.repeatCleanSwitch.setOnClickListener(mCallback13);
            this.settingCarpetTurboSwitch.setOnClickListener(mCallback15);
            this.waterElectSwitch.setOnClickListener(mCallback17);
        }
        // Uses the same 0xb mask as the read above, so the padding is written only when its source
        // may have changed.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.SettingsMainActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Every listener funnels into this method with its source id. mClick is read once into a
        // local, so a setClick on another thread cannot swap it between the null check and the
        // call. Each case calls one handler method, and a null handler makes the click do nothing.
        // An id outside 1 to 24 matches no case and has no effect. For example, flCleaningRecord
        // holds mCallback4, built with id 1, so tapping it reaches case 1 and calls toRecord.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toRecord();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toMaps();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toWallSetting();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toAreaEdit();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toCleanMop();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toDryMop();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toPlans();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toAiRecognition();
                }
                break;
            }
            // Id 9 comes from mCallback12, the listener attached to edgeCleanSwitch, so toggling
            // that switch lands here.
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toEdgeClean();
                }
                break;
            }
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toRepeatClean();
                }
                break;
            }
            case 11: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toQuiet();
                }
                break;
            }
            // Id 12 comes from mCallback15, the listener on settingCarpetTurboSwitch.
            case 12: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toSetCarpetTurbo();
                }
                break;
            }
            case 13: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toCreateMap();
                }
                break;
            }
            case 14: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toWaterElect();
                }
                break;
            }
            case 15: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toResetMap();
                }
                break;
            }
            case 16: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toConsumables();
                }
                break;
            }
            case 17: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toFindRobot();
                }
                break;
            }
            case 18: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toRobotSetting();
                }
                break;
            }
            case 19: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toSetRobotName();
                }
                break;
            }
            case 20: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toRobotUpgrade();
                }
                break;
            }
            // Ids 21, 22 and 23 belong to the unnamed frames mboundView22, mboundView23 and
            // mboundView24, in that order.
            case 21: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toHelp();
                }
                break;
            }
            case 22: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toPrivacySecurity();
                }
                break;
            }
            case 23: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toMoreSetting();
                }
                break;
            }
            // Id 24 comes from mCallback27, the listener attached to flResetFactory.
            case 24: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {



                    click.toDeleteRobot();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
