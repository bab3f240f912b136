/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.bean.message;

import java.util.List;

public class MessageListBean {
    private final List<MessageBean> datas;

    public MessageListBean(List<MessageBean> datas) {
        this.datas = datas;
    }

    public List<MessageBean> getDatas() {
        return datas;
    }
}
