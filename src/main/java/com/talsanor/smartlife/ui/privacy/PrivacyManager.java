/*
 * Loads a privacy text asset on a background thread, checks it against the expected digest from
 * PrivacyMD5, and reports progress through one LiveData. startPrivacyThread resets and posts the
 * shared ParseResult and replaces any running worker. The worker posts progress 50 after reading
 * the asset, then state 1 with the text, or state -1 on a digest mismatch or an exception. The
 * field privacyThread marks the only worker whose updates count. Every update happens under the
 * manager's lock and is dropped once a newer call or a cancel has replaced that worker.
 */
package com.talsanor.smartlife.ui.privacy;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.MD5Util;
import com.talsanor.smartlife.bean.ParseResult;

import timber.log.Timber;

public class PrivacyManager {

    //对外实例
    public static PrivacyManager of() {
        // Holder idiom: INSTANCE is created when MyHolder is first loaded, which happens on the
        // first call here.
        return MyHolder.INSTANCE;
    }

    //文件解析线程
    private PrivacyThread privacyThread;
    /**
     * One ParseResult is reused for every run and posted by reference, so observers see later
     * changes made to the same object.
     */
    private ParseResult result;
    private MutableLiveData<ParseResult> pareResult;

    public MutableLiveData<ParseResult> getPareResult() {
        if (pareResult == null) {
            pareResult = new MutableLiveData<>();
        }
        return pareResult;
    }

    public synchronized void startPrivacyThread(Resources resources, String fileName) {
        if (result == null) {
            result = new ParseResult();
        }
        // State 0 with progress 0 marks a run in progress. The reset happens before the old worker
        // is cancelled, and that worker cannot post afterwards because it takes the same lock and
        // finds it has been replaced.
        result.state = 0;
        result.progress = 0;
        // Calling getPareResult here also ensures pareResult exists before the worker reads the
        // field directly.
        getPareResult().postValue(result);

        cancelPrivacyThread();

        privacyThread = new PrivacyThread(resources, fileName);
        privacyThread.start();
    }

    /**
     * 取消取文件线程
     */
    public synchronized void cancelPrivacyThread() {
        if (privacyThread != null) {
            // interrupt only sets a flag that the worker never checks; clearing privacyThread is
            // what makes the worker drop its remaining updates.
            privacyThread.interrupt();
            privacyThread = null;
        }
    }


    private static class MyHolder {
        private static final PrivacyManager INSTANCE = new PrivacyManager();
    }

    /**
     * 读取并校验隐私文件
     */
    private class PrivacyThread extends Thread {

        private final Resources resources;
        private final String fileName;

        PrivacyThread(Resources resources, String fileName) {
            this.resources = resources;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            try {
                //获取md5的值
                LogUtil.e("PrivacyThread", "获取密文及其MD5");
                String strMD5 = PrivacyMD5.getMd5(fileName);
                //获取密文数据
                String strData = FileUtil.getStringFromAssets(resources, "privacy/" + fileName);
                synchronized (PrivacyManager.this) {
                    // A worker that is no longer current returns without touching result.
                    // postValue can merge quick successive posts into one dispatch, so observers
                    // are not guaranteed to see progress 50.
                    if (privacyThread != this) {
                        return;
                    }
                    result.progress = 50;
                    pareResult.postValue(result);
                }
                //密文校验
                boolean verified = MD5Util.verify(strData, strMD5);
                synchronized (PrivacyManager.this) {
                    if (privacyThread != this) {
                        return;
                    }
                    if (verified) {
                        LogUtil.e("PrivacyThread", "密文校验通过");
                        LogUtil.e("PrivacyThread", "完成");
                        result.progress = 100;
                        result.state = 1;
                        result.strData = strData;
                        pareResult.postValue(result);
                    } else {
                        LogUtil.e("PrivacyThread", "密文校验不通过");
                        result.state = -1;
                        pareResult.postValue(result);
                    }
                }
            } catch (Exception e) {
                Timber.w(e);
                synchronized (PrivacyManager.this) {
                    if (privacyThread != this) {
                        return;
                    }
                    result.state = -1;
                    pareResult.postValue(result);
                }
            }
        }


    }
}
