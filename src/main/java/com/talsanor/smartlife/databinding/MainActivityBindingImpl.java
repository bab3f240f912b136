/*
 * Concrete binding for main_activity that keeps the bottom navigation and the visible page in step
 * with MainViewModel.pageIndex, and routes btnSplit clicks to the view model. Pending work is kept
 * as bits in mDirtyFlags: 0x1 when the pageIndex LiveData reports a change, 0x2 when a new view
 * model is set, and 0x4 for a full invalidation. setViewModel, onFieldChange and invalidateAll set
 * bits and ask for a rebind. executeBindings then snapshots and clears the bits, re-registers the
 * LiveData observer, and pushes colors, icons and visibilities to the views. Clicks arrive through
 * the generated OnClickListener and reach _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class MainActivityBindingImpl extends MainActivityBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11–31 of the array that mapBindings fills. Slots 0–10 are the views
     * the layout marks for binding through tags, which is why the constructor clears those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_nav_top, 11);
        sViewsWithIds.put(R.id.bg_nav, 12);
        sViewsWithIds.put(R.id.navigation_my_size, 13);
        sViewsWithIds.put(R.id.navigation_my_tip, 14);
        sViewsWithIds.put(R.id.banner, 15);
        sViewsWithIds.put(R.id.device_refresh, 16);
        sViewsWithIds.put(R.id.layout_context, 17);
        sViewsWithIds.put(R.id.title_end, 18);
        sViewsWithIds.put(R.id.img_add, 19);
        sViewsWithIds.put(R.id.img_split, 20);
        sViewsWithIds.put(R.id.layout_device, 21);
        sViewsWithIds.put(R.id.device_list, 22);
        sViewsWithIds.put(R.id.device_grid, 23);
        sViewsWithIds.put(R.id.pager_index, 24);
        sViewsWithIds.put(R.id.btn_add_device, 25);
        sViewsWithIds.put(R.id.layout_empty, 26);
        sViewsWithIds.put(R.id.page_shop, 27);
        sViewsWithIds.put(R.id.shop_load_bg, 28);
        sViewsWithIds.put(R.id.shop_load_progressBar, 29);
        sViewsWithIds.put(R.id.shop_load_tip, 30);
        sViewsWithIds.put(R.id.group_shop_load, 31);
    }
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4. It
     * is read and written only under synchronized(this), because bits can be set by change
     * callbacks while executeBindings is consuming them.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Created once in the constructor with source id 1; it forwards each click to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 32-slot array (indices 0–31): slots 0–10 are
        // found through binding tags and the rest through sViewsWithIds. The private constructor
        // then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the pageIndex LiveData, which uses
        // local field id 0. Each slot index must match the view the layout gives it, or the casts
        // fail.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.talsanor.common.widget.CommonButton) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.webkit.WebView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.talsanor.smartlife.widget.IndexView) bindings[24]
            , (android.view.View) bindings[28]
            , (com.talsanor.smartlife.widget.PointProgress) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[18]
            );
        // The views in slots 0–10 carried binding tags for mapBindings. Once they are mapped, the
        // tags are cleared, and setRootTag then marks the root with this binding.
        this.btnSplit.setTag(null);
        this.layoutDrag.setTag(null);
        this.mainFrameLayout.setTag(null);
        // Slot 7 has no public field. Its visibility is driven by pageIndex being 0.
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.navigationHome.setTag(null);
        this.navigationHomeName.setTag(null);
        this.navigationMy.setTag(null);
        this.navigationMyName.setTag(null);
        this.navigationStore.setTag(null);
        this.navigationStoreName.setTag(null);
        this.pageWeb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Sets the 0x4 bit so that the first executeBindings applies every binding, including the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x4 alone passes every 0x7 check in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are out of date, including a bit left by a change that
            // arrived during the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 22 is the id assigned to the viewModel variable. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the variable was not handled.
        boolean variableSet = true;
        // 22: id of the viewModel variable
        if (22 == variableId) {
            // A value that is not a MainViewModel throws ClassCastException at this cast.
            setViewModel((com.talsanor.smartlife.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.ui.MainViewModel ViewModel) {
        // The field is written before the bit is set, so a binding pass that sees 0x2 also sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that viewModel changed; requestRebind then schedules the
        // view update.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pageIndex LiveData registered in executeBindings. No other id is
        // registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPageIndex, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change that arrives while the views are
        // being updated sets a fresh bit and is applied on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talsanor.smartlife.ui.MainViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPageIndex = null;
        java.lang.Integer viewModelPageIndexGetValue = null;
        boolean viewModelPageIndexGetValueP0I2 = false;
        android.graphics.drawable.Drawable navHomeIcon = null;
        int boxingInt = 0;
        int navHomeTextColor = 0;
        android.graphics.drawable.Drawable navMyIcon = null;
        int navMyContainerVis = 0;
        int navMyTextColor = 0;
        int navStoreTextColor = 0;
        android.graphics.drawable.Drawable navStoreIcon = null;
        boolean viewModelPageIndexGetValueP1I1 = false;
        boolean viewModelPageIndexGetValueP2I2 = false;
        int navHomeContainerVis = 0;
        int navStoreContainerVis = 0;

        // Any of 0x1, 0x2 or 0x4 recomputes every value, since all bound values here depend on
        // pageIndex.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageIndex
                    viewModelPageIndex = viewModel.pageIndex;
                }
                // Points local field 0 at the current LiveData and replaces any observer on an
                // earlier one, so later value changes reach onFieldChange; when the LiveData is
                // null, nothing is observed.
                updateLiveDataRegistration(0, viewModelPageIndex);


                // A null model, a null LiveData or a null value all leave
                // viewModelPageIndexGetValue null. safeUnbox turns that null into 0, so the home
                // tab is selected by default.
                if (viewModelPageIndex != null) {
                    // read viewModel.pageIndex.getValue()
                    viewModelPageIndexGetValue = viewModelPageIndex.getValue();
                }


                // read boxing viewModelPageIndexGetValue
                boxingInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageIndexGetValue);
                // read ViewModel.pageIndex.getValue() == 0
                viewModelPageIndexGetValueP0I2 = (boxingInt) == (0);
                // read ViewModel.pageIndex.getValue() == 1
                viewModelPageIndexGetValueP1I1 = (boxingInt) == (1);
                // read ViewModel.pageIndex.getValue() == 2
                viewModelPageIndexGetValueP2I2 = (boxingInt) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageIndexGetValueP0I2) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageIndexGetValueP2I2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageIndexGetValueP1I1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewModelPageIndexGetValue == 0 ? @drawable/icon_nav_home : @drawable/icon_nav_home_unselect
                navHomeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navigationHome.getContext(), ((boxingInt) == (0)) ? R.drawable.icon_nav_home : R.drawable.icon_nav_home_unselect);
                // read viewModelPageIndexGetValueP0I2 ? View.VISIBLE : View.GONE
                navHomeContainerVis = ((viewModelPageIndexGetValueP0I2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelPageIndexGetValueP0I2 ? @color/main_tab_select : @color/main_tab_unselect
                navHomeTextColor = ((viewModelPageIndexGetValueP0I2) ? (getColorFromResource(navigationHomeName, R.color.main_tab_select)) : (getColorFromResource(navigationHomeName, R.color.main_tab_unselect)));
                // read viewModelPageIndexGetValueP2I2 ? @color/main_tab_select : @color/main_tab_unselect
                navMyTextColor = ((viewModelPageIndexGetValueP2I2) ? (getColorFromResource(navigationMyName, R.color.main_tab_select)) : (getColorFromResource(navigationMyName, R.color.main_tab_unselect)));
                // read viewModelPageIndexGetValueP2I2 ? @drawable/icon_nav_my : @drawable/icon_nav_my_unselect
                navMyIcon = ((viewModelPageIndexGetValueP2I2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navigationMy.getContext(), R.drawable.icon_nav_my)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navigationMy.getContext(), R.drawable.icon_nav_my_unselect)));
                // read viewModelPageIndexGetValueP2I2 ? View.VISIBLE : View.GONE
                navMyContainerVis = ((viewModelPageIndexGetValueP2I2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelPageIndexGetValueP1I1 ? @color/main_tab_select : @color/main_tab_unselect
                navStoreTextColor = ((viewModelPageIndexGetValueP1I1) ? (getColorFromResource(navigationStoreName, R.color.main_tab_select)) : (getColorFromResource(navigationStoreName, R.color.main_tab_unselect)));
                // read viewModelPageIndexGetValueP1I1 ? @drawable/icon_nav_shop : @drawable/icon_nav_shop_unselect
                navStoreIcon = ((viewModelPageIndexGetValueP1I1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navigationStore.getContext(), R.drawable.icon_nav_shop)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.navigationStore.getContext(), R.drawable.icon_nav_shop_unselect)));
                // read viewModelPageIndexGetValueP1I1 ? View.VISIBLE : View.GONE
                navStoreContainerVis = ((viewModelPageIndexGetValueP1I1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full invalidation (0x4), as the constructor requests.
            // Setting a view model or a change in pageIndex does not touch it.
            this.btnSplit.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: pageIndex 1 gives the store tab the main_tab_select color and its selected
            // icon and makes pageWeb VISIBLE, while mboundView7 and mainFrameLayout become GONE
            // and the other two tabs are unselected. A value outside 0–2, such as 3, hides all
            // three pages and unselects every tab.
            this.mainFrameLayout.setVisibility(navMyContainerVis);
            this.mboundView7.setVisibility(navHomeContainerVis);
            this.navigationHomeName.setTextColor(navHomeTextColor);
            // Each icon was fetched through AppCompatResources with its own view's context, so it
            // resolves against that view's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.navigationHome, navHomeIcon);
            this.navigationMyName.setTextColor(navMyTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.navigationMy, navMyIcon);
            this.navigationStoreName.setTextColor(navStoreTextColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.navigationStore, navStoreIcon);
            this.pageWeb.setVisibility(navStoreContainerVis);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.talsanor.smartlife.ui.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local variable. With no model, or with no isGrid LiveData,
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // read ViewModel.isGrid != null
            boolean viewModelIsGridJavaLangObjectNull = false;
            // read ViewModel.isGrid
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsGrid = viewModel.isGrid;
            // read ViewModel.isGrid.getValue()
            boolean viewModelIsGridGetValue = false;


            viewModelIsGridJavaLangObjectNull = (viewModelIsGrid) != (null);
            if (viewModelIsGridJavaLangObjectNull) {


                if (viewModelIsGrid != null) {
                    // read ViewModel.isGrid.getValue()
                    viewModelIsGridGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGrid.getValue());
                }


                // Passes the current isGrid value, with null read as false, to switchGridState.
                viewModel.switchGridState(viewModelIsGridGetValue);
            }
        }
    }
}
