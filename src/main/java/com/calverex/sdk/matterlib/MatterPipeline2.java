/*
 * Sends Matter commands through a chain of transports, where each subclass supplies one transport
 * and falls back to nextPipeline when it is unavailable, reports an error or stays silent for
 * TIMEOUT_MS. publishCommand adds sequence and node fields to the caller's map and wraps the map
 * as {reqType, data}. It then hands that request, with a PipelineCallback, to the subclass's
 * sendCommand. PipelineCallback and the timeout listener share one finished flag, so at most one
 * of reply, error or timeout acts for each attempt. Successful replies are posted to the main
 * thread. Except on the THING_MATTER transport, they are checked first, and for devices where
 * isThingWifiMatter holds, their TLV attribute payloads are decoded to JSON before reaching the
 * caller.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MatterPipeline2 {
    public static final String TAG = "matter ThingPipeline";
    /**
     * Each pipeline in the chain gets its own window, so with three silent pipelines the caller
     * waits up to 30 seconds before receiving 3027.
     */
    private static final long TIMEOUT_MS = 10000L; // 超时时间10秒，单位毫秒

    public String devId;
    /**
     * Next transport, tried when this one is unavailable, fails or times out; null ends the chain
     * with error 3027 to the caller.
     */
    public MatterPipeline2 nextPipeline;
    /**
     * Holds the PipelineCallback of the most recent publishCommand on this instance and is
     * replaced by each new call.
     */
    public IThingDataCallback<String> callback;
    /**
     * Read once when the pipeline is built and not refreshed afterwards.
     */
    public final ThingMatterDeviceBean deviceBean;

    public MatterPipeline2(String devId) {
        this.devId = devId;
        this.deviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
    }

    /**
     * Implementations must eventually call callback.onSuccess or onError; if neither happens
     * within TIMEOUT_MS, the timeout listener moves on to nextPipeline instead.
     */
    public abstract void sendCommand(String requestType, JSONObject data, IThingDataCallback<String> callback);

    public abstract int getPipelineType();

    public abstract boolean isAvailable();

    public abstract String getCommunication();

    /**
     * Passes the same reqType, commands map and caller callback down the chain unchanged, so
     * whichever pipeline finally succeeds or runs out reports straight to the original caller.
     */
    public void publishCommand(String reqType, Map<String, Object> commands, IThingDataCallback<String> callback) {
        if (isAvailable()) {
            L.i(TAG, "publishCommand() called with: commands = [" + commands +
                    "], pipeline = [" + getCommunication() + "]");

            // 创建超时调度器
            TimeoutScheduler timeoutScheduler = new TimeoutScheduler();
            // 启动定时器
            timeoutScheduler.scheduleTimeout(TIMEOUT_MS);
            // Built before the listener so the timeout code can flip its finished flag; once a
            // reply sets that flag the timeout does nothing, and a timeout likewise silences a
            // late reply.
            final PipelineCallback pipelineCallback = new PipelineCallback(this, timeoutScheduler, reqType, commands, callback);
            timeoutScheduler.setListener(new TimeoutScheduler.TimeoutListener() {
                @Override
                public void onTimeout() {
                    // Only the first of reply, error or timeout gets past this check.
                    if (!pipelineCallback.finished.compareAndSet(false, true)) {
                        return;
                    }
                    if (nextPipeline != null) {
                        // Falls over with the map this pipeline's buildRequest already extended;
                        // the next pipeline's buildRequest overwrites those keys with its own
                        // values.
                        nextPipeline.publishCommand(reqType, commands, callback);
                    } else if (callback != null) {
                        L.w(TAG, "The all pipeline unavailable");
                        callback.onError("3027", "The all pipeline unavailable.");
                    }
                }
            });

            this.callback = pipelineCallback;
            // Mutates the caller's commands map in place before nesting it.
            JSONObject data = buildRequest(reqType, commands);
            L.i(TAG, "publishCommand: [" + getCommunication() + "] data = " + data);
            sendCommand(reqType, data, this.callback);
        } else {
            L.i(TAG, "publishCommand: [" + getCommunication() + "] not available, " +
                    "nextPipeLine = " + (nextPipeline != null ? nextPipeline.getCommunication() : null));
            if (nextPipeline != null) {
                nextPipeline.publishCommand(reqType, commands, callback);
            } else if (callback != null) {
                L.w(TAG, "The all pipeline unavailable. ");
                callback.onError("3027", "The all pipeline unavailable");
            }
        }
    }

    /**
     * Example: reqType "dp" with {"1":true} becomes
     * {"reqType":"dp","data":{"1":true,"seq":...,"spaceNodeId":...}}, and sub-devices also get
     * matterNodeId and nodeId.
     */
    private JSONObject buildRequest(String messageType, Map<String, Object> commands) {
        if (ModuleBusiness.INSTANCE.isSubDevice(devId)) {
            commands.put("matterNodeId", getNodeIdHex(devId));
            commands.put("nodeId", getNodeId(devId));
        }

        commands.put("seq", MatterCommandUtils.getSeqString(devId));
        commands.put("spaceNodeId", getSpaceNodeId(devId));

        JSONObject request = new JSONObject();
        request.put("reqType", messageType);
        request.put("data", commands);

        return request;
    }

    /**
     * Static bridge used by SuccessTask to run the reply checks on a given pipeline, so that the
     * pipeline's own devId decides whether attributes are decoded.
     */
    public static void forwardCommand(MatterPipeline2 pipeline, String result
            , IThingDataCallback<String> callback) {
        pipeline.dealResultData(result, callback);
    }

    /**
     * Maps a raw reply to one outcome: error 3999 for an empty reply, a missing "data", a false
     * "success" (with the command name) or any exception, and otherwise success with the possibly
     * rewritten result.
     */
    private void dealResultData(String result, IThingDataCallback<String> callback) {
        // An empty result, or a reply without "data", is reported to the callback as an error.
        if (TextUtils.isEmpty(result)) {
            L.i(TAG, "dealResultData result is empty");
            if (callback != null) {
                callback.onError("3999", "command error: result is empty");
            }
            return;
        }

        try {
            L.i(TAG, "dealResultData result: " + result);
            JSONObject resultJson = JSONObject.parseObject(result);
            JSONObject dataJson = resultJson.getJSONObject("data");
            if (dataJson == null) {
                L.d(TAG, "dealResultData dataJson is null");
                if (callback != null) {
                    callback.onError("3999", "command error: data is null");
                }
                return;
            }

            String command = dataJson.getString("command");
            // getBoolean returns a Boolean, so an absent "success" throws on unboxing, which the
            // catch below reports as 3999.
            boolean success = dataJson.getBoolean("success");
            if (!success) {
                if (callback != null) {
                    callback.onError("3999", "command error: " + command);
                }
                return;
            }

            // Decoding only applies when a response bean exists and marks the device as Thing
            // Wi-Fi Matter; other replies reach the caller byte for byte.
            DeviceRespBean respBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
            if (respBean != null && ModuleBusiness.INSTANCE.isThingWifiMatter(respBean)) {
                result = convertAttributes(result);
            }

            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Throwable e) {
            L.w(TAG, "command error " + e);
            if (callback != null) {
                callback.onError("3999", "command error " + e);
            }
        }
    }

    /**
     * If any attribute lacks payloadTLV, the untouched input string is returned. For example, with
     * three attributes where the second lacks it, the first one's decoding is discarded along with
     * the reparsed copy. A reply without "attributes" is returned re-serialized.
     */
    private String convertAttributes(String result) {
        JSONObject resultJson = JSONObject.parseObject(result);
        JSONObject command = resultJson.getJSONObject("data");
        if (command.containsKey("attributes")) {
            JSONArray attributes = command.getJSONArray("attributes");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < attributes.size(); i++) {
                JSONObject attribute = attributes.getJSONObject(i);
                if (!attribute.containsKey("payloadTLV")) {
                    return result;
                }
                convertTlvPayload(attribute);
                jsonArray.add(attribute);
            }
            command.remove("attributes");
            command.put("attributes", jsonArray);
        }
        return resultJson.toJSONString();
    }

    /**
     * Decodes payloadTLV through ThingMatterController and reads the element list under value."1".
     * Exceptions are logged and swallowed, and since payloadTLV is removed before the branches, a
     * failure inside them leaves the attribute with neither payloadTLV nor payload.
     */
    private void convertTlvPayload(JSONObject attribute) {
        try {
            String tlv = attribute.getString("payloadTLV");
            String convertResult = ThingMatterController.INSTANCE.convertTLVToJson(tlv);
            L.d(TAG, "convertTLVToJson: " + convertResult);
            JSONObject jsonObject = JSONObject.parseObject(convertResult);
            JSONObject valueJson = jsonObject.getJSONObject("value");
            JSONArray parsedJsonArray = valueJson.getJSONArray("1");

            attribute.remove("payloadTLV");

            // A single element holding key "0" yields an integer code from element."0"."1"."0";
            // otherwise that element's "1"."2" becomes payload as is.
            if (parsedJsonArray.size() == 1) {
                JSONObject payloadJsonObject = parsedJsonArray.getJSONObject(0);
                if (payloadJsonObject.containsKey("0")) {
                    JSONObject tlvJson = payloadJsonObject.getJSONObject("0").getJSONObject("1");
                    attribute.put("code", tlvJson.getIntValue("0"));
                } else {
                    JSONObject tlvJson = payloadJsonObject.getJSONObject("1");
                    attribute.put("payload", tlvJson.get("2"));

                }
            } else  {
                // For zero or several elements, payload lists each element's "1"."2", skipping
                // nulls and empty arrays; values 5, [], null and 7 give [5,7].
                JSONArray convertPayload = new JSONArray();
                int convertIndex = 0;
                for (int i = 0; i < parsedJsonArray.size(); i++) {
                    JSONObject tlvJson = parsedJsonArray.getJSONObject(i).getJSONObject("1");
                    Object payload = tlvJson.get("2");
                    if (payload instanceof JSONArray && ((JSONArray) payload).size() == 0) {
                        continue;
                    }
                    if (payload != null) {
                        // convertIndex always equals convertPayload's size here, so this appends.
                        convertPayload.add(convertIndex, payload);
                        convertIndex++;
                    }
                }
                attribute.put("payload", convertPayload);
            }

        } catch (Throwable e) {
            L.e(TAG, "convertTLVtoPayload: " + e);
        }
    }

    /**
     * Zero-padded 16-digit lowercase hex of the cached node id, so 255 becomes "00000000000000ff";
     * null when the device is not cached.
     */
    private static String getNodeIdHex(String devId) {
        ThingMatterDeviceBean thingMatterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
        if (thingMatterDeviceBean != null) {
            return String.format("%016x", thingMatterDeviceBean.getNodeId());
        }
        return null;
    }

    private static String getNodeId(String devId) {
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        if (deviceRespBean != null) {
            return deviceRespBean.getNodeId();
        }
        return null;
    }

    /**
     * Returns the controller's own node id unless stored NOC JSON exists, parses, and names a
     * different fabric. For example, stored fabricId 2 against main fabric 1 sends the stored
     * nodeId, while a stored fabricId of 1 sends the controller's.
     */
    private long getSpaceNodeId(String devId) {
        String string = MatterKvStore.getString(devId);
        long defaultNodeId = MatterControllerManager.getInstance().getNodeId();
        if (!TextUtils.isEmpty(string)) {
            // 如果空间里存在，使用空间里的 Noc 数据
            NocChainInfo nocChainInfo = JSONObject.parseObject(string, NocChainInfo.class);
            if (nocChainInfo == null) {
                L.w(TAG, "NocChainInfo is empty,devId is: " + devId);
                return defaultNodeId;
            }
            long mainFabricId = MatterControllerManager.getInstance().getFabricId();
            L.i(TAG, "nocChainInfo.fabricId: " + nocChainInfo.fabricId + "  mainFabricId is: " + mainFabricId);
            if (nocChainInfo.fabricId == mainFabricId) {
                return defaultNodeId;
            }
            return nocChainInfo.nodeId;
        } else {
            L.i(TAG, "MatterKVUtils not contains " + devId);
            return defaultNodeId;
        }
    }

    /**
     * Wraps one pipeline attempt and keeps reqType, commands and the caller callback, so the same
     * request can be restarted on nextPipeline.
     */
    public static class PipelineCallback implements IThingDataCallback<String> {
        private final TimeoutScheduler timeoutScheduler;
        /**
         * Shared with the timeout listener in publishCommand; set by whichever of reply, error or
         * timeout comes first.
         */
        private final AtomicBoolean finished = new AtomicBoolean(false);
        private final MatterPipeline2 pipeline;
        private final IThingDataCallback callback;
        private final Map commands;
        private final String reqType;

        public PipelineCallback(MatterPipeline2 pipeline, TimeoutScheduler timeoutScheduler, String reqType, Map commands, IThingDataCallback callback) {
            this.pipeline = pipeline;
            this.timeoutScheduler = timeoutScheduler;
            this.reqType = reqType;
            this.commands = commands;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            // Stops the timer so it cannot fall over after a reply has been accepted.
            timeoutScheduler.cancel();
            MainThreadPoster.INSTANCE.post(new SuccessTask(this, result));

        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            timeoutScheduler.cancel();
            // The fallback starts at once on the calling thread; only the final 3027 report is
            // posted to the main thread.
            if (pipeline.nextPipeline != null) {
                pipeline.nextPipeline.publishCommand(reqType, commands, callback);
            } else if (callback != null) {
                // Posted only when callback is non-null, which lets UnavailableTask call it
                // without checking.
                MainThreadPoster.INSTANCE.post(new UnavailableTask(this));
            }
        }

        public static class SuccessTask implements Runnable {
            private final PipelineCallback outer;
            private final String result;

            public SuccessTask(PipelineCallback outer, String result) {
                this.outer = outer;
                this.result = result;
            }

            @Override
            public void run() {
                // THING_MATTER replies go to the caller as is; other transports pass through
                // dealResultData for validation and decoding.
                if (TextUtils.equals(outer.pipeline.getCommunication(), CommunicationEnum.THING_MATTER.name())) {
                    if (outer.callback != null) {
                        outer.callback.onSuccess(result);
                    }
                } else {
                    forwardCommand(outer.pipeline, result, outer.callback);
                }
            }
        }

        public static class UnavailableTask implements Runnable {
            private final PipelineCallback outer;

            public UnavailableTask(PipelineCallback outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                L.w(TAG, "The all pipeline unavailable");
                outer.callback.onError("3027", "The all pipeline unavailable");
            }
        }
    }
}
