/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperNameUpdateCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

public interface IThingSweeperKit {
    void initCloudConfig(String devId, IThingCloudConfigCallback callback);

    void updateCloudConfig(String devId, IThingCloudConfigCallback callback);

    void startConnectSweeperByteDataChannel(IThingSweeperByteDataListener listener);

    void stopConnectSweeperByteDataChannel();

    void startConnectSweeperDataChannel(IThingSweeperDataListener listener);

    void stopConnectSweeperDataChannel();

    void getSweeperCurrentPath(String devId, IThingResultCallback<SweeperPathBean> callback);

    void getSweeperByteData(String bucket, String path, IThingByteDataListener listener);

    String getCloudFileUrl(String bucket, String path);

    void getSweeperHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> callback);

    void getSweeperMultiMapHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> callback);

    void deleteSweeperHistoryData(String devId, List<String> ids, IThingDelHistoryCallback callback);

    void sweeperFileNameUpdateWithDevId(String devId, long id, String name, IThingSweeperNameUpdateCallback callback);
}
