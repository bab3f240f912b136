/*
 * Connects the zone settings layout to a RobotMapViewModel. Three LiveData values are watched: map
 * tip text, action label, and whether map actions show. isHideRoomClean is read only when the
 * model is set or everything is invalidated. Each change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the object lock and updates only
 * the views whose mask overlaps them. After construction every read and write of mDirtyFlags is
 * synchronized on the binding, so the swap in executeBindings cannot lose a bit set at the same
 * time.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotMapViewModel;

/**
 * 设置区域页面的数据绑定
 */
public class DeviceRobotMapSetZoneBindingImpl extends DeviceRobotMapSetZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has an id but no expression its slot in the bindings array, 9
        // through 19; slots 0 through 8 hold the root and the views executeBindings writes to, and
        // the constructor's indices must stay in step with this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_map, 9);
        sViewsWithIds.put(R.id.t_virtual_wall, 10);
        sViewsWithIds.put(R.id.t_clean_forbidden, 11);
        sViewsWithIds.put(R.id.t_room_rename, 12);
        sViewsWithIds.put(R.id.barrier_top, 13);
        sViewsWithIds.put(R.id.icon_room_merge, 14);
        sViewsWithIds.put(R.id.icon_room_split, 15);
        sViewsWithIds.put(R.id.icon_room_rename, 16);
        sViewsWithIds.put(R.id.bottom_view, 17);
        sViewsWithIds.put(R.id.icon_action_cancel, 18);
        sViewsWithIds.put(R.id.icon_action_ok, 19);
    }
    /**
     * The root, the map tip text and the map action group have no field in the base class, so they
     * are held here for executeBindings.
     */
    @NonNull
    private final ConstraintLayout boundView0;
    @NonNull
    private final AppCompatTextView tvMapTip;
    @NonNull
    private final Group groupMapAction;

    public DeviceRobotMapSetZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, one slot for each index 0 to 19 read in the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DeviceRobotMapSetZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching cases 0 to 2 in onFieldChange; each bindings
        // index here must match the slot the view occupies, or the cast picks up the wrong view.
        super(bindingComponent, root, 3
            , (Barrier) bindings[13]
            , (View) bindings[17]
            , (AppCompatButton) bindings[5]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[15]
            , (FrameLayout) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[10]
            );
        this.btnRoomReset.setTag(null);
        this.iconRoomClean.setTag(null);
        this.iconRoomReset.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.tvMapTip = (AppCompatTextView) bindings[7];
        this.tvMapTip.setTag(null);
        this.groupMapAction = (Group) bindings[8];
        this.groupMapAction.setTag(null);
        this.tAction.setTag(null);
        this.tRoomClean.setTag(null);
        this.tRoomReset.setTag(null);
        // setRootTag attaches this binding to the root view, so a later lookup from that view
        // returns the same binding.
        setRootTag(root);
        // Leaves only flag 4 set, and every mask in executeBindings includes it, so the first pass
        // fills all views even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone covers every branch, since 0x10 & 0x19, 0x1a, 0x1c and 0x18 are all
                // non-zero, so earlier bits need not be kept.
                mDirtyFlags = 0x10L;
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
        // 22 is the only variable id accepted, the same id setViewModel announces; any other id
        // returns false and changes nothing.
        if (22 == variableId) {
            setViewModel((RobotMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RobotMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is mapActionTip, 1 is
        // actionT and 2 is showMapAction; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMapActionTip((BaseLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelActionT((BaseLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowMapAction((BaseLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMapActionTip(BaseLiveData<Integer> ViewModelMapActionTip, int fieldId) {
        // Only fieldId 0 marks flag 0; any other id returns false without touching the flags, and
        // only a true result leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionT(BaseLiveData<Integer> ViewModelActionT, int fieldId) {
        // Flag 1 (0x2) is tested only by mask 0x1a, so an actionT change refreshes just tAction.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMapAction(BaseLiveData<Boolean> ViewModelShowMapAction, int fieldId) {
        // Flag 2 (0x4) is tested only by mask 0x1c, so a showMapAction change refreshes just the
        // visibility of tvMapTip and groupMapAction.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing happen in one locked step; a change arriving afterwards sets a
        // fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMapActionTipGetValue = 0;
        BaseLiveData<Integer> viewModelActionT = null;
        int roomCleanViewGONEViewVISIBLE = 0;
        int roomCleanViewINVISIBLEViewGONE = 0;
        int viewModelActionTGetValue = 0;
        BaseLiveData<Boolean> viewModelShowMapAction = null;
        BaseLiveData<Integer> viewModelMapActionTip = null;
        boolean viewModelShowMapActionGetValue = false;
        RobotMapViewModel viewModel = mViewModel;
        int mapActionTipVisibilityGONEViewVISIBLE = 0;
        boolean viewModelHideRoomClean = false;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is flags 0, 3 and 4: the tip changed, the model was replaced, or everything
                // was invalidated.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mapActionTip
                            viewModelMapActionTip = viewModel.mapActionTip;
                        }
                        // Points slot 0 at the current mapActionTip, so its later changes reach
                        // onFieldChange with localFieldId 0.
                        updateLiveDataRegistration(0, viewModelMapActionTip);

                        // safeUnbox turns a null value into 0, so a LiveData with no value yields
                        // 0 rather than a NullPointerException.
                        if (viewModelMapActionTip != null) {
                            // read viewModel.mapActionTip.getValue()
                            viewModelMapActionTipGetValue = ViewDataBinding.safeUnbox(viewModelMapActionTip.getValue());
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionT
                            viewModelActionT = viewModel.actionT;
                        }
                        updateLiveDataRegistration(1, viewModelActionT);

                        if (viewModelActionT != null) {
                            // read viewModel.actionT.getValue()
                            viewModelActionTGetValue = ViewDataBinding.safeUnbox(viewModelActionT.getValue());
                        }
                }
                // 0x1c is flags 2, 3 and 4; safeUnbox yields false for a null Boolean.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showMapAction
                            viewModelShowMapAction = viewModel.showMapAction;
                        }
                        updateLiveDataRegistration(2, viewModelShowMapAction);

                        if (viewModelShowMapAction != null) {
                            // read viewModel.showMapAction.getValue()
                            viewModelShowMapActionGetValue = ViewDataBinding.safeUnbox(viewModelShowMapAction.getValue());
                        }
                    // In the visibility computed below, 0 is View.VISIBLE and 8 is View.GONE: true
                    // shows the tip and action group, while false or null hides both.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelShowMapActionGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.showMapAction.getValue() ? 0 : 8
                        mapActionTipVisibilityGONEViewVISIBLE = ((viewModelShowMapActionGetValue) ? (0) : (8));
                }
        }


            // 0x18 is flags 3 and 4 only; isHideRoomClean is a plain method rather than LiveData,
            // so a change in its answer shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHideRoomClean()
                        viewModelHideRoomClean = viewModel.isHideRoomClean();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHideRoomClean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isHideRoomClean() ? 8 : 0
                    roomCleanViewGONEViewVISIBLE = ((viewModelHideRoomClean) ? (8) : (0));
                    // read viewModel.isHideRoomClean() ? 0 : 8
                    roomCleanViewINVISIBLEViewGONE = ((viewModelHideRoomClean) ? (0) : (8));
            }
        if ((dirtyFlags & 0x18L) != 0) {

            // btnRoomReset takes the clean-side value: true hides it with iconRoomClean and
            // tRoomClean (8) and shows iconRoomReset and tRoomReset (0), and false swaps the two
            // sets.
            this.btnRoomReset.setVisibility(roomCleanViewGONEViewVISIBLE);
            this.iconRoomClean.setVisibility(roomCleanViewGONEViewVISIBLE);
            this.iconRoomReset.setVisibility(roomCleanViewINVISIBLEViewGONE);
            this.tRoomClean.setVisibility(roomCleanViewGONEViewVISIBLE);
            this.tRoomReset.setVisibility(roomCleanViewINVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int overload of setText is chosen, so mapActionTip's value is used as a string
            // resource id; actionT is used the same way for tAction.
            this.tvMapTip.setText(viewModelMapActionTipGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // tvMapTip gets its text under mask 0x19 but its visibility under 0x1c, so the two can
            // update in separate passes.
            this.tvMapTip.setVisibility(mapActionTipVisibilityGONEViewVISIBLE);
            this.groupMapAction.setVisibility(mapActionTipVisibilityGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tAction.setText(viewModelActionTGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mapActionTip
        flag 1 (0x2L): viewModel.actionT
        flag 2 (0x4L): viewModel.showMapAction
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isHideRoomClean() is false
        flag 6 (0x40L): viewModel.isHideRoomClean() is true
        flag 7 (0x80L): viewModel.showMapAction.getValue() is false
        flag 8 (0x100L): viewModel.showMapAction.getValue() is true
        flag 9 (0x200L): viewModel.isHideRoomClean() is false
        flag 10 (0x400L): viewModel.isHideRoomClean() is true
    flag mapping end*/
}
