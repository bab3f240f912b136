/* Stand-in for the Aliyun thing-model panel callback (com.aliyun.alink.linksdk.tmp.device.panel.listener). */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object data);
}
