/*
 * Stand-in for the WeChat app behind IWXAPI (not WeChat's or its SDK's code). WeChat counts as
 * installed when the phone has its package, com.tencent.mm (the start command's setting
 * wk.wechat=installed puts it there); without it nothing is sent, as the SDK does when WeChat is
 * missing. With it, each request is answered as WeChat answers: WeChat starts the app's activity
 * <package>.wxapi.WXEntryActivity (WXPayEntryActivity for a payment) with the reply, and
 * handleIntent hands the reply to that activity. The login mini program logs the WeChat user of this
 * phone in with the game's server (at the host the app's GlobalConfig points it to) and hands back
 * what the server answers; a share is sent; a payment is cancelled (no payment service stands behind
 * it).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.talvavia.werewolfkill.app.GlobalConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class WeChatStandIn implements IWXAPI {

    static final String PACKAGE = "com.tencent.mm";
    /** The WeChat account signed in on this phone, as the game's mini program knows it. */
    static final String OPENID = "wx-phone-user";

    private static final String EXTRA_COMMAND = "wechat.command";
    private static final String EXTRA_ERR_CODE = "wechat.errCode";
    private static final String EXTRA_TRANSACTION = "wechat.transaction";
    private static final String EXTRA_EXT_MSG = "wechat.extMsg";

    private final Context context;

    WeChatStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        if (req instanceof WXLaunchMiniProgram.Req) {
            WXLaunchMiniProgram.Req launch = (WXLaunchMiniProgram.Req) req;
            new Thread(() -> {
                String extMsg = miniProgramLogin(launch);
                if (extMsg != null) {
                    reply("WXEntryActivity", ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, BaseResp.ErrCode.ERR_OK, req.transaction, extMsg);
                }
            }).start();
        } else if (req instanceof PayReq) {
            reply("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL, req.transaction, null);
        } else if (req instanceof SendMessageToWX.Req) {
            reply("WXEntryActivity", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, BaseResp.ErrCode.ERR_OK, req.transaction, null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The mini program's login page: posts the query it was opened with and the user's openid to the
     * game's server (the release server for a release mini program, else the dev server) and hands
     * back the answer's data; null when the server can't be reached.
     */
    private static String miniProgramLogin(WXLaunchMiniProgram.Req req) {
        Uri path = Uri.parse(req.path);
        FormBody.Builder form = new FormBody.Builder().add("openid", OPENID);
        for (String name : path.getQueryParameterNames()) {
            form.add(name, path.getQueryParameter(name));
        }
        String server = req.miniprogramType == 0 ? "https://api.game.example" : "https://dev-api.game.example";
        Request request = new Request.Builder().url(GlobalConfig.url(server + "/login/mini_program_login"))
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").toString();
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** WeChat starts the app's wxapi activity with the reply. */
    private void reply(String activity, int command, int errCode, String transaction, String extMsg) {
        String app = context.getPackageName();
        Intent intent = new Intent().setClassName(app, app + ".wxapi." + activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_COMMAND, command)
                .putExtra(EXTRA_ERR_CODE, errCode)
                .putExtra(EXTRA_TRANSACTION, transaction)
                .putExtra(EXTRA_EXT_MSG, extMsg);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                WXLaunchMiniProgram.Resp launch = new WXLaunchMiniProgram.Resp();
                launch.extMsg = intent.getStringExtra(EXTRA_EXT_MSG);
                resp = launch;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
