/*
 * Wraps an Android Dialog around an inflated layout binding. The constructor wires Cancel to
 * dismiss, but OK has no listener until ok() is called. A listener given to ok() must call
 * dismiss() itself if the dialog should close. setMsg and setOkText take string resource ids.
 */
package com.talsanor.smartlife.robot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talsanor.smartlife.databinding.DialogRobotCommonTipBinding;

/**
 * A tip with OK and Cancel on a robot screen. Cancel closes it; what OK does is set with ok().
 */
public class CommonTipDialog {
    private final Dialog dialog;
    private final DialogRobotCommonTipBinding binding;

    public CommonTipDialog(Context context) {
        binding = DialogRobotCommonTipBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        binding.cancel.setOnClickListener(v -> dismiss());
    }

    public void setMsg(int msg) {
        // The int goes to TextView.setText(int), so it must be a string resource id, not a number
        // to show.
        binding.tipMsg.setText(msg);
    }

    public void setOkText(int text) {
        binding.ok.setText(text);
    }

    public void ok(View.OnClickListener listener) {
        binding.ok.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
