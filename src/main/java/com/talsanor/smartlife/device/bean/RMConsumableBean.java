/*
 * Serializable description of a consumable part: its type, resource ids for image, title, tips and
 * reset button, and its remaining and maximum use times.
 */
package com.talsanor.smartlife.device.bean;

import com.talsanor.smartlife.R;

import java.io.Serializable;

public class RMConsumableBean implements Serializable {
    public int type;
    public int imgRes = R.drawable.icon_talsanor;
    public int titleRes = R.string.empty_null;
    public int remainderTipRes = R.string.hc_remain_tip;
    public int tip1Res = R.string.hc_tip_filter;
    public int tip2Res = R.string.empty_null;
    public int restBtnRes = R.string.hc_btn_reset;


    /**
     * Starts at -1 until set. maxUseTime starts at 0.
     */
    public int remainderTime = -1;
    public int maxUseTime;
}
