package com.talsanor.smartlife.wxapi;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talsanor.common.utils.ClipboardUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityWxAddBinding;

import java.io.OutputStream;

/**
 * How to follow the official WeChat account: copy its name and search it in WeChat (type 1), or
 * save the QR code and scan it from the album (type 2).
 */
public class WXAddActivity extends BaseTitleActivity {

    private ActivityWxAddBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences binding in every listener, so it must not run before this
        // assignment.
        binding = ActivityWxAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.wechat);
        // Without this, jumpToWXKF finds no context and the open button does nothing.
        WXManager.getInstance().create(this);
        binding.btnCopy.setOnClickListener(v -> {
            ClipboardUtil.copy(this, getString(R.string.wx_official_account));
            showToast(R.string.copy_success);
        });
        binding.btnOpenWx.setOnClickListener(v -> WXManager.getInstance().jumpToWXKF());
        binding.btnSave.setOnClickListener(v -> showToast(saveQrCode() ? R.string.save_success : R.string.save_fail));
    }

    /** Writes the QR code picture into the album as a PNG. */
    private boolean saveQrCode() {
        Drawable drawable = binding.qrCode.getDrawable();
        // An empty view or a drawable with no fixed size (intrinsic width or height 0 or -1) gives
        // nothing to draw, so the save fails before touching the store.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Bounds must match the bitmap, or the drawable would be drawn at whatever bounds it had
        // before, possibly clipped or offset.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "wx_qr_code.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert creates the image entry before any bytes are written; a null uri means the store
        // refused it.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            // PNG ignores the quality value of 100. The result is false if the stream could not be
            // opened or compression failed.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared manager's context, so later jumpToWXKF calls do nothing until create
        // runs again.
        WXManager.getInstance().detach();
        super.onDestroy();
    }
}
