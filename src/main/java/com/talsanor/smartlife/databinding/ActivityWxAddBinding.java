/*
 * Binds activity_wx_add, whose root is a ScrollView, to nineteen child views: two barriers, three
 * image views, a CommonButton, two titles, five type1 step texts and six type2 step texts. bind
 * looks up every id in a fixed order and throws on the first one that is absent. inflate builds
 * the tree and reuses bind, and all fields are final, so the binding always refers to the tree it
 * was made from.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

/**
 * A view binding class for the layout {@code activity_wx_add.xml}.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityWxAddBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, so a caller that sets its content view from the binding gets
   * the scrolling container, not its content.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Barriers are looked up like any other view with an id, so removing one from the layout makes
   * bind throw, even if no code reads the field.
   */
  @NonNull
  public final Barrier barrierTop1;

  @NonNull
  public final Barrier barrierTop2;

  @NonNull
  public final AppCompatImageView btnCopy;

  @NonNull
  public final CommonButton btnOpenWx;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final AppCompatTextView titleType1;

  @NonNull
  public final AppCompatTextView titleType2;

  @NonNull
  public final AppCompatTextView type1Step1;

  @NonNull
  public final AppCompatTextView type1Step2;

  @NonNull
  public final AppCompatTextView type1Step3;

  @NonNull
  public final AppCompatTextView type1Step4;

  @NonNull
  public final AppCompatTextView type1Step5;

  /**
   * The type2 group has six step views while the type1 group has five; bind requires all eleven to
   * exist.
   */
  @NonNull
  public final AppCompatTextView type2Step1;

  @NonNull
  public final AppCompatTextView type2Step2;

  @NonNull
  public final AppCompatTextView type2Step3;

  @NonNull
  public final AppCompatTextView type2Step4;

  @NonNull
  public final AppCompatTextView type2Step5;

  @NonNull
  public final AppCompatTextView type2Step6;

  /**
   * Parameters arrive in the same order that bind finds them. Many share AppCompatTextView, so
   * swapping two in a call still compiles but wires the wrong view.
   */
  private ActivityWxAddBinding(@NonNull ScrollView rootView, @NonNull Barrier barrierTop1,
      @NonNull Barrier barrierTop2, @NonNull AppCompatImageView btnCopy,
      @NonNull CommonButton btnOpenWx, @NonNull AppCompatImageView btnSave,
      @NonNull AppCompatImageView qrCode, @NonNull AppCompatTextView titleType1,
      @NonNull AppCompatTextView titleType2, @NonNull AppCompatTextView type1Step1,
      @NonNull AppCompatTextView type1Step2, @NonNull AppCompatTextView type1Step3,
      @NonNull AppCompatTextView type1Step4, @NonNull AppCompatTextView type1Step5,
      @NonNull AppCompatTextView type2Step1, @NonNull AppCompatTextView type2Step2,
      @NonNull AppCompatTextView type2Step3, @NonNull AppCompatTextView type2Step4,
      @NonNull AppCompatTextView type2Step5, @NonNull AppCompatTextView type2Step6) {
    this.rootView = rootView;
    this.barrierTop1 = barrierTop1;
    this.barrierTop2 = barrierTop2;
    this.btnCopy = btnCopy;
    this.btnOpenWx = btnOpenWx;
    this.btnSave = btnSave;
    this.qrCode = qrCode;
    this.titleType1 = titleType1;
    this.titleType2 = titleType2;
    this.type1Step1 = type1Step1;
    this.type1Step2 = type1Step2;
    this.type1Step3 = type1Step3;
    this.type1Step4 = type1Step4;
    this.type1Step5 = type1Step5;
    this.type2Step1 = type2Step1;
    this.type2Step2 = type2Step2;
    this.type2Step3 = type2Step3;
    this.type2Step4 = type2Step4;
    this.type2Step5 = type2Step5;
    this.type2Step6 = type2Step6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the ScrollView root itself.
    // attachToParent then adds it explicitly, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wx_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Nineteen lookups run in a fixed order, and only the first absent id is reported. If btn_save
    // and type2_step6 were both missing, the message would name btn_save and the later id would
    // never be checked.
    missingId: {
      id = R.id.barrier_top1;
      Barrier barrierTop1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop1 == null) {
        break missingId;
      }

      id = R.id.barrier_top2;
      Barrier barrierTop2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop2 == null) {
        break missingId;
      }

      // The open control must be a CommonButton and the copy and save controls AppCompatImageView,
      // because the result of findChildViewById is assigned to those types and a view of another
      // class throws ClassCastException.
      id = R.id.btn_copy;
      AppCompatImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_open_wx;
      CommonButton btnOpenWx = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWx == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.title_type1;
      AppCompatTextView titleType1 = ViewBindings.findChildViewById(rootView, id);
      if (titleType1 == null) {
        break missingId;
      }

      id = R.id.title_type2;
      AppCompatTextView titleType2 = ViewBindings.findChildViewById(rootView, id);
      if (titleType2 == null) {
        break missingId;
      }

      // Step lookups go through type1 first and then type2, each in number order, which decides
      // which missing step is discovered first.
      id = R.id.type1_step1;
      AppCompatTextView type1Step1 = ViewBindings.findChildViewById(rootView, id);
      if (type1Step1 == null) {
        break missingId;
      }

      id = R.id.type1_step2;
      AppCompatTextView type1Step2 = ViewBindings.findChildViewById(rootView, id);
      if (type1Step2 == null) {
        break missingId;
      }

      id = R.id.type1_step3;
      AppCompatTextView type1Step3 = ViewBindings.findChildViewById(rootView, id);
      if (type1Step3 == null) {
        break missingId;
      }

      id = R.id.type1_step4;
      AppCompatTextView type1Step4 = ViewBindings.findChildViewById(rootView, id);
      if (type1Step4 == null) {
        break missingId;
      }

      id = R.id.type1_step5;
      AppCompatTextView type1Step5 = ViewBindings.findChildViewById(rootView, id);
      if (type1Step5 == null) {
        break missingId;
      }

      id = R.id.type2_step1;
      AppCompatTextView type2Step1 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step1 == null) {
        break missingId;
      }

      id = R.id.type2_step2;
      AppCompatTextView type2Step2 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step2 == null) {
        break missingId;
      }

      id = R.id.type2_step3;
      AppCompatTextView type2Step3 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step3 == null) {
        break missingId;
      }

      id = R.id.type2_step4;
      AppCompatTextView type2Step4 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step4 == null) {
        break missingId;
      }

      id = R.id.type2_step5;
      AppCompatTextView type2Step5 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step5 == null) {
        break missingId;
      }

      id = R.id.type2_step6;
      AppCompatTextView type2Step6 = ViewBindings.findChildViewById(rootView, id);
      if (type2Step6 == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. The cast requires the view passed in to be a
      // ScrollView, so binding a tree with a different root type throws ClassCastException here.
      return new ActivityWxAddBinding((ScrollView) rootView, barrierTop1, barrierTop2, btnCopy,
          btnOpenWx, btnSave, qrCode, titleType1, titleType2, type1Step1, type1Step2, type1Step3,
          type1Step4, type1Step5, type2Step1, type2Step2, type2Step3, type2Step4, type2Step5,
          type2Step6);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
