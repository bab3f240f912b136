/*
 * Turns the details of one feedback flow into a flat list of rows for a RecyclerView built on
 * BaseRecyclerAdapter. Most rows are label/value pairs, some of which open a titled section, and
 * an optional rating form can sit at the top. setFlowDetail rebuilds the whole list on each call,
 * choosing rows from the flow's score, next flow type and service type. convert then draws each
 * row and picks its divider style from the row that follows it. Submitting the form hands the
 * rating and the comment to the listener set through setOnItemClickListener.
 */
package com.talsanor.smartlife.feedback.adapter;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.feedback.FeedbackManager;
import com.talsanor.smartlife.feedback.bean.FlowDetailBean;
import com.talsanor.smartlife.feedback.bean.FlowReBean;
import com.talsanor.smartlife.feedback.bean.FlowUserBean;
import com.talsanor.smartlife.feedback.bean.ProductType;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FlowDetailAdapter extends BaseRecyclerAdapter<FlowDetailAdapter.Param> {

    private OnItemClickListener mClickListener;

    /**
     * View types: TYPE_KV for label/value rows and TYPE_EVALUATE for the rating form.
     */
    private static final int TYPE_KV = 1;
    private static final int TYPE_EVALUATE = 2;

    public void setFlowDetail(Resources resources, FlowDetailBean flowDetailBean){
        // mDatas comes from the base class and may still be null on first use.
        if (mDatas == null){
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        // A null flow leaves the list empty and redraws it.
        if (flowDetailBean == null){
            notifyDataSetChanged();
            return;
        }
        // A score of 0 means the flow is not rated yet, so the rating form goes first.
        if (flowDetailBean.getScore() == 0) {
            Param param = new Param();
            param.showEvaluate = true;
            mDatas.add(param);
        }
        //只有有数据时显示流程ID
        if (flowDetailBean.getId() > 0) {
            Param param8 = new Param();
            param8.showTitle = true;
            param8.title = R.string.feed_back_base_info;
            param8.name = R.string.feed_back_code;
            param8.value = String.valueOf(flowDetailBean.getId());
            mDatas.add(param8);
        }
        //只有评价后才显示评分
        if (flowDetailBean.getScore() > 0){
            Param param = new Param();
            param.name = R.string.evaluate;
            param.value = String.valueOf(flowDetailBean.getScore());
            mDatas.add(param);
        }

        FlowReBean flowReBean = flowDetailBean.getFlow();
        Param param = new Param();
        param.name = R.string.feed_back_process_method;
        // A next flow type of 8 shows the cancel text whatever the service type. Otherwise service
        // types 1, 2 and 3 map to repair, send back and cancel, and any other value leaves the
        // value null.
        if (flowDetailBean.getNext_flow_type() == 8){
            param.value = resources.getString(R.string.btn_cancel);
        }else {
            switch (flowReBean.serviceType) {
                case 1:
                    param.value = resources.getString(R.string.feed_back_repair);
                    break;
                case 2:
                    param.value = resources.getString(R.string.send_back);
                    break;
                case 3:
                    param.value = resources.getString(R.string.btn_cancel);
                    break;
            }
        }
        mDatas.add(param);
        // Service type 2 labels the audit note as the items sent back; every other type uses the
        // plain audit-note label. Both use the highlight color.
        if (flowReBean.serviceType == 2){
            Param param5 = new Param();
            param5.name = R.string.send_back_things;
            param5.value = flowReBean.audit_note;
            param5.valueColor = R.color.fb_detail_color;
            mDatas.add(param5);
        } else {
            Param param5 = new Param();
            param5.name = R.string.feed_back_audit_note;
            param5.value = flowReBean.audit_note;
            param5.valueColor = R.color.fb_detail_color;
            mDatas.add(param5);
        }
        Param param1 = new Param();
        param1.name = R.string.feed_back_platform;
        param1.value = flowReBean.purchasePlatform;
        mDatas.add(param1);
        // The product name defaults to the flow's own name and is replaced by the first known
        // product type whose device model matches exactly.
        String productName = flowReBean.cproductName;
        List<ProductType> typeList = FeedbackManager.Instance().getTypeList(resources);
        for (ProductType productType : typeList){
            if (productType.getDeviceModel().equals(flowReBean.deviceModel)){
                productName = productType.getProductName();
                break;
            }
        }
        Param param2 = new Param();
        param2.name = R.string.feed_back_device;
        param2.value = productName;
        mDatas.add(param2);

        Param param3 = new Param();
        param3.name = R.string.feed_back_content;
        param3.value = flowReBean.c_fault;
        mDatas.add(param3);

        // Next flow type 7 adds more sections: repair details for service type 1, and the return
        // shipping and contact details from the flow's user for types 1 and 2.
        if (flowDetailBean.getNext_flow_type() == 7){
            if (flowReBean.serviceType == 1){
                Param param6 = new Param();
                param6.showTitle = true;
                param6.title = R.string.feed_back_repair_title;
                param6.name = R.string.feed_back_repair_articles;
                param6.value = flowReBean.repair_articles;
                mDatas.add(param6);
                Param param7 = new Param();
                param7.name = R.string.feed_back_repair_fault;
                param7.value = flowReBean.repair_fault;
                mDatas.add(param7);
                Param param9 = new Param();
                param9.name = R.string.feed_back_process_method;
                param9.value = flowReBean.repair_approach;
                mDatas.add(param9);
            }
            FlowUserBean flowUserBean = flowDetailBean.getUser();
            if (flowReBean.serviceType == 1 || flowReBean.serviceType == 2){
                Param param5 = new Param();
                param5.showTitle = true;
                param5.title = R.string.express_title_s;
                param5.name = R.string.express_company;
                param5.value = flowUserBean.r_express_company;
                mDatas.add(param5);
                Param param6 = new Param();
                param6.name = R.string.express_code;
                param6.value = flowUserBean.r_express_code;
                mDatas.add(param6);
                Param param7 = new Param();
                param7.name = R.string.feed_back_contact_name;
                param7.value = flowUserBean.r_user_name;
                mDatas.add(param7);
                Param param8 = new Param();
                param8.name = R.string.feed_back_contact_phone;
                StringBuilder replace = new StringBuilder();
                // Masks the phone number by taking characters 3 to 6 and replacing every
                // occurrence of that text with as many stars, e.g. "01234567890" gives rep "3456"
                // and "012****7890". For a number of 7 characters or fewer, rep is "*" and is
                // replaced by one star, so the text is unchanged.
                String rep = flowUserBean.r_phone.length() <= 7 ? "*" : flowUserBean.r_phone.substring(3, 7);
                for (int i = 0; i < rep.length(); i++) {
                    replace.append("*");
                }
                param8.value = flowUserBean.r_phone.replace(rep, replace.toString());
                mDatas.add(param8);
                Param param9 = new Param();
                param9.name = R.string.address;
                // Strips the fixed label text shown here from the address before display.
                param9.value = flowUserBean.r_address.replace("地址：", "");
                mDatas.add(param9);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the rating form row has showEvaluate set; every other row is a label/value row.
        if (mDatas.get(position).showEvaluate){
            return TYPE_EVALUATE;
        }
        return TYPE_KV;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EVALUATE) {
            return R.layout.item_flow_evaluate;
        }
        return R.layout.item_flow_detail;
    }

    @Override
    public void convert(VH holder, Param data, int position) {
        // The view type is recomputed from mDatas at this position rather than read from the
        // holder.
        if (getItemViewType(position) == TYPE_EVALUATE){
            initEvaluate(holder);
        } else {
            // The section header is shown only on rows that open a section; it is set both ways
            // because holders are reused.
            if (data.showTitle) {
                holder.setText(R.id.detail_layout_title, data.title);
                holder.setVisibility(R.id.group_top, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.group_top, View.GONE);
            }
            holder.setText(R.id.detail_title, data.name);
            holder.setText(R.id.detail_value, data.value);
            // transparent is the marker for "no color chosen", so such rows get the standard value
            // color.
            if (data.valueColor != R.color.transparent){
                holder.setTextColor(R.id.detail_value, data.valueColor);
            } else {
                holder.setTextColor(R.id.detail_value, R.color.color_rgb_128);
            }
            // The divider depends on the next row: a short line between rows of one section, and a
            // full-width line before a row that opens a new section and after the last row.
            if (position + 1 < mDatas.size()) {
                if (mDatas.get(position + 1).showTitle) {
                    holder.setVisibility(R.id.detail_line, View.GONE);
                    holder.setVisibility(R.id.detail_line_match, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.detail_line, View.VISIBLE);
                    holder.setVisibility(R.id.detail_line_match, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.detail_line, View.GONE);
                holder.setVisibility(R.id.detail_line_match, View.VISIBLE);
            }
        }
    }

    /**
     * Wires the rating form again on each bind. Click and rating listeners are simply replaced,
     * while the text watcher is tracked in a view tag so that reuse does not stack watchers.
     */
    private void initEvaluate(VH holder){
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.evaluate_ratingbar);
        TextView tip = (TextView) holder.getView(R.id.evaluate_tip);
        EditText content = (EditText) holder.getView(R.id.evaluate_content);
        TextView contentLen = (TextView) holder.getView(R.id.evaluate_content_len);
        View submit = holder.getView(R.id.btn_evaluate);
        submit.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The float rating is truncated to a whole number, e.g. 3.5 stars is sent as "3".
                String rate = String.valueOf(Float.valueOf(ratingBar.getRating()).intValue());
                String con = content.getText().toString();
                mClickListener.OnItemClick(rate, con);
            }
        });
        // Keeps the rating at 1 or more: any change to 1 or below, including 0, is reset to 1.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating <= 1){
                ratingBar1.setRating(1f);
            }
        });
        // Picks the hint text by band: up to 1, up to 2, up to 3, up to 4, and above 4.
        ratingBar.setOnRatingChangeListener((ratingBar12, rating) -> {
            if (rating <= 1){
                tip.setText(R.string.evaluate_level1);
            }else if (rating <= 2){
                tip.setText(R.string.evaluate_level2);
            }else if (rating <= 3){
                tip.setText(R.string.evaluate_level3);
            }else if (rating <= 4){
                tip.setText(R.string.evaluate_level4);
            }else {
                tip.setText(R.string.evaluate_level5);
            }
        });
        // The counter shows the current length over a fixed 100.
        contentLen.setText(content.length() + "/100");
        // The previous watcher is kept as a tag under the evaluate_content_len id, so it is
        // removed first and each EditText keeps a single watcher after a rebind.
        Object oldWatcher = content.getTag(R.id.evaluate_content_len);
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentLen.setText(s.length() + "/100");
            }
        };
        content.setTag(R.id.evaluate_content_len, watcher);
        content.addTextChangedListener(watcher);
    }

    /**
     * One row of the detail list. name and title are string resource ids, value is literal text,
     * and valueColor is a color resource id where transparent means the default color.
     */
    static class Param{
        int name;
        String value;
        boolean showEvaluate = false;
        boolean showTitle = false;
        int title;
        int valueColor = R.color.transparent;
    }

    /**
     * rate is the whole-number rating as text, and content is the comment typed into the form.
     */
    public interface OnItemClickListener{
        void OnItemClick(String rate, String content);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.mClickListener = itemClickListener;
    }
}
