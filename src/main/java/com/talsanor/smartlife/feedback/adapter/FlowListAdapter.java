/*
 * Shows feedback flows through RMBaseAdapter, one item_flow row each. A row carries an unread
 * marker from FeedbackManager, the fault text, a product name looked up by device model, and the
 * creation time formatted for the device's language. The product type list is fetched once, when
 * the first row holder is created, and is reused for all later rows.
 */
package com.talsanor.smartlife.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import com.talsanor.common.adapter.RMBaseAdapter;
import com.talsanor.common.adapter.ViewHolder;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.feedback.FeedbackManager;
import com.talsanor.smartlife.feedback.bean.FlowSimpleBean;
import com.talsanor.smartlife.feedback.bean.ProductType;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FlowListAdapter extends RMBaseAdapter<FlowSimpleBean, FlowListAdapter.FlowViewHolder> {

    @Override
    protected int getLayoutResId() {
        return R.layout.item_flow;
    }

    /**
     * Loaded lazily in onCreateViewHolder; binding relies on a holder having been created before
     * it.
     */
    private List<ProductType> typeList;

    @Override
    protected FlowViewHolder onCreateViewHolder(View convertView) {
        if (typeList == null){
            typeList = FeedbackManager.Instance().getTypeList(convertView.getResources());
        }
        return new FlowViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(FlowViewHolder holder, int position) {
        FlowSimpleBean flowSimpleBean = getItem(position);

        // The marker shows when FeedbackManager reports a new message for this flow id, and is
        // hidden otherwise because holders are reused.
        if (FeedbackManager.Instance().isNewMsg(flowSimpleBean.getId())){
            holder.tip.setVisibility(View.VISIBLE);
        } else {
            holder.tip.setVisibility(View.GONE);
        }

        holder.title.setText(flowSimpleBean.getFault());
        // Uses the same lookup as the detail screen: the first product type with a matching device
        // model wins, else the flow's own product name is kept.
        String productName = flowSimpleBean.getProductName();
        for (ProductType productType : typeList){
            if (productType.getDeviceModel().equals(flowSimpleBean.getDeviceModel())){
                productName = productType.getProductName();
                break;
            }
        }
        holder.content.setText(productName);
        // createTime is passed to TimeUtil as a value in seconds, with the language read from the
        // view's resources.
        holder.time.setText(TimeUtil.date2String(PhoneState.getLanguage(holder.time.getContext().getResources()) , flowSimpleBean.getCreateTime(), TimeUnit.SECONDS));
    }

    public static class FlowViewHolder extends ViewHolder {
        private final View tip;
        private final TextView title;
        private final TextView content;
        private final TextView time;

        FlowViewHolder(View rootView) {
            super(rootView);
            this.tip = rootView.findViewById(R.id.flow_tip);
            this.title = rootView.findViewById(R.id.flow_device_name);
            this.content = rootView.findViewById(R.id.flow_content);
            this.time = rootView.findViewById(R.id.flow_create_time);
        }
    }
}
