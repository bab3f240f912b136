/*
 * Shows a one-time usage guide as five swipeable pictures in a ViewPager2, with a page indicator
 * that follows the swipe. Picture resources are chosen by the phone's language. Back presses are
 * consumed, so the guide is left through the start button on the last page, which opens
 * RobotActivity and finishes this screen.
 */
package com.talsanor.smartlife.robot.ui;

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

public class RobotGuideActivity extends BaseActivity {
    private DeviceRobotGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enabled callback with an empty body consumes back presses, so pressing back while the
        // guide is showing does nothing.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRobotGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs once per creation of this screen, after the layout is set.
        InfoUtil.setGuideUse();

    }

    @Override
    protected void initView() {
        // The indicator count of 5 has to match the five pictures added below, or the dots and the
        // pages fall out of step.
        binding.pagerIndex.setIndexCounts(5);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; turning off
        // over-scroll on it removes the edge glow at the first and last pages.
        View childAt = binding.guideList.getChildAt(0);
        if (childAt instanceof RecyclerView) childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<Integer> list = new ArrayList();
        // Any language code other than "zh" gets the English picture set.
        if ("zh".equals(PhoneState.getLanguage(getResources()))) {
            list.add(R.drawable.guide_use1);
            list.add(R.drawable.guide_use2);
            list.add(R.drawable.guide_use3);
            list.add(R.drawable.guide_use4);
            list.add(R.drawable.guide_use5);
        } else {
            list.add(R.drawable.guide_use_en1);
            list.add(R.drawable.guide_use_en2);
            list.add(R.drawable.guide_use_en3);
            list.add(R.drawable.guide_use_en4);
            list.add(R.drawable.guide_use_en5);
        }

        GuidePicAdapter adapter = new GuidePicAdapter();
        adapter.setData(list);
        binding.guideList.setAdapter(adapter);
        // A zero margin keeps the pages flush against each other while swiping.
        binding.guideList.setPageTransformer(new MarginPageTransformer(0));
        binding.guideList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Passes the page and the fraction dragged, so the indicator can move smoothly;
                // for example, halfway from the second page to the third gives position 1 and
                // offset 0.5.
                binding.pagerIndex.setXOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 4 is the fifth and last page (zero-based), where the start button
                // replaces the indicator.
                if (position == 4) {
                    binding.btnStart.setVisibility(View.VISIBLE);
                    binding.pagerIndex.setVisibility(View.GONE);
                } else {
                    binding.btnStart.setVisibility(View.GONE);
                    binding.pagerIndex.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.btnStart.setOnClickListener(v -> {
            // Finishing after the launch keeps the guide out of the back stack.
            startActivityInRight(new Intent(this, RobotActivity.class));
            finish();
        });
    }

}
