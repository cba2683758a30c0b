/*
 * Shows a family blind-box detail popup where the user picks a quantity on a seek bar, sees the
 * total price and buys. onCreate inflates the layout, then bindBoxInfo fills the title, reward
 * strip and level tip, then bindListeners wires the buttons and seek bar. Every price text refresh
 * is posted through the main-thread handler. A purchase runs confirmPurchase, then a
 * MessageDialog, then buyBox. On success buyBox writes the new balances into the shared StoreInfo,
 * shows the prizes, notifies the callback and closes.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo;
import com.talvavia.werewolfkill.common.dialog.PrizeListDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.DressFamilyBoxDetailDialogBinding;
import com.talvavia.werewolfkill.databinding.DressFamilyBoxDetailItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.FamilyConfigProvider;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxResult;
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo;
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

import java.util.List;

/**
 * 家族 盲盒详情
 */
public class FamilyBoxDressDetailDialog extends BaseAppCompatDialog implements View.OnClickListener {

    private DressFamilyBoxDetailDialogBinding binding;
    /**
     * Null is allowed here; onCreate dismisses before anything reads it.
     */
    private final FamilyBoxDressInfo boxInfo;
    /**
     * The caller's object. buyBox writes the returned currency and luck values into it, so anyone
     * holding the same reference sees the new balances.
     */
    private final StoreInfo storeInfo;
    private final DataCallback<Object> dataCallback;

    /**
     * Main-looper handler. Posted work runs after the current call returns, for example after a
     * seek bar callback or onCreate finishes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FamilyBoxDressDetailDialog(Context ctx, FamilyBoxDressInfo boxInfo, StoreInfo storeInfo, DataCallback<Object> dataCallback) {
        super(ctx);
        this.storeInfo = storeInfo;
        this.boxInfo = boxInfo;
        this.dataCallback = dataCallback;
    }

    /**
     * Runs after bindBoxInfo has already set progress to 1, so that initial setProgress reaches no
     * listener; onCreate posts the first price update itself.
     */
    private void bindListeners() {
        binding.ivAdd.setOnClickListener(this);
        binding.ivSub.setOnClickListener(this);
        binding.bottomBtn.setOnClickListener(this);
        binding.tvBoxPublish.setOnClickListener(this);
        binding.tvBoxRecord.setOnClickListener(this);
        binding.luckyTipMaskView.setOnClickListener(this);
        binding.ivLucky.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Quantity may never be 0. Snapping back to 1 fires this listener again with progress ==
                // 1, and that call posts the price update.
                if (progress == 0) {
                    seekBar.setProgress(1);
                } else {
                    postPriceUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Binds each reward's name and icon. The icon comes from the config item looked up by reward
     * type and id, with fallbacks when the config has no entry.
     */
    private final QuickAdapter<DressFamilyBoxDetailItemBinding, AppConfig.RewardItem> rewardAdapter = new QuickAdapter<DressFamilyBoxDetailItemBinding, AppConfig.RewardItem>(
            DressFamilyBoxDetailItemBinding.class
    ) {
        @Override
        public void onBindViewHolder(@NonNull Holder<DressFamilyBoxDetailItemBinding> holder, int position) {
            AppConfig.RewardItem rewardItem = getItem(position);
            holder.binding.tvName.setText(rewardItem.rewardName);

            AppConfig.ItemBean item = ConfigProvider.getInstance().getItem(rewardItem.rewardType, rewardItem.rewardId);
            if (item != null) {
                ImageLoadUtils.loadRoundedImage(item.getIcon(), holder.binding.ivIcon, 8);
            } else {
                // With no config entry, reward type 9 gets the bundled money icon and every other
                // type gets a plain gray placeholder.
                if (rewardItem.rewardType == 9) {
                    holder.binding.ivIcon.setImageResource(R.drawable.dress_box_icon_money);
                } else {
                    holder.binding.ivIcon.setImageDrawable(new ColorDrawable(Color.GRAY));
                }
            }
        }
    };

    /**
     * Dispatches on view identity, so each branch handles exactly one bound view.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.ivAdd) {
            // Upper limit is 100 by equality. incrementProgressBy fires onProgressChanged, which
            // posts the price update. At 99, a tap gives 100, and the next tap only shows the max
            // toast.
            if (binding.seekBar.getProgress() == 100) {
                ToastUtil.showById(R.string.FamilyDress_HasMaxQuantity);
                return;
            }
            binding.seekBar.incrementProgressBy(1);
        } else if (v == binding.ivSub) {
            // Lower limit is 1, matching the seek bar listener that snaps 0 back to 1.
            if (binding.seekBar.getProgress() == 1) {
                ToastUtil.showById(R.string.FamilyDress_HasMinQuantity);
                return;
            }
            binding.seekBar.incrementProgressBy(-1);
        } else if (v == binding.bottomBtn) {
            confirmPurchase();
        } else if (v == binding.tvBoxPublish) {
            // Opens the box rules page in the in-app web view.
            WebViewLauncher.openUrlFromApp("https://docs.example/doc.html?id=381a7e19e6c490e007cbab9509989f92");
        } else if (v == binding.tvBoxRecord) {
            new FamilyBoxRecordDialog(v.getContext()).show();
        } else if (v == binding.luckyTipMaskView) {
            binding.ivLuckyTip.setVisibility(View.GONE);
            binding.luckyTipMaskView.setVisibility(View.GONE);
        } else if (v == binding.ivLucky) {
            // The tip only opens for box types 3 and 2, the same types for which
            // updateLuckyVisibility shows ivLucky.
            if (boxInfo.getBoxType() == 3 || boxInfo.getBoxType() == 2) {
                binding.ivLuckyTip.setVisibility(View.VISIBLE);
                binding.luckyTipMaskView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 购买 购买
     */
    private void buyBox() {
        // Sends the box type, the store's box level and the quantity read from the seek bar at
        // request time. The observer is registered with disposables.
        ApiHelper.request(WKNetWorkApi.getFamilyService().buyTreasureBox(
                boxInfo.getBoxType(),
                storeInfo.boxLevel,
                binding.seekBar.getProgress()
        ), new BaseAutoObserver<BaseResponse<BuyBoxResult>>(disposables) {

            @Override
            public void onSuccess(BaseResponse<BuyBoxResult> response) {
                BuyBoxResult responseData = response.data;
                // Copies the balances before updateLuckyVisibility so the luck text would show the
                // new values.
                storeInfo.familyCurrency = responseData.familyCurrency;
                storeInfo.lotteryDressLucky = responseData.lotteryDressLucky;
                storeInfo.lotteryRingLucky = responseData.lotteryRingLucky;
                updateLuckyVisibility();
                // The prize dialog is created from this dialog's context and shown before dismiss.
                new PrizeListDialog(getContext(), response.data.rewards).show();
                if (dataCallback != null) {
                    dataCallback.onSuccess(getContext());
                }
                dismiss();

            }

            @Override
            public void onFailure(NetworkThrowable e) {
                // On failure only a toast appears and the dialog stays open, so the user can
                // retry.
                ToastUtil.show2(e.getMessage());
            }
        });
    }

    /**
     * Defers updatePriceText to the handler so it reads the seek bar after the current change has
     * settled.
     */
    private void postPriceUpdate() {
        handler.post(this::updatePriceText);
    }

    /**
     * 弹窗 确认购买
     */
    private void confirmPurchase() {
        try {
            // The unit price goes to a string, is parsed as a double and truncated to int before
            // multiplying. A price of 12.5 with quantity 3 gives 12 * 3 = 36. If parsing throws,
            // the catch below swallows it and no confirmation shows.
            int price = binding.seekBar.getProgress() * Double.valueOf(String.valueOf(boxInfo.price)).intValue();
            MessageDialog.Config config = new MessageDialog.Config();
            config.dimAmount = 0.85f;
            // A balance exactly equal to the price counts as enough. Insufficient funds get a
            // single-button message whose confirm does nothing further.
            if (price > storeInfo.familyCurrency) {
                config.message = ResUtil.getString(R.string.FamilyDress_NotEnoughMoney);
                config.showCancel = false;
                config.confirmListener = FamilyBoxDressDetailDialog::doNothing;
            } else {
                // Enough funds: the message shows the total and confirm calls buyBox, with a
                // cancel button available.
                config.message = ResUtil.getFormattedString(R.string.FamilyDress_BoxBuyMsg, price);
                config.confirmListener = this::buyBox;
                config.showCancel = true;
            }
            new MessageDialog(getContext(), config).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Confirm action for the insufficient-funds message.
     */
    private static void doNothing() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(DressFamilyBoxDetailDialogBinding.class);
        setContentView(binding.getRoot());
        VerticalPatchDrawable patch = new VerticalPatchDrawable();
        // The cast requires tip_btn_bg to load as a BitmapDrawable. Its bitmap and the two numbers
        // are handed to the patch drawable used as the panel background.
        patch.setPatch(((BitmapDrawable) ContextCompat.getDrawable(binding.bottomBtn.getContext(),
                R.drawable.tip_btn_bg)).getBitmap(), 200, 202);
        binding.contentPanel.setBackground(patch);

        // Checked before bindBoxInfo, bindListeners and postPriceUpdate, which all dereference
        // boxInfo.
        if (boxInfo == null) {
            dismiss();
            return;
        }

        bindBoxInfo(boxInfo);
        bindListeners();
        postPriceUpdate();
    }

    private void bindBoxInfo(FamilyBoxDressInfo boxInfo) {
        binding.dressTitle.setText(boxInfo.name);

        List<AppConfig.RewardItem> rewards = boxInfo.getRewards();

        // This dismiss returns only from bindBoxInfo; onCreate still goes on to bindListeners and
        // postPriceUpdate.
        if (rewards.isEmpty()) {
            dismiss();
            return;
        }
        // Reward names are joined with "、" and placed in the box tip text.
        String content = CollectionUtil.join(rewards, "、", FamilyBoxDressDetailDialog::getRewardName);

        binding.tvContent.setText(ResUtil.getResources2().getString(R.string.FamilyDress_BoxTip, boxInfo.name, content));
        binding.seekBar.setProgress(1);
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext(), RecyclerView.HORIZONTAL, false));
        binding.rv.setAdapter(rewardAdapter);
        rewardAdapter.setItems(rewards);

        // The level tip only shows below family level 10. Below 6, the target is 6 with the
        // dress-box title and type 2 list. Level 6 to 9 targets 10 with the ring-box title and
        // type 3 list. For example, level 4 gives target 6, and level 8 gives target 10.
        if (storeInfo.familyLevel < 10) {
            binding.tvLevelExchangeTip.setVisibility(View.VISIBLE);
            int targetLevelMin = 10;
            if (storeInfo.familyLevel < 6) {
                targetLevelMin = 6;
            }
            boolean meetLevelCondition = storeInfo.familyLevel >= 6;
            String tipsTitle = ResUtil.getString(meetLevelCondition ? R.string.Family_Ring_Box_Title : R.string.Family_Dress_Box_Title);
            // 在相同类型盲盒的RewardItem列表里，找到第一个奖品作为展示奖品
            List<FamilyBoxDressInfo> boxInfoList = FamilyConfigProvider.Companion.getInstance().getBoxDressInfos(meetLevelCondition ? 3 : 2);
            String rewardName = "";
            // Takes the first reward of the first listed box whose type matches this box and has
            // rewards. If none match, rewardName stays blank.
            for (FamilyBoxDressInfo boxInfoItem : boxInfoList) {
                if (boxInfoItem.getBoxType() == boxInfo.getBoxType() && !boxInfoItem.getRewards().isEmpty()) {
                    rewardName = boxInfoItem.getRewards().get(0).rewardName;
                    break;
                }
            }
            String tips = ResUtil.getResources2().getString(R.string.Family_Box_Tip,
                    targetLevelMin, tipsTitle, tipsTitle, rewardName);
            CharSequence charSequence = tips;
            // Colors the last occurrence of the reward name in the tip. A result of 0 (name at the
            // very start) or -1 (not found) leaves the text unstyled.
            int index = tips.lastIndexOf(rewardName);
            if (index > 0) {
                SpannableString spannableString = new SpannableString(tips);
                ForegroundColorSpan color = new ForegroundColorSpan(0xffff9148);
                spannableString.setSpan(color, index, index + rewardName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequence = spannableString;
            }
            binding.tvLevelExchangeTip.setText(charSequence);
        } else {
            binding.tvLevelExchangeTip.setVisibility(View.GONE);
        }

        // Posted so the lucky tip is hidden and both links are underlined after the current
        // binding pass.
        handler.post(this::initTextStyles);
        updateLuckyVisibility();
        postPriceUpdate();
    }

    private static String getRewardName(AppConfig.RewardItem item) {
        return item.rewardName;
    }

    private void initTextStyles() {
        binding.ivLuckyTip.setVisibility(View.GONE);
        binding.tvBoxPublish.getPaint().setUnderlineText(true);
        binding.tvBoxRecord.getPaint().setUnderlineText(true);
    }

    /**
     * Types 3 and 2 both show luck info, and showLuckyInfo picks the text per type. Any other type
     * hides both luck views.
     */
    private void updateLuckyVisibility() {
        if (boxInfo.getBoxType() == 3) {
            showLuckyInfo();
        } else if (boxInfo.getBoxType() == 2) {
            showLuckyInfo();
        } else {
            hideLuckyViews();
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    private void showLuckyInfo() {
        binding.tvLucky.setVisibility(View.VISIBLE);
        binding.ivLucky.setVisibility(View.VISIBLE);

        // Type 3 shows the ring luck value with 500 as the second format argument. Type 2 shows
        // the dress luck value with 300.
        if (boxInfo.getBoxType() == 3) {
            binding.tvLucky.setText(ResUtil.getFormattedString(R.string.FamilyBox_lucky, storeInfo.lotteryRingLucky, 500));
        } else if (boxInfo.getBoxType() == 2) {
            binding.tvLucky.setText(ResUtil.getFormattedString(R.string.FamilyBox_lucky, storeInfo.lotteryDressLucky, 300));
        }

    }

    private void hideLuckyViews() {
        binding.tvLucky.setVisibility(View.GONE);
        binding.ivLucky.setVisibility(View.GONE);
    }

    /**
     * Shows the quantity and total on the bottom button. It uses the same truncating price
     * conversion as confirmPurchase, so the button and the confirmation agree.
     */
    private void updatePriceText() {
        int progress = binding.seekBar.getProgress();
        binding.tvNum.setText(ResUtil.getResources2().getString(R.string.FamilyDress_BuyQty, progress));

        try {
            int price = progress * Double.valueOf(String.valueOf(boxInfo.price)).intValue();
            binding.bottomBtn.setText(ResUtil.getFormattedString(R.string.BuyWithSilverCoin, price));
        } catch (Exception ignored) {
        }
    }


}
