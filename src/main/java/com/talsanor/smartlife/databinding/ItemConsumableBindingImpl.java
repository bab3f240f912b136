/*
 * Binds an RMConsumableBean to a consumable row: the bean's title resource goes into title, and
 * the sign of remainderTime picks the text colour of remain. setBean and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later copies and clears
 * those bits, and writes the views when bit 0x1 or 0x2 is set. No bean fields are observed, so
 * edits made inside the bean show only after setBean or invalidateAll runs again.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class ItemConsumableBindingImpl extends ItemConsumableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 hold views found by id. Slots 0 to 2 hold the root and the two text views,
     * which are found by their binding tags, so mapBindings needs 8 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_end, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.remain_bar, 5);
        sViewsWithIds.put(R.id.remain_tip, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemConsumableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemConsumableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange. A view whose layout type
        // differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remain.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first pass writes the views even before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2 reaches setBean; any other id returns false to tell the caller this layout has
        // no such variable.
        if (2 == variableId) {
            setBean((com.talsanor.smartlife.device.bean.RMConsumableBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.talsanor.smartlife.device.bean.RMConsumableBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs the bit so an earlier invalidateAll bit 0x2 survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.talsanor.smartlife.BR.bean);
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
            // Reading and clearing under the lock means a setBean made during this pass sets its
            // bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int remainTextColor = 0;
        int beanTitleRes = 0;
        int beanRemainderTime = 0;

        com.talsanor.smartlife.device.bean.RMConsumableBean bean = mBean;
        boolean beanRemainderTimeNegative = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves both values at 0; 0 is not negative, so remain gets
                // talsanor_blue.
                if (bean != null) {
                    // read bean.titleRes
                    beanTitleRes = bean.titleRes;
                    // read bean.remainderTime
                    beanRemainderTime = bean.remainderTime;
                }

                // read bean.remainderTime < 0
                beanRemainderTimeNegative = (beanRemainderTime) < (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanRemainderTimeNegative) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // overdue consumables are shown in grey, others in the brand blue
            remainTextColor = getColorFromResource(remain, beanRemainderTimeNegative
                    ? com.talsanor.smartlife.R.color.color_rgb_128
                    : com.talsanor.smartlife.R.color.talsanor_blue);
        }
        // Example: remainderTime -3 selects color_rgb_128, while 0 or 12 selects talsanor_blue, so
        // zero counts as not overdue.
        if ((dirtyFlags & 0x3L) != 0) {
            this.remain.setTextColor(remainTextColor);
            this.title.setText(beanTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.remainderTime < 0 ? @color/color_rgb_128 : @color/talsanor_blue
        flag 3 (0x8L): bean.remainderTime < 0 ? @color/color_rgb_128 : @color/talsanor_blue
    flag mapping end*/
}
