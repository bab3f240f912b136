/*
 * Holds one process-wide Alibaba Cloud OSS client, built from STS credentials tied to a device
 * serial and area code, and wraps list, download, upload and delete calls on it. init looks for
 * cached credentials in the local database. It reuses them if they are fresh and a client already
 * exists; otherwise it calls updateToken. updateToken fetches new credentials from the server,
 * caches them and rebuilds the client. requestedDeviceCode records the latest init target, so work
 * started for an earlier device is dropped. The request methods use whatever client mOss holds;
 * the asynchronous ones report onFailure with null exceptions when the call cannot start.
 */
package com.talsanor.smartlife.robot.oss;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.annimon.stream.Stream;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.AesEncryptUtils;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.net.NetWorkHelper;

import java.util.Random;

import okhttp3.FormBody;

import org.json.JSONObject;

public class OssManage {
    private static final String TAG = "OssManage";

    /**
     * A holder class: INSTANCE is created on the first call to of(), and the JVM's class
     * initialisation ensures it is built only once.
     */
    private static class Inner {
        private static final OssManage INSTANCE = new OssManage();
    }

    /**
     * volatile because it is replaced on pool and network threads while other threads read it. It
     * stays null until the first successful init or token update.
     */
    public volatile OSS mOss = null;
    /**
     * The device the current mOss was built for. It is empty until a client is first built.
     */
    private volatile String deviceCode = "";
    /**
     * The device from the most recent non-empty init call; results for any other device are
     * discarded.
     */
    private volatile String requestedDeviceCode = "";

    public String getDeviceCode() {
        return deviceCode;
    }

    public static OssManage of() {
        return Inner.INSTANCE;
    }

    public boolean isValid() {
        return mOss != null;
    }

    /**
     * 更新token
     */
    private void updateToken(String deviceCode) {
        LogUtil.e(TAG, "开始更新秘钥");
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("areaCode", OssConfig.areaCode());
            jsonParam.put("sn", deviceCode);
            String param = AesEncryptUtils.encrypt(jsonParam.toString(), "AES_KEY_PLACEHOLDER");
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("param", param);
            LogUtil.e(TAG, "请求连接:" + OssConfig.STS_SERVER_URL() + "/xclea/api/sts/security_auth_app");
            LogUtil.e(TAG, "请求参数:" + jsonParam);
            LogUtil.e(TAG, "请求参数2:" + param);
            // Asynchronous. The client is replaced only when the server answers code 200, the data
            // decrypts and parses, and the device is still the one last passed to init(). Any other
            // outcome leaves mOss and deviceCode as they were.
            NetWorkHelper.post(OssConfig.STS_SERVER_URL() + "/xclea/api/sts/security_auth_app", formBody.build(), (success, call, response) -> {
                if (success) {
                    LogUtil.e(TAG, "onSuccess:" + response.body);
                    NetResponseBean netResponseBean = NetWorkHelper.code(response.body);
                    if (netResponseBean == null) {
                        return;
                    }
                    if (netResponseBean.getCode() == 200) {
                        try {
                            // The outer envelope is parsed again here because NetResponseBean is
                            // only used for the code check. The encrypted payload sits under data.
                            JSONObject jsonObject = new JSONObject(response.body);
                            String data = jsonObject.getString("data");
                            String decrypt = AesEncryptUtils.decrypt(data, "AES_KEY_PLACEHOLDER");
                            OssModel model = BeanUtil.toBean(decrypt, OssModel.class);
                            model.setSn(deviceCode);
                            model.setAreaCode(OssConfig.areaCode());
                            // For example, durationSeconds 3600 gives an expiry of now plus
                            // 3,600,000 ms. The 1000L makes the product a long.
                            model.setExpirationTime(System.currentTimeMillis() + model.getDurationSeconds() * 1000L);
                            if (model.getBuckets() != null) {
                                // The first bucket of type 1 becomes the device bucket and the
                                // first of type 2 the voice bucket. When none matches, or the name
                                // is empty, the model keeps whatever value it parsed.
                                String deviceBucketName = Stream.of(model.getBuckets()).filter(value -> value.getType() == 1)
                                        .map(OssModel.BucketModel::getBucketName).findFirst().orElse(null);
                                String voiceBucketName = Stream.of(model.getBuckets()).filter(value -> value.getType() == 2)
                                        .map(OssModel.BucketModel::getBucketName).findFirst().orElse(null);
                                if (!StringUtil.isEmpty(deviceBucketName)) {
                                    model.setDeviceBucketName(deviceBucketName);
                                }
                                if (!StringUtil.isEmpty(voiceBucketName)) {
                                    model.setVoiceBucketName(voiceBucketName);
                                }
                            }
                            // Inside the lambda, this is the OssManage instance, so this lock is
                            // the same one init uses. deviceCode here is the method parameter,
                            // which shadows the field.
                            synchronized (this) {
                                // A stale answer is dropped: after init("A") then init("B"), A's
                                // response arrives with requestedDeviceCode already "B" and
                                // changes nothing.
                                if (!deviceCode.equals(requestedDeviceCode)) {
                                    return;
                                }
                                this.deviceCode = deviceCode;
                                ThreadPool.execute(() -> {
                                    // The credentials are cached on the thread pool, so building
                                    // the client below does not wait for the database write.
                                    RMDBHelper.Instance().getStsDao().insert(model);
                                });
                                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(model.getAccessKeyId(), model.getAccessKeySecret(), model.getSecurityToken());
                                mOss = new OSSClient(ApplicationInstance.of().getApplication(), model.getEndpoint(), credentialProvider);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Oss工具
     *
     * @param deviceCode --设备编号
     */
    public void init(String deviceCode) {
        // A null or empty serial is ignored and the current client stays in use.
        if (StringUtil.isEmpty(deviceCode)) {
            return;
        }
        // This is set before the background task starts, so any token response already in flight
        // for a previous device is discarded.
        requestedDeviceCode = deviceCode;
        ThreadPool.execute(() -> {
            LogUtil.e(TAG, "更新秘钥任务启动");
            // Cached credentials are looked up per serial and area code.
            OssModel model = RMDBHelper.Instance().getStsDao().findBySn(deviceCode, OssConfig.areaCode());
            if (model == null) {
                updateToken(deviceCode);
                return;
            }
            // A cached token is reused only while more than 1,000,000 ms (1000 s) remain. An
            // expiry 20 minutes away passes; one 10 minutes away, or already past, triggers a
            // refresh.
            if (System.currentTimeMillis() > model.getExpirationTime() || System.currentTimeMillis() > model.getExpirationTime() - (1000 * 1000)) {
                updateToken(deviceCode);
                return;
            }
            // With no client built yet, fresh cached credentials are still not used; a new token
            // is requested instead.
            if (!isValid()) {
                updateToken(deviceCode);
                return;
            }
            synchronized (this) {
                // The client is rebuilt only if this device is still the latest request and the
                // current client belongs to a different one. Re-initialising the same device
                // leaves mOss untouched.
                if (deviceCode.equals(requestedDeviceCode) && !this.deviceCode.equals(deviceCode)) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(model.getAccessKeyId(), model.getAccessKeySecret(), model.getSecurityToken());
                    mOss = new OSSClient(ApplicationInstance.of().getApplication(), model.getEndpoint(), credentialProvider);
                    this.deviceCode = deviceCode;
                }
            }
        });
    }

    /**
     * 获取存储区下所有文件
     *
     * @param bucketName --存储区名称
     */
    public void getListObjects(String bucketName, @Nullable OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> completedCallback) {
        getListObjects(new ListObjectsRequest(bucketName), completedCallback);
    }

    /**
     * 获取存储区下所有文件
     *
     * @param objectRequest    --配置
     * @param completedCallback --回调函数
     */
    public void getListObjects(ListObjectsRequest objectRequest, @Nullable OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> completedCallback) {
        try {
            LogUtil.e(TAG, BeanUtil.toJson(objectRequest));
            // If init has not yet produced a client, mOss is null and the call throws. The catch
            // turns that into onFailure(request, null, null).
            mOss.asyncListObjects(objectRequest, completedCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (completedCallback != null) {
                completedCallback.onFailure(objectRequest, null, null);
            }
        }
    }

    /**
     * 异步下载OSS的文件
     *
     * @param bucketName --存储区名称
     * @param objectKey  --文件名称
     */
    public void downLoadAsync(String bucketName, String objectKey, @Nullable OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        GetObjectRequest objectRequest = new GetObjectRequest(bucketName, objectKey);
        try {
            // As in getListObjects, a failure before the request starts reaches the callback as
            // onFailure with both exceptions null.
            mOss.asyncGetObject(objectRequest, completedCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (completedCallback != null) {
                completedCallback.onFailure(objectRequest, null, null);
            }
        }
    }

    /**
     * 同步下载OSS的文件
     *
     * @param bucketName --存储区名称
     * @param objectKey  --文件名称
     */
    public GetObjectResult downLoad(String bucketName, String objectKey) throws ClientException, ServiceException {
        try {
            GetObjectRequest objectRequest = new GetObjectRequest(bucketName, objectKey);
            // This runs synchronously on the calling thread. Any exception, including one from a
            // null client, is printed and the method returns null instead of throwing.
            return mOss.getObject(objectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从阿里云OSS中上传对象
     */
    public void putObject(String bucketName, String objectKey) {
        // Without a client, the upload is silently skipped.
        if (mOss == null) {
            return;
        }
        // The object body is 102,400 random bytes.
        byte[] buffer = new byte[1024 * 100];//模拟100KB的数据
        Random r = new Random();
        r.nextBytes(buffer);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, buffer);
        try {
            // A blocking upload, so it must not run on the UI thread. Service and client errors
            // are logged, not rethrown.
            PutObjectResult putResult = mOss.putObject(put);
            LogUtil.e("PutObject", "UploadSuccess");
            LogUtil.e("ETag", putResult.getETag());
            LogUtil.e("RequestId", putResult.getRequestId());
        } catch (ServiceException serviceException) {
            //请求异常
            LogUtil.e("RequestId", serviceException.getRequestId());
            LogUtil.e("ErrorCode", serviceException.getErrorCode());
            LogUtil.e("HostId", serviceException.getHostId());
            LogUtil.e("RawMessage", serviceException.getRawMessage());
        } catch (Exception clientException) {
            //客户端异常
            clientException.printStackTrace();
        }
    }

    /**
     * 删除文件
     *
     * @param bucketName -- 存储区名称
     * @param objectKey  -- 文件名称
     */
    public void deleteObject(String bucketName, String objectKey, @Nullable OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> completedCallback) {
        // The outer catch only covers building the request. Failures starting the delete are
        // routed to the callback below.
        try {
            DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, objectKey);
            try {
                // As with downLoadAsync, a failure before the request starts reaches the callback
                // as onFailure with both exceptions null.
                mOss.asyncDeleteObject(deleteObjectRequest, completedCallback);
            } catch (Exception e) {
                e.printStackTrace();
                if (completedCallback != null) {
                    completedCallback.onFailure(deleteObjectRequest, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
