/*
 * Supplies the main API's settings: the server host from GlobalConfig, a sign key derived from the
 * app's own signing certificate, and a handler for unauthorized responses. The handler leaves any
 * joined room and clears the stored user and session id, then decides whether to restart at
 * StartActivity. Its return value tells the caller whether the case was handled. It returns false
 * only when the latest activity is already StartActivity, and by then the user and sid have
 * already been cleared.
 */
package com.talvavia.werewolfkill.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvavia.encrypt.EncryptUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.network.base.IUnAuthHandler;
import com.talvavia.network.base.SignKeyProvider;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.main.dialog.kickout.OffLineDialog;
import com.talvavia.werewolfkill.view.start.StartActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * Wolf network config
 */

public class WKNetWorkConfig implements INetWorkConfig {

    /**
     * The host comes from GlobalConfig.getServerHost(). WKNetWorkApi.getBaseUrl maps it to a URL.
     */
    @Override
    public Host host() {
        return GlobalConfig.getServerHost();
    }

    @Override
    public SignKeyProvider getSignKeyProvider() {
        // A new provider per call; each generateSignKey call asks the PackageManager again for the
        // package info with GET_SIGNATURES.
        return new SignKeyProvider() {
            @Override
            public String generateSignKey() {

                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = WKApplication.getInstance().getPackageManager().getPackageInfo(WKApplication.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Only the first signature is used; its character form goes through
                // EncryptUtil.getAVFormat to produce the key.
                return EncryptUtil.getAVFormat(pkgInfo.signatures[0].toCharsString());
            }
        };
    }

    @Override
    public IUnAuthHandler getIUnAuthHandler() {
        return new IUnAuthHandler() {
            @Override
            public boolean onUnAuth() {
                // A kick-out (2004) is already signing out to the start screen with its own
                // message, so the 401s of the session it ends are consumed here.
                if (OffLineDialog.kickedOut) {
                    return true;
                }
                // Logged before the clearing below, so the entry records the sid and uid of the
                // rejected session.
                WSLogUtil.logErrorWithLevel("UnAuth", 10001
                        , "getIUnAuthHandler! sid=" + SidProvider.getInstance().getValue()
                        + ", uid=" + UserInfoProvider.getInstance().getUid());
                // The voice room and the TorviNo room (a positive rid means one is joined) are
                // both left before the user info and sid are cleared.
                if (VoiceRoomEngine.instance().getEngineState().isInRoom()) {
                    VoiceRoomEngine.instance().leaveRoom();
                }
                if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0) {
                    TorviNoRoomViewModel.Companion.getInstance().exitRoom();
                }

                // Both are cleared on every path past the kick-out check, including the false
                // return below.
                UserInfoProvider.getInstance().setValue(null);
                SidProvider.getInstance().setValue(null);

                // Already on the start screen: no relaunch and no toast, and false reports the
                // case as not handled.
                if (ActivityHelper.getLatestActivity() instanceof StartActivity) {
                    return false;
                }

                // Every activity is finished before StartActivity is launched from the application
                // context, so no earlier screen stays open behind it.
                ActivityHelper.finishAllActivities();
                ActivityLaunchUtil.launch(WKApplication.getInstance(), StartActivity.class);

                ToastUtil.showById(R.string.request_un_auth);
                return true;
            }
        };
    }
}
