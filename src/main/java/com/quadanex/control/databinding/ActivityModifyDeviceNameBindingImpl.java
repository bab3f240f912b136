/*
 * Binds the modify-device-name layout in two ways: it pads the top of the root by the status bar
 * height read through the statusBar variable, and it routes taps on three views to the click
 * handler. Setters and the observed height field set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views tied to them.
 * Bit 0x8 means a full refresh, 0x2 the statusBar variable, 0x4 the click variable, and 0x1 a
 * change inside the observed height field. The click listeners are built once and read mClick only
 * when a tap arrives.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.control.generated.callback.OnClickListener;

public class ActivityModifyDeviceNameBindingImpl extends ActivityModifyDeviceNameBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expressions are found by id and placed into slots 4 to 6 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_robot_guide_image, 4);
        sViewsWithIds.put(R.id.llEdit, 5);
        sViewsWithIds.put(R.id.etDevicename, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback58;
    @NonNull
    private final View.OnClickListener mCallback59;
    @NonNull
    private final View.OnClickListener mCallback60;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityModifyDeviceNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 to 3 hold the views this class drives, and 4 to 6 hold the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityModifyDeviceNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, which executeBindings uses for
        // the status bar height field.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.ivShowPsd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvWifiNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 1);
        mCallback59 = new OnClickListener(this, 2);
        mCallback60 = new OnClickListener(this, 3);
        // Sets the full-refresh bit, so the first executeBindings both attaches the listeners and
        // applies the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x8 is part of every mask that executeBindings
                // tests, so a full refresh already covers the other bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has not yet run, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than statusBar or click, which tells the caller that this
        // layout does not use that variable.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBar(@Nullable BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // The mask 0xb includes this bit, so a new status bar source makes the next pass
            // re-read the height and re-register the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests the click bit on its own, because the listeners
            // fetch mClick at tap time. Setting a new handler therefore changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a change reported as BR._all sets the height bit. Any other property id returns
        // false and schedules nothing.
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
        // Reading and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // statusBar
        com.quadanex.common.app.base.BaseActivity StatusBar = mStatusBar;
        // click
        com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick Click = mClick;
        // statusBar.statusBarHeight
        me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight = null;
        java.lang.Integer statusBarStatusBarHeightGet = null;
        int statusBarHeightGet = 0;

        // 0xb is 0x8 | 0x2 | 0x1, so the height is recomputed on a full refresh, on a new
        // statusBar, or on a change inside the height field.
        if ((dirtyFlags & 0xbL) != 0) {



                if (StatusBar != null) {
                    // read statusBar.statusBarHeight
                    StatusBarStatusBarHeight = StatusBar.getStatusBarHeight();
                }
                // Points slot 0 at the current height field, or clears it when there is none. Only
                // that field can then trigger onFieldChange.
                updateRegistration(0, StatusBarStatusBarHeight);


                // If the status bar or its field is null, the boxed value stays null and safeUnbox
                // turns it into 0, giving zero padding. A field holding 48 gives a top padding of
                // 48.
                if (StatusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = StatusBarStatusBarHeight.get();
                }


                // read safeUnbox(statusBar.statusBarHeight.get())
                statusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are fixed objects, so they are attached only on a full refresh.
            this.ivShowPsd.setOnClickListener(mCallback59);
            this.mboundView1.setOnClickListener(mCallback58);
            this.tvWifiNext.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Applies the computed height as top padding on the root LinearLayout.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarHeightGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case copies mClick once, so the null check and the call see the same handler. A
            // null handler makes the tap do nothing.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick Click = mClick;



                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.toWifiConfigBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick Click = mClick;



                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.clearName();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ModifyDeviceNameActivity.ProxyClick Click = mClick;



                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.toNext();
                }
                break;
            }
        }
    }
}
