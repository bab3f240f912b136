/*
 * Shows a four-page swipeable usage guide, with Chinese or English images chosen by the device
 * language. The user can only leave through a start button on the last page, which opens
 * RobotActivity and closes the guide. Back presses are absorbed by a callback that is always
 * enabled, and InfoUtil.setGuideUse is called as soon as the screen is created. The page indicator
 * follows the scroll offset and is hidden on the last page, where the button appears.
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

public class RM60ARobotGuideActivity extends BaseActivity {
    private DeviceRobotGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An enabled callback with an empty body consumes every back press, so the back key cannot
        // dismiss the guide.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

        binding = DeviceRobotGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Called when the screen is created, not when the start button is pressed.
        InfoUtil.setGuideUse();
    }

    @Override
    protected void initView() {
        // The count must match the four images added below and the last-page check against
        // position 3.
        binding.pagerIndex.setIndexCounts(4);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; turning off its
        // overscroll removes the edge glow on the first and last pages.
        View firstElement = binding.guideList.getChildAt(0);
        if (firstElement instanceof RecyclerView) {
            firstElement.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        List<Integer> guideList = new ArrayList<>();
        // Any language other than zh falls back to the English images.
        if ("zh".equals(PhoneState.getLanguage(getResources()))) {
            guideList.add(R.drawable.rm60a_guide_use1);
            guideList.add(R.drawable.rm60a_guide_use2);
            guideList.add(R.drawable.rm60a_guide_use3);
            guideList.add(R.drawable.rm60a_guide_use4);
        } else {
            guideList.add(R.drawable.rm60a_guide_use_en1);
            guideList.add(R.drawable.rm60a_guide_use_en2);
            guideList.add(R.drawable.rm60a_guide_use_en3);
            guideList.add(R.drawable.rm60a_guide_use_en4);
        }
        GuidePicAdapter adapter = new GuidePicAdapter();
        adapter.setData(guideList);
        binding.guideList.setAdapter(adapter);
        binding.guideList.setPageTransformer(new MarginPageTransformer(0));
        binding.guideList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Passes the page and the fraction scrolled; halfway from page 1 to page 2 gives
                // (1, 0.5), so the indicator moves smoothly between dots.
                binding.pagerIndex.setXOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 3 is the last of the four pages.
                if (position == 3) {
                    binding.btnStart.setVisibility(View.VISIBLE);
                    binding.pagerIndex.setVisibility(View.GONE);
                } else {
                    binding.btnStart.setVisibility(View.GONE);
                    binding.pagerIndex.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnStart.setOnClickListener(view -> {
            startActivityInRight(new Intent(this, RobotActivity.class));
            // Finishing takes the guide off the back stack, so leaving RobotActivity does not show
            // it again.
            finish();
        });
    }
}
