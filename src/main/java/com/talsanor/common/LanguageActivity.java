/*
 * Activity base that installs SplitCompat for dynamically delivered feature modules and hands
 * creation to LanguageUtil. Each getResources call compares the configuration's primary locale
 * with the app setting and updates the configuration only when they differ.
 */
package com.talsanor.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.talsanor.common.utils.LanguageUtil;

import java.util.Locale;

public abstract class LanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs right after the base context is attached, so the activity can reach resources from
        // installed split modules.
        SplitCompat.installActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.onActivityCreated(this);
    }

    /**
     * 判断locale，没有改变就不手动设置locale
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        // Reads only the first locale in the configuration's locale list, which is the primary
        // one.
        Locale locale = ConfigurationCompat.getLocales(res.getConfiguration()).get(0);
        if (!LanguageUtil.isSameWithSetting(locale)) {
            //如果系统的语言设置与app设置的语言不同，就修改为app设置的语言
            LanguageUtil.updateResourcesConfig(this, res);
        }

        return res;
    }
}
