/*
 * Offers help, use guide and manual pages, each opened in WebActivity with a web_type code, for a
 * single product type passed in the dev_type extra. onCreate reads that type and finishes with a
 * toast for any other value before the layout is inflated. In that case binding is never set.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMoreInfoBinding;
import com.talsanor.smartlife.ui.web.WebActivity;

public class RobotMoreInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    private DeviceRobotMoreInfoBinding binding;

    public static final String DEV_TYPE = "dev_type";
    private int pId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra leaves pId at -1, which fails the check below.
        if (intent.hasExtra(DEV_TYPE)) {
            pId = intent.getIntExtra(DEV_TYPE, -1);
        }
        // only this product type has more-info pages
        if (pId != 69844) {
            finishOutRight();
            showToast(R.string.missing_required_param);
            // Returning here skips inflation, so binding stays null for this instance.
            return;
        }
        binding = DeviceRobotMoreInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.more_info);
        getTitleBar().setTitleBackground(R.color.white);
        binding.help.setOnClickListener(this);
        binding.useGuide.setOnClickListener(this);
        binding.manual.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        if (pId == 69844) {
            if (view.getId() == binding.help.getId()) {
                intent.putExtra("web_type", 16);
            } else if (view.getId() == binding.useGuide.getId()) {
                intent.putExtra("web_type", 20);
            } else if (view.getId() == binding.manual.getId()) {
                intent.putExtra("web_type", 17);
            } else {
                // A click from any other view opens nothing.
                return;
            }
        }
        startActivityInRight(intent);
    }
}
