/* Stand-in for the Aliyun thing-model SDK enums (com.aliyun.alink.linksdk.tmp.utils.TmpEnum). */
package com.aliyun.alink.linksdk.tmp.utils;

public class TmpEnum {
    public enum ChannelStrategy {
        CLOUD_CHANNEL_ONLY, LOCAL_CHANNEL_ONLY, LOCAL_CHANNEL_FIRST
    }
}
