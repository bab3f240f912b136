/* Stand-in for the BLE SDK's parsed service-data packet (renamed com.lanvirel.service). */
package com.lanvirel.service.connection.bluetooth;

public class MiotBleAdvPacket {
    public int frameControl;
    public int productId;
}
