/*
 * Drives a firmware update over Bluetooth as a chain of writes, each step started by the previous
 * write's callback or by a status value the device notifies. startOta loads the image through
 * XmBtOTAFileUtils and enables notifications on the status characteristic. processBtOtaCode then
 * turns each notified status into the next step or a failure. The boolean fields record how far
 * the final stages have got, so startSendBlock can choose between the next block, resetting the
 * patch length for the last block, the end signal and the reboot signal. All of this state is
 * reset at each startOta.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.UUID;

import timber.log.Timber;

public class XmBtUpdate extends BaseBtUpdate {
    private final UUID UUID_OTA_SERVICE = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_SERV_STATUS = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    private final UUID UUID_OTA_MEM_DEV = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    private final UUID UUID_OTA_GPIO_MAP = UUID.fromString("724249f0-5eC3-4b5f-8804-42345af08651");
    private final UUID UUID_OTA_PATCH_LEN = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    private final UUID UUID_OTA_PATCH_DATA = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");

    private IXmBtManager xmBtManager;
    private XmBtOTAFileUtils mOtaFile;
    /**
     * Index of the block sendBlock sends next; it moves forward only after a block's last chunk is
     * written.
     */
    private int blockCounter = 0;

    /**
     * Set once blockCounter reaches the final block, which switches startSendBlock to the
     * last-block path.
     */
    private boolean lastBlock = false;

    private boolean preparedForLastBlock = false;

    private boolean lastBlockSent = false;

    private boolean endSignalSent = false;

    private boolean rebootsignalSent = false;
    /**
     * 蓝牙OTA升级
     *
     * @param myDevice    设备Bean
     */
    @Override
    public void startOta(IXmBtManager xmBtManager, final BtDeviceBean myDevice, InputStream inputStream) {
        TAG = "XmBluetoothUpdate_" + myDevice.getProductId();
        this.xmBtManager = xmBtManager;
        this.myDevice = myDevice;

        // The flags are cleared so that a second update on this object starts again from the first
        // block.
        blockCounter = 0;
        lastBlock = false;
        preparedForLastBlock = false;
        lastBlockSent = false;
        endSignalSent = false;
        rebootsignalSent = false;

        mOtaFile = new XmBtOTAFileUtils();
        mOtaFile.loadFile(inputStream);
        // A stream that could not be read leaves no blocks to send.
        if (mOtaFile.getNumberOfBlocks() < 1) {
            onOTAFail(R.string.firmware_ioexception);
            return;
        }
        // A one-block image goes straight to the last-block path, so even its first patch length
        // is the short one.
        lastBlock = mOtaFile.getNumberOfBlocks() == 1;
        LogUtil.i(TAG, "- startOtaUpdate");
        myDevice.setOtaUpdating(true);
        // Nothing more happens here; the next step runs from the notification-enable callback.
        enableNotifications();
    }

    private void enableNotifications() {
        LogUtil.i(TAG, "- enableNotifications");
        xmBtManager.notify(myDevice.getMac(), UUID_OTA_SERVICE, UUID_OTA_SERV_STATUS, code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                setSpotaMemDev();
            } else {
                onOTAFail();
            }
        });
    }


    @Override
    public boolean isOtaData(UUID serviceUUID, UUID characteristicUUID) {
        // Lets the caller route only status-characteristic notifications to processBtOtaCode.
        return (serviceUUID.equals(UUID_OTA_SERVICE)
                && characteristicUUID.equals(UUID_OTA_SERV_STATUS));
    }

    @Override
    public void processBtOtaCode(byte[] data) {
        // The bytes are read as a signed big-endian number, formatted as space-padded hex and
        // trimmed: a single byte 0x10 becomes "0x10" and 0x02 becomes "0x2", which is why the
        // cases below have no leading zero. An empty array makes the BigInteger constructor throw.
        int dataValue = new BigInteger(data).intValue();
        String strHex = String.format("%#10x", dataValue).trim();
        if (!StringUtil.isEmpty(strHex)) {
            switch (strHex) {
                case "0x10":
                    Timber.tag(TAG).e("SPOTA started for downloading image (SUOTA application)");
                    setSpotaGpioMap();
                    break;

                case "0x11":
                    onOTAFail(R.string.firmware_invalid);
                    break;

                case "0x12":
                    onOTAFail(strHex);
                    break;

                case "0x13":
                    onOTAFail(strHex);
                    break;

                case "0x14":
                    onOTAFail(strHex);
                    break;

                case "0x15":
                    onOTAFail(R.string.firmware_error_same);
                    break;

                case "0x16":
                    onOTAFail(strHex);
                    break;

                case "0x1":
                    Timber.tag(TAG).e("Valid memory device has been configured by initiator. No sleep state while in this mode");
                    break;

                case "0x2":
                    Timber.tag(TAG).e("SPOTA process completed successfully");
                    // Status 0x2 arrives after each block, so this is what moves on to the next
                    // block or final stage.
                    startSendBlock();
                    break;

                // Codes 0x3 to 0x9 all share one failure call, which logs their meaning.
                case "0x3":

                case "0x4":

                case "0x5":

                case "0x6":

                case "0x7":

                case "0x8":

                case "0x9":
                    onOTAFail(strHex);

                default:
                    break;
            }
        }
    }

    private void startSendBlock() {
        // Worked order for three blocks: blocks 1 and 2 are sent directly, then the length is
        // reset, block 3 is sent, then the end signal, then the reboot signal, each step triggered
        // by a status or write callback.
        if (!lastBlock) {
            sendBlock();
        } else {
            if (!preparedForLastBlock) {
                // after the patch data was sent to the device, this resets the length. only necessary for the last block.
                setPatchLength();
            } else {
                // send the last block, then send the endsignal.
                // after the block size has been reset to a smaller value,
                // we need to send an end signal and then a reboot signal.
                if (!lastBlockSent) {
                    sendBlock();
                } else {
                    if (!endSignalSent) {
                        sendEndSignal();
                    } else {
                        sendRebootSignal();
                    }
                }
            }
        }
    }

    private void setSpotaGpioMap() {
        LogUtil.i(TAG, "setSpotaGpioMap");
        byte[] data = ByteUtil.setValue(0x5060300, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_GPIO_MAP, data, code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                // The patch-length callback then calls startSendBlock, which sends the first
                // block.
                setPatchLength();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void setSpotaMemDev() {
        LogUtil.i(TAG, "- setSpotaMemDev");
        // Memory device config: type 0x13 in the top byte, all other fields 0
        byte[] data = ByteUtil.setValue(0x13000000, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, data, code -> {
            // On success nothing follows here; the chain continues only when status 0x10 arrives
            // through processBtOtaCode.
            if (!IXmBtManager.isCodeSuccess(code)) {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void setPatchLength() {
        LogUtil.i(TAG, "setPatchLength");

        // Every block but the last announces 240 bytes.
        int patchLength = mOtaFile.getFileBlockSize();
        if (lastBlock) {
            // This matches the last block size cut by XmBtOTAFileUtils, since getNumberOfBytes
            // includes the check byte: 501 bytes gives 21.
            patchLength = mOtaFile.getNumberOfBytes() % mOtaFile.getFileBlockSize();
            if (patchLength == 0) {
                patchLength = mOtaFile.getFileBlockSize();
            }
            // Setting this before the write means the callback's startSendBlock goes on to send
            // the last block instead of resetting the length again.
            preparedForLastBlock = true;
        }

        byte[] data = ByteUtil.setValue(patchLength, 18, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_PATCH_LEN, data, code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                startSendBlock();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendBlock() {
        if (!lastBlockSent) {
            String chunkLogMessage;

            try {
                LogUtil.i("sendBlock", "Sending block " + (blockCounter + 1) + " of " + mOtaFile.getNumberOfBlocks());

                byte[][] blocks = mOtaFile.getBlock(blockCounter);

                int chunkCount = blocks.length;
                for (int i = 0; i < blocks.length; i++) {
                    // Progress is per block, not per chunk: while block 2 of 3 is written it reads
                    // (2 / 3) * 100 = 66.
                    onUpdateProgress((int) (((float)(blockCounter + 1) / mOtaFile.getNumberOfBlocks()) * 100));
                    boolean lastChunk = i == chunkCount - 1;
                    byte[] chunk = blocks[i];

                    chunkLogMessage = "Sending chunk " + (((blockCounter * mOtaFile
                            .getChunksPerBlockCount())) + i + 1) + " of " + mOtaFile
                            .getTotalChunkCount() + " (with " + chunk.length + " bytes)";

                    String systemLogMessage = "Sending block " + (blockCounter + 1) + ", chunk " + (i + 1)
                            + ", blocksize: " + blocks.length + ", chunksize " + chunk.length;

                    LogUtil.i(TAG, chunkLogMessage + "" +
                            "systemLogMessage:" + systemLogMessage);
                    // Chunks are written back to back without waiting for a result; only the
                    // optional waitMillis pause spaces them out, and it blocks the calling thread.
                    xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_PATCH_DATA, chunk, null);
                    if (waitMillis > 0) {
                        Thread.sleep(waitMillis);
                    }

                    // After a middle block the counter advances; after the last one only
                    // lastBlockSent is set, so startSendBlock moves on to the end signal.
                    if (lastChunk) {
                        if (!lastBlock) {
                            blockCounter++;
                        } else {
                            lastBlockSent = true;
                        }

                        // With 3 blocks, finishing block 2 makes blockCounter 2, and 2 + 1 == 3
                        // marks the final block, so the next status first resets the patch length.
                        if (blockCounter + 1 == mOtaFile.getNumberOfBlocks()) {
                            lastBlock = true;
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt skips the rest of this block's chunks and leaves the counters as
                // they were.
                Timber.w(e);
            }
        }
    }


    private void sendEndSignal() {
        LogUtil.i(TAG, "sendEndSignal");
        byte[] data = ByteUtil.setValue(0xFE000000, 20, 0);
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, data, code -> {
            if (IXmBtManager.isCodeSuccess(code)) {
                startSendBlock();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
        // This is set after the write is issued; once it is set, the callback's call to
        // startSendBlock leads to the reboot signal.
        endSignalSent = true;
    }

    private void sendRebootSignal()
    {
        // Guards against sending the reboot signal twice, and the device's updating flag is
        // cleared here.
        if (rebootsignalSent) {
            return;
        }
        LogUtil.i(TAG, "sendRebootSignal");
        byte[] data = ByteUtil.setValue(0xFD000000, 20, 0);
        // No callback is passed, so the chain ends with this write.
        xmBtManager.writeOTA(myDevice, UUID_OTA_SERVICE, UUID_OTA_MEM_DEV, data, null);
        rebootsignalSent = true;
        myDevice.setOtaUpdating(false);
    }

    /**
     * 固件升级失败
     */
    private void onOTAFail(String errCode){
        // The failure is reported first for every code; the switch below only adds a log line for
        // the codes it lists, and any other value skips it.
        LifecycleManager.of().onOTAFail(myDevice, errCode);

        switch (errCode) {
            case "0x3":
                Timber.tag(TAG).e("Forced exit of SPOTAR service.");
                break;
            case "0x4":
                Timber.tag(TAG).e("Overall Patch Data CRC failed");
                break;
            case "0x5":
                Timber.tag(TAG).e("Received patch Length not equal to PATCH_LEN characteristic value");
                break;
            case "0x6":
                Timber.tag(TAG).e("External Mem Error (Writing to external device failed)");
                break;
            case "0x7":
                Timber.tag(TAG).e("Internal Mem Error (not enough space for Patch)");
                break;
            case "0x8":
                Timber.tag(TAG).e("Invalid memory device");
                break;
            case "0x9":
                Timber.tag(TAG).e("Application error");
                break;
            case "0x12":
                Timber.tag(TAG).e("Invalid image header");
                break;
            case "0x13":
                Timber.tag(TAG).e("Invalid image size");
                break;
            case "0x14":
                Timber.tag(TAG).e("Invalid product header");
                break;
            case "0x16":
                Timber.tag(TAG).e("Failed to read from external memory device");
                break;
        }
    }
}
