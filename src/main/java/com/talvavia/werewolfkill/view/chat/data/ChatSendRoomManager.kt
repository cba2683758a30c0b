/*
 * Builds the list of rooms the user can share in a chat with two chained requests: the user's
 * rooms, then their details by id. If either request fails, the callback's onError is called after
 * the observer's own failure handling. Every success ends in withInputEntry, so the list given to
 * onSuccess is never empty.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.bean.RoomInfo
import com.talvavia.werewolfkill.bean.UserRoom
import com.talvavia.werewolfkill.network.WKNetWorkApi

/**
 * The rooms that can be shared in a chat: the user's own rooms, followed by one entry with rid -1
 * that asks for a room number instead.
 */
class ChatSendRoomManager {

    fun loadRoomList(activity: BaseActivity?, callback: DataCallback<List<RoomInfo>>) {
        ApiHelper.request(
            WKNetWorkApi.getRoomService().getUserRooms(),
            object : BaseActivityObserver<BaseResponse<List<UserRoom>>>(activity) {
                override fun onSuccess(response: BaseResponse<List<UserRoom>>) {
                    val userRooms = response.data
                    // With no rooms the second request is skipped, and the list holds only the
                    // input entry.
                    if (userRooms.isNullOrEmpty()) {
                        callback.onSuccess(withInputEntry(ArrayList()))
                        return
                    }
                    // Ids are joined with commas; for example, rooms 12 and 34 give "12,34".
                    loadRoomInfos(activity, userRooms.joinToString(",") { it.rid.toString() }, callback)
                }

                override fun onFailure(e: NetworkThrowable) {
                    super.onFailure(e)
                    callback.onError(e, e.errorCode, e.message)
                }
            })
    }

    private fun loadRoomInfos(activity: BaseActivity?, rids: String, callback: DataCallback<List<RoomInfo>>) {
        ApiHelper.request(
            WKNetWorkApi.getRoomService().multiGetCharteredRoomInfo(rids),
            object : BaseActivityObserver<BaseResponse<List<RoomInfo>>>(activity) {
                override fun onSuccess(response: BaseResponse<List<RoomInfo>>) {
                    // The data is copied into a new list so that adding the input entry does not
                    // change the response's own list. Null data counts as no rooms.
                    callback.onSuccess(withInputEntry(ArrayList(response.data ?: ArrayList())))
                }

                override fun onFailure(e: NetworkThrowable) {
                    super.onFailure(e)
                    callback.onError(e, e.errorCode, e.message)
                }
            })
    }

    /**
     * The input entry goes last, after the rooms in the order the response gave them.
     */
    private fun withInputEntry(rooms: MutableList<RoomInfo>): List<RoomInfo> {
        val inputEntry = RoomInfo()
        inputEntry.rid = -1
        rooms.add(inputEntry)
        return rooms
    }
}
