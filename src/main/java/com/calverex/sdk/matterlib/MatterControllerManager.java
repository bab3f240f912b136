/*
 * Keeps one ChipDeviceController per fabric id in a concurrent map, on top of a single
 * AndroidChipPlatform that is created when the singleton is first built. The main controller comes
 * from the stored FabricInfo and uses a NOC generated locally. Share controllers come from the
 * certificate chain in a NocChainInfo. Both kinds get the same operational keypair delegate, IPK,
 * failsafe timer and vendor id, plus a PAA trust store delegate and the shared NOC chain issuer.
 * setFabricInfo must be called before getMainController can build anything.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.util.Base64;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.platform.AndroidBleManager;
import chip.platform.AndroidChipPlatform;
import chip.platform.ChipMdnsCallbackImpl;
import chip.platform.DiagnosticDataProviderImpl;
import chip.platform.PreferencesConfigurationManager;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.discover.NsdManagerInstance;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matter.util.OperationalKeypairDelegate;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.NocChainInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ChipDeviceController Manager
 *
 */
public class MatterControllerManager {
    public final static String logTag = "thing_matter  _ChipDeviceControllerManager";

    /**
     * This value is only stored and returned here and defaults to 0. The commissioning pointer
     * lookup takes its node id as a parameter instead.
     */
    private long commissioningNodeId = 0;

    private static final int controllerVendorId = 0x125D;
    // 16-byte identity protection key
    public static final byte[] ipk = "REPLACE_WITH_IPK".getBytes();
    public final static int failsafeTimerSeconds = 180;

    // notice: keep only one chip platform for all chip controllers
    private static AndroidChipPlatform chipPlatform;

    private FabricInfo fabricInfo;

    /**
     * The map holds at most one entry per fabric id, so a shared controller and a main controller
     * for the same fabric id cannot both be kept.
     */
    public Map<Long, ControllerEntry> controllers = new ConcurrentHashMap<>();

    /**
     * The static field is set when this holder class is loaded, so the manager, and with it the
     * chip platform, is built on the first getInstance call, guarded by the JVM's class
     * initialisation.
     */
    public static class InstanceHolder {
        private static MatterControllerManager instance = new MatterControllerManager();

        private InstanceHolder() {
        }

        public static MatterControllerManager getInstance() {
            return instance;
        }
    }

    public static MatterControllerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * If the SDK has no application yet, the platform is left uncreated. A later public call to
     * initChipPlatform with a context can still create it.
     */
    private MatterControllerManager() {
        // set up the shared chip platform once
        initChipPlatform(ThingSmartSdk.getApplication());
    }

    public static class ControllerEntry {
        /**
         * This is true for controllers built from a NocChainInfo and false for the main
         * controller.
         */
        public boolean shared;
        /**
         * The value is read from the controller once at creation, so getCompressedFabricId returns
         * it without touching the controller again.
         */
        public long compressedFabricId;
        public ChipDeviceController controller;

        public ControllerEntry(boolean shared, long compressedFabricId, ChipDeviceController controller) {
            this.shared = shared;
            this.compressedFabricId = compressedFabricId;
            this.controller = controller;
        }
    }

    public void shutdown() {
        // Only close controller if ever created
        if (null != controllers && !controllers.isEmpty()) {
            // Each controller stops commissioning before it is closed. A failure on one controller
            // is swallowed so the loop still reaches the others.
            for (Map.Entry<Long, ControllerEntry>entry : controllers.entrySet()) {
                try {
                    entry.getValue().controller.shutdownCommissioning();
                    entry.getValue().controller.close();
                } catch (Throwable e) {
                    // keep shutting down the remaining controllers
                }
            }
            controllers.clear();
        }

        // Clearing the fabric info means getMainController logs an error and returns null until
        // setFabricInfo is called again.
        fabricInfo = null;
    }

    /**
     * Setting new fabric info creates nothing here. A controller already stored under the previous
     * fabric id stays in the map.
     */
    public void setFabricInfo(FabricInfo fabricInfo) {
        this.fabricInfo = fabricInfo;
    }

    public FabricInfo getFabricInfo() {
        return this.fabricInfo;
    }

    /**
     * Returns 0 when no fabric info has been set; getNodeId below follows the same rule.
     */
    public long getFabricId() {
        if (null != fabricInfo) {
            return fabricInfo.fabricId;
        }

        return 0L;
    }

    public long getNodeId() {
        if (null != fabricInfo) {
            return fabricInfo.nodeId;
        }

        return 0L;
    }

    public ChipDeviceController getController(long fabricId) {
        ControllerEntry entry = controllers.get(fabricId);
        if (null != entry) {
            return entry.controller;
        }

        return null;
    }

    /**
     * The method is synchronized so that two callers cannot both see a missing entry and build two
     * main controllers. Whatever is stored under the main fabric id is returned, shared or not.
     * The result is null if no fabric info is set or if creation threw, because
     * createMainController then leaves no entry.
     */
    public synchronized ChipDeviceController getMainController() {
        ControllerEntry entry = null;
        if (null != fabricInfo) {
            entry = this.controllers.get(this.fabricInfo.fabricId);
            if (null == entry) {
                createMainController(fabricInfo);
                entry = this.controllers.get(this.fabricInfo.fabricId);
            }
        } else {
            L.e(logTag, "Must initialize first.");
        }

        return null != entry ? entry.controller : null;
    }

    /**
     * An existing entry under this fabric id is reused, whether it is a main or a shared
     * controller. The result is null if creation failed.
     */
    public ChipDeviceController getOrCreateShareController(NocChainInfo nocChainInfo) {
        ControllerEntry entry = this.controllers.get(nocChainInfo.fabricId);
        if (null == entry) {
            createShareController(nocChainInfo);
            entry = this.controllers.get(nocChainInfo.fabricId);
        }

        return null != entry ? entry.controller : null;
    }

    public void setCommissioningNodeId(long nodeId) {
        this.commissioningNodeId = nodeId;
    }

    /**
     * getMainController may build the controller on its first call. The result is 0 when no main
     * controller can be had.
     */
    public long getCommissioningPointer(long nodeId) {
        if (null == getMainController()) {
            return 0L;
        }

        return getMainController().getDeviceBeingCommissionedPointer(nodeId);
    }

    public long getCommissioningNodeId() {
        return this.commissioningNodeId;
    }

    /**
     * Returns 0 for a fabric id that has no controller.
     */
    public long getCompressedFabricId(long fabricId) {
        ControllerEntry entry = this.controllers.get(fabricId);
        return (null != entry ? entry.compressedFabricId : 0);
    }

    /**
     * Each certificate is Base64 text decoded with NO_WRAP. Bad Base64, null fields or native
     * errors are caught as Throwable and logged, so no entry is stored and the caller receives
     * null.
     */
    private void createShareController(NocChainInfo nocChainInfo) {
        try {
            long fabricId = nocChainInfo.fabricId;
            long nodeId = nocChainInfo.nodeId;
            L.i(logTag, "Create share controller, fabricId is: " + fabricId + " ,nodeId is: " + nodeId);
            String rcac = nocChainInfo.rcac;
            String icac = nocChainInfo.icac;
            String noc = nocChainInfo.noc;

            ControllerParams.Builder builder = ControllerParams.newBuilder();
            builder.setRootCertificate(Base64.decode(rcac, Base64.NO_WRAP));
            builder.setIntermediateCertificate(Base64.decode(icac, Base64.NO_WRAP));
            builder.setOperationalCertificate(Base64.decode(noc, Base64.NO_WRAP));
            builder.setKeypairDelegate(OperationalKeypairDelegate.INSTANCE);
            builder.setIpk(ipk);
            builder.setFabricId(fabricId);
            builder.setAdminSubject(nodeId);
            builder.setFailsafeTimerSeconds(failsafeTimerSeconds);
            builder.setControllerVendorId(controllerVendorId);

            ChipDeviceController controller = new ChipDeviceController(builder.build());
            // The trust store delegate is given the controller it serves, while the NOC chain
            // issuer is one shared instance for all controllers.
            controller.setAttestationTrustStoreDelegate(new PaaTrustStoreDelegate(controller));
            controller.setNOCChainIssuer(MatterNocChainIssuer.INSTANCE);
            // The compressed fabric id can only be read after the native controller exists, so the
            // entry is built last.
            controllers.put(fabricId, new ControllerEntry(true, controller.getCompressedFabricId(), controller));
            L.i(logTag, "Create share controller success.");
        } catch (Throwable e) {
            L.w(logTag, "Create share device controller exception" + e);
        }
    }

    private void createMainController(FabricInfo fabricInfo) {
        try {
            // The fabric info is stored before anything can fail, so it stays set even if building
            // the controller throws.
            this.fabricInfo = fabricInfo;
            long fabricId = fabricInfo.fabricId;
            long nodeId = fabricInfo.nodeId;
            L.i(logTag, "Create main controller fabricId is: " + fabricId + " ,nodeId is: " + nodeId);

            ControllerEntry entry = controllers.get(fabricId);
            if (null != entry) {
                // if is share, but current is main controller, need re-created.
                if (entry.shared) {
                    controllers.remove(fabricId);
                    entry = null; // reset entry
                }
            }

            if (null == entry) {
                /** self-generate fabric **/
                ControllerParams.Builder builder = ControllerParams.newBuilder();
                String rcac = fabricInfo.rcac;
                // The ICAC is decoded once and used twice: as input for signing the NOC and as the
                // controller's intermediate certificate.
                byte[] icacOpCert = Base64.decode(fabricInfo.icac, Base64.NO_WRAP);
                // The NOC for the operational keypair is generated locally from the intermediate
                // keypair, the ICAC, the fabric id and the node id. It comes back as Base64 and is
                // decoded below.
                String noc = ThingMatterCredentials.INSTANCE.generateNOC(IntermediateKeypairDelegate.INSTANCE,
                        OperationalKeypairDelegate.INSTANCE, icacOpCert, fabricId, nodeId);
                builder.setKeypairDelegate(OperationalKeypairDelegate.INSTANCE);
                builder.setRootCertificate(Base64.decode(rcac, Base64.NO_WRAP));
                builder.setIntermediateCertificate(icacOpCert);
                builder.setOperationalCertificate(Base64.decode(noc, Base64.NO_WRAP));
                builder.setIpk(ipk);
                builder.setFabricId(fabricId);
                builder.setAdminSubject(nodeId);
                builder.setFailsafeTimerSeconds(failsafeTimerSeconds);
                builder.setControllerVendorId(controllerVendorId);

                ChipDeviceController controller = new ChipDeviceController(builder.build());
                controller.setAttestationTrustStoreDelegate(new PaaTrustStoreDelegate(controller));
                controller.setNOCChainIssuer(MatterNocChainIssuer.INSTANCE);
                controllers.put(fabricId, new ControllerEntry(false, controller.getCompressedFabricId(), controller));
                L.i(logTag, "Main Controller create success.");
            } else {
                L.i(logTag, "Main Controller already created.");
            }

        } catch (Throwable e) {
            L.e(logTag, "Create main device controller exception" + e);
        }
    }

    /**
     * chipPlatform is static, so the one platform is shared by every controller the manager
     * builds.
     */
    public AndroidChipPlatform initChipPlatform(Context context) {
        // created only once; without a context it stays uncreated and null is returned
        if (null == chipPlatform && context != null) {
            // The native library is loaded before any platform object is built.
            ChipDeviceController.loadJni();
            chipPlatform =
                    new AndroidChipPlatform(new AndroidBleManager(), MatterKeyValueStore.getInstance(), new PreferencesConfigurationManager(context), NsdResolver.getInstance(), NsdManagerInstance.INSTANCE.getNsdManagerServiceBrowser(context), new ChipMdnsCallbackImpl(), new DiagnosticDataProviderImpl(context));
        }

        return chipPlatform;
    }

    /**
     * Only the main fabric's controller is cleaned and closed, and share controllers are left
     * alone. Removing the entry makes the next getMainController build a fresh controller.
     */
    public void cleanAllSessions() {
        try {
            L.i(logTag, "clean  all session of controller.");
            if (null != fabricInfo) {
                ControllerEntry entry = controllers.get(fabricInfo.fabricId);
                if (null != entry) {
                    L.d(logTag, "start clear session");
                    entry.controller.cleanSession();
                    entry.controller.close();
                    controllers.remove(fabricInfo.fabricId);
                }
            }

            L.i(logTag, "clean all session success.");
        } catch (Throwable e) {
            L.e(logTag, "clean all session failed.", e);
        }
    }
}
