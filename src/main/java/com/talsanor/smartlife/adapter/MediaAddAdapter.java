/*
 * Shows picked media files in a grid, with an add tile as the last row while fewer than six items
 * are held, and uploads each file to the set url once its row is bound. Three lists share state:
 * data holds the items in display order, filePath holds paths whose upload is running, and
 * uploadedPath holds paths that finished. Binding starts an upload through uploadFile, removing an
 * item cancels it through closeUpload, and destroy cancels every running upload. Videos go to the
 * front, other files to the end.
 */
package com.talsanor.smartlife.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.net.NetResult;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.net.HttpUploader;
import com.talsanor.smartlife.net.NetWorkHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MediaAddAdapter extends RecyclerView.Adapter<MediaAddAdapter.VH> {

    /**
     * Items in display order; the row at index data.size() is the add tile while data holds fewer
     * than six items.
     */
    private final List<MediaFileBean> data = new ArrayList<>();
    /**
     * Paths with an upload in progress; a path is added before the request starts and removed on
     * success, failure or removal, which keeps a rebind from starting the same upload twice.
     */
    private final List<String> filePath = new ArrayList<>();
    /**
     * Paths whose upload succeeded, so a rebind hides the progress overlay instead of uploading
     * again.
     */
    private final List<String> uploadedPath = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private String url;

    /**
     * Asks HttpUploader to cancel each running upload by its path; canceled calls are ignored in
     * onFailure, so no retry state or toast follows.
     */
    public void destroy() {
        for (String s : filePath) {
            HttpUploader.getInstance().cancel(s);
        }
        filePath.clear();
    }

    public void addItem(MediaFileBean mediaFile) {
        if ("video".equals(mediaFile.getFileType())) {
            data.add(0, mediaFile);
            // With six items the add tile is gone, so its row is removed before the new row is
            // inserted. For example, five items plus the tile make six rows; adding a sixth item
            // removes row 5 and inserts one row, leaving six rows.
            if (data.size() == 6) {
                notifyItemRemoved(5);
            }
            notifyItemInserted(0);
        } else {
            data.add(mediaFile);
            if (data.size() == 6) {
                notifyItemRemoved(5);
            }
            notifyItemInserted(data.size() - 1);
        }
    }

    public List<MediaFileBean> getAllItem() {
        return data;
    }

    /**
     * Returns null for any position outside data, which is how onBindViewHolder recognizes the add
     * tile row.
     */
    public MediaFileBean getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add tile while fewer than six items are held: 3 items give 4 rows,
        // 6 items give 6 rows.
        if (data.size() < 6) {
            return data.size() + 1;
        } else {
            return 6;
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        MediaFileBean item = getItem(position);
        if (item != null) {
            if ("video".equals(item.getFileType())) {
                holder.typeVideo.setVisibility(View.VISIBLE);
            } else {
                holder.typeVideo.setVisibility(View.GONE);
            }
            Glide.with(holder.itemMedia).load(item.getContentUri()).into(holder.itemMedia);
            // Called on every bind; the filePath and uploadedPath checks in uploadFile make a
            // rebind either do nothing or only hide the overlay.
            uploadFile(holder, item);
            holder.progressBar.setOnClickListener(view -> {
                // 3: upload failed, tap to retry
                if (holder.progressBar.getMOD() == 3) {
                    uploadFile(holder, item);
                }
            });

            holder.itemMedia.setOnClickListener(view -> {
                // If the file is gone from storage, the item is dropped instead of played, and its
                // upload is canceled.
                File file = new File(item.getFilePath());
                if (file.exists()) {
                    if (mClickListener != null) {
                        mClickListener.onPlayItem(item);
                    }
                } else {
                    ToastManager.getInstance().show(R.string.file_not_exists);
                    // A negative index means the item was already removed, for example by a tap on
                    // a row that was not yet refreshed.
                    int index = data.indexOf(item);
                    if (index < 0) {
                        return;
                    }
                    data.remove(item);
                    notifyItemRemoved(index);
                    // Dropping from six items to five brings back the add tile as row 5.
                    if (data.size() == 5) {
                        notifyItemInserted(5);
                    }
                    closeUpload(item);
                }
            });
            // One listener serves both the image and the progress bar, so a long press on either
            // asks to confirm deletion; confirming removes the item, restores the add tile at five
            // items and cancels its upload.
            View.OnLongClickListener onLongClickListener = view -> {
                TalsanorDialog dialog = new TalsanorDialog(view.getContext());
                dialog.setTitleText(R.string.delete_tip)
                        .setRightListener((di, i) -> {
                            int index = data.indexOf(item);
                            data.remove(item);
                            notifyItemRemoved(index);
                            if (data.size() == 5) {
                                notifyItemInserted(5);
                            }
                            closeUpload(item);
                        })
                        .show();
                return true;
            };
            holder.progressBar.setOnLongClickListener(onLongClickListener);
            holder.itemMedia.setOnLongClickListener(onLongClickListener);
        } else {
            // The add tile clears any pending Glide load, restores the layout's original drawable
            // and hides the overlay, and removes long-press handlers left from a media row that
            // used this view.
            Glide.with(holder.itemMedia).clear(holder.itemMedia);
            holder.itemMedia.setImageDrawable(holder.addIcon);
            holder.typeVideo.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.blackBg.setVisibility(View.GONE);
            holder.progressBar.setOnLongClickListener(null);
            holder.itemMedia.setOnLongClickListener(null);
            holder.itemMedia.setOnClickListener(view -> {
                if (mClickListener != null) {
                    mClickListener.onAddItem();
                }
            });
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_add, parent, false);
        return new VH(view);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Drops the path from both lists; only a running upload is canceled, so removing a finished
     * item sends no cancel.
     */
    private void closeUpload(MediaFileBean mediaFile) {
        uploadedPath.remove(mediaFile.getFilePath());
        if (filePath.contains(mediaFile.getFilePath())) {
            filePath.remove(mediaFile.getFilePath());
            HttpUploader.getInstance().cancel(mediaFile.getFilePath());
        }
    }

    /**
     * Does nothing when url is empty or this path is already uploading, and only hides the overlay
     * when this path has already uploaded. The path is recorded
     * before the request starts.
     */
    private void uploadFile(final VH holder, final MediaFileBean mediaFile) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (filePath.contains(mediaFile.getFilePath())) {
            return;
        }
        if (uploadedPath.contains(mediaFile.getFilePath())) {
            holder.progressBar.setVisibility(View.GONE);
            holder.blackBg.setVisibility(View.GONE);
            return;
        }
        // Recording the path here blocks a second upload of the same file until this one ends.
        filePath.add(mediaFile.getFilePath());
        holder.progressBar.setProgress(0);
        holder.progressBar.setMod(1);
        holder.blackBg.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        HttpUploader.getInstance().doUpload(url, mediaFile, new HttpUploader.FileCallBack() {

            @Override
            public void onProgress(long totalRead) {
                // Multiplying before dividing keeps small fractions from becoming 0. For example,
                // 512000 of 2048000 bytes gives 25. A file size of 0 reports no progress.
                if (mediaFile.getFileSize() <= 0) {
                    return;
                }
                int p = (int) (totalRead * 100 / mediaFile.getFileSize());
                holder.progressBar.setProgress(p);
                // At 100 percent the bar switches to mode 2 while the server response is still
                // awaited.
                if (p == 100) {
                    holder.progressBar.setMod(2);
                }
            }

            @Override
            public void onFailure(Call call) {
                LogUtil.e("HttpUploader", "onFailure===>");
                boolean isCanceled = false;
                if (call != null) {
                    LogUtil.e("HttpUploader", "request:" + call.request().tag());
                    isCanceled = call.isCanceled();
                }
                // A canceled call comes from closeUpload or destroy, where the item is already
                // gone, so it gets no retry state or toast.
                if (!isCanceled) {
                    // The path check makes sure only an upload still counted as running is
                    // switched to the retry state.
                    if (filePath.contains(mediaFile.getFilePath())) {
                        filePath.remove(mediaFile.getFilePath());
                        holder.progressBar.setMod(3);
                        ToastManager.getInstance().show(R.string.net_retry_upload);
                    }
                }
                LogUtil.e("HttpUploader", "onFailure===>end");
            }

            @Override
            public void onResponse(Call call, NetResult response) {
                LogUtil.e("HttpUploader", "response:" + response.body);
                // Success needs both HTTP 200 and a body code of 200; the returned data string is
                // stored as the file's link, and the path moves from running to uploaded.
                if (response.code == 200) {
                    NetResponseBean bean = BeanUtil.toBean(response.body, NetResponseBean.class);
                    if (bean.getCode() == 200) {
                        filePath.remove(mediaFile.getFilePath());
                        uploadedPath.add(mediaFile.getFilePath());
                        String data = NetWorkHelper.getData(response.body, String.class);
                        LogUtil.e("HttpUploader", "getData:" + data);
                        mediaFile.setFileLink(data);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.blackBg.setVisibility(View.GONE);
                        return;
                    } else if (bean.getCode() == 804) {
                        ToastManager.getInstance().show(R.string.tip_upload_file_big);
                    }
                }
                if (filePath.contains(mediaFile.getFilePath())) {
                    filePath.remove(mediaFile.getFilePath());
                    holder.progressBar.setMod(3);
                    ToastManager.getInstance().show(R.string.net_retry_upload);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onPlayItem(MediaFileBean bean);

        void onAddItem();
    }

    /**
     * Holds the views of one grid cell; addIcon is read from the layout's initial image before
     * Glide replaces it, so the add tile can restore it later.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private final ImageView itemMedia;
        private final View typeVideo;
        private final CircleProgressBar progressBar;
        private final View blackBg;
        private final Drawable addIcon;

        VH(View itemView) {
            super(itemView);
            itemMedia = itemView.findViewById(R.id.item_media);
            addIcon = itemMedia.getDrawable();
            typeVideo = itemView.findViewById(R.id.item_type_video);
            blackBg = itemView.findViewById(R.id.item_black_bg);
            progressBar = itemView.findViewById(R.id.item_progress);
        }

    }
}
