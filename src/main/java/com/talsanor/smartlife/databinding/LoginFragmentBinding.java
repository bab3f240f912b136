/*
 * Holds the data-binding fields for the login fragment layout: typed references to its views,
 * titleBar as the binding of a nested title layout, and a bindable LoginViewModel slot. The class
 * is abstract: setViewModel has no body here, and getViewModel only reads the protected mViewModel
 * field. Every static inflate and bind overload passes R.layout.login_fragment to
 * ViewDataBinding's own factory methods, using DataBindingUtil's default component when none is
 * given. The concrete instance therefore comes from the data binding library, not from a direct
 * constructor call.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.BorderView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.login.ui.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView areaName;

  @NonNull
  public final View block3;

  @NonNull
  public final View block4;

  @NonNull
  public final View block5;

  @NonNull
  public final AppCompatTextView btnGetCode;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final Group groupOtherLogin;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEditTop;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEnd2;

  @NonNull
  public final Guideline guidelineOtherLoginTop;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStart2;

  @NonNull
  public final Guideline guidelineTitleBottom;

  @NonNull
  public final Guideline guidelineTitleTop;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final BorderView loginCodeBg;

  @NonNull
  public final View loginCodeLine;

  @NonNull
  public final View loginCodeLineNom;

  @NonNull
  public final EditText loginId;

  @NonNull
  public final BorderView loginIdBg;

  @NonNull
  public final AppCompatImageView loginMi;

  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final ConstraintLayout loginView;

  @NonNull
  public final AppCompatImageView loginWx;

  @NonNull
  public final AppCompatTextView otherLogin;

  /**
   * Holds a separate binding for an included layout rather than a view, so the title's views are
   * reached through titleBar's own fields.
   */
  @NonNull
  public final TitleBinding titleBar;

  @NonNull
  public final AppCompatTextView welcome;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView areaName, View block3, View block4, View block5,
      AppCompatTextView btnGetCode, AppCompatButton btnLogin, Group groupOtherLogin,
      Guideline guidelineBottom, Guideline guidelineEditTop, Guideline guidelineEnd,
      Guideline guidelineEnd2, Guideline guidelineOtherLoginTop, Guideline guidelineStart,
      Guideline guidelineStart2, Guideline guidelineTitleBottom, Guideline guidelineTitleTop,
      Guideline guidelineTop, AppCompatImageView imgLogo, EditText loginCode,
      BorderView loginCodeBg, View loginCodeLine, View loginCodeLineNom, EditText loginId,
      BorderView loginIdBg, AppCompatImageView loginMi, ConstraintLayout loginRoot,
      ConstraintLayout loginView, AppCompatImageView loginWx, AppCompatTextView otherLogin,
      TitleBinding titleBar, AppCompatTextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaName = areaName;
    this.block3 = block3;
    this.block4 = block4;
    this.block5 = block5;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.groupOtherLogin = groupOtherLogin;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEditTop = guidelineEditTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd2 = guidelineEnd2;
    this.guidelineOtherLoginTop = guidelineOtherLoginTop;
    this.guidelineStart = guidelineStart;
    this.guidelineStart2 = guidelineStart2;
    this.guidelineTitleBottom = guidelineTitleBottom;
    this.guidelineTitleTop = guidelineTitleTop;
    this.guidelineTop = guidelineTop;
    this.imgLogo = imgLogo;
    this.loginCode = loginCode;
    this.loginCodeBg = loginCodeBg;
    this.loginCodeLine = loginCodeLine;
    this.loginCodeLineNom = loginCodeLineNom;
    this.loginId = loginId;
    this.loginIdBg = loginIdBg;
    this.loginMi = loginMi;
    this.loginRoot = loginRoot;
    this.loginView = loginView;
    this.loginWx = loginWx;
    this.otherLogin = otherLogin;
    this.titleBar = titleBar;
    this.welcome = welcome;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding, and attachToRoot is passed
    // through unchanged. The view-binding classes above instead always inflate with false and call
    // addView themselves.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id; the result is cast because
    // that method returns the general ViewDataBinding type.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
