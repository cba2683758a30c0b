/*
 * Handles response compression for HTTP calls. Requests carry an X-CA header asking for a codec,
 * and responses are decoded by their own X-CA value through a native Gzip or Brotli codec. One
 * decode failure clears a process-wide flag, after which every request sends X-CA 0. Nothing in
 * this object sets that flag back to true. Each decode is timed, and the result goes to
 * HttpZipReport, with failures also written to LogUtil.
 */
package com.talvavia.werewolfkill.network.zip

import android.util.Log

import com.bribelor.codec.NativeCodec
import com.welib.alinetlog.AliNetLogUtil
import com.talvavia.network.utils.LogUtil

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays

import okhttp3.Headers

object HttpZipUtil {

    private var debug = false
    //如果解压失败，禁用压缩功能
    @Volatile
    private var enabled = true

    //上一次的压缩类型
    private var lastEncoding = "Gzip"

    fun logDebug(msg: String) {
        if (isDebug())
            Log.e("Zip_Http", msg)
    }

    /**
     * 失败统一包含时间信息
     */
    @JvmStatic
    fun logFailure(url: String, zipType: String, from: String, error: String, input: ByteArray, startTime: Long) {
        // The elapsed time runs from the start of decoding to this call, so it includes the time
        // until the codec threw.
        uploadLog("$url $zipType/$from(time=${System.currentTimeMillis() - startTime}) error! $error")
        if (isDebug()) {
            val ins = Arrays.toString(input)
            Log.v("Zip_Http_content", "input:$ins")
        }
        HttpZipReport.reportError(error, from, url, zipType)
    }

    @JvmStatic
    fun logSuccess(url: String, zip: String, from: String, result: String, startTime: Long) {
        val time = System.currentTimeMillis() - startTime
        if (isDebug()) {
            Log.e("Zip_Http", "$url $zip/$from(time=$time) success!")
            Log.v("Zip_Http_content", result)
        }
        //统计耗时
        HttpZipReport.reportDuration(url, from, zip, time)
    }


    //上传日志
    @JvmStatic
    fun uploadLog(msg: String) {
        LogUtil.upload(AliNetLogUtil.PORT.http, AliNetLogUtil.TYPE.normal, msg)
    }

    /**
     * 添加默认的压缩header
     */
    @JvmStatic
    fun addDefaultHeaders(headers: MutableMap<String, String>) {
        // Requests type 3 unless compression has already been disabled by a decode failure.
        putCaHeader(headers, 3)
    }

    /**
     * 添加压缩的header
     */
    @JvmStatic
    fun putCaHeader(headers: MutableMap<String, String>, type: Int) {
        // enabled is volatile, so a failure on one network thread is seen by requests built on
        // other threads.
        if (enabled)
            headers["X-CA"] = type.toString()
        else
            headers["X-CA"] = "0" //直接禁用压缩
    }

    @JvmStatic
    @Throws(IOException::class)
    fun decompress(headers: Headers, input: ByteArray, from: String, url: String): String {
        // A missing header becomes an empty string, which decompressByType treats as uncompressed.
        val type = getCaHeader(headers);
        return decompressByType(type, input, from, url)
    }

    /**
     * 空的话返回空串
     */
    private fun getCaHeader(headers: Headers): String {
        return headers["X-CA"] ?: ""
    }

    /**
     * 响应是否需要被解压, 空字符串代表不存在
     */
    @JvmStatic
    fun hasCaHeader(headers: Headers): Boolean {
        // A header that is present but empty counts as absent. For example, X-CA set to an empty
        // value returns false, exactly like no header.
        val encoding = headers["X-CA"]?.let {
            it.length > 0
        }
        if (encoding != true) {
            lastEncoding = "no"
        }
        return encoding == true
    }

    private fun isDebug(): Boolean {
        return debug
    }

    /**
     * for java
     */
    @JvmStatic
    fun logError(msg: String) {
        if (isDebug())
            Log.e("Zip_Http", msg)
    }

    /**
     * 上报不同的情况
     */
    @JvmStatic
    @Throws(IOException::class)
    private fun decompressByType(encoding: String, input: ByteArray, from: String, url: String): String {
        val length = input.size
        var result: String
        val startTime = System.currentTimeMillis()
        // Value 1 selects Gzip and 2 selects Brotli. Anything else, including an empty value, is
        // read as plain bytes.
        if (encoding == "1") {
            //使用gzip解压
            try {
                lastEncoding = "Gzip"
                result = NativeCodec.guCps(input)
                logSuccess(url, "Gzip", from, result, startTime)
            } catch (e: Exception) {
                // Turns compression off for all later requests, then rethrows as IOException so it
                // matches the declared failure type.
                enabled = false //失败了，全局禁用压缩功能
                logFailure(url, "Gzip", from, e.message ?: "", input, startTime)
                throw IOException(e.message)
            }
        } else if (encoding == "2") {
            try {
                lastEncoding = "Brotli"
                // The Brotli call returns bytes, decoded here as UTF-8, whereas the Gzip call
                // returns a String directly.
                result = String(NativeCodec.bruCps(input), StandardCharsets.UTF_8)
                logSuccess(url, "Brotli", from, result, startTime)
            } catch (e: Exception) {
                enabled = false
                logFailure(url, "Brotli", from, e.message ?: "", input, startTime)
                throw IOException(e.message)
            }
        } else {
            lastEncoding = "no"
            // Uncompressed bodies use the platform default charset and are neither timed nor sent
            // to reportDuration.
            result = String(input)
            if (isDebug())
                logDebug("$url $from(不压缩)")
        }
        // Counts the received byte length, before decompression. It is skipped when decoding
        // throws, because the exception leaves the method first.
        HttpZipReport.reportSize(length)
        return result
    }

}
