/*
 * Starts voice-room sessions over the socket by creating a room, joining one by id, or rebuilding
 * one from a reconnect sync, and each path ends by opening VoiceRoomActivity. Create and join run
 * the same gates in order: the Cocos runtime must be released, the current voice room is left if
 * the engine allows it, and a TorviNo room held elsewhere is quit first with a callback that
 * restarts the whole call. Only then is VoiceRoomEngine put into a creating or joining state and a
 * request sent, and its listener sets the final state and room id when the reply arrives. Every
 * listener registers itself with CmdListenerRegistry in onDone.
 */
package com.talvavia.werewolfkill.view.voiceroom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.ErrorHandleUtil;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.TrtcTokenProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.bus.VoiceEventBus;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4001_SyncVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4002_CreateVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4003_JoinVoiceRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CmdHeaderIn;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;
import com.talvavia.werewolfkill.view.main.leisure.dialog.VoicePasswordDialog;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceEnterType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender;

import java.util.HashMap;

import kotlin.Unit;

import org.cocos2dx.javascript.BombCatRoomManager;

/**
 * Holds only static methods; the state it changes lives in the VoiceRoomEngine singleton,
 * TorviNoRoomViewModel and UserInfoProvider.
 */
public class VoiceRoomLauncher {

    /**
     * Creates a voice room and opens VoiceRoomActivity when the server accepts, then sends the
     * command built by sendButtonFour. The value sync is the coin amount passed to spendCoins, and
     * it is charged only after a successful reply. Each early return leaves the engine state
     * untouched.
     */
    public static  void createRoomAndEnter(Context context, String name, VoiceRoomType roomType, String cover,
                                           int backgroundId, int chartered_room_type, int sync,
                                           VoiceEnterType enterType, final String firstRoomPassword) {
        // The method does nothing but toast when the Cocos runtime is not released, so no room
        // state is changed before this check.
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.cocos_not_init);
            return;
        }

        // An active room must be left before a new one is created; if checkCanLeave refuses, the
        // whole create is abandoned.
        if (VoiceRoomEngine.instance().getEngineState().isActive()) {
            if (!VoiceRoomEngine.instance().checkCanLeave()) {
                return;
            }
            VoiceRoomEngine.instance().leaveRoom(); //创建房间也得先退
        }

        TorviNoRoomViewModel torviNoRoomViewModel = TorviNoRoomViewModel.Companion.getInstance();
        // A TorviNo room is quit only when its rid is set and differs from chartered_room_type, so
        // rid 5 with chartered_room_type 0 quits, while rid 5 with chartered_room_type 5 goes on.
        // The quit callback re-runs this method from the top through retryCreateRoomAndEnter, so
        // every check is repeated after the quit. The lambda returns null because the callback's
        // Kotlin type returns Unit.
        if (torviNoRoomViewModel.getRid() > 0 && torviNoRoomViewModel.getRid() != chartered_room_type) {
            torviNoRoomViewModel.quitRoom(false, () -> {
                retryCreateRoomAndEnter(context, name, roomType, cover, backgroundId, chartered_room_type, sync, enterType, firstRoomPassword);
                return null;
            });
            return;
        }

        // Set before sending so the engine shows a pending create while the reply is outstanding;
        // on an error reply this method does not reset it.
        VoiceRoomEngine.instance().setEngineState(EngineState.On_Creating);
        CommandOut commandOut = CmdGenerator.createVoiceRoom(
                name,
                roomType,
                cover,
                backgroundId,
                chartered_room_type,
                enterType.code,
                firstRoomPassword
        );
        // The listener's boolean result goes back to the socket layer: error and retry paths
        // return true, and the success path returns false.
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4002_CreateVoiceRoom>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4002_CreateVoiceRoom body, CmdInError inError) {
                if (inError != null) {
                    ErrorHandleUtil.handleError(inError);
                    return true;
                }
                // When the reply reports hot above zero for a GET_HOT request, the whole create
                // runs again with CREATE_ROOM_AND_RESTORE_HOT. Because the second request no
                // longer uses GET_HOT, its reply always takes the success path: hot=3 first sends
                // again, and hot=3 on the rerun proceeds.
                if (body.hot > 0 && enterType == VoiceEnterType.GET_HOT) { //如果房间有热血要再来一次
                    createRoomAndEnter(context, name, roomType, cover, backgroundId, chartered_room_type, sync,
                            VoiceEnterType.CREATE_ROOM_AND_RESTORE_HOT, firstRoomPassword);
                    return true;
                }

                // Coins are spent locally only here, after the server confirmed the room, so
                // failed or redirected creates cost nothing.
                UserInfoProvider.getInstance().spendCoins(sync);
                VoiceRoomEngine.instance().setEngineState(EngineState.On_Created);
                // The room id comes from the server reply, because the request carries no id.
                VoiceRoomEngine.instance().setRoomId(body.rid);
                context.startActivity(ActivityLaunchUtil.createIntent(context, VoiceRoomActivity.class));

                // Sent only after VoiceRoomActivity has been asked to start, so it follows the
                // create in the socket stream.
                CommandOut out = CmdGenerator.sendButtonFour();
                SocketInstance.getInstance().sendWithToast(out, "REQUEST_TAG_VOICE");
                return false;
            }

            @Override
            public void onDone() {
                // Registration happens in onDone, so the listener is kept by the registry after
                // the request is handed off.
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * Same flow as createRoomAndEnter, but after opening the room it sends
     * TurtleCmdSender.sendVoiceRequest instead of the sendButtonFour command. Its quit callback
     * and hot rerun both call this variant, so the turtle follow-up is kept across retries.
     */
    public static  void createRoomAndEnterWithTurtle(Context context, String name, VoiceRoomType roomType, String cover,
                                           int backgroundId, int chartered_room_type, int sync,
                                           VoiceEnterType enterType, final String firstRoomPassword) {
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.cocos_not_init);
            return;
        }

        if (VoiceRoomEngine.instance().getEngineState().isActive()) {
            if (!VoiceRoomEngine.instance().checkCanLeave()) {
                return;
            }
            VoiceRoomEngine.instance().leaveRoom(); //创建房间也得先退
        }

        TorviNoRoomViewModel torviNoRoomViewModel = TorviNoRoomViewModel.Companion.getInstance();
        if (torviNoRoomViewModel.getRid() > 0 && torviNoRoomViewModel.getRid() != chartered_room_type) {
            torviNoRoomViewModel.quitRoom(false, () -> {
                retryCreateRoomAndEnterWithTurtle(context, name, roomType, cover, backgroundId, chartered_room_type, sync, enterType, firstRoomPassword);
                return null;
            });
            return;
        }

        VoiceRoomEngine.instance().setEngineState(EngineState.On_Creating);
        CommandOut commandOut = CmdGenerator.createVoiceRoom(
                name,
                roomType,
                cover,
                backgroundId,
                chartered_room_type,
                enterType.code,
                firstRoomPassword
        );
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4002_CreateVoiceRoom>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4002_CreateVoiceRoom body, CmdInError inError) {
                if (inError != null) {
                    ErrorHandleUtil.handleError(inError);
                    return true;
                }
                if (body.hot > 0 && enterType == VoiceEnterType.GET_HOT) { //如果房间有热血要再来一次
                    createRoomAndEnterWithTurtle(context, name, roomType, cover, backgroundId, chartered_room_type, sync,
                            VoiceEnterType.CREATE_ROOM_AND_RESTORE_HOT, firstRoomPassword);
                    return true;
                }

                UserInfoProvider.getInstance().spendCoins(sync);
                VoiceRoomEngine.instance().setEngineState(EngineState.On_Created);
                VoiceRoomEngine.instance().setRoomId(body.rid);
                context.startActivity(ActivityLaunchUtil.createIntent(context, VoiceRoomActivity.class));

                // Replaces the sendButtonFour command that the plain create sends at this point.
                TurtleCmdSender.INSTANCE.sendVoiceRequest();
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * Variant with no TorviNo quit step and no follow-up command after the activity opens;
     * otherwise the gates, hot rerun and coin charge match createRoomAndEnter.
     */
    public static  void createRoomAndEnterSimple(Context context, String name, VoiceRoomType roomType, String cover,
                                           int backgroundId, int chartered_room_type, int sync,
                                           VoiceEnterType enterType, final String firstRoomPassword) {
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.cocos_not_init);
            return;
        }

        if (VoiceRoomEngine.instance().getEngineState().isActive()) {
            if (!VoiceRoomEngine.instance().checkCanLeave()) {
                return;
            }
            VoiceRoomEngine.instance().leaveRoom(); //创建房间也得先退
        }


        VoiceRoomEngine.instance().setEngineState(EngineState.On_Creating);
        CommandOut commandOut = CmdGenerator.createVoiceRoom(
                name,
                roomType,
                cover,
                backgroundId,
                chartered_room_type,
                enterType.code,
                firstRoomPassword
        );
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4002_CreateVoiceRoom>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4002_CreateVoiceRoom body, CmdInError inError) {
                if (inError != null) {
                    ErrorHandleUtil.handleError(inError);
                    return true;
                }
                // Reruns this Simple variant directly, so the rerun also skips the TorviNo check.
                if (body.hot > 0 && enterType == VoiceEnterType.GET_HOT) { //如果房间有热血要再来一次
                    createRoomAndEnterSimple(context, name, roomType, cover, backgroundId, chartered_room_type, sync,
                            VoiceEnterType.CREATE_ROOM_AND_RESTORE_HOT, firstRoomPassword);
                    return true;
                }

                UserInfoProvider.getInstance().spendCoins(sync);
                VoiceRoomEngine.instance().setEngineState(EngineState.On_Created);
                VoiceRoomEngine.instance().setRoomId(body.rid);
                context.startActivity(ActivityLaunchUtil.createIntent(context, VoiceRoomActivity.class));
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    // 获取Trtc Token 并 进入房间
    public static  void fetchTrtcToken(long targetRid , BaseActivity activity) {

        // The current user's uid and the target rid are sent as strings, together with
        // TrtcInstVoice's room string for the same rid.
        long uid = UserInfoProvider.getInstance().getUid();
        ApiHelper.request(
                WKNetWorkApi.getAccountService().getTrtcToken(
                        String.valueOf(uid),
                        1,
                        String.valueOf(targetRid),
                        TrtcInstVoice.getInstance().toRoomString(targetRid)),
                new BaseActivityObserver<BaseResponse<TrtcToken>>(activity) {
                    // The token is cached in TrtcTokenProvider first, because enterRoom on the
                    // next line reads it back through getToken; swapping the two lines would pass
                    // the previous cached token.
                    @Override
                    public void onSuccess(BaseResponse<TrtcToken> trtcTokenBaseResponse) {
                        // 缓存token信息
                        TrtcTokenProvider.getInstance().setValue(trtcTokenBaseResponse.data);
                        // private_map_key is taken straight from the response, not from the
                        // provider cache.
                        TrtcInstVoice.getInstance().enterRoom(targetRid, TrtcTokenProvider.getInstance().getToken(), trtcTokenBaseResponse.data.private_map_key);
                    }

                    // On any network failure the engine leaves the room through exitRoom, so no
                    // half-entered voice session is kept without audio.
                    @Override
                    public void onFailure(NetworkThrowable exception) {
                        ToastUtil.show2(exception.toString());
                        VoiceRoomEngine.instance().exitRoom();
                    }
                });

    }

    /**
     * Joins the room described by builder. The gates run in this order: Cocos release, real-name
     * or phone check, blocking game room, TorviNo room, Avalon redirect, leave permission, and
     * same-room short cut. Any of them may end the call without sending a join request.
     */
    public static  void joinVoiceRoom(EnterRoomBuilder builder) {
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.cocos_not_init);
            return;
        }

        // A null user skips this check; a user neither verified nor with a phone gets the
        // bind-phone dialog and the join stops.
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.verified && TextUtils.isEmpty(userInfo.phone)) {
            RealNameAuthErrorHandler.RealNameBindPhoneDialog.showIfNotShowing(ActivityHelper.getCurrentActivity());
            return;
        }

        final Activity topActivity = ActivityHelper.getGameRoomActivity();
        // Both conditions are needed: the roomActive flag alone is not enough unless the game-room
        // activity found is really a GameRoomActivity.
        if (GameRoomActivity.roomActive && topActivity instanceof GameRoomActivity) {
            if (((GameRoomActivity) topActivity).isGameBlockingExit()) {
                MessageDialog.Config config = new MessageDialog.Config();
                config.showCancel = true;
                config.confirmText = ResUtil.getString(R.string.btn_leave);
                config.cancelText = ResUtil.getString(R.string.btn_cancel);
                config.title = ResUtil.getString(R.string.tips_dialog_title);
                config.message = ResUtil.getString(R.string.exception_cannot_go_to_voice_room);
                // Confirming finishes the game activity and retries after 200 ms, giving it time
                // to close; the retry re-runs every gate, so roomActive must be cleared by then or
                // the dialog appears again.
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        topActivity.finish();
                        //延迟进入语音房，等待GameRoomActivity关闭
                        ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                joinVoiceRoom(builder);
                            }
                        });
                    }
                };
                new MessageDialog(builder.getContext(), config).show();

            } else if (GlobalConfig.isDebug()) {
                ToastUtil.show2(ResUtil.getFormattedString(R.string.exception_forbidded_enter_specific_activity, "..."));
            }

            return;
        }


        TorviNoRoomViewModel torviNoRoomViewModel = TorviNoRoomViewModel.Companion.getInstance();
        // Compared with builder's room id, so joining the TorviNo room already held does not quit
        // it; here quitRoom gets true where the create methods pass false.
        if (torviNoRoomViewModel.getRid() > 0 && torviNoRoomViewModel.getRid() != builder.getRoomId()) {
            torviNoRoomViewModel.quitRoom(true, () -> {
                retryJoinVoiceRoom(builder);
                return null;
            });
            return;
        }

        final Class<?> roomClass = GlobalDataProvider.INSTANCE.getRoomClass();
        Activity AvalonRoomActivity = ActivityHelper.getAvalonRoomActivity();
        // instanceof is false for a null result, so without a live Avalon activity this redirect
        // is skipped even when the stored room class is Avalon. The redirect hands the target rid,
        // password, source and a zero sourceUid to that activity instead of joining here.
        if (roomClass==AvalonRoomActivity.class&& AvalonRoomActivity instanceof AvalonRoomActivity){
            Intent intent = ActivityLaunchUtil.createIntent(builder.getContext(), roomClass);
            intent.putExtra("go_to_other", true);
            intent.putExtra("target_rid", builder.getRoomId());
            intent.putExtra("gameType", 21);
            intent.putExtra("pwd", builder.getPassword());
            intent.putExtra("source",builder.getSource());
            intent.putExtra("sourceUid",0L);
            builder.getContext().startActivity(intent);
            return ;
        }

        // Leave permission is checked only when switching rooms; a rejoin of the current room id
        // bypasses checkCanLeave.
        if (builder.getRoomId() != VoiceRoomEngine.instance().getRoomId() &&
                !VoiceRoomEngine.instance().checkCanLeave()) {
            return;
        }

        // Same room: the room screen opens again and no join request is sent. Other room: the
        // current one is left first.
        if (VoiceRoomEngine.instance().getEngineState().isActive()) {
            // Compares ids, not states, so an active engine with room 12 and a builder for room 12
            // only reopens the screen.
            boolean should_join_on_quit = builder.getRoomId() != VoiceRoomEngine.instance().getRoomId();

            if (should_join_on_quit) {
                VoiceRoomEngine.instance().leaveRoom();
            } else {
                enterVoiceRoomActivity(builder.getContext());
                return;
            }
        }

        // Set only after all gates pass, so a refused join never leaves the engine in On_Joining.
        VoiceRoomEngine.instance().setEngineState(EngineState.On_Joining);
        CommandOut commandOut = CmdGenerator.enterRoomWithPassword(
                builder.getRoomId(),
                builder.getPassword(),
                builder.getEnterType().code,
                builder.getSource(),
                builder.getSourceType()
        );
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<CMD_4003_JoinVoiceRoom>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_4003_JoinVoiceRoom body, CmdInError inError) {
                if (inError != null) {

                    // Error E_10103 opens VoicePasswordDialog for this room, and the entered
                    // number is joined through a fresh joinVoiceRoom call with the same builder
                    // settings. The raw error text is toasted only for manual joins, because
                    // getAutoJoin suppresses it.
                    if (inError.errCode == CmdErrorEnum.E_10103.code) {
                        new VoicePasswordDialog(builder.getContext(), builder.getRoomId(), new VoicePasswordDialog.InputPasswordListener() {
                            @Override
                            public void onPasswordEntered(long roomId, int pwd) {
                                joinVoiceRoom(builder.withRoomId(roomId).withPassword(pwd));
                            }
                        })
                                .show();

                        if (!builder.getAutoJoin()) {
                            ToastUtil.show2(inError.errStr);
                        }
                        return true;
                    }

                    // All other errors go to the shared handler; the engine stays in On_Joining
                    // here, as in the create path.
                    ErrorHandleUtil.handleError(inError);
                    return true;
                }
                // Same hot rerun as the create methods: GET_HOT with hot above zero joins again
                // with CREATE_ROOM_AND_RESTORE_HOT, which cannot trigger a second rerun.
                if (body.hot > 0 && builder.getEnterType() == VoiceEnterType.GET_HOT) { //如果房间有热血要再来一次
                    joinVoiceRoom(builder.withEnterType(VoiceEnterType.CREATE_ROOM_AND_RESTORE_HOT));
                    return true;
                }

                VoiceRoomEngine.instance().setEngineState(EngineState.On_Joined);
                // The room id is taken from builder, not from the reply body, and is also stored
                // as the last leisure room number.
                VoiceRoomEngine.instance().setRoomId(builder.getRoomId());
                StorageUser.putString3("__LAST_ENTER_LEISURE_ROOM_NUM__", String.valueOf(builder.getRoomId()));

                Intent intent = ActivityLaunchUtil.createIntent(builder.getContext(), VoiceRoomActivity.class);
                builder.getContext().startActivity(intent);

                // Position 1 sends the turtle voice request and position 2 the sendButtonFour
                // command; any other value sends nothing after opening the room.
                if (builder.getPosition() == 1) {
                    TurtleCmdSender.INSTANCE.sendVoiceRequest();
                } else if (builder.getPosition() == 2) {
                    CommandOut out = CmdGenerator.sendButtonFour();
                    SocketInstance.getInstance().sendWithToast(out, "REQUEST_TAG_VOICE");
                }

                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    // 按房间号进入语音房
    public static  void launch(Context context, long roomId, String source) {
        // Every builder field other than context, room id and source keeps its default from
        // EnterRoomBuilder.create.
        joinVoiceRoom(EnterRoomBuilder.create(context).withRoomId(roomId).withSource(source));
    }

    // 重进语音房
    private static  Unit retryJoinVoiceRoom(final EnterRoomBuilder builder) {
        // Called from the quitRoom callback in joinVoiceRoom; the null Unit it returns is dropped,
        // since the lambda returns null itself.
        joinVoiceRoom(builder);
        return null;
    }

    // 重新创建语音房
    private static  Unit retryCreateRoomAndEnter(Context context, String name, VoiceRoomType roomType, String cover,
                                                 int backgroundId, int chartered_room_type, int sync,
                                                 VoiceEnterType enterType, final String firstRoomPassword) {
        // Passes the original enterType through, so a GET_HOT create that waited for a TorviNo
        // quit still gets its hot check.
        createRoomAndEnter(context, name, roomType, cover, backgroundId, chartered_room_type, sync, enterType, firstRoomPassword);
        return null;
    }

    // 重新创建语音房
    private static  Unit retryCreateRoomAndEnterWithTurtle(Context context, String name, VoiceRoomType roomType, String cover,
                                                 int backgroundId, int chartered_room_type, int sync,
                                                 VoiceEnterType enterType, final String firstRoomPassword) {
        // Keeps the turtle variant across a TorviNo quit, so the retried create still ends with
        // sendVoiceRequest.
        createRoomAndEnterWithTurtle(context, name, roomType, cover, backgroundId, chartered_room_type, sync, enterType, firstRoomPassword);
        return null;
    }


    /**
     * Rebuilds the voice room from a CMD_4001 sync, such as after a reconnect, without sending a
     * join. It forces On_Joined, converts the sync into a 3002 room-info event for the room
     * screen, and restarts VoiceRoomActivity.
     */
    public static  void launchActivityReconnect(final Context context, final CMD_4001_SyncVoiceRoom body) {
        WSLogUtil.logError("VoiceRoomLauncher.launchActivityReconnect");
        // Read before the next line overwrites the state, so it reflects whether the engine was
        // active before this sync.
        final boolean alreadyInRoom = VoiceRoomEngine.instance().getEngineState().isActive();

        VoiceRoomEngine.instance().setEngineState(EngineState.On_Joined);
        VoiceRoomEngine.instance().setRoomId(body.rid);

        //从speakers中过滤掉当前用户的uid
        if (body.speakers != null &&
                CollectionUtil.containsLong(body.speakers, (int) UserInfoProvider.getInstance().getUid())) {
            // Drops the current user from the speaker list. With speakers [7, 42, 9] and uid 42,
            // the array shrinks to length 2 and holds [7, 9].
            long[] rightSpeakers = new long[body.speakers.length - 1];
            int index = 0;
            for (int i = 0; i < body.speakers.length; i++) {
                if (body.speakers[i] != (int) UserInfoProvider.getInstance().getUid()) {
                    rightSpeakers[index] = body.speakers[i];
                    index++;
                }
            }
            body.speakers = rightSpeakers;
        }

        // Copies the sync payload into the room-info shape, so the room screen consumes reconnect
        // data through the same 3002 path as a normal room-info push.
        CMD_3002_RoomInfo roomInfo = new CMD_3002_RoomInfo();
        roomInfo.rid = body.rid;
        roomInfo.name = body.name;
        roomInfo.password = body.password;
        roomInfo.room_type = body.room_type;
        roomInfo.player_list = body.player_list;
        roomInfo.cover = body.cover;
        roomInfo.background_id = body.background_id;
        roomInfo.chartered_room_type = body.chartered_room_type;
        roomInfo.close_seats = body.close_seats;
        roomInfo.mute_seats = body.mute_seats;
        roomInfo.gift_rank = body.gift_rank;
        roomInfo.notice = body.notice;
        roomInfo.num_onlookers = body.num_onlookers;
        roomInfo.pk = body.pk;
        roomInfo.music = body.music;
        roomInfo.song=body.song;
        roomInfo.sound = body.sound;
        roomInfo.speakers = body.speakers;
        roomInfo.hot = body.hot;
        roomInfo.red_packet_times = body.red_packet_times;
        roomInfo.auction_on = body.auction_on;
        roomInfo.auction = body.auction;
        roomInfo.latest_packet_info = body.latest_packet_info;
        roomInfo.chat = body.chat;

        // 设置绘画与乌龟同步信息
        roomInfo.drawing = body.drawing;
        roomInfo.turtle_on = body.turtle_on;
        roomInfo.turtle = body.turtle;

        // Cleared before merging, so a null map from the sync leaves no emoji entries from an
        // earlier room.
        roomInfo.magic_emoji_info.clear();
        HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info = body.magic_emoji_info;
        if (magic_emoji_info != null) {
            roomInfo.magic_emoji_info.putAll(magic_emoji_info);
        }
        roomInfo.should_show_return_coin = body.should_show_return_coin;

        // A local CommandIn with only command_id 3002 in its header stands in for a server
        // message, and the sticky post is made before VoiceRoomActivity is started below.
        CommandIn commandIn = new CommandIn();
        commandIn.header = new CmdHeaderIn();
        commandIn.header.command_id = 3002;
        VoiceEventBus.getInstance().postSticky(new ReceiveCmdEvent(commandIn, roomInfo, null));

        StorageUser.putString3("__LAST_ENTER_LEISURE_ROOM_NUM__", String.valueOf(body.rid));

        // The state command and microphone mute run only on a fresh entry; a sync that arrives
        // while already in a room keeps the current mic state.
        if (!alreadyInRoom) {
            CommandOut commandOut2 = CmdGenerator.setState4019(2);
            SocketInstance.getInstance().sendCommand(commandOut2);

            // trtc mute
            TrtcInstVoice.getInstance().muteMic();
        }


        // findFirst looks for the player on seat 0; if no such player exists, findResult is null
        // and music is not marked.
        Player findResult = CollectionUtil.findFirst(body.player_list, new Filter<Player>() {
            @Override
            public boolean accept(Player player) {
                return player.seat == 0;
            }
        });
        if (findResult != null && UserInfoProvider.getInstance().isCurrentUser(findResult.uid)) {
            // Music is marked on only when the current user holds seat 0 and the room reports
            // music on with a non-null song.
            if (roomInfo.music&& roomInfo.song!=null) {
                VoiceRoomEngine.instance().markMusicOn();
            }
        }

        // Bare command 4017 is sent on every reconnect, whether or not the user was already in the
        // room, just before the screen opens.
        CommandOut commandOut = CmdGenerator.buildBareCommand(4017);
        SocketInstance.getInstance().sendCommand(commandOut);
        context.startActivity(ActivityLaunchUtil.createIntent(context, VoiceRoomActivity.class));
    }


    /**
     * Opens the room screen with no socket request; joinVoiceRoom uses it for a rejoin of the
     * current room, setting On_Joined directly.
     */
    public static  void enterVoiceRoomActivity(Context context) {
        VoiceRoomEngine.instance().setEngineState(EngineState.On_Joined);
        context.startActivity(ActivityLaunchUtil.createIntent(context, VoiceRoomActivity.class));
    }

}
