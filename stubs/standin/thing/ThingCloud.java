/*
 * Stand-in for the vendor cloud (Tuya-style) that the vendor IoT SDK talks to: accounts, homes, devices, shares,
 * messages and OTA kept in memory on this machine. The SDK stand-ins (com.calverex.smart.*) call it; the robots
 * (Robot and its subclasses) apply what is published to them and report back through the registered listeners.
 * Callbacks are delivered on the main thread, as the SDK does.
 */
package standin.thing;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IOtaProgressCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.api.IThingOTAService;
import com.calverex.smart.sdk.api.IThingOta;
import com.calverex.smart.sdk.api.IThingSmartRequest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ShareIdBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one in-memory cloud, made on first get() and dropped by reset(), holding accounts, robots
 * keyed by device id, device and home listeners, and pairing tokens; the user, push, activator,
 * share, message, request, device and OTA parts all read and change these same maps. Login through
 * User sets the current account, which most calls need; a call without it fails with
 * USER_SESSION_LOSS or DEVICE_NOT_EXIST. A device is visible when the current account owns it or
 * has received it as a share. Results and robot reports (report, removed) reach callbacks posted
 * to the main looper, never on the calling stack. A pairing token from getActivatorToken must
 * exist before an activator starts, and a successful pairing consumes it.
 */
public final class ThingCloud {
    private static ThingCloud instance;

    public static synchronized ThingCloud get() {
        if (instance == null) {
            instance = new ThingCloud();
        }
        return instance;
    }

    /** The cloud if it is up (robots made while it starts must not start it again). */
    static synchronized ThingCloud peek() {
        return instance;
    }

    /** Forgets everything (tests). */
    public static synchronized void reset() {
        instance = null;
    }

    static final class Account {
        String username;
        String password;
        String uid;
        long homeId;
        long memberId;
        final List<String> received = new ArrayList<>();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Robot> robots = new LinkedHashMap<>();
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private final List<IThingHomeChangeListener> homeListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextId = 1000;
    Account current;
    public INeedLoginListener needLoginListener;
    private boolean pushEnabled;

    public final User user = new User();
    public final Push push = new Push();
    public final Activator activator = new Activator();
    public final IThingHomeManager homeManager = new IThingHomeManager() {
        @Override
        public void registerThingHomeChangeListener(IThingHomeChangeListener listener) {
            homeListeners.add(listener);
        }

        @Override
        public void unRegisterThingHomeChangeListener(IThingHomeChangeListener listener) {
            homeListeners.remove(listener);
        }
    };
    public final IThingHomeDeviceShare share = new Share();
    public final IThingMessage messages = (offset, limit, type, devId, isRead, cb) -> {
        Robot r = robots.get(devId);
        if (r == null) {
            post(() -> cb.onError("DEVICE_NOT_EXIST", "no device " + devId));
            return;
        }
        List<MessageBean> list = new ArrayList<>();
        for (int i = r.messages.size() - 1 - offset; i >= 0 && list.size() < limit; i--) {
            list.add(r.messages.get(i));
        }
        post(() -> cb.onSuccess(new MessageListBean(list)));
    };
    public final IThingSmartRequest request = new IThingSmartRequest() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void requestWithApiName(String apiName, String version, Map<String, Object> params, Class<T> clazz, IThingDataCallback<T> cb) {
            // The device's last reported value of each asked DP, as a JSON list of {dpId, value}.
            Robot r = robots.get(String.valueOf(params.get("devId")));
            if (r == null || current == null) {
                post(() -> cb.onError("DEVICE_NOT_EXIST", "no device"));
                return;
            }
            List<Map<String, Object>> logs = new ArrayList<>();
            for (String dp : String.valueOf(params.get("dpIds")).split(",")) {
                if (r.dps.containsKey(dp)) {
                    Map<String, Object> e = new HashMap<>();
                    e.put("dpId", dp);
                    e.put("value", r.dps.get(dp));
                    e.put("timeStamp", System.currentTimeMillis());
                    logs.add(e);
                }
            }
            JSONObject res = new JSONObject();
            res.put("dps", logs);
            res.put("total", logs.size());
            String body = res.toJSONString();
            post(() -> cb.onSuccess(clazz == String.class ? (T) body : JSON.parseObject(body, clazz)));
        }
    };

    private ThingCloud() {
        Rm63ApRobot.start();
        // Robots the runner puts in the first account's home (-Dstandin.thing.robots=productId,...), on the Wi-Fi
        // -Dstandin.thing.wifi (default HomeNet).
        String seed = System.getProperty("standin.thing.robots", "");
        for (String pid : seed.split(",")) {
            if (!pid.trim().isEmpty()) {
                Robot r = Robot.create(pid.trim(), newDevId());
                if (r != null) {
                    r.wifi = System.getProperty("standin.thing.wifi", "HomeNet");
                    robots.put(r.devId, r);
                }
            }
        }
    }

    void post(Runnable r) {
        main.post(r);
    }

    private String newDevId() {
        return "cx" + Long.toHexString(System.nanoTime() & 0xffffffL) + (nextId++);
    }

    public void closeSession() {
        current = null;
    }

    private boolean mine(Robot r) {
        return current != null && r.ownerUid != null && r.ownerUid.equals(current.uid);
    }

    private boolean visible(Robot r) {
        return mine(r) || (current != null && current.received.contains(r.devId));
    }

    public void homeDetail(long homeId, IThingHomeResultCallback cb) {
        if (current == null) {
            post(() -> cb.onError("USER_SESSION_LOSS", "session lost"));
            return;
        }
        if (homeId != current.homeId) {
            post(() -> cb.onError("HOME_NOT_EXIST", "no home " + homeId));
            return;
        }
        List<DeviceBean> own = new ArrayList<>();
        List<DeviceBean> shared = new ArrayList<>();
        for (Robot r : robots.values()) {
            if (mine(r)) {
                own.add(r.toBean(false));
            } else if (current.received.contains(r.devId)) {
                shared.add(r.toBean(true));
            }
        }
        HomeBean bean = new HomeBean(homeId, own, shared);
        post(() -> cb.onSuccess(bean));
    }

    /** A robot's state changed: tell every listener of that device. */
    void report(Robot r, Map<String, Object> dps) {
        if (dps.isEmpty()) {
            return;
        }
        String json = JSON.toJSONString(dps);
        post(() -> {
            List<IDevListener> ls = devListeners.get(r.devId);
            if (ls != null) {
                for (IDevListener l : new ArrayList<>(ls)) {
                    l.onDpUpdate(r.devId, json);
                }
            }
        });
    }

    void removed(String devId) {
        post(() -> {
            List<IDevListener> ls = devListeners.remove(devId);
            if (ls != null) {
                for (IDevListener l : ls) {
                    l.onRemoved(devId);
                }
            }
        });
    }

    public IThingDevice newDevice(String devId) {
        return new Device(devId);
    }

    /** Robot by id, or null (sweeper kit, P2P). */
    public Robot robot(String devId) {
        return robots.get(devId);
    }

    private final class Device implements IThingDevice {
        private final String devId;
        private IDevListener listener;

        Device(String devId) {
            this.devId = devId;
        }

        private Robot check(IResultCallback cb) {
            Robot r = robots.get(devId);
            if (r == null || !visible(r)) {
                if (cb != null) {
                    post(() -> cb.onError("DEVICE_NOT_EXIST", "no device " + devId));
                }
                return null;
            }
            return r;
        }

        @Override
        public void registerDevListener(IDevListener l) {
            unRegisterDevListener();
            listener = l;
            devListeners.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>()).add(l);
        }

        @Override
        public void unRegisterDevListener() {
            List<IDevListener> ls = devListeners.get(devId);
            if (ls != null && listener != null) {
                ls.remove(listener);
            }
            listener = null;
        }

        @Override
        public void publishDps(String dps, IResultCallback cb) {
            Robot r = check(cb);
            if (r == null) {
                return;
            }
            Map<String, Object> cmd;
            try {
                cmd = JSON.parseObject(dps);
            } catch (Exception e) {
                if (cb != null) {
                    post(() -> cb.onError("11001", "dps is not JSON"));
                }
                return;
            }
            if (!r.online) {
                if (cb != null) {
                    post(() -> cb.onError("DEVICE_OFFLINE", "device is offline"));
                }
                return;
            }
            if (cb != null) {
                post(cb::onSuccess);
            }
            r.publish(cmd);
        }

        @Override
        public void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback cb) {
            publishDps(dps, cb);
        }

        @Override
        public void getDp(String dpId, IResultCallback cb) {
            Robot r = check(cb);
            if (r == null) {
                return;
            }
            if (cb != null) {
                post(cb::onSuccess);
            }
            if (r.dps.containsKey(dpId)) {
                report(r, Collections.singletonMap(dpId, r.dps.get(dpId)));
            }
        }

        @Override
        public void renameDevice(String name, IResultCallback cb) {
            Robot r = check(cb);
            if (r == null) {
                return;
            }
            if (name == null || name.trim().isEmpty()) {
                if (cb != null) {
                    post(() -> cb.onError("PARAM_ILLEGAL", "empty name"));
                }
                return;
            }
            r.name = name;
            if (cb != null) {
                post(cb::onSuccess);
            }
        }

        @Override
        public void removeDevice(IResultCallback cb) {
            Robot r = check(cb);
            if (r == null) {
                return;
            }
            if (!mine(r)) {
                if (cb != null) {
                    post(() -> cb.onError("NO_PERMISSION", "not the owner"));
                }
                return;
            }
            robots.remove(devId);
            for (Account a : accounts.values()) {
                a.received.remove(devId);
            }
            if (cb != null) {
                post(cb::onSuccess);
            }
            removed(devId);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    /** The user part of the SDK (ThingHomeSdk.getUserInstance()). */
    public final class User {
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, boolean createHome, IUidLoginCallback cb) {
            if (uid == null || uid.isEmpty() || password == null || password.isEmpty()) {
                post(() -> cb.onError("PARAM_ILLEGAL", "uid and password are required"));
                return;
            }
            Account a = accounts.get(uid);
            if (a == null) {
                a = new Account();
                a.username = uid;
                a.password = password;
                a.uid = "cx" + (nextId++);
                a.memberId = nextId++;
                a.homeId = createHome ? nextId++ : 0;
                accounts.put(uid, a);
                if (accounts.size() == 1) {
                    // The seeded robots belong to the first account.
                    for (Robot r : robots.values()) {
                        if (r.ownerUid == null) {
                            r.ownerUid = a.uid;
                        }
                    }
                }
            } else if (!a.password.equals(password)) {
                post(() -> cb.onError("USER_PASSWD_WRONG", "wrong password"));
                return;
            }
            current = a;
            com.calverex.smart.android.user.bean.User u = new com.calverex.smart.android.user.bean.User(a.username, a.uid);
            long homeId = a.homeId;
            post(() -> cb.onSuccess(u, homeId));
        }

        public void logout(ILogoutCallback cb) {
            if (current == null) {
                post(() -> cb.onError("USER_SESSION_LOSS", "not logged in"));
                return;
            }
            current = null;
            post(cb::onSuccess);
        }

        public String getUid() {
            return current == null ? null : current.uid;
        }

        public boolean isLogin() {
            return current != null;
        }
    }

    /** The push part of the SDK. */
    public final class Push {
        public void getPushStatus(IThingResultCallback<PushStatusBean> cb) {
            if (current == null) {
                post(() -> cb.onError("USER_SESSION_LOSS", "not logged in"));
                return;
            }
            PushStatusBean b = new PushStatusBean(current.uid, pushEnabled);
            post(() -> cb.onSuccess(b));
        }

        public void setPushStatus(boolean open, IThingDataCallback<Boolean> cb) {
            if (current == null) {
                post(() -> cb.onError("USER_SESSION_LOSS", "not logged in"));
                return;
            }
            pushEnabled = open;
            post(() -> cb.onSuccess(open));
        }

        public void registerDevice(String token, String provider, IResultCallback cb) {
            if (current == null) {
                post(() -> cb.onError("USER_SESSION_LOSS", "not logged in"));
                return;
            }
            post(cb::onSuccess);
        }
    }

    private Account byName(String account) {
        Account a = accounts.get(account);
        return a != null ? a : accounts.get("ty" + account);
    }

    private final class Share implements IThingHomeDeviceShare {
        @Override
        public void addShare(long homeId, String devId, String account, ShareIdBean shareIdBean, boolean autoSharing, IThingResultCallback<SharedUserInfoBean> cb) {
            addShareWithHomeId(homeId, "", account, Collections.singletonList(devId), cb);
        }

        @Override
        public void addShareWithHomeId(long homeId, String countryCode, String account, List<String> devIds, IThingResultCallback<SharedUserInfoBean> cb) {
            if (current == null) {
                post(() -> cb.onError("USER_SESSION_LOSS", "not logged in"));
                return;
            }
            Account to = byName(account);
            if (to == null) {
                post(() -> cb.onError("AFTER_USER_REG_INVITE", "no such user " + account));
                return;
            }
            if (to == current) {
                post(() -> cb.onError("GROUP_CAN_NOT_BE_ADD_SELF", "can not share to yourself"));
                return;
            }
            for (String devId : devIds) {
                Robot r = robots.get(devId);
                if (r == null || !mine(r)) {
                    post(() -> cb.onError("DEVICE_NOT_EXIST", "not your device " + devId));
                    return;
                }
                if (to.received.contains(devId)) {
                    post(() -> cb.onError("REPETITION_SHARE", "already shared"));
                    return;
                }
            }
            to.received.addAll(devIds);
            SharedUserInfoBean b = new SharedUserInfoBean(to.memberId, to.username);
            post(() -> cb.onSuccess(b));
        }

        @Override
        public void removeReceivedDevShare(String devId, IResultCallback cb) {
            if (current == null || !current.received.remove(devId)) {
                if (cb != null) {
                    post(() -> cb.onError("DEVICE_NOT_EXIST", "no received share " + devId));
                }
                return;
            }
            if (cb != null) {
                post(cb::onSuccess);
            }
            notifyShares();
        }

        @Override
        public void disableDevShare(String devId, long memberId, IResultCallback cb) {
            Robot r = robots.get(devId);
            if (r == null || !mine(r)) {
                post(() -> cb.onError("DEVICE_NOT_EXIST", "not your device " + devId));
                return;
            }
            for (Account a : accounts.values()) {
                if (a.memberId == memberId && a.received.remove(devId)) {
                    post(cb::onSuccess);
                    return;
                }
            }
            post(() -> cb.onError("USER_NOT_EXIST", "not shared with " + memberId));
        }

        @Override
        public void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> cb) {
            Robot r = robots.get(devId);
            if (r == null || !mine(r)) {
                post(() -> cb.onError("DEVICE_NOT_EXIST", "not your device " + devId));
                return;
            }
            List<SharedUserInfoBean> list = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (a.received.contains(devId)) {
                    list.add(new SharedUserInfoBean(a.memberId, a.username));
                }
            }
            post(() -> cb.onSuccess(list));
        }
    }

    private void notifyShares() {
        List<DeviceBean> shared = new ArrayList<>();
        if (current != null) {
            for (String id : current.received) {
                Robot r = robots.get(id);
                if (r != null) {
                    shared.add(r.toBean(true));
                }
            }
        }
        post(() -> {
            for (IThingHomeChangeListener l : homeListeners) {
                l.onSharedDeviceList(shared);
            }
        });
    }

    /** The activator part of the SDK: AP-mode pairing with a robot that waits on its hot spot. */
    public final class Activator {
        public void getActivatorToken(long homeId, IThingActivatorGetToken cb) {
            if (current == null || homeId == 0 || homeId != current.homeId) {
                post(() -> cb.onFailure("HOME_NOT_EXIST", "no home " + homeId));
                return;
            }
            String token = "tk" + Long.toHexString(System.nanoTime());
            tokens.put(token, current.uid);
            post(() -> cb.onSuccess(token));
        }

        public IThingActivator newActivator(ActivatorBuilder b) {
            return new IThingActivator() {
                private boolean running;

                @Override
                public void start() {
                    if (running) {
                        return;
                    }
                    running = true;
                    String owner = tokens.get(b.getToken());
                    if (owner == null) {
                        post(() -> b.getListener().onError("TOKEN_INVALID", "unknown token"));
                        return;
                    }
                    if (b.getSsid() == null || b.getSsid().isEmpty()) {
                        post(() -> b.getListener().onError("PARAM_ILLEGAL", "no Wi-Fi name"));
                        return;
                    }
                    // The robot waiting on its hot spot: an RM63 that its hot spot's command switched to
                    // pairing (Rm63ApRobot), else the product the runner names (-Dstandin.thing.ap=productId),
                    // RM66 by default; an RM63 not switched does not pair.
                    String switched = Rm63ApRobot.take();
                    String pid = switched != null ? Robot.RM63 : System.getProperty("standin.thing.ap", Robot.RM66);
                    Robot r = switched != null ? Robot.create(pid, switched) : Robot.RM63.equals(pid) ? null : Robot.create(pid, newDevId());
                    if (r == null) {
                        post(() -> b.getListener().onError("PRODUCT_UNKNOWN", pid));
                        return;
                    }
                    r.ownerUid = owner;
                    r.wifi = b.getSsid();
                    tokens.remove(b.getToken());
                    robots.put(r.devId, r);
                    DeviceBean bean = r.toBean(false);
                    post(() -> {
                        if (running) {
                            b.getListener().onStep("device_find", r.devId);
                            b.getListener().onStep("device_bind_success", bean);
                            b.getListener().onActiveSuccess(bean);
                        }
                    });
                }

                @Override
                public void stop() {
                    running = false;
                }

                @Override
                public void onDestroy() {
                    running = false;
                }
            };
        }
    }

    /** The robot's main firmware update, through the cloud OTA service. */
    public IThingOTAService newOta(String devId) {
        return new IThingOTAService() {
            private IDevOTAListener listener;

            @Override
            public void getFirmwareUpgradeInfo(IGetOtaInfoCallback cb) {
                Robot r = robots.get(devId);
                if (r == null) {
                    post(() -> cb.onFailure("DEVICE_NOT_EXIST", devId));
                    return;
                }
                List<UpgradeInfoBean> list = Collections.singletonList(r.upgradeInfo());
                post(() -> cb.onSuccess(list));
            }

            @Override
            public void getUpgradeProgress(IOtaProgressCallback cb) {
                Robot r = robots.get(devId);
                if (r == null || r.otaProgress < 0) {
                    post(() -> cb.onFailure("5000", "no upgrade running"));
                    return;
                }
                ThingDevUpgradeStatusBean b = new ThingDevUpgradeStatusBean();
                b.setStatus(DevUpgradeStatusEnum.UPGRADING);
                b.setProgress(r.otaProgress);
                post(() -> cb.onSuccess(b));
            }

            @Override
            public void registerDevOTAListener(IDevOTAListener l) {
                listener = l;
            }

            @Override
            public void startFirmwareUpgrade(List<UpgradeInfoBean> infos) {
                Robot r = robots.get(devId);
                if (r == null || infos == null || infos.isEmpty() || infos.get(0) == null) {
                    ThingDevUpgradeStatusBean b = new ThingDevUpgradeStatusBean();
                    b.setStatus(DevUpgradeStatusEnum.FAILURE);
                    post(() -> {
                        if (listener != null) {
                            listener.firmwareUpgradeStatus(b);
                        }
                    });
                    return;
                }
                r.upgrade((progress, done) -> {
                    ThingDevUpgradeStatusBean b = new ThingDevUpgradeStatusBean();
                    b.setStatus(done ? DevUpgradeStatusEnum.SUCCESS : DevUpgradeStatusEnum.UPGRADING);
                    b.setProgress(progress);
                    post(() -> {
                        if (listener != null) {
                            listener.firmwareUpgradeStatus(b);
                        }
                    });
                });
            }

            @Override
            public void onDestroy() {
                listener = null;
            }
        };
    }

    /** The robot's firmware update through the device OTA interface (ThingOSDevice). */
    public IThingOta newOsOta(String devId) {
        return new IThingOta() {
            private IOtaListener listener;

            @Override
            public void getOtaInfo(IGetOtaInfoCallback cb) {
                newOta(devId).getFirmwareUpgradeInfo(cb);
            }

            @Override
            public void setOtaListener(IOtaListener l) {
                listener = l;
            }

            @Override
            public void startOta() {
                Robot r = robots.get(devId);
                if (r == null) {
                    post(() -> {
                        if (listener != null) {
                            listener.onFailure(0, "DEVICE_NOT_EXIST", devId);
                        }
                    });
                    return;
                }
                r.upgrade((progress, done) -> post(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (done) {
                        listener.onSuccess(0);
                    } else {
                        listener.onStatusChanged(2, 0);
                        listener.onProgress(0, progress);
                    }
                }));
            }

            @Override
            public void onDestroy() {
                listener = null;
            }
        };
    }

    private final SweeperKit sweeperKit = new SweeperKit(this);

    public Object sweeperKitSdk() {
        return sweeperKit;
    }

    SweeperKit sweeper() {
        return sweeperKit;
    }
}
