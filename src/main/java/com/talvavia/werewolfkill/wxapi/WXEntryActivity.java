package com.talvavia.werewolfkill.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.talvavia.werewolfkill.event.MiniProgramLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：小程序登录和分享的结果。WeChat starts it by name (the package's wxapi.WXEntryActivity);
 * it hands the reply on and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WX_SNS.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The login mini program hands back {uid, sid, is_new_user}, which the login screens read.
            EventBus.getDefault().post(new MiniProgramLoginEvent(((WXLaunchMiniProgram.Resp) resp).extMsg));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && WX_SNS.shareListener != null) {
            WX_SNS.shareListener.onComplete();
        }
    }
}
