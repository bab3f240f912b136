/*
 * Holds one firmware file found on storage or in assets; instances sort ascending by index, lowest
 * first.
 */
package com.talsanor.smartlife.device.ui.firmware;

class FirmwareInfoLocal implements Comparable<FirmwareInfoLocal> {
    public String path;
    public String name;
    public int otaType;
    public int sourceType;//来源; 1外部存储文件，2assets内置文件
    public boolean isKnowType = false;//文件名规则认识：模型或者SN开头的三段式文件名
    public int index = 0;

    @Override
    public int compareTo(FirmwareInfoLocal o) {
        return Integer.compare(index, o.index);
    }
}
