/*
 * Collects push messages from every type 1 device through the Ali API and every type 2 device
 * through the TuYa home manager. It merges them into `data`, sorts them and posts them to
 * `listMessage` once every request has answered. getAllMessage resets the state and starts one
 * request per device, and each callback, on success or failure, bumps its index counter.
 * checkRefresh posts only when both counters equal their expected sizes. A generation number,
 * raised on each reset, makes callbacks from an earlier round return without touching the list or
 * the counters.
 */
package com.talsanor.smartlife.message;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.robot.ui.message.MsgBody;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageViewModel extends BaseViewModel {

    /**
     * aliSize and tuyaSize hold how many answers this round expects; aliIndex and tuyaIndex count
     * the answers received so far, successes and failures alike.
     */
    int aliSize = 0;
    int tuyaSize = 0;
    int aliIndex = 0;
    int tuyaIndex = 0;
    /**
     * Each request captures this value, and a callback whose captured value differs belongs to an
     * older round and is ignored.
     */
    private int generation = 0;
    public final MutableLiveData<List<MessageModel.MessageBody>> listMessage;
    /**
     * Accumulates the current round's messages and is also the lock guarding it, the four counters
     * and the generation checks in the callbacks.
     */
    public final List<MessageModel.MessageBody> data;

    public MessageViewModel() {
        listMessage = new MutableLiveData<>(new ArrayList<>());
        data = new ArrayList<>();
    }

    /**
     * Clears old results and answer counts before sending. With no type 1 or 2 device, nothing is
     * sent and the empty list is posted at once.
     */
    public void getAllMessage(Context context) {
        synchronized (data) {
            generation++;
            data.clear();
            aliIndex = 0;
            tuyaIndex = 0;
            aliSize = 0;
            tuyaSize = 0;
        }
        // Both sizes are set before any request starts, so even an immediate callback compares
        // against the full counts; with 2 Ali and 1 TuYa device the list is posted only at
        // aliIndex 2 and tuyaIndex 1.
        if (!DeviceManager.Instance().getAllDevice().isEmpty()) {
            List<DeviceBean> aliDevice = Stream.of(DeviceManager.Instance().getAllDevice())
                    .filter(device -> device.getDeviceType() == 1)
                    .toList();
            List<DeviceBean> tuyaDevice = Stream.of(DeviceManager.Instance().getAllDevice())
                    .filter(device -> device.getDeviceType() == 2)
                    .toList();
            aliSize = aliDevice.size();
            tuyaSize = tuyaDevice.size();
            Stream.of(aliDevice).forEach(t -> getMessage(context, t.getMac()));
            Stream.of(tuyaDevice).forEach(t -> getMessageListByMsgSrcId(context, t.getMac()));
        }
        // When requests were sent, the counts are nonzero here and posting is left to the last
        // callback.
        synchronized (data) {
            if (aliSize == 0 && tuyaSize == 0) checkRefresh();
        }
    }

    public void getMessage(Context context, String iotId) {
        final int gen = generation;
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("messageType", "device");
        AliApiManage.of().pushRecordQuery(params, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e("用户消息", "失败");
                synchronized (data) {
                    // A failure still counts as an answer, otherwise the round would never reach
                    // its expected count and nothing would be posted.
                    if (gen != generation) return;
                    aliIndex++;
                    checkRefresh();
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // A non-200 response adds no messages but still falls through to the counter
                // increment below.
                if (response.getCode() == 200) {
                    MessageModel model = BeanUtil.toBean(response.getData().toString()
                            , MessageModel.class);
                    LogUtil.e("用户消息", BeanUtil.toJson(model));
                    List<MessageModel.MessageBody> bodies = new ArrayList<>();

                    if (model.getData() != null) {
                        AliProtocol protocol = AliDeviceManage.of().getProtocol(iotId);
                        if (protocol != null) {
                            // The protocol's factory flag is scaled by 1000 and only messages
                            // created strictly after it are kept; a device without a protocol
                            // keeps every message.
                            long factoryFlag = protocol.getFactoryflag() * 1000L;
                            List<MessageModel.MessageBody> filter = new ArrayList<>();
                            for (MessageModel.MessageBody body : model.getData()) {
                                if (body.getGmtCreate() > factoryFlag) {
                                    filter.add(body);
                                }
                            }
                            bodies.addAll(filter);
                        } else {
                            bodies.addAll(model.getData());
                        }
                    }
                    // The lowercased language is passed to MsgBody.parseBody, with Chinese that is
                    // not simplified mapped to "zh_rTW".
                    String language = PhoneState.getLanguage(context.getResources()).toLowerCase();
                    if ("zh".equalsIgnoreCase(language)
                            && !PhoneState.isSimplifiedChinese(context.getResources())) {
                        language = "zh_rTW";
                    }
                    for (MessageModel.MessageBody body: bodies) {
                        String b = body.getBody();
                        // A leading product-name prefix is removed before the text is split into
                        // title and content.
                        if (b.startsWith("睿米扫拖机器人EVE") || b.startsWith("TALSANOR Robot EVE")) {
                            b = b.replace("睿米扫拖机器人EVE", "")
                                    .replace("TALSANOR Robot EVE", "");
                        }
                        String[] bs;
                        // Separators are tried in order: ": ", then the full-width colon, then
                        // ":"; "T: A: B" gives ["T", "A", "B"], and text with no colon becomes
                        // content under an empty title.
                        if (b.contains(": ")) {
                            bs = b.split(": ");
                        } else if (b.contains("：")) {
                            bs = b.split("：");
                        } else if (b.contains(":")) {
                            bs = b.split(":");
                        }else {
                            bs = new String[]{"", b};
                        }
                        // A text made only of the separator, such as ":", splits to an empty
                        // array, which is replaced so index 0 exists below.
                        if (bs.length == 0) {
                            bs = new String[]{""};
                        }
                        if (StringUtil.isEmpty(bs[0])) {
                            bs[0] = getString(R.string.rm60);
                        }
                        StringBuilder sb = new StringBuilder();
                        // Parts after the first are rejoined with plain ":", dropping the title,
                        // so ["T", "A", "B"] becomes the content "A:B".
                        for (int i = 1; i < bs.length; i++) {
                            if (i > 1) {
                                sb.append(":");
                            }
                            sb.append(bs[i]);
                        }
                        body.setBody(MsgBody.parseBody(language, sb.toString()));
                    }


                    synchronized (data) {
                        // Parsed messages join the list only if no newer round has started while
                        // the request was in flight.
                        if (gen == generation) data.addAll(bodies);
                    }
                }
                synchronized (data) {
                    if (gen != generation) return;
                    aliIndex++;
                    checkRefresh();
                }
            }
        });
    }

    public void getMessageListByMsgSrcId(Context context, String devId) {
        final int gen = generation;
        TuYaHomeManage.of().getMessageListByDevId(100, devId, new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                // A null or empty result adds nothing but still counts as an answer below.
                if (result.getDatas() != null && !result.getDatas().isEmpty()) {
                    String language = PhoneState.getLanguage(context.getResources()).toLowerCase();
                    if ("zh".equalsIgnoreCase(language)
                            && !PhoneState.isSimplifiedChinese(context.getResources())) {
                        language = "zh_rTW";
                    }
                    String finalLanguage = language;
                    List<MessageModel.MessageBody> collect = Stream.of(result.getDatas())
                            .flatMap(t -> {
                                MessageModel.MessageBody body = new MessageModel.MessageBody();
                                body.setIotId(devId);
                                body.setBody(MsgBody.parseBody(finalLanguage, t.getMsgContent()));
                                body.setGmtCreate(t.getTime() * 1000L);
                                return Stream.of(body);
                            }).toList();

                    synchronized (data) {
                        if (gen == generation) data.addAll(collect);
                    }
                }
                synchronized (data) {
                    if (gen != generation) return;
                    tuyaIndex++;
                    checkRefresh();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                synchronized (data) {
                    if (gen != generation) return;
                    tuyaIndex++;
                    checkRefresh();
                }
            }
        });
    }

    /**
     * Every shown call holds the lock on `data`; it sorts by the bodies' natural order and posts
     * only when both counters have reached their expected sizes.
     */
    private void checkRefresh(){
        LogUtil.e("checkRefresh", "aliIndex:" + aliIndex + ",aliSize:" + aliSize + ",tuyaIndex:" + tuyaIndex + ",tuyaSize" + tuyaSize);
        if (aliIndex == aliSize && tuyaIndex == tuyaSize) {
            Collections.sort(data);
            listMessage.postValue(data);
        }
    }
}
