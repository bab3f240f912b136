/*
 * Binds voice beans to rows and keeps the in-use id, the downloading id and one download progress
 * value. Each row shows "use", "using" or "downloading". The voiceDown overlay is clipped to a
 * width proportional to the progress, which draws a progress bar. setUsed and updateDownload
 * refresh only the rows whose ids they touch.
 */
package com.talsanor.smartlife.tuya.ui.voice;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRobotVoiceBinding;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;

public class TuYaVoiceAdapter extends BaseBindingAdapter<TuYaVoiceBean, ItemRobotVoiceBinding> {

    private long usedId = -1;
    private long downloadId = -1;
    private int downloadProgress = 0;

    public TuYaVoiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_robot_voice;
    }

    protected onVoiceUseListener mVoiceUseListener;

    public void setVoiceUseListener(onVoiceUseListener voiceUseListener) {
        mVoiceUseListener = voiceUseListener;
    }

    public long getUsedId() {
        return usedId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * When the voice that was downloading becomes the one in use, progress resets to 0 so the next
     * download starts from empty. Both the old and the new in-use rows are redrawn.
     */
    public void setUsed(long id) {
        long oldId = usedId;
        usedId = id;
        if (id == downloadId) {
            downloadProgress = 0;
        }
        if (items != null) {
            for (int i = 0, size = items.size(); i < size; i++) {
                TuYaVoiceBean bean = items.get(i);
                if (bean.getId() == usedId || bean.getId() == oldId) {
                    notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Progress only rises: with 60 stored, updateDownload(id, 40) keeps 60. The id is replaced
     * without resetting the progress, and only the first matching row is redrawn.
     */
    public void updateDownload(long id, int progress) {
        downloadId = id;
        if (progress > downloadProgress) {
            downloadProgress = progress;
        }
        if (items != null) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (items.get(i).getId() == downloadId) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    protected void onBindItem(ItemRobotVoiceBinding holder, TuYaVoiceBean item, int position) {
        holder.voiceTitle.setText(item.getName());
        holder.voiceSubtitle.setText(item.getDesc());
        // The in-use state wins over the downloading state when both ids match.
        if (item.getId() == usedId) {
            holder.voiceUse.setText(R.string.using);
            holder.voiceDown.setText(R.string.using);
            holder.voiceDown.setClipBounds(null);
            holder.voiceDown.setVisibility(View.VISIBLE);
        } else if (item.getId() == downloadId) {
            holder.voiceUse.setText(R.string.dowloadning);
            holder.voiceDown.setText(R.string.dowloadning);
            // The clip width is the voiceUse width × progress / 100, so width 300 at progress 45
            // gives 135 px. Before layout the width is 0 and nothing shows.
            holder.voiceDown.setClipBounds(new Rect(0, 0, holder.voiceUse.getWidth() * downloadProgress / 100, holder.voiceUse.getHeight()));
            holder.voiceDown.setVisibility(View.VISIBLE);
        } else {
            holder.voiceUse.setText(R.string.use);
            holder.voiceDown.setText(R.string.use);
            holder.voiceDown.setVisibility(View.GONE);
        }
        // The click listener is attached only if it was set before the row was bound.
        if (mVoiceUseListener != null) {
            holder.voiceUse.setOnClickListener(view -> mVoiceUseListener.onItemClick(item));
        }
    }

    public interface onVoiceUseListener {

        void onItemClick(TuYaVoiceBean bean);
    }
}
