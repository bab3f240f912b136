/*
 * Shows a robot remote screen with two collapsible pickers, one for water-pump level and one for
 * fan level, plus a charge button and a retry tip. Each picker is a stack of generated square
 * views inside its ConstraintLayout. Subclasses must fill waterIcons, fanIcons and the pressed
 * variants before initView, because item counts come from their lengths, and they supply the
 * transport through the abstract methods. Tapping a picker animates two ConstraintSets together:
 * endState1 on the outer layout sets picker size, and endState2 on the picker chains its items. A
 * changed level goes out through setCleanMode, and myHandler carries the timeout and heartbeat
 * runnables.
 */
package com.talsanor.smartlife.robot.ui.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotRemoteBinding;
import com.talsanor.smartlife.robot.AliSdkManage;

abstract class AliRemoteBaseActivity extends BaseTitleActivity {
    DeviceRobotRemoteBinding binding;

    /**
     * Main-thread handler shared by showFailRun and heartBeatRun; onPause clears every callback on
     * it when the activity is finishing.
     */
    final Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * One tappable square per water level, where the array index is the level; filled by
     * createCleanModeView.
     */
    private View[] waterItems;
    private View[] fanItems;
    /**
     * Non-clickable icon overlay for each item, at the same index as its item.
     */
    private View[] waterIconItems;
    private View[] fanIconItems;
    /**
     * Side length in pixels of a collapsed picker, fixed once on the first layout of
     * layoutWaterPump; it is also the per-item height when a picker expands.
     */
    private int minSize = 0;
    /**
     * Level last passed to setCleanMode, used as an index into waterItems; a state where this and
     * currentFanLevel are both 0 is refused.
     */
    int currentWaterPump = 0;
    int currentFanLevel = 0;

    /**
     * Constraints for the outer layout (picker sizes); cloned from the live layout before each use
     * so that unrelated constraints survive applyTo.
     */
    private ConstraintSet endState1;
    /**
     * Scratch constraints shared by both pickers' children; cloned from the target picker before
     * every use.
     */
    private ConstraintSet endState2;
    /**
     * Normal icons per level, supplied by the subclass; their lengths decide how many items each
     * picker gets.
     */
    int[] waterIcons;
    int[] fanIcons;

    /**
     * Selected-state icons, indexed like waterIcons and fanIcons.
     */
    int[] waterPsdIcons;
    int[] fanPsdIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when leaving for good: queued heartbeat and timeout runs are dropped so nothing
        // fires after finish, and type 0 (stop) is sent.
        if (isFinishing()) {
            myHandler.removeCallbacksAndMessages(null);
            sendRemoteControl(0);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.remote_title);
        getTitleBar().setBackground(R.drawable.back_second);
        // Both sets must exist before createCleanModeView, which writes through endState2.
        endState1 = new ConstraintSet();
        endState2 = new ConstraintSet();
        // Item arrays are built here because refreshCleanModeUI and the listener loops below read
        // them.
        createCleanModeView(binding.layoutWaterPump, waterIcons.length,false);
        createCleanModeView(binding.layoutFanLevel, fanIcons.length,true);

        binding.layoutRobotRemote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Tapping empty space collapses whichever picker is expanded.
        binding.layoutRobotRemote.setOnClickListener(v -> closeCleanSet());
        // An empty listener makes the tip background consume taps, so they don't reach
        // layoutRobotRemote and collapse a picker.
        binding.tipBg.setOnClickListener(v -> {});
        binding.goCharge.setOnClickListener(v -> sendRemoteControl(7));
        refreshCleanModeUI();

        // Re-selecting the current level sends nothing; startBottomAnim then just toggles expand
        // and collapse.
        binding.layoutWaterPump.setOnClickListener(v -> setWaterPump(currentWaterPump));
        for (int i = 0; i < waterItems.length; i++) {
            int finalI = i;
            // The item index is the level sent, so item 0 means level 0.
            waterItems[i].setOnClickListener(v -> setWaterPump(finalI));
        }

        binding.layoutFanLevel.setOnClickListener(v -> setFanLevel(currentFanLevel));

        for (int i = 0; i < fanItems.length; i++) {
            int finalI = i;
            fanItems[i].setOnClickListener(v -> setFanLevel(finalI));
        }

        binding.btnRetry.setOnClickListener(v -> {
            binding.groupTip.setVisibility(View.GONE);
            localPing();
        });

        // One-shot sizing: after the first layout, minSize is fixed and the three buttons become
        // squares of that size.
        binding.layoutWaterPump.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first, because applyTo below causes another layout pass that would
                // re-enter this listener.
                binding.layoutWaterPump.removeOnLayoutChangeListener(this);
                minSize = right - left;
                int maxSize = bottom - binding.remoteControl.getBottom() - (int) DimensionUtil.dp2px(20);

                // Caps minSize so that five items of minSize height fit below remoteControl with a
                // 20 dp margin. Example: width 150, bottom 1200, remoteControl bottom 400 and 20
                // dp = 60 px give maxSize 740; 150 × 5 = 750 exceeds it, so minSize becomes 148.
                if (minSize * 5 > maxSize) {
                    minSize = (int) (maxSize / 5f);
                }
                endState1.clone(binding.layoutRobotRemote);
                endState1.constrainWidth(binding.layoutWaterPump.getId(), minSize);
                endState1.constrainHeight(binding.layoutWaterPump.getId(), minSize);
                endState1.constrainWidth(binding.layoutFanLevel.getId(), minSize);
                endState1.constrainHeight(binding.layoutFanLevel.getId(), minSize);
                endState1.constrainWidth(binding.goCharge.getId(), minSize);
                endState1.constrainHeight(binding.goCharge.getId(), minSize);

                endState1.applyTo(binding.layoutRobotRemote);
            }
        });

        localPing();
    }

    /**
     * Adds size pairs of views to layoutView: a square item spanning the picker's width, and an
     * icon centred on it. Vertical placement is left to setShowState and startBottomAnim. Each
     * call replaces the arrays for that picker.
     */
    private void createCleanModeView(ConstraintLayout layoutView, int size,boolean isFan) {
        if (isFan){
            fanItems = new View[size];
            fanIconItems = new View[size];
        }else {
            waterItems = new View[size];
            waterIconItems = new View[size];
        }

        for (int i = 0; i < size; i++) {
            View item = new View(this);
            item.setId(View.generateViewId());
            View item2 = new View(this);
            item2.setId(View.generateViewId());
            // Not clickable, so taps on the icon fall through to the item beneath it.
            item2.setClickable(false);

            layoutView.addView(item);
            layoutView.addView(item2);
            // Cloned inside the loop so that the views just added are part of the set before they
            // are constrained.
            endState2.clone(layoutView);
            endState2.constrainWidth(item.getId(), 0);
            endState2.constrainHeight(item.getId(), 0);
            // 0 is ConstraintSet.PARENT_ID, so the item spans the parent's width; with 0 width and
            // height plus a 1:1 ratio it becomes a square.
            endState2.connect(item.getId(), ConstraintSet.START, 0, ConstraintSet.START);
            endState2.connect(item.getId(), ConstraintSet.END, 0, ConstraintSet.END);
            endState2.setDimensionRatio(item.getId(), "1:1");

            endState2.constrainWidth(item2.getId(), 0);
            endState2.constrainHeight(item2.getId(), 0);
            endState2.connect(item2.getId(), ConstraintSet.START, item.getId(), ConstraintSet.START);
            endState2.connect(item2.getId(), ConstraintSet.END, item.getId(), ConstraintSet.END);
            endState2.connect(item2.getId(), ConstraintSet.TOP, item.getId(), ConstraintSet.TOP);
            endState2.connect(item2.getId(), ConstraintSet.BOTTOM, item.getId(), ConstraintSet.BOTTOM);
            // With the icon's sides tied to the item, the icon is 55% of the picker width (which
            // is the item's width), square and centred.
            endState2.constrainPercentWidth(item2.getId(), .55f);
            endState2.setDimensionRatio(item2.getId(), "1:1");
            endState2.applyTo(layoutView);

            if (isFan){
                fanItems[i] = item;
                fanIconItems[i] = item2;
            }else {
                waterItems[i] = item;
                waterIconItems[i] = item2;
            }
        }
    }

    /**
     * Extra background width, 10 dp, used while a picker is expanded.
     */
    private final int bgChangeSize = (int) DimensionUtil.dp2px(10);

    /**
     * Lays out both pickers in collapsed form for the current levels without animation.
     */
    void refreshCleanModeUI() {
        setShowState(binding.layoutWaterPump, waterItems, waterIconItems,waterIcons,waterPsdIcons, R.drawable.bg_remote_water, currentWaterPump);
        setShowState(binding.layoutFanLevel, fanItems, fanIconItems,fanIcons,fanPsdIcons, R.drawable.bg_remote_fan, currentFanLevel);
    }

    /**
     * A picker counts as expanded when it is taller than wide; re-selecting its current level
     * collapses it without sending anything.
     */
    void closeCleanSet() {
        if (binding.layoutWaterPump.getHeight() > binding.layoutWaterPump.getWidth()) {
            setWaterPump(currentWaterPump);
        }
        if (binding.layoutFanLevel.getHeight() > binding.layoutFanLevel.getWidth()) {
            setFanLevel(currentFanLevel);
        }
    }

    private void setWaterPump(int index) {
        // Water and fan can't both be 0; a tip is shown and the picker stays as it is.
        if (index == 0 && currentFanLevel == 0) {
            showToast(R.string.fan_water_lv0_tip);
            return;
        }
        // Only a changed level is sent; showFailRun is one path that later hides the wait
        // indicator.
        if (currentWaterPump != index) {
            currentWaterPump = index;
            showBottomWait(R.string.seting);
            setCleanMode(currentFanLevel, currentWaterPump);
        }
        // The expanded height is one minSize per level, e.g. 4 levels × 148 px = 592 px.
        startBottomAnim(binding.layoutWaterPump, binding.waterPumpBg, waterItems, waterIconItems,waterIcons,waterPsdIcons, R.drawable.bg_remote_water, index, minSize * waterItems.length);
    }

    //控制风力等级
    private void setFanLevel(int index) {
        if (index == 0 && currentWaterPump == 0) {
            showToast(R.string.fan_water_lv0_tip);
            return;
        }
        if (currentFanLevel != index) {
            // Turning the fan off is allowed only when isInstallMop reports a mop.
            if (index == 0 && !isInstallMop()) {
                showToast(R.string.fan_water_lv0_tip2);
                return;
            }
            currentFanLevel = index;
            showBottomWait(R.string.seting);
            setCleanMode(currentFanLevel, currentWaterPump);
        }
        startBottomAnim(binding.layoutFanLevel, binding.fanLevelBg, fanItems, fanIconItems,fanIcons,fanPsdIcons, R.drawable.bg_remote_fan, index, minSize * fanItems.length);
    }

    /**
     * Collapsed layout: the selected item is pinned to the picker's top, and each higher index is
     * chained above the one before it, which places it outside the picker's bounds. Lower indices
     * keep their existing TOP constraint. The selected item gets res and its pressed icon; the
     * others get normal icons and no background.
     */
    private void setShowState(ConstraintLayout layoutView, View[] btnArray, View[] iconArray,int[] nomIcon,int[] psdIcon, @DrawableRes int res, int index) {
        endState2.clone(layoutView);

        for (int i = 0; i < btnArray.length; i++) {
            btnArray[i].setClickable(false);
            if (i == index) {
                endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            } else if (i > index) {
                endState2.clear(btnArray[i].getId(), ConstraintSet.TOP);
                endState2.connect(btnArray[i].getId(), ConstraintSet.BOTTOM, btnArray[i - 1].getId(), ConstraintSet.TOP);
            }

            if (i == index) {
                iconArray[i].setBackgroundResource(psdIcon[i]);
                btnArray[i].setBackgroundResource(res);
            } else {
                iconArray[i].setBackgroundResource(nomIcon[i]);
                btnArray[i].setBackground(null);
            }
        }
        endState2.applyTo(layoutView);
    }

    /**
     * Toggles a picker with a 300 ms transition. Collapsing shrinks it to minSize and chains the
     * selected item at the top, with higher items above it and lower items below it, all at full
     * width. Expanding sets maxHeight, widens layoutBg by bgChangeSize and chains the items from
     * bottom (item 0) to top (last item) at 77% width.
     */
    private void startBottomAnim(ConstraintLayout layoutView, View layoutBg, View[] btnArray, View[] iconArray,int[] nomIcon,int[] psdIcon, @DrawableRes int res, int index, int maxHeight) {
        AutoTransition in = new AutoTransition();
        in.setOrdering(TransitionSet.ORDERING_TOGETHER);
        in.setDuration(300);

        // Both sets are cloned from the live layouts so that only the constraints changed below
        // differ in the transition.
        endState1.clone(binding.layoutRobotRemote);
        endState2.clone(layoutView);
        if (layoutView.getHeight() > layoutView.getWidth()) { //收起
            endState1.constrainHeight(layoutView.getId(), minSize);
            endState1.constrainWidth(layoutBg.getId(), minSize);

            for (int i = 0; i < btnArray.length; i++) {
                endState2.constrainPercentWidth(btnArray[i].getId(), 1f);
                endState2.clear(btnArray[i].getId(), ConstraintSet.TOP);
                endState2.clear(btnArray[i].getId(), ConstraintSet.BOTTOM);
                if (i == index) {
                    endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                } else if (i > index) {
                    endState2.connect(btnArray[i].getId(), ConstraintSet.BOTTOM, btnArray[i - 1].getId(), ConstraintSet.TOP);
                } else {
                    // Lower indices chain downward from the next item, so they sit below the
                    // selected one, out of view while collapsed.
                    endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, btnArray[i + 1].getId(), ConstraintSet.BOTTOM);
                }
            }
        } else {
            endState1.constrainHeight(layoutView.getId(), maxHeight);
            endState1.constrainWidth(layoutBg.getId(), minSize + bgChangeSize);

            for (int i = 0; i < btnArray.length; i++) {
                endState2.constrainPercentWidth(btnArray[i].getId(), .77f);
                if (i == 0) {
                    endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, btnArray[i + 1].getId(), ConstraintSet.BOTTOM);
                    endState2.connect(btnArray[i].getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                } else if (i == btnArray.length - 1) {
                    endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    endState2.connect(btnArray[i].getId(), ConstraintSet.BOTTOM, btnArray[i - 1].getId(), ConstraintSet.TOP);
                } else {
                    endState2.connect(btnArray[i].getId(), ConstraintSet.TOP, btnArray[i + 1].getId(), ConstraintSet.BOTTOM);
                    endState2.connect(btnArray[i].getId(), ConstraintSet.BOTTOM, btnArray[i - 1].getId(), ConstraintSet.TOP);
                }
            }
        }

        // Same highlight rule as setShowState, so the selected level looks the same in both
        // states.
        for (int i = 0; i < iconArray.length; i++) {
            if (i == index) {
                iconArray[i].setBackgroundResource(psdIcon[i]);
                btnArray[i].setBackgroundResource(res);
            } else {
                iconArray[i].setBackgroundResource(nomIcon[i]);
                btnArray[i].setBackground(null);
            }
        }

        // Must come before both applyTo calls so AutoTransition animates from the current bounds
        // to the new constraints in one run.
        TransitionManager.beginDelayedTransition(binding.layoutRobotRemote, in);
        endState1.applyTo(binding.layoutRobotRemote);
        endState2.applyTo(layoutView);
    }

    /**
     * Timeout action that hides the wait indicator and stops discovery; cancelCallBack removes a
     * queued run of it.
     */
    final Runnable showFailRun = () -> {
        dismissBottomWait();
        AliSdkManage.of().stopDiscovery();
    };

    /**
     * Decides whether the fan level may be set to 0.
     */
    abstract boolean isInstallMop();

    /**
     * type定义
     * 0.远程控制停止
     * 1.远程控制前进
     * 2.远程控制后退
     * 3.远程控制左转
     * 4.远程控制右转
     * 5.手机处于App主界面时向机器人下发此指令
     * 6.退出清扫
     * 7.回充
     *
     * @param type
     */
    abstract void sendRemoteControl(int type);

    /**
     * Receives both levels together whenever either picker's level changes.
     */
    abstract void setCleanMode(int fanLevel, int waterLevel);

    abstract void isSameSSID();

    /**
     * Called at the end of initView, and again on retry after the tip group is hidden.
     */
    abstract void localPing();

    abstract boolean isLocalUse();
    /**
     * Sends type 5 unless the activity is going away, which covers a run queued just before
     * finish.
     */
    final Runnable heartBeatRun = () -> {
        if (!(isFinishing() || isDestroyed())) {
            sendRemoteControl(5);
        }
    };
    /**
     * Cancels the pending failure timeout and posts one heartbeat right away.
     */
    void cancelCallBack() {
        myHandler.removeCallbacks(showFailRun);
        myHandler.post(heartBeatRun);
    }
}
