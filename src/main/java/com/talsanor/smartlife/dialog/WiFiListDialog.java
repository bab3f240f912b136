/*
 * Shows a caller-supplied adapter of Wi-Fi scan results as a list inside a centred TalsanorDialog.
 * The caller keeps the adapter, so it controls the rows and their clicks, and this class only
 * shows and dismisses the dialog.
 */
package com.talsanor.smartlife.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsanor.common.adapter.BindingAdapter;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.databinding.DialogWifiListBinding;

public class WiFiListDialog {
    private final TalsanorDialog dialog;

    public WiFiListDialog(Context context, BindingAdapter<ScanResult> adapter) {
        DialogWifiListBinding binding = DialogWifiListBinding.inflate(LayoutInflater.from(context));
        // LinearLayoutManager with no orientation argument lays the rows out vertically.
        binding.wifiListView.setLayoutManager(new LinearLayoutManager(context));
        binding.wifiListView.setAdapter(adapter);
        dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.CENTER);
        dialog.setView(binding.getRoot());
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
