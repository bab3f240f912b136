/*
 * Keeps one inflated layout and one TalsanorDialog for the object's whole life, so one instance
 * can be shown, filled with new text, dismissed and shown again.
 */
package com.talsanor.smartlife.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.databinding.DialogVacuumErrorTipBinding;

/**
 * Error popup built on TalsanorDialog, with an icon, title, message and optional help button. The
 * setters write straight into the inflated views, so they work before or after show.
 */
public class VacuumErrorTipDialog {
    private final DialogVacuumErrorTipBinding binding;
    private final TalsanorDialog dialog;

    public VacuumErrorTipDialog(Context context) {
        binding = DialogVacuumErrorTipBinding.inflate(LayoutInflater.from(context));
        dialog = new TalsanorDialog(context);
        dialog.setView(binding.getRoot());
    }

    public void setErrorClick(View.OnClickListener listener){
        binding.errorHelp.setOnClickListener(listener);
    }
    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, so the help button can be hidden for errors that have
     * no help page.
     */
    public void setErrorClickVisibility(int visibility){
        binding.errorHelp.setVisibility(visibility);
    }


    public void setErrorIcon(int res) {
        binding.errorIcon.setImageResource(res);
    }

    public void setErrorTitle(int res) {
        binding.errorTitle.setText(res);
    }

    public void setErrorTitle(CharSequence res) {
        binding.errorTitle.setText(res);
    }

    public void setErrorMsg(int res) {
        binding.errorMsg.setText(res);
    }

    public void setErrorMsg(CharSequence res) {
        binding.errorMsg.setText(res);
    }

    /**
     * Fills the string resource's format placeholders, so a resource "Error %1$d" with argument 3
     * shows "Error 3".
     */
    public void setErrorMsg(int res, Object... formatted) {
        binding.errorMsg.setText(binding.errorMsg.getResources().getString(res,formatted));
    }

    public void show() {
        // The isShowing check stops a second show on a dialog that is already up.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
