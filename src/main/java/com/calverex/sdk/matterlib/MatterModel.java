/*
 * Wraps the Matter cloud requests of MatterBusiness in callback-style methods for pairing, fabric
 * and product lookups. Each public method hands its arguments to the MatterBusiness this instance
 * owns, together with a Business.ResultListener. That listener turns onFailure into the caller's
 * onError and onSuccess into onSuccess. Failures carry either a fixed code string for that request
 * or the server's own error code, with the server message. Node allocation is the one multi-step
 * path: recoverNode pulls identifiers from an mDNS discovery, then initFabricAndRegister
 * initializes the fabric through FabricManager before asking the cloud for a node id.
 */
package com.calverex.sdk.matterlib;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.bean.FabricAllocBean;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.model.bean.MatterNodeId;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.sdk.bean.ProductCloudFileBean;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;
import com.calverex.smart.sdk.bean.UuidInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Matter sdk kit, business logic layer.
 */
public class MatterModel {

    /**
     * Log tag for the product-check warning and the fabric and node allocation messages.
     */
    private static final String LOG_TAG = "thing_matter MatterModel";

    /**
     * Created once per model and never replaced, so every request from this instance goes through
     * the same MatterBusiness.
     */
    private final MatterBusiness matterBusiness = new MatterBusiness();

    /**
     * Static accessor rather than an instance getter; the nested listeners in
     * initFabricAndRegister call it with MatterModel.this.
     */
    public static MatterBusiness getBusiness(MatterModel thingMatterModel){
        return thingMatterModel.matterBusiness;
    }

    /**
     * get device or groups subject ids
     *
     * @param devId device id
     * @param dataCallback receives the subject ids
     */
    public void getSubjectIds(String devId, IThingDataCallback<ArrayList<Long>> dataCallback) {
        // Failures are reported as code "3021", the same code updateSubjects uses, with the server
        // message; a null dataCallback makes both outcomes silent.
        getBusiness(this).getSubjectIds(devId, new Business.ResultListener<ArrayList<Long>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<Long> bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError("3021", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<Long> bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Allocate a fabric for the space.
     *
     * @param spaceId space id, 0 selects the other type
     * @param elementId elementId
     * @param dataCallback callback
     */
    public void allocFabric(long spaceId, String elementId, IThingDataCallback<FabricAllocBean> dataCallback) {
        // Space id 0 maps to type 1 and any other id to type 0; for example, spaceId 0 sends type
        // 1 and spaceId 42 sends type 0. initFabricAndRegister derives its address type the same
        // way.
        int type = spaceId == 0L ? 1 : 0;
        getBusiness(this).allocFabric(spaceId, type, elementId, new Business.ResultListener<FabricAllocBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, FabricAllocBean bizResult, String apiName) {
                if (dataCallback != null) {
                    // Code "3012" is shared with getFabricInfo, so the code alone does not tell
                    // which of the two requests failed.
                    dataCallback.onError("3012", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, FabricAllocBean bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Check the matter product
     *
     * @param vid        vendor id
     * @param productId  productId
     * @param moduleKey  moduleKey
     * @param options    options
     * @param resultCallback  callback
     */
    public void checkProductInfo(String vid, String productId,
                                 String moduleKey, String options,
                                 final IThingResultCallback<MatterProductInfoBean> resultCallback) {
        // Unlike the other requests here, a failure is logged before it is forwarded, and the
        // caller gets the server's own error code instead of a fixed one.
        getBusiness(this).checkProductInfo(vid, productId, moduleKey, options, new Business.ResultListener<MatterProductInfoBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MatterProductInfoBean matterProductInfoBean, String apiName) {
                L.w(LOG_TAG, "check matter product info failed " +
                        "code is: " + businessResponse.getErrorCode() +
                        " error message is: " + businessResponse.getErrorMsg());
                if (resultCallback != null) {
                    resultCallback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MatterProductInfoBean matterProductInfoBean, String apiName) {
                // Success hands the bean over as received, with no null check on it, to an
                // IThingResultCallback rather than an IThingDataCallback.
                if (resultCallback != null) {
                    resultCallback.onSuccess(matterProductInfoBean);
                }
            }
        });
    }

    /**
     * Obtain the matter product info.
     *
     * @param vid vendor id
     * @param pid product id
     * @param dataCallback callback
     */
    public void getProductInfo(String vid, String pid, IThingDataCallback<ThingMatterProductInfoBean> dataCallback) {
         // Both the error code and the message come from the server response; success passes the
         // bean through unchanged, null included.
         getBusiness(this).getProductInfo(vid, pid, new Business.ResultListener<ThingMatterProductInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ThingMatterProductInfoBean bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ThingMatterProductInfoBean bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Query the product id by uuid.
     *
     * @param uuid  uuid
     * @param dataCallback  receives the "productId" field of the result
     */
    public void getProductId(String uuid, IThingDataCallback<String> dataCallback) {
         // Neither listener method checks dataCallback for null, so callers must pass one.
         getBusiness(this).getProductId(uuid, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                dataCallback.onError("3036", bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                // The result arrives as a JSON string and only its productId field is delivered.
                // For {"productId":"p1"} the callback gets "p1"; a missing key or a null parse
                // result delivers null through onSuccess rather than an error.
                JSONObject jsonObject = JSONObject.parseObject(bizResult);
                String productId = jsonObject == null ? null : jsonObject.getString("productId");
                dataCallback.onSuccess(productId);
            }
        });
    }

    /**
     * Query the pairing info by codes, the first result is delivered.
     *
     * @param codes  codes
     * @param dataCallback listener
     */
    public void getPairInfo(String codes, IThingDataCallback<ThingMatterPairInfoBean> dataCallback) {
        // The server answers with a list, but the caller receives a single bean.
        getBusiness(this).getPairInfo(codes, new Business.ResultListener<ArrayList<ThingMatterPairInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThingMatterPairInfoBean> bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThingMatterPairInfoBean> bizResult, String apiName) {
                // A null or empty list goes to onError with the response's code and message even
                // though the request succeeded. With several entries only index 0 is delivered and
                // the rest are dropped.
                if (dataCallback != null && bizResult != null && !bizResult.isEmpty()) {
                    dataCallback.onSuccess(bizResult.get(0));
                } else if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * Obtain the multi-fabric passcode of a device
     *
     * @param devId    device id
     * @param forceRefresh whether to force a refresh
     * @param dataCallback callback
     */
    public void getMultipleFabricPasscode(String devId, boolean forceRefresh, final IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> dataCallback) {
        // forceRefresh is passed to MatterBusiness unchanged; failures use code "3014".
        getBusiness(this).getMultipleFabricPasscode(devId, forceRefresh, new Business.ResultListener<IThingMatterMultipleFabricDevice.MultipleFabricPasscode>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, IThingMatterMultipleFabricDevice.MultipleFabricPasscode bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError("3014", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, IThingMatterMultipleFabricDevice.MultipleFabricPasscode bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Query cloud fabric info by gid and pubKey
     *
     * @param gid gid
     * @param pubKey pubKey
     * @param dataCallback callback
     */
    public void getFabricInfo(long gid, String pubKey,
                              IThingDataCallback<FabricInfo> dataCallback) {
        // Failures use code "3012", as allocFabric does; success passes the FabricInfo through
        // unchanged.
        getBusiness(this).getFabricInfo(gid, pubKey, new Business.ResultListener<FabricInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, FabricInfo bizResult, String apiName) {
                if(dataCallback != null){
                    dataCallback.onError("3012", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, FabricInfo bizResult, String apiName) {
                if(dataCallback != null){
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * get device nodes info.
     *
     * @param devIds device ids.
     * @param dataCallback call back that get info.
     */
    public void getDeviceNodes(Set<String> devIds, IThingDataCallback<ArrayList<DeviceNodeBean>> dataCallback) {
        // The ids travel as a Set, so duplicate device ids are already collapsed before the
        // request; failures use code "3022".
        getBusiness(this).getDeviceNodes(devIds, new Business.ResultListener<ArrayList<DeviceNodeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceNodeBean> bizResult, String apiName) {
                if(dataCallback != null){
                    dataCallback.onError("3022", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceNodeBean> bizResult, String apiName) {
                if(dataCallback !=null ){
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Sends the subject list for devId together with the success flag. Failures reuse
     * getSubjectIds' code "3021", and success delivers the server's Boolean as is.
     */
    public void updateSubjects(String devId, List<Long> subjects, boolean success,
                               IThingDataCallback<Boolean> dataCallback){
        getBusiness(this).updateSubjects(devId, subjects, success, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onError("3021", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Requests the NOC chain for devId and pubKey; failures use code "3020", and success passes
     * the NocChainInfo through unchanged.
     */
    public void getNocChain(String devId, String pubKey, IThingDataCallback<NocChainInfo> dataCallback) {
        getBusiness(this).getNocChain(devId, pubKey, new Business.ResultListener<NocChainInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, NocChainInfo bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onError("3020", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, NocChainInfo bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Obtain a node id, passing the mDNS uuid info when the device was discovered by mDNS.
     *
     * @param discoveryResult the device info bean.
     * @param spaceId cloud space id
     * @param listener callback of the result
     */
    public void recoverNode(DiscoveryResult discoveryResult, long spaceId,
                            IThingDataCallback<MatterNodeId> listener){
        // These stay null and false unless the mDNS branch below fills them. A discovery of any
        // other type therefore registers without uuid, counter or encrypted data, and with node
        // reuse off.
        String uuid = null;
        String encryptedData = null;
        String counter = null;
        boolean nodeIdReuseFlag = false;
        UuidInfo uuidInfo;
        // The assignment inside the condition reads mdnsResult only after the type check passes.
        // The last test treats uuid info whose encryptedData equals the fixed hex string the same
        // as absent info.
        if (discoveryResult.discoveryType == DiscoveryResult.DiscoveryType.MDNS
                && (uuidInfo = discoveryResult.mdnsResult.uuidInfo) != null
                && !"66663134303631363134303631366666".equals(uuidInfo.encryptedData)) {
            uuid = uuidInfo.uuid;
            counter = uuidInfo.counter;
            encryptedData = uuidInfo.encryptedData;
            nodeIdReuseFlag = uuidInfo.nodeIdReuseFlag;
        }
        // recoveryInfo is a one-key JSON object; with no usable uuid info it serializes to
        // {"nodeRecovery":false}.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("nodeRecovery", nodeIdReuseFlag);
        String recoveryInfo = JSONObject.toJSONString(hashMap);
        L.d(LOG_TAG, "nodeRecovery: " + recoveryInfo);
        // The same spaceId reaches both fabric init and node allocation, so both steps work on one
        // space.
        initFabricAndRegister(spaceId, uuid, counter, encryptedData, recoveryInfo, listener);
    }

    /**
     * init fabric and register the device
     *
     * @param spaceId  spaceId
     * @param uuid uuid used by cloud registration
     * @param counter counter
     * @param encryptedData encryptedData
     * @param recoveryInfo recoveryInfo
     * @param dataCallback dataCallback
     */
    private void initFabricAndRegister(long spaceId, String uuid, String counter, String encryptedData,
                                       String recoveryInfo, final IThingDataCallback<MatterNodeId> dataCallback) {
        // init fabric
        FabricManager.getInstance().initFabric(ThingSmartSdk.getApplication(), spaceId,
                new IThingDataCallback<OpenFabricInfo>() {
                    @Override
                    public void onSuccess(OpenFabricInfo openFabricInfo) {
                        L.i(LOG_TAG, " init fabric success " + openFabricInfo);
                        // Node allocation starts only after fabric init succeeds. addressType
                        // follows the allocFabric rule: 1 for space 0 and 0 otherwise.
                        int addressType = spaceId == 0L ? 1 : 0;
                        // The argument after addressType is always null here; recoveryInfo carries
                        // the nodeRecovery flag built in recoverNode.
                        getBusiness(MatterModel.this).allocNodeId(spaceId, uuid, counter, encryptedData, addressType,
                                null, recoveryInfo, new Business.ResultListener<MatterNodeId>() {
                                    @Override
                                    public void onFailure(BusinessResponse bizResponse, MatterNodeId bizResult, String apiName) {
                                        // Only this failure branch checks dataCallback for null.
                                        // The success branch and the fabric error branch call it
                                        // directly, so callers must supply one.
                                        if (dataCallback != null) {
                                            dataCallback.onError("3000", bizResponse.getErrorMsg());
                                        }
                                    }
                                    @Override
                                    public void onSuccess(BusinessResponse bizResponse, MatterNodeId nodeId, String apiName) {
                                        // A null node id is reported as an allocation failure.
                                        if (nodeId != null) {
                                            dataCallback.onSuccess(nodeId);
                                        } else {
                                            dataCallback.onError("3000", bizResponse.getErrorMsg());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(String code, String error) {
                        L.w(LOG_TAG, " init fabric failed " + error);
                        // The fabric error code and message are forwarded unchanged, so callers
                        // can see FabricManager's codes here instead of "3000".
                        dataCallback.onError(code, error);
                    }
                });
    }

    /**
     * notify cloud that matter device has been connected.
     *
     * @param gid gid
     * @param type type
     * @param productName device product name
     * @param softwareVersion software version
     * @param source source
     * @param thingProductId cloud product id
     * @param vendorId vendorId
     * @param productId matter product id
     * @param discriminator discriminator
     * @param nodeId node id
     * @param options options
     * @param dataCallback callback
     */
    public void activateThirdMatter(long gid, int type, String productName,
                                    String softwareVersion, int source, String thingProductId, String vendorId,
                                    String productId, int discriminator, long nodeId, String options,
                                    IThingDataCallback<ThirdMatterActiveBean> dataCallback) {
        // All eleven arguments are forwarded unchanged; failures use code "3006", and success
        // passes the activation bean through.
        getBusiness(this).activateThirdMatter(gid, type, productName, softwareVersion, source, thingProductId, vendorId, productId, discriminator, nodeId, options, new Business.ResultListener<ThirdMatterActiveBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ThirdMatterActiveBean bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError("3006", bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ThirdMatterActiveBean bizResult, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }

    /**
     * Get the cloud files of matter product.
     *
     * @param productId product id.
     * @param engineVersion engine version
     * @param version version
     * @param dataCallback callback
     */
    public void getProductCloudFiles(String productId, String engineVersion, String version,
                                     IThingDataCallback<ArrayList<ProductCloudFileBean>> dataCallback) {
        // As in getProductInfo, errors keep the server's code, and the list is passed through with
        // no check for null or empty.
        getBusiness(this).getProductCloudFiles(productId, engineVersion, version, new Business.ResultListener<ArrayList<ProductCloudFileBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductCloudFileBean> bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductCloudFileBean> bizResult, String apiName) {
                if (dataCallback != null){
                    dataCallback.onSuccess(bizResult);
                }
            }
        });
    }
}
