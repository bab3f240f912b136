/*
 * Keeps one P2P session with a sweeper device at a time on top of the vendor SDK, and caches
 * per-device P2P instances in p2pMap so they are reused across start and stop. startP2PByDev finds
 * or creates the instance on the thread pool, records it as current, then calls
 * startObserverSweeperData. That call either begins local data download into the device's P2P
 * callback, or first connects and retries from the connect success callback. stopP2P ends the
 * download and forgets the current device, while clearAll and clearByDev destroy cached instances.
 */
package com.talsanor.smartlife.tuya;

import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.ToastManager;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class TuyaP2PServer {
    public static final String TAG = "TuyaP2PServer";
    /**
     * Instance for the current device; null means no session, and the observer methods then return
     * at once.
     */
    private IThingSweeperP2P thingSweeperP2P = null;
    private String devId;
    /**
     * Incremented by each stopP2P; a start task compares it with the value read when it was
     * queued, so a stop issued before the task runs cancels that start. Example: start reads 0,
     * stop makes it 1, and the task sees 0 != 1 and returns.
     */
    private int stopCount = 0;
    /**
     * Per-device instances stay here after stopP2P so a later start reuses them; only clearAll and
     * clearByDev destroy them.
     */
    private final Map<String, IThingSweeperP2P> p2pMap = new ConcurrentHashMap<>();

    private TuyaP2PServer() {
    }

    public static TuyaP2PServer of() {
        return Inner.INSTANCE;
    }

    public synchronized void clearAll() {
        thingSweeperP2P = null;
        devId = null;
        for (IThingSweeperP2P item : p2pMap.values()) {
            if (item != null) {
                item.onDestroyP2P();
            }
        }
        p2pMap.clear();
    }

    /**
     * Destroys and drops one cached instance; a device with no entry is left as is.
     */
    public void clearByDev(String devId) {
        IThingSweeperP2P item = p2pMap.get(devId);
        if (item != null) {
            item.onDestroyP2P();
            p2pMap.remove(devId);
        }
    }

    /**
     * 开启 P2P
     *
     * @param devId 设备Id
     */
    public synchronized void startP2PByDev(final String devId) {
        // Returns at once; setup runs on the pool. Inside, the instance lock makes concurrent start
        // requests run one after another.
        final int startStopCount = stopCount;
        ThreadPool.execute(() -> {
            synchronized (TuyaP2PServer.this) {
                // Here devId is the lambda's captured parameter, not the field, so a null id ends
                // the task before any SDK call.
                if (devId == null || startStopCount != stopCount) {
                    return;
                }
                thingSweeperP2P = p2pMap.get(devId);
                if (thingSweeperP2P == null) {
                    //p2p sdk 初始化
                    thingSweeperP2P = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class)
                            .getSweeperP2PInstance(devId);
                    if (thingSweeperP2P == null) {
                        ToastManager.getInstance().show("init P2P error");
                    } else {
                        p2pMap.put(devId, thingSweeperP2P);
                    }
                }
                if (thingSweeperP2P == null) {
                    return;
                }
                // The field is set only after an instance exists, so it always names a device that
                // has one.
                this.devId = devId;
                startObserverSweeperData();
            }
        });
    }

    public synchronized void stopP2P() {
        stopCount++;
        stopObserverSweeperData();
        // The instance stays cached in p2pMap; only the current pointer is cleared.
        thingSweeperP2P = null;
        devId = null;
    }

    /**
     * 申请 P2P
     */
    private synchronized void connectP2P() {
        if (thingSweeperP2P == null) {
            return;
        }
        thingSweeperP2P.connectDeviceByP2P(new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                Timber.tag(TAG).e("连接 P2P 服务成功");
                // Runs the observer setup again now that the link is up; if checkP2PActive still
                // reports inactive, it connects once more.
                startObserverSweeperData();
            }

            @Override
            public void onFailure(int code) {
                // Codes -3 and -105 fail with no toast; every other code is shown to the user.
                if (code != -3 && code != -105) {
                    ToastManager.getInstance().show("P2P error: " + code);
                }
            }
        });
    }

    /**
     * 开启 P2P 本地数据下载
     */
    public synchronized void startObserverSweeperData() {
        if (thingSweeperP2P == null) {
            return;
        }
        // An inactive link is connected first, and download then starts from the connect success
        // callback rather than here.
        if (!thingSweeperP2P.checkP2PActive()) {
            connectP2P();
            return;
        }
        //开启客户端数据下载
        TuyaDevice tuyaDevice = TuyaDeviceManage.of().getDevice(devId);
        if (tuyaDevice == null) {
            ToastManager.getInstance().show("open P2P error");
            return;
        }
        thingSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                Timber.tag(TAG).e("开启 P2P 下载成功");
            }

            @Override
            public void onFailure(int code) {
                ToastManager.getInstance().show("open P2P error: " + code);
            }
        }, tuyaDevice.p2PDataCallback);
    }

    /**
     * 关闭 P2P 本地数据下载
     */
    public synchronized void stopObserverSweeperData() {
        if (thingSweeperP2P == null) {
            return;
        }
        //关闭本地 P2P 数据下载
        thingSweeperP2P.stopObserverSweeperDataByP2P(new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                Timber.tag(TAG).e("关闭 P2P 数据下载成功");
            }

            @Override
            public void onFailure(int code) {
                Timber.tag(TAG).e("关闭 P2P 数据下载失败:%s", code);
            }
        });
    }

    /**
     * Holder class: the singleton is created on the first call to of(), and class initialization
     * makes that happen once.
     */
    private static class Inner {
        private final static TuyaP2PServer INSTANCE = new TuyaP2PServer();
    }

}
