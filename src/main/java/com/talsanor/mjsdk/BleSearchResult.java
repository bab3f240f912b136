/*
 * One device found by MJSDKManager.search: name, address, signal strength, raw advertisement bytes
 * and product id; its setters are package-private except setScanRecord.
 */
package com.talsanor.mjsdk;

public class BleSearchResult {

    private String btName;
    private String mac;
    private int rssi;
    private byte[] scanRecord;
    /**
     * Stays 0 when no advertisement item parses into a packet, because search then skips
     * setProductId.
     */
    private int productId;

    public int getProductId() {
        return productId;
    }

    void setProductId(int productId) {
        this.productId = productId;
    }

    public String getBtName() {
        return btName;
    }

    void setBtName(String btName) {
        this.btName = btName;
    }

    public String getMac() {
        return mac;
    }

    void setMac(String mac) {
        this.mac = mac;
    }

    public int getRss() {
        return rssi;
    }

    void setRss(int rss) {
        this.rssi = rss;
    }


    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }
}
