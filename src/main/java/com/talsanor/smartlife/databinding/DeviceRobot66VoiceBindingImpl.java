/*
 * Keeps the voice screen's volume controls in step with the view model and sends taps on the min
 * and max icons back to it. Changes come in through setViewModel or through an observed change of
 * the volume LiveData, and each one sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views that depend on
 * them. Click listeners are created once in the constructor and attached on the first full
 * binding; a tap routes through _internalCallbackOnClick by source id.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66VoiceBindingImpl extends DeviceRobot66VoiceBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no expressions to their slots in the bindings array. Slots 1
        // to 4 are left out because those views carry bound expressions and are found by tag, and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_voice, 5);
        sViewsWithIds.put(R.id.volume_icon, 6);
        sViewsWithIds.put(R.id.volume_value_baseline, 7);
        sViewsWithIds.put(R.id.tv_package, 8);
        sViewsWithIds.put(R.id.voice_refresh, 9);
        sViewsWithIds.put(R.id.voice_list, 10);
    }
    /**
     * Bit 0x1 means the volume LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means a full rebind is due. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Source id 1, wired to volumeMin in executeBindings; mCallback33 is source id 2, wired to
     * volumeMax.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public DeviceRobot66VoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 through 10, matching the highest index used in
        // sViewsWithIds and the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66VoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves one observable field slot, local id 0, which executeBindings uses
        // for viewModel.volume.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to find the bound views, so the tags no longer hold
        // layout markers.
        this.mboundView0.setTag(null);
        this.volumeMax.setTag(null);
        this.volumeMin.setTag(null);
        this.volumeSeekBar.setTag(null);
        this.volumeValue.setTag(null);
        setRootTag(root);
        mCallback32 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding, which attaches the click listeners and sets the
        // initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright instead of OR-ing it in; since 0x4 triggers every branch in
                // executeBindings, any older bits are covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setters and field changes write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted and passed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks view-model-dependent output dirty; a null model is accepted and clears the
            // bound values on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 22 changed, before the rebind is
        // requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; changes for any other id report false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVolume((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVolume(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelVolume, int fieldId) {
        // 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 and returning true lets the base class schedule a rebind that
                    // refreshes only the volume views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change that arrives
            // while binding runs sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaxVolume = 0;
        java.lang.Integer viewModelVolumeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVolumeGetValue = 0;
        java.lang.String viewModelVolumeGetValueJavaLangObjectNullViewModelVolumeGetValueToString = null;
        com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelVolume = null;

        // Any of the three bits makes the volume be re-read, since a new model, a full rebind or a
        // LiveData change can each alter it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.volume
                    viewModelVolume = viewModel.volume;
                }
                // Runs even when viewModel is null, so switching to a null model detaches the
                // observer from the previous volume LiveData.
                updateLiveDataRegistration(0, viewModelVolume);


                if (viewModelVolume != null) {
                    // read viewModel.volume.getValue()
                    viewModelVolumeGetValue = viewModelVolume.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.volume.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelVolumeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVolumeGetValue);


                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.volume.getValue()))
                viewModelVolumeGetValueJavaLangObjectNullViewModelVolumeGetValueToString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelVolumeGetValue);
        }
        // maxVolume is a plain field with no observer, so it is only re-read on a model change or
        // a full rebind, not when volume changes.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.maxVolume
                    viewModelMaxVolume = viewModel.maxVolume;
                }
        }
        // Only a full rebind carries bit 0x4, so the listeners are set once rather than on every
        // volume change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.volumeMax.setOnClickListener(mCallback33);
            this.volumeMin.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The max is set before the progress below; with max 100 and volume 80, the bar then
            // shows 80 instead of a value clamped by an older, smaller max.
            this.volumeSeekBar.setMax(viewModelMaxVolume);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.volumeSeekBar, androidxDatabindingViewDataBindingSafeUnboxViewModelVolumeGetValue);
            // The label shows the same unboxed number as the bar, so a volume of 80 shows the text
            // "80".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeValue, viewModelVolumeGetValueJavaLangObjectNullViewModelVolumeGetValueToString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the tap happens, so a tap with no model set does nothing.
        com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source id 2 is the volumeMax icon; it sets the volume to the model's maxVolume.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setVolume(viewModel.maxVolume);
                }
                break;
            }
            // Source id 1 is the volumeMin icon; it sets the volume to 0.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    viewModel.setVolume(0);
                }
                break;
            }
        }
    }
}
