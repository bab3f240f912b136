/*
 * Keeps a layout's root top padding equal to the status bar height held by a BaseActivity
 * variable; the layout has a root LinearLayout, an included title bar and a RecyclerView. The
 * setters store variables and set bits in mDirtyFlags, and requestRebind later runs
 * executeBindings, which takes and clears those bits under the lock, re-reads the height and sets
 * the padding again. The height field is watched through observer slot 0, so its change notices
 * set a bit and lead to the same pass.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.settings.ui.consumables.ConsumablesActivity;

import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

public class ActivityConsumablesBindingImpl extends ActivityConsumablesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is mapped by id, and it goes to index 2 of the bindings array;
        // index 0 is the root and index 1 is the included title bar.
        sViewsWithIds.put(R.id.rv_consumable_list_view, 2);
    }
    @Nullable
    private final IncludeTitleBarBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityConsumablesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 3 slots, and places the RecyclerView
        // using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityConsumablesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which holds the status bar height
        // field.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            );
        // the included title bar is bound directly from its view, if present
        Object includeBarView = bindings[1];
        this.mboundView1 = includeBarView != null ? IncludeTitleBarBinding.bind((View) includeBarView) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the padding is applied even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x8, the full-rebind bit, which is
                // inside the 0xd mask tested in executeBindings.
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
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not taken.
        if (BR.click == variableId) {
            setClick((ConsumablesActivity.ProxyClick) variable);
        }
        else if (BR.statusBar == variableId) {
            setStatusBar((BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ConsumablesActivity.ProxyClick Click) {
        // Only stores the handler: it sets no dirty bit and requests no rebind, because
        // executeBindings never reads it.
        this.mClick = Click;
    }

    public void setStatusBar(@Nullable BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so the next pass re-reads the height from the new
            // activity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the status bar height field.
                return onChangeStatusBarStatusBarHeight((IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(IntObservableField StatusBarHeight, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // causes no rebind.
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
            // Copying and clearing the bits under the lock means a change made during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarStatusBarHeightGet = 0;
        IntObservableField statusBarStatusBarHeight = null;
        java.lang.Integer statusBarStatusBarHeightGetGet = null;
        BaseActivity statusBar = mStatusBar;

        // 0xd is 0x1 | 0x4 | 0x8: the height changed, statusBar was replaced, or a full rebind was
        // asked for. After setStatusBar alone the bits are 0x4, and 0x4 & 0xd = 0x4, so the block
        // runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Registering slot 0 on every pass moves the listener to the current height field;
                // passing null when statusBar is null drops the old listener.
                updateRegistration(0, statusBarStatusBarHeight);

                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGetGet = statusBarStatusBarHeight.get();
                }

                // read safeUnbox(statusBar.statusBarHeight.get())
                statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeightGetGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarHeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
