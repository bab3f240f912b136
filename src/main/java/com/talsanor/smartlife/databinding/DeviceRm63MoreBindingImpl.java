/*
 * Keeps a menu screen in step with an RM63MoreViewModel. Two LiveData values and one plain flag on
 * the view model set the alpha and visibility of the menu items. setViewModel, invalidateAll and
 * onFieldChange only OR a bit into mDirtyFlags and ask for a rebind; executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed. Bit 0x1 stands for
 * isRead, 0x2 for isOnline, 0x4 for the view model itself and 0x8 for a full refresh, so a mask
 * such as 0xd (0x8|0x4|0x1) means "recompute whatever depends on isRead".
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRm63MoreBindingImpl extends DeviceRm63MoreBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the 31-entry array that mapBindings fills; for example
        // R.id.layout_more lands in slot 19, which the constructor then casts to a ScrollView.
        // Slots 0 to 18 have no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_more, 19);
        sViewsWithIds.put(R.id.base_set, 20);
        sViewsWithIds.put(R.id.item_clean_record, 21);
        sViewsWithIds.put(R.id.map_set, 22);
        sViewsWithIds.put(R.id.common_set, 23);
        sViewsWithIds.put(R.id.item_device_name, 24);
        sViewsWithIds.put(R.id.device_name, 25);
        sViewsWithIds.put(R.id.firmware_update_tip, 26);
        sViewsWithIds.put(R.id.device_version, 27);
        sViewsWithIds.put(R.id.item_device_info, 28);
        sViewsWithIds.put(R.id.item_help, 29);
        sViewsWithIds.put(R.id.btn_delete_device, 30);
    }

    /**
     * Root of the layout, taken from slot 0; it is held only so its tag can be cleared.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Every read and write of these bits happens inside synchronized(this), so setters and the
     * binding pass see one consistent value. It starts with all bits set, but the constructor's
     * invalidateAll at once narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns an Object array of 31 slots (indices 0 to 30), which
     * the private constructor unpacks.
     */
    public DeviceRm63MoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Three plain Views from slots 15, 17 and 7 that have no public field; their visibility
     * follows viewModel.isOwner.
     */
    private final android.view.View mboundView15;
    private final android.view.View mboundView17;
    private final android.view.View mboundView7;

    /**
     * Passes the typed views to the superclass in its parameter order. The 2 is the number of
     * observed local fields, matching LiveData slots 0 (isRead) and 1 (isOnline) in
     * executeBindings. If a slot held a different view type, its cast would throw
     * ClassCastException.
     */
    private DeviceRm63MoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatButton) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (View) bindings[26]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
                , (android.widget.ScrollView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (View) bindings[9]
        );
        // Clears the tags that mapBindings read while locating these views; setRootTag below then
        // records this binding on the root view.
        this.itemConsumable.setTag(null);
        this.itemCustom.setTag(null);
        this.itemDeviceShare.setTag(null);
        this.itemFirmwareUpdate.setTag(null);
        this.itemForbid.setTag(null);
        this.itemMapManager.setTag(null);
        this.itemMessage.setTag(null);
        this.itemQueue.setTag(null);
        this.itemRemote.setTag(null);
        this.itemRobotSet.setTag(null);
        this.itemTimedClean.setTag(null);
        this.itemVoice.setTag(null);
        this.itemWorkStation.setTag(null);
        this.itemZone.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.messageTip.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view gets a starting state even before a view
        // model is set. With a null view model, isRead unboxes to 0 (message tip visible),
        // isOnline to false (alpha 0.3f) and isOwner stays false (owner views GONE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them: 0x8 alone is enough because every mask
                // tested in executeBindings (0xf, 0xd, 0xe, 0xc) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked; it has no included child bindings to query.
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
        // Only variable id 22 is accepted, and its value must be an RM63MoreViewModel or null or
        // the cast throws. Any other id returns false, so the caller can tell the variable does
        // not belong to this layout.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.rm63.vm.RM63MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.rm63.vm.RM63MoreViewModel ViewModel) {
        // The field is written outside the lock. The 0x4 bit set next makes the following pass
        // read isRead, isOnline and isOwner again from the new object, and
        // updateLiveDataRegistration there moves each observer slot onto the new LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isRead, 1 for
        // isOnline. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRead((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOnline((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsRead(androidx.lifecycle.MutableLiveData<Integer> ViewModelIsRead, int fieldId) {
        // Only field id 0 marks bit 0x1. Returning true tells the base class a rebind is needed;
        // false leaves the bits unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsOnline(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOnline, int fieldId) {
        // Same pattern as isRead, but marks bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits in one locked step. A change that arrives during the pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so the whole pass works on one view model even if setViewModel runs at the
        // same time.
        com.talsanor.smartlife.robot.rm63.vm.RM63MoreViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsRead = null;
        java.lang.Integer viewModelIsReadGetValue = null;
        boolean viewModelIsReadInt0 = false;
        int viewModelIsReadInt0Int0Int8 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsOnline = null;
        java.lang.Boolean viewModelIsOnlineGetValue = null;
        boolean safeUnboxViewModelIsOnline = false;
        float viewModelIsOnlineFloat10Float03 = 0f;
        boolean viewModelIsOwner = false;
        int viewModelIsOwnerInt0Int8 = 0;

        // 0xf covers every input bit; when none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRead
                    viewModelIsRead = viewModel.isRead;
                }
                // Registering again on each isRead-related pass keeps slot 0 observing the current
                // view model's LiveData; passing null when there is no view model drops the
                // observer.
                updateLiveDataRegistration(0, viewModelIsRead);

                // safeUnbox turns a null LiveData value into 0. So isRead holding 0 or null gives
                // the message tip visibility 0 (VISIBLE), and any other number, say 3, gives 8
                // (GONE).
                if (viewModelIsRead != null) {
                    // read viewModel.isRead.getValue()
                    viewModelIsReadGetValue = viewModelIsRead.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRead.getValue()) == 0
                viewModelIsReadInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReadGetValue)) == (0);

                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsReadInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRead.getValue()) == 0 ? 0 : 8
                viewModelIsReadInt0Int0Int8 = ((viewModelIsReadInt0) ? (0) : (8));
            }
            // Same steps for isOnline under mask 0xe (0x8|0x4|0x2), observed in slot 1: true
            // yields alpha 1.0f, while false or null yields 0.3f.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOnline
                    viewModelIsOnline = viewModel.isOnline;
                }
                updateLiveDataRegistration(1, viewModelIsOnline);

                if (viewModelIsOnline != null) {
                    // read viewModel.isOnline.getValue()
                    viewModelIsOnlineGetValue = viewModelIsOnline.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOnline.getValue())
                safeUnboxViewModelIsOnline = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnlineGetValue);

                if((dirtyFlags & 0xeL) != 0) {
                    if(safeUnboxViewModelIsOnline) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOnline.getValue()) ? 1.0f : 0.3f
                viewModelIsOnlineFloat10Float03 = ((safeUnboxViewModelIsOnline) ? (1.0f) : (0.3f));
            }
            // isOwner is a plain field, not LiveData, so it is read only when the view model is
            // set or all bindings are invalidated (mask 0xc). Changing it later does not update
            // the views. true gives visibility 0; false, or no view model, gives 8.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isOwner
                    viewModelIsOwner = viewModel.isOwner;
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelIsOwner) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.isOwner ? 0 : 8
                viewModelIsOwnerInt0Int8 = ((viewModelIsOwner) ? (0) : (8));
            }
        }
        // The SDK check skips setAlpha below API level 11, where View.setAlpha is not available.
        // itemDeviceShare and itemMessage are not dimmed here.
        if ((dirtyFlags & 0xeL) != 0) {

            if(getBuildSdkInt() >= 11) {

                    this.itemConsumable.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemCustom.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemFirmwareUpdate.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemForbid.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemMapManager.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemQueue.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemRemote.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemRobotSet.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemTimedClean.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemVoice.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemWorkStation.setAlpha(viewModelIsOnlineFloat10Float03);
                    this.itemZone.setAlpha(viewModelIsOnlineFloat10Float03);
            }
        }
        // itemFirmwareUpdate appears in both groups: its alpha follows isOnline and its visibility
        // follows isOwner.
        if ((dirtyFlags & 0xcL) != 0) {

                    this.itemDeviceShare.setVisibility(viewModelIsOwnerInt0Int8);
                    this.itemFirmwareUpdate.setVisibility(viewModelIsOwnerInt0Int8);
                    this.itemMessage.setVisibility(viewModelIsOwnerInt0Int8);
                    this.mboundView15.setVisibility(viewModelIsOwnerInt0Int8);
                    this.mboundView17.setVisibility(viewModelIsOwnerInt0Int8);
                    this.mboundView7.setVisibility(viewModelIsOwnerInt0Int8);
        }
        // messageTip reacts only to the isRead, view-model and full-refresh bits.
        if ((dirtyFlags & 0xdL) != 0) {

                    this.messageTip.setVisibility(viewModelIsReadInt0Int0Int8);
        }
    }
}
