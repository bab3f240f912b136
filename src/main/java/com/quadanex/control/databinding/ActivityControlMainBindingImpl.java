/*
 * Binds the main control screen's views. It looks up a 48-slot array of views from the inflated
 * layout into the parent's fields. It wires twelve click views to actions on a ProxyClick. It
 * keeps the top padding of an inner LinearLayout equal to an observable status-bar height. Setters
 * and observable changes record bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and applies only the work they select. Click listeners are attached
 * once and route through _internalCallbackOnClick, which reads the current click handler at tap
 * time, so swapping the handler needs no listener reassignment.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.BR;
import com.quadanex.control.R;

/**
 * Implements the numbered-callback listener interface so each OnClickListener built below can hand
 * its source id back to _internalCallbackOnClick.
 */
public class ActivityControlMainBindingImpl extends ActivityControlMainBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table is passed to mapBindings; the two included layouts at slots 15 and 16
        // are found by id like any other view and wrapped with their own bind methods in the
        // constructor.
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots 0 to 14 are absent here and are
        // found through the binding tags the layout gives those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_fault_layout, 32);
        sViewsWithIds.put(R.id.ll_debug_log, 41);
        sViewsWithIds.put(R.id.tv_debug, 42);
        sViewsWithIds.put(R.id.tv_debug_scroll, 43);
        sViewsWithIds.put(R.id.home_control_layout, 37);
        sViewsWithIds.put(R.id.tl_control_tab, 44);
        sViewsWithIds.put(R.id.tv_dev_name, 17);
        sViewsWithIds.put(R.id.tv_dev_status, 18);
        sViewsWithIds.put(R.id.layout_map, 19);
        sViewsWithIds.put(R.id.lav_gif_view, 20);
        sViewsWithIds.put(R.id.home_right_control_layout, 36);
        sViewsWithIds.put(R.id.ll_status_cleaning, 21);
        sViewsWithIds.put(R.id.iv_battery_image, 22);
        sViewsWithIds.put(R.id.tv_home_battery, 23);
        sViewsWithIds.put(R.id.tv_home_area_title, 24);
        sViewsWithIds.put(R.id.tv_home_area, 25);
        sViewsWithIds.put(R.id.tv_home_time_title, 26);
        sViewsWithIds.put(R.id.tv_home_time, 27);
        sViewsWithIds.put(R.id.ll_status_point, 28);
        sViewsWithIds.put(R.id.tv_point_tip, 29);
        sViewsWithIds.put(R.id.ll_status_room_select, 30);
        sViewsWithIds.put(R.id.tv_room_select, 31);
        sViewsWithIds.put(R.id.tv_error_title, 34);
        sViewsWithIds.put(R.id.tv_error_content, 35);
        sViewsWithIds.put(R.id.iv_error_warn, 33);
        sViewsWithIds.put(R.id.home_charge_image, 38);
        sViewsWithIds.put(R.id.home_charge_text, 39);
        sViewsWithIds.put(R.id.home_clean_text, 40);
        sViewsWithIds.put(R.id.rb_home_group, 45);
        sViewsWithIds.put(R.id.rb_home_common_clean, 46);
        sViewsWithIds.put(R.id.rb_home_custom_clean, 47);
        sViewsWithIds.put(R.id.layout_clean_config, 15);
        sViewsWithIds.put(R.id.layout_clean_custom, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback100;
    /**
     * Each listener carries a fixed source id equal to its suffix minus 88, so mCallback89 sends 1
     * and mCallback100 sends 12.
     */
    private final View.OnClickListener mCallback99;
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback95;
    private final View.OnClickListener mCallback91;
    private final View.OnClickListener mCallback89;
    private final View.OnClickListener mCallback96;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback98;
    private final View.OnClickListener mCallback97;
    private final View.OnClickListener mCallback93;
    /**
     * -1L sets every bit so the binding reads as pending until the constructor's invalidateAll
     * replaces it with 0x10; the bits used are 0x1 height field changed, 0x2 statusBar set, 0x8
     * click set and 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivityControlMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 48-slot array, taking slot numbers from
        // sViewsWithIds or from view tags; a slot stays null when no view is found for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityControlMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can listen to; slot 0 of that
        // registry holds statusBar.statusBarHeight, registered in executeBindings. The included
        // layouts at slots 15 and 16 become null bindings when their view is absent.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , bindings[15] != null ? LayoutCleanConfigBinding.bind((android.view.View) bindings[15]) : null
            , bindings[16] != null ? LayoutCleanCustomBinding.bind((android.view.View) bindings[16]) : null
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.RadioGroup) bindings[45]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags used to locate these views; setRootTag below then tags the root with
        // this binding so the binding can be found again from the view.
        this.flBottomLayout.setTag(null);
        this.homeAdjust.setTag(null);
        this.homeChargeLayout.setTag(null);
        this.homeCleanLayout.setTag(null);
        this.ivErrorClose.setTag(null);
        this.ivHomeArea.setTag(null);
        this.ivHomeBack.setTag(null);
        this.ivHomeCleanAction.setTag(null);
        this.ivHomeDustCollection.setTag(null);
        this.ivHomeSpot.setTag(null);
        this.ivImageSetting.setTag(null);
        this.llSort.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlMaskLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new com.quadanex.control.generated.callback.OnClickListener(this, 12);
        mCallback99 = new com.quadanex.control.generated.callback.OnClickListener(this, 11);
        mCallback94 = new com.quadanex.control.generated.callback.OnClickListener(this, 6);
        mCallback90 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback95 = new com.quadanex.control.generated.callback.OnClickListener(this, 7);
        mCallback91 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback89 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback96 = new com.quadanex.control.generated.callback.OnClickListener(this, 8);
        mCallback92 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        mCallback98 = new com.quadanex.control.generated.callback.OnClickListener(this, 10);
        mCallback97 = new com.quadanex.control.generated.callback.OnClickListener(this, 9);
        mCallback93 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        // Must run after the listener fields are assigned, since the first executeBindings pass
        // under flag 0x10 hands those fields to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already selects every block in
                // executeBindings, because it is also part of the 0x13 mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit counts as pending, including the full-rebind bit left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.control.ui.ControlMainActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.control.ui.ControlMainActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity statusBar) {
        this.mStatusBar = statusBar;
        synchronized(this) {
            // 0x2 falls inside mask 0x13, so the next pass re-reads the height from the new status
            // bar and moves the field registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quadanex.control.ui.ControlMainActivity activity) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because
        // executeBindings never reads mActivity.
        this.mActivity = activity;
    }
    public void setClick(@Nullable com.quadanex.control.ui.ControlMainActivity.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            // 0x8 selects no block in executeBindings; listeners read mClick when tapped, so a new
            // handler takes effect on the next tap without reassigning anything.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the status-bar height field registered in executeBindings; any other
        // id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1; a notification for any other field id
        // returns false and triggers no rebind.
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
        // Flags are read and cleared together under the lock, so a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = 0;
        com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        java.lang.Integer statusBarStatusBarHeightGet = null;

        // Mask 0x13 covers the height field (0x1), the statusBar variable (0x2) and full rebind
        // (0x10); a click-only change gives 0x8 & 0x13 = 0 and skips this block.
        if ((dirtyFlags & 0x13L) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Runs even when the field is null, which drops the registration on any previously
                // observed height field so an old status bar no longer triggers rebinds.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = statusBarStatusBarHeight.get();
                }

                // safeUnbox turns a null Integer into 0, so with no status bar or no stored height
                // the padding becomes 0; a height of 72 gives a top padding of 72 pixels.
                androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // Listeners are attached only on a full rebind, which happens once after construction and
        // again after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.homeAdjust.setOnClickListener(mCallback98);
            this.homeChargeLayout.setOnClickListener(mCallback96);
            this.homeCleanLayout.setOnClickListener(mCallback97);
            this.ivErrorClose.setOnClickListener(mCallback91);
            this.ivHomeArea.setOnClickListener(mCallback92);
            this.ivHomeBack.setOnClickListener(mCallback89);
            this.ivHomeCleanAction.setOnClickListener(mCallback95);
            this.ivHomeDustCollection.setOnClickListener(mCallback94);
            this.ivHomeSpot.setOnClickListener(mCallback93);
            this.ivImageSetting.setOnClickListener(mCallback90);
            this.llSort.setOnClickListener(mCallback100);
            this.rlMaskLayout.setOnClickListener(mCallback99);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // mboundView1 is slot 1 and is the only view here whose property depends on bound
            // data.
            ViewBindingAdapter.setPaddingTop(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the tapped OnClickListener was built with; for example, tapping
        // ivHomeBack fires mCallback89 with id 1, which reaches case 1 and calls toControlBack.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                // With no handler set, the tap is silently dropped rather than throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toControlBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toSettings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from ivErrorClose through mCallback91 (id 3).
                    click.toErrorWarnClose();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toSetAreaClean();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toSetSpotClean();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toDustCollection();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from ivHomeCleanAction through mCallback95 (id 7).
                    click.toSetMopType();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toCharge();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toStartClean();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toAdjust();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Same action as case 10: rlMaskLayout (id 11) and homeAdjust (id 10) both
                    // call toAdjust.
                    click.toAdjust();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Last id in use; a sourceId outside 1 to 12 matches no case and is ignored.
                    click.toSortRoom();
                }
                break;
            }
        }
    }
}
