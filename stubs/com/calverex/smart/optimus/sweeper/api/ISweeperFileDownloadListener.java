/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.optimus.sweeper.api.enums.SweeperFileDownloadEnum;

public interface ISweeperFileDownloadListener {
    void onResultStatus(String fileMd5, SweeperFileDownloadEnum status);

    void onProgress(String fileMd5, int progress);
}
