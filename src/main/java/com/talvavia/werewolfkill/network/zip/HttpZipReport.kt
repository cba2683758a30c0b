/*
 * Collects decompression metrics for reporting. Response sizes are averaged and logged only in
 * debug builds. Decompression durations and errors are uploaded through LogUtil as map strings.
 * HttpZipUtil feeds it after each decode attempt, possibly from several network threads. For that
 * reason the counters are volatile and the methods that accumulate into them are synchronized.
 */
package com.talvavia.werewolfkill.network.zip

import android.util.Log

import com.welib.alinetlog.AliNetLogUtil
import com.talvavia.lib.baseutil.BaseUtil
import com.talvavia.network.utils.LogUtil

/**
 * http的上报
 */
object HttpZipReport {
    /**
     * Count and sum of sizes since the last average; both are reset together after each flush.
     */
    @Volatile
    private var sizeCount = 0
    @Volatile
    private var totalSize = 0L // 统计size

    @Volatile
    private var durationCount = 0
    @Volatile
    private var totalDuration = 0L //统计耗时

    private fun logDebug(msg: String) {
        if (BaseUtil.isDebug())
            Log.e("HttpReport", msg)
    }

    /**
     * 统计消耗的流量
     */
    @Synchronized
    private fun recordSize(size: Int) {
        sizeCount++
        totalSize += size
        // Flushes on the 101st sample. For example, 101 sizes totalling 20200 give avgSize 200.0,
        // and then both counters restart at zero.
        if (sizeCount > 100) {
            val avg = 1f * totalSize / sizeCount
            HttpZipUtil.logDebug("avgSize:$avg totalSize: $totalSize")
            sizeCount = 0
            totalSize = 0
        }
    }

    fun reportSize(size: Int) {
        if (BaseUtil.isDebug()) {
            recordSize(size)
        }
    }

    /**
     * Uploads one error entry per failure, with no batching. A null message becomes an empty
     * errmsg.
     */
    fun reportError(error: String?, from: String, url: String, reqZip: String) {
        val map: MutableMap<String, String> = HashMap()
        map["name"] = "ZipError"
        map["errmsg"] = error ?: ""
        map["from"] = from
        map["req_zip"] = reqZip
        map["type"] = "http"
        map["url"] = url
        logDebug("error:$error map=$map")
        LogUtil.upload(AliNetLogUtil.PORT.http, AliNetLogUtil.TYPE.err, map.toString())
    }

    /**
     * 上报耗时，超过 40 单独上报，否则每 30 次上报一次平均值
     */
    @Synchronized
    fun reportDuration(url: String, from: String, reqZip: String, time: Long) {
        // Durations above 40 are uploaded one by one and never enter the average. They are
        // milliseconds when logSuccess is the caller.
        if (time > 40) {
            val map: MutableMap<String, String> = HashMap()
            map["name"] = "ZipLong"
            map["url"] = url
            map["type"] = "http"
            map["req_zip"] = reqZip
            map["from"] = from
            map["duration"] = time.toString()
            LogUtil.upload(AliNetLogUtil.PORT.http, AliNetLogUtil.TYPE.err, map.toString())
            logDebug("unzip long map=$map")
        } else {
            totalDuration += time
            durationCount++
            if (durationCount >= 30) {
                val avg = 1F * totalDuration / durationCount
                val map: MutableMap<String, String> = HashMap()
                map["name"] = "ZipAvg"
                map["type"] = "http"
                map["total"] = "30"
                map["avg_time"] = avg.toString()
                map["req_zip"] = reqZip
                LogUtil.upload(AliNetLogUtil.PORT.http, AliNetLogUtil.TYPE.err, map.toString())
                logDebug("avg_time:$avg map=$map")
                totalDuration = 0
                durationCount = 0
            }
        }
    }

}
