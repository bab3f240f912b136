/*
 * Builds and shows a picker of firmware files for OTA updates. show() rescans the external storage
 * root and the bundled firmware assets, passing each name to parseFileName, which filters by
 * ble/mcu/ui suffix and by the device's product id or device code and assigns a sort weight. The
 * sorted list backs the displayed labels position for position, so a tapped row index maps
 * straight back to the FirmwareInfoLocal given to the single or multiple selection listener.
 */
package com.talsanor.smartlife.device.ui.firmware;

import android.content.Context;
import android.os.Environment;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class FirmwareListDialog {

    private final TalsanorDialog dialog;
    private final BtDeviceBean myDevice;
    /**
     * Once setMultipleChoice is called this stays true; nothing in the class resets it.
     */
    private boolean isMultipleChoice = false;
    /**
     * Compared with >= before adding, so exactly maxCount rows can be selected.
     */
    private int maxCount;
    private List<FirmwareInfoLocal> otaFile;

    public FirmwareListDialog(Context context, BtDeviceBean myDevice) {
        this.dialog = new TalsanorDialog(context).setTitleText("固件列表").setButton("取消");
        this.myDevice = myDevice;
    }

    public void setMultipleChoice(int maxCount) {
        isMultipleChoice = true;
        this.maxCount = maxCount;
    }

    public void show() {
        if (otaFile == null) otaFile = new ArrayList<>();
        otaFile.clear();
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File f : files) {
                // External files carry source 1 and a real path; asset entries below carry source
                // 2 and a null path, being addressed only by name inside assets/firmware.
                parseFileName(1, f.getName(), f.getPath());
            }
        }
        try {
            String[] firmwares = dialog.getContext().getAssets().list("firmware");
            if (firmwares != null) {
                for (String f : firmwares) {
                    parseFileName(2, f, null);
                }
            }
        } catch (Exception e) {
            // A failure listing assets is only logged, and external files already found are still
            // shown.
            Timber.w(e);
        }
        if (otaFile.isEmpty()) {
            ToastManager.getInstance().show("没有发现固件文件");
            return;
        }
        //检测是否存在非当前设备专用的固件，存在时才标注当前设备固件
        boolean hasUnknownType = false;
        for (FirmwareInfoLocal f : otaFile) {
            if (f.isKnowType) continue;
            hasUnknownType = true;
            break;
        }
        //按固件按照BLE-MCU-UI-自定义的顺序排序，
        Collections.sort(otaFile);

        String[] items = new String[otaFile.size()];
        for (int i = 0; i < otaFile.size(); i++) {
            String fileName = otaFile.get(i).name;
            // Text up to the first dot is dropped, e.g. "1234.v2.ble" is shown as "v2.ble"; the
            // tag appears only when generic files are also listed.
            int index = fileName.indexOf(".");
            if (otaFile.get(i).isKnowType) {
                //如果是认识的类型，则隐藏模型/SN
                items[i] = fileName.substring(index + 1);
                //标记当前设备使用的固件版本
                if (hasUnknownType) items[i] += "(当前设备固件)";
            } else {
                //如果是不认识的类型，保留完整文件名
                items[i] = fileName;
            }
        }
        if (isMultipleChoice) {
            OtaFileAdapter otaAdapter = new OtaFileAdapter();
            // A tap on a selected row reaches clickItem before the limit check, so deselecting
            // still works when maxCount is reached.
            dialog.setAdapter(otaAdapter, (dialog, which) -> {
                //如果已经选中的，取消选中的
                if (otaAdapter.getSelectItems().contains(which)) {
                    otaAdapter.clickItem(which);
                    return;
                }
                //如果是点的还没选中的，检测是否还有空的选中状态
                if (otaAdapter.getSelectItems().size() >= maxCount) {
                    ToastManager.getInstance().show("最多只能选择" + (maxCount) + "个文件");
                    return;
                }
                otaAdapter.clickItem(which);

            });
            otaAdapter.setData(Arrays.asList(items));

            // Confirm does nothing without a multiple-selection listener or with no rows selected;
            // selected indices index the sorted otaFile list.
            dialog.setRight("确定").setRightListener((dialog, which) -> {
                if (moreListener == null) return;
                List<FirmwareInfoLocal> selectFile = new ArrayList<>();
                for (int i : otaAdapter.getSelectItems()) {
                    selectFile.add(otaFile.get(i));
                }
                if (selectFile.isEmpty()) return;
                moreListener.select(selectFile);
            });
        } else {
            dialog.setItems(items, (d, which) -> {
                // The dialog is dismissed before the listener runs, and the listener is read at
                // tap time, so it may be set after show().
                d.dismiss();
                if (oneListener != null) oneListener.select(otaFile.get(which));
            });
        }
        dialog.show();
    }

    /**
     * Turns one file name into a FirmwareInfoLocal appended to otaFile, or drops it; a name with
     * no dot is its own last segment, so only a bare "ble", "mcu" or "ui" passes.
     */
    private void parseFileName(int sourceType, String fileName, String filePath) {
        //忽略非固件的文件; 固件文件以ble/mcu/ui结尾，ModelID/SN.名称.类型 为当前设备专用固件
        String[] split = fileName.split("\\.");
        if (!"ble".equals(split[split.length - 1])
                && !"mcu".equals(split[split.length - 1])
                && !"ui".equals(split[split.length - 1]))
            return;
        //如果有当前的设备信息，只显示当前的文件和没有过滤条件的文件
        if (myDevice != null) {
            String myModelId = String.valueOf(myDevice.getProductId());
            String mySn = myDevice.getDeviceCode();
            // Only three-part names are matched against the device; two-part names and names like
            // "a.b.c.ble" pass as generic.
            if (split.length == 3) {
                //如果不是当前设备的升级文件，那么忽略
                boolean nm = split[0].equals(myModelId);
                boolean sn = split[0].equals(mySn);
                if (!(nm || sn)) return;
            }
        }
        //权重重排序
        //特质型排在前面【0 1 2】，通用型排在后面【3 4 5】
        FirmwareInfoLocal fileLocal = new FirmwareInfoLocal();
        fileLocal.sourceType = sourceType;
        if ("ble".equals(split[split.length - 1])) {
            if (split.length == 3) fileLocal.index = 0;
            else fileLocal.index = 3;
            fileLocal.otaType = DeviceConstant.OTA_TYPE_BT;
        } else if ("mcu".equals(split[split.length - 1])) {
            if (split.length == 3) fileLocal.index = 1;
            else fileLocal.index = 4;
            fileLocal.otaType = DeviceConstant.OTA_TYPE_MCU;
        } else if ("ui".equals(split[split.length - 1])) {
            if (split.length == 3) fileLocal.index = 2;
            else fileLocal.index = 5;
            fileLocal.otaType = DeviceConstant.OTA_TYPE_UI;
        }
        fileLocal.name = fileName;
        fileLocal.path = filePath;
        // Without a device no file counts as known, so no label is shortened or tagged.
        if (myDevice == null) fileLocal.isKnowType = false;
        else fileLocal.isKnowType = split.length == 3;
        otaFile.add(fileLocal);
    }

    interface OTAOneListener {
        void select(FirmwareInfoLocal info);
    }

    private OTAOneListener oneListener;

    public void setOTAOneListener(OTAOneListener mListener) {
        this.oneListener = mListener;
    }

    interface OTAMoreListener {
        void select(List<FirmwareInfoLocal> info);
    }

    private OTAMoreListener moreListener;

    public void setOTAMoreListener(OTAMoreListener mListener) {
        this.moreListener = mListener;
    }
}
