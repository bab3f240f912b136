/*
 * Declares the typed handle for the activity_vacuum layout: seventeen non-null view references
 * that a subclass fills from the inflated tree, plus static factories that either inflate that
 * layout or wrap a view that is already inflated. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_vacuum, and every bind path ends in
 * ViewDataBinding.bind with the same layout id. The overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent().
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

public abstract class ActivityVacuumBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding keeps pointing at
   * the views of the one tree it was created for; inflating again yields a new binding.
   */
  @NonNull
  public final AppCompatTextView allCleanArea;

  @NonNull
  public final AppCompatTextView allCleanNum;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final AppCompatImageView itemImg;

  @NonNull
  public final SwitchButton itemSwitch;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final AppCompatImageView titleBack;

  @NonNull
  public final AppCompatTextView titleCenter;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView uAllCleanArea;

  @NonNull
  public final AppCompatTextView uAllCleanNum;

  @NonNull
  public final AppCompatTextView vAllCleanArea;

  @NonNull
  public final AppCompatTextView vAllCleanNum;

  @NonNull
  public final View valueMax;

  /**
   * Takes the views in this fixed parameter order, not in layout position. A subclass must pass
   * them in exactly this order, because many of them share the type AppCompatTextView, and a swap
   * would still compile but wire the wrong view to a field.
   */
  protected ActivityVacuumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView allCleanArea, AppCompatTextView allCleanNum, Barrier barrierEnd,
      ConstraintLayout itemBg, AppCompatImageView itemImg, SwitchButton itemSwitch,
      AppCompatTextView itemTitle, View line1, RecyclerView rvFunction,
      AppCompatImageView titleBack, AppCompatTextView titleCenter, ConstraintLayout topView,
      AppCompatTextView uAllCleanArea, AppCompatTextView uAllCleanNum,
      AppCompatTextView vAllCleanArea, AppCompatTextView vAllCleanNum, View valueMax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCleanArea = allCleanArea;
    this.allCleanNum = allCleanNum;
    this.barrierEnd = barrierEnd;
    this.itemBg = itemBg;
    this.itemImg = itemImg;
    this.itemSwitch = itemSwitch;
    this.itemTitle = itemTitle;
    this.line1 = line1;
    this.rvFunction = rvFunction;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.topView = topView;
    this.uAllCleanArea = uAllCleanArea;
    this.uAllCleanNum = uAllCleanNum;
    this.vAllCleanArea = vAllCleanArea;
    this.vAllCleanNum = vAllCleanNum;
    this.valueMax = valueMax;
  }

  @NonNull
  public static ActivityVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this call behaves like passing
    // DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVacuumBinding>inflateInternal(inflater, R.layout.activity_vacuum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVacuumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned tree is detached and its root
    // gets no layout parameters from a parent until it is added somewhere.
    return ViewDataBinding.<ActivityVacuumBinding>inflateInternal(inflater, R.layout.activity_vacuum, null, false, component);
  }

  public static ActivityVacuumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVacuumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind produced a binding for R.layout.activity_vacuum from
    // this view.
    return (ActivityVacuumBinding)bind(component, view, R.layout.activity_vacuum);
  }
}
