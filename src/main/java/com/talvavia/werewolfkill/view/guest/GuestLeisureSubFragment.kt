/*
 * Shows a two-column grid of voice rooms for one leisure tab to a guest user, loading the list
 * from the guest service by the tab's code. Loads run when the view is created, on
 * pull-to-refresh, and whenever refreshIfStale finds the last delivered response over twenty
 * minutes old. setTabItem has to be called before the view is created, or the fragment shows the
 * empty view without sending a request. Tapping a room opens the guest login screen.
 */
package com.talvavia.werewolfkill.view.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.LeisureSubFragmentBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean
import com.talvavia.werewolfkill.view.guest.been.VoiceRoomListResponse
import com.talvavia.werewolfkill.view.main.leisure.LeisureRoomListRecyclerAdapter
import com.talvavia.werewolfkill.view.main.leisure.model.LeisureTabItem
import com.talvavia.werewolfkill.view.roomhall.RefreshTaskType

class GuestLeisureSubFragment : BaseFragment(), OnItemClickListener<VoiceRoomBean> {

    private lateinit var binding: LeisureSubFragmentBinding
    private var adapter: LeisureRoomListRecyclerAdapter? = null
    private var tabItem: LeisureTabItem? = null
    /**
     * Starts at 0, so the first staleness check always passes and triggers a load.
     */
    private var lastRefreshTime = 0L
    // Minimum time between automatic reloads, in milliseconds
    private val REFRESH_INTERVAL = 20 * 60 * 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeisureSubFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LeisureRoomListRecyclerAdapter(this)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(2, DimenUtil.dpToPx(10f), DimenUtil.dpToPx(10f)))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        refreshIfStale()
        binding.refreshLayoutRoom.setOnRefreshListener {
            loadRooms(RefreshTaskType.PULL_REFRESH)
        }
    }

    fun setTabItem(item: LeisureTabItem?) {
        this.tabItem = item
    }

    /**
     * For example, with the last response at t = 0 and a call at t = 1,300,000 ms, the 1,300,000
     * ms gap exceeds 1,200,000 ms, so an INIT load runs.
     */
    fun refreshIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL) {
            loadRooms(RefreshTaskType.INIT)
        }
    }

    private fun loadRooms(taskType: RefreshTaskType) {
        // Without a tab there is no code to request, so the grid falls back to the empty view.
        if (tabItem == null) {
            showEmptyView()
            return
        }
        // Only the initial load shows the full loading overlay, because pull-to-refresh already
        // shows its own indicator.
        if (taskType == RefreshTaskType.INIT) {
            binding.loadingView.showLoading()
        }
        binding.refreshLayoutRoom.setNoMoreData(false)
        val observable = WKNetWorkApi.getGuestService().getVoiceRoomList(tabItem?.code ?: 0)
        // The observer is registered with the fragment's disposables so the request is tracked
        // together with the fragment's other subscriptions.
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<VoiceRoomListResponse>>(disposables) {
            override fun onSuccess(response: BaseResponse<VoiceRoomListResponse>?) {
                val isSuccess = response != null && response.isSuccessful
                if (isSuccess) {
                    val roomList = response?.data?.roomList ?: arrayListOf()
                    adapter?.setItems(roomList)
                    if (roomList.isNotEmpty()) {
                        binding.layoutEmpty.visibility = View.GONE
                    } else {
                        showEmptyView()
                    }
                } else {
                    // An unsuccessful response keeps whatever rooms are already listed and shows
                    // the empty view only when the adapter holds none.
                    val items = adapter?.getItems()?.size ?: 0
                    if (items > 0) {
                        binding.layoutEmpty.visibility = View.GONE
                    } else {
                        showEmptyView()
                    }
                }
                binding.loadingView.hideLoading()
                if (taskType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true)
                }
                // This is set for every delivered response, successful or not, while a failed
                // request leaves it unchanged, so the next staleness check retries.
                lastRefreshTime = System.currentTimeMillis()
            }

            // A failure leaves the list and the empty view as they were and only stops the loading
            // indicators.
            override fun onFailure(throwable: NetworkThrowable?) {
                binding.loadingView.hideLoading()
                if (taskType == RefreshTaskType.PULL_REFRESH) {
                    binding.refreshLayoutRoom.finishRefresh(true)
                }
            }
        })
    }

    private fun showEmptyView() {
        binding.tvEmpty.setText(R.string.voice_room_list_empty_friends)
        binding.tvEmptyDesc.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
    }

    /**
     * Every position opens the guest login screen, and the room itself is never entered from here.
     */
    override fun onItemClick(position: Int, bean: VoiceRoomBean?, view: View?) {
        activity?.let { GuestLoginActivity.start(it) }
    }
}
