/*
 * Binds the more-settings layout: it pads the root by the status bar height taken from the
 * statusBar variable, and it sends taps on two frame views to the click handler's toPrivacy and
 * toSetTimeZone. Setters and the observed height field set bits in mDirtyFlags and request a
 * rebind. executeBindings then clears the bits and touches only the views they cover. Here bit 0x2
 * is click, 0x4 is statusBar, 0x1 is the height field and 0x8 is a full refresh. An included title
 * bar gets its own IncludeTitleBarBinding.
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

public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 receive the id-only text views that have no binding expressions.
        sViewsWithIds.put(R.id.tv_robot_id, 5);
        sViewsWithIds.put(R.id.tv_robot_mac, 6);
        sViewsWithIds.put(R.id.tv_time_zone, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback87;
    @NonNull
    private final View.OnClickListener mCallback88;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMoreSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 to 3 hold the views this class drives, 4 holds the included
        // title bar root, and 5 to 7 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves observable slot 0 for the status bar height field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // When slot 4 is empty, mboundView11 is null. Otherwise the included view is bound through
        // IncludeTitleBarBinding.
        Object containedBinding_TitleBarView = bindings[4];
        if (containedBinding_TitleBarView != null) {
            mboundView11 = com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) containedBinding_TitleBarView);
        } else {
            mboundView11 = null;
        }
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 1);
        mCallback88 = new OnClickListener(this, 2);
        // The full-refresh bit makes the first pass apply the padding and attach both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x8 is inside every mask that executeBindings
                // tests.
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
        // Unknown ids return false, so the caller can tell that this layout does not use the
        // variable.
        if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick) variable);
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
    public void setClick(@Nullable com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0xd does not include 0x2, and the listeners read mClick at tap time, so a new click
            // handler changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setStatusBar(@Nullable BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // 0x4 lies inside 0xd, so a new status bar makes the next pass re-read the height and
            // move the observer.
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
        // Any property id other than BR._all is ignored and triggers no rebind.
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
        // The flags are snapshotted and then cleared under the lock, so a setter racing this pass
        // sets bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick Click = mClick;
        // statusBar
        com.quadanex.common.app.base.BaseActivity StatusBar = mStatusBar;
        // statusBar.statusBarHeight
        me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight = null;
        java.lang.Integer statusBarStatusBarHeightGet = null;
        int statusBarHeightGet = 0;

        // 0xd is 0x8 | 0x4 | 0x1, which covers a full refresh, a new statusBar or a changed height
        // field.
        if ((dirtyFlags & 0xdL) != 0) {



                if (StatusBar != null) {
                    // read statusBar.statusBarHeight
                    StatusBarStatusBarHeight = StatusBar.getStatusBarHeight();
                }
                // Points slot 0 at the current height field, or clears it when there is none.
                updateRegistration(0, StatusBarStatusBarHeight);


                // If either link is null, the boxed height stays null and safeUnbox yields 0,
                // giving zero padding. A stored 36 gives a top padding of 36.
                if (StatusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = StatusBarStatusBarHeight.get();
                }


                // read safeUnbox(statusBar.statusBarHeight.get())
                statusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarHeightGet);
        }
        // The listeners are fixed objects, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback87);
            this.mboundView3.setOnClickListener(mCallback88);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is mboundView2. mClick is copied once, so the null check and the call see
            // the same handler, and a null handler makes the tap a no-op.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick Click = mClick;



                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.toPrivacy();
                }
                break;
            }
            // Source 2 is mboundView3, which calls toSetTimeZone under the same null rule.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick Click = mClick;



                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {




                    Click.toSetTimeZone();
                }
                break;
            }
        }
    }
}
