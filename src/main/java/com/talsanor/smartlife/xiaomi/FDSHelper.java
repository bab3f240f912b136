/*
 * Moves files to and from the selected area's file store over HTTP. url() builds the address.
 * uploadFile sends a PUT of the whole file. download GETs into a temporary file and renames it
 * over the destination. The avatar methods fix the path to avatar/<uid>.jpg. Requests run through
 * OkHttp's enqueue. Every outcome, including the early failure in uploadFile, is posted to the
 * main-thread handler, so FDSCallBack implementations can touch the UI directly.
 */
package com.talsanor.smartlife.xiaomi;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.talsanor.common.net.OkHttp3Utils;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File storage of the chosen area (its fdsHost): avatars under avatar/&lt;uid&gt;.jpg and log files under
 * their own paths. Results are reported on the main thread.
 */
public class FDSHelper {
    /**
     * Bound to the main looper, so callbacks run on the UI thread after the calling method has
     * returned, even when the failure is known at once.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static String url(String path) {
        AreaBean area = AreaUtils.getSelectArea();
        // Falls back to AreaUtils.urlHost() when no area is selected or the area has an empty
        // fdsHost; for example, fdsHost H and path avatar/42.jpg give H/fds/avatar/42.jpg.
        String host = area == null || StringUtil.isEmpty(area.fdsHost) ? AreaUtils.urlHost() : area.fdsHost;
        return host + "/fds/" + path;
    }

    public static void getAvatar(FDSCallBack callBack, String uid, File avatarFile) {
        download(callBack, "avatar/" + uid + ".jpg", avatarFile);
    }

    public static void uploadAvatar(FDSCallBack callBack, String uid, File avatarFile) {
        uploadFile(callBack, "avatar/" + uid + ".jpg", avatarFile);
    }

    public static void uploadFile(FDSCallBack callBack, String path, File file) {
        // A null path, a missing file or a directory fails at once without a network call, and the
        // result is still delivered through the handler.
        if (file == null || !file.isFile()) {
            handler.post(() -> callBack.onResult(false));
            return;
        }
        Request request = new Request.Builder().url(url(path))
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream"))).build();
        OkHttp3Utils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> callBack.onResult(false));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = response.isSuccessful();
                // Closed before posting, because only the status is used and the body is never
                // read.
                response.close();
                long size = file.length();
                handler.post(() -> {
                    // Progress is reported once, at completion, as size of size; nothing is
                    // reported while the upload runs, and nothing at all on failure.
                    if (ok) callBack.onProgress(size, size);
                    callBack.onResult(ok);
                });
            }
        });
    }

    private static void download(FDSCallBack callBack, String path, File dest) {
        Request request = new Request.Builder().url(url(path)).get().build();
        OkHttp3Utils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> callBack.onResult(false));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = false;
                if (response.isSuccessful() && response.body() != null) {
                    File parent = dest.getParentFile();
                    if (parent != null) parent.mkdirs();
                    // Writing to a side file first means a failed or partial transfer never
                    // replaces an existing dest.
                    File tmp = new File(dest.getPath() + ".tmp");
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        in.transferTo(out);
                        ok = true;
                    } catch (IOException ignored) {
                    }
                    // The rename happens only after a complete copy; if either the copy or the
                    // rename fails, the partial file is removed.
                    ok = ok && tmp.renameTo(dest);
                    if (!ok) tmp.delete();
                }
                response.close();
                // Copied into an effectively final local so the posted lambda can capture it.
                boolean result = ok;
                handler.post(() -> callBack.onResult(result));
            }
        });
    }
}
