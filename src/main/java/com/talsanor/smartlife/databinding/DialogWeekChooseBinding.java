/*
 * Gives typed, non-null access to the views of the dialog_week_choose layout: cancel and ok texts,
 * a repeat-mode title, and seven numbered groups that each hold a background View, a CircleSelect
 * and a title text. The inflate overloads create the layout and pass its root to bind. bind makes
 * 24 lookups in a fixed order: cancel, ok and the title, then bg, state and title for groups 1 to
 * 7. It calls the private constructor only after all of them succeed, so every field is filled
 * once and none is null. The root must be a ConstraintLayout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleSelect;
import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_week_choose.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWeekChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatTextView repeatModeTitle;

  /**
   * From here on the fields come in threes per group number. bind fills each group's Bg, State and
   * Title from the ids weekN_bg, weekN_state and weekN_title.
   */
  @NonNull
  public final View week1Bg;

  @NonNull
  public final CircleSelect week1State;

  @NonNull
  public final AppCompatTextView week1Title;

  @NonNull
  public final View week2Bg;

  @NonNull
  public final CircleSelect week2State;

  @NonNull
  public final AppCompatTextView week2Title;

  @NonNull
  public final View week3Bg;

  @NonNull
  public final CircleSelect week3State;

  @NonNull
  public final AppCompatTextView week3Title;

  @NonNull
  public final View week4Bg;

  @NonNull
  public final CircleSelect week4State;

  @NonNull
  public final AppCompatTextView week4Title;

  @NonNull
  public final View week5Bg;

  @NonNull
  public final CircleSelect week5State;

  @NonNull
  public final AppCompatTextView week5Title;

  @NonNull
  public final View week6Bg;

  @NonNull
  public final CircleSelect week6State;

  @NonNull
  public final AppCompatTextView week6Title;

  @NonNull
  public final View week7Bg;

  @NonNull
  public final CircleSelect week7State;

  @NonNull
  public final AppCompatTextView week7Title;

  /**
   * Takes the root plus 24 views, in the same order that bind passes them. Many parameters share a
   * type, so swapping two AppCompatTextView or two CircleSelect arguments would still compile yet
   * wire the wrong views. Any edit to this list must be matched in the call at the end of bind.
   */
  private DialogWeekChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatTextView repeatModeTitle, @NonNull View week1Bg,
      @NonNull CircleSelect week1State, @NonNull AppCompatTextView week1Title,
      @NonNull View week2Bg, @NonNull CircleSelect week2State,
      @NonNull AppCompatTextView week2Title, @NonNull View week3Bg,
      @NonNull CircleSelect week3State, @NonNull AppCompatTextView week3Title,
      @NonNull View week4Bg, @NonNull CircleSelect week4State,
      @NonNull AppCompatTextView week4Title, @NonNull View week5Bg,
      @NonNull CircleSelect week5State, @NonNull AppCompatTextView week5Title,
      @NonNull View week6Bg, @NonNull CircleSelect week6State,
      @NonNull AppCompatTextView week6Title, @NonNull View week7Bg,
      @NonNull CircleSelect week7State, @NonNull AppCompatTextView week7Title) {
    // The fields are final and assigned only here, so a binding always points to the views found
    // when bind ran. Re-inflating the layout needs a new binding.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.repeatModeTitle = repeatModeTitle;
    this.week1Bg = week1Bg;
    this.week1State = week1State;
    this.week1Title = week1Title;
    this.week2Bg = week2Bg;
    this.week2State = week2State;
    this.week2Title = week2Title;
    this.week3Bg = week3Bg;
    this.week3State = week3State;
    this.week3Title = week3Title;
    this.week4Bg = week4Bg;
    this.week4State = week4State;
    this.week4Title = week4Title;
    this.week5Bg = week5Bg;
    this.week5State = week5State;
    this.week5Title = week5Title;
    this.week6Bg = week6Bg;
    this.week6State = week6State;
    this.week6Title = week6Title;
    this.week7Bg = week7Bg;
    this.week7State = week7State;
    this.week7Title = week7Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens on the next line when requested,
    // and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_week_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekChooseBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    // id is assigned before each lookup, so on a break it names the first view that was not found.
    // For example, if every view of groups 1 and 2 exists but week3_bg does not, the tenth lookup
    // breaks with id equal to R.id.week3_bg, and the 14 lookups after it are skipped.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.repeat_mode_title;
      AppCompatTextView repeatModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatModeTitle == null) {
        break missingId;
      }

      id = R.id.week1_bg;
      View week1Bg = ViewBindings.findChildViewById(rootView, id);
      if (week1Bg == null) {
        break missingId;
      }

      id = R.id.week1_state;
      // A view with this id that is not a CircleSelect makes the assignment throw
      // ClassCastException rather than break, so a wrong type is not reported by the missing-id
      // message.
      CircleSelect week1State = ViewBindings.findChildViewById(rootView, id);
      if (week1State == null) {
        break missingId;
      }

      id = R.id.week1_title;
      AppCompatTextView week1Title = ViewBindings.findChildViewById(rootView, id);
      if (week1Title == null) {
        break missingId;
      }

      id = R.id.week2_bg;
      View week2Bg = ViewBindings.findChildViewById(rootView, id);
      if (week2Bg == null) {
        break missingId;
      }

      id = R.id.week2_state;
      CircleSelect week2State = ViewBindings.findChildViewById(rootView, id);
      if (week2State == null) {
        break missingId;
      }

      id = R.id.week2_title;
      AppCompatTextView week2Title = ViewBindings.findChildViewById(rootView, id);
      if (week2Title == null) {
        break missingId;
      }

      id = R.id.week3_bg;
      View week3Bg = ViewBindings.findChildViewById(rootView, id);
      if (week3Bg == null) {
        break missingId;
      }

      id = R.id.week3_state;
      CircleSelect week3State = ViewBindings.findChildViewById(rootView, id);
      if (week3State == null) {
        break missingId;
      }

      id = R.id.week3_title;
      AppCompatTextView week3Title = ViewBindings.findChildViewById(rootView, id);
      if (week3Title == null) {
        break missingId;
      }

      id = R.id.week4_bg;
      View week4Bg = ViewBindings.findChildViewById(rootView, id);
      if (week4Bg == null) {
        break missingId;
      }

      id = R.id.week4_state;
      CircleSelect week4State = ViewBindings.findChildViewById(rootView, id);
      if (week4State == null) {
        break missingId;
      }

      id = R.id.week4_title;
      AppCompatTextView week4Title = ViewBindings.findChildViewById(rootView, id);
      if (week4Title == null) {
        break missingId;
      }

      id = R.id.week5_bg;
      View week5Bg = ViewBindings.findChildViewById(rootView, id);
      if (week5Bg == null) {
        break missingId;
      }

      id = R.id.week5_state;
      CircleSelect week5State = ViewBindings.findChildViewById(rootView, id);
      if (week5State == null) {
        break missingId;
      }

      id = R.id.week5_title;
      AppCompatTextView week5Title = ViewBindings.findChildViewById(rootView, id);
      if (week5Title == null) {
        break missingId;
      }

      id = R.id.week6_bg;
      View week6Bg = ViewBindings.findChildViewById(rootView, id);
      if (week6Bg == null) {
        break missingId;
      }

      id = R.id.week6_state;
      CircleSelect week6State = ViewBindings.findChildViewById(rootView, id);
      if (week6State == null) {
        break missingId;
      }

      id = R.id.week6_title;
      AppCompatTextView week6Title = ViewBindings.findChildViewById(rootView, id);
      if (week6Title == null) {
        break missingId;
      }

      id = R.id.week7_bg;
      View week7Bg = ViewBindings.findChildViewById(rootView, id);
      if (week7Bg == null) {
        break missingId;
      }

      id = R.id.week7_state;
      CircleSelect week7State = ViewBindings.findChildViewById(rootView, id);
      if (week7State == null) {
        break missingId;
      }

      id = R.id.week7_title;
      AppCompatTextView week7Title = ViewBindings.findChildViewById(rootView, id);
      if (week7Title == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. rootView is cast without a check, so a root of
      // another type throws ClassCastException here.
      return new DialogWeekChooseBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          repeatModeTitle, week1Bg, week1State, week1Title, week2Bg, week2State, week2Title, week3Bg,
          week3State, week3Title, week4Bg, week4State, week4Title, week5Bg, week5State, week5Title,
          week6Bg, week6State, week6Title, week7Bg, week7State, week7Title);
    }
    // getResourceName expands the failing id into its package:type/name string, so the thrown
    // NullPointerException names one view: the first one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
