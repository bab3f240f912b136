/*
 * Singleton that fans out device connection, data, Bluetooth-off and OTA events. Registered
 * LifecycleOwners that implement the matching listener get the event only while RESUMED, and it is
 * posted to the main thread. Plain listeners are called at once on the calling thread. Destroyed
 * owners are removed while events are dispatched. The OTA helpers set otaState, progress and error
 * fields on the device and then dispatch through onOTAUpdate.
 */
package com.talsanor.smartlife;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.OnBtStateChangeListener;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.OnOtaUpdateListener;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.common.utils.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleManager {
    private static final int MSG_CONNECT_CHANGE = 0;
    private static final int MSG_DATA_CHANGE = 1;
    private static final int MSG_OTA_CHANGE = 2;

    /**
     * Shared by all dispatches and created on first use by getHandler.
     */
    private static DataHandler dataHandler;

    /**
     * Iterators of CopyOnWriteArrayList walk a snapshot, so the dispatch loops can remove
     * destroyed owners without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LifecycleOwner> ownerList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnDeviceDataListener> deviceListenerList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnOtaUpdateListener> otaListenerList = new CopyOnWriteArrayList<>();

    private static class MyHolder{
        private static final LifecycleManager INSTANCE = new LifecycleManager();
    }

    public static LifecycleManager of(){
        return MyHolder.INSTANCE;
    }


    /**
     * Pending handler messages are not removed, so callbacks already posted are still delivered
     * after clearing.
     */
    public void clear(){
        ownerList.clear();
        deviceListenerList.clear();
        otaListenerList.clear();
    }


    //已销毁的owner在分发时移除
    public void addObserver(LifecycleOwner lifecycleOwner){
        // Duplicates are ignored by an equals-based contains check. Owners stay registered until a
        // dispatch finds them DESTROYED.
        if (!ownerList.contains(lifecycleOwner)) ownerList.add(lifecycleOwner);
    }

    public void addDeviceDataListener(OnDeviceDataListener listener) {
        if (!deviceListenerList.contains(listener)) deviceListenerList.add(listener);
    }

    public void addOtaListenerList(OnOtaUpdateListener listener) {
        if (!otaListenerList.contains(listener)) otaListenerList.add(listener);
    }

    /**
     * Owners in other states, for example STARTED while paused, are neither queued nor removed, so
     * they miss this event. Plain listeners always get it.
     */
    public void onDeviceStateChange(final DeviceBean device){
        if (device == null) return;

        for (LifecycleOwner owner : ownerList) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                ownerList.remove(owner);
            }else if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED){
                if (owner instanceof OnDeviceDataListener){
                    // sendToTarget posts to the main looper. The owner is called later even when
                    // this method already runs on the main thread, and it reads the device object
                    // as it is at that time.
                    Message message = getHandler().obtainMessage(MSG_CONNECT_CHANGE);
                    message.obj = new MyCallBack((OnDeviceDataListener) owner, device);
                    message.sendToTarget();
                }
            }
        }

        // Plain listeners are called synchronously on the calling thread, before any queued owner
        // callback runs.
        for (OnDeviceDataListener listener : deviceListenerList) {
            listener.onDeviceStateChange(device);
        }
    }

    public void onDeviceData(final int dataType , final DeviceBean device){
        for (LifecycleOwner owner : ownerList) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                ownerList.remove(owner);
            }else if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED){
                if (owner instanceof OnDeviceDataListener){
                    Message message = getHandler().obtainMessage(MSG_DATA_CHANGE);
                    message.obj = new MyCallBack((OnDeviceDataListener) owner, device, dataType);
                    message.sendToTarget();
                }
            }
        }

        for (OnDeviceDataListener listener : deviceListenerList) {
            listener.onDeviceData(dataType, device);
        }
    }

    /**
     * Unlike the other events, this reaches every non-destroyed owner that implements
     * OnBtStateChangeListener, whatever its state, directly on the calling thread. Plain listener
     * lists are not used.
     */
    public void onBTOff(){
        for (LifecycleOwner owner : ownerList) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                ownerList.remove(owner);
            }else if (owner instanceof OnBtStateChangeListener){
                ((OnBtStateChangeListener)owner).onBTOff();
            }
        }
    }

    /**
     * OTA信息
     */
    public void onOTAUpdate(final BtDeviceBean device){
        for (LifecycleOwner owner : ownerList) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                ownerList.remove(owner);
            }else if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED){
                if (owner instanceof OnOtaUpdateListener){
                    Message message = getHandler().obtainMessage(MSG_OTA_CHANGE);
                    message.obj = new MyCallBack((OnOtaUpdateListener) owner, device);
                    message.sendToTarget();
                }
            }
        }

        for (OnOtaUpdateListener listener : otaListenerList) {
            listener.onOTAInfo(device);
        }
    }

    /**
     * 升级继续下一步
     */
    public void onOTANext(final BtDeviceBean device){
        // Only the state changes; progress and error fields keep their values.
        device.otaState = DeviceConstant.OTA_NEXT;
        onOTAUpdate(device);
    }

    /**
     * 升级成功
     */
    public void onOTASuccess(final BtDeviceBean device){
        // Progress is reset to 0 on success.
        device.otaState = DeviceConstant.OTA_SUCCESS;
        device.progress = 0;
        onOTAUpdate(device);
    }

    /**
     * 升级失败
     */
    public void onOTAFail(final BtDeviceBean device){
        // The error id defaults to -1 and the error code to null when not given.
        this.onOTAFail(device , -1 , null);
    }

    /**
     * 升级失败
     */
    public void onOTAFail(final BtDeviceBean device , int errId){
        this.onOTAFail(device , errId , null);
    }

    /**
     * 升级失败
     */
    public void onOTAFail(final BtDeviceBean device , String errCode){
        this.onOTAFail(device , -1 , errCode);
    }

    /**
     * 升级失败
     */
    private void onOTAFail(final BtDeviceBean device , int errId , String errCode){
        // Clears the updating flag, marks the failure, records both error values, resets progress
        // and then dispatches. For example, onOTAFail(device, 5) stores otaErrId 5 and otaErrCode
        // null.
        device.setOtaUpdating(false);

        device.otaState = DeviceConstant.OTA_FAIL;
        device.otaErrId = errId;
        device.otaErrCode = errCode;

        device.progress = 0;

        onOTAUpdate(device);
    }


    /**
     * The lock on OnDeviceDataListener.class makes sure only one handler is created when several
     * threads call at once. The handler is bound to the main looper, so callers need no looper of
     * their own.
     */
    private static Handler getHandler(){
        synchronized (OnDeviceDataListener.class){
            if (dataHandler == null) dataHandler = new DataHandler();
            return dataHandler;
        }
    }

    private static class DataHandler extends Handler{

        DataHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what tells which MyCallBack fields are set. OTA messages are built from a
            // BtDeviceBean, so the cast at the OTA case matches what was stored.
            MyCallBack callBack = (MyCallBack) msg.obj;
            switch (msg.what){
                case MSG_CONNECT_CHANGE:
                    LogUtil.d(callBack.mDevice.getMac(),"connect_state:"+callBack.mDevice.getStatus());
                    callBack.dataCallBack.onDeviceStateChange(callBack.mDevice);
                    break;
                case MSG_DATA_CHANGE:
                    LogUtil.d(callBack.mDevice.getMac(),"data change");
                    callBack.dataCallBack.onDeviceData(callBack.dataType, callBack.mDevice);
                    break;
                case MSG_OTA_CHANGE:
                    LogUtil.d(callBack.mDevice.getMac(),"OTA change");
                    callBack.otaCallBack.onOTAInfo((BtDeviceBean) callBack.mDevice);
                    break;
            }
        }
    }

    /**
     * Message payload. The constructor used decides whether dataCallBack or otaCallBack is set,
     * and dataType stays 0 unless the three-argument constructor is used.
     */
    private static class MyCallBack{
        OnDeviceDataListener dataCallBack;
        OnOtaUpdateListener otaCallBack;
        DeviceBean mDevice;
        int dataType;

        MyCallBack(OnDeviceDataListener dataCallBack, DeviceBean mDevice) {
            this.dataCallBack = dataCallBack;
            this.mDevice = mDevice;
        }

        MyCallBack(OnDeviceDataListener dataCallBack, DeviceBean mDevice, int dataType) {
            this.dataCallBack = dataCallBack;
            this.mDevice = mDevice;
            this.dataType = dataType;
        }

        /**
         * Picked over the data-listener constructor through the cast at the call site, which
         * matters when an owner implements both listener interfaces.
         */
        MyCallBack(OnOtaUpdateListener otaCallBack, DeviceBean mDevice) {
            this.otaCallBack = otaCallBack;
            this.mDevice = mDevice;
        }
    }
}
