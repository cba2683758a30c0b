/*
 * Starts a purchase of the goods id sent by the page, and handle always returns null. Unverified
 * users get RealNameAuthDialog and nothing is bought. Verified users get a PayDialog, and on
 * success the original goodsId string is sent back to the page under the callbackId.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.app.Activity;
import android.content.Context;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 触发充值
 */
public class RechargeProtocol extends AbsWebProtocol {

    @Override
    public String handle(Context context, final String callbackId, JSONObject jsonParams) throws JSONException {
        String goodsIdStr = getStringParam(jsonParams, "goodsId");
        // goodsId defaults to 0 and is narrowed to int. The success callback echoes the raw
        // string, not this number, so "0012" is sent back as "0012".
        final int goodsId = (int) parseLongOrDefault(goodsIdStr, 0L);
        final Goods goods = new Goods(goodsId);
        // 是否是已认证用户
        if (!UserInfoProvider.getInstance().getUserInfo().verified) {
            // 未认证，提示用户去认证
            Activity activity = ContextUtil.getActivity(context);
            // Without an activity behind the context, nothing is shown, but the call still stops
            // here.
            if (activity != null) {
                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
            }
            return null;
        }

        // 发起充值
        final PayDialog payDialog = new PayDialog(context, goods, new PayDialog.OnPayListener() {
            @Override
            public void onPaySuccess(Goods payGoods) {
                dispatcher.callJavascript(callbackId, goodsIdStr);
            }
        });
        payDialog.show();
        return null;
    }

    @Override
    public String getName() {
        return "recharge";
    }
}
