/*
 * Shows the map of one cleaning record for the current device and lets the user delete that
 * record. The device comes from TuyaDeviceManage: product id 80225 picks the RM63 map view and a
 * binary parser, and any other product picks the RM66 view and a JSON parse. loadMap fetches the
 * record's bytes by bucket and path, stores the parsed map in cleanModel and posts a timestamp to
 * mapDataUpdate. deleteMap removes the record by its data id and returns RESULT_OK so the list
 * screen can drop the row.
 */
package com.talsanor.smartlife.tuya.ui.cleanNote;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.Base64Utils;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.cleanrecord.CleanRecordDetailBaseActivity;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.tuya.TuyaDevice;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.map.RM66MapView;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;

import java.util.Collections;

public class TuyaCleanNoteDetailActivity extends CleanRecordDetailBaseActivity {

    public String devId;
    public TuyaDevice dev;

    @Override
    protected int getProductId() {
        return dev.getProductId();
    }

    @Override
    protected void initView() {
        devId = TuyaDeviceManage.of().getDevId();
        dev = TuyaDeviceManage.of().getDevice(devId);
        // Product 80225 gets the RM63 view limited to the whole-map action type; every other
        // product gets the RM66 view.
        if (dev.getProductId() == 80225) {
            mapView = new RM63MapView(this);
            mapView.setActionType(MapAT.AREA_ALL_MAP);
        } else {
            mapView = new RM66MapView(this);
        }
        mapView.setDevId(devId);

        // mapView and its device id are set before the inherited initView runs.
        super.initView();
    }

    @Override
    protected boolean isShowDeleteBtn() {
        // The delete button is offered only when the record has a non-empty fileName.
        return !StringUtil.isEmpty(fileName);
    }

    @Override
    protected void deleteMap() {
        showBottomWait(R.string.clean_note_delete);
        TuyaRobotManage.of().deleteSweeperHistoryData(devId, Collections.singletonList(item.getDataId()), new IThingDelHistoryCallback() {
            @Override
            public void onSuccess() {
                dismissBottomWait();
                Intent intent = new Intent();
                // RESULT_OK tells the list screen to remove its tapped row and reload.
                setResult(Activity.RESULT_OK, intent);
                finishOutRight();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissBottomWait();
                // The page stays open on failure, so the user can try the delete again.
                runOnUiThread(() -> showToast(getString(R.string.delete_fail)));
            }
        });
    }

    @Override
    protected void loadMap() {
        TuyaRobotManage.of().getSweeperHistoryByteData(item.getBucket(), item.getPath(), new IThingByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                LaserMapBean bean;
                if (dev.getProductId() == 80225) {
                    // RM63 records are binary and are split using the map and path byte lengths
                    // stored on the record.
                    bean = RM63Protocol.analyzeCleanRecordDetail(bytes, item.getMapByteLen(), item.getPathByteLen());
                } else {
                    // Other products store text: the bytes pass through Base64Utils.encode, are
                    // decoded with android Base64, and the resulting string is parsed as a
                    // LaserMapBean.
                    String data = new String(Base64.decode(Base64Utils.encode(bytes), Base64.DEFAULT));
                    bean = BeanUtil.toBean(data, LaserMapBean.class);
                }

                cleanModel = bean;
                // postValue delivers the value on the main thread, and the current time makes each
                // post a new value.
                mapDataUpdate.postValue(System.currentTimeMillis());
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(R.string.net_fail_tip);
                // Failure still posts an update, so observers run with whatever cleanModel already
                // holds.
                mapDataUpdate.postValue(System.currentTimeMillis());
            }
        });
    }
}
