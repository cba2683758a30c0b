/*
 * Zips the log directory into a timestamped archive in the cache path and uploads it through
 * QiNiuUpload under the "log" prefix. It can then report the returned address to the user service,
 * and hands the result to the callback on the main thread. The archive is deleted after the upload
 * ends, whether it succeeded or not. Any failure along the chain becomes an empty-string callback.
 */
package com.talvavia.werewolfkill.common

import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.FileUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 上传本地日志：把日志目录（LogRecord 写入的）压缩为一个 zip，上传到七牛，
 * reportToServer 为 true 时再把地址报给服务器（/user/upload_log）。
 * 结束后在主线程回调上传后的地址，失败时为空串。
 */
object LogUpload {

    fun uploadLogs(reportToServer: Boolean, callback: (String) -> Unit) {
        Observable.fromCallable {
            // The millisecond timestamp in the name keeps concurrent uploads from sharing one
            // archive file.
            val zip = File(FileConfig.getCachePath(), "log_${System.currentTimeMillis()}.zip")
            if (!FileUtil.zipPath(FileConfig.getLogDir(), zip.absolutePath)) {
                // A partial archive is removed before the error ends the chain.
                zip.delete()
                throw IllegalStateException("zip logs failed")
            }
            zip.absolutePath
        }
            .flatMap { path -> QiNiuUpload.upload("log", path).doFinally { File(path).delete() } }
            .flatMap { url ->
                if (reportToServer) {
                    // map { url } passes the uploaded address on instead of the report response,
                    // so the callback gets the same value with or without reporting.
                    WKNetWorkApi.getUserService().uploadLog(url, System.currentTimeMillis()).map { url }
                } else {
                    Observable.just(url)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url -> callback(url) }, { e ->
                e.printStackTrace()
                callback("")
            })
    }
}
