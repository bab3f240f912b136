/*
 * Fetches a device's push messages and its error and event timelines through the shared IoT API
 * client, and publishes the results as observable values for the message screens. getMessage and
 * getRM60AMessage both query push records and mark unread entries read through setMsgRead;
 * getMessage also drops entries not newer than the device's factory flag. The timeline is built by
 * calling getErrorTimeLineMessage: on success it hands its filtered errors to
 * getEventTimeLineMessage, which merges them with filtered events, sorts the union newest first
 * and posts it. showIcon is shared by these paths and, where a list is posted with it, is true
 * exactly when that list is empty.
 */
package com.talsanor.smartlife.robot.ui.message;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RM60AErrorModel;
import com.talsanor.smartlife.robot.protocol.AliProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MessageViewModel extends BaseViewModel {

    /**
     * Starts false. Set true when a finished query has nothing to show, and false when it does.
     */
    public final BaseLiveData<Boolean> showIcon = new BaseLiveData<>(false);
    /**
     * Push-record entries from getMessage, filtered by the factory cutoff when the device protocol
     * is known.
     */
    public final BaseLiveData<List<MessageModel.MessageBody>> messageList = new BaseLiveData<>();
    /**
     * Merged error and event timeline entries, each carrying title and description string ids,
     * newest first.
     */
    public final BaseLiveData<List<TimeLineModel.TimeLine>> aliMessageList = new BaseLiveData<>();


    /**
     * param's "iotId", absent for system and share messages, must be a String, because it is cast
     * directly. The same map is passed unchanged to pushRecordQuery.
     */
    public void getMessage(Map<String, Object> param) {
        // Captured before the async call so the callback can use it to look up the device protocol
        // that supplies the factory cutoff.
        String iotId = (String) param.get("iotId");
        AliApiManage.of().pushRecordQuery(param, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("用户消息", "失败");
                // A failure is treated like an empty result: an empty list is posted and the icon
                // is shown.
                messageList.postValue(new ArrayList<>());
                showIcon.postValue(true);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 is parsed. Any other code shows the empty icon and posts an
                // empty messageList.
                if (ioTResponse.getCode() == 200) {
                    MessageModel messageModel = BeanUtil.toBean(ioTResponse.getData().toString(), MessageModel.class);
                    LogUtil.e("用户消息", BeanUtil.toJson(messageModel));
                    if (messageModel.getData() == null) {
                        messageList.postValue(new ArrayList<>());
                        showIcon.postValue(true);
                    } else {
                        // Marks every unread entry read before filtering, so entries dropped below
                        // for being older than the factory cutoff are marked too.
                        setMsgRead(messageModel.getData());
                        AliProtocol protocol = AliDeviceManage.of().getProtocol(iotId);
                        if (protocol != null) {//恢复出厂的消息需要去掉
                            // Multiplying by a long literal makes the product a long, so a large
                            // flag cannot overflow int. For example, a flag of 1600000000 gives a
                            // cutoff of 1600000000000.
                            long factoryTime = protocol.getFactoryflag() * 1000L;
                            List<MessageModel.MessageBody> result = new ArrayList<>();
                            for (MessageModel.MessageBody datum : messageModel.getData()) {
                                // The test is strictly greater, so an entry created exactly at the
                                // cutoff is dropped. With cutoff 1600000000000, gmtCreate
                                // 1600000000001 is kept and 1600000000000 is not.
                                if (datum.getGmtCreate() > factoryTime) {
                                    result.add(datum);
                                }
                            }
                            showIcon.postValue(result.isEmpty());
                            messageList.postValue(result);
                        } else {
                            showIcon.postValue(messageModel.getData().isEmpty());
                            messageList.postValue(messageModel.getData());
                        }
                    }
                } else {
                    messageList.postValue(new ArrayList<>());
                    showIcon.postValue(true);
                }
            }
        });
    }


    /**
     * Same record query as getMessage, but on success it acts only by marking entries read. When
     * data is present nothing is posted. A null data list posts only an empty messageList. A
     * non-200 code posts nothing, and a failure sets only showIcon.
     */
    public void getRM60AMessage(Map<String, Object> param) {
        AliApiManage.of().pushRecordQuery(param, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("用户消息", "失败");
                showIcon.postValue(true);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    MessageModel messageModel = BeanUtil.toBean(ioTResponse.getData().toString(), MessageModel.class);
                    LogUtil.e("用户消息", BeanUtil.toJson(messageModel));
                    if (messageModel.getData() == null) {
                        messageList.postValue(new ArrayList<>());
                    } else {
                        setMsgRead(messageModel.getData());
                    }
                }
            }
        });
    }

    /**
     * Starts the timeline chain, and the protocol must exist for iotId because its factory flag,
     * scaled by 1000, bounds the query. An error whose body has a nonzero ErrorCode is mapped
     * through RM60AErrorModel to string ids, and a field reported as -1 is left unset. The kept
     * errors go to getEventTimeLineMessage, which alone posts results, so a failed or non-200
     * error query posts nothing.
     */
    public void getErrorTimeLineMessage(int productId, String iotId) {//获取ali的数据
        AliProtocol protocol = AliDeviceManage.of().getProtocol(iotId);
        long time = protocol.getFactoryflag() * 1000L;
        Map<String, String> api = new HashMap<>();
        api.put("identifier", "Error");
        api.put("eventType", "error");
        AliApiManage.of().getTimeLineMessage(iotId, api, 1000, time, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("timeline失败", e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    LogUtil.e("timeline", ioTResponse.getData().toString());
                    TimeLineModel model = BeanUtil.toBean(ioTResponse.getData().toString(), TimeLineModel.class);
                    List<TimeLineModel.TimeLine> error = new ArrayList<>();
                    if (model.getItems() != null && !model.getItems().isEmpty()) {
                        for (TimeLineModel.TimeLine item : model.getItems()) {//筛选需要显示的错误信息
                            if (item.getEventBody() != null) {
                                // eventBody holds JSON text and is parsed here on its own. An int
                                // code missing from that text stays 0, which is why 0 counts as no
                                // code.
                                TimeLineModel.TimeLine.EventBody body = BeanUtil.toBean(item.getEventBody(), TimeLineModel.TimeLine.EventBody.class);
                                if (body != null && body.getErrorCode() != 0) {
                                    RM60AErrorModel errorModel = new RM60AErrorModel(body.getErrorCode());
                                    if (errorModel.errorDesc != -1) {
                                        item.setShowTitle(errorModel.errorDesc);
                                    }
                                    if (errorModel.errorSolve != -1) {
                                        item.setShowDes(errorModel.errorSolve);
                                    }
                                    // showTitle and showDes stay 0 unless the response or the
                                    // lines above set them. An item is therefore kept only if
                                    // RM60AErrorModel supplied at least one id; for example, both
                                    // fields reported as -1 leave both at 0 and the item is
                                    // skipped.
                                    if (item.getShowTitle() != 0 || item.getShowDes() != 0) {
                                        error.add(item);
                                    }
                                }
                            }
                        }
                    }
                    getEventTimeLineMessage(productId, iotId, error);
                }
            }
        });
    }

    /**
     * Second step of the chain. It applies the same filtering as for errors but on EventCode, then
     * merges in errorList from the first step. The query runs even when errorList is empty, so
     * events alone are still shown.
     */
    public void getEventTimeLineMessage(int productId, String iotId, List<TimeLineModel.TimeLine> errorList) {
        AliProtocol protocol = AliDeviceManage.of().getProtocol(iotId);
        long time = protocol.getFactoryflag() * 1000L;
        Map<String, String> api = new HashMap<>();
        api.put("identifier", "Event");
        api.put("eventType", "info");
        AliApiManage.of().getTimeLineMessage(iotId, api, 1000, time, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("timeline失败", e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == 200) {
                    TimeLineModel model = BeanUtil.toBean(ioTResponse.getData().toString(), TimeLineModel.class);
                    List<TimeLineModel.TimeLine> eventLines = new ArrayList<>();
                    if (model.getItems() != null && !model.getItems().isEmpty()) {
                        for (TimeLineModel.TimeLine item : model.getItems()) {//筛选需要显示的事件信息
                            if (item.getEventBody() != null) {
                                TimeLineModel.TimeLine.EventBody body = BeanUtil.toBean(item.getEventBody(), TimeLineModel.TimeLine.EventBody.class);
                                if (body != null && body.getEventCode() != 0) {
                                    RM60AErrorModel errorModel = new RM60AErrorModel(body.getEventCode());
                                    if (errorModel.errorDesc != -1) {
                                        item.setShowTitle(errorModel.errorDesc);
                                    }
                                    if (errorModel.errorSolve != -1) {
                                        item.setShowDes(errorModel.errorSolve);
                                    }
                                    if (item.getShowTitle() != 0 || item.getShowDes() != 0) {
                                        eventLines.add(item);
                                    }
                                }
                            }
                        }
                    }
                    if (!errorList.isEmpty()) {//合并两个list
                        // Errors are appended after events. Because Collections.sort is stable,
                        // events stay ahead of errors when timestamps are equal.
                        eventLines.addAll(errorList);
                    }
                    if (!eventLines.isEmpty()) {
                        Collections.sort(eventLines);//重新排序
                    }
                    // An empty merged list shows the icon. Either way the list is posted,
                    // replacing any previous timeline.
                    if (eventLines.isEmpty()) {
                        showIcon.postValue(true);
                    } else {
                        showIcon.postValue(false);
                    }
                    aliMessageList.postValue(eventLines);
                }
            }
        });
    }

    /**
     * Collects the keyIds of entries whose isRead is 0 and sends them in one request. The outcome
     * is only logged, and the local entries keep their isRead values.
     */
    private void setMsgRead(List<MessageModel.MessageBody> msgBodes) {
        List<String> ids = new ArrayList<>();
        for (MessageModel.MessageBody msgBode : msgBodes) {
            if (msgBode.getIsRead() == 0) {
                ids.add(msgBode.getKeyId());
            }
        }
        // Skips the request when nothing is unread, which includes an empty list.
        if (ids.isEmpty()) {
            return;
        }
        AliApiManage.of().setMsgRead(ids, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e("用户消息", "ioTRequest");
                Timber.w(e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.e("用户消息", BeanUtil.toJson(ioTResponse));
            }
        });
    }
}
