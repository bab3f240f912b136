/*
 * Facade over the Aliyun IoT API client. Each endpoint method fills a parameter map with its fixed
 * fields and passes it to sendRequest together with a hard-coded API version and path. sendRequest
 * builds an HTTPS request with iotAuth authorization, sends it asynchronously and passes the
 * outcome to the caller's callback when one is given. Everyone shares the single instance returned
 * by of(). Some methods write their fixed fields into a map the caller passes in, so that map must
 * be mutable, and any values the caller set for those keys are overwritten.
 */
package com.talsanor.alisdk;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.talsanor.common.utils.BeanUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AliApiManage {

    /**
     * Lazy holder: the JVM initializes Inner on the first call, and that initialization runs
     * exactly once even under concurrent calls, so every caller gets the same instance.
     */
    public static AliApiManage of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final AliApiManage INSTANCE = new AliApiManage();
    }

    /**
     * params becomes the request body as is. The call returns at once and the result arrives later
     * through the callback. callback may be null, and then the result is dropped. A new client
     * factory is created for each request.
     */
    public void sendRequest(Map<String, Object> params, String apiVersion, String apiPath, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath(apiPath)//设置接口
                .setApiVersion(apiVersion)//设置版本
                .setAuthType("iotAuth")//设置授权方式，此处应该填iotAuth
                .setParams(params)//设置body
                .build();

        // Wrapping the caller's callback lets a null callback through on either outcome without a
        // NullPointerException.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(final IoTRequest ioTRequest, final Exception e) {
                if (callback != null) {
                    callback.onFailure(ioTRequest, e);
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (callback != null) {
                    callback.onResponse(ioTRequest, ioTResponse);
                }
            }
        });
    }

    /**
     * 获取可用设备组列表
     */
    public void getSupportDeviceListFromSever(Map<String, Object> params, IoTCallback callback) {
        sendRequest(params, "1.1.5", "/thing/productInfo/getByAppKey", callback);
    }

    public void bindDevice(Map<String, Object> params, IoTCallback callback) {
        // Pass-through: the caller builds the whole bind body.
        sendRequest(params, "1.0.8", "awss/token/user/bind", callback);
    }

    /**
     * 获取设备所有属性列表
     * @param iotId
     * @param callback
     */
    public void getAllProperties(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.2", "/thing/properties/get", callback);
    }

    /**
     * 创建家庭
     */
    public void homeCreate(String home_name, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", home_name);
        sendRequest(params, "1.0.1", "/living/home/create", callback);
    }

    /**
     * 分页查询家庭
     */
    public void homeGet(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the first page of 20 homes is requested, so an account with more homes gets a
        // shortened list.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        sendRequest(params, "1.0.0", "/living/home/query", callback);
    }

    /**
     * 指定查询分享设备的身份信息
     *
     * @param callback
     */
    public void queryIdentityByPage(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty body with no paging fields.
        sendRequest(params, "1.0.4", "/cloud/account/queryIdentityByPage", callback);
    }

    /**
     * 当前账号下关系列表查询
     *
     * @param params   PageQuery:分页参数
     * @param callback
     */
    public void listBindingByAccount(Map<String, Object> params, IoTCallback callback) {
        // Writes into the caller's map and overwrites any paging it set, so at most the first 100
        // bindings are asked for. An immutable map throws UnsupportedOperationException here.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        sendRequest(params, "1.0.8", "/uc/listBindingByAccount", callback);
    }

    /**
     * 设置别名
     *
     * @param iotId    设备 ID
     * @param name     名称
     * @param callback
     */
    public void setDeviceNickName(String iotId, String name, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("nickName", name);
        sendRequest(params, "1.0.2", "/uc/setDeviceNickName", callback);
    }

    /**
     * 生成二维码
     *
     * @param iotIdList 设备 ID 列表
     * @param callback
     */
    public void generateShareQrCode(List<String> iotIdList, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotIdList", iotIdList);
        sendRequest(params, "1.0.2", "/uc/generateShareQrCode", callback);
    }

    /**
     * 扫描二维码绑定设备
     *
     * @param qrKey    二维码 KEY
     * @param callback
     */
    public void scanBindByShareQrCode(String qrKey, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrKey", qrKey);
        sendRequest(params, "1.0.8", "/uc/scanBindByShareQrCode", callback);
    }

    /**
     * 共享设备与场景
     *
     * @param params   ShareDeviceAndSceneRequest: 共享设备与场景的请求
     * @param callback
     */
    public void shareDevicesAndScenes(Map<String, Object> params, IoTCallback callback) {
        sendRequest(params, "1.0.8", "/uc/shareDevicesAndScenes", callback);
    }

    /**
     * 当前账号下共享通知查询
     *
     * @param params   ShareNoticeQueryRequest: 共享通知查询请求参数
     * @param callback
     */
    public void getShareNoticeList(Map<String, Object> params, IoTCallback callback) {
        sendRequest(params, "1.0.7", "/uc/getShareNoticeList", callback);
    }

    /**
     * 确认共享（被分享方接受或拒绝）
     *
     * @param params   ShareDeviceAndSceneConfirmRequest:共享确认请求
     * @param callback
     */
    public void confirmShare(Map<String, Object> params, IoTCallback callback) {
        sendRequest(params, "1.0.7", "/uc/confirmShare", callback);
    }

    /**
     * 删除设备与用户的关系
     *
     * @param iotId    设备 iotId
     * @param callback
     */
    public void unbindAccountAndDev(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.2", "/uc/unbindAccountAndDev", callback);
    }

    /**
     * 通过设备查询绑定关系,多个用户绑定关系查询
     *
     * @param iotId    设备 ID
     * @param callback
     */
    public void listBindingByDev(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("owned", 0);
        // The /uc endpoints here page with pageNum, while the /living ones use pageNo. Keep the
        // right key for each endpoint when adding paging.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        sendRequest(params, "1.0.6", "/uc/listBindingByDev", callback);
    }

    /**
     * 查询当前账号下与指定设备绑定关系
     *
     * @param iotId    设备 ID
     * @param callback
     */
    public void getByAccountAndDev(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.2", "/uc/getByAccountAndDev", callback);
    }

    /**
     * 主账号解绑某个用户的分享设备
     *
     * @param targetIdentityId 目标账号身份 ID
     * @param iotIdList        设备 ID 列表
     * @param callback
     */
    public void unbindByManager(String targetIdentityId, List<String> iotIdList, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetIdentityId", targetIdentityId);
        params.put("iotIdList", iotIdList);
        sendRequest(params, "1.0.6", "/uc/unbindByManager", callback);
    }

    /**
     * 查询共享的设备列表
     *
     * @param callback
     */
    public void deviceSharedQuery(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        // Uses pageNo as homeGet does, and asks only for the first 50 shared devices.
        params.put("pageSize", 50);
        sendRequest(params, "1.0.0", "/living/user/device/shared/query", callback);
    }

    /**
     * 解绑淘宝账号
     *
     * @param callback
     */
    public void TmallAccountUnbind(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", "TAOBAO");
        // Sends the same accountType as TmallAccount below. Unbinding and fetching the third-party
        // account differ only in the path.
        sendRequest(params, "1.0.5", "/account/thirdparty/unbind", callback);
    }

    /**
     * 获取淘宝账号
     *
     * @param callback
     */
    public void TmallAccount(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", "TAOBAO");
        sendRequest(params, "1.0.5", "/account/thirdparty/get", callback);
    }

    /**
     * 绑定推送通道
     *
     * @param callback
     */
    public void bindPushChannel(IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        sendRequest(params, "1.0.2", "/uc/bindPushChannel", callback);
    }

    /**
     * 解绑推送通道
     *
     * @param iotId    设备iotId
     * @param callback
     */
    public void unbindPushChannel(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The device id goes under the key deviceId here, not iotId as in the other calls.
        params.put("deviceId", iotId);
        sendRequest(params, "1.0.2", "/uc/unbindPushChannel", callback);
    }

    /**
     * 查询单条记录
     *
     * @param iotId    设备id
     * @param callback
     */
    public void lastRecordQuery(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // One device and one record. The shared Map overload then adds the paging and message-type
        // fields.
        params.put("maxResults", 1);
        lastRecordQuery(params, callback);
    }

    /**
     * 推送记录查询
     *
     * @param iotIds   查询设备iotIds
     * @param callback
     */
    public void lastRecordQuery(List<String> iotIds, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotIds", iotIds);
        // One result per id, so three ids ask for three results. An empty list asks for zero, and
        // a null list throws a NullPointerException before any request is built.
        params.put("maxResults", iotIds.size()); // 等于iotId个数
        lastRecordQuery(params, callback);
    }

    /**
     * @param body ListPushRecordRequest: 获取消息中心中的推送记录
     */
    public void lastRecordQuery(Map<String, Object> body, IoTCallback callback) {
        // These puts replace any caller values under the same keys. Unlike pushRecordQuery, this
        // keeps the caller's maxResults and narrows messageType to device.
        body.put("nextToken", 0);
        body.put("sortType", 0);
        body.put("type", "MESSAGE");
        body.put("messageType", "device");
        // Timber logs the JSON body at error level under a fixed tag. The same pattern repeats in
        // the methods below.
        Timber.tag("用户消息").e("请求：%s", BeanUtil.toJson(body));
        sendRequest(body, "1.0.1", "/message/center/query/push/message", callback);
    }

    /**
     * 推送列表获取
     *
     * @param body
     * @param callback
     */
    public void pushRecordQuery(Map<String, Object> body, IoTCallback callback) {
        body.put("nextToken", 0);
        // Same endpoint and version as lastRecordQuery, but the page size is forced to 100 and no
        // messageType filter is added.
        body.put("maxResults", 100);
        body.put("type", "MESSAGE");
        body.put("sortType", 0);
        Timber.tag("用户消息").e("请求：%s", BeanUtil.toJson(body));
        sendRequest(body, "1.0.1", "/message/center/query/push/message", callback);
    }

    /**
     * 标记消息中心中的单条信息为已读状态
     *
     * @param keyId    信息的唯一标识
     * @param callback
     */
    public void setMsgRead(String keyId, IoTCallback callback) {
        // ModificationRecordRequest :
        Map<String, Object> requestDTO = new HashMap<>();
        // The fields are nested under requestDTO. The single-id form sends keyId without isRead,
        // while the list form below sends keyIds with isRead set to 1.
        requestDTO.put("keyId", keyId);
        requestDTO.put("type", "MESSAGE");
        Map<String, Object> params = new HashMap<>();
        params.put("requestDTO", requestDTO);
        Timber.tag("用户消息").e("请求：%s", BeanUtil.toJson(params));
        sendRequest(params, "1.0.8", "/message/center/record/modify", callback);
    }

    /**
     * 标记消息中心中的单条或多条信息为已读状态
     *
     * @param keyIds   信息的唯一标识
     * @param callback
     */
    public void setMsgRead(List<String> keyIds, IoTCallback callback) {
        // ModificationRecordRequest :
        Map<String, Object> requestDTO = new HashMap<>();
        requestDTO.put("keyIds", keyIds);
        requestDTO.put("type", "MESSAGE");
        requestDTO.put("isRead", 1);
        Map<String, Object> params = new HashMap<>();
        params.put("requestDTO", requestDTO);
        Timber.tag("用户消息").e("请求：%s", BeanUtil.toJson(params));
        sendRequest(params, "1.0.8", "/message/center/record/modify", callback);
    }

    /**
     * 时间线数据获取
     *
     * @param iotId     设备ID
     * @param type      拉取消息类型，包含identifier和eventType
     * @param limit     查询条数
     * @param startTime 开始时间
     * @param callback
     */
    public void getTimeLineMessage(String iotId, Map<String, String> type, int limit, long startTime, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        // type must not be null. A missing key puts a null value for identifier or eventType into
        // the body.
        params.put("identifier", type.get("identifier"));
        params.put("eventType", type.get("eventType"));
        // The window ends at the current time in epoch milliseconds, so startTime must use the
        // same unit. Results come newest first, with at most limit of them.
        params.put("end", new Date().getTime());
        params.put("start", startTime);
        params.put("limit", limit);
        params.put("order", "desc");
        Timber.tag("timeline").e("请求：%s", BeanUtil.toJson(params));
        sendRequest(params, "1.0.0", "/living/device/event/timeline/get", callback);
    }

    /**
     * 查询已经升级最新的OTA版本
     *
     * @param iotId
     * @param callback
     */
    public void otaQueryByUser(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.2", "/thing/ota/info/queryByUser", callback);
    }

    /**
     * 多个设备发起OTA批量升级请求
     *
     * @param iotIds   批量升级的设备iotIds
     * @param callback
     */
    public void batchUpgradeByUser(List<String> iotIds, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The whole list goes out in one request, and an empty list still sends a request.
        params.put("iotIds", iotIds);
        sendRequest(params, "1.0.2", "/thing/ota/batchUpgradeByUser", callback);
    }

    /**
     * 查询OTA升级进度
     *
     * @param iotId 设备ID
     */
    public void getOTAProgress(String  iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.0", "/living/ota/progress/get", callback);
    }

    /**
     * 取消设备的OTA升级
     *
     * @param params   OtaCancelRequest
     * @param callback
     */
    public void otaUnupgradeByUser(Map<String, Object> params, IoTCallback callback) {
        // The caller supplies the whole cancel body and nothing is added.
        sendRequest(params, "1.0.2", "/thing/ota/unupgradeByUser", callback);
    }

    /**
     * 获取单个设备详情
     *
     * @param iotId    查询设备iotId
     * @param callback
     *                 /thing/info/get
     */
    public void thingInfoGet(String iotId, IoTCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        sendRequest(params, "1.0.4", "/thing/info/get", callback);
    }

    /**
     * 设置属性值
     *
     * @param params
     * @param callback
     */
    public void thingPropertiesSet(Map<String, Object> params, IoTCallback callback) {
        // Properties are set through a pass-through body on version 1.0.5, so the caller builds
        // every field.
        sendRequest(params, "1.0.5", "/thing/properties/set", callback);
    }

    /**
     * 调用服务
     *
     * @param params
     * @param callback
     */
    public void thingServiceInvoke(Map<String, Object> params, IoTCallback callback) {
        // The caller's map is sent unchanged, on the same version as thingPropertiesSet.
        sendRequest(params, "1.0.5", "/thing/service/invoke", callback);
    }
}
