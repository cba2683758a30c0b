/*
 * Caches remote files in a subfolder of the cache path, naming each file by the MD5 of its URL.
 * The local path goes to the callback at once when a non-empty copy exists, or after
 * FileDownloaderAsync completes otherwise.
 */
package com.talvavia.werewolfkill.util

import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync

import java.io.File

object DownloadUtil {

    //下载文件
    fun downloadFile(fileUrl: String, folderName: String, nextBlock: (filePath: String) -> Unit) {
        val filePath = FileConfig.getCachePath() + folderName + MD5Util.md5(fileUrl)
        val file = File(filePath)
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            nextBlock(filePath)
        } else {
            val downloadAsync = FileDownloaderAsync(fileUrl)
            downloadAsync.setListener(object : FileDownloadListener {
                override fun onComplete(filePath: String) {
                    nextBlock(filePath)
                }

                override fun onProgress(progress: Int) {

                }

                override fun onError(e: Exception) {

                }
            })
            downloadAsync.download(folderName)
        }
    }
}
