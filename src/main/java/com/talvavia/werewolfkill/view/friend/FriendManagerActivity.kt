/*
 * Lets the user pick friends from their friend list and delete them in one request. onCreate
 * inflates the binding and runs initView to wire both lists and the listeners. It then loads the
 * friends with a loading dialog, while pull-to-refresh reloads without one. Each selection change
 * in friendAdapter is copied into selectAdapter, whose item count then drives the horizontal strip
 * and the remove button. Removing opens a confirm dialog that captures the selected uids, and a
 * successful delete drops them from the adapter, returns RESULT_OK and closes the screen.
 */
package com.talvavia.werewolfkill.view.friend

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.qiniu.android.utils.StringUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.databinding.ActivityFriendManagerLayoutBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.DeviceUtil

class FriendManagerActivity : BaseActivity() {

    /**
     * Set in onCreate before initView runs; every view access below depends on it.
     */
    private lateinit var binding: ActivityFriendManagerLayoutBinding

    // 已选好友列表
    private val selectAdapter = FriendManagerSelectAdapter()

    // 好友列表
    private val friendAdapter = com.talvavia.werewolfkill.view.friend.FriendAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendManagerLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // 状态栏设置
        QMUIStatusBarHelper.translucent(this)

        // initView must run before the load so the adapter and index view are attached when
        // results arrive; updateRemoveButton then shows the zero-selection, disabled state because
        // selectAdapter starts empty.
        initView()
        loadMyFriendList(true)
        updateRemoveButton()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val guideLineStatus = binding.guideLineStatus
        val params = guideLineStatus.layoutParams as ConstraintLayout.LayoutParams
        // Moves the guideline down by the status bar height, so content laid out under the
        // translucent status bar starts below it.
        params.guideBegin = DeviceUtil.getStatusBarHeight(binding.tvTitleCancel)

        binding.rvSelectList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelectList.adapter = selectAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = friendAdapter

        // 进入多选模式（管理模式）
        friendAdapter.setSelectMode(true)

        // 设置选择监听
        friendAdapter.setSelectListener { 
            // The lambda's own argument is ignored; the whole selection is re-read from the
            // adapter on every change.
            onSelectionChanged(friendAdapter.getSelectedFriends())
        }

        // 刷新监听
        binding.refreshLayoutFriend.setOnRefreshListener {
            onRefresh(it)
        }

        // 侧边栏索引文字颜色
        binding.indexSideView.setTextColor(R.color.friend_manager_activity_index_side_view)

        binding.tvTitleCancel.setOnClickListener {
            onCancelClick(it)
        }

        binding.tvRemoveButton.setOnClickListener {
            onRemoveClick(it)
        }
    }

    /**
     * 加载好友列表
     */
    private fun loadMyFriendList(showLoading: Boolean = false) {
        // Only the first load passes true; pull-to-refresh calls with false, so no loading dialog
        // is shown over the refresh header.
        if (showLoading) {
            showLoading2()
        }

        ApiHelper.request(
            WKNetWorkApi.getSocialService()
                .getFriends(true),
            object : BaseAutoObserver<BaseResponse<FriendListBean>>(disposables) {
                override fun onSuccess(t: BaseResponse<FriendListBean>?) {
                    if (showLoading) {
                        dismissLoadingDebounced()
                    }
                    // A missing response or data leaves the adapter's earlier items in place; an
                    // empty list clears them. refreshEmptyView then decides visibility from
                    // whatever the adapter still holds.
                    if (t != null && t.data != null && CollectionUtil.isNotEmpty(t.data?.friends)) {
                        friendAdapter.setItems(t.data?.friends ?: mutableListOf())
                        binding.indexSideView.bindRecyclerView(binding.recyclerView, friendAdapter.getSections())
                    } else if (t?.data != null) {
                        friendAdapter.setItems(t.data?.friends ?: mutableListOf())
                    }
                    // Both callbacks end the refresh animation and recompute the empty view, so a
                    // failed request still stops the spinner and shows the empty layout when
                    // nothing was loaded before.
                    binding.refreshLayoutFriend.finishRefresh(true)
                    refreshEmptyView()
                }

                override fun onFailure(e: NetworkThrowable?) {
                    if (showLoading) {
                        dismissLoadingDebounced()
                    }
                    if (e != null) {
                        ToastUtil.show2(e.message)
                    }
                    binding.refreshLayoutFriend.finishRefresh(true)
                    refreshEmptyView()
                }
            }
        )
    }

    /**
     * 刷新空视图显示
     */
    private fun refreshEmptyView() {
        // Depends only on what the adapter currently holds, e.g. 0 items shows layoutEmpty and
        // hides the list.
        if (friendAdapter.itemCount <= 0) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 选择变化回调
     */
    private fun onSelectionChanged(selectedFriends: List<FriendBean>) {
        // The selected strip is fully rebuilt from friendAdapter each time, so its order follows
        // getSelectedFriends and no stale entries remain.
        selectAdapter.items.clear()
        selectAdapter.items.addAll(friendAdapter.getSelectedFriends())
        selectAdapter.notifyDataSetChanged()
        updateRemoveButton()
    }

    /**
     * 更新删除按钮状态
     */
    private fun updateRemoveButton() {
        // The count comes from selectAdapter, so that adapter must be refilled first, as
        // onSelectionChanged does. With 3 selected, the strip shows and the button is enabled with
        // text formatted with 3; with 0, the strip hides and the button is disabled with
        // placeholder text.
        val selectedCount = selectAdapter.itemCount
        if (selectedCount > 0) {
            binding.rvSelectList.visibility = View.VISIBLE
            binding.tvRemoveButton.isEnabled = true
            binding.tvRemoveButton.text = ResUtil.getFormattedString(R.string.text_remove_friend, selectedCount)
            binding.tvRemoveButton.setTextColor(ResUtil.getColorById(R.color.wwk_text_color))
        } else {
            binding.rvSelectList.visibility = View.GONE
            binding.tvRemoveButton.isEnabled = false
            binding.tvRemoveButton.text = ResUtil.getString(R.string.text_remove_selecte_friend)
            binding.tvRemoveButton.setTextColor(ResUtil.getColorById(R.color.wwk_text_color2))
        }
    }

    /**
     * 刷新回调
     */
    private fun onRefresh(layout: RefreshLayout) {
        loadMyFriendList(false)
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * 删除好友点击
     */
    private fun onRemoveClick(view: View) {
        showDeleteConfirmDialog()
    }

    /**
     * 显示删除确认弹窗
     */
    private fun showDeleteConfirmDialog() {
        // The uids are captured when the dialog opens, and confirming deletes exactly this
        // snapshot. The button is disabled at zero selection, so the dialog is reached with at
        // least one uid.
        val selectedUids = friendAdapter.getSelectedUids()
        val config = MessageDialog.Config()
        config.title = ResUtil.getString(R.string.text_remove_friend_dialog_title)
        config.message = ResUtil.getFormattedString(
            R.string.text_remove_friend_dialog_message,
            CollectionUtil.arraySize(selectedUids)
        )
        config.confirmListener = {
            doDeleteFriend(selectedUids)
        }
        val dialog = MessageDialog(this, config)
        dialog.show()
    }

    /**
     * 执行删除好友
     */
    private fun doDeleteFriend(uids: Array<String>) {
        // The uids go out as one comma-joined string, e.g. ["a","b","c"] becomes "a,b,c".
        ApiHelper.request(
            WKNetWorkApi.getUserService().deleteFriend(0L, StringUtils.join(uids, ",")),
            object : BaseAutoObserver<BaseResponse<Void>>(disposables) {
                override fun onSuccess(t: BaseResponse<Void>?) {
                    // The rows are removed locally first, then RESULT_OK tells the caller the
                    // friend list changed before the activity closes.
                    friendAdapter.removeSelected()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // On failure the activity stays open with the selection intact, so the user can
                // retry.
                override fun onFailure(e: NetworkThrowable?) {
                    ToastUtil.show2(e?.message)
                }
            }
        )
    }
}
