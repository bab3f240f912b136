/*
 * Shows a voice-assistant usage guide in a WebView. The intent extra GUIDE_TYPE carries the page
 * URL itself. The URL is matched against the VoiceControlGuide constants only to choose the title,
 * then loaded as given. A missing or empty extra closes the screen with a toast before any WebView
 * setup.
 */
package com.talsanor.smartlife.ui.voice_control;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityVoiceControlGuideBinding;

/**
 * 语音控制使用说明
 */
public class VoiceControlGuideActivity extends BaseTitleActivity {

    //使用说明类型
    public static final String GUIDE_TYPE = "guide_type";

    private ActivityVoiceControlGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceControlGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra(GUIDE_TYPE);
        // This check has to stay ahead of the switch, because switching on a null String throws a
        // NullPointerException.
        if (StringUtil.isEmpty(url)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        // A URL that equals none of the constants keeps whatever title the bar already has, but
        // the page is still loaded below.
        switch (url) {
            case VoiceControlGuide.GOOGLE_ASSISTANT:
                getTitleBar().setTitleMain(R.string.google_assistant);
                break;
            case VoiceControlGuide.AMAZON_ALEXA:
                getTitleBar().setTitleMain(R.string.amazon_alexa);
                break;
            case VoiceControlGuide.YANDEX_ALICE:
                getTitleBar().setTitleMain(R.string.yandex_alice);
                break;
            case VoiceControlGuide.TMALL:
                getTitleBar().setTitleMain(R.string.t_mall);
                break;
        }
        getTitleBar().setTitleBackground(R.color.white);

        //获取设置实例
        WebSettings webSettings = binding.webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        //禁止访问内容及本地文件
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        // 禁止通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //true表示支持DOM Storage
        webSettings.setDomStorageEnabled(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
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
        // Unlike the Tmall authorization screen, this screen always allows mixed content, so HTTP
        // resources inside an HTTPS guide page still load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e("WebView", "onProgressChanged:" + newProgress);

                binding.progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows for any lower value, so each new navigation
                // inside the guide brings it back.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                showToast(message);
                // Confirming the alert lets the page continue; its text is shown as a toast
                // instead of a dialog.
                result.confirm();
                return true;
            }
        });

        // The page is loaded only after the settings and the chrome client are in place, so they
        // apply to this first page as well.
        binding.webView.loadUrl(url);
    }
}
