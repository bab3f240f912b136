/*
 * Shows each saved map as a list row with its name, an in-use flag and a preview drawn into the
 * row's map view. The owning screen registers use and edit listeners, and the row forwards clicks
 * to them with its MMapModel. Models with a cached mapBean, or with type 2, are drawn at once.
 * Other models download their map bytes with getSweeperHistoryByteData, parse them with
 * RM63Protocol.analyzeMap and cache the result on the model, so later binds skip the download. The
 * map view's tag carries the bound model, so a late download draws only if the row still shows
 * that model.
 */
package com.talsanor.smartlife.robot.rm63.adapter;

import android.content.Context;
import android.view.View;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRm63MyMapBinding;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.android.sweeper.IThingByteDataListener;

import timber.log.Timber;

public class RM63MapAdapter extends BaseBindingAdapter<MMapModel, ItemRm63MyMapBinding> {

    /**
     * Listeners set by the owning screen. Each one is read only while a row is being bound, so one
     * set after rows are on screen affects only rows bound after that.
     */
    protected onMapUseListener mMapUseListener;
    protected onMapSaveListener mMapSaveListener;
    protected onEditDialogListener mEditDialogListener;

    public RM63MapAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_rm63_my_map;
    }

    public void setMapUseListener(onMapUseListener listener) {
        mMapUseListener = listener;
    }

    public void setMapSaveListener(onMapSaveListener listener) {
        mMapSaveListener = listener;
    }

    public void setEditDialogListener(onEditDialogListener dialogListener) {
        mEditDialogListener = dialogListener;
    }

    public interface onMapUseListener {
        void onItemClick(MMapModel model);
    }

    public interface onMapSaveListener {
        void onItemClick(MMapModel model);
    }

    public interface onEditDialogListener {
        void onItemClick(MMapModel model);
    }

    @Override
    protected void onBindItem(ItemRm63MyMapBinding binding, MMapModel item, int position) {
        binding.setMapName(item.tag);
        // Any type other than 0 counts as in use. The select icon below reacts to taps only on
        // type-0 rows.
        binding.setIsUsed(item.type != 0);
        if (mMapUseListener != null && item.type == 0) {
            binding.iconSelect.setOnClickListener((view) -> mMapUseListener.onItemClick(item));
        } else {
            // Clearing the listener matters because rows are reused. Without it, a recycled row
            // now showing an in-use map would keep the previous model's select action.
            binding.iconSelect.setOnClickListener(null);
        }
        if (mEditDialogListener != null) {
            binding.btnEdit.setOnClickListener((view) -> mEditDialogListener.onItemClick(item));
        }

        // Type-2 rows never show the edit button. Every other type shows it again, so recycled
        // rows don't keep the hidden state.
        if (item.type == 2) {
            binding.btnEdit.setVisibility(View.GONE);
        } else {
            binding.btnEdit.setVisibility(View.VISIBLE);
        }
        // Rows are reused, so the name editor, time, save and delete views are hidden again on
        // every bind.
        binding.editName.setVisibility(View.GONE);
        binding.mapTime.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.GONE);
        binding.btnDelete.setVisibility(View.GONE);
        // The previous row's drawing is cleared before anything else is drawn. The tag records
        // which model this view now belongs to, and the download callback below checks it.
        binding.mapView.clearMap();
        binding.mapView.setActionType(99);
        binding.mapView.requestLayout();
        binding.mapView.setTag(item);
        // Type 2, or a mapBean cached by an earlier download, draws straight away with no network
        // call. For type 2 this passes whatever mapBean holds.
        if (item.type == 2 || item.mapBean != null) {
            binding.mapView.addPointMap(item.mapBean);
            return;
        }
        // The download is asynchronous. The parsed map is stored on the model even if the row has
        // scrolled away, so the next bind of that model takes the cached branch above.
        TuyaRobotManage.of().getSweeperHistoryByteData(item.bucket, item.path, new IThingByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] dps) {
                //地图数据
                item.mapBean = RM63Protocol.analyzeMap(dps, true);
                // Identity check against the tag. If the view has been rebound to another model
                // while waiting, the result is only cached and not drawn, so it can't overwrite
                // the other map.
                if (binding.mapView.getTag() == item) {
                    binding.mapView.addPointMap(item.mapBean);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // A failure is only logged. mapBean stays null, so the next bind of this model
                // tries the download again, and the view stays cleared.
                Timber.tag("多地图").e("地图 onError->%s:%s", code, error);
            }
        });
    }
}
