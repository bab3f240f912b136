/*
 * Drives a firmware update over Bluetooth that streams packets without waiting for a reply to each
 * batch. startOta loads the image into otaUtils and sends prepare, then start, to the write
 * characteristic. 20 ms after start succeeds, sendNextOtaPacketCommand begins writing packets. It
 * pauses every 16 packets for a read of that characteristic, and the read's callback resumes
 * sending. The end frame follows the last packet at once, and a single 4-byte reply on the
 * characteristic that isOtaData accepts decides success or failure.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TeLinkBtUpdate extends BaseBtUpdate {

    /**
     * Frames are written to this service and characteristic, while replies are recognised on the
     * UUID_SERVICE and UUID_OTA_BT pair below.
     */
    private final UUID SERVICE_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    private final UUID CHARACTERISTIC_UUID_WRITE = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    private final UUID UUID_OTA_BT = UUID.fromString("0000ffd8-0000-1000-8000-00805f9b34fb");

    private static final int OTA_PREPARE = 0xff00;
    private static final int OTA_START = 0xff01;
    private static final int OTA_END = 0xff02;

    private final TeLinkBtOTAUtils otaUtils = new TeLinkBtOTAUtils();
    private final byte[] COMMAND_SUCCESS = new byte[]{-88, 0, 0, -86};

    @Override
    public void startOta(IXmBtManager xmBtManager, BtDeviceBean myDevice, InputStream inputStream) {
        TAG = "TeLinkBtUpdate_" + myDevice.getProductId();
        this.myDevice = myDevice;
        try {
            Timber.tag(TAG).e("init ota data");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            byte[] data = out.toByteArray();
            inputStream.close();
            otaUtils.set(data);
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
            // Any 4-byte reply other than the success frame counts as failure; replies of other
            // lengths are ignored.
            if (Arrays.equals(bytes, COMMAND_SUCCESS)) {
                onUpdateProgress(100);
                LifecycleManager.of().onOTASuccess(myDevice);
                myDevice.setOtaUpdating(false);
            } else {
                LifecycleManager.of().onOTAFail(myDevice);
            }
        }
    }

    private void sendOTAPrepareCommand() {
        Timber.tag(TAG).e("ota Prepare");
        byte[] order = new byte[]{0, (byte) 0xff};
        XmBtManager.Instance().writeNoRsp(myDevice, SERVICE_UUID, CHARACTERISTIC_UUID_WRITE, order, code -> {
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
        XmBtManager.Instance().writeNoRsp(myDevice, SERVICE_UUID, CHARACTERISTIC_UUID_WRITE, order, code -> {
            if (XmBtManager.isCodeSuccess(code)) {
                // The first packet is scheduled 20 ms later on ThreadPool's timer rather than sent
                // from inside the write callback.
                ThreadPool.timer(this::sendNextOtaPacketCommand, 20L, TimeUnit.MILLISECONDS);
            } else {
                onOTAFail(R.string.firmware_error_send);
            }
        });
    }

    private void sendOtaEndCommand() {
        Timber.tag(TAG).e("ota End");
        int index = otaUtils.getIndex();
        byte[] order = new byte[8];
        order[0] = 2;
        order[1] = (byte) 0xff;
        // The end frame holds 2 and 0xff, then the index from otaUtils.getIndex low then high
        // byte, then its complement low then high, then the CRC-16 that fillCrc sets. Index 300
        // gives 0x2C, 0x01, 0xD3, 0xFE.
        order[2] = (byte) (index & 0xff);
        order[3] = (byte) ((index >> 8) & 0xff);

        index = ~index;
        order[4] = (byte) (index & 0xff);
        order[5] = (byte) ((index >> 8) & 0xff);
        int crc16 = otaUtils.crc16(order);
        otaUtils.fillCrc(order, crc16);
        // The write's result code goes unused here; the callback clears otaUtils and reports
        // progress, and the outcome comes from the device's reply.
        XmBtManager.Instance().writeNoRsp(myDevice, SERVICE_UUID, CHARACTERISTIC_UUID_WRITE, order, code -> {
            otaUtils.clear();
            setOtaProgressChanged();
        });
    }

    /**
     * Returns whether the packet just written was the last one. Writes use an empty callback, so
     * each following packet is sent directly by recursion until validateOta pauses at a batch
     * boundary. After the last packet, progress is left to the end frame's callback.
     */
    private boolean sendNextOtaPacketCommand() {
        boolean last = false;
        if (otaUtils.hasNextPacket()) {
            byte[] nextPacket = otaUtils.getNextPacket();
            last = otaUtils.isLast();
            XmBtManager.Instance().writeNoRsp(myDevice, SERVICE_UUID, CHARACTERISTIC_UUID_WRITE, nextPacket, code -> {
            });
            if (last) {
                sendOtaEndCommand();
            } else {
                if (!validateOta()) {
                    sendNextOtaPacketCommand();
                }
                setOtaProgressChanged();
            }
        }
        return last;
    }

    private boolean validateOta() {
        // Each packet counts as 16 bytes, so the 256-byte boundary falls whenever the next index
        // is a multiple of 16; next index 16 gives 256.
        int byteLength = otaUtils.getNextPacketIndex() * 16;
        LogUtil.i(TAG, "ota onCommandSampled byte length : " + byteLength);
        if (byteLength > 0 && (byteLength % 256) == 0) {
            LogUtil.i(TAG, "onCommandSampled ota read packet " + otaUtils.getNextPacketIndex());
            // The read's result code is ignored: whatever it returns, the callback resumes the
            // packet stream.
            XmBtManager.Instance().readOTA(myDevice, SERVICE_UUID, CHARACTERISTIC_UUID_WRITE, code -> {
                sendNextOtaPacketCommand();
            });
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
