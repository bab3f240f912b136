/*
 * Binds the 27 required child views of the item_more_btn layout to typed final fields. Most of
 * them fall into four numbered sets of six: layouts, icons, titles and tips. The other two are a
 * bottom barrier and a point_center view. Either inflate overload loads the layout and hands the
 * root to bind. bind searches it for every child by ID in a fixed order and builds the object only
 * when all are present; the first absent ID ends the search with a NullPointerException naming it.
 * Instances are immutable once built, and getRoot returns the same root that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * Each field is assigned once in the private constructor, so every lookup happens at bind time and
 * never again while the binding is used.
 */
public final class ItemMoreBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint-layout helper that is still a View, which is why bind can find it by ID like the
   * other children.
   */
  @NonNull
  public final Barrier btnBarrierBottom;

  /**
   * Icons 1 to 6 share their number with the layout, title and tip fields; the link between sets
   * comes only from that index in the names.
   */
  @NonNull
  public final AppCompatImageView btnIcon1;

  @NonNull
  public final AppCompatImageView btnIcon2;

  @NonNull
  public final AppCompatImageView btnIcon3;

  @NonNull
  public final AppCompatImageView btnIcon4;

  @NonNull
  public final AppCompatImageView btnIcon5;

  @NonNull
  public final AppCompatImageView btnIcon6;

  @NonNull
  public final ConstraintLayout btnLayout1;

  @NonNull
  public final ConstraintLayout btnLayout2;

  @NonNull
  public final ConstraintLayout btnLayout3;

  @NonNull
  public final ConstraintLayout btnLayout4;

  @NonNull
  public final ConstraintLayout btnLayout5;

  @NonNull
  public final ConstraintLayout btnLayout6;

  /**
   * Declared as plain View, so the lookup accepts a child of any view class under these IDs,
   * unlike the AppCompat-typed fields.
   */
  @NonNull
  public final View btnTip1;

  @NonNull
  public final View btnTip2;

  @NonNull
  public final View btnTip3;

  @NonNull
  public final View btnTip4;

  @NonNull
  public final View btnTip5;

  @NonNull
  public final View btnTip6;

  @NonNull
  public final AppCompatTextView btnTitle1;

  @NonNull
  public final AppCompatTextView btnTitle2;

  @NonNull
  public final AppCompatTextView btnTitle3;

  @NonNull
  public final AppCompatTextView btnTitle4;

  @NonNull
  public final AppCompatTextView btnTitle5;

  @NonNull
  public final AppCompatTextView btnTitle6;

  /**
   * Also held as plain View; bind requires it like every other child, even though it is not part
   * of the numbered sets.
   */
  @NonNull
  public final View pointCenter;

  /**
   * Private, so bind is the only way to create an instance, and it passes a found, non-null view
   * for every parameter.
   */
  private ItemMoreBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier btnBarrierBottom, @NonNull AppCompatImageView btnIcon1,
      @NonNull AppCompatImageView btnIcon2, @NonNull AppCompatImageView btnIcon3,
      @NonNull AppCompatImageView btnIcon4, @NonNull AppCompatImageView btnIcon5,
      @NonNull AppCompatImageView btnIcon6, @NonNull ConstraintLayout btnLayout1,
      @NonNull ConstraintLayout btnLayout2, @NonNull ConstraintLayout btnLayout3,
      @NonNull ConstraintLayout btnLayout4, @NonNull ConstraintLayout btnLayout5,
      @NonNull ConstraintLayout btnLayout6, @NonNull View btnTip1, @NonNull View btnTip2,
      @NonNull View btnTip3, @NonNull View btnTip4, @NonNull View btnTip5, @NonNull View btnTip6,
      @NonNull AppCompatTextView btnTitle1, @NonNull AppCompatTextView btnTitle2,
      @NonNull AppCompatTextView btnTitle3, @NonNull AppCompatTextView btnTitle4,
      @NonNull AppCompatTextView btnTitle5, @NonNull AppCompatTextView btnTitle6,
      @NonNull View pointCenter) {
    this.rootView = rootView;
    this.btnBarrierBottom = btnBarrierBottom;
    this.btnIcon1 = btnIcon1;
    this.btnIcon2 = btnIcon2;
    this.btnIcon3 = btnIcon3;
    this.btnIcon4 = btnIcon4;
    this.btnIcon5 = btnIcon5;
    this.btnIcon6 = btnIcon6;
    this.btnLayout1 = btnLayout1;
    this.btnLayout2 = btnLayout2;
    this.btnLayout3 = btnLayout3;
    this.btnLayout4 = btnLayout4;
    this.btnLayout5 = btnLayout5;
    this.btnLayout6 = btnLayout6;
    this.btnTip1 = btnTip1;
    this.btnTip2 = btnTip2;
    this.btnTip3 = btnTip3;
    this.btnTip4 = btnTip4;
    this.btnTip5 = btnTip5;
    this.btnTip6 = btnTip6;
    this.btnTitle1 = btnTitle1;
    this.btnTitle2 = btnTitle2;
    this.btnTitle3 = btnTitle3;
    this.btnTitle4 = btnTitle4;
    this.btnTitle5 = btnTitle5;
    this.btnTitle6 = btnTitle6;
    this.pointCenter = pointCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent. The root's XML layout params are then not
    // built for any parent type, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned View is the layout root rather than the
    // parent. When attachToParent is true, the root is added to the parent afterwards with
    // addView.
    View root = inflater.inflate(R.layout.item_more_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBtnBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: barrier, icons 1–6, layouts 1–6, tips 1–6, titles 1–6, then
    // point_center. id is updated before each search, and a null result breaks out of this block,
    // so the exception names the first missing view in that order. With both btn_icon3 and
    // btn_layout1 absent, the message names btn_icon3, and btn_layout1 is never searched for.
    missingId: {
      id = R.id.btn_barrier_bottom;
      Barrier btnBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBarrierBottom == null) {
        break missingId;
      }

      id = R.id.btn_icon1;
      AppCompatImageView btnIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon1 == null) {
        break missingId;
      }

      id = R.id.btn_icon2;
      AppCompatImageView btnIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon2 == null) {
        break missingId;
      }

      id = R.id.btn_icon3;
      AppCompatImageView btnIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon3 == null) {
        break missingId;
      }

      id = R.id.btn_icon4;
      AppCompatImageView btnIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon4 == null) {
        break missingId;
      }

      id = R.id.btn_icon5;
      AppCompatImageView btnIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon5 == null) {
        break missingId;
      }

      id = R.id.btn_icon6;
      AppCompatImageView btnIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon6 == null) {
        break missingId;
      }

      id = R.id.btn_layout1;
      ConstraintLayout btnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout1 == null) {
        break missingId;
      }

      id = R.id.btn_layout2;
      ConstraintLayout btnLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout2 == null) {
        break missingId;
      }

      id = R.id.btn_layout3;
      ConstraintLayout btnLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout3 == null) {
        break missingId;
      }

      id = R.id.btn_layout4;
      ConstraintLayout btnLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout4 == null) {
        break missingId;
      }

      id = R.id.btn_layout5;
      ConstraintLayout btnLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout5 == null) {
        break missingId;
      }

      id = R.id.btn_layout6;
      ConstraintLayout btnLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout6 == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries this ID. For View-typed fields, no view
      // class can fail the implicit cast that the typed fields above would apply.
      id = R.id.btn_tip1;
      View btnTip1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip1 == null) {
        break missingId;
      }

      id = R.id.btn_tip2;
      View btnTip2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip2 == null) {
        break missingId;
      }

      id = R.id.btn_tip3;
      View btnTip3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip3 == null) {
        break missingId;
      }

      id = R.id.btn_tip4;
      View btnTip4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip4 == null) {
        break missingId;
      }

      id = R.id.btn_tip5;
      View btnTip5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip5 == null) {
        break missingId;
      }

      id = R.id.btn_tip6;
      View btnTip6 = ViewBindings.findChildViewById(rootView, id);
      if (btnTip6 == null) {
        break missingId;
      }

      id = R.id.btn_title1;
      AppCompatTextView btnTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle1 == null) {
        break missingId;
      }

      id = R.id.btn_title2;
      AppCompatTextView btnTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle2 == null) {
        break missingId;
      }

      id = R.id.btn_title3;
      AppCompatTextView btnTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle3 == null) {
        break missingId;
      }

      id = R.id.btn_title4;
      AppCompatTextView btnTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle4 == null) {
        break missingId;
      }

      id = R.id.btn_title5;
      AppCompatTextView btnTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle5 == null) {
        break missingId;
      }

      id = R.id.btn_title6;
      AppCompatTextView btnTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle6 == null) {
        break missingId;
      }

      id = R.id.point_center;
      View pointCenter = ViewBindings.findChildViewById(rootView, id);
      if (pointCenter == null) {
        break missingId;
      }

      // Reached only if all 27 lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException before any binding object exists.
      return new ItemMoreBtnBinding((ConstraintLayout) rootView, btnBarrierBottom, btnIcon1,
          btnIcon2, btnIcon3, btnIcon4, btnIcon5, btnIcon6, btnLayout1, btnLayout2, btnLayout3,
          btnLayout4, btnLayout5, btnLayout6, btnTip1, btnTip2, btnTip3, btnTip4, btnTip5, btnTip6,
          btnTitle1, btnTitle2, btnTitle3, btnTitle4, btnTitle5, btnTitle6, pointCenter);
    }
    // Uses the id left by the failed lookup, turning it into its resource name so the exception
    // message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
