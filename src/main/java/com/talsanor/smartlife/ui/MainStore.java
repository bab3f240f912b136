/*
 * Drives the shop WebView inside the main activity's binding. The constructor enables JavaScript
 * and DOM storage, hands non-http(s) links to other apps, reloads web links with a Referer header
 * and hides the loading group once a page reaches full progress, then calls loadPage. loadPage
 * fetches an auth code for the current uid and, on a 200 response, opens the store page with that
 * code and the uid as query parameters. The host activity forwards its back press to canGoBack and
 * its teardown to onDestroy.
 */
package com.talsanor.smartlife.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.databinding.MainActivityBinding;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MainStore {
    private static final String TAG = "MainStore";
    private final MainActivityBinding binding;

    public MainStore(MainActivityBinding binding, BaseActivity activity) {
        this.binding = binding;

        SystemUiUtils.setTitleBarPadding(activity.getWindow(), binding.pageWeb);

        WebSettings webSettings = binding.pageShop.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        binding.pageShop.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.tag(TAG).e("shouldOverrideUrlLoading:%s", url);
                try {
                    // Schemes other than http and https open in whichever app handles them; if
                    // none does, startActivity throws, the exception is logged and returning false
                    // lets the WebView try the link itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    Timber.w(e);
                    return false;
                }
                // Web links are reloaded by hand so every navigation carries the Referer header;
                // returning true drops the WebView's own load of the same URL.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://store.vendor.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.e("WebView", "failingUrl:" + request.getUrl());
                LogUtil.e("WebView", "errorCode:" + error.getErrorCode());
                LogUtil.e("WebView", "description:" + error.getDescription());
                // Errors are only logged; the default handling still runs.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Timber.tag(TAG).e("onPageStarted:%s", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Timber.tag(TAG).e("onPageFinished:%s", url);
            }
        });

        binding.pageShop.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Timber.tag(TAG).e("onProgressChanged:%s", newProgress);
                // The overlay is hidden at 100 and never shown again here, so later page loads run
                // without it.
                if (newProgress == 100) {
                    binding.groupShopLoad.setVisibility(View.GONE);
                }
            }
        });

        loadPage();
    }

    /**
     * Public so the host can reload; the request is asynchronous, and on any failure no page loads
     * and the overlay stays visible.
     */
    public void loadPage() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("uid", UserInfo.getUid());
        } catch (JSONException e) {
            Timber.w(e);
            return;
        }
        LogUtil.e("param", jsonParam.toString());
        NetWorkHelper.postByHead("/rmsl/api/authorize/authcode", jsonParam, (isSuccess, call, result) -> {
            if (isSuccess) {
                NetResponseBean code = NetWorkHelper.code(result.body);
                if (code != null && code.getCode() == 200) {
                    String authCode = NetWorkHelper.getData(result.body, String.class);
                    // The auth code and uid are concatenated into the query string without URL
                    // encoding.
                    binding.pageShop.loadUrl("http://203.0.113.10:8000/#/pages/login/components/mp-vendor?authCode=" + authCode + "&uid=" + UserInfo.getUid());
                }
            }
        });
    }

    /**
     * Stops loading and detaches children before destroy; the WebView must not be used after this,
     * and any exception is only logged.
     */
    public void onDestroy() {
        try {
            binding.pageShop.stopLoading();
            binding.pageShop.removeAllViews();
            binding.pageShop.destroy();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Besides checking, it performs the back navigation itself; true tells the caller the press
     * was consumed, false lets it apply its default back behaviour.
     */
    public boolean canGoBack() {
        try {
            if (binding.pageShop.canGoBack()) {
                binding.pageShop.goBack();
                return true;
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return false;
    }
}
