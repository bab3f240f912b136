/*
 * Stand-in for the vendor IoT SDK's cloud API base class com.calverex.smart.android.network.Business. The cloud
 * stand-in on this machine serves no API through this class (the vendor-cloud stand-in answers the home/device
 * SDK calls directly), so each request is answered, on the main thread, as an API the cloud does not serve.
 */
package com.calverex.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class Business {
    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener<T> listener) {
        notServed(params, listener);
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        notServed(params, listener);
    }

    private static <R> void notServed(final ApiParams params, final ResultListener<R> listener) {
        MAIN.post(() -> listener.onFailure(new BusinessResponse("API_NOT_FOUND",
                params.apiName + " is not served by the cloud stand-in"), null, params.apiName));
    }
}
