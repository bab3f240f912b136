package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.BR;
import com.talsanor.smartlife.R;

public class DeviceRobotMainV1BindingImpl extends DeviceRobotMainV1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.batter_u, 1);
        sViewsWithIds.put(R.id.batter_v, 2);
        sViewsWithIds.put(R.id.battery_icon, 3);
        sViewsWithIds.put(R.id.battery_line, 4);
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.bottom_btn_end, 6);
        sViewsWithIds.put(R.id.bottom_btn_start, 7);
        sViewsWithIds.put(R.id.bottom_more_index, 8);
        sViewsWithIds.put(R.id.bottom_more_list, 9);
        sViewsWithIds.put(R.id.bottom_view, 10);
        sViewsWithIds.put(R.id.btn_add_region, 11);
        sViewsWithIds.put(R.id.btn_charge_des, 12);
        sViewsWithIds.put(R.id.btn_charge_ic, 13);
        sViewsWithIds.put(R.id.btn_clean_des, 14);
        sViewsWithIds.put(R.id.btn_clean_ic, 15);
        sViewsWithIds.put(R.id.btn_custom, 16);
        sViewsWithIds.put(R.id.btn_des_top_barrier, 17);
        sViewsWithIds.put(R.id.btn_dust_des, 18);
        sViewsWithIds.put(R.id.btn_dust_ic, 19);
        sViewsWithIds.put(R.id.btn_ic_top_barrier, 20);
        sViewsWithIds.put(R.id.btn_mode, 21);
        sViewsWithIds.put(R.id.btn_more_des, 22);
        sViewsWithIds.put(R.id.btn_more_ic, 23);
        sViewsWithIds.put(R.id.btn_rotate, 24);
        sViewsWithIds.put(R.id.clean_line, 25);
        sViewsWithIds.put(R.id.clean_time_u, 26);
        sViewsWithIds.put(R.id.clean_time_v, 27);
        sViewsWithIds.put(R.id.clean_u, 28);
        sViewsWithIds.put(R.id.clean_v, 29);
        sViewsWithIds.put(R.id.guideline_arrow, 30);
        sViewsWithIds.put(R.id.icon_map_arrow, 31);
        sViewsWithIds.put(R.id.icon_map_arrow2, 32);
        sViewsWithIds.put(R.id.layout_clean_menu, 33);
        sViewsWithIds.put(R.id.layout_map, 34);
        sViewsWithIds.put(R.id.layout_robot_main, 35);
        sViewsWithIds.put(R.id.layout_toast, 36);
        sViewsWithIds.put(R.id.line, 37);
        sViewsWithIds.put(R.id.line_dd, 38);
        sViewsWithIds.put(R.id.line_dz, 39);
        sViewsWithIds.put(R.id.line_fq, 40);
        sViewsWithIds.put(R.id.line_qt, 41);
        sViewsWithIds.put(R.id.line_qy, 42);
        sViewsWithIds.put(R.id.more_bg, 43);
        sViewsWithIds.put(R.id.tip_bottom, 44);
        sViewsWithIds.put(R.id.tip_bottom_top, 45);
        sViewsWithIds.put(R.id.title_back, 46);
        sViewsWithIds.put(R.id.title_center, 47);
        sViewsWithIds.put(R.id.title_end, 48);
        sViewsWithIds.put(R.id.title_main, 49);
        sViewsWithIds.put(R.id.title_subtitle, 50);
        sViewsWithIds.put(R.id.top_view, 51);
        sViewsWithIds.put(R.id.v_dd, 52);
        sViewsWithIds.put(R.id.v_dz, 53);
        sViewsWithIds.put(R.id.v_fq, 54);
        sViewsWithIds.put(R.id.v_qt, 55);
        sViewsWithIds.put(R.id.v_qy, 56);
        sViewsWithIds.put(R.id.view_start, 57);
        sViewsWithIds.put(R.id.wifi_icon, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceRobotMainV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private DeviceRobotMainV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.talsanor.smartlife.widget.IndexView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[43]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.view.View) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
