/*
 * Shows a bottom sheet that lists the online users of an Avalon room, one page at a time. On
 * create it sizes itself, sets up the list and sends socket command 1040. The reply comes back
 * through AvalonOnlineCmdListener to onOnlineResult, which stores every uid and loads the first
 * page. Each page takes up to pageSize uids, uses the users that activity.getUser already returns,
 * fetches the rest over HTTP, sorts them by seat and hands them to the adapter. The refresh
 * layout's load-more calls loadPage again, and page only advances after a non-empty slice is
 * shown.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.avalon.callback.AvalonOnlineCmdListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.AvalonOnlineDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonOnlineAdapter
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.AvalonPlayerDialog
import kotlin.math.min

class AvalonOnlineDialog(val activity: AvalonRoomActivity): BaseSheetDialog(activity), OnLoadMoreListener,
    OnItemClickListener<IUser> {
    private lateinit var  binding: AvalonOnlineDialogBinding
    private lateinit var adapter: AvalonOnlineAdapter
    /**
     * Index of the next slice of onlineUidList to show, zero-based. addOnlineUids resets it and
     * showUsers advances it.
     */
    private var page = 0
    /**
     * Every uid from the socket reply, in reply order, which paging slices by index.
     */
    private val onlineUidList = mutableListOf<Long>()
    private var pageSize = 20

    override fun initViews() {
        binding = AvalonOnlineDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.root)

        baseBinding.root.setBackgroundResource(R.drawable.bg_custom_dialog)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet takes 75% of the screen height, so a 2000 px screen gives 1500. The peek
        // height is set to the same value so the sheet opens fully.
        val maxHeight = (ScreenUtil.getScreenHeight() * 0.75).toInt()
        val rootParams = baseBinding.root.layoutParams
        rootParams.height = maxHeight
        baseBinding.root.layoutParams = rootParams
        behavior.setPeekHeight(rootParams.height)
        val oldParams = binding.nestedscrollview.layoutParams
        val size = binding.layoutOnline.layoutParams.height
        // The scroll area gets what is left after 30 dp and the fixed height of the online header.
        // With 1500 px, 90 px for 30 dp and a 120 px header it gets 1290.
        oldParams.height = maxHeight - DimenUtil.dp2px(30f) - size
        binding.nestedscrollview.layoutParams = oldParams
        // The list and its adapter must exist before the request is sent, because the reply
        // handler writes into the adapter.
        setupRecyclerView()
        requestOnlineList()
    }


    override fun getDimAmount(): Float {
        return 0.7f
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AvalonOnlineAdapter(this,activity)
        binding.recyclerView.adapter = adapter
        binding.layoutRefresh.setOnLoadMoreListener(this)
        binding.loadingView.show()
    }

    /**
     * Shows the slice [page*pageSize, (page+1)*pageSize) of onlineUidList. With 45 uids, page 2
     * shows 40..45 and page 3 starts at 60, which ends paging with no more data.
     */
    private fun loadPage()
    {
        // With no online uids, the empty view replaces the list and no paging happens.
        if(onlineUidList.isEmpty())
        {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutRefresh.visibility = View.INVISIBLE
            return
        }
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutRefresh.visibility = View.VISIBLE
        val start = page * pageSize
        if (start >= onlineUidList.size) {
            binding.layoutRefresh.finishLoadMoreWithNoMoreData()
            return
        }
        val end = min((page + 1) * pageSize,onlineUidList.size)
        val subLo = CollectionUtil.subListSafe(onlineUidList,start,end)
        val localUsers = mutableListOf<IUser>()
        val remoteUids = mutableListOf<Long>()
        // Uids that activity.getUser resolves are shown at once. The rest are collected for a
        // single batch request.
        for (uid in subLo) {
            val user = activity.getUser(uid)
            if (user == null) {
                remoteUids.add(uid)
            } else {
               localUsers.add(user)
            }
        }
        if(CollectionUtil.isNotEmpty(remoteUids))
        {
            // The missing uids go to the server as one comma-joined string, for example
            // "12,34,56".
            val uidsText = remoteUids.joinToString(",")
            ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfoV2(uidsText, 6),  object :
                BaseAutoObserver<BaseResponse<List<UserInfoMini>>>(activity.disposables){
                override fun onSuccess(t: BaseResponse<List<UserInfoMini>>?) {
                    // A null body shows only the cached users of this slice.
                    t?.data?.let {
                        for (user in it) {
                           // Fetched users are cached in the view model first. They are then read
                           // back through activity.getUser, so a uid the server did not return is
                           // simply left out.
                           activity.viewModel.addUser(user)
                        }
                        val allUsers = mutableListOf<IUser>()
                        allUsers.addAll(localUsers)
                        val remoteList = mutableListOf<IUser>()
                        for (uid in remoteUids) {
                            val user = activity.getUser(uid)
                            if(user != null)
                            {
                                remoteList.add(user)
                            }
                        }
                        allUsers.addAll(remoteList)
                        showUsers(allUsers)
                    } ?: showUsers(localUsers)
                }

                override fun onFailure(t: NetworkThrowable) {
                    binding.loadingView.hide()
                    // On a failed fetch, load-more is marked as failed and page is not advanced,
                    // so the next load-more retries the same slice.
                    binding.layoutRefresh.finishLoadMore(false)
                }
            } )
        } else {
            showUsers(localUsers)
        }
    }

    /**
     * Copies the list before sorting so the caller's list is left unchanged, then fills or extends
     * the adapter.
     */
    private fun showUsers(list: List<IUser>) {
        val newItems = ArrayList(list)
        // Sort by seat; users without a seat go last
        newItems.sortWith { u1, u2 ->
            var pos1 = -1
            var pos2 = -1
            activity.roomInfo?.findPlayerByUid(u1.uid)?.let {
                pos1 = it.seat
            }
            activity.roomInfo?.findPlayerByUid(u2.uid)?.let {
                pos2 = it.seat
            }

            // A negative seat maps to Int.MAX_VALUE so that user sorts after seated ones; a user
            // with no player record keeps -1 and sorts last too.
            val safePos1 = if (pos1 < 0) Int.MAX_VALUE else pos1
            val safePos2 = if (pos2 < 0) Int.MAX_VALUE else pos2
            // Seats are zero or more after mapping, so this subtraction stays within Int range.
            safePos1 - safePos2
        }
        // The first page replaces the adapter contents and ends the initial loading spinner; later
        // pages are appended.
        if (page == 0) {
            adapter.setItems(newItems)
            binding.loadingView.hide()
        } else {
            adapter.addItems(newItems)
        }
        // Only a non-empty slice moves page forward. An empty first page turns load-more off, and
        // an empty later page marks the end of the data.
        if(CollectionUtil.listSize(list) > 0) {
            binding.layoutRefresh.finishLoadMore(true)
            page++
        } else {
            if(page == 0)
            {
                binding.layoutRefresh.setEnableLoadMore(false)
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun addOnlineUids(list: List<Long>) {
        // Incoming uids are appended and paging restarts from the first slice.
        onlineUidList.addAll(list)
        binding.tvOnlineCount?.text =  onlineUidList.size.toString()
        page = 0
        loadPage()
    }

    fun requestOnlineList()
    {
        val cmd = CmdGenerator.sendCommand1040()
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_AVALON", AvalonOnlineCmdListener(this))
    }

    /**
     * Handles the reply to command 1040. On error it shows the error text and the empty view; a
     * null visitor or body counts as an empty list. It returns true in both branches.
     */
    private fun handleOnlineResult(
        inCmd: CommandIn?,
        visitor: CMD_1040_Visitor?,
        error: CmdInError?,
    ): Boolean {
        binding.loadingView.hide()
        if (error != null) {
            ToastUtil.show2(error.errStr)
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutRefresh.visibility = View.INVISIBLE
            return true
        }
        val onlineUids = visitor?.body ?: arrayListOf()
        addOnlineUids(onlineUids)
        return true
    }

    override fun onItemClick(
        position: Int,
        item: IUser,
        view: View
    ) {
        val dialog = AvalonPlayerDialog(activity, item.uid)
        // On a kick-out, the entry at the clicked position is removed from the adapter without
        // reloading the page.
        dialog.setKickOutListener {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        dialog.show()
        StatInst.trackButtonClick("avalon_room", "avatar")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Called by the refresh layout when it needs more rows; loads the slice that page points
        // to.
        loadPage()
    }

    companion object {
        /**
         * Reply to the online list request; AvalonOnlineCmdListener passes it on.
         */
        @JvmStatic
        fun onOnlineResult(
            dialog: AvalonOnlineDialog,
            inCmd: CommandIn?,
            visitor: CMD_1040_Visitor?,
            error: CmdInError?
        ): Boolean {
            return dialog.handleOnlineResult(inCmd, visitor, error)
        }
    }
}
