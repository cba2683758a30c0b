/*
 * Mutable holder for a user with profile strings and an optional local avatar path or bitmap, plus
 * helpers that build key strings.
 */
package com.talvavia.werewolfkill.bean

import android.graphics.Bitmap

class GiftUserInfo {
    var userId: Long = 0
    var nickname: String? = null
    var avatarUrl: String? = null
    var remarkName: String? = null

    var avatarPath: String? = null
    var avatarBitmap: Bitmap? = null

    companion object {
        val nicknameKey: String
            get() = "nickname"

        val avatarKey: String
            get() = "avatar"

        /**
         * Numbering is one-based: numberedKey("nickname", 0) gives "nickname1".
         */
        fun numberedKey(prefix: String, index: Int): String {
            return prefix + (index + 1)
        }
    }
}
