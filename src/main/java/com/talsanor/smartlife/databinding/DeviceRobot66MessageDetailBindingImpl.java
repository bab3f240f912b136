/*
 * Binds the message view model to its layout through one observed LiveData, showIcon. Setting the
 * view model or a change to showIcon sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits and gives the icon and a text view the same visibility. The list and
 * refresh views are only looked up here and get no bound values.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

@SuppressWarnings("unchecked")
public class DeviceRobot66MessageDetailBindingImpl extends DeviceRobot66MessageDetailBinding  {

    /**
     * No included layouts, so no nested bindings are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 and 4 are found by id; the tagged views take slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_device_list, 3);
        sViewsWithIds.put(R.id.device_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Hidden and shown together with the icon.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Scans the view tree into five slots, matching the indices used in the private constructor.
     */
    public DeviceRobot66MessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the showIcon LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.iconMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit, which the 0x7 mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 22 is accepted; other ids return false, and a non-matching object for id 22 fails
     * its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.message.TuYaMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next bind read showIcon from the new view model and re-register slot 0.
     */
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.message.TuYaMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only one; other slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowIcon((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0; other ids are ignored.
     */
    private boolean onChangeViewModelShowIcon(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelShowIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any of the three bits triggers the same work, since one value drives both views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.tuya.ui.message.TuYaMessageViewModel viewModel = mViewModel;
        boolean viewModelShowIconGetValue = false;
        int viewModelShowIconBoolean0ViewVISIBLEViewGONE = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showIcon
                    viewModelShowIcon = viewModel.showIcon;
                }
                // Moves slot 0's observer to the current showIcon, or drops it when the view model
                // or its field is null.
                updateLiveDataRegistration(0, viewModelShowIcon);


                if (viewModelShowIcon != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showIcon.getValue())
                    viewModelShowIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIcon.getValue());
                }


                // A null view model, field or value gives false and therefore GONE.
                viewModelShowIconBoolean0ViewVISIBLEViewGONE = ((viewModelShowIconGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views take one value so they always change visibility together.
            this.iconMessage.setVisibility(viewModelShowIconBoolean0ViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelShowIconBoolean0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showIcon
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
