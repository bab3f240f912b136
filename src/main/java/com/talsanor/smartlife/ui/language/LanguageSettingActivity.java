/*
 * Shows the app's selectable languages with the saved one preselected, and applies the chosen one
 * when the title bar's end icon is pressed. initView builds the list and finds the starting row.
 * onEndClick saves the choice and passes it to IoTSmart. It then returns result code 303 in login
 * mode, or restarts MainActivity in a fresh task, before closing.
 */
package com.talsanor.smartlife.ui.language;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.annimon.stream.Stream;
import com.talsanor.common.utils.SpSaveUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.LanguageModel;
import com.talsanor.smartlife.databinding.LanguageSettingBinding;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.utils.LanguageUtil;

import java.util.List;

public class LanguageSettingActivity extends BaseTitleActivity {

    public static final String MODE_NAME = "mode";
    public static final String MODE_ABOUT = "about";
    public static final String MODE_LOGIN = "login";

    private LanguageSettingBinding binding;
    /**
     * about  关于设备
     * login 登录界面
     */
    private String mode = MODE_ABOUT;


    private LanguageAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitleMain(R.string.language);
        getTitleBar().setTitleMainColor(ContextCompat.getColor(this, R.color.black));
        getTitleBar().setStartImg(R.drawable.btn_back_black);
        getTitleBar().setTitleBackground(R.color.white);
        mode = getIntent().getStringExtra(MODE_NAME);
        if (StringUtil.isEmpty(mode)) {
            finishOutRight();
            return;
        }
        getTitleBar().setEndImg(R.drawable.icon_hook);
        getTitleBar().setEndImgColor(ContextCompat.getColor(this, R.color.black));
        languageAdapter = new LanguageAdapter();
        binding.languageList.setAdapter(languageAdapter);
        // Tapping a row only moves the highlight; nothing is saved until the end icon is pressed.
        languageAdapter.setOnItemClickListener((v, position) -> {
            languageAdapter.setSelected(position);
            languageAdapter.notifyDataSetChanged();
        });
        List<LanguageModel> languageList = LanguageUtil.getLanguageList();
        String appLocale = SpSaveUtil.getAppLocale();
        // Preselects the first language whose locale, formatted as language-country, equals the
        // saved app locale; e.g. a model with locale zh_CN gives "zh-CN". With no match the first
        // entry, index 0, is selected.
        int orf = Stream.of(languageList)
                .filter(m->{
                    String s = m.getLocale().getLanguage() + "-" + m.getLocale().getCountry();
                    return s.equals(appLocale);
                })
                .mapToInt(languageList::indexOf)
                .findFirst().orElse(0);
        languageAdapter.setData(languageList);
        languageAdapter.setSelected(orf);

    }

    @Override
    public void onEndClick() {
        // Uses the highlighted row, which initView sets to the matching index or 0 and row taps
        // then move.
        LanguageModel item = languageAdapter.getItem(languageAdapter.getSelected());
        LanguageUtil.saveLanguage(item);
        IoTSmart.setLanguage(LanguageUtil.getUseLanguage(item));
        if (mode.equals(MODE_LOGIN)) {
            setResult(303);
        } else {
            // NEW_TASK combined with CLEAR_TASK discards the existing task, so screens already
            // open are dropped and MainActivity starts as the new root.
            MainActivity.isFlagClearTop = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finishOutRight();
    }
}
