/*
 * Shows a paged, pull-to-refresh list of broadcasts under a header that holds the publish and
 * my-broadcasts buttons and the broadcast card count. Pages come from the broadcast service, or
 * from the guest service when the launching intent sets the guest flag. Pull-to-refresh, publish
 * events and most refresh events all go through reloadBroadcasts, which resets paging and loads
 * the first page. Taps on items are dispatched by the id of the tapped view, and guests are sent
 * to the login screen instead. Boosting a broadcast spends either a broadcast card or 200 coins
 * and then reloads the list. The header binding must exist before initView and onResume use it,
 * and the blur view runs only between onStart and onStop.
 */
package com.talvavia.werewolfkill.view.broadcast;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvavia.encrypt.R;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnExtraClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.BroadcastListActivityBinding;
import com.talvavia.werewolfkill.databinding.BroadcastListHeadLayoutBinding;
import com.talvavia.werewolfkill.event.BroadcastPublishEvent;
import com.talvavia.werewolfkill.event.BroadcastRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.VibrateUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.broadcast.adapter.BroadcastListRecyclerAdapter;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.guest.GuestLoginActivity;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播大厅
 */
public class BroadcastListActivity extends BaseTitleActivity_New<BroadcastListActivityBinding>
        implements OnItemClickListener<BroadcastInfo>,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds the shown rows. Its item count is also the argument passed to load more pages, and
     * deletes and refresh events remove rows from it by id.
     */
    private BroadcastListRecyclerAdapter adapter;
    /**
     * Kept so that calling showUseCardDialog again while this dialog is still showing updates it
     * in place rather than stacking a second dialog.
     */
    private CommonTipsDialog tipsDialog;
    /**
     * Created in applyTitleBarInset and placed in the title bar's extra area. initView, onResume
     * and clickListener all dereference it, so they rely on that having run first.
     */
    private BroadcastListHeadLayoutBinding headBinding;

    /**
     * Set once in onCreate from the intent extra. When it is true, list loads use the guest
     * endpoint and the tap handlers here open guest login instead.
     */
    private boolean guestMode = false;

    /**
     * Shared by the publish and my-broadcasts buttons, which it tells apart by comparing the
     * clicked view reference with the header binding's views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (guestMode) {
                GuestLoginActivity.Companion.start(BroadcastListActivity.this);
                return;
            }
            if (v == headBinding.publishBtn) {
                PublishBroadcastActivity.start(BroadcastListActivity.this);
            } else if (v == headBinding.mineBroadcastBtn) {
                MyBroadcastActivity.Companion.launch(BroadcastListActivity.this);
            }
        }
    };

    /**
     * Deletes on the server first. Only after success does it drop the local row, if one is still
     * present, and the toast is shown either way.
     */
    private void deleteBroadcast(BroadcastInfo item, final int position) {
        ApiHelper.request(
                WKNetWorkApi.getBroadcastService().deleteBroadcast(item.id),
                new BaseActivityObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        // The item is looked up by its id, since the list may have changed since
                        // the menu was opened.
                        int index = CollectionUtil.indexOfMatch(
                                adapter.getItems(), (long) item.id, new Comparator2<BroadcastInfo, Long>() {
                                    @Override
                                    public int compare(BroadcastInfo broadcastInfo, Long id) {
                                        // A result of zero means this row's id equals the id being
                                        // deleted.
                                        return (int) (broadcastInfo.id - id);
                                    }
                                });
                        // A negative index means no row with that id remains, so the removal is
                        // skipped while the toast below still appears.
                        if (index >= 0) {
                            adapter.removeItem(index);
                        }
                        ToastUtil.showById(R.string.broadcast_deleted);
                    }
                }
        );
    }

    /**
     * Sends the session id, the reporter's uid, the author's uid, a fixed reason string, the
     * broadcast text and its id. Success only shows a toast.
     */
    private void reportBroadcast(BroadcastInfo item) {
        ApiHelper.request(
                WKNetWorkApi.getAccountService().reportH5(
                        SidProvider.getInstance().getSid(),
                        UserInfoProvider.getInstance().getUid(),
                        item.user_info.uid,
                        ResUtil.getString(R.string.broadcast_report),
                        item.content,
                        item.id
                ),
                new BaseActivityObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        ToastUtil.showById(R.string.broadcast_reported);
                    }
                });
    }

    /**
     * 获取广播列表
     */
    private void loadBroadcasts(final int page) {
        // Guest sessions read from a separate endpoint; the success and failure handling is the
        // same as below.
        if (guestMode){
            loadGuestBroadcasts(page);
            return;
        }
        ApiHelper.request(WKNetWorkApi.getBroadcastService().getBroadcastList(page),
                new BaseActivityObserver<BaseResponse<List<BroadcastInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<BroadcastInfo>> response) {
                        List<BroadcastInfo> data = response.data;
                        // Page 0 means a first load or a refresh, so the refresh spinner is closed
                        // and the list replaced. Any other value appends to the list.
                        if (page == 0) {
                            contentBinding.layoutBroadcast.finishRefresh();
                            adapter.setItems(data);
                        } else {
                            adapter.addItems(data);
                        }
                        // An empty result ends paging. If even page 0 is empty, load-more is
                        // switched off entirely until reloadBroadcasts turns it back on.
                        if (CollectionUtil.isEmpty(data)) {
                            contentBinding.layoutBroadcast.finishLoadMoreWithNoMoreData();
                            if (page == 0) {
                                contentBinding.layoutBroadcast.setEnableLoadMore(false);
                            }
                        } else {
                            // Passing true reports success, so the layout keeps offering further
                            // load-more requests.
                            contentBinding.layoutBroadcast.finishLoadMore(true);
                        }

                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        super.onFailure(e);
                        // Ends the load-more spinner as failed, after the parent observer's own
                        // failure handling has run.
                        contentBinding.layoutBroadcast.finishLoadMore(false);
                    }
                });
    }

    //加载游客
    private void loadGuestBroadcasts(final int page) {
        ApiHelper.request(WKNetWorkApi.getGuestService().getVisitorBroadcastList(page),
                new BaseActivityObserver<BaseResponse<List<BroadcastInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<BroadcastInfo>> response) {
                        // This mirrors the signed-in loader but reads from the guest service.
                        List<BroadcastInfo> data = response.data;
                        if (page == 0) {
                            contentBinding.layoutBroadcast.finishRefresh();
                            adapter.setItems(data);
                        } else {
                            adapter.addItems(data);
                        }
                        if (CollectionUtil.isEmpty(data)) {
                            contentBinding.layoutBroadcast.finishLoadMoreWithNoMoreData();
                            if (page == 0) {
                                contentBinding.layoutBroadcast.setEnableLoadMore(false);
                            }
                        } else {
                            contentBinding.layoutBroadcast.finishLoadMore(true);
                        }

                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        super.onFailure(e);
                        contentBinding.layoutBroadcast.finishLoadMore(false);
                    }
                });
    }

    /**
     * 全部刷新所有广播列表
     */
    private void reloadBroadcasts() {
        // The card count is read again first so that the header reflects a card spent by a boost,
        // which calls this after success.
        int cardNum = UserInfoProvider.getInstance().getPropCardCount(PropCardEnum.BROADCAST);
        headBinding.tvBroadcastCardNum.setText(ResUtil.getFormattedString(R.string.broadcast_card_count, cardNum));
        contentBinding.recyclerView.scrollToPosition(0);
        // These two calls undo the no-more-data and disabled states left by an earlier empty page,
        // so paging can start over from page 0.
        contentBinding.layoutBroadcast.resetNoMoreData();
        contentBinding.layoutBroadcast.setEnableLoadMore(true);
        loadBroadcasts(0);
    }

    /**
     * 删除时的确定框
     */
    private void confirmDelete(final BroadcastInfo item, final int position) {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.broadcast_delete_title);
        config.message = ResUtil.getString(R.string.broadcast_delete_message);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteBroadcast(item, position);
            }
        };
        new MessageDialog(this, config).show();
    }

    /**
     * 用卡弹窗
     */
    /*package*/
    final void showUseCardDialog(boolean simpleMode, final BroadcastInfo item) {
        // The card option only applies when a card is held. With simpleMode true and no card,
        // finalUseCard is false, so both the tip text and the boost switch to coins.
        boolean hasCard = UserInfoProvider.getInstance().hasPropCard(PropCardEnum.BROADCAST);
        final boolean finalUseCard = simpleMode && hasCard;

        // Confirm boosts using finalUseCard, and the extra tip opens a sheet to switch between
        // card and coins.
        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder()
                .setTitle(ResUtil.getString(R.string.broadcast_top_title))
                .setMessage(ResUtil.getString(R.string.broadcast_top_message))
                .setConfirmText(ResUtil.getString(R.string.broadcast_top_confirm))
                .setExtraTips(ResUtil.getString(finalUseCard ? R.string.broadcast_top_use_card : R.string.broadcast_top_use_coins))
                .setMessageVisible(true)
                .setCancelVisible(false)
                .setExtraTipsVisible(true)
                .setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        boostBroadcast(item, finalUseCard);
                    }
                })
                .setExtraClickListener(new OnExtraClickListener() {
                    @Override
                    public void onExtraClick() {
                        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
                        config.items = new ArrayList<>();
                        // Each sheet item carries a boolean value, true for card and false for
                        // coins, which is read back below as simpleMode.
                        config.items.add(new SheetItem(
                                ResUtil.getString(R.string.broadcast_top_use_card),
                                true
                        ));
                        config.items.add(new SheetItem(
                                ResUtil.getString(R.string.broadcast_top_use_coins),
                                false
                        ));
                        config.listener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(SheetItem sheetItem, int position) {
                                boolean simpleMode = (boolean) sheetItem.value;
                                // Calling this again builds a new builder, and because tipsDialog
                                // is still showing, the open dialog is updated with the new
                                // payment choice.
                                showUseCardDialog(simpleMode, item);
                            }
                        };
                        WKBottomSheetDialog dialog = new WKBottomSheetDialog(
                                BroadcastListActivity.this, config);
                        dialog.show();
                    }
                });
        // The open dialog is reused when there is one, so switching the payment choice never opens
        // a second dialog.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.updateBuilder(builder);
        } else {
            tipsDialog = builder.build(this);
            tipsDialog.show();
        }
    }

    /**
     * 提升广播排序
     *
     * @param simpleMode true用卡， false钻石。
     */
    private void boostBroadcast(final BroadcastInfo item, final boolean simpleMode) {
        // Coins are checked locally only when paying with coins. For example, 150 coins is below
        // the cost of 200, so the insufficient-coins dialog appears and no request is sent.
        if (!simpleMode) {
            if (UserInfoProvider.getInstance().getUserInfo().coin < 200L) {
                // 钻石不足
                CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(this);
                return;
            }
        }
        // The server is sent 1 for payment by card and 2 for payment by coins.
        ApiHelper.request(WKNetWorkApi.getBroadcastService().topBroadcast(item.id, simpleMode ? 1 : 2),
                new BaseActivityObserver<BaseResponse<List<Void>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<Void>> response) {
                        // 消耗
                        if (simpleMode) {
                            // Local card and coin totals are changed in this code only here, after
                            // the server has accepted the boost.
                            UserInfoProvider.getInstance().usePropCard(PropCardEnum.BROADCAST);
                        } else {
                            UserInfoProvider.getInstance().spendCoins(200L);
                        }
                        // 刷新列表
                        reloadBroadcasts();
                        VibrateUtil.vibrateLong();
                    }
                });
    }

    private void initView() {
        adapter = new BroadcastListRecyclerAdapter(this);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.recyclerView.setAdapter(adapter);

        // header dp 空格
        int spaceHeader = DimenUtil.dp2px(16.0F);
        // The same spaceTop, 60dp plus the immersive title bar height, is used for the item
        // decoration and for the refresh header's start inset, so the list and the header share
        // one offset.
        int spaceTop = DimenUtil.dp2px(60.0F) + titleBinding.titleBar.getTitleBarHeightImmersive();
        contentBinding.recyclerView.addItemDecoration(new ListSpaceItemDecoration(spaceHeader, spaceTop, 0));
        contentBinding.layoutBroadcast.setHeaderInsetStartPx(spaceTop);
        // 加载并填充数据
        showLoading2();
        // The first page is requested directly here rather than through reloadBroadcasts, so the
        // card count text is first set in onResume.
        loadBroadcasts(0);

        // headview按钮
        headBinding.publishBtn.setOnClickListener(clickListener);
        headBinding.mineBroadcastBtn.setOnClickListener(clickListener);
        // 刷新加载
        contentBinding.layoutBroadcast.setOnLoadMoreListener(this);
        contentBinding.layoutBroadcast.setOnRefreshListener(this);

        int width = ScreenUtil.getScreenWidth();
        // The blur strip is as tall as the title bar plus the 44dp extra area set in
        // applyTitleBarInset, and it blurs only that top rectangle of the refresh layout.
        int height = titleBar.getTitleBarHeightImmersive() + DimenUtil.dp2px(44.0F);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) contentBinding.blurView.getLayoutParams();
        layoutParams.height = height;
        contentBinding.blurView.setLayoutParams(layoutParams);
        Rect clipRect = new Rect(0, 0, width, height);
        contentBinding.blurView.setBlurSource(contentBinding.layoutBroadcast, clipRect);
    }

    @Override
    protected void applyTitleBarInset() {
        // The null check keeps a single header binding if this runs again; it is still added to
        // the title bar on every call.
        if (headBinding == null) {
            headBinding = BroadcastListHeadLayoutBinding.inflate(LayoutInflater.from(this));
        }
        titleBinding.titleBar.addTitleExtraView(headBinding.getRoot());
        titleBinding.titleBar.setTranslationZ(DimenUtil.dp2px(100.0F));
        // The 44dp height matches the blur view height and the background padding, which keeps the
        // three aligned.
        ViewUtil.setHeight(titleBinding.titleBar.binding.titleExtraLayout, DimenUtil.dp2px(44.0F));
        titleBinding.ivBg.setPadding(0, titleBar.getTitleBarHeightImmersive() + DimenUtil.dp2px(44.0F), 0, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadBroadcasts();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes the number of rows already loaded as the page argument. When the list is empty
        // this is 0, so the result replaces the list as a refresh would.
        loadBroadcasts(adapter.getItemCount());
    }

    @Override
    public BroadcastListActivityBinding createContentBinding(ViewGroup container) {
        return BroadcastListActivityBinding.inflate(LayoutInflater.from(this), container, true);
    }

    @Override
    public void onItemClick(int position, final BroadcastInfo item, View view) {
        if (guestMode) {
            GuestLoginActivity.Companion.start(this);
            return;
        }
        // Dispatches on the id of the tapped child view, and each branch reads a different nested
        // info object of the item.
        if (view.getId() == R.id.layout_express) {
            // express_info 用户主页
            UserProfileActivity.start(this, item.express_info.uid);
        } else if (view.getId() == R.id.layout_family) {
            // 去家族
            FamilyDetailActivity.launch(this, item.family_info.fid);
        } else if (view.getId() == R.id.layout_room) {
            // 去房间
            RoomType.enterRoom(
                    EnterRoomBuilder.create(
                            BroadcastListActivity.this).withRoomId(item.room_info.rid)
                    .withSource("broadcast"));
        } else if (view.getId() == R.id.layout_marry) {
            // 去恋人
            LoversActivity.start(BroadcastListActivity.this, item.marry_info.from_uid);
        } else if (view.getId() == R.id.btn_top) {
            // 顶置used的cost
            showUseCardDialog(true, item);
        } else if (view.getId() == R.id.user_avatar) {
            // 个人主页
            UserProfileActivity.start(this, item.user_info.uid);
        } else if (view.getId() == R.id.btn_more) {
            // 举报or删除
            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.items = new ArrayList<>();
            // The sheet offers one option only: delete (value 0) for the current user's own
            // broadcast, or report (value 1) for anyone else's.
            if (UserInfoProvider.getInstance().isCurrentUser(item.user_info.uid)) {
                // 是用户自己，可以删除
                config.items.add(new SheetItem(
                        ResUtil.getString(R.string.broadcast_delete),
                        0
                ));
            } else {
                config.items.add(new SheetItem(
                        ResUtil.getString(R.string.web_title_report),
                        1
                ));
            }
            config.listener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
                @Override
                public void onItemClick(SheetItem sheetItem, int pos) {
                    int chooise = (int) sheetItem.value;
                    if (chooise == 0) {
                        confirmDelete(item, position);
                    } else if (chooise == 1) {
                        reportBroadcast(item);
                    }
                }
            };
            WKBottomSheetDialog dialog = new WKBottomSheetDialog(this, config);
            dialog.show();
        } else if (view.getId() == R.id.content) {
            // 举报文字
            LongPressTextDialog dialog = new LongPressTextDialog(this);
            // Opens the long-press dialog for the text, passing the author's uid and the broadcast
            // content.
            dialog.showForText(view, item.user_info.uid, item.content, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.broadcast_title);
        setTitleBarColor(ResUtil.getColorById(R.color.broadcast_list_activity_color));
        // Read before initView so that the first load already uses the guest or signed-in
        // endpoint.
        guestMode = getIntent().getBooleanExtra("is_guest_mode", false);
        initView();
    }

    /**
     * A publish made elsewhere reloads the list from the top, delivered on the main thread because
     * it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(BroadcastPublishEvent event) {
        reloadBroadcasts();
    }

    /**
     * 广播刷新事件，移除对应的广播or刷新所有
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleRefresh(BroadcastRefreshEvent event) {
        // Type 2 removes the row whose id matches the event's timestamp field; any other type
        // reloads the whole list.
        if (event.refreshType == 2) {
            // 移除这条
            int index = CollectionUtil.indexOfMatch(
                    adapter.getItems(), event.timestamp, new Comparator2<BroadcastInfo, Long>() {
                        @Override
                        public int compare(BroadcastInfo broadcastInfo, Long id) {
                            return (int) (broadcastInfo.id - id);
                        }
                    });
            adapter.removeItem(index);
        } else {
            // 刷新所有
            reloadBroadcasts();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card count is refreshed every time the screen returns to the foreground, so changes
        // made while another screen was in front are shown.
        int cardNum = UserInfoProvider.getInstance().getPropCardCount(PropCardEnum.BROADCAST);
        headBinding.tvBroadcastCardNum.setText(
                ResUtil.getFormattedString(R.string.broadcast_card_count, cardNum));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Blurring runs only while the activity is visible and is stopped again in onStop.
        contentBinding.blurView.startBlur();
    }

    @Override
    protected void onStop() {
        super.onStop();
        contentBinding.blurView.stopBlur();
    }
}
