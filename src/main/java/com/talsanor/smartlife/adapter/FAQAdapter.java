/*
 * Shows FAQ entries as question and answer pairs in a list, rendering each answer as HTML. Image
 * tags in an answer are resolved by name to one of three bundled drawables, with any unknown name
 * using the English image. Each image is sized to the screen width less 47dp.
 */
package com.talsanor.smartlife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsanor.common.adapter.RMBaseAdapter;
import com.talsanor.common.adapter.ViewHolder;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.FAQBean;

import timber.log.Timber;

public class FAQAdapter extends RMBaseAdapter<FAQBean, FAQAdapter.FAQViewHolder> {
    private final Context mContext;

    public FAQAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_faq;
    }

    @Override
    protected FAQViewHolder onCreateViewHolder(View convertView) {
        return new FAQViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(FAQViewHolder holder, int position) {
        FAQBean item = getItem(position);
        holder.question.setText(item.getQuestion());
        // The image getter resolves img tags in the answer. No tag handler is given, so tags that
        // Html does not know are not handled.
        holder.answer.setText(Html.fromHtml(item.getAnswer(), imgFromRes, null));
    }

    public static class FAQViewHolder extends ViewHolder {
        private final TextView question;
        private final TextView answer;

        FAQViewHolder(View rootView) {
            super(rootView);
            question = rootView.findViewById(R.id.faq_question);
            answer = rootView.findViewById(R.id.faq_answer);
        }
    }

    /**
     * Narrower images keep their intrinsic size and are centred. Example: with a width of 1033 and
     * an 800x400 image, left is 116, right is 917 and height is 400. Wider images are scaled down
     * to the width, keeping their aspect ratio: a 2000x1000 image at width 1000 gets height 500.
     * Any exception is logged and null is returned.
     */
    private final Html.ImageGetter imgFromRes = source -> {
        try {
            int imgId;
            switch (source) {
                case "device_add_tip_zh":
                    imgId = R.drawable.device_add_tip_zh;
                    break;
                case "device_add_tip_tw":
                    imgId = R.drawable.device_add_tip_tw;
                    break;
                case "device_add_tip_en":
                default:
                    imgId = R.drawable.device_add_tip_en;
                    break;
            }
            Drawable drawable = ContextCompat.getDrawable(FAQAdapter.this.mContext, imgId);
            if (drawable != null) {
                int width = (int) (DisplayUtil.getScreenWidth() - DimensionUtil.dp2px(47));
                int left;
                int right;
                int height;
                // An image exactly as wide as the available width takes the else branch, which
                // still gives it its intrinsic height.
                if (width > drawable.getIntrinsicWidth()) {
                    left = (width - drawable.getIntrinsicWidth()) / 2;
                    right = width - left;
                    height = drawable.getIntrinsicHeight();
                } else {
                    left = 0;
                    right = width;
                    height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                }
                drawable.setBounds(left, 0, right, height);
                return drawable;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return null;
    };

}
