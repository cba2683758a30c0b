/*
 * Shows a dialog for a two-user voice-room PK, either a battle (pk_type 1) or a cooperation, drawn
 * from a PkStateInfo snapshot. refreshViews paints the title, both users' avatars and names, the
 * button labels, the countdown and a score bar split by layout weights. updatePkState swaps in a
 * new snapshot and repaints. A button tap either sends command 4027 naming the chosen user for a
 * battle, or opens the activity's gift dialog for cooperation. While shown, the dialog observes
 * the engine's musicVolume value to redraw the countdown; on dismiss it clears
 * pkState.openPkDialog and activity.pkDialog and drops that observer.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.VoicePkDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoicePKDialog extends BaseAppCompatDialog implements View.OnClickListener {

    private VoiceRoomActivity activity;
    /**
     * Replaced wholesale by updatePkState; every view and every click reads from the current
     * snapshot.
     */
    private PkStateInfo pkState;

    /**
     * Null until onCreate inflates it, so refreshViews, updatePkState and updateCountdown must not
     * run before the dialog is created.
     */
    private VoicePkDialogBinding binding;

    public VoicePKDialog(VoiceRoomActivity activity, PkStateInfo pkState) {
        super(activity);
        this.activity = activity;
        this.pkState = pkState;
    }

    /**
     * Expects pk.pk_uids and pk.pk_score to hold at least two entries, with index 0 for the left
     * side and 1 for the right; a user missing from pkUserMap leaves that side's avatar and name
     * untouched.
     */
    private void refreshViews() {
        boolean isPkBattle = pkState.pk.pk_type == 1;
        binding.tvTitle.setText(ResUtil.getFormattedString(R.string.voice_pk_dialog_title_hint,
                ResUtil.getString(isPkBattle ? R.string.pk_battle : R.string.cooperate)));

        binding.tvDesc.setText(ResUtil.getString(isPkBattle ? R.string.pk_battle_desc : R.string.cooperate_desc));

        PkInfo currentPk = pkState.pk;
        UserInfoMini pk1 = pkState.pkUserMap.get(currentPk.pk_uids[0]);
        if (pk1 != null) {
            ImageLoadUtils.loadImageDefault(pk1.avatar, binding.pk1Avatar);
            binding.pk1Name.setText(pk1.nickname);
        }

        UserInfoMini pk2 = pkState.pkUserMap.get(currentPk.pk_uids[1]);
        if (pk2 != null) {
            ImageLoadUtils.loadImageDefault(pk2.avatar, binding.pk2Avatar);
            binding.pk2Name.setText(pk2.nickname);
        }

        if (isPkBattle) {
            // A positive pk_target_uid means a battle target has already been picked: that side's
            // button reads as already sent and the other gets the black background; otherwise both
            // buttons just offer the battle.
            if (pkState.pk_target_uid > 0) {
                if (pkState.pk_target_uid == currentPk.pk_uids[0]) {
                    binding.pk1Btn.setText(R.string.voice_has_send_gift);
                } else {
                    binding.pk1Btn.setText(R.string.pk_battle);
                    binding.pk1Btn.setBackgroundResource(R.drawable.sk_voice_btn_black_cor15);
                }

                if (pkState.pk_target_uid == currentPk.pk_uids[1]) {
                    binding.pk2Btn.setText(R.string.voice_has_send_gift);
                } else {
                    binding.pk2Btn.setText(R.string.pk_battle);
                    binding.pk2Btn.setBackgroundResource(R.drawable.sk_voice_btn_black_cor15);
                }
            } else {
                binding.pk1Btn.setText(R.string.pk_battle);
                binding.pk2Btn.setText(R.string.pk_battle);
            }

        } else {
            binding.pk1Btn.setText(R.string.send_voice_gift);
            binding.pk2Btn.setText(R.string.send_voice_gift);
        }

        // Seeds the countdown with the engine value current at refresh time; later changes arrive
        // through pkObserver.
        updateCountdown(VoiceRoomEngine.instance().musicVolume.getValue());

        int pk1Score = currentPk.pk_score[0];
        int pk2Score = currentPk.pk_score[1];

        // Weight each side by score + 1; cap the ratio at 6:4 when one side leads by 7x or more
        LinearLayout.LayoutParams scoreLayoutParams1 = (LinearLayout.LayoutParams)binding.tvPkScore1.getLayoutParams();
        // A score of zero or below maps to weight 1 and any positive score to score + 1, so a side
        // never vanishes from the bar: score 5 gives weight 6.
        int pk1Weight = Math.max(1, pk1Score > 0 ? pk1Score + 1 : 0);

        LinearLayout.LayoutParams scoreLayoutParams2 = (LinearLayout.LayoutParams)binding.tvPkScore2.getLayoutParams();
        int pk2Weight = Math.max(1, pk2Score > 0 ? pk2Score + 1 : 0);

        if (pk1Score > pk2Score) {
            // Integer division decides the cap: scores 20 and 2 give weights 21 and 3, and 21 / 3
            // = 7, so the bar becomes 6:4; scores 12 and 1 give 13 / 2 = 6, so the raw 13:2 split
            // stays.
            if (pk1Weight / pk2Weight >= 7) {
                scoreLayoutParams1.weight = 6f;
                scoreLayoutParams2.weight = 4f;
            } else {
                scoreLayoutParams1.weight = pk1Weight;
                scoreLayoutParams2.weight = pk2Weight;
            }
        } else {
            // Ties land here too, and since equal weights divide to 1 they keep their equal raw
            // split.
            if (pk2Weight / pk1Weight >= 7) {
                scoreLayoutParams2.weight = 6f;
                scoreLayoutParams1.weight = 4f;
            } else {
                scoreLayoutParams1.weight = pk1Weight;
                scoreLayoutParams2.weight = pk2Weight;
            }
        }

        // The layout params are set again so that the changed weights take effect in a new layout
        // pass.
        binding.tvPkScore1.setLayoutParams(scoreLayoutParams1);
        binding.tvPkScore2.setLayoutParams(scoreLayoutParams2);

        binding.tvPkScore1.setText(String.valueOf(pk1Score));
        binding.tvPkScore2.setText(String.valueOf(pk2Score));
    }

    public void updatePkState(PkStateInfo pkInfo) {
        this.pkState = pkInfo;
        refreshViews();
    }


    @Override
    public void onClick(View v) {
        if (v == binding.iconClose) {
            dismiss();
        } else if (v == binding.pk1Btn || v == binding.pk2Btn) {
            // Defaults to the left user and switches to the right one only for pk2Btn; target may
            // be null if pkUserMap lacks that uid.
            UserInfoMini target = pkState.pkUserMap.get(pkState.pk.pk_uids[0]);
            long targetUid = pkState.pk.pk_uids[0];
            if (v == binding.pk2Btn) {
                targetUid = pkState.pk.pk_uids[1];
                target = pkState.pkUserMap.get(targetUid);
            }

            boolean isPkBattle = pkState.pk.pk_type == 1;
            if (isPkBattle) {
                // Only one battle target can be chosen, so once pk_target_uid is set a further tap
                // just shows the already-sent toast.
                if (pkState.pk_target_uid > 0) {
                    ToastUtil.showById(R.string.voice_has_send_gift);
                    return;
                }

                CommandOut cmd4027 = CmdGenerator.sendTargetUid4027(targetUid);

                // A server error is shown as a toast and consumed by returning true; success
                // returns false, and this dialog changes no view itself.
                SocketInstance.getInstance().sendRequest(cmd4027, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn commandIn, AbsCmdInBody resultBody, CmdInError error) {
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                            return true;

                        }
                        return false;
                    }

                    @Override
                    public void onDone() {
                        CmdListenerRegistry.register(this);
                    }
                });
            } else {
                // Cooperation opens the activity's gift dialog for the chosen user, and nothing
                // happens if that user's info is missing.
                if(target != null) {
                    activity.showSendGiftDialog(target, false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must come before refreshViews, which writes straight into the binding.
        binding = VoicePkDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        refreshViews();

        binding.iconClose.setOnClickListener(this);
        binding.pk1Btn.setOnClickListener(this);
        binding.pk2Btn.setOnClickListener(this);

        // Undoes the open state: the activity forgets this dialog, and pkObserver is removed so
        // the engine stops holding this dialog once it closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pkState.openPkDialog = false;
                activity.pkDialog = null;
                VoiceRoomEngine.instance().musicVolume.removeObserver(pkObserver);
            }
        });

        // Paired with the removal in the dismiss listener; pkObserver is set by a field
        // initialiser, so it already exists here.
        VoiceRoomEngine.instance().musicVolume.addObserver(pkObserver);
    }

    private final BaseObserver1<Double> pkObserver = new BaseObserver1<Double>() {
        @Override
        public void onValueChanged(Double value) {
            updateCountdown(value);
        }
    };

    /**
     * A null seconds value would fail on unboxing. For example, 125.7 gives mins 2 and secs
     * floor(5.7) = 5, formatted as "02" and "05"; ten minutes or more keeps the minutes unpadded,
     * such as "10".
     */
    public void updateCountdown(Double seconds) {
        if (pkState.isEnd) {
            binding.pkCountdown.setVisibility(View.GONE);
            binding.pkCountdownSuffix.setText(R.string.countdown_end);
        } else {
            binding.pkCountdownSuffix.setText(R.string.countdown);
            binding.pkCountdown.setVisibility(View.VISIBLE);

            int mins = (int) Math.floor(seconds / 60D);
            int secs = (int) Math.floor(seconds - 60 * mins);

            binding.pkCountdown.setText(ResUtil.getFormattedString(R.string.candle_token_time,
                    mins > 9 ? String.valueOf(mins) : "0" + mins,
                    secs > 9 ? String.valueOf(secs) : "0" + secs));
        }
    }
}
