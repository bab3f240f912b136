/*
 * Wraps each Matter cloud API as one method. The api helper builds the request under its API name
 * at version 1.0 and adds the arguments as post data, and the request goes to an inherited
 * Business async method along with the class the answer is read as. Calls whose answer is a list
 * use asyncArrayList with the element class; the others use asyncRequest with the result class.
 * Results and errors reach the caller only through the given ResultListener.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.bean.FabricAllocBean;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.android.network.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ProductCloudFileBean;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Matter cloud APIs: fabrics, node ids, certificates, product data, subjects and activation.
 * Each call sends its arguments as the request's parameters.
 */
public class MatterBusiness extends Business {
    /**
     * One version string serves every API in this class.
     */
    private static final String VERSION = "1.0";

    /**
     * keyValues alternates name and value: for "devId", "d1" the loop runs once with i = 0 and
     * puts devId = d1. An odd count throws ArrayIndexOutOfBoundsException on the last pair, and a
     * key that is not a String throws ClassCastException.
     */
    private static ApiParams api(String name, Object... keyValues) {
        ApiParams params = new ApiParams(name, VERSION);
        for (int i = 0; i < keyValues.length; i += 2) {
            // Values are handed over as Objects with no conversion here, so numbers, booleans,
            // sets and lists keep their own types.
            params.putPostData((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    public void getSubjectIds(String devId, ResultListener<ArrayList<Long>> listener) {
        // The answer is read as a list of Long subject ids, the ones FabricManager writes into a
        // device's ACL.
        asyncArrayList(api("matter.subject.list", "devId", devId), Long.class, listener);
    }

    public void allocFabric(long spaceId, int type, String elementId, ResultListener<FabricAllocBean> listener) {
        asyncRequest(api("matter.fabric.alloc", "spaceId", spaceId, "type", type, "elementId", elementId),
                FabricAllocBean.class, listener);
    }

    public void checkProductInfo(String vid, String productId, String moduleKey, String options,
                                 ResultListener<MatterProductInfoBean> listener) {
        // The product id goes out under the key "pid", not under this method's parameter name.
        asyncRequest(api("matter.product.check", "vid", vid, "pid", productId, "moduleKey", moduleKey,
                "options", options), MatterProductInfoBean.class, listener);
    }

    public void getProductInfo(String vid, String pid, ResultListener<ThingMatterProductInfoBean> listener) {
        asyncRequest(api("matter.product.info", "vid", vid, "pid", pid), ThingMatterProductInfoBean.class, listener);
    }

    public void getProductId(String uuid, ResultListener<String> listener) {
        asyncRequest(api("matter.product.id", "uuid", uuid), String.class, listener);
    }

    public void getPairInfo(String codes, ResultListener<ArrayList<ThingMatterPairInfoBean>> listener) {
        asyncArrayList(api("matter.pair.info", "codes", codes), ThingMatterPairInfoBean.class, listener);
    }

    public void getMultipleFabricPasscode(String devId, boolean forceRefresh,
                                          ResultListener<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> listener) {
        // forceRefresh is sent as a boolean parameter next to the device id.
        asyncRequest(api("matter.fabric.passcode", "devId", devId, "forceRefresh", forceRefresh),
                IThingMatterMultipleFabricDevice.MultipleFabricPasscode.class, listener);
    }

    public void getFabricInfo(long gid, String pubKey, ResultListener<FabricInfo> listener) {
        // The space id goes out under the key "gid" together with the public key, and the answer
        // is read as FabricInfo.
        asyncRequest(api("matter.fabric.info", "gid", gid, "pubKey", pubKey), FabricInfo.class, listener);
    }

    public void getDeviceNodes(Set<String> devIds, ResultListener<ArrayList<DeviceNodeBean>> listener) {
        // All requested device ids go in one request, and one list of DeviceNodeBean comes back.
        asyncArrayList(api("matter.device.nodes", "devIds", devIds), DeviceNodeBean.class, listener);
    }

    public void updateSubjects(String devId, List<Long> subjects, boolean success, ResultListener<Boolean> listener) {
        asyncRequest(api("matter.subject.update", "devId", devId, "subjects", subjects, "success", success),
                Boolean.class, listener);
    }

    public void getNocChain(String devId, String pubKey, ResultListener<NocChainInfo> listener) {
        asyncRequest(api("matter.noc.chain", "devId", devId, "pubKey", pubKey), NocChainInfo.class, listener);
    }

    public void activateThirdMatter(long gid, int type, String productName, String softwareVersion, int source,
                                    String thingProductId, String vendorId, String productId, int discriminator,
                                    long nodeId, String options, ResultListener<ThirdMatterActiveBean> listener) {
        // Eleven parameters go out here. vendorId and productId are sent as "vid" and "pid" while
        // thingProductId keeps its own key, so the two product ids stay separate.
        asyncRequest(api("matter.device.activate", "gid", gid, "type", type, "productName", productName,
                "softwareVersion", softwareVersion, "source", source, "thingProductId", thingProductId,
                "vid", vendorId, "pid", productId, "discriminator", discriminator, "nodeId", nodeId,
                "options", options), ThirdMatterActiveBean.class, listener);
    }

    public void getProductCloudFiles(String productId, String engineVersion, String version,
                                     ResultListener<ArrayList<ProductCloudFileBean>> listener) {
        asyncArrayList(api("matter.product.files", "productId", productId, "engineVersion", engineVersion,
                "version", version), ProductCloudFileBean.class, listener);
    }

    /** The device activated in the cloud with this token, once there is one. */
    public void getActivatedDevice(String token, ResultListener<com.calverex.smart.sdk.bean.DeviceBean> listener) {
        // MatterDevActivator polls this with the activation token and treats a success that
        // carries a null device as not activated yet.
        asyncRequest(api("matter.device.token", "token", token), com.calverex.smart.sdk.bean.DeviceBean.class, listener);
    }

    public void allocNodeId(long spaceId, String uuid, String counter, String encryptedData, int addressType,
                            String nodeId, String recoveryInfo, ResultListener<MatterNodeId> listener) {
        // The parts of a rotating identifier (uuid, counter, encryptedData) go out with the
        // address type, a node id given as text and the recovery info, and the allocated id comes
        // back as MatterNodeId.
        asyncRequest(api("matter.node.alloc", "spaceId", spaceId, "uuid", uuid, "counter", counter,
                "encryptedData", encryptedData, "addressType", addressType, "nodeId", nodeId,
                "recoveryInfo", recoveryInfo), MatterNodeId.class, listener);
    }
}
