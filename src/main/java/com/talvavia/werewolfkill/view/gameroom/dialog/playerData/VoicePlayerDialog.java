/*
 * Adapts the shared player profile dialog to voice rooms. The base class's hooks are answered from
 * the VoiceRoomEngine singleton: seat lookups, host status and wedding-room state. onCreate works
 * out which management buttons to show for the viewed user and wires two of them directly.
 * Stand-up, force-down, seat mic toggling, ownership transfer and kick-out each send a socket
 * command through SocketInstance with the tag "REQUEST_TAG_VOICE", and any server error is shown
 * as a toast. Kicking passes host and room-type checks and a confirmation dialog before its
 * command is sent.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.playerData;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.WeddingSeatEnum;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.broadcast.model.RoleUid;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicState;
import com.talvavia.werewolfkill.view.voiceroom.stat.VoiceStatUtil;
import com.talvavia.werewolfkill.widget.magic_emoji.MagicEmojiDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音房中的玩家资料弹窗
 */
public class VoicePlayerDialog extends PlayerDialog {
    /**
     * Wall-clock millis of the latest stand-up request from any instance, since the field is
     * static. It is 0 until the first request and is set when the request is sent, not when it
     * succeeds.
     */
    public static long lastStandUpTime = 0;
    /**
     * Kept so the actions can reach the room activity's gift dialog, bottom speak button and music
     * player view.
     */
    private VoiceRoomActivity activity;
    private int counter = 0;

    public VoicePlayerDialog(VoiceRoomActivity activity, long uid) {
        super(activity, uid);
        this.activity = activity;
    }

    @Override
    protected int getFlirtStatus() {
        // Returns the viewed user's seat index from the engine, not a separate status value.
        return VoiceRoomEngine.instance().getSeatByUid(userId);
    }

    @Override
    protected int getSeatIndex() {
        // Seat index of the signed-in user, which onCreate compares against wedding seat values.
        return VoiceRoomEngine.instance().getSeatByUid(UserInfoProvider.getInstance().getUid());
    }

    @Override
    protected boolean canStandUp() {
        // Always true here; whether the stand-up button actually shows is decided in onCreate.
        return true;
    }

    @Override
    protected void flirt() {
        // The magic emoji dialog needs the viewed user's nickname and avatar, so nothing opens
        // until the profile data has loaded.
        if(userData == null || userData.user_info == null){
            return;
        }
        MagicEmojiDialog magicEmojiDialog = new MagicEmojiDialog(activity, VoiceRoomEngine.instance().getRoomId(),
                userId, userData.user_info.nickname, userData.user_info.avatar, 1);
        magicEmojiDialog.show();
    }

    @Override
    protected String getFromSource() {
        return StatConstant.SOURCE_VOICE_ROOM;
    }

    @Override
    protected int getStatPosition() {
        return VoiceStatUtil.getStatType();
    }

    @Override
    protected boolean canKickOut() {
        if (VoiceRoomEngine.instance().isMarryRoom()) {
            // In a wedding room, the host or whoever sits on the male or female seat may manage
            // others. Elsewhere only the host may.
            return VoiceRoomEngine.instance().isHost() || WeddingSeatEnum.isMaleOrFemale(VoiceRoomEngine.instance().getSelfSeat());
        }
        return VoiceRoomEngine.instance().isHost();
    }

    @Override
    protected void openWebView() {
        long roomId = VoiceRoomEngine.instance().getRoomId();
        String roomKey = VoiceRoomEngine.instance().roomKey;
        // The seat map can be null before the first seat update. In that case the report gets an
        // empty uid list instead of the seated players.
        Map<Integer, Player> seatMap = VoiceRoomEngine.instance().seatPlayers.getValue();
        List<Long> uShowInfo = new ArrayList<>();
        if (seatMap != null) {
            ArrayList<Player> players = new ArrayList<>(seatMap.values());
            uShowInfo.addAll(CollectionUtil.mapList(players, player -> player.uid));

        }
        WebViewLauncher.openReportWithEvidence(userId, "", roomId, roomKey, uShowInfo);
    }

    @Override
    protected void bindGameStats(UserInfoDTO data) {
        // 语音房不显示游戏信息
        binding.gameInfoLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A negative value means the viewed user holds no seat, which is why force-down below
        // requires a value of 0 or more.
        int selectedUserSeat = VoiceRoomEngine.instance().getSeatByUid(userId);
        int myseat = getSeatIndex();
        //下麦按钮：自己在麦上、查看的是自己且自己不是主持人时显示
        boolean canManage = VoiceRoomEngine.instance().isSelfOnSeat() && UserInfoProvider.getInstance().isCurrentUser(userId) && !VoiceRoomEngine.instance().isHost();
        //下麦按钮
        binding.tvStandUp.setVisibility(canManage ? View.VISIBLE : View.GONE);

        // 有管理权限且查看的不是自己时显示管理区
        boolean showManagement = this.canKickOut() && !UserInfoProvider.getInstance().isCurrentUser(userId);
        // 对方是否为特殊角色用户
        boolean musician = RoleUid.findByUid(this.userId) != null;

        //定义显示 踢人下麦按钮
        boolean showForceDownMic = false;
        //定义显示   闭麦按钮
        boolean showMuteMic;
        // Example in a normal room: a host viewing a seated, non-special user sees all four
        // buttons. If that user is unseated, only kick-out remains, and it is also hidden when
        // RoleUid matches the uid.
        if (showManagement) {
            showForceDownMic = selectedUserSeat >= 0;
            //定义显示 踢出房间按钮
            boolean showKickOut;
            //定义显示 转让按钮
            boolean showTransferOwner;
            if (!VoiceRoomEngine.instance().isMarryRoom()) {
                showKickOut = !musician;
                showMuteMic = showForceDownMic;
                // Transfer and mute both follow seatedness in a normal room, so they appear
                // together.
                showTransferOwner = showMuteMic;
            } else {
                if (showForceDownMic) {
                    //婚礼中 主持人席位可闭麦，男女方席位可闭麦非主持人席位的用户
                    boolean isMasterSeat = myseat == WeddingSeatEnum.C.seatValue;
                    showMuteMic = isMasterSeat || (WeddingSeatEnum.isMaleOrFemale(myseat) && selectedUserSeat != WeddingSeatEnum.C.seatValue);
                    // showForceDownMic is reassigned here. In a wedding room the force-down
                    // listener below is attached only for users sitting outside the valid wedding
                    // seats, even though mute was decided from plain seatedness.
                    showForceDownMic = !WeddingSeatEnum.isValidSeat(selectedUserSeat);
                } else {
                    showMuteMic = false;
                }
                // Wedding kick-out ignores whether the user is seated at all. Anyone not on a
                // wedding seat and not a special role qualifies.
                showKickOut = !WeddingSeatEnum.isValidSeat(selectedUserSeat) && !musician;
                //婚礼中没有转让
                showTransferOwner = false;
            }

            binding.tvKickOutRoom.setVisibility(showKickOut ? View.VISIBLE : View.GONE);

            binding.tvStandUpForce.setVisibility(showForceDownMic ? View.VISIBLE : View.GONE);

            binding.tvMuteMic.setVisibility(showMuteMic ? View.VISIBLE : View.GONE);

            binding.tvTransferOwner.setVisibility(showTransferOwner ? View.VISIBLE : View.GONE);

            binding.layoutVoicePermission.setVisibility(View.VISIBLE);
        } else {
            // showMuteMic must be assigned on every path because it is read below.
            // showForceDownMic keeps its false default here.
            binding.layoutVoicePermission.setVisibility(View.GONE);
            showMuteMic = false;
        }

        // 隐藏标记与身份标识栏
        binding.tvMark.setVisibility(View.GONE);
        binding.layoutIdentityMark.setVisibility(View.GONE);

        // Listeners are attached only when the matching button is visible, so hidden buttons stay
        // inert.
        if (showForceDownMic) {
            binding.tvStandUpForce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request targets the viewed user's uid. The dialog is dismissed right
                    // after sending, so an error toast can appear after it has closed.
                    CommandOut out = CmdGenerator.sendTargetUid4006(userId);
                    SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                        @Override
                        public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                            if (error != null) {
                                ToastUtil.show2(error.errStr);
                            }
                            return false;
                        }

                        @Override
                        public void onDone() {
                            // Each request in this file hands its listener to
                            // CmdListenerRegistry.register once the request is done.
                            CmdListenerRegistry.register(this);
                        }
                    });
                    dismiss();
                }
            });
        }

        if (showMuteMic) {
            // The label reflects the seat's current state: an unlocked seat offers "mute" and a
            // locked seat offers "unmute". The request that follows carries only the seat index,
            // with no target state.
            boolean isOn = VoiceRoomEngine.instance().isMicUnlocked(selectedUserSeat);
            binding.tvMuteMic.setText(ResUtil.getString(isOn ? R.string.voice_room_mute_mic : R.string.voice_room_unmute_mic));
            binding.tvMuteMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedUserSeat was captured when the dialog was created. If the user
                    // changes seats while it is open, this request still names the old seat.
                    CommandOut out = CmdGenerator.sendSeat4013(selectedUserSeat);
                    SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                        @Override
                        public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                            if (error != null) {
                                ToastUtil.show2(error.errStr);
                            }
                            return false;
                        }

                        @Override
                        public void onDone() {
                            CmdListenerRegistry.register(this);
                        }
                    });
                    dismiss();
                }
            });
        }


        binding.tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift dialog needs user_info, so taps before the profile loads do nothing.
                if (userData == null) {
                    return;
                }
                activity.showSendGiftDialog(userData.user_info, false);
                dismiss();
            }
        });

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutScroll.getLayoutParams();
        // Caps the scroll area at three quarters of the screen height minus 206dp. For example, a
        // 2400px display at density 3 gives 1800 − 618 = 1182px.
        layoutParams.matchConstraintMaxHeight = (int) (3 * ScreenUtil.getDisplayHeight(getContext()) / 4f) - DimenUtil.dp2px(206);
        binding.layoutScroll.setLayoutParams(layoutParams);
    }

    /**
     * The step that sends the kick request, reached only from the confirmation dialog built in
     * kickOutFromRoom.
     */
    private void kickOutFromRoom2() {
        CommandOut out = CmdGenerator.sendSeat4033(userId);
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                } else {
                    // Only on success, and only if music is playing, it taps the player's own
                    // play/pause button so the view updates its state. It then stops the
                    // background music on the TRTC instance and closes the dialog.
                    if (VoiceRoomEngine.instance().getMusicState() == MusicState.Playing) {
                        activity.binding.layoutVoiceRoomCenter.musicPlayerView.binding.imgPlayPause.callOnClick();
                    }
                    TrtcInstVoice.getInstance().stopBgm();
                    dismiss();
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    @Override
    protected void transferOwner() {
        // Builds a two-item bottom sheet. Each item's value (0 or 1) is sent to the server as the
        // mode of the transfer request.
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.dimAmount = 0.8f;
        config.items.add(new SheetItem(ResUtil.getString(R.string.de_begger_room_owner), 0));
        config.items.add(new SheetItem(ResUtil.getString(R.string.de_begger_room_transfer), 1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                // The cast to Integer holds because both items were built with int values above.
                CommandOut out = CmdGenerator.sendKickUid4021(userId, (Integer) item.value);
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                        } else {
                            // On success the dialog closes and the inherited kickOutListener, if
                            // one is set, is notified.
                            dismiss();
                            if (kickOutListener != null) {
                                kickOutListener.onKickOut();
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onDone() {
                        CmdListenerRegistry.register(this);
                    }
                });
            }
        };
        new WKBottomSheetDialog(getContext(), config).show();
    }


    @Override
    protected void standUp() {

        // Speaking is ended locally before the request is sent, so it stays ended even if the
        // server rejects the stand-up.
        activity.binding.voiceRoomBottom.speakBtn.endSpeaking();
        CommandOut out = CmdGenerator.sendCommand4006();
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                } else {
                    dismiss();
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
        // Recorded immediately after sending, regardless of the later reply.
        lastStandUpTime = System.currentTimeMillis();
    }

    @Override
    protected void kickOutFromRoom() {
        // Only the host goes further. Any other caller, including a wedding-seat manager, returns
        // with no message.
        if (!VoiceRoomEngine.instance().isHost()) {
            return;
        }
        // If room data is missing, both flags stay false and neither room-type restriction
        // applies.
        PrivateRoom roomData = VoiceRoomEngine.instance().privateRoom.getValue();
        boolean isFamilyRoom = false, isPersonalRoom = false;
        if (roomData != null && roomData.room_info != null) {
            int ownerType = roomData.room_info.owner_type;
            isFamilyRoom = ownerType == PrivateRoomOwnerType.FAMILY.id;
            isPersonalRoom = ownerType == PrivateRoomOwnerType.PERSONAL.id;
        }

        // Comparing family ids; if the profile or its family info has not loaded, this is false,
        // so a family room blocks the kick.
        boolean isKickFamilyUser = this.userData != null && this.userData.family_info != null && this.userData.family_info.fid == UserInfoProvider.getInstance().getFamilyId();

        // Example: in a family room, kicking someone from another family, or whose family is
        // unknown, shows a toast and stops.
        if(isFamilyRoom && !isKickFamilyUser){
            ToastUtil.showById(R.string.no_family_cant_kick);
            return;
        }

        // Personal rooms never allow kicking from this dialog, whatever the target's family.
        if(isPersonalRoom){
            ToastUtil.showById(R.string.personal_cant_kick);
            return;
        }
        // Before the user data has loaded, the confirmation names the user by id.
        String nickname = userData != null && userData.user_info != null ? userData.user_info.nickname : String.valueOf(userId);
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.kick_out_room_title);
        config.dimAmount = 0.85f;
        config.message = ResUtil.getFormattedString(R.string.kick_out_room_desc, nickname);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The request is sent only after the host confirms; cancelling sends nothing.
                kickOutFromRoom2();
            }
        };
        MessageDialog dialog = new MessageDialog(getContext(), config);
        dialog.show();
    }
}
