/*
 * Lets the user pick an image or video from the gallery, or capture one with the camera, and hands
 * the result to a subclass through onMediaRequest. getSysMedia shows a chooser, the chosen item
 * sets albumType or isTakePhoto, and tryOpenSysAlbum or tryOpenSysCamera first make sure the
 * needed runtime permissions are granted, explaining them in a dialog before asking. Results come
 * back through onActivityResult, where parseData resolves the returned Uri to a MediaStore row and
 * builds a MediaFileBean, optionally after a square UCrop crop. The fields albumType, isTakePhoto,
 * STORAGE_TYPE and contentUri carry the user's choice across these permission and activity round
 * trips.
 */
package com.talsanor.smartlife.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.MediaFileBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * 获取系统媒体文件(拍照、录像、相册)
 */
public abstract class SysMediaFragment extends BaseTitleFragment {

    /**
     * The four chooser labels are read from resources only while sysItemDialog is still null, and
     * the click handler later matches on their text.
     */
    private String item_album_photo;
    private String item_album_video;
    private String item_take_photo;
    private String item_take_video;
    /**
     * Rebuilt on every getSysMedia call from needVideo and needImage; the click handler maps a
     * tapped position back to a label through this field. If both flags are false, it keeps its
     * previous value.
     */
    private String[] items;
    /**
     * Set by takePhoto to a newly inserted, empty MediaStore row, or by parseData to the Uri the
     * gallery returned. The REQUEST_CAMERA_IMAGE result reads it, and a cancelled capture deletes
     * it.
     */
    private Uri contentUri;     // 获取媒体文件的Uri
    private TalsanorDialog sysItemDialog;

    // 是否可以选择视频、图片
    protected boolean needVideo = false;
    /**
     * Together these decide which of the four chooser entries appear; see getSysMedia for the
     * mapping.
     */
    protected boolean needImage = true;

    // ------------------ 裁剪相关 ------------------
    // 是否裁剪图片
    protected boolean isCrop = false;
    // 截图返回码
    private final int CROP_RESULT_CODE = 10;

    // ------------------ 调用系统选择相关 ------------------
    // 结果返回请求码
    private final int REQUEST_ALBUM_IMAGE = 11;
    /**
     * Each request code maps one launched activity to its branch in onActivityResult and
     * parseData.
     */
    private final int REQUEST_ALBUM_VIDEO = 12;
    private final int REQUEST_CAMERA_IMAGE = 13;
    private final int REQUEST_CAMERA_VIDEO = 14;
    // 相册文件分析类型
    private final String ALBUM_IMAGE = "image/*";
    /**
     * Passed to the ACTION_PICK intent as its MIME type; openAlbum also compares albumType with
     * ALBUM_IMAGE to choose the request code.
     */
    private final String ALBUM_VIDEO = "video/*";
    // 停留在上一次分析类型
    private String albumType = ALBUM_IMAGE;
    // 拍照、录像,默认是拍照
    private boolean isTakePhoto = true;

    // ------------------ 动态权限类型、请求码 ------------------
    private final int REQUEST_STORAGE = 0x5f24;
    /**
     * Used when AndPermission opens the system settings screen, so that returning from settings
     * re-checks the grant in onActivityResult and resumes the pending action.
     */
    private final int REQUEST_CAMERA = 0x5f3a;
    // 用于文件存储权限回调判断
    private final int STORAGE_ALBUM = 0, STORAGE_CAMERA = 1;
    /**
     * Records whether a storage grant should go on to the album or the camera. It is set just
     * before requestStoragePermission and read in its onGranted callback and after a return from
     * settings.
     */
    private int STORAGE_TYPE = STORAGE_ALBUM;
    // 是否有拍照的权限
    private boolean hasCameraPermission = false;

    /**
     * Shows the chooser unless one is already on screen. For example, needVideo true and needImage
     * false gives the items album video and take video; tapping position 1 matches
     * item_take_video, sets isTakePhoto to false and calls tryOpenSysCamera.
     */
    protected void getSysMedia(int titleRes) {
        if (sysItemDialog == null) {
            item_album_photo = getString(R.string.item_album_photo);
            item_album_video = getString(R.string.item_album_video);
            item_take_photo = getString(R.string.item_take_photo);
            item_take_video = getString(R.string.item_take_video);
        }

        if (needVideo && needImage) {
            items = new String[]{item_album_photo, item_album_video, item_take_photo, item_take_video};
        } else if (needVideo) {
            items = new String[]{item_album_video, item_take_video};
        } else if (needImage) {
            items = new String[]{item_album_photo, item_take_photo};
        }

        if (sysItemDialog == null || !sysItemDialog.isShowing()) {
            sysItemDialog = new TalsanorDialog(requireContext());
            sysItemDialog.setTitleText(titleRes);
            sysItemDialog.setItems(items, (di, position) -> {
                di.dismiss();

                // The action is chosen by the label text, not the index, because the same index
                // means different actions depending on which flags built the array.
                String tag = items[position];
                if (tag.equals(item_album_photo)) {
                    albumType = ALBUM_IMAGE;
                    tryOpenSysAlbum();
                } else if (tag.equals(item_album_video)) {
                    albumType = ALBUM_VIDEO;
                    tryOpenSysAlbum();
                } else if (tag.equals(item_take_photo)) {
                    isTakePhoto = true;
                    tryOpenSysCamera();
                } else if (tag.equals(item_take_video)) {
                    isTakePhoto = false;
                    tryOpenSysCamera();
                }

            });
            sysItemDialog.show();
        }
    }

    /**
     * Handles three kinds of result: a return from the storage settings screen, a return from the
     * camera settings screen, and a media or crop result. The first two only resume if the
     * permission is now granted; media results are handled only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE) {
            if (AndPermission.hasPermissions(this, AndPermission.StoragePermission())) {
                if (STORAGE_TYPE == STORAGE_ALBUM) {
                    openAlbum();
                } else {
                    openCamera();
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (AndPermission.hasPermissions(this, AndPermission.StoragePermission(), AndPermission.group.CAMERA)) {
                openCamera();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case CROP_RESULT_CODE:
                        onMediaRequest(null);
                        break;
                    case REQUEST_ALBUM_IMAGE:
                    case REQUEST_ALBUM_VIDEO:
                    case REQUEST_CAMERA_IMAGE:
                    case REQUEST_CAMERA_VIDEO:
                        parseData(requestCode, data);
                        break;
                    default:
                        break;
                }
            }

            // The camera was given a pre-inserted MediaStore row to write into, so a cancelled or
            // failed photo capture would leave an empty row. That row is deleted and contentUri
            // cleared.
            if (resultCode != Activity.RESULT_OK && requestCode == REQUEST_CAMERA_IMAGE && contentUri != null) {
                requireActivity().getContentResolver().delete(contentUri, null, null);
                contentUri = null;
            }

            // 处理裁剪图片的结果
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // UCrop reports the destination Uri chosen in cropPic. This bean carries only that
                // Uri, with no id, name, path or size.
                Uri resultUri = UCrop.getOutput(data);
                MediaFileBean mediaFile = new MediaFileBean();
                mediaFile.setContentUri(resultUri);

                onMediaRequest(mediaFile);
            }
        }
    }

    /**
     * Called only with RESULT_OK. A gallery image comes back as the intent's data Uri. A camera
     * image was written to contentUri through EXTRA_OUTPUT, so its intent data is not read. With
     * isCrop, images go to UCrop instead of being resolved here.
     */
    private void parseData(int requestCode, Intent data) {
        // 调用系统相册、相机，数据获取成功时，回调方法
        switch (requestCode) {
            case CROP_RESULT_CODE:
                onMediaRequest(null);
                break;
            case REQUEST_ALBUM_IMAGE: {
                if (data != null) {
                    // Kept in the field so the crop or lookup below, and any later result
                    // handling, see the picked image.
                    contentUri = data.getData();
                } else {
                    return;
                }

                if (isCrop) {
                    cropPic(contentUri);
                } else {
                    getImageFileInfo(contentUri);
                }
                break;
            }
            case REQUEST_ALBUM_VIDEO:
            case REQUEST_CAMERA_VIDEO:
                if (data != null) {
                    getVideoFileInfo(data.getData());
                }
                break;
            // No null check on data is needed here: the photo lives at contentUri, which takePhoto
            // set before launching the camera.
            case REQUEST_CAMERA_IMAGE: {
                if (isCrop) {
                    cropPic(contentUri);
                } else {
                    getImageFileInfo(contentUri);
                }
                break;
            }
        }
    }

    /**
     * 根据Uri地址，获取形如ussr/adf/adsf.jpg文件路径
     */
    private void getImageFileInfo(Uri uri) {
        // Resolves the image in two queries. The first reads the file path in the DATA column of
        // the given Uri. The second finds the matching row in external images by that path to get
        // id, name, size and orientation. If either lookup finds nothing, it returns without
        // calling onMediaRequest.
        ContentResolver cr = requireActivity().getContentResolver();
        Cursor cursor = MediaStore.Images.Media.query(cr, uri, new String[]{MediaStore.Images.Media.DATA});
        if (cursor != null) {  // 说明文件存在于本机
            String filePath = readDataPath(cursor, MediaStore.Images.Media.DATA);
            if (filePath == null) {
                return;
            }

            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Images.Media.DATA + "=?", new String[]{filePath}, null);
            if (null != cursor && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));

                cursor.close();

                // fileSize为0时，从文件中读取大小
                if (fileSize == 0) {
                    // A MediaStore size of 0 falls back to the on-disk file length at the resolved
                    // path.
                    fileSize = new File(filePath).length();
                }

                MediaFileBean mediaFile = new MediaFileBean();
                mediaFile.setFileId(id);
                mediaFile.setFileName(fileName);
                mediaFile.setFilePath(filePath);
                mediaFile.setFileType("image");
                mediaFile.setFileSize(fileSize);
                mediaFile.setOrientation(orientation);
                // Rebuilds a canonical content Uri from the row id; for example, id 42 gives the
                // external images Uri with "/42" appended, whatever Uri the picker returned.
                mediaFile.setContentUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id));
                Bitmap bitmap = FileUtil.getBitmapFromUri(mediaFile.getContentUri());
                if (bitmap != null) {
                    int degree = mediaFile.getOrientation();
                    // For 90 or 270 degree orientation, width and height are swapped: a 4000x3000
                    // bitmap with orientation 90 gives the ratio "3000:4000".
                    if (degree == 90 || degree == 270) {
                        mediaFile.setRatio(bitmap.getHeight() + ":" + bitmap.getWidth());
                    } else {
                        mediaFile.setRatio(bitmap.getWidth() + ":" + bitmap.getHeight());
                    }
                }

                onMediaRequest(mediaFile);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the data path from the first row and closes the cursor; null when there is no row or
     * no such column.
     */
    private static String readDataPath(Cursor cursor, String column) {
        // Closes the cursor in a finally block on every path, including exceptions, so callers
        // must not use it afterwards; both callers reassign the variable to a new query.
        try {
            if (cursor.moveToFirst()) {
                // 大部分机型中，获取到的路径，保存在_data名称为的存储列里
                int dataIndex = cursor.getColumnIndex(column);
                if (dataIndex != -1) {
                    return cursor.getString(dataIndex);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据Uri地址，获取形如usre/akdsf/asdf.MP4文件路径
     */
    private void getVideoFileInfo(Uri uri) {
        // Same two-step path lookup as getImageFileInfo, for videos, and it also reads MIME_TYPE
        // for the file name fallback below.
        ContentResolver cr = requireActivity().getContentResolver();

        Cursor cursor = MediaStore.Video.query(cr, uri, new String[]{MediaStore.Video.Media.DATA});
        if (cursor != null) {  // 说明文件存在于本机
            String filePath = readDataPath(cursor, MediaStore.Video.Media.DATA);
            if (filePath == null) {
                return;
            }

            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.Media.DATA + "=?",
                    new String[]{filePath}, null);
            if (null != cursor && cursor.moveToFirst()) {
                long id, fileSize;
                String fileName, type;

                id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                cursor.close();

                // fileSize为0时，从文件中读取大小
                if (fileSize == 0) {
                    fileSize = new File(filePath).length();
                }

                // Ensures the name has an extension. For example, a name "clip" with path
                // "/x/abc.mp4" becomes "abc.mp4". If the path has no dot and the type is
                // "video/3gpp", the name becomes "clip.3gpp".
                if (fileName.lastIndexOf(".") == -1) {  // 有些视频没有扩展名
                    // 但是路径中是有扩展名的(/MGDnPVE1s_tHBSJCwFCm7efd1YFY.mp4)
                    if (filePath.lastIndexOf(".") != -1) {
                        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    } else {   // 更惨，连路径都没有扩展名,则只能从类型中获取了
                        fileName += ("." + type.substring(type.lastIndexOf("/") + 1));
                    }
                }

                MediaFileBean mediaFile = new MediaFileBean();
                mediaFile.setFileId(id);
                mediaFile.setFileName(fileName);
                mediaFile.setFilePath(filePath);
                mediaFile.setFileType("video");
                mediaFile.setFileSize(fileSize);
                mediaFile.setContentUri(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id));
                // The ratio comes from the video thumbnail's dimensions, with the same 90/270 swap
                // as for images.
                Bitmap bitmap = FileUtil.getVideoThumb(mediaFile.getContentUri());
                if (bitmap != null) {
                    int degree = mediaFile.getOrientation();
                    if (degree == 90 || degree == 270) {
                        mediaFile.setRatio(bitmap.getHeight() + ":" + bitmap.getWidth());
                    } else {
                        mediaFile.setRatio(bitmap.getWidth() + ":" + bitmap.getHeight());
                    }
                }

                onMediaRequest(mediaFile);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 选择系统相册
     */
    private void openAlbum() {
        // ACTION_PICK is filtered by albumType, and the request code follows the same value, so
        // parseData knows whether to resolve the result as an image or a video.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(albumType);
        if (ALBUM_IMAGE.equals(albumType)) {
            startActivityForResult(intent, REQUEST_ALBUM_IMAGE);
        } else {
            startActivityForResult(intent, REQUEST_ALBUM_VIDEO);
        }
    }

    /**
     * 打开系统功能
     */
    private void openCamera() {
        // isTakePhoto was set by the chooser before the permission flow began, so this also works
        // after a detour through permission dialogs or settings.
        if (isTakePhoto) {
            takePhoto();
        } else {
            takeVideo();
        }
    }

    /**
     * 选择系统照相机
     */
    private void takePhoto() {
        try {
            //系统常量， 启动相机的关键
            //android.media.action.IMAGE_CAPTURE
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // An empty image row is inserted first so the camera app has a target Uri to write the
            // photo into through EXTRA_OUTPUT. Any exception here, for example when no activity
            // handles the capture intent, only shows a toast.
            contentUri = requireActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            //指定照片保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, REQUEST_CAMERA_IMAGE);
        } catch (Exception e) {
            showToast(R.string.tip_open_camera_fail);
        }
    }

    private void takeVideo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // In the Android capture contract, a quality of 1 requests high quality and 0 low
            // quality.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, REQUEST_CAMERA_VIDEO);
        } catch (Exception e) {
            showToast(R.string.tip_open_camera_fail);
        }
    }

    /**
     * 裁剪图片，裁剪成方形
     *
     * @param picURI 图片的Uri路径
     */
    private void cropPic(Uri picURI) {
        // 创建一个文件来保存裁剪后的图片
        Uri destinationUri = null;
        // If the destination cannot be created, the error is only logged and no crop starts, so
        // onMediaRequest is not called for this pick.
        try {
            destinationUri = FileUtil.getCropAvatarUri();
        } catch (IOException e) {
            Timber.w(e);
        }

        if (destinationUri != null) {
            // 宽高比固定为 1:1
            UCrop.of(picURI, destinationUri)
                    .withMaxResultSize(720, 720)
                    .withAspectRatio(1, 1)
                    .start(requireContext(), this);
        }
    }

    /**
     * 播放视频、查看图片
     */
    protected void playMedia(MediaFileBean mediaFile) {
        // Opens the media in an external viewer. Any file type other than "video" is treated as an
        // image. If no app can handle the intent, the exception is swallowed and nothing happens.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String MIME_TYPE;
        if ("video".equals(mediaFile.getFileType())) {
            MIME_TYPE = "video/*";
        } else {
            MIME_TYPE = "image/*";
        }

        // setFlags replaces all intent flags, so read-Uri permission is the only flag set on API
        // 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0及以上需要授予读取Uri的权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(mediaFile.getContentUri(), MIME_TYPE);
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Receives the resolved media. The bean is null for a CROP_RESULT_CODE result, and only its
     * content Uri is set after a UCrop crop.
     */
    protected abstract void onMediaRequest(MediaFileBean mediaFile);

    /**
     * Without storage permission, an explanation dialog appears first, and only its agree button
     * starts the system request. With permission already granted, the gallery opens at once.
     */
    protected void tryOpenSysAlbum() {
        if (getActivity() != null) {
            if (!AndPermission.hasPermissions(this, AndPermission.StoragePermission())) {
                String message = getString(R.string.pt_album_msg) +
                        getString(R.string.pt_agree_tip);
                new TalsanorDialog(getActivity())
                        .setGravity(Gravity.CENTER)
                        .setTitleText(R.string.pt_storage_title)
                        .setMessage(message)
                        .setMessageGravity(Gravity.START)
                        .setRight(R.string.btn_agree)
                        .setRightListener((di, i) -> {
                            STORAGE_TYPE = STORAGE_ALBUM;
                            requestStoragePermission();
                        }).show();
            } else {
                openAlbum();
            }
        } else {
            showToast(R.string.tip_open_album_fail);
        }
    }

    /**
     * Checks camera hardware, then whether this app's manifest declares CAMERA. Only if it does
     * must the camera permission be granted alongside storage. The package is looked up by a fixed
     * name, and a lookup failure is only logged.
     */
    private void tryOpenSysCamera() {
        if (getActivity() != null) {
            if (!PhoneState.hasCamera(getActivity())) {
                showToast(R.string.tip_camera_null);
                return;
            }
            // 判断清单中是否声明了相机权限
            PackageManager pm = null;
            PackageInfo pack = null;
            String[] permissions = null;
            try {
                pm = requireContext().getPackageManager();
                pack = pm.getPackageInfo("com.talsanor.smartlife",
                        PackageManager.GET_PERMISSIONS);
                permissions = pack.requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                Timber.w(e);
            }

            if (permissions != null) {
                for (int i = 0, count = permissions.length; i < count; i++) {
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        hasCameraPermission = true;
                        break;
                    }
                }
            }

            // 验证存储权限
            List<String> link = new ArrayList<>();
            Collections.addAll(link, AndPermission.StoragePermission());
            // 再验证照相机权限
            if (hasCameraPermission) {
                Collections.addAll(link, AndPermission.group.CAMERA);
            }

            // For example, with CAMERA declared, the list holds the storage permissions plus the
            // camera group; the camera opens at once only if every one of them is granted.
            if (!AndPermission.hasPermissions(this, link.toArray(new String[0]))) {
                StringBuilder message = new StringBuilder();
                if (hasCameraPermission) {
                    message.append(getString(R.string.pt_camera_msg1)).append("\n");
                    message.append(getString(R.string.pt_camera_msg2));
                } else {
                    message.append(getString(R.string.pt_camera_msg2));
                }
                message.append(getString(R.string.pt_agree_tip));
                new TalsanorDialog(getActivity())
                        .setGravity(Gravity.CENTER)
                        .setTitleText(R.string.pt_camera_title)
                        .setMessage(message)
                        .setMessageGravity(Gravity.START)
                        .setRight(R.string.btn_agree)
                        .setRightListener((di, i) -> {
                            // The camera path requests storage and camera together. The
                            // storage-only path must set STORAGE_TYPE so that the grant continues
                            // to the camera rather than the album.
                            if (hasCameraPermission) {
                                requestCameraPermission();
                            } else {
                                STORAGE_TYPE = STORAGE_CAMERA;
                                requestStoragePermission();
                            }
                        })
                        .show();
            } else {
                openCamera();
            }
        } else {
            showToast(R.string.tip_open_camera_fail);
        }
    }

    /**
     * On grant, continues to the album or the camera according to STORAGE_TYPE. On denial, it acts
     * only when a permission is permanently denied, sending the user to settings under
     * REQUEST_STORAGE; a plain denial does nothing.
     */
    private void requestStoragePermission() {
        AndPermission.with(this)
                .permission(AndPermission.StoragePermission())
                .request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        if (STORAGE_TYPE == STORAGE_ALBUM) {
                            openAlbum();
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(requireActivity(), deniedPermissions)) {
                            AndPermission.settingRequest(requireActivity(), REQUEST_STORAGE);
                        }
                    }
                });
    }

    /**
     * Requests storage and camera in one prompt. A permanent denial opens settings under
     * REQUEST_CAMERA, and onActivityResult then re-checks both before opening the camera.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .permission(AndPermission.StoragePermission(), AndPermission.group.CAMERA)
                .request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(requireActivity(), deniedPermissions)) {
                            AndPermission.settingRequest(requireActivity(), REQUEST_CAMERA);
                        }
                    }
                });
    }
}
