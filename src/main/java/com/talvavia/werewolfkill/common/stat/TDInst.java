/*
 * Reports analytics identity to the TalkingData SDK and to the account service. init must run
 * first: it sets the shared initialized flag, starts the SDK and sends the active event. Every
 * other public method returns early while that flag is false. onLogin registers a positive uid
 * with the SDK, then calls reportTdId, which binds the SDK device id on the server only when it
 * differs from the value cached in KVProvider. Both network calls go through ApiHelper with
 * observers that ignore success and failure.
 */
package com.talvavia.werewolfkill.common.stat;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

import io.reactivex.functions.Function;

public class TDInst {

    /**
     * Only init writes this, setting it to true; it guards every entry point so no SDK or network
     * call runs before the SDK is initialized.
     */
    private static boolean initialized;

    /**
     * Compares the id cached under "_KEY_TD_ID_" with the SDK's current device id. When they are
     * equal no request is sent, so repeated logins on one device send nothing after the first
     * successful bind.
     */
    private static void reportTdId() {
        if (!initialized) {
            return;
        }

        String deviceId = PrivacyInfoUtil.getDeviceId();
        String tdIdInServer = KVProvider.getInstance().getValue("_KEY_TD_ID_");
        String tdIdInLocal = TalkingDataSDK.getDeviceId(WKApplication.appContext);
        if (StringUtil.notEquals(tdIdInServer, tdIdInLocal)) {
            ApiHelper.request(WKNetWorkApi.getAccountService().bindRoasInfo(deviceId, tdIdInLocal, "android")
                    .map(new Function<BaseResponse<Void>, BaseResponse<Void>>() {
                        @Override
                        public BaseResponse<Void> apply(@NonNull BaseResponse<Void> stringBaseResponse) throws Exception {
                            LogUtil.e("-", GsonUtil.toJson(stringBaseResponse));
                            // Runs inside map, so the cache is updated only after a response is
                            // emitted; an error skips map, and the next login retries the bind.
                            KVProvider.getInstance().putValue("_KEY_TD_ID_", tdIdInLocal);
                            return stringBaseResponse;
                        }
                    }), new BaseAutoObserver<BaseResponse<Void>>(new DisposableBundle()) {
                        @Override
                        public void onSuccess(BaseResponse<Void> voidBaseResponse) {

                        }

                        @Override
                        public void onFailure(NetworkThrowable throwable) {

                        }
                    });
        }
    }

    public static void init(Application app) {
        // Set before the SDK calls so that reportDeviceId at the end of init passes its own guard.
        initialized = true;

        // TalkingData APPKey
        String appKey = "YOUR_TALKINGDATA_APP_ID";

        TalkingDataSDK.setVerboseLogDisable();
        TalkingDataSDK.setConfigurationDisable(11);
        // 初始化 TalkingData SDK
        TalkingDataSDK.initSDK(app, appKey, PkgUtil.getChannel(app), "");

        //开启用户行为分析
        TalkingDataSDK.startA(app);
        //上报设备唯一标识别
        reportDeviceId();
    }

    public static void onLogin(long uid) {
        if (!initialized) {
            return;
        }

        // A uid of zero or below is not sent to the SDK, but reportTdId still runs.
        if (uid > 0) {
            TalkingDataSDK.onLogin(String.valueOf(uid), null);
        }
        reportTdId();
    }

    public static void onRegister(String userId) {
        if (!initialized) {
            return;
        }

        TalkingDataSDK.onRegister(userId, null, null);
    }

    public static void reportDeviceId() {
        if (!initialized) {
            return;
        }

        // Sends the SDK's device id, not the PrivacyInfoUtil id that reportTdId pairs it with.
        String deviceId = TalkingDataSDK.getDeviceId(WKApplication.appContext);

        ApiHelper.request(WKNetWorkApi.getAccountService().reportRoasActiveEvent(deviceId),
                new BaseAutoObserver<BaseResponse<Void>>(new DisposableBundle()) {
                    @Override
                    public void onSuccess(BaseResponse<Void> voidBaseResponse) {

                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {

                    }
                });
    }
}
