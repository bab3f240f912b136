/*
 * Drives the firmware update flow for a Bluetooth device: getUpdate asks the server for the latest
 * firmware and copies the reply onto the device bean via parseUpdateInfo, downLoadOTA fetches or
 * reuses the firmware and unpacks zip packages with unZip, and startForceUpdate opens the update
 * screen for devices flagged for forced update. Results are reported through LifecycleManager
 * callbacks, not return values. The static errorCode map, keyed by MAC, is reset by getUpdate and
 * filled by its network callback; errorProcess reads it afterwards to choose a failure message.
 */
package com.talsanor.smartlife.device.ui.firmware;

import android.app.Activity;
import android.content.Intent;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.downloader.DownLoaderCallBack;
import com.talsanor.smartlife.downloader.DownLoaderTask;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.CommonActivity;
import com.talsanor.smartlife.user.UserInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FirmwareUpdate extends IFirmwareUpdate {
    private static final String TAG = "FirmwareUpdate-";

    /**
     * Failure categories stored in errorCode: 1 means the server returned a non-200 code and a
     * message was already shown, 2 a null or unparseable response, 3 a network failure with code
     * 3333.
     */
    private static final int FIRMWARE_ERROR_CODE1 = 90001;
    private static final int FIRMWARE_ERROR_CODE2 = 90002;
    private static final int FIRMWARE_ERROR_CODE3 = 90003;

    private static final Map<String, Integer> errorCode = new HashMap<>();

    /**
     * A MAC with no entry shows nothing; the 0 stored at the start of getUpdate falls to the
     * default message, covering a missing version or device code and network failures other than
     * 3333.
     */
    public static void errorProcess(BtDeviceBean device) {
        try {
            if (!errorCode.containsKey(device.getMac())) return;
            int errorcode = errorCode.get(device.getMac());
            switch (errorcode) {
                case FIRMWARE_ERROR_CODE1:
                    //服务器返回错误码时已提示
                    break;
                case FIRMWARE_ERROR_CODE2:
                    ToastManager.getInstance().show(R.string.tip_data_error);
                    break;
                case FIRMWARE_ERROR_CODE3:
                    ToastManager.getInstance().show(R.string.Net_time_out);
                    break;
                default:
                    ToastManager.getInstance().show(R.string.device_get_version_fail);
            }
        } catch (Exception ignored) {
        }
    }

    //处理强制升级
    public synchronized static void startForceUpdate(BtDeviceBean device) {
        // Only devices whose server reply set forceUpdate to 1 are handled, and only when a top
        // activity exists to launch from.
        if (device.getForceUpdate() != 1) {
            return;
        }
        //判断当前Activity是否为需要弹窗的情况，
        Activity act = AnalyticsManager.of().getTopActivity();
        if (act == null) return;
        //已有设备在进行OTA升级则不再新建升级
        if (OTAInfoManager.Instance().getMyDevice() != null) return;
        OTAInfoManager.Instance().setMyDevice(device);
        //调用启动方式状态修改成升级的状态
        device.otaState = UPDATE_FIRMWARE_YES;
        LifecycleManager.of().onOTAUpdate(device);
        Intent ota = new Intent(act, CommonActivity.class);
        ota.putExtra("ui_mode", "ui_firmware_update");
        act.startActivity(ota);
    }

    public static void getUpdate(BtDeviceBean bleState) {
        //获取固件版本错误清空
        errorCode.put(bleState.getMac(), 0);
        //如果没有设备型号，就无法查询到当前设备是否已经是最新的固件
        String deviceCode = bleState.getDeviceCode();
        // A version of 0 or less or an empty device code is reported as an error at once without a
        // request, leaving errorCode at 0.
        int version = bleState.getNowVersionCode();
        if (version <= 0 || StringUtil.isEmpty(deviceCode)) {
            LifecycleManager.of().onDeviceData(UPDATE_FIRMWARE_ERROR, bleState);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserInfo.getUid());
            json.put("deviceModel", deviceCode);
        } catch (Exception e) {
            Timber.w(e);
            // If building the request body fails, no device callback is sent.
            return;
        }
        LogUtil.e(TAG + bleState.getProductId(), json.toString());
        NetWorkHelper.postByHead("/app/device/firmware/latest", json.toString(), (successful, call, netResult) -> {
            int code;
            if (successful) {
                LogUtil.e(TAG + bleState.getProductId(), "onSuccess:" + netResult.body);
                try {
                    NetResponseBean netResponseBean = NetWorkHelper.code(netResult.body);
                    if (null != netResponseBean) {
                        code = netResponseBean.getCode();
                        // Only code 200 parses the update info; any other code, a null parse
                        // result or an exception falls through to the one error callback at the
                        // end.
                        if (code == 200) {
                            parseUpdateInfo(bleState, netResult.body);
                            if (bleState.isFirmwareUpdate()) {
                                LifecycleManager.of().onDeviceData(UPDATE_FIRMWARE_YES, bleState);
                            } else {
                                LifecycleManager.of().onDeviceData(UPDATE_FIRMWARE_NO, bleState);
                            }
                            return;
                        }

                        if (StringUtil.isNumber(String.valueOf(netResponseBean.getCode()))) {
                            errorCode.put(bleState.getMac(), FIRMWARE_ERROR_CODE1);
                            ToastManager.getInstance().showMsgAndCode(R.string.Net_error_code, netResponseBean.getCode());
                        }

                    } else {
                        errorCode.put(bleState.getMac(), FIRMWARE_ERROR_CODE2);
                    }

                } catch (Exception e) {
                    Timber.w(e);
                    errorCode.put(bleState.getMac(), FIRMWARE_ERROR_CODE2);
                }
            } else {
                LogUtil.e(TAG + bleState.getProductId(), "onFail:" + netResult.code);
                // Only failure code 3333 maps to category 3; other failures keep 0.
                if (netResult.code == 3333) {
                    errorCode.put(bleState.getMac(), FIRMWARE_ERROR_CODE3);
                }
            }
            LifecycleManager.of().onDeviceData(UPDATE_FIRMWARE_ERROR, bleState);
        });
    }

    /**
     * An empty or missing data field or invalid JSON clears every update field, so values from an
     * earlier check aren't kept; keys missing inside data default to 0 or an empty string, e.g. a
     * reply without size sets size 0.
     */
    private static void parseUpdateInfo(BtDeviceBean bleState, String apiReturn) {
        try {
            JSONObject jsonObject = new JSONObject(apiReturn);
            String data = jsonObject.optString("data", "");
            if (!StringUtil.isEmpty(data)) {
                JSONObject update = new JSONObject(data);
                int forceUpdate = update.optInt("forceUpdate", 0);
                String changeLog = update.optString("updateLog", "");
                String downloadUrl = update.optString("url", "");
                int size = update.optInt("size", 0);
                String latestVersion = update.optString("version", "");
                bleState.setForceUpdate(forceUpdate);
                bleState.setLatestVersion(latestVersion);
                bleState.setChangeLog(changeLog);
                bleState.setDownloadUrl(downloadUrl);
                bleState.setSize(size);
                return;
            }
        } catch (JSONException e) {
            Timber.w(e);
        }
        //解析失败时清空更新信息
        bleState.setForceUpdate(0);
        bleState.setLatestVersion(null);
        bleState.setLatestVersionCode(0);
        bleState.setChangeLog(null);
        bleState.setDownloadUrl(null);
        bleState.setSize(0);
    }

    /**
     * A plain file only has to exist, while a zip package counts as present only when its unpacked
     * directory holds at least one entry, e.g. an empty directory left by a failed unzip triggers
     * a new download.
     */
    public static void downLoadOTA(BtDeviceBean device) {
        String type = String.valueOf(device.getProductId());
        //先检测本地是否有固件
        File file = device.getOtaFile();
        if (file.exists()) {
            if (!device.isZip() || (file.listFiles() != null && file.listFiles().length > 0)) {
                //有固件不用下载，修改转态为已下载
                device.otaState = UPDATE_DOWNLOAD_SUCCESS;//有文件
                LifecycleManager.of().onOTAUpdate(device);
                return;
            }
        }
        // Progress ticks and final success both go through onOTAUpdate, told apart by progress and
        // otaState on the bean.
        DownLoaderTask task = new DownLoaderTask(device.getDownloadUrl(), PATH_SAVE_FIRMWARE, new DownLoaderCallBack() {

            @Override
            public void onSuccess(String cacheFile) {

                LogUtil.e(TAG + type, "下载固件成功");
                // The trailing slash is needed because unZip builds entry paths by plain
                // concatenation.
                if (device.isZip() && !unZip(cacheFile, device.getOtaFile().getPath() + "/")) {
                    //解压失败，按读取失败处理（界面会清除已解压的文件）
                    LifecycleManager.of().onOTAFail(device, R.string.firmware_ioexception);
                    return;
                }
                device.otaState = UPDATE_DOWNLOAD_SUCCESS;//下载成功
                LifecycleManager.of().onOTAUpdate(device);
            }

            @Override
            public void onFail(int code, int resId) {
                LogUtil.e(TAG + type, "下载固件失败");
                LifecycleManager.of().onOTAFail(device, resId);
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.e(TAG + type, "下载固件:" + progress);
                device.progress = progress;
                LifecycleManager.of().onOTAUpdate(device);
            }
        });
        if (device.isZip()) {
            // Name is the product id, with "zip" appended directly for packages, e.g. product 1234
            // gives "1234zip".
            task.setFileName(type + "zip");
        } else {
            task.setFileName(type);
        }
        task.execute();
    }

    /**
     * Clears dstDir's top-level entries, then writes each zip entry beneath it. Returns false if
     * the archive or any entry fails, but entries after a failed one are still extracted.
     */
    private static boolean unZip(String srcFile, String dstDir) {
        //先删除文件夹下存在的文件
        File dstFile = new File(dstDir);
        if (dstFile.isDirectory()) {
            File[] files = dstFile.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
        boolean ok = true;
        try (InputStream in = new FileInputStream(srcFile);
             ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry zipEntry; (zipEntry = zipInputStream.getNextEntry()) != null; ) {
                try {
                    int count;
                    byte data[] = new byte[1024 * 4];
                    String entryName = zipEntry.getName();
                    dstFile = new File(dstDir + entryName);
                    //跳过会解压到目标目录之外的条目
                    if (!dstFile.getCanonicalPath().startsWith(new File(dstDir).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        dstFile.mkdirs();
                        continue;
                    }
                    // Creates folders for entries whose directories weren't listed as separate
                    // entries in the archive.
                    File parentFile = new File(dstFile.getParent());
                    if (!parentFile.exists() || !parentFile.isDirectory()) {
                        parentFile.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(dstFile);
                         BufferedOutputStream bos = new BufferedOutputStream(fos, data.length)) {
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this loop copies one entry.
                        while ((count = zipInputStream.read(data, 0, data.length)) != -1) {
                            bos.write(data, 0, count);
                        }
                        bos.flush();
                        bos.close();
                    }
                } catch (java.lang.Exception e) {
                    Timber.w(e);
                    ok = false;
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            Timber.w(e);
            ok = false;
        }
        return ok;
    }
}
