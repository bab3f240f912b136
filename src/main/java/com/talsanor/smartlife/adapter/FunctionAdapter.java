/*
 * Lays out a flat list of functions as pages of six buttons, one RecyclerView item per page, with
 * a synthetic "more" entry after the last real function. getItemCount counts pages.
 * onBindViewHolder slices one page out of the list and fills the six fixed slots of the view
 * binding, blanking slots past the end. Button clicks report the function id to a listener.
 */
package com.talsanor.smartlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.Function;
import com.talsanor.smartlife.bean.Function.Func;
import com.talsanor.smartlife.databinding.ItemFunctionBinding;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends BaseRecyclerAdapter<Func> {
    /**
     * Slots per page. It must match the six button slots that onBindViewHolder fills from the
     * binding.
     */
    private final int pageSize = 6;
    private OnMoreItemClickListener moreItemClickListener;

    public FunctionAdapter() {
        super();
        mDatas = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show.
     */
    public void setData(List<Func> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_more_btn;
    }

    /**
     * Counts pages, not functions. With 11 functions there are 12 slots, which gives 2 pages. With
     * 12 functions there are 13 slots, which gives 3 pages, the last holding only "more". An empty
     * list gives no pages, so no lone "more" button appears.
     */
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (itemCount <= 0) {
            return 0;
        } else {
            // one extra slot for the "more" button
            itemCount += 1;
            return (int) Math.ceil(itemCount * 1f / pageSize);
        }
    }

    @Override
    public void convert(VH holder, Func contentList, int position) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemFunctionBinding binding = ItemFunctionBinding.bind(holder.itemView);

        Func[] btnList = new Func[pageSize];
        for (int i = 0; i < pageSize; i++) {
            int index = pageSize * position + i;
            if (mDatas == null || index >= mDatas.size() + 1) {
                btnList[i] = null;
            } else {
                if (index == mDatas.size()) {
                    btnList[i] = Function.createFunc("more", null);
                } else {
                    btnList[i] = mDatas.get(index);
                }
            }
        }
        convert(btnList[0],
                binding.btnLayout1, binding.btnTitle1, binding.btnIcon1, binding.btnTip1);
        convert(btnList[1],
                binding.btnLayout2, binding.btnTitle2, binding.btnIcon2, binding.btnTip2);
        convert(btnList[2],
                binding.btnLayout3, binding.btnTitle3, binding.btnIcon3, binding.btnTip3);
        convert(btnList[3],
                binding.btnLayout4, binding.btnTitle4, binding.btnIcon4, binding.btnTip4);
        convert(btnList[4],
                binding.btnLayout5, binding.btnTitle5, binding.btnIcon5, binding.btnTip5);
        convert(btnList[5],
                binding.btnLayout6, binding.btnTitle6, binding.btnIcon6, binding.btnTip6);
    }

    /**
     * Tip visibility and icon alpha are reset on every bind because views are recycled. A null
     * slot clears its title, icon and click listener, so a blank button cannot fire a stale click.
     */
    public void convert(Func contentList,
                        View rootView, TextView title, ImageView icon, View tip) {

        tip.setVisibility(View.GONE);
        icon.setAlpha(1f);
        if (contentList == null) {
            title.setText(null);
            icon.setImageDrawable(null);
            rootView.setOnClickListener(null);
        } else {
            title.setText(contentList.getName());
            icon.setImageResource(contentList.getImg());
            rootView.setOnClickListener(view -> {
                if (moreItemClickListener != null) {
                    moreItemClickListener.onItemClick(contentList.getId());
                }
            });
        }
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener mListener) {
        this.moreItemClickListener = mListener;
    }

    /**
     * Called with the id of the tapped function, including the synthetic "more" entry.
     */
    public interface OnMoreItemClickListener {
        void onItemClick(String id);
    }

}
