/*
 * Shows the couple zone of one target user as a scrolling list. loadCpZone runs two requests side
 * by side, one for the zone and one for the ring. It merges their results into couplePair, then
 * initUI rebuilds every row of LoversUIAdapter from that pair. A single user gets a no-couple
 * header followed by care entries, with paging turned off. A couple gets a couple header and gift
 * records, and further pages come from loadGiftRecords with giftCount as the running total.
 * Sending a gift, a user-info refresh event and accepting a confession each reload the whole zone.
 */
package com.talvavia.werewolfkill.view.lovers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.LoversActivityBinding;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.merge.ResponseMergeHelper;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.bean.CpGiftRecord;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;
import com.talvavia.werewolfkill.view.lovers.vm.CareVM;
import com.talvavia.werewolfkill.view.lovers.vm.EmptyVM;
import com.talvavia.werewolfkill.view.lovers.vm.GiftVM;
import com.talvavia.werewolfkill.view.lovers.vm.HeadCoupleVM;
import com.talvavia.werewolfkill.view.lovers.vm.HeadNoCoupleVM;
import com.talvavia.werewolfkill.view.lovers.vm.LoversVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoversActivity extends BaseActivity implements OnLoadMoreListener, SendGiftListener {

    /**
     * Stores the target id under the same extra key that onCreate reads back; if the extra is
     * absent, onCreate falls back to the current user's uid.
     */
    public static void start(Context context, long targetUserId) {
        Intent intent = ActivityLaunchUtil.buildIntent(context, LoversActivity.class);
        intent.putExtra("__KEY_TARGET_USER_ID__", targetUserId);
        context.startActivity(intent);
    }

    /**
     * Inflated in onCreate before any listener is attached; every view access in this class goes
     * through it.
     */
    public LoversActivityBinding binding;

    /**
     * Holds the zone data first and the ring second; it is null until the first loadCpZone
     * succeeds and is replaced by each reload.
     */
    private Pair<CpZoneBean, BagRing> couplePair;

    private long targetUserId;

    /**
     * Number of gift rows in the list: initUI seeds it from the zone response, each page in
     * loadGiftRecords adds to it, and it is sent with the next page request.
     */
    private int giftCount;

    private LoversUIAdapter adapter;


    /**
     * A single listener serves three views and tells them apart by reference equality.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.titleBar.binding.centerLayout) {
                WebViewLauncher.openTutorial(TutorialType.COUPLE);
            } else if (v == binding.titleBar.binding.imgTitleBarBack) {
                finish();
            } else if (v == binding.tvSendGift) {
                // The gift always goes to the other partner: if the current user is target_uid the
                // recipient is cp_uid, otherwise it is target_uid. For example, a user viewing
                // their own zone sends to cp_uid. couplePair.first is non-null here because the
                // button is only shown in initUI's couple branch.
                SendGiftDialog sendGiftDialog;
                // 当前用户
                if (UserInfoProvider.getInstance().isCurrentUser(couplePair.first.target_uid)) {
                    sendGiftDialog = new SendGiftDialog(LoversActivity.this, TargetType.Player, 0L,
                            couplePair.first.cp_uid,
                            0L, true, binding.getRoot(), couplePair.first.cp_nickname, couplePair.first.cp_avatar, SendGiftSense.Player);
                } else {
                    sendGiftDialog = new SendGiftDialog(LoversActivity.this, TargetType.Player, 0L,
                            couplePair.first.target_uid,
                            0L, true, binding.getRoot(), couplePair.first.target_nickname, couplePair.first.target_avatar, SendGiftSense.Player);
                }
                // Registering this activity makes onGiftSent and onGiftClick reload the zone, so
                // the new gift appears in the list.
                sendGiftDialog.setSendGiftListener(LoversActivity.this);
                sendGiftDialog.show();
            }
        }
    };

    /**
     * Fetches the next page of gift records for targetUserId and appends its rows to the list.
     */
    private void loadGiftRecords() {
        ApiHelper.request(WKNetWorkApi.getLoverService().getCpGifts(targetUserId, giftCount), new BaseActivityObserver<BaseResponse<CpGiftRecord>>(this) {
            @Override
            public void onSuccess(BaseResponse<CpGiftRecord> response) {
                List<GiftRecord> giftRecords = response.data.gift_record;
                // The count grows before the emptiness check, so the next request carries the new
                // total; for example, 10 seeded rows plus a page of 10 gives 20.
                giftCount = giftCount + CollectionUtil.listSize(giftRecords);
                if (CollectionUtil.isNotEmpty(giftRecords)) {
                    List<LoversVM> items = new ArrayList<>();
                    for (GiftRecord record : giftRecords) {
                        items.add(new GiftVM(record));
                    }
                    adapter.addItems(items);
                    // Ends the load-more spinner but leaves paging open for another page.
                    binding.layoutRefresh.finishLoadMore(true);
                } else {
                    // An empty page appends an EmptyVM after the existing gifts and marks no more
                    // data, so the refresh layout stops asking for pages.
                    adapter.addItem(new EmptyVM());
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                }


            }
        });
    }

    /**
     * Rebuilds the full row list from couplePair; setItems replaces the previous rows, so reloads
     * do not duplicate them.
     */
    private void initUI() {
        List<LoversVM> items = new ArrayList<>();
        // A null pair, null zone data or a single flag all lead to the no-couple layout;
        // HeadNoCoupleVM may therefore receive a null pair.
        if (couplePair == null || couplePair.first == null || couplePair.first.single) {
            items.add(new HeadNoCoupleVM(couplePair));

            binding.tvSendGift.setVisibility(View.GONE);

            // Care entries are read only when zone data exists, and they are added below the
            // header in list order.
            if (couplePair != null && couplePair.first != null) {
                if (CollectionUtil.isNotEmpty(couplePair.first.care_list)) {
                    for (int i = 0; i < CollectionUtil.listSize(couplePair.first.care_list); i++) {
                        UserInfoMini userInfoMini = couplePair.first.care_list.get(i);
                        items.add(new CareVM(userInfoMini, couplePair));
                    }
                }
            }
            // A single user has no gift paging, so load-more is switched off.
            binding.layoutRefresh.setEnableLoadMore(false);

        } else {
            items.add(new HeadCoupleVM(couplePair));
            // Paging is turned back on and the no-more-data flag is cleared, because an earlier
            // empty page may have set it.
            binding.layoutRefresh.setEnableLoadMore(true);
            binding.layoutRefresh.setNoMoreData(false);
            // The send-gift button appears only when the current user is one of the two partners.
            if (UserInfoProvider.getInstance().isCurrentUser(couplePair.first.target_uid)
                    || UserInfoProvider.getInstance().isCurrentUser(couplePair.first.cp_uid)) {
                binding.tvSendGift.setVisibility(View.VISIBLE);
            } else {
                binding.tvSendGift.setVisibility(View.GONE);
            }


            // The count starts from the gifts embedded in the zone response, so the first
            // loadGiftRecords call carries that total.
            giftCount = CollectionUtil.listSize(couplePair.first.gift_record);
            for (int i = 0; i < giftCount; i++) {
                GiftRecord record = couplePair.first.gift_record.get(i);
                items.add(new GiftVM(record));
            }
        }

        adapter.setItems(items);

        // 表白信息
        if (couplePair != null && couplePair.first != null && couplePair.first.confessInfo != null) {
            // The dialog appears on every initUI run that finds confessInfo, which includes each
            // reload.
            ConfessDialog confessDialog = new ConfessDialog(this, couplePair.first.confessInfo);
            confessDialog.setOnActionListener(new ConfessDialog.OnActionListener() {
                @Override
                public void onRefuse() {
                    // Refusing sends 2 to dealConfess and leaves the screen as it is.
                    ApiHelper.request(WKNetWorkApi.getLoverService().dealConfess(couplePair.first.confessInfo.id, 2L), new BaseActivityObserver<BaseResponse<Void>>(LoversActivity.this) {
                        @Override
                        public void onSuccess(BaseResponse<Void> response) {
                        }
                    });
                }

                @Override
                public void onBeTogether() {
                    // Accepting sends 1, and on success reloads the zone so the new couple state
                    // replaces the single layout.
                    ApiHelper.request(WKNetWorkApi.getLoverService().dealConfess(couplePair.first.confessInfo.id, 1L), new BaseActivityObserver<BaseResponse<Void>>(LoversActivity.this) {
                        @Override
                        public void onSuccess(BaseResponse<Void> response) {
                            loadCpZone();
                        }
                    });
                }
            });
            confessDialog.show();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Turns the status bar translucent; the list's top margin below is computed from the
        // immersive title bar height.
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);

        binding = LoversActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // With no extra supplied, the screen shows the current user's own zone.
        targetUserId = getIntent().getLongExtra("__KEY_TARGET_USER_ID__", UserInfoProvider.getInstance().getUid());

        binding.titleBar.binding.imgTitleBarBack.setOnClickListener(clickListener);
        binding.titleBar.binding.centerLayout.setOnClickListener(clickListener);
        binding.tvSendGift.setOnClickListener(clickListener);

        adapter = new LoversUIAdapter(this);
        binding.loversRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.loversRecycler.setAdapter(adapter);

        // The loading state is shown before the first fetch, and the refresh event handler repeats
        // the same pair of calls.
        showLoading2();
        loadCpZone();

        // The top margin is the title bar height minus 10dp, so the list slides 10dp under the
        // bar; at 3x density a 240px bar gives a margin of 210px.
        ViewUtil.setTopMargin(binding.layoutRefresh, binding.titleBar.getTitleBarHeightImmersive() - DimenUtil.dpToPx(10.0F));
        // Scrolling to the end calls onLoadMore, which calls loadGiftRecords.
        binding.layoutRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears SendGiftDialog's class-level state when this screen is destroyed.
        SendGiftDialog.resetState();
    }

    /**
     * EventBus delivers this on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        showLoading2();
        loadCpZone();
    }

    /**
     * True when the target id is the signed-in user's own uid.
     */
    public boolean isTargetFriend() {
        return UserInfoProvider.getInstance().isCurrentUser(targetUserId);
    }

    /**
     * 加载CP空间数据
     */
    public void loadCpZone() {

        // zip emits only once both requests have returned, and each request runs on an io thread.
        // The merged pair is observed on the main thread because onSuccess calls initUI, which
        // touches views.
        ApiHelper.request(Observable.zip(
                WKNetWorkApi.getLoverService().getCpZone(targetUserId).subscribeOn(Schedulers.io()), WKNetWorkApi.getLoverService().getRing().subscribeOn(Schedulers.io()),
                new BiFunction<BaseResponse<CpZoneBean>, BaseResponse<BagRing>, BaseResponse<Pair<CpZoneBean, BagRing>>>() {
                    @Override
                    public @NonNull
                    BaseResponse<Pair<CpZoneBean, BagRing>> apply(@NonNull BaseResponse<CpZoneBean> response, @NonNull BaseResponse<BagRing> bagRingBaseResponse) throws Exception {

                        return ResponseMergeHelper.mergeResponses(response, bagRingBaseResponse);
                    }
                }).observeOn(AndroidSchedulers.mainThread()), new BaseActivityObserver<BaseResponse<Pair<CpZoneBean, BagRing>>>(LoversActivity.this) {
            @Override
            public void onSuccess(BaseResponse<Pair<CpZoneBean, BagRing>> response) {
                // The pair is stored before initUI runs, because initUI and the click listener
                // both read this field.
                couplePair = response.data;
                initUI();
            }
        });

    }

    /**
     * Reloads the whole zone, so the list and the embedded gift records are rebuilt.
     */
    @Override
    public void onGiftClick(AppConfig.GiftListBean gift) {
        loadCpZone();
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // Paging requests go straight to loadGiftRecords, which finishes the layout's load-more
        // state itself.
        loadGiftRecords();
    }

    /**
     * The sent gift shows up after the reload, because initUI reseeds the list and giftCount from
     * fresh zone data.
     */
    @Override
    public void onGiftSent(AppConfig.GiftListBean gift, List<Long> targetUids, String giftSceneType) {
        loadCpZone();
    }

    @Override
    public void onGiftSentToPlayer(AppConfig.GiftListBean gift, String receiveUserName, int receiveUid, boolean isAll) {

    }
}
