/*
 * Singleton queue that resolves operational device names over NSD one name at a time, so
 * low-priority devices do not compete with other work. Callers add names with enqueueResolve or
 * enqueueResolveFirst and then call executeNextResolveTask; adding a name does not start anything
 * by itself. Each task reports back to this object as its NsdServiceListener. On success or
 * failure the name leaves the in-flight set and the next queued task starts, so the chain keeps
 * going until the queue is empty. A successfully resolved name is then handed to
 * HighQualityDeviceConnectionManager.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.connect.bean.ResolvingTask;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 低质量，低优先级设备连接管理器
 */
public class LowQualityDeviceConnectionManager implements NsdServiceListener {
    private static final String logTag  = "onlineManager "+" LowQualityDeviceConnectionManager";

    /**
     * 低质量优先级配网设备连接管理器
     */
    private static final LowQualityDeviceConnectionManager instance = new LowQualityDeviceConnectionManager();

    private static boolean started = false;

    /**
     * 主线程Handler
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 连接管理器使用
    private final Set<String> resolvingNames = new CopyOnWriteArraySet<>();
    /**
     * Pending tasks; remove() takes the head, so names added with addFirst run before names added
     * at the tail.
     */
    private final Deque<ResolvingTask> resolveQueue = new LinkedList<>();

    private LowQualityDeviceConnectionManager() {
    }

    public static LowQualityDeviceConnectionManager getInstance() {
        return instance;
    }

    /**
     * 将指令插入队首
     */
    public void enqueueResolveFirst(String operationalName) {
        // A name is accepted only if it is not being resolved right now and is a known operational
        // device; the check ignores the queue itself, so a name already waiting can be queued
        // twice.
        if (!resolvingNames.contains(operationalName)
                && ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(operationalName)) {
            ResolvingTask task = new ResolvingTask(operationalName, this);
            resolveQueue.addFirst(task);
        }
    }

    /**
     * Drops in-flight names and pending tasks and resets the shared resolver; a callback from a
     * task started before this call still runs executeNextResolveTask.
     */
    public void reset() {
        resolvingNames.clear();
        resolveQueue.clear();
        NsdResolver.getInstance().reset();
    }

    @Override
    public void handleServiceBrowse(String[] instanceName, String serviceType, long callbackHandle, long contextHandle) {
        L.d(logTag, "Not support yet.");
    }

    @Override
    public void handleServiceResolve(String receivedInstanceName, String serviceType, String hostName, String address, int port, Map<String, byte[]> txtRecords, long callbackHandle, long contextHandle) {
        L.d(logTag, "handleServiceResolve: " + receivedInstanceName);
        // The name must leave the in-flight set before the next task starts, or it could never be
        // queued again.
        resolvingNames.remove(receivedInstanceName);
        executeNextResolveTask();
        // Hand-off happens only on success; onResolveFailed just moves on, leaving the name to be
        // queued again by a caller.
        HighQualityDeviceConnectionManager.getInstance().addDevice(receivedInstanceName);
    }

    @Override
    public void onResolveFailed(String name, String serviceType) {
        L.d(logTag, "onResolveFailed: " + name);
        resolvingNames.remove(name);
        executeNextResolveTask();
    }

    /**
     * 指令插入队尾
     */
    public void enqueueResolve(String name) {
        if (!resolvingNames.contains(name)
                && ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(name)) {
            ResolvingTask task = new ResolvingTask(name, this);
            resolveQueue.add(task);
        }
    }

    /**
     * 执行队列中的下一个任务
     */
    public void executeNextResolveTask() {
        // Without Wi-Fi nothing runs and the queue is kept as is; the chain stays stopped until
        // some caller invokes this method again.
        if (!NetworkUtil.isWifi(ThingSmartNetWork.getAppContext())) {
            L.d(logTag, "executeNextResolveTask: wifi is not connected");
            return;
        }

        if (!resolveQueue.isEmpty()) {
            L.d(logTag, "executeNextResolveTask");
            ResolvingTask task = resolveQueue.remove();
            String name = task.operationalName;
            // The name is marked as in flight before run(), so enqueue calls made while it
            // resolves ignore it.
            resolvingNames.add(name);
            task.run();
        }
    }
}
