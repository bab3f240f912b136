/*
 * Downloads one URL into a file under a chosen directory on a ThreadPool worker and reports
 * progress, success or failure through a DownLoaderCallBack. execute first works out the file
 * name, either from setFileName or from the Content-Disposition header, and can add the content
 * length to it. It then claims that name in the shared DownLoaderInfo.downloadList and streams the
 * body through copy into a ProgressReportingOutputStream. Each write raises mProgress and calls
 * publishProgress. Outcomes go through onPostExecute, which releases the claimed name and picks
 * the callback. setFileName and setIsSaveLength only matter if they are called before execute.
 */
package com.talsanor.common.downloader;

import com.talsanor.common.R;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;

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

public class DownLoaderTask {

    public static final String TAG = "DownLoaderTask";

    /**
     * 下载失败
     */
    private static final int DOWNLOAD_FAIL = 10;
    /**
     * 下载成功
     */
    private static final int DOWNLOAD_SUCCESS = 11;
    /**
     * 存储空间不足
     */
    private static final int SPACE_INSUFFICIENT = 101;
    /**
     * 设置连接超时与读取超时，单位：毫秒。
     */
    private static final int TIME_OUT_DEFA = 30 * 1000;
    /**
     * 保存文件进度监听。
     */
    private ProgressReportingOutputStream mOutputStream;
    /**
     * 下载保存路径
     */
    private final String outPath;
    /**
     * 下载地址
     */
    private final String DownLoadURL;
    /**
     * 回掉
     */
    private final DownLoaderCallBack callback;
    /**
     * FileName
     */
    private String mFileName;
    /**
     * 文件
     */
    private File mFile;
    /**
     * Progress
     */
    private int mProgress = 0;
    /**
     * mFileLength
     */
    private int mFileLength;
    /**
     * 失败原因
     */
    private String reason = "";
    /**
     * 失败原因ID
     */
    private int reasonId = -1;
    /**
     * 文件名是否后缀文件大小，区别同名文件
     */
    private boolean isLength = false;


    /**
     * 创建下载任务
     *
     * @param DownLoadURL 文件链接地址
     * @param outPath     存储文件路径
     * @param callback    变化接口回调
     */
    public DownLoaderTask(String DownLoadURL, String outPath, DownLoaderCallBack callback) {
        this.DownLoadURL = DownLoadURL;
        this.outPath = outPath;
        this.callback = callback;
    }

    /**
     * 设置文件名字
     *
     * @param fileName fileName
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setIsSaveLength(boolean isSaveLength) {
        isLength = isSaveLength;
    }

    /**
     * Reports a percentage when the length is known and the raw byte count otherwise. The 100L
     * makes the product a long so large files don't overflow int: 30,000,000 bytes × 100 is
     * already past Integer.MAX_VALUE. With 512 of 2048 bytes written it reports 25.
     */
    private void publishProgress(int value) {
        if (callback == null) {
            return;
        }
        if (mFileLength > 0) {
            callback.onProgress((int) (mProgress * 100L / mFileLength));
        } else {
            callback.onProgress(mProgress);
        }
    }

    private void onPostExecute(int resultCode) {
        // A "DownLoading" failure means another task already holds this name, so the name stays in
        // the list for that task to release.
        if (!"DownLoading".equals(reason)) {
            synchronized (DownLoaderInfo.downloadList) {
                DownLoaderInfo.downloadList.remove(mFileName);
            }
        }
        if (callback == null) {
            return;
        }
        // DOWNLOAD_FAIL forwards reasonId, which stays -1 for failures that never set it, such as
        // directory creation, exceptions and short copies. SPACE_INSUFFICIENT reports a fixed
        // string resource instead.
        switch (resultCode) {
            case DOWNLOAD_SUCCESS:
                callback.onSuccess(mFile.getPath());
                break;
            case DOWNLOAD_FAIL:
                callback.onFail(resultCode, reasonId);
                break;
            case SPACE_INSUFFICIENT:
                callback.onFail(resultCode, R.string.space_insufficient);
                break;
            default:
                break;
        }
    }

    /**
     * 连接服务器，执行下载操作。
     */
    public void execute() {
        ThreadPool.execute(() -> {
            // 失败回调在关闭输出流之后执行
            boolean failed = false;
            try {
                URL url = new URL(StringUtil.URLEncodeCH(DownLoadURL, "UTF-8"));
                URLConnection urlConnection = url.openConnection();
                urlConnection.setConnectTimeout(TIME_OUT_DEFA);
                urlConnection.setReadTimeout(TIME_OUT_DEFA);
                // getContentLength gives -1 when the server sends no usable length. The checks
                // below treat any value <= 0 as unknown.
                mFileLength = urlConnection.getContentLength();
                if (StringUtil.isEmpty(mFileName)) {
                    mFileName = urlConnection.getHeaderField("Content-Disposition");
                    if (StringUtil.isEmpty(mFileName)) {
                        reason = "not find file name";
                        reasonId = R.string.download_fail_nofilename;
                        onPostExecute(DOWNLOAD_FAIL);
                        return;
                    }
                    // Worked example: attachment; filename="a b.zip"; x=1 is cut after the 9
                    // characters of filename= to "a b.zip"; x=1, then at the semicolon to "a
                    // b.zip", then quotes are removed to give a b.zip.
                    int nameIndex = mFileName.indexOf("filename=");
                    if (nameIndex < 0) {
                        reason = "not find file name";
                        reasonId = R.string.download_fail_nofilename;
                        onPostExecute(DOWNLOAD_FAIL);
                        return;
                    }
                    mFileName = mFileName.substring(nameIndex + 9);
                    if (mFileName.indexOf(';') >= 0) {
                        mFileName = mFileName.substring(0, mFileName.indexOf(';'));
                    }
                    mFileName = mFileName.replace("\"", "").trim();
                }
                // With isLength on, a 2048-byte report.pdf is saved as report.pdf_2048, so
                // same-named files of different sizes get separate paths. An unknown length adds
                // no suffix.
                if (isLength && mFileLength > 0) {
                    mFileName = mFileName + "_" + mFileLength;
                }

                // The name is added together with the check. Every later failure path removes it
                // again in onPostExecute.
                boolean busy;
                synchronized (DownLoaderInfo.downloadList) {
                    busy = DownLoaderInfo.downloadList.contains(mFileName);
                    if (!busy) {
                        DownLoaderInfo.downloadList.add(mFileName);
                    }
                }
                if (busy) {
                    reason = "DownLoading";
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                mFile = new File(outPath);
                // outPath must end up as an existing directory; mkdirs also creates any missing
                // parents.
                if (!mFile.exists() && !mFile.mkdirs()) {
                    reason = "directory was created failure";
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                mFile = new File(outPath, mFileName);
                // Canonical paths resolve ".." and symbolic links, so a header name such as
                // ../other.bin that lands outside outPath fails here before anything is written.
                if (!isInsideDirectory(new File(outPath), mFile)) {
                    reason = "invalid file name";
                    reasonId = R.string.download_fail_nofilename;
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }
                // An existing file is reused without downloading only when isLength is on and its
                // size equals the content length. Otherwise the FileOutputStream below truncates
                // and rewrites it.
                if (mFile.exists()) {
                    if (isLength && mFileLength == mFile.length()) {
                        onPostExecute(DOWNLOAD_SUCCESS);
                        return;
                    }
                } else if (!mFile.createNewFile()) {
                    reason = "create new file failed";
                    reasonId = R.string.No_Create_File;
                    onPostExecute(DOWNLOAD_FAIL);
                    return;
                }

                // Kept in the field so the finally block can close it even if getInputStream
                // throws.
                mOutputStream = new ProgressReportingOutputStream(mFile);
                publishProgress(0);
                // copy swallows read and write errors and returns the count reached so far. A
                // broken connection therefore shows up as a short count in the check below; for
                // example, 1500 of 2048 bytes fails.
                int totalBytesCopied = copy(urlConnection.getInputStream(), mOutputStream);
                // mFileLength > 0 时，下载长度须与之相等才算下载成功
                // mFileLength = 0 时，需要totalBytesCopied > 0 才算下载成功
                if ((mFileLength > 0 && totalBytesCopied == mFileLength) ||
                        (mFileLength <= 0 && totalBytesCopied > 0)) {
                    onPostExecute(DOWNLOAD_SUCCESS);
                } else {
                    failed = true;
                }
            } catch (FileNotFoundException e) {
                reason = "FileNotFoundException";
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                reason = "IOException";
                e.printStackTrace();
                failed = true;
            } catch (Exception e) {
                reason = "Exception";
                e.printStackTrace();
                failed = true;
            } finally {
                // On normal runs copy has already closed this stream through its buffered wrapper.
                // Closing here covers exits that happen before copy runs.
                try {
                    if (mOutputStream != null) {
                        mOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (failed) {
                onPostExecute(DOWNLOAD_FAIL);
            }
        });
    }

    /**
     * True only for a path strictly below dir. The separator-ended prefix stops /data/dl from
     * matching /data/dl2/x, and the length test rejects a name that resolves to dir itself, such
     * as ".". getCanonicalPath may throw IOException, which execute catches.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix) && filePath.length() > prefix.length();
    }

    /**
     * Copies in 8 KB chunks and returns the number of bytes written. On an IOException it stops,
     * still closes both streams (closing the buffered output flushes and closes the file stream),
     * and returns the partial count.
     */
    private int copy(InputStream in, OutputStream out) {
        byte[] b = new byte[8 * 1024];
        int read;
        int byteCount = 0;
        BufferedInputStream mInputStream = new BufferedInputStream(in, 8192);
        BufferedOutputStream mOutputStream = new BufferedOutputStream(out, 8192);
        try {
            while ((read = mInputStream.read(b, 0, b.length)) != -1) {
                mOutputStream.write(b, 0, read);
                byteCount += read;
            }
            mOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return byteCount;
    }

    /**
     * 下载进度监听器。
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {

        ProgressReportingOutputStream(File file) throws FileNotFoundException {
            super(file);
        }

        /**
         * Counts bytes as they reach the file, so progress moves with each chunk the
         * BufferedOutputStream in copy hands down.
         */
        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            publishProgress(mProgress);
        }
    }


}
