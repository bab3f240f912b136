/*
 * Downloads the URL held in afterUrl through DownLoadManager into a folder under FileTool.basePath
 * named by accessUrl.dir. Its events go to a DownloadFromAwsListener, which decrypts the saved
 * file and hands it to vm.
 */
package com.quadanex.common.app.model

import com.quadanex.common.bean.GetOSSAccessUrlResp

import kotlin.jvm.internal.Ref

import me.hgj.jetpackmvvm.ext.download.FileTool

import me.hgj.jetpackmvvm.ext.download.DownLoadManager

class AwsDownloadTask(
    private val afterUrl: Ref.ObjectRef<String>,
    private val accessUrl: GetOSSAccessUrlResp,
    private val vm: FileManagerVM
) {
   /**
    * afterUrl.element is read when run is called, not when the task is built, so the Ref must hold
    * the final URL by then.
    */
   suspend fun run() {
        DownLoadManager.downLoad("Aws下载",afterUrl.element, FileTool.basePath, accessUrl.dir,true,
            DownloadFromAwsListener(vm)
        )
    }

}
