/*
 * Shows the crash log from the "ex" extra under a red title bar. The exception_send button
 * relaunches the app's launch entry and closes this screen, but only when a network is in use;
 * otherwise it shows a toast. The title bar's start button just finishes.
 */
package com.talsanor.smartlife.analytics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.widget.TitleBar;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ExceptionActivityBinding;

public class ExceptionActivity extends BaseTitleActivity implements View.OnClickListener, TitleBar.OnTitleBarClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExceptionActivityBinding binding = ExceptionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getTitleBar().setTitleBackground(R.color.talsanor_red);
        getTitleBar().setTitleMain("异常日志");
        getTitleBar().setTitleMainColor(Color.WHITE);
        getTitleBar().setStartImg(R.drawable.btn_back_white);
        binding.exceptionSend.setOnClickListener(this);
        // A missing extra gives null, which the TextView shows as empty text.
        String ex = getIntent().getStringExtra("ex");
        binding.exceptionContent.setText(ex);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exception_send) {
            if (PhoneState.isNetworkUsed(this)) {
                backToApp();
            } else {
                Toast.makeText(this, R.string.Net_not_connected, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void backToApp() {
        // The launcher intent is used if there is one; otherwise LaunchActivity is started by
        // class name. CLEAR_TOP removes activities above the target in its task.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.setClassName(this, "com.talsanor.smartlife.launch.LaunchActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The exception screen closes after the relaunch is requested.
        finish();
    }

    @Override
    public void onStartClick() {
        finish();
    }
}
