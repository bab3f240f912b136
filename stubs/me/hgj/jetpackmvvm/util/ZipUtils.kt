/*
 * Stand-in for the module's ZipUtils (me.hgj.jetpackmvvm.util): packs a file or a folder tree into one zip.
 */
package me.hgj.jetpackmvvm.util

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    @JvmStatic
    fun zipFile(srcPath: String, zipPath: String) {
        val src = File(srcPath)
        val zip = File(zipPath)
        zip.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            src.walkTopDown().filter { it.isFile && it != zip }.forEach { f ->
                out.putNextEntry(ZipEntry(f.relativeTo(if (src.isDirectory) src else src.parentFile!!).path))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
