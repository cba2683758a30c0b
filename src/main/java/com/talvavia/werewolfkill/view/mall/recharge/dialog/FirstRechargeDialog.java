/*
 * Shows a single-image first-recharge promotion. Tapping it either sends an unverified user to
 * real-name verification or opens payment for a recharge item.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog;

import android.app.Activity;
import android.content.Context;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGood;
import com.talvavia.werewolfkill.widget.dialog.BaseSingleImageDialog;

public class FirstRechargeDialog extends BaseSingleImageDialog {

    public FirstRechargeDialog(Context context) {
        super(context);
    }

    @Override
    public void initContent() {
        // Loads the promotion image from a fixed remote address into the base dialog's image view.
        ImageLoadUtils.loadImage("https://cdn.game.example/wolf/first_charge_modal.png",binding.img);
    }

    @Override
    public void onImageClick() {

        // Unverified users are sent to the real-name dialog and never reach payment. If no
        // Activity can be found from the context, the tap does nothing.
        if (!UserInfoProvider.getInstance().getUserInfo().verified){
            Activity activity = ContextUtil.getActivity(getContext());
            if (activity != null){
                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
            }
            return;
        }


        // This always pays for the first entry of RechargeGood.
        PayDialog payDialog = new PayDialog(getContext(), RechargeGood.values()[0].toGoods(), null);
        payDialog.show();
    }
}
