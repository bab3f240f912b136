package com.talsanor.common.downloader;

/**
 * onFail receives code 10 or 101 from DownLoaderTask; reason is a string resource id, or -1 when
 * no reason resource was set.
 */
public abstract class DownLoaderCallBack {

    /**
     * 下载进度
     *
     * @param progress 下载比率 0~100，文件长度未知时为已下载字节数
     */
    public abstract void onProgress(int progress);


    /**
     * 下载成功
     *
     * @param path 文件地址
     */
    public abstract void onSuccess(String path);


    /**
     * 下载失败
     *
     * @param code   code
     * @param reason reason
     */
    public abstract void onFail(int code, int reason);
}
