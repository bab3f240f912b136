/*
 * Fetches advert info for a logged-in user from the selected area's server. For the "kp" type, it
 * stores the returned launch picture info and downloads its image to a fixed file name. getInfo
 * posts a JSON body with da, type and appType 0. The response callback then picks a parser by the
 * requested type; other types are ignored.
 */
package com.talsanor.smartlife.advert;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.bean.LaunchPic;
import com.talsanor.smartlife.downloader.DownLoaderCallBack;
import com.talsanor.smartlife.downloader.DownLoaderTask;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import java.io.File;

import org.json.JSONObject;

import timber.log.Timber;

public class AdvertManager {
    public static final String TYPE_KP = "kp";
    public static final String TYPE_LB = "lb";
    private static final String URL_ADVERT = "/r1/ad/q";
    private static final String URL_JUMP = "/r1/ad/j";

    public static AdvertManager Instance() {
        return myHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, on the first Instance() call.
     */
    private static class myHolder {
        private static final AdvertManager INSTANCE = new AdvertManager();
    }

    /**
     * For type "kp" and id 7, this yields the service base URL followed by
     * "/r1/ad/j?type=kp&id=7".
     */
    public static String getJumpUrl(String type, int id) {
        return AreaUtils.getServiceUrl() + URL_JUMP + "?type=" + type + "&id=" + id;
    }

    public void getInfo(final String type) {
        // No request is made without a user id.
        if (StringUtil.isEmpty(UserInfo.getUid())) {
            return;
        }
        JSONObject obj = new JSONObject();
        // JSONObject.put can throw JSONException; the exception is logged and no request is sent.
        try {
            obj.put("da", AreaUtils.getSelectDA());
            obj.put("type", type);
            obj.put("appType", 0);
        } catch (Exception e) {
            Timber.w(e);
            return;
        }
        NetWorkHelper.postJson(AreaUtils.getServiceUrl() + URL_ADVERT, obj.toString(), (success, call, response) -> {
            if (success) {
                String json = response.body;
                Timber.e(json);
                // The type captured by the lambda decides which parser handles the body.
                if (TYPE_KP.equals(type)) {
                    parseKP(json);
                } else if (TYPE_LB.equals(type)) {
                    parseLB(json);
                }
            } else {
                Timber.e("onFailure");
            }
        });
    }

    private void parseKP(String json) {
        NetResponseBean responseBean = NetWorkHelper.code(json);
        // Only code 200 with a positive id is accepted. The info is saved under the current DA
        // before the download starts, so it is kept even if the download fails.
        if (responseBean != null && responseBean.getCode() == 200) {
            LaunchPic activity = NetWorkHelper.getData(json, LaunchPic.class);
            if (activity != null && activity.id > 0) {
                InfoUtil.setLaunchPicInfo(AreaUtils.getSelectDA(), BeanUtil.toJson(activity));
                if (!StringUtil.isEmpty(activity.sourceUrl)) {
                    downloadLaunchPic(activity.sourceUrl);
                }
            }
        }
    }

    /**
     * Downloads into PATH_LAUNCH_ACTIVE as "Launch_downloading" and renames the file to
     * "Launch_Pic" only on success, so the final name appears only for a complete file.
     */
    private void downloadLaunchPic(String sourceUrl) {
        DownLoaderTask task = new DownLoaderTask(sourceUrl, FileUtil.PATH_LAUNCH_ACTIVE, new DownLoaderCallBack() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFail(int code, int resId) {

            }

            @Override
            public void onSuccess(String path) {
                File file = new File(FileUtil.PATH_LAUNCH_ACTIVE + "/Launch_Pic");
                // The old file is cleared before the rename.
                if (file.exists() && !file.delete()) {
                    Timber.w("delete failed: %s", file.getPath());
                }
                // renameTo returns false on failure; this is only logged, and the downloaded file
                // stays at its original path.
                if (!new File(path).renameTo(file)) {
                    Timber.w("rename failed: %s", path);
                }
            }
        });
        task.setFileName("Launch_downloading");
        task.execute();
    }

    private void parseLB(String json) {

    }
}
