/*
 * Buffers timestamped log lines in memory and writes them on a background HandlerThread to one
 * file per day. writeLog adds each line to a shared StringBuffer and posts flushTask, either at
 * once or, if a write is underway, once after two seconds. A flush creates the day's file with a
 * header if it is new, trims the file when it is large or space is low, writes and clears the
 * buffer, then prunes old entries and zips earlier days.
 */
package com.talvavia.werewolfkill.common

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.talvavia.lib.baseutil.BaseUtil
import com.talvavia.werewolfkill.util.FileUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object LogRecord {
    /**
     * Pending text shared by caller threads, which append, and the handler thread, which writes,
     * clears and prepends headers; each StringBuffer call is synchronized on its own.
     */
    private val buffer = StringBuffer()

    @Volatile
    private var writing = false

    @Volatile
    private var flushScheduled = false

    private val handlerThread: HandlerThread = HandlerThread("LogRecord")

    private var handler: Handler? = null

    /**
     * Clears the scheduled flag before writing, so a message that arrives during this flush can
     * queue another delayed one.
     */
    private var flushTask: Runnable = Runnable {
        flushScheduled = false
        flushToFile()
    }

    private fun ensureHandler() {
        // Double-checked so the thread is started and the handler built only once, under the class
        // lock; later calls skip the lock.
        if (handler == null) {
            synchronized(LogRecord::class.java) {
                if (handler == null) {
                    handlerThread.start()
                    handler = Handler(handlerThread.looper)
                }
            }
        }
    }

    /**
     * Returns true when available space is at or below 419,430,400 (400 × 1024 × 1024), that is,
     * when space is low; any exception leaves it false.
     */
    private fun hasEnoughMemory(): Boolean {
        // 剩余空间不超过 400MB
        var flag = false
        try {
            if (FileUtil.getAvailableSpace() <= 400 * 1024 * 1024) {
                flag = true;
            }

            Log.d(
                "LogRecord",
                "hasEnoughMemory " + FileUtil.getAvailableSpace() + " ， flag=" + flag
            )
        } catch (th: Throwable) {

        }
        return flag
    }

    /**
     * True above 41,943,040 bytes (40 MB) or when hasEnoughMemory reports low space; a missing
     * file counts as size 0.
     */
    private fun shouldTruncate(file: File): Boolean {
        // 文件超过 40M，或剩余空间不足
        return getFileSize(file) > 40 * 1024 * 1024 || hasEnoughMemory()
    }

    /**
     * Above 83,886,080 bytes the writer opens the file without append, replacing its contents.
     */
    private fun isFileTooLarge(file: File): Boolean {
        // 文件超过 80M
        return getFileSize(file) > 80 * 1024 * 1024
    }

    @Synchronized
    private fun scheduleFlush() {
        // 同一时间只安排一次延时刷新
        if (flushScheduled) return
        flushScheduled = true
        postFlush(2000)
    }

    private fun postFlush(delay: Long) {
        handler?.postDelayed(flushTask, delay)
    }

    private fun requestFlush() {
        // During a write only one 2-second delayed flush is queued; otherwise a flush is posted to
        // run at once on the handler thread.
        if (writing) {
            scheduleFlush()
        } else {
            postFlush(0)
        }
    }

    /**
     * Runs on the handler thread via flushToFile and holds the object lock, the same one
     * scheduleFlush uses, for the whole write and cleanup.
     */
    @Synchronized
    private fun writeBufferToFile(path: String) {
        // 如果需要写入日志，当前没有正在写入的文件，则写入文件
        if (buffer.length != 0 && !writing) {
            writing = true

            try {
                // 写入日志记录到文件
                val file = File(path)
                // 如果文件过大或剩余空间不足，则裁剪
                truncateLogFile(file)

                // Append mode is turned off when the file is still over 80 MB after trimming, so
                // the buffer then overwrites it.
                val fw = FileWriter(file, !isFileTooLarge(file))
                val bw = BufferedWriter(fw)
                try {
                    // Snapshot of the buffer; only this many leading characters are removed
                    // afterwards, so lines appended mid-write stay for the next flush.
                    val content = buffer.toString()
                    bw.write(content)
                    bw.flush()
                    // 删除旧内容
                    buffer.delete(0, content.length)
                    bw.close()
                } finally {
                    fw.close()
                }
            } catch (th: Throwable) {
                try {
                    Log.d("LogRecord", "write error!! msg=$th")
                } finally {
                    writing = false
                }
            }
            writing = false
            // 删除大于三天的日志文件
            // 压缩一天以前的日志文件
            cleanupLogs()
        }
    }

    private fun flushToFile() {
        val path = getTodayLogPath()
        // Passing true puts the header at the buffer front when the day's file is newly created,
        // so it is written first.
        createFileIfNeeded(path, true)
        // 写入buffer
        writeBufferToFile(path)
    }

    private fun appendLine(message: String) {
        // 日志记录单条最大不超过 4000
        var line = message
        // A 5000-character message keeps its first 4000 characters, written as "HH:mm:ss.SSS: "
        // plus that text plus a newline.
        if (line.length > 4000) line = line.substring(0, 4000)

        // 时:分:秒.毫秒 +  日志内容 + 换行符
        val logRecord = StringBuilder()
        logRecord.append(formatTime("HH:mm:ss.SSS")).append(": ").append(line).append("\n")

        // 添加记录
        buffer.append(logRecord)
    }

    private fun replaceFile(tempPath: String, file: File) {
        val fileTemp = File(tempPath)
        fileTemp.renameTo(file)
    }

    private fun cleanupLogs() {
        // 删除大于三天的日志文件
        deleteOldFiles(false)
        // 压缩一天以前的日志文件
        zipLogFiles()
    }

    private fun buildHeader(): String {
        val version = BaseUtil.getAppInfo().version
        val deviceBrand = Build.MODEL
        val osVersion = Build.VERSION.SDK_INT.toString()
        val header = StringBuilder()
        header.append(formatTime("yyyy-MM-dd HH:mm:ss")).append("\n")
            .append("app_version:").append(version).append("\t")
            .append(" device_name:").append(deviceBrand).append("\t")
            .append(" sdk:").append(osVersion).append("\n")
            .append(" --------- beginning of  log  ---------\n\n")
        return header.toString()
    }

    private fun insertHeader() {
        buffer.insert(0, buildHeader())
    }

    /**
     * 当文件大小大于某个值或剩余空间不足的时候，移除该文件靠前的日志
     *
     * @param file 日志文件
     */
    private fun truncateLogFile(file: File) {
        if (!shouldTruncate(file)) return
        // Kept lines go to a sibling file ending in _temp, created without a header, which then
        // replaces the original.
        val tempPath = file.absolutePath + "_temp"
        var deleteSuccess = false
        createFileIfNeeded(tempPath, false)
        val inputStreamReader = FileReader(file)
        val inputReader = BufferedReader(inputStreamReader)

        val fileWriter = FileWriter(tempPath)
        val writer = BufferedWriter(fileWriter)
        try {
            val separator = System.getProperty("line.separator")
            var s: String
            var lineNumber = 0L
            while ((inputReader.readLine().also { s = it.toString() }) != null) {
                lineNumber++
                cutOfThreadFileL(writer, lineNumber, s, separator)
            }
            // The header goes to the buffer, not the temp file, so the next write appends it right
            // after the kept tail.
            insertHeader()
            writer.flush()

            inputStreamReader.close()
            inputReader.close()
            fileWriter.close()
            writer.close()

            deleteSuccess = true
        } catch (e: Throwable) {
            Log.d("LogRecord", "deleteExtraLog error!! msg=$e")
        } finally {
            runCatching { inputReader.close() }
            runCatching { writer.close() }
        }
        // The rename runs even if copying failed; in that case every entry in the log directory is
        // then deleted, the trtc directory included.
        replaceFile(tempPath, file)
        if (!deleteSuccess) deleteOldFiles(true)
    }

    /**
     * 只保留第 40 万行及之后的日志
     *
     * @param writer 写入器
     * @param lineNumber 当前日志的行号
     * @param s      当前读取的单行日志
     * @param separator 换行符
     * @throws IOException 写入异常
     */
    @Throws(IOException::class)
    private fun cutOfThreadFileL(
        writer: BufferedWriter,
        lineNumber: Long,
        s: String,
        separator: String?
    ) {
        if (lineNumber >= 400000) {
            writer.write(s + separator)
        }
    }

    /**
     * 删除旧的日志文件
     *
     * @param deleteAll 是否删除全部，true 删除全部，false 只删除3天以前的
     */
    private fun deleteOldFiles(deleteAll: Boolean) {
        try {
            val fileDir = File(FileConfig.getLogDir())
            // Matches names starting with a yyyy-MM-dd style date, covering both day directories
            // and their .zip archives.
            val pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}.*")
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            for (file in fileDir.listFiles() ?: emptyArray()) {
                deleteIfExpired(pattern, file, format, deleteAll)
            }
        } catch (e: Exception) {
            Log.d("LogRecord", "deleteOldFiles error! msg=$e")
        }
    }

    private fun getFileSize(file: File): Double {
        return if (!file.exists()) 0.0 else file.length().toDouble()
    }

    /**
     * 删除旧的日志文件
     *
     * @param pattern       regex 匹配
     * @param file          待校验文件
     * @param format        格式化实例
     * @param deleteAll     是否删除全部，true 删除全部，false 只删除3天以前的
     */
    private fun deleteIfExpired(
        pattern: Pattern,
        file: File,
        format: SimpleDateFormat,
        deleteAll: Boolean
    ) {
        try {
            // 日志文件名符合日期格式的删除
            if (pattern.matcher(file.name).matches() && !deleteAll) {
                var currentTimeStamp: Long = 0
                // parse reads only the leading date and ignores a trailing .zip; a null result
                // keeps the stamp at 0, which counts as expired.
                val dt = format.parse(file.name)
                if (dt != null) currentTimeStamp = dt.time
                // 大于3天的统一删除掉
                if (System.currentTimeMillis() - currentTimeStamp > 3 * 24 * 60 * 60 * 1000) {
                    // The 3-day limit is 259,200,000 ms, measured from midnight of the named day
                    // in the device's default time zone.
                    file.deleteRecursively()
                }

            } else if (deleteAll || file != File(FileConfig.getTrtcDir())) {
                // 直接删除掉，不符合日期格式的为旧版本日志文件；trtc 日志目录只在删除全部时删除
                file.deleteRecursively()
            }
        } catch (e: Exception) {
            Log.d("LogRecord", "doDelete error! msg=$e")
        }

    }

    /**
     * 压缩一天以前的日志文件
     */
    private fun zipLogFiles() {
        try {
            val fileDir = File(FileConfig.getLogDir())
            val today: String = formatTime("yyyy-MM-dd")
            val pattern: Pattern = Pattern.compile(".*zip$")
            for (file: File in fileDir.listFiles() ?: emptyArray()) {
                zipOldLogFile(file, today, pattern)
            }
        } catch (e: Exception) {
            Log.d("LogRecord", "zipFiles error! msg=$e")
        }

    }

    private fun zipOldLogFile(file: File, today: String, pattern: Pattern) {
        try {
            // 跳过今天的日志文件、已压缩过的日志文件
            val orgName = file.name
            // Today's directory, existing .zip files and the trtc folder are skipped. Other day
            // directories are zipped, and removed only if zipping succeeds.
            if (!orgName.equals(today) && !pattern.matcher(orgName)
                    .matches() && file != File(FileConfig.getTrtcDir())
            ) { // 跳过今天的日志文件、已压缩过的日志文件、trtc 日志目录
                val path = file.absolutePath // 需要压缩的源文件的路径
                val zip = "$path.zip" // 目的文件
                if (FileUtil.zipPath(path, zip)) {
                    file.deleteRecursively()
                }
            }
        } catch (e: Exception) {
            Log.d("LogRecord", "zip error! msg=$e")
        }

    }

    /**
     * Builds a new formatter on every call, so threads calling it share no formatter state; the
     * time zone is the device default.
     */
    fun formatTime(pattern: String): String {
        val startTime: java.util.Date = Date(System.currentTimeMillis())
        val formatter: SimpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)
        return formatter.format(startTime)
    }

    private fun getTodayLogPath(): String {
        val fileName: String = formatTime("yyyy-MM-dd")
        // Each day gets its own directory holding one file, both named after the date; the log
        // directory string is concatenated as given.
        return FileConfig.getLogDir() + fileName + "/" + fileName + ".log"
    }

    private fun createFileIfNeeded(path: String, needHeader: Boolean) {
        var writeHeader: Boolean = false
        try {
            // A file that is not readable is created, and only then may a header be queued.
            if (!FileUtil.isReadableFile(path)) {
                FileUtil.createFileIfAbsent(path)
                writeHeader = true
            }
        } catch (e: Exception) {
            Log.e("LogRecord", "createFileIfNeed error! msg=$e")
        }
        if (writeHeader && needHeader) {
            insertHeader()
        }
    }

    private fun isNonEmpty(text: String?): Boolean {
        return !(text == null || text.length == 0)
    }

    /**
     * 写入日志
     *
     * @param logMessage 需要写入的日志内容
     */
    fun writeLog(logMessage: String?) {
        // 没有记录内容则不写入
        if (!isNonEmpty(logMessage)) {
            // Null or empty messages return before the handler is created.
            return
        }
        ensureHandler()
        val message = logMessage ?: ""
        try {
            appendLine(message)
            // Errors while buffering or posting are logged here and not rethrown.
            requestFlush()
        } catch (th: Throwable) {
            Log.d("LogRecord", "log error!! msg=$th")
        }
    }
}
