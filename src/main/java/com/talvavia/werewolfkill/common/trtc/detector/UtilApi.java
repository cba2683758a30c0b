/*
 * Sends a mute or unmute request for one stream in a room to the account service, and
 * unmuteRemoteStream is the same call with mute set to false. The method returns nothing and
 * reports no outcome to its caller.
 */
package com.talvavia.werewolfkill.common.trtc.detector;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

public class UtilApi {

    public static void unmuteRemoteStream(long rid, String streamId) {
        setStreamMute(rid, streamId, false);
    }

    public static void setStreamMute(long rid, String streamId, boolean mute) {
        try {
            DisposableBundle disposableBundle = new DisposableBundle();
            // The room id is sent as a decimal string, e.g. rid 1024 becomes "1024". A new
            // DisposableBundle is made for each request, so no bundle is shared between calls.
            ApiHelper.request(WKNetWorkApi.getAccountService().kickAgoraUser(rid + "", streamId, mute),
                    new BaseAutoObserver<BaseResponse<Void>>(disposableBundle) {

                @Override
                public void onSuccess(BaseResponse<Void> response) {

                }

                @Override
                public void onFailure(NetworkThrowable throwable) {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or submitting the request reach here, and they
            // are shown as a toast with the exception message.
            ToastUtil.show2(e.getMessage());
        }
    }
}
