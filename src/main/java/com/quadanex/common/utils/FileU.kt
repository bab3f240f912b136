package com.quadanex.common.utils

import java.io.File
import java.io.InputStream

/**
 * 文件工具：读流、列出目录下的文件（递归，结果累积在 fileList 中，用前先 clearFileList）、删除目录。
 */
object FileU {
    private val fileList = ArrayList<File>()

    @JvmStatic
    fun getInputStreamToByte(input: InputStream): ByteArray = input.use { it.readBytes() }

    @JvmStatic
    fun clearFileList() {
        fileList.clear()
    }

    @JvmStatic
    fun getFiles(path: String): ArrayList<File> {
        File(path).listFiles()?.forEach {
            if (it.isDirectory) getFiles(it.absolutePath) else fileList.add(it)
        }
        return fileList
    }

    @JvmStatic
    fun deleteDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.exists() && dir.deleteRecursively()
    }
}
