/*
 * Shows the first-recharge promotion image with a button image. For a verified user, the button
 * opens a payment dialog for the first goods entry in the recharge info. An unverified user gets
 * the real-name verification dialog instead. A successful payment is forwarded to the caller's
 * listener, and then this dialog closes.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

/**
 * 首充弹窗
 */
public class FirstRechargeDialog extends BaseSingleImageDialog {
    private RechargeInfoData rechargeInfo;

    private PayDialog.OnPayListener payListener;

    public FirstRechargeDialog(Context context, RechargeInfoData rechargeInfo, PayDialog.OnPayListener payListener) {
        super(context);
        this.payListener = payListener;
        this.rechargeInfo = rechargeInfo;
    }

    @Override
    public void initContent() {

        ImageLoadUtils.loadImage(rechargeInfo.getFirstRechargeBg(), binding.img);
        ImageLoadUtils.loadImage(rechargeInfo.getFirstRechargeIcon(), binding.btnImgIv);
        // Shifts the button image up by 30dp converted to pixels, since a negative Y translation
        // moves it upward.
        binding.btnImgIv.setTranslationY(-DimenUtil.dp2px(30.0F));
    }

    @Override
    public void onImageClick() {

    }

    @Override
    public void onButtonImageClick() {
        // Verification is checked first, so unverified users never reach the payment dialog. The
        // real-name dialog needs an Activity, and without one the click is simply dropped.
        if (!UserInfoProvider.getInstance().getUserInfo().verified) {
            Activity activity = ContextUtil.getActivity(getContext());
            if (activity != null) {
                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
            }
            return;
        }
        // An empty goods list makes the click a no-op.
        if (rechargeInfo.getGoodsList().isEmpty())
            return;
        RechargeGoodInfo rechargeGoodInfo = rechargeInfo.getGoodsList().get(0);
        // Only the first goods entry is used. If coin and extra coin are numbers, they are summed
        // before the string conversion, so 60 and 6 give "66". The boolean passed is whether state
        // differs from 3.
        Goods goods = new Goods(rechargeGoodInfo.getGoodsId(), rechargeGoodInfo.getCoin() + rechargeGoodInfo.getExtraCoin() + "", rechargeGoodInfo.getPrice(), rechargeGoodInfo.getState() != 3, rechargeGoodInfo.getReward());
        new PayDialog(getContext(), goods, new PayDialog.OnPayListener() {

            @Override
            public void onPaySuccess(Goods goods) {

                // The caller's listener may be null, in which case the payment success only closes
                // this dialog.
                if (payListener != null) {
                    payListener.onPaySuccess(goods);
                }
                dismiss();
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
