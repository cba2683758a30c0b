/*
 * Command that mutes or unmutes the local microphone in the voice room. Muting closes the mic at
 * once and reports success. Unmuting first checks RECORD_AUDIO, and opens the mic and reports
 * success only if that permission is already held. Otherwise a PermissionX request runs from the
 * latest activity. When the permission has to be enabled in system settings, a toast tells the
 * user so. On that path the mic is not opened and success is not called, so the caller must send
 * the command again after the grant.
 */
package org.cocos2dx.javascript.jsb.commandin.voice;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;

import java.util.List;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.core.BaseCommandIn;

public class SetMicMuteCommandIn extends BaseCommandIn {

    /**
     * true means mute, so the mic is closed; false means unmute, so the mic is opened once
     * permission allows.
     */
    public boolean state;

    @Override
    public void onCommand() {
        if (state) {
            // 关闭麦克风
            BombCatRoomManager.getInstance().closeMic();
            success();
        } else {
            // 打开麦克风时，检查权限
            if (PermissionX.isGranted(WKApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                BombCatRoomManager.getInstance().openMic();
                success();
            } else {
                // Precondition: the latest activity must be an AppCompatActivity, because it is
                // cast to that type for PermissionX.init.
                PermissionX.init((AppCompatActivity) ActivityHelper.getLatestActivity())
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                                // The toast shows only when RECORD_AUDIO is among the permissions
                                // the user must enable in settings.
                                if (list.contains(Manifest.permission.RECORD_AUDIO)) {
                                    ToastUtil.showById(R.string.mic_permission_in_settings);
                                }
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList,
                                                 List<String> deniedList) {

                            }
                        });
            }

        }
    }

    @Override
    public String getCommandName() {
        return "setMicMuteState";
    }
}
