/*
 * Base for dialogs that run as activities. It registers a back handler and sets the shared
 * dialog_activity frame; in initView it inflates the subclass layout from getDialogLayout into a
 * ViewStub, then calls onCreateView. canDismiss gates back presses, and together with autoDismiss
 * it gates button clicks in subclasses.
 */
package com.talsanor.smartlife.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.OnBackPressedCallback;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;

public abstract class BaseDialog extends BaseActivity implements View.OnClickListener {
    protected View dialogBg;
    protected boolean canDismiss = true;
    protected boolean autoDismiss = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (canDismiss) {
                    dismiss();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        setContentView(R.layout.dialog_activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on the outer window finishes directly, without checking canDismiss.
        findViewById(R.id.dialog_window).setOnClickListener(v -> finishOutAlpha());
        ViewStub stub = (ViewStub) findViewById(R.id.dialog_view);
        stub.setLayoutResource(getDialogLayout());
        dialogBg = stub.inflate();
        // Making the card clickable keeps taps on it from reaching dialog_window and closing the
        // dialog.
        dialogBg.setOnClickListener(this);
        onCreateView();
    }

    protected abstract  void onCreateView();
    protected int getDialogLayout(){
        return R.layout.dialog_alert;
    }

    protected void dismiss() {
        finishOutAlpha();
    }

    public void setCanDismiss(boolean dismiss) {
        canDismiss = dismiss;
    }

    public void setAutoDismiss(boolean dismiss) {
        autoDismiss = dismiss;
    }
}
