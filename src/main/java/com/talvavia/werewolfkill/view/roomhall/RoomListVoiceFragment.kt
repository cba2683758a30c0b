/*
 * Shows the voice room hall as a paged, pull-to-refresh list of rooms, fetched over the socket
 * with requests tagged "REQUEST_TAG_ROOM_HALL". initViews builds the adapter, queues an INIT
 * refresh, then binds pull-refresh to queued first-page reloads and load-more to direct next-page
 * loads. A first-page reply replaces the adapter rows and resets page to 1. A next-page reply
 * drops rooms already shown, appends the rest and advances page. Replies without an error pass
 * through updateRoomList, which sets the load-more footer and the empty layout.
 */
package com.talvavia.werewolfkill.view.roomhall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.databinding.RoomListFragmentBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4045_RoomList
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import java.util.LinkedList

/**
 * useCache is forwarded with every page request, a null roomHallType falls back to server type 0,
 * and mode only reaches the adapter as the flag mode == 1.
 */
class RoomListVoiceFragment(
    /**
     * 是否使用缓存
     */
    private var useCache: Boolean,

    /**
     * 语音房大厅类型
     */
    private var roomHallType: RoomHallType?,

    /**
     * 语音房大厅模式
     */
    private var mode: Int,
) : BaseFragment() {

    /**
     * Set in onCreateView; initViews, run from onViewCreated, is its first reader.
     */
    private lateinit var binding: RoomListFragmentBinding
    private lateinit var voiceAdapter: RoomListRvAdapterVoice

    //当前所在页码
    private var page = 1

    //刷新任务的队列
    private val refreshTasks = LinkedList<RefreshTask>()

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        //获取房间列表页数据
        val type = roomHallType?.serverType ?: 0
        // page holds the last page loaded, so with page 1 this asks for page 2; page only moves
        // after a non-null list arrives, so a failed request asks for the same page again.
        val cmdOut = CmdGenerator.requestRoomPage(type, page + 1, useCache)
        SocketInstance.getInstance().sendRequest(
            cmdOut,
            "REQUEST_TAG_ROOM_HALL",
            object : CmdListener<CMD_4045_RoomList> {
                override fun onCommand(
                    cmdIn: CommandIn,
                    content: CMD_4045_RoomList?,
                    cmdInError: CmdInError?
                ): Boolean {
                    //房间列表
                    var list: List<VoiceRoomBean?>? = null

                    // On error the load-more animation stops as failed and the method returns
                    // before page or updateRoomList are touched.
                    if (cmdInError != null) {
                        ToastUtil.show2(cmdInError.errStr)
                        binding.refreshLayoutRoom.finishLoadMore(false)
                        return false
                    } else if (content?.roomList != null) {
                        //房间列表
                        page++
                        list = ArrayList(content.roomList)
                        //去掉重复的
                        list.removeAll(voiceAdapter.items)
                        // removeAll uses VoiceRoomBean equality, so if the reply holds A, B, C and
                        // B is already listed, only A and C are appended.
                        voiceAdapter.addItems(list)
                    }

                    //如果房间列表信息为空
                    if (CollectionUtil.isEmpty(content?.roomList)) {
                        // Empty replies still reach updateRoomList below with page + 1 taken after
                        // the increment: page 1 becomes 2 and 3 is passed, so that value is never
                        // 1 and load-more never scrolls to the top.
                        ToastUtil.showById(R.string.voice_room_list_empty_toast)
                    }

                    //刷新房间列表
                    updateRoomList(page + 1, content?.roomList, content?.nextPage ?: false)

                    return false
                }

                // Stops load-more as failed and, with no rows, shows voice_room_list_empty rather
                // than the text updateRoomList uses.
                override fun onDone() {
                    binding.refreshLayoutRoom.finishLoadMore(false)

                    //如果房间列表数据为空
                    if (voiceAdapter.items.isEmpty()) {
                        binding.tvEmpty.setText(R.string.voice_room_list_empty)
                        binding.tvEmptyDesc.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * 推送刷新任务
     *
     * @param type 任务类型
     */
    private fun pushRefreshTask(type: RefreshTaskType) {

        //初始化刷新任务对象
        val task: RefreshTask = object : RefreshTask(type, binding.refreshLayoutRoom) {
            // Only INIT and CONDITION_CHANGE show the loading view; a pull refresh has the
            // layout's own header, which loadFirstPage stops.
            override fun doRefresh() {
                //初始化或者条件改变的时候 才展示loadingView
                if (type === RefreshTaskType.INIT || type === RefreshTaskType.CONDITION_CHANGE) {
                    binding.loadingView.show()
                }
                //加载第一页数据
                loadFirstPage(type)
            }
        }

        // push inserts at the head and pollFirst takes from the head, so the task just pushed is
        // the one run, and older queued tasks stay behind it.
        refreshTasks.push(task)
        runNextRefreshTask()
    }

    /**
     * type only decides whether finishRefresh is called; null never matches PULL_REFRESH.
     */
    private fun loadFirstPage(type: RefreshTaskType?) {
        //房间列表
        val cmdOut = CmdGenerator.requestRoomPage(roomHallType?.serverType ?: 0, 1, useCache)

        SocketInstance.getInstance().sendRequest(
            cmdOut,
            "REQUEST_TAG_ROOM_HALL",
            object : CmdListener<CMD_4045_RoomList> {
                override fun onCommand(
                    cmdIn: CommandIn?,
                    content: CMD_4045_RoomList?,
                    cmdInError: CmdInError?
                ): Boolean {
                    //房间列表
                    if (cmdInError != null) {
                        ToastUtil.show2(cmdInError.errStr)
                    } else if (content?.roomList != null) {
                        // page resets only when a list arrives; after an error it keeps its old
                        // value, so load-more continues from there.
                        page = 1
                        // Replaces every row, unlike the append in loadNextPage.
                        voiceAdapter.setItems(content.roomList)
                    }
                    //隐藏loadingView
                    binding.loadingView.hide()
                    //下拉刷新，要手动停止加载动画
                    if (type === RefreshTaskType.PULL_REFRESH) {
                        // updateRoomList then gets page 1, so existing rows scroll to the top even
                        // after an error reply.
                        binding.refreshLayoutRoom.finishRefresh(true)
                    }
                    //刷新房间列表
                    updateRoomList(1, content?.roomList, content?.nextPage ?: false)

                    return false
                }

                override fun onDone() {
                    binding.loadingView.hide()
                    //下拉刷新，要手动停止加载动画
                    if (type === RefreshTaskType.PULL_REFRESH) {
                        binding.refreshLayoutRoom.finishRefresh(true)
                    }

                    //如果房间列表数据为空
                    if (voiceAdapter.items.isEmpty()) {
                        binding.tvEmpty.setText(R.string.voice_room_list_empty)
                        binding.tvEmptyDesc.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * 继续处理刷新队列
     */
    private fun runNextRefreshTask() {
        // An empty queue yields null and nothing runs.
        val task = refreshTasks.pollFirst() ?: return
        task.execute()
    }

    /**
     * 刷新并加载房间列表
     *
     * @param page 页码
     * @param data 数据
     * @param isNext 是否还有下一页
     */
    private fun updateRoomList(page: Int, data: List<VoiceRoomBean?>?, isNext: Boolean) {
        // Ten rooms with isNext true keep load-more open; no rooms or isNext false switch the
        // footer to no more data.
        val isDataEmpty = CollectionUtil.isEmpty(data)

        if (isDataEmpty.not() && isNext) {
            binding.refreshLayoutRoom.finishLoadMore(true)
        } else {
            binding.refreshLayoutRoom.finishLoadMoreWithNoMoreData()
        }
        //如果房间列表数据为空
        if (voiceAdapter.items.isEmpty()) {
            binding.tvEmpty.setText(R.string.voice_room_list_empty_friends)
            binding.tvEmptyDesc.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            if (page == 1) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun initViews() {
        // The adapter must exist before the INIT refresh below, whose reply writes into it.
        voiceAdapter = RoomListRvAdapterVoice(mode == 1)
        binding.recyclerView.setAdapter(voiceAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        //默认进来就刷新
        pushRefreshTask(RefreshTaskType.INIT)
        binding.refreshLayoutRoom.setOnRefreshListener {
            pushRefreshTask(RefreshTaskType.PULL_REFRESH)
        }
        // Load-more bypasses the refresh queue and calls loadNextPage directly.
        binding.refreshLayoutRoom.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment machinery adds the returned root to container.
        binding = RoomListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object
}
