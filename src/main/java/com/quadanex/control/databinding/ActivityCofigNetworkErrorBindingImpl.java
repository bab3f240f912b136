/*
 * Implements the network-error binding. It keeps the root LinearLayout's top padding equal to the
 * bound BaseActivity's status bar height and routes taps on an ImageView and on tvWifiNext to the
 * ProxyClick variable. Each click listener is created once in the constructor with a source id, 1
 * for the image and 2 for the text, and is attached during the first binding pass.
 * _internalCallbackOnClick maps that id to toConfigErrorBack or tryAgain on whatever ProxyClick is
 * set at the moment of the tap. Setters and changes to the observed height field set bits in
 * mDirtyFlags, and executeBindings consumes those bits to decide which views to update.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityCofigNetworkErrorBindingImpl extends ActivityCofigNetworkErrorBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvGuideText needs an id lookup and sits in slot 3; the root, the image and
        // tvWifiNext take slots 0 to 2.
        sViewsWithIds.put(R.id.tvGuideText, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ActivityCofigNetworkErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, numbered 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCofigNetworkErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field slot, used for the status bar height.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // tvWifiNext is already held by the base class, so only its marker tag is cleared here.
        this.tvWifiNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8; because the 0xd mask includes 0x8, a full invalidation both
                // recomputes the padding and re-attaches the listeners.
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
        // Accepts the click and statusBar ids and returns false for any other id.
        if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick) variable);
        }
        else if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 lies outside both masks in executeBindings, so a new ProxyClick updates no view;
            // the listeners pick it up from mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so changing statusBar recomputes the padding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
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
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification id dirties the height; other ids are ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock, so changes made during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        // 0xd combines a height change (0x1), a statusBar change (0x4) and a full invalidation
        // (0x8); a click-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Slot 0 is registered again on each such pass, and null unregisters the
                // previously observed field.
                updateRegistration(0, statusBarStatusBarHeight);


                // The height stays 0 when statusBar, its field or the value from get() is null.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarHeightGet);
        }
        // Listeners are attached only on a full invalidation; they need no reset when click
        // changes because they forward to mClick.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback42);
            this.tvWifiNext.setOnClickListener(mCallback43);
        }
    }
    /**
     * Each listener calls this with its source id; ids other than 1 and 2 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 belongs to mCallback43, the tvWifiNext listener.
            case 2: {
                // localize variables for thread safety
                com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                // A null ProxyClick turns the tap into a no-op.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.tryAgain();
                }
                break;
            }
            // Source id 1 belongs to mCallback42, the ImageView listener.
            case 1: {
                // localize variables for thread safety
                com.quadanex.device.ui.ConfigNetworkErrActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toConfigErrorBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): click
        flag 2 (0x4L): statusBar
        flag 3 (0x8L): null
    flag mapping end*/
}
