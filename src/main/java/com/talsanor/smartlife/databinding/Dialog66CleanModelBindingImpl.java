/*
 * Binds a dialog layout to the BaseLiveData fields of an RM66CleanModelDialogViewModel and sends
 * taps on its icons back to that view model as clean mode values 0 to 2 and fan level values 0 to
 * 4. Each of the ten observed LiveData fields owns one bit of mDirtyFlags, the view model owns bit
 * 10, and bit 11 means refresh everything. Change callbacks only set bits under the lock.
 * executeBindings later takes and clears those bits, rereads only the dirty values, works out
 * drawables, alphas, texts and click state, and writes to the views whose inputs changed. Some
 * outputs combine several fields, so that method also sets high branch bits and reads extra values
 * on demand. Eight OnClickListener callbacks pass ids 1 to 8 into _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;
import com.talsanor.smartlife.tuya.dialog.RM66CleanModelDialogViewModel;

public class Dialog66CleanModelBindingImpl extends Dialog66CleanModelBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings gets null here and resolves only this layout's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 22 of the bindings array so mapBindings can find views that
     * carry no bound expression and so have no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit field of pending work. Bits 0 to 9 are the LiveData fields in onFieldChange order, 0x400
     * is the view model and 0x800 is a full refresh. Every mask in executeBindings includes 0xC00,
     * so either of the top two bits refreshes every output. Bits above 0x800 are set only inside
     * executeBindings to record which branch a condition took.
     */
    private long mDirtyFlags;
    /**
     * Each callback wraps this binding with a fixed source id. A click calls
     * _internalCallbackOnClick with that id, so one method handles all eight views.
     */
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback59;
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback63;
    @Nullable
    private final View.OnClickListener mCallback57;
    @Nullable
    private final View.OnClickListener mCallback60;
    @Nullable
    private final View.OnClickListener mCallback58;
    @Nullable
    private final View.OnClickListener mCallback61;
    /**
     * Root ConstraintLayout at slot 0 of the bindings array; its tag is cleared along with the
     * other bound views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.clean_mode_title, 17);
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.clean_mode_block1, 18);
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.clean_mode_block2, 19);
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.t_qsxl, 20);
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.group_customize, 21);
        Dialog66CleanModelBindingImpl.sViewsWithIds.put(R.id.btn_ok, 22);
    }

    /**
     * mapBindings walks the inflated tree once and fills a 23-slot array. Tagged views land in
     * slots 0 to 16 and the id-mapped views in slots 17 to 22. The private constructor then hands
     * out the slots.
     */
    public Dialog66CleanModelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, Dialog66CleanModelBindingImpl.sIncludes, Dialog66CleanModelBindingImpl.sViewsWithIds));
    }

    /**
     * The 10 passed to super is the number of local observable slots, matching localFieldId 0 to 9
     * in onFieldChange. Each array slot is cast to the view type its field expects, so the slot
     * order must stay in step with the layout.
     */
    private Dialog66CleanModelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 10, (Button) bindings[22], (View) bindings[18], (View) bindings[19], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[17], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[2], (SwitchButton) bindings[16], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (Group) bindings[21], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[8]);
        // Any non-zero value makes hasPendingBindings true before invalidateAll below replaces it
        // with the single refresh bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that marked these views for mapBindings, so the views' tags are left
        // free once binding has located them.
        this.cleanModeTip.setTag((Object) null);
        this.cleanModeType1.setTag((Object) null);
        this.cleanModeType2.setTag((Object) null);
        this.cleanModeType3.setTag((Object) null);
        this.cleanModeValue.setTag((Object) null);
        this.customizeState.setTag((Object) null);
        this.customizeTip.setTag((Object) null);
        this.customizeTitle.setTag((Object) null);
        this.iconSuctionClose.setTag((Object) null);
        this.iconSuctionLevel.setTag((Object) null);
        this.iconSuctionLevel2.setTag((Object) null);
        this.iconSuctionLevel3.setTag((Object) null);
        this.iconSuctionLevel4.setTag((Object) null);
        this.layoutCleanMode.setTag((Object) null);
        this.layoutFanSet.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.vQsxl.setTag((Object) null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        this.setRootTag(root);
        // Ids by view: 1 cleanModeType1, 2 cleanModeType2, 3 cleanModeType3, 4 iconSuctionClose, 5
        // to 8 iconSuctionLevel to iconSuctionLevel4. _internalCallbackOnClick relies on this
        // pairing.
        this.mCallback64 = new OnClickListener(this, 8);
        this.mCallback59 = new OnClickListener(this, 3);
        this.mCallback62 = new OnClickListener(this, 6);
        this.mCallback63 = new OnClickListener(this, 7);
        this.mCallback57 = new OnClickListener(this, 1);
        this.mCallback60 = new OnClickListener(this, 4);
        this.mCallback58 = new OnClickListener(this, 2);
        this.mCallback61 = new OnClickListener(this, 5);
        // Runs after the callbacks exist, because the first executeBindings pass, with bit 0x800
        // set, attaches them to the views.
        this.invalidateAll();
    }

    /**
     * Sets only 0x800 rather than all bits; because every output mask contains 0x800, the next
     * pass rereads and rewrites everything and also attaches the fixed click listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after any field or view
     * model change until the next pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 22 is accepted, and the value must be an RM66CleanModelDialogViewModel or
     * the cast throws. Any other id returns false and leaves the binding untouched.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            this.setViewModel((RM66CleanModelDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x400, so the next pass rereads every LiveData from the new object and moves each
     * observer registration to it. A null view model is allowed; every value then unboxes to 0 or
     * false.
     */
    public void setViewModel(@Nullable final RM66CleanModelDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that property 22 changed, then schedules a rebind.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so the case numbers must match those slots. A
     * true result asks for a rebind; unknown slots return false.
     */
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelFanLevelTxt((BaseLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelCanUesDz((BaseLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelCleanModeTip((BaseLiveData<Integer>) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelCleanModeTxt((BaseLiveData<Integer>) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelIsCustomize((BaseLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelFanLevel((BaseLiveData<Integer>) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelMop((BaseLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelIsCustomSet((BaseLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelCleanMode((BaseLiveData<Integer>) object, fieldId);
            }
            case 9: {
                return this.onChangeViewModelIsRM6603((BaseLiveData<Boolean>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only a change reported with field id 0 counts; any other id returns false and schedules
     * nothing. The nine handlers below follow the same pattern, each setting its own bit from 0x2
     * to 0x200.
     */
    private boolean onChangeViewModelFanLevelTxt(final BaseLiveData<Integer> viewModelFanLevelTxt, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelCanUesDz(final BaseLiveData<Boolean> viewModelCanUesDz, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelCleanModeTip(final BaseLiveData<Integer> viewModelCleanModeTip, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelCleanModeTxt(final BaseLiveData<Integer> viewModelCleanModeTxt, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelIsCustomize(final BaseLiveData<Boolean> viewModelIsCustomize, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelFanLevel(final BaseLiveData<Integer> viewModelFanLevel, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelMop(final BaseLiveData<Boolean> viewModelMop, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelIsCustomSet(final BaseLiveData<Boolean> viewModelIsCustomSet, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelCleanMode(final BaseLiveData<Integer> viewModelCleanMode, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 0x200 alone does not cause isRM6603 to be read: executeBindings reads it only when the
     * derived bit 0x20000000000 is set.
     */
    private boolean onChangeViewModelIsRM6603(final BaseLiveData<Boolean> viewModelIsRM6603, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Runs the binding pass. It works out every value whose inputs are dirty, follows those values
     * into dependent conditions, and then writes only to views whose mask matches. A value left
     * unset in an early branch stays at a default that is never written, because the write step
     * checks the same mask.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the same lock the change handlers use. A change that
        // arrives during this pass therefore sets fresh bits and schedules another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so the whole pass uses a single view model, even if setViewModel runs on
        // another thread meanwhile.
        final RM66CleanModelDialogViewModel viewModel = this.mViewModel;
        float fullAlpha = 1.0F;
        String customizeTipText;
        Boolean mopValue;
        boolean notCustomSet;
        Integer cleanModeBoxed;
        Drawable suctionLevel4Drawable;
        Drawable cleanModeType3Drawable;
        Drawable cleanModeType1Drawable;
        Drawable cleanModeType2Drawable;
        int cleanModeIs0;
        Drawable suctionLevelDrawable;
        Drawable suctionLevel2Drawable;
        float customizeTitleAlpha;
        int cleanModeIs1;
        boolean canUseDz;
        boolean mopOn;
        Drawable suctionLevel3Drawable;
        int cleanModeTipRes;
        int cleanModeTxtRes;
        int fanLevelTxtRes;
        boolean notCustomize;
        float customizeStateAlpha;
        float mopAlpha;
        Drawable suctionCloseDrawable;
        BaseLiveData<Boolean> mop;
        int customizeTipColor;
        BaseLiveData<Integer> cleanMode;
        int cleanModeInt;
        int cleanModeIs2;
        float customizeLayoutAlpha;
        // 0xFFF covers the ten field bits, the view model bit and the refresh bit; when none is
        // set, the else branch gives every value its default.
        if ((dirtyFlags & 0xFFFL) != 0L) {
            // Mask 0xC01 is the fanLevelTxt bit plus view model and refresh. The result is a
            // string resource id shown in vQsxl.
            if ((dirtyFlags & 0xC01L) != 0L) {
                final BaseLiveData<Integer> fanLevelTxt = (viewModel != null) ? viewModel.fanLevelTxt : null;
                // Points slot 0 at the current LiveData, or clears it when null, so a new view
                // model's field is observed and the old one is not.
                this.updateLiveDataRegistration(0, fanLevelTxt);
                // safeUnbox turns a null LiveData or a null value into 0.
                fanLevelTxtRes = ViewDataBinding.safeUnbox(fanLevelTxt != null ? fanLevelTxt.getValue() : null);
            } else {
                fanLevelTxtRes = 0;
            }
            // Checks bit 0x2, view model or refresh. One boolean drives four outputs on the
            // customize row.
            final long canUesDzDirty = dirtyFlags & 0xC02L;
            if (canUesDzDirty != 0L) {
                final BaseLiveData<Boolean> canUesDz = (viewModel != null) ? viewModel.canUesDz : null;
                this.updateLiveDataRegistration(1, canUesDz);
                canUseDz = ViewDataBinding.safeUnbox(canUesDz != null ? canUesDz.getValue() : null);
                if (canUesDzDirty != 0L) {
                    long flagsLow;
                    long flagsHigh;
                    // Records which branch canUseDz took as high bits in the local copy only; they
                    // do not change which views are written below.
                    if (canUseDz) {
                        flagsLow = dirtyFlags | 0x2000L | 0x800000L | 0x20000000L;
                        flagsHigh = 140737488355328L;
                    } else {
                        flagsLow = dirtyFlags | 0x1000L | 0x400000L | 0x10000000L;
                        flagsHigh = 70368744177664L;
                    }
                    dirtyFlags = flagsLow | flagsHigh;
                }
                // With canUseDz true the title is opaque and the switch is clickable. With false,
                // the title drops to 0.2, the switch to 0.1 and becomes unclickable, and the tip
                // switches text and turns red.
                if (canUseDz) {
                    customizeTitleAlpha = 1.0F;
                } else {
                    customizeTitleAlpha = 0.2F;
                }
                customizeTipColor = getColorFromResource(this.customizeTip,
                        canUseDz ? R.color.color_rgb_128 : R.color.talsanor_red);
                customizeTipText = canUseDz ? this.customizeTip.getResources().getString(R.string.rm66_customize_tip)
                        : this.customizeTip.getResources().getString(R.string.customize_set_tip);
                if (canUseDz) {
                    customizeStateAlpha = 1.0F;
                } else {
                    customizeStateAlpha = 0.1F;
                }
            } else {
                // Placeholder values; the customize row is written only under mask 0xC02, so they
                // never reach a view.
                customizeStateAlpha = 0.0F;
                customizeTitleAlpha = 0.0F;
                customizeTipText = null;
                canUseDz = false;
                customizeTipColor = 0;
            }
            // cleanModeTip and cleanModeTxt each hold a string resource id, read under their own
            // bit plus 0xC00.
            if ((dirtyFlags & 0xC04L) != 0L) {
                final BaseLiveData<Integer> cleanModeTip = (viewModel != null) ? viewModel.cleanModeTip : null;
                this.updateLiveDataRegistration(2, cleanModeTip);
                cleanModeTipRes = ViewDataBinding.safeUnbox(cleanModeTip != null ? cleanModeTip.getValue() : null);
            } else {
                cleanModeTipRes = 0;
            }
            if ((dirtyFlags & 0xC08L) != 0L) {
                final BaseLiveData<Integer> cleanModeTxt = (viewModel != null) ? viewModel.cleanModeTxt : null;
                this.updateLiveDataRegistration(3, cleanModeTxt);
                cleanModeTxtRes = ViewDataBinding.safeUnbox(cleanModeTxt != null ? cleanModeTxt.getValue() : null);
            } else {
                cleanModeTxtRes = 0;
            }
            // Mask 0xD10 also includes the cleanMode bit, because the suction icon alphas depend
            // on isCustomize and cleanMode together. Example: a change to cleanMode alone still
            // re-reads isCustomize here.
            if ((dirtyFlags & 0xD10L) != 0L) {
                final BaseLiveData<Boolean> isCustomize = (viewModel != null) ? viewModel.isCustomize : null;
                this.updateLiveDataRegistration(4, isCustomize);
                final boolean isCustomizeOn = ViewDataBinding.safeUnbox(isCustomize != null ? isCustomize.getValue() : null);
                // The layout alpha depends only on isCustomize, so its branch bit is recorded only
                // under 0xC10.
                if ((dirtyFlags & 0xC10L) != 0L) {
                    dirtyFlags |= isCustomizeOn ? 9007199254740992L : 4503599627370496L;
                }
                // notCustomize is kept for the suction icon alpha rules after the on-demand block.
                notCustomize = !isCustomizeOn;
                if ((dirtyFlags & 0xD10L) != 0L) {
                    // When not customizing, bits 0x20000 and 0x200000 request that cleanMode be
                    // read in the on-demand block. Without them, a change to isCustomize alone
                    // would leave the cleanMode flags at 0 and the suction alphas wrong.
                    if (notCustomize) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                    }
                }
                // Customizing dims both layoutCleanMode and layoutFanSet to 0.3; otherwise they
                // are opaque.
                if ((dirtyFlags & 0xC10L) != 0L) {
                    if (isCustomizeOn) {
                        customizeLayoutAlpha = 0.3F;
                    } else {
                        customizeLayoutAlpha = 1.0F;
                    }
                } else {
                    customizeLayoutAlpha = 0.0F;
                }
            } else {
                customizeLayoutAlpha = 0.0F;
                notCustomize = false;
            }
            // fanLevel selects which of five icons shows its highlighted drawable. Values 0 to 4
            // map to close, level, level2, level3 and level4.
            final long fanLevelDirty = dirtyFlags & 0xC20L;
            if (fanLevelDirty != 0L) {
                final BaseLiveData<Integer> fanLevel = (viewModel != null) ? viewModel.fanLevel : null;
                this.updateLiveDataRegistration(5, fanLevel);
                final int fanLevelValue = ViewDataBinding.safeUnbox(fanLevel != null ? fanLevel.getValue() : null);
                // Example: fanLevel 3 sets only fanLevelIs3, so iconSuctionLevel3 gets
                // ic_66_fan_lv3_pre and the other four icons get their plain drawables. A value
                // outside 0 to 4, or null read as 0, shows the matching pattern: none highlighted,
                // or close highlighted.
                final boolean fanLevelIs3 = fanLevelValue == 3;
                final boolean fanLevelIs0 = fanLevelValue == 0;
                final boolean fanLevelIs2 = fanLevelValue == 2;
                final boolean fanLevelIs4 = fanLevelValue == 4;
                final boolean fanLevelIs1 = fanLevelValue == 1;
                if (fanLevelDirty != 0L) {
                    dirtyFlags |= fanLevelIs3 ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0xC20L) != 0L) {
                    dirtyFlags |= fanLevelIs0 ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0xC20L) != 0L) {
                    dirtyFlags |= fanLevelIs2 ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0xC20L) != 0L) {
                    dirtyFlags |= fanLevelIs4 ? 144115188075855872L : 72057594037927936L;
                }
                if ((dirtyFlags & 0xC20L) != 0L) {
                    dirtyFlags |= fanLevelIs1 ? 134217728L : 67108864L;
                }
                // Each drawable is loaded with its own view's context through AppCompatResources,
                // so the resources match that view's theme.
                final Context level3Context = this.iconSuctionLevel3.getContext();
                suctionLevel3Drawable = AppCompatResources.getDrawable(level3Context,
                        fanLevelIs3 ? R.drawable.ic_66_fan_lv3_pre : R.drawable.ic_66_fan_lv3);
                suctionCloseDrawable = AppCompatResources.getDrawable(this.iconSuctionClose.getContext(),
                        fanLevelIs0 ? R.drawable.ic_66_fan_close_pre : R.drawable.ic_66_fan_close);
                suctionLevel2Drawable = AppCompatResources.getDrawable(this.iconSuctionLevel2.getContext(),
                        fanLevelIs2 ? R.drawable.ic_66_fan_lv2_pre : R.drawable.ic_66_fan_lv2);
                suctionLevel4Drawable = AppCompatResources.getDrawable(this.iconSuctionLevel4.getContext(),
                        fanLevelIs4 ? R.drawable.ic_66_fan_lv4_pre : R.drawable.ic_66_fan_lv4);
                final Context level1Context = this.iconSuctionLevel.getContext();
                suctionLevelDrawable = AppCompatResources.getDrawable(level1Context,
                        fanLevelIs1 ? R.drawable.ic_66_fan_lv1_pre : R.drawable.ic_66_fan_lv1);
            } else {
                suctionCloseDrawable = null;
                suctionLevel2Drawable = null;
                suctionLevelDrawable = null;
                suctionLevel3Drawable = null;
                suctionLevel4Drawable = null;
            }
            // mop is kept in outer variables so the on-demand block can fall back to this value
            // when it reads mop again.
            final long mopDirty = dirtyFlags & 0xC40L;
            if (mopDirty != 0L) {
                mop = (viewModel != null) ? viewModel.mop : null;
                this.updateLiveDataRegistration(6, mop);
                mopValue = (mop != null) ? mop.getValue() : null;
                mopOn = ViewDataBinding.safeUnbox(mopValue);
                if (mopDirty != 0L) {
                    dirtyFlags |= mopOn ? 524288L : 262144L;
                }
                // mop false dims cleanModeType2 and cleanModeType3 to 0.3. This raw value is used
                // before the isCustomSet gate below.
                if (mopOn) {
                    mopAlpha = 1.0F;
                } else {
                    mopAlpha = 0.3F;
                }
            } else {
                mopAlpha = 0.0F;
                mop = null;
                mopValue = null;
                mopOn = false;
            }
            // Mask 0xEC0 covers mop, isCustomSet and isRM6603. The state of the first mode icon
            // combines all three, so a change to any of them re-reads isCustomSet.
            final long customSetDirty = dirtyFlags & 0xEC0L;
            if (customSetDirty != 0L) {
                final BaseLiveData<Boolean> isCustomSet = (viewModel != null) ? viewModel.isCustomSet : null;
                this.updateLiveDataRegistration(7, isCustomSet);
                notCustomSet = !ViewDataBinding.safeUnbox(isCustomSet != null ? isCustomSet.getValue() : null);
                if (customSetDirty != 0L) {
                    // Bit 0x8000000000000 means isCustomSet is false, and it triggers the
                    // on-demand mop read below.
                    if (notCustomSet) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
            } else {
                notCustomSet = false;
            }
            // cleanMode is read under its own bit, view model or refresh. It also drives the
            // suction alpha rules, which can need it when only isCustomize changed.
            final long cleanModeDirty = dirtyFlags & 0xD00L;
            if (cleanModeDirty != 0L) {
                cleanMode = (viewModel != null) ? viewModel.cleanMode : null;
                this.updateLiveDataRegistration(8, cleanMode);
                cleanModeBoxed = (cleanMode != null) ? cleanMode.getValue() : null;
                cleanModeInt = ViewDataBinding.safeUnbox(cleanModeBoxed);
                // Stored as 0 or 1 ints, so later steps can overwrite them with combined
                // conditions.
                cleanModeIs2 = (cleanModeInt == 2) ? 1 : 0;
                cleanModeIs0 = (cleanModeInt == 0) ? 1 : 0;
                cleanModeIs1 = (cleanModeInt == 1) ? 1 : 0;
                if (cleanModeDirty != 0L) {
                    dirtyFlags |= cleanModeIs2 != 0 ? 36028797018963968L : 18014398509481984L;
                }
                if ((dirtyFlags & 0xD00L) != 0L) {
                    dirtyFlags |= cleanModeIs0 != 0 ? 32768L : 16384L;
                }
                // Bit 0x200000 is set only when not customizing. Here it records whether cleanMode
                // is 0 (bit 0x2000000000) or not (bit 0x1000000000); the latter causes the
                // cleanMode == 2 check below.
                if ((dirtyFlags & 0x200000L) != 0L) {
                    if (cleanModeIs0 != 0) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xD00L) != 0L) {
                    dirtyFlags |= cleanModeIs1 != 0 ? 562949953421312L : 281474976710656L;
                }
                // Mode 0 highlights cleanModeType1, mode 1 highlights cleanModeType2 and mode 2
                // highlights cleanModeType3; each icon gets either its _pre or its plain drawable.
                cleanModeType3Drawable = AppCompatResources.getDrawable(this.cleanModeType3.getContext(),
                        cleanModeIs2 != 0 ? R.drawable.ic_66_clean_mode2_pre : R.drawable.ic_66_clean_mode2);
                cleanModeType1Drawable = AppCompatResources.getDrawable(this.cleanModeType1.getContext(),
                        cleanModeIs0 != 0 ? R.drawable.ic_66_clean_mode0_pre : R.drawable.ic_66_clean_mode0);
                cleanModeType2Drawable = AppCompatResources.getDrawable(this.cleanModeType2.getContext(),
                        cleanModeIs1 != 0 ? R.drawable.ic_66_clean_mode1_pre : R.drawable.ic_66_clean_mode1);
            } else {
                cleanModeType2Drawable = null;
                cleanModeType3Drawable = null;
                cleanModeType1Drawable = null;
                cleanMode = null;
                cleanModeBoxed = null;
                cleanModeIs2 = 0;
                cleanModeIs0 = 0;
                cleanModeInt = 0;
                cleanModeIs1 = 0;
            }
        } else {
            customizeTitleAlpha = 0.0F;
            mopAlpha = 0.0F;
            customizeStateAlpha = 0.0F;
            customizeLayoutAlpha = 0.0F;
            cleanModeType2Drawable = null;
            cleanModeType3Drawable = null;
            cleanModeType1Drawable = null;
            suctionCloseDrawable = null;
            customizeTipText = null;
            suctionLevel3Drawable = null;
            mop = null;
            mopValue = null;
            suctionLevel2Drawable = null;
            cleanMode = null;
            cleanModeBoxed = null;
            suctionLevelDrawable = null;
            suctionLevel4Drawable = null;
            customizeTipColor = 0;
            cleanModeTipRes = 0;
            canUseDz = false;
            cleanModeTxtRes = 0;
            cleanModeInt = 0;
            cleanModeIs2 = 0;
            cleanModeIs1 = 0;
            fanLevelTxtRes = 0;
            notCustomize = false;
            notCustomSet = false;
            mopOn = false;
            cleanModeIs0 = 0;
        }
        // Values needed only by the conditional expressions below are read here on demand
        if ((dirtyFlags & 0x8000000220000L) != 0L) {
            // Bit 0x8000000000000 appears when isCustomSet is false even if the mop bit was clean,
            // so mop is read here to settle whether it is on. If the view model is null, it falls
            // back to the value read earlier.
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                if (viewModel != null) {
                    mop = viewModel.mop;
                }
                this.updateLiveDataRegistration(6, mop);
                mopOn = ViewDataBinding.safeUnbox(mop != null ? mop.getValue() : mopValue);
                if ((dirtyFlags & 0xC40L) != 0L) {
                    dirtyFlags |= mopOn ? 524288L : 262144L;
                }
            }
            // Reached when not customizing. cleanMode may not have been read above if only
            // isCustomize changed, so it is read now and both its mode 0 and its mode 1 checks are
            // redone.
            if ((dirtyFlags & 0x220000L) != 0L) {
                if (viewModel != null) {
                    cleanMode = viewModel.cleanMode;
                }
                this.updateLiveDataRegistration(8, cleanMode);
                // When the LiveData is null, this falls back to the boxed value from the first
                // read; null unboxes to 0.
                cleanModeInt = ViewDataBinding.safeUnbox(cleanMode != null ? cleanMode.getValue() : cleanModeBoxed);
                if ((dirtyFlags & 0x200000L) != 0L) {
                    cleanModeIs0 = (cleanModeInt == 0) ? 1 : 0;
                    if ((dirtyFlags & 0xD00L) != 0L) {
                        dirtyFlags |= cleanModeIs0 != 0 ? 32768L : 16384L;
                    }
                    if ((dirtyFlags & 0x200000L) != 0L) {
                        if (cleanModeIs0 != 0) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                }
                // Bit 0x20000 is set together with 0x200000, so this recomputes cleanModeIs1 for
                // the suction level alpha.
                if ((dirtyFlags & 0x20000L) != 0L) {
                    cleanModeIs1 = (cleanModeInt == 1) ? 1 : 0;
                    if ((dirtyFlags & 0xD00L) != 0L) {
                        dirtyFlags |= cleanModeIs1 != 0 ? 562949953421312L : 281474976710656L;
                    }
                }
            }
        }
        // Turns cleanModeIs1 into "not customizing and cleanMode is 1". Example: isCustomize
        // false, cleanMode 1 dims iconSuctionLevel through iconSuctionLevel4 to 0.3; when
        // customizing they stay 1.0.
        final long suctionLevelDirty = dirtyFlags & 0xD10L;
        float suctionLevelAlpha;
        if (suctionLevelDirty != 0L) {
            if (!notCustomize) {
                cleanModeIs1 = 0;
            }
            if (suctionLevelDirty != 0L) {
                dirtyFlags |= cleanModeIs1 != 0 ? 8589934592L : 4294967296L;
            }
            if (cleanModeIs1 != 0) {
                suctionLevelAlpha = 0.3F;
            } else {
                suctionLevelAlpha = 1.0F;
            }
        } else {
            suctionLevelAlpha = 0.0F;
        }
        // Turns mopOn into "isCustomSet is false and mop is true". When that holds, bit
        // 0x20000000000 is set and isRM6603 is read below; otherwise isRM6603 is not read on this
        // pass.
        final long mopCustomSetDirty = dirtyFlags & 0xEC0L;
        if (mopCustomSetDirty != 0L) {
            if (!notCustomSet) {
                mopOn = false;
            }
            if (mopCustomSetDirty != 0L) {
                dirtyFlags |= mopOn ? 2199023255552L : 1099511627776L;
            }
        } else {
            mopOn = false;
        }
        // Bit 0x1000000000 means not customizing with cleanMode other than 0, so cleanModeIs2 here
        // checks cleanMode against 2.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            cleanModeIs2 = (cleanModeInt == 2) ? 1 : 0;
            if ((dirtyFlags & 0xD00L) != 0L) {
                dirtyFlags |= cleanModeIs2 != 0 ? 36028797018963968L : 18014398509481984L;
            }
        }
        boolean notRM6603;
        // Read only when the gated mopOn set bit 0x20000000000; otherwise notRM6603 stays false
        // and the first mode icon stays enabled.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            final BaseLiveData<Boolean> isRM6603 = (viewModel != null) ? viewModel.isRM6603 : null;
            this.updateLiveDataRegistration(9, isRM6603);
            notRM6603 = !ViewDataBinding.safeUnbox(isRM6603 != null ? isRM6603.getValue() : null);
        } else {
            notRM6603 = false;
        }
        // Widens cleanModeIs2 to "not customizing and cleanMode is 0 or 2". When bit 0x200000 is
        // clear, the value is 0.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (cleanModeIs0 != 0) {
                cleanModeIs2 = 1;
            }
        } else {
            cleanModeIs2 = 0;
        }
        final long cleanModeType1Dirty = dirtyFlags & 0xEC0L;
        float cleanModeType1Alpha;
        boolean cleanModeType1Clickable;
        // cleanModeType1 is disabled only when isCustomSet is false, mop is true and isRM6603 is
        // false. Example: with that combination the icon is dimmed to 0.3 and not clickable;
        // otherwise it is at 1.0 and clickable.
        if (cleanModeType1Dirty != 0L) {
            if (!mopOn) {
                notRM6603 = false;
            }
            if (cleanModeType1Dirty != 0L) {
                long flagsLow;
                long flagsHigh;
                if (notRM6603) {
                    flagsLow = dirtyFlags | 0x8000000000L;
                    flagsHigh = 8796093022208L;
                } else {
                    flagsLow = dirtyFlags | 0x4000000000L;
                    flagsHigh = 4398046511104L;
                }
                dirtyFlags = flagsLow | flagsHigh;
            }
            cleanModeType1Alpha = notRM6603 ? 0.3F : 1.0F;
            cleanModeType1Clickable = !notRM6603;
        } else {
            cleanModeType1Alpha = 0.0F;
            cleanModeType1Clickable = false;
        }
        // Example: isCustomize false with cleanMode 0 or 2 dims iconSuctionClose to 0.3. With
        // cleanMode 1, only the four level icons are dimmed instead.
        final long suctionCloseDirty = dirtyFlags & 0xD10L;
        float suctionCloseAlpha;
        if (suctionCloseDirty != 0L) {
            if (!notCustomize) {
                cleanModeIs2 = 0;
            }
            if (suctionCloseDirty != 0L) {
                dirtyFlags |= cleanModeIs2 != 0 ? 2147483648L : 1073741824L;
            }
            suctionCloseAlpha = cleanModeIs2 != 0 ? 0.3F : fullAlpha;
        } else {
            suctionCloseAlpha = 0.0F;
        }
        // From here on the pass writes views. Each guard uses the same mask that computed its
        // values.
        if ((dirtyFlags & 0xC04L) != 0L) {
            this.cleanModeTip.setText(cleanModeTipRes);
        }
        if ((dirtyFlags & 0xEC0L) != 0L) {
            // View.setAlpha exists only from API 11, so on older builds the alpha is skipped.
            if (getBuildSdkInt() >= 11) {
                this.cleanModeType1.setAlpha(cleanModeType1Alpha);
            }
            // Sets the listener and the clickable state together, so a disabled first mode icon
            // does not react. This runs whenever 0xEC0 is dirty, not only on a full refresh.
            ViewBindingAdapter.setOnClick(this.cleanModeType1, this.mCallback57, cleanModeType1Clickable);
        }
        // All three drawables are rewritten together whenever cleanMode changes, so the previous
        // selection loses its highlight.
        if ((dirtyFlags & 0xD00L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.cleanModeType1, cleanModeType1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.cleanModeType2, cleanModeType2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.cleanModeType3, cleanModeType3Drawable);
        }
        // Uses the raw mop value; it is not gated by isCustomSet.
        if ((dirtyFlags & 0xC40L) != 0L && getBuildSdkInt() >= 11) {
            this.cleanModeType2.setAlpha(mopAlpha);
            this.cleanModeType3.setAlpha(mopAlpha);
        }
        // These listeners never change, so they are attached only on a full refresh (bit 0x800),
        // which the constructor requests.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.cleanModeType2.setOnClickListener(this.mCallback58);
            this.cleanModeType3.setOnClickListener(this.mCallback59);
            this.iconSuctionClose.setOnClickListener(this.mCallback60);
            this.iconSuctionLevel.setOnClickListener(this.mCallback61);
            this.iconSuctionLevel2.setOnClickListener(this.mCallback62);
            this.iconSuctionLevel3.setOnClickListener(this.mCallback63);
            this.iconSuctionLevel4.setOnClickListener(this.mCallback64);
        }
        if ((dirtyFlags & 0xC08L) != 0L) {
            this.cleanModeValue.setText(cleanModeTxtRes);
        }
        // Alpha, clickable state, tip text and tip color all come from canUseDz, so they are
        // written together.
        if ((dirtyFlags & 0xC02L) != 0L) {
            if (getBuildSdkInt() >= 11) {
                this.customizeState.setAlpha(customizeStateAlpha);
                this.customizeTitle.setAlpha(customizeTitleAlpha);
            }
            this.customizeState.setClickable(canUseDz);
            TextViewBindingAdapter.setText(this.customizeTip, customizeTipText);
            this.customizeTip.setTextColor(customizeTipColor);
        }
        // The close icon and the four level icons use different rules, so their alphas are set
        // separately.
        if ((dirtyFlags & 0xD10L) != 0L && getBuildSdkInt() >= 11) {
            this.iconSuctionClose.setAlpha(suctionCloseAlpha);
            this.iconSuctionLevel.setAlpha(suctionLevelAlpha);
            this.iconSuctionLevel2.setAlpha(suctionLevelAlpha);
            this.iconSuctionLevel3.setAlpha(suctionLevelAlpha);
            this.iconSuctionLevel4.setAlpha(suctionLevelAlpha);
        }
        // Fan level drawables are written only when fanLevel, the view model or a full refresh is
        // dirty.
        if ((dirtyFlags & 0xC20L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionClose, suctionCloseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel, suctionLevelDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel2, suctionLevel2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel3, suctionLevel3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconSuctionLevel4, suctionLevel4Drawable);
        }
        // Both sections share one alpha from isCustomize.
        if ((dirtyFlags & 0xC10L) != 0L && getBuildSdkInt() >= 11) {
            this.layoutCleanMode.setAlpha(customizeLayoutAlpha);
            this.layoutFanSet.setAlpha(customizeLayoutAlpha);
        }
        // Writes the fanLevelTxt resource id into vQsxl.
        if ((dirtyFlags & 0xC01L) != 0L) {
            this.vQsxl.setText(fanLevelTxtRes);
        }
    }

    /**
     * Receives the source id of the clicked view and reads mViewModel at click time, so a click
     * before setViewModel, or after it is set to null, does nothing. The b flag ends up equal to
     * "view model is not null". Ids 8 to 4 call setFanLevel with 4 down to 0, and ids 3 to 1 call
     * setCleanMode with 2 down to 0.
     */
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        boolean b = true;
        switch (sourceId) {
            // Id 8 is iconSuctionLevel4 and requests the highest fan level; ids 7, 6 and 5 request
            // 3, 2 and 1.
            case 8: {
                final RM66CleanModelDialogViewModel mViewModel = this.mViewModel;
                if ((mViewModel != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel.setFanLevel(4);
                    break;
                }
                break;
            }
            case 7: {
                final RM66CleanModelDialogViewModel mViewModel2 = this.mViewModel;
                if ((mViewModel2 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel2.setFanLevel(3);
                    break;
                }
                break;
            }
            case 6: {
                final RM66CleanModelDialogViewModel mViewModel3 = this.mViewModel;
                if ((mViewModel3 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel3.setFanLevel(2);
                    break;
                }
                break;
            }
            case 5: {
                final RM66CleanModelDialogViewModel mViewModel4 = this.mViewModel;
                if ((mViewModel4 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel4.setFanLevel(1);
                    break;
                }
                break;
            }
            // Id 4 is iconSuctionClose and requests fan level 0, matching the fanLevelIs0
            // highlight in executeBindings.
            case 4: {
                final RM66CleanModelDialogViewModel mViewModel5 = this.mViewModel;
                if ((mViewModel5 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel5.setFanLevel(0);
                    break;
                }
                break;
            }
            // Id 3 is cleanModeType3 and requests mode 2, matching the drawable mapping in
            // executeBindings.
            case 3: {
                final RM66CleanModelDialogViewModel mViewModel6 = this.mViewModel;
                if ((mViewModel6 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel6.setCleanMode(2);
                    break;
                }
                break;
            }
            case 2: {
                final RM66CleanModelDialogViewModel mViewModel7 = this.mViewModel;
                if ((mViewModel7 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel7.setCleanMode(1);
                    break;
                }
                break;
            }
            // Id 1 is cleanModeType1. Its listener may be detached by setOnClick with clickable
            // false, and that is how the disabled state blocks setCleanMode(0).
            case 1: {
                final RM66CleanModelDialogViewModel mViewModel8 = this.mViewModel;
                if ((mViewModel8 != null) != b) {
                    b = false;
                }
                if (b) {
                    mViewModel8.setCleanMode(0);
                    break;
                }
                break;
            }
        }
    }
}
