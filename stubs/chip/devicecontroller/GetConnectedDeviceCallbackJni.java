/*
 * Stand-in for the Matter SDK's chip.devicecontroller.GetConnectedDeviceCallbackJni (not served): the callback
 * of ChipDeviceController.getConnectedDevicePointer.
 */
package chip.devicecontroller;

public class GetConnectedDeviceCallbackJni {
    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}
