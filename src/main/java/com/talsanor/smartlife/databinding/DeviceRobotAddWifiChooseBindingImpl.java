/*
 * Binds the Wi-Fi selection form to an AliDeviceAddViewModel. It shows the ssid as the network
 * name and keeps the password field in two-way sync with vModel.password. It also switches the
 * password input type, the visibility icon and the remember icon from the showPass and
 * rememberPass LiveData. Each change, from setVModel or from one of the four LiveData observers,
 * sets a bit in mDirtyFlags and asks for a rebind; executeBindings then takes and clears those
 * bits and updates only the views whose bits are set. Clicks on three views come back through
 * _internalCallbackOnClick, which forwards them to showOrHidePass or remember on the model. After
 * construction every read or write of mDirtyFlags is done under synchronized(this).
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

public class DeviceRobotAddWifiChooseBindingImpl extends DeviceRobotAddWifiChooseBinding implements OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of six views to slots 6 through 11 of the array that mapBindings fills; the
     * constructor reads those slots to hand the views to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_choose_anim, 6);
        sViewsWithIds.put(R.id.wifi_name_arrow, 7);
        sViewsWithIds.put(R.id.layout_name, 8);
        sViewsWithIds.put(R.id.layout_pass, 9);
        sViewsWithIds.put(R.id.dot2, 10);
        sViewsWithIds.put(R.id.guide_tip, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Runs whenever the wifiPass text changes, once executeBindings has attached it under bit
     * 0x20, and copies the text into vModel.password. If vModel or its password LiveData is null,
     * the typed text is dropped. Setting the LiveData fires onChangeVModelPassword, so each edit
     * leads to a later rebind that writes the same value back into wifiPass.
     */
    private InverseBindingListener wifiPassandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vModel.password.getValue()
            //         is vModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(wifiPass);
            // localize variables for thread safety
            // vModel != null
            boolean vModelJavaLangObjectNull = false;
            // vModel
            AliDeviceAddViewModel vModel = mVModel;
            // vModel.password != null
            boolean vModelPasswordJavaLangObjectNull = false;

            vModelJavaLangObjectNull = (vModel) != (null);
            if (vModelJavaLangObjectNull) {


                vModelPasswordJavaLangObjectNull = (vModel.password) != (null);
                if (vModelPasswordJavaLangObjectNull) {




                    vModel.password.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 password, 0x2 ssid, 0x4 rememberPass, 0x8 showPass, 0x10 model replaced,
     * 0x20 full rebind including listener setup. The initial -1 is overwritten with 0x20 by
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    /**
     * The three click callbacks carry source ids so _internalCallbackOnClick can tell them apart:
     * 1 for wifiPswArrow, 2 for wifiRemember, 3 for mboundView5. They are attached only in the
     * 0x20 block of executeBindings.
     */
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    /**
     * mapBindings walks root and fills a 12-slot array; slots 0 to 5 hold the root and the views
     * with bound expressions, and slots 6 to 11 come from sViewsWithIds.
     */
    public DeviceRobotAddWifiChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DeviceRobotAddWifiChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching localFieldId 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (com.talsanor.common.widget.BorderView) bindings[8]
                , (com.talsanor.common.widget.BorderView) bindings[9]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped; setRootTag below then marks the root
        // as owned by this binding.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.wifiName.setTag(null);
        this.wifiPass.setTag(null);
        this.wifiPswArrow.setTag(null);
        this.wifiRemember.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        // Called last, so the first executeBindings finds the views and callbacks in place and
        // runs every block, including listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing loses nothing, because 0x20 is part of every mask tested
            // in executeBindings (0x31, 0x32, 0x34, 0x38 and the 0x20 block itself), so every view
            // is rebound anyway.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 21 is handled, by passing the value to setVModel. Any other id returns
     * false and changes nothing, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is part of all four field masks, so the next bind re-reads password, ssid,
     * rememberPass and showPass from the new model and moves the LiveData observers onto its
     * fields. A null model makes every value read as null, and the listener block does not run
     * again.
     */
    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel VModel) {
        this.mVModel = VModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
     * password, 1 ssid, 2 rememberPass, 3 showPass. Returning true tells the caller a rebind is
     * needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVModelPassword((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVModelSsid((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVModelRememberPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeVModelShowPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1; any other field id returns false
     * and leaves the views as they are.
     */
    private boolean onChangeVModelPassword(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x2, which the 0x32 mask picks up to rewrite wifiName.
     */
    private boolean onChangeVModelSsid(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x4, read by the 0x34 mask for the wifiRemember icon.
     */
    private boolean onChangeVModelRememberPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelRememberPass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x8, read by the 0x38 mask for the input type and the wifiPswArrow
     * icon.
     */
    private boolean onChangeVModelShowPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelShowPass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> vModelRememberPass = null;
        android.graphics.drawable.Drawable vModelRememberPassBooleanRem = null;
        boolean vModelRememberPassGetValueBoolean = false;
        android.graphics.drawable.Drawable vModelShowPasswDrawable2 = null;
        // mVModel is read once into a local, so every block below works on the same model even if
        // setVModel runs meanwhile.
        com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelPassword = null;
        java.lang.Boolean vModelShowPassGetValue = null;
        boolean vModelShowPassGetValueBooleanVModelShowPassGetValue = false;
        java.lang.String vModelSsidGetValue1 = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelSsid = null;
        java.lang.Boolean vModelRememberPassGetValue = null;
        int vModelShowPassJavaLangObjectNullVModelShowPassGetValueBooleanGetPasswordInputType129 = 0;
        java.lang.String vModelPasswordGetValue1 = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> vModelShowPass = null;

        // 0x3f covers all six bits, and each inner block runs when its own bit, 0x10 or 0x20 is
        // set. For example, setVModel alone leaves 0x10, and since 0x10 & 0x31 is nonzero all four
        // blocks run, while the 0x20 listener block does not.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (vModel != null) {
                    // read vModel.password
                    vModelPassword = vModel.password;
                }
                // Points observer slot 0 at the current password LiveData, replacing any earlier
                // registration; with no model the slot gets null and the value stays null.
                updateLiveDataRegistration(0, vModelPassword);


                if (vModelPassword != null) {
                    // read vModel.password.getValue()
                    vModelPasswordGetValue1 = vModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (vModel != null) {
                    // read vModel.ssid
                    vModelSsid = vModel.ssid;
                }
                updateLiveDataRegistration(1, vModelSsid);


                if (vModelSsid != null) {
                    // read vModel.ssid.getValue()
                    vModelSsidGetValue1 = vModelSsid.getValue();
                }
            }
            // With no model or a null value, safeUnbox yields false and wifiRemember gets
            // icon_select_off; a true value gives icon_select_on_blue. Both drawables load through
            // AppCompatResources with wifiRemember's context.
            if ((dirtyFlags & 0x34L) != 0) {

                if (vModel != null) {
                    // read vModel.rememberPass
                    vModelRememberPass = vModel.rememberPass;
                }
                updateLiveDataRegistration(2, vModelRememberPass);


                if (vModelRememberPass != null) {
                    // read vModel.rememberPass.getValue()
                    vModelRememberPassGetValue = vModelRememberPass.getValue();
                }


                // read vModel.rememberPass.getValue().booleanValue()
                vModelRememberPassGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vModelRememberPassGetValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (vModelRememberPassGetValueBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read vModel.rememberPass.getValue().booleanValue() ? @drawable/icon_select_on_blue : @drawable/icon_select_off
                vModelRememberPassBooleanRem = ((vModelRememberPassGetValueBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiRemember.getContext(), R.drawable.icon_select_on_blue)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiRemember.getContext(), R.drawable.icon_select_off)));
            }

            // showPass drives two outputs: input type 1 when true or 129 when false, and
            // icon_pass_show or icon_pass_hide on wifiPswArrow. A null model or null value unboxes
            // to false, so the field starts masked and shows the hide icon.
            if ((dirtyFlags & 0x38L) != 0) {

                if (vModel != null) {
                    // read vModel.showPass
                    vModelShowPass = vModel.showPass;
                }
                updateLiveDataRegistration(3, vModelShowPass);


                if (vModelShowPass != null) {
                    // read vModel.showPass.getValue()
                    vModelShowPassGetValue = vModelShowPass.getValue();
                }
                // read vModel.showPass.getValue().booleanValue()
                vModelShowPassGetValueBooleanVModelShowPassGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vModelShowPassGetValue);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (vModelShowPassGetValueBooleanVModelShowPassGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // read vModel.showPass.getValue().booleanValue() ? plain text : text password (0x81)
                    vModelShowPassJavaLangObjectNullVModelShowPassGetValueBooleanGetPasswordInputType129 = (vModelShowPassGetValueBooleanVModelShowPassGetValue ? 1 : 129);
                }

                    // read vModel.showPass.getValue().booleanValue() ? @drawable/icon_pass_show : @drawable/icon_pass_hide
                    vModelShowPasswDrawable2 = ((vModelShowPassGetValueBooleanVModelShowPassGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiPswArrow.getContext(), R.drawable.icon_pass_show)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiPswArrow.getContext(), R.drawable.icon_pass_hide)));
            }
        }
        // Runs only after invalidateAll. It attaches the three click callbacks and a text watcher
        // whose only hook is the inverse listener that writes edits back to vModel.password.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView5.setOnClickListener(mCallback21);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wifiPassandroidTextAttrChanged);
            this.wifiPswArrow.setOnClickListener(mCallback19);
            this.wifiRemember.setOnClickListener(mCallback20);
        }
        // The ssid binding is one-way: wifiName has no inverse listener, so edits there never
        // reach the model.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiName, vModelSsidGetValue1);
        }
        // Both results of the showPass block are applied together: the input type on wifiPass and
        // the matching icon on wifiPswArrow.
        if ((dirtyFlags & 0x38L) != 0) {

                if(getBuildSdkInt() >= 3) {
                    this.wifiPass.setInputType(vModelShowPassJavaLangObjectNullVModelShowPassGetValueBooleanGetPasswordInputType129);
                }
            ImageViewBindingAdapter.setImageDrawable(this.wifiPswArrow, vModelShowPasswDrawable2);
        }
        // The forward half of the two-way password binding; wifiPassandroidTextAttrChanged is the
        // reverse half.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiPass, vModelPasswordGetValue1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.wifiRemember, vModelRememberPassBooleanRem);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Each case
        // copies mVModel to a local before the null check, so a concurrent setVModel(null) cannot
        // clear it between the check and the call. With no model the click is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;


                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {


                    vModel.showOrHidePass();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;


                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {


                    vModel.remember();
                }
                break;
            }
            // Clicking mboundView5 has the same effect as clicking wifiRemember, since both call
            // remember().
            case 3: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;


                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {


                    vModel.remember();
                }
                break;
            }
        }
    }

}
