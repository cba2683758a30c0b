/*
 * Binds the header for a zone that has a couple: both avatars and names, love days and value, the
 * ring on display, the ring strip and the love-tree panel. bind() copies vm.cpPair.first into
 * cpZone, which the avatar clicks, the tree timer and the detach listener all read later. When
 * activity.isTargetFriend() holds at construction, the strip selects rings on click and gains a
 * sort mode with edit, save and cancel buttons. Saving or cancelling compares the strip with its
 * loaded order through hasSameRings() before asking for confirmation. Putting a ring on or taking
 * it off reloads the whole zone through activity.loadCpZone(), while selecting a ring updates the
 * model and views in place once the server accepts it.
 */
package com.talvavia.werewolfkill.view.lovers.vh;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.LoversActivityHeaderBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.lovers.LoverHeadUIHelper;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;
import com.talvavia.werewolfkill.view.lovers.vm.HeadCoupleVM;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HeaderCoupleVH extends LoversUIVH<HeadCoupleVM> {

    private LoversActivity activity;

    public LoversActivityHeaderBinding binding;
    private LoverHeadUIHelper ringHelper;
    private CpZoneBean cpZone;

    public HeaderCoupleVH(LoversActivity activity, LoversActivityHeaderBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
        binding.ringRecycler.setFocusableInTouchMode(false);
        binding.ringRecycler.requestFocus();

        //视图分离时刷新戒指视图
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // refreshRingOnDetach returns early when the activity is finishing or destroyed,
                // or before bind() has set a zone with zone_info.
                refreshRingOnDetach(v);
            }
        });

        // The helper is built for every viewer, because bind() always fills it; only the friend
        // branch below adds click selection and sorting.
        ringHelper = new LoverHeadUIHelper(binding.ringRecycler);
        // Hidden by default, so viewers who are not friends never see the sort entry point.
        binding.ringSortEditTv.setVisibility(View.GONE);
        if (activity.isTargetFriend()) {
            ringHelper.setOnItemClickListener(new OnItemClickListener<AppConfig.RingsBean>() {
                @Override
                public void onItemClick(int position, AppConfig.RingsBean data, View itemView) {
                    selectRing(data);
                }
            });

            // Starts outside sort mode: the edit button is shown, the drag tips and the save and
            // cancel buttons are hidden, and dragging is off.
            setSortMode(false);
            binding.ringSortEditTv.setVisibility(View.VISIBLE);
            binding.ringSortEditTv.setOnClickListener(this::onSortEditClicked);
            binding.ringSortEditSaveTv.setOnClickListener(this::onSortSaveClicked);
            binding.ringSortEditCancelTv.setOnClickListener(this::onSortCancelClicked);
        }
    }

    /**
     * 展示退出编辑确认弹窗
     */
    private void showExitSortDialog() {
        // Asks only when the order differs from the loaded one. Confirming calls
        // ringHelper.refresh() and then leaves sort mode, while dismissing the dialog keeps sort
        // mode on.
        if (ringHelper != null && !ringHelper.hasSameRings()) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.showTitle = false;
            config.confirmText = ResUtil.getString(R.string.cp_confirm);
            config.confirmColor = ResUtil.getColorById(R.color.red_ff4646);
            config.cancelText = ResUtil.getString(R.string.cp_cancel);
            config.message = ResUtil.getString(R.string.cp_exit_sort);

            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (ringHelper != null) {
                        ringHelper.refresh();
                    }
                    setSortMode(false);
                }
            };

            MessageDialog dialog = new MessageDialog(activity, config);
            dialog.show();
        } else {
            setSortMode(false);
        }
    }

    // #################################  Love tree START ##############################################

    private Disposable treeTimer;
    /**
     * Position of the next tree word to show; it survives rebinding and is wrapped back to 0
     * inside the timer.
     */
    private int treeWordIndex;
    /**
     * Indexed by love_tree_status - 1, so status 1 maps to love_tree_v0 and status 6 to
     * love_tree_v5; status 0 also uses the first image.
     */
    private static final int[] treeImageIds = {
            R.drawable.love_tree_v0,
            R.drawable.love_tree_v1,
            R.drawable.love_tree_v2,
            R.drawable.love_tree_v3,
            R.drawable.love_tree_v4,
            R.drawable.love_tree_v5};

    /**
     * Nulling after dispose() lets this be called any number of times, including before any timer
     * exists.
     */
    private void cancelTreeTimer() {
        if (treeTimer != null) {
            treeTimer.dispose();
            treeTimer = null;
        }
    }

    // #################################  Love tree END ##################################################

    // 戒指
    // #################################  Ring START #######################################################

    private void showRingPicker() {
        // The picker lists only rings in the bag ring map; with none owned, a dialog offers to open
        // the store instead.
        if (vm.cpPair.second != null && !CollectionUtil.isMapEmpty(vm.cpPair.second.ring)) {

            // The bag map's keys are ring ids as strings. They are parsed into an int array in the
            // map's iteration order to look up the ring configs.
            Set<String> keys = vm.cpPair.second.ring.keySet();
            int[] ringIds = new int[keys.size()];
            int i = 0;
            for (String ringId : keys) {
                ringIds[i] = NumberUtil.parseInt(ringId);
                i++;
            }

            List<AppConfig.RingsBean> ringsBeans = ConfigProvider.getInstance().getRingsList(ringIds);

            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.items = new ArrayList<>();
            for (int j = 0; j < CollectionUtil.listSize(ringsBeans); j++) {
                AppConfig.RingsBean data = ringsBeans.get(j);
                // Each sheet item carries its RingsBean as data, and confirmPutOnRing casts it
                // back.
                config.items.add(new SheetItem(data.name, data));
            }
            config.listener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
                @Override
                public void onItemClick(final SheetItem item, int position) {
                    confirmPutOnRing(item);
                }
            };

            WKBottomSheetDialog dialog = new WKBottomSheetDialog(itemView.getContext(), config);
            dialog.show();
        } else {
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.cp_not_exist_ring_title);
            config.message = ResUtil.getString(R.string.cp_not_exist_ring_msg);
            config.confirmText = ResUtil.getString(R.string.cp_store);
            config.confirmColor = -36980;
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    DressNewActivity.Companion.start(itemView.getContext());
                }
            };
            MessageDialog dialog = new MessageDialog(itemView.getContext(), config);
            dialog.show();
        }

    }

    /**
     * A single remove item with null data, so any click goes to confirmRemoveRing whatever its
     * position.
     */
    private void showRingOptions() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.sheet_button_remove), null));
        config.listener = new com.talvavia.ui.dialog.listener.OnItemClickListener() {
            @Override
            public void onItemClick(final SheetItem item, int position) {
                confirmRemoveRing();
            }
        };

        WKBottomSheetDialog dialog = new WKBottomSheetDialog(itemView.getContext(), config);
        dialog.show();

    }

    /**
     * item.data must be the RingsBean set in showRingPicker, and item.text is its name, which is
     * formatted into the message. After confirmation a PUT_ON request is sent, and on success the
     * whole zone is reloaded.
     */
    private void confirmPutOnRing(SheetItem item) {
        final AppConfig.RingsBean ring = (AppConfig.RingsBean) item.data;

        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.ring_ring_dress_title);
        config.message = ResUtil.getFormattedString(R.string.ring_ring_dress_msg, item.text);
        config.confirmText = ResUtil.getString(R.string.confirm);
        config.confirmColor = -36980;
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Observable<BaseResponse<Void>> observable = WKNetWorkApi.getLoverService().changeRingState(ring.getId(), DressChangeType.PUT_ON.code);
                ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<Void>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        activity.loadCpZone();
                    }
                });
            }
        };
        MessageDialog dialog = new MessageDialog(itemView.getContext(), config);
        dialog.show();
    }

    private void confirmRemoveRing() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.ring_ring_undress_title);
        config.message = ResUtil.getString(R.string.ring_ring_undress_msg);
        config.confirmText = ResUtil.getString(R.string.sheet_button_remove);
        config.confirmColor = -36980;
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Takes off the ring currently recorded in the zone, which selectRing keeps up to
                // date.
                Observable<BaseResponse<Void>> observable = WKNetWorkApi.getLoverService().changeRingState(vm.cpPair.first.zone_info.current_ringid, DressChangeType.TAKE_OFF.code);
                ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<Void>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        activity.loadCpZone();
                    }
                });
            }
        };
        MessageDialog dialog = new MessageDialog(itemView.getContext(), config);
        dialog.show();
    }

    /**
     * Asks the server to show ring b. Only on success is the new id written into
     * vm.cpPair.first.zone_info, the same object bind() stored in cpZone, so later detach
     * refreshes and order saves see it. After that the strip highlight and the ring view are
     * updated.
     */
    private void selectRing(final AppConfig.RingsBean b) {
        ApiHelper.request(WKNetWorkApi.getLoverService().showRing(b.getId()), new BaseActivityObserver<BaseResponse<Void>>(activity) {

            @Override
            public void onSuccess(BaseResponse<Void> response) {
                vm.cpPair.first.zone_info.current_ringid = b.getId();
                if (ringHelper != null)
                    ringHelper.updateSelected(vm.cpPair.first.zone_info.current_ringid);

                showRing(vm.cpPair.first.zone_info.current_ringid);

            }
        });
    }

    private void onSortEditClicked(View v) {
        setSortMode(true);
    }

    private void onSortSaveClicked(View view) {
        confirmSaveSort();
    }

    private void onSortCancelClicked(View view) {
        showExitSortDialog();
    }

    /**
     * 确认保存戒指顺序
     */
    private void confirmSaveSort() {
        // Same change check as showExitSortDialog. A changed order is sent only after
        // confirmation; an unchanged one just leaves sort mode.
        if (ringHelper != null && !ringHelper.hasSameRings()) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.showTitle = false;
            config.confirmText = ResUtil.getString(R.string.confirm);
            config.confirmColor = ResUtil.getColorById(R.color.red_ff4646);
            config.cancelText = ResUtil.getString(R.string.cancel);
            config.message = ResUtil.getString(R.string.cp_save_sort);

            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    saveRingOrder();
                }
            };

            MessageDialog dialog = new MessageDialog(activity, config);
            dialog.show();
        } else {
            setSortMode(false);
        }
    }

    /**
     * Used by bind() and selectRing(); it forces the ring view visible, then draws ringId with
     * 1.0F as the second argument.
     */
    private void showRing(int ringId) {
        binding.ringView.setVisibility(View.VISIBLE);
        binding.ringView.showRing(ringId, 1.0F);
    }

    /**
     * The edit button and the tips, save and cancel group are always shown in opposite states, and
     * dragging follows sortMode.
     */
    private void setSortMode(boolean sortMode) {
        if (sortMode) {
            binding.ringSortEditTv.setVisibility(View.GONE);
            binding.ringDragTipsTv.setVisibility(View.VISIBLE);
            binding.ringSortEditSaveTv.setVisibility(View.VISIBLE);
            binding.ringSortEditCancelTv.setVisibility(View.VISIBLE);
        } else {
            binding.ringSortEditTv.setVisibility(View.VISIBLE);
            binding.ringDragTipsTv.setVisibility(View.GONE);
            binding.ringSortEditSaveTv.setVisibility(View.GONE);
            binding.ringSortEditCancelTv.setVisibility(View.GONE);
        }

        if (ringHelper != null) {
            ringHelper.setDragEnabled(sortMode);
        }
    }

    /**
     * 向服务器发送戒指顺序
     *
     */
    private void saveRingOrder() {
        // Falls back to uid 0 when no zone has been bound yet.
        long cpUid = cpZone != null ? cpZone.cp_uid : 0;
        // The ids are sent as a bracketed list with all whitespace removed. For example, {3, 1, 2}
        // becomes "[3, 1, 2]" and then "[3,1,2]"; without a helper it sends "[]".
        String ringIds = Arrays.toString(ringHelper != null ? ringHelper.getRingIds() : new int[0]).replaceAll("\\s*", "");

        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getLoverService().updateRingLocation(cpUid, ringIds);
        ApiHelper.request(observable, new BaseActivityObserver<BaseResponse<Void>>(activity) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                // On failure sort mode stays on. On success the current order is applied again
                // with the current ring id before leaving sort mode.
                if (response.isSuccessful()) {
                    if (ringHelper != null && cpZone != null && cpZone.zone_info != null) {
                        ringHelper.setRings(ringHelper.getRings(), cpZone.zone_info.current_ringid);
                    }
                    setSortMode(false);
                }
            }
        });
    }

    // #################################  Ring END ######################################################

    @Override
    public void bind(HeadCoupleVM vm) {
        super.bind(vm);
        // When this returns early, cpZone and every listener keep the values from the previous
        // binding.
        if (this.vm == null || this.vm.cpPair == null || this.vm.cpPair.first == null) {
            return;
        }
        // Shared with the click handlers, the tree timer and refreshRingOnDetach, which all read
        // this field when they run rather than when they were created.
        this.cpZone = this.vm.cpPair.first;
        final boolean canEdit = activity.isTargetFriend();

        binding.avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // avatar1 is the zone's target user and avatar2 the partner in cp_uid.
                UserProfileActivity.start(v.getContext(), cpZone.target_uid);
            }
        });

        binding.avatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(v.getContext(), cpZone.cp_uid);
            }
        });

        binding.avatar1.setAvatar(cpZone.target_avatar, cpZone.target_current_avatar);
        binding.avatar2.setAvatar(cpZone.cp_avatar, cpZone.cp_current_avatar);
        binding.tvName1.setText(cpZone.target_nickname.trim());
        binding.tvName2.setText(cpZone.cp_nickname.trim());
        if (cpZone.zone_info != null) {
            binding.tvLoverDays.setText(ResUtil.getFormattedString(R.string.lover_love_days, cpZone.zone_info.days));
            // Concatenation turns the number into text, so TextView never treats it as a string
            // resource id.
            binding.tvLoverValue.setText("" + cpZone.zone_info.love_value);

            showRing(cpZone.zone_info.current_ringid);
        }

        // The more and add-ring entries only appear for the friend case fixed by canEdit.
        binding.imgMore.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRingOptions();
            }
        });

        binding.tvAddRing.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.tvAddRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRingPicker();
            }
        });

        if (this.vm != null && this.vm.cpPair != null && this.vm.cpPair.first != null) {
            // Hidden for an empty gift record, shown otherwise.
            if (CollectionUtil.isEmpty(this.vm.cpPair.first.gift_record)) {
                binding.tvRecentGift.setVisibility(View.GONE);
            } else {
                binding.tvRecentGift.setVisibility(View.VISIBLE);
            }
        }

        if (this.cpZone.zone_info != null) {
            // Maps the zone's ring ids to config beans and highlights current_ringid in the strip.
            List<AppConfig.RingsBean> ringsList = ConfigProvider.getInstance().getRingsList(this.cpZone.zone_info.rings);
            ringHelper.setRings(ringsList, this.cpZone.zone_info.current_ringid);
        }

        // Any timer from an earlier binding must not keep writing into this zone's tips.
        cancelTreeTimer();
        boolean treeWordExist = true;
        // Because && binds tighter than ||, this reads (!single && canEdit) || status > 0. A
        // single zone with status 0 hides the panel, while a friend's couple zone with status 0
        // shows it with the empty tips.
        if (!cpZone.single && canEdit || cpZone.love_tree_status > 0) {
            // For example, status 3 selects love_tree_v2, and status 0 falls back to love_tree_v0.
            binding.loveTreeImg.setImageResource(treeImageIds[cpZone.love_tree_status > 0 ? cpZone.love_tree_status - 1 : 0]);

            // Missing words hide the tips only when the status is non-zero; with status 0 the
            // empty-tips text is shown anyway.
            if (cpZone.tree_words == null || cpZone.tree_words.length <= 0) {
                if (cpZone.love_tree_status != 0) {
                    treeWordExist = false;
                }
            }
            if (treeWordExist) {
                if (cpZone.love_tree_status == 0) {
                    binding.loveTreeTips.setText(R.string.lover_love_tree_empty_tips);
                } else {
                    // Fires at once and then every 5000 ms on the main thread. Each tick fades and
                    // scales the tips in over 300 ms while showing the next word, so three words
                    // cycle through indices 0, 1, 2, 0 and on.
                    treeTimer = Observable.interval(0, 5000, TimeUnit.MILLISECONDS,
                            AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Checked before reading, because a rebind with fewer words
                                    // can leave the index past the end.
                                    if (treeWordIndex >= cpZone.tree_words.length) {
                                        treeWordIndex = 0;
                                    }

                                    PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.f, 1F);
                                    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.3F, 1.1F, 1F);
                                    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.3F, 1.1F, 1F);

                                    ObjectAnimator objAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.loveTreeTips, pvhAlpha, pvhScaleX, pvhScaleY);
                                    objAnimator.setDuration(300);
                                    objAnimator.start();

                                    binding.loveTreeTips.setText(cpZone.tree_words[treeWordIndex++]);

                                }
                            });
                    // Besides cancelTreeTimer on rebind, the timer is also registered through the
                    // activity's addDisposable.
                    activity.addDisposable(treeTimer);
                }
                binding.loveTreeTips.setVisibility(View.VISIBLE);
            } else {
                binding.loveTreeTips.setVisibility(View.GONE);
            }
            binding.layoutLoveTree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewLauncher.openLoveTree(cpZone.target_uid);
                }
            });

            final boolean finalTreeWordExist = treeWordExist;
            // Posting defers the getTop() read to a later main-thread message, after the pending
            // layout. The panel is then placed 146 dp above the separator when tips show, or 120
            // dp otherwise, before it is made visible.
            binding.loveSeparator.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.layoutLoveTree.getLayoutParams();
                    layoutParams.topMargin = binding.loveSeparator.getTop() - DimenUtil.dp2px(finalTreeWordExist ? 146F : 120F);
                    binding.layoutLoveTree.setLayoutParams(layoutParams);
                    binding.layoutLoveTree.setVisibility(View.VISIBLE);
                }
            });
        } else {
            binding.layoutLoveTree.setVisibility(View.GONE);
        }
    }

    /**
     * 当视图分离时，更新当前的戒指视图
     */
    public void refreshRingOnDetach(View parent) {
        // Redraws from cpZone, so a ring chosen through selectRing is the one restored.
        if (activity.isFinishing() || activity.isDestroyed() || cpZone == null || cpZone.zone_info == null)
            return;
        binding.ringView.setVisibility(View.VISIBLE);
        binding.ringView.setRing(cpZone.zone_info.current_ringid);
    }
}
