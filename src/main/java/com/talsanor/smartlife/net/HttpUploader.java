/*
 * Uploads a single media file as a multipart form POST through one shared OkHttp client and
 * delivers the outcome on the Android main thread. The public doUpload builds the request around a
 * FileProgressRequestBody under the form field "file", tagged with the file's path so cancel can
 * find it later. OkHttp's background callbacks wrap the callback, the call and any NetResult into
 * a NetRunCallBack and post it through a static main-looper handler, which dispatches onFailure or
 * onResponse. Progress calls are not routed through the handler; they arrive on whichever thread
 * writes the request body.
 */
package com.talsanor.smartlife.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talsanor.common.net.NetResult;
import com.talsanor.smartlife.bean.MediaFileBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class HttpUploader {

    private OkHttpClient client;
    /**
     * Message codes the handler uses to choose between onResponse and onFailure.
     */
    private static final int MSG_RESPONSE = 0;
    private static final int MSG_FAIL = 1;
    /**
     * Created lazily on first use and shared by every upload.
     */
    private static NetHandler netHandler;

    public static HttpUploader getInstance() {
        return HttpUploader.myHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: the instance is created the first time getInstance runs, under the JVM's
     * thread-safe class initialisation.
     */
    private static class myHolder {
        private static final HttpUploader INSTANCE = new HttpUploader();
    }

    private HttpUploader() {
        // Writes time out after one minute and reads after ten minutes; the connect timeout keeps
        // OkHttp's default.
        this.client = new OkHttpClient().newBuilder().
                writeTimeout(1, TimeUnit.MINUTES).
                readTimeout(10, TimeUnit.MINUTES).
                build();
    }

    /**
     * Cancels at most one queued and one running call whose tag equals the given tag; further
     * calls with the same tag keep running. The tag must be non-null.
     */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                break;
            }
        }
        for (Call callInside : client.dispatcher().runningCalls()) {
            if (tag.equals(callInside.request().tag())) {
                callInside.cancel();
                break;
            }
        }
    }

    public interface FileCallBack {
        void onResponse(Call call, NetResult response);

        void onProgress(long progress);

        void onFailure(Call call);
    }

    public void doUpload(String url, MediaFileBean mediaFile, FileCallBack callBack) {
        Request request = new Request.Builder()
                .url(url)
                .post(getRequestBody(mediaFile, callBack))
                .tag(mediaFile.getFilePath())
                .build();
        doUpload(request, callBack);
    }

    private void doUpload(Request request, final FileCallBack callBack) {
        // Rebuilds the client with the same timeouts if it is ever null; the constructor normally
        // sets it.
        if (client == null) {
            this.client = new OkHttpClient().newBuilder().
                    writeTimeout(1, TimeUnit.MINUTES).
                    readTimeout(10, TimeUnit.MINUTES).
                    build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(e);
                // A null callback skips delivery entirely; the failure is only logged.
                if (callBack != null) {
                    Message message = getHandler().obtainMessage(MSG_FAIL);
                    message.obj = new NetRunCallBack(callBack, call, null);
                    message.sendToTarget();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callBack != null) {
                    NetResult netResult = new NetResult();
                    netResult.code = response.code();
                    // The body is read fully into a string on the OkHttp thread, so the
                    // main-thread callback gets plain data rather than a live response.
                    if (null != response.body())
                        netResult.body = response.body().string();
                    Message message = getHandler().obtainMessage(MSG_RESPONSE);
                    message.obj = new NetRunCallBack(callBack, call, netResult);
                    message.sendToTarget();
                }
            }
        });
    }

    /**
     * Wraps the progress body as the single form part named "file" with the bean's file name; the
     * inner body's own content type is the multipart form type.
     */
    private RequestBody getRequestBody(MediaFileBean mediaFile, FileCallBack fileCallBack) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", mediaFile.getFileName(),
                        new FileProgressRequestBody(mediaFile, MultipartBody.FORM, fileCallBack))
                .build();

    }

    /**
     * Lazily creates the shared handler bound to the main looper, so delivery lands on the main
     * thread whichever thread first calls this.
     */
    private static Handler getHandler() {
        if (netHandler == null)
            netHandler = new NetHandler();
        return netHandler;
    }

    private static class NetHandler extends Handler {
        NetHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message sent here carries a NetRunCallBack; its result is null for failures.
            NetRunCallBack callback = (NetRunCallBack) msg.obj;
            switch (msg.what) {
                case MSG_FAIL:
                    callback.callBack.onFailure(callback.call);
                    break;
                case MSG_RESPONSE:
                    callback.callBack.onResponse(callback.call, callback.result);
                    break;
                default:
                    break;
            }
        }
    }

    private static class NetRunCallBack {
        final FileCallBack callBack;
        final Call call;
        final NetResult result;

        NetRunCallBack(FileCallBack callBack, Call call, NetResult result) {
            super();
            this.callBack = callBack;
            this.call = call;
            this.result = result;
        }
    }
}
