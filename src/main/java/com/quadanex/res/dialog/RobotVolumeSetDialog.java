/*
 * Shows a full-screen, dimmed dialog with bottom gravity for choosing a robot volume from six
 * steps, 0 to 100 in twenties. The steps are offered both as a ListView of VolumeBean rows and as
 * a CycleWheelView of labels. The constructor maps the device volume to a starting step, builds
 * both views and wires every listener. Choosing a row or a wheel item makes that row the only
 * checked one, stores the step times 2 in mValue and reports it through OnMapSelectListener. The
 * positive button passes mValue to OnPositiveListener; neither button closes the dialog.
 */
package com.quadanex.res.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.control.R;
import com.quadanex.res.bean.VolumeBean;
import com.quadanex.res.ui.CycleWheelView;
import com.quadanex.res.ui.adapter.VoiceSoundAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RobotVolumeSetDialog extends Dialog {
    private Activity mActivity;
    private OnMapSelectListener mListener;
    private OnNegativeListener mNegativeListener;
    private OnPositiveListener mPositiveListener;
    /**
     * Six rows, one per step; the adapter displays them and both selection handlers change their
     * checked flags.
     */
    private List<VolumeBean> SoundVoiceList = new ArrayList<>();
    private Window window;
    private CycleWheelView cycleWheelView;
    private int volume;
    /**
     * Sound value of the last chosen row, e.g. 60 for index 3; both selection handlers write it.
     */
    private int sound;
    /**
     * Value passed to onPositive: it starts as deviceVolume divided by 10 and becomes position
     * times 2 after any choice, so a volume of 60 gives 6 either way.
     */
    private int mValue;

    public RobotVolumeSetDialog(Activity context, int deviceVolume) {
        super(context, R.style.Theme_Light_Dialog);
        mActivity = context;
        // Holds the raw device value until it is turned into the index of the nearest step below,
        // e.g. 60 becomes 3. A value not in the table selects the nearest step on the wheel.
        volume = deviceVolume;
        mValue = deviceVolume / 10; // OK with nothing picked keeps the robot's volume
        Timber.d("设备音量值  " + volume);
        View thisView = LayoutInflater.from(context).inflate(R.layout.dialog_set_robot_volume, null);
        window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(thisView);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning flags replaces any flags the window had with FLAG_DIM_BEHIND alone, which the
        // dimAmount below depends on.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f; // 设置背景灰度
        window.setAttributes(wl);
        this.setCanceledOnTouchOutside(true);//点击外部 可 关闭
        this.setCancelable(true);//点击外部 关闭

        int[] values = new int[]{0, 20, 40, 60, 80, 100};
        // Clamping keeps the index within 0..5, so 130 gives 5 and -30 gives 0.
        volume = Math.max(0, Math.min(values.length - 1, Math.round(deviceVolume / 20f)));
        for (int i = 0; i < values.length; i++) {
            VolumeBean vBean = new VolumeBean();
            vBean.setSound(values[i]);
            Timber.d("设备音量值  " + volume);
            // Only an exact match checks a row, so 50 leaves every row unchecked while the wheel
            // still starts at index 3, because 2.5 rounds up.
            if (values[i] == deviceVolume) {
                volume = i;
                vBean.setChecked(true);
            }
            SoundVoiceList.add(vBean);
        }
        RelativeLayout dialog_robot_top_layout = thisView.findViewById(R.id.dialog_house_top_layout);
        ListView mListView = thisView.findViewById(R.id.dialog_set_voice_listView);
        TextView negativeButton = thisView.findViewById(R.id.dialog_negative_button_plan);
        TextView positiveButton = thisView.findViewById(R.id.dialog_positive_button_plan);

        //创建适配器
        VoiceSoundAdapter Adapter = new VoiceSoundAdapter(context, SoundVoiceList);
        //给listView设置适配器
        mListView.setAdapter(Adapter);
        // Follows the same steps as the wheel handler below: clear every row, check the clicked
        // one, record its sound and refresh the adapter.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < SoundVoiceList.size(); i++) {
                VolumeBean bean = SoundVoiceList.get(i);
                bean.setChecked(false);
                if (position == i) {
                    bean.setChecked(true);
                    sound = SoundVoiceList.get(position).getSound();
                }
            }
            Adapter.notifyDataSetChanged();
            Timber.d("设备音量 setOnItemClickListener " + position + " , " + SoundVoiceList.get(position));
            mValue = position * 2;
            if (mListener != null) {
                // Reports position times 2, e.g. 60 at index 3 gives 6, as onPositive then does.
                mListener.onMapSelect(position * 2, String.valueOf(SoundVoiceList.get(position)));
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeListener != null) {
                    mNegativeListener.onNegative();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveListener != null) {
                    mPositiveListener.onPositive(mValue);
                }
            }
        });
        // Tapping the top layout closes the dialog, while the two buttons only notify their
        // listeners.
        dialog_robot_top_layout.setOnClickListener(v -> dismiss());

        // Looked up on the dialog rather than on thisView, which works because the layout was
        // already set as the window content.
        cycleWheelView = (CycleWheelView) findViewById(R.id.cycleWheelView);
        final List<String> labels = new ArrayList<>();
        // Labels run from "0" to "100" in steps of 20, one for each row of SoundVoiceList, so a
        // wheel position is also a list index.
        for (int i = 0; i <= 5; i++) {
            labels.add(i * 20 + "");
        }
        cycleWheelView.setSelection(volume);

        // 设置标签
        cycleWheelView.setLabels(labels);
        cycleWheelView.setAlphaGradual(0.5f);

        try {
            // If the wheel rejects this size, the exception is only printed and construction
            // carries on.
            cycleWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                for (int i = 0; i < SoundVoiceList.size(); i++) {
                    VolumeBean bean = SoundVoiceList.get(i);
                    bean.setChecked(false);
                    if (position == i) {
                        bean.setChecked(true);
                        sound = SoundVoiceList.get(position).getSound();
                    }
                }
                Adapter.notifyDataSetChanged();
                // Uses the same scale as the list handler, e.g. wheel position 4 ("80") gives 8.
                mValue = position * 2;
                Timber.d("设备音量 label " + position + " , " + label);
                if (mListener != null) {
                    // Unlike the list handler, this reports the wheel's label text rather than the
                    // bean's string form.
                    mListener.onMapSelect(mValue, label);
                }
            }
        });


    }

    public void setOnMapSelectListener(OnMapSelectListener listener) {
        mListener = listener;
    }

    /**
     * position receives the step times 2, not the list index.
     */
    public interface OnMapSelectListener {
        void onMapSelect(int position, String value);
    }

    public void setOnNegativeListener(OnNegativeListener listener) {
        mNegativeListener = listener;
    }

    public interface OnNegativeListener {
        void onNegative();
    }

    public void setOnPositiveListener(OnPositiveListener listener) {
        mPositiveListener = listener;
    }

    public interface OnPositiveListener {
        /**
         * Despite its name, position receives mValue: the chosen step times 2, or deviceVolume
         * divided by 10 if nothing was chosen.
         */
        void onPositive(int position);
    }


}
