/*
 * Drives a firmware update over BLE as a chain of asynchronous steps. startOta resets the per-run
 * flags, loads the image and subscribes to the status characteristic. Each write callback, or each
 * status value passed to processBtOtaCode, then triggers the next step. The order is memory-device
 * setup, then the GPIO map after status 0x10, then the patch length, then blocks of chunks, with
 * each status 0x2 advancing startSendBlock. The flags lastBlock, preparedForLastBlock,
 * lastBlockSent, endSignalSent and rebootsignalSent are shared by these methods and pick which
 * step runs next, ending with the end and reboot commands.
 */
package com.talsanor.common.device.bluetooth;

import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.common.R;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.UUID;

/**
 * 小米蓝牙OTA升级
 */
public class XmBtUpdate extends BaseBtUpdate {

    /**
     * All six characteristics live under this one service. UUID_OTA_SERV_STATUS is subscribed to
     * for status values, and the other five are only written to.
     */
    private final UUID UUID_OTA_SERVICE = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");//蓝牙ota的服务UUID
    private final UUID UUID_OTA_SERV_STATUS = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    private final UUID UUID_OTA_MEM_DEV = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    private final UUID UUID_OTA_GPIO_MAP = UUID.fromString("724249f0-5eC3-4b5f-8804-42345af08651");
    private final UUID UUID_OTA_PATCH_LEN = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    private final UUID UUID_OTA_PATCH_DATA = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");

    private IXmBtManager xmBtManager;
    private XmBtOTAFileUtils otaFile;
    /**
     * Index of the block that sendBlock sends next; it only grows while lastBlock is false.
     */
    private int blockCounter = 0;
    /**
     * Set once blockCounter reaches the final block, or at start when the image has one block; it
     * switches startSendBlock to the patch-length, final-block, end and reboot branch.
     */
    private boolean lastBlock = false;
    /**
     * True once setPatchLength has written the shorter final-block length, so that length is not
     * sent again.
     */
    private boolean preparedForLastBlock = false;
    /**
     * Stops any further sendBlock call after the final block has gone out.
     */
    private boolean lastBlockSent = false;
    private boolean endSignalSent = false;
    private boolean rebootsignalSent = false;

    @Override
    public void startOta(IXmBtManager xmBtManager, BtDeviceBean myDevice, InputStream inputStream) {
        this.TAG = "XmBluetoothUpdate_" + myDevice.getProductId();
        this.xmBtManager = xmBtManager;
        this.myDevice = myDevice;
        // Every flag is reset here so a second startOta on the same object begins a fresh sequence
        // rather than resuming an old one.
        blockCounter = 0;
        lastBlock = false;
        preparedForLastBlock = false;
        lastBlockSent = false;
        endSignalSent = false;
        rebootsignalSent = false;

        otaFile = new XmBtOTAFileUtils();
        otaFile.loadFile(inputStream);
        // A one-block image goes straight to final-block handling, so its first patch length is
        // already the remainder size.
        lastBlock = otaFile.getNumberOfBlocks() == 1;

        LogUtil.i(TAG, "- startOtaUpdate");
        myDevice.setOtaUpdating(true);
        //1、第一步，打开Notify开关
        enableNotifications();
    }

    private void enableNotifications() {
        LogUtil.i(TAG, "- enableNotifications");
        // Step one subscribes to status values. The memory device is configured only on success,
        // because later steps are driven by the statuses handled in processBtOtaCode.
        xmBtManager.notify(myDevice.getMac(), UUID_OTA_SERVICE, UUID_OTA_SERV_STATUS,
                code -> {
                    if (IXmBtManager.isCodeSuccess(code)) {
                        //2、打开Notify成功，设置OTA_MEM主设备
                        setSpotaMemDev();
                    } else {
                        onOTAFail();
                    }
        });
    }

    @Override
    public boolean isOtaData(UUID serviceUUID, UUID characterUUID) {
        // Matches only the status characteristic of the update service; the other update
        // characteristics return false.
        return serviceUUID.equals(UUID_OTA_SERVICE) && characterUUID.equals(UUID_OTA_SERV_STATUS);
    }

    @Override
    public void processBtOtaCode(byte[] value) {
        // The bytes are read as a big-endian signed number, formatted as lowercase hex with a 0x
        // prefix, padded to width 10 and trimmed. For example, {0x02} gives 2 and "0x2", {0x10}
        // gives 16 and "0x10", and {0xFF} gives -1 and "0xffffffff", which falls to default.
        BigInteger bigInteger = new BigInteger(value);
        int number = bigInteger.intValue();
        String status = String.format("%#10x", number).trim();
        if (StringUtil.isEmpty(status)) {
            return;
        }
        // Case labels are hex strings, so "0x12" is status 18, not 12.
        switch (status) {
            case "0x1": //Valid memory device has been configured by initiator. No sleep state while in this mode
                LogUtil.e(TAG, "Valid memory device has been configured by initiator. No sleep state while in this mode");
                break;
            case "0x2": //SPOTA process completed successfully
                LogUtil.e(TAG, "SPOTA process completed successfully");
                // Status 0x2 acknowledges the previous step, so each one moves the block sequence
                // forward by exactly one step.
                startSendBlock();
                break;
            case "0x3": //Forced exit of SPOTAR service.
            case "0x4": //Overall Patch Data CRC failed
            case "0x5": //Received patch Length not equal to PATCH_LEN characteristic value
            case "0x6": //External Mem Error (Writing to external device failed)
            case "0x7": //Internal Mem Error (not enough space for Patch)
            case "0x8": //Invalid memory device
            case "0x9": //Application error
            case "0x12": //Invalid image header
            case "0x13": //Invalid image size
            case "0x14": //Invalid product header
            case "0x16": //Failed to read from external memory device
                //固件升级失败
                onOTAFail(status);
                break;
            case "0x10": //SPOTA started for downloading image (SUOTA application)
                LogUtil.e(TAG, "SPOTA started for downloading image (SUOTA application)");
                // Status 0x10 is the only path into the GPIO map and, through its callback, into
                // the first patch length.
                setSpotaGpioMap();
                break;
            case "0x11":
                onOTAFail(R.string.firmware_invalid);
                break;
            case "0x15": //Same patch data
                onOTAFail(R.string.firmware_error_same);
                break;
            default:
                break;
        }
    }

    /**
     * 开始升级
     */
    private void startSendBlock() {
        // The first flag still false picks the step. Full blocks are sent while lastBlock is
        // false; after that come the patch length, the final block, the end signal and then the
        // reboot.
        if (!lastBlock) {
            //3、传输数据
            sendBlock();
        } else {
            if (!preparedForLastBlock) {
                //3、发送设备块长度
                setPatchLength();
            } else {
                if (!lastBlockSent) {
                    //3、传输数据
                    sendBlock();
                } else {
                    if (!endSignalSent) {
                        //3、传输数据完成， 设备重启
                        sendEndSignal();
                    } else {
                        sendRebootSignal();
                    }
                }
            }
        }
    }

    /**
     * 发送结束信号
     */
    private void sendEndSignal() {
        LogUtil.i(TAG, "sendEndSignal");
        // Like the setup and reboot commands, this value goes to the memory-device characteristic.
        byte[] value = ByteUtil.setValue(0xFE000000, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, value,
                code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                // Re-entering startSendBlock reaches sendRebootSignal once endSignalSent is true.
                startSendBlock();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
        endSignalSent = true;
    }

    /**
     * 发送重启命令
     */
    private void sendRebootSignal() {
        // This guard makes the reboot command go out at most once per startOta.
        if (rebootsignalSent) {
            return;
        }
        LogUtil.i(TAG, "sendRebootSignal");
        byte[] value = ByteUtil.setValue(0xFD000000, 20, 0);
        // The result of this write is not observed, and the update is marked finished right after
        // the write is issued.
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, value, null);
        rebootsignalSent = true;
        myDevice.setOtaUpdating(false);
    }


    /**
     * 设置存储设备
     */
    private void setSpotaMemDev() {
        LogUtil.i(TAG, "- setSpotaMemDev");
        int value = 0x13000000;
        byte[] sendData = ByteUtil.setValue(value, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, sendData,
                code -> {
            // Success triggers nothing here; the sequence resumes only when processBtOtaCode
            // receives status 0x10.
            if (!IXmBtManager.isCodeSuccess(code)) {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    /**
     * 设置通信管脚
     */
    private void setSpotaGpioMap() {
        LogUtil.i(TAG, "setSpotaGpioMap");
        int gpioPin = 0x5060300;
        byte[] sendData = ByteUtil.setValue(gpioPin, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_GPIO_MAP, sendData,
                code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                // A successful GPIO write leads straight into the first patch length, which is the
                // full block size unless lastBlock is already set.
                setPatchLength();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    /**
     * 设置数据块长度
     */
    private void setPatchLength() {
        LogUtil.i(TAG, "setPatchLength");
        int sendInt = 0;
        // The final length is the image size modulo the block size, with zero meaning a full
        // block. For example, 1000 bytes with 240-byte blocks gives 40, and 960 bytes gives 240
        // rather than 0.
        if (lastBlock) {
            sendInt = otaFile.getNumberOfBytes() % otaFile.getFileBlockSize();
            if (sendInt == 0) {
                sendInt = otaFile.getFileBlockSize();
            }
            // This is set before the write so that the callback's startSendBlock takes the
            // final-block branch.
            preparedForLastBlock = true;
        } else {
            sendInt = otaFile.getFileBlockSize();
        }
        byte[] sendData = ByteUtil.setValue(sendInt, 18, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_PATCH_LEN, sendData,
                code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                startSendBlock();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendBlock() {
        // This guard keeps the final block from being sent twice if startSendBlock runs again.
        if (lastBlockSent) {
            return;
        }
        try {
            LogUtil.i("sendBlock", "Sending block " + (blockCounter + 1) + " of " + otaFile.getNumberOfBlocks());
            byte[][] block = otaFile.getBlock(blockCounter);
            int blockLength = block.length;
            // Each chunk is written without waiting for a callback, and waitMillis is the only
            // spacing between writes.
            for (int i = 0; i < block.length; i++) {
                // Progress is counted per block. Block index 2 of 10 reports (3/10)*100 = 30 for
                // every chunk of that block.
                onUpdateProgress((int) (((float) (blockCounter + 1) / (float) otaFile.getNumberOfBlocks())*100));
                boolean lastPartOfBlock = ( (i == (blockLength - 1)) ? true:false );
                byte[] bBlock = block[i];
                String LogMessage = "Sending chunk " + (blockCounter * otaFile.getChunksPerBlockCount() + i + 1) + " of " + otaFile.getTotalChunkCount() + " (with " + bBlock.length + " bytes)";
                String systemLogMesage = "Sending block " + (blockCounter + 1) + ", chunk " + (i + 1) + ", blocksize: " + block.length + ", chunksize " + bBlock.length;
                LogUtil.i(TAG, LogMessage + "systemLogMessage:" + systemLogMesage);
                xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_PATCH_DATA, bBlock, null);
                if (waitMillis > 0) Thread.sleep(waitMillis);
                // Counters change only after the last chunk of a block. With 3 blocks, finishing
                // block 0 gives counter 1; finishing block 1 gives counter 2, and since 2+1 == 3
                // this sets lastBlock. Block 2 is then sent only after a new patch length.
                if (lastPartOfBlock) {
                    if (!lastBlock) {
                        blockCounter++;
                    } else {
                        lastBlockSent = true;
                    }
                    if (blockCounter + 1 == otaFile.getNumberOfBlocks()) {
                        lastBlock = true;
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep ends the loop before that chunk's counter update, so
            // the block's counters stay unchanged.
            e.printStackTrace();
        }
    }

    private void onOTAFail(String status) {
        // The failure is reported before the status is logged, so statuses with no message below
        // are still reported.
        LifecycleManager.of().onOTAFail(myDevice, status);
        switch (status) {
            case "0x3": //Forced exit of SPOTAR service.
                LogUtil.e(TAG, "Forced exit of SPOTAR service.");
                break;
            case "0x4": //Overall Patch Data CRC failed
                LogUtil.e(TAG, "Overall Patch Data CRC failed");
                break;
            case "0x5": //Received patch Length not equal to PATCH_LEN characteristic value
                LogUtil.e(TAG, "Received patch Length not equal to PATCH_LEN characteristic value");
                break;
            case "0x6": //External Mem Error (Writing to external device failed)
                LogUtil.e(TAG, "External Mem Error (Writing to external device failed)");
                break;
            case "0x7": //Internal Mem Error (not enough space for Patch)
                LogUtil.e(TAG, "Internal Mem Error (not enough space for Patch)");
                break;
            case "0x8": //Invalid memory device
                LogUtil.e(TAG, "Invalid memory device");
                break;
            case "0x9": //Application error
                LogUtil.e(TAG, "Application error");
                break;
            case "0x12": //Invalid image header
                LogUtil.e(TAG, "Invalid image header");
                break;
            case "0x13": //Invalid image size
                LogUtil.e(TAG, "Invalid image size");
                break;
            case "0x14": //Invalid product header
                LogUtil.e(TAG, "Invalid product header");
                break;
            case "0x16": //Failed to read from external memory device
                LogUtil.e(TAG, "Failed to read from external memory device");
                break;
            default:
                break;
        }
    }
}
