/*
 * Stand-in for the Matter SDK's chip.setuppayload.OptionalQRCodeInfo (not served): one optional TLV element of
 * a QR code.
 */
package chip.setuppayload;

public class OptionalQRCodeInfo {
    public enum OptionalQRCodeInfoType { TYPE_UNKNOWN, TYPE_STRING, TYPE_INT32 }

    public int tag;
    public OptionalQRCodeInfoType type = OptionalQRCodeInfoType.TYPE_UNKNOWN;
    public String data;
    public int int32;
}
