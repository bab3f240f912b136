/*
 * Implements the tip binding with no expressions to evaluate: it tracks only a dirty-flag word,
 * sets it on invalidation and clears it when bindings execute. The constructor maps the root view,
 * marks everything dirty and requests a rebind, after which executeBindings simply resets the
 * flags.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public class DeviceRobotTipBindingImpl extends DeviceRobotTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Starts at -1 so that hasPendingBindings reports true even before the constructor's
   * invalidateAll sets it to 0x2; zero means nothing is pending.
   */
  private  long mDirtyFlags = -1;
  public DeviceRobotTipBindingImpl(@Nullable DataBindingComponent bindingComponent, 
      @NonNull View root) {
    // mapBindings collects views into an array of size 1; with no includes and no extra id map,
    // slot 0 holds the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DeviceRobotTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        );
    // Clears the layout tag that mapBindings used to locate the view, then setRootTag records this
    // binding on the root.
    this.refreshTimedClean.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag word is read and written under this object's lock in every method that touches it.
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only variable id 22 is accepted and routed to setViewModel; any other id leaves the binding
    // unchanged and returns false.
    if (22 == variableId) {
      setViewModel((AliRobotMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AliRobotMainViewModel ViewModel) {
    // Stores the model only; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with zero local fields there is nothing observed to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
