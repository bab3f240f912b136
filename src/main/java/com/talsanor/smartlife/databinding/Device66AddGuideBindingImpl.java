/*
 * Binds a device-adding guide screen to a TuyaAddViewModel. Eleven LiveData fields on the model
 * drive the button state, titles, a four-icon connection progress, the Wi-Fi name and password
 * fields, and which view groups show for each guide step. Changes arrive through onFieldChange or
 * setVModel, which set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose mask matches. Text typed into the
 * device-name and password fields flows back to the model through two inverse listeners, and three
 * click callbacks reach the model through _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the three click callbacks built in the constructor can
 * call back into _internalCallbackOnClick with their source ids 1, 2 and 3.
 */
@SuppressWarnings("unchecked")
public class Device66AddGuideBindingImpl extends Device66AddGuideBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have an id but no binding expression to their slots in the
     * bindings array. Expression-bound views take slots 0 to 22 and these take 23 to 38, which
     * gives the 39 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.screen_center, 23);
        sViewsWithIds.put(R.id.guide_pic, 24);
        sViewsWithIds.put(R.id.dot, 25);
        sViewsWithIds.put(R.id.guide_tip2, 26);
        sViewsWithIds.put(R.id.wifi_connect_process1, 27);
        sViewsWithIds.put(R.id.wifi_connect_process2, 28);
        sViewsWithIds.put(R.id.wifi_connect_process3, 29);
        sViewsWithIds.put(R.id.wifi_connect_process4, 30);
        sViewsWithIds.put(R.id.wifi_connect_error_tip, 31);
        sViewsWithIds.put(R.id.wifi_connect_error_tip1, 32);
        sViewsWithIds.put(R.id.wifi_connect_error_tip2, 33);
        sViewsWithIds.put(R.id.wifi_connect_error_tip3, 34);
        sViewsWithIds.put(R.id.wifi_connect_error_tip4, 35);
        sViewsWithIds.put(R.id.wifi_connect_error_tip5, 36);
        sViewsWithIds.put(R.id.guide_state_ic, 37);
        sViewsWithIds.put(R.id.guide_state_tip, 38);
    }
    // views
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    /**
     * Bound views without a public field are held here so executeBindings can set their visibility
     * or listeners.
     */
    private final android.widget.ScrollView mboundView16;
    private final android.widget.ScrollView mboundView21;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final android.widget.ScrollView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Built once in the constructor: mCallback14 carries source id 1, mCallback15 id 2 and
     * mCallback16 id 3, and each forwards the click to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener newDeviceNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in newDeviceName, through the text watcher attached on a
        // full refresh in executeBindings. It writes the text into VModel.deviceName and drops the
        // edit when the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of VModel.deviceName.getValue()
            //         is VModel.deviceName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newDeviceName);
            // localize variables for thread safety
            // VModel
            com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;
            // VModel.deviceName != null
            boolean VModelDeviceNameJavaLangObjectNull = false;
            // VModel != null
            boolean VModelJavaLangObjectNull = false;
            // VModel.deviceName
            com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelDeviceName = null;


            VModelJavaLangObjectNull = (VModel) != (null);
            if (VModelJavaLangObjectNull) {




                VModelDeviceName = VModel.deviceName;

                VModelDeviceNameJavaLangObjectNull = (VModelDeviceName) != (null);
                if (VModelDeviceNameJavaLangObjectNull) {


                    // Storing the value fires deviceName's observer, which sets bit 0x40 and leads
                    // to a rebind that writes the same text back. TextViewBindingAdapter.setText
                    // leaves the view alone when the text already matches, so the round trip ends
                    // there.
                    VModelDeviceName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the device-name listener, but it reads wifiPsw and writes into
     * VModel.password. A null model or a null password field drops the edit.
     */
    private androidx.databinding.InverseBindingListener wifiPswandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of VModel.password.getValue()
            //         is VModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wifiPsw);
            // localize variables for thread safety
            // VModel
            com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;
            // VModel.password != null
            boolean VModelPasswordJavaLangObjectNull = false;
            // VModel != null
            boolean VModelJavaLangObjectNull = false;
            // VModel.password
            com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelPassword = null;


            VModelJavaLangObjectNull = (VModel) != (null);
            if (VModelJavaLangObjectNull) {




                VModelPassword = VModel.password;

                VModelPasswordJavaLangObjectNull = (VModelPassword) != (null);
                if (VModelPasswordJavaLangObjectNull) {


                    // The rebind this triggers sets bit 0x80 and hands the same string back to
                    // wifiPsw, where the adapter skips it as unchanged.
                    VModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per reason to rebind. Bits 0x1 to 0x400 match observation slots 0 to 10, 0x800 marks
     * a new VModel, and 0x1000 marks a full refresh. It starts as all ones so hasPendingBindings
     * is true before the first pass; the constructor then replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree into a 39-slot array, using sViewsWithIds for the
     * id-only views, and hands that array to the private constructor.
     */
    public Device66AddGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private Device66AddGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData observation slots, matching the cases in onFieldChange.
        // The remaining arguments fill the public view fields from their array slots.
        super(bindingComponent, root, 11
                , (androidx.appcompat.widget.AppCompatButton) bindings[22]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (com.airbnb.lottie.LottieAnimationView) bindings[24]
                , (android.view.View) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (com.talsanor.common.widget.BorderView) bindings[5]
                , (com.talsanor.common.widget.BorderView) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        );
        // Clearing the tags removes the layout markers that mapBindings used to find these views;
        // setRootTag then links the root view to this binding.
        this.btnGuideNext.setTag(null);
        this.dot2.setTag(null);
        this.editClear.setTag(null);
        this.guideTip.setTag(null);
        this.guideTitle.setTag(null);
        this.layoutName.setTag(null);
        this.layoutPass.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (android.widget.ScrollView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.ScrollView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.newDeviceName.setTag(null);
        this.wifiConnectProcess1Icon.setTag(null);
        this.wifiConnectProcess2Icon.setTag(null);
        this.wifiConnectProcess3Icon.setTag(null);
        this.wifiConnectProcess4Icon.setTag(null);
        this.wifiName.setTag(null);
        this.wifiNameArrow.setTag(null);
        this.wifiPsw.setTag(null);
        this.wifiPswArrow.setTag(null);
        this.wifiRemember.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. Click listeners and text watchers are only attached when
        // bit 0x1000 is set, so without this call taps and typed text would never reach the model.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x1000. Every mask tested in executeBindings includes that bit, so
     * any pending bits are covered by the full refresh anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True while any bit in mDirtyFlags is set, meaning executeBindings still has work to do.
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
     * Only variable id 21 is accepted, as the VModel. Any other id returns false and leaves the
     * binding unchanged, and an object of the wrong type for id 21 fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x800, which every update mask in executeBindings includes, so all values are
     * reread and all LiveData slots re-registered against the new model. Listener setup stays on
     * 0x1000 and is not repeated. A null model is accepted, and each value then falls back to its
     * default.
     */
    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel) {
        this.mVModel = VModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Property id 21 matches the id accepted by setVariable, so observers of this binding
        // learn that the model was replaced.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * The slot numbers here match the first argument of each updateLiveDataRegistration call in
     * executeBindings. An unknown slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVModelShowPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVModelGuideBtn((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeVModelCanClickNext((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeVModelGuideTitle((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeVModelConnectStep((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeVModelGuideTip((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeVModelDeviceName((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeVModelPassword((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeVModelSsid((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeVModelRememberPass((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeVModelGuideStep((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change: it sets showPass's bit 0x1 and returns true so a rebind
     * follows. Any other fieldId is ignored. Each handler below has the same shape with its own
     * bit.
     */
    private boolean onChangeVModelShowPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelShowPass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the button text update under mask 0x1802.
     */
    private boolean onChangeVModelGuideBtn(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the next button's alpha and clickability under mask 0x1804.
     */
    private boolean onChangeVModelCanClickNext(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelCanClickNext, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVModelGuideTitle(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes all four connection progress icons together under mask 0x1810.
     */
    private boolean onChangeVModelConnectStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelConnectStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVModelGuideTip(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes the device-name text and is also part of mask 0x1c40, so a name change
     * re-evaluates the clear button.
     */
    private boolean onChangeVModelDeviceName(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVModelPassword(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVModelSsid(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVModelRememberPass(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelRememberPass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 re-evaluates every step-dependent visibility, since all of them sit under masks
     * 0x1c00 or 0x1c40.
     */
    private boolean onChangeVModelGuideStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block's mask combines one field bit with 0x800 and 0x1000, so it runs when its field
     * changed, when the model was replaced, or on a full refresh. For example, if only
     * canClickNext changed, dirtyFlags is 0x4, only the 0x1804 blocks run, and just btnGuideNext's
     * alpha and clickability are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // VModel
        com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;
        // These defaults are used when the model or a LiveData is null. safeUnbox also turns a
        // null Boolean into false and a null Integer into 0.
        float canClickNextAlpha = 0.0f;
        boolean canClickNext = false;
        int guideBtnText = 0;
        int guideTitleText = 0;
        int guideTipText = 0;
        int passwordInputType = 0;
        android.graphics.drawable.Drawable showPassDrawable = null;
        android.graphics.drawable.Drawable rememberPassDrawable = null;
        android.graphics.drawable.Drawable connectStep1Drawable = null;
        android.graphics.drawable.Drawable connectStep2Drawable = null;
        android.graphics.drawable.Drawable connectStep3Drawable = null;
        android.graphics.drawable.Drawable connectStep4Drawable = null;
        java.lang.String VModelSsidGetValue = null;
        java.lang.String VModelPasswordGetValue = null;
        java.lang.String VModelDeviceNameGetValue = null;
        // Declared outside the blocks so the device-name read in the step-4 check further down can
        // reuse the LiveData already fetched here.
        com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelDeviceName = null;
        int guideStepValue = 0;
        boolean guideStepIs1 = false;
        boolean guideStepIs2 = false;
        boolean guideStepIs4 = false;
        int step2Visibility = 0;
        int step3Visibility = 0;
        int notStep3Visibility = 0;
        int step4Visibility = 0;
        int step6Visibility = 0;

        // 0x1fff covers all thirteen low bits. The higher bits ORed in below only record which
        // branch of a condition was taken in this pass.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelShowPass = null;
                if (VModel != null) {
                    // read VModel.showPass
                    VModelShowPass = VModel.showPass;
                }
                // Re-points slot 0 at the showPass LiveData of the current model, so replacing the
                // model moves observation to the new object. A null LiveData leaves slot 0
                // unobserved.
                updateLiveDataRegistration(0, VModelShowPass);

                // A null model, LiveData or value unboxes to false, so the password stays masked
                // and shows the hide icon.
                boolean showPass = androidx.databinding.ViewDataBinding.safeUnbox(VModelShowPass != null ? VModelShowPass.getValue() : null);
                if (showPass) {
                    dirtyFlags |= 0x400000000000L | 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L | 0x2000000000000L;
                }
                // The input type chosen alongside is 1 for InputType.TYPE_CLASS_TEXT, or 129,
                // which is 1 plus TYPE_TEXT_VARIATION_PASSWORD (128).
                showPassDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiPswArrow.getContext(),
                        showPass ? R.drawable.ic_66_psw_show : R.drawable.ic_66_psw_hide);
                // plain text when shown, text password otherwise
                passwordInputType = showPass ? 1 : 129;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideBtn = null;
                if (VModel != null) {
                    // read VModel.guideBtn
                    VModelGuideBtn = VModel.guideBtn;
                }
                updateLiveDataRegistration(1, VModelGuideBtn);

                // The Integer is used as a string resource id for btnGuideNext.setText; a null
                // value unboxes to 0.
                guideBtnText = androidx.databinding.ViewDataBinding.safeUnbox(VModelGuideBtn != null ? VModelGuideBtn.getValue() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelCanClickNext = null;
                if (VModel != null) {
                    // read VModel.canClickNext
                    VModelCanClickNext = VModel.canClickNext;
                }
                updateLiveDataRegistration(2, VModelCanClickNext);

                // A null value counts as disabled. A disabled next button is dimmed to 0.3 alpha
                // and made unclickable, and an enabled one is drawn at full alpha.
                canClickNext = androidx.databinding.ViewDataBinding.safeUnbox(VModelCanClickNext != null ? VModelCanClickNext.getValue() : null);
                dirtyFlags |= canClickNext ? 0x10000L : 0x8000L;
                canClickNextAlpha = canClickNext ? 1.0f : 0.3f;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideTitle = null;
                if (VModel != null) {
                    // read VModel.guideTitle
                    VModelGuideTitle = VModel.guideTitle;
                }
                updateLiveDataRegistration(3, VModelGuideTitle);

                guideTitleText = androidx.databinding.ViewDataBinding.safeUnbox(VModelGuideTitle != null ? VModelGuideTitle.getValue() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelConnectStep = null;
                if (VModel != null) {
                    // read VModel.connectStep
                    VModelConnectStep = VModel.connectStep;
                }
                updateLiveDataRegistration(4, VModelConnectStep);

                // Example: connectStep 2 makes above0 and above1 true and above2 and above3 false,
                // so icons 1 and 2 are checked and icons 3 and 4 unchecked. A null value unboxes
                // to 0 and leaves all four unchecked.
                int connectStep = androidx.databinding.ViewDataBinding.safeUnbox(VModelConnectStep != null ? VModelConnectStep.getValue() : null);
                boolean connectStepAbove1 = connectStep > 1;
                boolean connectStepAbove2 = connectStep > 2;
                boolean connectStepAbove0 = connectStep > 0;
                boolean connectStepAbove3 = connectStep > 3;
                dirtyFlags |= connectStepAbove1 ? 0x40000L : 0x20000L;
                dirtyFlags |= connectStepAbove2 ? 0x100000000000000L : 0x80000000000000L;
                dirtyFlags |= connectStepAbove0 ? 0x4000L : 0x2000L;
                dirtyFlags |= connectStepAbove3 ? 0x100000L : 0x80000L;
                // each finished step shows a checked icon
                connectStep2Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiConnectProcess2Icon.getContext(),
                        connectStepAbove1 ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off);
                connectStep3Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiConnectProcess3Icon.getContext(),
                        connectStepAbove2 ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off);
                connectStep1Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiConnectProcess1Icon.getContext(),
                        connectStepAbove0 ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off);
                connectStep4Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiConnectProcess4Icon.getContext(),
                        connectStepAbove3 ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideTip = null;
                if (VModel != null) {
                    // read VModel.guideTip
                    VModelGuideTip = VModel.guideTip;
                }
                updateLiveDataRegistration(5, VModelGuideTip);

                // Used as a string resource id for guideTip; null unboxes to 0.
                guideTipText = androidx.databinding.ViewDataBinding.safeUnbox(VModelGuideTip != null ? VModelGuideTip.getValue() : null);
            }
            // Reads deviceName for the name field's text. The same value may be read again after
            // the step checks to decide whether the clear button shows.
            if ((dirtyFlags & 0x1840L) != 0) {

                if (VModel != null) {
                    // read VModel.deviceName
                    VModelDeviceName = VModel.deviceName;
                }
                updateLiveDataRegistration(6, VModelDeviceName);


                if (VModelDeviceName != null) {
                    // read VModel.deviceName.getValue()
                    VModelDeviceNameGetValue = VModelDeviceName.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelPassword = null;
                if (VModel != null) {
                    // read VModel.password
                    VModelPassword = VModel.password;
                }
                updateLiveDataRegistration(7, VModelPassword);


                if (VModelPassword != null) {
                    // read VModel.password.getValue()
                    VModelPasswordGetValue = VModelPassword.getValue();
                }
            }
            // The ssid string goes straight to wifiName; a null model or LiveData leaves it null.
            if ((dirtyFlags & 0x1900L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelSsid = null;
                if (VModel != null) {
                    // read VModel.ssid
                    VModelSsid = VModel.ssid;
                }
                updateLiveDataRegistration(8, VModelSsid);


                if (VModelSsid != null) {
                    // read VModel.ssid.getValue()
                    VModelSsidGetValue = VModelSsid.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> VModelRememberPass = null;
                if (VModel != null) {
                    // read VModel.rememberPass
                    VModelRememberPass = VModel.rememberPass;
                }
                updateLiveDataRegistration(9, VModelRememberPass);

                // A null value counts as not remembered and shows the off icon on wifiRemember.
                boolean rememberPass = androidx.databinding.ViewDataBinding.safeUnbox(VModelRememberPass != null ? VModelRememberPass.getValue() : null);
                dirtyFlags |= rememberPass ? 0x1000000000000L : 0x800000000000L;
                rememberPassDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.wifiRemember.getContext(),
                        rememberPass ? R.drawable.icon_select_on_blue : R.drawable.icon_select_off);
            }
            // Runs on guideStep changes and also on deviceName changes (bit 0x40), because the
            // clear button depends on both the step and the name.
            if ((dirtyFlags & 0x1c40L) != 0) {
                com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelGuideStep = null;
                if (VModel != null) {
                    // read VModel.guideStep
                    VModelGuideStep = VModel.guideStep;
                }
                updateLiveDataRegistration(10, VModelGuideStep);

                guideStepValue = androidx.databinding.ViewDataBinding.safeUnbox(VModelGuideStep != null ? VModelGuideStep.getValue() : null);
                // Visibility choices are rebuilt only when the step, model or full-refresh bits
                // are set. A pass caused only by deviceName skips them and keeps the current
                // visibilities.
                if ((dirtyFlags & 0x1c00L) != 0) {
                    guideStepIs2 = guideStepValue == 2;
                    guideStepIs1 = guideStepValue == 1;
                    boolean guideStepIs6 = guideStepValue == 6;
                    boolean guideStepIs3 = guideStepValue == 3;
                    if (guideStepIs2) {
                        dirtyFlags |= 0x400000L | 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x200000000L;
                    }
                    if (guideStepIs1) {
                        dirtyFlags |= 0x4000000000L | 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 0x8000000000000L;
                    }
                    dirtyFlags |= guideStepIs6 ? 0x4000000L : 0x2000000L;
                    if (guideStepIs3) {
                        dirtyFlags |= 0x1000000000L | 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L | 0x20000000000000L;
                    }
                    // Steps 2, 3 and 6 each show their own group, and step 3 is the only step that
                    // hides btnGuideNext.
                    step2Visibility = guideStepIs2 ? android.view.View.VISIBLE : android.view.View.GONE;
                    step6Visibility = guideStepIs6 ? android.view.View.VISIBLE : android.view.View.GONE;
                    notStep3Visibility = guideStepIs3 ? android.view.View.GONE : android.view.View.VISIBLE;
                    step3Visibility = guideStepIs3 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Computed on every pass of this block, including passes caused only by
                // deviceName, because the bit set from it below gates the device-name length
                // check.
                guideStepIs4 = guideStepValue == 4;
                if ((dirtyFlags & 0x1c00L) != 0) {
                    dirtyFlags |= guideStepIs4 ? 0x1000000L : 0x800000L;
                }
                // Unlike the branch bits around it, this one is set whenever the block runs. A
                // name change while on step 4 therefore reaches the length check even though the
                // step itself did not change.
                dirtyFlags |= guideStepIs4 ? 0x10000000L : 0x8000000L;
                if ((dirtyFlags & 0x1c00L) != 0) {
                    step4Visibility = guideStepIs4 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
        }

        // step 5 is only read when the step is not 1
        boolean guideStepIs5 = (dirtyFlags & 0x8000000000000L) != 0 && guideStepValue == 5;
        // These stay at their defaults unless a step-related bit is set, and they are only applied
        // under the same 0x1c00 mask.
        boolean guideStepIs1Or2 = false;
        int step2Or4Visibility = 0;
        if ((dirtyFlags & 0x1c00L) != 0) {
            // Example: step 4 makes guideStepIs2Or4 true, so mboundView3 shows as it does on step
            // 2, while guideStepIs1Or2 stays false.
            boolean guideStepIs2Or4 = guideStepIs2 || guideStepIs4;
            guideStepIs1Or2 = guideStepIs2 || guideStepIs1;
            dirtyFlags |= guideStepIs2Or4 ? 0x40000000000L : 0x20000000000L;
            dirtyFlags |= guideStepIs1Or2 ? 0x100000000000L : 0x80000000000L;
            step2Or4Visibility = guideStepIs2Or4 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // device name is only read on step 4
        boolean hasDeviceName = false;
        // The 0x10000000 bit is set only when the step is 4, so the name length is checked only
        // then. On any other step hasDeviceName stays false.
        if ((dirtyFlags & 0x10000000L) != 0) {

            if (VModel != null) {
                // read VModel.deviceName
                VModelDeviceName = VModel.deviceName;
            }
            updateLiveDataRegistration(6, VModelDeviceName);


            if (VModelDeviceName != null) {
                // read VModel.deviceName.getValue()
                VModelDeviceNameGetValue = VModelDeviceName.getValue();
            }

            // A null or empty name gives length 0, which keeps the clear button hidden; a single
            // typed character shows it.
            hasDeviceName = (VModelDeviceNameGetValue != null ? VModelDeviceNameGetValue.length() : 0) > 0;
        }
        int editClearVisibility = 0;
        if ((dirtyFlags & 0x1c40L) != 0) {
            if (!guideStepIs4) {
                hasDeviceName = false;
            }
            dirtyFlags |= hasDeviceName ? 0x10000000000L : 0x8000000000L;
            // Example: on step 4 with the name "ab" the clear button is VISIBLE, and on step 2
            // with the same name it is GONE.
            editClearVisibility = hasDeviceName ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        int step1Or5Visibility = 0;
        if ((dirtyFlags & 0x1c00L) != 0) {
            // guideStepIs5 is true only for step 5, and only when the not-step-1 bit was set
            // above, which happens whenever the step is not 1. Steps 1 and 5 both show
            // mboundView2.
            boolean guideStepIs1Or5 = guideStepIs1 || guideStepIs5;
            dirtyFlags |= guideStepIs1Or5 ? 0x40000000L : 0x20000000L;
            step1Or5Visibility = guideStepIs1Or5 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // When the step is neither 1 nor 2, step 5 is checked again directly so hideGuideTitle
        // sees it. For steps 1 and 2 the title hides regardless.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            guideStepIs5 = guideStepValue == 5;
        }
        int guideTitleVisibility = 0;
        if ((dirtyFlags & 0x1c00L) != 0) {
            // The title is hidden on steps 1, 2 and 5 and shown otherwise. A null step unboxes to
            // 0, so the title shows.
            boolean hideGuideTitle = guideStepIs1Or2 || guideStepIs5;
            dirtyFlags |= hideGuideTitle ? 0x100000000L : 0x80000000L;
            guideTitleVisibility = hideGuideTitle ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // batch finished
        if ((dirtyFlags & 0x1804L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 11) {
                // setAlpha is skipped below API 11, where the button then keeps full alpha even
                // when it cannot be clicked.
                this.btnGuideNext.setAlpha(canClickNextAlpha);
            }
            // setClickable(false) blocks taps while canClickNext is false on every API level,
            // independent of the alpha change.
            this.btnGuideNext.setClickable(canClickNext);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // api target 1

            this.btnGuideNext.setText(guideBtnText);
        }
        // Example: a step of 0, from a null value, leaves every step group GONE but keeps
        // btnGuideNext and guideTitle VISIBLE.
        if ((dirtyFlags & 0x1c00L) != 0) {
            // api target 1

            this.btnGuideNext.setVisibility(notStep3Visibility);
            this.dot2.setVisibility(step2Visibility);
            this.guideTip.setVisibility(step2Visibility);
            this.guideTitle.setVisibility(guideTitleVisibility);
            this.layoutName.setVisibility(step2Visibility);
            this.layoutPass.setVisibility(step2Visibility);
            this.mboundView11.setVisibility(step2Visibility);
            this.mboundView16.setVisibility(step3Visibility);
            this.mboundView2.setVisibility(step1Or5Visibility);
            this.mboundView21.setVisibility(step6Visibility);
            this.mboundView3.setVisibility(step2Or4Visibility);
            this.newDeviceName.setVisibility(step4Visibility);
            this.wifiName.setVisibility(step2Visibility);
            this.wifiNameArrow.setVisibility(step2Visibility);
            this.wifiPsw.setVisibility(step2Visibility);
            this.wifiPswArrow.setVisibility(step2Visibility);
            this.wifiRemember.setVisibility(step2Visibility);
        }
        if ((dirtyFlags & 0x1c40L) != 0) {
            // api target 1

            this.editClear.setVisibility(editClearVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // api target 1

            this.guideTip.setText(guideTipText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // api target 1

            this.guideTitle.setText(guideTitleText);
        }
        // Runs only on a full refresh and attaches the click callbacks and the text watchers that
        // drive the two inverse listeners. setVModel does not re-run it, but the listeners read
        // mVModel when an event fires, so they reach the new model.
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            this.mboundView11.setOnClickListener(mCallback16);
            // Only the InverseBindingListener argument is given, so each text change simply pushes
            // the field's text to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newDeviceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newDeviceNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wifiPsw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, wifiPswandroidTextAttrChanged);
            this.wifiPswArrow.setOnClickListener(mCallback14);
            this.wifiRemember.setOnClickListener(mCallback15);
        }
        // The adapter's setText returns early when the text is unchanged, which avoids resetting
        // the field on each value echoed back from the inverse listener.
        if ((dirtyFlags & 0x1840L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newDeviceName, VModelDeviceNameGetValue);
        }
        // All four progress icons are replaced together, using the drawables chosen from the same
        // connectStep value.
        if ((dirtyFlags & 0x1810L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess1Icon, connectStep1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess2Icon, connectStep2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess3Icon, connectStep3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess4Icon, connectStep4Drawable);
        }
        // A null ssid passes through to the adapter as null text.
        if ((dirtyFlags & 0x1900L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiName, VModelSsidGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                // setInputType is skipped below API 3. Switching it between 1 and 129 shows or
                // masks the typed password to match the icon set next.
                this.wifiPsw.setInputType(passwordInputType);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiPswArrow, showPassDrawable);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiPsw, VModelPasswordGetValue);
        }
        // The remember icon toggles between the on and off drawables chosen from rememberPass.
        if ((dirtyFlags & 0x1a00L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiRemember, rememberPassDrawable);
        }
    }
    /**
     * Dispatches on the source id given to each callback when it was built. Id 1, from
     * wifiPswArrow, toggles password visibility. Ids 2 and 3, from wifiRemember and mboundView11,
     * both call remember. A null model turns any click into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // VModel != null
                boolean VModelJavaLangObjectNull = false;
                // VModel
                com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;



                VModelJavaLangObjectNull = (VModel) != (null);
                if (VModelJavaLangObjectNull) {


                    // The resulting change to showPass reaches this binding through slot 0 and
                    // swaps the icon and the input type on the next pass.
                    VModel.showOrHidePass();
                }
                break;
            }
            case 2: {
                // VModel != null
                boolean VModelJavaLangObjectNull = false;
                // VModel
                com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;



                VModelJavaLangObjectNull = (VModel) != (null);
                if (VModelJavaLangObjectNull) {


                    // Any change this makes to rememberPass comes back through slot 9 and swaps
                    // the remember icon on the next pass.
                    VModel.remember();
                }
                break;
            }
            case 3: {
                // VModel != null
                boolean VModelJavaLangObjectNull = false;
                // VModel
                com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel VModel = mVModel;



                VModelJavaLangObjectNull = (VModel) != (null);
                if (VModelJavaLangObjectNull) {


                    // Tapping mboundView11, which shows only on step 2 next to the remember icon,
                    // has the same effect as tapping the icon itself.
                    VModel.remember();
                }
                break;
            }
        }
    }
}
