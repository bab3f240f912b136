/*
 * Keeps the signed-in user's device list as one shared instance, and maps product ids to device
 * classes, protocols, names and icons. A refresh goes through getUserDevice. It first loads stored
 * rows into the staging list newDeviceList, then starts four asynchronous sources: getSCDevice
 * (type 3), getTuYaDevice (type 2), getAliDevice (type 1) and getDeviceListFromNet (type 0
 * Bluetooth devices). Each source edits the staging entries by MAC, writes rows to the local
 * database, then sets its getDeviceDone flag and calls checkIsDone. When all four flags are set,
 * postDeviceList merges the staging list into deviceList and publishes it through liveData.
 */
package com.talsanor.smartlife.device;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.OkHttpCallBack;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.database.DeviceDao;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.LAString;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.protocol.BaseProtocol;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38Protocol;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.rm58.RM58Protocol;
import com.talsanor.smartlife.device.rm60A.DeviceRM60A;
import com.talsanor.smartlife.device.rm60A.RM60ABTProtocol;
import com.talsanor.smartlife.device.scan.ScanResult;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliSdkManage;
import com.talsanor.smartlife.robot.bean.DeviceListModel;
import com.talsanor.smartlife.robot.bean.DeviceModel;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.shanchuan.RM62Protocol;
import com.talsanor.smartlife.shanchuan.SCDeviceManager;
import com.talsanor.smartlife.shanchuan.bean.SCDevice;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.tuya.TuyaDevice;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Single shared manager reached through Instance(). deviceList is the published list;
 * newDeviceList is only the working copy during a refresh. The static helpers need no instance and
 * read only their arguments.
 */
public class DeviceManager implements OnDeviceDataListener {
    /**
     * Holder idiom: INSTANCE is built when Instance() first touches MyHolder, and JVM class
     * initialisation makes that happen once even with concurrent callers.
     */
    private static class MyHolder {
        private final static DeviceManager INSTANCE = new DeviceManager();
    }

    public static DeviceManager Instance() {
        return MyHolder.INSTANCE;
    }

    /**
     * Turns a plain DeviceBean, such as a stored row, into its model class. It writes the bean to
     * JSON with BeanUtil and reads it back as the subclass chosen by product id, then attaches the
     * model string and protocol for that id.
     */
    public static DeviceBean createBTDevice(DeviceBean myDevice) {
        String json = BeanUtil.toJson(myDevice);
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
            // default shares the first group, so any id not listed here, including RM60, RM61,
            // RM62, RM63 and RM66, comes back as DeviceRM18.
            default:
                myDevice = BeanUtil.toBean(json, DeviceRM18.class);
                break;
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
            case RMProductId.DEVICE_VACUUM_38_3:
                myDevice = BeanUtil.toBean(json, DeviceRM38.class);
                break;
            case RMProductId.DEVICE_VACUUM_58:
                myDevice = BeanUtil.toBean(json, DeviceRM58.class);
                break;
            case RMProductId.DEVICE_ROBOT_RM60A:
                myDevice = BeanUtil.toBean(json, DeviceRM60A.class);
                break;
        }
        // Model and protocol are set on the converted object, because the switch above replaced
        // myDevice and anything set on the old reference would be lost.
        myDevice.setDeviceModel(BluetoothUtil.getRmModel(myDevice.getProductId()));
        myDevice.setProtocol(getProtocol(myDevice));
        return myDevice;
    }

    /**
     * Builds a Bluetooth robot for the given MAC. The product id is always RM60A, and the model
     * and protocol follow from that id, the same way createBTDevice does.
     */
    public static RobotBTDevice createRobotBTDev(String deviceModel, String mac) {
        int productId = RMProductId.DEVICE_ROBOT_RM60A;
        RobotBTDevice device = new DeviceRM60A();
        device.setProductId(productId);
        device.setMac(mac);
        device.setDeviceModel(BluetoothUtil.getRmModel(device.getProductId()));
        device.setProtocol(getProtocol(device));
        return device;
    }

    /**
     * Picks the protocol by product id. The Bluetooth models get a shared instance from each
     * protocol's of(). RM60 and RM61 ask AliDeviceManage, and RM66 and RM63 ask TuyaDeviceManage,
     * for the protocol they hold under this MAC. RM62 and every unlisted id reach default and get
     * RM18Protocol.
     */
    private static BaseProtocol getProtocol(DeviceBean device) {
        switch (device.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
            default:
                return RM18Protocol.of();
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
            case RMProductId.DEVICE_VACUUM_38_3:
                return RM38Protocol.of();
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return RM38_2Protocol.of();
            case RMProductId.DEVICE_VACUUM_58:
                return RM58Protocol.of();
            case RMProductId.DEVICE_ROBOT_RM60A:
                return RM60ABTProtocol.of();
            case RMProductId.DEVICE_ROBOT_RM60:
            case RMProductId.DEVICE_ROBOT_RM61:
                return AliDeviceManage.of().getProtocol(device.getMac());
            case RMProductId.DEVICE_ROBOT_RM66:
            case RMProductId.DEVICE_ROBOT_RM63:
                return TuyaDeviceManage.of().getProtocol(device.getMac());
        }
    }

    /**
     * A non-empty user-set name wins. Otherwise the name is a string resource chosen by product
     * id, and unknown ids use the tab title. With a null res or null device the result is null.
     * Example: a device with name "" and product id RM61 returns the rm61 string.
     */
    public static String getDeviceName(Resources res, DeviceBean myDevice) {
        String devName = null;
        try {
            if (res != null && myDevice != null) {
                devName = myDevice.getDeviceName();
                if (devName != null && !devName.isEmpty()) {
                    return devName;
                }
                switch (myDevice.getProductId()) {
                    case RMProductId.DEVICE_VACUUM_18:
                    case RMProductId.DEVICE_VACUUM_ONE:
                    case RMProductId.DEVICE_VACUUM_38:
                    case RMProductId.DEVICE_VACUUM_38_1:
                    case RMProductId.DEVICE_VACUUM_RS50:
                    case RMProductId.DEVICE_VACUUM_38_2:
                    case RMProductId.DEVICE_VACUUM_RS60:
                    case RMProductId.DEVICE_VACUUM_38_3:
                    case RMProductId.DEVICE_VACUUM_58:
                        devName = res.getString(R.string.vacuum_overseas);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM60A:
                        devName = res.getString(R.string.rm60A);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM60:
                        devName = res.getString(R.string.rm60);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM66:
                        devName = res.getString(R.string.rm66);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM62:
                        devName = res.getString(R.string.rm62);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM61:
                        devName = res.getString(R.string.rm61);
                        break;
                    case RMProductId.DEVICE_ROBOT_RM63:
                        devName = res.getString(R.string.rm63);
                        break;
                    default:
                        devName = res.getString(R.string.tab_devices);
                        break;
                }
                return devName;
            }
        } catch (Exception e) {
            return devName;
        }
        return devName;
    }

    /**
     * scanBean and res must be non-null. Every Bluetooth vacuum id, like any unknown id, falls to
     * default and shows the shared vacuum name.
     */
    public static String getDeviceScanName(Resources res, ScanResult scanBean) {
        switch (scanBean.getProductId()) {
            case RMProductId.DEVICE_ROBOT_RM60A:
                return res.getString(R.string.rm60A);
            case RMProductId.DEVICE_ROBOT_RM60:
                return res.getString(R.string.rm60);
            case RMProductId.DEVICE_ROBOT_RM66:
                return res.getString(R.string.rm66);
            case RMProductId.DEVICE_ROBOT_RM62:
                return res.getString(R.string.rm62);
            case RMProductId.DEVICE_ROBOT_RM61:
                return res.getString(R.string.rm61);
            case RMProductId.DEVICE_ROBOT_RM63:
                return res.getString(R.string.rm63);
            default:
                return res.getString(R.string.vacuum_overseas);
        }
    }


    /**
     * Gives a short label that tells scanned devices of one model apart. RM60A shows the full scan
     * name.
     */
    public static String getDeviceScanFeature(ScanResult scanBean) {
        switch (scanBean.getProductId()) {
            case RMProductId.DEVICE_ROBOT_RM60A:
                return scanBean.scanName;
            case RMProductId.DEVICE_ROBOT_RM60:
            case RMProductId.DEVICE_ROBOT_RM66:
            case RMProductId.DEVICE_ROBOT_RM61:
                // Keeps the text after the last underscore. Example: "RM66_A1B2" splits to
                // ["RM66", "A1B2"] and gives "A1B2". A name without an underscore splits into one
                // piece, so the whole name comes back.
                String[] split = scanBean.scanName.split("_");
                if (split.length >= 1) {
                    return split[split.length - 1];
                }
                return scanBean.scanName;
            case RMProductId.DEVICE_ROBOT_RM62:
            case RMProductId.DEVICE_ROBOT_RM63:
                // Keeps the last four characters. Example: a name of length 10 gives substring(6,
                // 10). A name shorter than four characters makes the start index negative, and
                // substring throws.
                int length = scanBean.scanName.length();
                return scanBean.scanName.substring(length - 4, length);
            default:
                return scanBean.getRss();
        }
    }

    /**
     * Small list icon per product id. Several ids share art (RM61 uses the RM60A icon, RS50 the
     * 38a icon), and unknown ids get logo_show. getDevIconBig uses the same grouping.
     */
    public static int getDevIconSmall(int productId) {
        switch (productId) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                return R.drawable.icon_dev_18_small;
            case RMProductId.DEVICE_VACUUM_38:
                return R.drawable.icon_dev_38_small;
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                return R.drawable.icon_dev_38a_small;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return R.drawable.icon_dev_38b_small;
            case RMProductId.DEVICE_VACUUM_38_3:
                return R.drawable.icon_dev_38c_small;
            case RMProductId.DEVICE_VACUUM_58:
                return R.drawable.icon_dev_58_small;
            case RMProductId.DEVICE_ROBOT_RM60A:
            case RMProductId.DEVICE_ROBOT_RM61:
                return R.drawable.icon_dev_60a_small;
            case RMProductId.DEVICE_ROBOT_RM60:
                return R.drawable.icon_dev_60_small;
            case RMProductId.DEVICE_ROBOT_RM66:
                return R.drawable.icon_dev_66_small;
            case RMProductId.DEVICE_ROBOT_RM62:
                return R.drawable.icon_dev_62_small;
            case RMProductId.DEVICE_ROBOT_RM63:
                return R.drawable.icon_dev_63_small;
            default:
                return R.drawable.logo_show;
        }
    }

    public static int getDevIconBig(int productId) {
        switch (productId) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                return R.drawable.icon_dev_18_big;
            case RMProductId.DEVICE_VACUUM_38:
                return R.drawable.icon_dev_38_big;
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                return R.drawable.icon_dev_38a_big;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return R.drawable.icon_dev_38b_big;
            case RMProductId.DEVICE_VACUUM_38_3:
                return R.drawable.icon_dev_38c_big;
            case RMProductId.DEVICE_VACUUM_58:
                return R.drawable.icon_dev_58_big;
            case RMProductId.DEVICE_ROBOT_RM60A:
            case RMProductId.DEVICE_ROBOT_RM61:
                return R.drawable.icon_dev_60a_big;
            case RMProductId.DEVICE_ROBOT_RM60:
                return R.drawable.icon_dev_60_big;
            case RMProductId.DEVICE_ROBOT_RM66:
                return R.drawable.icon_dev_66_big;
            case RMProductId.DEVICE_ROBOT_RM62:
                return R.drawable.icon_dev_62_big;
            case RMProductId.DEVICE_ROBOT_RM63:
                return R.drawable.icon_dev_63_big;
            default:
                return R.drawable.logo_show;
        }
    }

    /**
     * Icon for scan results. A null device or an unknown id gets the RM18 scan icon. The robot ids
     * reuse the list icons or their own rm60 and rm66 drawables.
     */
    public int getDeviceScanIcon(DeviceBean device) {
        if (device == null) {
            return R.drawable.scan_icon_rm18;
        }
        switch (device.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                return R.drawable.scan_icon_rm18;
            case RMProductId.DEVICE_VACUUM_38:
                return R.drawable.scan_icon_rm38;
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                return R.drawable.scan_icon_rm38_1;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return R.drawable.scan_icon_rm38_2;
            case RMProductId.DEVICE_VACUUM_38_3:
                return R.drawable.scan_icon_rm38_3;
            case RMProductId.DEVICE_VACUUM_58:
                return R.drawable.scan_icon_rm58;
            case RMProductId.DEVICE_ROBOT_RM60A:
            case RMProductId.DEVICE_ROBOT_RM61:
                return R.drawable.icon_dev_60a_small;
            case RMProductId.DEVICE_ROBOT_RM60:
                return R.drawable.icon_rm60;
            case RMProductId.DEVICE_ROBOT_RM66:
                return R.drawable.icon_rm66;
            case RMProductId.DEVICE_ROBOT_RM62:
                return R.drawable.icon_dev_62_small;
            case RMProductId.DEVICE_ROBOT_RM63:
                return R.drawable.icon_dev_63_small;
            default:
                return R.drawable.scan_icon_rm18;
        }
    }


    /**
     * The scan reports a base product id for some variants, and only the exact advertised name
     * tells them apart. Example: id VACUUM_38_2 with name "RS60" becomes VACUUM_RS60. Any other
     * name keeps the base id.
     */
    public void setSpecialProductId(ScanResult scanResult) {
        if (scanResult.getProductId() == RMProductId.DEVICE_VACUUM_18 && "TALSANOR Vacuum ONE".equals(scanResult.scanName)) {
            scanResult.setProductId(RMProductId.DEVICE_VACUUM_ONE);
        } else if (scanResult.getProductId() == RMProductId.DEVICE_VACUUM_38_1 && "RS50".equals(scanResult.scanName)) {
            scanResult.setProductId(RMProductId.DEVICE_VACUUM_RS50);
        } else if (scanResult.getProductId() == RMProductId.DEVICE_VACUUM_38_2 && "RS60".equals(scanResult.scanName)) {
            scanResult.setProductId(RMProductId.DEVICE_VACUUM_RS60);
        }
        // The model is set after the id may have changed, so it matches the final id.
        scanResult.setDeviceModel(BluetoothUtil.getRmModel(scanResult.getProductId()));
    }

    /**
     * Every post passes deviceList itself, so observers hold the same list object the manager
     * keeps changing.
     */
    private final MutableLiveData<List<DeviceBean>> liveData = new MutableLiveData<>();
    /**
     * Fallback target for onReceive when the intent's MAC matches no listed device.
     */
    private RobotBTDevice btRobot;
    /**
     * Copy-on-write, so pool threads, SDK callbacks and the UI can iterate while another thread
     * adds or removes. Each iteration walks a snapshot taken when it began.
     */
    private final List<DeviceBean> deviceList = new CopyOnWriteArrayList<>();
    /**
     * Staging list for one refresh. parseDeviceDao fills it, the four sources replace or drop
     * entries by MAC, and postDeviceList merges it into deviceList and then clears it.
     */
    private final List<DeviceBean> newDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Device ids that already passed the region check, which checkCountryTuYa and checkCountryAli
     * then skip. getUserDevice does not clear it, so it carries across refreshes. Only clearDevice
     * and clearAreaCheck empty it.
     */
    private final List<String> checkOkList = new ArrayList<>();
    /**
     * Product id to the MAC of the Bluetooth device connecting or connected under it.
     * onDeviceStateChange keeps it up to date, and isCanConnect reads it.
     */
    private final SparseArray<String> usedMac = new SparseArray<>();
    private DeviceBean controlDevice, testDevice;
    private String conMac = null;
    /**
     * isAddNew and isAddNewAli are set by addDevice and addAliDevice and cleared by the matching
     * use methods. isTimeOut, once true, stops checkIsDone from posting.
     */
    private boolean isAddNew = false, isAddNewAli = false, isTimeOut = false;
    /**
     * One completion flag per source. Index 0 is set by initSCDevice, 1 by the getTuYaDevice path,
     * 2 by the getAliDevice path and 3 by the server path. getUserDevice swaps in a fresh
     * all-false array at each refresh.
     */
    private boolean[] getDeviceDone = new boolean[]{false, false, false, false};//杉川,涂鸦,阿里,自有
    /**
     * True from the start of getUserDevice until postDeviceList finishes. While it is set, further
     * refresh requests are dropped.
     */
    private boolean isRefresh = false;

    /**
     * Starts a refresh unless one is running, and returns at once. The refreshed list arrives
     * later through a post on this LiveData.
     */
    public MutableLiveData<List<DeviceBean>> getLiveDevice() {
        getUserDevice();
        return liveData;
    }

    public MutableLiveData<List<DeviceBean>> getLiveDeviceWithoutRefresh() {
        return liveData;
    }

    /**
     * Merges staging into the published list on a pool thread. There are three cases: empty
     * staging clears the list; an empty published list takes all of staging; otherwise it
     * reconciles by MAC. Example: deviceList [A(type 0), B(type 1)] and staging [A', B', C']. B is
     * removed because its type is not 0, and A stays as the same object. B' and C' are added, and
     * A' is skipped because A's MAC is present.
     */
    public void postDeviceList() {
        ThreadPool.execute(() -> {
            if (newDeviceList.isEmpty()) {
                deviceList.clear();
            } else if (!deviceList.isEmpty()) {
                boolean ok;
                List<DeviceBean> delDevice = new ArrayList<>();
                for (DeviceBean oldDevice : deviceList) {
                    ok = true;
                    for (DeviceBean newDevice : newDeviceList) {
                        if (TextUtils.equals(oldDevice.getMac(), newDevice.getMac())) {
                            ok = false;
                            break;
                        }
                    }
                    // An old entry goes if its MAC is gone from staging or it is not type 0. Cloud
                    // devices are therefore always replaced by their fresh staging objects, while
                    // existing Bluetooth objects are kept.
                    if (ok || oldDevice.getDeviceType() != 0) {
                        delDevice.add(oldDevice);
                    }
                }
                deviceList.removeAll(delDevice);
                for (DeviceBean device : newDeviceList) {
                    ok = true;
                    for (DeviceBean oldDevice : deviceList) {
                        if (TextUtils.equals(oldDevice.getMac(), device.getMac())) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        deviceList.add(device);
                    }
                }
                // Re-sorts with DeviceBean's own ordering, since new entries were appended at the
                // end.
                Collections.sort(deviceList);
            } else {
                deviceList.addAll(newDeviceList);
            }
            // isRefresh is cleared only here, so a refresh whose sources never all report blocks
            // later getUserDevice calls. Clearing staging afterwards leaves deviceList with its
            // own references.
            liveData.postValue(deviceList);
            isRefresh = false;
            newDeviceList.clear();
        });
    }

    public void clearDevice() {
        // Disconnects first, because disConnect finds the Bluetooth devices by walking deviceList.
        // Clearing the list first would leave them connected.
        disConnect();
        deviceList.clear();
        checkOkList.clear();
        liveData.postValue(deviceList);
    }

    /**
     * A device whose MAC is already listed is ignored. The index is one-based (size + 1), matching
     * coverDeviceIndex. saveDevice writes the row and posts the list. Every listed device must
     * have a non-null MAC, or the comparison throws.
     */
    public void addDevice(DeviceBean device) {
        for (DeviceBean oldDevice : deviceList) {
            if (oldDevice.getMac().equals(device.getMac())) {
                return;
            }
        }
        device.setIndex(deviceList.size() + 1);
        deviceList.add(device);
        saveDevice(device);
        isAddNew = true;
    }

    /**
     * Puts the device at the front and renumbers every entry starting from 0, then posts. A
     * duplicate MAC returns early, and any exception is swallowed, so nothing is reported to the
     * caller.
     */
    public void addAliDevice(DeviceBean device) {
        try {
            for (DeviceBean oldDevice : deviceList) {
                if (oldDevice.getMac().equals(device.getMac())) {
                    return;
                }
            }
            saveDeviceOnly(device);
            deviceList.add(0, device);
            for (int i = 0; i < deviceList.size(); i++) {
                deviceList.get(i).setIndex(i);
            }
            isAddNewAli = true;
            liveData.postValue(deviceList);
        } catch (Exception ignored) {
        }
    }


    /**
     * Looks the device up by MAC. A null result reaches the other overload, where neither
     * instanceof test matches, so nothing happens.
     */
    public synchronized void removeDevice(String iotId) {
        removeDevice(getDeviceByMac(iotId));
    }

    /**
     * Bluetooth devices are disconnected and then deleted on a pool thread. For cloud devices,
     * type 3 is deleted directly. For the rest, RM60A function data is dropped for every id except
     * RM66, and type 1 goes to AliDeviceManage while any other type goes to TuyaDeviceManage. They
     * are then removed from the list at once and the list is posted.
     */
    public synchronized void removeDevice(DeviceBean device) {
        //判断蓝牙还是wifi
        if (device instanceof BtDeviceBean) {
            //小米连接断开
            XmBtManager.Instance().disConnect((BtDeviceBean) device);
            // The public deleteDevice removes from deviceList only for types 0 and 3, and only
            // when the DAO exists. It posts in every case.
            deleteDevice(device);
        } else if (device instanceof WifiDeviceBean) {
            //判断属于哪个公司的产品
            if (device.getDeviceType() == 3) {//shanchuan
                deleteDevice(device);
                return;
            }
            if (device.getProductId() != RMProductId.DEVICE_ROBOT_RM66) {
                InfoUtil.removeRM60AFunction(device.getMac());
            }
            if (device.getDeviceType() == 1) {//ali
                AliDeviceManage.of().removeDevice(device.getMac());
            } else {//tuya
                TuyaDeviceManage.of().removeDevice(device.getMac());
            }
            deleteDevice(device.getMac());
            liveData.postValue(deviceList);
        }
    }

    public boolean hasAliDevice() {
        if (!deviceList.isEmpty()) {
            for (DeviceBean d : deviceList) {
                if (d.getDeviceType() == 1) return true;
            }
        }
        return false;
    }


    /**
     * Returns the live field, not a copy, so callers see and cause changes to the manager's own
     * list.
     */
    public List<DeviceBean> getAllDevice() {
        return deviceList;
    }

    public DeviceBean getDeviceByIndex(int index) {
        if (index < 0 || index >= deviceList.size()) {
            return null;
        }
        return deviceList.get(index);
    }

    /**
     * Linear scan by exact MAC match, where the first hit wins. A null MAC or an empty list
     * returns null.
     */
    public synchronized DeviceBean getDeviceByMac(String mac) {
        if (mac == null || deviceList.isEmpty()) return null;
        for (DeviceBean device : deviceList) {
            if (mac.equals(device.getMac())) {
                return device;
            }
        }
        return null;
    }

    public BtDeviceBean getBtDeviceByMac(String mac) {
        if (mac == null || deviceList.isEmpty()) return null;
        for (DeviceBean device : deviceList) {
            if (device instanceof BtDeviceBean && mac.equals(device.getMac())) {
                return (BtDeviceBean) device;
            }
        }
        return null;
    }

    /**
     * Every type-3 entry is cast to WifiDeviceBean. sn must be non-null, or equals throws as soon
     * as a type-3 entry is met.
     */
    public DeviceBean getRM62BySn(String sn) {
        if (!deviceList.isEmpty()) {
            for (DeviceBean device : deviceList) {
                if (device.getDeviceType() == 3 && sn.equals(((WifiDeviceBean) device).sn)) {
                    return device;
                }
            }
        }
        return null;
    }

    public List<String> getAllRM62Sn() {
        return Stream.of(deviceList).filter(d -> d.getDeviceType() == 3)
                .map(d -> ((WifiDeviceBean) d).sn).toList();
    }

    public boolean hasRM62Device() {
        return !Stream.of(deviceList).filter(d -> d.getDeviceType() == 3).toList().isEmpty();
    }

    /**
     * Matches any WifiDeviceBean whose sn equals the argument exactly. A null sn returns null
     * without scanning.
     */
    public WifiDeviceBean getDeviceBySn(String sn) {
        if (!deviceList.isEmpty() && sn != null) {
            for (DeviceBean device : deviceList) {
                if (device instanceof WifiDeviceBean && sn.equals(((WifiDeviceBean) device).sn)) {
                    return (WifiDeviceBean) device;
                }
            }
        }
        return null;
    }


    /**
     * Substring match on sn, so "A1" finds a device whose sn is "XA1Y". The first match in list
     * order wins, and an AliDevice with a null sn makes contains throw.
     */
    public DeviceBean getAliDeviceByName(String name) {
        if (!deviceList.isEmpty()) {
            for (DeviceBean device : deviceList) {
                if (device instanceof AliDevice && ((AliDevice) device).sn.contains(name)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Exchanges the one-based indices of two list positions, re-sorts, then saves both rows.
     * Example: index1 0 and index2 2 give the first device index 3 and the third device index 1.
     */
    public void swapDeviceIndex(int index1, int index2) {
        DeviceBean device1 = deviceList.get(index1);
        DeviceBean device2 = deviceList.get(index2);
        device1.setIndex(index2 + 1);
        device2.setIndex(index1 + 1);
        Collections.sort(deviceList);//刷新列表
        updateDevice(device1);
        updateDevice(device2);
    }

    /**
     * Moves one element by swapping it with its neighbour step by step, shifting the others toward
     * the old slot. Example: start 1 and end 3 swap (1,2) then (2,3), so the element ends at 3 and
     * the elements formerly at 2 and 3 move up by one.
     */
    public void changeDeviceIndex(int startIndex, int endIndex) {
        if (startIndex < endIndex) {
            int start = startIndex;
            while (start < endIndex) {
                Collections.swap(deviceList, start, start + 1);
                start++;
            }
        } else {
            int start = startIndex;
            while (start > endIndex) {
                Collections.swap(deviceList, start, start - 1);
                start--;
            }
        }
        coverDeviceIndex();
    }

    /**
     * Renumbers every entry one-based in its current order. Then, on a pool thread, it replaces
     * all stored rows with the whole list, so the stored order matches the screen.
     */
    public void coverDeviceIndex() {
        DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
        if (!deviceList.isEmpty()) {
            for (int i = 0; i < deviceList.size(); i++) {
                deviceList.get(i).setIndex(i + 1);
            }
        }
        ThreadPool.execute(() -> {
            dao.deleteAll();
            dao.insert(deviceList);
        });
    }

    public void setControlDevice(DeviceBean controlDevice) {
        this.controlDevice = controlDevice;
    }

    public DeviceBean getControlDevice() {
        return controlDevice;
    }

    public DeviceBean getTestDevice() {
        return testDevice;
    }

    public void setTestDevice(DeviceBean testDevice) {
        this.testDevice = testDevice;
    }


    /**
     * Allows a Bluetooth connection only while fewer than two are in use and none uses the same
     * product id. Example: usedMac {18 to X} allows a product 38 device but refuses another
     * product 18 device.
     */
    public boolean isCanConnect(DeviceBean bean) {
        return usedMac.size() < 2 && usedMac.indexOfKey(bean.getProductId()) < 0;
    }

    /**
     * Returns the listed device holding this product id's slot. With no holder,
     * getDeviceByMac(null) gives null.
     */
    public DeviceBean getUsedDevice(DeviceBean bean) {
        return getDeviceByMac(usedMac.get(bean.getProductId()));
    }

    public boolean isAddNew() {
        return isAddNew;
    }

    public void useAddNew() {
        isAddNew = false;
    }

    public boolean isAddNewAli() {
        return isAddNewAli;
    }

    public void useAddNewAli() {
        isAddNewAli = false;
    }

    public boolean isConOld() {
        return !StringUtil.isEmpty(conMac);
    }

    public DeviceBean getConOldDevice() {
        return getDeviceByMac(conMac);
    }

    /**
     * Posts the list after the change, so observers redraw with the new connection choice.
     */
    public void setConMac(String conMac) {
        this.conMac = conMac;
        liveData.postValue(deviceList);
    }

    public void disConnect() {
        // Slots are freed before the disconnect calls, so isCanConnect allows connections again
        // straight away.
        usedMac.clear();
        for (DeviceBean device : deviceList) {
            if (device instanceof BtDeviceBean) {
                XmBtManager.Instance().disConnect((BtDeviceBean) device);
            }
        }
    }

    /**
     * Routes a Bluetooth broadcast to its device by the "extra.mac" extra, falling back to
     * btRobot. A MAC that matches a non-Bluetooth entry fails the cast, and the exception is
     * logged.
     */
    public synchronized void onReceive(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String mac = intent.getStringExtra("extra.mac");
            if (StringUtil.isEmpty(mac)) {
                return;
            }
            BtDeviceBean btDevice = (BtDeviceBean) getDeviceByMac(mac);
            if (btDevice == null) {
                btDevice = getBtRobot();
            }
            if (btDevice != null) {
                Timber.i("mac:" + mac + "\n==>" + "onReceive");
                XmBtManager.Instance().onReceive(btDevice, intent);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public void setTimeOut() {
        isTimeOut = true;
    }

    //region private
    private void parseDeviceDao(DeviceDao dao) {
        // Rebuilds each stored row of the current user as the object for its type, so the list has
        // entries before any network reply. Types 1 and 2 get a protocol seeded with status 3,
        // ownership from isShare and the stored name. The sources later update or replace these
        // entries by MAC.
        if (dao != null) {
            List<DeviceBean> list = dao.getListByUid(UserInfo.getUid());
            for (DeviceBean bean : list) {
                if (bean.getDeviceType() == 1) {//ali
                    // The stored MAC becomes the cloud device id. For an id outside RM60, RM60A
                    // and RM61 no protocol is attached, and the index is set only inside the
                    // switch cases.
                    AliDevice device = new AliDevice(ApplicationInstance.of().getApplication(), bean.getMac());
                    device.setIsUpdate(1);
                    device.setDeviceModel(bean.getDeviceModel());
                    device.setUid(UserInfo.getUid());
                    device.setDeviceName(bean.getDeviceName());
                    device.setIsShare(bean.getIsShare());
                    device.setProductId(bean.getProductId());
                    switch (device.getProductId()) {
                        case RMProductId.DEVICE_ROBOT_RM60:
                            RM60Protocol protocol = new RM60Protocol();
                            device.setProtocol(protocol);
                            protocol.iotId = device.getIotId();
                            protocol.status.postValue(3);
                            protocol.isOwner = bean.getIsShare() == 0;
                            protocol.Nickname.postValue(bean.getDeviceName());
                            device.setIndex(bean.getIndex());
                            break;
                        case RMProductId.DEVICE_ROBOT_RM60A:
                            RM60AProtocol protocol60a = new RM60AProtocol();
                            device.setProtocol(protocol60a);
                            protocol60a.iotId = device.getIotId();
                            protocol60a.status.postValue(3);
                            protocol60a.isOwner = bean.getIsShare() == 0;
                            protocol60a.Nickname.postValue(bean.getDeviceName());
                            device.setIndex(bean.getIndex());
                            break;
                        case RMProductId.DEVICE_ROBOT_RM61:
                            RM61Protocol protocol61 = new RM61Protocol();
                            device.setProtocol(protocol61);
                            protocol61.iotId = device.getIotId();
                            protocol61.status.postValue(3);
                            protocol61.isOwner = bean.getIsShare() == 0;
                            protocol61.Nickname.postValue(bean.getDeviceName());
                            device.setIndex(bean.getIndex());
                            break;
                    }
                    newDeviceList.add(device);
                } else if (bean.getDeviceType() == 2) {//tuya
                    TuyaDevice device = new TuyaDevice(bean.getMac());
                    device.setIsUpdate(1);
                    device.setMac(bean.getMac());
                    device.setDeviceModel(bean.getDeviceModel());
                    device.setDeviceType(2);
                    device.setUid(UserInfo.getUid());
                    device.setDeviceName(bean.getDeviceName());
                    device.setIsShare(bean.getIsShare());
                    device.setProductId(bean.getProductId());
                    device.setIndex(bean.getIndex());
                    switch (device.getProductId()) {
                        case RMProductId.DEVICE_ROBOT_RM66:
                            RM66Protocol protocol66 = new RM66Protocol();
                            protocol66.iotId = bean.getMac();
                            protocol66.status.postValue(3);
                            protocol66.isOwner = bean.getIsShare() == 0;
                            protocol66.deviceName.postValue(bean.getDeviceName());
                            device.setProtocol(protocol66);
                            break;
                        case RMProductId.DEVICE_ROBOT_RM63:
                            RM63Protocol protocol63 = new RM63Protocol();
                            protocol63.iotId = bean.getMac();
                            protocol63.status.postValue(3);
                            protocol63.isOwner = bean.getIsShare() == 0;
                            protocol63.deviceName.postValue(bean.getDeviceName());
                            device.setProtocol(protocol63);
                            break;
                    }
                    newDeviceList.add(device);
                } else if (bean.getDeviceType() == 3) {//shanchuan
                    WifiDeviceBean device = new WifiDeviceBean();
                    device.setIsUpdate(1);
                    // For type 3 the stored device name doubles as the sn, until initSCDevice
                    // overwrites it with the cloud value.
                    device.sn = bean.getDeviceName();
                    device.setMac(bean.getMac());
                    device.setDeviceModel(bean.getDeviceModel());
                    device.setDeviceType(3);
                    device.setUid(UserInfo.getUid());
                    device.setDeviceName(bean.getDeviceName());
                    device.setIsShare(bean.getIsShare());
                    device.setProductId(bean.getProductId());
                    device.setIndex(bean.getIndex());
                    newDeviceList.add(device);
                } else {
                    // Type 0 and any other type go through createBTDevice to get their model class
                    // and protocol.
                    newDeviceList.add(createBTDevice(bean));
                }
            }
        }
        if (!newDeviceList.isEmpty()) {
            Collections.sort(newDeviceList);//刷新列表
        }
    }

    /**
     * Replaces the stored row by deleting and inserting on a pool thread, without posting.
     * saveDevice below does the same and then posts.
     */
    private void saveDeviceOnly(DeviceBean device) {
        ThreadPool.execute(() -> {
            DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
            if (dao != null) {
                dao.delete(device);
                dao.insert(device);
            }
        });
    }

    private void saveDevice(DeviceBean device) {
        ThreadPool.execute(() -> {
            DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
            if (dao != null) {
                dao.delete(device);
                dao.insert(device);
            }
            liveData.postValue(deviceList);
        });
    }

    /**
     * Empties the whole device table on a pool thread, leaving the in-memory lists untouched.
     */
    public void deleteDeviceFromDB() {
        ThreadPool.execute(() -> {
            DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
            if (dao != null) {
                dao.deleteAll();
            }
        });
    }

    public void deleteDevice(DeviceBean device) {
        ThreadPool.execute(() -> {
            if (device.getDeviceType() == 0 || device.getDeviceType() == 3) {
                DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
                if (dao != null) {
                    dao.delete(device);
                    deviceList.remove(device);
                }
            }
            liveData.postValue(deviceList);
        });
    }

    /**
     * Removes the entry from memory at once on the caller's thread. It deletes the row later on a
     * pool thread, looking the row up by MAC in the database when the entry was not in memory.
     */
    private void deleteDevice(String iotId) {
        DeviceBean device = getDeviceByMac(iotId);
        deviceList.remove(device);
        ThreadPool.execute(() -> {
            DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
            if (dao != null) {
                if (device != null) {
                    dao.delete(device);
                } else {
                    DeviceBean byMac = dao.getByMac(iotId);
                    if (byMac != null) {
                        dao.delete(byMac);
                    }
                }
            }
        });
    }

    /**
     * Writes the row on a pool thread, then posts the list so changed names or indices show.
     */
    public void updateDevice(DeviceBean device) {
        ThreadPool.execute(() -> {
            DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
            if (dao != null) {
                dao.update(device);
            }
            liveData.postValue(deviceList);
        });
    }

    /**
     * Reconciles staged Bluetooth devices with the server list. Afterwards staging holds the cloud
     * entries plus rebuilt Bluetooth entries, sorted and numbered from 1, and the table is
     * rewritten. Example: staging has A (isUpdate 1) and B (isUpdate 0), and the server sends A
     * and C. C is added, and B is kept as not yet uploaded. A stays only because the server still
     * lists it.
     */
    private void updateDevices(List<DeviceBean> deviceBeans) {
        ThreadPool.execute(() -> {
            // The other sources search newDeviceList by MAC on their own threads meanwhile, and
            // the rebuild below takes their entries out for a moment: it runs under the lock that
            // their initSCDevice, initDevice and addTuyaDevice hold.
            synchronized (DeviceManager.this) {
                try {
                    DeviceDao dao = RMDBHelper.Instance().getDeviceDao();
                    if (dao != null) {
                        List<DeviceBean> wifiList = new ArrayList<>();
                        List<DeviceBean> bleList = new ArrayList<>();
                        List<DeviceBean> upList = new ArrayList<>();
                        // wifiList collects every entry whose deviceType is not 0. bleList collects
                        // type-0 entries, except those with a null model or one of the listed cloud
                        // model strings. Those skipped entries are in neither list and are lost at
                        // the removeIf below.
                        for (DeviceBean bean : newDeviceList) {
                            if (bean.getDeviceType() == 0) {//蓝牙设备
                                String model = bean.getDeviceModel();
                                // 阿里 | 涂鸦 | 杉川 型号
                                if (model == null
                                        || model.equals("9he7zedc8vpcuuuz")
                                        || model.equals("a1D2MXj9tyB")
                                        || model.equals("a1efdwjvfdl")
                                        || model.equals("a1ILGDHn1fy")
                                        || model.equals("robot62")
                                        || model.equals("ullgaaokaa8djf05")) continue;
                                bleList.add(bean);
                            } else {
                                wifiList.add(bean);
                            }
                        }
                        // Cloud entries are taken out here and put back in front at the end, so
                        // the type-0 rebuild does not touch them.
                        newDeviceList.removeAll(wifiList);
                        boolean isUp;
                        // A server device whose MAC matches no bleList entry goes to upList and is
                        // marked isUpdate 1, because the server already has it.
                        for (DeviceBean device : deviceBeans) {
                            isUp = true;
                            for (DeviceBean oldBean : bleList) {
                                if (device.getMac().equals(oldBean.getMac())) {
                                    isUp = false;
                                    break;
                                }
                            }
                            if (isUp) {//add
                                device.setIsUpdate(1);
                                upList.add(device);
                            }
                        }
                        // Only entries marked isUpdate 1 were known to the server. If the server
                        // no longer lists one, it was deleted elsewhere and is dropped. Entries
                        // with isUpdate 0 have never been uploaded and stay.
                        for (DeviceBean bean : newDeviceList) {
                            if (bean.getIsUpdate() == 1) {
                                isUp = true;
                                for (DeviceBean device : deviceBeans) {
                                    if (device.getMac().equals(bean.getMac())) {
                                        isUp = false;
                                        break;
                                    }
                                }
                                if (isUp) {//deleted
                                    //node 此时newDeviceList只留一下蓝牙设备
                                    bleList.remove(bean);
                                }
                            }
                        }
                        // The table is emptied before the rebuilt list is inserted. An exception
                        // between the two leaves it empty until a later write.
                        dao.deleteAll();
                        // Drops every type-0 entry, including those skipped by the model filter.
                        // Only the bleList survivors come back below.
                        newDeviceList.removeIf(d -> d.getDeviceType() == 0);
                        Collections.sort(bleList);
                        // Server-only devices are ordered by server id and follow the local ones.
                        Collections.sort(upList, ComparatorCompat.comparingInt(DeviceBean::getId));
                        bleList.addAll(upList);
                        for (int i = 0; i < bleList.size(); i++) {
                            DeviceBean device = bleList.get(i);
                            device.setUid(UserInfo.getUid());
                            device.setIsUpdate(device.getIsUpdate());
                            // Each survivor is rebuilt through createBTDevice, so staging gets new
                            // objects of the right model class.
                            newDeviceList.add(createBTDevice(device));
                        }
                        newDeviceList.addAll(0, wifiList);
                        Collections.sort(newDeviceList);
                        if (!newDeviceList.isEmpty()) {
                            for (int i = 0; i < newDeviceList.size(); i++) {
                                newDeviceList.get(i).setIndex(i + 1);
                            }
                            dao.insert(newDeviceList);
                        }
                    }
                } catch (Exception e) {
                    Timber.w(e);
                } finally {//设置为已完成状态
                    // Runs even after an exception, so a failed rebuild still lets the refresh
                    // finish.
                    getDeviceDone[3] = true;
                    checkIsDone();
                }
            }
        });
    }

    public void clearAreaCheck() {
        // Forces every cloud device through the region check again at the next refresh.
        checkOkList.clear();
    }

    /**
     * Starts a refresh unless one is running. The staged state, done flags and cloud managers are
     * reset first, so the sources refill them from empty. With no uid the empty staging list is
     * posted, which clears the published list.
     */
    public void getUserDevice() {
        if (isRefresh) return;
        isRefresh = true;
        ThreadPool.execute(() -> {
            newDeviceList.clear();
            getDeviceDone = new boolean[]{false, false, false, false};
            //关闭oss定时器
            RM60AOssMgr.of().stop();
            RM60AOssMgr.of().clearDeviceList();
            AliDeviceManage.of().clearDevice();
            TuyaDeviceManage.of().clearDevice();
            if (StringUtil.isEmpty(UserInfo.getUid())) {//未登录
                postDeviceList();
            } else {
                isTimeOut = false;
                // The database is read before the sources start, because each source matches and
                // updates staged entries by MAC. All four calls only start asynchronous work and
                // return.
                parseDeviceDao(RMDBHelper.Instance().getDeviceDao());//读取本地数据
                getSCDevice();
                getTuYaDevice();
                getAliDevice();
                getDeviceListFromNet();
            }
        });
    }
    //endregion

    //region 网络获取
    private synchronized void checkIsDone() {
        // Posts only once all four sources have reported, and only once: the sources report on
        // different threads, and two that end together both find all four done (a second post
        // finds newDeviceList emptied by the first and clears the list). After setTimeOut nothing
        // is posted from here, and isRefresh stays set until postDeviceList runs.
        Timber.e(BeanUtil.toJson(getDeviceDone));
        // The flag checks and the post happen inside this synchronized method, so two sources
        // finishing together cannot both post.
        if (getDeviceDone[0] && getDeviceDone[1] && getDeviceDone[2] && getDeviceDone[3]) {
            if (!isTimeOut) {
                isTimeOut = true;
                postDeviceList();
            }
        }
    }

    /**
     * Asks for the type-3 devices and drops staged type-3 entries whose MAC the reply lacks. Then
     * initSCDevice adds or updates the rest. The lock guards the scan against the other sources
     * editing staging at the same time.
     */
    private void getSCDevice() {
        SCDeviceManager.of().getDeviceList(new SCDeviceManager.OnDeviceListResultListener() {
            @Override
            public void onDeviceListResult(List<SCDevice> list) {
                List<String> snList = new ArrayList<>();
                for (SCDevice device : list) {
                    snList.add(device.getMac());
                }
                List<DeviceBean> delList = new ArrayList<>();
                synchronized (DeviceManager.this) {
                    for (DeviceBean device : newDeviceList) {
                        if (device.getDeviceType() == 3 && !snList.contains(device.getMac())) {
                            delList.add(device);
                        }
                    }
                    newDeviceList.removeAll(delList);
                }
                initSCDevice(list);
            }
        });
    }

    /**
     * Updates the staged entry with the same MAC, or appends a new WifiDeviceBean, overwriting its
     * fields with the cloud values. It builds the protocol from the cloud data and saves each row.
     * Flag 0 is set even for an empty reply.
     */
    private synchronized void initSCDevice(List<SCDevice> list) {
        for (SCDevice bean : list) {
            WifiDeviceBean device = null;
            if (!newDeviceList.isEmpty()) {
                for (DeviceBean t : newDeviceList) {
                    if (t.getMac().equals(bean.getMac())) {
                        device = (WifiDeviceBean) t;
                        break;
                    }
                }
            }
            if (device == null) {
                device = new WifiDeviceBean();
                newDeviceList.add(device);
            }
            device.sn = bean.getSn();
            device.setIsUpdate(1);
            device.setMac(bean.getMac());
            device.setDeviceModel(bean.getProductId());
            device.setDeviceType(3);
            device.setUid(UserInfo.getUid());
            device.setDeviceName(bean.getDeviceName());
            device.setProductId(RMProductId.DEVICE_ROBOT_RM62);

            RM62Protocol protocol = new RM62Protocol(bean.getSn());
            protocol.resolveProtocol(bean);
            device.setProtocol(protocol);
            saveDeviceOnly(device);
        }
        Timber.e("杉川设备获取完成");
        getDeviceDone[0] = true;
        checkIsDone();
    }

    private void getTuYaDevice() {
        // The home detail is fetched only when isRegisterTuYa is false and a home id is stored.
        // Otherwise the code logs in again and, on success, calls itself again. On failure it
        // marks source 1 done.
        if (!UserInfo.isRegisterTuYa() && UserInfo.getTuYaHomeId() != 0) {
            TuYaHomeManage.of().getHomeDetail(UserInfo.getTuYaHomeId(), new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    if (homeBean != null) {
                        try {
                            List<com.calverex.smart.sdk.bean.DeviceBean> list = homeBean.getDeviceList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Owned and shared devices are checked together. A null shared list
                            // makes addAll throw, which is logged, and the code below marks the
                            // source done.
                            list.addAll(homeBean.getSharedDeviceList());
                            // Keeps, for each uuid, the devId with the largest time. The others go
                            // to delList and are removed from the SDK. Example: uuid U has D1 at
                            // time 5, then D2 at time 9. D2 is newer, so delList gets D1 and the
                            // map keeps D2. With equal times the later entry is deleted.
                            Map<String, LAString> uuidMap = new HashMap<>();
                            List<String> delList = new ArrayList<>();
                            Timber.e("获取涂鸦设备成功");
                            for (com.calverex.smart.sdk.bean.DeviceBean bean : list) {
                                LAString lat = uuidMap.get(bean.getUuid());
                                if (lat == null) {
                                    lat = new LAString();
                                    lat.lg = bean.getTime();
                                    lat.str = bean.getDevId();
                                    uuidMap.put(bean.getUuid(), lat);
                                } else {
                                    if (lat.lg < bean.getTime()) {//新数据
                                        delList.add(lat.str);
                                        lat.lg = bean.getTime();
                                        lat.str = bean.getDevId();
                                        uuidMap.put(bean.getUuid(), lat);
                                    } else {
                                        delList.add(bean.getDevId());
                                    }
                                }
                            }
                            if (!delList.isEmpty()) {//重复设备清理
                                List<com.calverex.smart.sdk.bean.DeviceBean> removeList = new ArrayList<>();
                                for (com.calverex.smart.sdk.bean.DeviceBean bean : list) {
                                    if (delList.contains(bean.getDevId())) {
                                        removeList.add(bean);
                                        try {
                                            TuyaDeviceManage.of().removeDevice(bean.getIsShare(), bean.getDevId());
                                        } catch (Exception e) {
                                            Timber.w(e);
                                        }
                                    }
                                }
                                list.removeAll(removeList);
                            }

                            // delList is reused to hold the surviving devIds. Staged type-2
                            // entries whose MAC is not among them are dropped.
                            delList.clear();
                            for (com.calverex.smart.sdk.bean.DeviceBean bean : list) {
                                delList.add(bean.getDevId());
                            }
                            List<DeviceBean> removeList = new ArrayList<>();
                            synchronized (DeviceManager.this) {
                                for (DeviceBean device : newDeviceList) {
                                    if (device.getDeviceType() == 2
                                            && !delList.contains(device.getMac())) {
                                        removeList.add(device);
                                    }
                                }
                                newDeviceList.removeAll(removeList);
                            }
                            // The return skips the done flag below, because checkCountryTuYa sets
                            // it when its walk reaches the end.
                            checkCountryTuYa(list, 0);
                            return;
                        } catch (Exception e) {
                            Timber.w(e);
                        }
                    }
                    Timber.e("获取涂鸦设备完成");
                    getDeviceDone[1] = true;
                    checkIsDone();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    try {
                        Timber.e("获取涂鸦设备失败:%s = %s", errorCode, errorMessage);
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                    // A lost session triggers a new login and a full retry. Any other error just
                    // marks source 1 done with what staging already holds.
                    if ("USER_SESSION_LOSS".equals(errorCode)) {
                        TuYaSdkInitHelper.of().reLogin((isOk, msg) -> {
                            if (isOk) {
                                getTuYaDevice();
                            } else {
                                getDeviceDone[1] = true;
                                checkIsDone();
                            }
                        });
                    } else {
                        getDeviceDone[1] = true;
                        checkIsDone();
                    }
                }
            });
        } else {
            TuYaSdkInitHelper.of().reLogin((isOk, msg) -> {
                if (isOk) {
                    getTuYaDevice();
                } else {
                    getDeviceDone[1] = true;
                    checkIsDone();
                }
            });
        }
    }

    /**
     * @param list  循环列表
     * @param index 预处理数据下标
     */
    private void checkCountryTuYa(List<com.calverex.smart.sdk.bean.DeviceBean> list, int index) {
        // Walks the list one device at a time. Each step ends in addTuyaDevice or a direct call
        // for index + 1, so region checks run one after another through their callbacks. Past the
        // last index it marks source 1 done.
        if (list != null && !list.isEmpty() && list.size() > index) {
            com.calverex.smart.sdk.bean.DeviceBean bean = list.get(index);
            TuyaDevice device = new TuyaDevice(bean.getDevId());
            device.setIsUpdate(1);
            device.setMac(bean.getDevId());
            device.setDeviceModel(bean.getProductId());
            device.setDeviceType(2);
            device.setUid(UserInfo.getUid());
            device.setDeviceName(bean.getName());
            if (bean.getIsShare()) {
                device.setIsShare(1);
            } else {
                device.setIsShare(0);
            }
            device.sn = bean.getDevId();
            // Online maps to status 1 and offline to 3, and the same value is posted to the
            // protocol below.
            if (bean.getIsOnline()) {
                device.status = 1;
            } else {
                device.status = 3;
            }
            switch (bean.getProductId()) {
                case "9he7zedc8vpcuuuz"://66
                    device.setProductId(RMProductId.DEVICE_ROBOT_RM66);
                    RM66Protocol protocol = new RM66Protocol();
                    protocol.uuid.postValue(bean.getUuid());
                    device.setProtocol(protocol);
                    break;
                case "ullgaaokaa8djf05":
                    device.setProductId(RMProductId.DEVICE_ROBOT_RM63);
                    RM63Protocol protocol63 = new RM63Protocol();
                    protocol63.Timezone.postValue(bean.getTimezoneId());
                    device.setProtocol(protocol63);
                    break;
            }
            // Only the two product ids in the switch attach a protocol. For any other id
            // getTuyaProtocol comes back without one, and the device is skipped.
            TuyaProtocol protocol = device.getTuyaProtocol();
            if (protocol != null) {
                protocol.iotId = bean.getDevId();
                protocol.isOwner = !bean.getIsShare();
                protocol.deviceName.postValue(bean.getName());
                protocol.status.postValue(device.status);
                protocol.analyzeProtocol(bean.getDps());
                if (checkOkList.contains(bean.getDevId())) {
                    //可用地区列表已检测。
                    addTuyaDevice(list, index, device);
                } else {
                    // Checked ids are added directly. A device with no serial number yet is
                    // recorded as checked and added, so later refreshes skip it.
                    String sn = protocol.sn;
                    if (sn == null) {
                        //设备序列号未获取
                        checkOkList.add(bean.getDevId());
                        addTuyaDevice(list, index, device);
                    } else {
                        AreaUtils.checkCountry(sn, bean.getProductId(), (success, call, response) -> {
                            if (success) {
                                NetResponseBean nrb = BeanUtil.toBean(response.body, NetResponseBean.class);
                                if (nrb != null) {
                                    // Code 11001 removes the device from the SDK and leaves it
                                    // out. Code 200 records it as checked. Any other result, a
                                    // failed call or an unparsable body adds the device
                                    // unrecorded, so it is checked again at the next refresh.
                                    if (nrb.getCode() == 11001) {
                                        TuyaDeviceManage.of().removeDevice(bean.getIsShare(), bean.getDevId());
                                        //不用加入列表。下一个
                                        checkCountryTuYa(list, index + 1);
                                        return;
                                    } else if (nrb.getCode() == 200) {
                                        //设备序列号OK=添加到状态码已检测列表。
                                        checkOkList.add(bean.getDevId());
                                    }
                                }
                            }
                            addTuyaDevice(list, index, device);
                        });
                    }
                }
            } else {//不识别设备
                checkCountryTuYa(list, index + 1);
            }
        } else {
            Timber.e("涂鸦设备获取完成");
            getDeviceDone[1] = true;
            checkIsDone();
        }
    }

    /**
     * Replaces the staged entry whose MAC equals the device's iotId, or appends a new one. It
     * registers the device with TuyaDeviceManage, saves its row, and continues the walk with the
     * next index.
     */
    private synchronized void addTuyaDevice(List<com.calverex.smart.sdk.bean.DeviceBean> list, int index, TuyaDevice device) {
        if (!newDeviceList.isEmpty()) {
            int removeIndex = -1;
            for (int i = 0; i < newDeviceList.size(); i++) {
                DeviceBean bean = newDeviceList.get(i);
                if (bean.getMac().equals(device.getIotId())) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                newDeviceList.remove(removeIndex);
            }
        }
        newDeviceList.add(device);
        TuyaDeviceManage.of().addDevice(device);
        saveDeviceOnly(device);
        checkCountryTuYa(list, index + 1);
    }

    public void getAliDevice() {
        // The callbacks set flag 2 on failure, on a 401 after starting a new login without
        // retrying, on a 200 without data, and after an exception.
        AliApiManage.of().listBindingByAccount(new HashMap<>(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.e("获取阿里设备失败");
                if (e != null) {
                    Timber.e("start===============");
                    Timber.w(e);
                    Timber.e("end=================");
                }
                getDeviceDone[2] = true;
                checkIsDone();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Timber.e("aliCode:%s", ioTResponse.getCode());
                try {
                    // A 200 with data hands completion to checkCountryAli, which sets
                    // getDeviceDone[2] when its walk ends. Every other reply sets it below.
                    switch (ioTResponse.getCode()) {
                        case 200:
                            Timber.e("获取阿里设备成功%s", ioTResponse.getData().toString());
                            DeviceListModel model = BeanUtil.toBean(ioTResponse.getData().toString(), DeviceListModel.class);
                            if (model != null && model.data != null) {
                                List<String> aliList = new ArrayList<>();
                                for (DeviceModel dm : model.data) {
                                    aliList.add(dm.iotId);
                                }
                                List<DeviceBean> delList = new ArrayList<>();
                                synchronized (DeviceManager.this) {
                                    for (DeviceBean device : newDeviceList) {
                                        // Staged type-1 entries whose MAC the reply's iotIds lack
                                        // are dropped before the walk re-adds the rest.
                                        if (device.getDeviceType() == 1 && !aliList.contains(device.getMac())) {
                                            delList.add(device);
                                        }
                                    }
                                    newDeviceList.removeAll(delList);
                                }
                                checkCountryAli(model.data, 0);
                                Timber.e("阿里设备获取完成");
                                return;
                            }
                            break;
                        case 401:
                            //刷新token
                            AliSdkManage.of().reLogin();
                            break;
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
                getDeviceDone[2] = true;
                checkIsDone();
            }
        });
    }

    /**
     * @param list  循环列表
     * @param index 预处理数据下标
     */
    private void checkCountryAli(List<DeviceModel> list, int index) {
        // Same sequential walk as checkCountryTuYa, using deviceName and productKey for the region
        // check. Code 11001 unbinds the account from the device, ignoring the result, removes it
        // from AliDeviceManage and skips it. The end of the list marks source 2 done.
        if (list != null && !list.isEmpty() && list.size() > index) {
            DeviceModel model = list.get(index);
            if (checkOkList.contains(model.iotId)) {
                //可用地区列表已检测。
                initDevice(list, index, model);
            } else {
                AreaUtils.checkCountry(model.deviceName, model.productKey, (success, call, response) -> {
                    if (success) {
                        NetResponseBean nrb = BeanUtil.toBean(response.body, NetResponseBean.class);
                        if (nrb != null) {
                            if (nrb.getCode() == 11001) {
                                AliApiManage.of().unbindAccountAndDev(model.iotId, new IoTCallback() {
                                    @Override
                                    public void onFailure(IoTRequest ioTRequest, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {

                                    }
                                });
                                AliDeviceManage.of().removeDevice(model.iotId);
                                //不用加入列表。下一个
                                checkCountryAli(list, index + 1);
                                return;
                            } else if (nrb.getCode() == 200) {
                                //设备序列号OK=添加到状态码已检测列表。
                                checkOkList.add(model.iotId);
                            }
                        }
                    }
                    initDevice(list, index, model);
                });
            }
        } else {
            getDeviceDone[2] = true;
            checkIsDone();
        }
    }

    /**
     * Updates the staged entry whose MAC equals the iotId, or appends a new AliDevice. It copies
     * the cloud fields, picks product id and protocol from productKey, then registers, saves and
     * moves on to index + 1. An unknown productKey keeps whatever protocol a reused entry already
     * had.
     */
    private synchronized void initDevice(List<DeviceModel> list, int index, DeviceModel model) {
        AliDevice device = null;
        if (!newDeviceList.isEmpty()) {
            for (DeviceBean t : newDeviceList) {
                if (t.getMac().equals(model.iotId)) {
                    device = (AliDevice) t;
                    break;
                }
            }
        }
        if (device == null) {
            device = new AliDevice(ApplicationInstance.of().getApplication(), model.iotId);
            newDeviceList.add(device);
        }
        device.setIsUpdate(1);
        device.setDeviceModel(model.productModel);
        device.setUid(UserInfo.getUid());
        // An empty nickname is stored as "", so getDeviceName falls back to the product's resource
        // name.
        device.setDeviceName(model.nickNamEmpty() ? "" : model.nickName);
        // owned 0 means shared (isShare 1), and owned 1 makes protocol.isOwner true below.
        if (model.owned == 0) {
            device.setIsShare(1);
        } else {
            device.setIsShare(0);
        }
        device.sn = model.deviceName;
        device.status = model.status;
        switch (model.productKey) {
            case "a1D2MXj9tyB"://RM60
                device.setProductId(RMProductId.DEVICE_ROBOT_RM60);
                RM60Protocol protocol = new RM60Protocol();
                device.setProtocol(protocol);
                // If the new protocol already holds work mode 9, status is forced to 3. Otherwise
                // the cloud status is posted as is.
                if (protocol.workMode.getValue() != null && protocol.workMode.getValue() == 9) {
                    protocol.status.postValue(3);
                    device.status = 3;
                } else {
                    protocol.status.postValue(device.status);
                }
                break;
            case "a1efdwjvfdl"://RM60A
                device.setProductId(RMProductId.DEVICE_ROBOT_RM60A);
                RM60AProtocol protocol60A = new RM60AProtocol();
                device.setProtocol(protocol60A);
                if (protocol60A.WorkMode.getValue() != null && protocol60A.WorkMode.getValue() == 9) {
                    protocol60A.status.postValue(3);
                    device.status = 3;
                } else {
                    protocol60A.status.postValue(device.status);
                }
                protocol60A.getDevInfo();
                break;
            case "a1ILGDHn1fy"://RM61
                device.setProductId(RMProductId.DEVICE_ROBOT_RM61);
                RM61Protocol protocol61 = new RM61Protocol();
                device.setProtocol(protocol61);
                if (protocol61.WorkMode.getValue() != null && protocol61.WorkMode.getValue() == 9) {
                    protocol61.status.postValue(3);
                    device.status = 3;
                } else {
                    protocol61.status.postValue(device.status);
                }
                break;
        }
        AliProtocol protocol = device.getAliProtocol();
        if (protocol != null) {
            protocol.iotId = model.iotId;
            protocol.isOwner = model.owned == 1;
            protocol.sn = device.sn;
            protocol.Nickname.postValue(device.getDeviceName());
        }
        AliDeviceManage.of().addDevice(device);
        saveDeviceOnly(device);
        checkCountryAli(list, index + 1);
    }

    /**
     * 获取服务器设备列表
     */
    private void getDeviceListFromNet() {
        // Asks the server for this uid's devices. A 200 with a data array hands over to
        // updateDevices, which sets flag 3 itself. Every other outcome sets it here.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", UserInfo.getUid());
        } catch (JSONException e) {
            Timber.w(e);
            Timber.e("自有设备获取完成");
            getDeviceDone[3] = true;
            checkIsDone();
            return;
        }
        NetWorkHelper.postByHead("/app/device/list", params.toString(), (success, call, response) -> {
            if (success) {
                Timber.e("onSuccess:%s", response.body);
                NetResponseBean nrb = NetWorkHelper.code(response.body);
                if (nrb != null && nrb.getCode() == 200) {
                    DeviceBean[] beans = NetWorkHelper.getData(response.body, DeviceBean[].class);
                    if (beans != null) {
                        updateDevices(Arrays.asList(beans));
                        return;
                    }
                }
            }
            Timber.e("自有设备获取完成");
            getDeviceDone[3] = true;
            checkIsDone();
        });
    }

    /**
     * Uploads one device with custom as its stored name. If building the JSON fails, it returns
     * without calling call, so the callback never runs.
     */
    public void saveDevice(DeviceBean bean, String custom, OkHttpCallBack call) {//保存设备
        JSONObject params = new JSONObject();
        try {
            params.put("uid", UserInfo.getUid());
            params.put("mac", bean.getMac());
            params.put("productId", bean.getProductId());
            params.put("deviceModel", bean.getDeviceModel());
            params.put("deviceName", custom);
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        NetWorkHelper.postByHead("/app/device/save", params.toString(), call);
    }

    /**
     * The NullPointerException case covers a null bean. On either failure the callback is never
     * called.
     */
    public void deleteDevice(DeviceBean bean, OkHttpCallBack call) {//删除设备
        JSONObject params = new JSONObject();
        try {
            params.put("uid", UserInfo.getUid());
            params.put("mac", bean.getMac());
        } catch (JSONException | NullPointerException e) {
            Timber.w(e);
            return;
        }
        Timber.tag("删除设备").e(params.toString());
        NetWorkHelper.postByHead("/app/device/delete", params.toString(), call);
    }

    /**
     * Adds uid to the caller's own params object before sending. The outcome is only logged, and
     * there is no retry.
     */
    public void uploadVacuumData(JSONObject params) {//上传数据
        try {
            params.put("uid", UserInfo.getUid());
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        Timber.tag("上传数据").e(params.toString());
        NetWorkHelper.postByHead("/app/vacuum/save", params.toString(), (success, call, response) -> {
            if (success) {
                Timber.tag("上传数据").e("成功");
            } else {
                Timber.tag("上传数据").e("失败");
            }
        });
    }

    public void uploadVacuumError(JSONObject params) {//上传异常
        try {
            params.put("uid", UserInfo.getUid());
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        Timber.tag("上传异常").e(params.toString());
        NetWorkHelper.postByHead("/app/vacuum/error", params.toString(), (success, call, response) -> {
            if (success) {
                Timber.tag("上传异常").e("成功");
            } else {
                Timber.tag("上传异常").e("失败");
            }
        });
    }

    @Override
    public void onDeviceStateChange(DeviceBean device) {
        if (device instanceof BtDeviceBean) {
            if (device.getStatus() == DeviceConstant.CONNECTED || device.getStatus() == DeviceConstant.CONNECTING) {
                usedMac.put(device.getProductId(), device.getMac());
            } else {
                if (usedMac.indexOfKey(device.getProductId()) >= 0) {
                    usedMac.remove(device.getProductId());
                }
            }
            if (device.getIsUpdate() == 0) {
                saveDevice(device, device.getDeviceName(), (success, call, response) -> {
                    if (success) {
                        NetResponseBean nrb = NetWorkHelper.code(response.body);
                        if (nrb != null && nrb.getCode() == 200) {
                            device.setIsUpdate(1);
                            updateDevice(device);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDeviceData(int code, DeviceBean device) {//数据获取更新
    }
    //endregion

    public RobotBTDevice getBtRobot() {
        return btRobot;
    }

    /**
     * Sets the device onReceive falls back to when a broadcast's MAC matches no listed device.
     */
    public void setBtRobot(RobotBTDevice btRobot) {
        this.btRobot = btRobot;
    }
}
