/*
 * Response to a captcha send request, with one int flag read from "try_voice". The flag is exposed
 * as a Boolean through isTryVoice.
 */
package com.talvavia.werewolfkill.bean.config

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * try_voice    是否尝试语音验证  0、否 1、是
 * </pre>
 *
 */
class SendCaptchaRsp(
        @SerializedName("try_voice")
        val tryVoice: Int = 0

) {

        /**
         * True only when tryVoice is exactly 1. A 0, a missing key (which defaults to 0) or any
         * other number gives false.
         */
        val isTryVoice: Boolean
                get() = tryVoice == 1


        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SendCaptchaRsp) return false

                if (tryVoice != other.tryVoice) return false

                return true
        }

        override fun hashCode(): Int {
                // The raw int is enough as a hash because equals compares only this field.
                return tryVoice
        }

        override fun toString(): String {
                return "SendCaptchaRsp(tryVoice=$tryVoice)"
        }


}
