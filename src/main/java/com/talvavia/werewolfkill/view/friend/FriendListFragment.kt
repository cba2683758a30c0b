/*
 * Shows a friend list fetched from the social service, with pull-to-refresh, a search filter and a
 * side index bar for jumping between sections. onViewCreated first wires the views in initView and
 * then loads the list. Each response replaces the adapter items, rebinds the index bar to the
 * adapter's sections and clears the search box. Typing in the search box filters the adapter and
 * recomputes the empty state. The manager screen is opened for a result, and an OK result reloads
 * the list.
 */
package com.talvavia.werewolfkill.view.friend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.IMMHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.databinding.FriendListActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.chat.bean.FriendListItemData
import com.talvavia.werewolfkill.view.profile.UserProfileActivity

/**
 * 好友列表页
 */
class FriendListFragment : BaseFragment() {

    companion object {
        /**
         * Request code sent when the manager screen is launched and matched in onActivityResult;
         * any other request code is ignored.
         */
        private const val ACTION_TO_FRIEND_MANAGER = 100
    }
    /**
     * Assigned in onCreateView; every handler reads it, so none may run before the view is
     * created.
     */
    private lateinit var binding: FriendListActivityBinding
    /**
     * Created in initView, which onViewCreated calls before the first load, so the network
     * callbacks and updateEmptyState can use it.
     */
    private lateinit var adapter: FriendListAdapter

    private fun onRefresh(refreshLayout: RefreshLayout) {
        //刷新好友列表
        loadMyFriendList(false)
        // The indicator is closed as soon as the request is started, not when it answers; both
        // callbacks close it again.
        binding.refreshLayoutFriend.finishRefresh(true)
    }

    private fun onClearSearchClick(view: View) {
        //点击取消
        binding.searchTopLayout.edtSearch.setText("")
        // Clearing focus also hides the cancel button through onSearchFocusChange.
        IMMHelper.hideKeyboard(binding.searchTopLayout.edtSearch)
        binding.searchTopLayout.edtSearch.clearFocus()
    }

    private fun onClearTextClick(view: View) {
        //点击清除内容
        binding.searchTopLayout.edtSearch.setText("")
    }

    /**
     * The cancel button is visible only while the search box has focus.
     */
    private fun onSearchFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchTopLayout.btnCancel.visibility = View.VISIBLE
        } else {
            binding.searchTopLayout.btnCancel.visibility = View.GONE
        }
    }

    /**
     * Started for a result so that onActivityResult can reload the list when the screen finishes
     * with RESULT_OK.
     */
    private fun onManagerClick(view: View) {
        //打开好友管理页
        startActivityForResult(Intent(context, FriendManagerActivity::class.java), ACTION_TO_FRIEND_MANAGER)

    }

    /**
     * showLoading is true for the first load and after the manager screen returns, and false for
     * pull-to-refresh, where the refresh header already shows progress.
     */
    private fun loadMyFriendList(showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }
        ApiHelper.request(
            WKNetWorkApi.getSocialService().getFriends(true),
            object :
                BaseAutoObserver<BaseResponse<FriendListBean?>?>(disposables) {
                override fun onSuccess(data: BaseResponse<FriendListBean?>?) {
                    if (showLoading) {
                        dismissLoadingDebounced()
                    }
                    // A response without data keeps the current items, but the refresh finish,
                    // search reset and empty-state update below still run.
                    if (data?.data != null) {
                        val friends = data.data?.friends
                        // Adapter data and the index bar are replaced on every response that
                        // carries data. A null list is treated as an empty one.
                        run {
                            val friendList = friends ?: ArrayList<FriendBean>()
                            val dataList: MutableList<FriendListItemData> = ArrayList()
                            // Each friend becomes exactly one item, so a list of 12 friends gives
                            // 12 items.
                            for (friend in friendList) {
                                //朋友默认状态
                                dataList.add(FriendListItemData(friendInfo = friend))
                            }
                            adapter.setItems(dataList)
                            // Sections are read after setItems so that the index bar matches the
                            // new items.
                            binding.indexSideView.bindRecyclerView(
                                binding.recyclerView, adapter.sections
                            )
                        }
                    }
                    binding.refreshLayoutFriend.finishRefresh(true)
                    // Setting the text fires the search TextWatcher, which calls
                    // adapter.filter("") so the new list is shown unfiltered.
                    binding.searchTopLayout.edtSearch.setText("")
                    updateEmptyState("")
                }

                override fun onFailure(e: NetworkThrowable?) {
                    if (showLoading) {
                        dismissLoadingDebounced()
                    }
                    if (e != null) {
                        // Only a non-null error produces a toast; the items already shown stay as
                        // they were.
                        ToastUtil.show2(e.message)
                    }
                    binding.refreshLayoutFriend.finishRefresh(true)
                    updateEmptyState("")
                }
            })
    }

    /**
     * s is the current search text. An empty s shows the index bar and any other text hides it.
     * When the adapter has no items apart from bottom ones, the empty layout appears: with s = ""
     * it shows the icon and the plain tip, and with s = "li" it hides the icon and puts "li" into
     * the formatted tip.
     */
    private fun updateEmptyState(s: String?) {
        if (TextUtils.isEmpty(s)) {
            binding.indexSideView.visibility = View.VISIBLE
        } else {
            binding.indexSideView.visibility = View.GONE
        }
        if (adapter.isEmptyIgnoringBottom()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            if (TextUtils.isEmpty(s)) {
                binding.ivEmptyIcon.visibility = View.VISIBLE
                binding.tvEmptyTips.text = ResUtil.getString(R.string.accurateStreet_Friend)
            } else {
                binding.ivEmptyIcon.visibility = View.GONE
                binding.tvEmptyTips.text = ResUtil.getFormattedString(R.string.accurateStreet_JoinCancel, s)
            }
        } else {
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FriendListAdapter()
        adapter.setOnItemClick { item: FriendListItemData ->
            if (!item.isBottom && item.friendInfo != null) {
                UserProfileActivity.start(
                    context, item.friendInfo?.uid ?: 0L
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayoutFriend.setOnRefreshListener { refreshLayout: RefreshLayout -> onRefresh(refreshLayout) }
        binding.indexSideView.setTextColor(R.color.color_766075)
        binding.searchTopLayout.btnCancel.setOnClickListener { view -> onClearSearchClick(view) }
        binding.searchTopLayout.ivClose.setOnClickListener { view -> onClearTextClick(view) }
        binding.searchTopLayout.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null editable is treated as "". Every change, including setText("") from code,
            // refilters the adapter and refreshes the empty state.
            override fun afterTextChanged(editable: Editable?) {
                var string = ""
                if (editable != null) {
                    string = editable.toString()
                }
                if (string.isNotEmpty()) {
                    binding.searchTopLayout.ivClose.visibility = View.VISIBLE
                } else {
                    binding.searchTopLayout.ivClose.visibility = View.GONE
                }
                adapter.filter(string)
                updateEmptyState(string)
            }
        })
        binding.searchTopLayout.edtSearch.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onSearchFocusChange(view, hasFocus) }
        //对本人朋友进行管理
        binding.searchTopLayout.ivManager.visibility = View.VISIBLE
        binding.searchTopLayout.ivManager.setOnClickListener { view -> onManagerClick(view) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled returns from the manager screen do not reload the list.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ACTION_TO_FRIEND_MANAGER -> {
                    //好友管理页面返回后, 刷新列表
                    loadMyFriendList(true)
                }
                else -> {}

            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FriendListActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any tip the index bar is still showing as the view is torn down.
        binding.indexSideView.hideTips()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadMyFriendList, because it creates the adapter that the load callbacks
        // use.
        initView()
        loadMyFriendList(true)
    }

}
