/*
 * Shows one stored cleaning record on a map and lets the user delete it from OSS storage. Loading
 * first checks a local cache file named after the record, and uses it only when its size matches
 * the size listed for the record. Otherwise the JSON is fetched from OSS by device serial and file
 * name, parsed into a LaserMapBean and written back to the cache. Both paths end in setPath, which
 * posts a timestamp to mapDataUpdate so the map redraws.
 */
package com.talsanor.smartlife.robot.ui.cleanRecord;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.cleanrecord.CleanRecordDetailBaseActivity;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.oss.OssManager;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

import timber.log.Timber;

public class AliCleanRecordDetailActivity extends CleanRecordDetailBaseActivity {
    private AliRobotMoreViewModel viewModel;
    private String sn;

    @Override
    protected int getProductId() {
        return AliDeviceManage.of().getProductId();
    }

    @Override
    protected void initView() {
        // The view model class comes from AliDeviceManage; if its protocol check fails, the screen
        // closes before super.initView() runs, so the base setup and map loading never start.
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        if (!viewModel.checkProtocol()) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        sn = item.getSn();
        mapView = new AliLaserMapView(this);
        mapView.setDevId(viewModel.iotId);
        super.initView();
    }

    @Override
    protected boolean isShowDeleteBtn() {
        // Both values are required because deleteMap passes them as the OSS location; if either is
        // empty, the button is hidden.
        return !StringUtil.isEmpty(fileName) && !StringUtil.isEmpty(sn);
    }

    @Override
    protected void deleteMap() {
        showBottomWait(R.string.clean_note_delete);
        OssManager.of().deleteObject(sn, fileName, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                Timber.tag("删除清扫记录").e("成功");
                runOnUiThread(() -> dismissBottomWait());
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the calling screen that the record was
                // removed.
                setResult(RESULT_OK, intent);
                finishOutRight();
            }

            @Override
            public void onFailure(DeleteObjectRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                Timber.tag("删除清扫记录").e("失败");
                if (serviceException != null) {
                    // 服务异常
                    Timber.tag("ErrorCode").e(serviceException.getErrorCode());
                    Timber.tag("RequestId").e(serviceException.getRequestId());
                    Timber.tag("HostId").e(serviceException.getHostId());
                    Timber.tag("RawMessage").e(serviceException.getRawMessage());
                }
                // The wait sheet and toast go through runOnUiThread, so they run on the UI thread
                // whatever thread delivers the callback.
                runOnUiThread(() -> {
                    dismissBottomWait();
                    showToast(getString(R.string.delete_fail));
                });
            }
        });
    }

    @Override
    protected void loadMap() {
        binding.refreshView.setRefreshing(true);
        // Cached records are stored under FileUtil.PATH_CLEAN with the same name as the OSS
        // object.
        String file = FileUtil.PATH_CLEAN + fileName;
        if (FileUtil.fileIsExists(file)) {
            Timber.tag("清扫记录").d("本地文件大小：%s", FileUtil.getFileSize(file));
            Timber.tag("清扫记录").d("网络文件大小：%s", item.getFileSize());

            // A size mismatch treats the cache as stale or truncated and falls through to a fresh
            // download; for example, a 1024-byte local file against a listed 2048 is downloaded
            // again, while 2048 against 2048 is parsed locally.
            if (item.getFileSize() == FileUtil.getFileSize(file)) {
                // 本地文件正常
                cleanModel = BeanUtil.toBean(FileUtil.readFromFile(file), LaserMapBean.class);
                setPath();
                return;
            }
        }

        ossDownload();
    }

    private void setPath() {
        if (cleanModel != null && cleanModel.data != null) {
            // Self-designed devices need their posArray converted and virtual points added before
            // the map is drawn; other models use the path data as parsed.
            if (viewModel.isSelfDesign()) {
                MapUtil.parseRM60APathIntent(cleanModel.data.posArray);
                MapUtil.addVirtualPoints(cleanModel);
            }
            pathBean.pathId = cleanModel.data.pathId;
        }
        // Posted even when cleanModel or its data is null, so observers still refresh; postValue
        // lets this run from the OSS callback thread.
        mapDataUpdate.postValue(System.currentTimeMillis());
    }

    public void ossDownload() {
        Timber.tag("清扫记录").d("sn:" + sn + "  objectKey:" + fileName);
        OssManager.of().getObject(sn, fileName, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                String text = FileUtil.resolveInputStream(result.getObjectContent());
                cleanModel = BeanUtil.toBean(text, LaserMapBean.class);
                setPath();
                // The text is cached only after parsing and setPath, so the next loadMap can use
                // the local copy when its size matches.
                FileUtil.save(FileUtil.PATH_CLEAN + fileName, text);
            }

            // On failure, the map observers are still notified with cleanModel left as it was, and
            // a network toast is shown.
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                mapDataUpdate.postValue(System.currentTimeMillis());
                runOnUiThread(() -> showToast(R.string.net_fail_tip));
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    Timber.w(clientException);
                }
                if (serviceException != null) {
                    // 服务异常。
                    Timber.tag("ErrorCode").e(serviceException.getErrorCode());
                    Timber.tag("RequestId").e(serviceException.getRequestId());
                    Timber.tag("HostId").e(serviceException.getHostId());
                    Timber.tag("RawMessage").e(serviceException.getRawMessage());
                }
            }
        });
    }
}
