/*
 * Static helpers that feed values into views: a device id or point map into a LaserMapView, an
 * area list into it after a BeanUtil JSON round trip, and a string drawn as a QR code into an
 * ImageView. Each helper returns without touching the view when its input is null, empty, lacks
 * data or has map id 0.
 */
package com.talsanor.smartlife.robot.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.map.LaserMapView;

import timber.log.Timber;

public class RobotBindUtils {
    public static void devMap(LaserMapView mapView, String devId) {
        if (devId != null) {
            mapView.setDevId(devId);
        }
    }

    public static void devMap(LaserMapView mapView, LaserMapBean beanBase) {
        if (beanBase != null && beanBase.data != null) {
            mapView.addPointMap(beanBase);
        }
    }

    public static void regionAdd(LaserMapView mapView, AreaInfoList areaInfoList) {
        if (areaInfoList != null && areaInfoList.getMapId() != 0) {
            mapView.setRegion(BeanUtil.toBean(BeanUtil.toJson(areaInfoList), AreaInfoList.class));
        }
    }

    public static void qrCode(ImageView imageView, String bind) {
        if (StringUtil.isEmpty(bind)) return;
        try {
            // Encoding runs on the calling thread; if it throws, the exception is only logged and
            // the image view keeps whatever it showed before.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(bind, 400);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // 捕获所有异常
            Timber.w(e);
        }
    }
}
