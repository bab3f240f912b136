/*
 * Feeds a RecyclerView with feedback chat messages and draws each row as either a received bubble
 * or a sent bubble inside one shared item layout. Binding a sent item also drives delivery. Text
 * that is not yet marked sent is handed to FeedbackManager at once. Media without a remote link is
 * first uploaded through HttpUploader to the endpoint given by setUrl, and the returned link is
 * stored on the file before the message is sent. Local paths of running uploads are kept in a list
 * so rebinding does not start a duplicate, and destroy cancels whatever is still tracked.
 */
package com.talsanor.smartlife.feedback.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.net.NetResult;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.common.widget.CircleImageView;
import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.feedback.FeedbackManager;
import com.talsanor.smartlife.feedback.bean.ChatMsgBean;
import com.talsanor.smartlife.net.HttpUploader;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Rows are kept in display order in data, so an adapter position is directly an index into that
 * list.
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.VH>{
    private final List<ChatMsgBean> data = new ArrayList<>();
    private OnItemClickListener mClickListener;
    /**
     * Local paths of media whose upload is running. An entry is added when uploadFile starts it
     * and is removed on success, on a failure that was not cancelled, or by closeUpload and
     * destroy, so a path being present means its upload is in flight.
     */
    private final List<String> filePath = new ArrayList<>();
    /**
     * Upload endpoint handed to HttpUploader; uploadFile returns at once whenever
     * StringUtil.isEmpty reports it empty, so pending media then stays without a link.
     */
    private String url;


    /**
     * Cancels every upload still tracked, keyed by local path, then empties the list so later
     * upload callbacks find no entry and leave the rows alone.
     */
    public void destroy(){
        for (String path : filePath){
            HttpUploader.getInstance().cancel(path);
        }
        filePath.clear();
    }

    /**
     * Copies the given elements into the adapter's own list and redraws everything; the caller's
     * list object is not kept.
     */
    public void setData(List<ChatMsgBean> chatMsg){
        data.clear();
        data.addAll(chatMsg);
        notifyDataSetChanged();
    }

    /**
     * Appends one row and ignores null. The announced index is getItemCount() - 1 after the add,
     * e.g. 5 rows become 6 and index 5 is inserted.
     */
    public void addItem(ChatMsgBean chatMsg){
        if (null != chatMsg) {
            data.add(chatMsg);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Returns the adapter's own backing list, so changes made through it bypass the notify calls.
     */
    public List<ChatMsgBean> getAllItem(){
        return data;
    }

    /**
     * Out-of-range positions give null instead of throwing, and onBindViewHolder then leaves the
     * row untouched.
     */
    public ChatMsgBean getItem(int position){
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ChatMsgBean chatMsgBean = getItem(position);
        if (chatMsgBean != null){
            // A reply value of 2 marks a message from the other side, drawn in the receive layout;
            // any other value is treated as the user's own message.
            if (chatMsgBean.getReply() == 2) {
                String name = chatMsgBean.getName();
                // Falls back to the operator id when no display name is set.
                if (StringUtil.isEmpty(name)){
                    name = chatMsgBean.getOperatorId();
                }
                holder.receiveName.setText(name);
                // Text wins over media: when content is non-empty, any attached file is ignored
                // for this row.
                if (!StringUtil.isEmpty(chatMsgBean.getContent())) {
                    holder.receiveMsg.setText(chatMsgBean.getContent());
                    holder.receiveMsg.setVisibility(View.VISIBLE);
                    holder.receiveMedia.setVisibility(View.GONE);
                    holder.receiveTypeVideo.setVisibility(View.GONE);
                } else {
                    holder.receiveMsg.setVisibility(View.GONE);
                    MediaFileBean mediaFileBean = chatMsgBean.getFile();
                    if (mediaFileBean != null) {
                        // A received file is shown only through its remote link; with no link both
                        // media views are hidden.
                        if (StringUtil.isEmpty(mediaFileBean.getFileLink())){
                            holder.receiveMedia.setVisibility(View.GONE);
                            holder.receiveTypeVideo.setVisibility(View.GONE);
                        } else {
                            Glide.with(holder.receiveMedia).load(mediaFileBean.getFileLink()).into(holder.receiveMedia);
                            holder.receiveMedia.setVisibility(View.VISIBLE);
                            // The video badge overlays the media view only when the file type is
                            // exactly "video".
                            if ("video".equals(mediaFileBean.getFileType())){
                                holder.receiveTypeVideo.setVisibility(View.VISIBLE);
                            }else {
                                holder.receiveTypeVideo.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.receiveMedia.setVisibility(View.GONE);
                        holder.receiveTypeVideo.setVisibility(View.GONE);
                    }
                }
                // Exactly one of the two sub-layouts is shown, and both visibilities are set on
                // every bind because a holder is reused between sent and received messages.
                holder.receiveLayout.setVisibility(View.VISIBLE);
                holder.sendLayout.setVisibility(View.GONE);
            } else {
                UserInfo.INSTANCE.displayAvatar(holder.sendIcon);
                if (!StringUtil.isEmpty(chatMsgBean.getContent())){
                    holder.sendMsg.setText(chatMsgBean.getContent());
                    holder.sendMsg.setVisibility(View.VISIBLE);
                    holder.sendMedia.setVisibility(View.GONE);
                    holder.sendTypeVideo.setVisibility(View.GONE);
                    // The progress group is hidden for text rows, since a reused holder may still
                    // show it from an earlier media upload.
                    holder.progressGroup.setVisibility(View.GONE);
                    // Binding is what triggers sending here: an unsent text message is passed to
                    // FeedbackManager on each bind while isSend reports false.
                    if (!chatMsgBean.isSend()) {
                        FeedbackManager.Instance().sendFeedbackMsg(chatMsgBean.getOrderId(), chatMsgBean);
                    }
                } else {
                    holder.sendMsg.setVisibility(View.GONE);
                    MediaFileBean mediaFileBean = chatMsgBean.getFile();
                    if (mediaFileBean != null) {
                        // This local filePath shadows the field of the same name; it prefers the
                        // on-device path and falls back to the remote link.
                        String filePath = mediaFileBean.getFilePath();
                        if (StringUtil.isEmpty(filePath)){
                            filePath = mediaFileBean.getFileLink();
                        }
                        if (StringUtil.isEmpty(filePath)){
                            holder.sendMedia.setVisibility(View.GONE);
                            holder.sendTypeVideo.setVisibility(View.GONE);
                        } else {
                            holder.sendMedia.setVisibility(View.VISIBLE);
                            if ("video".equals(mediaFileBean.getFileType())){
                                holder.sendTypeVideo.setVisibility(View.VISIBLE);
                            }else {
                                holder.sendTypeVideo.setVisibility(View.GONE);
                            }
                            File file = new File(filePath);
                            // Taken when the local file is missing or only the remote link is
                            // known: the ratio is forced to 9:16 and the image comes from the
                            // link. The ConstraintSet is cloned and applied on every bind because
                            // a reused holder would otherwise keep the previous item's ratio.
                            if (!file.exists() || filePath.equals(mediaFileBean.getFileLink())){
                                ConstraintSet set = new ConstraintSet();
                                set.clone(holder.sendLayout);
                                set.setDimensionRatio(holder.sendMedia.getId(), "9:16");
                                set.applyTo(holder.sendLayout);
                                Glide.with(holder.sendMedia).load(mediaFileBean.getFileLink()).into(holder.sendMedia);
                            } else {
                                // A file present on the device gets its real aspect ratio,
                                // computed once from a decoded cover and stored on the bean so
                                // later binds skip decoding.
                                String ratio = mediaFileBean.getRatio();
                                if (StringUtil.isEmpty(ratio)){
                                    Bitmap cover;
                                    if ("video".equals(mediaFileBean.getFileType())){
                                        cover = FileUtil.getVideoThumb(mediaFileBean.getContentUri());
                                    } else {
                                        cover = FileUtil.getBitmapFromUri(mediaFileBean.getContentUri());
                                    }
                                    if (cover != null){
                                        int orientation = mediaFileBean.getOrientation();
                                        // Rotated media swaps the sides: a 1920x1080 cover with
                                        // orientation 90 gives "1080:1920", while orientation 0
                                        // gives "1920:1080".
                                        if (orientation == 90 || orientation == 270){
                                            ratio = cover.getHeight() + ":" + cover.getWidth();
                                        } else {
                                            ratio = cover.getWidth() + ":" + cover.getHeight();
                                        }
                                    } else {
                                        // If no cover can be decoded, the media is drawn square.
                                        ratio = "1:1";
                                    }
                                    mediaFileBean.setRatio(ratio);
                                }
                                ConstraintSet set = new ConstraintSet();
                                set.clone(holder.sendLayout);
                                set.setDimensionRatio(holder.sendMedia.getId(), ratio);
                                set.applyTo(holder.sendLayout);
                                // Local media is loaded from its content URI, not from the file
                                // path.
                                Glide.with(holder.sendMedia).load(mediaFileBean.getContentUri()).into(holder.sendMedia);
                            }
                            // An empty link means the file has not been uploaded yet. uploadFile
                            // skips a path already uploading, so rebinding does not restart it. A
                            // tap on the progress ring retries only in mode 3, the failed state
                            // set by the upload callbacks.
                            if (StringUtil.isEmpty(mediaFileBean.getFileLink())) {
                                uploadFile(holder, chatMsgBean);
                                holder.progressBar.setOnClickListener(v -> {
                                    if (holder.progressBar.getMOD() == 3) {
                                        uploadFile(holder,chatMsgBean);
                                    }
                                });
                            } else {
                                // Already uploaded: hide progress and send the message if it is
                                // not yet marked sent.
                                holder.progressGroup.setVisibility(View.GONE);
                                if (!chatMsgBean.isSend()) {
                                    FeedbackManager.Instance().sendFeedbackMsg(chatMsgBean.getOrderId(), chatMsgBean);
                                }
                            }
                            // Opening the media needs the local file. A file known only by its
                            // remote link, or deleted since, shows a not-found toast instead.
                            holder.sendMedia.setOnClickListener(v -> {
                                String localPath = mediaFileBean.getFilePath();
                                if (localPath != null && new File(localPath).exists()) {
                                    if (mClickListener != null) {
                                        mClickListener.onClickItem(mediaFileBean);
                                    }
                                }else {
                                    ToastManager.getInstance().show(R.string.file_not_exists);
                                }
                            });
                        }
                    }else {
                        holder.sendMedia.setVisibility(View.GONE);
                        holder.sendTypeVideo.setVisibility(View.GONE);
                    }
                }
                holder.receiveLayout.setVisibility(View.GONE);
                holder.sendLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_chat_msg, parent, false);
        return new VH(view);
    }

    /**
     * Holds the views of both the receive and the send sub-layout of item_chat_msg;
     * onBindViewHolder shows one group and hides the other.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private final ConstraintLayout receiveLayout;
        private final CircleImageView receiveIcon;
        private final TextView receiveName;
        private final TextView receiveMsg;
        private final ImageView receiveMedia;
        private final View receiveTypeVideo;
        private final ConstraintLayout sendLayout;
        private final CircleImageView sendIcon;
        private final TextView sendMsg;
        private final ImageView sendMedia;
        private final View sendTypeVideo;
        private final CircleProgressBar progressBar;
        private final View progressGroup;

        VH(View itemView) {
            super(itemView);
            receiveLayout = itemView.findViewById(R.id.item_receive);
            receiveIcon = itemView.findViewById(R.id.receive_icon);
            receiveName = itemView.findViewById(R.id.receive_name);
            receiveMsg = itemView.findViewById(R.id.receive_msg);
            receiveMedia = itemView.findViewById(R.id.receive_media);
            receiveTypeVideo = itemView.findViewById(R.id.receive_type_video);
            sendLayout = itemView.findViewById(R.id.item_send);
            sendIcon = itemView.findViewById(R.id.send_icon);
            sendMsg = itemView.findViewById(R.id.send_msg);
            sendMedia = itemView.findViewById(R.id.send_media);
            sendTypeVideo = itemView.findViewById(R.id.send_type_video);
            progressBar = itemView.findViewById(R.id.send_progress);
            progressGroup = itemView.findViewById(R.id.group_progress);
        }
    }

    /**
     * Receives the media of a sent item whose local file exists at the moment it is tapped.
     */
    public interface OnItemClickListener{
        void onClickItem(MediaFileBean mediaFileBean);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.mClickListener = itemClickListener;
    }

    /**
     * Sets the endpoint for later uploads; an upload already started keeps the URL value it was
     * given.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stops one upload, but only if its path is still tracked. The path is removed before
     * cancelling, so a later failure callback finds no entry and does not flag a retry.
     */
    private void closeUpload(MediaFileBean mediaFileBean){
        if (filePath.contains(mediaFileBean.getFilePath())){
            filePath.remove(mediaFileBean.getFilePath());
            HttpUploader.getInstance().cancel(mediaFileBean.getFilePath());
        }
    }

    /**
     * Starts one upload for a sent media item and feeds its progress into the holder's ring. Modes
     * used here are 1 while uploading, 2 once 100% is reached, and 3 after a failure, which makes
     * the ring tappable for a retry.
     */
    private void uploadFile(final VH holder, final ChatMsgBean chatMsgBean){
        if (StringUtil.isEmpty(url)){
            return;
        }
        MediaFileBean mediaFileBean = chatMsgBean.getFile();
        // Dedupes by local path: a second bind of the same item, or a retry tap while the upload
        // runs, does nothing.
        if (filePath.contains(mediaFileBean.getFilePath())){
            return;
        }
        filePath.add(mediaFileBean.getFilePath());
        holder.progressBar.setProgress(0);
        holder.progressBar.setMod(1);
        holder.progressGroup.setVisibility(View.VISIBLE);
        HttpUploader.getInstance().doUpload(url, mediaFileBean, new HttpUploader.FileCallBack() {
            @Override
            public void onProgress(long progress) {
                // Percentage from bytes sent over file size, e.g. 512000 of 2048000 gives 25.
                // Integer division truncates, so 2047999 of 2048000 still shows 99 and mode 2
                // comes only at the full size.
                int per = (int) ((progress * 100) / mediaFileBean.getFileSize());
                holder.progressBar.setProgress(per);
                if (per == 100) {
                    holder.progressBar.setMod(2);
                }
            }

            @Override
            public void onFailure(Call call) {
                LogUtil.e("HttpUploader","onFailure===>");
                boolean isCancel = false;
                if (call != null) {
                    LogUtil.e("HttpUploader", "request:" + call.request().tag());
                    isCancel = call.isCanceled();
                }
                // A cancelled call, or a path already dropped by destroy or closeUpload, leaves
                // the row alone. Otherwise the path is dropped so a retry may start again, and the
                // ring enters the failed mode.
                if (!isCancel && filePath.contains(mediaFileBean.getFilePath())){
                    filePath.remove(mediaFileBean.getFilePath());
                    holder.progressBar.setMod(3);
                    ToastManager.getInstance().show(R.string.net_retry_upload);
                }
                LogUtil.e("HttpUploader","onFailure===>end");
            }

            @Override
            public void onResponse(Call call, NetResult result) {
                LogUtil.e("HttpUploader","response:" + result.body);
                // Success needs both HTTP 200 and a body code of 200. The body's data is taken as
                // the file's remote link, and once it is stored on the bean the message is sent.
                if (result.code == 200) {
                    NetResponseBean netResponseBean = BeanUtil.toBean(result.body, NetResponseBean.class);
                    if(netResponseBean.getCode() == 200){
                        filePath.remove(mediaFileBean.getFilePath());
                        // This local url shadows the endpoint field and holds the returned file
                        // link.
                        String url = NetWorkHelper.getData(result.body, String.class);
                        LogUtil.e("HttpUploader","getData:" + url);
                        mediaFileBean.setFileLink(url);
                        holder.progressGroup.setVisibility(View.GONE);
                        FeedbackManager.Instance().sendFeedbackMsg(chatMsgBean.getOrderId(), chatMsgBean);
                        return;
                    } else if (netResponseBean.getCode() == 804){
                        ToastManager.getInstance().show(R.string.tip_upload_file_big);
                    }
                }
                // Every non-success response reaches here; the contains check keeps a response for
                // an upload that was cancelled or already handled from touching the row.
                if (filePath.contains(mediaFileBean.getFilePath())) {
                    filePath.remove(mediaFileBean.getFilePath());
                    holder.progressBar.setMod(3);
                    ToastManager.getInstance().show(R.string.net_retry_upload);
                }
            }
        });
    }
}
