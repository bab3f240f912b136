package com.talsanor.smartlife.robot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.talsanor.smartlife.databinding.DialogWifiOpenBinding;

/**
 * Asks the user to turn Wi-Fi on before a robot can be added; OK opens the Wi-Fi settings.
 */
public class OpenWifiDialog {
    private final Dialog dialog;

    public OpenWifiDialog(Activity activity) {
        DialogWifiOpenBinding binding = DialogWifiOpenBinding.inflate(LayoutInflater.from(activity));
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }
}
