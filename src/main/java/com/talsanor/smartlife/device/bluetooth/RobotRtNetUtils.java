/*
 * Cuts a byte array into 12-byte payloads and frames each one with a header and a two-byte
 * checksum. set loads the data and computes the packet count. getNextPacket then walks the packets
 * in order by advancing index, and getPacketInfo builds a frame that describes the whole transfer.
 * In both frames the checksum is the byte sum plus the frame length, written high byte then low
 * byte.
 */
package com.talsanor.smartlife.device.bluetooth;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;

import java.util.Arrays;

public class RobotRtNetUtils {
    static final int PACKET_SIZE = 12;
    private int total;
    private int index = -1;
    private byte[] data;
    public boolean[] sendFlag;

    public void set(byte[] bytes) {
        clear();
        data = bytes;
        LogUtil.e("data", BeanUtil.toJson(data));

        int byteLen = this.data.length;
        // Ceiling division: 30 bytes gives 30 % 12 = 6, so floor(2.5 + 1) = 3 packets, while 24
        // bytes gives exactly 2.
        total = (byteLen % PACKET_SIZE == 0) ? byteLen / PACKET_SIZE
                : (int) Math.floor(byteLen / (double) PACKET_SIZE + 1);
        // Holds one slot per packet plus one; onSuccessCallback marks the slot of the next packet,
        // and clear leaves these flags as they are.
        sendFlag = new boolean[total + 1];
    }

    public void clear() {
        total = 0;
        index = -1;
        data = null;
    }

    public boolean hasNextPacket() {
        return total > 0 && index + 1 < total;
    }

    public boolean isLast() {
        return index + 1 == total;
    }

    public int getNextPacketIndex() {
        return index + 1;
    }

    public byte[] getNextPacket() {
        int i = this.getNextPacketIndex();
        byte[] packet = this.getPacket(i);
        index = i;

        return packet;
    }

    public byte[] getPacketInfo() {
        // The frame is 0x01, 0xff, total as one byte, the bytes of the data length taken from its
        // hex string, then the checksum high and low.
        byte[] headArr = ByteUtil.hexToByte(Integer.toHexString(data.length));
        int length = headArr.length + 3;
        byte[] result = new byte[length];
        result[0] = 0x01;
        result[1] = (byte) 0xff;
        result[2] = ByteUtil.parseHexByte(Integer.toHexString(total));
        for (int i = 0; i < headArr.length; i++) {
            result[i + 3] = headArr[i];
        }
        long sum = ByteUtil.sum(result) + length;
        int crcL = (int) (sum % 256);
        int crcH = (int) (sum / 256);
        byte[] head = Arrays.copyOf(result, length + 2);
        head[length] = ByteUtil.parseByte(crcH);
        head[length + 1] = ByteUtil.parseByte(crcL);
        return head;
    }

    public byte[] getPacket(int index) {
        int currPacketLen = data.length;
        // Data no longer than 12 bytes forms one full-length packet whatever index is passed.
        // Otherwise the last packet takes the remainder, so 30 bytes at index 2 gives 30 - 24 = 6.
        if (data.length > PACKET_SIZE) {
            if (index + 1 == total) {
                currPacketLen = data.length - index * PACKET_SIZE;
            } else {
                currPacketLen = PACKET_SIZE;
            }
        }
        byte[] headArr = new byte[]{0x01, ByteUtil.parseByte(currPacketLen)};
        byte[] centerArr = new byte[currPacketLen];
        for (int i = 0; i < currPacketLen; i++) {
            centerArr[i] = data[index * PACKET_SIZE + i];
        }
        byte[] joinArr = concat(headArr, centerArr);
        // A 6-byte payload makes an 8-byte body, so the checksum is its sum + 8 and the full frame
        // is 10 bytes.
        long sum = ByteUtil.sum(joinArr) + joinArr.length;
        int crcL = (int) (sum % 256);
        int crcH = (int) (sum / 256);
        byte[] head = Arrays.copyOf(joinArr, joinArr.length + 2);
        head[joinArr.length] = ByteUtil.parseByte(crcH);
        head[joinArr.length + 1] = ByteUtil.parseByte(crcL);
        return head;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 拼接字节数组
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public void onSuccessCallback() {
        sendFlag[index + 1] = true;
    }
}
