/* Stand-in for the Aliyun mobile channel state listener (com.aliyun.alink.linksdk.channel.mobile.api). */
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {
    void onConnectStateChange(MobileConnectState state);
}
