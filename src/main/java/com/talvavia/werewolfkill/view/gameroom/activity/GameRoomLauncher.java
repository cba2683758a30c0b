/*
 * Starts and joins game rooms over the socket connection. Each public entry point first resolves
 * conflicting room state in a fixed order: the bomb-cat Cocos runtime, a live voice room, a
 * blood-tower room, a running GameRoomActivity, and an Avalon room. For each conflict it shows a
 * confirm dialog, quits the other room, or forwards the request to the Avalon activity, and the
 * confirm path then re-runs the same entry point. Shared state comes from singletons such as
 * GameRoomActivity.roomActive, the TorviNoRoomViewModel instance, GlobalDataProvider and
 * VoiceRoomEngine. Only after the real-name check does a request go out under "REQUEST_TAG_GAME",
 * and its reply picks which room Activity to start.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.BTConfigProvider;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1001_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1002_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1003_RoomID;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel;
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.leisure.dialog.VoicePasswordDialog;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.HashMap;

import kotlin.Unit;

import org.cocos2dx.javascript.BombCatRoomManager;

/**
 * 游戏房间入口统一启动器
 * <p>
 * 负责创建/匹配/加入/重连游戏房间，启动前处理语音房、血之塔、游戏房间、长老院等房间冲突。
 */
public class GameRoomLauncher {

    /**
     * 请求游戏模式类型
     */
    public static void requestGame(int playerNum, GameType gameType) {
        // Builds the game-mode command from the player count and GameType; the reply is only
        // checked for an error, and no room is opened from it.
        CommandOut cmd = CmdGenerator.setGameMode(playerNum, gameType);
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError errBody) {
                // An error reply shows its text and returns true; a reply without an error returns
                // false.
                if (errBody != null) {
                    ToastUtil.show2(errBody.errStr);
                    return true;
                }
                return false;
            }

            @Override
            public void onDone() {
                // When the request completes, the listener registers itself with
                // CmdListenerRegistry, the same step taken by every sendRequest listener in this
                // class.
                CmdListenerRegistry.register(this);
            }
        });
    }

    // ==============================================================================================
    // 实名认证检查
    // ==============================================================================================

    /**
     * 检查用户是否已实名认证
     *
     * @return true=已实名或无用户信息，false=未实名（已弹出实名认证dialog）
     */
    public static boolean checkRealNameVerified() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        // A null UserInfo counts as verified, so the check passes when no user is loaded; only a
        // loaded but unverified user gets the dialog and a false result.
        if (userInfo != null && !userInfo.verified) {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getCurrentActivity());
            return false;
        }
        return true;
    }

    // ==============================================================================================
    // 公共：房间冲突检查
    // ==============================================================================================

    /**
     * 房间冲突检查与重置
     *
     * @param context       Context
     * @param rid           目标房间 ID
     * @param gameTypeValue 游戏类型值
     * @param password      房间密码
     * @param source        来源
     * @param extra         来源用户 uid
     * @param callback      回调
     * @return true 表示流程已分叉（已处理冲突），false 表示继续正常流程
     */
    public static boolean tryJoinRoom(Context context, long rid, int gameTypeValue, String password, String source,
                                      long extra, DataCallback<String> callback) {
        // The checks below run in order, and the first conflict found returns true. Unlike the
        // other entry points, resolving a conflict here ends in callback.onSuccess("") rather than
        // a re-run, so the caller has to retry its own join. An unreleased Cocos runtime gets a
        // toast and never reaches the callback.
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.bomb_cat_game_loading_err);
            return true;
        }
        // 1. 语音房冲突检查
        if (VoiceRoomEngine.instance().engineState.getValue().isInRoom()) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.go_on);
            config.cancelText = ResUtil.getString(R.string.cancel);
            config.title = ResUtil.getString(R.string.global_tips);
            config.message = ResUtil.getString(R.string.voice_room_quit_enter_room);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The leave and the success callback happen only if checkCanLeave() is true;
                    // otherwise confirming closes the dialog and the callback never fires.
                    if (VoiceRoomEngine.instance().checkCanLeave()) {
                        VoiceRoomEngine.instance().leaveRoom();
                        callback.onSuccess("");
                    }
                }
            };
            new MessageDialog(ActivityHelper.getCurrentActivity(), config).show();
            return true;
        }

        // 2. 血之塔房间冲突检查
        TorviNoRoomViewModel.Companion companion = TorviNoRoomViewModel.Companion;
        // A blood-tower room counts as a conflict only when one is held (rid > 0) and it differs
        // from the target. For example, holding 300 while joining 300 skips to the next check.
        // quitRoom then reports success through finishWithSuccess.
        if (companion.getInstance().getRid() > 0L && companion.getInstance().getRid() != rid) {
            companion.getInstance().quitRoom(true, () -> finishWithSuccess(callback));
            return true;
        }

        // 3. 游戏房间生命周期检查（无论目标房间相同还是不同，都走退出流程）
        Activity activity = ActivityHelper.getGameRoomActivity();
        // Both the roomActive flag and a live GameRoomActivity are required, and true is returned
        // in every branch, even for the same rid. Only a game that blocks exit gets the confirm
        // dialog; otherwise release builds show nothing.
        if (GameRoomActivity.roomActive && activity instanceof GameRoomActivity) {
            if (((GameRoomActivity) activity).isGameBlockingExit()) {
                MessageDialog.Config config = new MessageDialog.Config();
                config.showCancel = true;
                config.confirmText = ResUtil.getString(R.string.go_on);
                config.cancelText = ResUtil.getString(R.string.cancel);
                config.title = ResUtil.getString(R.string.global_tips);
                config.message = ResUtil.getString(R.string.game_room_is_started);
                Activity finalActivity = activity;
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finalActivity.finish();
                        // finish() is followed by a 200 ms main-thread delay before the callback
                        // fires, rather than firing it immediately.
                        ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess("");
                            }
                        });
                    }
                };
                new MessageDialog(context, config).show();
            } else if (GlobalConfig.isDebug()) {
                // This toast appears in debug builds only; in release builds this branch returns
                // true without any feedback.
                ToastUtil.show2(ResUtil.getFormattedString(R.string.can_not_join_room, "..."));
            }
            return true;
        }

        // 4. 长老院房间冲突检查
        GlobalDataProvider globalProvider = GlobalDataProvider.INSTANCE;
        Class roomTypeClass = globalProvider.getRoomClass();
        long latestRid = globalProvider.getRoomId();
        Activity avalonActivity = ActivityHelper.getAvalonRoomActivity();
        // Forwards only when the last recorded room is Avalon, an Avalon activity is alive, and
        // the stored room id differs from the target. For example, stored 100 and target 200
        // relaunches AvalonRoomActivity with target_rid 200 and go_to_other, leaving the switch to
        // that activity. A target of 100 falls through.
        if (roomTypeClass == AvalonRoomActivity.class && avalonActivity instanceof AvalonRoomActivity && latestRid != rid) {
            Intent intent = ActivityLaunchUtil.createIntent(context, roomTypeClass);
            intent.putExtra("go_to_other", true);
            intent.putExtra("target_rid", rid);
            intent.putExtra("gameType", gameTypeValue);
            intent.putExtra("pwd", password);
            intent.putExtra("source", source);
            intent.putExtra("sourceUid", extra);
            context.startActivity(intent);
            return true;
        }

        // No conflict was found, so the caller continues its normal join.
        return false;
    }

    // ==============================================================================================
    // 公共：错误码处理
    // ==============================================================================================

    /**
     * 处理公共错误码（10132、10125 等）
     *
     * @param body CmdInError
     */
    public static void handleEnterError(CmdInError body) {
        // Each of the three codes below opens its own real-name dialog on the latest activity and
        // returns early; any other code falls back to toasting errStr.
        if (body.errCode == CmdErrorEnum.E_10132.code) {
            RealNameAuthErrorHandler.TeenLimitDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
            return;
        }
        if (body.errCode == CmdErrorEnum.E_10125.code) {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
            return;
        }
        if (body.errCode == CmdErrorEnum.E_10133.code) {
            RealNameAuthErrorHandler.RealNameBindPhoneDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
            return;
        }
        // 其他公共错误码
        ToastUtil.show2(body.errStr);
    }

    // ==============================================================================================
    // 公共：房间类型分路（启动游戏房间 / 血之塔房间）
    // ==============================================================================================

    /**
     * 按游戏类型分路到对应的房间 Activity
     *
     * @param gameTypeValue 游戏类型值
     * @param context       Context
     * @param rid           房间 ID
     */
    static void openRoomActivityForType(int gameTypeValue, Context context, long rid) {
        Intent intent;
        // Blood-tower and party-wolf values share TorviNoRoomActivity, Avalon values get
        // AvalonRoomActivity, and everything else goes to GameRoomActivity. Only the room id is
        // passed, with no KEY_GAME_TYPE extra.
        if (GameType.isTorviNo(gameTypeValue) || GameType.isPartyWolf(gameTypeValue)) {
            intent = ActivityLaunchUtil.createIntent(context, TorviNoRoomActivity.class);
        } else if (GameType.isAvalon(gameTypeValue)) {
            intent = ActivityLaunchUtil.createIntent(context, AvalonRoomActivity.class);
        } else {
            intent = ActivityLaunchUtil.createIntent(context, GameRoomActivity.class);
        }
        intent.putExtra("KEY_GAME_RID", rid);
        context.startActivity(intent);
    }

    // ==============================================================================================
    // 统一创建/匹配入口
    // ==============================================================================================

    /**
     * 统一创建/匹配游戏
     *
     * @param context      Context
     * @param type         游戏类型
     * @param strategy     创建房间或匹配
     * @param isPeopleWolf 匹配参数
     * @param source       来源（如首页、创建房间页等）
     * @param callback     成功回调（可为 null）
     */
    public static void launchActivity(Context context, GameType type, GameRoomStrategy strategy, boolean isPeopleWolf, String source, DataCallback<String> callback) {
        // Runs the same check order as tryJoinRoom, but each resolved conflict calls
        // launchActivity again, so the checks restart from the top. After a voice-room leave, for
        // example, the rerun finds no voice room and moves on to step 2.
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.bomb_cat_game_loading_err);
            return;
        }
        // 1. 语音房冲突检查
        if (VoiceRoomEngine.instance().engineState.getValue().isInRoom()) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.go_on);
            config.cancelText = ResUtil.getString(R.string.cancel);
            config.title = ResUtil.getString(R.string.global_tips);
            config.message = ResUtil.getString(R.string.voice_room_quit_enter_room);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (VoiceRoomEngine.instance().checkCanLeave()) {
                        VoiceRoomEngine.instance().leaveRoom();
                        // checkCanLeave() gates the rerun; if it is false, nothing is retried and
                        // the callback stays unfired.
                        launchActivity(context, type, strategy, isPeopleWolf, source, callback); // 重跑，流程一致
                    }
                }
            };
            new MessageDialog(ActivityHelper.getCurrentActivity(), config).show();
            return;
        }

        // 2. 血之塔房间冲突检查
        TorviNoRoomViewModel.Companion companion = TorviNoRoomViewModel.Companion;
        // Any held blood-tower room counts here, because create and match have no target rid to
        // compare. After the quit, launchDeferred re-enters launchActivity.
        if (companion.getInstance().getRid() > 0L) {
            companion.getInstance().quitRoom(true, () -> launchDeferred(context, type, strategy, isPeopleWolf, source, callback));
            return;
        }

        // 3. 游戏房间生命周期检查
        Activity activity = ActivityHelper.getGameRoomActivity();
        if (GameRoomActivity.roomActive && activity instanceof GameRoomActivity) {
            if (((GameRoomActivity) activity).isGameBlockingExit()) {
                MessageDialog.Config config = new MessageDialog.Config();
                config.showCancel = true;
                config.confirmText = ResUtil.getString(R.string.go_on);
                config.cancelText = ResUtil.getString(R.string.cancel);
                config.title = ResUtil.getString(R.string.global_tips);
                config.message = ResUtil.getString(R.string.game_room_is_started);
                Activity finalActivity = activity;
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finalActivity.finish();
                        ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                // The rerun happens 200 ms after finish(); if roomActive is still
                                // true by then, this same check fires again.
                                launchActivity(context, type, strategy, isPeopleWolf, source, callback); // 重跑，流程一致
                            }
                        });

                    }
                };
                new MessageDialog(context, config).show();
            } else {
                if (GlobalConfig.isDebug()) {
                    ToastUtil.show2(ResUtil.getFormattedString(R.string.can_not_join_room, "..."));
                }
            }
            return;
        }

        // 4. 长老院检查
        if (GlobalDataProvider.INSTANCE.getRoomClass() == AvalonRoomActivity.class
                && ActivityHelper.getAvalonRoomActivity() instanceof AvalonRoomActivity) {
            // Any live Avalon activity blocks a create or match, whatever its room id. If the view
            // model is not in a game, a confirm dialog offers a reset and retry; otherwise the
            // activity's DialogUAHandler, if present, shows its exit-forbid dialog. Both paths
            // return here.
            AvalonRoomActivity avalonRoomActivity = (AvalonRoomActivity) ActivityHelper.getAvalonRoomActivity();
            AvalonViewModel viewModel = avalonRoomActivity.getViewModel();
            if (viewModel.isNotInGame()) {
                new CommonTipsDialog.Builder()
                        .setDarkTheme(true)
                        .setTitle(ResUtil.getString(R.string.global_tips))
                        .setMessage(ResUtil.getString(R.string.avalon_error_10203_confirm))
                        .setCancelText(ResUtil.getString(R.string.cancel))
                        .setConfirmText(ResUtil.getString(R.string.go_on))
                        .setMessageVisible(true)
                        .setCancelVisible(true)
                        .setConfirmListener(() -> retryAfterAvalonReset(viewModel, context, type, strategy, isPeopleWolf, source, callback))
                        .build(ActivityHelper.getCurrentActivity())
                        .show();
            } else {
                DialogUAHandler dialogUAHandler = avalonRoomActivity.findByClass(DialogUAHandler.class);
                if (dialogUAHandler != null) {
                    dialogUAHandler.showExitForbidDialog();
                }
            }
            return;
        }

        // 5. 实名认证检查
        if (!checkRealNameVerified()) {
            return;
        }

        // 6. 正式提交网络请求
        CommandOut cmd;
        // Create and Match map to different commands, and only Match uses isPeopleWolf; any other
        // strategy sends nothing and leaves the callback unfired.
        if (strategy == GameRoomStrategy.Create) {
            cmd = CmdGenerator.createRoomWithSource(type.server_type_value, source);
        } else if (strategy == GameRoomStrategy.Match) {
            cmd = CmdGenerator.joinGameRequest(type.server_type_value, isPeopleWolf, source);
        } else {
            return;
        }

        // 注册回调，处理成功/失败
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError errBody) {
                if (errBody != null) {
                    // Error replies go through the shared handler and never start an activity or
                    // fire the callback.
                    GameRoomLauncher.handleEnterError(errBody);  // 公共错误码处理（10132/10125等）
                    return true;
                }

                WSLogUtil.logError("GameRoomLauncher.launchActivity, strategy = " + strategy);

                // 保存最后进入的房间号
                if (body instanceof CMD_1001_RoomID) {
                    CMD_1001_RoomID cmdRoomId = (CMD_1001_RoomID) body;
                    StorageUser.putString3("__LAST_ENTER_GAME_ROOM_NUM__", String.valueOf(cmdRoomId.rid));
                } else if (body instanceof CMD_1002_RoomID) {
                    CMD_1002_RoomID cmdRoomId = (CMD_1002_RoomID) body;
                    StorageUser.putString3("__LAST_ENTER_GAME_ROOM_NUM__", String.valueOf(cmdRoomId.rid));
                }

                // A new GameRoomActivity is started only when none is active, and it always
                // receives the requested GameType and the reply's rid. The callback below fires in
                // either case.
                if (!GameRoomActivity.roomActive) {
                    Intent intent = ActivityLaunchUtil.createIntent(context, GameRoomActivity.class);
                    intent.putExtra("KEY_GAME_TYPE", type);
                    intent.putExtra("KEY_GAME_RID", body.rid);
                    context.startActivity(intent);
                }

                // 回调
                if (callback != null) {
                    callback.onSuccess("");
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    // ==============================================================================================
    // 加入房间
    // ==============================================================================================

    /**
     * 无密码加入房间
     */
    public static void enterRoomWithoutPassword(Context context, long rid, String source, int roomType) {
        // Passes an empty password. In launchActivitySearch this means a wrong-password reply
        // skips the error toast and goes straight to the password dialog.
        enterRoom(context, rid, "", source, roomType);
    }

    /**
     * 输入密码加入房间
     */
    public static void enterRoom(Context context, long rid, String password, String source, int roomType) {
        // Same check chain as launchActivity, except that confirmed conflicts re-run enterRoom
        // with the same arguments.
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            ToastUtil.showById(R.string.bomb_cat_game_loading_err);
            return;
        }
        // 1. 语音房冲突检查
        if (VoiceRoomEngine.instance().engineState.getValue().isInRoom()) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.go_on);
            config.cancelText = ResUtil.getString(R.string.cancel);
            config.title = ResUtil.getString(R.string.global_tips);
            config.message = ResUtil.getString(R.string.voice_room_quit_enter_room);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (VoiceRoomEngine.instance().checkCanLeave()) {
                        VoiceRoomEngine.instance().leaveRoom();
                        enterRoom(context, rid, password, source, roomType); // 重跑，流程一致
                    }
                }
            };
            new MessageDialog(ActivityHelper.getCurrentActivity(), config).show();
            return;
        }

        // 2. 血之塔房间冲突检查
        TorviNoRoomViewModel.Companion companion = TorviNoRoomViewModel.Companion;
        // As in tryJoinRoom, a blood-tower room with the same rid as the target is not a conflict.
        // Quitting a different one re-enters enterRoom through enterRoomDeferred.
        if (companion.getInstance().getRid() > 0L && companion.getInstance().getRid() != rid) {
            companion.getInstance().quitRoom(true, () -> enterRoomDeferred(context, rid, password, source, roomType));
            return;
        }

        // 3. 游戏房间生命周期检查
        Activity activity = ActivityHelper.getGameRoomActivity();
        if (GameRoomActivity.roomActive && activity instanceof GameRoomActivity) {
            if (((GameRoomActivity) activity).isGameBlockingExit()) {
                MessageDialog.Config config = new MessageDialog.Config();
                config.showCancel = true;
                config.confirmText = ResUtil.getString(R.string.go_on);
                config.cancelText = ResUtil.getString(R.string.cancel);
                config.title = ResUtil.getString(R.string.global_tips);
                config.message = ResUtil.getString(R.string.game_room_is_started);
                Activity finalActivity = activity;
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finalActivity.finish();
                        ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                            @Override
                            public void run() {
                                enterRoom(context, rid, password, source, roomType); // 重跑，流程一致
                            }
                        });
                    }
                };
                new MessageDialog(context, config).show();
            } else {
                if (GlobalConfig.isDebug()) {
                    ToastUtil.show2(ResUtil.getFormattedString(R.string.can_not_join_room, "..."));
                }
            }
            return;
        }

        // 4. 长老院房间冲突检查
        GlobalDataProvider globalProvider = GlobalDataProvider.INSTANCE;
        Class roomTypeClass = globalProvider.getRoomClass();
        long latestRid = globalProvider.getRoomId();
        Activity avalonActivity = ActivityHelper.getAvalonRoomActivity();
        // enterRoom has no game type or source user, so the forwarded intent carries 0 for
        // gameType and 0L for sourceUid alongside the real target rid and password.
        if (roomTypeClass == AvalonRoomActivity.class && avalonActivity instanceof AvalonRoomActivity && latestRid != rid) {
            Intent intent = ActivityLaunchUtil.createIntent(context, roomTypeClass);
            intent.putExtra("go_to_other", true);
            intent.putExtra("target_rid", rid);
            intent.putExtra("gameType", 0);
            intent.putExtra("pwd", password);
            intent.putExtra("source", source);
            intent.putExtra("sourceUid", 0L);
            context.startActivity(intent);
            return;
        }

        // 5. 检测实名认证状态
        if (!checkRealNameVerified()) {
            return;
        }

        // 6. 判断是否为长房间号的炸弹猫房间，如果是，直接拉起。
        if (RoomType.isLongRoomId(rid)) {
            GameRoomLauncher.launchBombCatRoom(context, rid, source, 0L);
        } else {
            // 7. 正式提交网络请求
            launchActivitySearch(context, rid, password, source, roomType);
        }
    }

    /**
     * 断线重连
     */
    public static void reconnectActivity(Context context, long rid, int gameTypeValue) {
        // Reconnection skips every conflict check except roomActive; when a room is already
        // active, it returns after a debug-only toast.
        WSLogUtil.logError("GameRoomLauncher.launchActivityReconnect");
        if (GameRoomActivity.roomActive) {
            if (GlobalConfig.isDebug()) {
                ToastUtil.show2(ResUtil.getFormattedString(R.string.can_not_join_room, ""));
            }
            return;
        }
        Class<GameRoomActivity> gameRoomClass = GameRoomActivity.class;
        // Avalon types take precedence in the ternary below. Blood tower and party wolf open
        // TorviNoRoomActivity; everything else opens GameRoomActivity.
        Class roomClass = GameType.isTorviNo(gameTypeValue) || GameType.isPartyWolf(gameTypeValue)
                ? TorviNoRoomActivity.class : gameRoomClass;
        Intent intent = ActivityLaunchUtil.createIntent(context,
                GameType.isAvalon(gameTypeValue) ? AvalonRoomActivity.class : roomClass);
        // Unlike openRoomActivityForType, the GameType found for the value is also attached, as
        // KEY_GAME_TYPE.
        intent.putExtra("KEY_GAME_TYPE", GameType.find(gameTypeValue));
        intent.putExtra("KEY_GAME_RID", rid);
        context.startActivity(intent);
    }

    /**
     * Adapts the success callback to a Unit-returning completion so it can be passed to the Kotlin
     * quitRoom call.
     */
    private static Unit finishWithSuccess(DataCallback<String> callback) {
        callback.onSuccess("");
        return null;
    }

    /**
     * Completion handed to quitRoom that restarts launchActivity from its first check with the
     * original arguments.
     */
    private static Unit launchDeferred(Context context, GameType type, GameRoomStrategy strategy, boolean isPeopleWolf, String source, DataCallback<String> callback) {
        GameRoomLauncher.launchActivity(context, type, strategy, isPeopleWolf, source, callback);
        return null;
    }

    /**
     * Completion handed to quitRoom that restarts enterRoom from its first check with the original
     * arguments.
     */
    private static Unit enterRoomDeferred(Context context, long rid, String password, String source, int roomType) {
        GameRoomLauncher.enterRoom(context, rid, password, source, roomType);
        return null;
    }

    /**
     * 退出长老院后延迟重新发起创建/匹配
     */
    private static void retryAfterAvalonReset(AvalonViewModel avalonViewModel,
                                              Context context, GameType type,
                                              GameRoomStrategy strategy, boolean isPeopleWolf,
                                              String source, DataCallback<String> callback) {
        // isNotInGame() is checked again at confirm time, because the dialog may stay open while
        // the Avalon state changes. If it still holds, the view model is reset and launchActivity
        // re-runs 500 ms later, where the Avalon check is evaluated again. If not, only a toast
        // appears.
        if (avalonViewModel.isNotInGame()) {
            avalonViewModel.resetViewModel();
            ThreadUtil.runOnMainThreadDelayed(500, new Runnable() {
                @Override
                public void run() {
                    GameRoomLauncher.launchActivity(context, type, strategy, isPeopleWolf, source, callback);
                }
            });
        } else {
            ToastUtil.show2(ResUtil.getString(R.string.avalon_dialog_contact_admini_title));
        }
    }

    public static void launchBombCatRoom(Context context, long rid, String source, long sourceUid) {
        // The options map becomes the roomOptions JSON through GsonUtil; here it carries only
        // roomMode 2.
        HashMap<String, Object> roomOptions = new HashMap<>();
        roomOptions.put("roomMode",2);
        launchBombCat(context,rid,source,sourceUid,GsonUtil.toJson(roomOptions));
    }

    public static void launchBombCatRoomWithType(Context context, long rid, String source, long sourceUid, int roomType) {
        // Same as launchBombCatRoom, plus the caller's roomType, so the JSON carries both roomType
        // and roomMode.
        HashMap<String, Object> roomOptions = new HashMap<>();
        roomOptions.put("roomType",roomType);
        roomOptions.put("roomMode",2);
        launchBombCat(context,rid,source,sourceUid,GsonUtil.toJson(roomOptions));
    }

    /**
     * 实名认证通过后拉起炸弹猫房间
     *
     * @param context     Context
     * @param rid         房间 ID
     * @param source      来源
     * @param sourceUid   来源uid
     * @param roomOptions 房间配置选项（JSON），如 roomType、roomMode
     */
    public static void launchBombCat(Context context, long rid, String source, long sourceUid, String roomOptions) {
        // Every bomb-cat launch passes this real-name gate. Calls that arrive from enterRoom
        // therefore run the check a second time, with the same outcome.
        if (!GameRoomLauncher.checkRealNameVerified()) {
            return;
        }
        BombCatRoomManager.getInstance().launchBomcat(rid, source, sourceUid, roomOptions);
    }

    public static void launchBombCatSimple(Context context, String source) {
        // Passes rid 0, sourceUid 0 and an empty options string, but still goes through the same
        // real-name gate.
        launchBombCat(context, 0L, source, 0L, "");
    }

    public static void openTorviNoOrGameRoom(Context context, int gameTypeValue, long rid) {
        Intent intent;
        // Same routing as openRoomActivityForType, but without the Avalon branch, so Avalon values
        // open GameRoomActivity here.
        if (GameType.isTorviNo(gameTypeValue) || GameType.isPartyWolf(gameTypeValue)) {
            intent = ActivityLaunchUtil.createIntent(context, TorviNoRoomActivity.class);
        } else {
            intent = ActivityLaunchUtil.createIntent(context, GameRoomActivity.class);
        }
        intent.putExtra("KEY_GAME_RID", rid);
        context.startActivity(intent);
    }

    /**
     * 按房间号（可带密码）请求进入房间，密码错误时弹出密码框重试
     */
    static void launchActivitySearch(Context context, long rid, String password, String source, int roomType) {
        // Joins by room id, with a password and roomType; the reply decides between a password
        // retry, an error, or opening the room.
        SocketInstance.getInstance().sendRequest(CmdGenerator.joinRoomWithPassword(rid, password, source, roomType), "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError errBody) {
                if (errBody != null) {
                    // A wrong password is toasted only if one was actually sent. The dialog's
                    // numeric entry is turned into a string and sent again through this method, so
                    // each wrong entry loops back here.
                    if (errBody.errCode == CmdErrorEnum.E_10103.code) { // 密码错误
                        if (!TextUtils.isEmpty(password)) {
                            ToastUtil.show2(errBody.errStr);
                        }
                        // 弹密码框重试（递归调用 launchActivitySearch）
                        new VoicePasswordDialog(context, rid, new VoicePasswordDialog.InputPasswordListener() {
                            @Override
                            public void onPasswordEntered(long rid, int password) {
                                String pwd = String.valueOf(password);
                                launchActivitySearch(context, rid, pwd, source, roomType);
                            }
                        }).show();
                    } else {
                        // Every other error code goes through the shared handler.
                        GameRoomLauncher.handleEnterError(errBody);
                    }
                    return true;
                }
                WSLogUtil.logError("GameRoomLauncher.launchActivitySearch");
                // 已在房间中
                if (GameRoomActivity.roomActive) {
                    if (GlobalConfig.isDebug()) {
                        ToastUtil.show2(ResUtil.getFormattedString(R.string.can_not_join_room, "."));
                    }
                    return true;
                }

                final int finalType;
                // The game type comes from a 1003 reply; any other body type defaults to NEW_6's
                // server value.
                if (body instanceof CMD_1003_RoomID) {
                    finalType = ((CMD_1003_RoomID) body).gameType;
                } else {
                    finalType = GameType.NEW_6.server_type_value;
                }

                // 保存最后进入的房间号
                StorageUser.putString3("__LAST_ENTER_GAME_ROOM_NUM__", String.valueOf(body.rid));

                // An unsupported game type first refreshes the BT config, and the room opens on
                // either success or error, so the refresh only delays the launch. The type is not
                // checked again after the refresh.
                if (GameType.isSupportGame(finalType)) {
                    openRoomActivityForType(finalType, context, rid);
                } else {
                    BTConfigProvider.getInstance().refreshConfig(false, new DataCallback<String>() {
                        @Override
                        public void onError(Throwable e, int errCode, String errMsg) {
                            openRoomActivityForType(finalType, context, rid);
                        }

                        @Override
                        public void onSuccess(String t) {
                            openRoomActivityForType(finalType, context, rid);
                        }
                    });
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

}
