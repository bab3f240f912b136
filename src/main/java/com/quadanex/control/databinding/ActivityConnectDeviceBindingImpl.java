/*
 * Binds the connect-device screen: it pads the root layout below the status bar, shows a check
 * mark or a progress spinner for each of three steps according to the activity's current step, and
 * routes four clickable views to the click proxy. Setters and observable-field callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots those bits and
 * updates only the views whose bits are set. Two observable fields are watched: status bar height
 * as local field 0 and current step as local field 1.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityConnectDeviceBindingImpl extends ActivityConnectDeviceBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. The id-mapped views fill slots 11 to 18 of the 19-slot
     * bindings array, and slots 0 to 10 hold the views that carry binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 11);
        sViewsWithIds.put(R.id.ll_bind_step, 12);
        sViewsWithIds.put(R.id.im_bind_step, 13);
        sViewsWithIds.put(R.id.llComuunictionTip, 14);
        sViewsWithIds.put(R.id.tvComuunictionTip, 15);
        sViewsWithIds.put(R.id.txt_step_1, 16);
        sViewsWithIds.put(R.id.txt_step_2, 17);
        sViewsWithIds.put(R.id.txt_step_3, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on, and the
     * suffixes do not follow id order: mCallback75 is id 2 and mCallback76 is id 3.
     */
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback77;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConnectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityConnectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching local ids 0
        // and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.imStep1.setTag(null);
        this.imStep2.setTag(null);
        this.imStep3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.pbStep1.setTag(null);
        this.pbStep2.setTag(null);
        this.pbStep3.setTag(null);
        this.tvFailSecond.setTag(null);
        this.tvFailThird.setTag(null);
        this.tvTryAgain.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback76 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback77 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        // The listeners are created above because the full-refresh pass scheduled here attaches
        // them.
        invalidateAll();
    }

    /**
     * Bits are 0x1 height changed, 0x2 step changed, 0x4 statusBar set, 0x8 activity set, 0x10
     * click set and 0x20 full refresh. Setting only 0x20 still reruns every section, because each
     * mask tested in executeBindings (0x25, 0x2a, 0x20) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches by BR id and returns false for ids this layout does not declare. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quadanex.device.ui.ConnectDeviceActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        // Bit 0x4 makes the next pass re-read the padding and move the field-0 registration to the
        // new owner's height field.
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quadanex.device.ui.ConnectDeviceActivity Activity) {
        // Bit 0x8 makes the next pass re-read currentStep from the new activity and move the
        // field-1 registration to it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick Click) {
        // No section of executeBindings tests 0x10. The listeners read mClick at click time, so a
        // new proxy takes effect without touching any view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeActivityCurrentStep((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only whole-value notifications count. Returning true makes the base class request a
        // rebind, which then sees bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityCurrentStep(me.hgj.jetpackmvvm.callback.databind.IntObservableField ActivityCurrentStep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change arriving while views are
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int intStatusBarStatusBarHeight = 0;
        int imStep1Visibility = 0;
        int imStep2Visibility = 0;
        int imStep3Visibility = 0;
        int pbStep1Visibility = 0;
        int pbStep2Visibility = 0;
        int pbStep3Visibility = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        com.quadanex.device.ui.ConnectDeviceActivity activity = mActivity;

        // Mask 0x25 means full refresh, statusBar set or height changed. A null statusBar passes
        // null to updateRegistration, which drops the old listener, and safeUnbox turns the
        // missing value into 0 padding.
        if ((dirtyFlags & 0x25L) != 0) {
            me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
            if (statusBar != null) {
                // read statusBar.statusBarHeight
                statusBarStatusBarHeight = statusBar.getStatusBarHeight();
            }
            updateRegistration(0, statusBarStatusBarHeight);

            // read safeUnbox(statusBar.statusBarHeight.get())
            intStatusBarStatusBarHeight = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeight != null ? statusBarStatusBarHeight.get() : null);
        }
        // Mask 0x2a means full refresh, activity set or step changed. A null activity or value
        // gives step 0, which hides all six step views.
        if ((dirtyFlags & 0x2aL) != 0) {
            me.hgj.jetpackmvvm.callback.databind.IntObservableField activityCurrentStep = null;
            if (activity != null) {
                // read activity.currentStep
                activityCurrentStep = activity.getCurrentStep();
            }
            updateRegistration(1, activityCurrentStep);

            // read safeUnbox(activity.currentStep.get())
            int currentStep = androidx.databinding.ViewDataBinding.safeUnbox(activityCurrentStep != null ? activityCurrentStep.get() : null);
            // Step n counts as done when currentStep > n and as running when currentStep == n. For
            // currentStep 2, pbStep2 shows and imStep1 shows because 2 > 1, while the other four
            // views are gone. Any value above 3 shows all three check marks and no spinner.
            boolean activityCurrentStepGreaterThan1 = currentStep > 1;
            boolean activityCurrentStepInt1 = currentStep == 1;
            boolean activityCurrentStepGreaterThan3 = currentStep > 3;
            boolean activityCurrentStepInt3 = currentStep == 3;
            boolean activityCurrentStepGreaterThan2 = currentStep > 2;
            boolean activityCurrentStepInt2 = currentStep == 2;
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepGreaterThan1 ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepInt1 ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepGreaterThan3 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepInt3 ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepGreaterThan2 ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= activityCurrentStepInt2 ? 0x200L : 0x100L;
            }
            // finished steps show a check mark, the running step shows progress
            pbStep1Visibility = activityCurrentStepInt1 ? View.VISIBLE : View.GONE;
            imStep3Visibility = activityCurrentStepGreaterThan3 ? View.VISIBLE : View.GONE;
            pbStep3Visibility = activityCurrentStepInt3 ? View.VISIBLE : View.GONE;
            imStep2Visibility = activityCurrentStepGreaterThan2 ? View.VISIBLE : View.GONE;
            imStep1Visibility = activityCurrentStepGreaterThan1 ? View.VISIBLE : View.GONE;
            pbStep2Visibility = activityCurrentStepInt2 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {
            // This uses the same mask as the computation, so the locals' default of 0, which
            // equals View.VISIBLE, never reaches these views on a status-bar-only pass.
            this.imStep1.setVisibility(imStep1Visibility);
            this.imStep2.setVisibility(imStep2Visibility);
            this.imStep3.setVisibility(imStep3Visibility);
            this.pbStep1.setVisibility(pbStep1Visibility);
            this.pbStep2.setVisibility(pbStep2Visibility);
            this.pbStep3.setVisibility(pbStep3Visibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, intStatusBarStatusBarHeight);
        }
        // Listeners are attached only on a full refresh and do not depend on which click proxy is
        // set.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback74);
            this.tvFailSecond.setOnClickListener(mCallback75);
            this.tvFailThird.setOnClickListener(mCallback76);
            this.tvTryAgain.setOnClickListener(mCallback77);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.device.ui.ConnectDeviceActivity.ProxyClick mClick = this.mClick;
        // click != null
        boolean mClickJavaLangObjectNull = (mClick) != (null);
        // Clicks are dropped while no proxy is set. Id 1 is the back image and id 4 is the retry
        // text. Ids 2 and 3, the two fail views, both call showFailView.
        if (mClickJavaLangObjectNull) {
            switch (sourceId) {
                case 1 :
                    mClick.toConnectDevBack();
                    break;
                case 2 :
                case 3 :
                    mClick.showFailView();
                    break;
                case 4 :
                    mClick.tryAgain();
                    break;
            }
        }
    }
}
