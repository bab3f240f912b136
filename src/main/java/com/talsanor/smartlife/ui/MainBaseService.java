/*
 * Abstract base service that registers one receiver for system Bluetooth-state and
 * download-complete broadcasts and for app-internal actions. It tears down Bluetooth scanning when
 * destroyed. When Bluetooth turns off, the receiver notifies LifecycleManager and disconnects the
 * device. It remembers the download id from the app's start broadcast and installs the APK through
 * ApkManager when DownloadManager reports that same id as complete.
 */
package com.talsanor.smartlife.ui;

import android.app.DownloadManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.update.ApkManager;

import timber.log.Timber;

public abstract class MainBaseService extends Service {
    protected final String TAG = "RMService";

    /**
     * Set only after super.onDestroy, so it reads true only once teardown has finished.
     */
    private boolean isDestroy = false;

    private MainServiceReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG).e("Service启动");
        registerReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.tag(TAG).e("onStartCommand");
        // The system will not recreate the service after killing it unless it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.tag(TAG).e("onBind");
        // Callers get a plain Binder with no interface of its own.
        return new Binder();
    }


    @Override
    public void onDestroy() {
        Timber.tag(TAG).e("onDestroy");
        // The receiver is removed before scanning is cleared, so no broadcast reaches it during
        // teardown.
        unregisterReceiver();
        BluetoothScanManager.instance.removeAll();
        BluetoothScanManager.instance.stopScan();
        BluetoothScanManager.instance.clearScanBlueResult();
        super.onDestroy();
        isDestroy = true;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    private void registerReceiver() {
        // The null check prevents registering the receiver a second time.
        if (mReceiver == null) {
            mReceiver = new MainServiceReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // System broadcasts use an exported registration, while app actions are not exported
            // and so come only from this app. One unregisterReceiver call removes both
            // registrations.
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
            IntentFilter appFilter = new IntentFilter();
            appFilter.addAction("action.talsanor.download.start");
            appFilter.addAction("action.talsanor.bt.search.open");
            appFilter.addAction("action.talsanor.bt.search.close");
            appFilter.addAction("action.character_changed");
            appFilter.addAction("action.connect_status_changed");
            ContextCompat.registerReceiver(this, mReceiver, appFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Stops the scan, clears the scan results and then disconnects the current device.
     */
    private void disConnectDevice() {
        BluetoothScanManager.instance.stopScan();
        BluetoothScanManager.instance.clearScanBlueResult();
        DeviceManager.Instance().disConnect();
    }

    private class MainServiceReceiver extends BroadcastReceiver {
        /**
         * The download being watched, or -1 when there is none.
         */
        private long downloadId = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            try {
                if (intent.getAction() == null) {
                    return;
                }
                action = intent.getAction();
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // If the state extra is missing, ERROR matches no case; STATE_ON only
                        // logs.
                        int curState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        switch (curState) {
                            case BluetoothAdapter.STATE_OFF:
                                Timber.tag(TAG).e("蓝牙断开广播");
                                LifecycleManager.of().onBTOff();
                                disConnectDevice();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Timber.tag(TAG).e("蓝牙打开广播");
                                break;
                        }
                        break;

                    case "action.talsanor.download.start":
                        downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        ToastManager.getInstance().show("开始下载");
                        LogUtil.e("下载", "开始下载：" + downloadId);
                        break;
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        LogUtil.e("下载", "下载完成：" + id);
                        // Only the tracked id triggers an install, and it is cleared first so a
                        // repeated broadcast cannot install twice. With 42 tracked, completion of
                        // 42 installs and completion of 7 is ignored.
                        if (downloadId != -1 && downloadId == id) {
                            downloadId = -1;
                            ApkManager.of().install(MainBaseService.this);
                        }
                        break;


                    case "action.talsanor.bt.search.open":
                        LogUtil.e("BLE搜索", "收到开始搜索广播");
                        break;
                    case "action.talsanor.bt.search.close":
                        BluetoothScanManager.instance.stopScan();
                        break;
                    // Both actions pass the whole intent on to DeviceManager.
                    case "action.connect_status_changed":
                    case "action.character_changed":
                        DeviceManager.Instance().onReceive(intent);
                        break;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        }
    }
}
