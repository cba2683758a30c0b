/*
 * Receives each TRTC volume report as a function call and sends every user above the volume
 * threshold to a GameMuteManager mute check. The uids of those users are then sent to
 * TorviNoRoomViewModel.onSpeakerListUpdate.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import android.text.TextUtils
import com.tencent.trtc.TRTCCloudDef.TRTCVolumeInfo
import com.talvavia.werewolfkill.common.trtc.GameMuteManager
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.NumberUtil

// Turns TRTC volume callbacks into the list of users currently speaking.
internal class SpeakerVolumeHandler(
    private val uid: Long,
    private val model: TorviNoRoomViewModel
) : (ArrayList<TRTCVolumeInfo>?) -> Unit {

    override fun invoke(volumes: ArrayList<TRTCVolumeInfo>?) {
        handleSpeakerVolumes(volumes)
    }

    private fun handleSpeakerVolumes(volumes: ArrayList<TRTCVolumeInfo>?) {
        // A null report returns before onSpeakerListUpdate, so no speaker update is sent for it.
        if (volumes == null) return
        val config = ConfigProvider.getInstance().value
        // A missing or non-positive configured threshold falls back to 10. The comparisons below
        // are strict, so a volume of exactly 10 does not count as speaking.
        var threshold = config?.extra?.volume_threshold ?: 0
        if (threshold <= 0) {
            threshold = DEFAULT_VOLUME_THRESHOLD
        }
        for (info in volumes) {
            if (info.volume > threshold) {
                val userId = info.userId.toString()
                val roomInfo = model.roomInfo
                GameMuteManager.checkMute(userId, uid, roomInfo.value?.gameType ?: 0)
            }
        }
        // 0 marks a user below the volume threshold; an empty userId is the local user
        val speakerList = ArrayList<Long>(volumes.size)
        for (info in volumes) {
            val speakUid = if (info.volume > threshold) {
                if (TextUtils.isEmpty(info.userId)) {
                    UserInfoProvider.getInstance().getUid()
                } else {
                    NumberUtil.toLong(info.userId)
                }
            } else {
                0L
            }
            speakerList.add(speakUid)
        }
        // Example with threshold 10: volumes 5, 30 for user "42" and 20 for an empty userId give
        // [0, 42, own uid], which filters to [42, own uid].
        val filtered = speakerList.filter { it > 0 }
        for (id in filtered) {
            // Speakers who are not on a seat are only logged; they stay in the list sent on.
            if (!model.isUserOnSeat(id)) {
                WSLogUtil.recordLog("TorviNoRoomViewModel", 10001, "onSpeakerStateChange, uid: $id")
            }
        }
        model.onSpeakerListUpdate(ArrayList(filtered))
    }

    companion object {
        private const val DEFAULT_VOLUME_THRESHOLD = 10
    }
}
