/*
 * Wraps the vendor sweeper kit behind one app-wide instance: cloud config, live map and path
 * channels, one-off map and route downloads, cleaning history, map renaming and voice package
 * downloads. initCloudConfig is the entry point; its success stores the storage bucket in
 * robotBucket, starts a half-hourly config refresh, opens the byte data channel and fetches the
 * current map and route. Downloaded bytes are decoded as UTF-8 text and handed to the device's
 * TuyaProtocol as a map (type 0) or a path (type 1). Error code 12003 from a channel or download
 * triggers updateCloudConfig, which stores the new bucket and fetches the current paths again.
 */
package com.talsanor.smartlife.tuya;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperNameUpdateCallback;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperDataBean;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.ISweeperFileDownloadListener;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TuyaRobotManage {
    private static final String TAG = "TuyaRobotManage";
    /**
     * Handle of the periodic config refresh; replaced each time initCloudConfig succeeds and
     * cancelled by onDestroy.
     */
    private ScheduledFuture<?> checkFuture;
    /**
     * Bucket from the latest successful init or update. It is null until the first success and is
     * read by the data listener and the one-argument getSweeperCurrentPath at the moment they run.
     */
    private String robotBucket;

    public static TuyaRobotManage of() {
        return Inner.INSTANCE;
    }

    public void onDestroy() {
        if (checkFuture != null) {
            // cancel(true) also interrupts a refresh that is already running.
            checkFuture.cancel(true);
        }
        // Both channels are stopped even if only one was opened, and robotBucket is kept as it is.
        stopConnectSweeperByteDataChannel();
        stopConnectSweeperDataChannel();
        destroySweeperFileDownload();
    }

    private IThingSweeperKitSdk getManager() {
        return ThingOptimusSdk.getManager(IThingSweeperKitSdk.class);
    }

    private IThingSweeperKit getSweeperInstance() {
        return getManager().getSweeperInstance();
    }

    private void startUpdateConfigCheck() {
        // Cancelling the old task first keeps a single refresh schedule when initCloudConfig
        // succeeds more than once.
        if (checkFuture != null) {
            checkFuture.cancel(true);
        }
        // An initial delay of 0 runs the first updateCloudConfig right away, then again every 30
        // minutes.
        checkFuture = ThreadPool.doAtFixedRate(updateConfigRun, 0, 30L, TimeUnit.MINUTES);//每半个小时刷新一次配置
    }

    public void initCloudConfig(final String devId) {
        getSweeperInstance().initCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {
                LogUtil.d(TAG, "initCloudConfig->" + bucket);
                LogUtil.d(TAG, "deVid->" + devId);
                // The immediate scheduled refresh also fetches a bucket and the current paths, so
                // after init the map and route may be downloaded both by it and by the call below.
                startUpdateConfigCheck();
                robotBucket = bucket;
                startConnectSweeperByteDataChannel(devId);
                // The bucket is passed in directly instead of read from robotBucket, so this fetch
                // uses exactly the bucket just returned.
                getSweeperCurrentPath(devId, bucket);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                LogUtil.d(TAG, "initCloudConfig onConfigError->" + errorCode + ":" + errorMessage);
            }
        });
    }

    public void updateCloudConfig(final String deVid) {
        getSweeperInstance().updateCloudConfig(deVid, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {
                robotBucket = bucket;
                LogUtil.d(TAG, "updateCloudConfig->" + bucket);
                // Fetches the current map and route again using the newly returned bucket.
                getSweeperCurrentPath(deVid, bucket);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                LogUtil.d(TAG, "updateCloudConfig onConfigError->" + errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * Listener for the channel opened by startConnectSweeperDataChannel. Each notice carries a
     * file path and map type, and the file is then downloaded with whatever robotBucket holds at
     * that moment.
     */
    final IThingSweeperDataListener iTuyaSweeperPathDataListener = new IThingSweeperDataListener() {
        @Override
        public void onSweeperDataReceived(SweeperDataBean data) {
            LogUtil.d(TAG, "onSweeperDataReceived->" + BeanUtil.toJson(data));
            //获取地图或者路径
            getSweeperByteData(data.getDevId(), robotBucket, data.getMapPath(), data.getMapType());
        }
    };

    /**
     * 实时更新 地图或者清扫路径
     */
    public void startConnectSweeperByteDataChannel(String devId) {
        // Closes any earlier channel before the new listener is registered.
        stopConnectSweeperByteDataChannel();
        getSweeperInstance().startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
            @Override
            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                // Type 0 is a map and 1 a path, both decoded as UTF-8 text; any other type is only
                // logged.
                switch (sweeperByteData.getType()) {
                    case 0:
                        LogUtil.d(TAG, "onSweeperByteData->地图");
                        // Data for a device with no registered protocol is dropped.
                        TuyaProtocol protocol = TuyaDeviceManage.of().getProtocol(sweeperByteData.getDevId());
                        if (protocol != null) {
                            protocol.analyzeMap(new String(sweeperByteData.getData(), StandardCharsets.UTF_8));
                        }
                        break;
                    case 1:
                        LogUtil.d(TAG, "onSweeperByteData->路径:" + sweeperByteData.getData().length);
                        protocol = TuyaDeviceManage.of().getProtocol(sweeperByteData.getDevId());
                        if (protocol != null) {
                            protocol.analyzePath(new String(sweeperByteData.getData(), StandardCharsets.UTF_8));
                        }
                        break;
                    default:
                        LogUtil.d(TAG, "onSweeperByteData->其它:" + sweeperByteData.getType());
                        break;
                }
                LogUtil.d(TAG, "onSweeperDataReceived->" + BeanUtil.toJson(sweeperByteData));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.d(TAG, "onSweeperByteData->code:" + errorCode + ":" + errorMsg);
                if (errorCode == 12003) {
                    // devId is the one passed when this channel was opened, not the device named
                    // in the failing data.
                    updateCloudConfig(devId);
                }
            }
        });
    }

    /**
     * 停止更新 地图或者清扫路径
     */
    public void stopConnectSweeperByteDataChannel() {
        getSweeperInstance().stopConnectSweeperByteDataChannel();
    }

    /**
     * 实时更新 地图或者清扫路径
     */
    public void startConnectSweeperDataChannel() {
        // initCloudConfig does not open this channel, so callers must start it themselves;
        // onDestroy stops it together with the byte channel.
        getSweeperInstance().startConnectSweeperDataChannel(iTuyaSweeperPathDataListener);
    }

    /**
     * 停止 更新 地图或者清扫路径
     */

    public void stopConnectSweeperDataChannel() {
        getSweeperInstance().stopConnectSweeperDataChannel();
    }

    /**
     * 获取最新的地图路径
     *
     * @param deVid the de vid
     */
    public void getSweeperCurrentPath(final String deVid) {
        // Uses the bucket held at call time, which is null before any config success.
        getSweeperCurrentPath(deVid, robotBucket);
    }

    /**
     * 获取最新的地图路径
     *
     * @param deVid the de vid
     */
    public void getSweeperCurrentPath(final String deVid, final String robotBucket) {
        getSweeperInstance().getSweeperCurrentPath(deVid, new IThingResultCallback<SweeperPathBean>() {
            @Override
            public void onSuccess(SweeperPathBean sweeperPathBean) {
                LogUtil.d(TAG, "getSweeperCurrentPath onSuccess->deVid" + deVid + ":" + BeanUtil.toJson(sweeperPathBean));
                // Map and route are requested as two separate downloads, and each is parsed when
                // its own callback fires.
                getSweeperByteData(deVid, robotBucket, sweeperPathBean.getMapPath(), 0);
                getSweeperByteData(deVid, robotBucket, sweeperPathBean.getRoutePath(), 1);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.d(TAG, "getSweeperCurrentPath onError->" + errorCode + ":" + errorMessage);
                if ("12003".equals(errorCode)) {
                    updateCloudConfig(deVid);
                }
            }
        });
    }

    /**
     * 根据获取到的地图路径获取数据
     */
    public void getSweeperByteData(String devId, String robotBucket, String mapPath, int type) {
        getSweeperInstance().getSweeperByteData(robotBucket, mapPath, new IThingByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] bytes) {
                // Types other than 0 and 1 are downloaded but then ignored.
                switch (type) {
                    case 0:
                        TuyaProtocol protocol = TuyaDeviceManage.of().getProtocol(devId);
                        if (protocol != null) {
                            protocol.analyzeMap(new String(bytes, StandardCharsets.UTF_8));
                        }
                        break;
                    case 1:
                        protocol = TuyaDeviceManage.of().getProtocol(devId);
                        if (protocol != null) {
                            protocol.analyzePath(new String(bytes, StandardCharsets.UTF_8));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.d(TAG, "getSweeperByteData onFailure->type:" + type + " code:" + errorCode + ":" + errorMsg);
                // Only 12003 is acted on, by refreshing the config. Other failures are only
                // logged.
                if (errorCode == 12003) {
                    updateCloudConfig(devId);
                }
            }
        });
    }

    /**
     * 地图/清扫路径 转换为 URL
     *
     * @param bucket the bucket
     * @param s3Path the s 3 path
     * @return the cloud file url
     */
    public String getCloudFileUrl(String bucket, String s3Path) {
        return getSweeperInstance().getCloudFileUrl(bucket, s3Path);
    }

    /**
     * 获取历史记录
     *
     * @param deVid              设备ID
     * @param limit              限制条数
     * @param offset             偏移量
     * @param iTuyaResultCallback 获取历史记录回调
     */
    public void getSweeperHistoryData(String deVid, int limit, final int offset, IThingResultCallback<SweeperHistory>
            iTuyaResultCallback) {
        getSweeperInstance().getSweeperHistoryData(deVid, limit, offset, iTuyaResultCallback);
    }

    public void getSweeperHistoryByteData(String s3Bucket, String s3Path, IThingByteDataListener
            iTuyaByteDataListener) {
        // A null bucket or path returns without calling the listener, so the caller gets no
        // callback at all.
        if (s3Bucket == null || s3Path == null) return;
        getSweeperInstance().getSweeperByteData(s3Bucket, s3Path, iTuyaByteDataListener);
    }


    /**
     * 删除清扫历史记录
     *
     * @param deVid                 设备ID
     * @param recordsList           要删除的地图列表
     * @param iTuyaDelHistoryCallback 删除回调
     */
    public void deleteSweeperHistoryData(String deVid, List<String> recordsList, IThingDelHistoryCallback
            iTuyaDelHistoryCallback) {
        getSweeperInstance().deleteSweeperHistoryData(deVid, recordsList, iTuyaDelHistoryCallback);
    }

    /**
     * 获取多重地图清扫历史记录
     *
     * @param deVid              the dev id
     * @param limit              the limit
     * @param offset             the offset
     * @param iTuyaResultCallback the i tuya result callback
     */
    public void getSweeperMultiMapHistoryData(String deVid, int limit, final int offset, IThingResultCallback<SweeperHistory>
            iTuyaResultCallback) {
        getSweeperInstance().getSweeperMultiMapHistoryData(deVid, limit, offset, iTuyaResultCallback);
    }

    /**
     * 地图文件名称修改
     *
     * @param deVid              设备ID
     * @param mapId               地图ID
     * @param mapFileName         地图名称
     * @param iTuyaNameUpdateCallback 修改回调
     */
    public void renameMap(String deVid, int mapId, String mapFileName, IThingSweeperNameUpdateCallback
            iTuyaNameUpdateCallback) {
        getSweeperInstance().sweeperFileNameUpdateWithDevId(deVid, mapId, mapFileName, iTuyaNameUpdateCallback);
    }

    /**
     * 语音包下载进度监听
     */
    public void registerVoiceDownloadListener(String devId, ISweeperFileDownloadListener
            iSweeperFileDownloadListener) {
        // The download instance is created for the first devId used and then shared. Later calls
        // with another devId reuse it until destroySweeperFileDownload clears it.
        if (iTuyaSweeperFileDownload == null) {
            iTuyaSweeperFileDownload = getManager().newFileDownloadInstance(devId);
        }
        iTuyaSweeperFileDownload.registerDownloadListener(iSweeperFileDownloadListener);

    }

    /**
     * 语音包下载进度取消监听
     */
    public void unRegisterVoiceDownloadListener() {
        // Does nothing when no download instance has been created.
        if (iTuyaSweeperFileDownload != null) {
            iTuyaSweeperFileDownload.unRegisterDownloadListener();
        }
    }

    /**
     * Shared voice download instance; created on first use by any voice method and nulled by
     * destroySweeperFileDownload.
     */
    private IThingSweeperFileDownload iTuyaSweeperFileDownload = null;

    /**
     * 获取可用语音包列表
     */
    public void getVoiceFileList(String devId, IThingResultCallback<ArrayList<SweeperFileListInfoBean>>
            iTuyaResultCallback) {
        if (iTuyaSweeperFileDownload == null) {
            iTuyaSweeperFileDownload = getManager().newFileDownloadInstance(devId);
        }
        iTuyaSweeperFileDownload.getFileList(iTuyaResultCallback);
    }

    /**
     * 语音包下载
     *
     * @param fileId id
     */
    public void confirmVoiceDownload(String devId, long fileId, final IThingResultCallback<Integer> callback) {
        if (iTuyaSweeperFileDownload == null) {
            iTuyaSweeperFileDownload = getManager().newFileDownloadInstance(devId);
        }
        iTuyaSweeperFileDownload.confirmDownload(fileId, callback);

    }

    /**
     * 获取语音包下载进度
     */
    public void queryVoiceProgress(String devId, IThingResultCallback<SweeperProgressbean>
            iTuyaResultCallback) {
        if (iTuyaSweeperFileDownload == null) {
            iTuyaSweeperFileDownload = getManager().newFileDownloadInstance(devId);
        }
        iTuyaSweeperFileDownload.queryProgress(iTuyaResultCallback);
    }

    /**
     * 释放语音包下载
     */
    public void destroySweeperFileDownload() {
        if (iTuyaSweeperFileDownload != null) {
            iTuyaSweeperFileDownload.onDestroy();
            // Nulling it lets the next voice call create a fresh instance for its own devId.
            iTuyaSweeperFileDownload = null;
        }
    }

    /**
     * The periodic refresh uses the device TuyaDeviceManage reports when it runs, not the devId
     * that was given to initCloudConfig.
     */
    private final Runnable updateConfigRun = () -> updateCloudConfig(TuyaDeviceManage.of().getDevId());

    /**
     * Holder class: the singleton is created on the first call to of(), and class initialization
     * makes that happen once.
     */
    private static class Inner {
        private final static TuyaRobotManage INSTANCE = new TuyaRobotManage();
    }

}
