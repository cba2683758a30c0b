/*
 * Runs the save, upload and report chain for a drawing off the main thread. saveAndUpload writes
 * the bitmap to a time-stamped JPEG under the cache draw-guess directory and uploads that path. On
 * receiving the uploaded URL it calls doReport, which sends the URL to the censor endpoint with
 * the user id, room id, scene and word. The local file is deleted once the upload either delivers
 * a URL or fails. The report's success and failure are not acted on.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw.report

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.FileUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a drawing as a JPEG in the cache directory, uploads it, then reports the resulting URL
 * for review together with the room id, scene and word.
 */
object DrawReportUtil {
    @WorkerThread
    private fun doReport(
        disposableBundle: DisposableBundle,
        rid: Long,
        url: String,
        scene: Int,
        word: String
    ) {
        // The caller's DisposableBundle is passed to the observer; both callbacks are empty, so
        // the response changes nothing locally.
        ApiHelper.request(
            WKNetWorkApi.getAccountService().drawImageCensor(
                UserInfoProvider.getInstance().uid,
                rid,
                url,
                scene,
                word
            ),
            object : BaseAutoObserver<BaseResponse<Any?>>(disposableBundle) {
                override fun onSuccess(response: BaseResponse<Any?>) {
                }

                override fun onFailure(e: NetworkThrowable?) {
                }
            })
    }

    private fun createImagePath(): String {
        // The millisecond timestamp gives each save its own name of the form draw_guess_<current
        // millis>.jpg.
        return FileConfig.getCachePath() + FileConfig.getDrawGuessDir() + "draw_guess_" + System.currentTimeMillis() + ".jpg"
    }

    private fun saveBitmapToFile(bitmap: Bitmap?, file: File?) {
        // A null bitmap or file makes this a no-op, and no file is written.
        if (bitmap == null || file == null) {
            return
        }
        try {
            // Starts from a fresh file at the path before any bytes are written.
            FileUtil.deleteFileSilently(file)
            FileUtil.createFileIfAbsent(file)

            // Compresses into memory at JPEG quality 70 first; the 100 KiB initial capacity only
            // sizes the buffer, which grows if the image is larger.
            val baos = ByteArrayOutputStream(100 * 1024)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)

            // use closes the stream even if write throws, and the catch below then removes the
            // partly written file.
            FileOutputStream(file).use { fos ->
                fos.write(baos.toByteArray())
                fos.flush()
            }

            baos.reset()
            baos.close()
        } catch (e: Exception) {
            // Any failure while deleting, creating, compressing or writing leaves no file behind
            // at the path.
            FileUtil.deleteFileSilently(file)
        }
    }

    fun saveAndUpload(
        disposableBundle: DisposableBundle,
        rid: Long,
        img: Bitmap,
        scene: Int,
        word: String
    ) {
        // File writing happens on an IO thread; the upload is subscribed on the RxJava io
        // scheduler and its callbacks arrive on the main thread.
        ThreadUtil.runOnIoThread {
            val path: String = createImagePath()
            val file: File = File(path)
            saveBitmapToFile(img, file)
            QiNiuUpload.upload("draw", path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(url: String) {
                        // The report is sent first and then the local copy is removed, since from
                        // here on only the uploaded URL is used.
                        doReport(disposableBundle, rid, url, scene, word)
                        FileUtil.deleteFileByPath(path)
                    }

                    override fun onError(e: Throwable) {
                        // On upload failure the file is still deleted and no report is made.
                        FileUtil.deleteFileByPath(path)
                    }

                    override fun onComplete() {
                    }
                })
        }
    }
}
