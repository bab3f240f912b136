/* Stand-in for the Aliyun mobile channel downstream listener (com.aliyun.alink.linksdk.channel.mobile.api). */
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    void onCommand(String topic, String data);

    boolean shouldHandle(String topic);
}
