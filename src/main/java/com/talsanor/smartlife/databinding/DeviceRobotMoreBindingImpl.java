/*
 * Implements the device_robot_more binding by mapping the inflated views into numbered slots. On
 * each rebind it reads the view model and sets four things: row alpha from the online state,
 * visibility from ownership, self-design and product key, a consumables title, and the message
 * tip's visibility. A dirty-flag bitmask guarded by synchronized(this) records what changed.
 * setViewModel, invalidateAll and the two LiveData change callbacks set bits and request a rebind.
 * executeBindings takes and clears the mask, then updates only the view groups whose bits are set,
 * re-registering the isOnline (local field 0) and isRead (local field 1) observers as it goes.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class DeviceRobotMoreBindingImpl extends DeviceRobotMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 25 to 36, which mapBindings fills by id lookup; slots 0 to 24 are
        // the views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_more, 25);
        sViewsWithIds.put(R.id.base_set, 26);
        sViewsWithIds.put(R.id.item_clean_record, 27);
        sViewsWithIds.put(R.id.map_set, 28);
        sViewsWithIds.put(R.id.common_set, 29);
        sViewsWithIds.put(R.id.item_device_name, 30);
        sViewsWithIds.put(R.id.device_name, 31);
        sViewsWithIds.put(R.id.firmware_update_tip, 32);
        sViewsWithIds.put(R.id.device_version, 33);
        sViewsWithIds.put(R.id.item_device_info, 34);
        sViewsWithIds.put(R.id.item_help, 35);
        sViewsWithIds.put(R.id.btn_delete_device, 36);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These private views are reached only by slot number, and each one gets a visibility or text
     * value in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public DeviceRobotMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 37 slots, indices 0 to 36, covering both the tagged views and the id-mapped
        // ones up to slot 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private DeviceRobotMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 is the count of observed local fields. Each bindings[n] below fills the
        // base constructor parameter in the same position; for example, slot 26 becomes baseSet,
        // slot 36 btnDeleteDevice and slot 12 messageTip.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tag on each view found by tag, so those tags do not stay on the views
        // once they are bound.
        this.itemConsumable.setTag(null);
        this.itemCustom.setTag(null);
        this.itemDeviceShare.setTag(null);
        this.itemFirmwareUpdate.setTag(null);
        this.itemForbid.setTag(null);
        this.itemLibFunc.setTag(null);
        this.itemMapManager.setTag(null);
        this.itemMessage.setTag(null);
        this.itemQueue.setTag(null);
        this.itemRemote.setTag(null);
        this.itemRobotSet.setTag(null);
        this.itemTestWater.setTag(null);
        this.itemTimedClean.setTag(null);
        this.itemVoice.setTag(null);
        this.itemWorkStation.setTag(null);
        this.itemZone.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageTip.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Schedules the first full pass; without it, the views keep their layout defaults until
        // some other dirty bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 3 alone. Every section mask in executeBindings (0xd,
                // 0xc, 0xe) contains 0x8, so this single bit refreshes every group of views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 3 from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is handled, and it is sent to setViewModel. Any other id returns
        // false, so the caller learns this binding has no such variable. A value of the wrong type
        // throws ClassCastException in the cast.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in all three section masks, so a new model refreshes alpha, visibility,
            // title and tip, and moves both LiveData observers onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners with the same id that setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for isOnline and 1 for
        // isRead; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOnline((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsRead((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOnline(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOnline, int fieldId) {
        // fieldId 0 signals a change of the LiveData value. Bit 0 appears only in mask 0xd, so
        // only the alpha section reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRead(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsRead, int fieldId) {
        // Bit 1 appears only in mask 0xe, so a change to isRead reruns just the message-tip
        // section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local. Worked case with a null model: alpha 0.3, owner rows GONE,
        // itemCustom VISIBLE with the plain consumables title, itemWorkStation VISIBLE,
        // itemLibFunc GONE, and messageTip VISIBLE because isRead unboxes to 0.
        AliRobotMoreViewModel viewModel = mViewModel;
        float viewModelIsOnlineAlpha = 0.0f;
        int viewModelIsSelfDesignInverseVisibility = 0;
        int productKeyIsKey1Visibility = 0;
        int productKeyIsKey2Visibility = 0;
        java.lang.String consumablesRecordsTitle = null;
        int messageTipVisibility = 0;
        int viewModelIsOwnerVisibility = 0;

        // 0xf covers bits 0 to 3, the only bits that callers outside this method set; if none is
        // set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Runs for an isOnline change, a new model, or invalidateAll.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelIsOnline = null;

                    if (viewModel != null) {
                        // read viewModel.isOnline
                        viewModelIsOnline = viewModel.isOnline;
                    }
                    // Points the slot-0 observer at the current model's isOnline, so later value
                    // changes come back through onFieldChange with local field 0.
                    updateLiveDataRegistration(0, viewModelIsOnline);


                    // read viewModel.isOnline.getValue()
                    boolean viewModelIsOnlineGetValue = ViewDataBinding.safeUnbox(viewModelIsOnline != null ? viewModelIsOnline.getValue() : null);
                // The on and off bits set here go only into the local copy and do not affect which
                // views are updated below.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsOnlineGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isOnline.getValue() ? 1 : 0.3f
                    viewModelIsOnlineAlpha = ((viewModelIsOnlineGetValue) ? (1.0f) : (0.3f));
            }
            // Runs only for a new model or invalidateAll. isSelfDesign, isOwner and getProductKey
            // are plain reads with no observer, so later changes to them appear only after one of
            // those two events.
            if ((dirtyFlags & 0xcL) != 0) {
                boolean viewModelIsSelfDesign = false;
                boolean viewModelIsOwner = false;
                java.lang.String viewModelProductKey = null;

                if (viewModel != null) {
                    viewModelIsSelfDesign = viewModel.isSelfDesign();
                    viewModelIsOwner = viewModel.isOwner;
                    viewModelProductKey = viewModel.getProductKey();
                }
                if(viewModelIsSelfDesign) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if(viewModelIsOwner) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                boolean viewModelIsSelfDesignInverse = !viewModelIsSelfDesign;
                // A self-design model shows consumables_records_title2 in slot 8's text view; any
                // other model shows consumables_records_title. The strings come from that view's
                // resources.
                consumablesRecordsTitle = viewModelIsSelfDesign
                        ? mboundView8.getResources().getString(R.string.consumables_records_title2)
                        : mboundView8.getResources().getString(R.string.consumables_records_title);
                // read viewModel.isOwner ? View.VISIBLE : View.GONE
                viewModelIsOwnerVisibility = ((viewModelIsOwner) ? (0) : (8));
                if(viewModelIsSelfDesignInverse) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                boolean isKey1 = false;
                boolean isKey2 = false;
                // A null product key leaves both matches false; equals makes an exact,
                // case-sensitive comparison against two fixed literals.
                if (viewModelProductKey != null) {
                    isKey1 = viewModelProductKey.equals("a1ILGDHn1fy");
                    isKey2 = viewModelProductKey.equals("a1efdwjvfdl");
                }
                if(isKey1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read !viewModel.isSelfDesign() ? View.VISIBLE : View.GONE
                viewModelIsSelfDesignInverseVisibility = ((viewModelIsSelfDesignInverse) ? (0) : (8));
                // This mapping is inverted: a match on the first literal hides itemWorkStation and
                // slot 3 (GONE, 8), and any other key shows them (0).
                productKeyIsKey1Visibility = ((isKey1) ? (8) : (0));
                boolean isKey2Inverse = !isKey2;
                if(isKey2Inverse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // A match on the second literal shows itemLibFunc and slot 13. Any other key hides
                // them; for example, a null key gives isKey2 false, isKey2Inverse true and
                // visibility 8.
                productKeyIsKey2Visibility = ((isKey2Inverse) ? (8) : (0));
            }
            // Runs for an isRead change, a new model, or invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<java.lang.Integer> viewModelIsRead = null;

                if (viewModel != null) {
                    // read viewModel.isRead
                    viewModelIsRead = viewModel.isRead;
                }
                // Points the slot-1 observer at the current model's isRead, so its changes come
                // back through onFieldChange with local field 1.
                updateLiveDataRegistration(1, viewModelIsRead);


                // read viewModel.isRead.getValue() == 0
                boolean viewModelIsRead0 = ViewDataBinding.safeUnbox(viewModelIsRead != null ? viewModelIsRead.getValue() : null) == 0;
                if(viewModelIsRead0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read viewModel.isRead.getValue() == 0 ? View.VISIBLE : View.GONE
                messageTipVisibility = ((viewModelIsRead0) ? (0) : (8));
            }
        }

        // Alpha is applied under the same mask used to compute it, so a pass caused only by isRead
        // leaves the rows' alpha untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            // setAlpha needs API level 11; below that, the rows keep their current alpha.
            if(getBuildSdkInt() >= 11) {

                    itemConsumable.setAlpha(viewModelIsOnlineAlpha);
                    itemCustom.setAlpha(viewModelIsOnlineAlpha);
                    itemFirmwareUpdate.setAlpha(viewModelIsOnlineAlpha);
                    itemForbid.setAlpha(viewModelIsOnlineAlpha);
                    itemLibFunc.setAlpha(viewModelIsOnlineAlpha);
                    itemMapManager.setAlpha(viewModelIsOnlineAlpha);
                    itemQueue.setAlpha(viewModelIsOnlineAlpha);
                    itemRemote.setAlpha(viewModelIsOnlineAlpha);
                    itemRobotSet.setAlpha(viewModelIsOnlineAlpha);
                    itemTestWater.setAlpha(viewModelIsOnlineAlpha);
                    itemTimedClean.setAlpha(viewModelIsOnlineAlpha);
                    itemVoice.setAlpha(viewModelIsOnlineAlpha);
                    itemWorkStation.setAlpha(viewModelIsOnlineAlpha);
                    itemZone.setAlpha(viewModelIsOnlineAlpha);
            }
        }
        // Six views follow ownership, two follow the negated self-design flag, two each follow the
        // first and second product-key rules, and slot 8 gets the title.
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemCustom.setVisibility(viewModelIsSelfDesignInverseVisibility);
            this.itemDeviceShare.setVisibility(viewModelIsOwnerVisibility);
            this.itemFirmwareUpdate.setVisibility(viewModelIsOwnerVisibility);
            this.itemLibFunc.setVisibility(productKeyIsKey2Visibility);
            this.itemMessage.setVisibility(viewModelIsOwnerVisibility);
            this.itemWorkStation.setVisibility(productKeyIsKey1Visibility);
            this.mboundView10.setVisibility(viewModelIsOwnerVisibility);
            this.mboundView13.setVisibility(productKeyIsKey2Visibility);
            this.mboundView18.setVisibility(viewModelIsSelfDesignInverseVisibility);
            this.mboundView21.setVisibility(viewModelIsOwnerVisibility);
            this.mboundView23.setVisibility(viewModelIsOwnerVisibility);
            this.mboundView3.setVisibility(productKeyIsKey1Visibility);
            TextViewBindingAdapter.setText(this.mboundView8, consumablesRecordsTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied only when bit 1, 2 or 3 was set, matching the section that computed
            // messageTipVisibility.
            this.messageTip.setVisibility(messageTipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isOnline
        flag 1 (0x2L): viewModel.isRead
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isOnline.getValue() ? 1 : 0.3f (false)
        flag 5 (0x20L): viewModel.isOnline.getValue() ? 1 : 0.3f (true)
        flag 6 (0x40L): viewModel.isRead.getValue() == 0 ? View.VISIBLE : View.GONE (false)
        flag 7 (0x80L): viewModel.isRead.getValue() == 0 ? View.VISIBLE : View.GONE (true)
        flag 8 (0x100L): first product key matches (false)
        flag 9 (0x200L): first product key matches (true)
        flag 10 (0x400L): second product key does not match (false)
        flag 11 (0x800L): second product key does not match (true)
        flag 12 (0x1000L): !viewModel.isSelfDesign() (false)
        flag 13 (0x2000L): !viewModel.isSelfDesign() (true)
        flag 14 (0x4000L): viewModel.isSelfDesign() (false)
        flag 15 (0x8000L): viewModel.isSelfDesign() (true)
        flag 16 (0x10000L): viewModel.isOwner (false)
        flag 17 (0x20000L): viewModel.isOwner (true)
    flag mapping end*/
}
