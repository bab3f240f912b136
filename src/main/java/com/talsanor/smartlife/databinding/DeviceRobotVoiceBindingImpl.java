/*
 * Concrete binding for device_robot_voice that keeps the seek bar's max and progress in step with
 * the view model and turns taps on the two volume icons into setVolume calls. setViewModel,
 * changes to the view model's volume LiveData and invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes the bits, rereads only the values those bits cover
 * and pushes them to the views. The volume LiveData is watched as local field 0, so its updates
 * reach onFieldChange. Clicks go through two listener wrappers whose source ids 1 and 2 pick the
 * branch in _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class DeviceRobotVoiceBindingImpl extends DeviceRobotVoiceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists only views without binding expressions. Slots 0 to 3 (root, voice_min, voice_max,
        // seek bar) are located by mapBindings from their layout tags instead, which is why the
        // constructor clears those four tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_voice, 4);
        sViewsWithIds.put(R.id.voice, 5);
        sViewsWithIds.put(R.id.voice_title, 6);
        sViewsWithIds.put(R.id.tv_package, 7);
        sViewsWithIds.put(R.id.voice_refresh, 8);
        sViewsWithIds.put(R.id.voice_list, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    // bit 0: viewModel.volume, bit 1: viewModel, bit 2: rebind all
    private long mDirtyFlags = -1L;

    public DeviceRobotVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceRobotVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match sViewsWithIds and the tagged slots, because a wrong index gives a
        // ClassCastException or binds the wrong view. The value 1 is the single observed field,
        // the volume LiveData.
        super(bindingComponent, root, 1, (SeekBar) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (View) bindings[5], (RecyclerView) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (SwipeRefreshLayout) bindings[8], (AppCompatTextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags have served their purpose in mapBindings, and clearing them leaves getTag free
        // for other code.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.voiceMax.setTag(null);
        this.voiceMin.setTag(null);
        // Stores this binding on root, so a later bind or DataBindingUtil.getBinding on the same
        // view returns this instance.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        // Replaces the initial -1 with just the rebind-all bit, so the first executeBindings sets
        // max, progress and click listeners even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because every mask tested in executeBindings includes bit
            // 0x4.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the id this binding uses for the viewModel variable, the same id later passed to
        // notifyPropertyChanged. Any other id is reported back as not set.
        if (22 == variableId) {
            setViewModel((AliRobotMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AliRobotMoreViewModel ViewModel) {
        // Null is accepted: the next executeBindings then drops the LiveData registration and
        // shows max 0 and progress 0.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so several
        // setter calls in a row collapse into one pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the volume LiveData registered in executeBindings, and no other
            // local field exists.
            case 0 :
                return onChangeViewModelVolume((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVolume(MutableLiveData<Integer> ViewModelVolume, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with fieldId 0. Returning true after marking bit 0x1 tells
            // the base class to request a rebind.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int integerUnboxViewModelVolumeInt0 = 0;
        Integer viewModelVolumeValue = null;
        MutableLiveData<Integer> viewModelVolume = null;
        int viewModelMaxVoiceValue = 0;
        AliRobotMoreViewModel viewModel = mViewModel;

        // Mask 0x7 covers a volume change, a new view model or a full rebind, since any of them
        // can change the progress shown.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.volume
                    viewModelVolume = viewModel.volume;
                }
                // Registering even when viewModelVolume is null drops the listener on a previous
                // model's LiveData, so the old model can no longer mark this binding dirty.
                updateLiveDataRegistration(0, viewModelVolume);


                if (viewModelVolume != null) {
                    // read viewModel.volume.getValue()
                    viewModelVolumeValue = viewModelVolume.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.volume.getValue())
                integerUnboxViewModelVolumeInt0 = ViewDataBinding.safeUnbox(viewModelVolumeValue);
        }
        // Mask 0x6 leaves out the volume bit, because the max comes from a getter rather than
        // observed data, so a volume change alone does not reread it.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMaxVoiceValue()
                    viewModelMaxVoiceValue = viewModel.getMaxVoiceValue();
                }
        }
        // Max is applied before progress because the SeekBar clamps progress to its current max.
        // For example, setting progress 60 while max is still 0 would leave it at 0 after max rose
        // to 100.
        if ((dirtyFlags & 0x6L) != 0) {

            this.seekBar.setMax(viewModelMaxVoiceValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // SeekBarBindingAdapter.setProgress only calls setProgress when the value differs from
            // what the bar already shows.
            SeekBarBindingAdapter.setProgress(this.seekBar, integerUnboxViewModelVolumeInt0);
        }
        // Listeners are set only on a full rebind. They read mViewModel at click time, so a later
        // setViewModel needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.voiceMax.setOnClickListener(mCallback18);
            this.voiceMin.setOnClickListener(mCallback17);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // voice_min sets the volume to 0, and a click does nothing while no view model is set.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AliRobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setVolume(0);
                }
                break;
            }
            // voice_max sets the volume to getMaxVoiceValue read at click time, not to the seek
            // bar's max from the last rebind.
            case 2: {
                // viewModel
                AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getMaxVoiceValue()
                    int viewModelMaxVoiceValue = viewModel.getMaxVoiceValue();

                    viewModel.setVolume(viewModelMaxVoiceValue);
                }
                break;
            }
        }
    }
}
