/* Stand-in for the Aliyun mobile channel states (com.aliyun.alink.linksdk.channel.mobile.api). */
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTING, CONNECTED, DISCONNECTED, CONNECTFAIL
}
