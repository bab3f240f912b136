/*
 * Declares the data-binding class for the main_activity layout: one final reference for each view
 * with an id, plus the bindable MainViewModel. The static inflate methods inflate
 * R.layout.main_activity, and the bind methods wrap a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which cast whatever the base class returns. How a view model reaches the views is
 * left to the concrete subclass through the abstract setViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.ui.MainViewModel;
import com.talsanor.smartlife.widget.IndexView;
import com.talsanor.smartlife.widget.PointProgress;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final View bgNav;

  @NonNull
  public final View bottomNavTop;

  @NonNull
  public final CommonButton btnAddDevice;

  @NonNull
  public final CardView btnSplit;

  @NonNull
  public final RecyclerView deviceGrid;

  @NonNull
  public final ViewPager2 deviceList;

  @NonNull
  public final SmartRefreshLayout deviceRefresh;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references and
   * the shop loading views are shown or hidden together.
   */
  @NonNull
  public final Group groupShopLoad;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgSplit;

  @NonNull
  public final ConstraintLayout layoutContext;

  @NonNull
  public final FrameLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutDrag;

  /**
   * Also a Group, so the empty-state views are toggled as one.
   */
  @NonNull
  public final Group layoutEmpty;

  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final AppCompatImageView navigationHome;

  @NonNull
  public final AppCompatTextView navigationHomeName;

  @NonNull
  public final AppCompatImageView navigationMy;

  @NonNull
  public final AppCompatTextView navigationMyName;

  @NonNull
  public final View navigationMySize;

  @NonNull
  public final View navigationMyTip;

  @NonNull
  public final AppCompatImageView navigationStore;

  @NonNull
  public final AppCompatTextView navigationStoreName;

  @NonNull
  public final WebView pageShop;

  @NonNull
  public final ConstraintLayout pageWeb;

  @NonNull
  public final IndexView pagerIndex;

  @NonNull
  public final View shopLoadBg;

  @NonNull
  public final PointProgress shopLoadProgressBar;

  @NonNull
  public final AppCompatTextView shopLoadTip;

  @NonNull
  public final CardView titleEnd;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * view arguments are assigned to the fields in declaration order, so a caller must pass them in
   * exactly this order.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, View bgNav, View bottomNavTop, CommonButton btnAddDevice, CardView btnSplit,
      RecyclerView deviceGrid, ViewPager2 deviceList, SmartRefreshLayout deviceRefresh,
      Group groupShopLoad, AppCompatImageView imgAdd, AppCompatImageView imgSplit,
      ConstraintLayout layoutContext, FrameLayout layoutDevice, ConstraintLayout layoutDrag,
      Group layoutEmpty, FrameLayout mainFrameLayout, AppCompatImageView navigationHome,
      AppCompatTextView navigationHomeName, AppCompatImageView navigationMy,
      AppCompatTextView navigationMyName, View navigationMySize, View navigationMyTip,
      AppCompatImageView navigationStore, AppCompatTextView navigationStoreName, WebView pageShop,
      ConstraintLayout pageWeb, IndexView pagerIndex, View shopLoadBg,
      PointProgress shopLoadProgressBar, AppCompatTextView shopLoadTip, CardView titleEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bgNav = bgNav;
    this.bottomNavTop = bottomNavTop;
    this.btnAddDevice = btnAddDevice;
    this.btnSplit = btnSplit;
    this.deviceGrid = deviceGrid;
    this.deviceList = deviceList;
    this.deviceRefresh = deviceRefresh;
    this.groupShopLoad = groupShopLoad;
    this.imgAdd = imgAdd;
    this.imgSplit = imgSplit;
    this.layoutContext = layoutContext;
    this.layoutDevice = layoutDevice;
    this.layoutDrag = layoutDrag;
    this.layoutEmpty = layoutEmpty;
    this.mainFrameLayout = mainFrameLayout;
    this.navigationHome = navigationHome;
    this.navigationHomeName = navigationHomeName;
    this.navigationMy = navigationMy;
    this.navigationMyName = navigationMyName;
    this.navigationMySize = navigationMySize;
    this.navigationMyTip = navigationMyTip;
    this.navigationStore = navigationStore;
    this.navigationStoreName = navigationStoreName;
    this.pageShop = pageShop;
    this.pageWeb = pageWeb;
    this.pagerIndex = pagerIndex;
    this.shopLoadBg = shopLoadBg;
    this.shopLoadProgressBar = shopLoadProgressBar;
    this.shopLoadTip = shopLoadTip;
    this.titleEnd = titleEnd;
  }

  /**
   * The concrete binding stores the model here and schedules a rebind, so the views change on the
   * next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates main_activity into root, attaching it only when attachToRoot is
    // true, and returns the binding built for it. The cast holds because the layout id is this
    // binding's own.
    return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is never attached here; the caller adds getRoot()
    // itself.
    return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against R.layout.main_activity, so the view passed in should be the root inflated from
    // that layout.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
