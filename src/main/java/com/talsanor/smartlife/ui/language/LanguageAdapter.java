/*
 * Binds LanguageModel entries into list rows and tracks one selected position. That row gets the
 * highlight colour and a visible arrow, and every other row gets the plain colour and a hidden
 * arrow. Row clicks are only forwarded to the stored listener, so the owner must move the
 * selection and call notifyDataSetChanged to redraw.
 */
package com.talsanor.smartlife.ui.language;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsanor.common.adapter.OnItemClickListener;
import com.talsanor.common.adapter.RMBaseAdapter;
import com.talsanor.common.adapter.ViewHolder;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.LanguageModel;

public class LanguageAdapter extends RMBaseAdapter<LanguageModel, LanguageAdapter.LangViewHolder> {

    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelected is called.
     */
    private int selected = -1;

    public static class LangViewHolder extends ViewHolder {
        private final TextView name;
        private final View arrow;

        LangViewHolder(View rootView) {
            super(rootView);
            name = rootView.findViewById(R.id.language_name);
            arrow = rootView.findViewById(R.id.language_arrow);
        }
    }


    void setSelected(int selected) {
        this.selected = selected;
    }

    int getSelected() {
        return selected;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.language_setting_item;
    }

    @Override
    protected LangViewHolder onCreateViewHolder(View convertView) {
        return new LangViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(LangViewHolder holder, int position) {
        LanguageModel item = getItem(position);
        holder.name.setText(item.getNameId());
        // Both branches set colour and arrow visibility because a recycled row view keeps whatever
        // its previous binding left.
        if (selected == position) {
            holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(), R.color.blue_common));
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(), R.color.color_rgb_26));
            holder.arrow.setVisibility(View.GONE);
        }
        // The click listener is replaced on every bind, so the captured position is always the one
        // this row currently shows.
        holder.itemView.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }
    protected OnItemClickListener onItemClickListener;

    // Only the first listener set is kept
    public void setOnItemClickListener(OnItemClickListener onItemClickListeners){
        if (onItemClickListener==null)onItemClickListener=onItemClickListeners;

    }
}
