/*
 * Binds an RMConsumableBean to the v2 consumables row by loading the bean's imgRes, tip2Res and
 * restBtnRes resource ids into the image, the second message text and the reset button text.
 * setBean stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then copies
 * and clears the flags under the lock and writes all three views whenever bit 0x1 or the
 * invalidateAll bit 0x2 is set. No field of the bean is observed, so changes inside the same bean
 * only show after setBean or invalidateAll.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobotConsumablesRecordsV2BindingImpl extends DeviceRobotConsumablesRecordsV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title and message get slots 4 and 5 by id because they carry no binding expressions but
        // must still be passed to the superclass.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.message, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceRobotConsumablesRecordsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceRobotConsumablesRecordsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.img.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message2.setTag(null);
        this.reset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is covered by the 0x3 mask in executeBindings, so a full invalidation
                // rewrites all three views even when the bean is unchanged.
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
        // Only variable id 2, the bean, is accepted; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.device.bean.RMConsumableBean bean = mBean;
        // The three resource ids start at 0 and keep that value when bean is null.
        int beanTip2Res = 0;
        int beanImgRes = 0;
        int beanRestBtnRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.tip2Res
                    beanTip2Res = bean.tip2Res;
                    // read bean.imgRes
                    beanImgRes = bean.imgRes;
                    // read bean.restBtnRes
                    beanRestBtnRes = bean.restBtnRes;
                }
        }
        // Uses the same 0x3 mask as the read above, so any bean change or full invalidation
        // rewrites the image and both texts together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.loadImageResource(this.img, beanImgRes);
            this.message2.setText(beanTip2Res);
            this.reset.setText(beanRestBtnRes);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
    flag mapping end*/
}
