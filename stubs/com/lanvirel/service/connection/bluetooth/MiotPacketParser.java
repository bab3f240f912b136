/*
 * Stand-in for the BLE SDK's packet parser (renamed com.lanvirel.service): reads service data of UUID 0xFE95 as
 * frame control (2 bytes LE) followed by the product id (2 bytes LE); any other item gives null.
 */
package com.lanvirel.service.connection.bluetooth;

public class MiotPacketParser {
    public static MiotBleAdvPacket parse(BleAdvertiseItem item) {
        byte[] b = item.bytes;
        if (item.type != 0x16 || b.length < 6 || (b[0] & 0xFF) != 0x95 || (b[1] & 0xFF) != 0xFE) {
            return null;
        }
        MiotBleAdvPacket packet = new MiotBleAdvPacket();
        packet.frameControl = (b[2] & 0xFF) | (b[3] & 0xFF) << 8;
        packet.productId = (b[4] & 0xFF) | (b[5] & 0xFF) << 8;
        return packet;
    }
}
