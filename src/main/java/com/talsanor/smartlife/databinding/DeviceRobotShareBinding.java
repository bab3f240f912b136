/*
 * Holds typed references to the views of the device_robot_share layout and a RobotShareViewModel
 * slot, and gives static entry points that inflate or attach to that layout. Every inflate
 * overload ends in inflateInternal and both bind overloads end in the base bind call, each with
 * R.layout.device_robot_share, so the concrete subclass is chosen by the data binding library from
 * that layout. Subclasses implement setViewModel to store the model and schedule a rebind.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel;
import com.talsanor.smartlife.widget.PointProgress;

public abstract class DeviceRobotShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnCopyCode;

  @NonNull
  public final AppCompatTextView btnReRequestCode;

  @NonNull
  public final LinearLayoutCompat btnShareCode;

  @NonNull
  public final Group groupRequestShare;

  @NonNull
  public final Guideline guideMaxHeight;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final View requestShareBg;

  @NonNull
  public final PointProgress requestShareProgress;

  @NonNull
  public final AppCompatTextView scanCodeInvalidTip;

  @NonNull
  public final AppCompatTextView scanCodeTip;

  @NonNull
  public final AppCompatImageView titleBack;

  @NonNull
  public final AppCompatTextView titleCenter;

  @NonNull
  public final View titleEnd;

  @NonNull
  public final AppCompatTextView titleMain;

  @Bindable
  protected RobotShareViewModel mViewModel;

  /**
   * The parameters are view references in the order the concrete subclass resolves them, and
   * _localFieldCount sets how many observable slots the base class tracks.
   */
  protected DeviceRobotShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnCopyCode, AppCompatTextView btnReRequestCode,
      LinearLayoutCompat btnShareCode, Group groupRequestShare, Guideline guideMaxHeight,
      ConstraintLayout layoutShare, ConstraintLayout layoutTitle, AppCompatImageView qrCode,
      View requestShareBg, PointProgress requestShareProgress, AppCompatTextView scanCodeInvalidTip,
      AppCompatTextView scanCodeTip, AppCompatImageView titleBack, AppCompatTextView titleCenter,
      View titleEnd, AppCompatTextView titleMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyCode = btnCopyCode;
    this.btnReRequestCode = btnReRequestCode;
    this.btnShareCode = btnShareCode;
    this.groupRequestShare = groupRequestShare;
    this.guideMaxHeight = guideMaxHeight;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.qrCode = qrCode;
    this.requestShareBg = requestShareBg;
    this.requestShareProgress = requestShareProgress;
    this.scanCodeInvalidTip = scanCodeInvalidTip;
    this.scanCodeTip = scanCodeTip;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleEnd = titleEnd;
    this.titleMain = titleMain;
  }

  /**
   * Implementations are expected to store the model in mViewModel and request a rebind, so views
   * refresh on the next frame instead of at once.
   */
  public abstract void setViewModel(@Nullable RobotShareViewModel viewModel);

  @Nullable
  public RobotShareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which may be null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceRobotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; with a null root no parent
    // layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.device_robot_share and returns the binding for it, cast to
    // this type.
    return ViewDataBinding.<DeviceRobotShareBinding>inflateInternal(inflater, R.layout.device_robot_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceRobotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the caller must add the root
    // view to a hierarchy itself.
    return ViewDataBinding.<DeviceRobotShareBinding>inflateInternal(inflater, R.layout.device_robot_share, null, false, component);
  }

  public static DeviceRobotShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout; the cast assumes the view came from
    // device_robot_share.
    return (DeviceRobotShareBinding)bind(component, view, R.layout.device_robot_share);
  }
}
