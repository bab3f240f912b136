/*
 * Exposes the Matter feature set as an IThingMatterDevicePlugin component. Callers get either
 * shared singletons (FabricManager, ThingMatterDeviceConnectManager, MatterDeviceCache) or freshly
 * built activator and device objects. init(Application) finds the user-listener plugin through
 * PluginManager and registers callbacks so that logout or account cancellation runs onDestroy.
 * onDestroy releases the FabricManager and stops the NsdResolver. The class has no fields of its
 * own; all lasting state lives in the singletons it hands out.
 */
package com.calverex.sdk.matter;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.api.IMatterModel;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.FabricManager;
import com.calverex.sdk.matterlib.MatterDeviceActivator;
import com.calverex.sdk.matter.presenter.MatterDeviceBase;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.sdk.matterlib.ThingMatterDiscoveryActivator;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.interior.api.IThingUserListenerPlugin;
import com.calverex.smart.interior.callback.ICancelAccountListener;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.sdk.api.IThingMatterDevice;
import com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

@ThingComponentsService({IThingMatterDevicePlugin.class})
public class ThingMatterPlugin extends AbstractComponentService implements IThingMatterDevicePlugin {

    @Override
    public void init(Application context) {
        // If no user-listener plugin is registered, init returns without hooking any listener, so
        // logout or account cancellation will not trigger onDestroy.
        IThingUserListenerPlugin thingUserListenerPlugin = PluginManager.service(IThingUserListenerPlugin.class);
        if (thingUserListenerPlugin == null) {
            return;
        }
        // Logout and account cancellation both end in onDestroy, so fabric controller state and
        // NSD resolution are torn down whenever the user session ends.
        thingUserListenerPlugin.registerLogoutListener(new ILogoutSuccessListener() {
            @Override
            public void logoutSuccess() {
                onDestroy();
            }
        });
        thingUserListenerPlugin.registerLoginSuccessListener(new ILoginSuccessListener() {
            @Override
            public void loginSuccess() {
            }
        });
        thingUserListenerPlugin.registerCancelAccountListener(new ICancelAccountListener() {
            @Override
            public void onCancelAccountSuccess() {
                onDestroy();
            }
        });
    }

    @Override
    public void setDeviceControllerInitCallback(DeviceControllerInitCallback callback) {
        // The callback is forwarded to the shared FabricManager singleton rather than kept here.
        FabricManager.getInstance().setInitCallback(callback);
    }

    @Override
    public IMatterDiscoveryActivator getDiscoveryActivatorInstance() {
        // Each call builds a new activator, whereas the fabric manager, connect manager and cache
        // getters return shared singletons.
        return new ThingMatterDiscoveryActivator();
    }

    @Override
    public IThingMatterFabricManager getFabricManager() {
        return FabricManager.getInstance();
    }

    @Override
    public IThingMatterDeviceConnectManager getMatterConnectManager() {
        return ThingMatterDeviceConnectManager.INSTANCE;
    }

    @Override
    public IMatterActivator getMatterDevActivatorInstance() {
        return new MatterDeviceActivator();
    }

    @Override
    public IThingMatterDeviceCacheManager getMatterDevCacheManager() {
        return MatterDeviceCache.getInstance();
    }

    @Override
    public IThingMatterDevice newMatterDeviceInstance(String devId) {
        // Each call wraps devId in a new device object and nothing here caches it, so two calls
        // with the same id give distinct instances.
        return new MatterDeviceBase(devId);
    }

    @Override
    public IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId) {
        return new ThingMatterMultipleFabricDevice(devId);
    }

    @Override
    public IMatterModel newMatterModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Releases the fabric manager before stopping the NSD resolver; both are process-wide
        // singletons, so this affects every other user of them.
        FabricManager.getInstance().release();
        NsdResolver.getInstance().stop();
    }

    @Override
    public void init() {

    }

    @Override
    public void dependencies() {
    }
}
