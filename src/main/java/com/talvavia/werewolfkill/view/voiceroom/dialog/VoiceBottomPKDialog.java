/*
 * Lets a user set up a PK between two seated room members. Each of the two slots opens a
 * PlayerListDialog filled with audience members who hold a seat; the type is chosen between vote
 * (1) and gift (2), and the duration as a code from 1 to 4. The fields pk1User, pk2User, pkType
 * and duration hold the current choices, and each change redraws the matching views. Confirm sends
 * the choices as a PK request over the socket and closes the dialog only when the reply carries no
 * error.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.VoiceBottomPkDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.List;

public class VoiceBottomPKDialog extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Duration codes, not seconds. Index i lines up with the i-th view in updateDurationViews, so
     * the views for 15s, 30s, 60s and 300s map to codes 1, 2, 3 and 4.
     */
    private static final int[] durations = new int[]{1, 2, 3, 4};
    private VoiceBottomPkDialogBinding binding;
    private int pkType = 1;  // 默认投票PK
    private int duration = 1;    // 默认15s
    /**
     * Both stay null until chosen through the selector. Confirm refuses to send unless both are
     * set, and each selector rejects the uid already set on the other side.
     */
    private UserInfoMini pk1User, pk2User;

    public VoiceBottomPKDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VoiceBottomPkDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        updatePkTypeViews();
        updateDurationViews();

        binding.layoutPk1.setOnClickListener(this);
        binding.layoutPk2.setOnClickListener(this);
        binding.layoutVotePk.setOnClickListener(this);
        binding.layoutGiftPk.setOnClickListener(this);
        binding.duration15.setOnClickListener(this);
        binding.duration30.setOnClickListener(this);
        binding.duration60.setOnClickListener(this);
        binding.duration300.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.iconClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All the dialog's clickable views share this listener, which tells them apart by identity
        // against the binding's views.
        if (v == binding.layoutPk1) {
            // 选择pk人1
            showPlayerSelector(this.pk1User, new PlayerListDialog.SelectPlayerListener() {
                @Override
                public void onPlayersSelected(List<UserInfoMini> selectPlayers) {
                    // Only the first entry of the selection is used for the slot.
                    UserInfoMini pkUser = selectPlayers.get(0);
                    // Picking the player already set as PK 2 shows a toast and keeps the previous
                    // PK 1 choice; the avatar, the name and pk1User change only after this check
                    // passes.
                    if (pk2User != null && pkUser.uid == pk2User.uid) {
                        ToastUtil.showById(R.string.wola_cant_set_the_same_user);
                        return;
                    }
                    ImageLoadUtils.loadImageDefault(pkUser.avatar, binding.pk1Avatar);
                    binding.pk1Name.setText(pkUser.nickname);
                    pk1User = pkUser;
                }
            });
        } else if (v == binding.layoutPk2) {
            // 选择pk人2
            showPlayerSelector(this.pk2User, new PlayerListDialog.SelectPlayerListener() {
                @Override
                public void onPlayersSelected(List<UserInfoMini> selectPlayers) {
                    UserInfoMini pkUser = selectPlayers.get(0);
                    // Mirror of the PK 1 check: a uid equal to pk1User's is refused and pk2User is
                    // left unchanged.
                    if (pk1User != null && pkUser.uid == pk1User.uid) {
                        ToastUtil.showById(R.string.wola_cant_set_the_same_user);
                        return;
                    }
                    ImageLoadUtils.loadImageDefault(pkUser.avatar, binding.pk2Avatar);
                    binding.pk2Name.setText(pkUser.nickname);
                    pk2User = pkUser;
                }
            });
        } else if (v == binding.layoutVotePk) {
            // 投票PK
            pkType = 1;
            updatePkTypeViews();
        } else if (v == binding.layoutGiftPk) {
            // 礼物PK
            pkType = 2;
            updatePkTypeViews();
        } else if (v == binding.duration15) {
            // 持续时间 15s
            duration = 1;
            updateDurationViews();
        } else if (v == binding.duration30) {
            // 持续时间 30s
            duration = 2;
            updateDurationViews();
        } else if (v == binding.duration60) {
            // 持续时间 60s
            duration = 3;
            updateDurationViews();
        } else if (v == binding.duration300) {
            // 持续时间 300s
            duration = 4;
            updateDurationViews();
        } else if (v == binding.btnConfirm) {
            // 确定
            if (pk1User == null || pk2User == null) {
                ToastUtil.showById(R.string.wola_pk_need_two_people);
                return;
            }

            // 发送 PK 请求
            CommandOut commandOut = CmdGenerator.sendPkInfo(new long[]{pk1User.uid, pk2User.uid}, pkType, duration);
            SocketInstance.getInstance().sendRequest(commandOut, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                @Override
                public boolean onCommand(CommandIn commandIn, AbsCmdInBody cmdInBody, CmdInError cmdInError) {
                    // On an error reply, the server's errStr is shown and the dialog stays open,
                    // so the choices can be changed and sent again; any other reply closes it.
                    // Both branches return true.
                    if (cmdInError != null) {
                        ToastUtil.show(cmdInError.errStr);
                        return true;
                    }
                    dismiss();
                    return true;
                }

                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }
            });
        } else if (v == binding.iconClose) {
            dismiss();
        }
    }

    /**
     * Builds the candidate list from the room's audience entries, keeping only those whose uid
     * resolves to a seated Player, so members without a seat never appear. It then opens the
     * selector with the slot's current user, if any, as the only preselected entry.
     */
    private void showPlayerSelector(UserInfoMini selectedPlayer, PlayerListDialog.SelectPlayerListener callback) {
        // 获取观众列表
        List<UserInfoMini> allPlayers = new ArrayList<>();
        List<MultiUserSimpleInfo.Entry> members = VoiceRoomEngine.instance().audienceInfo.getValue().entries;
        for (MultiUserSimpleInfo.Entry member : members) {
            // 筛选已上麦的
            Player player = VoiceRoomEngine.instance().findPlayerByUid(member.user_info.uid);
            if (player == null) continue;
            allPlayers.add(member.user_info);
        }

        PlayerListDialog dialog = new PlayerListDialog(getContext(), false, true, callback);
        dialog.show();
        List<UserInfoMini> defaultSelectedPlayers = new ArrayList<>();
        if (selectedPlayer != null) {
            defaultSelectedPlayers.add(selectedPlayer);
        }
        // The list is handed over after show(), with an empty preselection list when the slot is
        // still empty.
        dialog.setPlayerData(allPlayers, defaultSelectedPlayers);
    }

    /**
     * Each option is marked selected only when pkType matches its value. The unselected option's
     * title drops to 60% white and its hint to 80% white.
     */
    private void updatePkTypeViews() {
        // PK类型
        binding.layoutVotePk.setSelected(pkType == 1);
        binding.votePkTitle.setTextColor(ResUtil.getColorById(pkType == 1 ? R.color.pure_white : R.color.pure_white_60p));
        binding.votePkHint.setTextColor(ResUtil.getColorById(pkType == 1 ? R.color.pure_white : R.color.pure_white_80p));

        binding.layoutGiftPk.setSelected(pkType == 2);
        binding.giftPkTitle.setTextColor(ResUtil.getColorById(pkType == 2 ? R.color.pure_white : R.color.pure_white_60p));
        binding.giftPkHint.setTextColor(ResUtil.getColorById(pkType == 2 ? R.color.pure_white : R.color.pure_white_80p));
    }

    private void updateDurationViews() {
        // 持续时间
        TextView[] durationViews = new TextView[]{binding.duration15, binding.duration30, binding.duration60, binding.duration300};
        for (int i = 0; i < durationViews.length; i++) {
            // A view is selected and white only when its code equals duration; for example,
            // duration 3 selects the third view (60s). The others get the 60% white colour.
            durationViews[i].setSelected(durations[i] == duration);
            durationViews[i].setTextColor(ResUtil.getColorById(durations[i] == duration ? R.color.pure_white : R.color.pure_white_60p));
        }
    }
}
