/*
 * Binds the layout's views to two variables, a status bar owner and a click proxy, and tracks what
 * needs redoing with a bit mask of dirty flags. Setters and changes to the observed status bar
 * height field set bits and request a rebind. executeBindings then takes and clears the mask under
 * the object lock and redoes only the work those bits select. Three listeners send taps back to
 * _internalCallbackOnClick by source id, and the root layout's top padding follows the status bar
 * height.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.control.generated.callback.OnClickListener;

public class ActivityConfigTipBindingImpl extends ActivityConfigTipBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 4 to 9 are filled by
        // id lookup; slots 0 to 3 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_guide_title, 4);
        sViewsWithIds.put(R.id.lo_config, 5);
        sViewsWithIds.put(R.id.iv_robot_guide_image, 6);
        sViewsWithIds.put(R.id.tvGuideText, 7);
        sViewsWithIds.put(R.id.ivCheck, 8);
        sViewsWithIds.put(R.id.config_light_text, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;

    public ActivityConfigTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 10, one slot for each index 0 to 9 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConfigTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, which matches registration slot 0 for the
        // status bar height. The casts hand bindings slots to the base class fields in its
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The tags were only needed by mapBindings to locate the bound views, so they are cleared;
        // setRootTag then links this binding to the root view.
        this.configCheckLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvConfigNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards any pending bits. Flag 3 alone is enough
                // because it lies inside both masks that executeBindings tests (0xb and 0x8), so
                // both listeners and padding are redone.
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
        // Unknown variable ids change nothing and return false. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ConfigTipActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // 0x2 lies inside the 0xb mask, so a new status bar owner makes executeBindings reread
            // its height field and move registration 0 to that field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quadanex.device.ui.ConfigTipActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside both tested masks (0x4 & 0xb = 0 and 0x4 & 0x8 = 0), so a new click
            // proxy causes no view work. The listeners read mClick at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, the one made by updateRegistration(0, ...) in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a BR._all notification sets flag 0 and returns true to request a rebind; other
        // field ids return false.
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
        // Because the mask is snapshotted and zeroed under the lock, a setter that runs during
        // this pass sets fresh bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarHeightInt = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.device.ui.ConfigTipActivity.ProxyClick click = mClick;

        // 0xb combines flags 0, 1 and 3. So a height change, a new owner or a full invalidation
        // recomputes the height, but a click change alone does not.
        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // This runs even when the field is null, so clearing the status bar owner drops
                // the watch on the old field.
                updateRegistration(0, statusBarStatusBarHeight);


                // If either statusBar or its field is null, the height stays 0, which makes the
                // top padding below 0.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightInt = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        // Listeners are set only on a full invalidation and never need resetting, because each one
        // reads mClick when tapped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.configCheckLayout.setOnClickListener(mCallback33);
            this.mboundView1.setOnClickListener(mCallback32);
            this.tvConfigNext.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarHeightInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local and calls it only when it is non-null, so a tap
        // before setClick, or after click is cleared, does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ConfigTipActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toNext();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ConfigTipActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toConfigTipBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.device.ui.ConfigTipActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.checkLight();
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
