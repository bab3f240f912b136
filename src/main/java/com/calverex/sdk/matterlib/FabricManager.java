package com.calverex.sdk.matterlib;

import android.content.Context;
import android.util.Base64;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.util.OperationalKeypairDelegate;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.OpenFabricInfo;

/**
 * Opens the user's fabric for a space: fetches its certificates from the cloud for this
 * controller's operational key, then creates the main controller with them.
 */
public class FabricManager {
    private static final FabricManager INSTANCE = new FabricManager();

    public static FabricManager getInstance() {
        return INSTANCE;
    }

    public void initFabric(Context context, long spaceId, final IThingDataCallback<OpenFabricInfo> callback) {
        String pubKey = Base64.encodeToString(OperationalKeypairDelegate.INSTANCE.getPublicKey(), Base64.NO_WRAP);
        new MatterModel().getFabricInfo(spaceId, pubKey, new IThingDataCallback<FabricInfo>() {
            @Override
            public void onSuccess(FabricInfo fabricInfo) {
                MatterControllerManager manager = MatterControllerManager.getInstance();
                manager.setFabricInfo(fabricInfo);
                if (manager.getMainController() == null) {
                    callback.onError("3001", "create controller failed");
                } else {
                    callback.onSuccess(new OpenFabricInfo());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }
}
