/*
 * Shows the current user's own broadcasts as a paged list, and lets the user publish, delete,
 * report and pin them. loadBroadcasts(from) drives every fetch: offset 0 replaces the adapter
 * contents and any other offset appends. Load-more passes the adapter's item count as the next
 * offset. refreshList resets the paging state and reloads from 0; a publish event and a successful
 * pin both trigger it. Deletion instead removes the row locally and posts a refresh event. A blur
 * view behind the title bar blurs the list and runs only between onStart and onStop.
 */
package com.talvavia.werewolfkill.view.broadcast

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.talvavia.encrypt.R
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.WKBottomSheetDialog
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.ui.dialog.listener.OnExtraClickListener
import com.talvavia.ui.dialog.module.SheetItem
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.BroadcastListActivityBinding
import com.talvavia.werewolfkill.event.BroadcastPublishEvent
import com.talvavia.werewolfkill.event.BroadcastRefreshEvent
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler
import com.talvavia.werewolfkill.provider.SidProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.VibrateUtil
import com.talvavia.werewolfkill.util.ViewUtil
import com.talvavia.werewolfkill.view.broadcast.adapter.BroadcastListRecyclerAdapter
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo
import com.talvavia.werewolfkill.view.broadcast.bean.MyBroadcastData
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity
import com.talvavia.werewolfkill.view.lovers.LoversActivity
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own item click listener for the adapter and its own load-more listener for the
 * refresh layout.
 */
class MyBroadcastActivity : BaseTitleActivity_New<BroadcastListActivityBinding?>(), OnItemClickListener<BroadcastInfo>, OnLoadMoreListener {
    /**
     * Assigned in initView before the first loadBroadcasts call, so every later adapter access
     * finds it initialised.
     */
    private lateinit var adapter: BroadcastListRecyclerAdapter

    // 广播置顶弹框
    private var tipsDialog: CommonTipsDialog? = null

    // 金币置顶广播的花费
    private val coinCost = 200
    /**
     * attachToRoot is true, so the inflated root is added to the parent supplied by the base title
     * activity.
     */
    public override fun createContentBinding(parent: ViewGroup?): BroadcastListActivityBinding {
        return BroadcastListActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.my_broadcast)

        setTitleBarColor(ResUtil.getColorById(R.color.color_222222))
        initView()
    }

    /**
     * Removes the content margins so the list extends under the title bar, and pads only the title
     * background by the immersive bar height.
     */
    override fun applyTitleBarInset() {
        ViewUtil.setMargins(contentBinding!!.getRoot(), 0, 0, 0, 0)
        titleBinding!!.ivBg.setPadding(0, titleBar.titleBarHeightImmersive, 0, 0)
    }

    private fun initView() {
        // Publishing happens in another activity; the list is refreshed when the
        // BroadcastPublishEvent handled below arrives.
        contentBinding!!.publishBtn.setOnClickListener { PublishBroadcastActivity.start(this@MyBroadcastActivity) }

        // 广播列表
        adapter = BroadcastListRecyclerAdapter(this)
        contentBinding!!.recyclerView.setLayoutManager(LinearLayoutManager(this))
        contentBinding!!.recyclerView.setAdapter(adapter)
        // With the content drawn under the title bar, the first item needs a top gap of bar height
        // plus 16dp. For example, a 100px bar and 48px of spacing give a 148px top offset.
        val vItemSpace = DimenUtil.dp2px(16f)
        val topSpace = titleBinding!!.titleBar.titleBarHeightImmersive + vItemSpace
        contentBinding!!.recyclerView.addItemDecoration(ListSpaceItemDecoration(vItemSpace, topSpace, 0))
        contentBinding!!.layoutBroadcast.setOnLoadMoreListener(this)
        // Offset 0 makes this initial request a replacing load.
        loadBroadcasts(0)

        // 标题栏区域的模糊背景
        val screenWidth = ScreenUtil.getScreenWidth()
        // The blur strip is exactly as tall as the immersive title bar and samples the list layout
        // over a screen-wide rect of that height.
        val statusBarHeight = titleBar.titleBarHeightImmersive
        val layoutParams = contentBinding!!.blurView.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.height = statusBarHeight
        contentBinding!!.blurView.setLayoutParams(layoutParams)
        val rect = Rect(0, 0, screenWidth, statusBarHeight)
        contentBinding!!.blurView.setBlurSource(contentBinding!!.layoutBroadcast, rect)
    }

    /**
     * 加载广播列表
     * @param from   起始位置，0 为刷新
     */
    private fun loadBroadcasts(from: Int) {
        // The observer is tied to this activity; both callbacks below finish the load-more state
        // and choose between the empty view and the list.
        ApiHelper.request(WKNetWorkApi.getBroadcastService()!!.getMyBroadcastList(from), object : BaseActivityObserver<BaseResponse<MyBroadcastData>>(this@MyBroadcastActivity) {
            override fun onSuccess(dataBaseResponse: BaseResponse<MyBroadcastData>) {
                val broadcastInfoList = dataBaseResponse.data!!.broadcastList
                // An offset of 0 means a fresh load, so old rows are replaced rather than
                // duplicated.
                if (from == 0) {
                    adapter.setItems(broadcastInfoList)
                } else {
                    adapter.addItems(broadcastInfoList)
                }
                // An empty page ends paging. If even the first page is empty, load-more is
                // switched off entirely until refreshList turns it back on.
                if (CollectionUtil.isEmpty(broadcastInfoList)) {
                    contentBinding!!.layoutBroadcast.finishLoadMoreWithNoMoreData()
                    if (from == 0) {
                        contentBinding!!.layoutBroadcast.setEnableLoadMore(false)
                    }
                } else {
                    contentBinding!!.layoutBroadcast.finishLoadMore(true)
                }
                // Visibility depends on the adapter's total rows, not on this page. An empty later
                // page still leaves the list showing.
                if (adapter.getItems().size <= 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }

            override fun onFailure(e: NetworkThrowable?) {
                super.onFailure(e)
                // Failure stops the load-more spinner. Rows already loaded stay visible, so a
                // failed page does not blank the list.
                contentBinding!!.layoutBroadcast.finishLoadMore(false)
                if (adapter.getItems().size <= 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
        })
    }

    private fun showContent() {
        contentBinding!!.emptyLayout.setVisibility(View.GONE)
        contentBinding!!.layoutBroadcast.setVisibility(View.VISIBLE)
    }

    private fun showEmpty() {
        contentBinding!!.emptyLayout.setVisibility(View.VISIBLE)
        contentBinding!!.layoutBroadcast.setVisibility(View.GONE)
    }

    /**
     * Scrolling to the top and clearing the no-more flag must come before the reload. Re-enabling
     * load-more undoes the disable applied when a first page came back empty.
     */
    private fun refreshList() {
        contentBinding!!.recyclerView.scrollToPosition(0)
        contentBinding!!.layoutBroadcast.resetNoMoreData()
        contentBinding!!.layoutBroadcast.setEnableLoadMore(true)
        loadBroadcasts(0)
    }

    /**
     * Routes a click by the id of the view that was tapped inside the row. Each branch reads the
     * nested info object that matches that view. A null item is ignored.
     */
    override fun onItemClick(position: Int, data: BroadcastInfo?, v: View) {
        if (data == null) {
            return
        }
        if (v.getId() == R.id.layout_express) {
            //用户信息
            UserProfileActivity.start(this, data.express_info!!.uid)
        } else if (v.getId() == R.id.layout_family) {
            //家族
            FamilyDetailActivity.launch(this, data.family_info!!.fid.toLong())
        } else if (v.getId() == R.id.layout_room) {
            //房间
            val builder = EnterRoomBuilder.create(this).withRoomId(data.room_info!!.rid.toLong())
            RoomType.enterRoom(builder)
        } else if (v.getId() == R.id.layout_marry) {
            //情侣页
            LoversActivity.start(this, data.marry_info!!.from_uid)
        } else if (v.getId() == R.id.btn_top) {
            //置顶
            showTopDialog(true, data)
        } else if (v.getId() == R.id.user_avatar) {
            // 发布者信息
            UserProfileActivity.start(this, data.user_info!!.uid)
        } else if (v.getId() == R.id.btn_more) {
            // 更多
            val config = WKBottomSheetDialog.Config()
            // The sheet offers exactly one option: Delete (data 0) for the user's own broadcast,
            // otherwise Report (data 1). The listener below branches on that Int.
            config.items = ArrayList<SheetItem>()
            if (UserInfoProvider.getInstance().isCurrentUser(data.user_info!!.uid)) {
                config.items.add(SheetItem(ResUtil.getString(R.string.delete), 0))
            } else {
                config.items.add(SheetItem(ResUtil.getString(R.string.report), 1))
            }
            config.listener = com.talvavia.ui.dialog.listener.OnItemClickListener { name: SheetItem, _: Int ->
                val value = name.data as Int
                if (value == 0) { // 删除
                    // The row position captured at click time is carried through the confirm
                    // dialog to the removal.
                    showDeleteConfirm(data, position)
                } else if (value == 1) { // 举报
                    reportBroadcast(data)
                }
            }
            val wkBottomSheetDialog = WKBottomSheetDialog(this, config)
            wkBottomSheetDialog.show()
        } else if (v.getId() == R.id.content) {
            // 打开全文本
            LongPressTextDialog(this).showForText(v, data.user_info!!.uid, data.content, false)
        }
    }

    /**
     * 删除确认
     */
    private fun showDeleteConfirm(data: BroadcastInfo?, position: Int) {
        val config = MessageDialog.Config()
        config.title = ResUtil.getString(R.string.confirm_to_delete)
        config.message = ResUtil.getString(R.string.delete_broadcast_desc)
        // The delete request is sent only after the user confirms.
        config.confirmListener = OnConfirmListener { deleteBroadcast(data, position) }
        MessageDialog(this, config).show()
    }

    /**
     * 删除广播
     */
    private fun deleteBroadcast(data: BroadcastInfo?, position: Int) {
        // On success, the row at the captured position is removed locally instead of reloading. A
        // BroadcastRefreshEvent with type 2 and this id is then posted for other subscribers.
        ApiHelper.request(WKNetWorkApi.getBroadcastService()!!.deleteBroadcast(data!!.id), object : BaseActivityObserver<BaseResponse<Void?>>(this@MyBroadcastActivity) {
            override fun onSuccess(baseResponse: BaseResponse<Void?>?) {
                adapter.removeItem(position)
                ToastUtil.showById(R.string.delete_success)
                EventBus.getDefault().post(BroadcastRefreshEvent(2, data.id.toLong()))
                if (adapter.getItems().size <= 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
        })
    }

    /**
     * 举报广播
     */
    private fun reportBroadcast(data: BroadcastInfo) {
        // Sends the session value, reporter uid, reported publisher uid, a fixed reason string,
        // and the broadcast content and id. Only success gives feedback; failure is left to the
        // base observer.
        ApiHelper.request(WKNetWorkApi.getAccountService()!!.reportH5(SidProvider.getInstance().value, UserInfoProvider.getInstance().uid, data.user_info!!.uid, ResUtil.getString(R.string.report_broadcast), data.content, data.id), object : BaseActivityObserver<BaseResponse<Void?>>(this@MyBroadcastActivity) {
            override fun onSuccess(t: BaseResponse<Void?>) {
                ToastUtil.showById(R.string.report_success)
            }
        })
    }

    /**
     * Handled on the main thread because refreshList touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleEvent(event: BroadcastPublishEvent) {
        refreshList()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The offset equals the rows already shown. For example, after 20 rows the next request
        // asks from 20.
        loadBroadcasts(adapter.getItemCount())
    }

    /**
     * 顶置dialog
     * @param isSCoin 是否使用广播道具卡（没有道具卡时使用金币）
     */
    private fun showTopDialog(isSCoin: Boolean, data: BroadcastInfo) {
        // The card is used only when it is requested and the user owns one. If isSCoin is true but
        // no broadcast card is held, isCost becomes false and the coin hint and coin path apply.
        var isCost = isSCoin
        val hasBoardCard = UserInfoProvider.getInstance().hasPropCard(PropCardEnum.BROADCAST)
        if (isCost) {
            isCost = hasBoardCard
        }
        // A read-only copy of the decision, captured by the confirm listener.
        val finalIsCost = isCost
        val b = CommonTipsDialog.Builder()
                .setTitle(ResUtil.getString(R.string.top_broadcast))
                .setMessage(ResUtil.getString(R.string.top_desc))
                .setConfirmText(ResUtil.getString(R.string.broadcast_consume_top_confirm))
                .setExtraTips(ResUtil.getString(if (isCost) R.string.broadcast_consume_card_hint else R.string.broadcast_consume_coin_hint))
                .setMessageVisible(true)
                .setCancelVisible(false)
                .setExtraTipsVisible(true)
                .setConfirmListener(OnConfirmListener { topBroadcast(data, finalIsCost) })
                .setExtraClickListener(OnExtraClickListener {
                    // The extra tip opens a chooser whose items carry true (card) or false
                    // (coins). Picking one re-enters showTopDialog with that choice.
                    val config = WKBottomSheetDialog.Config()
                    config.items = ArrayList<SheetItem>()
                    config.items.add(SheetItem(ResUtil.getString(R.string.broadcast_consume_card_hint), true))
                    config.items.add(SheetItem(ResUtil.getString(R.string.broadcast_consume_coin_hint), false))
                    config.listener = com.talvavia.ui.dialog.listener.OnItemClickListener { item: SheetItem, index: Int -> showTopDialog(item.data as Boolean, data) }
                    WKBottomSheetDialog(this, config).show()
                })
        // When the chooser re-enters while the dialog is still open, the existing dialog is
        // updated in place rather than a second one being stacked.
        if (tipsDialog != null && tipsDialog!!.isShowing()) {
            tipsDialog!!.updateBuilder(b)
        } else {
            tipsDialog = b.build(this)
            tipsDialog?.show()
        }
    }

    /**
     * 广播置顶
     * @param data       广播信息
     * @param useBroadcastCard   是否使用广播道具卡
     */
    private fun topBroadcast(data: BroadcastInfo?, useBroadcastCard: Boolean) {
        // The coin balance is checked locally before any request. For example, with 150 coins
        // against the 200 cost, the coin-missing dialog is shown and nothing is sent.
        if (!useBroadcastCard && UserInfoProvider.getInstance().getUserInfo().coin < coinCost) {
            CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(this)
            return
        }
        // The mode argument is 1 when paying with the card and 2 when paying with coins.
        ApiHelper.request(WKNetWorkApi.getBroadcastService()!!.topBroadcast(data!!.id.toLong(), if (useBroadcastCard) 1 else 2), object : BaseActivityObserver<BaseResponse<List<Void?>?>>(this@MyBroadcastActivity) {
            override fun onSuccess(booleanBaseResponse: BaseResponse<List<Void?>?>?) {
                // The local card count or coin balance is reduced only after the server accepts
                // the pin, keeping the local state in step with the server.
                if (useBroadcastCard) {
                    UserInfoProvider.getInstance().usePropCard(PropCardEnum.BROADCAST)
                } else {
                    UserInfoProvider.getInstance().spendCoins(coinCost.toLong())
                }
                // The list is reloaded from offset 0 because pinning can change the order. A
                // BroadcastRefreshEvent with type 1 and this id is then posted.
                refreshList()
                VibrateUtil.vibrateLong()
                EventBus.getDefault().post(BroadcastRefreshEvent(1, data.id.toLong()))
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The blur runs only while the activity is visible, and is paired with stopBlur in onStop.
        contentBinding!!.blurView.startBlur()
    }

    override fun onStop() {
        super.onStop()
        contentBinding!!.blurView.stopBlur()
    }

    companion object {
        fun launch(context: Context) {
            // The intent is built by ActivityLaunchUtil from the given context, so callers need
            // only a Context.
            context.startActivity(ActivityLaunchUtil.buildIntent(context, MyBroadcastActivity::class.java))
        }
    }
}
