/*
 * Activity that shows the store in a WebView once an auth code has been fetched. initView looks up
 * the WebView and then starts the authCode request for the current uid; on a 200 response the
 * callback loads a page in that WebView. The class registers itself as a click listener.
 */
package com.talsanor.smartlife.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StoreFragment extends BaseTitleActivity implements View.OnClickListener {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before authCode runs, since its response callback uses this field.
        webView = findViewById(R.id.web_view);
        authCode();
    }

    /**
     * Sends the same auth-code request as MainStore.loadPage; transport failures and non-200 codes
     * are ignored silently.
     */
    private void authCode() {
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
                    webView.loadUrl("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
