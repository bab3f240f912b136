/*
 * Binds the robot-add Wi-Fi choosing screen to a RobotAddGuideViewModel. Five LiveData fields of
 * the model (showPass, password, showWifi, ssid, rememberPass) drive the list's visibility, the
 * network name text, the password field's text and input type, and two icons. Each field, and the
 * model variable itself, owns one bit in mDirtyFlags. Change callbacks and setters set bits and
 * request a rebind, and executeBindings later takes and clears the bits and refreshes only the
 * views whose inputs changed. Text typed into the password field flows back into vModel.password
 * through an inverse listener, and five click listeners route through one numbered dispatcher into
 * model methods.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;

public class RobotAddGuideWifiChooseBindingImpl extends RobotAddGuideWifiChooseBinding implements OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids take bindings slots 7 to 16, and the 17 slots passed to mapBindings must cover
        // the highest of them, 16; slots 0 to 6 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_center, 7);
        sViewsWithIds.put(R.id.wifi_choose_anim, 8);
        sViewsWithIds.put(R.id.layout_name, 9);
        sViewsWithIds.put(R.id.wifi_name_arrow, 10);
        sViewsWithIds.put(R.id.layout_pass, 11);
        sViewsWithIds.put(R.id.dot2, 12);
        sViewsWithIds.put(R.id.guide_tip, 13);
        sViewsWithIds.put(R.id.bottom_btn_guide, 14);
        sViewsWithIds.put(R.id.bottom_btn_top, 15);
        sViewsWithIds.put(R.id.btn_next, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and this text view get click listeners only, and they are held here because
     * the base constructor receives no slot 0 or slot 5.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Each listener carries an id from 1 to 5, set in the constructor, and calls
     * _internalCallbackOnClick with it; the number in a field's name is not that id, for example
     * mCallback67 carries 3.
     */
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback66;
    // Inverse Binding Event Handlers
    private InverseBindingListener wifiPassandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in the password field and copies the field's current text into
        // vModel.password; when the model or that LiveData is null the text is simply not stored.
        @Override
        public void onChange() {
            // Inverse of vModel.password.getValue()
            //         is vModel.password.setValue((java.lang.String) callbackArg_0)
            // vModel != null
            boolean vModelJavaLangObjectNull = false;
            // vModel.password != null
            boolean vModelPasswordJavaLangObjectNull = false;
            // vModel.password
            com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelPassword = null;
            // vModel
            com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifiPass);



            vModelJavaLangObjectNull = (vModel) != (null);
            if (vModelJavaLangObjectNull) {




                vModelPassword = vModel.password;

                vModelPasswordJavaLangObjectNull = (vModelPassword) != (null);
                if (vModelPasswordJavaLangObjectNull) {



                    // Once this LiveData is registered as field 1, setting it reports a change
                    // that marks bit 0x2, so the next pass writes the value back into the field.
                    vModelPassword.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mDirtyFlags starts with all bits set, but the private constructor ends with invalidateAll,
     * which replaces them with 0x40 before any binding runs.
     */
    public RobotAddGuideWifiChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RobotAddGuideWifiChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4; it must match the cases in
        // onFieldChange and the first argument of each updateLiveDataRegistration call.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.talsanor.common.widget.BorderView) bindings[9]
            , (com.talsanor.common.widget.BorderView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.wifiListView.setTag(null);
        this.wifiName.setTag(null);
        this.wifiPass.setTag(null);
        this.wifiPswArrow.setTag(null);
        this.wifiRemember.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback68 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        mCallback69 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        // This call comes after every listener field is assigned, because the rebind it requests
        // attaches these listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed: 0x40 alone is enough, because every
                // mask tested in executeBindings includes it, so all five fields are read again
                // and every listener is attached again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a bit left by invalidateAll or setVModel that no pass
            // has handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 21 returns false to tell the caller that this layout has no such
        // variable; for id 21 the value is cast without a check, so an object of another type
        // throws ClassCastException.
        boolean variableSet = true;
        // 21 is the id of the vModel variable
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so the next pass reads and registers all five
            // LiveData again from the new model, or unregisters them when the model is null.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding hear that variable 21 changed before the rebind is requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings; any id
        // outside 0 to 4 is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVModelShowPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVModelPassword((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVModelShowWifi((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVModelSsid((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVModelRememberPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers sets its own bit, but only when fieldId is 0: showPass 0x1,
     * password 0x2, showWifi 0x4, ssid 0x8, rememberPass 0x10; any other fieldId leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeVModelShowPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelShowPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVModelPassword(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVModelShowWifi(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelShowWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVModelSsid(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVModelRememberPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelRememberPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while this
            // pass runs sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vModelShowPassGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelPassword = null;
        boolean vModelShowWifiAndroidxDatabindingViewDataBindingSafeUnboxVModelShowWifi = false;
        android.graphics.drawable.Drawable vModelShowPassDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResVModelShowPassAndroidxDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResInt0x7f0a004f = null;
        int vModelShowWifiAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> vModelShowPass = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelSsid = null;
        int vModelShowPassAndroidxDatabindingViewsWifiPassAndroidInputTypeTextVisiblePasswordAndroidInputTypeTextPassword = 0;
        java.lang.String vModelPasswordGetValue = null;
        android.graphics.drawable.Drawable vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPassDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableResVModelRememberPassAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005fAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005e = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> vModelRememberPass = null;
        java.lang.String vModelSsidGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> vModelShowWifi = null;
        java.lang.Boolean vModelShowPassAndroidxDatabindingViewDataBindingSafeUnboxVModelShowPass = null;
        com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;
        java.lang.Boolean vModelRememberPassGetValue = null;
        java.lang.Boolean vModelShowWifiGetValue = null;
        java.lang.Boolean vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPass = null;

        // 0x7f covers bits 0x1 through 0x40; when none of them is set, no LiveData is read at all.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 means showPass changed, the model was replaced, or a full refresh is due.
                // For example, after invalidateAll the flags are 0x40, and 0x40 & 0x61 = 0x40, so
                // this block runs; after only a password change (0x2) it is skipped.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (vModel != null) {
                            // read vModel.showPass
                            vModelShowPass = vModel.showPass;
                        }
                        // The registration is updated even when the LiveData is null, so a
                        // LiveData from an earlier model stops being observed as field 0.
                        updateLiveDataRegistration(0, vModelShowPass);


                        // With a null LiveData or a null value the Boolean stays null, and
                        // safeUnbox turns that into false, so the password is masked and the hide
                        // icon is shown.
                        if (vModelShowPass != null) {
                            // read vModel.showPass.getValue()
                            vModelShowPassGetValue = vModelShowPass.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.showPass.getValue())
                        vModelShowPassAndroidxDatabindingViewDataBindingSafeUnboxVModelShowPass = androidx.databinding.ViewDataBinding.safeUnbox(vModelShowPassGetValue);
                    // These extra bits are set only in the local copy, to record which branch was
                    // taken; they are never written back to mDirtyFlags.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(vModelShowPassAndroidxDatabindingViewDataBindingSafeUnboxVModelShowPass) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.showPass.getValue()) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        vModelShowPassAndroidxDatabindingViewsWifiPassAndroidInputTypeTextVisiblePasswordAndroidInputTypeTextPassword = ((vModelShowPassAndroidxDatabindingViewDataBindingSafeUnboxVModelShowPass) ? ((android.text.InputType.TYPE_CLASS_TEXT) | (android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) : ((android.text.InputType.TYPE_CLASS_TEXT) | (android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.showPass.getValue()) ? @drawable/icon_pass_show : @drawable/icon_pass_hide
                        vModelShowPassDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResVModelShowPassAndroidxDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResInt0x7f0a004f = ((vModelShowPassAndroidxDatabindingViewDataBindingSafeUnboxVModelShowPass) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiPswArrow.getContext(), R.drawable.icon_pass_show)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiPswArrow.getContext(), R.drawable.icon_pass_hide)));
                }


                // 0x62 means the password changed, the model was replaced, or a full refresh is
                // due.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (vModel != null) {
                            // read vModel.password
                            vModelPassword = vModel.password;
                        }
                        // As with field 0, passing null here drops the observation of an earlier
                        // model's password.
                        updateLiveDataRegistration(1, vModelPassword);


                        // A null LiveData leaves the text null, and that null is passed to setText
                        // below as it is.
                        if (vModelPassword != null) {
                            // read vModel.password.getValue()
                            vModelPasswordGetValue = vModelPassword.getValue();
                        }
                }


                // 0x64 covers showWifi, model replacement and full refresh; a null or false
                // showWifi gives View.GONE, so the list stays hidden until the model sets it true.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (vModel != null) {
                            // read vModel.showWifi
                            vModelShowWifi = vModel.showWifi;
                        }
                        // The registration is updated under field 2 even when the LiveData is
                        // null.
                        updateLiveDataRegistration(2, vModelShowWifi);


                        if (vModelShowWifi != null) {
                            // read vModel.showWifi.getValue()
                            vModelShowWifiGetValue = vModelShowWifi.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.showWifi.getValue())
                        vModelShowWifiAndroidxDatabindingViewDataBindingSafeUnboxVModelShowWifi = androidx.databinding.ViewDataBinding.safeUnbox(vModelShowWifiGetValue);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(vModelShowWifiAndroidxDatabindingViewDataBindingSafeUnboxVModelShowWifi) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.showWifi.getValue()) ? View.VISIBLE : View.GONE
                        vModelShowWifiAndroidViewViewGONEAndroidViewViewVISIBLE = ((vModelShowWifiAndroidxDatabindingViewDataBindingSafeUnboxVModelShowWifi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // 0x68 covers ssid, model replacement and full refresh; with no model the name
                // text becomes null.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (vModel != null) {
                            // read vModel.ssid
                            vModelSsid = vModel.ssid;
                        }
                        updateLiveDataRegistration(3, vModelSsid);


                        if (vModelSsid != null) {
                            // read vModel.ssid.getValue()
                            vModelSsidGetValue = vModelSsid.getValue();
                        }
                }


                // 0x70 covers rememberPass, model replacement and full refresh; a null or false
                // value selects icon_select_off.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (vModel != null) {
                            // read vModel.rememberPass
                            vModelRememberPass = vModel.rememberPass;
                        }
                        // The registration is updated under field 4 even when the LiveData is
                        // null.
                        updateLiveDataRegistration(4, vModelRememberPass);


                        if (vModelRememberPass != null) {
                            // read vModel.rememberPass.getValue()
                            vModelRememberPassGetValue = vModelRememberPass.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.rememberPass.getValue())
                        vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPass = androidx.databinding.ViewDataBinding.safeUnbox(vModelRememberPassGetValue);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPass) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.rememberPass.getValue()) ? @drawable/icon_select_on_blue : @drawable/icon_select_off
                        vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPassDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableResVModelRememberPassAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005fAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005e = ((vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPass) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiRemember.getContext(), R.drawable.icon_select_on_blue)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiRemember.getContext(), R.drawable.icon_select_off)));
                }
        }
        // Listeners and the text watcher are attached only on a full refresh. setVModel alone does
        // not attach them again, and it need not, because each listener reads mVModel when the
        // event happens.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback65);
            this.mboundView5.setOnClickListener(mCallback69);
            this.wifiName.setOnClickListener(mCallback66);
            // Only the inverse listener is supplied, so each text change in wifiPass is passed to
            // wifiPassandroidTextAttrChanged and nothing else is hooked.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wifiPassandroidTextAttrChanged);
            this.wifiPswArrow.setOnClickListener(mCallback67);
            this.wifiRemember.setOnClickListener(mCallback68);
        }
        // Each view below is updated under the same mask used to read its input above, so a view
        // is touched only when that input or the model changed.
        if ((dirtyFlags & 0x64L) != 0) {

            this.wifiListView.setVisibility(vModelShowWifiAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null ssid value is passed on as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiName, vModelSsidGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // setInputType runs only when the build SDK level is at least 3; below that, only the
            // icon follows showPass.
            if(getBuildSdkInt() >= 3) {
                this.wifiPass.setInputType(vModelShowPassAndroidxDatabindingViewsWifiPassAndroidInputTypeTextVisiblePasswordAndroidInputTypeTextPassword);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiPswArrow, vModelShowPassDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResVModelShowPassAndroidxDatabindingViewsWifiPswArrowAndroidAppcompatResourcesGetDrawableWifiPswArrowGetContextR2OrgjetbrainsAnnotationsDrawableResInt0x7f0a004f);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The field receives the LiveData's current value, which is null when the model or the
            // LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiPass, vModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The icon was chosen above from rememberPass, with false used in place of null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiRemember, vModelRememberPassAndroidxDatabindingViewDataBindingSafeUnboxVModelRememberPassDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableResVModelRememberPassAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005fAndroidxDatabindingViewsWifiRememberAndroidAppcompatResourcesGetDrawableWifiRememberGetContextR2OrgjetbrainsAnnotationsDrawableRes0x7f0a005e);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 is the root, 2 is wifiName, 3
        // is wifiPswArrow, 4 is wifiRemember and 5 is mboundView5. Every case reads mVModel once
        // into a local and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;



                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {




                    // A click on the root layout hides the Wi-Fi list through the model.
                    vModel.hideWifi();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;



                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {




                    // The dot2 view is handed to the model along with the request.
                    vModel.showOrHideWifi(dot2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;



                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {




                    vModel.showOrHidePass();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;



                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {




                    // Cases 4 and 5 make the same call, so the remember icon and text view 5 have
                    // the same effect.
                    vModel.remember();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vModel != null
                boolean vModelJavaLangObjectNull = false;
                // vModel
                com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;



                vModelJavaLangObjectNull = (vModel) != (null);
                if (vModelJavaLangObjectNull) {




                    vModel.remember();
                }
                break;
            }
        }
    }
}
