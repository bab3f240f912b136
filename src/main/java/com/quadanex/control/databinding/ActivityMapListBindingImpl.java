/*
 * Wires the map list layout to its two variables. The status-bar activity's height field sets the
 * root's top padding, and a click on the text view calls ProxyClick.toCreateMap. The setters and
 * the height-field callback set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits, then updates the padding and the listener only when their bits are present.
 * The constructor's invalidateAll makes the first pass do both.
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

public class ActivityMapListBindingImpl extends ActivityMapListBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 and 4 hold the two views found by id alone.
    sViewsWithIds.put(R.id.map_none_layout, 3);
    sViewsWithIds.put(R.id.rv_map_list_view, 4);
  }
  // views
  @Nullable
  private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;

  public ActivityMapListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: root 0, text view 1, included title bar 2, mapNoneLayout 3, RecyclerView 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMapListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1: only the status-bar height field is ever observed, in slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // A missing include leaves the child binding null.
    this.mboundView2 = (bindings[2] != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback23 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
    // The listener above uses the single source id 1, so the dispatcher needs no switch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 is part of mask 0xd and is also tested alone, so invalidation redoes both the
        // padding and the listener.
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
    // Returns false for any other id, so the caller knows the variable does not belong to this
    // layout.
    if (BR.click == variableId) {
      setClick((com.quadanex.maps.ui.MapListActivity.ProxyClick) variable);
    }
    else if (BR.statusBar == variableId) {
      setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.quadanex.maps.ui.MapListActivity.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x2 appears in no mask below, because toCreateMap is looked up through mClick only
      // when the click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  @Override
  public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
    this.mStatusBar = StatusBar;
    synchronized(this) {
      // Bit 0x4 is in mask 0xd, so the height field of the new activity is read and registered on
      // the next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.statusBar);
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
    // A notification for any specific property other than BR._all is ignored and returns false.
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
    // Reading and zeroing under the lock keeps updates that land during the pass for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadanex.maps.ui.MapListActivity.ProxyClick click = mClick;
    me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
    com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
    int javaLangObjectStatusBarStatusBarHeight = 0;

    // Mask 0xd is bits 0, 2 and 3: the height changed, the activity was replaced, or everything
    // was invalidated.
    if ((dirtyFlags & 0xdL) != 0) {



      if (statusBar != null) {
        // read statusBar.statusBarHeight
        statusBarStatusBarHeight = statusBar.getStatusBarHeight();
      }
      // Passing null unregisters the old field when no activity is set, so stale heights stop
      // triggering rebinds.
      updateRegistration(0, statusBarStatusBarHeight);


      // safeUnbox maps a null value to 0, while a height of 72 becomes a top padding of 72.
      if (statusBarStatusBarHeight != null) {
        // read statusBar.statusBarHeight.get()
        javaLangObjectStatusBarStatusBarHeight = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      ViewBindingAdapter.setPaddingTop(this.mboundView0, javaLangObjectStatusBarStatusBarHeight);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Attached once per full invalidation; the listener object stays fixed for the life of this
      // binding.
      this.mboundView1.setOnClickListener(mCallback23);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click
    com.quadanex.maps.ui.MapListActivity.ProxyClick click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    // Copying mClick first means a concurrent setClick(null) cannot slip in between the check and
    // the call.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {




      click.toCreateMap();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): statusBar.statusBarHeight
      flag 1 (0x2L): click
      flag 2 (0x4L): statusBar
      flag 3 (0x8L): null
    flag mapping end*/
}
