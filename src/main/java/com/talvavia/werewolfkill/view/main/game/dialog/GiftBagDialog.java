/*
 * Pop-up for one gift bag. It picks a background from the bag's type and level, counts down to its
 * expireRealtime, and on buy finds the matching Goods entry and opens PayDialog. onCreate binds
 * the views, wires the buy button and then starts the countdown. dismiss is overridden to cancel
 * the timer first, so no tick touches a closed dialog. The paying flag, set once PayDialog is
 * shown, keeps the dialog open when the countdown ends, and a successful payment shows a toast and
 * closes it.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.databinding.GiftBagDialogViewBinding;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBag;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 礼包系统弹窗
 * 1. 展示服务端下发的礼包活动
 * 2. 倒计时结束时，若未在支付则关闭弹窗
 */
public class GiftBagDialog extends BaseDialog {

    /**
     * Fixed catalogue of goods ids 1310 to 1314 that bags are matched against by goodsId; it is
     * wrapped as unmodifiable, so the shared static list cannot be changed through this reference.
     */
    public static final List<Goods> giftBagGoods = Collections.unmodifiableList(new ArrayList<Goods>() {
        {
            add(new Goods(1310, "首胜礼包", 3, false, null));
            add(new Goods(1311, "六胜礼包", 6, false, null));
            add(new Goods(1312, "十胜礼包", 8, false, null));
            add(new Goods(1313, "守护6000礼包", 50, false, null));
            add(new Goods(1314, "守护9000礼包", 88, false, null));
        }
    });
    private final GiftBag giftBag;
    private final GiftBagDialogViewBinding binding;
    private CountDownTimer countDownTimer;
    //支付中标识
    private boolean paying = false;

    public GiftBagDialog(Context context, GiftBag giftBag) {
        super(context);
        this.giftBag = giftBag;
        binding = GiftBagDialogViewBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the timer makes a repeated cancel a no-op, which matters because dismiss calls
        // this on every path.
        countDownTimer = null;
    }

    /**
     * 礼包购买的点击逻辑
     */
    private void onBuyClick(View v) {
        if (giftBag == null) {
            dismiss();
            return;
        }
        //找到匹配的游戏商品信息
        Goods goods = CollectionUtil.findMatch(giftBagGoods, giftBag, (goods1, bag) -> goods1.id - bag.goodsId);
        if (goods == null) {
            dismiss();
            return;
        }
        // Unverified users get the real-name prompt instead of payment, and paying stays false, so
        // expiry still closes the dialog.
        if (!UserInfoProvider.getInstance().getUserInfo().verified) {
            //未实名
            Activity activity = ContextUtil.getActivity(v.getContext());
            if (activity != null) {
                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
            }
            return;
        }
        //展示支付弹窗
        new PayDialog(v.getContext(), goods, goods1 -> onPaySuccess(goods1))
                .show();
        //标识正在支付
        paying = true;
    }

    /**
     * 礼包购买成功的回调逻辑
     */
    private void onPaySuccess(Goods goods) {
        ToastUtil.showById(R.string.gift_bag_received);
        dismiss();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        cancelCountDown();
        // Example: expireRealtime 10,000,000 and elapsedRealtime 6,400,000 give 3,600,000 ms,
        // shown as 01:00:00.
        long diff = giftBag.expireRealtime - SystemClock.elapsedRealtime();
        if (diff <= 0L) {
            dismiss();
        }
        updateCountDownText(diff);
        // Ticks come every 1000 ms, and each one redraws the remaining time.
        countDownTimer = new CountDownTimer(diff, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // While payment is under way the dialog stays open; the successful-payment
                // callback closes it later.
                if (!paying) dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * 绑定默认的显示内容
     */
    private void bindBagView(GiftBag giftBag) {
        // Type 1 accepts levels 1, 6 and 10 and closes for any other level. Type 2 shows the
        // nickname and sets art only for levels 6000 and 9000, keeping the layout's default
        // background otherwise. Any other type closes the dialog.
        if (giftBag.type == 1) {
            //新手礼包
            binding.tvNickname.setVisibility(View.GONE);
            if (giftBag.level == 1) {
                //新手礼包弹窗（首胜）
                binding.ivBg.setImageResource(R.mipmap.gift_bag_dialog_iv_bg_5);
            } else if (giftBag.level == 6) {
                //新手礼包弹窗（6胜）
                binding.ivBg.setImageResource(R.mipmap.gift_bag_dialog_iv_bg_2);
            } else if (giftBag.level == 10) {
                //新手礼包弹窗（10胜）
                binding.ivBg.setImageResource(R.mipmap.gift_bag_dialog_iv_bg);
            } else {
                dismiss();
            }
        } else if (giftBag.type == 2) {
            //月礼包
            binding.tvNickname.setVisibility(View.VISIBLE);
            if (giftBag.level == 6000) {
                //守护月礼包
                binding.ivBg.setImageResource(R.mipmap.gift_bag_dialog_iv_bg_3);
            } else if (giftBag.level == 9000) {
                //守护月礼包
                binding.ivBg.setImageResource(R.mipmap.gift_bag_dialog_iv_bg_4);
            }
            if (giftBag.extraInfo != null) {
                binding.tvNickname.setText(giftBag.extraInfo.nickname);
            }
        } else {
            dismiss();
        }
    }

    /**
     * 更新倒计时文案
     */
    private void updateCountDownText(long longTime) {
        // Example: 3,725,000 ms is 3725 s, which is 62 min and 5 s, and then 1 h and 2 min, shown
        // as 01:02:05. Hours are not wrapped at 24.
        long second = longTime / 1000;
        long minutes = second / 60;
        second %= 60;
        long hour = minutes / 60;
        minutes %= 60;
        // The fixed locale keeps the zero-padded output in ASCII digits whatever the device
        // language.
        binding.tvHour.setText(String.format(Locale.CHINA, "%02d", hour));
        binding.tvMinute.setText(String.format(Locale.CHINA, "%02d", minutes));
        binding.tvSec.setText(String.format(Locale.CHINA, "%02d", second));
    }

    @Override
    public void dismiss() {
        cancelCountDown();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated in the constructor, so this mainly guards against a null bag
        // before any view is bound.
        if (giftBag == null || binding == null) {
            dismiss();
            return;
        }
        setContentView(binding.getRoot());
        bindBagView(giftBag);
        binding.btnBuy.setOnClickListener(this::onBuyClick);
        // The countdown starts last, after the content view exists, because its first update
        // writes into the bound text views.
        startCountDown();
    }


}
