/*
 * Keeps one shared session for a mini-game that runs behind a bound IPC service: room details, the
 * joined voice room, mic and speaker flags, launch parameters and a lifecycle state. Game traffic
 * goes out through sendMsg2Cocos, which drops messages while the state is Default. If no service
 * proxy is bound, it rebinds and retries once after 300 ms. init moves to Started and forwards
 * voice volume and error callbacks to the game; hangup closes the game page but keeps the voice
 * room; destroy leaves the voice room, unbinds and resets everything. A separate mainServiceState,
 * set to 2 when the page closes, makes launchBomcat hold a new launch until that state changes or
 * a 5-second timer fires.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.trtc.TRTCCloudDef;
import com.talvavia.ipc.IPCInterface;
import com.talvavia.ipc.cocos.CocosService;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialogNew;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.DaemonService;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.floating.FloatRoomExitEvent;
import com.talvavia.werewolfkill.base.floating.FloatUpdateEvent;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.task.CocosLauncherTask;
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.TrtcTokenProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.jsb.commandout.voice.SpeakerStateChangeCommandOut;
import org.cocos2dx.javascript.jsb.commandout.voice.VoiceRoomErrorCommandOut;
import org.cocos2dx.javascript.jsb.core.BaseCommandOut;
import org.cocos2dx.javascript.jsb.core.out.JSRequestCallback;
import org.cocos2dx.javascript.util.CocosGsonUtil;
import org.greenrobot.eventbus.EventBus;

public class BombCatRoomManager {


    public static final int BOMB_CAT_ROOM_MODE_DEFAULT = 0;
    public static final int BOMB_CAT_ROOM_MODE_MATCH = 1;
    public static final int BOMB_CAT_ROOM_MODE_ROOM = 2;
    public static final int BOMB_CAT_ROOM_MODE_CHALLENGE = 3;

    public static final String TAG = "BombCatRoom";

    /**
     * Created eagerly when the class loads; with the private constructor, every caller shares this
     * one instance and its mutable fields.
     */
    private static BombCatRoomManager instance = new BombCatRoomManager();

    public static BombCatRoomManager getInstance() {
        return instance;
    }

    //room info
    public long rid;
    public String roomName;
    public String roomCover;


    /**
     * Chooses which exit command requestExitRoom sends to the server.
     */
    public boolean isInGroup;
    /**
     * Holds the token request subscriptions made by enterTrtcRoom; init and destroy dispose it, so
     * a token response that arrives afterwards is dropped.
     */
    private DisposableBundle disposableBundle = new DisposableBundle();

    /**
     * Id of the voice room currently joined, or empty after exitRoom; enterRoom compares against
     * it to skip joining the same room twice.
     */
    public String voiceRid;
    private boolean isMuteLocal = true;// 是否禁麦
    private boolean isMuteRemote = false;//是否静音远端

    /**
     * Written by updateLaunchParams, copied out by addLaunchParams and reset by destroy.
     */
    private long launchSourceUid;
    private long launchRid;
    private String launchSource;
    private String launchExtra;
    private CocosState state = CocosState.Default;

    private BombCatRoomManager() {

    }

    /**
     * Default is the released state, in which no messages reach the game; Started follows init;
     * Hangup follows hangup, with the page closed but the session not destroyed.
     */
    public enum CocosState {
        Default,
        Started,
        Hangup;
    }

    /**
     * Fires when the game service's process dies; it unlinks itself and binds again, so later
     * sends can reach a fresh service.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            // onServiceDisconnected may already have cleared the proxy, and then there is nothing
            // to unlink.
            if (cocosIPC == null) {
                return;
            }
            cocosIPC.asBinder().unlinkToDeath(deathRecipient, 0);
            cocosIPC = null;
            bindCocosService();
        }
    };

    private IPCInterface cocosIPC;
    private ServiceConnection cocosConnection;
    /**
     * Any existing connection is unbound first, so at most one connection is held. Binding is
     * asynchronous: cocosIPC is only set later, in onServiceConnected, not when this method
     * returns.
     */
    private void bindCocosService() {
        Context context = WKApplication.appContext;
        try {
            final Intent intent = new Intent(context, CocosService.class);
            unBindCocosService();
            cocosConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    WSLogUtil.logErrorTagged("jswrapper", "Cocos Service Connected!");
                    cocosIPC = IPCInterface.Stub.asInterface(service);
                    try {
                        // Links the death callback to this binder, so a crash of the service
                        // process triggers the rebind in deathRecipient.
                        service.linkToDeath(deathRecipient, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    WSLogUtil.logErrorTagged("jswrapper", "Cocos Service Disconnected!");
                    // Clearing the proxy makes the next sendMsg2Cocos call rebind instead of
                    // calling a dead binder.
                    cocosIPC = null;
                }
            };
            context.bindService(intent, cocosConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry passes false, so one message causes at most one rebind and one retry. If the
     * service has still not connected after 300 ms, the message is dropped.
     */
    public void sendMsg2Cocos(String msg, boolean bindCocos1){
        if (isCocosRelese()) {
            return;
        }
        try {
            if (cocosIPC != null) {
                cocosIPC.sendMessage(msg);
            } else {
                if (bindCocos1) {
                    bindCocosService();
                    ThreadUtil.runOnMainThreadDelayed(300, new Runnable() {
                        @Override
                        public void run() {
                            sendMsg2Cocos(msg, false);
                        }
                    });
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the command's built message to JSON and sends it with rebinding allowed.
     */
    public void sendMsg2Cocos(BaseCommandOut msg, JSRequestCallback callback){
        var s = CocosGsonUtil.toJsonString(msg.buildMsg());
        sendMsg2Cocos(s, true);
    }

    private void unBindCocosService() {
        if(cocosConnection != null) {
            WKApplication.appContext.unbindService(cocosConnection);
            cocosConnection = null;
        }
    }

    /**
     * Disposing and replacing the bundle cancels token requests from a previous session. The state
     * is set to Started before the listener is installed and the service is bound, so forwarded
     * voice events are not dropped as released.
     */
    public void init () {
        disposableBundle.dispose();
        disposableBundle = new DisposableBundle();
        state = CocosState.Started;
        TrtcInstGame.getInstance().setVoiceListener(new TrtcInstGame.CocosVoiceListener() {
            @Override
            public void onVolumeUpdate(ArrayList<TRTCCloudDef.TRTCVolumeInfo> list) {
                SpeakerStateChangeCommandOut command = new SpeakerStateChangeCommandOut();
                command.user_volumes.clear();
                if (CollectionUtil.isNotEmpty(list)) {
                    for (var volumeInfo : list) {
                        var userVolume = new SpeakerStateChangeCommandOut.UserVolumeInfo();
                        if (TextUtils.isEmpty(volumeInfo.userId)) {
                            userVolume.uid = UserInfoProvider.getInstance().getUid();
                        } else {
                            userVolume.uid = NumberUtil.parseLong(volumeInfo.userId);
                        }
                        userVolume.volume = volumeInfo.volume;
                        command.user_volumes.add(userVolume);
                    }
                }
                sendMsg2Cocos(command, null);
            }

            @Override
            public void onError3(int errorID, String errorMsg) {
                VoiceRoomErrorCommandOut command = new VoiceRoomErrorCommandOut();
                command.code = errorID;
                command.message = errorMsg;
                sendMsg2Cocos(command, null);
            }
        });
        bindCocosService();
    }

    /**
     * Acts only in the Started state. It tells the game to destroy itself, then sets
     * mainServiceState to 2, which makes isDestroying true until updateMainServiceSate sets
     * another value.
     */
    public void closeBombPage(){
        if (getInstance().isLaunchCocos()) {
            Map<String, Object> data = new HashMap<>();
            data.put("method", "destroy");
            getInstance().sendMsg2Cocos(GsonUtil.toJson(data), true);
            updateMainServiceSate(2);
        }
    }

    /*
    * recyle trtcCloud and DaemonService
    * */
    public void destroy () {
        WSLogUtil.recordLog(TAG,10001,"destroy room rid=" + rid);

        // The order matters. rid is saved first for the exit event. The voice listener is removed
        // before exitRoom, so no more voice events are forwarded. closeBombPage runs while the
        // state is not yet Default, so its destroy message is not dropped; in Hangup it does
        // nothing. Unbinding comes after that send.
        disposableBundle.dispose();
        long exitRid = rid;
        rid = 0;
        TrtcInstGame.getInstance().setVoiceListener(null);
        exitRoom();
        closeBombPage();
        unBindCocosService();
        this.isMuteLocal = true;
        this.isMuteRemote = false;

        this.launchSourceUid = 0;
        this.launchRid = 0;
        this.launchSource = "";
        this.launchExtra = "";
        state = CocosState.Default;
        EventBus.getDefault().post(new FloatRoomExitEvent(String.valueOf(exitRid)));
    }

    public boolean isLaunchCocos(){
        return state == CocosState.Started;
    }

    /**
     * In this state sendMsg2Cocos drops every message.
     */
    public boolean isCocosRelese(){
        return state == CocosState.Default;
    }

    public boolean isHangUp() {
        return state == CocosState.Hangup;
    }

    /**
     * closeBombPage runs while the state is still Started, so the destroy message is sent. After
     * the switch to Hangup, isLaunchCocos is false, so offLine and closeBombPage do nothing, while
     * the voice room stays joined.
     */
    public void hangup(){
        closeBombPage();
        state = CocosState.Hangup;
        EventBus.getDefault().post(new FloatUpdateEvent(String.valueOf(BombCatRoomManager.getInstance().rid)));

        WSLogUtil.recordLog(TAG,10001,"hangup room rid=" + rid);
    }

    /**
     * The daemon service is started only for a non-empty voice room id.
     */
    private void setVoiceData(String voiceRid){
        this.voiceRid = voiceRid;
        if (!TextUtils.isEmpty(voiceRid)) {
            //start Damoen Service
            DaemonService.Companion.startRoomService(WKApplication.getInstance());
        }
    }

    public void setData(long _rid, String _roomName, String _roomCover, boolean _isInGroup) {
        rid = _rid;
        roomName = _roomName;
        roomCover = _roomCover;
        isInGroup = _isInGroup;
    }

    /**
     * _voiceRid must not be null, since equals is called on it. Calling again with the id already
     * joined returns before any token request.
     */
    public void enterRoom(String _voiceRid) {
        if (_voiceRid.equals(this.voiceRid)) {
            return;
        }
        setVoiceData(_voiceRid);
        enterTrtcRoom();

        WSLogUtil.recordLog(TAG,10001,"enter room rid=" + _voiceRid);
    }

    /**
     * Requests a token for the user, rid and voiceRid. On success it stores the token and joins
     * using the voiceRid field as read when the response arrives. On failure it shows the error in
     * a toast and does not join.
     */
    private void enterTrtcRoom(){
        long uid = UserInfoProvider.getInstance().getUid();
        BaseAutoObserver<BaseResponse<TrtcToken>> baseAutoObserver = new BaseAutoObserver<BaseResponse<TrtcToken>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<TrtcToken> baseResponse) {
                TrtcTokenProvider.getInstance().setValue(baseResponse.data);
                String token = TrtcTokenProvider.getInstance().getToken();
                TrtcInstGame.getInstance().enterRoomByStrId(voiceRid, token, baseResponse.data.private_map_key);
                WSLogUtil.recordLog(TAG,10001,"enterTrtcRoom success! rid=" + rid + ", token=" + token);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.toString());
                WSLogUtil.recordLog(TAG,10001,"enterTrtcRoom fail! rid=" + rid + ", reason=" + throwable);
            }
        };
        ApiHelper.request(WKNetWorkApi.getAccountService().getTrtcToken(String.valueOf(uid), 0, String.valueOf(rid), voiceRid), baseAutoObserver);
    }

    //Exit TrtcCloud
    public void exitRoom() {
        // Clearing the id lets a later enterRoom with the same id join again.
        this.voiceRid = "";
        this.isMuteLocal = true;// 是否禁麦
        this.isMuteRemote = false;//是否静音远端
        TrtcInstGame.getInstance().exitRoom();
        DaemonService.Companion.stopRoomService(WKApplication.getInstance());

        WSLogUtil.recordLog(TAG,10001,"exit room rid=" + rid);
    }

    /**
     * 请求退出小游戏的房间
     *
     * @param destroyNow 是否立刻销毁数据
     */
    public void requestExitRoom(boolean destroyNow) {
        // With no server room id there is nothing to leave on the server, so the session is torn
        // down locally at once.
        if (rid <= 0) {
            destroy();
            return;
        }
        int cmd;
        if (isInGroup) {
            cmd = 9003;
        } else {
            cmd = 9010;
        }
        CommandOut commandOut = CmdGenerator.buildCommandWithBody(cmd, this.rid, null);
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_BOMB_CAT", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody in, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                    return false;
                } else {
                    // When destroyNow is false, teardown waits for a successful response. An error
                    // only shows a toast and leaves the session as it is.
                    if (!destroyNow) {
                        destroy();
                    }
                    return true;
                }
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });

        // With destroyNow true, teardown happens right after sending, without waiting; the
        // response handler then skips destroy, so it runs once.
        if (destroyNow) {
            destroy();
        }
    }

    public boolean isMuteMic() {
        return isMuteLocal;
    }

    public void closeMic() {
        TrtcInstGame.getInstance().muteLocalAudio();
        isMuteLocal = true;
        WSLogUtil.recordLog(TAG,10001,"closeMic rid=" + rid);
    }

    /**
     * Local audio is started first if needed, because unmuting alone does not start capture.
     */
    public void openMic() {
        if (!TrtcInstGame.getInstance().isLocalAudioStarted()) {
            TrtcInstGame.getInstance().startLocalAudio();
        }
        TrtcInstGame.getInstance().unmuteLocalAudio();
        isMuteLocal = false;
        WSLogUtil.recordLog(TAG,10001,"openMic rid=" + rid);
    }

    public boolean isMuteRemote() {
        return isMuteRemote;
    }

    public void muteRemoteAll() {
        TrtcInstGame.getInstance().muteAllRemoteAudio();
        isMuteRemote = true;
        WSLogUtil.recordLog(TAG,10001,"mute all remote rid=" + rid);
    }

    public void openRemoteAll() {
        TrtcInstGame.getInstance().openAllRemoteAudio();
        isMuteRemote = false;
        WSLogUtil.recordLog(TAG,10001,"open all remote rid=" + rid);
    }

    /**
     * 弹出确认框，确认后退出房间。
     */
    public void nativeExitRoom() {
        // Confirming calls requestExitRoom(false), so the session is destroyed only after the
        // server accepts the exit. The dialog is shown on the most recent activity.
        MessageDialogNew.Config config = new MessageDialogNew.Config();
        config.showCancel = true;
        config.confirmText = ResUtil.getString(R.string.bomb_cat_exit_confirm);
        config.cancelText = ResUtil.getString(R.string.dialog_cancel);
        config.title = ResUtil.getString(R.string.leave_room_title);
        config.message = ResUtil.getString(R.string.leave_room_message);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestExitRoom(false);
            }
        };
        Activity latestActivity = ActivityHelper.getLatestActivity();
        MessageDialogNew messageDialogNew = new MessageDialogNew(latestActivity, config);
        messageDialogNew.show();
    }

    public void offLine(){
        // Sent only while Started; in Hangup or Default nothing is sent.
        if (!isLaunchCocos()){
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("method", "offLine");
        sendMsg2Cocos(GsonUtil.toJson(data), true);
    }

    public void updateLaunchParams(long srcuid, long rid, String source, String extra) {
        this.launchSourceUid = srcuid;
        this.launchRid = rid;
        this.launchSource = source;
        this.launchExtra = extra;
    }

    /**
     * The extra string is parsed from JSON into a generic object, so it goes into the map as
     * structured data rather than as text.
     */
    public void addLaunchParams(HashMap<String, Object> params) {
        params.put("sourceUid", this.launchSourceUid);
        params.put("rid", this.launchRid);
        params.put("source", this.launchSource);
        params.put("extra", GsonUtil.fromJson(this.launchExtra, Object.class));
    }

    /**
     * Only the value 2 has meaning here: isDestroying reports true for it. closeBombPage sets it.
     */
    public int mainServiceState = 0;

    /**
     * Leaving state 2 launches any pending task once; the field is cleared so the 5-second timer
     * in launchBomcat will not launch it again.
     */
    public void updateMainServiceSate(int state) {
        mainServiceState = state;
        if (!isDestroying()) {
            if (waitingTask != null) {
                waitingTask.launch();
                waitingTask = null;

            }
        }
    }

    public CocosLauncherTask waitingTask;

    /**
     * While destroying, the task replaces any earlier pending one. It is launched by whichever
     * comes first, updateMainServiceSate or the 5000 ms timer. If state 2 still holds when the
     * timer fires, closeBombPage runs and the task stays pending.
     */
    public void launchBomcat(long launchRid, String launchSource, long launchUid, String launchExtra) {
        CocosLauncherTask task = new CocosLauncherTask(launchRid, launchSource, launchUid, launchExtra);
        if (isDestroying()) {
            //资源释放中
            ToastUtil.show2("资源清理中......");
            waitingTask = task;
            ThreadUtil.runOnMainThreadDelayed(5000, new Runnable() {
                @Override
                public void run() {
                    if (!isDestroying()) {
                        if (waitingTask != null) {
                            waitingTask.launch();
                            waitingTask = null;
                        }
                    } else {
                        //关闭小游戏
                        closeBombPage();
                    }
                }
            });
        } else {
            //可以启动cocos
            task.launch();
            waitingTask = null;
        }
    }

    public boolean isDestroying() {
        return  mainServiceState == 2 ;
    }
}
