/*
 * Binds a cleaning-summary layout to an RM66RobotMoreViewModel and shows the robot's total clean
 * count, total clean time and total clean area in three text views. The view model arrives through
 * setViewModel or setVariable, which sets a dirty bit and asks for a rebind. Each of the three
 * live-data values calls onFieldChange, which sets its own bit. executeBindings takes and clears
 * the bits under the object lock, registers observers again on the live data the robot holds now,
 * and updates only the text views whose bits were set.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66CleanNoteBindingImpl extends DeviceRobot66CleanNoteBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 4 to 16 hold views with no
     * bound expression, while slot 0 (root) and slots 1 to 3 (the three bound text views) are not
     * listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 4);
        sViewsWithIds.put(R.id.center_line, 5);
        sViewsWithIds.put(R.id.all_clean_time_bg, 6);
        sViewsWithIds.put(R.id.all_clean_time, 7);
        sViewsWithIds.put(R.id.u_all_clean_time, 8);
        sViewsWithIds.put(R.id.all_clean_area_bg, 9);
        sViewsWithIds.put(R.id.all_clean_area, 10);
        sViewsWithIds.put(R.id.u_all_clean_area, 11);
        sViewsWithIds.put(R.id.all_clean_num_bg, 12);
        sViewsWithIds.put(R.id.all_clean_num, 13);
        sViewsWithIds.put(R.id.u_all_clean_num, 14);
        sViewsWithIds.put(R.id.refresh_view, 15);
        sViewsWithIds.put(R.id.listView, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Pending-update bits, as in the flag mapping at the end: bits 0 to 2 for the three live-data
     * fields, bit 3 for the view model and bit 4 for a full refresh; starting at -1 marks
     * everything dirty until invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public DeviceRobot66CleanNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: root at 0, the bound text views at 1 to 3 and the id-mapped views
        // at 4 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66CleanNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields and matches slots 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the three bound text views once they have been collected
        // into the bindings array.
        this.mboundView0.setTag(null);
        this.vAllCleanArea.setTag(null);
        this.vAllCleanNum.setTag(null);
        this.vAllCleanTime.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough because each mask in executeBindings (0x19, 0x1a,
                // 0x1c) contains that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setViewModel, onFieldChange and executeBindings use
            // when they write the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id of the view model variable; any other id returns false and leaves the
        // binding untouched.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three masks, so a new view model, or null, recomputes all three
            // texts and registers their live data again.
            mDirtyFlags |= 0x8L;
        }
        // Sends change notification 22 to listeners of this binding before scheduling the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the count, 1 the
        // time and 2 the area; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotTotalCleanCount((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotTotalCleanTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotTotalCleanArea((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotTotalCleanCount(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotTotalCleanCount, int fieldId) {
        // Only fieldId 0 sets the bit; a true result tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotTotalCleanTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotTotalCleanTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotTotalCleanArea(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotTotalCleanArea, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRobotTotalCleanCountToString = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol robot = null;
        java.lang.Integer viewModelRobotTotalCleanTimeIntValue = null;
        java.lang.String viewModelRobotTotalCleanTimeGetValueToString = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotTotalCleanCount = null;
        java.lang.Integer viewModelRobotTotalCleanCountGetValue = null;
        com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotTotalCleanTime = null;
        java.lang.String viewModelRobotTotalCleanAreaToString = null;
        java.lang.Integer viewModelRobotTotalCleanAreaGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotTotalCleanArea = null;

        // 0x1f covers all five bits, so robot is read whenever anything is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.robot
                        robot = viewModel.robot;
                    }


            // 0x19 is count (0x1) plus view model (0x8) plus full refresh (0x10); for example, a
            // change to total_clean_time alone sets 0x2, so this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (robot != null) {
                        // read viewModel.robot.total_clean_count
                        viewModelRobotTotalCleanCount = robot.total_clean_count;
                    }
                    // Registering a null here, when the view model or robot is missing, removes
                    // the observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelRobotTotalCleanCount);


                    if (viewModelRobotTotalCleanCount != null) {
                        // read viewModel.robot.total_clean_count.getValue()
                        viewModelRobotTotalCleanCountGetValue = viewModelRobotTotalCleanCount.getValue();
                    }


                    // A null value leaves the string null, and that null is what setText later
                    // receives.
                    if (viewModelRobotTotalCleanCountGetValue != null) {
                        // read viewModel.robot.total_clean_count.getValue().toString()
                        viewModelRobotTotalCleanCountToString = viewModelRobotTotalCleanCountGetValue.toString();
                    }
            }
            // 0x1a is time (0x2), view model and full refresh. Unlike count and area, the time
            // value goes to TimeUtil.secondToMin even when it is null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (robot != null) {
                        // read viewModel.robot.total_clean_time
                        viewModelRobotTotalCleanTime = robot.total_clean_time;
                    }
                    updateLiveDataRegistration(1, viewModelRobotTotalCleanTime);


                    if (viewModelRobotTotalCleanTime != null) {
                        // read viewModel.robot.total_clean_time.getValue()
                        viewModelRobotTotalCleanTimeIntValue = viewModelRobotTotalCleanTime.getValue();
                    }

                    // read viewModel.robot.total_clean_time.getValue().secondToMin()
                    viewModelRobotTotalCleanTimeGetValueToString = com.talsanor.common.utils.TimeUtil.secondToMin(viewModelRobotTotalCleanTimeIntValue);
            }
            // 0x1c is area (0x4), view model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (robot != null) {
                        // read viewModel.robot.total_clean_area
                        viewModelRobotTotalCleanArea = robot.total_clean_area;
                    }
                    updateLiveDataRegistration(2, viewModelRobotTotalCleanArea);


                    if (viewModelRobotTotalCleanArea != null) {
                        // read viewModel.robot.total_clean_area.getValue()
                        viewModelRobotTotalCleanAreaGetValue = viewModelRobotTotalCleanArea.getValue();
                    }
                    if(viewModelRobotTotalCleanAreaGetValue != null) {
                        // read viewModel.robot.total_clean_area.getValue().toString()
                        viewModelRobotTotalCleanAreaToString = viewModelRobotTotalCleanAreaGetValue.toString();
                    }
            }
        }
        // Uses the same masks as above, so a text view is written only when its string was
        // recomputed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vAllCleanArea, viewModelRobotTotalCleanAreaToString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vAllCleanNum, viewModelRobotTotalCleanCountToString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vAllCleanTime, viewModelRobotTotalCleanTimeGetValueToString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.total_clean_count
        flag 1 (0x2L): viewModel.robot.total_clean_time
        flag 2 (0x4L): viewModel.robot.total_clean_area
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
