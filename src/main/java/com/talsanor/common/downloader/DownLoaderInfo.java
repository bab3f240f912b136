/*
 * Holds the file names that download tasks have currently claimed.
 */
package com.talsanor.common.downloader;

import java.util.ArrayList;
import java.util.List;

class DownLoaderInfo {

    /**
     * 正在在下载的列表
     */
    static List<String> downloadList = new ArrayList<>();

}
