/*
 * Stand-in for the Aliyun thing-model panel (com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice): the app's
 * handle on one bound robot. Property reads/sets, service calls and event subscriptions go to the stand-in
 * robot (standin.AliRobot) through the stand-in cloud, and answers come back on a worker thread as the SDK's
 * JSON strings ({"code":200,"data":...}); a robot that is not bound or offline answers with a CommonError.
 */
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.data.PanelMethodExtraData;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tmp.error.CommonError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.AliCloud;
import standin.AliRobot;

public class PanelDevice {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PanelDevice");
        t.setDaemon(true);
        return t;
    });
    private final String iotId;
    private volatile boolean init;
    private AliRobot.Listener subscription;

    public PanelDevice(String iotId, PanelMethodExtraData extraData) {
        this.iotId = iotId;
    }

    private AliRobot reachable() {
        AliRobot r = AliCloud.get().robot(iotId);
        return r != null && AliCloud.get().isBound(iotId) && r.isOnline() ? r : null;
    }

    private void run(IPanelCallback cb, java.util.function.Function<AliRobot, Object> call) {
        WORKER.execute(() -> {
            AliRobot r = reachable();
            if (r == null) {
                if (cb != null) cb.onComplete(false, new CommonError(4201, 0, "device is offline or not bound"));
                return;
            }
            Object out = call.apply(r);
            if (cb != null) cb.onComplete(true, out);
        });
    }

    private static String answer(Object data) {
        JSONObject o = new JSONObject();
        o.put("code", 200);
        o.put("data", data);
        return o.toJSONString();
    }

    public void init(Context context, IPanelCallback cb) {
        WORKER.execute(() -> {
            boolean ok = AliCloud.get().robot(iotId) != null && AliCloud.get().isBound(iotId);
            init = ok;
            if (cb != null) cb.onComplete(ok, ok ? null : new CommonError(4101, 0, "device not found"));
        });
    }

    public boolean isInit() {
        return init;
    }

    public void getTslByCache(IPanelCallback cb) {
        run(cb, r -> answer(r.propertiesJson().keySet()));
    }

    public void getStatus(IPanelCallback cb) {
        WORKER.execute(() -> {
            AliRobot r = AliCloud.get().robot(iotId);
            JSONObject status = new JSONObject();
            status.put("status", r != null && r.isOnline() ? 1 : 3);
            status.put("time", System.currentTimeMillis());
            if (cb != null) cb.onComplete(r != null, answer(status));
        });
    }

    public void getProperties(IPanelCallback cb) {
        run(cb, r -> answer(r.propertiesJson()));
    }

    /** params: {"iotId":..., "items":{name: value}}. */
    public void setProperties(String params, IPanelCallback cb, PanelMethodExtraData extraData) {
        run(cb, r -> {
            r.setProperties(JSON.parseObject(params).getJSONObject("items"));
            return answer(null);
        });
    }

    /** params: {"iotId":..., "identifier":..., "args":{...}}. */
    public void invokeService(String params, IPanelCallback cb, PanelMethodExtraData extraData) {
        run(cb, r -> {
            JSONObject req = JSON.parseObject(params);
            JSONObject args = req.getJSONObject("args");
            return r.invokeService(req.getString("identifier"), args == null ? new JSONObject() : args).toJSONString();
        });
    }

    public void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback cb) {
        WORKER.execute(() -> {
            AliRobot r = AliCloud.get().robot(iotId);
            if (r == null || !AliCloud.get().isBound(iotId)) {
                if (cb != null) cb.onComplete(false, new CommonError(4101, 0, "device not found"));
                return;
            }
            if (subscription != null) r.removeListener(subscription);
            subscription = (id, topic, payload) -> eventCallback.onNotify(id, topic, payload.toJSONString());
            r.addListener(subscription);
            if (cb != null) cb.onComplete(true, null);
        });
    }
}
