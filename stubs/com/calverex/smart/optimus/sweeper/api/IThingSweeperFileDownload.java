/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;

import java.util.ArrayList;

public interface IThingSweeperFileDownload {
    void registerDownloadListener(ISweeperFileDownloadListener listener);

    void unRegisterDownloadListener();

    void getFileList(IThingResultCallback<ArrayList<SweeperFileListInfoBean>> callback);

    void confirmDownload(long fileId, IThingResultCallback<Integer> callback);

    void queryProgress(IThingResultCallback<SweeperProgressbean> callback);

    void onDestroy();
}
