/*
 * Drives the four progress icons of the Wi-Fi connecting step from the view model's connectStep
 * value. The public constructor maps the inflated tree into an 11-slot bindings array, passes the
 * slots to the base class, then calls invalidateAll, which schedules executeBindings. setVModel
 * and changes to the observed connectStep LiveData each set a bit in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings takes and clears those bits, reads the step
 * once, and gives each icon the on or off drawable by comparing the step with 0, 1, 2 and 3.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class RobotAddGuideConnectingBindingImpl extends RobotAddGuideConnectingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id but no expression its slot, 5 to 10, in the bindings array.
     * Slots 0 to 4 are the root and the four bound icons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guid_center_wifi_connect, 5);
        sViewsWithIds.put(R.id.wifi_connect_tip, 6);
        sViewsWithIds.put(R.id.wifi_connect_process1, 7);
        sViewsWithIds.put(R.id.wifi_connect_process2, 8);
        sViewsWithIds.put(R.id.wifi_connect_process3, 9);
        sViewsWithIds.put(R.id.wifi_connect_process4, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The 11 covers slots 0 to 10, the highest slot used below plus one.
     */
    public RobotAddGuideConnectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RobotAddGuideConnectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only connectStep, at index 0. Each cast
        // takes a slot by number, so the argument order must follow the base-class constructor and
        // the slot table: 5 is guid_center_wifi_connect, 6 the tip text, 7 to 10 the step texts,
        // and 1 to 4 the step icons.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root. It is held only here because the base constructor takes no root
        // reference.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root and the four bound icons once they sit in the array.
        this.rootLayout.setTag(null);
        this.wifiConnectProcess1Icon.setTag(null);
        this.wifiConnectProcess2Icon.setTag(null);
        this.wifiConnectProcess3Icon.setTag(null);
        this.wifiConnectProcess4Icon.setTag(null);
        setRootTag(root);
        // Sets the first dirty state, so the first pass draws the icons even before a model is
        // set. With no model, all four show the off drawable.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 rather than adding to them. Since 0x4 lies inside the 0x7
     * mask, executeBindings redoes every icon.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock every writer uses, so a bit set by another thread is not missed.
     */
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
     * Accepts only id 21, the id that setVModel announces. Any other id returns false, so the
     * caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x2 is marked, so the rebind that follows reads the new one.
     * A null model drops the LiveData registration and turns all icons off.
     */
    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Index 0 is the connectStep LiveData registered in executeBindings. No other index is
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVModelConnectStep((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole value changed. Returning true after marking 0x1 makes the base
     * class schedule a rebind.
     */
    private boolean onChangeVModelConnectStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelConnectStep, int fieldId) {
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

    /**
     * Copies and zeroes mDirtyFlags in one locked step. A change that lands while the views are
     * being updated then sets a fresh bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vModelConnectStepGetValue = null;
        com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;
        int vModelConnectStepInt2 = 0;
        int vModelConnectStepInt1 = 0;
        android.graphics.drawable.Drawable wifiConnectProcess2IconAndroidDrawable = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> vModelConnectStep = null;
        int vModelConnectStepInt4 = 0;
        boolean vModelConnectStepInt1Int0 = false;
        boolean vModelConnectStepInt2Int0 = false;
        boolean vModelConnectStepInt3Int0 = false;
        boolean vModelConnectStepInt4Int0 = false;
        android.graphics.drawable.Drawable wifiConnectProcess3IconAndroidDrawable = null;
        int vModelConnectStepInt3 = 0;
        android.graphics.drawable.Drawable wifiConnectProcess4IconAndroidDrawable = null;
        android.graphics.drawable.Drawable wifiConnectProcess1IconAndroidDrawable = null;

        // Any of the three bits recomputes everything, because all four icons depend on the single
        // step value.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves vModelConnectStep null, which later becomes step 0.
                if (vModel != null) {
                    // read vModel.connectStep
                    vModelConnectStep = vModel.connectStep;
                }
                // Points observer slot 0 at the current LiveData on every pass. This moves the
                // observer when the model or its connectStep object is replaced, and drops it when
                // that is null.
                updateLiveDataRegistration(0, vModelConnectStep);


                // A null value reaches safeUnbox, which turns it into 0. Example: step 2 turns
                // icons 1 and 2 on (2 > 0, 2 > 1) and leaves 3 and 4 off; step 4 or more turns all
                // four on.
                if (vModelConnectStep != null) {
                    // read vModel.connectStep.value
                    vModelConnectStepGetValue = vModelConnectStep.getValue();
                }


                // read ViewDataBinding.safeUnbox(vModel.connectStep.value)
                vModelConnectStepInt1 = ViewDataBinding.safeUnbox(vModelConnectStepGetValue);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 0
                vModelConnectStepInt1Int0 = (vModelConnectStepInt1) > (0);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value)
                vModelConnectStepInt3 = ViewDataBinding.safeUnbox(vModelConnectStepGetValue);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 2
                vModelConnectStepInt3Int0 = (vModelConnectStepInt3) > (2);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value)
                vModelConnectStepInt4 = ViewDataBinding.safeUnbox(vModelConnectStepGetValue);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 3
                vModelConnectStepInt4Int0 = (vModelConnectStepInt4) > (3);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value)
                vModelConnectStepInt2 = ViewDataBinding.safeUnbox(vModelConnectStepGetValue);
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 1
                vModelConnectStepInt2Int0 = (vModelConnectStepInt2) > (1);
        if((dirtyFlags & 0x7L) != 0) {
            if(vModelConnectStepInt1Int0) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vModelConnectStepInt3Int0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vModelConnectStepInt4Int0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vModelConnectStepInt2Int0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 0 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess1IconAndroidDrawable = ((vModelConnectStepInt1Int0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_off)));
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 2 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess3IconAndroidDrawable = ((vModelConnectStepInt3Int0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_off)));
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 3 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess4IconAndroidDrawable = ((vModelConnectStepInt4Int0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_off)));
                // read ViewDataBinding.safeUnbox(vModel.connectStep.value) > 1 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess2IconAndroidDrawable = ((vModelConnectStepInt2Int0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_off)));
        }
        // Uses the same mask as the computation, so icons are only touched on a pass that
        // recomputed their drawables.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess1Icon, wifiConnectProcess1IconAndroidDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess2Icon, wifiConnectProcess2IconAndroidDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess3Icon, wifiConnectProcess3IconAndroidDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess4Icon, wifiConnectProcess4IconAndroidDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vModel.connectStep
        flag 1 (0x2L): vModel
        flag 2 (0x4L): null
    flag mapping end*/
}
