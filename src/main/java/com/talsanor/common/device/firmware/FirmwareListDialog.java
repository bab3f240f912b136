/*
 * Scans the external storage root and the firmware asset folder for files ending in ble, mcu or
 * ui. It lets the user pick one file or, after setMultipleChoice, several up to a limit. show()
 * rebuilds the otaFile list through parseFileName, which filters entries by the current device and
 * gives each one a sort index and OTA type. It then sorts the list and derives the display names
 * from it. The chosen FirmwareInfoLocal entries go to the listener for the active mode, and the
 * other mode's listener is never called. When nothing is found, a toast appears instead of the
 * dialog.
 */
package com.talsanor.common.device.firmware;

import android.content.Context;
import android.os.Environment;

import com.talsanor.common.adapter.OtaFileAdapter;
import com.talsanor.common.device.bluetooth.BtDeviceBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 固件列表选择Dialog
 */

public class FirmwareListDialog {

    private final TalsanorDialog dialog;

    /**
     * Upper bound on selections, read only in multiple-choice mode, which setMultipleChoice turns
     * on together with it.
     */
    private int maxCount;

    private boolean isMultipleChoice = false;
    private OTAOneListener oneListener;
    private OTAMoreListener moreListener;
    /**
     * Candidates from the last show(), sorted before display so their positions match the names
     * array and the adapter indices.
     */
    private List<FirmwareInfoLocal> otaFile;
    private final BtDeviceBean myDevice;

    public FirmwareListDialog(Context context, BtDeviceBean myDevice) {
        dialog = new TalsanorDialog(context)
                .setTitleText("固件列表")
                .setButton("取消");
        this.myDevice = myDevice;
    }

    public void setMultipleChoice(int maxCount) {
        this.isMultipleChoice = true;
        this.maxCount = maxCount;
    }

    public void show() {
        if (otaFile == null) {
            otaFile = new ArrayList<>();
        }
        // Cleared on every call so that repeated shows rescan rather than append.
        otaFile.clear();
        File folder = Environment.getExternalStorageDirectory();
        File[] listResult = folder.listFiles();
        if (listResult != null && listResult.length > 0) {
            for (File file : listResult) {
                // Type 1 marks files in the external storage root, kept with their full path.
                parseFileName(1, file.getName(), file.getPath());
            }
        }
        // 识别 app/assets/firmware 目录下的固件文件
        try {
            String[] assetsFile = dialog.getContext().getAssets().list("firmware");
            if (assetsFile != null) {
                for (String assets : assetsFile) {
                    // Type 2 marks bundled asset files; only the name is known, so path stays
                    // null.
                    parseFileName(2, assets, null);
                }
            }
        } catch (Exception e) {
            // A failed asset listing is only logged, and the storage results are still shown.
            e.printStackTrace();
        }
        if (otaFile.size() > 0) {
            String[] names = new String[otaFile.size()];
            // Set when any entry is not matched to the current device; only then are matched
            // entries labelled as the current device's firmware.
            boolean isContainPath = false;
            for (FirmwareInfoLocal firmwareInfoLocal : otaFile) {
                if (!firmwareInfoLocal.isKnowType) {
                    isContainPath = true;
                    break;
                }
            }
            // Sorts by index, so device-matched ble, mcu and ui files (0 to 2) come before
            // unmatched ones (3 to 5); equal indices keep scan order. The names must be built
            // after this so that positions line up.
            Collections.sort(otaFile);
            for (int i = 0; i < otaFile.size(); i++) {
                String name = otaFile.get(i).name;
                int index = name.indexOf(".");
                if (otaFile.get(i).isKnowType) {
                    // Drops the prefix before the first dot, e.g. "42.main.ble" shows as
                    // "main.ble".
                    names[i] = name.substring(index + 1);
                    if (isContainPath) {
                        names[i] = names[i] + "(当前设备固件)";
                    }
                } else {
                    names[i] = name;
                }
            }
            if (isMultipleChoice) {
                OtaFileAdapter adapter = new OtaFileAdapter();
                dialog.setAdapter(adapter, (dialog, which) -> {
                    // Tapping a selected row clears it; a new selection is refused once maxCount
                    // rows are already chosen.
                    if (adapter.getSelectItems().contains(which)) {
                        adapter.clickItem(which);
                    } else {
                        if (adapter.getSelectItems().size() >= maxCount) {
                            ToastManager.getInstance().show("最多只能选择" + maxCount + "个文件");
                        } else {
                            adapter.clickItem(which);
                        }
                    }
                });
                adapter.setData(Arrays.asList(names));
                dialog.setRight("确定").setRightListener((dialog, which) -> {
                    if (moreListener != null) {
                        List<FirmwareInfoLocal> selectedFiles = new ArrayList<>();
                        for (Integer integer : adapter.getSelectItems()) {
                            // Adapter positions index the sorted otaFile, since the names were
                            // built from it in the same order.
                            selectedFiles.add(otaFile.get(integer));
                        }
                        // Nothing is delivered when no row is selected.
                        if (selectedFiles.size() > 0) {
                            moreListener.select(selectedFiles);
                        }
                    }
                });
            } else {
                dialog.setItems(names, (dialog, which) -> {
                    // Single-choice mode closes the dialog before handing the chosen entry to the
                    // listener.
                    dialog.dismiss();
                    if (oneListener != null) {
                        oneListener.select(otaFile.get(which));
                    }
                });
            }
            dialog.show();
        } else {
            ToastManager.getInstance().show("没有发现固件文件");
        }
    }

    /**
     * Keeps only names whose last dot-separated part is ble, mcu or ui, and appends a matching
     * FirmwareInfoLocal to otaFile.
     */
    private void parseFileName(int type, String name, String path) {
        String[] split = name.split("\\.");
        if (!"ble".equals(split[split.length - 1])
                && !"mcu".equals(split[split.length - 1])
                && !"ui".equals(split[split.length - 1])) {
            return;
        }
        if (myDevice != null) {
            String currentProductId = String.valueOf(myDevice.getProductId());
            String currentDeviceCode = myDevice.getDeviceCode();
            // Only three-part names such as "42.main.ble" are checked: their first part must equal
            // the device's product id or device code. Names with another part count pass
            // unfiltered, and nothing is filtered without a device.
            if (split.length == 3) {
                if (!(split[0].equals(currentProductId) || split[0].equals(currentDeviceCode))) {
                    return;
                }
            }
        }
        FirmwareInfoLocal info = new FirmwareInfoLocal();
        info.sourceType = type;
        // Index sets the display order and otaType records the kind: three-part names get 0, 1 or
        // 2 and other names get 3, 4 or 5, for ble, mcu and ui respectively.
        if ("ble".equals(split[split.length - 1])) {
            if (split.length == 3) {
                info.index = 0;
            } else {
                info.index = 3;
            }
            info.otaType = 1001;
        } else if ("mcu".equals(split[split.length - 1])) {
            if (split.length == 3) {
                info.index = 1;
            } else {
                info.index = 4;
            }
            info.otaType = 1002;
        } else if ("ui".equals(split[split.length - 1])) {
            if (split.length == 3) {
                info.index = 2;
            } else {
                info.index = 5;
            }
            info.otaType = 1003;
        }
        info.name = name;
        info.path = path;
        // 设为true表示已知类型（当前设备的固件），显示时会去掉第一个点之前的前缀
        if (myDevice != null) {
            // Without a device every entry stays unknown, so no prefix is stripped and no label is
            // added.
            info.isKnowType = split.length == 3;
        }
        otaFile.add(info);
    }

    public void setOTAOneListener(OTAOneListener listener) {
        this.oneListener = listener;
    }

    public void setOTAMoreListener(OTAMoreListener listener) {
        this.moreListener = listener;
    }

    public interface OTAOneListener {
        void select(FirmwareInfoLocal info);
    }

    public interface OTAMoreListener {
        void select(List<FirmwareInfoLocal> info);
    }
}
