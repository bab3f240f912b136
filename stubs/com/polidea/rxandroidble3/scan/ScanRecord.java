/* Stand-in for RxAndroidBle 3's advertising record (com.polidea.rxandroidble3.scan.ScanRecord). */
package com.polidea.rxandroidble3.scan;

public class ScanRecord {
    private final byte[] bytes;

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
