/*
 * Stand-in for the vendor SDK's sweeper kit (com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk): map
 * and path files, clean records, saved maps and voice packs, read from the robots of the in-memory cloud
 * (ThingCloud). Live map and path bytes are pushed through the byte data channel when a robot's map changes.
 */
package standin.thing;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperNameUpdateCallback;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.ISweeperFileDownloadListener;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.optimus.sweeper.api.enums.SweeperFileDownloadEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves sweeper data from the robots held by the in-memory ThingCloud, and hands callback results
 * back through cloud.post instead of calling them directly. Most lookups resolve a device id with
 * cloud.robot and answer DEVICE_NOT_EXIST when it is unknown. One byte-data listener is kept at a
 * time, and push forwards a robot's live map (type 0) or path (type 1) bytes to it.
 * getSweeperByteData splits a path such as "dev1/map" at its first slash into a device id and a
 * file name, and it answers 404 unless the bucket equals BUCKET. History calls return up to limit
 * records starting at offset, together with the total count. A confirmed voice download answers
 * success first, then relays the robot's progress steps to whatever listener is registered when
 * each step arrives.
 */
final class SweeperKit implements IThingSweeperKitSdk, IThingSweeperKit {
    static final String BUCKET = "standin-bucket";
    private final ThingCloud cloud;
    private IThingSweeperByteDataListener byteListener;

    SweeperKit(ThingCloud cloud) {
        this.cloud = cloud;
    }

    /** A robot's live map (type 0) or path (type 1) changed. */
    void push(Robot r, int type, byte[] data) {
        IThingSweeperByteDataListener l = byteListener;
        if (l != null) {
            SweeperByteData d = new SweeperByteData(r.devId, type, data);
            cloud.post(() -> l.onSweeperByteData(d));
        }
    }

    @Override
    public IThingSweeperKit getSweeperInstance() {
        return this;
    }

    @Override
    public void initCloudConfig(String devId, IThingCloudConfigCallback cb) {
        if (cloud.robot(devId) == null) {
            cloud.post(() -> cb.onConfigError("DEVICE_NOT_EXIST", devId));
            return;
        }
        cloud.post(() -> cb.onConfigSuccess(BUCKET));
    }

    @Override
    public void updateCloudConfig(String devId, IThingCloudConfigCallback cb) {
        initCloudConfig(devId, cb);
    }

    @Override
    public void startConnectSweeperByteDataChannel(IThingSweeperByteDataListener listener) {
        byteListener = listener;
    }

    @Override
    public void stopConnectSweeperByteDataChannel() {
        byteListener = null;
    }

    @Override
    public void startConnectSweeperDataChannel(IThingSweeperDataListener listener) {
    }

    @Override
    public void stopConnectSweeperDataChannel() {
    }

    @Override
    public void getSweeperCurrentPath(String devId, IThingResultCallback<SweeperPathBean> cb) {
        if (cloud.robot(devId) == null) {
            cloud.post(() -> cb.onError("DEVICE_NOT_EXIST", devId));
            return;
        }
        SweeperPathBean b = new SweeperPathBean(devId + "/map", devId + "/path");
        cloud.post(() -> cb.onSuccess(b));
    }

    @Override
    public void getSweeperByteData(String bucket, String path, IThingByteDataListener l) {
        int slash = path == null ? -1 : path.indexOf('/');
        Robot r = slash < 0 ? null : cloud.robot(path.substring(0, slash));
        byte[] data = r == null || !BUCKET.equals(bucket) ? null : r.file(path.substring(slash + 1));
        if (data == null) {
            cloud.post(() -> l.onFailure(404, "no file " + path));
            return;
        }
        cloud.post(() -> l.onSweeperByteData(data));
    }

    @Override
    public String getCloudFileUrl(String bucket, String path) {
        return "http://127.0.0.1/" + bucket + "/" + path;
    }

    private void page(List<SweeperHistoryBean> all, int limit, int offset, IThingResultCallback<SweeperHistory> cb) {
        List<SweeperHistoryBean> page = new ArrayList<>();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        SweeperHistory h = new SweeperHistory(page, all.size());
        cloud.post(() -> cb.onSuccess(h));
    }

    @Override
    public void getSweeperHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> cb) {
        Robot r = cloud.robot(devId);
        if (r == null) {
            cloud.post(() -> cb.onError("DEVICE_NOT_EXIST", devId));
            return;
        }
        page(r.records, limit, offset, cb);
    }

    @Override
    public void getSweeperMultiMapHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> cb) {
        Robot r = cloud.robot(devId);
        if (r == null) {
            cloud.post(() -> cb.onError("DEVICE_NOT_EXIST", devId));
            return;
        }
        page(r.savedMaps, limit, offset, cb);
    }

    @Override
    public void deleteSweeperHistoryData(String devId, List<String> ids, IThingDelHistoryCallback cb) {
        Robot r = cloud.robot(devId);
        if (r == null || ids == null || ids.isEmpty()) {
            cloud.post(() -> cb.onError("PARAM_ILLEGAL", "nothing to delete"));
            return;
        }
        r.records.removeIf(b -> ids.contains(String.valueOf(b.getId())));
        cloud.post(cb::onSuccess);
    }

    @Override
    public void sweeperFileNameUpdateWithDevId(String devId, long id, String name, IThingSweeperNameUpdateCallback cb) {
        Robot r = cloud.robot(devId);
        if (r == null || name == null || name.trim().isEmpty()) {
            cloud.post(() -> cb.onFailure("PARAM_ILLEGAL", "no device or empty name"));
            return;
        }
        for (SweeperHistoryBean b : r.savedMaps) {
            if (b.getId() == id) {
                b.setFileName(name);
                cloud.post(() -> cb.onNameUpdate(true));
                return;
            }
        }
        cloud.post(() -> cb.onNameUpdate(false));
    }

    @Override
    public IThingSweeperFileDownload newFileDownloadInstance(String devId) {
        return new IThingSweeperFileDownload() {
            private ISweeperFileDownloadListener listener;

            @Override
            public void registerDownloadListener(ISweeperFileDownloadListener l) {
                listener = l;
            }

            @Override
            public void unRegisterDownloadListener() {
                listener = null;
            }

            @Override
            public void getFileList(IThingResultCallback<ArrayList<SweeperFileListInfoBean>> cb) {
                Robot r = cloud.robot(devId);
                if (r == null) {
                    cloud.post(() -> cb.onError("DEVICE_NOT_EXIST", devId));
                    return;
                }
                ArrayList<SweeperFileListInfoBean> list = new ArrayList<>(r.voices());
                cloud.post(() -> cb.onSuccess(list));
            }

            @Override
            public void confirmDownload(long fileId, IThingResultCallback<Integer> cb) {
                Robot r = cloud.robot(devId);
                if (r == null || fileId < 0 || fileId >= r.voices().size()) {
                    cloud.post(() -> cb.onError("PARAM_ILLEGAL", "no voice pack " + fileId));
                    return;
                }
                cloud.post(() -> cb.onSuccess(1));
                r.downloadVoice(fileId, (progress, done) -> cloud.post(() -> {
                    ISweeperFileDownloadListener l = listener;
                    if (l != null) {
                        l.onProgress(String.valueOf(fileId), progress);
                        if (done) {
                            l.onResultStatus(String.valueOf(fileId), SweeperFileDownloadEnum.SUCCESS);
                        }
                    }
                }));
            }

            @Override
            public void queryProgress(IThingResultCallback<SweeperProgressbean> cb) {
                Robot r = cloud.robot(devId);
                if (r == null) {
                    cloud.post(() -> cb.onError("DEVICE_NOT_EXIST", devId));
                    return;
                }
                SweeperProgressbean b = new SweeperProgressbean();
                b.setId(r.voiceId);
                b.setStatus(r.voiceProgress >= 100 ? 2 : 1);
                b.setRate(r.voiceProgress);
                cloud.post(() -> cb.onSuccess(b));
            }

            @Override
            public void onDestroy() {
                listener = null;
            }
        };
    }
}
