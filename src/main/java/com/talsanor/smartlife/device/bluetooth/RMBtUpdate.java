/*
 * Drives a firmware update over Bluetooth in which the device acknowledges each batch of packets.
 * startOta loads the whole image into otaUtils, marks the device as updating and sends the prepare
 * frame, and a successful prepare write leads to the start frame. From then on processBtOtaCode,
 * fed the device's 4-byte replies, moves the exchange forward. Each success reply sends the next
 * batch of up to 16 packets, or the end frame once the last packet is out. The success reply after
 * the end frame completes the update. otaUtils and isSendEnd hold the state shared across these
 * steps.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

import timber.log.Timber;

public class RMBtUpdate extends BaseBtUpdate {

    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_BT = UUID.fromString("0000ffd8-0000-1000-8000-00805f9b34fb");

    private static final int OTA_PREPARE = 0xff00;
    private static final int OTA_START = 0xff01;
    private static final int OTA_END = 0xff02;
    /**
     * Set just before the end frame goes out so the next success reply is read as completion
     * instead of a request for more packets; startOta resets it.
     */
    private boolean isSendEnd = false;

    private final TeLinkBtOTAUtils otaUtils = new TeLinkBtOTAUtils();
    /**
     * Replies are compared byte for byte with these frames; a 4-byte reply that matches none of
     * them is ignored.
     */
    private final byte[] COMMAND_SUCCESS = new byte[]{-91, 'U', 0, -4};
    private final byte[] COMMAND_FAIL = new byte[]{-91, 'V', 0, -3};
    private final byte[] COMMAND_RE = new byte[]{-91, 'X', 0, -1};

    @Override
    public void startOta(IXmBtManager xmBtManager, BtDeviceBean myDevice, InputStream inputStream) {
        TAG = "RMBtUpdate_" + myDevice.getProductId();
        isSendEnd = false;
        this.myDevice = myDevice;
        try {
            Timber.tag(TAG).e("init ota data");
            // otaUtils.set takes the complete image, so the stream is read to its end into memory
            // 4096 bytes at a time; an IOException from reading or closing ends the update before
            // any frame is sent.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            byte[] data = out.toByteArray();
            inputStream.close();
            otaUtils.set(data);
            // Set before the first frame so that XmBtManager.processNotify routes replies on the
            // MCU OTA characteristic to this updater.
            myDevice.setOtaUpdating(true);
            sendOTAPrepareCommand();
        } catch (IOException e) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            Timber.tag(TAG).e("ota fail:%s", e.getMessage());
            Timber.w(e);
            onOTAFail(R.string.firmware_ioexception);
        }
    }

    @Override
    public boolean isOtaData(UUID serviceUuid, UUID characterUuid) {
        return serviceUuid.equals(UUID_SERVICE) && characterUuid.equals(UUID_OTA_BT);
    }

    @Override
    public void processBtOtaCode(byte[] bytes) {
        if (bytes != null && bytes.length == 4) {
            if (Arrays.equals(bytes, COMMAND_SUCCESS)) {
                // The end check comes first so the reply to the end frame completes the update
                // instead of sending more packets.
                if (isSendEnd) {
                    onUpdateProgress(100);
                    LifecycleManager.of().onOTASuccess(myDevice);
                    myDevice.setOtaUpdating(false);
                } else if (otaUtils.hasNextPacket()) {
                    sendNextOtaPacketCommand();
                } else if (otaUtils.isLast()) {
                    sendOtaEndCommand();
                }
            } else if (Arrays.equals(bytes, COMMAND_RE)) {
                // On a restart request the start frame is sent again; otaUtils is not reset and
                // keeps its position.
                sendOtaStartCommand();
            } else {
                if (Arrays.equals(bytes, COMMAND_FAIL)) {
                    LifecycleManager.of().onOTAFail(myDevice);
                }
            }
        }
    }

    private void sendOTAPrepareCommand() {
        Timber.tag(TAG).e("ota Prepare");
        byte[] order = new byte[]{0, (byte) 0xff};
        XmBtManager.Instance().writeNoRsp(myDevice, UUID_SERVICE, UUID_OTA_BT, order, code -> {
            Timber.tag(TAG).e("ota write response code: %s", code);
            if (XmBtManager.isCodeSuccess(code)) {
                sendOtaStartCommand();
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendOtaStartCommand() {
        Timber.tag(TAG).e("ota Start");
        byte[] order = new byte[]{1, (byte) 0xff};
        // No packet is sent from here; the first batch waits for the device's success reply, which
        // is handled in processBtOtaCode.
        XmBtManager.Instance().writeNoRsp(myDevice, UUID_SERVICE, UUID_OTA_BT, order, code -> {
            Timber.tag(TAG).e("ota write response code: %s", code);
            if (!XmBtManager.isCodeSuccess(code)) {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendOtaEndCommand() {
        Timber.tag(TAG).e("ota End");
        // The end frame holds 2 and 0xff, then the index from otaUtils.getIndex low byte first,
        // then its bitwise complement low byte first, then the CRC-16 that fillCrc sets. For index
        // 300 (0x012C), bytes 2 to 5 are 0x2C, 0x01, 0xD3, 0xFE.
        int index = otaUtils.getIndex();
        byte[] order = new byte[8];
        order[0] = 2;
        order[1] = (byte) 0xff;
        order[2] = (byte) (index & 0xff);
        order[3] = (byte) ((index >> 8) & 0xff);

        index = ~index;
        order[4] = (byte) (index & 0xff);
        order[5] = (byte) ((index >> 8) & 0xff);
        int crc16 = otaUtils.crc16(order);
        otaUtils.fillCrc(order, crc16);
        isSendEnd = true;
        XmBtManager.Instance().writeNoRsp(myDevice, UUID_SERVICE, UUID_OTA_BT, order, code -> {
            otaUtils.clear();
            setOtaProgressChanged();
            if (!XmBtManager.isCodeSuccess(code)) {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendNextOtaPacketCommand() {
        byte[] nextPacket = otaUtils.getNextPacket();
        XmBtManager.Instance().writeNoRsp(myDevice, UUID_SERVICE, UUID_OTA_BT, nextPacket, null);
        // Packets are written with no completion callback and sent back to back by recursion until
        // the next index is a multiple of 16. Starting from index 0, packets 0 to 15 go out, then
        // sending stops to wait for the device's reply.
        if (!otaUtils.isLast() && !validateOta()) {
            sendNextOtaPacketCommand();
        }
        setOtaProgressChanged();
    }

    private boolean validateOta() {
        int byteLength = otaUtils.getNextPacketIndex();
        LogUtil.i(TAG, "ota onCommandSampled byte length : " + byteLength);
        if (byteLength > 0 && (byteLength % 16) == 0) {
            LogUtil.i(TAG, "ota onCommandSampled wait");
            // 每16个包发送一次检测
            return true;
        }
        return false;
    }

    private void setOtaProgressChanged() {
        if (otaUtils.invalidateProgress()) {
            onUpdateProgress(otaUtils.getProgress());
        }
    }
}
