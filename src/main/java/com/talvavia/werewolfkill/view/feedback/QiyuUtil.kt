package com.talvavia.werewolfkill.view.feedback

/**
 * 七鱼客服配置。
 * The Qiyu customer-service SDK is not part of this build, so customer-service requests are
 * answered by the app's own feedback page (see FeedbackUtil); this object only records that the
 * service was configured at start-up.
 */
object QiyuUtil {

    @Volatile
    var configured = false
        private set

    fun configUnicorn() {
        configured = true
    }
}
