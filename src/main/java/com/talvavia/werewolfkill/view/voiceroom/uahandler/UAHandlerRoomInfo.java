/*
 * Wires the voice room's top bar to its actions and keeps the screen and the shared
 * VoiceRoomEngine singleton in step. bind attaches the click handlers, and nothing else here is
 * reachable until it runs. Following a room goes over HTTP and flips the cached PrivateRoom only
 * after success. Renaming or retyping goes settings menu, then an optional chartered-room fetch,
 * then CreateVoiceRoomDialog, then voiceSettingListener, which sends a socket command. Views and
 * engine state change only once the server replies without error. Sharing and settings both read
 * the cached 3002 room info held by the engine.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialogNew;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.share.CommonShareData;
import com.talvavia.werewolfkill.common.share.ShareDialog;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInBody_None;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.main.leisure.dialog.CreateVoiceRoomDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;
import com.talvavia.werewolfkill.view.voiceroom.stat.StatDialog;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UAHandlerRoomInfo extends BaseUAHandler {


    public UAHandlerRoomInfo(VoiceRoomActivity activity) {
        super(activity);
    }

    /**
     * Receives the name and type confirmed in the settings dialog. Nothing local changes until the
     * socket reply arrives, so a rejected change shows the server's error text and leaves the old
     * name and icon on screen.
     */
    private CreateVoiceRoomDialog.VoiceSettingListener voiceSettingListener = new CreateVoiceRoomDialog.VoiceSettingListener() {
        @Override
        public void onRoomSettingChanged(final String roomName, final VoiceRoomType roomType) {
            CommandOut out = CmdGenerator.setVoiceRoomName(roomName, roomType.id);
            SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<CmdInBody_None>() {
                @Override
                public boolean onCommand(CommandIn cmdIn, CmdInBody_None inBody, CmdInError error) {
                    if (error != null) {
                        ToastUtil.show2(error.errStr);
                        return true;
                    }
                    // Updates the views first, then the engine's cached 3002 room info and its key
                    // and type, so later share and settings dialogs built from roomInfo.getFirst()
                    // see the new name and type.
                    activity.binding.voiceRoomTop.tvRoomName.setText(roomName);
                    activity.binding.voiceRoomTop.tvVoiceRoomType.setImageResource(roomType.iconRes);
                    VoiceRoomEngine.instance().roomInfo.getFirst().name = roomName;
                    VoiceRoomEngine.instance().roomInfo.getFirst().room_type = roomType.id;
                    VoiceRoomEngine.instance().setRoomKey(roomName);
                    VoiceRoomEngine.instance().setRoomType(roomType);
                    return true;
                }

                @Override
                public void onDone() {
                    // Once the request completes, this same listener object is handed to
                    // CmdListenerRegistry.register.
                    CmdListenerRegistry.register(this);
                }
            });
        }
    };

    @Override
    public void bind() {
        // Each handler either opens a dialog or calls a method below; taps are the only entry
        // points into this class.
        activity.binding.voiceRoomTop.tvRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatDialog dialog = new StatDialog(activity);
                dialog.show();
            }
        });
        activity.binding.voiceRoomTop.imgQuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceRoomEngine.instance().onHungUp();
            }
        });
        activity.binding.voiceRoomTop.iconFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        activity.binding.voiceRoomTop.imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        activity.binding.voiceRoomTop.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

    }

    /**
     * Needs privateRoom to be loaded already; while it is null, tapping the favor icon does
     * nothing. The request sends the opposite of the current state: a room with is_follower true
     * sends 2, and false sends 1.
     */
    private void toggleFollow() {
        VoiceRoomEngine engine = VoiceRoomEngine.instance();

        PrivateRoom room = engine.privateRoom.getValue();
        if (room == null) return;
        // 2 unfollows the room, 1 follows it
        ApiHelper.request(WKNetWorkApi.getRoomService().followCharteredRoom(
                engine.roomId,
                room.room_info.is_follower ? 2L : 1L
        ), new BaseAutoObserver<BaseResponse<Void>>(new DisposableBundle()) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                // Flips the flag on the same object that was read at tap time, then posts it back
                // into privateRoom so its observers redraw. For example, true sends 2 and, on
                // success, becomes false.
                room.room_info.is_follower = !room.room_info.is_follower;
                VoiceRoomEngine.instance().privateRoom.setValue(room);
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
            }
        });
    }


    /**
     * A user not on a seat leaves immediately with no prompt. A seated user must first pass
     * checkCanLeave and then confirm in a dialog.
     */
    private void showExitDialog() {
        if (!VoiceRoomEngine.instance().isSelfOnSeat()) {
            VoiceRoomEngine.instance().leaveRoom();
            return;
        }
        // When leaving is not allowed, this returns silently; any message to the user must come
        // from checkCanLeave itself.
        if (!VoiceRoomEngine.instance().checkCanLeave()) return;

        MessageDialogNew.Config config = new MessageDialogNew.Config();
        config.showTitle = true;
        config.message = ResUtil.getString(R.string.leave_room_on_podium_tips);
        config.title = ResUtil.getString(R.string.to_exit);
        config.cancelText = ResUtil.getString(R.string.cancel);
        config.confirmText = ResUtil.getString(R.string.voice_room_exit_alone);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                VoiceRoomEngine.instance().leaveRoom();
            }
        };
        MessageDialogNew dialog = new MessageDialogNew(activity, config);
        dialog.show();
    }


    /**
     * Builds a RoomInfo for the share dialog from the cached 3002 data. With no cached room info,
     * it shows a toast instead of opening the dialog.
     */
    private void showShareDialog() {
        CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
        if (roomInfo == null) {
            ToastUtil.showById(R.string.voice_room_not_enter_room);
            return;
        }
        RoomInfo userRoomInfo = new RoomInfo();
        userRoomInfo.rid = (int) roomInfo.rid;
        userRoomInfo.name = roomInfo.name;
        userRoomInfo.cover = roomInfo.cover;
        // The room type is fixed here rather than copied from roomInfo.room_type, so every share
        // built by this method carries the same value.
        userRoomInfo.room_type = 2;
        userRoomInfo.owner = VoiceRoomEngine.instance().getHostUid();
        userRoomInfo.owner_type = roomInfo.chartered_room_type;
        // The follower count given to the share sheet comes from the room's onlooker count.
        userRoomInfo.follower_num = roomInfo.num_onlookers;
        CommonShareData commonShareData = new CommonShareData(userRoomInfo);
        new ShareDialog(activity, commonShareData, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The callback shares the original 3002 object, not the RoomInfo copy built above.
                // It returns null to meet the Kotlin Function0<Unit> signature.
                WX_SNS.getInstance().shareVoiceRoom(roomInfo);
                return null;
            }
        }).show();


    }


    /**
     * The settings item is added only for the host. Because of that, positions shift: for a
     * non-host, Share sits at position 0. Each item therefore carries a tag in its data field, and
     * the click handler switches on that tag, 0 for settings and 1 for share, never on position.
     */
    private void showMoreMenu() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        if (VoiceRoomEngine.instance().isHost()) {
            config.items.add(new SheetItem(ResUtil.getString(R.string.voice_room_settings), 0));
        }
        config.items.add(new SheetItem(ResUtil.getString(R.string.share), 1));
        config.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                int tag = (Integer) item.data;
                switch (tag) {
                    case 0:
                        loadPrivateRoomThenShowSettings();
                        break;
                    case 1:
                        showShareDialog();
                        break;
                }
            }
        };
        new WKBottomSheetDialog(activity, config).show();
    }

    /**
     * When chartered_room_type is above zero, fresh chartered-room details are fetched and stored
     * in privateRoom before the dialog opens, so it starts from current server data. On failure
     * only a toast appears and the dialog stays closed. Otherwise, the dialog opens at once with
     * whatever privateRoom already holds.
     */
    private void loadPrivateRoomThenShowSettings() {
        if (VoiceRoomEngine.instance().roomInfo.getFirst().chartered_room_type > 0) {
            ApiHelper.request(WKNetWorkApi.getRoomService().getCharteredRoomInfo(
                    VoiceRoomEngine.instance().getRoomId(),
                    VoiceRoomEngine.instance().getHostUid()
            ), new BaseAutoObserver<BaseResponse<PrivateRoom>>(new DisposableBundle()) {
                @Override
                public void onSuccess(BaseResponse<PrivateRoom> response) {
                    VoiceRoomEngine.instance().privateRoom.setValue(response.data);
                    showCreateRoomDialog();
                }

                @Override
                public void onFailure(NetworkThrowable e) {
                    ToastUtil.show2(e.getMessage());
                }
            });
        } else {
            showCreateRoomDialog();
        }
    }

    /**
     * Reads the engine's current 3002 room info and private room at call time. It also passes
     * voiceSettingListener, so a confirmed change goes out through the socket path above.
     */
    private void showCreateRoomDialog() {
        VoiceRoomEngine engine = VoiceRoomEngine.instance();
        CreateVoiceRoomDialog dialog = new CreateVoiceRoomDialog(
                activity,
                engine.roomInfo.getFirst(),
                engine.privateRoom.getValue(),
                voiceSettingListener,
                ""
        );
        dialog.show();
    }

}
