package com.sc.device.mapbeauty;

import android.util.Log;

import com.mivevo.bean.CleanRoomChain;

import java.util.List;

/**
Jni 相关的Native函数
*/

public class NativeCaller {
    private static final String TAG = "NativeCaller";
    static {
        try {
            System.loadLibrary("MapBeautyJni");
        } catch (Exception e) {
            Log.i(TAG, "loadLibrary Exception", e);
        }
    }

    /**
     * 通过Native 获取地图美化后返回的数据,支持彩色地图和矿场地图
     * 这部分是使用下位机地图格式直接返回带美化的RMV格式的地图
     * @param input 输入的原始地图
     * @param edgeVal 边界值
     * @param imgWidth 图像宽
     * @param imgHeight 图像高
     * @param oneRoomChains 房间信息列表,每项为一个房间的边界点链
     * @return 美化后的地图,用于RMVView的解析
     */
    public static native byte[] GetMap2DForDevice(byte[] input,
                                           float edgeVal, int imgWidth, int imgHeight,
                                           List<CleanRoomChain.OneRoomChain> oneRoomChains,
                                           float scaleX, float scaleY, float offsetX, float offsetY);
}
