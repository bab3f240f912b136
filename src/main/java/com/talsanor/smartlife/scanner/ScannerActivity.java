/*
 * Runs a QR scanner screen whose scanner view previews and recognizes in onStart and stops in
 * onStop; a decoded string is returned to the caller under RESULT_CODE and the activity finishes.
 * As an alternative to the camera, tryOpenSysAlbum opens the system image picker. If storage
 * permission is missing, it first shows a dialog, then asks for the permission, and when a request
 * is permanently refused it opens the settings screen. Once permission is held, openAlbum launches
 * the picker. The picked image's Uri flows through albumLauncher into getImageFileInfo, which
 * gives the bitmap to the same scanner view for decoding. STORAGE_TYPE records which action a
 * later grant should resume.
 */
package com.talsanor.smartlife.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityScannerBinding;

import java.util.List;

import timber.log.Timber;

public class ScannerActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Extra key under which onScanQRCodeSuccess puts the decoded text.
     */
    public static final String RESULT_CODE = "SCANNER_RESULT_CODE";
    /**
     * Sent as the activity result code itself, so a caller must compare resultCode with this
     * value, not with RESULT_OK.
     */
    public static final int RESULT_CODE_SUCCESS = 0x888;
    private static final String TAG = "ScannerActivity";
    /**
     * Request code for the settings screen; onActivityResult matches it to reopen the picker once
     * permission is held.
     */
    private final int REQUEST_STORAGE = 24356;
    private final int STORAGE_ALBUM = 0;
    /**
     * Read by the grant callback and onActivityResult to decide what to resume; only STORAGE_ALBUM
     * is ever assigned here.
     */
    private int STORAGE_TYPE = STORAGE_ALBUM;

    private ActivityScannerBinding binding;
    private ActivityResultLauncher<Intent> albumLauncher;

    /**
     * The flashlight button toggles on this flag alone, so it must stay in step with every open
     * and close call.
     */
    private boolean isLightOn;//开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. A cancelled pick gives null data, which is ignored.
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data != null) {
                getImageFileInfo(data.getData());
            }
        });

        binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 打开系统相册需要获取存储权限
        binding.titleBack.setOnClickListener(view -> finish());
        binding.btnPic.setOnClickListener(view -> tryOpenSysAlbum());
        binding.btnLight.setOnClickListener(view -> {
            if (isLightOn) {
                binding.zbarview.closeFlashlight();//关闭手电筒
                isLightOn = false;
            } else {
                binding.zbarview.openFlashlight();//打开手电筒
                isLightOn = true;
            }
        });

        // Routes scan results and camera errors from the scanner view to the delegate methods
        // below.
        binding.zbarview.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.zbarview.startCamera();  // 打开后置摄像头开始预览，但是并未开始识别

        binding.zbarview.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Here the camera is released only when the activity is finishing. A plain pause leaves
        // it alone; onStop releases it, and onStart starts it again.
        if (isFinishing()) {
            binding.zbarview.stopCamera();  // 关闭摄像头预览，并且隐藏扫描框
            // Releases the scanner view's resources only when the activity is finishing, after its
            // camera is stopped.
            binding.zbarview.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop so the preview ends while the view is still attached.
        binding.zbarview.stopCamera();  // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 扫实时扫码
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_CODE, result);
        // Returns the text and closes the scanner after the first successful decode, so no further
        // results are handled.
        setResult(RESULT_CODE_SUCCESS, intent);
        finish();
    }

    /**
     * 相机亮度发生变化
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * 打开相机异常--
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs; the screen stays open with no message to the user.
        Timber.tag(TAG).e("打开相机出错");
    }

    private void tryOpenSysAlbum() {
        // When storage permission is already held, the dialog is skipped and the picker opens at
        // once.
        if (!AndPermission.hasPermissions(this, AndPermission.StoragePermission())) {
            String agreeTip = getString(R.string.pt_album_msg) + getString(R.string.pt_agree_tip);
            TalsanorDialog talsanorDialog = new TalsanorDialog(this);
            talsanorDialog.setGravity(Gravity.CENTER)
                    .setTitleText(R.string.pt_storage_title)
                    .setMessage(agreeTip)
                    .setMessageGravity(Gravity.START)
                    .setRight(R.string.btn_agree)
                    .setRightListener((dialog, which) -> {
                        // Set before the request so the asynchronous grant callback knows to open
                        // the picker.
                        STORAGE_TYPE = STORAGE_ALBUM;
                        requestStoragePermission();
                    }).show();
        } else {
            openAlbum();
        }
    }

    private void requestStoragePermission() {
        AndPermission.with(this).permission(AndPermission.StoragePermission())
                .request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        if (STORAGE_TYPE == STORAGE_ALBUM) {
                            openAlbum();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        // Only a permanently refused permission leads to the settings screen; a
                        // plain refusal does nothing, and the user can tap the button again.
                        if (AndPermission.hasAlwaysDeniedPermission(ScannerActivity.this, permission)) {
                            AndPermission.settingRequest(ScannerActivity.this, REQUEST_STORAGE);
                        }
                    }
                });
    }

    private void openAlbum() {
        // ACTION_PICK with an image type asks the system picker for one image; its Uri comes back
        // in the launcher callback.
        Intent picIntent = new Intent(Intent.ACTION_PICK);
        picIntent.setType("image/*");
        if (albumLauncher != null) {
            albumLauncher.launch(picIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is checked again because the user can return from settings without granting
        // it.
        if (requestCode == REQUEST_STORAGE && AndPermission.hasPermissions(this, AndPermission.StoragePermission())) {
            if (STORAGE_TYPE == STORAGE_ALBUM) {
                openAlbum();
            }
        }
    }

    private void getImageFileInfo(Uri uri) {
        Bitmap bitmap = FileUtil.getBitmapFromUri(uri);
        // The bitmap is decoded by the same view that scans the camera feed.
        binding.zbarview.decodeQRCode(bitmap);
    }
}
