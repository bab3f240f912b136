/*
 * Recycler adapter for a device's saved maps. Each row shows the map name, an optional update
 * time, a small map preview and action buttons. Which buttons appear depends on the item type and
 * on whether the product key matches one fixed key, and each button passes the bound item to its
 * listener. Listeners are read at bind time, so they take effect only for rows bound after they
 * are set.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.content.Context;
import android.view.View;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRobotMyMapBinding;
import com.talsanor.smartlife.map.MMapModel;

public class MyMapAdapter extends BaseBindingAdapter<MMapModel, ItemRobotMyMapBinding> {


    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_robot_my_map;
    }

    /**
     * Compared in onBindItem to choose between the rename and delete buttons and the single edit
     * button.
     */
    private final String pk;
    private final String devId;
    private final boolean hideTime;

    public MyMapAdapter(Context context, String productKey, String deviceId, boolean hideTime) {
        super(context);
        this.pk = productKey;
        this.devId = deviceId;
        this.hideTime = hideTime;
    }

    public interface onMapDeleteListener {
        void onItemClick(MMapModel model);
    }

    public interface onMapUseListener {
        void onItemClick(MMapModel model);
    }

    public interface onMapEditListener {
        void onItemClick(MMapModel model);
    }

    public interface onMapSaveListener {
        void onItemClick(MMapModel model);
    }

    protected onMapDeleteListener mMapDeleteListener;
    protected onMapUseListener mMapUseListener;
    protected onMapEditListener mMapEditListener;
    protected onMapSaveListener mMapSaveListener;

    public void setMapDeleteListener(onMapDeleteListener mapDeleteListener) {
        this.mMapDeleteListener = mapDeleteListener;
    }

    public void setMapUseListener(onMapUseListener mapUseListener) {
        this.mMapUseListener = mapUseListener;
    }

    public void setMapEditListener(onMapEditListener mapEditListener) {
        this.mMapEditListener = mapEditListener;
    }

    public void setMapSaveListener(onMapSaveListener mapSaveListener) {
        this.mMapSaveListener = mapSaveListener;
    }

    public void setEditDialogListener(onEditDialogListener mEditDialogListener) {
        this.mEditDialogListener = mEditDialogListener;
    }

    public interface onEditDialogListener {
        void onItemClick(MMapModel model);
    }

    protected onEditDialogListener mEditDialogListener;

    @Override
    protected void onBindItem(ItemRobotMyMapBinding binding, MMapModel item, int position) {
        // INVISIBLE keeps the time label's space in the row layout while hiding it.
        if (hideTime) {
            binding.mapTime.setVisibility(View.INVISIBLE);
        } else {
            binding.mapTime.setVisibility(View.VISIBLE);
            binding.mapTime.setText(TimeUtil.stampToDate4(item.updateTime));
        }
        binding.setMapName(item.tag);
        // Any type other than 0 is passed as the row's used flag.
        binding.setIsUsed(item.type != 0);
        // The preview is cleared before the item's map is added, because a recycled row still
        // holds the previous item's map.
        binding.mapView.clearMap();
        binding.mapView.addPointMap(item.mapBean);
        binding.mapView.setActionType(99);
        binding.mapView.requestLayout();
        if (mMapDeleteListener != null) {
            binding.btnDelete.setOnClickListener(v -> {
                mMapDeleteListener.onItemClick(item);
            });
        }
        if (mMapUseListener != null) {
            binding.iconSelect.setOnClickListener(v -> {
                // Tapping the select icon does nothing for a map whose type is not 0.
                if (item.type == 0)
                    mMapUseListener.onItemClick(item);
            });
        }
        if (mMapEditListener != null) {
            binding.editName.setOnClickListener(v -> {
                mMapEditListener.onItemClick(item);
            });
        }
        if (mMapSaveListener != null) {
            binding.btnSave.setOnClickListener(v -> {
                mMapSaveListener.onItemClick(item);
            });
        }
        if (mEditDialogListener != null) {
            binding.btnEdit.setOnClickListener(v -> {
                mEditDialogListener.onItemClick(item);
            });
        }

        // Type 2 rows show only the save button, and only while the list has at most three items;
        // with four or more it is hidden too.
        if (item.type == 2) {
            binding.name.setVisibility(View.INVISIBLE);
            if (getItemCount() > 3) {
                binding.btnSave.setVisibility(View.GONE);
            } else {
                binding.btnSave.setVisibility(View.VISIBLE);
            }
            binding.editName.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.GONE);
            binding.btnEdit.setVisibility(View.GONE);
        } else {
            binding.name.setVisibility(View.VISIBLE);
            binding.btnSave.setVisibility(View.GONE);
            // Rows of other types get rename and delete for this one product key, and the single
            // edit button for every other key.
            if ("a1D2MXj9tyB".equals(pk)) {
                binding.editName.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.VISIBLE);
                binding.btnEdit.setVisibility(View.GONE);
            } else {
                binding.editName.setVisibility(View.GONE);
                binding.btnDelete.setVisibility(View.GONE);
                binding.btnEdit.setVisibility(View.VISIBLE);
            }
        }
    }
}
