/*
 * Stand-in for a vendor-cloud robot vacuum (RM66 or RM63) as the vendor cloud sees it: its DPs, name, owner,
 * messages and firmware. A subclass applies the DPs (and byte frames) it is sent to its state and reports the
 * changed DPs back through ThingCloud, as the real robot would.
 */
package standin.thing;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Robot {
    public static final String RM66 = "9he7zedc8vpcuuuz";
    public static final String RM63 = "ullgaaokaa8djf05";

    final String devId;
    final String productId;
    final String uuid;
    String name;
    String ownerUid;
    String wifi;
    boolean online = true;
    final long time = System.currentTimeMillis();
    String timezoneId = "Asia/Shanghai";
    final Map<String, Object> dps = new LinkedHashMap<>();
    final List<MessageBean> messages = new ArrayList<>();
    String firmware = "1.0.0";
    String newFirmware = "1.1.0";
    int otaProgress = -1;
    final List<SweeperHistoryBean> records = new ArrayList<>();
    final List<SweeperHistoryBean> savedMaps = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    long voiceId;
    int voiceProgress = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());

    Robot(String productId, String devId, String name) {
        this.productId = productId;
        this.devId = devId;
        this.uuid = "uu" + devId;
        this.name = name;
    }

    /** The robot's Wi-Fi MAC as it reports it, made from its device id (locally administered). */
    String mac() {
        int h = devId.hashCode();
        return String.format("02:00:%02x:%02x:%02x:%02x", h >>> 24, (h >> 16) & 255, (h >> 8) & 255, h & 255);
    }

    static Robot create(String productId, String devId) {
        switch (productId) {
            case RM66:
                return new Rm66Robot(devId);
            case RM63:
                return new Rm63Robot(devId);
            default:
                return null;
        }
    }

    DeviceBean toBean(boolean shared) {
        DeviceBean b = new DeviceBean();
        b.devId = devId;
        b.name = name;
        b.productId = productId;
        b.uuid = uuid;
        b.dps = new LinkedHashMap<>(dps);
        b.time = time;
        b.isShare = shared;
        b.isOnline = online;
        b.timezoneId = timezoneId;
        return b;
    }

    /** Applies published DPs; whatever changed is reported. */
    final void publish(Map<String, Object> cmd) {
        Map<String, Object> changed = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : cmd.entrySet()) {
            apply(e.getKey(), e.getValue(), changed);
        }
        dps.putAll(changed);
        ThingCloud.get().report(this, changed);
    }

    /** Reports DPs the robot changes by itself (after some work). */
    final void reportLater(long delayMs, Map<String, Object> changed) {
        handler.postDelayed(() -> {
            dps.putAll(changed);
            ThingCloud.get().report(this, changed);
        }, delayMs);
    }

    /** Puts the robot's answer to one DP into {@code changed}. */
    abstract void apply(String dp, Object value, Map<String, Object> changed);

    void message(String text) {
        messages.add(new MessageBean("m" + (messages.size() + 1) + devId, text, System.currentTimeMillis()));
    }

    UpgradeInfoBean upgradeInfo() {
        boolean newer = !firmware.equals(newFirmware);
        int status = otaProgress >= 0 ? 2 : (newer ? 1 : 0);
        return new UpgradeInfoBean(0, status, firmware, newFirmware, newer ? "Fixes and improvements" : "", 0);
    }

    interface Progress {
        void on(int progress, boolean done);
    }

    /** Installs the newer firmware in four steps, half a second each. */
    void upgrade(Progress p) {
        if (otaProgress >= 0) {
            return;
        }
        otaProgress = 0;
        for (int i = 1; i <= 4; i++) {
            int progress = i * 25;
            handler.postDelayed(() -> {
                boolean done = progress == 100;
                if (done) {
                    firmware = newFirmware;
                    otaProgress = -1;
                } else {
                    otaProgress = progress;
                }
                p.on(progress, done);
            }, 500L * i);
        }
    }

    /** A file of this robot in the cloud bucket (live "map"/"path", or a record's files). */
    byte[] file(String name) {
        return files.get(name);
    }

    /** Stores a file; live map and path files are pushed to the byte data channel too. */
    void putFile(String name, byte[] data) {
        files.put(name, data);
        ThingCloud cloud = ThingCloud.peek();
        if (cloud == null) {
            return;
        }
        if ("map".equals(name)) {
            cloud.sweeper().push(this, 0, data);
        } else if ("path".equals(name)) {
            cloud.sweeper().push(this, 1, data);
        }
    }

    /** The voice packs the cloud offers for this model. */
    List<SweeperFileListInfoBean> voices() {
        List<SweeperFileListInfoBean> list = new ArrayList<>();
        String[] names = {"English", "Chinese", "German"};
        int[] ids = {0, 1, 4}; // each language's voice id (the RM63 names its packs by it)
        for (int i = 0; i < names.length; i++) {
            list.add(new SweeperFileListInfoBean(i, names[i], names[i] + "&" + names[i] + " voice&1024&md5" + i,
                    "{\"extendId\":" + ids[i] + ",\"version\":\"1.0\"}"));
        }
        return list;
    }

    /** Fetches a voice pack in four steps, then reports it as the robot's voice. */
    void downloadVoice(long id, Progress p) {
        voiceId = id;
        voiceProgress = 0;
        for (int i = 1; i <= 4; i++) {
            int progress = i * 25;
            handler.postDelayed(() -> {
                voiceProgress = progress;
                p.on(progress, progress == 100);
                if (progress == 100) {
                    voiceInstalled(id);
                }
            }, 300L * i);
        }
    }

    /** Reports the installed voice pack through the model's DP. */
    void voiceInstalled(long id) {
    }
}
