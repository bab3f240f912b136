/*
 * Links the user's Tmall account through an OAuth page in a WebView. On the first resume it asks
 * AliApiManage whether an account is already bound; if one is, the unbind panel is shown,
 * otherwise the authorization page is loaded. When the WebView is sent to a URL carrying a code
 * parameter, isTokenUrl captures the code and bindAccount sends it to the bind API, which closes
 * the screen on success. Unbinding asks for confirmation and then re-runs the status query to
 * refresh the view. A network failure on the main page swaps in a retry panel that reloads the
 * authorization page.
 */
package com.talsanor.smartlife.ui.voice_control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityTmallAuthBinding;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TmallAuthActivity extends BaseTitleActivity {

    private ActivityTmallAuthBinding binding;

    /**
     * Main-thread handler created in initView and cleared when the activity finishes; it delays
     * the first status query.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTmallAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * isFirst limits the status query to the first onResume. mAuthCode holds the code last parsed
     * by isTokenUrl and is read by bindAccount.
     */
    private boolean isFirst = true;
    private String mAuthCode;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The query is delayed by 500 ms. mHandler must already be set by initView when this
            // runs, and the pending callback is removed in onPause if the activity is finishing.
            mHandler.postDelayed(this::TmallAccount, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, not on every pause, so the WebView
        // stays alive while the screen is in the background.
        if (isFinishing()) {
            if (mHandler != null) {
                // Removes the pending delayed status query, and anything else posted, before the
                // WebView is torn down.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            //销毁WebView
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
            // destroy is wrapped so that a WebView failure during teardown is logged instead of
            // crashing the finish.
            try {
                binding.webView.destroy();
            } catch (Throwable e) {
                Timber.w(e);
            }
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.t_mall);
        getTitleBar().setTitleBackground(R.color.white);
        mHandler = new Handler(Looper.getMainLooper());
        // Retry shows the authorization page again rather than repeating the status query.
        binding.btnRetry.setOnClickListener(view -> updateView(false));
        binding.unbindBtn.setOnClickListener(view -> unBindAccount());
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        // 启用缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);  // 启用或禁用WebView是否应该自动加载图像
        // Mixed content is never allowed here, so HTTP subresources on an HTTPS page are blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A matching URL is consumed: returning true stops that navigation, and the parsed
                // code is sent to bindAccount instead of being loaded.
                if (isTokenUrl(url)) {
                    bindAccount(mAuthCode);
                    return true;
                } else {
                    view.loadUrl(url);
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a
                // main-frame error swaps the page for the retry panel.
                if (!request.isForMainFrame()) {
                    return;
                }
                binding.webView.setVisibility(View.GONE);
                binding.groupUnbind.setVisibility(View.GONE);
                binding.groupNetFail.setVisibility(View.VISIBLE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar is hidden only at 100 and shown for any lower value, so a new load shows
                // it again.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                showToast(message);
                // Confirming the JsResult lets the page's alert() return; the message appears as a
                // toast instead of a dialog.
                result.confirm();
                return true;
            }
        });
    }

    private void TmallAccount() {
        showBottomWait(true);
        AliApiManage.of().TmallAccount(new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                dismissBottomWait();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                dismissBottomWait();
                Timber.tag("天猫授权").e(BeanUtil.toJson(ioTResponse));
                // The account counts as bound only for code 200, non-null data and a parsed
                // accountId that is not empty. Any other response, including a failed parse, leads
                // to the authorization page. onFailure only hides the wait indicator and leaves
                // the view unchanged.
                if (ioTResponse.getCode() == 200 && ioTResponse.getData() != null) {
                    AccountModel model = BeanUtil.toBean(ioTResponse.getData().toString(), AccountModel.class);
                    updateView(model != null && !StringUtil.isEmpty(model.getAccountId()));
                } else {
                    updateView(false);
                }
            }
        });
    }

    private void updateView(boolean isUnbind) {
        // The switch is posted to the UI thread because this method is called from network
        // callbacks as well as from a click listener.
        runOnUiThread(() -> {
            // true means an account is already bound, so the unbind panel replaces the WebView;
            // false hides both panels and loads the authorization page.
            if (isUnbind) {
                binding.webView.setVisibility(View.GONE);
                binding.groupNetFail.setVisibility(View.GONE);
                binding.groupUnbind.setVisibility(View.VISIBLE);
            } else {
                binding.groupUnbind.setVisibility(View.GONE);
                binding.groupNetFail.setVisibility(View.GONE);
                binding.webView.loadUrl("https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&redirect_uri=https://www.app.example&view=wap");
                binding.webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 用阿里的接口绑定
     */
    public void bindAccount(String authCode) {
        showBottomWait(R.string.seting);
        //绑定到阿里云
        Timber.tag("天猫授权").e("bindAccount");
        final String API_VERSION = "1.0.5";
        final String PATH = "/account/taobao/bind";
        final String AUTH_TYPE = "iotAuth";

        Map<String, Object> params = new HashMap<>();
        // With a null code the request is still sent, only without the authCode parameter.
        if (authCode != null) {
            params.put("authCode", authCode);
        }

        IoTRequest request = new IoTRequestBuilder()
                .setAuthType(AUTH_TYPE)
                .setApiVersion(API_VERSION)
                .setPath(PATH)
                .setParams(params)
                .setScheme(Scheme.HTTPS)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                Timber.tag("天猫授权").e(e, "失败");
                dismissBottomWait();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                dismissBottomWait();
                Timber.tag("天猫授权").e(BeanUtil.toJson(response));
                // Only code 200 closes the screen; other codes and failures just hide the wait
                // indicator and leave the WebView as it is.
                if (response.getCode() == 200) {
                    finishOutRight();
                }
            }
        });
    }

    private boolean isTokenUrl(String url) {
        // 判断是否加载了授权码,授权码用"code=..."表示
        if (!TextUtils.isEmpty(url) && url.contains("code=")) {
            // Example: for "...?code=ab12&state=x" the part after "code=" is "ab12&state=x", and
            // splitting that on "&" gives ["ab12", "state=x"], so mAuthCode becomes "ab12". A URL
            // ending in "code=ab12" with no later "&" parameter gives one piece and is not treated
            // as a token URL.
            String[] spStr = url.split("code=");
            if (spStr.length > 1) {
                String[] ss = spStr[1].split("&");
                if (ss.length > 1) {
                    mAuthCode = ss[0];
                    return true;
                }
            }

        }
        return false;
    }

    private void unBindAccount() {
        TalsanorDialog dialog = new TalsanorDialog(this);
        dialog.setTitleText(getString(R.string.tmall_unbind_tip))
                .setRight(R.string.btn_ok)
                .setRightColor(ContextCompat.getColor(this, R.color.talsanor_red))
                .setRightListener((dialog1, which) -> {
                    dialog1.dismiss();
                    showBottomWait(true);
                    // On success the status is queried again; that query shows its own wait
                    // indicator and then switches the view. On failure a toast reports the error.
                    AliApiManage.of().TmallAccountUnbind(new IoTCallback() {
                        @Override
                        public void onFailure(IoTRequest ioTRequest, Exception e) {
                            dismissBottomWait();
                            showToast(R.string.tip_auth_unbind_fail);
                        }

                        @Override
                        public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                            //解绑后重新获取绑定状态
                            TmallAccount();
                        }
                    });
                });
        dialog.show();
    }
}
