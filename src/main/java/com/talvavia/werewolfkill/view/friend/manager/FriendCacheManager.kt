/*
 * Keeps an in-memory map of the user's friends, keyed by uid, and publishes it through LiveData.
 * refreshFromServer requests the friend list, rebuilds the map in onSuccess and pushes the new map
 * to observers. getFriend and getFriendRemark read that same map synchronously, so they return
 * null or an empty remark until a refresh has succeeded.
 */
package com.talvavia.werewolfkill.view.friend.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.friend.FriendListBean

object FriendCacheManager {

    private val disposables = DisposableBundle()

    /**
     * The map is replaced as a whole and never changed in place, so a value already handed to
     * LiveData observers stays stable.
     */
    private var friendMap = mapOf<Long, FriendBean>()

    private val mutableFriendsLiveData = MutableLiveData(friendMap.toMap())

    val friendsLiveData: LiveData<Map<Long, FriendBean>> = mutableFriendsLiveData

    fun getFriend(uid: Long) = friendMap[uid]

    fun getFriendRemark(uid: Long) = getFriend(uid)?.remark ?: ""

    fun refreshFromServer() {
        val friendListObservable = WKNetWorkApi.getSocialService()
            .getFriends(true)
        ApiHelper.request(friendListObservable,
            object : BaseAutoObserver<BaseResponse<FriendListBean>>(disposables) {
                override fun onSuccess(response: BaseResponse<FriendListBean>?) {
                    // A null response or null data leaves the old map in place, while a null
                    // friends list produces an empty map.
                    response?.data?.let { data ->
                        friendMap = mutableMapOf<Long, FriendBean>().apply {
                            data.friends?.forEach {
                                // If the list holds a duplicate uid, the later entry overwrites
                                // the earlier one.
                                put(it.uid, it)
                            }
                        }.toMap()
                        // setValue, unlike postValue, must be called on the main thread.
                        mutableFriendsLiveData.setValue(friendMap)
                    }
                }

                override fun onFailure(throwable: NetworkThrowable?) {
                }

            })
    }

}
