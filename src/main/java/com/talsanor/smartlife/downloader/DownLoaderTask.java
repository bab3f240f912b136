/*
 * Downloads one URL into a directory from a task handed to ThreadPool.execute, reporting progress
 * and one final result through the callback. The worker settles a file name, either set by the
 * caller or taken from the Content-Disposition header, and reserves it in a static list. It checks
 * the target stays inside the directory, then streams the body through a counting output stream.
 * The download is judged by its byte count. Every exit after the start goes through onPostExecute,
 * which releases the reserved name and picks onSuccess or onFail. setFileName and setIsSaveLength
 * only take effect if called before execute, since the worker reads them.
 */
package com.talsanor.smartlife.downloader;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DownLoaderTask {
    public static final String TAG = "DownLoaderTask";
    private static final int DOWNLOAD_SUCCESS = 11;
    private static final int DOWNLOAD_FAIL = 10;
    private static final int SPACE_INSUFFICIENT = 101;
    /**
     * File names of downloads in progress, shared by every task and guarded by synchronizing on
     * the list itself.
     */
    private static final List<String> downloadList = new ArrayList<>();
    private final String outPath;
    private final String DownLoadURL;
    private String reason = "";
    private int reasonId = -1;
    private int mFileLength;
    private File mFile;
    private ProgressReportingOutputStream mOutputStream;
    private final DownLoaderCallBack callback;
    private String mFileName;
    private int mProgress = 0;
    private boolean isLength = false;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIME_OUT_DEFA = 30000;//30秒


    public DownLoaderTask(String downLoadURL, String fileDir, DownLoaderCallBack callBack) {
        DownLoadURL = downLoadURL;
        outPath = fileDir;
        callback = callBack;
    }

    public void setFileName(String fileName){
        this.mFileName = fileName;
    }

    public void setIsSaveLength(boolean isSave){
        this.isLength = isSave;
    }

    private void publishProgress(int progress){
        if (callback == null) return;
        if (this.mFileLength > 0){
            // With a known length, a byte count becomes a percent, so 4096 of 8192 gives 50. The
            // long cast keeps progress*100 from overflowing an int once more than about 21 MB have
            // arrived. With no length, raw byte counts are passed on.
            callback.onProgress((int) (((long) progress * 100) / this.mFileLength));
        }else {
            callback.onProgress(progress);
        }
    }

    private void onPostExecute(int resultCode){
        // A "DownLoading" failure means another task owns this name, so its entry must stay in the
        // list.
        if (!"DownLoading".equals(reason)) {
            synchronized (downloadList) {
                downloadList.remove(mFileName);
            }
        }
        if (callback == null) return;
        switch (resultCode){
            case DOWNLOAD_FAIL:
                // reasonId stays -1 unless a step before the failure set it.
                callback.onFail(resultCode, reasonId);
                break;
            case DOWNLOAD_SUCCESS:
                callback.onSuccess(mFile.getPath());
                break;
            case SPACE_INSUFFICIENT:
                callback.onFail(resultCode, R.string.space_insufficient);
                break;
        }
    }

    public void execute(){
        ThreadPool.execute(() -> {
            try {
                URL mURL = new URL(StringUtil.URLEncodeCH(DownLoadURL, "UTF-8"));
                URLConnection urlConnection = mURL.openConnection();
                urlConnection.setConnectTimeout(TIME_OUT_DEFA);
                urlConnection.setReadTimeout(TIME_OUT_DEFA);
                // getContentLength gives -1 when the server sends no length.
                mFileLength = urlConnection.getContentLength();
                if(StringUtil.isEmpty(mFileName)){
                    mFileName = urlConnection.getHeaderField("Content-Disposition");
                    if (StringUtil.isEmpty(mFileName)){
                        reason = "not find file name";
                        reasonId = R.string.download_fail_nofilename;
                        onPostExecute(DOWNLOAD_FAIL);
                        return;
                    }else{
                        // Keeps the value of "filename=" without quotes or later parameters, so
                        // "attachment; filename=\"fw.bin\"; size=2" becomes "fw.bin".
                        int start = mFileName.indexOf("filename=");
                        // 9 is the length of "filename=".
                        mFileName = start < 0 ? "" : mFileName.substring(start + 9);
                        int end = mFileName.indexOf(';');
                        if (end >= 0) mFileName = mFileName.substring(0, end);
                        mFileName = mFileName.replace("\"", "").trim();
                        if (StringUtil.isEmpty(mFileName)){
                            reason = "not find file name";
                            reasonId = R.string.download_fail_nofilename;
                            onPostExecute(DOWNLOAD_FAIL);
                            return;
                        }
                    }
                }
                // Adding the length, as in "fw.bin_8192", gives each size its own name, and that
                // lets the length check further down skip a file that is already complete.
                if (isLength && mFileLength > 0)
                    mFileName += "_" + mFileLength;
                //检测下载进程是否重复
                // The name is added together with the check. Every later exit reaches
                // onPostExecute, which removes it again.
                boolean busy;
                synchronized (downloadList) {
                    busy = downloadList.contains(mFileName);
                    if (!busy) downloadList.add(mFileName);
                }
                // Setting reason to "DownLoading" makes onPostExecute keep the other task's entry.
                if (busy){
                    reason = "DownLoading";
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                //检测保存目录，没有就创建
                mFile = new File(outPath);
                if (!mFile.exists()){
                    if (!mFile.mkdirs()){
                        reason = "directory was created failure";
                        onPostExecute(DOWNLOAD_FAIL);
                        return;
                    }
                }
                mFile = new File(outPath, mFileName);
                // Canonical paths resolve ".." and links, so a header name such as "../x" that
                // lands outside outPath is refused.
                if (!isInsideDir(new File(outPath), mFile)){
                    reason = "invalid file name";
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                // An existing file whose size differs is reopened by FileOutputStream, which
                // truncates it and writes the download from the start.
                if (mFile.exists()){
                    if (isLength && mFileLength == mFile.length()){
                        onPostExecute(DOWNLOAD_SUCCESS);//文件存在，不用重新下载
                        return;
                    }
                }else if (!mFile.createNewFile()) {
                    reason = "create new file failed";
                    reasonId = R.string.No_Create_File;
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                mOutputStream = new ProgressReportingOutputStream(mFile);
                publishProgress(0);
                // copy closes the buffered stream, and that also closes mOutputStream, so the
                // close in finally is only a fallback for earlier exits.
                int copy = copy(urlConnection.getInputStream(), mOutputStream);
                // With a known length, success needs exactly that many bytes. With length 0 or -1
                // (no length sent), any data counts.
                if ((mFileLength > 0 && copy == mFileLength) || (mFileLength <= 0 &&  copy > 0)) {//文件已下载完成
                    onPostExecute(DOWNLOAD_SUCCESS);
                    return;
                }
            } catch (FileNotFoundException e) {
                reason = "FileNotFoundException";
                Timber.w(e);
            } catch (IOException e) {
                reason = "IOException";
                Timber.w(e);
            } catch (Exception e) {
                reason = "Exception";
                Timber.w(e);
            }finally {
                try {
                    if (mOutputStream != null) {
                        mOutputStream.close();
                    }
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
            // Reached after any exception or a byte count that does not match. The returns above
            // still run finally but skip this line.
            onPostExecute(DOWNLOAD_FAIL);
        });
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator is appended so that a directory "/data/out" does not match a sibling such
        // as "/data/out2".
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Read errors are logged and not rethrown, so a broken stream returns the bytes copied so far
     * and the caller sees a short count.
     */
    private int copy(InputStream in, OutputStream out) {
        final int len = 1024 * 8;
        byte[] buffer = new byte[len];
        BufferedInputStream input = new BufferedInputStream(in, len);
        BufferedOutputStream output = new BufferedOutputStream(out, len);
        int count = 0, n;
        try {
            while ((n = input.read(buffer, 0, len)) != -1) {
                output.write(buffer, 0, n);
                count += n;
            }
            output.flush();
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                Timber.w(e);
            }
            try {
                input.close();
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        return count;
    }

    /**
     * Counts every byte written into mProgress. Progress is reported per chunk that
     * BufferedOutputStream passes on, up to 8 KB each, not per read.
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {
        public ProgressReportingOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            publishProgress(mProgress);
        }
    }

}
