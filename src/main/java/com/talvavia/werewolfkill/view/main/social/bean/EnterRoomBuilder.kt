/*
 * Collects the parameters for entering a room through chained with-methods, each of which sets one
 * field and returns the same builder. Fields can be read from outside but set only through these
 * methods. Instances come only from create, because the constructor is private.
 */
package com.talvavia.werewolfkill.view.main.social.bean

import android.content.Context
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceEnterType

class EnterRoomBuilder private constructor(val context: Context) {
    var fromPage = -1
        private set
    var roomId: Long = 0
        private set
    var sourceType = 0
        private set
    var source = ""
        private set
    var sourceUid: Long = 0
        private set
    /**
     * JvmName makes Java callers see the getter as hasExtra() instead of the default
     * getHasExtra().
     */
    @get:JvmName("hasExtra")
    var hasExtra = false
        private set
    var extra = ""
        private set
    var password = 0
        private set
    var enterType: VoiceEnterType = VoiceEnterType.GET_HOT
        private set
    var autoJoin = false
        private set
    var position = 0
        private set

    fun withEnterType(enterType: VoiceEnterType): EnterRoomBuilder {
        this.enterType = enterType
        return this
    }

    fun withSourceType(sourceType: Int): EnterRoomBuilder {
        this.sourceType = sourceType
        return this
    }

    fun withExtra(extra: String): EnterRoomBuilder {
        // Marks hasExtra even when extra is empty, so callers can tell a set extra from the
        // default one.
        hasExtra = true
        this.extra = extra
        return this
    }

    fun withPosition(position: Int): EnterRoomBuilder {
        this.position = position
        return this
    }

    fun withPassword(password: Int): EnterRoomBuilder {
        this.password = password
        return this
    }

    fun withRoomId(roomId: Long): EnterRoomBuilder {
        this.roomId = roomId
        return this
    }

    fun withFromPage(fromPage: Int): EnterRoomBuilder {
        this.fromPage = fromPage
        return this
    }

    fun withSource(source: String): EnterRoomBuilder {
        this.source = source
        return this
    }

    fun withSourceUid(sourceUid: Long): EnterRoomBuilder {
        this.sourceUid = sourceUid
        return this
    }

    companion object {
        @JvmStatic
        fun create(context: Context): EnterRoomBuilder {
            return EnterRoomBuilder(context)
        }
    }
}
