/*
 * Builds the ordered list of feature entries shown for a device. getDeviceFunction first reads a
 * per-device JSON array of IDs saved by setDeviceFunction through InfoUtil, and falls back to
 * getDefaultFunction when nothing is stored. getAllFunction builds a longer fixed list that
 * depends on ownership. Every branch turns keys into entries with Function.createFunc and chooses
 * extras by comparing the product key against RMProductKey constants.
 */
package com.talsanor.smartlife.device;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.bean.Function;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionManager {

    /**
     * Holder-class singleton: INSTANCE is created when Instance() first touches MyHolder, and JVM
     * class initialization makes that creation happen once even across threads.
     */
    private static class MyHolder {
        private static final FunctionManager INSTANCE = new FunctionManager();
    }

    public static FunctionManager Instance() {
        return MyHolder.INSTANCE;
    }

    /**
     * 获取设备拥有哪些功能
     */
    public List<Function.Func> getDeviceFunction(String deviceId, String productKey) {
        // Both a null and an empty stored string count as "nothing saved" and lead to the default
        // list.
        String rm60AFunction = InfoUtil.getRM60AFunction(deviceId);
        if (rm60AFunction == null || rm60AFunction.isEmpty()) {
            return getDefaultFunction(productKey);
        } else {
            // Entries are created in the stored array order, so the saved order is the order
            // returned.
            String[] functions = BeanUtil.toBean(rm60AFunction, String[].class);
            List<Function.Func> list = new ArrayList<>();
            for (String function : functions) {
                list.add(Function.createFunc(function, productKey));
            }
            return list;
        }
    }

    /**
     * 保存用户设置的功能
     */
    public void setDeviceFunction(String deviceId, List<Function.Func> data) {
        List<String> collect = new ArrayList<>();
        // Only each entry's ID is kept, in list order, and serialized as a JSON string array for
        // getDeviceFunction to parse back.
        Stream.of(data).forEach(f -> collect.add(f.getId()));
        InfoUtil.setRM60AFunction(deviceId, BeanUtil.toJson(collect));
    }

    /**
     * 获取设备默认功能
     */
    public List<Function.Func> getDefaultFunction(String productKey) {
        List<Function.Func> list = new ArrayList<>();
        list.add(Function.createFunc(FunctionKey.ROBOT, productKey));
        //禁区
        list.add(Function.createFunc(FunctionKey.FORBID, productKey));
        //划区
        list.add(Function.createFunc(FunctionKey.ZONE, productKey));

        // Product keys are matched with equals on the constant, so a null or unrecognised key adds
        // no extra entry. For example, RM61 yields ROBOT, FORBID, ZONE, QUEUE, MAP (five entries),
        // while RM62 yields only four.
        if (RMProductKey.RM60.equals(productKey) || RMProductKey.RM60A.equals(productKey)) {
            //添加 基站
            list.add(Function.createFunc(FunctionKey.STATION, productKey));
        } else if (RMProductKey.RM61.equals(productKey)) {
            //添加 队列
            list.add(Function.createFunc(FunctionKey.QUEUE, productKey));
        } else if (RMProductKey.RM63.equals(productKey)) {
            //添加 集尘
            list.add(Function.createFunc(FunctionKey.DUST, productKey));
        }
        //地图
        list.add(Function.createFunc(FunctionKey.MAP, productKey));
        return list;
    }

    /**
     * 获取老的功能,用于处理老用户数据
     *
     * @param isOwner    是否拥有者
     */
    public List<Function.Func> getAllFunction(boolean isOwner, String productKey) {
        // Worked example: an RM60A non-owner gets fourteen entries, ending with INFO and HELP. An
        // RM63 owner gets seventeen: DUST instead of STATION, plus MESSAGE, CUSTOM, SHARE and OTA,
        // and no HELP.
        List<Function.Func> list = new ArrayList<>();
        //追加基础功能
        list.add(Function.createFunc(FunctionKey.ROBOT, productKey));
        //判断是否是rm60 或者rm60A
        if (RMProductKey.RM60.equals(productKey) || RMProductKey.RM60A.equals(productKey)) {
            //添加 基站
            list.add(Function.createFunc(FunctionKey.STATION, productKey));
        } else {
            //追加 集尘
            list.add(Function.createFunc(FunctionKey.DUST, productKey));
        }
        //追加 定时
        list.add(Function.createFunc(FunctionKey.TIMED, productKey));
        //追加 语音包
        list.add(Function.createFunc(FunctionKey.VOICE, productKey));
        //追加 耗材
        list.add(Function.createFunc(FunctionKey.CONSUMABLE, productKey));
        //追加 遥控器
        list.add(Function.createFunc(FunctionKey.REMOTE, productKey));
        if (isOwner) {
            //追加 消息通知
            list.add(Function.createFunc(FunctionKey.MESSAGE, productKey));
        }
        //追加 记录
        list.add(Function.createFunc(FunctionKey.RECORD, productKey));
        //追加 地图
        list.add(Function.createFunc(FunctionKey.MAP, productKey));
        //追加 禁区
        list.add(Function.createFunc(FunctionKey.FORBID, productKey));
        //追加 划区
        list.add(Function.createFunc(FunctionKey.ZONE, productKey));


        if (RMProductKey.RM60.equals(productKey) || RMProductKey.RM63.equals(productKey)) {
            //追加 自定义
            list.add(Function.createFunc(FunctionKey.CUSTOM, productKey));
        }

        //追加 队列
        list.add(Function.createFunc(FunctionKey.QUEUE, productKey));

        //追加 赋名
        list.add(Function.createFunc(FunctionKey.NAME, productKey));

        if (isOwner) {

            //追加 分享
            list.add(Function.createFunc(FunctionKey.SHARE, productKey));
            //固件升级
            list.add(Function.createFunc(FunctionKey.OTA, productKey));
        }

        //信息
        list.add(Function.createFunc(FunctionKey.INFO, productKey));

        // HELP is left out only for RM63; every other key, including null, gets it.
        if (!RMProductKey.RM63.equals(productKey)) {
            //帮助
            list.add(Function.createFunc(FunctionKey.HELP, productKey));
        }

        return list;
    }
}
