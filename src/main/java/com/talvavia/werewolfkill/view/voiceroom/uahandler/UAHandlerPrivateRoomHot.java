/*
 * Wires three click targets on the private room hot panel. The hot area opens the rule dialog. The
 * red packet button checks who may act, using the owner type, host flag, family role and seat, and
 * may offer a hot level dialog. The reset button compares the room's hot with a threshold from
 * config and shows a reset dialog. Confirmed choices are sent as socket commands 4023 and 4042,
 * and server errors appear as toasts.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.graphics.Color;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.PrivateRoomRuleDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoicePrivateRoomHot;

/*
 * 描述:私有房间Hot点击处理
 */
public class UAHandlerPrivateRoomHot extends BaseUAHandler {
    public UAHandlerPrivateRoomHot(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        bindListeners();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        activity.binding.voicePrivateRoomHot.layoutHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PrivateRoomRuleDialog(activity).show();
            }
        });

        activity.binding.voicePrivateRoomHot.privateRoomPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceRoomEngine engine = VoiceRoomEngine.instance();
                PrivateRoom privateRoom = engine.privateRoom.getValue();
                // Before the private room value exists, a click does nothing.
                if (privateRoom == null) {
                    return;
                }

                // Personal rooms allow only the host and show a toast to everyone else. Family
                // rooms are checked below. Any other owner type falls through with no dialog and
                // no toast.
                int ownerType = privateRoom.room_info.owner_type;
                if (ownerType == PrivateRoomOwnerType.PERSONAL.id) {
                    //房主
                    if (engine.isHost()) {
                        showHotLevelDialog(engine.roomInfo.getFirst());
                    } else {
                        ToastUtil.showById(R.string.voiceroom_private_no_manager);
                    }
                } else if (ownerType == PrivateRoomOwnerType.FAMILY.id) {
                    boolean canManager;
                    FamilyInfo familyInfo = UserInfoProvider.getInstance().getValue().family_info;
                    // Managers are users whose family role level equals that of Role_2 or Role_3.
                    canManager = familyInfo.role == FamilyRoleEnum.Role_2.level ||
                            familyInfo.role == FamilyRoleEnum.Role_3.level;
                    // The host is always allowed. A non-host needs the same family fid as the
                    // room, a manager role and a seat. Failing any one of these shows the family
                    // manager toast.
                    if (engine.isHost()) {
                        showHotLevelDialog(engine.roomInfo.getFirst());
                    } else if (familyInfo.fid == privateRoom.family_info.fid
                            && canManager
                            && engine.isSelfOnSeat()) {
                        showHotLevelDialog(engine.roomInfo.getFirst());
                    } else {
                        ToastUtil.showById(R.string.voiceroom_private_no_family_manager);
                    }

                }
            }
        });

        activity.binding.voicePrivateRoomHot.privateRoomHotReset.setOnClickListener(this::onHotResetClick);
    }

    /**
     * 点击重置
     */
    private void onHotResetClick(View view) {
        CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
        // The threshold starts as HOT_16000's hotValue and is replaced by config maxHot only when
        // that value is positive. For example, maxHot 0 keeps the default, while maxHot 20000
        // makes 20000 the minimum.
        int hotMin = VoicePrivateRoomHot.HOT_16000.hotValue;
        AppConfig.RoomHotBean roomHotBean = ConfigProvider.getInstance().getValue().extra.roomHotBean;
        if (roomHotBean.maxHot > 0) {
            hotMin = roomHotBean.maxHot;
        }
        // A reset needs room info to be present, hot at or above hotMin, and the config switch
        // turned on. The dialog opens whatever the result, and this flag only chooses its wording.
        boolean canReset = roomInfo != null
                && roomInfo.hot >= hotMin
                && ConfigProvider.getInstance().getValue().extra.roomHotBean.switchOn;
        showHotResetDialog(canReset, hotMin);
    }


    /**
     * 显示hot升级弹窗
     */
    private void showHotLevelDialog(CMD_3002_RoomInfo roomInfo) {
        // The loop body runs once and exists only so that break can end the checks. Levels are
        // tried in order, and the first one is chosen where red_packet_times is below its bound
        // and the room's hot reaches its hotValue. For example, red_packet_times 1 fails the
        // HOT_600 check and picks HOT_1800 if hot reaches that level's hotValue; otherwise it
        // moves on to the HOT_3600 check. A count of 6 or more matches nothing.
        int redPacketTimes = roomInfo.red_packet_times;
        VoicePrivateRoomHot showHot = null;
        while (true) {
            if (redPacketTimes < 1 && roomInfo.hot >= VoicePrivateRoomHot.HOT_600.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_600;
                break;
            }

            if (redPacketTimes < 2 && roomInfo.hot >= VoicePrivateRoomHot.HOT_1800.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_1800;
                break;
            }

            if (redPacketTimes < 3 && roomInfo.hot >= VoicePrivateRoomHot.HOT_3600.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_3600;
                break;
            }

            if (redPacketTimes < 4 && roomInfo.hot >= VoicePrivateRoomHot.HOT_6000.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_6000;
                break;
            }

            if (redPacketTimes < 5 && roomInfo.hot >= VoicePrivateRoomHot.HOT_9999.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_9999;
                break;
            }

            if (redPacketTimes < 6 && roomInfo.hot >= VoicePrivateRoomHot.HOT_16000.hotValue) {
                showHot = VoicePrivateRoomHot.HOT_16000;
                break;
            }

            break;
        }
        // If no level qualifies, no dialog is shown.
        if (showHot == null) {
            return;
        }

        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.game_private_hot_up_level_title);
        // The message is filled with the chosen level's hotValue and cost.
        config.message = ResUtil.getFormattedString(R.string.game_private_hot_up_level_dialog_content, showHot.hotValue, showHot.cost);
        config.cancelText = ResUtil.getString(R.string.message_private_set);
        config.confirmText = ResUtil.getString(R.string.send);
        // An opaque ARGB green for the confirm text.
        config.confirmColor = 0xFF56B837;
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestHotRoomInfo();
            }
        };
        new MessageDialog(activity, config).show();
    }

    /**
     * 请求hot房间升级
     */
    private void requestHotRoomInfo() {
        // Command 4023 is built without arguments, so the level shown in the dialog is not part of
        // the request.
        CommandOut request = CmdGenerator.sendCommand4023();
        SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError error) {
                // An error only produces a toast. Both outcomes return false, unlike the chat and
                // notice listeners, which return true.
                if (error != null) {
                    ToastUtil.showText(error.errStr);
                }
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }

    /**
     * 展示hot重置弹窗
     */
    private void showHotResetDialog(boolean canReset, int hotMin) {
        MessageDialog.Config config = new MessageDialog.Config();
        config.showTitle = true;
        config.showCancel = true;
        // With canReset set, the title and message are formatted with hotMin. Otherwise fixed
        // explanatory strings are used.
        config.title = canReset ? ResUtil.getFormattedString(R.string.private_room_hot_reset_title, hotMin) : ResUtil.getString(R.string.private_room_hot_title);
        config.message = canReset ? ResUtil.getFormattedString(R.string.private_room_hot_reset_message, hotMin) : ResUtil.getString(R.string.private_room_hot_message);
        config.cancelText = ResUtil.getString(R.string.cancel);
        config.cancelColor = Color.parseColor("#999999");
        config.confirmText = ResUtil.getString(R.string.empty_btn_confirm);
        config.confirmColor = Color.parseColor("#9966FF");
        // Confirm sends the reset request whether or not canReset was true.
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //确认重置
                requestHotReset();
            }
        };
        new MessageDialog(activity, config).show();
    }

    /**
     * 请求房间hot重置
     */
    private void requestHotReset() {
        // Command 4042 is built without arguments.
        CommandOut request = CmdGenerator.sendCommand4042();
        SocketInstance.getInstance().sendRequest(request, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyIn, CmdInError error) {
                if (error != null) {
                    ToastUtil.showText(error.errStr);
                } else {
                    // On success the hot display is refreshed by re-notifying the room info; on
                    // error only a toast appears.
                    VoiceRoomEngine.instance().roomInfo.notifyObservers();
                }
                // Returns false on both paths, matching the hot level request listener.
                return false;
            }

            @Override
            public void onDone() {
                CmdListenerRegistry.register(this);
            }
        });
    }
}
