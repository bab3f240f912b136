package com.talsanor.smartlife.device.bluetooth;

import java.util.Arrays;

/**
 * Splits a TeLink OTA image into 20-byte packets: index (2 bytes LE), 16 data bytes (0xFF padded) and a CRC-16
 * (poly 0xA001, init 0xFFFF, LE) over the first 18 bytes. index is the last packet handed out, -1 before the first.
 */
public class TeLinkBtOTAUtils {
    private static final int SIZE = 16;
    private byte[] data;
    private int total;
    private int index = -1;
    private int progress;

    public void set(byte[] data) {
        clear();
        this.data = data;
        total = (data.length + SIZE - 1) / SIZE;
    }

    public void clear() {
        data = null;
        total = 0;
        index = -1;
        progress = 0;
    }

    public boolean hasNextPacket() {
        return total > 0 && index + 1 < total;
    }

    public boolean isLast() {
        return total > 0 && index + 1 == total;
    }

    public int getNextPacketIndex() {
        return index + 1;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getNextPacket() {
        index = getNextPacketIndex();
        byte[] packet = new byte[SIZE + 4];
        Arrays.fill(packet, (byte) 0xFF);
        int from = index * SIZE;
        System.arraycopy(data, from, packet, 2, Math.min(SIZE, data.length - from));
        packet[0] = (byte) (index & 0xFF);
        packet[1] = (byte) ((index >> 8) & 0xFF);
        fillCrc(packet, crc16(packet));
        return packet;
    }

    /**
     * CRC over every byte but the last two.
     */
    public int crc16(byte[] packet) {
        int crc = 0xFFFF;
        for (int j = 0; j < packet.length - 2; j++) {
            crc ^= packet[j] & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc & 0xFFFF;
    }

    public void fillCrc(byte[] packet, int crc) {
        packet[packet.length - 2] = (byte) (crc & 0xFF);
        packet[packet.length - 1] = (byte) ((crc >> 8) & 0xFF);
    }

    /**
     * True when the whole-percent progress of the packets handed out changed since the last call.
     */
    public boolean invalidateProgress() {
        int p = total == 0 ? 100 : getNextPacketIndex() * 100 / total;
        if (p == progress) {
            return false;
        }
        progress = p;
        return true;
    }

    public int getProgress() {
        return progress;
    }
}
