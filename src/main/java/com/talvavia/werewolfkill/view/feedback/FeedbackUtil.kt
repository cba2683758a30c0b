package com.talvavia.werewolfkill.view.feedback

import android.content.Context
import com.talvavia.werewolfkill.common.LogRecord
import com.talvavia.werewolfkill.common.LogUpload
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher

/**
 * 意见反馈与联系客服的入口。
 * Every entry opens the feedback page; source names the screen the user came from and is written
 * to the log, which openServiceWithLog also uploads.
 */
object FeedbackUtil {

    /**
     * Configures the customer service once; later calls do nothing.
     */
    fun ensureInit() {
        if (!QiyuUtil.configured) {
            QiyuUtil.configUnicorn()
        }
    }

    fun openFeedback(context: Context, source: String) {
        LogRecord.writeLog("feedback from $source")
        WebViewLauncher.openFeedback()
    }

    fun openService(context: Context, source: String) {
        ensureInit()
        LogRecord.writeLog("customer service from $source")
        WebViewLauncher.openFeedback()
    }

    /**
     * Like openService, and uploads the local log files so that the service can read them.
     */
    fun openServiceWithLog(context: Context, source: String) {
        openService(context, source)
        LogUpload.uploadLogs(true) { }
    }
}
