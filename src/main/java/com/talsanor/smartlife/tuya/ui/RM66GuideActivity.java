/*
 * Shows a six-page swipeable usage guide before the robot's main screen. onCreate blocks back
 * navigation and records the guide key through InfoUtil.setGuideUse. initView fills a ViewPager2
 * with six pictures chosen by language and keeps the page indicator in step with scrolling. On the
 * last page it swaps the indicator for a start button that opens RM66RobotActivity and closes the
 * guide.
 */
package com.talsanor.smartlife.tuya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotGuideBinding;
import com.talsanor.smartlife.robot.adapter.GuidePicAdapter;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.List;

public class RM66GuideActivity extends BaseActivity {
    private DeviceRobotGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back navigation is blocked while the guide is shown
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        binding = DeviceRobotGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The key is recorded as soon as the guide opens, before any page has been viewed;
        // RM66AddGuideActivity reads the same key with getGuideUse.
        InfoUtil.setGuideUse("9he7zedc8vpcuuuz");
    }

    @Override
    protected void initView() {
        // Six index marks match the six pictures added below and the last-page check for position
        // 5; all three must change together.
        binding.pagerIndex.setIndexCounts(6);
        // The first child of a ViewPager2 is its internal RecyclerView, and turning off overscroll
        // removes the edge glow when swiping past either end.
        View surface = binding.guideList.getChildAt(0);
        if (surface instanceof RecyclerView) {
            surface.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        List<Integer> data = new ArrayList<>();
        // Chinese gets the first picture set; any other language gets the English set.
        if ("zh".equals(PhoneState.getLanguage(getResources()))){
            data.add(R.drawable.guide_66_use1);
            data.add(R.drawable.guide_66_use2);
            data.add(R.drawable.guide_66_use3);
            data.add(R.drawable.guide_66_use4);
            data.add(R.drawable.guide_66_use5);
            data.add(R.drawable.guide_66_use6);
        }else {
            data.add(R.drawable.guide_66_use_en1);
            data.add(R.drawable.guide_66_use_en2);
            data.add(R.drawable.guide_66_use_en3);
            data.add(R.drawable.guide_66_use_en4);
            data.add(R.drawable.guide_66_use_en5);
            data.add(R.drawable.guide_66_use_en6);
        }
        GuidePicAdapter adapter = new GuidePicAdapter();
        adapter.setData(data);
        binding.guideList.setAdapter(adapter);
        binding.guideList.setPageTransformer(new MarginPageTransformer(0));
        binding.guideList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Passes the page and the scroll fraction, so the indicator moves continuously;
                // for example, halfway from page 1 to page 2 gives (1, 0.5).
                binding.pagerIndex.setXOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 5 is the last of the six zero-based pages, and only there is the start
                // button shown instead of the indicator.
                if (position == 5) {
                    binding.btnStart.setVisibility(View.VISIBLE);
                    binding.pagerIndex.setVisibility(View.GONE);
                } else {
                    binding.btnStart.setVisibility(View.GONE);
                    binding.pagerIndex.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnStart.setOnClickListener(v -> {
            // The guide finishes after starting the robot screen, so it does not stay open behind
            // it.
            startActivityInRight(new Intent(this, RM66RobotActivity.class));
            finish();
        });
    }
}
