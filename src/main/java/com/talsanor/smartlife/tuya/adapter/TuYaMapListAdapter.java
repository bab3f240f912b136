/*
 * Shows a list of saved maps, each drawn in its own non-movable map view for one device, plus
 * per-type save and update buttons and delete, use and rename actions. Map data cached on the
 * model is drawn at once; otherwise it is fetched from history storage by bucket and path, cached
 * on the model and drawn if the row still shows that model. Actions are forwarded by id or model
 * to listener interfaces set through the setters.
 */
package com.talsanor.smartlife.tuya.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.View;

import com.talsanor.common.adapter.DataBindingAdapter;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.Base64Utils;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.databinding.ItemTuyaMyMapBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;
import com.calverex.smart.android.sweeper.IThingByteDataListener;

import timber.log.Timber;

public class TuYaMapListAdapter extends DataBindingAdapter<TuYaMapModel, ItemTuyaMyMapBinding> {

    private final String devId;

    public TuYaMapListAdapter(Context context, int layoutId, String devId) {
        super(context, layoutId);
        this.devId = devId;
    }

    @Override
    public void onBindItem(ItemTuyaMyMapBinding item, final TuYaMapModel model, int position) {
        // The view may be recycled from another map, so its content is cleared before any new map
        // is drawn.
        item.mapView.clearMap();
        item.mapView.setDevId(devId);
        item.mapView.setActionType(MapAT.MOVE_NOT_ALLOWED);
        if (model.mapBean != null) {
            item.mapView.addPointMap(model.mapBean);
        } else {
            // Asynchronous fetch: the result is stored in model.mapBean so later binds of this
            // item skip the download.
            TuyaRobotManage.of().getSweeperHistoryByteData(model.bucket, model.path, new IThingByteDataListener() {
                @Override
                public void onSweeperByteData(byte[] msg) {
                    // The bytes are Base64-encoded and decoded back, then the resulting text is
                    // parsed into a LaserMapBean; a null parse result leaves the model uncached so
                    // a later bind fetches again.
                    LaserMapBean bean = BeanUtil.toBean(new String(Base64.decode(Base64Utils.encode(msg), Base64.DEFAULT)), LaserMapBean.class);
                    if (bean != null) {
                        model.mapBean = bean;
                        // The binding may have been rebound to another model while the fetch ran;
                        // drawing only when it still holds this model keeps one map from being
                        // painted into another row.
                        if (item.getItemMyMap() == model) {
                            item.mapView.addPointMap(bean);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    // Failure only logs; the row stays without a map and the next bind of this
                    // item tries the fetch again.
                    Timber.tag("多地图").e("地图 onError->%s:%s", code, error);
                }
            });
        }
        item.setItemMyMap(model);
        // Save buttons appear only on type-2 entries and only while the list has at most five
        // items: with six or more they are hidden.
        if (model.type == 2) {
            if (getItemCount() > 5) {
                item.mapSave.setVisibility(View.GONE);
                item.tSave.setVisibility(View.GONE);
            } else {
                item.mapSave.setVisibility(View.VISIBLE);
                item.tSave.setVisibility(View.VISIBLE);
            }
        } else {
            item.mapSave.setVisibility(View.GONE);
            item.tSave.setVisibility(View.GONE);
        }
        if (model.type == 1) {
            item.mapUpdate.setVisibility(View.VISIBLE);
            item.tUpdate.setVisibility(View.VISIBLE);
        } else {
            item.mapUpdate.setVisibility(View.GONE);
            item.tUpdate.setVisibility(View.GONE);
        }
        // Listeners are attached only if set before binding; rows bound earlier pick up a newly
        // set listener only when rebound.
        if (mMapDeleteListener != null) {
            item.mapDelete.setOnClickListener(v -> mMapDeleteListener.onItemClick(model.id));
        }

        if (mMapUseListener != null) {
            item.mapReset.setOnClickListener(v -> mMapUseListener.onItemClick(model.id, model.mapId));
        }
        if (mMapEditListener != null) {
            item.editName.setOnClickListener(v -> mMapEditListener.onItemClick(model));
        }

        if (mMapSaveListener != null) {
            item.mapSave.setOnClickListener(v -> mMapSaveListener.onItemClick());
        }

        if (mMapUpdateListener != null) {
            item.mapUpdate.setOnClickListener(v -> mMapUpdateListener.onItemClick());
        }
    }

    protected onMapDeleteListener mMapDeleteListener;
    protected onMapUseListener mMapUseListener;
    protected onMapEditListener mMapEditListener;
    protected onMapSaveListener mMapSaveListener;
    protected onMapUpdateListener mMapUpdateListener;

    public void setMapDeleteListener(onMapDeleteListener mapDeleteListener) {
        mMapDeleteListener = mapDeleteListener;
    }

    public void setMapUseListener(onMapUseListener mapUseListener) {
        mMapUseListener = mapUseListener;
    }

    public void setMapEditListener(onMapEditListener mapEditListener) {
        mMapEditListener = mapEditListener;
    }

    public void setMapSaveListener(onMapSaveListener mapSaveListener) {
        mMapSaveListener = mapSaveListener;
    }

    public void setMapUpdateListener(onMapUpdateListener mMapUpdateListener) {
        this.mMapUpdateListener = mMapUpdateListener;
    }

    public interface onMapDeleteListener {
        void onItemClick(int id);
    }

    public interface onMapUseListener {
        void onItemClick(int id, int mId);
    }

    public interface onMapEditListener {
        void onItemClick(TuYaMapModel model);
    }

    public interface onMapSaveListener {
        void onItemClick();
    }

    public interface onMapUpdateListener {
        void onItemClick();
    }
}
