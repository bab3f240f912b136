/*
 * Shows one of several fixed web pages, or an address supplied by the caller, in a WebView picked
 * by the integer "web_type" intent extra. onCreate inflates the layout and sends every Back press
 * to onStartClick, which steps back through WebView history before falling through to the base
 * class. initView calls initWebView, which sets the title, builds webUrl from the type and the
 * device language, sets up the WebView and loads the page. Privacy pages are not loaded by URL:
 * PrivacyManager gets a resource base name, and its observed result supplies progress and base64
 * HTML. Link clicks go through the WebViewClient into shouldUrlLoading, and onDestroy cancels the
 * privacy work and tears down the WebView.
 */
package com.talsanor.smartlife.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityWebBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.ui.privacy.PrivacyManager;

import timber.log.Timber;

/**
 * Abstract base. Subclasses can accept extra type codes by overriding hasWebType, and can change
 * which types get JavaScript by overriding isEnabledJavaScript.
 */
public abstract class WebBaseActivity extends BaseTitleActivity {
    /**
     * Created in onCreate. Every other method dereferences it, so none of them may run before the
     * layout has been inflated.
     */
    private ActivityWebBinding binding;
    /**
     * Built by initWebView. For most types it is a full http(s) or asset file URL, but for
     * TYPE_PRIVACY it is only a resource base name such as privacy_policy_en, which is handed to
     * PrivacyManager.
     */
    String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is created enabled, so every Back press goes through onStartClick and the
        // page history is unwound before the screen's own back handling runs.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WebBaseActivity.this.onStartClick();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(backCallback);
        // initView, onStartClick and onDestroy all reach the WebView and the progress bar through
        // this binding.
        this.binding = ActivityWebBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
    }

    public void onDestroy() {
        // Cancels the privacy work started in initWebView before the WebView it feeds is
        // destroyed.
        PrivacyManager.of().cancelPrivacyThread();
        // Loading is stopped and child views are removed before destroy(). destroy() is wrapped so
        // that a failure is only logged and super.onDestroy still runs.
        this.binding.webView.stopLoading();
        this.binding.webView.removeAllViews();
        try {
            this.binding.webView.destroy();
        } catch (Throwable e) {
            Timber.w(e);
        }
        super.onDestroy();
    }

    /**
     * Called for Back presses, and by initView and initWebView when there is nothing to show.
     * While the WebView has history it goes back one page; only on the first page does it defer to
     * the base class.
     */
    public void onStartClick() {
        if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
        } else {
            super.onStartClick();
        }
    }

    protected void initView() {
        this.getTitleBar().setTitleBackground(R.color.white);
        // With no intent there is no type to read, so the screen goes straight to onStartClick and
        // the WebView is never set up.
        Intent intent = this.getIntent();
        if (intent != null) {
            this.initWebView(intent);
        } else {
            this.onStartClick();
        }
    }

    /**
     * Handles the links that the WebViewClient does not handle itself. For TYPE_RM60A_HELP the
     * link stays in this WebView, and a link ending in pdf, such as one to guide.pdf, becomes the
     * asset viewer path plus "?" plus that whole link. Every other type passes the link to
     * openWeb. The type is read again from the intent on each call.
     */
    protected boolean shouldUrlLoading(WebView view, String url) {
        if (this.getIntent().getIntExtra("web_type", 0) == WebConstant.TYPE_RM60A_HELP) {
            // PDF links are opened through the bundled PDF viewer page
            if (url.endsWith("pdf")) {
                url = "file:///android_asset/pdf/index.html?" + url;
            }
            view.loadUrl(url);
        } else {
            this.openWeb(url);
        }
        return false;
    }

    /**
     * Each branch either sets the title and webUrl or leaves through onStartClick. The WebView is
     * configured and loaded only after the switch.
     */
    private void initWebView(Intent intent) {
        // A missing extra gives 0, and no case matches 0, so such intents end in the default
        // branch.
        int webType = intent.getIntExtra("web_type", 0);
        switch (webType) {
            case WebConstant.TYPE_PRIVACY:
                // Tied to this activity's lifecycle. State -1 is a failure, 0 carries a progress
                // value, and 1 carries the finished page as base64 HTML. Any other state is
                // ignored.
                PrivacyManager.of().getPareResult().observe(this, (parseResult) -> {
                    switch (parseResult.state) {
                        case -1 -> {
                            // On failure the user sees a toast, and Back handling runs to leave
                            // the page.
                            this.showToast(R.string.tip_data_error);
                            this.onStartClick();
                        }
                        case 0 -> {
                            // This follows the same rule as onProgressChanged: the bar is hidden
                            // only at exactly 100 and shown for any other value.
                            this.binding.progressBar.setProgress(parseResult.progress);
                            if (parseResult.progress == 100) {
                                this.binding.progressBar.setVisibility(View.GONE);
                            } else {
                                this.binding.progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                        case 1 -> {
                            Timber.tag("WebView").e("加载隐私");
                            // strData is already base64-encoded, so the encoding argument is
                            // "base64" and not a charset.
                            this.binding.webView.loadData(parseResult.strData, "text/html", "base64");
                        }
                    }

                });
                // The default 1 selects the privacy policy; any other value selects the user
                // agreement.
                int privacyType = intent.getIntExtra("html_type", 1);
                if (privacyType == 1) {
                    this.webUrl = "privacy_policy";
                    this.getTitleBar().setTitleMain(R.string.privacy_policy);
                } else {
                    this.webUrl = "user_license";
                    this.getTitleBar().setTitleMain(R.string.user_agreement);
                }

                // The suffix picks the localized resource: tr gives _tr, Simplified Chinese gives
                // _cn, other Chinese gives _tw, and anything else gives _en. For example,
                // html_type 2 on a Traditional Chinese device gives user_license_tw.
                String language = PhoneState.getLanguage(this.getResources());
                switch (language) {
                    case "tr":
                        this.webUrl = this.webUrl + "_tr";
                        break;
                    case "zh":
                        if (PhoneState.isSimplifiedChinese(this.getResources())) {
                            this.webUrl = this.webUrl + "_cn";
                        } else {
                            this.webUrl = this.webUrl + "_tw";
                        }
                        break;
                    default:
                        this.webUrl += "_en";
                }
                break;
            // The manual and help cases below share one rule: the language zh picks the Chinese
            // page and every other language picks the English one. equalsIgnoreCase on the literal
            // also copes with a null language.
            case WebConstant.WEB_TYPE_RM18_DESCRIPTION:
                this.getTitleBar().setTitleMain(R.string.product_manual);
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/rm18/rm18-user-guide.html";
                } else {
                    this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/rm18/rm18-user-guide-en.html";
                }
                break;
            case WebConstant.WEB_TYPE_RM18_HELP:
                this.getTitleBar().setTitleMain(R.string.help);
                // The query ends in lang=, so the code ch or en is appended directly after it.
                this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/app_h5/rm18/help/index.html?lang=";
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = this.webUrl + "ch";
                } else {
                    this.webUrl = this.webUrl + "en";
                }
                break;
            case WebConstant.WEB_TYPE_RM18_ERROR:
                this.getTitleBar().setTitleMain(R.string.help);
                this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/rm18/rm18-app-helpinfo.html";
                break;
            case WebConstant.WEB_TYPE_RM38_DESCRIPTION:
                this.getTitleBar().setTitleMain(R.string.product_manual);
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/rm38/rm38-user-guide.html";
                } else {
                    this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/rm38/rm38-user-guide-en.html";
                }
                break;
            case WebConstant.WEB_TYPE_RM38_HELP:
                this.getTitleBar().setTitleMain(R.string.help);
                this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/app_h5/rm38/help.html?lang=";
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = this.webUrl + "ch";
                } else {
                    this.webUrl = this.webUrl + "en";
                }
                break;
            case WebConstant.TYPE_EUROPE_SERVICE:
                this.getTitleBar().setTitleMain(R.string.feed_back);
                this.webUrl = "https://cdn.awsde0.fds.api.mi-img.com/rmcleanerapp/static/web/eur/contact.html";
                break;
            case WebConstant.WEB_TYPE_RM23_HELP:
                this.getTitleBar().setTitleMain(R.string.help);
                this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/web-app-h5/talsanor_help/index.html?type=rm23&lang=";
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = this.webUrl + "ch";
                } else {
                    this.webUrl = this.webUrl + "en";
                }
                break;
            case WebConstant.WEB_TYPE_RM38A_B_DESCRIPTION:
                this.getTitleBar().setTitleMain(R.string.product_manual);
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/rm38/nex2/user-guide.html";
                } else {
                    this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/rm38/nex2/user-guide-en.html";
                }
                break;
            case WebConstant.WEB_TYPE_RM38A_B_HELP:
                this.getTitleBar().setTitleMain(R.string.help);
                // Unlike the other help pages, this one depends on DeviceManager: the product id
                // of the current control device becomes the pid query value.
                this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/app_h5/rm38/help.html?pid=" + DeviceManager.Instance().getControlDevice().getProductId() + "&lang=";
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = this.webUrl + "ch";
                } else {
                    this.webUrl = this.webUrl + "en";
                }
                break;
            case WebConstant.WEB_TYPE_RM38_3_DESCRIPTION:
                this.getTitleBar().setTitleMain(R.string.product_manual);
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/rm38/f8pro/user-guide.html";
                } else {
                    this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/rm38/f8pro/user-guide-en.html";
                }
                break;
            case WebConstant.TYPE_RM60_HELP:
                this.getTitleBar().setTitleMain(R.string.help_title);
                // The question number comes from the caller and defaults to 0. It becomes the #q
                // anchor appended below.
                int index = intent.getIntExtra("web_data", 0);
                language = PhoneState.getLanguage(this.getResources());

                // Nine languages have their own FAQ page named by the language code. Chinese
                // splits into ch and ch-hant, and every other language falls back to en.
                switch (language) {
                    case "de":
                    case "es":
                    case "fr":
                    case "it":
                    case "ja":
                    case "ko":
                    case "pl":
                    case "ru":
                    case "tr":
                        this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v60/faq/" + language + ".html#q";
                        break;
                    case "zh":
                        if (PhoneState.isSimplifiedChinese(this.getResources())) {
                            this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v60/faq/ch.html#q";
                        } else {
                            this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v60/faq/ch-hant.html#q";
                        }
                        break;
                    default:
                        this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v60/faq/en.html#q";
                }

                // Values below 10 get a leading 0: index 3 gives #q03, 12 gives #q12, and the
                // default 0 gives #q00.
                if (index < 10) {
                    this.webUrl = this.webUrl + 0 + index;
                } else {
                    this.webUrl = this.webUrl + index;
                }
                break;
            case WebConstant.TYPE_RM60_MANUAL:
                this.getTitleBar().setTitleMain(R.string.manual);
                // The PDF is shown through the bundled asset viewer page, which receives the PDF
                // address as its whole query string.
                this.webUrl = "file:///android_asset/pdf/index.html?";
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = this.webUrl + "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/talsanor/v60/manual/ch.pdf?v=20201102";
                } else {
                    this.webUrl = this.webUrl + "https://cdn.cnbj2.fds.api.mi-img.com/resource/web/talsanor/v60/manual/en.pdf?v=20201102";
                }
                break;
            case WebConstant.TYPE_RM60_GUIDE:
                this.getTitleBar().setTitleMain(R.string.use_guide);
                language = PhoneState.getLanguage(this.getResources());
                if ("zh".equalsIgnoreCase(language)) {
                    this.webUrl = "https://doc.talsanor.com/web/#/p/dc3127479effc60886ebfba3a410ac9b";
                } else {
                    this.webUrl = "https://doc.talsanor.com/web/#/p/2eaf1dced0c224ff236ca2d8f8077e6b";
                }
                break;
            case WebConstant.TYPE_RM66_HELP:
                this.getTitleBar().setTitleMain(R.string.help_title);
                // Index and language handling are the same as for TYPE_RM60_HELP, but against a
                // separate set of FAQ pages.
                index = intent.getIntExtra("web_data", 0);
                language = PhoneState.getLanguage(this.getResources());

                switch (language) {
                    case "de":
                    case "es":
                    case "fr":
                    case "it":
                    case "ja":
                    case "ko":
                    case "pl":
                    case "ru":
                    case "tr":
                        this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v66/faq2/" + language + ".html#q";
                        break;
                    case "zh":
                        if (PhoneState.isSimplifiedChinese(this.getResources())) {
                            this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v66/faq2/ch.html#q";
                        } else {
                            this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v66/faq2/ch-hant.html#q";
                        }
                        break;
                    default:
                        this.webUrl = "https://cnbj2.fds.api.xiaomi.com/resource/web/talsanor/v66/faq2/en.html#q";
                }

                if (index < 10) {
                    this.webUrl = this.webUrl + 0 + index;
                } else {
                    this.webUrl = this.webUrl + index;
                }
                break;
            case WebConstant.TYPE_RM60A_HELP:
                this.getTitleBar().setTitleMain(R.string.help_title);
                index = intent.getIntExtra("web_data", 0);
                // Index 0, the default, opens the FAQ list. Any other value opens the detail page,
                // with the index passed as a query parameter.
                if (index == 0) {
                    language = PhoneState.getLanguage(this.getResources());
                    if ("zh".equalsIgnoreCase(language)) {
                        this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/talsanor/faq/rm60A/index.html";
                    } else {
                        this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/talsanor/faq/rm60A/index_en.html";
                    }
                } else {
                    language = PhoneState.getLanguage(this.getResources());
                    if ("zh".equalsIgnoreCase(language)) {
                        this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/talsanor/faq/rm60A/faq_detail.html?index=" + index;
                    } else {
                        this.webUrl = "https://cdn.cnbj2.fds.api.mi-img.com/resource/talsanor/faq/rm60A/faq_detail_en.html?index=" + index;
                    }
                }
                break;
            case WebConstant.TYPE_URL:
                // Generic mode: the title and the address come straight from the web_title and
                // web_url extras.
                String title = intent.getStringExtra("web_title");
                this.getTitleBar().setTitleMain(title);
                this.webUrl = intent.getStringExtra("web_url");
                break;
            default:
                // Types with no case above end here, for example WEB_TYPE_RM38_ERROR or
                // TYPE_USER_WELFARE. Unless a subclass's hasWebType accepts them, Back handling
                // runs and the method returns before any WebView setup or load.
                if (!this.hasWebType(webType)) {
                    this.onStartClick();
                    return;
                }
        }

        WebSettings settings = this.binding.webView.getSettings();
        // JavaScript, together with access from file pages such as the PDF viewer, is turned on
        // only for the types listed by isEnabledJavaScript. All other types, TYPE_PRIVACY among
        // them, run with scripts off.
        if (this.isEnabledJavaScript(webType)) {
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        } else {
            settings.setJavaScriptEnabled(false);
            settings.setAllowFileAccess(false);
        }

        // DOM storage, database and zoom settings apply to every type, whether or not scripts are
        // enabled.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit. Zoom is by pinch only, because the on-screen controls are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // -1 is WebSettings.LOAD_DEFAULT, meaning normal cache use. The 0 below is
        // MIXED_CONTENT_ALWAYS_ALLOW, so http resources also load inside https pages.
        settings.setCacheMode(-1);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(0);

        // shouldOverrideUrlLoading always returns true, so the WebView never navigates on its own.
        // Links to the TYPE_RM60_GUIDE site load in place, mailto links go to an email app, and
        // everything else goes through shouldUrlLoading.
        this.binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.tag("WebView").e(url);
                if (url.contains("https://doc.talsanor.com")) {
                    view.loadUrl(url);
                } else {
                    if (url.contains("mailto:")) {
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse(url));

                        // startActivity throws when no app handles SENDTO for the address. The
                        // catch turns that into a toast instead of a crash.
                        try {
                            WebBaseActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            WebBaseActivity.this.showToast(R.string.tip_send2email);
                        }
                    } else {
                        WebBaseActivity.this.shouldUrlLoading(view, url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only logs the error; calling super keeps the WebView's default error handling.
                Timber.tag("WebView").e("failingUrl:%s", request.getUrl());
                Timber.tag("WebView").e("errorCode:%s", error.getErrorCode());
                Timber.tag("WebView").e("description:%s", error.getDescription());
                super.onReceivedError(view, request, error);
            }
        });
        // Progress drives the same bar the privacy observer uses, and alerts are turned into
        // toasts.
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                Timber.tag("WebView").e("onProgressChanged:%s", newProgress);
                WebBaseActivity.this.binding.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    WebBaseActivity.this.binding.progressBar.setVisibility(View.GONE);
                } else {
                    WebBaseActivity.this.binding.progressBar.setVisibility(View.VISIBLE);
                }

            }

            // Confirms the alert at once after showing it as a toast. Returning true means the
            // WebView shows no dialog of its own and the script continues.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                WebBaseActivity.this.showToast(message);
                result.confirm();
                return true;
            }
        });
        // Privacy pages take the indirect path: the base name goes to PrivacyManager, whose result
        // reaches the observer registered above and is loaded as base64 HTML. Every other type
        // loads webUrl directly.
        if (webType == WebConstant.TYPE_PRIVACY) {
            PrivacyManager.of().startPrivacyThread(this.getResources(), this.webUrl);
        } else {
            this.binding.webView.loadUrl(this.webUrl);
        }
    }

    /**
     * Hook for subclasses to accept type codes that have no case in initWebView. The default false
     * sends such types out through onStartClick before anything loads.
     */
    protected boolean hasWebType(int type) {
        return false;
    }

    /**
     * Lists the types whose pages get scripting. Every other type has JavaScript and file access
     * switched off in initWebView.
     */
    protected boolean isEnabledJavaScript(int type) {
        return type == WebConstant.TYPE_URL
                || type == WebConstant.WEB_TYPE_RM18_HELP
                || type == WebConstant.WEB_TYPE_RM38_HELP
                || type == WebConstant.TYPE_RM60_HELP
                || type == WebConstant.TYPE_RM60_MANUAL
                || type == WebConstant.TYPE_RM60_GUIDE
                || type == WebConstant.TYPE_RM66_HELP
                || type == WebConstant.TYPE_RM60A_HELP;
    }

    protected boolean isEnabledAppCache(int type) {
        return type != WebConstant.TYPE_URL
                && type != WebConstant.WEB_TYPE_RM18_HELP
                && type != WebConstant.TYPE_EUROPE_SERVICE
                && type != WebConstant.WEB_TYPE_RM38_HELP
                && type != WebConstant.WEB_TYPE_RM38A_B_HELP
                && type != WebConstant.TYPE_RM60_HELP
                && type != WebConstant.TYPE_RM60_GUIDE;
    }
}
