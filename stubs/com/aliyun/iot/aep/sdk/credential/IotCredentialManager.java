/*
 * Stand-in for the Aliyun IoT SDK credential manager (com.aliyun.iot.aep.sdk.credential.IotCredentialManager):
 * holds the listener that the stand-in cloud calls when a request comes without a valid session.
 */
package com.aliyun.iot.aep.sdk.credential;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public interface IotCredentialManager {

    void setIotTokenInvalidListener(IoTTokenInvalidListener listener);

    class IoTCredentialManageImpl implements IotCredentialManager {
        private static final IoTCredentialManageImpl INSTANCE = new IoTCredentialManageImpl();
        private IoTTokenInvalidListener listener;

        public static IoTCredentialManageImpl getInstance(Application application) {
            return INSTANCE;
        }

        @Override
        public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
            this.listener = listener;
        }

        public void notifyTokenInvalid() {
            if (listener != null) listener.onIoTTokenInvalid();
        }
    }
}
