/*
 * Lists the players in a room, page by page. requestOnlineList sends command 1040 over the socket,
 * and the reply reaches onOnlineListResult. That method joins the returned UIDs with the UIDs of
 * seated players who have not quit, then starts paging at page 0. Each page of 20 UIDs uses users
 * already cached by the activity and fetches the rest over HTTP, caching them before showUsers
 * sorts them by seat and fills the adapter. Each load-more from the refresh layout repeats paging
 * with the current pageIndex.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.online

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.torvino.listener.BtRoomOnlineCmdListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.RoomOnlineFragmentBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.SeatStatus
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTWPlayerDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser

/**
 * 血染钟楼 - 房间在线成员列表
 */
class BtRoomOnlineHelper(
    private val activity: TorviNoRoomActivity,
    parent: ViewGroup
) : OnLoadMoreListener, OnItemClickListener<IUser> {

    /**
     * Passing true attaches the inflated layout to parent right away, so the helper never adds its
     * own root view.
     */
    private val binding = RoomOnlineFragmentBinding.inflate(LayoutInflater.from(activity), parent, true)

    // 在线成员UID的列表
    private val onlineUidList: MutableList<Long> = mutableListOf()
    // 页码
    private var pageIndex = 0

    // 在线人数文本
    private var countView: TextView? = null
    private val adapter: BtRoomOnlineAdapter

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = BtRoomOnlineAdapter(this, activity)
        binding.recyclerView.adapter = adapter
        binding.layoutRefresh.setOnLoadMoreListener(this)
        // The loading view stays visible until the first page is shown, a fetch fails, or the
        // socket reply arrives.
        binding.loadingView.showLoading()
    }

    // 各个页面展示
    private fun showUsers(list: List<IUser>) {
        // 按座位顺序排列，不在座位上的排在最后
        val sortedList = list.sortedBy {
            // A negative seat index means the user has no seat, and it maps to Int.MAX_VALUE so
            // that user sorts last. For example, users on seats 3, none and 0 come out in the
            // order seat 0, seat 3, unseated. sortedBy is stable, so unseated users keep their
            // input order.
            val seatIndex = activity.gameInfo.findSeatOfUser(it.uid)
            if (seatIndex < 0) Int.MAX_VALUE else seatIndex
        }
        // Page 0 replaces every adapter item, and later pages append to them.
        if (pageIndex == 0) {
            adapter.setItems(sortedList)
            binding.loadingView.hideLoading()
        } else {
            adapter.addItems(sortedList)
        }
        // An empty first page turns load-more off. An empty later page marks the list as having no
        // more data.
        if (CollectionUtil.listSize(list) <= 0) {
            if (pageIndex == 0) {
                binding.layoutRefresh.setEnableLoadMore(false)
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData()
            }
        } else {
            binding.layoutRefresh.finishLoadMore(true)
            // pageIndex advances only here, so a failed or empty fetch leaves the same page to be
            // requested again.
            pageIndex++
        }
    }


    // 加载下一页数据
    private fun pageLoadUserInfo() {
        if (onlineUidList.isEmpty()) {
            return
        }
        // 列表中各页的首位标识
        val fromIndex = pageIndex * 20
        if (fromIndex >= onlineUidList.size) {
            binding.layoutRefresh.finishLoadMoreWithNoMoreData()
            return
        }
        val toIndex = ((pageIndex + 1) * 20).coerceAtMost(onlineUidList.size)
        val uids = CollectionUtil.subListSafe(onlineUidList, fromIndex, toIndex)
        val users = mutableListOf<IUser>()
        val noResults = mutableListOf<Long>()
        for (uid in uids) {
            val hUser = activity.getUser(uid)
            if (hUser == null) {
                noResults.add(uid)
            } else {
                users.add(hUser)
            }
        }
        if (CollectionUtil.isNotEmpty(noResults)) {
            // 请求缓存中没有的User的数据
            val uidStr = noResults.joinToString(",")
            val observable = WKNetWorkApi.getAccountService().getMultiUserSimpleInfoV2(uidStr, 6)
            // The observer is tied to the activity's disposables, so it ends along with them.
            ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<List<UserInfoMini>>>(activity.disposables) {
                override fun onSuccess(response: BaseResponse<List<UserInfoMini>>?) {
                    // Missing data is handled the same way as a network failure: the load-more is
                    // marked failed and pageIndex is left as it was.
                    val userList = response?.data ?: run {
                        binding.loadingView.hideLoading()
                        binding.layoutRefresh.finishLoadMore(false)
                        return
                    }
                    for (user in userList) {
                        activity.putUserCache(user)
                    }

                    // Cached users come first, followed by fetched users in request order. Any UID
                    // the server did not return is dropped from this page.
                    val resultUsers: MutableList<IUser> = mutableListOf<IUser>()
                    resultUsers.addAll(users)
                    for (uid in noResults) {
                        val hUser = activity.getUser(uid)
                        if (hUser != null) {
                            resultUsers.add(hUser)
                        }
                    }
                    showUsers(resultUsers)
                }

                override fun onFailure(e: NetworkThrowable) {
                    binding.loadingView.hideLoading()
                    binding.layoutRefresh.finishLoadMore(false)
                }
            })
        } else {
            showUsers(users)
        }
    }

    // 合并在线成员与座位上玩家的UID后从第一页开始加载
    private fun appendOnlineUids(list: MutableList<Long>) {
        // 用户主动退出的玩家不显示
        val listAliveUid = activity.gameInfo.seatInfoMap.values
            .filter { it.status != SeatStatus.Quit && it.uid > 0 }
            .map { it.uid }
        // Seated players are appended after the UIDs from the reply, so both sources are paged
        // together.
        list.addAll(listAliveUid)
        onlineUidList.addAll(list)
        // The count is the size of the combined list, and it is shown only if setCountView was
        // called before the reply arrived.
        countView?.text = onlineUidList.size.toString()
        // Resetting to page 0 makes the first page replace the adapter items instead of appending
        // to them.
        pageIndex = 0
        pageLoadUserInfo()
    }

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageLoadUserInfo()
    }

    // 请求在线成员列表
    fun requestOnlineList() {
        val cmd1040 = CmdGenerator.sendCommand1040()
        // The tag and the listener route the 1040 reply back to onOnlineListResult with this
        // helper.
        SocketInstance.getInstance().sendRequest(cmd1040, "REQUEST_TAG_BLOOD_TOWER", BtRoomOnlineCmdListener(this))
    }

    // 成员列表的点击事件
    override fun onItemClick(position: Int, entry: IUser, view: View) {
        // 显示对这个Player的相关信息操作
        BloodTWPlayerDialog(activity, entry.uid).apply {
            // Kicking a player out removes only the adapter row at the position captured at click
            // time. onlineUidList and the count text stay unchanged.
            setKickOutListener {
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }.show()
        StatInst.trackButtonClick("blood_room", "avatar")
    }

    fun setCountView(countView: TextView?) {
        this.countView = countView
    }

    companion object {
        /**
         * Reply to the online list request; BtRoomOnlineCmdListener passes it on. Always returns
         * true.
         */
        @JvmStatic
        fun onOnlineListResult(
            onlineHelper: BtRoomOnlineHelper,
            commandIn: CommandIn?,
            visitor: CMD_1040_Visitor?,
            error: CmdInError?
        ): Boolean {
            // The loading view is hidden for both errors and results. A null visitor or body
            // becomes an empty list, so only the seated players get listed.
            onlineHelper.binding.loadingView.hideLoading()
            if (error != null) {
                ToastUtil.show(error.errStr)
            } else {
                onlineHelper.appendOnlineUids(visitor?.body ?: ArrayList())
            }
            return true
        }
    }
}
