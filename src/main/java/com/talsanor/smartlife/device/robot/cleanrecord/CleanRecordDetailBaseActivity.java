/*
 * Replays a recorded cleaning run on a map. It reads the CleanRecordModel from the "data" extra,
 * fills the summary and status text by product id and error code, inserts the subclass's
 * LaserMapView, and asks the subclass to loadMap. Any value posted to mapDataUpdate makes showMap
 * draw cleanModel, and the map's load listener then reveals the play bar. The first play tap
 * widens the square play bar and copies the path points. From then on a main-looper Handler
 * re-posts simulationRun every 16 ms, drawing a growing prefix of the points, while the seek bar
 * and speed button share index, isStop and playSpeed.
 */
package com.talsanor.smartlife.device.robot.cleanrecord;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordDetailBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.robot.bean.RM60AErrorModel;
import com.talsanor.smartlife.robot.bean.RM61ErrorModel;

import java.util.ArrayList;
import java.util.List;

public abstract class CleanRecordDetailBaseActivity extends BaseTitleActivity {

    /**
     * Only the arrival of a value matters; the Long itself is never read, and the observer set up
     * in initView calls showMap on the main thread.
     */
    protected final BaseLiveData<Long> mapDataUpdate = new BaseLiveData<>();
    protected DeviceRobotCleanRecordDetailBinding binding;
    /**
     * Read by showMap and openPlayViewAnim through cleanModel.data, so it must be set before
     * mapDataUpdate fires and before play is tapped.
     */
    protected LaserMapBean cleanModel;
    protected String fileName;
    protected LaserMapView mapView;
    protected final PathDto pathBean = new PathDto();
    /**
     * Filled only in openPlayViewAnim; its first index entries become the drawn path.
     */
    private final List<List<Integer>> posArray = new ArrayList<>();
    protected CleanRecordModel item;
    protected Handler mHandler;
    private ConstraintSet rootSet;
    /**
     * True while paused and after playback reaches the end.
     */
    private boolean isStop = false;
    /**
     * Number of points currently drawn; it doubles as the seek bar progress and stays between 0
     * and the seek bar max.
     */
    private int index;
    /**
     * Points added per 16 ms tick; the speed button keeps it at 1, 2, 4, 8 or 16.
     */
    private int playSpeed = 1;
    private final Runnable simulationRun = new Runnable() {
        @Override
        public void run() {

            if (isStop) return;

            // Worked case: with max 100, speed 16 and index 96, this tick draws 96 points and
            // moves index to 112, which is clamped to 100. The next tick draws all 100 points,
            // finds index equal to max, stops and swaps the icon back to play.
            pathBean.points = posArray.subList(0, index);
            mapView.setPath(pathBean);
            binding.playProgress.setProgress(index);

            if (index < binding.playProgress.getMax()) {
                index += playSpeed;

                if (index >= binding.playProgress.getMax()) {
                    index = binding.playProgress.getMax();
                }
                mHandler.postDelayed(simulationRun, 16);
            } else {
                isStop = true;
                pause2playAnim();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both a missing extra and a null result of the cast close the page before the layout is
        // inflated.
        if (!getIntent().hasExtra("data")) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        item = (CleanRecordModel) getIntent().getSerializableExtra("data");
        if (item == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        binding = DeviceRobotCleanRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    protected abstract void loadMap();

    protected abstract boolean isShowDeleteBtn();

    protected abstract void deleteMap();

    protected abstract int getProductId();

    @Override
    protected void onPause() {
        super.onPause();
        // Pending ticks are cleared only when the page is finishing. Nulling the handler turns
        // playCleanSimulation and the seek-bar callbacks into no-ops from then on.
        if (isFinishing() && mHandler != null) {
            mHandler.removeCallbacks(simulationRun);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {

        // A subclass must assign mapView before this runs; otherwise the page shows a toast and
        // closes.
        if (mapView == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }

        getTitleBar().setTitleMain(R.string.clean_records_title);
        getTitleBar().setBackground(R.drawable.back_second);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mapView.setLayoutParams(lp);
        binding.layoutMap.addView(mapView);


        // runOnUiThread keeps these view changes on the main thread whatever thread calls the
        // listener. Once the map is shown, pull-to-refresh is disabled for good.
        mapView.setonMapLoadListener(() -> runOnUiThread(() -> {
            binding.refreshView.setRefreshing(false);
            binding.refreshView.setEnabled(false);
            mapView.setVisibility(View.VISIBLE);
            binding.layoutPlayPath.setVisibility(View.VISIBLE);
        }));


        binding.refreshView.setOnRefreshListener(this::loadMap);

        fileName = item.getFileName();

        if (isShowDeleteBtn()) {
            getTitleBar().setEndImg(R.drawable.btn_delete_select);
        }

        binding.vAllCleanNum.setText(item.getTime());
        binding.vAllCleanArea.setText(String.valueOf(item.getArea()));
        binding.vAllCleanTime.setText(String.valueOf(item.getClearTime()));
        int productId = getProductId();
        // On RM66 the title and both labels are replaced by product-specific strings.
        if (productId == RMProductId.DEVICE_ROBOT_RM66) {
            getTitleBar().setTitleMain(R.string.rm66_clean_records_title);
            binding.allCleanArea.setText(R.string.rm66_clean_area);
            binding.allCleanTime.setText(R.string.rm66_clean_run_time);
        }
        // Type 1 gets the check icon. For RM60A and RM61 the text then depends on the error code:
        // 200 or 202 gives one string, 13 another, and any other code leaves tCleanTip unchanged.
        if (item.getType() == 1) {
            binding.iconCleanStatus.setImageResource(R.drawable.icon_set_check);
            switch (productId) {
                case RMProductId.DEVICE_ROBOT_RM66:
                    binding.tCleanTip.setText(R.string.rm66_clean_state1);
                    break;
                case RMProductId.DEVICE_ROBOT_RM60A:
                case RMProductId.DEVICE_ROBOT_RM61:
                    int errorCode1 = item.getErrorCode();
                    if (errorCode1 == 200 || errorCode1 == 202) {
                        binding.tCleanTip.setText(R.string.clean_state200);
                    } else if (errorCode1 == 13) {
                        binding.tCleanTip.setText(R.string.clean_state1);
                    }
                    break;
                default:
                    binding.tCleanTip.setText(R.string.clean_state1);
                    break;
            }
        } else {
            binding.iconCleanStatus.setImageResource(R.drawable.icon_set_error);

            switch (productId) {
                case RMProductId.DEVICE_ROBOT_RM66:
                    binding.tCleanTip.setText(R.string.rm66_clean_state2);
                    break;
                case RMProductId.DEVICE_ROBOT_RM60A:
                case RMProductId.DEVICE_ROBOT_RM61:
                    // Codes 201 and 203 have their own strings. Any other code goes through the
                    // product's error model, and an errorDesc of -1 falls back to clean_state2.
                    int errorCode = item.getErrorCode();
                    if (errorCode == 201) {
                        binding.tCleanTip.setText(R.string.clean_state201);
                    } else if (errorCode == 203) {
                        binding.tCleanTip.setText(R.string.clean_state203);
                    } else {
                        DeviceErrorModel deviceErrorModel;
                        if (productId == RMProductId.DEVICE_ROBOT_RM61) {
                            deviceErrorModel = new RM61ErrorModel(errorCode);
                        } else {
                            deviceErrorModel = new RM60AErrorModel(errorCode);
                        }
                        binding.tCleanTip.setText(deviceErrorModel.errorDesc == -1 ? R.string.clean_state2 : deviceErrorModel.errorDesc);
                    }
                    break;
                default:
                    binding.tCleanTip.setText(R.string.clean_state2);
                    break;
            }
        }

        // Uses the main looper so simulationRun can update views directly.
        mHandler = new Handler(Looper.getMainLooper());
        rootSet = new ConstraintSet();

        // Only user drags move index and redraw. The setProgress call in simulationRun arrives
        // with fromUser false, so it does not re-enter this branch. Touching the bar stops pending
        // ticks, and releasing it resumes them only if playback was not paused.
        binding.playProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    index = progress;
                    pathBean.points = posArray.subList(0, index);
                    mapView.setPath(pathBean);
                    binding.playProgress.setProgress(index);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(simulationRun);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mHandler != null && !isStop) {
                    mHandler.post(simulationRun);
                }
            }
        });

        // A square play bar means it has not been expanded yet, so the first tap runs the widening
        // animation, which then starts playback. Later taps toggle play and pause, and taps during
        // the animation are ignored.
        binding.btnPlay.setOnClickListener(v -> {
            if (!isAnimRunning) {
                if (binding.layoutPlayPath.getWidth() == binding.layoutPlayPath.getHeight()) {
                    openPlayViewAnim();
                } else {
                    playCleanSimulation();
                }
            }
        });

        // Cycles 1 → 2 → 4 → 8 → 16 → 1; any other value is left as it is. Taps are ignored while
        // the bar is widening.
        binding.btnSpeed.setOnClickListener(v -> {
            if (isAnimRunning) return;
            switch (playSpeed) {
                case 2:
                    // x4
                    setPlaySpeed(4);
                    break;
                case 4:
                    // x8
                    setPlaySpeed(8);
                    break;
                case 8:
                    // x16
                    setPlaySpeed(16);
                    break;
                case 16:
                    // x1
                    setPlaySpeed(1);
                    break;
                case 1:
                    // x2
                    setPlaySpeed(2);
                    break;
            }
        });
        setPlaySpeed(1);


        // The observer is registered before loadMap is started, so a result from that load reaches
        // showMap.
        mapDataUpdate.observe(this, update -> showMap());
        binding.refreshView.setRefreshing(true);
        loadMap();
    }

    /**
     * Without map data only the spinner is stopped. With data, the spinner is stopped later by the
     * map load listener.
     */
    protected void showMap() {
        if (cleanModel != null && cleanModel.data != null) {
            mapView.addPointMap(cleanModel);
        } else {
            binding.refreshView.setRefreshing(false);
        }
    }

    @Override
    public void onEndClick() {
        TalsanorDialog talsanorDialog = new TalsanorDialog(this);
        talsanorDialog.setGravity(Gravity.CENTER)
                .setTitleText(R.string.delete_title)
                .setMessage(R.string.delete_tip2)
                .setMessageGravity(Gravity.CENTER)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.btn_cancel))
                .setRightListener((dialog, which) -> deleteMap())
                .show();
    }


    /**
     * In the middle of a run (index from 1 to size minus 2) a tap toggles pause and resume. At 0
     * or after the end, where index equals the point count, playback restarts from the first
     * point. The button icon then follows isStop.
     */
    private void playCleanSimulation() {
        if (mHandler == null) return;
        if (index > 0 && index < posArray.size() - 1) {
            isStop = !isStop;
            if (isStop) {
                mHandler.removeCallbacks(simulationRun);
            } else {
                mHandler.post(simulationRun);
            }
        } else {
            index = 0;
            isStop = false;
            mHandler.post(simulationRun);
        }
        if (isStop) {
            pause2playAnim();
        } else {
            play2pauseAnim();
        }
    }

    private void setPlaySpeed(int Speed) {
        playSpeed = Speed;
        binding.btnSpeed.setText("X" + playSpeed);
    }

    private boolean isAnimRunning = false;

    private void openPlayViewAnim() {
        isAnimRunning = true;
        posArray.clear();
        posArray.addAll(cleanModel.data.posArray);
        // The seek bar max equals the point count, so progress maps one-to-one onto how many
        // points are drawn.
        binding.playProgress.setMax(posArray.size());


        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.setIntValues(binding.layoutPlayPath.getWidth(), binding.topView.getWidth());

        // Snapshots the current constraints so that each frame changes only the play bar's width.
        rootSet.clone(binding.getRoot());
        final float h = binding.layoutPlayPath.getHeight() * 2;
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            // The speed button fades in as the width nears twice the bar height. For example, with
            // a height of 40 (h = 80), a width of 60 gives alpha 0.5, a width of 40 gives 0, and
            // any width above 80 gives 1.
            if (animatedValue <= h) {
                float d = h - animatedValue;
                float percent = 1 - d / binding.layoutPlayPath.getHeight();
                binding.btnSpeed.setAlpha(percent);
            } else {
                binding.btnSpeed.setAlpha(1);
            }

            rootSet.constrainWidth(binding.layoutPlayPath.getId(), animatedValue);
            rootSet.applyTo(binding.getRoot());
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before playback starts so the play and speed buttons respond
                // again.
                isAnimRunning = false;
                playCleanSimulation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }

    private void play2pauseAnim() {
        // A fresh drawable is loaded each time so its animation starts from the first frame; this
        // one is shown when playback starts.
        AnimatedVectorDrawable d = (AnimatedVectorDrawable) ContextCompat.getDrawable(this, R.drawable.ic_play_anim);
        if (d != null) {
            binding.btnPlay.setImageDrawable(d);
            d.start();
        }
    }

    private void pause2playAnim() {
        // Shown when playback pauses or finishes.
        AnimatedVectorDrawable d = (AnimatedVectorDrawable) ContextCompat.getDrawable(this, R.drawable.ic_pause_anim);
        if (d != null) {
            binding.btnPlay.setImageDrawable(d);
            d.start();
        }
    }
}
