/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;

public interface IThingMessage {
    void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean isRead, IThingDataCallback<MessageListBean> callback);
}
