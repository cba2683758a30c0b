/*
 * Fetches mini user info for the uids of gift records and builds GiftUserInfo entries with keys
 * made from the list index. It puts the gift record's name and avatar in place for anonymous
 * senders, decodes avatar bitmaps on the IO thread, and reports to the callback on the main
 * thread. findUserByName then looks up these entries by the generated keys and returns either a
 * bitmap or a name string.
 */
package com.talvavia.werewolfkill.view.gameroom.uihelper

import android.text.TextUtils
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.bean.GiftUserInfo
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.manager.UserCacheManager
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift

object GiftUserInfoHelper {
    fun getUserInfoForCocos(
        userInfoList: List<CMD_7115_Gift.GiftUserInfo>,
        disposableBundle: DisposableBundle, callback: (Boolean, List<GiftUserInfo>) -> Unit
    ) {
        // An empty input skips the request and reports false with an empty list at once.
        if (userInfoList.isEmpty()) {
            callback(false, ArrayList())
            return
        }
        // 提取 uid
        val allUids = userInfoList.map { it.uid }
        // 获取用户信息
        UserCacheManager.loadMiniUsersCachedByType(
            0,
            LinkedHashMap<Long, UserInfoMini>(),
            disposableBundle,
            allUids,
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(userInfoMinis: List<UserInfoMini>?) {
                    val result = ArrayList<GiftUserInfo>()
                    userInfoMinis?.forEachIndexed { index, userInfoMini ->
                        val userInfo = GiftUserInfo()
                        userInfo.userId = userInfoMini.uid
                        userInfo.avatarUrl = userInfoMini.nickname
                        userInfo.avatarPath = userInfoMini.avatar
                        // 按序号生成 key
                        userInfo.nickname = GiftUserInfo.numberedKey(GiftUserInfo.nicknameKey, index)
                        userInfo.remarkName = GiftUserInfo.numberedKey(GiftUserInfo.avatarKey, index)
                        // 匿名的信息替换

                        val anonymousInfo = userInfoList.find {userInfo.userId == it.uid }
                        // For anonymous senders, the shown name and the decoded avatar come from
                        // the gift record, not the cached profile.
                        if (anonymousInfo?.isAnonymous == true) {
                            userInfo.avatarUrl = anonymousInfo.nickname
                            userInfo.avatarPath = anonymousInfo.avatar
                        }
                        result.add(userInfo)
                    }
                    // 解析他们头像的bitmap
                    ThreadUtil.runOnIoThread {
                        for (userInfo in result) {
                            if (!userInfo.avatarPath.isNullOrEmpty())
                                userInfo.avatarBitmap =
                                    ImageLoadUtils.decodeBitmap(userInfo.avatarPath)
                        }
                        // False only when nothing was built, for example when the load result is
                        // null.
                        ThreadUtil.runOnMainThread { callback(result.isNotEmpty(), result) }
                    }
                }

                override fun onFailed() {
                    // Reported directly on the calling thread, without the IO or main thread hop.
                    callback(false, ArrayList())
                }
            })

    }

    /**
     * Returns Any?: avatarBitmap when isNickname is true, otherwise the avatarUrl field, which
     * holds the nickname text. Example: a targetName that equals the second entry's remarkName,
     * ignoring case, returns that entry's bitmap.
     */
    fun findUserByName(
        targetName: String,
        isNickname: Boolean,
        userList: List<GiftUserInfo>?
    ): Any? {
        // 空值的处理
        if (TextUtils.isEmpty(targetName) || userList == null)
            return null

        // 头像和昵称，这里需要与生成的 key 对应
        for (userInfo in userList) {
            // isNickname checks remarkName, which holds the avatarKey-based key, while the other
            // branch checks nickname, which holds the nicknameKey-based key.
            if (isNickname) {
                if (targetName.equals(userInfo.remarkName, true)) {
                    return userInfo.avatarBitmap
                }
            } else {
                if (targetName.equals(userInfo.nickname, true)) {
                    return userInfo.avatarUrl
                }
            }
        }
        // No match, including an empty list, gives null.
        return null
    }
}
