/*
 * Turns cached mini user records into GiftUserInfo entries, decodes their avatar bitmaps on the IO
 * thread, and passes the list to callback on the main thread. callback must be assigned before
 * onLoaded or onFailed runs.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper

import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.werewolfkill.bean.GiftUserInfo
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.manager.UserCacheManager

class GetUserInfoListener : UserCacheManager.OnRequestDoneListener {
    override fun onLoaded(userInfoMinis: List<UserInfoMini>?) {
        val result = ArrayList<GiftUserInfo>()
        if (userInfoMinis != null) {
            for (i in userInfoMinis.indices) {
                val userInfoMini = userInfoMinis[i]
                val userInfo = GiftUserInfo()
                userInfo.userId = userInfoMini.uid
                // avatarUrl holds the nickname text, and avatarPath holds the avatar that is
                // decoded below.
                userInfo.avatarUrl = userInfoMini.nickname
                userInfo.avatarPath = userInfoMini.avatar
                // 按序号生成 key
                userInfo.nickname = GiftUserInfo.numberedKey(GiftUserInfo.nicknameKey, i)
                userInfo.remarkName = GiftUserInfo.numberedKey(GiftUserInfo.avatarKey, i)
                result.add(userInfo)
            }
        }

        // Read before the thread hop, so the callback set at this moment is the one invoked later.
        val callback = this.callback
        // 解析他们头像的bitmap
        ThreadUtil.runOnIoThread {
            for (userInfo in result) {
                if (!userInfo.avatarPath.isNullOrEmpty())
                    userInfo.avatarBitmap = ImageLoadUtils.decodeBitmap(userInfo.avatarPath)
            }
            ThreadUtil.runOnMainThread { invokeCallback(callback, result) }
        }
    }

    private fun invokeCallback(callback: (Boolean, List<GiftUserInfo>) -> Unit,
            result: List<GiftUserInfo>) {
        // Success means at least one entry was built, so a null or empty load reports false.
        callback(result.isNotEmpty(), result)
    }

    override fun onFailed() {
        // Called directly, without switching threads.
        callback(false, ArrayList())
    }

    lateinit var callback: (Boolean, List<GiftUserInfo>) -> Unit;
}
