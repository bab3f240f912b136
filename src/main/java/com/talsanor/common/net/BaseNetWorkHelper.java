/*
 * Sends HTTP requests through the OkHttp client from OkHttp3Utils and reports each outcome on the
 * main thread. The public request methods build a Request and pass it to executed, which enqueues
 * it. The OkHttp worker callback fills a NetResult and posts it, with the caller's OkHttpCallBack
 * and Call, to one shared HttpHandler on the main looper. That handler calls onResponse with true
 * only for status 200. toBean and getData parse replies shaped as code, message and data.
 */
package com.talsanor.common.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talsanor.common.bean.NetDataBean;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public abstract class BaseNetWorkHelper {
    public static final int HTTP_RUN = 0;
    public static final int HTTP_OK = 1;
    public static final int HTTP_FAIL = -1;
    /**
     * Put in NetResult.code instead of an HTTP status when a failure's cause is a socket timeout.
     */
    public static final int CODE_TIME_OUT = 3333;
    public static final String DATA_NAME = "param";
    /**
     * Message.what values that HttpHandler maps to the success flag.
     */
    private static final int MSG_RESPONSE = 0;
    private static final int MSG_FAILURE = 1;
    protected static final String TAG = "Talsanor.Net";
    private static HttpHandler httpHandler;

    public static void get(String url, OkHttpCallBack httpRun) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        executed(request, httpRun);
    }

    public static void post(String url, String json, OkHttpCallBack httpRun) {
        Timber.tag("OkHttp").i("json1:%s", json);
        // getFormBody parses json on the calling thread, so malformed text throws here before any
        // request exists.
        post(url, getFormBody(json), httpRun);
    }

    public static void post(String url, FormBody formBody, OkHttpCallBack httpRun) {
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        executed(request, httpRun);
    }

    public static void postJson(String url, String param, OkHttpCallBack httpRun) {
        Timber.tag("OkHttp").i("param:%s", param);
        // The raw text is the body, typed application/json, unlike the form-encoded post methods.
        RequestBody requestBody = FormBody.create(param, MediaType.parse("application/json"));
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        executed(request, httpRun);
    }

    public static void postParam(String url, String token, String param, OkHttpCallBack httpRun) {
        Timber.tag("OkHttp").i("param:%s", param);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(DATA_NAME, param);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(builder.build());
        // The token header is sent only when StringUtil.isEmpty is false for it.
        if (!StringUtil.isEmpty(token)) {
            requestBuilder.addHeader("token", token);
        }
        Request request = requestBuilder.build();
        executed(request, httpRun);
    }

    private static void executed(Request request, final OkHttpCallBack callBack) {
        // Both callbacks below run on an OkHttp worker thread, so results go through the
        // main-looper handler rather than straight to the caller.
        OkHttp3Utils.getInstance().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Timber.tag("OkHttp").i("onFailure===>");
                Timber.tag("OkHttp").i("url:%s", call.request().url());
                Timber.tag("OkHttp").i("method:%s", call.request().method());
                Timber.tag("OkHttp").i("headers:%s", call.request().headers());
                Timber.tag("OkHttp").i("tag:%s", call.request().tag());
                Timber.tag("OkHttp").i("isExecuted:%s", call.isExecuted());
                Timber.tag("OkHttp").i("isCanceled:%s", call.isCanceled());
                Timber.tag("OkHttp").w(e);
                Timber.tag("OkHttp").i("onFailure===>end");
                if (callBack != null) {
                    Message message = getHttpHandler().obtainMessage(MSG_FAILURE);
                    NetResult result = new NetResult();
                    // A SocketTimeoutException cause gives CODE_TIME_OUT and a localized body with
                    // ioe left null; any other failure keeps code 0 and stores the exception in
                    // ioe.
                    if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                        result.code = CODE_TIME_OUT;
                        result.body = ApplicationInstance.of().getString(R.string.Net_time_out);
                    } else {
                        result.ioe = e;
                    }
                    message.obj = new HttpRunCallBack(callBack, call, result);
                    message.sendToTarget();
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Timber.tag("OkHttp").i("url:%s", call.request().url());
                Timber.tag("OkHttp").i("response");

                if (callBack != null) {
                    NetResult result = new NetResult();
                    result.code = response.code();
                    // string() reads the whole body and closes it here on the worker thread; body
                    // stays null when the response has none.
                    if (response.body() != null) result.body = response.body().string();
                    Timber.tag("OkHttp").i("response.body:%s", result.body);
                    Message message;
                    // Any status other than 200, such as 404, is delivered as a failure but still
                    // carries its code and body.
                    if (result.code == 200) {
                        message = getHttpHandler().obtainMessage(MSG_RESPONSE);
                    } else {
                        message = getHttpHandler().obtainMessage(MSG_FAILURE);
                    }
                    message.obj = new HttpRunCallBack(callBack, call, result);
                    message.sendToTarget();
                } else {
                    // Without a callback nothing reads the body, so the response is closed here.
                    response.close();
                }
            }
        });
    }

    /**
     * Turns JSON text into form fields: a one-element array sends that element as param, a longer
     * array sends its JSON text as param, an object sends each top-level key as a field, a
     * primitive sends its value as param, and JSON null sends an empty param. So {"a":1} gives a=1
     * and [1,2] gives param=[1,2].
     */
    private static FormBody getFormBody(String json) {
        FormBody.Builder builder = new FormBody.Builder();
        JsonElement bodyParam = JsonParser.parseString(json);
        if (bodyParam.isJsonArray()) {
            builder.add(DATA_NAME, bodyParam.getAsJsonArray().size() == 1
                    ? bodyParam.getAsJsonArray().getAsString() : bodyParam.toString());
        } else if (bodyParam.isJsonObject()) {
            Iterator<Map.Entry<String, JsonElement>> iterator = bodyParam.getAsJsonObject().entrySet().iterator();
            Map.Entry<String, JsonElement> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();

                // getAsString throws for nested objects, longer arrays and JSON null, so values
                // must be primitives or one-element arrays.
                builder.add(entry.getKey(), entry.getValue().getAsString());
            }
        } else if (bodyParam.isJsonPrimitive()) {
            builder.add(DATA_NAME, bodyParam.getAsJsonPrimitive().getAsString());
        } else {
            builder.add(DATA_NAME, "");
        }
        return builder.build();
    }

    /**
     * Returns the top-level data value converted to tClass, or null when it is missing, JSON null
     * or fails to parse.
     */
    public static <T> T getData(String json, Class<T> tClass) {
        return BeanUtil.toBean(json, "data", tClass);
    }

    /**
     * Unknown keys are ignored and a JSON null data leaves data unset. Errors are logged and the
     * bean is still returned with whatever fields were set before the failure, so it is never
     * null.
     */
    public static <T> NetDataBean<T> toBean(String json, Class<T> dClass) {
        NetDataBean<T> netBean = new NetDataBean<T>() {
        };
        try {
            JsonElement jsonElement = JsonParser.parseString(json);
            if (jsonElement.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                    String key = entry.getKey();
                    if ("code".equals(key)) {
                        netBean.setCode(entry.getValue().getAsInt());
                    } else if ("message".equals(key)) {
                        netBean.setMessage(entry.getValue().getAsString());
                    } else if ("data".equals(key)) {
                        JsonElement ee = entry.getValue();
                        if (!ee.isJsonNull()) {
                            T data = BeanUtil.toBean(ee, dClass);
                            netBean.setData(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return netBean;
    }


    /**
     * The handler is bound to the main looper whichever thread first calls this.
     */
    private static HttpHandler getHttpHandler() {
        if (httpHandler == null) {
            httpHandler = new HttpHandler();
        }
        return httpHandler;
    }

    /**
     * Rides in Message.obj so the callback, its call and its result reach the main thread
     * together.
     */
    private static class HttpRunCallBack {
        final OkHttpCallBack callBack;
        final Call call;
        final NetResult result;

        HttpRunCallBack(OkHttpCallBack callBack, Call call, NetResult result) {
            this.callBack = callBack;
            this.call = call;
            this.result = result;
        }
    }

    private static class HttpHandler extends Handler {

        HttpHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HttpRunCallBack callBack = (HttpRunCallBack) msg.obj;
            // The result is passed for both outcomes; only the flag differs.
            switch (msg.what) {
                case MSG_RESPONSE:
                    callBack.callBack.onResponse(true, callBack.call, callBack.result);
                    break;
                case MSG_FAILURE:
                    callBack.callBack.onResponse(false, callBack.call, callBack.result);
                    break;
            }
        }
    }
}
