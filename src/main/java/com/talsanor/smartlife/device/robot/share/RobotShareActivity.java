/*
 * Shares a device's invitation QR code, which InfoUtil stores per getOnlyId together with the time
 * it was made. On start, a code 30 minutes or older triggers regeneration through the view model.
 * Each qrCode change starts a check on a main-looper Handler that repeats every second and marks
 * the code invalid once it reaches 30 minutes. The copy button shows a dialog that puts the code
 * on the clipboard. The share button encodes the code as a JPEG in MediaStore and opens a send
 * chooser, asking for storage permission only below Android 11. onDestroy cancels the pending
 * check.
 */
package com.talsanor.smartlife.device.robot.share;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ClipboardUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotShareBinding;
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel;
import com.talsanor.smartlife.utils.InfoUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import timber.log.Timber;

public abstract class RobotShareActivity extends BaseActivity {

    protected DeviceRobotShareBinding binding;
    private RobotShareViewModel shareImpl;
    /**
     * Passed to the settings request and matched in onActivityResult when the user returns.
     */
    private final int REQUEST_STORAGE = 901;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null view model closes the screen before the layout is inflated, so binding stays
        // null.
        shareImpl = getViewModel();
        if (shareImpl == null) {
            finishOutRight();
            return;
        }
        binding = DeviceRobotShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    protected abstract String getOnlyId();

    protected abstract RobotShareViewModel getViewModel();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Stops the self-reposting expiry check so it does not outlive the activity.
            mHandler.removeCallbacks(checkTimeRun);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        binding.setViewModel(shareImpl);
        binding.setLifecycleOwner(this);

        binding.titleMain.setText(R.string.device_share);
        binding.titleBack.setOnClickListener(v -> finishOutRight());

        // Loads the last stored code so it shows at once, before any regeneration finishes.
        shareImpl.qrCode.setValue(InfoUtil.getShareQrCode(getOnlyId()));
        long now = System.currentTimeMillis();
        // 二维码已生成的时长
        long time = now - InfoUtil.getShareQrCodeTime(getOnlyId());
        // 30 * 60 * 1000 = 1,800,000 ms, so regeneration is requested only when the stored code is
        // at least 30 minutes old.
        if (time >= 30 * 60 * 1000) {
            shareImpl.getShareBitmap();
        }
        // Created before the observer is registered, because checkTime uses mHandler on its first
        // call.
        mHandler = new Handler(Looper.getMainLooper());
        shareImpl.qrCode.observe(this, v -> {
            checkTime();
        });

        binding.btnCopyCode.setOnClickListener(v -> {
            shareQrCode(0);
        });
        binding.btnShareCode.setOnClickListener(v -> {
            shareQrCode(1);
        });
    }

    private Handler mHandler;
    private final Runnable checkTimeRun = this::checkTime;

    private void checkTime() {
        // Both the observer and the runnable call this, so removing first leaves at most one
        // pending check.
        mHandler.removeCallbacks(checkTimeRun);

        long now = System.currentTimeMillis();
        // 二维码已生成的时长
        long time = now - InfoUtil.getShareQrCodeTime(getOnlyId());

        // 判断是否过期
        if (time < 30 * 60 * 1000) {
            // 持续刷新
            mHandler.postDelayed(checkTimeRun, 1000);
        } else {
            // postValue applies these asynchronously on the main thread, turning the screen into
            // its invalid state.
            shareImpl.qrCodeTip.postValue(R.string.qrCode_invalid);
            shareImpl.isQrCodeSuccess.postValue(false);
        }
    }

    private void shareQrCode(int type) {
        // Sharing needs isQrCodeSuccess true and isGetQrCode false. A null value counts as not
        // ready, and then the tip or a generic failure is shown instead.
        if ((shareImpl.isQrCodeSuccess.getValue() != null && shareImpl.isQrCodeSuccess.getValue()) && (shareImpl.isGetQrCode.getValue() != null && !shareImpl.isGetQrCode.getValue())) {
            if (!StringUtil.isEmpty(InfoUtil.getShareQrCode(getOnlyId()))) {
                // Type 1 saves and shares the image. Any other type opens the copy dialog.
                if (type == 1) {
                    trySavePic();
                } else {
                    // The dialog is built once and reused. Its message is reset on every tap so it
                    // shows the current code.
                    if (talsanorDialog == null) {
                        talsanorDialog = new TalsanorDialog(this)
                                .setTitleText(R.string.device_share)
                                .setRight(R.string.btn_copy)
                                .setRightListener((d, w) -> {
                                    String qrCode = InfoUtil.getShareQrCode(getOnlyId());
                                    ClipboardUtil.copy(this, qrCode);
                                    // Records through InfoUtil which code was copied.
                                    InfoUtil.setShareQrCodeClipboard(qrCode);
                                    showToast(R.string.did_paste);
                                    talsanorDialog.dismiss();
                                });
                    }
                    talsanorDialog.setMessage(getString(R.string.share_dialog_msg, shareImpl.qrCode.getValue()));
                    talsanorDialog.show();
                }
            } else {
                showToast(R.string.share_fail);
            }
        } else {
            if (shareImpl.qrCodeTip.getValue() != null) {
                showToast(shareImpl.qrCodeTip.getValue());
            } else {
                showToast(R.string.share_fail);
            }
        }
    }

    private void shareImage(Uri uri) {
        // Sends the MediaStore image uri as a stream, with the screen title as the chooser title.
        Intent imageIntent = new Intent(Intent.ACTION_SEND);
        imageIntent.setType("image/jpeg");
        imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent
                .createChooser(imageIntent, binding.titleMain.getText()));
    }

    private TalsanorDialog talsanorDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_STORAGE:
                // Reached after returning from the app settings screen, so the permission is
                // checked again before saving.
                if (AndPermission.hasPermissions(this, AndPermission.StoragePermission())) {
                    savePic();
                } else {
                    showToast(R.string.save_fail);
                }
                break;
        }
    }

    private void trySavePic() {
        // On API 30 and above, the save goes ahead without requesting storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savePic();
        } else {
            AndPermission.with(this)
                    .permission(AndPermission.StoragePermission())
                    .request(new onPermissionResultListener() {
                        @Override
                        public void onGranted() {
                            savePic();
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            tryOpenPermissionSet(denied);
                        }
                    });
        }
    }

    /**
     * 尝试打开设置界面
     */
    private void tryOpenPermissionSet(List<String> permissionList) {
        // Settings open only for permanently denied permissions. After an ordinary denial nothing
        // happens, and the user can tap again.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissionList)) {
            AndPermission.settingRequest(this, REQUEST_STORAGE);
        }
    }

    private void savePic(){
        OutputStream os = null;
        try {
            // The name prefix depends on whether the language is "zh", followed by the time in
            // yyyy-MM-dd HH-mm form. Hyphens stand in for colons in the time.
            String displayName = ("zh".equals(PhoneState.getLanguage(getResources())) ? "ROIDMI分享 " : "TALSANOR ") +
                    TimeUtil.getTimeFormat("yyyy-MM-dd HH-mm") + ".jpg";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            Uri uri = getContentResolver().
                    insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                showToast(R.string.save_fail);
                return;
            }
            os = getContentResolver().openOutputStream(uri);
            if (os == null) {
                showToast(R.string.save_fail);
                return;
            }
            String qrCode = InfoUtil.getShareQrCode(getOnlyId());
            if (StringUtil.isEmpty(qrCode)) {
                showToast(R.string.save_fail);
                return;
            }
            // Encodes the stored code into a 400-pixel bitmap, written as JPEG at quality 100.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(qrCode, 400);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            // Closed before sharing so the receiving app reads a fully written file. The finally
            // block covers early returns and exceptions.
            os.close();
            shareImage(uri);
        } catch (Exception e) {
            // Any failure in building, writing or sharing is logged and reported as a save
            // failure.
            Timber.w(e);
            showToast(R.string.save_fail);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }
    }
}
