/*
 * Binds voice pack rows and tracks two names, the pack in use and the pack being downloaded, plus
 * a 0-100 progress for the latter. The setters act only on new, non-empty values and refresh just
 * the rows whose file name matches the old or new name. Each row is drawn in one of three states.
 * Tapping its use button reports that state with the file name through onMapUseListener.
 */
package com.talsanor.smartlife.robot.ui.voice;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRobotVoiceBinding;
import com.talsanor.smartlife.robot.bean.VoiceModel;

public class VoiceAdapter extends BaseBindingAdapter<VoiceModel, ItemRobotVoiceBinding> {

    private String useName, downName;
    private int downProgress = 0;

    public VoiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_robot_voice;
    }

    public interface onMapUseListener {
        void onItemClick(String name, int state);
    }

    protected onMapUseListener mMapUseListener;

    public void setMapUseListener(onMapUseListener listener) {
        this.mMapUseListener = listener;
    }

    public void setUseName(String name) {
        // Empty or unchanged names are ignored, so an empty value never clears the current pack.
        if (StringUtil.isEmpty(name)) {
            return;
        }
        if (name.equals(useName)) {
            return;
        }
        String old = useName;
        useName = name;
        // 若下载的是该语音 进行清除
        if (name.equals(downName)) {
            downName = null;
            downProgress = 0;
        }
        for (int i = 0; i < items.size(); i++) {
            String fileName = items.get(i).getFileName();
            // Refreshes the row that lost the in-use state and the row that gained it; on the
            // first call old is null and never matches.
            if (fileName.equals(old) || fileName.equals(useName)) {
                notifyItemChanged(i);
            }
        }
    }

    public void setDownName(String name) {
        if (StringUtil.isEmpty(name)) {
            return;
        }
        if (name.equals(downName)) {
            return;
        }
        String old = downName;
        downName = name;
        for (int i = 0; i < items.size(); i++) {
            String fileName = items.get(i).getFileName();
            if (fileName.equals(old) || fileName.equals(downName)) {
                notifyItemChanged(i);
            }
        }
    }

    public void setDownProgress(int progress) {
        if (!isDownload()) {
            // 未在下载 进行忽略
            return;
        }
        if (progress > 0 && progress < downProgress) {
            // 下载完成后 部分进度小于已更新进度 进行忽略
            return;
        }
        // A progress of 0 always passes the check above, which lets a restarted download reset the
        // bar.
        this.downProgress = progress;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFileName().equals(downName)) {
                notifyItemChanged(i);
            }
        }
    }

    public boolean isDownload() {
        // Downloading means both names are set and differ. Once the downloaded pack becomes the
        // used one this turns false, and progress updates are dropped.
        if (StringUtil.isEmpty(useName) || StringUtil.isEmpty(downName)) {
            return false;
        }
        return !useName.equals(downName);
    }

    @Override
    protected void onBindItem(ItemRobotVoiceBinding binding, VoiceModel item, int position) {
        binding.voiceTitle.setText(item.getName());
        binding.voiceSubtitle.setText(item.getSub());
        // state is 2 for in use, 1 for downloading and 0 otherwise; the in-use check wins if both
        // names match.
        int state = 0;
        if (item.getFileName().equals(useName)) {
            LogUtil.e("onBindItem", "使用中:" + useName);
            state = 2;
            binding.voiceUse.setText(R.string.using);
            binding.voiceDown.setText(R.string.using);
            binding.voiceDown.setClipBounds(null);
            binding.voiceDown.setVisibility(View.VISIBLE);
        } else if (item.getFileName().equals(downName)) {
            LogUtil.e("onBindItem", "正在下载:" + downName + "->" + downProgress);
            state = 1;
            binding.voiceUse.setText(R.string.dowloadning);
            binding.voiceDown.setText(R.string.dowloadning);
            // Clips the overlay to the progress share of the button width: a width of 200 px at
            // progress 40 shows the left 80 px. Before layout the width is 0, so nothing shows.
            binding.voiceDown.setClipBounds(new Rect(0, 0, binding.voiceUse.getWidth() * downProgress / 100, binding.voiceUse.getHeight()));
            binding.voiceDown.setVisibility(View.VISIBLE);
        } else {
            binding.voiceUse.setText(R.string.use);
            binding.voiceDown.setText(R.string.use);
            binding.voiceDown.setVisibility(View.GONE);
        }

        // The click listener is attached only if one was set before binding. finalState copies
        // state because a lambda needs an effectively final variable.
        if (mMapUseListener != null) {
            int finalState = state;
            binding.voiceUse.setOnClickListener(v -> mMapUseListener.onItemClick(item.getFileName(), finalState));
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
