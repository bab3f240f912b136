/*
 * Stand-in for the Aliyun IoT API gateway client (com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl): each
 * request is answered on a worker thread by the stand-in cloud on this machine (standin.AliCloud), and
 * registered trackers see it as the real client reports it.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.AliCloud;

public class IoTAPIClientImpl implements IoTAPIClient {
    private static final IoTAPIClientImpl INSTANCE = new IoTAPIClientImpl();
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IoTAPIClient");
        t.setDaemon(true);
        return t;
    });

    public static IoTAPIClientImpl getInstance() {
        return INSTANCE;
    }

    public void registerTracker(Tracker tracker) {
        trackers.add(tracker);
    }

    public void clearTracker() {
        trackers.clear();
    }

    @Override
    public void send(IoTRequest request, IoTCallback callback) {
        for (Tracker t : trackers) t.onSend(request);
        IoTRequestWrapper wrapper = new IoTRequestWrapper(request, UUID.randomUUID().toString());
        worker.execute(() -> {
            for (Tracker t : trackers) t.onRealSend(wrapper);
            IoTResponse response;
            try {
                response = AliCloud.get().handle(wrapper.payload.id, request.getPath(), request.getParams());
            } catch (RuntimeException e) {
                for (Tracker t : trackers) {
                    t.onRawFailure(wrapper, e);
                    t.onFailure(request, e);
                }
                if (callback != null) callback.onFailure(request, e);
                return;
            }
            for (Tracker t : trackers) {
                t.onRawResponse(wrapper, response);
                t.onResponse(request, response);
            }
            if (callback != null) callback.onResponse(request, response);
        });
    }
}
