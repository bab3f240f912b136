/*
 * Fills two text views of the voice item from the bound bean. setItemVoice stores the bean, sets
 * dirty bit 0, notifies property listeners and requests a rebind. executeBindings later snapshots
 * and clears the flags under the instance lock and copies the bean's name and desc into manCn and
 * manCnSub. invalidateAll sets bit 1, so the same copy also runs on the first bind and on any
 * forced refresh.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ItemTuyaRobotVoiceBindingImpl extends ItemTuyaRobotVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_use, 3);
        sViewsWithIds.put(R.id.voice_down, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemTuyaRobotVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots: root at 0, the two bound text views at 1 and 2, and voice_use and
        // voice_down at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTuyaRobotVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order (manCn, manCnSub, voiceDown, voiceUse), hence
        // indices 1, 2, 4, 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slots 1 and 2 are not in the id table, so mapBindings fills them from the views' binding
        // tags; clearing those tags here leaves the views untagged.
        this.manCn.setTag(null);
        this.manCnSub.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces executeBindings to refresh both text views even if no bean was ever
                // set.
                mDirtyFlags = 0x2L;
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
        // 10: itemVoice
        if (10 == variableId) {
            setItemVoice((com.talsanor.tuyasdk.model.TuYaVoiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVoice(@Nullable com.talsanor.tuyasdk.model.TuYaVoiceBean ItemVoice) {
        this.mItemVoice = ItemVoice;
        synchronized(this) {
            // Bit 0 records that the bean changed, so the next executeBindings passes the 0x3 mask
            // test.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for the itemVoice property (id 10) that it changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter running meanwhile set fresh bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.tuyasdk.model.TuYaVoiceBean itemVoice = mItemVoice;
        java.lang.String itemVoiceDesc = null;
        java.lang.String itemVoiceName = null;

        // The 0x3 mask covers both a bean change (bit 0) and a full invalidate (bit 1); for
        // example, flags 0x2 after invalidateAll give 0x2 & 0x3 = 2, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, both strings stay null and the two text views are set from
                // null values.
                if (itemVoice != null) {
                    // read itemVoice.desc
                    itemVoiceDesc = itemVoice.getDesc();
                    // read itemVoice.name
                    itemVoiceName = itemVoice.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manCn, itemVoiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manCnSub, itemVoiceDesc);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVoice
        flag 1 (0x2L): null
    flag mapping end*/
}
