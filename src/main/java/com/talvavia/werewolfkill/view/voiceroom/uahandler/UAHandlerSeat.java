/*
 * Wires the voice room's seat grid by styling the seat views, building the activity's seatViews
 * array for a normal or wedding layout, and attaching click handlers whose seat number is the
 * view's position in that array. A tap looks up the occupant through VoiceRoomEngine at click
 * time. It then opens the player's dialog, opens a lock, mic and invite menu, shows a hint, or
 * sends a seat request through SocketInstance. bindSeatClicks walks whichever array is current and
 * each listener keeps the index it was bound with. So a layout method must run before it, and it
 * must run again after the array changes for indices to stay aligned.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.WeddingRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.WeddingSeatEnum;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.network.errorhandler.ErrorHandleUtil;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.PlayerListDialog;
import com.talvavia.werewolfkill.view.voiceroom.dialog.WeddingHotDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房 - 响应事件代理类 - 座位
 */
public class UAHandlerSeat extends BaseUAHandler {

    /**
     * Static, so every handler instance shares it. It holds epoch milliseconds to match
     * System.currentTimeMillis(). A seated user's switch is refused while 3000 ms or less have
     * passed since it: stored at 10,000 and tapped at 12,500 gives 2,500 ≤ 3,000 and the
     * frequent-switch toast. At its default of 0 the check passes.
     */
    public static long lastSeatClickTime;

    public UAHandlerSeat(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    public void bind() {
        // All thirteen seat views get the voice style, including the boss, bridegroom and bride
        // views that only some layouts show.
        activity.binding.layoutSeat.bossView.setVoiceStyle();
        activity.binding.layoutSeat.bridegroomView.setVoiceStyle();
        activity.binding.layoutSeat.brideView.setVoiceStyle();

        activity.binding.layoutSeat.user1.setVoiceStyle();
        activity.binding.layoutSeat.user2.setVoiceStyle();
        activity.binding.layoutSeat.user3.setVoiceStyle();
        activity.binding.layoutSeat.user4.setVoiceStyle();
        activity.binding.layoutSeat.user5.setVoiceStyle();

        activity.binding.layoutSeat.user6.setVoiceStyle();
        activity.binding.layoutSeat.user7.setVoiceStyle();
        activity.binding.layoutSeat.user8.setVoiceStyle();
        activity.binding.layoutSeat.user9.setVoiceStyle();
        activity.binding.layoutSeat.user10.setVoiceStyle();
    }

    /********************* 座位点击事件 *********************/

    /* 点击座位的行为：
      -------------------------------------------------------------------
      1. 座位上有人：弹出该玩家的 VoicePlayerDialog
      2. 座位空，婚礼房且自己在男女嘉宾位，或自己是房主：弹出麦位菜单
      3. 座位空，自己已在麦上：逐项校验后给出提示
      4. 座位空，自己不在麦上：请求上这个麦位
    */
    /** 点击不同的 Seat，获得行为 */
    public void bindSeatClicks() {
        // Walks seatViews as it stands at call time, so a view left out of it, such as user6 after
        // applyWeddingStyles, gets no listener from this call.
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            // Captured per iteration, so each listener keeps its own array position. That position
            // is the seat number used in every engine lookup and command below.
            final int index = i;
            // 获取座位上的玩家
            activity.seatViews[i].binding.viewForClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up on each tap rather than at bind time, so the action matches the
                    // seat's current occupant.
                    Player player = VoiceRoomEngine.instance().findPlayerBySeat(index);
                    // 座位上没人
                    if (player == null) {
                        int selfSeat = VoiceRoomEngine.instance().getSelfSeat();
                        // This check runs before the host check, so wedding guests on the male or
                        // female seat get the menu for empty seats even when they are not host.
                        if (VoiceRoomEngine.instance().isMarryRoom()) {
                            // 婚礼房，自己坐在男或女嘉宾位，直接弹出麦位菜单
                            if (WeddingSeatEnum.isMaleOrFemale(selfSeat)) {
                                showSeatMenu(index);
                                return;
                            }
                        }

                        // From here on there are three exclusive cases: the host gets the menu, a
                        // seated non-host runs the checks below, and an audience member requests
                        // the seat.
                        if (VoiceRoomEngine.instance().isHost()) {
                            // 房主点击弹出麦位菜单
                            showSeatMenu(index);
                        } else if (VoiceRoomEngine.instance().isSelfOnSeat()) {
                            // 座位未解锁
                            if (!VoiceRoomEngine.instance().isSeatUnlocked(index)) {
                                // The lock check comes first, so a locked seat shows only this
                                // toast even inside the 3000 ms window.
                                ToastUtil.showById(R.string.v_tip_seat_lock);
                                return;
                            }
                            // 3 秒内不能切麦
                            if (System.currentTimeMillis() - lastSeatClickTime <= 3 * 1000) {
                                ToastUtil.showById(R.string.v_tips_frequent_switch_mic);
                                return;
                            }
                            // 个人所有的私人厅，不能换到 index == 0
                            if (VoiceRoomEngine.instance().hasPrivateRoom()) {
                                // Only the PERSONAL owner type blocks a move; any other owner type
                                // falls through to the next check.
                                boolean isOwner = VoiceRoomEngine.instance().privateRoom.getValue().room_info
                                        .owner_type == PrivateRoomOwnerType.PERSONAL.id;
                                // For example, a personal owner tapping seat 0 stops here, while
                                // the same owner tapping seat 3 continues.
                                if (index == 0 && isOwner) {
                                    ToastUtil.showById(R.string.v_swift_seat_owner_tips);
                                    return;
                                }
                            }

                            // Indices 1 and 6 are the positions applyWeddingStyles gives to the
                            // bridegroom and bride views.
                            if (VoiceRoomEngine.instance().isMarryRoom()) {
                                // 婚礼厅，没有 CP 的不能坐 1、6 号位
                                if (index == 1 || index == 6) {
                                    // A null cp_info counts as having no CP.
                                    boolean fromCp = UserInfoProvider.getInstance().getValue().user_info.cp_info != null;
                                    if (!fromCp) {
                                        ToastUtil.showById(R.string.mr_cp_cant_go_to_seat);
                                        return;
                                    }
                                }
                            }

                            // 没有实名认证
                            if (!UserInfoProvider.getInstance().getUserInfo().verified) {
                                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
                                return;
                            }

                            // 已在麦上时只给出提示
                            ToastUtil.showById(R.string.v_spin_tips);
                        } else {
                            // 限制下麦后再次上麦的频率
                            if (System.currentTimeMillis() - VoicePlayerDialog.lastStandUpTime <= 3 * 1000) {
                                // This window starts at VoicePlayerDialog.lastStandUpTime, not
                                // lastSeatClickTime: leaving a seat at 20,000 ms and tapping at
                                // 22,000 ms lands here.
                                ToastUtil.showById(R.string.action_too_fast);
                                return;
                            }
                            // 没有实名认证
                            if (!UserInfoProvider.getInstance().getUserInfo().verified) {
                                RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
                                return;
                            }
                            // Once both checks pass, seat command 4007 is sent for this index. Its
                            // listener reports only failures, through ErrorHandleUtil, and success
                            // shows nothing here.
                            CommandOut commandOut = CmdGenerator.sendSeat4007(index);
                            SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE",
                                    new CmdListener<AbsCmdInBody>() {
                                        @Override
                                        public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody, CmdInError err) {
                                            if (err != null) {
                                                ErrorHandleUtil.handleError(err);
                                            }
                                            return false;
                                        }
                                    });
                        }
                    } else {
                        // 座位上有人，弹出对这个人的操作
                        VoicePlayerDialog dialog = new VoicePlayerDialog(activity, player.uid);
                        dialog.show();
                        // Stores the tapped player's uid in the engine's lastSyncTime field.
                        VoiceRoomEngine.instance().lastSyncTime = player.uid;
                    }
                }
            });
        }
    }

    /** cp 位置有个爱心需要点击，重置 cp设置 */
    public void bindLoveClick() {
        // Rebinds every seat click first, so calling this after a layout change also refreshes the
        // seat listeners; the love view then gets its own handler.
        bindSeatClicks();
        this.activity.binding.layoutSeat.loveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selfSeat = VoiceRoomEngine.instance().getSelfSeat();
                // 不是男女嘉宾，不能触发
                if (!WeddingSeatEnum.isMaleOrFemale(selfSeat)) {
                    // Anyone outside the male and female guest seats only ever sees the heat
                    // dialog from this button.
                    new WeddingHotDialog(v.getContext()).show();
                    return;
                }
                // 当前红包发放次数
                CMD_3002_RoomInfo roomInfo = VoiceRoomEngine.instance().roomInfo.getFirst();
                // With no room info, zero packets and zero heat are assumed, which picks the first
                // tier and then fails its threshold.
                int times = roomInfo != null ? roomInfo.red_packet_times : 0;

                // 房间信息中的热度
                int hot = roomInfo != null ? roomInfo.hot : 0;

                // 有更新的热度时以它为准
                if (VoiceRoomEngine.instance().gift.getValue() != null) {
                    hot = VoiceRoomEngine.instance().gift.getValue().hot;
                }

                // Tiers follow the packet count. 0 needs 520 heat at cost 300, 1 needs 1314 at
                // 560, 2 needs 5200 at 3000, and 3 needs 9999 at 4000. Four or more, and heat
                // under the tier's threshold, leave both at 0. For example, times 1 with hot 1000
                // gives the heat dialog, while hot 1500 offers a reset showing 1314 and 560.
                int need = 0;
                int needCost = 0;
                if (times < 1) {
                    need = 520;
                    needCost = 300;
                    if (hot < need) {
                        need = 0;
                        needCost = 0;
                    }
                } else if (times < 2) {
                    need = 1314;
                    needCost = 560;
                    if (hot < need) {
                        need = 0;
                        needCost = 0;
                    }
                } else if (times < 3) {
                    need = 5200;
                    needCost = 3000;
                    if (hot < need) {
                        need = 0;
                        needCost = 0;
                    }
                } else if (times < 4) {
                    need = 9999;
                    needCost = 4000;
                    if (hot < need) {
                        need = 0;
                        needCost = 0;
                    }
                }

                // 不满足重置cp条件，弹表
                if (needCost <= 0) {
                    new WeddingHotDialog(v.getContext()).show();
                    return;
                }

                // 满足重置cp条件，弹重置弹窗
                final MessageDialog.Config config = new MessageDialog.Config();
                config.title = ResUtil.getString(R.string.mr_cp_reset_tips_title);
                // The message takes the heat threshold first and the cost second.
                config.message = ResUtil.getFormattedString(R.string.mr_cp_reset_tips, need, needCost);
                config.confirmText = ResUtil.getString(R.string.v_custom);
                config.cancelText = ResUtil.getString(R.string.cancel_kv);
                config.confirmColor = -11093961;
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The reset command is sent only from this confirm callback.
                        requestSeatReset();
                    }
                };
                new MessageDialog(activity, config).show();
            }
        });
    }

    /** 重置cp设置 */
    private void requestSeatReset() {
        // Sends command 4023 with no arguments. An error is shown as its errStr toast, and success
        // shows nothing here.
        CommandOut commandOut = CmdGenerator.sendCommand4023();
        SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE",
                new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody, CmdInError err) {
                        if (err != null) {
                            ToastUtil.show2(err.errStr);
                        }
                        return false;
                    }
                });
    }

    /** 显示麦位菜单 */
    private void showSeatMenu(final int seatNumber) {
        // 是否可以锁定
        final boolean canLock = VoiceRoomEngine.instance().isSeatUnlocked(seatNumber);
        // 是否可以闭麦
        final boolean canMic = VoiceRoomEngine.instance().isMicUnlocked(seatNumber);

        // 弹窗
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        // The menu always has three items: invite (code 0), then lock (1) or unlock (2), then
        // close mic (3) or open mic (4), chosen from the seat's current lock and mic state.
        config.dimAmount = 0.85f;
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.v_ta_check), 0));

        if (canLock) {
            config.items.add(new SheetItem(ResUtil.getString(R.string.blood_tower_sheet_lock), 1));
        } else {
            config.items.add(new SheetItem(ResUtil.getString(R.string.blood_tower_sheet_unlock), 2));
        }

        if (canMic) {
            config.items.add(new SheetItem(ResUtil.getString(R.string.blood_tower_sheet_close_mic), 3));
        } else {
            config.items.add(new SheetItem(ResUtil.getString(R.string.blood_tower_sheet_open_mic), 4));
        }

        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem sheetItem, int position) {
                // Switches on the code stored in the item's data; a code outside 0–4 matches no
                // case and does nothing.
                int type = (Integer) sheetItem.data;
                switch (type) {
                    case 0:
                        // Invite flow: the users picked in the list go to sendSeatInvite together
                        // with the seat number the menu was opened for.
                        PlayerListDialog dialog = new PlayerListDialog(activity, true, true
                                , new PlayerListDialog.SelectPlayerListener() {
                            @Override
                            public void onPlayersSelected(List<UserInfoMini> users) {
                                sendSeatInvite(users, seatNumber);
                            }
                        });
                        dialog.show();
                        dialog.setTitle(R.string.v_ta_check);
                        dialog.requestAudienceList();
                        break;
                    case 1:
                    case 2:
                        // 锁定或解锁
                        CommandOut commandOutLock = CmdGenerator.sendSeat4011(seatNumber);
                        // sendCommand takes no listener, so a failed lock or mic change gives no
                        // feedback here; the same holds for 4013 below.
                        SocketInstance.getInstance().sendCommand(commandOutLock);
                        break;
                    case 3:
                    case 4:
                        // 闭麦或解麦
                        CommandOut commandOutMic = CmdGenerator.sendSeat4013(seatNumber);
                        SocketInstance.getInstance().sendCommand(commandOutMic);
                        break;
                }
            }
        };
        new WKBottomSheetDialog(activity, config).show();
    }

    /** 邀请上麦 */
    final void sendSeatInvite(List<UserInfoMini> users, int seat) {
        // Only the first selected user is invited; when getFirst yields null, nothing is sent.
        final UserInfoMini user = CollectionUtil.getFirst(users);
        if (user != null) {
            CommandOut commandOut = CmdGenerator.sendInviteSeat(user.uid, seat);
            SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE"
                    , new CmdListener<AbsCmdInBody>() {
                        @Override
                        public boolean onCommand(CommandIn in, AbsCmdInBody cmd, CmdInError err) {
                            if (err != null) {
                                ToastUtil.show2(err.errStr);
                            } else {
                                ToastUtil.showById(R.string.v_invite_send_success);
                            }
                            // Returns true, while the other seat listeners in this class return
                            // false.
                            return true;
                        }
                    });
        }
    }

    /**************** 房间样式布局 ******************/

    /** 婚礼房布局 */
    public void setupWeddingSeats() {
        // 隐藏房主位，显示新郎新娘位
        activity.binding.layoutSeat.bossView.hide();
        activity.binding.layoutSeat.bridegroomView.show();
        activity.binding.layoutSeat.brideView.show();

        // Twelve slots: bridegroom at 0, user1 to user10 at 1–10 and bride at 11. Seat numbers
        // here therefore differ from the mapping in applyWeddingStyles.
        activity.seatViews = new VoiceSeatView[12];
        activity.seatViews[0] = activity.binding.layoutSeat.bridegroomView;
        activity.seatViews[1] = activity.binding.layoutSeat.user1;
        activity.seatViews[2] = activity.binding.layoutSeat.user2;
        activity.seatViews[3] = activity.binding.layoutSeat.user3;
        activity.seatViews[4] = activity.binding.layoutSeat.user4;
        activity.seatViews[5] = activity.binding.layoutSeat.user5;
        activity.seatViews[6] = activity.binding.layoutSeat.user6;
        activity.seatViews[7] = activity.binding.layoutSeat.user7;
        activity.seatViews[8] = activity.binding.layoutSeat.user8;
        activity.seatViews[9] = activity.binding.layoutSeat.user9;
        activity.seatViews[10] = activity.binding.layoutSeat.user10;
        activity.seatViews[11] = activity.binding.layoutSeat.brideView;

        // Seat 0 gets the index frame background and, per the loop below, no number text.
        activity.seatViews[0].binding.tvNo.setBackgroundResource(R.drawable.kuang_mic_index);
        // The cast needs the bridegroom view's parent to be a ConstraintLayout; only the right
        // margin of these params is changed.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.seatViews[0].getLayoutParams();
        params.rightMargin = DimenUtil.dp2px(10.0F);
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            if (i > 0) {
                // seatViews[0]上没有数字标识，不用设置
                seatView.binding.tvNo.setText(String.valueOf(i));
            }
            // A null outline provider gives these text views no outline, so they cast no elevation
            // shadow.
            seatView.binding.tvNickname.setOutlineProvider(null);
            seatView.binding.tvNo.setOutlineProvider(null);
        }
    }

    /** 普通厅布局 */
    public void setupNormalSeats() {
        // 显示房主位，隐藏新郎新娘位
        activity.binding.layoutSeat.bossView.show();
        activity.binding.layoutSeat.bridegroomView.hide();
        activity.binding.layoutSeat.brideView.hide();

        // 房间麦位还原布局
        activity.seatViews = new VoiceSeatView[11];
        // Eleven slots with the boss view at 0 and user1 to user10 at 1–10, so each user view's
        // number matches its array index.
        activity.seatViews[0] = activity.binding.layoutSeat.bossView;
        activity.seatViews[1] = activity.binding.layoutSeat.user1;
        activity.seatViews[2] = activity.binding.layoutSeat.user2;
        activity.seatViews[3] = activity.binding.layoutSeat.user3;
        activity.seatViews[4] = activity.binding.layoutSeat.user4;
        activity.seatViews[5] = activity.binding.layoutSeat.user5;
        activity.seatViews[6] = activity.binding.layoutSeat.user6;
        activity.seatViews[7] = activity.binding.layoutSeat.user7;
        activity.seatViews[8] = activity.binding.layoutSeat.user8;
        activity.seatViews[9] = activity.binding.layoutSeat.user9;
        activity.seatViews[10] = activity.binding.layoutSeat.user10;
        activity.seatViews[0].binding.tvNo.setBackgroundResource(R.drawable.kuang_mic_index);
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            if (i > 0) {
                // seatViews[0]上没有数字标识，不用设置
                seatView.binding.tvNo.setText(String.valueOf(i));
            }
            seatView.binding.tvNickname.setOutlineProvider(null);
            seatView.binding.tvNo.setOutlineProvider(null);
        }
    }

    /** 婚礼房麦位样式 */
    public void applyWeddingStyles() {
        activity.binding.layoutSeat.bossView.hide();
        activity.binding.layoutSeat.bridegroomView.show();
        activity.binding.layoutSeat.brideView.show();

        // Eleven slots in a different order from setupWeddingSeats: user1 at 0, bridegroom at 1,
        // bride at 6, and user6 left out.
        activity.seatViews = new VoiceSeatView[11];
        activity.seatViews[0] = activity.binding.layoutSeat.user1;
        activity.seatViews[1] = activity.binding.layoutSeat.bridegroomView;
        activity.seatViews[2] = activity.binding.layoutSeat.user2;
        activity.seatViews[3] = activity.binding.layoutSeat.user3;
        activity.seatViews[4] = activity.binding.layoutSeat.user4;
        activity.seatViews[5] = activity.binding.layoutSeat.user5;
        activity.seatViews[6] = activity.binding.layoutSeat.brideView;
        activity.seatViews[7] = activity.binding.layoutSeat.user7;
        activity.seatViews[8] = activity.binding.layoutSeat.user8;
        activity.seatViews[9] = activity.binding.layoutSeat.user9;
        activity.seatViews[10] = activity.binding.layoutSeat.user10;

        // 默认style 设置
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            // Each view is styled by its index first, and every index then also receives a
            // role-based style in the lines below.
            seatView.setWeddingStyle(i);
        }

        activity.seatViews[0].setWeddingStyle(WeddingRoleEnum.Role_3);
        activity.seatViews[1].setWeddingStyle(WeddingRoleEnum.Role_1); // 男嘉宾
        activity.seatViews[6].setWeddingStyle(WeddingRoleEnum.Role_2); // 女嘉宾
        // INVISIBLE keeps user6's space in the layout, and since it is absent from seatViews,
        // later bindSeatClicks calls skip it.
        activity.binding.layoutSeat.user6.setVisibility(View.INVISIBLE); // 6 号位由 brideView 代替
        // Of the layout methods in this class, only this one makes the love view visible.
        activity.binding.layoutSeat.loveView.setVisibility(View.VISIBLE);
        // Seats 2–5 get Role_4 and seats 7–10 Role_5, so with 0, 1 and 6 set above, every slot
        // ends with a role style.
        for (int i = 2; i <= 5; i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            seatView.setWeddingStyle(WeddingRoleEnum.Role_4);
        }

        for (int i = 7; i <= 10; i++) {
            VoiceSeatView seatView = activity.seatViews[i];
            seatView.setWeddingStyle(WeddingRoleEnum.Role_5);
        }
    }
}
