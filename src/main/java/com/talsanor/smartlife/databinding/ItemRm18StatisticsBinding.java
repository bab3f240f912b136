/*
 * Holds typed references to the views of the item_rm18_statistics layout, so callers can fill in
 * the totals and the four line-chart rows without repeated lookups. A caller gets an instance from
 * inflate, which builds the view tree from the layout, or from bind, which takes a tree that is
 * already inflated. Both paths end in bind, which looks up every required child by id and fails on
 * the first one it cannot find. All fields are final and are set once by the private constructor,
 * and getRoot returns the outer RelativeLayout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemRm18StatisticsBinding implements ViewBinding {
  /**
   * Outer view of the item. bind casts the view it receives to RelativeLayout, so the top-level
   * element of the layout has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearTotalDetail;

  @NonNull
  public final TextView clearTotalTitle;

  @NonNull
  public final TextView clearTotalValue;

  /**
   * These are ConstraintLayout groups: changing a group's visibility applies to every view it
   * references, so one call can show or hide a whole chart row.
   */
  @NonNull
  public final Group groupLineChart1;

  @NonNull
  public final Group groupLineChart2;

  @NonNull
  public final Group groupLineChart3;

  @NonNull
  public final Group groupLineChart4;

  /**
   * Guidelines draw nothing, but they have ids in the layout, so bind requires them just like the
   * visible views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The chart bars and colour swatches are typed only as View, so callers can set background, size
   * or visibility on them but nothing text-specific.
   */
  @NonNull
  public final View lineChart1;

  @NonNull
  public final View lineChart1Color;

  @NonNull
  public final TextView lineChart1Title;

  @NonNull
  public final TextView lineChart1Vale;

  @NonNull
  public final View lineChart2;

  @NonNull
  public final View lineChart2Color;

  @NonNull
  public final TextView lineChart2Title;

  @NonNull
  public final TextView lineChart2Vale;

  @NonNull
  public final View lineChart3;

  @NonNull
  public final View lineChart3Color;

  @NonNull
  public final TextView lineChart3Title;

  @NonNull
  public final TextView lineChart3Vale;

  @NonNull
  public final View lineChart4;

  @NonNull
  public final View lineChart4Color;

  @NonNull
  public final TextView lineChart4Title;

  @NonNull
  public final TextView lineChart4Vale;

  @NonNull
  public final View lineChartBottomEnd;

  @NonNull
  public final View lineChartBottomStart;

  @NonNull
  public final TextView lineChartTip;

  /**
   * Child ConstraintLayout with id root_layout. It is a different view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Reachable only through bind, so every argument has already been checked for null there. The
   * parameter order must match the argument order at the single call in bind.
   */
  private ItemRm18StatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearTotalDetail, @NonNull TextView clearTotalTitle,
      @NonNull TextView clearTotalValue, @NonNull Group groupLineChart1,
      @NonNull Group groupLineChart2, @NonNull Group groupLineChart3, @NonNull Group groupLineChart4,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View lineChart1,
      @NonNull View lineChart1Color, @NonNull TextView lineChart1Title,
      @NonNull TextView lineChart1Vale, @NonNull View lineChart2, @NonNull View lineChart2Color,
      @NonNull TextView lineChart2Title, @NonNull TextView lineChart2Vale,
      @NonNull View lineChart3, @NonNull View lineChart3Color, @NonNull TextView lineChart3Title,
      @NonNull TextView lineChart3Vale, @NonNull View lineChart4, @NonNull View lineChart4Color,
      @NonNull TextView lineChart4Title, @NonNull TextView lineChart4Vale,
      @NonNull View lineChartBottomEnd, @NonNull View lineChartBottomStart,
      @NonNull TextView lineChartTip, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.clearTotalDetail = clearTotalDetail;
    this.clearTotalTitle = clearTotalTitle;
    this.clearTotalValue = clearTotalValue;
    this.groupLineChart1 = groupLineChart1;
    this.groupLineChart2 = groupLineChart2;
    this.groupLineChart3 = groupLineChart3;
    this.groupLineChart4 = groupLineChart4;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lineChart1 = lineChart1;
    this.lineChart1Color = lineChart1Color;
    this.lineChart1Title = lineChart1Title;
    this.lineChart1Vale = lineChart1Vale;
    this.lineChart2 = lineChart2;
    this.lineChart2Color = lineChart2Color;
    this.lineChart2Title = lineChart2Title;
    this.lineChart2Vale = lineChart2Vale;
    this.lineChart3 = lineChart3;
    this.lineChart3Color = lineChart3Color;
    this.lineChart3Title = lineChart3Title;
    this.lineChart3Vale = lineChart3Vale;
    this.lineChart4 = lineChart4;
    this.lineChart4Color = lineChart4Color;
    this.lineChart4Title = lineChart4Title;
    this.lineChart4Vale = lineChart4Vale;
    this.lineChartBottomEnd = lineChartBottomEnd;
    this.lineChartBottomStart = lineChartBottomStart;
    this.lineChartTip = lineChartTip;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached item: with no parent, the root gets no layout params from a container and is
   * not added anywhere.
   */
  @NonNull
  public static ItemRm18StatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRm18StatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the item's own
    // root rather than the parent. The parent is still passed so that layout params suited to that
    // container are generated for the root.
    View root = inflater.inflate(R.layout.item_rm18_statistics, parent, false);
    if (attachToParent) {
      // Attaches by hand afterwards, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from item_rm18_statistics, such as a reused item view.
   * The lookups search below rootView, not rootView itself.
   */
  @NonNull
  public static ItemRm18StatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id in id before searching, so a break leaves id naming
    // the view that was not found. The lookup order decides which view is reported when several
    // are absent. For example, if only group_line_chart3 is absent, the first six lookups succeed,
    // id becomes R.id.group_line_chart3, and the break jumps straight to the exception below.
    missingId: {
      id = R.id.clear_total_detail;
      TextView clearTotalDetail = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalDetail == null) {
        break missingId;
      }

      id = R.id.clear_total_title;
      TextView clearTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTitle == null) {
        break missingId;
      }

      id = R.id.clear_total_value;
      TextView clearTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalValue == null) {
        break missingId;
      }

      id = R.id.group_line_chart1;
      Group groupLineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLineChart1 == null) {
        break missingId;
      }

      id = R.id.group_line_chart2;
      Group groupLineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLineChart2 == null) {
        break missingId;
      }

      id = R.id.group_line_chart3;
      Group groupLineChart3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLineChart3 == null) {
        break missingId;
      }

      id = R.id.group_line_chart4;
      Group groupLineChart4 = ViewBindings.findChildViewById(rootView, id);
      if (groupLineChart4 == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.line_chart1;
      View lineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.line_chart1_color;
      View lineChart1Color = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1Color == null) {
        break missingId;
      }

      id = R.id.line_chart1_title;
      TextView lineChart1Title = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1Title == null) {
        break missingId;
      }

      id = R.id.line_chart1_vale;
      TextView lineChart1Vale = ViewBindings.findChildViewById(rootView, id);
      if (lineChart1Vale == null) {
        break missingId;
      }

      id = R.id.line_chart2;
      View lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.line_chart2_color;
      View lineChart2Color = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2Color == null) {
        break missingId;
      }

      id = R.id.line_chart2_title;
      TextView lineChart2Title = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2Title == null) {
        break missingId;
      }

      id = R.id.line_chart2_vale;
      TextView lineChart2Vale = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2Vale == null) {
        break missingId;
      }

      id = R.id.line_chart3;
      View lineChart3 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart3 == null) {
        break missingId;
      }

      id = R.id.line_chart3_color;
      View lineChart3Color = ViewBindings.findChildViewById(rootView, id);
      if (lineChart3Color == null) {
        break missingId;
      }

      id = R.id.line_chart3_title;
      TextView lineChart3Title = ViewBindings.findChildViewById(rootView, id);
      if (lineChart3Title == null) {
        break missingId;
      }

      id = R.id.line_chart3_vale;
      TextView lineChart3Vale = ViewBindings.findChildViewById(rootView, id);
      if (lineChart3Vale == null) {
        break missingId;
      }

      id = R.id.line_chart4;
      View lineChart4 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart4 == null) {
        break missingId;
      }

      id = R.id.line_chart4_color;
      View lineChart4Color = ViewBindings.findChildViewById(rootView, id);
      if (lineChart4Color == null) {
        break missingId;
      }

      id = R.id.line_chart4_title;
      TextView lineChart4Title = ViewBindings.findChildViewById(rootView, id);
      if (lineChart4Title == null) {
        break missingId;
      }

      id = R.id.line_chart4_vale;
      TextView lineChart4Vale = ViewBindings.findChildViewById(rootView, id);
      if (lineChart4Vale == null) {
        break missingId;
      }

      id = R.id.line_chart_bottom_end;
      View lineChartBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineChartBottomEnd == null) {
        break missingId;
      }

      id = R.id.line_chart_bottom_start;
      View lineChartBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (lineChartBottomStart == null) {
        break missingId;
      }

      id = R.id.line_chart_tip;
      TextView lineChartTip = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTip == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all 29 child lookups succeeded. The cast throws ClassCastException
      // instead if rootView is not a RelativeLayout.
      return new ItemRm18StatisticsBinding((RelativeLayout) rootView, clearTotalDetail,
          clearTotalTitle, clearTotalValue, groupLineChart1, groupLineChart2, groupLineChart3,
          groupLineChart4, guidelineEnd, guidelineStart, lineChart1, lineChart1Color,
          lineChart1Title, lineChart1Vale, lineChart2, lineChart2Color, lineChart2Title,
          lineChart2Vale, lineChart3, lineChart3Color, lineChart3Title, lineChart3Vale, lineChart4,
          lineChart4Color, lineChart4Title, lineChart4Vale, lineChartBottomEnd, lineChartBottomStart,
          lineChartTip, rootLayout);
    }
    // Resolves the numeric id to its resource name, in the form package:id/entry, so the message
    // names the missing view instead of showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the id's name rather than returning a binding with a null field, which
    // the @NonNull fields would otherwise break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
