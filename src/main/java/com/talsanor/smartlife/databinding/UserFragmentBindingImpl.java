/*
 * Binds the user screen layout, whose 44 id'd views plus the root are located by a single
 * mapBindings pass and handed to the parent. A view model variable can be set by id or through
 * setViewModel. It is only stored, and executeBindings only clears the dirty flags, so none of the
 * views is written from the model here. Pending work is tracked in one flag word guarded by the
 * instance lock. invalidateAll sets bit 1 and requests a rebind, and hasPendingBindings reports
 * true until executeBindings runs. Callers therefore fill and wire up every view through the
 * public fields themselves.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class UserFragmentBindingImpl extends UserFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guild_scroll, 1);
        sViewsWithIds.put(R.id.guild_center, 2);
        sViewsWithIds.put(R.id.bg_tip, 3);
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.user_nick, 6);
        sViewsWithIds.put(R.id.img_message, 7);
        sViewsWithIds.put(R.id.scrollview, 8);
        sViewsWithIds.put(R.id.group_order, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.line2, 11);
        sViewsWithIds.put(R.id.img_order, 12);
        sViewsWithIds.put(R.id.tv_order, 13);
        sViewsWithIds.put(R.id.img_device, 14);
        sViewsWithIds.put(R.id.tv_device, 15);
        sViewsWithIds.put(R.id.img_official, 16);
        sViewsWithIds.put(R.id.tv_official, 17);
        sViewsWithIds.put(R.id.user_function, 18);
        sViewsWithIds.put(R.id.tmall_icon, 19);
        sViewsWithIds.put(R.id.tmall_title, 20);
        sViewsWithIds.put(R.id.group_tmall, 21);
        sViewsWithIds.put(R.id.alexa_icon, 22);
        sViewsWithIds.put(R.id.alexa_title, 23);
        sViewsWithIds.put(R.id.assistant_icon, 24);
        sViewsWithIds.put(R.id.assistant_title, 25);
        sViewsWithIds.put(R.id.alice_icon, 26);
        sViewsWithIds.put(R.id.alice_title, 27);
        sViewsWithIds.put(R.id.user_device_welfare, 28);
        sViewsWithIds.put(R.id.user_address, 29);
        sViewsWithIds.put(R.id.img_address, 30);
        sViewsWithIds.put(R.id.address_title, 31);
        sViewsWithIds.put(R.id.user_manual, 32);
        sViewsWithIds.put(R.id.img_manual, 33);
        sViewsWithIds.put(R.id.manual_title, 34);
        sViewsWithIds.put(R.id.user_video, 35);
        sViewsWithIds.put(R.id.img_video, 36);
        sViewsWithIds.put(R.id.video_title, 37);
        sViewsWithIds.put(R.id.user_feedback, 38);
        sViewsWithIds.put(R.id.feedback_tip, 39);
        sViewsWithIds.put(R.id.img_service, 40);
        sViewsWithIds.put(R.id.feedback_title, 41);
        sViewsWithIds.put(R.id.user_about, 42);
        sViewsWithIds.put(R.id.about_tip, 43);
        sViewsWithIds.put(R.id.img_about, 44);
    }

    public UserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 45 slots, one more than the highest id index; for example, the view with id
        // user_icon lands in bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private UserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so the first
        // argument is bindings[43] and the root ConstraintLayout from bindings[0] appears far down
        // the list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.talsanor.common.widget.CircleImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            );
        // Clears the tag on layoutUse before setRootTag stores this binding on the root view.
        this.layoutUse.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here schedules the first binding pass and replaces the all-ones
        // starting flag value with bit 1 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; because executeBindings reads no flags, its only
                // effect is to keep hasPendingBindings true until that pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the flags under the lock matches the writers in invalidateAll and
        // executeBindings, so a partly updated value is never seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts at true and drops to false only when the id is not the view model's.
        boolean variableSet = true;
        // 15: viewModel
        if (15 == variableId) {
            // The cast requires a MainViewModel or null; any other type passed with id 15 throws
            // ClassCastException.
            setViewModel((com.talsanor.smartlife.ui.MainViewModel) variable);
        }
        else {
            // Unknown ids return false, telling the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.ui.MainViewModel ViewModel) {
        // Stores the model without setting a flag, notifying listeners or requesting a rebind, so
        // the views do not change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending flags, after which hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
