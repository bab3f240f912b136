/*
 * Runs a periodic device refresh: init schedules one task on a five-thread pool that logs the time
 * and calls DeviceManager.Instance().getUserDevice(), first at once and then every 10 seconds.
 */
package com.talsanor.smartlife.tuya;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.device.DeviceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RefreshExecutors {

    public final ScheduledExecutorService scheduler
            = Executors.newScheduledThreadPool(5);

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void init() {
        scheduler.scheduleAtFixedRate(() -> {
            // The catch keeps the schedule alive, because scheduleAtFixedRate never runs a task
            // again once one of its runs throws.
            try {
                LogUtil.e("开始执行...time {}",format.format(new Date()));
                DeviceManager.Instance().getUserDevice();
            } catch (Exception e) {
                LogUtil.e("定时任务执行出错:", e.toString());
            }
        }, 0, 10, TimeUnit.SECONDS);
        LogUtil.e("初始化成功 {}",format.format(new Date()));
    }

}
