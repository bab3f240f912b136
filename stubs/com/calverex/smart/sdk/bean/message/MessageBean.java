/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.bean.message;

public class MessageBean {
    private final String id;
    private final String msgContent;
    private final long time;

    public MessageBean(String id, String msgContent, long time) {
        this.id = id;
        this.msgContent = msgContent;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getTime() {
        return time;
    }
}
