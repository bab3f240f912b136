/*
 * Binds the Wi-Fi configuration screen to its variables. The status bar height from the
 * BaseActivity becomes the root's top padding, and six click listeners, attached once, call
 * ProxyClick actions through _internalCallbackOnClick by source id. Setters, onFieldChange and
 * invalidateAll record changes as bits in mDirtyFlags and ask for a rebind. executeBindings reads
 * and clears those bits, then redoes only the updates they select. The bits are 0x1 for the height
 * value, 0x2 for statusBar, 0x4 for click and 0x8 for a full invalidation.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

/**
 * Implementing Listener lets every click-listener instance call back into _internalCallbackOnClick
 * with its own source id.
 */
public class ActivityWifiConfigBindingImpl extends ActivityWifiConfigBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 7–13; slots 0–6 hold the views that carry bindings, some of
        // which are also parent fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lo_config, 7);
        sViewsWithIds.put(R.id.iv_robot_guide_image, 8);
        sViewsWithIds.put(R.id.tvWifiName, 9);
        sViewsWithIds.put(R.id.llEdit, 10);
        sViewsWithIds.put(R.id.etWifiPsd, 11);
        sViewsWithIds.put(R.id.ivCheck, 12);
        sViewsWithIds.put(R.id.config_light_text, 13);
    }
    /**
     * Root layout; its top padding tracks the status bar height.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Clickable view for source id 1; mboundView2 takes id 2 and mboundView5 takes id 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    /**
     * The number in a field name is not its source id: mCallback52 has id 1 and mCallback57 has id
     * 6.
     */
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback53;

    public ActivityWifiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 6 (ivShowPsd, wifiConfigMoreText, tvWifiNext) are both parent fields and
        // clickable views, which is why their tags are cleared below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapping used to find this view, so the tag is free for other use.
        this.ivShowPsd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvWifiNext.setTag(null);
        this.wifiConfigMoreText.setTag(null);
        setRootTag(root);
        mCallback56 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback57 = new com.quadanex.control.generated.callback.OnClickListener(this, 6);
        mCallback54 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback55 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        mCallback52 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before this call, because the first rebind attaches them under
        // flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes just 0x8, which
                // executeBindings treats as "redo everything".
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 alone, even though executeBindings then
            // changes no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.WifiConfigActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xb, so the next pass re-reads and re-registers the height
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.device.ui.WifiConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 matches neither mask, so no view changes; the new target still applies
            // because handlers read mClick when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the height observable registered by updateRegistration(0,
        // ...); a true return asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a whole-object notification (BR._all) marks the height dirty; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means bits set during the view updates
        // queue another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarStatusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;

        // 0xb is 0x1 | 0x2 | 0x8. For example, after a height change the flags are 0x1, and 0x1 &
        // 0xb = 0x1, so the value is read again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Registering null when statusBar is null drops the listener on the previously
                // observed height field.
                updateRegistration(0, statusBarStatusBarHeight);

                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        // Listeners are attached only on full invalidation; this block and the padding block touch
        // different views, so their order does not matter.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivShowPsd.setOnClickListener(mCallback54);
            this.mboundView1.setOnClickListener(mCallback52);
            this.mboundView2.setOnClickListener(mCallback53);
            this.mboundView5.setOnClickListener(mCallback56);
            this.tvWifiNext.setOnClickListener(mCallback57);
            this.wifiConfigMoreText.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // setPaddingTop changes only the top padding and keeps the other three paddings.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarHeightGet);
        }
    }

    /**
     * Routes by source id: 1 → toWifiConfigBack (mboundView1), 2 → selectWifi (mboundView2), 3 →
     * showPsd (ivShowPsd), 4 → selectWifi (wifiConfigMoreText), 5 → remberPsd (mboundView5), 6 →
     * toNext (tvWifiNext). Ids 2 and 4 call the same action; if mClick is null, the tap does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toWifiConfigBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.selectWifi();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.showPsd();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.selectWifi();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.remberPsd();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
