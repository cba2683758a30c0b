/*
 * Shows a popup listing the visitors of the current game room. On construction it builds the popup
 * and asks the game socket for the visitor ID list. The reply is kept in visitorIds and fetched
 * through the account service in pages of ten IDs, with page tracking the next page to load. The
 * first page replaces the list, and later pages, requested by the refresh layout's load-more
 * callback, are appended. Tapping a visitor opens a player dialog, and a kick-out from that dialog
 * reloads the whole list; dismissing the popup disposes the pending network calls held in
 * disposables.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.databinding.VisitDialogBinding;
import com.talvavia.werewolfkill.databinding.VisitorItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1040_Visitor;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.GamePlayerDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.PlayerDialog;

import java.util.List;

public class VisitDialog implements OnLoadMoreListener {
    private GameRoomActivity activity;
    private GameRoomPresenter presenter;
    private QMUIPopup popup;
    /**
     * Every BaseAutoObserver created in loadPage registers here, so the popup's dismiss listener
     * cancels in-flight page requests.
     */
    private DisposableBundle disposables = new DisposableBundle();
    private VisitDialogBinding binding;
    private VisitorAdapter adapter;
    /**
     * Full visitor ID list from the last socket reply; each page is a slice of it.
     */
    private List<Long> visitorIds;
    /**
     * Index of the next page to fetch; it is reset to 0 for each new ID list and advanced only
     * after a full page arrives.
     */
    private int page = 0;

    public VisitDialog(GameRoomActivity activity, GameRoomPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initPopup();
        // The request starts at once, so data may already be loading before show is called.
        requestVisitors();
    }

    private void initPopup() {
        binding = VisitDialogBinding.inflate(LayoutInflater.from(activity));

        // The popup is 210 by 280 dp and is shifted 44 dp horizontally from the anchor.
        popup = QMUIPopups.popup(activity, DimenUtil.dpToPx(210), DimenUtil.dpToPx(280))
                .view(binding.getRoot())
                .preferredDirection(1)
                .skinManager(QMUISkinManager.defaultInstance(activity))
                .edgeProtection(QMUIDisplayHelper.dp2px(activity, 0))
                .offsetX(QMUIDisplayHelper.dp2px(activity, 44))
                .offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, 0))
                .shadow(true)
                .arrow(true)
                .animStyle(3)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        disposables.dispose();
                    }
                });
        // This class handles load-more by fetching the next slice of IDs.
        binding.layoutRefresh.setOnLoadMoreListener(this);
    }

    private void requestVisitors() {
        // The list stays hidden behind the loading view until the first page arrives;
        // requestVisitors is also how a kick-out refreshes the list.
        binding.layoutRefresh.setVisibility(View.GONE);
        binding.visitLoading.setVisibility(View.VISIBLE);

        CommandOut cmd = CmdGenerator.sendCommand1040();

        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_GAME", new CmdListener<CMD_1040_Visitor>() {
            @Override
            public boolean onCommand(CommandIn in, CMD_1040_Visitor body, CmdInError reason) {
                // The error reason is not checked; a missing or empty body simply ends loading
                // with nothing shown.
                onVisitorsReceived(body);
                return true;
            }
        });
    }

    private void onVisitorsReceived(CMD_1040_Visitor body) {
        if (body == null || CollectionUtil.isEmpty(body.getBody())) {
            binding.layoutRefresh.setVisibility(View.GONE);
            binding.visitLoading.setVisibility(View.GONE);
            return;
        }
        visitorIds = body.getBody();
        // Restarting at page 0 makes showPage replace the adapter items instead of appending to
        // them.
        page = 0;
        loadPage();
    }

    private void loadPage() {
        // With 23 IDs, page 0 takes 0 to 10, page 1 takes 10 to 20 and page 2 takes 20 to 23; end
        // is clamped to the list size.
        final int start = page * 10;
        int end = Math.min((page + 1) * 10, CollectionUtil.listSize(visitorIds));

        List<Long> subIds = CollectionUtil.subListSafe(visitorIds, start, end);
        // The ID strings are joined into a single query value for getMultiUserSimpleInfo.
        String idString = CollectionUtil.joinMapped(subIds, new Picker<Long, String>() {
            @Override
            public String pick(Long id) {
                return String.valueOf(id);
            }
        });

        ApiHelper.request(
                WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(idString, 0),
                new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                        showPage(response.data);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        // page is left unchanged on failure, so the next load-more retries the
                        // same slice.
                        binding.visitLoading.setVisibility(View.GONE);
                        binding.layoutRefresh.finishLoadMore(false);
                    }
                }
        );
    }

    private void showPage(MultiUserSimpleInfo info) {
        // The adapter and layout manager are created once, on the first successful page.
        if (adapter == null) {
            binding.visitRecycler.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new VisitorAdapter(this, activity, presenter);
            binding.visitRecycler.setAdapter(adapter);
        }

        // 第一页数据
        if (page == 0) {
            // For the first page, the items are replaced, the no-more-data flag left from an
            // earlier list is reset, and the list is shown only if it has entries.
            adapter.setItems(info.entries);
            binding.layoutRefresh.setEnableLoadMore(true);
            binding.layoutRefresh.setNoMoreData(false);
            binding.visitLoading.setVisibility(View.GONE);
            binding.layoutRefresh.setVisibility(CollectionUtil.isNotEmpty(info.entries) ? View.VISIBLE : View.GONE);
        } else {
            adapter.addItems(info.entries);
        }

        // A page with fewer than ten entries ends paging: on the first page load-more is turned
        // off, and on later pages the footer shows no more data. The check uses the returned entry
        // count, not the number of IDs sent.
        if (CollectionUtil.listSize(info.entries) < 10) { // 没有更多了
            if (page == 0) {
                binding.layoutRefresh.setEnableLoadMore(false);
            } else {
                binding.layoutRefresh.finishLoadMoreWithNoMoreData();
            }
        } else { // 还有更多
            // A full page finishes the load-more and advances page, so the next callback fetches
            // the following slice.
            binding.layoutRefresh.finishLoadMore(true);
            page++;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void show(View anchor) {
        popup.show(anchor);
    }

    /**
     * Binds visitor entries to rows and opens a player dialog on tap; it keeps the outer dialog so
     * a kick-out can reload the list.
     */
    private static class VisitorAdapter extends BaseRecyclerAdapter<MultiUserSimpleInfo.Entry, VisitorVH> {
        private GameRoomActivity activity;
        private GameRoomPresenter presenter;
        private VisitDialog dialog;

        public VisitorAdapter(VisitDialog dialog, GameRoomActivity activity, GameRoomPresenter presenter) {
            this.dialog = dialog;
            this.activity = activity;
            this.presenter = presenter;
        }

        @NonNull
        @Override
        public VisitorVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            VisitorItemBinding binding = VisitorItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new VisitorVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorVH vh, int position) {
            // getAt is used so that a position with no entry leaves the row unbound.
            final MultiUserSimpleInfo.Entry entry = CollectionUtil.getAt(items, position);
            if (entry == null) {
                return;
            }

            vh.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 拉起用户详情
                    long uid = entry.user_info.uid;
                    GamePlayerDialog dialog = new GamePlayerDialog(activity, presenter, uid);
                    dialog.setKickOutListener(new PlayerDialog.OnKickOutListener() {
                        @Override
                        public void onKickOut() {
                            // Reloads the visitor IDs from the socket and restarts paging at page
                            // 0.
                            VisitorAdapter.this.dialog.requestVisitors();
                        }
                    });
                    dialog.show();
                }
            });

            vh.binding.avatarView.setAvatar(entry.user_info.avatar, entry.user_info.current_avatar);
            // The nickname is trimmed before it is displayed.
            vh.binding.tvNickname.setText(entry.user_info.nickname.trim());
            vh.binding.tvNickname.setNobleLevel(entry.user_info.noble_level);
            vh.binding.genderView.setGender(entry.user_info.gender);
            vh.binding.charmView.setCharm(entry.user_info.charm);
            vh.binding.nobleView.setNobleLevel(entry.user_info.noble_level);
            vh.binding.levelView.setLevel(entry.user_info.level);
        }
    }

    /**
     * Holds the inflated row binding so that onBindViewHolder can reach the row views.
     */
    private static class VisitorVH extends BaseRecyclerAdapter.BaseViewHolder<MultiUserSimpleInfo.Entry> {
        public VisitorItemBinding binding;

        public VisitorVH(VisitorItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
