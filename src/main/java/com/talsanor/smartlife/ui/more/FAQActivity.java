/*
 * Loads a help FAQ list from a JSON asset and shows it sorted in a list. The asset depends on the
 * intent's faq_type extra and the device language. Type 1 uses the device-scan help and type 2 the
 * device-add help; any other value calls onStartClick and stops, leaving the list empty. The
 * JSON's "data" field is parsed into FAQBean items, which are sorted by their natural order before
 * going to the adapter.
 */
package com.talsanor.smartlife.ui.more;

import android.os.Bundle;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.FAQAdapter;
import com.talsanor.smartlife.bean.FAQBean;
import com.talsanor.smartlife.databinding.FaqActivityBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FAQActivity extends BaseTitleActivity {

    public static final String FAQ_TYPE = "faq_type";

    private FaqActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FaqActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleBackground(R.color.white);
        String json = null;
        FAQAdapter mAdapter = new FAQAdapter(this);
        binding.faqList.setAdapter(mAdapter);
        if (getIntent() != null) {
            // A missing extra reads as 0 and takes the default branch.
            switch (getIntent().getIntExtra(FAQ_TYPE, 0)) {
                case 1:
                    getTitleBar().setTitleMain(R.string.help);
                    json = FileUtil.getStringFromAssets(getResources(), getDeviceScanHelpFileName());
                    break;
                case 2:
                    getTitleBar().setTitleMain(R.string.help);
                    json = FileUtil.getStringFromAssets(getResources(), getDeviceAddHelpFileName());
                    break;
                default:
                    onStartClick();
                    return;
            }
            // An empty asset string, or a parse that yields null, leaves the adapter without data.
            if (!StringUtil.isEmpty(json)) {
                FAQBean[] faqList = BeanUtil.toBean(json, "data", FAQBean[].class);
                if (faqList!=null){
                    // Arrays.asList wraps the array in a fixed-size list, which still allows the
                    // in-place sort below; Collections.sort needs FAQBean to be Comparable.
                    List<FAQBean> list = Arrays.asList(faqList);
                    Collections.sort(list);
                    mAdapter.setData(list);
                }
            }
        }
    }

    private String getDeviceScanHelpFileName() {
        String language = PhoneState.getLanguage(getResources());
        // The default label falls through to the "en" case, so any language other than "zh" gets
        // the English file; "zh" picks the simplified file or the zh_TW file.
        switch (language) {
            default:
            case "en":
                return "help/device_scan_en.json";
            case "zh":
                if (PhoneState.isSimplifiedChinese(getResources())) {
                    return "help/device_scan_zh.json";
                } else {
                    return "help/device_scan_zh_TW.json";
                }
        }
    }

    private String getDeviceAddHelpFileName() {
        String language = PhoneState.getLanguage(getResources());
        switch (language) {
            default:
            case "en":
                return "help/device_add_en.json";
            case "zh":
                if (PhoneState.isSimplifiedChinese(getResources())) {
                    return "help/device_add_zh.json";
                } else {
                    return "help/device_add_zh_TW.json";
                }
        }
    }
}
