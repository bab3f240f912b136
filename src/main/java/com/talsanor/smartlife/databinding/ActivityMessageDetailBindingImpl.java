/*
 * Concrete binding for activity_message_detail that shows or hides the icon and one text view from
 * viewModel.showIcon. Changes are recorded as bits in mDirtyFlags under a lock on this: 0x1 when
 * the observed showIcon LiveData changes, 0x2 when a new view model is set, and 0x4 from
 * invalidateAll. Each of these paths requests a rebind. executeBindings later takes and clears the
 * bits and, if any of the three is set, re-registers the LiveData and applies the visibility. The
 * LiveData is watched as local field 0, which is how its changes reach onFieldChange.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to slots 3 and 4 of the bindings array; slots 0 to 2 hold the root,
        // the icon and the text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_device_list, 3);
        sViewsWithIds.put(R.id.device_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which executeBindings fills
        // with viewModel.showIcon.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Clears the tags of the views this binding updates, once they have been placed in the
        // array.
        this.iconMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the initial visibility even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits; the 0x7 mask in executeBindings still
                // covers it, so a full refresh loses nothing.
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
        // 22 is the variable id for viewModel, the same one announced in setViewModel. Any other
        // id is left unset and reported as false.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.message.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 means the model itself changed, so executeBindings must read showIcon again
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; no other local id
                // is registered, so every other id returns false.
                return onChangeViewModelShowIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowIcon, int fieldId) {
        // fieldId 0 marks a change of the whole value. Setting 0x1 and returning true makes the
        // binding rebind.
        if (fieldId == 0) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowIconGetValue = null;
        int viewModelShowIconViewVISIBLEViewGONE = 0;
        boolean viewModelShowIconGetValueBoolean = false;
        com.talsanor.smartlife.robot.ui.message.MessageViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowIcon = null;

        // 0x7 combines the showIcon, viewModel and invalidate bits, so any one of them recomputes
        // the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showIcon
                    viewModelShowIcon = viewModel.showIcon;
                }
                // Re-registers slot 0 on every pass. With a null LiveData, or after the model is
                // replaced, the earlier LiveData stops triggering this binding.
                updateLiveDataRegistration(0, viewModelShowIcon);


                if (viewModelShowIcon != null) {
                    // read viewModel.showIcon.getValue()
                    viewModelShowIconGetValue = viewModelShowIcon.getValue();
                }


                // read safeUnbox(viewModel.showIcon.getValue())
                viewModelShowIconGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIconGetValue);
            // The 0x10 and 0x8 bits go only into the local copy of the flags and are not read
            // again below.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowIconGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(viewModel.showIcon.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowIconViewVISIBLEViewGONE = ((viewModelShowIconGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon and the text view always take the same visibility, so they appear and
            // disappear together.
            this.iconMessage.setVisibility(viewModelShowIconViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelShowIconViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showIcon
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showIcon ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showIcon ? View.VISIBLE : View.GONE
      flag mapping end*/
}
