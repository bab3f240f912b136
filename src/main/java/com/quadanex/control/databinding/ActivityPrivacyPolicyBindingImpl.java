/*
 * Turns the privacy policy layout into fields and keeps the root layout's top padding equal to the
 * status bar height exposed by the bound BaseActivity. Setting statusBar, or a change to its
 * observed height, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears the bits under the lock, re-registers the height observer and applies the padding.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the markdown view is located by id, in slot 2; slot 0 is the root layout and slot 1
        // the included title bar.
        sViewsWithIds.put(R.id.markdownView, 2);
    }
    // views
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is reserved for the status bar height object.
        super(bindingComponent, root, 1
            , (org.billthefarmer.markdown.MarkdownView) bindings[2]
            );
        // The title bar binding is created only when slot 1 was filled; otherwise the field stays
        // null.
        this.mboundView0 = bindings[1] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so a full pass recomputes the padding.
                mDirtyFlags = 0x4L;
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
        // Any other id is left unset and reported as false, signalling that this layout does not
        // declare it.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // 0x2 & 0x7 is nonzero, so the next pass reads the height from the new activity.
            mDirtyFlags |= 0x2L;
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
        // Only a whole-object notice marks the height dirty; other field ids return false and
        // cause no rebind.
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
        // Snapshotting and clearing under the lock lets a change made during this pass schedule
        // another pass rather than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarStatusBarHeightGet = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Switches observation to the current height object, or drops it when none is
                // available, so only that object's changes set bit 0x1.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0 = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView01, statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0);
        }
    }
}
