/*
 * Caches feedback work-order data for the app as one shared instance: flow lists by list type,
 * chat messages by order id, the last fetched flow detail, and product type, platform and express
 * lists. The list, message, send and detail requests each post 0 to their LiveData before going
 * out, then 1 or -1 from the HTTP callback. Observers then read the cached data through the
 * package getters. The three reference-list getters start a fetch only while their list is empty
 * and return the shared list at once, which the callback fills later. Pending push messages are
 * kept per order id until getNewMsg takes them.
 */
package com.talsanor.smartlife.feedback;

import android.content.res.Resources;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.talsanor.common.bean.NetDataBean;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.OkHttpCallBack;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.database.MediaDao;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.feedback.bean.Attachment;
import com.talsanor.smartlife.feedback.bean.ChatMsgBean;
import com.talsanor.smartlife.feedback.bean.Express;
import com.talsanor.smartlife.feedback.bean.FlowCreateBean;
import com.talsanor.smartlife.feedback.bean.FlowDetailBean;
import com.talsanor.smartlife.feedback.bean.FlowSimpleBean;
import com.talsanor.smartlife.feedback.bean.Platform;
import com.talsanor.smartlife.feedback.bean.ProductType;
import com.talsanor.smartlife.feedback.bean.WSDataBean;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import timber.log.Timber;

public class FeedbackManager {
    /**
     * Holds 0 while a list request is running, 1 after a success and -1 after any failure;
     * feedbackMsgLive and flowDetailLive use the same three values.
     */
    private final MutableLiveData<Integer> flowListLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> feedbackMsgLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> flowDetailLive = new MutableLiveData<>();

    /**
     * Keyed by the caller's list type (for example 0, 1 or 2), not by the flow type string sent to
     * the server.
     */
    private final SparseArray<FlowSimpleBean[]> flowList = new SparseArray<>();
    /**
     * Each order's list is also the lock used while it is changed or read in bulk, so code
     * touching a list's contents should synchronize on that same list.
     */
    private final SparseArray<List<ChatMsgBean>> chatList = new SparseArray<>();
    /**
     * Only the most recent successful detail is kept, whatever its order id, so a later
     * getFlowDetail call for another order replaces it.
     */
    private FlowDetailBean flowDetail;
    private final List<ProductType> productTypes = new ArrayList<>();
    private final List<Platform> platformList = new ArrayList<>();
    private final List<Express> expressList = new ArrayList<>();

    /**
     * At most one pending push message per order id; setNewMsg replaces any earlier one for the
     * same id.
     */
    private final SparseArray<WSDataBean> newMsgList = new SparseArray<>();
    private MutableLiveData<Integer> networkLive;

    MutableLiveData<Integer> getFlowListLive() {
        return flowListLive;
    }

    MutableLiveData<Integer> getFeedbackMsgLive() {
        return feedbackMsgLive;
    }

    MutableLiveData<Integer> getFlowDetailLive() {
        return flowDetailLive;
    }

    /**
     * On the first call the list is usually still empty because getProductType is asynchronous.
     * The same list object fills in later with no LiveData signal, so callers must call again or
     * hold the reference.
     */
    public List<ProductType> getTypeList(Resources resources) {
        if (productTypes.isEmpty()) getProductType(resources);
        return productTypes;
    }

    List<Platform> getPlatformList() {
        if (platformList.isEmpty()) getPlatforms();
        return platformList;
    }

    List<Express> getExpressList() {
        if (expressList.isEmpty()) getExpress();
        return expressList;
    }

    /**
     * Arrays.asList wraps the cached array, so the sort also reorders the stored array in place.
     * The list is fixed-size and ordered by FlowSimpleBean's own compareTo. It is null if this
     * type was never fetched or the server sent no data.
     */
    List<FlowSimpleBean> getFlowList(int type) {
        FlowSimpleBean[] array = this.flowList.get(type);
        if (array != null) {
            List<FlowSimpleBean> beans = Arrays.asList(array);
            Collections.sort(beans);
            return beans;
        }
        return null;
    }

    List<ChatMsgBean> getChatList(int orderId) {
        return chatList.get(orderId);
    }


    /**
     * Entries added here with id 0 count as not yet on the server, and the next getFeedbackMsg
     * merge removes them before adding the server copies.
     */
    void addChatMsg(int orderId, ChatMsgBean msg) {
        List<ChatMsgBean> chatList = this.chatList.get(orderId);
        if (chatList == null) {
            chatList = new ArrayList<>();
            this.chatList.put(orderId, chatList);
        }
        synchronized (chatList) {
            chatList.add(msg);
        }
    }

    FlowDetailBean getFlowDetail() {
        return flowDetail;
    }

    /**
     * Reading also consumes the entry, so a second call for the same order returns null until
     * setNewMsg runs again.
     */
    public WSDataBean getNewMsg(int orderId) {
        WSDataBean data = newMsgList.get(orderId);
        newMsgList.delete(orderId);
        return data;
    }

    public void setNewMsg(int orderId, WSDataBean data) {
        newMsgList.put(orderId, data);
    }


    public boolean hasNewMsg() {
        return newMsgList.size() > 0;
    }

    public boolean isNewMsg(int orderId) {
        return newMsgList.indexOfKey(orderId) >= 0;
    }

    /**
     * True if any pending push has type 1; the scan stops at the first match.
     */
    boolean isNewChatMsg() {
        boolean result = false;
        for (int j = 0; j < newMsgList.size(); j++) {
            WSDataBean data = newMsgList.valueAt(j);
            if (data.getType() == 1) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Matches a type-2 push whose next flow type is "7", the same value getFlowListFromNet sends
     * for list type 1.
     */
    boolean isNewCompleteMsg() {
        boolean result = false;
        for (int j = 0; j < newMsgList.size(); j++) {
            WSDataBean data = newMsgList.valueAt(j);
            if (data.getType() == 2 && "7".equals(data.getWorkOrder().getNext_flow_type())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Same scan as isNewCompleteMsg but for next flow type "8", which getFlowListFromNet sends for
     * list type 2.
     */
    boolean isNewCancelMsg() {
        boolean result = false;
        for (int j = 0; j < newMsgList.size(); j++) {
            WSDataBean data = newMsgList.valueAt(j);
            if (data.getType() == 2 && "8".equals(data.getWorkOrder().getNext_flow_type())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void showNotify(int orderId) {
        if (orderId == 1) return;
        WSDataBean data = newMsgList.get(orderId);
    }

    /**
     * Created lazily with an initial 0. postValue applies later on the main thread, so getValue
     * may still be null right after the first call.
     */
    public MutableLiveData<Integer> getNetworkLive() {
        if (networkLive == null) {
            networkLive = new MutableLiveData<>();
            networkLive.postValue(0);
        }
        return networkLive;
    }

    /**
     * If getNetworkLive has never run, networkLive is null. The exception is logged and false is
     * returned; a null value also gives false.
     */
    public boolean isNetworkUsed() {
        try {
            return networkLive.getValue() != null
                    && networkLive.getValue() >= 1;
        } catch (Exception e) {
            Timber.w(e);
            return false;
        }
    }

    /**
     * Returns true only for the two codes it shows a toast for, so a caller knows the user has
     * already been told. Any other code returns false with nothing shown.
     */
    boolean errorCode(int code) {
        switch (code) {
            case 801:
                showToast(R.string.feed_back_error_801);
                return true;
            case 802:
                showToast(R.string.feed_back_error_802);
                return true;
        }
        return false;
    }

    void uploadInfo(FlowCreateBean flowBean, OkHttpCallBack callBack) {
        // Writes the current uid into the caller's bean before it is serialized, so the passed
        // object is changed.
        flowBean.setUid(UserInfo.getUid());
        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder/flow", BeanUtil.toJson(flowBean), callBack);
    }


    /**
     * Maps the caller's list type to the server flow type: 1 sends "7", 2 sends "8", and any other
     * value, 0 included, sends "1". The result is still cached under the original type, so type 5
     * would fetch "1" data and store it at key 5.
     */
    void getFlowListFromNet(final int type) {
        String flowType = "1";
        switch (type) {
            case 1:
                flowType = "7";
                break;
            case 2:
                flowType = "8";
                break;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("uid", UserInfo.getUid());
        builder.add("type", flowType);
        builder.add("companyType", "0");
        flowListLive.postValue(0);
        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder/list", builder.build(), (isSuccess, call, result) -> {
            if (isSuccess) {
                NetDataBean<FlowSimpleBean[]> data =
                        NetWorkHelper.toBean(result.body, FlowSimpleBean[].class);
                // A 200 response with no data still stores null and reports 1, so getFlowList then
                // returns null.
                if (data.getCode() == 200) {
                    FlowSimpleBean[] beans = data.getData();
                    flowList.put(type, beans);
                    flowListLive.postValue(1);
                    return;

                }
            }
            flowListLive.postValue(-1);
        });
    }

    /**
     * Merges one page of server messages into the cached chat for this order, then resolves local
     * copies of attachments on a pool thread. Success is posted only after that step, so observers
     * see local file paths.
     */
    void getFeedbackMsg(final int orderId, int page) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderId", String.valueOf(orderId));
        builder.add("page", String.valueOf(page));
        feedbackMsgLive.postValue(0);
        Timber.tag("OkHttp").i("page:%s", page);
        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder/feedBack/list", builder.build(), (isSuccess, call, result) -> {
            if (isSuccess) {
                NetDataBean<ChatMsgBean[]> data =
                        NetWorkHelper.toBean(result.body, ChatMsgBean[].class);
                if (data.getCode() == 200) {
                    ChatMsgBean[] beans = data.getData();
                    if (beans != null) {
                        List<ChatMsgBean> chatList = this.chatList.get(orderId);
                        if (chatList == null) {
                            chatList = new ArrayList<>();
                            this.chatList.put(orderId, chatList);
                        }

                        synchronized (chatList) {
                        // drop locally added messages that have no server id yet
                        List<ChatMsgBean> chatMsgBeans = new ArrayList<>();
                        for (ChatMsgBean msg1 : chatList) if (msg1.getId() == 0) chatMsgBeans.add(msg1);
                        chatList.removeAll(chatMsgBeans);
                        // A server message whose id is already in the list is skipped whole, so
                        // fetching a page twice adds nothing. A new message with text and two
                        // files becomes three entries sharing one id.
                        for (ChatMsgBean msg : beans) {
                            boolean isContainer = false;
                            for (ChatMsgBean msg1 : chatList)
                                if (msg.getId() == msg1.getId()) {
                                    isContainer = true;
                                    break;
                                }
                            if (!isContainer) {
                                // Text-only entries are created only when content is non-empty, so
                                // a message with just attachments adds only file entries.
                                if (!StringUtil.isEmpty(msg.getContent())) {
                                    ChatMsgBean chat = new ChatMsgBean();
                                    chat.setId(msg.getId());
                                    chat.setCreateDate(msg.getCreateDate());
                                    chat.setReply(msg.getReply());
                                    chat.setOrderId(msg.getOrderId());
                                    chat.setOperatorId(msg.getOperatorId());
                                    chat.setName(msg.getName());
                                    chat.setContent(msg.getContent());
                                    chatList.add(chat);
                                }
                                // each attachment file becomes its own chat entry
                                Attachment attachment = msg.getAttachment();
                                if (attachment != null) {
                                    List<MediaFileBean> files = attachment.getAttachmentFile();
                                    if (files != null) {
                                        for (MediaFileBean file : files) {
                                            ChatMsgBean chat = new ChatMsgBean();
                                            chat.setId(msg.getId());
                                            chat.setCreateDate(msg.getCreateDate());
                                            chat.setReply(msg.getReply());
                                            chat.setOrderId(msg.getOrderId());
                                            chat.setOperatorId(msg.getOperatorId());
                                            chat.setName(msg.getName());
                                            chat.setFile(file);
                                            chatList.add(chat);
                                        }
                                    }
                                }
                            }
                        }
                        // The merge appends out of order, so this sort restores the order defined
                        // by ChatMsgBean's compareTo.
                        Collections.sort(chatList);
                        }
                    }
                    // Runs even when the page had no messages, so local file data is still
                    // rechecked and 1 is still posted.
                    ThreadPool.execute(() -> {
                        final List<ChatMsgBean> chatList = FeedbackManager.this.chatList.get(orderId);
                        List<ChatMsgBean> msg = new ArrayList<>();
                        MediaDao dao = RMDBHelper.Instance().getMediaDao();
                        // attach cached local files; drop file messages without a local copy
                        if (chatList != null) synchronized (chatList) {
                        if (dao != null) {
                            for (ChatMsgBean bean : chatList) {
                                final MediaFileBean media = bean.getFile();
                                if (media != null) {
                                    // Looks up the cached media record by the server file link.
                                    // When the record exists and its file is still on disk, the
                                    // local path, orientation, content URI and ratio are copied
                                    // onto the message's media. Otherwise the entry is marked for
                                    // removal. If the dao is null, nothing is removed.
                                    MediaFileBean localBean = dao.getByLink(media.getFileLink());
                                    if (localBean != null) {
                                        File file = new File(localBean.getFilePath());
                                        if (file.exists()) {
                                            media.setFilePath(localBean.getFilePath());
                                            media.setOrientation(localBean.getOrientation());
                                            media.setContentUri(localBean.getContentUri());
                                            media.setRatio(localBean.getRatio());
                                        } else {
                                            msg.add(bean);
                                        }
                                    } else msg.add(bean);
                                }
                            }
                        }
                        // Removal waits until after the loop so the list is not changed while it
                        // is being iterated.
                        chatList.removeAll(msg);
                        }
                        feedbackMsgLive.postValue(1);
                    });
                    return;
                }
            }
            feedbackMsgLive.postValue(-1);
        });
    }

    /**
     * Sends one text and/or file message for an order. userName falls back to the uid when the
     * nickname is empty. A file goes as a one-element attachment serialized to JSON.
     */
    public void sendFeedbackMsg(final int orderId, final ChatMsgBean msg) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("operatorType", "2");
        builder.add("replay", "1");
        builder.add("orderId", String.valueOf(orderId));
        builder.add("operatorId", UserInfo.getUid());
        if (StringUtil.isEmpty(UserInfo.getNickName()))
            builder.add("userName", UserInfo.getUid());
        else builder.add("userName", UserInfo.getNickName());
        if (!StringUtil.isEmpty(msg.getContent()))
            builder.add("content", msg.getContent());
        if (msg.getFile() != null) {
            List<MediaFileBean> files = new ArrayList<>();
            files.add(msg.getFile());
            Attachment attachment = new Attachment();
            attachment.setFile(files);

            Timber.tag("attachment").e(BeanUtil.toJson(attachment));
            builder.add("attachment", BeanUtil.toJson(attachment));
        }
        feedbackMsgLive.postValue(0);
        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder/feedBack", builder.build(), (isSuccess, call, result) -> {
            if (isSuccess) {
                NetResponseBean data = BeanUtil.toBean(result.body, NetResponseBean.class);
                if (data.getCode() == 200) {
                    // Marks the caller's message object as sent, so any list holding that same
                    // object sees the flag.
                    msg.setSend(true);
                    feedbackMsgLive.postValue(1);
                    // Saving the file in the media table lets a later getFeedbackMsg match it by
                    // link and keep the entry, instead of dropping it as having no local copy.
                    if (msg.getFile() != null)
                        ThreadPool.execute(() -> {
                            MediaDao dao = RMDBHelper.Instance().getMediaDao();
                            if (dao != null)
                                dao.insert(msg.getFile());
                        });
                    return;
                }
            }
            feedbackMsgLive.postValue(-1);
        });
    }

    /**
     * Failure feedback depends on the case. A non-200 response with a message shows that message;
     * a non-200 response with an empty message or a failed request shows the generic network
     * toast. Both post -1.
     */
    void getFlowDetail(int orderId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderId", String.valueOf(orderId));
        flowDetailLive.postValue(0);
        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder", builder.build(), (isSuccess, call, result) -> {
            if (isSuccess) {
                NetDataBean<FlowDetailBean> data =
                        NetWorkHelper.toBean(result.body, FlowDetailBean.class);
                if (data.getCode() == 200) {
                    flowDetail = data.getData();
                    flowDetailLive.postValue(1);
                    return;
                } else if (!StringUtil.isEmpty(data.getMessage())) {
                    flowDetailLive.postValue(-1);
                    showToast(data.getMessage());
                    return;
                }
            }
            flowDetailLive.postValue(-1);
            showToast(R.string.pleasechecknet);
        });
    }

    /**
     * Unlike the other requests, no LiveData changes here; the caller's callback gets the raw
     * result. opinion is sent only when content is non-empty.
     */
    void evaluate(int orderId, String rate, String content, OkHttpCallBack callback) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderId", String.valueOf(orderId));
        builder.add("score", rate);
        builder.add("uid", UserInfo.getUid());
        if (!StringUtil.isEmpty(content))
            builder.add("opinion", content);

        NetWorkHelper.post("https://api.service.example/rmpm/api/app/workOrder/evaluate", builder.build(), callback);
    }


    /**
     * Picks the lang query value: simplified Chinese gives "ch", other Chinese gives "tr", and any
     * other language gives "en".
     */
    void getProductType(Resources r) {
        String url;
        if ("zh".equalsIgnoreCase(PhoneState.getLanguage(r))) {
            if (PhoneState.isSimplifiedChinese(r)) {
                url = "https://api.service.example/rmpm/api/app/workOrder/product?type=0&lang=ch";
            } else {
                url = "https://api.service.example/rmpm/api/app/workOrder/product?type=0&lang=tr";
            }
        } else {
            url = "https://api.service.example/rmpm/api/app/workOrder/product?type=0&lang=en";
        }
        NetWorkHelper.get(url, (isSuccess, call, result) -> {
            if (isSuccess) {
                Timber.e(result.body);
                NetDataBean<ProductType[]> data = NetWorkHelper.toBean(result.body, ProductType[].class);
                if (data.getCode() == 200) {
                    // The cached list is replaced only by a non-empty result. An empty or failed
                    // response keeps the old contents and just logs, so getTypeList retries while
                    // the list stays empty.
                    if (data.getData() != null && data.getData().length > 0) {
                        productTypes.clear();
                        productTypes.addAll(Arrays.asList(data.getData()));
                    } else Timber.e("data is null");
                } else {
                    Timber.e("data code:%s", data.getCode());
                    Timber.e("data message:%s", data.getMessage());
                }
            } else
                Timber.e("onResponse code:%s", result.code);
        });
    }

    /**
     * Same caching rules as getProductType, without a language choice; getPlatformList calls it
     * while platformList is empty.
     */
    void getPlatforms() {
        NetWorkHelper.get("https://api.service.example/rmpm/api/app/workOrder/platform/get?type=0", (isSuccess, call, result) -> {
            if (isSuccess) {
                NetDataBean<Platform[]> data =
                        NetWorkHelper.toBean(result.body, Platform[].class);
                if (data.getCode() == 200) {
                    // As with product types, only a non-empty array replaces platformList;
                    // otherwise the old list stays and the problem is logged.
                    if (data.getData() != null && data.getData().length > 0) {
                        platformList.clear();
                        platformList.addAll(Arrays.asList(data.getData()));
                    } else Timber.e("data is null");
                } else {
                    Timber.e("data code:%s", data.getCode());
                    Timber.e("data message:%s", data.getMessage());
                }
            } else Timber.e("onResponse code:%s", result.code);
        });

    }


    /**
     * Same pattern for the express list, which getExpressList fetches while it is empty.
     */
    void getExpress() {
        NetWorkHelper.get("https://api.service.example/rmpm/api/app/workOrder/express/get", (isSuccess, call, result) -> {
            if (isSuccess) {
                NetDataBean<Express[]> data =
                        NetWorkHelper.toBean(result.body, Express[].class);
                if (data.getCode() == 200) {
                    // A null or empty array leaves expressList unchanged, so the getter keeps
                    // retrying on later calls.
                    if (data.getData() != null && data.getData().length > 0) {
                        expressList.clear();
                        expressList.addAll(Arrays.asList(data.getData()));
                    } else Timber.e("data is null");
                } else {
                    Timber.e("data code:%s", data.getCode());
                    Timber.e("data message:%s", data.getMessage());
                }
            } else Timber.e("onResponse code:%s", result.code);
        });

    }


    protected void showToast(String str) {
        ToastManager.getInstance().showLong(str);
    }

    public void showToast(int resId) {
        ToastManager.getInstance().showLong(resId);
    }

    /**
     * The holder class is loaded on the first call here, so the instance is created lazily once,
     * with the JVM's class initialization guarding concurrent first calls.
     */
    public static FeedbackManager Instance() {
        return MyHolder.INSTANCE;
    }

    private static class MyHolder {private static final FeedbackManager INSTANCE = new FeedbackManager();}

    /**
     * Clears only the cached flow lists; chats, the flow detail, pending push messages and the
     * reference lists are kept.
     */
    void clearData() {flowList.clear();}
}
