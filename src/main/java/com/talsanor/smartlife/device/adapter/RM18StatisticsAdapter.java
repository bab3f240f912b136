/*
 * Binds a two-row statistics view for a DeviceRM18, where row 0 shows the cleaning-time totals and
 * row 1 the cleaning-area totals. Each row sums the device's four-bucket array and fills in the
 * headline and detail texts. When the sum is positive, it sizes four horizontal bars by per-mille
 * weights through a ConstraintSet cloned from the row's ConstraintLayout. A per-row draw listener,
 * kept in the layout's tag, then moves percentage labels that collide after layout. setRm18 must
 * be called before rows are bound, since convert reads rm18 without a null check. The one
 * ConstraintSet field is shared by every bind and every listener.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.rm18.DeviceRM18;

public class RM18StatisticsAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Shared by both rows and all draw listeners; each use starts with clone(root_layout), so it
     * only holds constraints from the layout currently being edited.
     */
    private final ConstraintSet set = new ConstraintSet();
    /**
     * Null until setRm18; convert dereferences it on every bind.
     */
    private DeviceRM18 rm18;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rm18_statistics;
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows with no backing list: position 0 is the time chart and any other
        // position is the area chart.
        return 2;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The item is always null; convert picks its content from position alone.
        convert(holder, null, position);
    }

    public void setRm18(DeviceRM18 rm18) {
        this.rm18 = rm18;
        // Rebinds both rows so both charts read the new device's totals.
        notifyDataSetChanged();
    }

    @Override
    public void convert(VH holder, String item, int position) {
        View line_chart1 = holder.getView(R.id.line_chart1);
        View line_chart2 = holder.getView(R.id.line_chart2);
        View line_chart3 = holder.getView(R.id.line_chart3);
        View line_chart4 = holder.getView(R.id.line_chart4);
        TextView line_chart1_vale = holder.getView(R.id.line_chart1_vale);
        TextView line_chart2_vale = holder.getView(R.id.line_chart2_vale);
        TextView line_chart3_vale = holder.getView(R.id.line_chart3_vale);
        TextView line_chart4_vale = holder.getView(R.id.line_chart4_vale);
        View line_chart1_color = holder.getView(R.id.line_chart1_color);
        View line_chart2_color = holder.getView(R.id.line_chart2_color);
        View line_chart3_color = holder.getView(R.id.line_chart3_color);
        View line_chart4_color = holder.getView(R.id.line_chart4_color);
        ConstraintLayout root_layout = holder.getView(R.id.root_layout);
        // Copies the row's current constraints, including any label re-anchoring from an earlier
        // draw listener; all edits below are applied at the end of convert.
        set.clone(root_layout);
        long[] data;
        long data_sum = 0;
        if (position == 0) {
            line_chart1.setBackgroundResource(R.color.time_color_80w);
            line_chart2.setBackgroundResource(R.color.time_color_130w);
            line_chart3.setBackgroundResource(R.color.time_color_180w);
            line_chart4.setBackgroundResource(R.color.time_color_380w);
            line_chart1_color.setBackgroundResource(R.color.time_color_80w);
            line_chart2_color.setBackgroundResource(R.color.time_color_130w);
            line_chart3_color.setBackgroundResource(R.color.time_color_180w);
            line_chart4_color.setBackgroundResource(R.color.time_color_380w);

            line_chart1_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.time_color_80w));
            line_chart2_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.time_color_130w));
            line_chart3_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.time_color_180w));
            line_chart4_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.time_color_380w));
            // The bucket sum drives the texts, the tip, bar visibility and the weight denominator.
            data = rm18.getClearTimeTotal();
            for (long value : data) {
                data_sum += value;
            }
            // A negative total shows the zero tip and plain titles and clears the detail; the bars
            // are then hidden by the data_sum <= 0 branch.
            if (data_sum < 0) {
                holder.setText(R.id.line_chart_tip, R.string.tip_zero);
                holder.setText(R.id.clear_total_value, R.string.clear_total_time);
                holder.setText(R.id.clear_total_detail, null);
            } else {
                if (data_sum == 0) {
                    holder.setText(R.id.line_chart_tip, R.string.tip_zero);
                } else {
                    holder.setText(R.id.line_chart_tip, R.string.rm18_chart1_tip);
                }
                // Below 9999 the sum is shown as is. Otherwise it is divided by 60 with integer
                // division, for example 12000 becomes 200 and 12059 also becomes 200.
                if (data_sum < 9999) {
                    holder.setText(R.id.clear_total_value, holder.getResources().getString(R.string.clear_total_time_min, StringUtil.formatNumber(data_sum)));
                } else {
                    holder.setText(R.id.clear_total_value, holder.getResources().getString(R.string.clear_total_time_hrs, StringUtil.formatNumber(data_sum / 60)));
                }
                // Uses floating-point division, so 90 gives hrs 1.5, which is shown as 9.00 (hrs *
                // 6, two decimals) and 675 (hrs * 450, rounded).
                double hrs = data_sum / 60.0;
                holder.setText(R.id.clear_total_detail, holder.getResources().getString(R.string.clear_total_time_detail, StringUtil.formatNumber(hrs * 6, 2), StringUtil.formatNumber(Math.round(hrs * 450))));
            }
        } else {
            line_chart1.setBackgroundResource(R.color.area_color_80w);
            line_chart2.setBackgroundResource(R.color.area_color_130w);
            line_chart3.setBackgroundResource(R.color.area_color_180w);
            line_chart4.setBackgroundResource(R.color.area_color_380w);
            line_chart1_color.setBackgroundResource(R.color.area_color_80w);
            line_chart2_color.setBackgroundResource(R.color.area_color_130w);
            line_chart3_color.setBackgroundResource(R.color.area_color_180w);
            line_chart4_color.setBackgroundResource(R.color.area_color_380w);

            line_chart1_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.area_color_80w));
            line_chart2_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.area_color_130w));
            line_chart3_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.area_color_180w));
            line_chart4_vale.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.area_color_380w));
            // Same flow as the time row but with area colours and the area array.
            data = rm18.getClearAreaTotal();
            for (long value : data) {
                data_sum += value;
            }
            if (data_sum < 0) {
                holder.setText(R.id.line_chart_tip, R.string.tip_zero);
                holder.setText(R.id.clear_total_value, R.string.clear_total_area);
                holder.setText(R.id.clear_total_detail, null);
            } else {
                if (data_sum == 0) {
                    holder.setText(R.id.line_chart_tip, R.string.tip_zero);
                } else {
                    holder.setText(R.id.line_chart_tip, R.string.rm18_chart2_tip);
                }
                // Unlike the time row, the area total is shown unscaled at any size.
                holder.setText(R.id.clear_total_value, holder.getResources().getString(R.string.clear_total_area_unit, StringUtil.formatNumber(data_sum)));
                // For example, a sum of 840 gives 2.00 with two decimals.
                double square_m = data_sum / 420.0;
                holder.setText(R.id.clear_total_detail, holder.getResources().getString(R.string.clear_total_area_detail, StringUtil.formatNumber(square_m, 2)));
            }
        }

        // Zero or negative totals hide every bar and every label group, and the label constraints
        // are left as cloned.
        if (data_sum <= 0) {
            set.setVisibility(R.id.line_chart1, View.GONE);
            set.setVisibility(R.id.line_chart2, View.GONE);
            set.setVisibility(R.id.line_chart3, View.GONE);
            set.setVisibility(R.id.line_chart4, View.GONE);
            set.setVisibility(R.id.group_line_chart1, View.GONE);
            set.setVisibility(R.id.group_line_chart2, View.GONE);
            set.setVisibility(R.id.group_line_chart3, View.GONE);
            set.setVisibility(R.id.group_line_chart4, View.GONE);
        } else {
            set.setVisibility(R.id.line_chart1, View.VISIBLE);
            set.setVisibility(R.id.line_chart2, View.VISIBLE);
            set.setVisibility(R.id.line_chart3, View.VISIBLE);
            set.setVisibility(R.id.line_chart4, View.VISIBLE);
            // Weights are per mille of data_sum, and each label shows weight / 10 with one
            // decimal. For {1, 1, 1, 1} the sum is 4, so bars 1 to 3 get round(250) and bar 4 gets
            // 1000 - 750 = 250, each labelled 25.0%.
            int weight_sum = 0;
            // An empty bucket gets weight 0 and its label group is hidden, so it takes no width.
            if (data[0] == 0) {
                set.setHorizontalWeight(R.id.line_chart1, 0);
                set.setVisibility(R.id.group_line_chart1, View.GONE);
            } else {
                int weight = Math.round(((1f * data[0]) / data_sum) * 1000);
                weight_sum += weight;
                line_chart1_vale.setText(StringUtil.formatNumber((weight / 10d), 1) + "%");
                set.setHorizontalWeight(R.id.line_chart1, weight);
                set.setVisibility(R.id.group_line_chart1, View.VISIBLE);
            }
            if (data[1] == 0) {
                set.setHorizontalWeight(R.id.line_chart2, 0);
                set.setVisibility(R.id.group_line_chart2, View.GONE);
            } else {
                int weight;
                // When the first two buckets hold the whole sum, bar 2 takes the remainder so the
                // pair adds to exactly 1000. For {1, 2, 0, 0}, bar 1 gets round(333.3) = 333 and
                // bar 2 gets 667, not 666.7 rounded separately.
                if (data[0] + data[1] == data_sum) {
                    weight = 1000 - weight_sum;
                } else {
                    weight = Math.round(((1f * data[1]) / data_sum) * 1000);
                }
                weight_sum += weight;
                line_chart2_vale.setText(StringUtil.formatNumber((weight / 10d), 1) + "%");
                set.setHorizontalWeight(R.id.line_chart2, weight);
                set.setVisibility(R.id.group_line_chart2, View.VISIBLE);
            }
            if (data[2] == 0) {
                set.setHorizontalWeight(R.id.line_chart3, 0);
                set.setVisibility(R.id.group_line_chart3, View.GONE);
            } else {
                int weight = Math.round(((1f * data[2]) / data_sum) * 1000);
                weight_sum += weight;
                line_chart3_vale.setText(StringUtil.formatNumber((weight / 10d), 1) + "%");
                set.setHorizontalWeight(R.id.line_chart3, weight);
                set.setVisibility(R.id.group_line_chart3, View.VISIBLE);
            }
            // The last array element feeds bar 4, which takes whatever the earlier bars left of
            // 1000, so its label absorbs the rounding. If bar 4's bucket is zero, no bar absorbs
            // it: {1, 1, 1, 0} shows 33.3% three times.
            if (data[data.length - 1] == 0) {
                set.setHorizontalWeight(R.id.line_chart4, 0);
                set.setVisibility(R.id.group_line_chart4, View.GONE);
            } else {
                int weight = 1000 - weight_sum;
                line_chart4_vale.setText(StringUtil.formatNumber((weight / 10d), 1) + "%");
                set.setHorizontalWeight(R.id.line_chart4, weight);
                set.setVisibility(R.id.group_line_chart4, View.VISIBLE);
            }
            // Centres each label under its bar again, which undoes any re-anchoring the cloned
            // layout still carried from a previous listener.
            set.connect(R.id.line_chart1_vale, ConstraintSet.START, R.id.line_chart1, ConstraintSet.START);
            set.connect(R.id.line_chart1_vale, ConstraintSet.END, R.id.line_chart1, ConstraintSet.END);
            set.connect(R.id.line_chart2_vale, ConstraintSet.START, R.id.line_chart2, ConstraintSet.START);
            set.connect(R.id.line_chart2_vale, ConstraintSet.END, R.id.line_chart2, ConstraintSet.END);
            set.connect(R.id.line_chart3_vale, ConstraintSet.START, R.id.line_chart3, ConstraintSet.START);
            set.connect(R.id.line_chart3_vale, ConstraintSet.END, R.id.line_chart3, ConstraintSet.END);
            set.connect(R.id.line_chart4_vale, ConstraintSet.START, R.id.line_chart4, ConstraintSet.START);
            set.connect(R.id.line_chart4_vale, ConstraintSet.END, R.id.line_chart4, ConstraintSet.END);
        }
        // Re-anchor percentage labels that overlap their neighbours once laid out
        ViewTreeObserver.OnDrawListener oldListener = (ViewTreeObserver.OnDrawListener) root_layout.getTag(R.id.root_layout);
        // The tag holds the listener from this recycled view's previous bind. Removing it keeps
        // one listener per root layout instead of letting them pile up across rebinds.
        if (oldListener != null) {
            root_layout.getViewTreeObserver().removeOnDrawListener(oldListener);
        }
        // Runs on every draw once the new constraints are laid out, comparing the real label
        // edges. Only the first overlap case found is handled per draw.
        ViewTreeObserver.OnDrawListener drawListener = () -> {
            // In RTL the labels run right to left, so two labels overlap when the earlier one's
            // left edge is left of the later one's right edge.
            if (PhoneState.isRTL(holder.getResources())) {
                // When labels 1 and 2 collide, label 3 is pushed after label 2 if labels 2 and 3
                // also collide; otherwise label 2 is pushed after label 1.
                if (line_chart1_vale.getLeft() < line_chart2_vale.getRight()) {
                    if (line_chart2_vale.getLeft() < line_chart3_vale.getRight()) {
                        // Re-clones so earlier moves stay in place. applyTo requests a new layout,
                        // so the next draw checks the moved positions again.
                        set.clone(root_layout);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart3_vale, ConstraintSet.START, R.id.line_chart2_vale, ConstraintSet.END);
                        set.applyTo(root_layout);
                    } else {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart2_vale, ConstraintSet.START, R.id.line_chart1_vale, ConstraintSet.END);
                        set.applyTo(root_layout);
                    }
                } else if (line_chart3_vale.getLeft() < line_chart4_vale.getRight()) {
                    if (line_chart2_vale.getLeft() < line_chart3_vale.getRight()) {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart2_vale, ConstraintSet.END, R.id.line_chart3_vale, ConstraintSet.START);
                        set.applyTo(root_layout);
                    } else {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart3_vale, ConstraintSet.END, R.id.line_chart4_vale, ConstraintSet.START);
                        set.applyTo(root_layout);
                    }
                }
            } else {
                // LTR mirror of the RTL checks, where an overlap means the earlier label's right
                // edge passes the later one's left edge.
                if (line_chart1_vale.getRight() > line_chart2_vale.getLeft()) {
                    if (line_chart2_vale.getRight() > line_chart3_vale.getLeft()) {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart3_vale, ConstraintSet.START, R.id.line_chart2_vale, ConstraintSet.END);
                        set.applyTo(root_layout);
                    } else {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart2_vale, ConstraintSet.START, R.id.line_chart1_vale, ConstraintSet.END);
                        set.applyTo(root_layout);
                    }
                } else if (line_chart3_vale.getRight() > line_chart4_vale.getLeft()) {
                    if (line_chart2_vale.getRight() > line_chart3_vale.getLeft()) {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart2_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart2_vale, ConstraintSet.END, R.id.line_chart3_vale, ConstraintSet.START);
                        set.applyTo(root_layout);
                    } else {
                        set.clone(root_layout);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.START);
                        set.clear(R.id.line_chart3_vale, ConstraintSet.END);
                        set.connect(R.id.line_chart3_vale, ConstraintSet.END, R.id.line_chart4_vale, ConstraintSet.START);
                        set.applyTo(root_layout);
                    }
                }
            }
        };
        // Stored under the root_layout id so the next bind of this view can find and remove this
        // listener.
        root_layout.setTag(R.id.root_layout, drawListener);
        // Registered before the constraints are applied, so the first draw after the new layout is
        // already checked.
        root_layout.getViewTreeObserver().addOnDrawListener(drawListener);
        // Applies the weights, visibilities and label connections built above in one step.
        set.applyTo(root_layout);
    }

    private void convert2(VH holder, int position) {
    }

}
