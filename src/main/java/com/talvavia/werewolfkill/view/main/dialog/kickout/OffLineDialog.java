/*
 * Handles the account being forced offline: it leaves any live real-time audio rooms, dismisses
 * tracked dialogs, and reacts to socket failures. releaseTrtcRooms checks each room kind on its
 * own, so the game instance's exitRoom may run more than once when several checks hold.
 * openDialogs is static state keyed by an activity's simple class name. onSocketFail skips
 * activities that already have an entry and clears the map after logging out, while dismissAll
 * closes whatever entries are still alive. revokeBombCatOffline instead hands the offline notice
 * to the bomb-cat page as a JSON message.
 */
package com.talvavia.werewolfkill.view.main.dialog.kickout;

import android.app.Activity;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.event.SocketFailEvent;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.settings.SettingsActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.BombCatRoomManager;

/**
 * 账号被挤下线的弹框，被动登出时的房间与弹窗清理逻辑均在该类内执行
 */
public class OffLineDialog extends MessageDialog {
    /**
     * Values are weak references, so a dialog that has been collected shows up as a null referent
     * rather than being kept alive by this map.
     */
    private static Map<String, WeakReference<OffLineDialog>> openDialogs = new HashMap<>();
    public static boolean kickedOut = false;

    protected OffLineDialog() {
        super(null, null);
    }

    /**
     * 解除所有可能存在的trtc房间
     */
    public static void releaseTrtcRooms() {
        if (VoiceRoomEngine.instance().getEngineState().isInRoom()) {
            //已经在房间内
            TrtcInstVoice.getInstance().exitRoom();
        }
        Activity gameRoomActivity = ActivityHelper.getGameRoomActivity();
        if (GameRoomActivity.roomActive && gameRoomActivity instanceof GameRoomActivity) {
            TrtcInstGame.getInstance().exitRoom();
        }
        // A positive room id is taken to mean a room of this kind is joined; zero or below skips
        // the exit.
        if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0L) {
            TrtcInstGame.getInstance().exitRoom();
        }
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            //处于炸猫房间
            TrtcInstGame.getInstance().setVoiceListener(null);
            TrtcInstGame.getInstance().exitRoom();
        }
        Activity avalonRoomActivity = ActivityHelper.getAvalonRoomActivity();
        if (AvalonRoomActivity.Companion.isRoomActive() && avalonRoomActivity instanceof AvalonRoomActivity) {
            //阿瓦隆房间
            TrtcInstGame.getInstance().exitRoom();
        }
    }

    /**
     * 解除所有类型的弹窗
     */
    public static void dismissAll() {
        // A referent may already be collected or hidden, so each one is checked before it is
        // dismissed.
        for (Map.Entry<String, WeakReference<OffLineDialog>> entry : openDialogs.entrySet()) {
            OffLineDialog dialog = entry.getValue().get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Clearing after the loop drops dead references as well as the dialogs just closed.
        openDialogs.clear();
    }

    public static void onSocketFail(Activity activity, SocketFailEvent event) {
        // An entry for this activity's class means it is already handled, so the event is ignored.
        if (openDialogs.get(activity.getClass().getSimpleName()) != null) {
            return;
        }
        // Only error code 1 leads to the logout path; every other failure code is ignored here.
        if (event.errorCode != 1) {
            return;
        }
        ToastUtil.showById(R.string.offline_login_again);
        SettingsActivity.exitRoomsAndLogout();
        // The map is reset after logout, so the next failure on any activity is handled again.
        openDialogs.clear();
    }

    /**
     * 通知炸猫页面撤销并下线
     */
    public static void revokeBombCatOffline(Activity activity) {
        // Without a live bomb-cat page there is nobody to notify, and no toast is shown either.
        if (BombCatActivity.bombCatActivity == null) {
            return;
        }
        ToastUtil.showById(R.string.offline_login_again);
        // The page reads cocosMethod to route the call and action to pick what it does, here an
        // offline revoke.
        HashMap<String, String> map = new HashMap<>();
        map.put("cocosMethod", "offLine");
        map.put("action", "revoke");
        BombCatActivity.bombCatActivity.sendMsg2Native(GsonUtil.toJson(map));
    }

}
