/*
 * Requests up to 100 messages for a device from the home manager and publishes the result through
 * messageList. showIcon is raised when the list is null or empty, or when the request fails. On
 * success with at least one message, the first message's id is stored against the device through
 * TuyaInfoUtils.setNewMsg.
 */
package com.talsanor.smartlife.tuya.ui.message;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.tuya.TuyaInfoUtils;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;

import java.util.List;

public class TuYaMessageViewModel extends BaseViewModel {
    public final BaseLiveData<Boolean> showIcon = new BaseLiveData<>(false);
    public final BaseLiveData<List<MessageBean>> messageList = new BaseLiveData<>();

    public void getMessageListByMsgSrcId(final String devId) {
        TuYaHomeManage.of().getMessageListByDevId(100, devId, new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                // A null or empty list sets showIcon; otherwise the id of the list's first entry
                // is stored for this device.
                if (result.getDatas() == null || result.getDatas().isEmpty()) {
                    showIcon.postValue(true);
                } else {
                    MessageBean messageBean = result.getDatas().get(0);
                    TuyaInfoUtils.setNewMsg(devId, messageBean.getId());
                }
                // Posted even when null, so observers still run and can end a pending refresh.
                messageList.postValue(result.getDatas());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showIcon.postValue(true);
                // Re-posts the current list so observers run again after a failure without the
                // shown list changing.
                messageList.postValue(messageList.getValue());
            }
        });
    }
}
