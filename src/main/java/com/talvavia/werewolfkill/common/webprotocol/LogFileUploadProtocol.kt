/*
 * Web protocol named logFileUpload that uploads logs when a page calls it and reports the outcome
 * to the page's JavaScript callback.
 */
package com.talvavia.werewolfkill.common.webprotocol

import android.content.Context
import com.talvavia.ui.webview.protocol.AbsWebProtocol
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.LogUpload
import org.json.JSONException
import org.json.JSONObject

class LogFileUploadProtocol : AbsWebProtocol() {
    override fun handle(
        context: Context?,
        callbackId: String?,
        params: JSONObject?
    ): String {
        // The loading indicator is shown only when the context is a BaseActivity, and the callback
        // dismisses it under the same check.
        if (context is BaseActivity) {
            context.showLoading2()
        }
        LogUpload.uploadLogs(true) { uri ->
            if (context is BaseActivity) {
                context.dismissLoadingDebounced()
            }
            // An empty uri counts as failure and is sent as result false with an empty url.
            val success = uri.isNotEmpty()
            try {
                val json = JSONObject()
                json.put("result", success)
                json.put("url", uri)
                dispatcher.callJavascript(callbackId, json.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Returns an empty string at once, because the real result arrives later through
        // callJavascript.
        return ""
    }

    override fun getName(): String {
        return "logFileUpload"
    }
}
