/*
 * Lists the users a device is shared with, showing a nickname, the user id when it differs, an
 * avatar and a delete button. Avatars load first from a local file and are reloaded after
 * FDSHelper reports a download, with mAvatarUsers keeping late results off recycled views. Delete
 * taps reach the host as row positions.
 */
package com.talsanor.smartlife.share.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.TalsanorApplication;
import com.talsanor.smartlife.databinding.ItemShareUserBinding;
import com.talsanor.smartlife.share.bean.SharedUserBean;
import com.talsanor.smartlife.xiaomi.FDSCallBack;
import com.talsanor.smartlife.xiaomi.FDSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShareUserAdapter extends BaseRecyclerAdapter<SharedUserBean> {
    /**
     * A null list is ignored and a list equal to the current one causes no redraw; otherwise
     * mDatas is replaced and every row rebound.
     */
    public void setData(List<SharedUserBean> datas) {
        if (datas == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (!mDatas.equals(datas)) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public SharedUserBean getItem(int position) {
        return mDatas.get(position);
    }

    private OnItemClickListener mClickListener;

    /**
     * Holds the last user id each avatar view was bound to; weak keys let views that are no longer
     * referenced drop out of the map.
     */
    private final Map<ImageView, String> mAvatarUsers = new WeakHashMap<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_share_user;
    }

    @Override
    public void convert(VH holder, SharedUserBean sharedUserBean, final int position) {
        ItemShareUserBinding binding = ItemShareUserBinding.bind(holder.itemView);

        displayAvatar(binding.userIcon, sharedUserBean.userId);
        // Without a nickname the id becomes the main label and the second line is hidden; the
        // second line is also hidden when id and nickname are equal, so the same text never
        // appears twice.
        if (StringUtil.isEmpty(sharedUserBean.nickname)) {
            binding.userNickname.setText(sharedUserBean.userId);
            binding.userId.setVisibility(View.GONE);
        } else {
            binding.userNickname.setText(sharedUserBean.nickname);
            binding.userId.setText(sharedUserBean.userId);
            if (sharedUserBean.userId.equals(sharedUserBean.nickname)) {
                binding.userId.setVisibility(View.GONE);
            } else {
                binding.userId.setVisibility(View.VISIBLE);
            }
        }
        // Reports the position captured at bind time, which the host resolves with getItem.
        binding.btnDelete.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(position);
            }
        });
    }

    public void displayAvatar(ImageView imageView, String userId) {
        // Each avatar lives at PATH_AVATAR/<userId>.jpg.
        final File file = new File(FileUtil.PATH_AVATAR, userId + ".jpg");
        mAvatarUsers.put(imageView, userId);
        // Disk caching is off so Glide reads the file again after a download replaces it; the
        // default icon shows while loading or when the file is absent.
        Glide.with(TalsanorApplication.getAppContext()).load(file)
                .placeholder(R.drawable.default_icon).error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        // reload once the avatar file has been downloaded
        FDSHelper.getAvatar(new FDSCallBack() {
            @Override
            public void onResult(boolean success) {
                // Reloads only if the view still belongs to this user: if a row bound to A is
                // recycled for B before A's download ends, the map holds B and A's result is
                // dropped.
                if (success && userId.equals(mAvatarUsers.get(imageView))) {
                    Glide.with(TalsanorApplication.getAppContext()).load(file)
                            .placeholder(R.drawable.default_icon).error(R.drawable.default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                }
            }

            @Override
            public void onProgress(long progress, long total) {
            }
        }, userId, file);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
