/*
 * Web protocol named openExternalLink that opens the url parameter with an ACTION_VIEW intent,
 * leaving the system to choose a handler.
 */
package com.talvavia.werewolfkill.common.webprotocol

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvavia.ui.webview.protocol.AbsWebProtocol
import org.json.JSONObject

class OpenExternalLinkProtocol : AbsWebProtocol() {
    override fun handle(
        context: Context?,
        callbackId: String?,
        params: JSONObject?
    ): String {
        val url = getStringParam(params, "url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no app can handle the link, the exception is caught and nothing happens. A null
        // context also does nothing.
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        // Returns an empty string, and no callback is sent.
        return ""
    }

    override fun getName(): String {
        return "openExternalLink"
    }
}
