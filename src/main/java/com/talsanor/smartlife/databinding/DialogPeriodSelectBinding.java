/*
 * Gives typed access to the dialog_period_select layout, which holds five numbered groups under a
 * ConstraintLayout root, each made of an arrow view, a background view and a title TextView. The
 * inflate overloads create the layout and hand the new root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the fifteen ids group by group, in the order arrow, bg, then
 * title, and throws on the first one missing, so an instance exists only when all fifteen fields
 * hold views.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogPeriodSelectBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like every Arrow and Bg field, so only View methods are available on
   * it without a cast; only the Title fields are TextViews.
   */
  @NonNull
  public final View repeatMode1Arrow;

  @NonNull
  public final View repeatMode1Bg;

  @NonNull
  public final TextView repeatMode1Title;

  @NonNull
  public final View repeatMode2Arrow;

  @NonNull
  public final View repeatMode2Bg;

  @NonNull
  public final TextView repeatMode2Title;

  @NonNull
  public final View repeatMode3Arrow;

  @NonNull
  public final View repeatMode3Bg;

  @NonNull
  public final TextView repeatMode3Title;

  @NonNull
  public final View repeatMode4Arrow;

  @NonNull
  public final View repeatMode4Bg;

  @NonNull
  public final TextView repeatMode4Title;

  @NonNull
  public final View repeatMode5Arrow;

  @NonNull
  public final View repeatMode5Bg;

  @NonNull
  public final TextView repeatMode5Title;

  /**
   * Private, so bind is the single caller, and every argument has already been null-checked there.
   */
  private DialogPeriodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View repeatMode1Arrow, @NonNull View repeatMode1Bg,
      @NonNull TextView repeatMode1Title, @NonNull View repeatMode2Arrow,
      @NonNull View repeatMode2Bg, @NonNull TextView repeatMode2Title,
      @NonNull View repeatMode3Arrow, @NonNull View repeatMode3Bg,
      @NonNull TextView repeatMode3Title, @NonNull View repeatMode4Arrow,
      @NonNull View repeatMode4Bg, @NonNull TextView repeatMode4Title,
      @NonNull View repeatMode5Arrow, @NonNull View repeatMode5Bg,
      @NonNull TextView repeatMode5Title) {
    this.rootView = rootView;
    this.repeatMode1Arrow = repeatMode1Arrow;
    this.repeatMode1Bg = repeatMode1Bg;
    this.repeatMode1Title = repeatMode1Title;
    this.repeatMode2Arrow = repeatMode2Arrow;
    this.repeatMode2Bg = repeatMode2Bg;
    this.repeatMode2Title = repeatMode2Title;
    this.repeatMode3Arrow = repeatMode3Arrow;
    this.repeatMode3Bg = repeatMode3Bg;
    this.repeatMode3Title = repeatMode3Title;
    this.repeatMode4Arrow = repeatMode4Arrow;
    this.repeatMode4Bg = repeatMode4Bg;
    this.repeatMode4Title = repeatMode4Title;
    this.repeatMode5Arrow = repeatMode5Arrow;
    this.repeatMode5Bg = repeatMode5Bg;
    this.repeatMode5Title = repeatMode5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent supplies layout params while the call
    // still returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.dialog_period_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Matching searches the children below rootView, not rootView itself.
   */
  @NonNull
  public static DialogPeriodSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search so that, after a break, it still holds the id that was not
    // found.
    missingId: {
      id = R.id.repeat_mode1_arrow;
      View repeatMode1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode1_bg;
      View repeatMode1Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode1_title;
      TextView repeatMode1Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Title == null) {
        break missingId;
      }

      // Group 2 begins here; a group is checked only once all three views of the groups before it
      // were found, so a missing repeat_mode2_arrow hides any gap in groups 3 to 5.
      id = R.id.repeat_mode2_arrow;
      View repeatMode2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode2_bg;
      View repeatMode2Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode2_title;
      TextView repeatMode2Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Title == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_arrow;
      View repeatMode3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_bg;
      View repeatMode3Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_title;
      TextView repeatMode3Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Title == null) {
        break missingId;
      }

      id = R.id.repeat_mode4_arrow;
      View repeatMode4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode4Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode4_bg;
      View repeatMode4Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode4Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode4_title;
      TextView repeatMode4Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode4Title == null) {
        break missingId;
      }

      id = R.id.repeat_mode5_arrow;
      View repeatMode5Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode5Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode5_bg;
      View repeatMode5Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode5Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode5_title;
      TextView repeatMode5Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode5Title == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new DialogPeriodSelectBinding((ConstraintLayout) rootView, repeatMode1Arrow,
          repeatMode1Bg, repeatMode1Title, repeatMode2Arrow, repeatMode2Bg, repeatMode2Title,
          repeatMode3Arrow, repeatMode3Bg, repeatMode3Title, repeatMode4Arrow, repeatMode4Bg,
          repeatMode4Title, repeatMode5Arrow, repeatMode5Bg, repeatMode5Title);
    }
    // getResourceName yields the readable package:type/entry name for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail when bind runs, not later when
    // a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
