/*
 * Describes one firmware file found for upgrade; compareTo orders entries by ascending index,
 * which sets their display order.
 */
package com.talsanor.common.device.firmware;

public class FirmwareInfoLocal implements Comparable<FirmwareInfoLocal> {

    public int sourceType;

    public boolean isKnowType = false;

    public int otaType;

    public String name;

    public String path;

    public int index = 0;

    @Override
    public int compareTo(FirmwareInfoLocal o) {
        return Integer.compare(index, o.index);
    }
}
