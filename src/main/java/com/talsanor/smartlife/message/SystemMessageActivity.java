/*
 * Shows the system-message screen: onCreate inflates the view binding and sets it as content, and
 * initView only sets the title text and the title bar background, loading no data.
 */
package com.talsanor.smartlife.message;

import android.os.Bundle;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivitySystemMessageBinding;

public class SystemMessageActivity extends BaseTitleActivity {

    private ActivitySystemMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySystemMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitleMain(R.string.message_system);
        getTitleBar().setBackground(R.drawable.back_second);
    }
}
