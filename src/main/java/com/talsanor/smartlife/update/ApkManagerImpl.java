/*
 * Checks the server for a newer app build, publishes the outcome as an integer state in one
 * LiveData, shows an update dialog, and downloads or installs the package. getLatestVersion()
 * stores the reply in apkInfo and posts UPDATE_GET, then UPDATE_YES, UPDATE_NO or UPDATE_ERROR.
 * showUpdateDialog(), install(), startDownload() and isForceUpdate() all read that stored apkInfo,
 * so before a successful check they see an empty ApkBean. The dialog buttons only post
 * UPDATE_INSTALL or EXIT_APP back into the same LiveData and leave the reaction to its observers.
 * In a forced update the dialog binding also serves as a progress view, which a main-thread
 * Handler refreshes each second until the download ends; clear() releases all of this shared
 * state.
 */
package com.talsanor.smartlife.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.lifecycle.MutableLiveData;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogApkUpdateTipBinding;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.update.bean.ApkBean;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class ApkManagerImpl {

    /**
     * State codes carried by liveData; getLiveData() collapses UPDATE_GET, UPDATE_ERROR and
     * UPDATE_INSTALL before handing the LiveData out.
     */
    public static final int UPDATE_NO = 0;//已是最新版
    public static final int UPDATE_YES = 1;//有最新版
    public static final int UPDATE_GET = 2;//获取最新版
    public static final int UPDATE_ERROR = 3;//版本获取出错
    public static final int UPDATE_INSTALL = 4;//安装更新
    public static final int EXIT_APP = -1;
    /**
     * Broadcast action and extra key that startDownload() sends together with the DownloadManager
     * id of the request it enqueued.
     */
    public static final String ACTION_DOWNLOAD_START = "action.talsanor.download.start";
    public static final String EXTRA_ID = "extra_download_id";
    /**
     * Source-only lint annotation that limits liveData's values to these six codes; it has no
     * effect at runtime.
     */
    @IntDef({UPDATE_NO, UPDATE_YES, UPDATE_GET, UPDATE_ERROR, UPDATE_INSTALL, EXIT_APP})
    @Retention(RetentionPolicy.SOURCE)
    private @interface UpdateSate {
    }
    @UpdateSate
    private MutableLiveData<Integer> liveData;
    private DialogApkUpdateTipBinding binding;
    private TalsanorDialog updateDialog;
    private Handler mHandler;
    /**
     * Until getLatestVersion() succeeds this bean keeps Java defaults, so appVersion and
     * forceUpdate read 0 and url and updateLog read null.
     */
    ApkBean apkInfo = new ApkBean();

    /**
     * Drops every reference and cancels pending progress polls. The next getLiveData() or
     * setLiveData() builds a new LiveData, so observers still attached to the old one get no
     * further updates.
     */
    public void clear() {
        liveData = null;
        updateDialog = null;
        binding = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public MutableLiveData<Integer> getLiveData() {

        // A new LiveData starts at UPDATE_NO; because setValue is used here, callers must be on
        // the main thread.
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveData.setValue(UPDATE_NO);
        }
        Integer value = liveData.getValue();
        if (value != null) {
            // Normalizes the stored state before returning it. UPDATE_INSTALL (4) becomes
            // UPDATE_YES (1), UPDATE_GET and UPDATE_ERROR become UPDATE_NO, and EXIT_APP stays. A
            // later observer therefore never replays an install request or a pending or failed
            // check.
            switch (value) {
                case UPDATE_YES:
                case UPDATE_INSTALL:
                    liveData.setValue(UPDATE_YES);
                    break;
                case EXIT_APP:
                    liveData.setValue(EXIT_APP);
                    break;
                default:
                    liveData.setValue(UPDATE_NO);
                    break;
            }
        }
        return liveData;
    }

    /**
     * postValue lets the network callback and click handlers report state from any thread.
     * Observers receive it later on the main thread, and several posts made before delivery keep
     * only the last one.
     */
    void setLiveData(int state) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        liveData.postValue(state);
    }

    public void showUpdateDialog(Context context) {

        // Only one dialog exists at a time: a dialog that is showing is kept as it is, and a
        // closed leftover is dismissed and replaced.
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                return;
            }
            updateDialog.dismiss();
            updateDialog = null;
        }

        binding = DialogApkUpdateTipBinding.inflate(LayoutInflater.from(context));
        binding.apkLog.setText(apkInfo.updateLog);

        updateDialog = new TalsanorDialog(context).setGravity(Gravity.CENTER).setCanDismiss(false);
        updateDialog.setView(binding.getRoot());
        // In a forced update, cancel posts EXIT_APP and OK posts UPDATE_INSTALL without
        // dismissing, so the dialog stays up and its binding can show download progress.
        if (isForceUpdate()) {
            binding.apkTitle.setText(R.string.update_dialog_title_force);
            binding.apkCancel.setText(R.string.login_out_btn);
            binding.apkCancel.setOnClickListener(v -> {
                updateDialog.dismiss();
                updateDialog = null;
                setLiveData(EXIT_APP);
            });
            binding.apkOk.setText(R.string.update_dialog_update);
            binding.apkOk.setTextColor(Color.parseColor("#ec2700"));
            binding.apkOk.setOnClickListener(v -> setLiveData(UPDATE_INSTALL));
        } else {
            binding.apkTitle.setText(R.string.update_dialog_title);
            binding.apkCancel.setText(R.string.update_dialog_not_update);
            binding.apkCancel.setOnClickListener(v -> {
                updateDialog.dismiss();
                updateDialog = null;
                // Declining an optional update stores this appVersion, and isIgnoreUpdate() later
                // compares the fetched version against it.
                InfoUtil.setIgnoreUpdate(apkInfo.appVersion);
            });
            binding.apkOk.setText(R.string.update_dialog_update);
            binding.apkOk.setTextColor(Color.parseColor("#1A1A1A"));
            // In an optional update the dialog closes before UPDATE_INSTALL is posted, so
            // startDownload() does not poll progress into it.
            binding.apkOk.setOnClickListener(v -> {
                updateDialog.dismiss();
                updateDialog = null;
                setLiveData(UPDATE_INSTALL);
            });
        }
        updateDialog.show();
    }

    public void install(Context context) {
        // Looks in the app's external-files Downloads folder, the same place startDownload() tells
        // DownloadManager to write to, for a file named after the version; appVersion 12 gives
        // 12.apk.
        File myFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(myFile, apkInfo.appVersion + ".apk");
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri = FileUtil.getProviderUri(context, "com.talsanor.smartlife", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK is required when the context is not an activity; the read grant lets the
            // receiving installer open the provider URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            startDownload(context);
        }
    }

    /**
     * 开始下载apk
     */
    public void startDownload(Context context) {
        // When a dialog binding still exists, it switches from the buttons to a progress bar
        // starting at 0%.
        if (binding != null) {
            binding.apkButton.setVisibility(View.INVISIBLE);
            binding.groupApkProgress.setVisibility(View.VISIBLE);
            binding.apkProgress.setProgress(0);
            binding.apkProgressValue.setText("0%");
        }
        String destination = apkInfo.appVersion + ".apk";
        File file = new File(FileUtil.getBasePath(), apkInfo.appVersion + ".apk");
        if (file.exists()) file.delete();

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkInfo.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(context.getString(R.string.app_name_def));
        request.setDescription(context.getString(R.string.app_name_def));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, destination);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // The id returned by enqueue identifies this download both in the broadcast and in each
        // progress query.
        long downloadId = downloadManager.enqueue(request);
        Intent intent = new Intent();
        // setPackage limits delivery of the broadcast to receivers inside this package.
        intent.setPackage("com.talsanor.smartlife");
        intent.setAction(ACTION_DOWNLOAD_START);
        intent.putExtra(EXTRA_ID, downloadId);
        context.sendBroadcast(intent);
        // Progress is polled only for forced updates, because only that dialog stays open during
        // the download.
        if (isForceUpdate()) {
            updateDownloadProgress(downloadManager, downloadId);
        }
    }

    /**
     * Queries DownloadManager once and then reschedules itself on the main looper every 1000 ms.
     * It stops when the binding is gone, when the row is missing or its status is STATUS_FAILED,
     * or when both the new and the shown progress reach 100.
     */
    private void updateDownloadProgress(DownloadManager downloadManager, long downloadId) {
        if (binding == null) {
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // 根据下载任务ID查询进度
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        int progress = 0;
        // An empty cursor or a failed status counts as stopped; the buttons come back and no new
        // poll is scheduled.
        boolean stopped = !cursor.moveToFirst()
                || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED;
        if (!stopped) {
            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long total_size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long bytes_so_far = cursor.getLong(columnIndex);
            // Percentage of bytes received: 3,500,000 of 7,000,000 bytes gives 50.
            progress = (int) (bytes_so_far * 100 / total_size);
        }
        cursor.close();
        if (stopped) {
            binding.apkButton.setVisibility(View.VISIBLE);
            binding.groupApkProgress.setVisibility(View.GONE);
            return;
        }
        LogUtil.e("updateDownloadProgress", "progress:" + progress);
        // 更新进度通知或界面显示
        if (progress > 0 || this.binding.apkProgress.getProgress() > 0) {
            if (progress >= 100 && binding.apkProgress.getProgress() >= 100) {
                binding.apkButton.setVisibility(View.VISIBLE);
                binding.groupApkProgress.setVisibility(View.GONE);
                return;
            }
            binding.apkButton.setVisibility(View.INVISIBLE);
            binding.groupApkProgress.setVisibility(View.VISIBLE);
            binding.apkProgress.setProgress(progress);
            binding.apkProgressValue.setText(progress + "%");
        }
        // 递归调用自身，每隔一段时间再次查询进度
        mHandler.postDelayed(() -> updateDownloadProgress(downloadManager, downloadId), 1000);
    }

    /**
     * 强制更新
     */
    public boolean isForceUpdate() {
        // Only the value 1 counts as forced, and the empty default of 0 does not.
        return apkInfo.forceUpdate == 1;
    }

    /**
     * 忽略当前版本的更新
     */
    public boolean isIgnoreUpdate() {
        // True when the version the user declined in the optional dialog equals the latest version
        // fetched.
        return InfoUtil.getIgnoreUpdate() == apkInfo.appVersion;
    }

    /**
     * 获取最新版本
     */
    public void getLatestVersion() {
        JSONObject object = new JSONObject();
        try {
            // The request body carries the user id and the fixed value 540405, which is the same
            // constant the reply's appVersion is compared with.
            object.put("uid", UserInfo.getUid());
            object.put("version", 540405);
        } catch (JSONException e) {
            // On a JSONException it returns before UPDATE_GET is posted, so the state does not
            // change.
            Timber.w(e);
            return;
        }
        LogUtil.e("获取app最新版本", object.toString());
        setLiveData(UPDATE_GET);
        NetWorkHelper.postByHead("/app/apk/latest", object.toString(), (success, call, result) -> {
            if (success) {
                LogUtil.e("获取app最新版本成功", result.body);
                NetResponseBean base = NetWorkHelper.code(result.body);
                // A 200 reply with parseable data replaces apkInfo even when the version is not
                // newer. Only an appVersion above 540405 yields UPDATE_YES, and a 200 with no data
                // or a lower version yields UPDATE_NO.
                if (base != null && base.getCode() == 200) {
                    ApkBean netBean = NetWorkHelper.getData(result.body, ApkBean.class);
                    if (netBean != null) {
                        apkInfo = netBean;
                        if (apkInfo.appVersion > 540405) {
                            setLiveData(UPDATE_YES);
                            return;
                        }
                    }
                    setLiveData(UPDATE_NO);
                    return;
                }
            }
            // A failed call or a code other than 200 ends as UPDATE_ERROR.
            LogUtil.e("获取app最新版本失败", BeanUtil.toJson(result));
            setLiveData(UPDATE_ERROR);
        });
    }
}
