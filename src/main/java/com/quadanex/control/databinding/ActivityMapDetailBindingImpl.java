/*
 * Wires the map detail layout. The status-bar activity's height field sets the root's top padding,
 * and three clickable views forward to ProxyClick: the delete icon to toDeleteMap, the set-current
 * button to toSetCurrentMap and a text view to toRenameMap. The setters and the height-field
 * callback set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits and touches only the affected views. The constructor's closing invalidateAll makes the
 * first pass attach all three listeners and apply the padding.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityMapDetailBindingImpl extends ActivityMapDetailBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 6 holds the detail FrameLayout, located by id because it carries no binding expression.
    sViewsWithIds.put(R.id.fl_map_detail, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @Nullable
  private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;
  @NonNull
  private final android.widget.TextView mboundView4;
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  @Nullable
  private final android.view.View.OnClickListener mCallback20;
  @Nullable
  private final android.view.View.OnClickListener mCallback21;

  public ActivityMapDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: root 0, FrameLayout 1, delete icon 2, button 3, text view 4, included title bar 5
    // and the detail container 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityMapDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field, slot 0, for the status-bar height.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[2]
        );
    this.btnSetCurrent.setTag(null);
    this.ivDelete.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // The included title bar at slot 5 may be missing, in which case no child binding is made.
    this.mboundView11 = (bindings[5] != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[5]) : null;
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback22 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
    // Source ids 3, 1 and 2 let the shared dispatcher tell the three clicks apart. executeBindings
    // attaches id 1 to the delete icon, id 2 to the button and id 3 to the text view.
    mCallback20 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
    mCallback21 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 alone is enough: it is in mask 0xb and is also tested by itself, so both the
        // padding and the listeners are redone.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false and leave both variables untouched.
    if (BR.statusBar == variableId) {
      setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.quadanex.maps.ui.MapDetailActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
    this.mStatusBar = StatusBar;
    synchronized(this) {
      // Bit 0x2 is in mask 0xb, so the next pass rereads and re-registers the height field from
      // the new activity.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.statusBar);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable com.quadanex.maps.ui.MapDetailActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x4 is outside every mask in executeBindings, because the click handlers read mClick
      // only when a click arrives.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
    // Only a BR._all notification marks the padding dirty, via bit 0x1. Returning true asks the
    // library to rebind.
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
    // Taking and zeroing the bits under the lock means changes made during this pass wait for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
    com.quadanex.maps.ui.MapDetailActivity.ProxyClick click = mClick;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
    int javaLangObjectStatusBarStatusBarHeight = 0;

    // Mask 0xb covers bits 0, 1 and 3: a height change, a new activity, or a full invalidate.
    if ((dirtyFlags & 0xbL) != 0) {



      if (statusBar != null) {
        // read statusBar.statusBarHeight
        statusBarStatusBarHeight = statusBar.getStatusBarHeight();
      }
      // When statusBar is null, the null field unregisters the listener from the previous height
      // field.
      updateRegistration(0, statusBarStatusBarHeight);


      // safeUnbox maps a null value to 0, so a missing activity or field leaves the padding at 0.
      if (statusBarStatusBarHeight != null) {
        // read statusBar.statusBarHeight.get()
        javaLangObjectStatusBarStatusBarHeight = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
      }
    }
    // Listeners are set only on full invalidation, since the callback objects never change.
    if ((dirtyFlags & 0x8L) != 0) {

      this.btnSetCurrent.setOnClickListener(mCallback21);
      this.ivDelete.setOnClickListener(mCallback20);
      this.mboundView4.setOnClickListener(mCallback22);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // For example, a height of 48 gives the root a top padding of 48.
      ViewBindingAdapter.setPaddingTop(this.mboundView0, javaLangObjectStatusBarStatusBarHeight);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click
    com.quadanex.maps.ui.MapDetailActivity.ProxyClick click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    // mClick is copied once so every branch uses the same handler. A null handler makes each click
    // do nothing.
    clickJavaLangObjectNull = (click) != (null);
    // sourceId is the id given to each OnClickListener in the constructor.
    switch(sourceId) {
      case 3: {
        // click != null
        if (clickJavaLangObjectNull) {




          click.toRenameMap();
        }
        break;
      }
      case 1: {
        // click != null
        if (clickJavaLangObjectNull) {




          click.toDeleteMap();
        }
        break;
      }
      case 2: {
        // click != null
        if (clickJavaLangObjectNull) {




          click.toSetCurrentMap();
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
