/*
 * Keeps one OSS client per robot serial in a shared map, each built from STS credentials fetched
 * from the app server. withClient reuses a cached client while its token has more than a minute
 * left. Otherwise it posts an encrypted request, decrypts the answer, builds and caches a client,
 * and passes it on, or passes null on failure. Each public operation builds its request and either
 * starts the async OSS call or reports failure through noClient. The result always arrives through
 * the callback.
 */
package com.talsanor.smartlife.robot.oss;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.annimon.stream.Stream;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.AesEncryptUtils;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.net.NetWorkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * OSS access for several robots at once: one client and one STS token (from the same token
 * service as OssManage) per device serial, fetched on first use and again when it runs out.
 * Device data lives in the device bucket, voice configs in the voice bucket.
 */
public class OssManager {
    private static final String TAG = "OssManager";

    /**
     * The holder class is initialised on the first of() call, and JVM class initialisation creates
     * the instance exactly once.
     */
    private static class Inner {
        private static final OssManager INSTANCE = new OssManager();
    }

    public static OssManager of() {
        return Inner.INSTANCE;
    }

    private static class Client {
        /**
         * oss and model are set together on success, so valid() can read the model once oss is
         * non-null.
         */
        OSS oss;
        OssModel model;
    }

    /**
     * Keyed by device serial. A ConcurrentHashMap lets response callbacks put entries while other
     * calls read or remove them, with no outside lock.
     */
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    /** Keeps the clients of the listed devices and drops the others. */
    public void updateOssList(List<String> sns) {
        // A null list counts as empty, so every cached client is dropped.
        List<String> keep = sns == null ? new ArrayList<>() : sns;
        // Loops over a copy of the keys, so removing entries does not change the set being walked.
        for (String sn : new ArrayList<>(clients.keySet())) {
            if (!keep.contains(sn)) clients.remove(sn);
        }
    }

    private boolean valid(Client c) {
        // Keeps a 60-second margin: with expirationTime 1,000,000 ms, the client is reused only
        // while the clock reads below 940,000.
        return c != null && c.oss != null && System.currentTimeMillis() < c.model.getExpirationTime() - 60 * 1000L;
    }

    /** Runs use with the device's client, fetching a token first when needed; null when none could be had. */
    private void withClient(String sn, Consumer<Client> use) {
        Client cached = clients.get(sn);
        // When the cached client is valid, use runs at once, before withClient returns.
        if (valid(cached)) {
            use.accept(cached);
            return;
        }
        // No request in flight is shared, so two calls for the same serial before the first answer
        // arrives each fetch a token, and the later put replaces the earlier client.
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("areaCode", OssConfig.areaCode());
            jsonParam.put("sn", sn);
            FormBody.Builder formBody = new FormBody.Builder();
            // The area code and serial are sent as JSON encrypted with STS_KEY in the form field
            // param.
            formBody.add("param", AesEncryptUtils.encrypt(jsonParam.toString(), OssConfig.STS_KEY));
            NetWorkHelper.post(OssConfig.STS_SERVER_URL() + "/xclea/api/sts/security_auth_app", formBody.build(), (success, call, response) -> {
                Client c = null;
                try {
                    // A failed call or a code other than 200 leaves c null, so use receives null.
                    NetResponseBean bean = success ? NetWorkHelper.code(response.body) : null;
                    if (bean != null && bean.getCode() == 200) {
                        // The data field is itself encrypted and is decrypted with the same key
                        // before being mapped to OssModel.
                        String data = new JSONObject(response.body).getString("data");
                        OssModel model = BeanUtil.toBean(AesEncryptUtils.decrypt(data, OssConfig.STS_KEY), OssModel.class);
                        model.setSn(sn);
                        model.setAreaCode(OssConfig.areaCode());
                        // durationSeconds 3600 gives now + 3,600,000 ms; the 1000L makes the
                        // multiplication use long arithmetic.
                        model.setExpirationTime(System.currentTimeMillis() + model.getDurationSeconds() * 1000L);
                        // The first bucket of type 1 becomes the device bucket and the first of
                        // type 2 the voice bucket. With no match, the name already in the model
                        // stays.
                        if (model.getBuckets() != null) {
                            model.setDeviceBucketName(Stream.of(model.getBuckets()).filter(b -> b.getType() == 1)
                                    .map(OssModel.BucketModel::getBucketName).findFirst().orElse(model.getDeviceBucketName()));
                            model.setVoiceBucketName(Stream.of(model.getBuckets()).filter(b -> b.getType() == 2)
                                    .map(OssModel.BucketModel::getBucketName).findFirst().orElse(model.getVoiceBucketName()));
                        }
                        c = new Client();
                        c.model = model;
                        c.oss = new OSSClient(ApplicationInstance.of().getApplication(), model.getEndpoint(),
                                new OSSStsTokenCredentialProvider(model.getAccessKeyId(), model.getAccessKeySecret(), model.getSecurityToken()));
                        // Only a successful answer is cached; on failure any older expired entry
                        // stays and fails valid() next time.
                        clients.put(sn, c);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "sts: " + e.getMessage());
                }
                // Runs once per response, whether or not a client was built.
                use.accept(c);
            });
        } catch (Exception e) {
            // Failing to build or send the request reports null at once, on the caller's thread.
            LogUtil.e(TAG, "sts: " + e.getMessage());
            use.accept(null);
        }
    }

    /**
     * With a callback, failure is reported as a ClientException and no service exception; with a
     * null callback nothing happens.
     */
    private static <R extends OSSRequest> void noClient(R request, @Nullable OSSCompletedCallback<R, ?> callback) {
        if (callback != null) {
            callback.onFailure(request, new ClientException("no storage token"), null);
        }
    }

    /** Lists up to maxKeys cleaning records of the device (keys under its serial). */
    public void listObjects(String sn, int maxKeys, @Nullable OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback) {
        withClient(sn, c -> {
            // The empty bucket name only lets a request object exist for onFailure. The serial is
            // the key prefix, and marker and delimiter are left null.
            ListObjectsRequest request = new ListObjectsRequest(c == null ? "" : c.model.getDeviceBucketName(), sn, null, null, maxKeys);
            if (c == null) noClient(request, callback);
            else c.oss.asyncListObjects(request, callback);
        });
    }

    public void getObject(String sn, String objectKey, @Nullable OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        withClient(sn, c -> {
            // Reads objectKey from the device bucket.
            GetObjectRequest request = new GetObjectRequest(c == null ? "" : c.model.getDeviceBucketName(), objectKey);
            if (c == null) noClient(request, callback);
            else c.oss.asyncGetObject(request, callback);
        });
    }

    public void deleteObject(String sn, String objectKey, @Nullable OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        withClient(sn, c -> {
            // Deletes objectKey from the device bucket.
            DeleteObjectRequest request = new DeleteObjectRequest(c == null ? "" : c.model.getDeviceBucketName(), objectKey);
            if (c == null) noClient(request, callback);
            else c.oss.asyncDeleteObject(request, callback);
        });
    }

    /** The voice pack list: name is the config file, or a firmware version whose config is read. */
    public void getVoiceConfig(String sn, String name, @Nullable OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        // For example, abc becomes voice_config_abc.json. A name ending in .json, an empty name or
        // a null name is used unchanged.
        String key = StringUtil.isEmpty(name) || name.endsWith(".json") ? name : "voice_config_" + name + ".json";
        withClient(sn, c -> {
            // Voice configs come from the voice bucket, not the device bucket.
            GetObjectRequest request = new GetObjectRequest(c == null ? "" : c.model.getVoiceBucketName(), key);
            if (c == null) noClient(request, callback);
            else c.oss.asyncGetObject(request, callback);
        });
    }
}
