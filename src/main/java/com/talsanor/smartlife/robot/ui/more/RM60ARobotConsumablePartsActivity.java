/*
 * Shows a consumable parts page with a fixed consumable type, caster texts and an image carousel.
 * The view model class comes from AliDeviceManage, and the model must pass its protocol check or
 * the page closes before anything is bound. The type and texts are written straight into the
 * model's observable fields rather than through setConsumablesType.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.advert.ImageAdapter;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesPartsBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class RM60ARobotConsumablePartsActivity extends BaseTitleActivity {
    private DeviceRm60aRobotConsumablesPartsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRm60aRobotConsumablesPartsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.consumables_records_title2);
        getTitleBar().setBackground(R.drawable.back_second);
        AliRobotMoreViewModel viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Type 6 is set directly here. Unlike the record pages, this page does not read the type
        // from the intent.
        viewModel.consumablesType.setValue(6);
        // remain_title2 is formatted with the caster string as its argument.
        viewModel.consumablesRemainTitle.setValue(getString(R.string.remain_title2, getString(R.string.caster)));
        viewModel.consumablesRemainTip.setValue(getString(R.string.hc_tip_caster));
        // Nine banner images, shown in this order.
        List<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.icon_hc_banner1);
        list.add(R.drawable.icon_hc_banner2);
        list.add(R.drawable.icon_hc_banner3);
        list.add(R.drawable.icon_hc_banner4);
        list.add(R.drawable.icon_hc_banner5);
        list.add(R.drawable.icon_hc_banner6);
        list.add(R.drawable.icon_hc_banner7);
        list.add(R.drawable.icon_hc_banner8);
        list.add(R.drawable.icon_hc_banner9);
        // The carousel is tied to this activity's lifecycle, accepts swipes and advances every
        // 5000 ms. It uses binding.indicator with the given normal and selected colors, spaced 10
        // dp converted to pixels.
        binding.banner.setAdapter(new ImageAdapter(list))
                .addBannerLifecycleObserver(this)
                .setUserInputEnabled(true)
                .setLoopTime(5000L)
                .setIndicator(binding.indicator, false)
                .setIndicatorNormalColor(Color.parseColor("#C7C7C7"))
                .setIndicatorSelectedColor(Color.parseColor("#3675F6"))
                .setIndicatorSpace(BannerUtils.dp2px(10.0F));
    }
}
