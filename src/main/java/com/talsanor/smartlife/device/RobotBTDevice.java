/*
 * Sends Wi-Fi provisioning data to a robot over Bluetooth and turns the robot's replies into
 * listener events. sendNetInfo AES-encrypts the network JSON with a key built from the MAC and the
 * device name, loads it into RobotRtNetUtils, and writes the first packet to the RM60A connect-net
 * characteristic through RxBtManager. Each notification passed to parseNotifyData either sends the
 * next packet after an acknowledgement or is forwarded to OnBtNetConnectingListener as a transfer,
 * connection, token or failure event. sendSuccessMessage and tryToResendSuccessMessage share
 * hasSuccessReturn with the reply parser, and tryToResend restarts the transfer from the saved
 * JSON.
 */
package com.talsanor.smartlife.device;

import com.polidea.rxandroidble3.RxBleDevice;
import com.talsanor.common.utils.ASCIIUtil;
import com.talsanor.common.utils.AesEncryptUtils;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.RobotRtNetUtils;
import com.talsanor.smartlife.device.rm60A.RM60ABTProtocol;
import com.talsanor.smartlife.robot.blutooth.RxBtManager;

import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RobotBTDevice extends BtDeviceBean {
    private static final String TAG = "RobotBTDevice";
    private String productKey;
    private RxBleDevice bleDevice;
    /**
     * Set once startConnecting has fired onDataInit; clear and clearData reset it so a later
     * session can start again.
     */
    public boolean hasStarted;
    /**
     * Set by a 0xa2 0x50 reply to the success message, read by tryToResendSuccessMessage, and
     * reset by clear.
     */
    public boolean hasSuccessReturn;
    public OnBtNetConnectingListener onBtNetConnectingListener;
    /**
     * Last network JSON passed to sendNetInfo, kept so tryToResend can restart the transfer from
     * the first packet.
     */
    private String json;
    /**
     * Holds the encrypted payload and packet progress; every sendNetInfo rebuilds it and clearData
     * drops it.
     */
    private RobotRtNetUtils robotRtNetUtils;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(RxBleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void clear() {
        hasStarted = false;
        hasSuccessReturn = false;
    }

    public interface OnBtNetConnectingListener {
        void onBleStateChange(int state);

        void onDataInit();

        void onNetDataTransfer(int flag);

        void onNetConnected(int state);

        void onTokenReturn(String token);

        void onBidingSuccess(String sn);
    }

    public void setOnBtNetConnectingListener(OnBtNetConnectingListener onBtNetConnectingListener) {
        this.onBtNetConnectingListener = onBtNetConnectingListener;
    }

    /**
     * 发送网络
     */
    public void sendNetInfo(String ssidAndPasswordJson) {
        // The device name needs at least five characters because getNetData takes its last four
        // for the key; a shorter name or a null JSON sends nothing.
        if (ssidAndPasswordJson == null || getDeviceName() == null || getDeviceName().length() < 5) {
            return;
        }
        json = ssidAndPasswordJson;
        getNetData(ssidAndPasswordJson);
        // Only the first packet is written here; parseNotifyData writes each later one after the
        // device acknowledges the previous.
        if (robotRtNetUtils != null) {
            byte[] packetInfo = robotRtNetUtils.getPacketInfo();
            RxBtManager.Instance().writeAlways(RM60ABTProtocol.UUID_CONNECT_NET, packetInfo, robotRtNetUtils.getIndex());
        }
    }

    /**
     * 发送成功的信息
     **/
    public void sendSuccessMessage(String productKey) {
        byte[] bytes = {0x02, 0x50, 0x00, 0x54};
        RxBtManager.Instance().write(RM60ABTProtocol.UUID_CONNECT_NET, bytes, productKey);
    }

    /**
     * 发送配网成功的信息
     **/
    public void tryToResendSuccessMessage(String productKey) {
        // Three ticks one second apart, starting at once, so the check runs about two seconds
        // after the call. Without a 0x50 reply the message is written once more, otherwise the
        // listener gets binding success; that extra write schedules no further check.
        Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .doOnNext(it -> {
                })
                .doOnComplete(() -> {
                    if (!hasSuccessReturn) {
                        sendSuccessMessage(productKey);
                    } else {
                        notifySuccess(productKey);
                    }
                })
                .subscribe();
    }

    public void notifySuccess(String productKey) {
        if (onBtNetConnectingListener != null)
            onBtNetConnectingListener.onBidingSuccess(productKey);
    }

    /**
     * 加密处理
     */
    private void getNetData(String ssidAndPasswordJson) {
        // The AES key joins the MAC without colons and the last four characters of the device
        // name, so MAC AA:BB:CC:DD:EE:FF with name Robot1234 gives AABBCCDDEEFF1234.
        String mac = this.getMac().replace(":", "");
        String deviceName = this.getDeviceName();
        String result = deviceName.substring(deviceName.length() - 4);
        String aseKey = mac + result;
        try {
            // The helper is replaced before encryption, so a failure below leaves a fresh helper
            // without a payload rather than the previous one.
            robotRtNetUtils = new RobotRtNetUtils();
            String aesValue = AesEncryptUtils.encrypt(ssidAndPasswordJson, aseKey);
            // Line breaks are stripped from the encrypted text, which then passes through
            // ASCIIUtil and ByteUtil to become the bytes loaded into the helper.
            if (aesValue.contains("\n")) {
                aesValue = aesValue.replace("\n", "");
            }
            String asciiValue = ASCIIUtil.stringToAscii(aesValue);
            robotRtNetUtils.set(ByteUtil.hexToByte(asciiValue));
        } catch (Exception e) {
            // Errors are only logged; sendNetInfo still writes whatever the helper then returns.
            Timber.w(e);
        }
    }

    public boolean hasNextPacket() {
        return robotRtNetUtils != null && robotRtNetUtils.hasNextPacket();
    }

    public void sendNextPacket() {
        // Callers check hasNextPacket first, so robotRtNetUtils is expected to be non-null here.
        byte[] nextPacket = robotRtNetUtils.getNextPacket();
        LogUtil.e("packet", "数据包：" + nextPacket.length);
        RxBtManager.Instance().writeAlways(RM60ABTProtocol.UUID_CONNECT_NET, nextPacket, robotRtNetUtils.getIndex());
    }

    public void startConnecting() {
        Timber.tag(TAG).e("开始发送数据");
        // onDataInit fires once per session: later calls return until hasStarted is reset, and
        // nothing happens while the product key or device name is null.
        if (hasStarted) return;
        if (getProductKey() != null && getDeviceName() != null) {
            onBtNetConnectingListener.onDataInit();
            hasStarted = true;
        }
    }

    public void clearData() {
        hasStarted = false;
        robotRtNetUtils = null;
    }

    /**
     * 尝试重新发送
     */
    public void tryToResend(byte[] packet, int index) {
        Timber.tag(TAG).e("5秒后尝试重发");
        // Five one-second ticks starting at once. On completion, if the flag after the given index
        // is still unset, the whole payload is resent from the first packet using the saved JSON.
        Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS) // 5s之后
                .doOnNext(it -> {
                })
                .doOnError(Throwable::printStackTrace)
                .doOnComplete(() -> {
                    if (robotRtNetUtils != null && robotRtNetUtils.sendFlag != null) {
                        if (!robotRtNetUtils.sendFlag[index + 1]) {
                            Timber.tag(TAG).e("从头开始重发数据");
                            sendNetInfo(json);
                        }
                    }
                })
                .subscribe();
    }

    public void parseNotifyData(byte[] value) {
        Timber.tag(TAG).e(ByteUtil.toHexString(value));
        // Notifications of one byte or less are ignored; the first byte selects the group and the
        // second the event.
        if (value.length > 1) {
            int firstByte = ByteUtil.toInt(value[0]);
            int secondByte = ByteUtil.toInt(value[1]);
            switch (firstByte) {
                case 0xa1:
                    //配网相关
                    if (secondByte == 0x55) {
                        if (robotRtNetUtils == null) break;
                        robotRtNetUtils.onSuccessCallback();
                        if (hasNextPacket()) {
                            sendNextPacket();
                        } else {
                            if (onBtNetConnectingListener != null)
                                onBtNetConnectingListener.onNetDataTransfer(1);//数据传输完成
                        }
                    } else {
                        if (onBtNetConnectingListener != null)
                            onBtNetConnectingListener.onNetDataTransfer(secondByte);//数据传输失败
                    }
                    break;
                case 0xa2:
                    switch (secondByte) {
                        case 0x40:
                            //设备连接成功 开始配网
                            if (onBtNetConnectingListener != null)
                                onBtNetConnectingListener.onNetConnected(1);
                            break;
                        case 0x45:
                            //获取 Token
                            String token = getDeviceToken(value);
                            if (onBtNetConnectingListener != null) {
                                onBtNetConnectingListener.onTokenReturn(token);
                            }
                            break;
                        // These six codes reach onNetConnected unchanged as failure states, while
                        // 0x40 above reports 1.
                        case 0x11:
                        case 0x12:
                        case 0x13:
                        case 0x14:
                        case 0x21:
                        case 0x35:
                            //配网失败
                            if (onBtNetConnectingListener != null)
                                onBtNetConnectingListener.onNetConnected(secondByte);
                            break;
                        // This only records the reply; tryToResendSuccessMessage later decides
                        // whether to notify.
                        case 0x50:
                            //发送成功返回的消息
                            hasSuccessReturn = true;
                            break;
                    }
            }
        }
    }

    private String getDeviceToken(byte[] value) {
        // Skips the first four hex characters, keeps the next 32 and reverses them character by
        // character, so a kept part ending in 1a2b yields text starting b2a1; a reply with fewer
        // than 36 hex characters throws.
        String substring = ByteUtil.toHexString(value).substring(4, 36);
        StringBuilder stringBuilder = new StringBuilder(substring).reverse();
        Timber.tag(TAG).e(stringBuilder.toString());
        return stringBuilder.toString();
    }
}
